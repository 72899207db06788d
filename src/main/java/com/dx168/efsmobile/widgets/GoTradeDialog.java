/*
 * Asks the user to confirm a jump to a third-party trading app, and on confirmation launches that
 * app and records the choice. `initStr` supplies the app and builds both tip strings. It can run
 * before or after `onCreate`, because the strings are kept in fields and written to the views by
 * whichever of the two runs second. Confirming dismisses the dialog and sends an `addProtocol`
 * request in the background. It then starts the app and saves a flag and the current username
 * under preference keys chosen for that app. Cancelling only dismisses.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.trade.ThirdPartyApp;
import com.dx168.efsmobile.utils.RetryWithDelay;
import com.dx168.efsmobile.utils.Server;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.belromex.library.provider.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoTradeDialog extends Dialog {
    private TextView appTv;
    private TextView companyTv;
    private Button confirmBtn;
    private Button cancelBtn;

    /**
     * Empty until `initStr` runs, so `onCreate` leaves the layout's own text in place when no app
     * was given.
     */
    private String appStr = "";
    private String companyStr = "";

    private String requestAppName = "";

    /**
     * Set only by `initStr`; while it is null, confirm just dismisses the dialog.
     */
    private ThirdPartyApp thirdPartyApp;

    public GoTradeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public GoTradeDialog(Context context) {
        this(context, R.style.message_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lay_gotrade_dialog);
        // Only outside touches are ignored; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        confirmBtn = findViewById(R.id.btn_confirm);
        cancelBtn = findViewById(R.id.btn_cancel);
        appTv = findViewById(R.id.tv_app);
        companyTv = findViewById(R.id.tv_company);
        // This covers `initStr` being called before the dialog was created, when the views did not
        // exist yet.
        if (!TextUtils.isEmpty(appStr)) {
            appTv.setText(appStr);
        }
        if (!TextUtils.isEmpty(companyStr)) {
            companyTv.setText(companyStr);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dialog closes first, so the request and app launch below run after it is
                // gone.
                dismiss();
                if (thirdPartyApp != null) {
                    String flagSharePfKey = "";
                    String userSharePfKey = "";
                    // Sends the server id as a string, the current username, "-1" and the app's
                    // abbreviation. The call runs on the io scheduler and is retried through
                    // `RetryWithDelay(5, 5000)`. Both callbacks are empty, so the outcome never
                    // changes what happens next. The code below runs without waiting for it.
                    ApiFactory.getSEOInfoApi().addProtocol(
                            Server.VARIANT.serverId + "",
                            UserHelper.getInstance().getUserInfo().getUsername(),
                            "-1",
                            thirdPartyApp.getAbbreviation()
                    )
                            .subscribeOn(Schedulers.io())
                            .retryWhen(new RetryWithDelay(5, 5000))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {

                            }, it -> {

                            });
                    // Each app maps to its own key pair. For example, `WH` gives the flag key
                    // "gotrade_dialog_wh" and the user key "gotrade_dialog_user_wh".
                    switch (thirdPartyApp){
                        case JT:
                            flagSharePfKey = "gotrade_dialog_jt";
                            userSharePfKey = "gotrade_dialog_user_jt";
                            break;
                        case  WH:
                            flagSharePfKey = "gotrade_dialog_wh";
                            userSharePfKey = "gotrade_dialog_user_wh";
                            break;
                        case YX:
                            flagSharePfKey = "gotrade_dialog_yx";
                            userSharePfKey = "gotrade_dialog_user_yx";
                            break;
                        case SJ:
                            flagSharePfKey = "gotrade_dialog_sj";
                            userSharePfKey = "gotrade_dialog_user_sj";
                            break;
                        case CY:
                            flagSharePfKey = "gotrade_dialog_cy";
                            userSharePfKey = "gotrade_dialog_user_cy";
                            break;
                    }
                    // The app is launched before the preferences are written.
                    NavigateUtil.startThirdPartyApp(thirdPartyApp);
                    // Stores that the jump was confirmed for this app and, on the next line, which
                    // user confirmed it.
                    SharedPreferenceUtil.saveBoolean(getContext(), flagSharePfKey, true);
                    SharedPreferenceUtil.saveString(getContext(), userSharePfKey, UserHelper.getInstance().getUserInfo().getUsername());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * `thirdPartyApp` must not be null, since its name getters are called at once. The app name
     * and company name are each formatted into a string-resource template.
     */
    public void initStr(ThirdPartyApp thirdPartyApp) {
        this.thirdPartyApp = thirdPartyApp;
        appStr = String.format(getContext().getString(R.string.text_jumpToAppTips), thirdPartyApp.getAppName());
        companyStr = String.format(getContext().getString(R.string.text_jumpToAppCompanyTips), thirdPartyApp.getCompanyName());
        // The views are null before `onCreate`; in that case only the fields are set, and
        // `onCreate` applies them later.
        if (appTv != null) {
            appTv.setText(appStr);
        }
        if (companyTv != null) {
            companyTv.setText(companyStr);
        }
    }
}
