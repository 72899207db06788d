/*
 * Binds article search results to rows showing a relative publish time, the source name, the title
 * with the search keyword highlighted, a thumbnail and a read-state colour. The key used for
 * highlighting is read on every bind, so setKey must be called before rows are bound for the
 * highlight to match.
 */
package com.dx168.efsmobile.quote.search.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.data.information.InfoNewBean;
import com.nortevio.tools.GlideApp;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.common.TextTagManager;
import com.dx168.efsmobile.information.search.ContainViewUtil;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SearchArticleAdapter extends BaseRecyclerViewAdapter<InfoNewBean> {
    /**
     * The first format only tests whether two timestamps fall on the same calendar day; the second
     * is what older items display.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private String key;

    public SearchArticleAdapter() {
        super(R.layout.item_search_article);
    }

    @Override
    protected void convert(BaseViewHolder holder, InfoNewBean data) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvName = holder.getView(R.id.tv_name);

        long now = System.currentTimeMillis();
        // Age in milliseconds. For example, a showTime 25 minutes ago gives 1,500,000, which
        // passes the 10-minute check and yields 1,500,000 / 60,000 = 25, shown as "25分钟前".
        long time = now - data.showTime;
        if (time < 10 * 60 * 1000L) {
            holder.setText(R.id.tv_time, "刚刚");
        } else if (time < 60 * 60 * 1000L) { //1小时内
            tvTime.setText((time / (60 * 1000L)) + "分钟前");
        } else if (TextUtils.equals(dateFormat.format(now), dateFormat.format(data.showTime))) {
            tvTime.setText((time / (60 * 60 * 1000L)) + "小时前");
        } else {
            tvTime.setText(dateFormat2.format(data.showTime));
        }

        tvName.setText(data.source);
        // Hides the source view when the source is empty, so no blank gap remains.
        tvName.setVisibility(TextUtils.isEmpty(data.source) ? View.GONE : View.VISIBLE);

        ImageView imageView = holder.getView(R.id.iv_img);

        TextTagManager.setTag(tvTitle, data.title, 2, null, null, false, null,
                ContainViewUtil.getTextTagManagerSpanBuild(data.title, key, ContextCompat.getColor(holder.itemView.getContext(), R.color.common_brand_theme)));

        // The image is loaded once the default drawable is supplied, and that drawable serves as
        // both the placeholder and the error image.
        DefaultDrawableCreator.getInstance().get(imageView, errorDrawable -> {
            GlideApp.with(imageView.getContext())
                    .load(data.imageurl)
                    .placeholder(errorDrawable)
                    .error(errorDrawable)
                    .into(imageView);
        });

        // Clicked articles get a different title colour from unclicked ones.
        if (data.clicked) {
            tvTitle.setTextColor(0xFF9AA7BD);
        } else {
            tvTitle.setTextColor(0xFF1C2D3E);
        }
    }

    public void setKey(String key) {
        this.key = key;
    }
}
