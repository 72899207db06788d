/*
 * Handles replies to login, logout and CLOSE_BID commands in one listener. A login reply is parsed
 * as TradeLoginResult, the others as plain TradeResult, and the command id is passed along so
 * onProcess can tell them apart. Malformed JSON and send failures both end in onFailure. Callbacks
 * run on the thread that delivers the packet, since no handler is used.
 */
package com.obnoria.trade.listener;

import com.google.gson.JsonSyntaxException;
import com.obnoria.socketConnection.listener.PacketListener;
import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.TradeGsonHelper;
import com.obnoria.trade.model.result.TradeLoginResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;

public abstract class TradeLoginListener implements PacketListener {
    @Override
    public boolean shouldProcess(Packet packet) {
        TradePacket tradePacket= (TradePacket) packet;
        return tradePacket.header.wCmd== Command.TRADE_LOGIN.getId()||tradePacket.header.wCmd==Command.CLOSE_BID.getId()||tradePacket.header.wCmd==Command.TRADE_LOGOUT.getId();
    }

    @Override
    public final void processReceiverPacket(Packet packet, SocketConnection socketConnection) {
        try {
            TradePacket tradePacket= (TradePacket) packet;
            TradeResult result;
            if (tradePacket.header.wCmd==Command.TRADE_LOGIN.getId()){
                result=TradeGsonHelper.getGson().fromJson(tradePacket.jsonContent, TradeLoginResult.class);
            }else {
                result=TradeGsonHelper.getGson().fromJson(tradePacket.jsonContent, TradeResult.class);
            }
            onProcess(tradePacket.header.wCmd,result);
        }catch (JsonSyntaxException e){
            e.printStackTrace();
            onFailure();
        }
    }

    /**
     * Final, so every send failure reaches onFailure.
     */
    @Override
    public final void processSendFailPacket(Packet packet, SocketConnection socketConnection) {
        onFailure();
    }

    public abstract void onProcess(int cmd, TradeResult result);

    public abstract void onFailure();
}
