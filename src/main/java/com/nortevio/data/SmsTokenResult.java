package com.nortevio.data;

/**
 * Answer of the SMS code request: code 1 means sent, token goes with the code when logging in;
 * reason says why it failed.
 */
public class SmsTokenResult {
    private int code;
    private String reason;
    private String token;

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public String getToken() {
        return token;
    }
}
