/*
 * Three kinds of request failure: timeout, closed socket, or anything else.
 */
package com.obnoria.trade.model.enums;

public enum ErrorCode {

    TIME_OUT, SOCKET_CLOSED, OTHER
}
