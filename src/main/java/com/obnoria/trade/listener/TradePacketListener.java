/*
 * Treats every reply for one command as a standalone result, with no batching, timeout or state
 * kept between packets. Each packet is parsed to tClass and posted to onSuccess on the main
 * thread; any parse exception or a send failure posts onFailure instead. Because nothing
 * accumulates, the same listener can handle any number of replies independently.
 */
package com.obnoria.trade.listener;

import android.os.Handler;
import android.os.Looper;

import com.obnoria.socketConnection.listener.PacketListener;
import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.TradeGsonHelper;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;

/**
 * 每个回包按单个结果处理，如检验时间等等命令
 */

public abstract class TradePacketListener<T extends TradeResult> implements PacketListener {

    private Class<T> tClass;
    /**
     * 用于切换到主线程
     */
    private Handler mainHandler;
    protected Command interceptCommand;

    /**
     * Hidden so subclasses must supply a command and a result class.
     */
    private TradePacketListener() {
    }

    /**
     * @param interceptCommand 需要拦截的命令字
     */
    public TradePacketListener(Command interceptCommand, Class<T> clazz) {
        if (interceptCommand != null) {
            this.interceptCommand = interceptCommand;
        }
        this.tClass = clazz;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 命令字匹配上的才处理
     *
     * @param packet
     * @return
     */
    @Override
    public boolean shouldProcess(Packet packet) {
        TradePacket tradePacket = (TradePacket) packet;
        // Every packet whose header command id matches is accepted.
        return tradePacket.header.wCmd == interceptCommand.getId();
    }

    /**
     * 处理回包
     *
     * @param packet
     * @param socketConnection
     */
    @Override
    public void processReceiverPacket(final Packet packet, SocketConnection socketConnection) {
        try {
            TradePacket receivePacket = (TradePacket) packet;
            // Parsed on the delivering thread; the final result is captured by the posted lambda.
            final T result = TradeGsonHelper.getGson().fromJson(receivePacket.jsonContent, tClass);
            mainHandler.post(() -> onSuccess(result));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while casting or parsing becomes this fixed failure message.
            mainHandler.post(() -> onFailure("数据解析异常"));
        }
    }

    /**
     * 处理发送失败的结果，如断线幻生的.
     *
     * @param packet
     * @param socketConnection
     */
    @Override
    public void processSendFailPacket(Packet packet, SocketConnection socketConnection) {
        // A send failure is reported with an empty message.
        mainHandler.post(() -> onFailure(""));
    }

    /**
     * 此方法回调时，已在主线程
     *
     * @param data
     */
    protected abstract void onSuccess(T data);

    /**
     * 此方法回调时，已在主线程
     */
    protected abstract void onFailure(String errorMsg);
}
