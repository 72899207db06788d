/*
 * Shows a prompt with a title, a content text, an open button and a close icon as a platform
 * DialogFragment, with its lifecycle callbacks wrapped in NBSFragmentSession and NBSTraceEngine
 * tracing calls. Builder collects the settings into one DialogParams, and create() passes it
 * through newInstance and initialize. onCreateView takes those params, or the ones left in the
 * static paramCache by an instance whose view was destroyed while showing. It then inflates the
 * layout and applies the text, listeners and cancel behaviour. onDismiss forwards to the caller's
 * dismiss listener.
 */
package com.dx168.efsmobile.widgets.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class OpenSystemNotifyDialog extends DialogFragment {

    public interface OnClickListener {
        void onClick(OpenSystemNotifyDialog dialog, View view);
    }

    private static class DialogParams {
        private String mTitle;
        private String mContent;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        private DialogInterface.OnDismissListener mOnDismissListener;
        private OnClickListener mOpenBtnClickListener;
        private OnClickListener mCloseClickListener;

    }

    public NBSTraceUnit _nbs_trace;

    private DialogParams dialogParams;

    /**
     * One slot for the whole class. The last onDestroyView that caches wins, and the next instance
     * created without params takes it and clears it.
     */
    private static DialogParams paramCache = null;

    private ImageView closeIv;
    private Button openBtn;
    private TextView titleTv;
    private TextView contentTv;

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog", container);
        // Params are null when the system rebuilt the fragment through its no-argument
        // constructor. In that case the cached params, if any, are used once; otherwise defaults
        // with no text and no listeners apply.
        if (dialogParams == null) {
            if (paramCache != null) {
                dialogParams = paramCache;
                paramCache = null;
            } else {
                dialogParams = new DialogParams();
            }
        }
        // With a null container, inflate returns the layout's own root view.
        contentView = inflater.inflate(R.layout.dialog_open_system_notify, container);
        closeIv = (ImageView) contentView.findViewById(R.id.iv_close);
        // The close icon runs its optional callback and then always dismisses.
        closeIv.setOnClickListener(v -> {
            if (dialogParams.mCloseClickListener != null) {
                dialogParams.mCloseClickListener.onClick(this, v);
            }
            dismiss();
        });
        openBtn = (Button) contentView.findViewById(R.id.btn_open);
        // The open button never dismisses by itself; its listener receives this fragment and must
        // call dismiss() if the dialog should close.
        openBtn.setOnClickListener(v -> {
            if (dialogParams.mOpenBtnClickListener != null) {
                dialogParams.mOpenBtnClickListener.onClick(this, v);
            }
        });
        titleTv = (TextView) contentView.findViewById(R.id.tv_notify_title);
        titleTv.setText(dialogParams.mTitle);
        contentTv = (TextView) contentView.findViewById(R.id.tv_content);
        contentTv.setText(dialogParams.mContent);

        // getDialog() is usable here because the platform DialogFragment creates its Dialog before
        // inflating the view.
        setCancelable(dialogParams.mCancelable);
        getDialog().setCanceledOnTouchOutside(dialogParams.mCanceledOnTouchOutside);
        if (!dialogParams.mCancelable) {
            // Consumes back-key events so a non-cancelable dialog stays open on back; other keys
            // are not consumed.
            getDialog().setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog");
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The caller's listener runs after the fragment's own dismiss handling.
        if (dialogParams.mOnDismissListener != null) {
            dialogParams.mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroyView() {
        // Caches only while the dialog is still showing and the activity is not finishing, so an
        // ordinary dismiss leaves paramCache untouched.
        if (getDialog() != null && getDialog().isShowing()
                && getActivity() != null && !getActivity().isFinishing()) {
            paramCache = dialogParams;
        }
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Replaces the inherited dismiss() with a variant that allows state loss.
     */
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    protected void initialize(DialogParams dialogParams) {
        this.dialogParams = dialogParams;
    }

    /**
     * Builder.create() is the path callers use, since DialogParams is private to this class.
     */
    public static OpenSystemNotifyDialog newInstance(DialogParams dialogParams) {
        OpenSystemNotifyDialog dialog = new OpenSystemNotifyDialog();
        dialog.initialize(dialogParams);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Each Builder hands its single DialogParams object to the dialog, so changes made after
     * create() still reach that dialog.
     */
    public static class Builder {

        private DialogParams params = new DialogParams();

        public Builder setTitle(String title) {
            this.params.mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            this.params.mContent = content;
            return this;
        }

        public Builder setOpenClickListener(OnClickListener openClickListener) {
            this.params.mOpenBtnClickListener = openClickListener;
            return this;
        }

        public Builder setCloseClickListener(OnClickListener closeClickListener) {
            this.params.mCloseClickListener = closeClickListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.params.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.params.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.params.mOnDismissListener = onDismissListener;
            return this;
        }

        public OpenSystemNotifyDialog create() {
            return newInstance(this.params);
        }
    }
}
