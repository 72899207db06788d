/*
 * Keeps one trade connection for the app. It wraps a TradeSocketConnection and a TradeHandler, and
 * configures them once in initProxy. It wires listeners that turn packets, connection events and
 * app foreground changes into login state. Received non-heartbeat packets go to the handler, and
 * login results update the authed flag and the reconnect state before being relayed through
 * UIHandler to the registered LoginStateListeners. When an authenticated connection closes, the
 * stored login packet is re-sent at once if the app is in the foreground; otherwise the re-login
 * waits until the app comes back. Failures end in onTradeDisconnect, which clears trade data,
 * shows the disconnect cause and finishes trade activities.
 */
package com.obnoria.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nortevio.base.widget.ColoredDialogBuilder;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.log.YinTechLog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.obnoria.socketConnection.listener.ConnectionListener;
import com.obnoria.socketConnection.listener.PacketListener;
import com.obnoria.socketConnection.network.Packet;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.listener.TradeLoginListener;
import com.obnoria.trade.model.enums.ErrorCode;
import com.obnoria.trade.model.enums.StatusCode;
import com.obnoria.trade.model.result.TradeLoginResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.network.TradePacket;
import com.obnoria.trade.network.TradePacketFactory;
import com.obnoria.trade.network.TradeSocketConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TradeProxy {
    private static final String TAG = TradeProxy.class.getSimpleName();

    /**
     * 15 * 1000 = 15000 ms, used as the per-packet send timeout in initProxy.
     */
    private static final int TIME_OUT = 15 * 1000;

    private Context context;
    private boolean isDebug;
    /**
     * Makes initProxy run its setup only once; release sets it back to false so the next initProxy
     * configures everything again.
     */
    private boolean isInit;

    /**
     * Both objects are created in the constructor, with the handler built around this same
     * connection, and neither field is ever replaced.
     */
    private TradeSocketConnection socketConnection;
    private TradeHandler tradeHandler;

    private PacketListener packetListener;
    private ConnectionListener connectionListener;
    private TradeLoginListener tradeLoginListener;
    /**
     * Kept in a field so release can remove the same instance that initListener registered.
     */
    private LifecycleCallBacks.AppStatusListener appStatusListener;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TradeProxy tradeProxy;
    private Dialog reloginDialog;
    private Dialog disconnectDialog;

    /**
     * Written from socket callbacks, from UI-thread posts and from the relogin dialog's close
     * click, hence volatile.
     */
    private volatile ReconnectStatus reconnectStatus;
    /**
     * RECONNECTING lasts from sendRelogin until a login result or cancel; WAIT_FOR_RECONNECT is
     * set when an authed connection closes while the app is in the background, and onBackToApp
     * then starts the re-login.
     */
    enum ReconnectStatus {
        NONE, //正常状态
        RECONNECTING, //重连中
        WAIT_FOR_RECONNECT, //等待重连
    }
    
    // 断开连接或再次登录时被顶原因
    private volatile String disconnectCause;

    // 登录状态变化通知
    protected final List<LoginStateListener> loginStateListeners = new CopyOnWriteArrayList<>();

    private TradeProxy() {
        socketConnection = new TradeSocketConnection();
        tradeHandler = new TradeHandler(socketConnection);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two racing threads from each building one.
     */
    public static TradeProxy getInstance() {
        if (tradeProxy == null) {
            synchronized (TradeProxy.class) {
                if (tradeProxy == null) {
                    tradeProxy = new TradeProxy();
                }
            }
        }
        return tradeProxy;
    }

    /**
     * 设置交易地址，ip:port
     */
    public void setServer(String host, int port) {
        YinTechLog.d(TAG, "---- setServer: " + host + ":" + port);
        socketConnection.setServer(host, port);
    }

    /**
     * Synchronized with the isInit check so concurrent callers cannot both run the setup.
     * Auto-auth and auto-reconnect are turned off, so re-login after a drop happens only through
     * the listeners installed by initListener. Each send times out after 15 s and is retried up to
     * 3 times.
     */
    public synchronized void initProxy(Context context, boolean isDebug) {
        if (!isInit) {
            TradeDataHelper.getInstance().init(context);
            this.context = context;
            this.isDebug = isDebug;
            reconnectStatus = ReconnectStatus.NONE;
            socketConnection.setConnectTimeout(5000);
            socketConnection.setIsAutoAuth(false);
            socketConnection.setIsAutoReconnect(false);
            socketConnection.setSendTimeout(TIME_OUT);
            socketConnection.setResendTimes(3);
            // Packets are built by TradePacketFactory, which is why the listeners below can cast
            // every received packet to TradePacket.
            socketConnection.setFactory(new TradePacketFactory(context));
            tradeHandler.startThread();
            initListener();
            isInit = true;
            YinTechLog.i(TAG, "--TradeProxy init");
        } else {
            YinTechLog.i(TAG, "--TradeProxy already init");
        }
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Each listener is created only while its field is null, so a later initProxy after release
     * reuses the same objects; the registration calls at the end run on every call.
     */
    private void initListener() {
        if (packetListener == null) {
            packetListener = new PacketListener() {
                @Override
                public boolean shouldProcess(Packet packet) {
                    // Heartbeat packets are dropped here, so the handler sees only business
                    // replies.
                    return !packet.isHeartBeatPacket();
                }

                @Override
                public void processReceiverPacket(Packet packet, SocketConnection connection) {
                    if (tradeHandler != null) {
                        tradeHandler.response((TradePacket) packet);
                    }
                }

                @Override
                public void processSendFailPacket(Packet packet, SocketConnection connection) {
                    if (tradeHandler != null) {
                        tradeHandler.responseSendFailed((TradePacket) packet);
                    }
                }

            };
        }

        if (tradeLoginListener == null) {
            tradeLoginListener = new TradeLoginListener() {
                @Override
                public void onProcess(int cmd, final TradeResult result) {
                    // Any login result, success or not, closes the "reconnecting" dialog first.
                    dismissReloginDialog();

                    // 检查交易日是否已切换
                    if (TradeDataHelper.getInstance().getCompany() != QHCompany.MN
                            && reconnectStatus == ReconnectStatus.RECONNECTING
                            && result instanceof TradeLoginResult) {
                        // This check runs only during a re-login, for any company other than MN.
                        // If both the returned TradingDay and the stored trade date are non-empty
                        // and they differ, the re-login is abandoned. The state is reset and a
                        // cause is set before logout, so onTradeDisconnect shows that cause in its
                        // dialog. If either value is empty, the check is skipped and login
                        // proceeds normally.
                        TradeLoginResult tempResult = (TradeLoginResult) result;
                        if (!TextUtils.isEmpty(tempResult.TradingDay)
                                && !TextUtils.isEmpty(TradeDataHelper.getInstance().getTradeDate())
                                && !TextUtils.equals(tempResult.TradingDay, TradeDataHelper.getInstance().getTradeDate())) {
                            reconnectStatus = ReconnectStatus.NONE;
                            disconnectCause = "交易日已切换，请重新登录交易";
                            logout(); // 不用重连，直接退出
                            return;
                        }
                    }

                    // Success needs both a TradeLoginResult and the SUCCESS code; any other
                    // result, including a non-login result with a success code, goes to onError.
                    // The authed flag is set on the calling thread before the UI post, so isLogin
                    // turns true right away.
                    if ((result instanceof TradeLoginResult) && (result.errorCode == StatusCode.SUCCESS.getId())) {
                        socketConnection.setAuthed(true);
                        reconnectStatus = ReconnectStatus.NONE;
                        // 登录成功
                        UIHandler.get().post(() -> {
                            if(disconnectDialog != null && disconnectDialog.isShowing()){
                                try {
                                    disconnectDialog.dismiss();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            for (LoginStateListener listener : loginStateListeners) {
                                listener.onSuccess((TradeLoginResult) result);
                            }

                            // Listeners are notified before TradeDataHelper.onLoginSuccess runs.
                            onLoginSuccess();
                        });
                    } else {
                        // 登录失败
                        UIHandler.get().post(() -> {
                            for (LoginStateListener listener : loginStateListeners) {
                                listener.onError(result);
                            }
                        });
                    }

                    // Decides whether the session stays authed. SUCCESS, ALREADY_LOGIN and
                    // NEED_RESET_PWD change nothing. IDLE_DISCONNECT records the server message
                    // but leaves the flag. Every other code clears the flag. A cause is recorded
                    // only when the connection was authed, so a failed first login (authed false)
                    // leaves disconnectCause untouched.
                    UIHandler.get().post(() -> {
                        switch (StatusCode.fromId(result.errorCode)) {
                            case SUCCESS:
                            case ALREADY_LOGIN:
                            case NEED_RESET_PWD:
                                break;
                            case IDLE_DISCONNECT:
                                if (socketConnection.isAuthed()) {
                                    // 未操作，主动退出交易
                                    disconnectCause = result.errorMsg;
                                }
                                break;
                            case PARSE_ERROR:
                            default:
                                if (socketConnection.isAuthed()) {
                                    disconnectCause = result.errorMsg;
                                }
                                socketConnection.setAuthed(false);
                                break;
                        }
                    });
                }

                @Override
                public void onFailure() {
                    // A reply that could not be handled is reported as a synthetic PARSE_ERROR
                    // result; unlike onProcess, it leaves the authed flag and the reconnect state
                    // alone.
                    final TradeResult result = new TradeResult();
                    result.errorCode = StatusCode.PARSE_ERROR.getId();
                    result.errorMsg = "数据异常，请稍后再试";
                    UIHandler.get().post(() -> {
                        for (LoginStateListener listener : loginStateListeners) {
                            listener.onError(result);
                        }
                    });
                }
            };
        }

        if (connectionListener == null) {
            connectionListener = new ConnectionListener() {
                @Override
                public void connectionClosed() {
                    YinTechLog.d(TAG, "=====> connectionClosed authed = " + socketConnection.isAuthed()
                            + ", isForeground = " + AppUtil.isAppOnForeground());
                    // Acts only when the session was authed; logout clears that flag first, so a
                    // deliberate close never starts a re-login. In the background, only the state
                    // is recorded, and onBackToApp sends the login later.
                    if (socketConnection.isAuthed()) { //断开后已登录
                        if (AppUtil.isAppOnForeground()) {
                            sendRelogin();
                        } else {
                            reconnectStatus = ReconnectStatus.WAIT_FOR_RECONNECT;
                        }
                    }
                }

                @Override
                public void connectionError(Exception e) {
                    YinTechLog.d(TAG, "=====> connectionError authed = " + socketConnection.isAuthed()
                            + ", reconnectStatus = " + reconnectStatus + ", disconnectCause = " + disconnectCause);
                    // While waiting in the background, the failure text simply replaces the cause.
                    // During a re-login it is used only when no cause exists yet (for example,
                    // none came from a login reply). In both cases the error is only recorded. In
                    // the NONE state, the session is torn down at once through onTradeDisconnect.
                    if (reconnectStatus == ReconnectStatus.WAIT_FOR_RECONNECT) {
                        disconnectCause = "连接交易服务器失败，请稍后再试";
                    } else if (reconnectStatus == ReconnectStatus.RECONNECTING
                            && TextUtils.isEmpty(disconnectCause)) {
                        disconnectCause = "连接交易服务器失败，请稍后再试";
                    } else {
                        dismissReloginDialog();
                        socketConnection.setAuthed(false);
                        // 断开连接，重连登录时错误，直接退出
                        reconnectStatus = ReconnectStatus.NONE;
                        onTradeDisconnect();
                    }
                }

                @Override
                public void reconnectingIn(int seconds) {
                    YinTechLog.d(TAG, "=====> reconnectingIn");
                }

                @Override
                public void connected(SocketConnection connection) {
                    YinTechLog.d(TAG, "=====> connected");
                    // A fresh socket is not logged in until a successful login reply arrives, so
                    // the flag and the previous cause are reset here.
                    disconnectCause = "";
                    socketConnection.setAuthed(false);
                }
            };
        }

        if (appStatusListener == null) {
            appStatusListener = new LifecycleCallBacks.AppStatusListener() {
                @Override
                public void onBackToApp(Activity paramActivity) {
                    YinTechLog.d(TAG, "=====> onBackToApp reconnectStatus = " + reconnectStatus);
                    // Only a re-login that was deferred while the app was in the background is
                    // resumed on return.
                    if (reconnectStatus == ReconnectStatus.WAIT_FOR_RECONNECT) {
                        sendRelogin();
                    }
                }

                @Override
                public void onLeaveApp(Activity paramActivity) {
                }
            };
        }

        // Because these calls run on every initListener call, listeners are registered again each
        // time initProxy runs after release.
        LifecycleCallBacks.getInstance().addAppStatusListener(appStatusListener);
        addConnectionListener(connectionListener);
        addPacketListener(tradeLoginListener);
        addPacketListener(packetListener);
    }

    /**
     * RECONNECTING is set before sending so that connectionError and onProcess treat the outcome
     * as a re-login. The packet uses the login parameters kept by TradeDataHelper. No callback is
     * passed, so the reply is handled only by the login listener's onProcess.
     */
    private void sendRelogin() {
        YinTechLog.d(TAG, "--- onRelogin");
        reconnectStatus = ReconnectStatus.RECONNECTING;
        showReloginDialog();
        TradePacket request = TradeApi.buildPacket(Command.TRADE_LOGIN, TradeDataHelper.getInstance().getLoginParam());
        sendRequest(request, null);
    }

    /**
     * Runs on the UI handler. Without a top activity, there is nowhere to show the dialog, so the
     * proxy logs out instead. The dialog cannot be cancelled, so it closes only through the close
     * icon or dismissReloginDialog. The close icon clears both the state and the cause, so
     * logout's onTradeDisconnect takes the empty-cause path: trade activities are finished and no
     * disconnect dialog appears.
     */
    private void showReloginDialog() {
        UIHandler.get().post(() -> {
            final Activity activity = LifecycleCallBacks.getTopActivity();
            if (activity == null) {
                logout();
                return;
            }

            View view = LayoutInflater.from(activity).inflate(R.layout.trade_dialog_relogin, null);
            view.findViewById(R.id.iv_close).setOnClickListener(view1 -> {
                reconnectStatus = ReconnectStatus.NONE;
                disconnectCause = "";
                logout();
                if(reloginDialog != null){
                    reloginDialog.dismiss();
                }
            });

            reloginDialog = new AlertDialog.Builder(activity)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            Window window = reloginDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The show call and the 140 dp centred width are wrapped so that a failure while
            // showing is only printed instead of crashing the post.
            try{
                reloginDialog.show();
                YinTechLog.d(TAG, "*** showReloginDialog");
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = DensityUtil.dp2px(140);
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    private void dismissReloginDialog() {
        // Queued on UI handler with zero delay, so reloginDialog is only touched from the thread
        // that creates it.
        UIHandler.get().postDelayed(() -> {
            if (reloginDialog != null && reloginDialog.isShowing()) {
                try {
                    reloginDialog.dismiss();
                    YinTechLog.d(TAG, "*** dismissReloginDialog");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    private void onLoginSuccess() {
        YinTechLog.d(TAG, "--- onLoginSuccess");
        TradeDataHelper.getInstance().onLoginSuccess();
    }
    
    /**
     * The cause selects the outcome. When it is empty (user logout or a cancelled re-login), trade
     * activities are finished directly. When it is non-empty and an activity exists, a dialog
     * shows the cause, and its only button finishes them; with no activity, nothing is shown or
     * finished. Listeners get the cause either way, and it is then cleared so the next disconnect
     * starts empty.
     */
    private void onTradeDisconnect() {
        YinTechLog.d(TAG, "--- onTradeDisconnect: " + disconnectCause);
        UIHandler.get().post(() -> {
            TradeDataHelper.getInstance().onTradeLogout();
            Activity activity = LifecycleCallBacks.getTopActivity();
            if(TextUtils.isEmpty(disconnectCause)){
                // 这种情况是在点击退出交易按钮后发生，走这里是保证退出的时候可以清理干净交易相关界面并退出交易界面
                popTradeActivities();
            }else if (activity != null) {
                // 这种情况是在断网等原因引起链接断开，需要根据断开原因提示
                disconnectDialog = new ColoredDialogBuilder(activity)
                        .setTitle("交易链接断开")
                        .setMessage(disconnectCause)
                        .setPositiveButton("退出", (dialog, which) -> popTradeActivities())
                        .setCancelable(false)
                        .show();
            }
            for (LoginStateListener listener : loginStateListeners) {
                listener.onDisconnect(disconnectCause);
            }

            disconnectCause = "";
        });
    }
    
    private void popTradeActivities() {
        // Trade activities are collected first and finished afterwards, so the activity stack is
        // not iterated while finish() runs.
        List<TradeBaseAcvtivity> allTradeBaseAcvtivities = new ArrayList<>();
        for (Activity activity : LifecycleCallBacks.getActivityStack()) {
            if (activity instanceof TradeBaseAcvtivity) {
                allTradeBaseAcvtivities.add((TradeBaseAcvtivity) activity);
            }
        }
        for (TradeBaseAcvtivity tradeBaseAcvtivity : allTradeBaseAcvtivities) {
            tradeBaseAcvtivity.finish();
        }
    }

    /**
     * 连接交易服务器
     *
     * @param isAutoAuth 是否连接服务器成功后自动登录
     */
    public void connect(boolean isAutoAuth){
        // The connect runs on a new thread and its result is not returned; callers learn the
        // outcome only through connection listeners.
        if(socketConnection == null){
            YinTechLog.i(TAG, "socketConnection is null");
            return;
        }

        new Thread(() -> socketConnection.connect(isAutoAuth)).start();

    }

    /**
     * 断开服务器，并退出交易
     */
    public void logout() {
        socketConnection.setAuthed(false);//isAuthed一定要提前修改为false，避免线程不同步导致connectionClosed错误触发重连！！！
        // Returns at once; the socket disconnect and the handler-thread kill run on a separate
        // thread, while onTradeDisconnect below is queued on the UI handler.
        disconnect();
        onTradeDisconnect();
        SensorsAnalyticsData.removeSupperProperties(context, "trade_account");
    }

    /**
     * 断开服务器，不退出交易
     */
    public void disconnect(){
        if(socketConnection != null) {
            new Thread(() -> {
                socketConnection.disconnect();
                // The handler thread is started again only by initProxy after release.
                tradeHandler.killThread();
            }).start();
        }
    }

    public boolean isLogin() {
        // Logged in means a live socket and a successful login reply since the last connect.
        return isConnected() && socketConnection.isAuthed();
    }

    public boolean isConnected() {
        return socketConnection != null && socketConnection.isConnected();
    }

    /**
     * 资源释放
     */
    public void release() {
        // Every failure during teardown is only printed, and isInit is still reset, so a later
        // initProxy always reinitialises.
        YinTechLog.i(TAG, "--trade proxy release");
        try {
            LifecycleCallBacks.getInstance().removeAppStatusListener(appStatusListener);
            socketConnection.release();
            tradeHandler.killThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInit = false;
    }

    /**
     * When connected, the packet goes straight to the handler. When not connected, only a login
     * packet triggers a blocking connect(true) on a new thread, followed by the send; any other
     * command fails at once with SOCKET_CLOSED. With a null callback, such a failure goes
     * unreported. The packet id is attached to a TradeCallback on every path, after the send or
     * connect thread has started.
     */
    void sendRequest(TradePacket packet, CallBack callBack) {
        if (isConnected()) {
            tradeHandler.sendPacket(packet, callBack);
        } else {
            if (packet.header.wCmd == Command.TRADE_LOGIN.getId()) {
                new Thread(() -> {
                    boolean result = socketConnection.connect(true);
                    if (result) {
                        tradeHandler.sendPacket(packet, callBack);
                    } else if (callBack != null) {
                        callBack.error(ErrorCode.SOCKET_CLOSED, "请求失败");

                    }
                }).start();
            } else if (callBack != null) {
                callBack.error(ErrorCode.SOCKET_CLOSED, "请求失败");
            }
        }

        if (callBack instanceof TradeCallback) {
            ((TradeCallback) callBack).setPacketId(packet.getPacketId());
        }
    }

    void post(Runnable runnable) {
        // Runs the task immediately on the caller's thread, with no queueing.
        runnable.run();
    }

    void removeCallBack(String requestKey) {
        if (tradeHandler != null) {
            tradeHandler.removeCallBack(requestKey);
        }
    }

    public void addPacketListener(PacketListener listener) {
        socketConnection.addPacketListener(listener);
    }

    public void removePacketListener(PacketListener listener) {
        socketConnection.removePacketListener(listener);
    }

    public void addConnectionListener(ConnectionListener listener) {
        socketConnection.addConnectionListener(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        socketConnection.removeConnectionListener(listener);
    }

    /**
     * Duplicates are ignored. The list is copy-on-write and each notification loop reads a
     * snapshot, so a listener may remove itself during a callback.
     */
    public void addLoginStateListener(LoginStateListener listener) {
        if (loginStateListeners.contains(listener)) return;
        loginStateListeners.add(listener);
    }

    public void addLoginStateListenerAtFirst(LoginStateListener listener) {
        if (loginStateListeners.contains(listener)) return;
        // Index 0 puts this listener ahead of all existing ones in every notification loop.
        loginStateListeners.add(0, listener);
    }

    public void removeLoginStateListener(LoginStateListener listener) {
        loginStateListeners.remove(listener);
    }

    /**
     * Callbacks are posted through UIHandler. onSuccess comes after the authed flag is set.
     * onDisconnect receives an empty cause after a user logout or a cancelled re-login.
     */
    public interface LoginStateListener {
        public void onSuccess(TradeLoginResult tradeLoginResult);

        public void onDisconnect(String cause);

        public void onError(TradeResult result);
    }

}
