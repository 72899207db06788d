/*
 * Logs into a simulated-company trade account without showing a login screen. doValidate points
 * TradeProxy and TradeDataHelper at the first QHCompany.MN domain, then has a TradeLoginHandler
 * log in the account selected in SimAccountViewModel with a fixed password. The handler's success
 * and error callbacks become handleSucess and handleFailure(errorMsg); doDestory destroys the
 * handler.
 */
package com.dx168.efsmobile.trade.verify;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.trade.TradeLoginHandler;
import com.dx168.efsmobile.trade.databinding.SimAccountViewModel;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeDomainConfig;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.model.TradeDomain;

public class TradeSimLoginValidator extends Validator {

    /**
     * Kept so that doDestory can destroy the handler created in doValidate.
     */
    private TradeLoginHandler loginHandler;

    public TradeSimLoginValidator(Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        // Uses the same TradeProxy login check as TradeLoginValidator.
        return TradeProxy.getInstance().isLogin();
    }

    @Override
    public void doValidate() {
        // get(0) throws IndexOutOfBoundsException if no MN domain is configured.
        TradeDomain tradeDomain = TradeDomainConfig.getDomains(QHCompany.MN).get(0);
        // The server and domain are set before doLogin, so the login goes to this domain.
        TradeProxy.getInstance().setServer(tradeDomain.url, tradeDomain.port);
        TradeDataHelper.getInstance().setDomain(tradeDomain);

        // The context must be a FragmentActivity; any other context throws ClassCastException
        // here.
        loginHandler = new TradeLoginHandler((FragmentActivity) applyContext());
        loginHandler.setLoginHandleListener(new TradeLoginHandler.LoginHandleListener() {
            @Override
            public void onLoginSuccess() {
                handleSucess();
            }

            @Override
            public void onLoginError(String errorMsg) {
                handleFailure(errorMsg);
            }
        });

        SimAccountViewModel accountViewModel = ViewModelCreator.create(SimAccountViewModel.class);
        // getSelectedAccount must return an account here, or getAccountId throws.
        String accountName = accountViewModel.getSelectedAccount().getAccountId();
        String password = "111111";
        loginHandler.doLogin(accountName, password, tradeDomain, QHCompany.MN);
    }

    @Override
    public void doDestory() {
        // The null check lets doDestory run before doValidate or more than once.
        if (loginHandler != null) {
            loginHandler.destroy();
            loginHandler = null;
        }
    }

}
