/*
 * Full-screen image viewer. It reads a url from the IMG_URL extra, shows a progress bar while
 * Glide loads the image into a zoomable PhotoView, and hides the bar when the drawable arrives.
 * Tapping the image finishes the activity with a transition and a cross-fade.
 */
package com.nortevio.hxchat.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.transition.Fade
import android.widget.ProgressBar

import com.nortevio.base.base.BaseActivity
import com.nortevio.hxchat.R
import com.nortevio.hxchat.tools.bindView
import com.nortevio.hxchat.tools.hide
import com.nortevio.hxchat.tools.show
import com.nortevio.tools.GlideApp
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

import uk.co.senab.photoview.PhotoView

/**
 * 显示大图
 */
class ShowBigImgActivity : BaseActivity() {
    companion object {
        val IMG_URL = "IMG_URL"
    }

    private val mPhotoView:PhotoView by bindView(R.id.big_img_photo_view)
    private val mProgress:ProgressBar by bindView(R.id.big_img_progress)

    private lateinit var imgUrl:String;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_big_img)
        setStatusBarColor(Color.TRANSPARENT)
        // A missing extra becomes an empty url and is passed to Glide unchanged.
        imgUrl = intent?.getStringExtra(IMG_URL) ?: ""
        mProgress.show()
        GlideApp.with(this).load(imgUrl)
            .into(object : DrawableImageViewTarget(mPhotoView) {
                // This callback is the only place the progress bar is hidden, so it stays visible
                // when no image is delivered.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    super.onResourceReady(resource, transition)
                    mProgress.hide()
                }
            })

        // 5.0 以上的过场效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // On API 21 and above the exit transition is a 2000 ms fade.
            window.exitTransition = Fade().setDuration(2000)
        }

        // 大图单击，退出
        mPhotoView.setOnViewTapListener { view, x, y ->
            ActivityCompat.finishAfterTransition(this)
            // Enter animation 0 leaves the screen underneath without an animation, while this
            // activity leaves with cross_fade_out.
            overridePendingTransition(0, R.anim.cross_fade_out)
        }
    }
}
