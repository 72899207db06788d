package com.obnoria.jsbridge;

/**
 * A named native action that pages call through the bridge with their data.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
