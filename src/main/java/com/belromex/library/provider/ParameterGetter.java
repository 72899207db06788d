package com.belromex.library.provider;

/**
 * Build facts handed to RetrofitFactory.init by the application.
 */
public interface ParameterGetter {

    /**
     * A debuggable build gets BODY logging and the Stetho network interceptor.
     */
    boolean isDebuggable();
}
