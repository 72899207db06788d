/*
 * Base class for every trade response: error code, message and last-record marker, serialized
 * through a shared Gson helper.
 */
package com.obnoria.trade.model.result;

import com.nortevio.data.Jsonable;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.obnoria.trade.TradeGsonHelper;
import com.obnoria.trade.model.enums.StatusCode;

public class TradeResult implements Jsonable {

    /**
     * 错误返回（-1001）
     */
    public int errorCode = -1001;
    public String errorMsg = ""; //错误提示信息
    public int IsLast = -1; //是否是最后一条信息（0:否，1:是）

    public boolean isLast() {
        return IsLast == 1;
    }

    /**
     * EMPTY (-6) counts as success, so a query that returns nothing still passes. The default of
     * -1001 fails until a parsed response overwrites errorCode.
     */
    public boolean isSuccess() {
        return errorCode == StatusCode.SUCCESS.getId() || errorCode == StatusCode.EMPTY.getId();
    }

    public boolean isEmpty() {
        return errorCode == StatusCode.EMPTY.getId();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toJson() {
        Gson gson = TradeGsonHelper.getGson();
        return NBSGsonInstrumentation.toJson(gson,this);
    }
}
