/*
 * Static factories build focusable PopupWindows whose width is set by the caller after creation.
 * The list variants inflate a shared list layout, attach the given adapter, report the tapped
 * position to an optional listener and then dismiss. The view variants wrap a view the caller
 * supplies. Every factory except buildDialogue dims the host activity's window when the popup is
 * built, not when it is shown, and every factory's dismiss listener restores full opacity. The
 * context must be an Activity because each factory casts it to one for the dimming.
 */
package com.dx168.efsmobile.quote.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nortevio.base.adpater.BaseAdapter;
import com.dx168.efsmobile.R;

public class CommonPopupWindow {
    /**
     * Receives the list position of the tapped row; the popup dismisses itself after the call.
     */
    public interface OnActionListener {
        void onClick(int position);
    }

    /**
     * List popup taking the project's BaseAdapter, with an empty BitmapDrawable background.
     */
    public static PopupWindow build(Context context, int width, BaseAdapter adapter, OnActionListener listener) {
        View view = ViewGroup.inflate(context, R.layout.layout_pop_list, null);
        ImageView triangle = view.findViewById(R.id.triangle);
        ListView listView = view.findViewById(R.id.pop_listView);
        listView.setAdapter(adapter);
        // The final true makes the popup focusable; MATCH_PARENT is replaced right after by
        // setWidth.
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(width);

        // The listener may be null, and the popup dismisses on every tap either way.
        listView.setOnItemClickListener((parent, listItemView, position, id) -> {
            if (listener != null) {
                listener.onClick(position);
            }
            popupWindow.dismiss();
        });

        // Dimming starts here at build time, so a popup that is built but never shown leaves the
        // activity dimmed with no dismiss to undo it.
        backgroundAlpha((Activity) context, 0.6f);
        popupWindow.setOnDismissListener(() -> backgroundAlpha((Activity) context, 1f));
        return popupWindow;
    }

    /**
     * Same flow as the first factory but accepts any ListAdapter and uses an empty ColorDrawable
     * background.
     */
    public static PopupWindow build(Context context, int width, ListAdapter adapter, OnActionListener listener) {
        View view = ViewGroup.inflate(context, R.layout.layout_pop_list, null);
        ImageView triangle = view.findViewById(R.id.triangle);
        ListView listView = view.findViewById(R.id.pop_listView);
        listView.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(width);

        listView.setOnItemClickListener((parent, listItemView, position, id) -> {
            if (listener != null) {
                listener.onClick(position);
            }
            popupWindow.dismiss();
        });

        backgroundAlpha((Activity) context, 0.6f);
        popupWindow.setOnDismissListener(() -> backgroundAlpha((Activity) context, 1f));
        return popupWindow;
    }

    /**
     * List popup whose background is the drawable resource resId; no triangle view is looked up
     * here.
     */
    public static PopupWindow build(Context context, int resId,int width,BaseAdapter adapter,OnActionListener listener){
        View view = ViewGroup.inflate(context,R.layout.layout_pop_list,null);
        ListView listView = view.findViewById(R.id.pop_listView);
        listView.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(resId));
        popupWindow.setWidth(width);

        listView.setOnItemClickListener((parent, listItemView, position, id) -> {
            if (listener != null) {
                listener.onClick(position);
            }
            popupWindow.dismiss();
        });

        backgroundAlpha((Activity) context, 0.6f);
        popupWindow.setOnDismissListener(() -> backgroundAlpha((Activity) context, 1f));
        return popupWindow;
    }

    /**
     * Wraps a caller-built view; no click handling is wired, so the caller's view must dismiss the
     * popup itself.
     */
    public static PopupWindow build(Context context, int resId, int width, View rootView) {
        PopupWindow popupWindow = new PopupWindow(rootView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(resId));
        popupWindow.setWidth(width);
        backgroundAlpha((Activity) context, 0.6f);
        popupWindow.setOnDismissListener(() -> backgroundAlpha((Activity) context, 1f));
        return popupWindow;
    }


    public static PopupWindow build(Context context, int width, View rootView) {
        PopupWindow popupWindow = new PopupWindow(rootView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(width);
        backgroundAlpha((Activity) context, 0.6f);
        popupWindow.setOnDismissListener(() -> backgroundAlpha((Activity) context, 1f));
        return popupWindow;
    }

    /**
     * Same as the view variant above but dims to the caller's alpha instead of 0.6f, and still
     * resets to 1f on dismiss.
     */
    public static PopupWindow build(Context context, int width, View rootView,float alpha) {
        PopupWindow popupWindow = new PopupWindow(rootView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(width);
        backgroundAlpha((Activity) context, alpha);
        popupWindow.setOnDismissListener(() -> backgroundAlpha((Activity) context, 1f));
        return popupWindow;
    }

    /**
     * Changes the alpha of the whole activity window, so everything behind the popup fades
     * together.
     */
    private static void backgroundAlpha(Activity context, float bgAlpha) {
        Window window = context.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(params);
    }

    /**
     * Uses the dialogue list layout and never dims, but its dismiss listener still sets alpha to
     * 1f.
     */
    public static PopupWindow buildDialogue(Context context, int width, ListAdapter adapter, CommonPopupWindow.OnActionListener listener) {
        View view = ViewGroup.inflate(context, R.layout.layout_pop_dialogue_list, null);
        ListView listView = view.findViewById(R.id.pop_listView);
        listView.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(width);

        listView.setOnItemClickListener((parent, listItemView, position, id) -> {
            if (listener != null) {
                listener.onClick(position);
            }
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> backgroundAlpha((Activity) context, 1f));
        return popupWindow;
    }


}
