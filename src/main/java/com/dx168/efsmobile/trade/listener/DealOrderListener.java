/*
 * Turns deal reports (DEAL_ORDER_BACK) into a snackbar notice. The packet's JSON is parsed into
 * DealOrderCallbackInfo and onProcess is posted through UIHandler. onProcess refreshes vital data
 * and shows the instrument, trade side, price and volume. Parse and send failures go to onFailure,
 * which has an empty body, so they produce neither a notice nor a refresh.
 */
package com.dx168.efsmobile.trade.listener;

import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.SnackbarUtil;
import com.nortevio.tools.UIHandler;
import com.obnoria.socketConnection.listener.PacketListener;
import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeGsonHelper;
import com.obnoria.trade.model.result.DealOrderCallbackInfo;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;

/**
 * 关于成交回报的处理
 */

public class DealOrderListener implements PacketListener {
    @Override
    public boolean shouldProcess(Packet receiverPacket) {
        return ((TradePacket) receiverPacket).header.wCmd == Command.DEAL_ORDER_BACK.getId();
    }

    @Override
    public void processReceiverPacket(Packet receiverPacket, SocketConnection connection) {
        try {
            final TradePacket tradePacket = (TradePacket) receiverPacket;
            final DealOrderCallbackInfo info = TradeGsonHelper.getGson().fromJson(tradePacket.jsonContent, DealOrderCallbackInfo.class);
            // A cast or Gson exception posts onFailure instead of onProcess.
            UIHandler.get().post(() -> onProcess(tradePacket.header.wCmd, info));
        } catch (Exception e) {
            e.printStackTrace();
            UIHandler.get().post(() -> onFailure());
        }
    }


    @Override
    public void processSendFailPacket(Packet sendPacket, SocketConnection connection) {
        onFailure();
    }


    public void onProcess(int cmd, DealOrderCallbackInfo info) {
        //当InstrumentID不为空时,有快捷回显通知
        if (!TextUtils.isEmpty(info.InstrumentID)) {
            // Called before the instrument lookup, so the refresh happens even when no local row
            // matches.
            TradeDataHelper.getInstance().queryVitalDatas();
            InstCodeSQ instCode = new Select().from(InstCodeSQ.class)
                    .where("stockId = ?", info.InstrumentID)
                    .executeSingle();
            // Without a local InstCodeSQ row there is no name or decimalNum, so no notice is
            // shown.
            if (instCode == null) {
                return;
            }
            // Unlike order replies, any OffsetFlag other than "0" counts as closing; for example,
            // Direction "1" with OffsetFlag "2" gives 平多仓. A Direction other than "0" or "1"
            // leaves the label empty.
            String tradeTypeStr = "";
            if ("0".equals(info.Direction)) {
                if ("0".equals(info.OffsetFlag)) {
                    tradeTypeStr = "买开仓";
                } else {
                    tradeTypeStr = "平空仓";
                }
            } else if ("1".equals(info.Direction)) {
                if ("0".equals(info.OffsetFlag)) {
                    tradeTypeStr = "卖开仓";
                } else {
                    tradeTypeStr = "平多仓";
                }
            }
            SnackbarUtil.getInstance().showSuccess("成交回报，"
                    + instCode.InstNm
                    + "，"
                    + tradeTypeStr
                    + "，价格"
                    + BigDecimalUtil.format(info.Price, instCode.decimalNum)
                    + "，数量"
                    + info.Volume
                    + "手");
        }
    }

    public void onFailure() {
    }
}
