/*
 * Connects the app to the chat SDK through one shared instance. init must run first: it stores the
 * application context and notification manager, starts the SDK, and registers an activity
 * lifecycle callback and a connection listener. queryCsrConfig fetches the user's chat credentials
 * and the adviser's details, saves them and logs in. A successful login starts watching for
 * messages, and any message from the adviser becomes a top snackbar while the app is in the
 * foreground, or a system notification otherwise. Inside ChatActivity a quote view is injected,
 * with a popup for picking a contract whose position is kept in contractsIndex across screens.
 */
package com.dx168.efsmobile.chat;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.widget.BaseMessageDialog;
import com.nortevio.data.AppMessage;
import com.nortevio.data.Csr;
import com.nortevio.data.GoldQuoteBean;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.hxchat.chat.ChatHelper;
import com.nortevio.hxchat.chat.listener.ILoginCallBack;
import com.nortevio.hxchat.tools.Utils;
import com.nortevio.hxchat.ui.ChatActivity;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SnackbarUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UiUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.nortevio.tools.widget.snackbar.TopSnackbar;
import com.nortevio.ytxaegis.chat.listener.AppMessageListener;
import com.nortevio.ytxaegis.chat.listener.IChatConnectionListener;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.application.SplashActiveActivity;
import com.dx168.efsmobile.application.SplashActivity;
import com.dx168.efsmobile.notification.NotificationDialogActivity;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.CsrValidator;
import com.dx168.efsmobile.utils.validator.HxLoginValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatProxy {
    private static final String TAG = ChatProxy.class.getSimpleName();
    /**
     * Every chat notification is posted under this one id, so a new message replaces the previous
     * notification and logout can cancel it with a single call.
     */
    private static int NOTI_ID = 170;

    /**
     * Created lazily by getInstance on its first call.
     */
    private static ChatProxy instance;

    /**
     * The application context set in init, used to build the notification's intent and
     * PendingIntent when no activity is involved.
     */
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Built once by watchMessageUpdate and reused, so the same object is registered and later
     * passed to unRegisterListener.
     */
    private AppMessageListener chatMessageListener;
    /**
     * Built on the first injection of the quote view and never set back to null, so later chat
     * screens reuse it even when it is empty.
     */
    private List<GoldQuoteBean> contractsInChat;
    /**
     * Position of the selected contract. It survives between chat screens and is reset to 0 when
     * it falls outside the list.
     */
    private int contractsIndex;

    /**
     * A set, so a callback added twice is called only once per result. Copy-on-write iteration
     * lets handleCsrResult walk a snapshot while callbacks are removed.
     */
    private volatile CopyOnWriteArraySet<Action1<Boolean>> callbacks = new CopyOnWriteArraySet<>();
    /**
     * The config request in flight. While it is still subscribed, further queryCsrConfig calls
     * only add their callback and do not start another request.
     */
    private Subscription csrSub;

    /**
     * Guards watchMessageUpdate, so repeated activity starts do not register the listener again.
     */
    private boolean isWatching = false;

    public static ChatProxy getInstance() {
        if (instance == null) {
            instance = new ChatProxy();
        }
        return instance;
    }

    private ChatProxy() {
    }

    /**
     * Must be called before login, logout or message handling, because notificationManager and
     * context are null until it runs.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ChatHelper.INSTANCE.initHx(context.getApplicationContext(), DxApplication.isDebug(), "汇智盈期", "3.7.3", String.valueOf(Server.VARIANT.serverId));
        // From here on, every started activity can trigger message watching and quote-view
        // handling through lifecycleCallBack.
        DxApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallBack);
        ChatHelper.INSTANCE.register(connectionListener);
    }


    public boolean isLoggedIn() {
        return ChatHelper.INSTANCE.isLoggedIn();
    }

    /**
     * Uses the chat id and password that queryCsrConfig saved. If either is empty, the SDK is not
     * called and the callback gets onError(0, ""). On success, watching starts before the caller
     * is told.
     */
    public void login(ILoginCallBack callBack) {
        String hxId = UserHelper.getInstance().getUserInfo().getHxid();
        String hxPwd = UserHelper.getInstance().getUserInfo().getHxidPwd();
        if (!TextUtils.isEmpty(hxId) && !TextUtils.isEmpty(hxPwd)) {
            ChatHelper.INSTANCE.login(hxId, hxPwd, new ILoginCallBack() {
                @Override
                public void onSuccess() {
                    watchMessageUpdate();

                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    if (callBack != null) {
                        callBack.onError(i, s);
                    }
                }
            });
        } else {
            if (callBack != null) {
                callBack.onError(0, "");
            }
        }
    }

    public void logout() {
        // The notification is cancelled right away, but the message listener is only removed once
        // the SDK reports that logout succeeded.
        notificationManager.cancel(NOTI_ID);
        ChatHelper.INSTANCE.logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                unwatchMessageUpdate();
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    public void registerListener(AppMessageListener appMessageListener) {
        ChatHelper.INSTANCE.register(appMessageListener);
    }

    public void unRegisterListener(AppMessageListener appMessageListener) {
        ChatHelper.INSTANCE.unRegister(appMessageListener);
    }

    /**
     * Needs a top activity to host both the validators and the chat screen. The chat screen is
     * started only in the action handed to start, after the four validators are added in order. A
     * null initial text becomes an empty string.
     */
    public void goChat(String initContent) {
        final Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) {
            return;
        }
        VerifyInterceptor.create()
                .addValidator(BindPhoneValidator.create(activity))
                .addValidator(LoginValidator.create(activity))
                .addValidator(CsrValidator.create(activity))
                .addValidator(HxLoginValidator.create(activity))
                .start(() -> {
                    ChatActivity.start(activity, initContent == null ? "" : initContent);

                    SensorsAnalyticsData.track(activity, "kf_page");
                });
    }

    /**
     * 收到消息：
     * app在前台且不在聊天界面时，显示顶部提示
     * app在后台时，发送通知
     */
    private void onReceiveMessage(AppMessage message) {
        // In the foreground, the host is the top activity that is not finishing and is not a
        // NotificationDialogActivity, so the snackbar does not attach to a dialog screen.
        if (AppUtil.isAppOnForeground()) {
            Activity activity = LifecycleCallBacks.getTopActivity(activity1 -> !activity1.isFinishing()
                    && !(activity1 instanceof NotificationDialogActivity));

            if (activity == null) return;

            // The user is already looking at the chat, so no prompt is shown.
            if (activity instanceof ChatActivity) {
                return;
            }

            @SuppressWarnings("all") final View sbView = LayoutInflater.from(activity)
                    .inflate(R.layout.snackbar_chat_message, null);

            TextView tvName = (TextView) sbView.findViewById(R.id.tv_name);
            tvName.setText(UserHelper.getInstance().getCsr().getDisplayName());

            //如果页面是全屏，需要另外设置topMargin
            if (UiUtil.isActivityFullScreen(activity)) {
                LinearLayout container = (LinearLayout) sbView.findViewById(R.id.ll_container);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                // The status bar height is added to the existing margin. For example, a margin of
                // 8 px plus a 24 px status bar gives 32 px, so the snackbar is not drawn under the
                // status bar.
                params.topMargin += SysUtils.getStatusBarHeight(activity);
                container.setLayoutParams(params);
            }

            TextView tvMessage = (TextView) sbView.findViewById(R.id.tv_message);
            tvMessage.setText(Utils.getEmotionContent(activity, tvMessage, message.getMsg()));
            // The snackbar stays for 5000 ms. The same config object is kept so the click handler
            // can dismiss exactly this snackbar.
            TopSnackbar.Config config = new TopSnackbar.Config(sbView).type(SnackbarUtil.TYPE_CHAT_MESSAGE).duration(5000);
            // Tapping the prompt opens the chat with no preset text and closes the prompt.
            sbView.setOnClickListener(view -> {
                goChat("");
                SnackbarUtil.getInstance().dismiss(config);
            });

            SnackbarUtil.getInstance().show(activity, config);
        } else {
            // On API 26 and later a notification needs a channel. The id here matches the one
            // given to the builder below, and creating the same channel again on later messages
            // does no harm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("ChatMessage", "金牌助理",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }

            String title = UserHelper.getInstance().getCsr().getDisplayName();

            Intent intent = new Intent(context, ChatActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code is the current time cast to int, so requests made at different
            // moments get different codes. FLAG_UPDATE_CURRENT refreshes an existing matching
            // intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            @SuppressWarnings("deprecation") NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ChatMessage");
            builder.setContentTitle(title)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentText(Utils.getEmotionContent(LifecycleCallBacks.getTopActivity(), null, message.getMsg()))
                    .setTicker(title + "发来一条消息")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis());
            // Posting with the shared id replaces any earlier chat notification instead of
            // stacking a new one.
            notificationManager.notify(NOTI_ID, builder.build());
        }
    }

    public int getUnreadMessageCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /**
     * When no adviser id is stored, a Single that fails at once is subscribed, so the caller still
     * gets a Disposable and its onError runs just as for a failed fetch.
     */
    public Disposable fetchAllMessages(Consumer<List<AppMessage>> onSuccess, Consumer<Throwable> onError) {
        String hxId = UserHelper.getInstance().getCsr().getHXID();
        if (TextUtils.isEmpty(hxId)) {
            return Single.<List<AppMessage>>create(e -> e.onError(new Throwable("当前未登录")))
                    .subscribe(onSuccess, onError);
        }

        return ChatHelper.INSTANCE.getAllMsg(hxId).subscribe(onSuccess, onError);
    }

    /**
     * Safe to call repeatedly: the isWatching check returns early once the listener is registered.
     */
    private void watchMessageUpdate() {
        if (isWatching) return;
        if (chatMessageListener == null) {
            chatMessageListener = new AppMessageListener() {
                @Override
                public void onFinish(@android.support.annotation.Nullable List<? extends EMMessage> messageList) {

                }

                @Override
                public void handleMessage(AppMessage message) {
                    // Only messages sent by the current adviser are shown. The UI work is queued
                    // through UIHandler rather than done inside the listener call.
                    if (TextUtils.equals(message.getFrom(), UserHelper.getInstance().getCsr().getHXID())) {
                        UIHandler.get().post(() -> onReceiveMessage(message));
                    }
                }
            };
        }

        registerListener(chatMessageListener);
        isWatching = true;
    }

    public void unwatchMessageUpdate() {
        // isWatching is cleared so a later login or activity start registers the same listener
        // again.
        unRegisterListener(chatMessageListener);
        isWatching = false;
    }

    public void queryCsrConfig() {
        queryCsrConfig(null);
    }

    /**
     * A callback stays in the set after it is called, so it also hears the results of later
     * queries until removeCsrCallback is used. While a request is running, a new caller just joins
     * it.
     */
    public void queryCsrConfig(Action1<Boolean> callback) {
        if (callback != null) {
            callbacks.add(callback);
        }

        if (csrSub != null && !csrSub.isUnsubscribed()) {
            return;
        }

        UserInfo user = UserHelper.getInstance().getUserInfo();
        csrSub = ApiFactory.getEasychatApi()
                .getChatConfig(user.getToken(), user.getUnionid(),user.getUsername())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatConfigInfoResultInfo -> {
                    // The config counts as usable only when the response succeeded, has data, and
                    // has a non-empty chat username, password and adviser id. Anything else
                    // reports false.
                    if (chatConfigInfoResultInfo.isSuccess() && chatConfigInfoResultInfo.data != null
                            && !TextUtils.isEmpty(chatConfigInfoResultInfo.data.username)
                            && !TextUtils.isEmpty(chatConfigInfoResultInfo.data.password)
                            && !TextUtils.isEmpty(chatConfigInfoResultInfo.data.adviser)) {
                        // The credentials are saved into the user info first, because login reads
                        // them from UserHelper.
                        user.setHxid(chatConfigInfoResultInfo.data.username);
                        user.setHxidPwd(chatConfigInfoResultInfo.data.password);
                        if (chatConfigInfoResultInfo.data.info != null) {
                            user.setCusId(chatConfigInfoResultInfo.data.info.cusId);
                        }
                        UserHelper.getInstance().saveUserInfo(user);
                        Csr csr = UserHelper.getInstance().getCsr();
                        csr.setHxid(chatConfigInfoResultInfo.data.adviser);
                        csr.setNickname(chatConfigInfoResultInfo.data.advisername);
                        csr.setWelcome(chatConfigInfoResultInfo.data.welcome);
                        csr.setAvatar(chatConfigInfoResultInfo.data.adveserimg);
                        UserHelper.getInstance().saveCsr(csr);

                        // Login starts with no callback and is not awaited, so callbacks get true
                        // as soon as the config is saved, possibly before login finishes.
                        if (!isLoggedIn()) {
                            login(null);
                        }

                        handleCsrResult(true);
                    } else {
                        handleCsrResult(false);
                    }
                }, throwable -> handleCsrResult(false));

    }

    /**
     * Calls every registered callback with the same result. A null entry is skipped.
     */
    private void handleCsrResult(boolean result) {
        for (Action1<Boolean> callback : callbacks) {
            if (callback != null) {
                callback.call(result);
            }
        }
    }

    public void removeCsrCallback(Action1<Boolean> callback) {
        callbacks.remove(callback);
    }

    /**
     * The first start of a chat screen with an empty container inflates and sets up the quote
     * view. Later starts of the same screen find children already there and just restart the
     * existing view.
     */
    private void handleQuoteViewInject(Activity activity) {
        final ViewGroup quoteViewContainer = (ViewGroup) activity.findViewById(R.id.im_quote_view_container);

        if (quoteViewContainer != null && quoteViewContainer.getChildCount() <= 0) {
            LayoutInflater.from(activity).inflate(R.layout.lay_sqv_chat, quoteViewContainer);
            final SimpleQuoteView sqv = (SimpleQuoteView) quoteViewContainer.findViewById(R.id.sqv_chat);
            if (sqv == null) return;

            if (contractsInChat == null) {
                // On the first build, feedContracts may already feed the view with the current
                // index, and the block below feeds it again.
                feedContracts(sqv);
            }

            // Example: a stored index of 3 against a two-item list becomes 0 before any get, so
            // the lookup cannot go out of range.
            if (contractsIndex >= contractsInChat.size()) {
                contractsIndex = 0;
            }

            TextView tvName = (TextView) sqv.findViewById(R.id.sqv_tv_name);
            ImageView ivArrow = (ImageView) sqv.findViewById(R.id.sqv_chat_arrow);

            // The name and the arrow share one listener, so tapping either one opens the contract
            // picker.
            View.OnClickListener onClickListener = v -> showContractsPopup(sqv, tvName, ivArrow);

            ivArrow.setOnClickListener(onClickListener);
            tvName.setOnClickListener(onClickListener);

            // Records the analytics event and then hands off to the view's own default click
            // behaviour.
            sqv.setOnClickListener(v -> {
                SensorsAnalyticsData.track(v.getContext(), "kf_khq");
                sqv.getDefaultOnClickListener().onClick(v);
            });

            // With no recommended contracts the whole container is hidden instead of showing an
            // empty quote view.
            if (!contractsInChat.isEmpty()) {
                quoteViewContainer.setVisibility(View.VISIBLE);
                GoldQuoteBean item = contractsInChat.get(contractsIndex);
                sqv.feedData(item.instName, item.marketId, item.instCode);
            } else {
                quoteViewContainer.setVisibility(View.GONE);
            }
        } else {
            SimpleQuoteView sqv = (SimpleQuoteView) activity.findViewById(R.id.sqv_chat);
            if (sqv != null) {
                sqv.start();
            }
        }
    }

    /**
     * A finishing activity releases the view for good. A merely stopped one is only stopped, and
     * handleQuoteViewInject's else branch starts it again.
     */
    private void handleQuoteViewStop(Activity activity) {
        final SimpleQuoteView sqv = (SimpleQuoteView) activity.findViewById(R.id.sqv_chat);
        if (sqv != null) {
            if (activity.isFinishing()) {
                sqv.release();
            } else {
                sqv.stop();
            }
        }
    }

    private IChatConnectionListener connectionListener = new IChatConnectionListener() {
        @Override
        public void onConnected() {
            Log.d(TAG, "onConnected: ");
        }

        @Override
        public void onDisconnected(int code) {
            Log.d(TAG, "onDisconnected: code = " + code);
            // For disconnect code 206 only, the work is posted through UIHandler: logout runs, and
            // if ChatActivity is on top a dialog that cannot be cancelled is shown, whose button
            // closes both the dialog and the chat screen.
            if (code == 206) {
                UIHandler.get().post(() -> {
                    logout();

                    Activity currentActivity = LifecycleCallBacks.getTopActivity();
                    if (currentActivity != null && currentActivity instanceof ChatActivity) {
                        BaseMessageDialog dialog = new BaseMessageDialog(currentActivity);
                        dialog.setTitle("温馨提示")
                                .setMessage("当前已在其他设备登录，请稍后重试")
                                .initSingleButton("我知道了", v -> {
                                    dialog.dismiss();
                                    currentActivity.finish();
                                })
                                .setCancelable(false);
                        dialog.show();
                    }
                });
            }
        }
    };

    private void feedContracts(final SimpleQuoteView sqv) {
        // Replaces the list even when the source is null or empty, which leaves an empty but
        // non-null list that handleQuoteViewInject can check.
        contractsInChat = new ArrayList<>();

        List<InstCodeSQ> quoteBeans = DataCenter.getInstance().recommendQuoteBeans;
        if (quoteBeans != null && !quoteBeans.isEmpty()) {
            for (InstCodeSQ sq : quoteBeans) {
                GoldQuoteBean gqb = new GoldQuoteBean();
                gqb.instCode = sq.Inst;
                gqb.marketId = sq.Exch;
                gqb.instName = sq.InstNm;
                gqb.priceDecimalBitNum = sq.decimalNum;
                contractsInChat.add(gqb);
            }

            if (!contractsInChat.isEmpty()) {
                // Uses the current contractsIndex, which is 0 unless the popup set it earlier.
                GoldQuoteBean item = contractsInChat.get(contractsIndex);
                sqv.feedData(item.instName, item.marketId, item.instCode);
            }
        }
    }

    /**
     * The window is dimmed to 0.5 while the popup is open. The dismiss listener puts the alpha
     * back to 1 and the arrow back to 0°, whichever way the popup closes.
     */
    private void showContractsPopup(final SimpleQuoteView sqv, final TextView tvName, final ImageView ivArrow) {
        final Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) return;

        SysUtils.setWindowsAlpha(activity, 0.5f);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_im_contracts, null);
        PopupWindow popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_popup_common));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            SysUtils.setWindowsAlpha(activity, 1f);
            if (ivArrow != null) {
                ivArrow.setRotation(0);
            }
        });

        RecyclerView rvContracts = (RecyclerView) popupView.findViewById(R.id.rv_contracts);

        BaseRecyclerViewAdapter<GoldQuoteBean> adapter = new BaseRecyclerViewAdapter<GoldQuoteBean>(R.layout.item_popup_chat_contract) {
            @Override
            protected void convert(BaseViewHolder holder, GoldQuoteBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tv_contract_name);
                // The row at contractsIndex gets the brand colour and all other rows the dark text
                // colour, marking the current choice.
                tvName.setTextColor(ContextCompat.getColor(tvName.getContext(),
                        holder.getAdapterPosition() == contractsIndex ? R.color.common_brand_theme : R.color.common_text_dark));
                tvName.setText(item.instName);
            }
        };

        adapter.setDatas(contractsInChat);
        // Picking a row saves its position, feeds that contract to the quote view and dismisses
        // the popup, which in turn restores the dimming and the arrow.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            contractsIndex = position;
            GoldQuoteBean item = contractsInChat.get(position);
            sqv.feedData(item.instName, item.marketId, item.instCode);
            popupWindow.dismiss();
        });
        rvContracts.setAdapter(adapter);

        // Anchored under the name label and lifted by 5 dp so the popup sits close to it.
        popupWindow.showAsDropDown(tvName, 0, -DensityUtil.convertDpToPx(activity, 5));

        // The arrow points up while the popup is open. The dismiss listener turns it back.
        ivArrow.setRotation(180);
    }

    private SimpleActivityLifecycleCallback lifecycleCallBack = new SimpleActivityLifecycleCallback() {
        @Override
        public boolean isTargetActivity(Activity activity) {
            // Returns false for null and for the two splash activities, and true for every other
            // activity.
            return activity != null
                    && !(activity instanceof SplashActivity)
                    && !(activity instanceof SplashActiveActivity);
        }

        @Override
        public void onStarted(Activity activity) {
            super.onStarted(activity);
            // Each qualifying start re-checks the chat login, so watching resumes after it was
            // stopped. If watching is already on, isWatching turns this into a no-op.
            if (isLoggedIn()) {
                watchMessageUpdate();
            }

            if (isInChat(activity)) {
                handleQuoteViewInject(activity);
            }
        }

        @Override
        public void onStopped(Activity activity) {
            super.onStopped(activity);

            // Stopping ChatActivity pauses or releases its quote view, matching the injection done
            // in onStarted.
            if (isInChat(activity)) {
                handleQuoteViewStop(activity);
            }
        }

        private boolean isInChat(Activity activity) {
            return activity instanceof ChatActivity;
        }
    };
}
