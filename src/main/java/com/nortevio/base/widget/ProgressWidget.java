package com.nortevio.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.base.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one of four states in place: the content (the children declared in the layout), a
 * progress view, an empty view or an error view. The three state views come from the layouts
 * named by the pw_progress_layout, pw_empty_layout and pw_error_layout attributes (by default the
 * trade_switcher_progress_view, trade_switcher_empty_view and trade_switcher_error_view layouts)
 * and are inflated at once, so their children (tv_empty_view, tv_progress_error_text, tv_refresh,
 * ...) can be looked up and set up before a state is shown. The widget starts on its content.
 */
public class ProgressWidget extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private final View progressView;
    private final View emptyView;
    private final View errorView;
    /** Visibility each content child had before a state view covered it. */
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private int state = STATE_CONTENT;

    public ProgressWidget(Context context) {
        this(context, null);
    }

    public ProgressWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int progressLayout = R.layout.trade_switcher_progress_view;
        int emptyLayout = R.layout.trade_switcher_empty_view;
        int errorLayout = R.layout.trade_switcher_error_view;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWidget, defStyleAttr, 0);
            progressLayout = a.getResourceId(R.styleable.ProgressWidget_pw_progress_layout, progressLayout);
            emptyLayout = a.getResourceId(R.styleable.ProgressWidget_pw_empty_layout, emptyLayout);
            errorLayout = a.getResourceId(R.styleable.ProgressWidget_pw_error_layout, errorLayout);
            a.recycle();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        progressView = addStateView(inflater, progressLayout);
        emptyView = addStateView(inflater, emptyLayout);
        errorView = addStateView(inflater, errorLayout);
    }

    private View addStateView(LayoutInflater inflater, int layout) {
        View view = inflater.inflate(layout, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    private boolean isStateView(View view) {
        return view == progressView || view == emptyView || view == errorView;
    }

    public void showContent() {
        switchState(STATE_CONTENT);
    }

    public void showProgress() {
        switchState(STATE_PROGRESS);
    }

    public void showEmpty() {
        switchState(STATE_EMPTY);
    }

    public void showError() {
        switchState(STATE_ERROR);
    }

    public boolean isProgressDisplayed() {
        return state == STATE_PROGRESS;
    }

    public boolean isEmptyViewDisplayed() {
        return state == STATE_EMPTY;
    }

    /**
     * Sets the text of the TextView viewId inside the empty view.
     */
    public void setEmptyText(String text, int viewId) {
        setText(emptyView, viewId, text);
    }

    /**
     * Sets the text of the TextView viewId inside the error view.
     */
    public void setErrorText(String text, int viewId) {
        setText(errorView, viewId, text);
    }

    /**
     * Listens to clicks on the view viewId inside the empty view.
     */
    public void setOnEmptyViewClickListener(OnClickListener listener, int viewId) {
        View target = emptyView.findViewById(viewId);
        if (target != null) {
            target.setOnClickListener(listener);
        }
    }

    /**
     * Listens to clicks on the view viewId (such as tv_refresh) inside the error view.
     */
    public void setOnErrorViewClickListener(OnClickListener listener, int viewId) {
        View target = errorView.findViewById(viewId);
        if (target != null) {
            target.setOnClickListener(listener);
        }
    }

    private static void setText(View parent, int viewId, String text) {
        View target = parent.findViewById(viewId);
        if (target instanceof TextView) {
            ((TextView) target).setText(text);
        }
    }

    private void switchState(int newState) {
        if (state == STATE_CONTENT && newState != STATE_CONTENT) {
            contentVisibility.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isStateView(child)) {
                    contentVisibility.put(child, child.getVisibility());
                    child.setVisibility(GONE);
                }
            }
        } else if (state != STATE_CONTENT && newState == STATE_CONTENT) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isStateView(child)) {
                    Integer visibility = contentVisibility.get(child);
                    child.setVisibility(visibility == null ? VISIBLE : visibility);
                }
            }
            contentVisibility.clear();
        }
        state = newState;
        progressView.setVisibility(newState == STATE_PROGRESS ? VISIBLE : GONE);
        emptyView.setVisibility(newState == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(newState == STATE_ERROR ? VISIBLE : GONE);
    }
}
