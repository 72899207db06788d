/*
 * Shows a promotional banner for the chart index just selected, only when that index is in the VIP
 * set and the user lacks permission for it; in every other case the view is hidden. The index name
 * picks one of four banner builders. Each builder inflates its own layout, sets a title and an
 * activation text, wires both the image and the text to call indexListener.onJumpActive with the
 * tapped view's id and the index name, and replaces the container's children.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.widget.indexTab.AbsKlineIndexContainer;

public class IndexBannerView extends RelativeLayout {

  private final Context context;
  /**
   * Starts at the default listener, and setIndexListener ignores null, so the click handlers can
   * call it directly.
   */
  private IIndexListener indexListener = IIndexListener.DEFAULT;

  public IndexBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // Because the view is clickable, touches on the banner area are consumed here instead of
    // reaching the views underneath.
    setClickable(true);
  }

  public void setIndexListener(IIndexListener indexListener) {
    if(indexListener == null){
      return;
    }
    this.indexListener = indexListener;
  }

  /**
   * Hidden when contractMarket, contractCode, lineType or indexName is missing. productId is not checked.
   */
  public void setOnIndexChanged(String productId, String contractMarket, String contractCode, LineType lineType, String indexName){
    // Any missing required value hides the banner and leaves its current children in place.
    if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode) ||
            lineType == null || TextUtils.isEmpty(indexName)) {
      setVisibility(GONE);
      return;
    }
    // Names outside the VIP set, and names the user already has permission for, both hide the
    // banner.
    if(!AbsKlineIndexContainer.ALL_VIP_INDEX.contains(indexName) ||
            UserPermissionHelper.hasPermissionByIndexName(context, indexName)){
      //指标在免费的列表里面或者是用户由权限
      setVisibility(GONE);
      return;
    }
    // initBanner runs before the view is made visible, so the new content is in place first; for a
    // name initBanner does not match, the view becomes visible with whatever children it already
    // had.
    initBanner(indexName);
    setVisibility(VISIBLE);
  }

  private void initBanner(String indexName){
    int flag = -1;
    // The name is first mapped to a flag, and the flag then picks the builder. Each of the four
    // fixed strings leads to a different builder, while any other name gives -1, which builds
    // nothing.
    switch (indexName){
      case "\u592a\u6781\u7ebf":
        flag = 1;
        break;
      case "\u6ce2\u6bb5\u738b":
        flag = 2;
        break;
      case "\u591a\u7a7a\u8d8b\u52bf":
        flag = 3;
        break;
      case "\u9ec4\u91d1\u9636\u68af":
        flag = 0;
        break;
      default:
        flag = -1;
    }
    switch (flag){
      case 3:
        initDkqsBanner(indexName);
        break;
      case 2:
        initBdwBanner(indexName);
        break;
      case 1:
        initTjxBanner(indexName);
        break;
      case 0:
        initHjjtBanner(indexName);
        break;
      default:
        break;
    }
  }

  /**
   * The layout is inflated with no parent, so its root layout parameters are not applied and
   * addView uses this container's defaults. The image and the activation text each report their
   * own view id, so the listener can tell which one was tapped.
   */
  private void initBdwBanner(final String indexName){
    View view = LayoutInflater.from(context).inflate(R.layout.widget_banner_bdw, null);
    ViewUtils.setOnClickListener(view.findViewById(R.id.iv_bdw_banner), new View.OnClickListener() {
      @Override public void onClick(View v) {
        indexListener.onJumpActive(v.getId(), indexName);
      }
    });
    TextView title = ((TextView)view.findViewById(R.id.tv_bdw_banner_title));
    DataHelper.setTextResId(title, R.string.index_bdw_banner_title);
    AppCompatTextView content = (AppCompatTextView) view.findViewById(R.id.tv_bdw_active);
    DataHelper.setText(content, "\u7acb\u5373\u6fc0\u6d3b>");
    ViewUtils.setOnClickListener(content, new View.OnClickListener() {
      @Override public void onClick(View v) {
        indexListener.onJumpActive(v.getId(), indexName);
      }
    });
    // Removing the existing children first keeps exactly one banner shown and replaces one left by
    // an earlier call.
    removeAllViews();
    addView(view);
  }

  /**
   * Follows the same steps as initBdwBanner, using the dkqs layout, view ids and title string.
   */
  private void initDkqsBanner(final String indexName){
    View view = LayoutInflater.from(context).inflate(R.layout.widget_banner_dkqs, null);
    ViewUtils.setOnClickListener(view.findViewById(R.id.iv_dkqs_banner), new View.OnClickListener() {
      @Override public void onClick(View v) {
        indexListener.onJumpActive(v.getId(), indexName);
      }
    });
    TextView title = (TextView) view.findViewById(R.id.tv_dkqs_banner_title);
    DataHelper.setTextResId(title, R.string.index_dkqs_banner_title);
    AppCompatTextView content = (AppCompatTextView) view.findViewById(R.id.tv_dkqs_active);
    DataHelper.setText(content, "\u7acb\u5373\u6fc0\u6d3b>");
    ViewUtils.setOnClickListener(content, new View.OnClickListener() {
      @Override public void onClick(View v) {
        indexListener.onJumpActive(v.getId(), indexName);
      }
    });
    removeAllViews();
    addView(view);
  }

  /**
   * Follows the same steps as initBdwBanner, using the hjjt layout, view ids and title string.
   */
  private void initHjjtBanner(final String indexName){
    View view = LayoutInflater.from(context).inflate(R.layout.widget_banner_hjjt, null);
    ViewUtils.setOnClickListener(view.findViewById(R.id.iv_hjjt_banner), new View.OnClickListener() {
      @Override public void onClick(View v) {
        indexListener.onJumpActive(v.getId(), indexName);
      }
    });
    TextView title = ((TextView) view.findViewById(R.id.tv_hjjt_banner_title));
    DataHelper.setTextResId(title, R.string.index_hjjt_banner_title);
    AppCompatTextView content = (AppCompatTextView) view.findViewById(R.id.tv_hjjt_active);
    DataHelper.setText(content, "\u7acb\u5373\u6fc0\u6d3b>");
    ViewUtils.setOnClickListener(content, new View.OnClickListener() {
      @Override public void onClick(View v) {
        indexListener.onJumpActive(v.getId(), indexName);
      }
    });
    removeAllViews();
    addView(view);
  }

  /**
   * Follows the same steps with the tjx layout and ids; indexName is not declared final, which
   * Java 8 and later accept because it is effectively final.
   */
  private void initTjxBanner(String indexName){
    View view = LayoutInflater.from(context).inflate(R.layout.widget_banner_tjx, null);
    ViewUtils.setOnClickListener(view.findViewById(R.id.iv_tjx_banner), new View.OnClickListener() {
      @Override public void onClick(View v){
        indexListener.onJumpActive(v.getId(), indexName);
      }
    });
    TextView title = (TextView) view.findViewById(R.id.tv_tjx_banner_title);
    DataHelper.setTextResId(title, R.string.index_tjx_banner_title);
    AppCompatTextView content = (AppCompatTextView) view.findViewById(R.id.tv_tjx_active);
    DataHelper.setText(content, "\u7acb\u5373\u6fc0\u6d3b>");
    ViewUtils.setOnClickListener(content, new View.OnClickListener() {
      @Override public void onClick(View v){
        indexListener.onJumpActive(v.getId(), indexName);
      }
    });
    removeAllViews();
    addView(view);
  }

}
