// Stand-in for VideoPlayModule (chuangyuan.ycj.videolibrary), not served by any reachable registry:
// the player's view: the video area with a preview image, a title bar with a back key and the
// control keys. In landscape the title bar is hidden.
package chuangyuan.ycj.videolibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Stacks three layers in a black FrameLayout: a center-cropped preview image, a top title bar
 * whose back button calls onBackPressed when an Activity hosts the view, and a full-size
 * PlayerControlView added last, so it lies above the other two.
 */
public class VideoPlayerView extends FrameLayout {
    private final ImageView previewImage;
    private final LinearLayout titleBar;
    private final Button backButton;
    private final TextView titleView;
    private final PlayerControlView controlView;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(context);
        backButton.setText("返回");
        backButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        titleBar.addView(backButton);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleBar.addView(titleView);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        controlView = new PlayerControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setShowBack(boolean show) {
        backButton.setVisibility(show ? VISIBLE : GONE);
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }

    public PlayerControlView getControlView() {
        return controlView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        titleBar.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? GONE : VISIBLE);
    }
}
