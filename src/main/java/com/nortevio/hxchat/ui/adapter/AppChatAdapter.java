/*
 * Supplies a RecyclerView list of chat messages and decides for each row whether it shows as sent
 * or received. getViewType compares each message's sender with the id in the current user's stored
 * info, returning the right code for the user's own messages and the left code otherwise.
 * OnCreateViewHolder turns that code into a send or accept holder. The click listener is handed to
 * each holder as it is created, so addItemClickListener must be called before rows are built for
 * them to receive it.
 */
package com.nortevio.hxchat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortevio.data.AppMessage;
import com.nortevio.hxchat.tools.Constants;
import com.nortevio.hxchat.ui.adapter.viewHolder.ChatAcceptViewHolder;
import com.nortevio.hxchat.ui.adapter.viewHolder.ChatSendViewHolder;
import com.nortevio.tools.UserHelper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AppChatAdapter extends RecyclerArrayAdapter<AppMessage> {

    /**
     * Null until addItemClickListener runs; holders created earlier keep whatever value was passed
     * to them.
     */
    private onItemClickListener onItemClickListener;
    private Context context;

    public AppChatAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case Constants.CHAT_ITEM_TYPE_LEFT:
                return new ChatAcceptViewHolder(parent, onItemClickListener);
            case Constants.CHAT_ITEM_TYPE_RIGHT:
                return new ChatSendViewHolder(parent, onItemClickListener);
        }

        // Reached only for view types other than the two chat codes, and the getViewType here
        // returns only those two.
        return null;
    }


    @Override
    public int getViewType(int position) {
        // Reads from the full data list by position; getFrom() and the user info must be non-null,
        // or this comparison throws.
        AppMessage message = getAllData().get(position);
        if (message.getFrom().equals(UserHelper.getInstance(context).getUserInfo().getHxid())) {
            return Constants.CHAT_ITEM_TYPE_RIGHT;
        } else {
            return Constants.CHAT_ITEM_TYPE_LEFT;
        }
    }

    public void addItemClickListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Callbacks passed into the holders, each carrying the position of the row concerned.
     */
    public interface onItemClickListener {
        void onHeaderClick(int position);

        void onImageClick(View view, int position);

        void onFileClick(View view, int position);

        void onNewsClick(String url, int position);

        void onVideoClick(View view, int position);

        void onVoiceClick(ImageView imgView, int position);

        void onMsgFailClick(View imgView, long msgId, int position);
    }

}
