// Stand-in for VideoPlayModule (chuangyuan.ycj.videolibrary), not served by any reachable registry:
// the progress bar of the library's control layout.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ExoDefaultTimeBar extends ProgressBar {
    public ExoDefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
