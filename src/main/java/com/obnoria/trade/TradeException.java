/*
 * Checked error carrying an ErrorCode; it extends Throwable directly, so catch (Exception) misses
 * it.
 */
package com.obnoria.trade;

import com.obnoria.trade.model.enums.ErrorCode;

public class TradeException extends Throwable {
    public ErrorCode errorCode;
    public String msg = "";

    public TradeException(ErrorCode errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
