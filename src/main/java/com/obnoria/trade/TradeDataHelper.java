/*
 * Keeps the trade session for the app in one shared instance: account, company, hide-asset flag
 * and bill-confirm dates are persisted in SharedPreferences, while token, domain, trade date and
 * login parameters live only in memory. init must run first, since it opens the preferences and
 * registers one TradeProxy packet listener for each query command. Queries go out through
 * TradeApi, and their replies arrive at those listeners. A listener passes a list reply through
 * the command's DataProcesser when one exists, caches the outcome in datasMap and calls every
 * DataUpdateCallback registered for that command. New callbacks get the cached value as soon as
 * they register, and trade logout clears the cache and the processers.
 */
package com.obnoria.trade;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.future.QHCompany;
import com.nortevio.data.quote.BriefContractBean;
import com.nortevio.tools.UIHandler;
import com.obnoria.trade.listener.TradeListListener;
import com.obnoria.trade.listener.TradePacketListener;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.TradeDomain;
import com.obnoria.trade.model.result.BankResult;
import com.obnoria.trade.model.result.DealResult;
import com.obnoria.trade.model.result.FundResult;
import com.obnoria.trade.model.result.HoldingResult;
import com.obnoria.trade.model.result.OrderResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.processer.DataProcesser;
import com.obnoria.trade.processer.DealDataProcesser;
import com.obnoria.trade.processer.HoldingDataProcesser;
import com.obnoria.trade.processer.LimitDataProcesser;
import com.obnoria.trade.processer.OrderDataProcesser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 管理交易相关数据
 * <p>
 * 处理交易请求接口返回的数据。
 * 将交易相关数据缓存到内存。
 * 提供给View注册监听的方法。
 */
public class TradeDataHelper {

    private static final String TAG = TradeDataHelper.class.getSimpleName();

    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static TradeDataHelper instance;

    /**
     * Holds the last successful reply for each command: a TradeResult for QUERY_FUND, and for list
     * commands either the raw list or what the command's processer hands back. A failure removes
     * the entry, an empty reply stores an empty list, and onTradeLogout clears everything.
     */
    private Map<Command, Object> datasMap = new HashMap<>();
    /**
     * Registered callbacks for each command. The lists are CopyOnWriteArrayList, so a callback may
     * add or remove callbacks while doSuccess or doError is iterating over a snapshot.
     */
    private Map<Command, List<DataUpdateCallback>> callbacksMap = new HashMap<>();

    //各返回值的处理类
    private Map<Command, DataProcesser> processerMap = new HashMap<>();

    private Context context;
    /**
     * sharedPreferences and editor stay null until init runs, so every getter or setter that uses
     * preferences, and doTransaction, depends on init having been called. All writes go through
     * this one editor.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public static final String KEY_ACCOUNT = "trade_account";
    public static final String KEY_HIDE_ASSET = "trade_hide_asset";
    public static final String KEY_COMPANY_TYPE = "trade_company_type";
    /**
     * This is a prefix, not a full key: the account is appended, so account "8001" keeps its
     * confirmed trade date under "bill_confirm_8001".
     */
    public static final String KEY_BILL_CONFIRM = "bill_confirm_";

    private MutableLiveData<String> accountLive = new MutableLiveData<>();
    /**
     * Boxed so that null can mean not yet read; isHideAsset loads it from preferences on first
     * use.
     */
    private Boolean isHideAsset;
    private QHCompany company;
    /**
     * domain, tradeDate, token and loginParam are kept in memory only. onTradeLogout drops
     * tradeDate, token and loginParam, and onAppLogout drops domain.
     */
    private TradeDomain domain;
    private String tradeDate;
    private String token;
    private Parameter.LoginParamter loginParam;

    private TradeDataHelper() {

    }

