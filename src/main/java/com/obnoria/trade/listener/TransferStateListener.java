/*
 * Receives replies for the transfer-in and transfer-out commands and passes each to onProcess with
 * its command id. A parse exception or a send failure yields a null result, so onProcess must
 * treat null as failure. Callbacks run on the delivering thread.
 */
package com.obnoria.trade.listener;

import com.obnoria.socketConnection.listener.PacketListener;
import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.TradeGsonHelper;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;

public abstract class TransferStateListener implements PacketListener {
    @Override
    public boolean shouldProcess(Packet packet) {
        TradePacket tradePacket = (TradePacket) packet;
        // Both transfer directions share one listener; the command id passed to onProcess tells
        // them apart.
        return tradePacket.header.wCmd == Command.TRANSFER_IN_BACK_DESPIRED.getId() || tradePacket.header.wCmd == Command.TRANSFER_OUT_BACK_DESPIRED.getId();
    }

    @Override
    public void processReceiverPacket(Packet packet, SocketConnection socketConnection) {
        TradePacket tradePacket = (TradePacket) packet;
        TradeResult result;
        try {
            result = TradeGsonHelper.getGson().fromJson(tradePacket.jsonContent, TradeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A null result marks a parse failure for this command.
            onProcess(tradePacket.header.wCmd, null);
            return;
        }
        onProcess(tradePacket.header.wCmd, result);
    }

    @Override
    public void processSendFailPacket(Packet packet, SocketConnection socketConnection) {
        // Send failures reuse the outgoing packet's command id with a null result.
        onProcess(((TradePacket) packet).header.wCmd, null);
    }

    public abstract void onProcess(int cmd, TradeResult result);
}
