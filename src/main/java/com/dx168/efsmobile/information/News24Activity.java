/*
 * Shows one flash news item as a shareable card. start checks the title and content and packs
 * them, with a timestamp, into the launch Intent. initView reads them back, formats the date,
 * weekday and time, fills the content text, and adds one weighted button per share target. Each
 * button renders the card view to a bitmap, then either shares it to a platform or saves it as an
 * image. ButterKnife fills the view fields in onCreate and releases them in onDestroy, so initView
 * must run between bind and unbind.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.FontTextView;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.share.ShareImageUtil;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.share.ShareType;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class News24Activity extends BaseActivity {

    private static final String TAG_TITLE = "tag_title";
    private static final String TAG_CONTENT = "tag_content";
    private static final String TAG_TIME = "tag_time";

    /**
     * The order of this array is the left-to-right order of the share buttons built in initView.
     */
    private static final ShareType[] SHARE_TYPES = new ShareType[] {ShareType.WECHAT, ShareType.WECHATMOMENTS, ShareType.PICTURE};

    public NBSTraceUnit _nbs_trace;

    public static void start(Context context, String title, String content, long flashTime) {
        // A launch is refused only when both title and content are empty; if just the content is
        // empty, initView falls back to showing the title.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
            ToastUtil.getInstance().showToast("参数错误");
            return;
        }
        Intent intent = new Intent(context, News24Activity.class);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_CONTENT, content);
        intent.putExtra(TAG_TIME, flashTime);
        context.startActivity(intent);
    }

    /**
     * These fields are package-private rather than private because News24Activity_ViewBinding
     * assigns them directly.
     */
    FontTextView tvTime1;
    FontTextView tvTime2;
    TextView tvContent;
    ImageView ivLogo;
    ImageView ivQrcode;
    RelativeLayout rlContent;
    RelativeLayout rlCard;
    LinearLayout llContainer;
    TextView tvCancel;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_24);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which reads the bound fields.
        this.bind = ButterKnife.bind(this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("快讯");
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    private void initView() {
        String title = getIntent().getStringExtra(TAG_TITLE);
        String content = getIntent().getStringExtra(TAG_CONTENT);
        long flashTime = getIntent().getLongExtra(TAG_TIME, 0);
        // A missing extra reads as 0, so a missing or non-positive time shows the current moment
        // instead.
        if (flashTime <= 0) {
            flashTime = System.currentTimeMillis();
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/ dd");
        String date = formatter.format(flashTime);
        SpannableStringBuilder builder = new SpannableStringBuilder(date);
        // The pattern has a space after the last slash, so the output is 11 characters and the
        // span runs from index 8 to 11. It covers the space and the two-digit day, which become
        // bold and 28dip while the year and month stay plain.
        builder.setSpan(new StyleSpan(Typeface.BOLD), date.lastIndexOf("/") + 1, date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体大小（绝对值,单位：dip）
        builder.setSpan(new AbsoluteSizeSpan(28, true), date.lastIndexOf("/") + 1, date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTime1.setText(builder);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(flashTime);
        String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting one gives an index 0 to 6
        // into weekDays, which starts with Sunday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        formatter = new SimpleDateFormat("HH:mm");
        String time = formatter.format(flashTime);
        tvTime2.setText("周"+weekDays[w] + " " + time);

        if (TextUtils.isEmpty(content)){
            if (TextUtils.isEmpty(title)){
                // This placeholder covers a launch that carries neither text, which start itself
                // never sends.
                content = "阅读，开启智慧投资之旅";
            }else {
                content = title;
            }
        }
        // Newlines become <br /> first because Html.fromHtml folds raw line breaks into spaces.
        tvContent.setText(Html.fromHtml(content.replace("\n", "<br />")));

        for (ShareType type : SHARE_TYPES) {
            // The item is inflated without a parent, so the XML root's layout params are dropped.
            // Zero width with weight 1 gives each item an equal share of llContainer.
            View child = LayoutInflater.from(this).inflate(R.layout.dialog_share_item, null);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            childParams.weight = 1;
            child.setLayoutParams(childParams);
            ImageView ivIcon = (ImageView) child.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) child.findViewById(R.id.tv_name);
            ImageView ivHighlight = (ImageView) child.findViewById(R.id.iv_highlight);
            ivIcon.setImageResource(type.getIconRes());
            tvName.setText(type.getName());
            ivHighlight.setVisibility(View.GONE);

            child.setOnClickListener(v -> {
                // The card is captured at click time, so the bitmap matches what is on screen at
                // that moment.
                Bitmap bitmapFromView = ShareProxy.getBitmapFromView(rlCard);
                // Any type with a platform string is shared there. Only PICTURE with an empty
                // platform is saved locally, and other types with no platform do nothing.
                if (!TextUtils.isEmpty(type.getPlatform())) {
                    ShareProxy.shareImageWithPlatform(this, bitmapFromView, type.getPlatform());
                } else if (type == ShareType.PICTURE) {
                    // The name uses whole seconds, so two saves within one second get the same
                    // name.
                    String file = "flash_card_" + System.currentTimeMillis() / 1000L;
                    ShareImageUtil.saveImage(this, bitmapFromView, file);
                }
            });
            llContainer.addView(child);
        }
        tvCancel.setOnClickListener(v -> this.finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the bound fields; a second unbind throws, so it must run exactly once per
        // bind.
        bind.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key and lifecycle override below adds tracing instrumentation around or before the
        // super call and leaves the framework behavior and return value unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
