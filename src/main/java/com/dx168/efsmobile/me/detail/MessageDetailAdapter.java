package com.dx168.efsmobile.me.detail;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.data.MessageBean;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.GlideApp;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.adapter.MessageAdapter;
import com.dx168.efsmobile.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter for message rows. The list is never null: a null argument starts an empty
 * list.
 */
public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.ViewHolder> {
    /**
     * SimpleDateFormat is not thread-safe; it is used only from onBindViewHolder on the UI thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    @DrawableRes
    private int getIcon(int dataType) {
        NotificationType notificationType = NotificationType.fromInt(dataType);
        Integer resId = MessageAdapter.icons.get(notificationType);
        // Types with no entry in MessageAdapter.icons get 0, which clears the ImageView.
        return resId == null ? 0 : resId;
    }

    private List<MessageBean> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setNewData(List<MessageBean> data) {
        List<MessageBean> items = new ArrayList<>(data);
        clearData();
        // Copies the items, so later changes to the caller's list don't reach the adapter.
        this.data.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(MessageBean dataBean) {
        data.add(dataBean);
        notifyItemInserted(data.size() - 1);
    }

    public void addData(List<MessageBean> data) {
        this.data.addAll(data);
        // The range starts at the old size: with 20 held and 20 added, positions 20 to 39 are
        // notified.
        notifyItemRangeInserted(this.data.size() - data.size(), data.size());
    }

    public List<MessageBean> getData() {
        return data;
    }

    public void clearData() {
        this.data.clear();
    }

    public MessageDetailAdapter(List<MessageBean> data) {
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            // A non-null list is kept by reference, so the caller and the adapter share it.
            this.data = data;
        }
    }

    @Override
    public MessageDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_detail, parent, false);
        final ViewHolder holder = new MessageDetailAdapter.ViewHolder(v);
        // The listener is read when a row is created. Rows made before setOnItemClickListener
        // never get one.
        if (onItemClickListener != null) {
            v.setOnClickListener(view -> {
                int position = holder.getLayoutPosition();
                onItemClickListener.onItemClick(this, view, position);
            });
        }
        // The holder needs its adapter to reach the child click listener at click time.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageBean messageBean = data.get(position);
        String detailTime = dateFormat.format(messageBean.createTime);
        try {
            if (DateUtil.isToday(messageBean.createTime)) {
                // Today's messages show only the time, e.g. "03-15 09:30" becomes "09:30". On
                // ParseException the full text stays.
                detailTime = detailTime.split(" ")[1];
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_time, detailTime)
                .setText(R.id.tv_title, messageBean.title)
                .setText(R.id.tv_content, messageBean.content)
                .setImageResource(R.id.iv_icon, getIcon(messageBean.dataType))
                .setImageUrl(R.id.iv_img, messageBean.imgUrl)
                .setGone(R.id.tv_content, !TextUtils.isEmpty(messageBean.content))
                .setGone(R.id.tv_title, !TextUtils.isEmpty(messageBean.title))
                .setGone(R.id.iv_img, !TextUtils.isEmpty(messageBean.imgUrl))
                .setGone(R.id.tv_detail, false)
                .addOnClickListener(R.id.content_layout);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private MessageDetailAdapter adapter;
        private final SparseArray<View> views;

        public void setAdapter(MessageDetailAdapter adapter) {
            this.adapter = adapter;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            views = new SparseArray<>();
        }

        /**
         * Ids that resolve to no view are skipped. The listener reads adapter when clicked, so
         * setAdapter must run first.
         */
        public ViewHolder addOnClickListener(@IdRes final int... viewIds) {
            for (int viewId : viewIds) {
                final View view = getView(viewId);
                if (view != null) {
                    if (!view.isClickable()) {
                        view.setClickable(true);
                    }
                    view.setOnClickListener(view1 -> {
                        if (adapter.onItemChildClickListener != null) {
                            // getLayoutPosition is read at click time, so the right item is used
                            // after inserts shift rows.
                            adapter.onItemChildClickListener.onItemChildClick(adapter, view1, getLayoutPosition());
                        }
                    });
                }
            }
            return this;
        }

        public ViewHolder setGone(@IdRes int viewId, boolean visible) {
            final View view = getView(viewId);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public ViewHolder setText(@IdRes int viewId, CharSequence value) {
            TextView view = getView(viewId);
            view.setText(value);
            return this;
        }

        public ViewHolder setMaxLine(@IdRes int viewId, int maxLine) {
            TextView view = getView(viewId);
            view.setMaxLines(maxLine);
            return this;
        }

        public ViewHolder setImageResource(int viewId, @DrawableRes int imageResId) {
            ImageView view = getView(viewId);
            view.setImageResource(imageResId);
            return this;
        }

        public ViewHolder setImageUrl(int viewId, String url) {
            ImageView view = getView(viewId);
            // An empty url loads nothing, and a recycled row keeps its previous image;
            // onBindViewHolder hides the view in that case.
            if (!TextUtils.isEmpty(url)) {
                GlideApp.with(view).load(url).into(view);
            }
            return this;
        }


        /**
         * Caches lookups per id; a null result is looked up again next time. The cast is
         * unchecked, so a wrong type throws ClassCastException in the caller.
         */
        public <T extends View> T getView(@IdRes int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MessageDetailAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(MessageDetailAdapter adapter, View view, int position);
    }
}
