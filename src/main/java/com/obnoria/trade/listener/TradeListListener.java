/*
 * Collects a run of result packets for one command into a list and delivers the whole list once on
 * the main thread. Each accepted packet restarts a 15-second timer, is parsed into tClass and
 * appended. The batch ends when a result reports isLast, when an empty or failed result arrives,
 * or when the timer fires with no newer packet. Every ending posts a callback to mainHandler and
 * calls reset, which clears the list and cancels the timer so the listener can take the next
 * batch. doOnSuccess may reshape the list under the lock before onSuccess receives a copy.
 */
package com.obnoria.trade.listener;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obnoria.socketConnection.listener.PacketListener;
import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.TradeGsonHelper;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 一直监听, 重复接受多个结果包，如持仓列表，委托列表等
 */

public abstract class TradeListListener<T extends TradeResult> implements PacketListener {

    private static final String TAG = TradeListListener.class.getSimpleName();
    /**
     * Milliseconds of silence after the latest packet before the batch is closed.
     */
    private static final int TIME_OUT = 15 * 1000;

    /**
     * 定时器
     */
    private Timer timer;
    /**
     * 数据列表
     */
    private ArrayList<T> datas;
    /**
     * 需要拦截的命令字
     */
    protected Command interceptCommand;

    private Class<T> tClass;
    /**
     * 用于切换到主线程
     */
    private Handler mainHandler;

    /**
     * Hidden so subclasses must supply a command and a result class.
     */
    private TradeListListener() {
    }

    /**
     * @param interceptCommand 需要拦截的命令字
     */
    public TradeListListener(Command interceptCommand, Class<T> clazz) {
        if (interceptCommand != null) {
            this.interceptCommand = interceptCommand;
        }
        this.tClass = clazz;
        mainHandler = new Handler(Looper.getMainLooper());
        datas = new ArrayList<>();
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
        // Only the header's command id is compared, so every packet carrying that id joins the
        // current batch.
        return tradePacket.header.wCmd == interceptCommand.getId();
    }

    /**
     * 处理回包
     *
     * @param packet
     * @param socketConnection
     */
    @Override
    public synchronized void processReceiverPacket(final Packet packet, SocketConnection socketConnection) {
        // handleSuccess stores whatever doOnSuccess returns, which may be null, so the list is
        // rebuilt here.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        Log.d(TAG, "initTimer: " + this.interceptCommand + "_" + packet.getPacketId());
        // 重置定时器 仿列表接口超时
        if (timer != null) {
            timer.cancel();
        }
        // The local reference lets the scheduled task tell whether a later packet or reset has
        // replaced it.
        final Timer current = new Timer();
        timer = current;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (TradeListListener.this) {
                    // Timer.cancel does not stop a task already running, so a superseded task must
                    // check this and bail out.
                    if (timer != current) {
                        return;
                    }
                    Log.w(TAG, "-------TIME_OUT: " + TradeListListener.this.interceptCommand + "_" + packet.getPacketId());
                    // On timeout, partial data counts as success: two packets without an isLast
                    // flag still reach onSuccess with two items.
                    if (datas == null || datas.isEmpty()) {
                        handleFailure("请求超时");
                    } else {
                        handleSuccess();
                    }
                }
            }
        }, TIME_OUT);

        T result;
        try {
            TradePacket receivePacket = (TradePacket) packet;
            result = TradeGsonHelper.getGson().fromJson(receivePacket.jsonContent, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error ends the batch only if nothing has been collected; otherwise this
            // packet is dropped and the restarted timer keeps running.
            if (datas == null || datas.isEmpty()) {
                handleFailure("数据解析异常");
            }
            return;
        }
        // A null result is ignored, but the timer restarted above still runs.
        if (result == null) {
            return;
        } else if (result.isEmpty()) {
            handleEmpty();
            return;
        } else if (!result.isSuccess()) {
            handleFailure(result.errorMsg);
            return;
        }
        datas.add(result);
        if (result.isLast()) {
            Log.e(TAG, "processReceiverPacket holding is last>>> ");
            handleSuccess();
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
        // A send failure ends the batch with an empty error message.
        handleFailure("");
    }

    /**
     * Nulling the timer makes any pending task fail its identity check.
     */
    private synchronized void reset() {
        if (datas != null) {
            datas.clear();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private synchronized void handleSuccess() {
        if (datas != null) {
            // doOnSuccess runs under this object's lock on the thread that ended the batch, before
            // anything is posted.
            datas = doOnSuccess(datas);
        }

        // A null result from doOnSuccess becomes a failure, an emptied list becomes onEmpty.
        if (datas == null) {
            handleFailure("");
        } else if (datas.isEmpty()) {
            handleEmpty();
        } else {
            // 原列表随后会被清空，因此先拷贝一份再交给主线程处理
            ArrayList<T> deep = new ArrayList<>(datas);
            mainHandler.post(() -> onSuccess(deep));
            reset();
        }
    }

    private synchronized void handleEmpty() {
        mainHandler.post(() -> onEmpty());
        reset();
    }

    private synchronized void handleFailure(String errorMsg) {
        mainHandler.post(() -> onFailure(errorMsg));
        reset();
    }

    /**
     * 子类可以重写此方法，自定义一些行为
     * 需要在主线程处理的请重写 {@link #onSuccess(ArrayList)}
     *
     * @param datas 未排序数据
     * @return
     */
    protected ArrayList<T> doOnSuccess(ArrayList<T> datas) {
        return datas;
    }

    /**
     * 此方法回调时，已在主线程
     *
     * @param datas
     */
    protected abstract void onSuccess(ArrayList<T> datas);

    /**
     * 此方法回调时，已在主线程
     */
    protected abstract void onEmpty();

    /**
     * 此方法回调时，已在主线程
     *
     * @param errorMsg
     */
    protected abstract void onFailure(String errorMsg);
}
