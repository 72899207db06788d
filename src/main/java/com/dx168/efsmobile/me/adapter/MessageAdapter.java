/*
 * Turns a list of MessageBean into RecyclerView rows under two fixed header rows, with an optional
 * banner footer as the last row. getItemCount, getItemViewType and getItemData share one mapping
 * from row position to data. onCreateViewHolder picks the row kind from the view type.
 * onBindViewHolder fills a row and stores its position as a view tag, which the row's click
 * handler later reads back to find the entry. setDatas, clear and setFooter refresh the whole
 * list.
 */
package com.dx168.efsmobile.me.adapter;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.base.widget.FontTextView;
import com.nortevio.data.MessageBean;
import com.nortevio.hxchat.tools.Utils;
import com.nortevio.notification.NotificationType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.widgets.AdBannerView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Rows with n entries: 0 header, 1 entry 0, 2 header, then entries 1..n-1 at position - 2, then
 * the footer if set. For n = 3 with a footer: header, entry 0, header, entry 1, entry 2, footer,
 * so the count is 6. With no entries (before the first load) there are no rows.
 */
public class MessageAdapter extends RecyclerView.Adapter {
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_HEADER = 3;

    /**
     * The list is owned by the adapter and filled by copying, so the caller's list can change
     * without affecting the rows.
     */
    private final List<MessageBean> datas = new ArrayList<>();
    private AdBannerView footer;
    private OnItemClickListener listener;

    public void setDatas(List<MessageBean> datas) {
        this.datas.clear();
        // Copies the entries in; an empty list gives zero rows, headers included.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it show up only after the adapter is
     * notified.
     */
    public List<MessageBean> getDataList() {
        return datas;
    }

    public void clear() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    public void setFooter(AdBannerView footer) {
        this.footer = footer;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so when a footer exists the last position is never treated
        // as an entry.
        if (this.footer != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        // With one entry and no footer there are three rows, and position 2 is a header with
        // nothing below it.
        if (position == 0 || position == 2) {
            return TYPE_HEADER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // An empty list hides both headers and the footer as well.
        if (datas.isEmpty()) {
            return 0;
        }
        if (this.footer != null) {
            return datas.size() + 2 + 1;
        }
        // For one entry with no footer this gives 3.
        return datas.size() + 2;
    }

    private MessageBean getItemData(int position) {
        // Header rows get a fresh empty bean, so callers never see null here.
        if(position == 0 || position == 2){
            return new MessageBean();
        }else if(position == 1){
            return datas.get(0);
        }

        // Past position 2, row p maps to entry p - 2, for example row 4 gives datas.get(2).
        position = position - 2;
        return datas.get(position);
    }

    private boolean hideBottomLine(MessageHolder viewHolder) {
        // Row 1 is the only entry under the first header, so its divider is hidden.
        return viewHolder.getLayoutPosition() == 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the one shared banner view instead of inflating a layout.
        if (this.footer != null && viewType == TYPE_FOOTER) {
            return new MessageHolder(this.footer);
        }

        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_closed_notification_group_header, parent, false);
            // Headers use a BaseViewHolder, not a MessageHolder, so onBindViewHolder must return
            // before its cast for them.
            return new BaseViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        final MessageHolder viewHolder = new MessageHolder(v);
        viewHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The tag is the position set at the last bind, so a click maps to the entry that
                // was shown.
                int position = (int) viewHolder.itemView.getTag();
                listener.onItemClick(position, getItemData(position));
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_FOOTER) {
            // The banner brings its own content, so there is nothing to bind.
            return;
        }

        if (itemViewType == TYPE_HEADER) {
            ((TextView)holder.itemView.findViewById(R.id.group_header_title)).setText(position == 0 ? R.string.chat_message : R.string.system_push);
            return;
        }

        MessageHolder viewHolder = (MessageHolder) holder;
        viewHolder.view.setVisibility(hideBottomLine(viewHolder) ? View.GONE : View.VISIBLE);

        MessageBean item = getItemData(position);
        // A createTime of 0 shows no time at all.
        if (item.createTime == 0) {
            viewHolder.tvTime.setText("");
        } else {
            DateTime dt = new DateTime(item.createTime);
            // Entries from the same local day as now show only the time as HH:mm. Older ones also
            // show the month and day.
            boolean isSameDay = new DateTime(System.currentTimeMillis()).toLocalDate().equals(dt.toLocalDate());
            viewHolder.tvTime.setText(dt.toString(isSameDay ? "HH:mm" : "MM-dd HH:mm"));
        }

        NotificationType type = NotificationType.fromInt(item.dataType);
        // Read state is per notification type, not per entry.
        boolean isUnread = !RedDotHelper.getInstance().checkReadStatus(type);
        if (type != null) {
            Integer id = icons.get(type);
            // Types with no icon in the map keep the icon already on the recycled view.
            if (id != null) {
                viewHolder.ivIcon.setImageResource(id);
            }

            String content;
            switch (type) {
                case LIVE_TV:
                case SYSTEM_NOTIFY:
                case NEWS_MOVE:
                case STRATEGY_COMMENT:
                default:
                    // Every type takes this branch: the title is used when non-empty, else the
                    // content, else a fixed placeholder.
                    content = TextUtils.isEmpty(item.title) ? item.content : item.title;
                    if (TextUtils.isEmpty(content)) {
                        content = "暂无消息~";
                    }
                    break;
            }

            //富文本
            if (type == NotificationType.GOLD_ASSISTANT) {
                SpannableString spannableString = Utils.getEmotionContent(viewHolder.tvContent.getContext(), viewHolder.tvContent, content);
                viewHolder.tvContent.setText(spannableString);
            } else {
                viewHolder.tvContent.setText(content);
            }
            viewHolder.tvTitle.setText(type.getDesc());
        }

        // The badge shows only when the type is unread and total is positive.
        viewHolder.tvNum.setVisibility(isUnread && item.total > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped, so a total of 150 displays as 99+ and a total of 7 displays
        // as 7.
        if (item.total > 99) {
            viewHolder.tvNum.setText("99+");
        } else {
            viewHolder.tvNum.setText(String.valueOf(item.total));
        }
        viewHolder.itemView.setTag(position);
    }

    /**
     * Unlike setFooter, this only clears the field; the rows change the next time the list is
     * refreshed.
     */
    public void removeFooter() {
        this.footer = null;
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivIcon;
        TextView tvTitle;
        FontTextView tvTime;
        TextView tvContent;
        FontTextView tvNum;

        public MessageHolder(View itemView) {
            super(itemView);
            // The footer banner has no message-row views, so it skips ButterKnife binding, whose
            // required lookups would fail on it.
            if (footer != null && itemView == footer) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Built once with a double-brace initializer and shared by all adapter instances; types not
     * listed have no icon.
     */
    public static ArrayMap<NotificationType, Integer> icons = new ArrayMap<NotificationType, Integer>() {
        {
            put(NotificationType.GOLD_ASSISTANT, R.drawable.ic_message_gold_assistant);
            put(NotificationType.STRATEGY_COMMENT, R.drawable.ic_message_strategy_comment);
            put(NotificationType.LIVE_TV, R.drawable.ic_message_livetv);
            put(NotificationType.SYSTEM_NOTIFY, R.drawable.ic_message_system);
            put(NotificationType.NEWS_MOVE, R.drawable.ic_message_news_move);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position, MessageBean item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
