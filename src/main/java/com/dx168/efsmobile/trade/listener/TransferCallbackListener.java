/*
 * Handles transfer-in and transfer-out replies. A parsed reply, a parse failure and a send failure
 * all end in onProcess, which re-queries funds. Nothing here is posted through UIHandler, so
 * onProcess runs on whichever thread calls the listener.
 */
package com.dx168.efsmobile.trade.listener;

import com.obnoria.socketConnection.listener.PacketListener;
import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeGsonHelper;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;

public class TransferCallbackListener implements PacketListener {
    @Override
    public boolean shouldProcess(Packet receiverPacket) {
        TradePacket packet = (TradePacket) receiverPacket;
        return packet.header.wCmd == Command.TRANSFER_IN_BACK.getId()
                || packet.header.wCmd == Command.TRANSFER_OUT_BACK.getId();
    }

    @Override
    public void processReceiverPacket(Packet receiverPacket, SocketConnection connection) {
        TradePacket packet = (TradePacket) receiverPacket;
        try {
            TradeResult tradeResult = TradeGsonHelper.getGson().fromJson(packet.jsonContent, TradeResult.class);
            onProcess(packet.header.wCmd, tradeResult);
        } catch (Exception e) {
            e.printStackTrace();
            // Passing null is harmless, because onProcess never reads the result.
            onProcess(packet.header.wCmd, null);
        }
    }

    @Override
    public void processSendFailPacket(Packet sendPacket, SocketConnection connection) {
        TradePacket packet = (TradePacket) sendPacket;
        onProcess(packet.header.wCmd, null);
    }

    /**
     * Ignores both arguments and always issues QUERY_FUND, whatever the command or outcome.
     */
    public void onProcess(int cmd, TradeResult tradeResult) {
        TradeDataHelper.getInstance().query(Command.QUERY_FUND);
    }
}
