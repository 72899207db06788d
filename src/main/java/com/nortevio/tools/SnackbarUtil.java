/*
 * Shows top-anchored snackbars inside the current top activity and shows them again when another
 * activity starts. Every public call ends in show(View, Config), which makes a TopSnackbar on a
 * CoordinatorLayout and records it in snackbarMap by the config's type. That CoordinatorLayout is
 * found under the activity's content view, or added there if none exists. A lifecycle callback
 * registered in the private constructor calls onTopActivityChanged when a different activity
 * starts. That method re-shows the recorded snackbars that are still visible and flagged for it,
 * and drops the rest. dismiss finds the recorded snackbar by the same type key.
 */
package com.nortevio.tools;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.nortevio.tools.widget.snackbar.TopSnackbar;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SnackbarUtil {

    /**
     * Keys for snackbarMap. Only one entry is kept per type, so showing a second snackbar of a
     * type overwrites the record of the first.
     */
    public static final int TYPE_TOAST = 0;
    public static final int TYPE_STRATEGY_NOTIFICATION = 1;
    public static final int TYPE_STRATEGY = 2;
    public static final int TYPE_CHAT_MESSAGE = 3;

    private static SnackbarUtil instance;

    /**
     * Holds the latest config and snackbar for each type. show fills it and onTopActivityChanged
     * prunes it. It is a plain HashMap with no locking.
     */
    private HashMap<Integer, Pair<TopSnackbar.Config, TopSnackbar>> snackbarMap = new HashMap<>();

    /**
     * Creating the instance also registers the lifecycle callback, so LifecycleCallBacks must
     * already return a non-null application on the first call.
     */
    public static SnackbarUtil getInstance() {
        if (instance == null) {
            synchronized (SnackbarUtil.class) {
                if (instance == null) {
                    instance = new SnackbarUtil();
                }
            }
        }
        return instance;
    }

    private SnackbarUtil() {
        LifecycleCallBacks.getInstance().getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallback() {
            // Remembers the last started activity so isTargetActivity can tell whether a newly
            // started activity differs from it.
            Activity preTopAty;

            @Override
            public boolean isTargetActivity(Activity activity) {
                return preTopAty != activity;
            }

            @Override
            public void onStarted(Activity activity) {
                // Runs before preTopAty is updated. The re-shows inside go through show(config),
                // which uses whatever activity LifecycleCallBacks reports as top.
                onTopActivityChanged();
                preTopAty = activity;
            }
        });

    }


    public void showSuccess(String message) {
        showToast(message, R.color.snackbar_success_color, R.mipmap.ic_snackbar_success);
    }

    public void showWarning(String message) {
        showToast(message, R.color.snackbar_warning_color, R.mipmap.ic_snackbar_warning);
    }

    public void showError(String message) {
        showToast(message, R.color.snackbar_error_color, R.mipmap.ic_snackbar_error);
    }

    /**
     * Does nothing when there is no top activity. A bgColor of 0 falls back to the default colour
     * resource. An iconResId of 0 leaves the icon view as the layout defines it.
     */
    public void showToast(String text, int bgColor, int iconResId) {
        ViewGroup viewGroup = buildRootView();
        if (viewGroup == null) {
            return;
        }
        // Inflated without a parent, so the layout root's own layout params are not applied here.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snackbar_toast, null);
        TextView textView = (TextView) v.findViewById(R.id.snackbar_text);
        textView.setText(text);
        if (bgColor == 0) {
            bgColor = R.color.snackbar_default_color;
        }
        // bgColor is a resource id, not a colour value, because it goes to setBackgroundResource.
        v.setBackgroundResource(bgColor);

        if (iconResId != 0) {
            ImageView iconImage = (ImageView) v.findViewById(R.id.snackbar_icon);
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageResource(iconResId);
        }

        TopSnackbar.Config config = new TopSnackbar.Config(v)
                .type(TYPE_TOAST)
                .duration(TopSnackbar.LENGTH_SHORT);
        show(viewGroup, config);
    }

    public void show(TopSnackbar.Config config) {
        show(buildRootView(), config);
    }

    public void show(Activity activity, TopSnackbar.Config config) {
        show(buildRootView(activity), config);
    }

    /**
     * A null root, meaning there is no activity, skips both showing and recording.
     */
    public void show(View rootView, TopSnackbar.Config config) {
        if (rootView != null) {
            TopSnackbar topSnackbar = TopSnackbar.make(rootView, config);
            topSnackbar.show();
            // Stored after show, so a later config of the same type replaces this entry. The
            // earlier snackbar is not dismissed here.
            snackbarMap.put(config.getType(), new Pair<>(config, topSnackbar));
        }
    }

    /**
     * Uses an explicit Iterator so entries can be removed during the loop. show(config) only
     * replaces the value under an existing key, which leaves the map's structure unchanged, so the
     * iteration continues.
     */
    public void onTopActivityChanged() {
        for (Iterator<Map.Entry<Integer, Pair<TopSnackbar.Config, TopSnackbar>>>
             it = snackbarMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Pair<TopSnackbar.Config, TopSnackbar>> entry = it.next();
            if (entry.getValue() == null) continue;
            TopSnackbar.Config config = entry.getValue().first;
            TopSnackbar topSnackbar = entry.getValue().second;
            if (topSnackbar != null && topSnackbar.isShown() && config.isShowWhenActivityChange()) {
                // The stored config is reused with only its animate-in flag changed, taken from
                // isAnimateInWhenReshow.
                config.animateIn(config.isAnimateInWhenReshow());
                show(config);
            } else {
                it.remove();
            }
        }
    }

    private ViewGroup buildRootView() {
        Activity currentActivity = LifecycleCallBacks.getTopActivity();
        return buildRootView(currentActivity);
    }

    /**
     * The loop has no break, so it picks the last CoordinatorLayout child of android.R.id.content.
     * If there is none, it adds one that fills the content view, and later calls reuse that one.
     */
    private ViewGroup buildRootView(Activity activity) {
        if (activity == null) {
            return null;
        }
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        CoordinatorLayout coordinatorLayout = null;
        for (int i = 0, count = rootView.getChildCount(); i < count; i++) {
            if (rootView.getChildAt(i) instanceof CoordinatorLayout) {
                coordinatorLayout = (CoordinatorLayout) rootView.getChildAt(i);
            }
        }

        if (coordinatorLayout == null) {
            coordinatorLayout = new CoordinatorLayout(activity);
            // Full-screen activities draw under the status bar, so a new layout is padded down by
            // the bar's height. Otherwise the top padding is 0.
            int top = UiUtil.isActivityFullScreen(activity) ? getStatusBarHeight(activity) : 0;
            coordinatorLayout.setPadding(0, top, 0, 0);
            coordinatorLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.addView(coordinatorLayout);
        }
        return coordinatorLayout;
    }

    /**
     * Only dismisses the snackbar. The entry stays in snackbarMap until onTopActivityChanged finds
     * it not shown and removes it.
     */
    public void dismiss(TopSnackbar.Config config) {
        if (snackbarMap.containsKey(config.getType()) && snackbarMap.get(config.getType()) != null) {
            snackbarMap.get(config.getType()).second.dismiss();
        }
    }

    /**
     * Reads the status_bar_height dimension id from the internal R$dimen class by reflection. Any
     * exception along the way also falls back to 25dp.
     */
    private int getStatusBarHeight(Context context) {
        int top;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds the resource id. Going through toString and parseInt turns the
            // returned Object into that int id.
            int x = Integer.parseInt(field.get(obj).toString());
            //先取原生的, 如果不大于0 代表获取失败用25dp
            if (context.getResources().getDimensionPixelSize(x) > 0) {
                top = context.getResources().getDimensionPixelSize(x);
            } else {
                top = DensityUtil.convertDpToPx(context, 25);
            }
        } catch (Exception e) {
            e.printStackTrace();
            top = DensityUtil.convertDpToPx(context, 25);
        }
        return top;
    }
}