    public static TradeDataHelper getInstance(){
        if(instance == null) {
            synchronized (TradeDataHelper.class) {
                if (instance == null) {
                    instance = new TradeDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the private preferences file named after this class and loads the saved account ("" if
     * none) before wiring listeners and processers. Each call adds another set of listeners to
     * TradeProxy.
     */
    public void init(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(TradeDataHelper.class.getName(), Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();

        // setValue is LiveData's main-thread setter, so init has to be called on the main thread.
        this.accountLive.setValue(sharedPreferences.getString(KEY_ACCOUNT, ""));
        initListeners();
        initProcessers();
    }

    /**
     * 当前期货账户
     */
    public String getAccount() {
        return this.accountLive.getValue();
    }

    public void setAccount(String account) {
        // The LiveData update is posted to the UI thread, but the preference commit runs at once
        // on the caller's thread. Right after this returns, getAccount can therefore still return
        // the old account.
        UIHandler.get().runOnUiThread(()-> accountLive.setValue(account));
        doTransaction(()-> editor.putString(KEY_ACCOUNT, account));
    }

    public void observeAccount(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        this.accountLive.observe(lifecycleOwner, observer);
    }

    /**
     * 当前交易token
     */
    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 是否隐藏资金
     */
    public boolean isHideAsset() {
        if (isHideAsset == null) {
            isHideAsset = sharedPreferences.getBoolean(KEY_HIDE_ASSET, false);
        }
        return isHideAsset;
    }

    public void setIsHideAsset(boolean isHideAsset) {
        this.isHideAsset = isHideAsset;
        doTransaction(() -> editor.putBoolean(KEY_HIDE_ASSET, isHideAsset));
    }

    /**
     * 最近交易日
     */
    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public QHCompany getCompany() {
        if (company == null) {
            // When no company is stored, preferences return -1. Whatever getFromAccountType maps
            // it to is cached, and a null result is looked up again on the next call.
            company = QHCompany.getFromAccountType(sharedPreferences.getInt(KEY_COMPANY_TYPE, -1));
        }
        return company;
    }

    public void setCompany(QHCompany company) {
        // A null company is ignored rather than clearing the saved one; onAppLogout is what
        // removes it.
        if (company == null) {
            return;
        }
        this.company = company;
        doTransaction(() -> editor.putInt(KEY_COMPANY_TYPE, company.getAccountType()));
    }

    public TradeDomain getDomain() {
        return this.domain;
    }

    public void setDomain(TradeDomain domain) {
        this.domain = domain;
    }

    public Parameter.LoginParamter getLoginParam() {
        return loginParam;
    }

    public void setLoginParam(Parameter.LoginParamter loginParam) {
        this.loginParam = loginParam;
    }

    public String getTradeDate() {
        return this.tradeDate;
    }

    /**
     * 账单是否已确认过
     */
    public boolean isBillConfirmed() {
        // Compares the current trade date with the date saved for this account. Before any trade
        // date is set the result is false, because TextUtils.equals(null, "") is false.
        return TextUtils.equals(tradeDate, sharedPreferences.getString(KEY_BILL_CONFIRM + getAccount(), ""));
    }

    /**
     * 账单保存确认交易日
     */
    public void saveConfirmBillDate() {
        // Saves under the key for the current account. If tradeDate is null, putString with null
        // removes the key instead of storing a value.
        doTransaction(() -> editor.putString(KEY_BILL_CONFIRM + getAccount(), tradeDate));
    }

    /**
     * Applies the edits to the shared editor and then calls commit, which blocks the calling
     * thread until the write finishes. Its boolean result is not checked.
     */
    public void doTransaction(Runnable runnable) {
        runnable.run();
        editor.commit();
    }

    /**
     * 登录成功后请求其他数据
     */
    public void onLoginSuccess() {
        // This reads the company through getCompany(), so a stored company is loaded if the field
        // is still empty. Simulated trading (MN) gets all four core queries.
        if (getCompany() != QHCompany.MN) {
            query(Command.QUERY_HOLDING_LIST);
            query(Command.QUERY_FUND);
        } else {//模拟交易
            queryVitalDatas();
        }
    }

    /**
     * 请求必要数据
     */
    public void queryVitalDatas() {
        // Each call is a separate request with its own reply; nothing here waits for one reply
        // before sending the next query.
        query(Command.QUERY_FUND);//资金
        query(Command.QUERY_ORDER_LIST);//委托
        query(Command.QUERY_HOLDING_LIST);//持仓
        query(Command.QUERY_DEAL_LIST);//成交
    }

    /**
     * 退出交易账户时清理数据
     */
    public void onTradeLogout() {
        // Account, company and domain are kept here; only onAppLogout drops them.
        tradeDate = null;
        token = null;
        loginParam = null;
        datasMap.clear();
        // tradeContacts exists only after something has observed it, and setValue here needs the
        // main thread.
        if (tradeContacts != null) {
            tradeContacts.setValue(new ArrayList<>());
        }
        // Processers hold their own data apart from datasMap, so each one is cleared as well.
        for (DataProcesser dataProcesser : processerMap.values()) {
            dataProcesser.clearData();
        }
    }

    /**
     * App 级别的退出登录
     */
    public void onAppLogout() {
        // Removes only the persisted account and company; the hide-asset flag and the bill-confirm
        // dates stay stored.
        doTransaction(() -> {
            editor.remove(KEY_ACCOUNT);
            editor.remove(KEY_COMPANY_TYPE);
        });
        accountLive.setValue("");
        // With the stored type removed, the next getCompany call reads the -1 default again.
        company = null;
        domain = null;
    }

    /**
     * Created by the first observeTradeContracts call and kept for the life of this instance.
     */
    private MutableLiveData<List<BriefContractBean>> tradeContacts;

    /**
     * 订阅持仓列表中的合约
     */
    public void observeTradeContracts(LifecycleOwner lifecycleOwner, Observer<List<BriefContractBean>> observer) {
        // Only the first observer registers the holding callback, and later observers share the
        // same LiveData. The callback is never removed.
        if (tradeContacts == null) {
            tradeContacts = new MutableLiveData<>();

            // Passing true sends a fresh holding query; if a holding list is already cached, it is
            // also delivered at once.
            addDataUpdateCallback(new DataUpdateCallback<List<HoldingDataWrapper>>() {
                @Override
                public Command getCommand() {
                    return Command.QUERY_HOLDING_LIST;
                }

                @Override
                public void onSuccess(List<HoldingDataWrapper> holdingList) {
                    List<BriefContractBean> tradeContactList = new ArrayList<>();
                    if (holdingList != null) {
                        for (HoldingDataWrapper holdingDataWrapper : holdingList) {
                            InstCode instCode = holdingDataWrapper.getInstCode();
                            // Holdings without an InstCode have no contract to list, so they are
                            // skipped.
                            if (instCode == null) {
                                continue;
                            }
                            BriefContractBean contractBean = new BriefContractBean(instCode.getExch(), instCode.getInst(), instCode.getProductName());
                            // Keeps one entry per contract, as judged by BriefContractBean.equals,
                            // so two holdings of one instrument give a single entry.
                            if (!tradeContactList.contains(contractBean)) {
                                tradeContactList.add(contractBean);
                            }
                        }
                    }
                    // postValue works from any thread, so this does not depend on which thread
                    // delivered the holdings.
                    TradeDataHelper.this.tradeContacts.postValue(tradeContactList);
                }

                // A failed holding query leaves the last published contract list unchanged.
                @Override
                public void onFailure(String content) {

                }

            }, true);
        }
        tradeContacts.observe(lifecycleOwner, observer);
    }

    /**
     * 向后台请求交易数据
     */
    public void query(Command command) {
        query(command, false);
    }

    /**
     * Order and limit lists share QueryOrderParameter, the deal list gets QueryDealParameter, and
     * every other command is sent with a null parameter.
     */
    public void query(Command command, boolean showFullScreenLoadingView) {
        Parameter parameter = null;
        if (command == Command.QUERY_ORDER_LIST || command == Command.QUERY_LIMIT_LIST) {
            parameter = new Parameter.QueryOrderParameter();
        } else if (command == Command.QUERY_DEAL_LIST) {
            parameter = new Parameter.QueryDealParameter();
        }
        query(command, parameter, showFullScreenLoadingView);
    }

    public void query(Command command, Parameter parameter, boolean showFullScreenLoadingView) {
        // The reply reaches callbacks through the packet listeners set up in initListeners, which
        // cache it in datasMap and notify every registered callback.
        TradeApi.query(command, parameter, showFullScreenLoadingView)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TradeSubscriber.empty());
    }

    /**
     * QUERY_FUND returns a single result and uses the packet listener; the other five commands
     * return lists. QUERY_BANK_LIST has no processer, so its raw list is cached as it arrives.
     */
    private void initListeners() {
        TradeProxy tradeProxy = TradeProxy.getInstance();
        //账户资金数据监听 输入类型FundResult
        tradeProxy.addPacketListener(new DataHelperPacketListener<>(Command.QUERY_FUND, FundResult.class));
        //委托单列表数据监听 输入类型OrderResult
        tradeProxy.addPacketListener(new DataHelperListListener<>(Command.QUERY_ORDER_LIST, OrderResult.class));
        //预埋单列表数据监听 输入类型OrderResult
        tradeProxy.addPacketListener(new DataHelperListListener<>(Command.QUERY_LIMIT_LIST, OrderResult.class));
        //当前持仓列表数据监听 输入类型HoldingResult
        tradeProxy.addPacketListener(new DataHelperListListener<>(Command.QUERY_HOLDING_LIST, HoldingResult.class));
        //当前成交列表数据监听 输入类型DealResult
        tradeProxy.addPacketListener(new DataHelperListListener<>(Command.QUERY_DEAL_LIST, DealResult.class));
        //银行列表 输入类型BankResult
        tradeProxy.addPacketListener(new DataHelperListListener<>(Command.QUERY_BANK_LIST, BankResult.class));
    }

    /**
     * QUERY_FUND and QUERY_BANK_LIST are not registered here, so their replies skip processing and
     * getDataProcesser returns null for them.
     */
    private void initProcessers() {
        // 初始化各请求的返回值处理类
        processerMap.put(Command.QUERY_HOLDING_LIST, new HoldingDataProcesser());
        processerMap.put(Command.QUERY_DEAL_LIST, new DealDataProcesser());
        processerMap.put(Command.QUERY_ORDER_LIST, new OrderDataProcesser());
        processerMap.put(Command.QUERY_LIMIT_LIST, new LimitDataProcesser());
    }

    public void destroy() {

    }

    //======================================================
    // 以下是交易数据刷新相关
    //======================================================

    /**
     * 注册数据更新回调，请求返回成功后会回调此接口
     */
    public void addDataUpdateCallback(DataUpdateCallback dataUpdateCallback) {
        addDataUpdateCallback(dataUpdateCallback, false);
    }

    public void addDataUpdateCallback(DataUpdateCallback dataUpdateCallback, boolean requestCurrent) {
        addDataUpdateCallback(dataUpdateCallback, requestCurrent, false);
    }

    /**
     * 注册数据更新回调，请求返回成功后会回调此接口。如果本地已有缓存，可回调缓存数据
     *
     * @param requestCurrent 是否发出请求以获取该命令的数据
     * @param showLoadingView 数据请求过程中是否显示全屏加载
     */
    public void addDataUpdateCallback(DataUpdateCallback dataUpdateCallback, boolean requestCurrent, boolean showLoadingView) {
        // Registers first, then delivers any cached value, then queries if asked. A callback can
        // therefore run twice: once at once from the cache on the caller's thread, and again when
        // the new reply arrives. Adding the same callback twice makes it run twice per update.
        List<DataUpdateCallback> dataUpdateCallbackList = callbacksMap.get(dataUpdateCallback.getCommand());
        if (dataUpdateCallbackList == null) {
            dataUpdateCallbackList = new CopyOnWriteArrayList<>();
            callbacksMap.put(dataUpdateCallback.getCommand(), dataUpdateCallbackList);
        }
        dataUpdateCallbackList.add(dataUpdateCallback);
        if (datasMap.get(dataUpdateCallback.getCommand()) != null) {
            feedback(dataUpdateCallback.getCommand(), dataUpdateCallback);
        }
        if (requestCurrent) {
            query(dataUpdateCallback.getCommand(), showLoadingView);
        }
    }

    /**
     * 移除数据更新回调
     */
    public void removeDataUpdateCallback(DataUpdateCallback dataUpdateCallback) {
        // A null callback or a command with no callbacks is ignored. remove drops only the first
        // matching entry.
        if (dataUpdateCallback == null) {
            return;
        }
        List<DataUpdateCallback> dataUpdateCallbackList = callbacksMap.get(dataUpdateCallback.getCommand());
        if (dataUpdateCallbackList == null || dataUpdateCallbackList.isEmpty()) {
            return;
        }
        dataUpdateCallbackList.remove(dataUpdateCallback);
    }

    /**
     * Each callback gets its value through feedback, which reads datasMap afresh.
     */
    private void doSuccess(Command command) {
        List<DataUpdateCallback> dataUpdateCallbackList = callbacksMap.get(command);
        if (dataUpdateCallbackList == null || dataUpdateCallbackList.isEmpty()) {
            return;
        }
        for (DataUpdateCallback callback : dataUpdateCallbackList) {
            feedback(command, callback);
        }
    }

    private void feedback(Command command, DataUpdateCallback callback) {
        Object data = datasMap.get(command);
        if (data instanceof List) {
            // Each callback gets its own shallow copy, so one callback changing its list cannot
            // alter the cache or another callback's list; the elements themselves are shared.
            callback.onSuccess(new ArrayList((List) data));
        } else {
            callback.onSuccess(data);
        }
    }

    private void doError(Command command, String error) {
        List<DataUpdateCallback> dataUpdateCallbackList = callbacksMap.get(command);
        if (dataUpdateCallbackList == null || dataUpdateCallbackList.isEmpty()) {
            return;
        }
        for (DataUpdateCallback callback : dataUpdateCallbackList) {
            callback.onFailure(error);
        }
    }

    /**
     * 根据命令获取数据处理类
     */
    public DataProcesser getDataProcesser(Command command) {
        // Returns null for commands without a processer, such as QUERY_FUND and QUERY_BANK_LIST.
        return processerMap.get(command);
    }

    /**
     * 数据请求回调接口
     */
    public interface DataUpdateCallback<T> {

        /**
         * Used as the map key both when adding and when removing a callback, so it must return the
         * same command every time.
         */
        Command getCommand();

        void onSuccess(T data);

        void onFailure(String content);
    }

    /**
     * 返回值为单个数据，如账户资金数据
     */
    private class DataHelperPacketListener<T> extends TradePacketListener {


        public DataHelperPacketListener(Command command, Class resultClass) {
            super(command, resultClass);
        }

        @Override
        protected void onSuccess(TradeResult result) {
            // The cache is written before notifying because feedback reads the value back from
            // datasMap.
            datasMap.put(interceptCommand, result);
            doSuccess(interceptCommand);
        }

        @Override
        protected void onFailure(String content) {
            // Dropping the entry means callbacks registered later are not handed a result that the
            // last query failed to refresh.
            datasMap.remove(interceptCommand);
            doError(interceptCommand, content);
        }

    }

    /**
     * 返回值为列表，如持仓数据
     */
    private class DataHelperListListener<T> extends TradeListListener {


        public DataHelperListListener(Command command, Class clazz) {
            super(command, clazz);
        }

        @Override
        protected void onSuccess(ArrayList result) {
            //交给数据处理类去处理
            DataProcesser dataProcesser = processerMap.get(interceptCommand);
            // With a processer, the cache is set only when the processer hands back its result. A
            // processing error becomes onFailure with an empty message, which also removes the
            // cache entry.
            if (dataProcesser != null) {
                dataProcesser.processData(result, data -> {
                    datasMap.put(interceptCommand, data);
                    doSuccess(interceptCommand);
                }, exception -> onFailure(""));
            } else {//不需要另行处理的数据
                // Commands without a processer cache and deliver the raw list.
                datasMap.put(interceptCommand, result);
                doSuccess(interceptCommand);
            }
        }

        @Override
        protected void onEmpty() {
            //交给数据处理类去处理
            DataProcesser dataProcesser = processerMap.get(interceptCommand);
            if (dataProcesser != null) {
                // The processer is cleared too, so its data does not outlive an empty reply.
                dataProcesser.clearData();
            }
            // An empty reply counts as a success with an empty list, not a failure, so callbacks
            // and later registrants see no rows rather than an error.
            datasMap.put(interceptCommand, new ArrayList<TradeResult>());
            doSuccess(interceptCommand);
        }

        @Override
        protected void onFailure(String content) {
            datasMap.remove(interceptCommand);
            doError(interceptCommand, content);
        }

    }

}
