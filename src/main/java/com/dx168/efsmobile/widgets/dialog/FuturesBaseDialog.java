/*
 * Builds configurable alert dialogs as support DialogFragments. Builder fills one DialogParams,
 * and create() instantiates the requested subclass by reflection (MessageDialog by default) and
 * passes the params through initialize. onCreate makes sure p is non-null, onCreateDialog makes a
 * plain Dialog, and init binds the shared layout and applies the title, content, buttons,
 * listeners and animation from p; subclasses receive any custom content view through initView. The
 * params live only in memory, so recreation hands them over through paramCacheMap: onDestroyView
 * stores them under this instance's cacheKey, onSaveInstanceState writes that key into the Bundle,
 * and the replacement's onCreate removes the entry.
 */
package com.dx168.efsmobile.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class FuturesBaseDialog extends DialogFragment {
    private final static  String TAG  = "FuturesBaseDialog";

    /**
     * Set in onAttach; null before the fragment is attached.
     */
    protected Context mContext;

    protected Dialog dialog;

    /**
     * Static slot shared by all subclasses. The handoff across fragment recreation uses
     * paramCacheMap, keyed per instance.
     */
    protected static DialogParams paramCache;

    private static final String STATE_CACHE_KEY = "futures_base_dialog_cache_key";

    /**
     * Static, so entries outlive the fragment instance that wrote them. Each entry is removed on
     * first lookup, and one whose replacement never runs onCreate stays in the map.
     */
    private static final Map<String, DialogParams> paramCacheMap = new HashMap<>();

    /**
     * Random for each instance. A recreated fragment gets a fresh key and finds the old key only
     * through the saved Bundle.
     */
    private final String cacheKey = UUID.randomUUID().toString();

    public interface OnClickListener {
        void onClick(Dialog dialog, View view);
    }

    /**
     * Defaults are centered content text, a cancelable dialog, cancel on outside touch, and a
     * title shown with its background; everything else stays null until the Builder sets it.
     */
    private static class DialogParams {
        private CharSequence mTitle;
        private CharSequence mContent;
        private CharSequence mLeftBtnStr;
        private CharSequence mRightBtnStr;
        private CharSequence mSingleBtnStr;
        private Drawable mAlertIcon;
        private View mContentView;
        private int mContentGravity = Gravity.CENTER;
        private DialogInterface.OnCancelListener mOnCancelListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private OnClickListener mLeftBtnListener;
        private OnClickListener mRightBtnListener;
        private OnClickListener mSingleBtnListener;
        private boolean mIsShowTitleBg = true;
        private boolean mIsShowTitle = true;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mShowTitle = true; //展示标题
        private Integer mAnimRes;
    }

    /**
     * Null until initialize() (the Builder path) or onCreate fills it. init dereferences it, and
     * the fragment lifecycle runs onCreate before onCreateDialog.
     */
    protected DialogParams p;

    protected TextView titleTv;
    protected ImageView alertImg;
    protected LinearLayout llContent;
    protected TextView contentTv;
    protected Button leftBtn;
    protected Button rightBtn;
    protected Button singleBtn;
    protected View divider;
    protected View titleDivider;

    protected void initialize(DialogParams p) {
        this.p = p;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the soft keyboard for the host activity's window, not only for the dialog.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (p == null) {
            // remove() consumes the entry so a later recreation cannot pick up stale params. No
            // Bundle, no key, or no matching entry all fall back to fresh defaults.
            DialogParams cached = savedInstanceState == null ? null
                    : paramCacheMap.remove(savedInstanceState.getString(STATE_CACHE_KEY));
            if (cached != null) {
                p = cached;
            } else {
                p = new DialogParams();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is overridden to return the field set in onCreateDialog, which runs before
        // onStart.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims the content behind the dialog to half opacity.
        params.dimAmount = 0.5f;
        win.setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The field is assigned before init() runs, because init calls getDialog(), which returns
        // this field.
        dialog = new Dialog(getContext());
        init(dialog);
        return dialog;
    }

    private void init(final Dialog dialog) {
        dialog.setContentView(R.layout.dialog_futures_base);
        dialog.setCancelable(p.mCancelable);

        // Back presses are consumed (returning true), so a non-cancelable dialog cannot be closed
        // with back. Other keys return false and get default handling.
        if (!p.mCancelable) {
            getDialog().setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            });
        }
        dialog.setCanceledOnTouchOutside(p.mCanceledOnTouchOutside);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        titleTv = (TextView) dialog.findViewById(R.id.tv_title);
        alertImg = (ImageView) dialog.findViewById(R.id.img_alert);
        llContent = (LinearLayout) dialog.findViewById(R.id.ll_content);
        contentTv = (TextView) dialog.findViewById(R.id.tv_content);
        leftBtn = (Button) dialog.findViewById(R.id.btn_left);
        rightBtn = (Button) dialog.findViewById(R.id.btn_right);
        singleBtn = (Button) dialog.findViewById(R.id.btn_single);
        alertImg = (ImageView) dialog.findViewById(R.id.img_alert);
        divider = dialog.findViewById(R.id.v_divider);
        titleDivider = dialog.findViewById(R.id.v_title_divider);
        // The title shows only when both mShowTitle and mIsShowTitle are true; either one false
        // leaves it GONE. An empty title falls back to a built-in default text.
        if (p.mShowTitle) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(TextUtils.isEmpty(p.mTitle) ? "提示" : p.mTitle);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        // Each button label falls back to a built-in default when its text is null or empty.
        leftBtn.setText(TextUtils.isEmpty(p.mLeftBtnStr) ? "取消" : p.mLeftBtnStr);
        rightBtn.setText(TextUtils.isEmpty(p.mRightBtnStr) ? "确定" : p.mRightBtnStr);
        singleBtn.setText(TextUtils.isEmpty(p.mSingleBtnStr) ? "我知道了" : p.mSingleBtnStr);

        if (!p.mIsShowTitleBg) {
            titleTv.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        if (!p.mIsShowTitle) {
            titleTv.setVisibility(View.GONE);
        }

        // A custom view replaces whatever the layout placed in ll_content, is stretched to fill
        // it, and is handed to initView. The alert icon, content text and gravity are then not
        // applied.
        if (p.mContentView != null) {
            llContent.removeAllViews();
            llContent.addView(p.mContentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            initView(p.mContentView);
        } else {
            if (p.mAlertIcon != null) {
                alertImg.setVisibility(View.VISIBLE);
                alertImg.setImageDrawable(p.mAlertIcon);
            } else {
                alertImg.setVisibility(View.GONE);
            }
            contentTv.setGravity(p.mContentGravity);
            contentTv.setText(p.mContent);
        }

        // Buttons do not dismiss on their own; the listener receives the Dialog so it can close
        // it. A button without a listener gets no click handler here.
        if (p.mLeftBtnListener != null) {
            leftBtn.setOnClickListener(view -> p.mLeftBtnListener.onClick(dialog, view));
        }
        if (p.mRightBtnListener != null) {
            rightBtn.setOnClickListener(view -> p.mRightBtnListener.onClick(dialog, view));
        }
        if (p.mSingleBtnListener != null) {
            singleBtn.setOnClickListener(view -> p.mSingleBtnListener.onClick(dialog, view));
        }
        // Single-button mode depends on the raw mSingleBtnStr, not on its default label or its
        // listener. For example, setSingleButton("OK", null) hides the left and right buttons and
        // the divider, while never setting it leaves them as the layout defines.
        if (!TextUtils.isEmpty(p.mSingleBtnStr)) {
            singleBtn.setVisibility(View.VISIBLE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Either listener may be null, which clears any earlier one.
        dialog.setOnCancelListener(p.mOnCancelListener);
        dialog.setOnDismissListener(p.mOnDismissListener);
        // Null means the window keeps its default animation.
        if (p.mAnimRes != null)
            dialog.getWindow().getAttributes().windowAnimations = p.mAnimRes;
    }

    /**
     * Called only from init, and only when a custom content view was supplied, after that view has
     * been attached to llContent.
     */
    protected abstract void initView(View contentView);

    /**
     * Returns the Dialog built in onCreateDialog, or null before that has run.
     */
    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only valid after init has bound contentTv.
     */
    public void setContent(CharSequence content){
        contentTv.setText(content);
    }

    /**
     * Commits allowing state loss, so showing after the activity has saved its state does not
     * throw. The isAdded check skips adding an instance that is already attached.
     */
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Also allows state loss, so dismissing after onSaveInstanceState does not throw.
     */
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the key goes into the Bundle; the params themselves stay in paramCacheMap.
        outState.putString(STATE_CACHE_KEY, cacheKey);
    }

    @Override
    public void onDestroyView() {
        // Caches only when the view is torn down while the dialog is still showing and the
        // activity is not finishing, which is the recreation case. A normal dismiss or a finishing
        // activity stores nothing.
        if (dialog != null && dialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            paramCacheMap.put(cacheKey, p);
        }
        super.onDestroyView();
        // Detaches the custom content view so a recreated instance can add the same View to its
        // new llContent, since a View that already has a parent cannot be added again.
        llContent.removeAllViews();
    }

    /**
     * Each Builder owns one DialogParams, and create() hands over that same object. Later Builder
     * calls, or a second create(), share and change it.
     */
    public static class Builder {
        private Context mContext;

        private DialogParams p = new DialogParams();


        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder hideTitle() {
            p.mShowTitle = false;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            p.mTitle = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            p.mTitle = mContext.getText(titleRes);
            return this;
        }

        public Builder isShowTitleBg(boolean isShowBg) {
            p.mIsShowTitleBg = isShowBg;
            return this;
        }

        /**
         * Returns void, so it cannot be chained. The icon appears only when no custom content view
         * is set.
         */
        public void setAlertIcon(int alertIconRes) {
            p.mAlertIcon = mContext.getResources().getDrawable(alertIconRes);
        }

        public void setAlertIcon(Drawable alertIcon) {
            p.mAlertIcon = alertIcon;
        }

        public Builder setContentView(View contentView) {
            p.mContentView = contentView;
            return this;
        }

        /**
         * Inflated without a parent, so the layout root's own layout params are dropped; init
         * supplies MATCH_PARENT in both directions.
         */
        public Builder setContentView(int contentViewRes) {
            p.mContentView = View.inflate(mContext, contentViewRes, null);
            return this;
        }

        public Builder setContent(CharSequence content) {
            p.mContent = content;
            return this;
        }

        public Builder setContent(int contentRes) {
            p.mContent = mContext.getText(contentRes);
            return this;
        }

        /**
         * Applies to the default content text only, for example Gravity.LEFT instead of the
         * default Gravity.CENTER.
         */
        public Builder setContentGravity(int gravity) {
            p.mContentGravity = gravity;
            return this;
        }

        /**
         * Setting false also makes init swallow the back key.
         */
        public Builder setCancelable(boolean cancelable) {
            p.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            p.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setLeftButton(int leftBtnStrRes, OnClickListener leftBtnListener) {
            p.mLeftBtnStr = mContext.getText(leftBtnStrRes);
            p.mLeftBtnListener = leftBtnListener;
            return this;
        }

        public Builder setLeftButton(CharSequence leftBtnStr, OnClickListener leftBtnListener) {
            p.mLeftBtnStr = leftBtnStr;
            p.mLeftBtnListener = leftBtnListener;
            return this;
        }

        public Builder setRightButton(int rightBtnStrRes, OnClickListener rightBtnListener) {
            p.mRightBtnStr = mContext.getText(rightBtnStrRes);
            p.mRightBtnListener = rightBtnListener;
            return this;
        }

        public Builder setRightButton(CharSequence rightBtnStr, OnClickListener rightBtnListener) {
            p.mRightBtnStr = rightBtnStr;
            p.mRightBtnListener = rightBtnListener;
            return this;
        }

        public Builder setSingleButton(int singleBtnStrRes, OnClickListener singleBtnListener) {
            p.mSingleBtnStr = mContext.getText(singleBtnStrRes);
            p.mSingleBtnListener = singleBtnListener;
            return this;
        }

        public Builder setSingleButton(CharSequence singleBtnStr, OnClickListener singleBtnListener) {
            p.mSingleBtnStr = singleBtnStr;
            p.mSingleBtnListener = singleBtnListener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            p.mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            p.mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * Stored as an Integer so that an unset value stays null and init skips it.
         */
        public Builder setAnimations(int animRes) {
            p.mAnimRes = animRes;
            return this;
        }

        public MessageDialog create() {
            return create(MessageDialog.class);
        }

        /**
         * The class needs an accessible no-argument constructor for newInstance; exceptions from
         * newInstance are printed to the stack trace.
         */
        public <T extends FuturesBaseDialog> T create(Class<T> clazz) {
            FuturesBaseDialog dialog = null;
            try {
                dialog = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.initialize(p);
            return (T) dialog;
        }
    }
}
