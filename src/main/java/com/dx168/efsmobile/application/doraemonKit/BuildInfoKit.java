/*
 * Adds a developer-tool entry that, when tapped, shows a cancelable dialog with build time and
 * latest commit text written directly into the source.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.app.AlertDialog;
import android.content.Context;

import com.nortevio.tools.LifecycleCallBacks;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;

public class BuildInfoKit implements IKit {
    @Override
    public int getCategory() {
        // Category 0 matches every other kit in this package, all of which return 0.
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_app_launcher;
    }

    @Override
    public int getName() {
        return R.string.dokit_build_info;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        String message = new StringBuffer()
                .append("编译时间：\n").append("2021-07-01 15:59:52")
                .append("\n最新提交：\n").append("")
                .toString();
        // The dialog is built on the topmost activity rather than the passed context, since an
        // AlertDialog needs an activity context to show.
        new AlertDialog.Builder(LifecycleCallBacks.getTopActivity())
                .setTitle("编译信息")
                .setMessage(message)
                .setCancelable(true)
                .show();
    }
}
