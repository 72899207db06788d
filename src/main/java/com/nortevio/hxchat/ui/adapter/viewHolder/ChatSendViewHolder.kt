/*
 * Binds one sent chat message into a list row: a null or empty msg hides the row, otherwise the
 * current user's avatar, an optional date header, the message body and a send-state indicator are
 * filled in. The body is chosen by message type, either emoticon-filtered text in a bubble or a
 * remote image masked to the bubble shape with its own loading spinner. Header, image and
 * failure-icon clicks go to the adapter's listener with the row's dataPosition. Because holders
 * are recycled, each branch explicitly shows or hides the views it depends on.
 */
package com.nortevio.hxchat.ui.adapter.viewHolder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.nortevio.data.AppMessage
import com.nortevio.data.MessageSendState
import com.nortevio.hxchat.R
import com.nortevio.hxchat.keyboard.SimpleCommonUtils
import com.nortevio.hxchat.tools.bindView
import com.nortevio.hxchat.tools.hide
import com.nortevio.hxchat.tools.show
import com.nortevio.hxchat.tools.Utils
import com.nortevio.hxchat.ui.adapter.AppChatAdapter
import com.nortevio.hxchat.widget.MaskTransformation
import com.nortevio.tools.GlideApp
import com.nortevio.tools.UserHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.jude.easyrecyclerview.adapter.BaseViewHolder

/**
 * 发送信息
 */
class ChatSendViewHolder(parent: ViewGroup, private val onItemClickListener: AppChatAdapter.onItemClickListener?) : BaseViewHolder<AppMessage>(parent, R.layout.item_chat_send) {
    private val chatItemDate: TextView by bindView(R.id.chat_item_date)
    private val chatItemHeader: ImageView by bindView(R.id.chat_item_header)
    private val chatItemLayoutContent: LinearLayout by bindView(R.id.chat_item_layout_content)
    private val chatItemContentText: TextView by bindView(R.id.chat_item_content_text)
    private val chatItemImageLayout: FrameLayout by bindView(R.id.chat_item_image_layout)
    private val chatItemContentImage: ImageView by bindView(R.id.chat_item_content_image)
    private val chatItemImageProgress: ProgressBar by bindView(R.id.chat_item_img_progress)
    private val chatItemFail: ImageView by bindView(R.id.chat_item_fail)
    private val chatItemProgress: ProgressBar by bindView(R.id.chat_item_progress)
    private val chatItemVoice: ImageView by bindView(R.id.chat_item_voice)
    private val chatItemVoiceTime: TextView by bindView(R.id.chat_item_voice_time)
    private val chatItemVideo: ImageView by bindView(R.id.chat_item_video)

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }
    /**
     * Reading this at construction forces chatItemLayoutContent to be bound immediately; the cast
     * throws ClassCastException if that view's parent is not a RelativeLayout.
     */
    private val layoutParams: RelativeLayout.LayoutParams = chatItemLayoutContent.layoutParams as RelativeLayout.LayoutParams

    /**
     * A null message skips everything, so the recycled row keeps whatever the previous bind left
     * visible.
     */
    override fun setData(message: AppMessage?) {
        message?.let {
            // A null or empty msg hides the row and ends binding here, so none of the views below
            // are updated for this item.
            itemView.visibility = if (it.msg.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The right side runs only when the left is true, and since return has type Nothing,
            // this exits setData early.
            it.msg.isNullOrEmpty() && return
            // The avatar always comes from the logged-in user rather than the message, and
            // getUserImgUrl also sets whether the header is enabled before the click listener
            // below is attached.
            GlideApp.with(context)
                    .load(getUserImgUrl(chatItemHeader))
                    .placeholder(R.drawable.ease_default_avatar)
                    .transforms(
                            CenterCrop(),
                            RoundedCorners(Utils.dp2px(context, 4f))
                    ).into(chatItemHeader)
            // dataPosition is read when the click happens, not at bind time, so it follows the
            // item if the list shifts.
            chatItemHeader.setOnClickListener {
                onItemClickListener?.onHeaderClick(dataPosition)
            }
            // For example, a null or "" tempDisplayTime hides the date header, while any other
            // value is shown as given.
            if (message.tempDisplayTime.isNullOrEmpty()) {
                chatItemDate.visibility = View.GONE
            } else {
                chatItemDate.text = message.tempDisplayTime
                chatItemDate.visibility = View.VISIBLE
            }

            // Only "txt" and "img"/"image" change the content views; any other type leaves them as
            // the recycled holder last had them.
            when (message.type) {
                "txt" -> {
                    SimpleCommonUtils.spannableEmoticonFilter(chatItemContentText, message.msg)
                    chatItemVoice.hide()
                    chatItemVoiceTime.hide()
                    chatItemImageLayout.hide()
                    chatItemVideo.hide()

                    chatItemContentText.show()
                    chatItemLayoutContent.show()
                    // The background is set again on every text bind, undoing any other background
                    // a recycled view might carry.
                    chatItemLayoutContent.setBackgroundResource(R.drawable.chatto_bg_normal)
                }
                "img", "image" -> {
                    chatItemLayoutContent.hide()
                    chatItemVoiceTime.hide()
                    chatItemVideo.hide()

                    chatItemImageLayout.show()
                    // The spinner is hidden in onResourceReady or onLoadFailed.
                    chatItemImageProgress.show()

                    // For image messages msg holds the image source, so it is loaded directly;
                    // dontAnimate stops Glide from cross-fading over the spinner.
                    GlideApp.with(context).load(message.msg)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(MaskTransformation(context,R.drawable.chatto_bg_normal))
                            .dontAnimate()
                            .into(object : DrawableImageViewTarget(chatItemContentImage) {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    super.onResourceReady(resource, transition)
                                    chatItemImageProgress.hide()
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    chatItemImageProgress.hide()
                                }
                            })

                    chatItemContentImage.setOnClickListener {
                        onItemClickListener?.onImageClick(chatItemContentImage, dataPosition)
                    }
                }
            }

            // A null sendState changes neither the progress bar nor the fail icon, leaving their
            // previous state.
            message.sendState?.let {
                when(it){
                    MessageSendState.SENDING ->{
                        chatItemProgress.show()
                        chatItemFail.hide()
                    }
                    MessageSendState.SUCCESS->{
                        chatItemProgress.hide()
                        chatItemFail.hide()
                    }
                    // Send and upload failures share one icon; the retry callback receives the
                    // message's createTime along with its position.
                    MessageSendState.ERROR_SEND,MessageSendState.ERROR_UPLOAD_IMG->{
                        chatItemFail.show()
                        chatItemProgress.hide()
                        chatItemFail.setOnClickListener {
                            onItemClickListener?.onMsgFailClick(chatItemFail, message.createTime ,dataPosition)
                        }
                    }

                }
            }
        }
    }

    /**
     * The header is enabled only when the user has a phone, and Android does not deliver clicks to
     * a disabled view, so onHeaderClick fires only in that case.
     */
    private fun getUserImgUrl(imageView: ImageView): String {
        val userInfo = UserHelper.getInstance(context).userInfo
        imageView.isEnabled = UserHelper.getInstance(context).hasPhone()
        return userInfo.headImage
    }
}
