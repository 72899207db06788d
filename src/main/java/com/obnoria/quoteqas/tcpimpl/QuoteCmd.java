package com.obnoria.quoteqas.tcpimpl;

/**
 * Commands of quote packets that are not plain requests (a request's command is 0).
 */
public enum QuoteCmd {
    HEARTBEAT(1);

    private final int value;

    QuoteCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
