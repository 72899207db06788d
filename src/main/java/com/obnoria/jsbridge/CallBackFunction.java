package com.obnoria.jsbridge;

/**
 * Answers one bridge call with a text (usually JSON).
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
