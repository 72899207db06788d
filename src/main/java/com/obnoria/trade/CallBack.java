/*
 * Turns a raw trade packet into a typed result and hands it to subclass handlers. onCallBack is
 * the entry point: parsePacket picks a result class from the packet's command id and parses the
 * JSON with the shared Gson. A null or failed parse is reported through error, and anything else
 * through success. Both post their work through the TradeProxy singleton instead of calling
 * onSuccess or onError directly.
 */
package com.obnoria.trade;

import android.text.TextUtils;
import android.util.Log;

import com.obnoria.trade.model.enums.ErrorCode;
import com.obnoria.trade.model.result.BillResult;
import com.obnoria.trade.model.result.FundResult;
import com.obnoria.trade.model.result.OrderResult;
import com.obnoria.trade.model.result.TradeLoginResult;
import com.obnoria.trade.model.result.TradeParamResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;

public abstract class CallBack<T extends TradeResult> {
    private final static String TAG = "CallBack";
    /**
     * Returns null for empty content, for the literal "{}" and for the heartbeat command, so those
     * packets end on the error path in onCallBack. Login, bill list, order list, fund and
     * trade-param commands map to their own result classes, and any other command id parses as the
     * base TradeResult.
     */
    private TradeResult parsePacket(TradePacket tradePacket) {
        int wCmd = tradePacket.header.wCmd;
        if (TextUtils.isEmpty(tradePacket.jsonContent)||"{}".equals(tradePacket.jsonContent)||wCmd== Command.HEART_HEAT.getId())
            return null;
        Log.d(TAG, "parsePacket: "+Command.fromId(tradePacket.header.wCmd));
        if (wCmd ==Command.TRADE_LOGIN.getId()) {
            return TradeGsonHelper.getGson().fromJson(tradePacket.jsonContent, TradeLoginResult.class);
        } else if (wCmd ==Command.QUERY_BILL_LIST.getId()) {
            return TradeGsonHelper.getGson().fromJson(tradePacket.jsonContent, BillResult.class);
        } else if (wCmd ==Command.QUERY_ORDER_LIST.getId()) {
            return TradeGsonHelper.getGson().fromJson(tradePacket.jsonContent, OrderResult.class);
        } else if (wCmd ==Command.QUERY_FUND.getId()) {
            return TradeGsonHelper.getGson().fromJson(tradePacket.jsonContent, FundResult.class);
        } else if (wCmd == Command.QUERY_TRADE_PARAM.getId()) {
            return TradeGsonHelper.getGson().fromJson(tradePacket.jsonContent, TradeParamResult.class);
        }
        return TradeGsonHelper.getGson().fromJson(tradePacket.jsonContent, TradeResult.class);
    }

    public final void onCallBack(TradePacket tradePacket) {
        TradeResult tradeResult =null;
        // Parse exceptions are only printed, which leaves tradeResult null so that the check below
        // turns them into an error callback.
        try {
            tradeResult = parsePacket(tradePacket);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (tradeResult==null){
            Log.e(TAG, "~~~~~~~数据报解析错误，请检查解析命令配置");
            error(ErrorCode.OTHER, "请求失败：数据报解析错误");
            return;
        }
        // This cast is unchecked, so the subclass's T must match the class that parsePacket chose
        // for this command.
        success((T) tradeResult);
    }

    public abstract void onSuccess(T tradeResult);

    public abstract void onError(ErrorCode code, String message);
    final void success(final T tradeResult){
        TradeProxy.getInstance().post(new Runnable() {
            public void run() {
                onSuccess(tradeResult);
            }
        });

    }
    final void error(final ErrorCode code,final String message){
        TradeProxy.getInstance().post(new Runnable() {
            public void run() {
                onError(code,message);
            }
        });
    }
}
