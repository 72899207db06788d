/*
 * Shows a login prompt that cannot be closed by the back key or outside touches, only by its close
 * view. Tapping the content area starts a verification chain with a bind-phone validator and then
 * a login validator added in that order. The dialog stays open while that chain starts.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LoginDialog extends Dialog implements View.OnClickListener {

    private View contentV;
    private ImageView tvClose;
    /**
     * Stored from the constructor but not read anywhere in this class.
     */
    private String track;

    public LoginDialog(Context context, String track) {
        super(context, R.style.login_dialog);
        this.track = track;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the next line, this removes the back key and outside touches as ways to
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_login);
        contentV = findViewById(R.id.iv_content);
        tvClose = findViewById(R.id.tv_close);
        contentV.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit calls bracket the whole handler, so both branches are
        // tracked the same way.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_content:
                // The content tap does not dismiss the dialog. Closing is left to the close view
                // or to callers of `dismiss`.
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(getContext()))
                        .addValidator(LoginValidator.create(getContext()))
                        .start();
                break;
            case R.id.tv_close:
                // This is the only dismissal path inside the class.
                dismiss();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
