/*
 * Binds one incoming chat message into a recycled list row, showing it as a text bubble, a voice
 * bubble or a masked image. setData shows the sender avatar and the date header, then branches on
 * the message type to one of three show methods. Each show method sets the visibility of every
 * content view it uses, because a recycled row still holds the previous message's state. showVoice
 * and showText also share one LayoutParams object taken from the content bubble, and each writes
 * its own width and height before assigning it back.
 */
package com.nortevio.hxchat.ui.adapter.viewHolder

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.nortevio.data.AppMessage
import com.nortevio.hxchat.R
import com.nortevio.hxchat.tools.Utils
import com.nortevio.hxchat.tools.bindView
import com.nortevio.hxchat.tools.hide
import com.nortevio.hxchat.tools.show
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
 * The listener may be null, and every click handler calls it with a null-safe call, so a missing
 * listener makes clicks do nothing.
 */
class ChatAcceptViewHolder(parent: ViewGroup, private val onItemClickListener: AppChatAdapter.onItemClickListener?) : BaseViewHolder<AppMessage>(parent, R.layout.item_chat_accept) {
    private val chatItemDate: TextView by bindView(R.id.chat_item_date)
    private val chatItemHeader: ImageView by bindView(R.id.chat_item_header)
    private val chatItemLayoutContent: LinearLayout by bindView(R.id.chat_item_layout_content)
    private val chatItemContentText: TextView by bindView(R.id.chat_item_content_text)
    private val chatItemVoice: ImageView by bindView(R.id.chat_item_voice)
    private val chatItemVoiceTime: TextView by bindView(R.id.chat_item_voice_time)
    private val chatItemImageLayout: FrameLayout by bindView(R.id.chat_item_image_layout)
    private val chatItemContentImage: ImageView by bindView(R.id.chat_item_content_image)
    private val chatItemImageProgress: ProgressBar by bindView(R.id.chat_item_img_progress)
    private val chatItemVideo: ImageView by bindView(R.id.chat_item_video)
    /**
     * This reads the bubble's params once, when the holder is built. The same object is changed on
     * every bind, so a voice bind's fixed size would stay unless showText resets it.
     */
    private val layoutParams: RelativeLayout.LayoutParams = chatItemLayoutContent.layoutParams as RelativeLayout.LayoutParams


    override fun setData(data: AppMessage?) {
        // The avatar comes from the UserHelper csr on every bind, whatever the message. With no
        // csr an empty string is loaded and the placeholder is shown.
        GlideApp.with(context)
            .load(UserHelper.getInstance(context).csr?.avatar ?: "")
            .placeholder(R.drawable.ease_default_avatar)
            .transforms(CenterCrop(), RoundedCorners(Utils.dp2px(context, 4f)))
            .into(chatItemHeader)

        // dataPosition is read when the tap happens, not when the listener is set. That way a
        // reused holder reports its current position.
        chatItemHeader.setOnClickListener {
            onItemClickListener?.onHeaderClick(dataPosition)
        }

        data?.let {
            // A message whose msg is empty hides the whole row and skips all further binding.
            if (TextUtils.isEmpty(data.msg)) itemView.hide() else itemView.show()
            if (!TextUtils.isEmpty(data.msg)) {
                if (TextUtils.isEmpty(data.tempDisplayTime)) {
                    chatItemDate.hide()
                } else {
                    chatItemDate.text = data.tempDisplayTime
                    chatItemDate.show()
                }

                // For "img" and "image", msg is used as the image source rather than as display
                // text.
                when (data.type) {
                    "txt" -> {
                        chatItemContentText.text = Utils.getEmotionContent(context, chatItemContentText, data.msg)
                        showText()
                    }
                    "voice" -> {
                        showVoice(data.mediaLength)
                    }
                    "img", "image" -> showImage(data.msg)
                }
            }
        }

    }

    private fun showImage(msg: String?) {
        chatItemLayoutContent.hide()
        chatItemVoiceTime.hide()
        chatItemImageLayout.show()
        chatItemVideo.hide()
        chatItemImageProgress.show()
        // MaskTransformation takes the bubble background drawable as input. DiskCacheStrategy.ALL
        // caches both the source and the transformed result.
        GlideApp.with(context)
            .load(msg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(MaskTransformation(context, R.drawable.chatfrom_bg_normal))
            .into(object : DrawableImageViewTarget(chatItemContentImage) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    super.onResourceReady(resource, transition)
                    // The spinner is hidden once the image is ready or has failed, so it stays up
                    // while loading.
                    chatItemImageProgress.hide()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    chatItemImageProgress.hide()
                }
            })
        chatItemLayoutContent.setBackgroundResource(R.drawable.chatfrom_bg_normal)
        // The image click passes the ImageView along with the position.
        chatItemContentImage.setOnClickListener { onItemClickListener?.onImageClick(chatItemContentImage, dataPosition) }
    }

    private fun showVoice(mediaLength: Int) {
        chatItemVoice.show()
        chatItemLayoutContent.show()
        chatItemContentText.hide()
        chatItemVoiceTime.show()
        chatItemImageLayout.hide()
        chatItemVideo.hide()

        // Integer division drops the fraction. For example, 12500 ms becomes 12 and shows as 12''.
        chatItemVoiceTime.text = "${mediaLength / 1000}''"
        // The bubble width tracks the clip length, while the height stays fixed at 48 dp.
        layoutParams.width = Utils.dp2px(context, getVoiceWidth(mediaLength).toFloat())
        layoutParams.height = Utils.dp2px(context, 48f)
        chatItemLayoutContent.layoutParams = layoutParams
        chatItemLayoutContent.setBackgroundResource(R.drawable.chatfrom_bg_normal)
        chatItemLayoutContent.setOnClickListener { onItemClickListener?.onVoiceClick(chatItemVoice, dataPosition) }
    }

    // Bubble width in dp: 50 plus 5 per second of voice, capped at 200
    private fun getVoiceWidth(voiceLength: Int): Int {
        // Seconds are truncated before the multiply. So 12500 ms gives 50 + 12*5 = 110 dp, and
        // 1999 ms gives 55 dp. At 30000 ms the result reaches 200, and anything longer is clamped
        // to 200.
        val width = 50 + voiceLength / 1000 * 5
        return if (width > 200) 200 else width
    }

    private fun showText() {
        chatItemVoice.hide()
        chatItemContentText.show()
        chatItemLayoutContent.show()
        chatItemVoiceTime.hide()
        chatItemImageLayout.hide()
        chatItemVideo.hide()

        // WRAP_CONTENT undoes the fixed voice width and height that a previous bind may have left
        // on the shared params.
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        chatItemLayoutContent.layoutParams = layoutParams

        chatItemLayoutContent.setBackgroundResource(R.drawable.chatfrom_bg_normal)
    }


}
