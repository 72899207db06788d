/*
 * Builds trade verify interceptors: each adds a LoginValidator first, then a trade-side validator.
 * create adds TradeLoginValidator, which opens the login screen; createSim adds
 * TradeSimLoginValidator, which logs into the simulated account directly.
 */
package com.dx168.efsmobile.trade.verify;

import android.content.Context;

import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.utils.validator.LoginValidator;

public class TradeVerifyInterceptor extends VerifyInterceptor {

    /**
     * Private, so instances come only from the two factory methods.
     */
    private TradeVerifyInterceptor() {
    }

    public static VerifyInterceptor create(Context context) {
        return new TradeVerifyInterceptor()
                .addValidator(new LoginValidator())
                .addValidator(new TradeLoginValidator(context));
    }

    public static VerifyInterceptor createSim(Context context) {
        return new TradeVerifyInterceptor()
                .addValidator(new LoginValidator())
                .addValidator(new TradeSimLoginValidator(context));
    }

}
