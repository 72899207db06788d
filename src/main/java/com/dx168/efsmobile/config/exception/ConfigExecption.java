package com.dx168.efsmobile.config.exception;

import com.nortevio.data.quote.ErrorCode;

/**
 * Ends a config update chain: the code says why, the message says what.
 */
public class ConfigExecption extends Exception {

    public final ErrorCode code;

    public ConfigExecption(ErrorCode code, String message) {
        super(message);
        this.code = code;
    }
}
