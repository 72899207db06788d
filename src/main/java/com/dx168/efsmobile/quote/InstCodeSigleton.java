/*
 * Downloads the instrument code table for a fixed list of exchanges and markets, writes it into
 * the local SQLite database inside one ActiveAndroid transaction, and then tells the UI.
 * getNetInstCode sends the request on an IO thread. Its map step rewrites the tables and records
 * the outcome in a GetInstCodeState. The observer on the main thread reads that state to clear
 * quote caches, post a chart update event and call the registered InstCodeListeners. Each new call
 * unsubscribes the previous request, and a lock keeps two map steps from writing at the same time.
 */
package com.dx168.efsmobile.quote;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.util.SQLiteUtils;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.ChartEvent;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.customquote.InstCodeComm;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.customquote.InstCodeWrap;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.quote.db.SqlBuilder;
import com.dx168.efsmobile.utils.RetryWithDelay;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstCodeSigleton {

    private final static String TAG = "InstCodeSigleton";

    /**
     * Outcome of one map step. instCodeSuccess is set when the server answered successfully.
     * instCodeCommSuccess and instCodeChanged are set together, and only after every statement of
     * the save succeeded, so an empty or failed save leaves both false.
     */
    static class GetInstCodeState {
        public boolean instCodeSuccess;
        public boolean instCodeCommSuccess;
        public boolean instCodeChanged;
    }

    /**
     * Volatile so that the double-checked creation in getInstCodeSigleton publishes a fully built
     * instance to other threads.
     */
    private static volatile InstCodeSigleton instance;
    /**
     * Listeners called after a committed save. They are read on the main thread in onNext, and add
     * rejects nulls and duplicates.
     */
    private ArrayList<InstCodeListener> instCodeListenerArrayList = new ArrayList<>();
    /**
     * Held around the whole delete-and-insert transaction in the map step, so two runs of it
     * cannot interleave their database writes.
     */
    private ReentrantLock getInstCodeLock = new ReentrantLock();

    /**
     * The in-flight request; it is replaced on each getNetInstCode call and cancelled by
     * unSubscription.
     */
    private Subscription getInstCodeSubscribe;

    private InstCodeSigleton() {

    }

    /**
     * Lazily creates the single instance. The second null check inside the class lock stops two
     * threads that both saw null from creating two instances.
     */
    public static InstCodeSigleton getInstCodeSigleton() {
        if (instance == null) {
            synchronized (InstCodeSigleton.class) {
                if (instance == null) {
                    instance = new InstCodeSigleton();
                }
            }
        }
        return instance;
    }

    /**
     * 获取码表数据，更新码表，更新合约搜索数据库
     */
    public void getNetInstCode() {
        final Context context = DxApplication.getApplication().getApplicationContext();
        // The preference flag is keyed by app version and set only after a successful save, so it
        // reads false on the first run of each installed version. In that case the stored version
        // record is deleted before the download starts.
        boolean hasChangeInstCode = !SharedPreferenceUtil.
                getBoolean(context, "key_inst_update_ver" + AppUtil.getAppVersion(context), false);
        final boolean needChangeInstCode = hasChangeInstCode;
        // The request names all exchanges and index groups in one comma-separated string. The
        // response groups codes per ExchangeID, which later becomes each code's quote list tag.
        Parameter.InstCodeBody instCodeBody = PostParamBuilder.buildInstCodeParam("SHFE,DCE,CZCE,CFFEX,INE,FOREX,common.index,hs.index,us.index,asia.index,Commodit.shop");
        if (needChangeInstCode) {
            new Delete().from(InstCodeComm.class).execute();
        }
        // Cancel the previous request first so that only the newest response reaches the observer.
        if (getInstCodeSubscribe != null && !getInstCodeSubscribe.isUnsubscribed()) {
            getInstCodeSubscribe.unsubscribe();
        }
        // The network call and the database writes both run on IO threads; only the finished state
        // moves to the main thread for the UI work.
        getInstCodeSubscribe = ApiFactory.getInstCodeApi()
                .queryInstCode(instCodeBody)
                .retryWhen(new RetryWithDelay(5, 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(instCodeResult -> {
                    GetInstCodeState getInstCodeState = new GetInstCodeState();
                    boolean instCodeSuc = false;
                    // A successful response counts as success even when Datas is empty; in that
                    // case nothing is written and no refresh follows.
                    if (instCodeResult != null && instCodeResult.isSuccess()) {
                        instCodeSuc = true;

                        if (!ArrayUtils.isEmpty(instCodeResult.Datas)) {
                            try {
                                // Lock before opening the transaction; the finally block ends the
                                // transaction and then unlocks, in reverse order.
                                getInstCodeLock.lock();
                                ActiveAndroid.beginTransaction();
                                new Delete().from(InstCodeSQ.class).execute();//删除搜索表
                                long sqliteTimeStart = System.currentTimeMillis();
                                //保存码表到数据库
                                Log.d(TAG, "save InstCode start " + sqliteTimeStart);
                                List<InstCodeWrap> instCodeWrapList = instCodeResult.Datas;
                                // 1-based running position across all groups. With two groups
                                // holding 3 and 2 codes, the first group gets 1 to 3 and the
                                // second gets 4 and 5; skipped groups use no numbers.
                                int index = 1;
                                for (InstCodeWrap instCodeWrap : instCodeWrapList) {
                                    // Null groups and groups without codes are skipped without
                                    // failing the save.
                                    if (instCodeWrap == null || instCodeWrap.DataStatic == null || instCodeWrap.DataStatic.isEmpty())
                                        continue;
                                    for (InstCode instCode : instCodeWrap.DataStatic) {
                                        instCode.setEi(index);
                                        instCode.setExch(instCode.getExch());
                                        instCode.setExchNm(instCode.getExchNm());
                                        // Empty product IDs are stored as null rather than as an
                                        // empty string.
                                        instCode.setProductID(TextUtils.isEmpty(instCode.getProductID()) ? null : instCode.getProductID());
                                        instCode.setIndex(index);
                                        instCode.setQuoteListTag(instCodeWrap.ExchangeID);

                                        // SqlBuilder returns the SQL text as first and its bind
                                        // arguments as second. Each code is written with a raw
                                        // statement inside the open transaction.
                                        Pair pair = SqlBuilder.buildInsert(instCode);
                                        SQLiteUtils.execSql((String) pair.first, (Object[]) pair.second);
                                        index += 1;
                                    }
                                }
                                /*
                                  保存码表版本
                                 */
                                new Delete().from(InstCodeComm.class).execute();
                                // The version record is written again only when QuoteUtil holds a
                                // non-empty version; otherwise the table stays empty after the
                                // delete above.
                                if (!TextUtils.isEmpty(QuoteUtil.Content_Md5_ver)) {
                                    InstCodeComm mInstCodeComm = new InstCodeComm();
                                    mInstCodeComm.instCodeVer = QuoteUtil.Content_Md5_ver;
                                    Log.d(TAG, "save  InstCodeComm ver " + QuoteUtil.Content_Md5_ver);
                                    mInstCodeComm.save();
                                }
                                // Marks the transaction for commit; an exception before this line
                                // makes endTransaction roll back every delete and insert above.
                                ActiveAndroid.setTransactionSuccessful();

                                long sqliteTimeEnd = System.currentTimeMillis();
                                Log.d(TAG, "save InstCode end " + sqliteTimeEnd);
                                Log.d(TAG, "save InstCodeSQ all success,total=" + (sqliteTimeEnd - sqliteTimeStart) / 1000);
                                // These two flags and the per-version preference flag are set only
                                // after every statement above succeeded. A failed save therefore
                                // makes the next call start again with the version record deleted.
                                getInstCodeState.instCodeCommSuccess = true;

                                //保存版本号
                                SharedPreferenceUtil.saveBoolean(context, "key_inst_update_ver" + AppUtil.getAppVersion(context), true);
                                getInstCodeState.instCodeChanged = true;
                            } catch (Exception e) {
                                // Database errors are caught here and never reach onError; the
                                // state is still returned, with only instCodeSuccess possibly set,
                                // so no refresh happens.
                                e.printStackTrace();
                                new Delete().from(InstCodeComm.class).execute();
                                Log.d(TAG, "sqLite error: " + e.toString());
                            } finally {
                                // Runs on success and on failure alike; without the earlier
                                // setTransactionSuccessful call it rolls the transaction back.
                                ActiveAndroid.endTransaction();
                                getInstCodeLock.unlock();
                            }
                        }
                    }
                    getInstCodeState.instCodeSuccess = instCodeSuc;
                    return getInstCodeState;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetInstCodeState>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures that the retry policy gives up on, and exceptions thrown
                        // outside the try in map, end up here; only debug builds show them.
                        if (DxApplication.isDebug())
                            ToastUtil.getInstance().showToast("码表接口异常" + e.getMessage());
                    }

                    @Override
                    public void onNext(GetInstCodeState getInstCodeState) {
                        if (getInstCodeState.instCodeSuccess) {
                            // Cached quote data is dropped and charts are told to redraw only when
                            // the new table was committed.
                            if (getInstCodeState.instCodeCommSuccess) {
                                //清除界面数据
                                QuoteDataCenterFactory.clearCache();
                                QuoteDataProviderFactory.clearCache();
                                BusProvider.getInstance().post(new ChartEvent.UpdateChartEvent());
                            }
                            // Listeners run on the main thread, in the order they were registered.
                            if (getInstCodeState.instCodeChanged && instCodeListenerArrayList != null && !instCodeListenerArrayList.isEmpty()) {
                                //码表数据完成更新，数据刷新
                                for (InstCodeListener instCodeListener : instCodeListenerArrayList) {
                                    instCodeListener.refreshSucessListerner();
                                }
                            }
                        }
                    }
                });
    }

    public void addInstCodeListener(InstCodeListener instCodeListener) {
        // Ignores null and already registered listeners, so each listener is called once per
        // refresh.
        if (instCodeListenerArrayList != null && instCodeListener != null && !instCodeListenerArrayList.contains(instCodeListener)) {
            instCodeListenerArrayList.add(instCodeListener);
        }
    }

    public void unSubscription() {
        // Cancels the pending request so that its result never reaches onNext.
        if (getInstCodeSubscribe != null && !getInstCodeSubscribe.isUnsubscribed()) {
            getInstCodeSubscribe.unsubscribe();
        }
    }

    public void removeInstCodeListener(InstCodeListener instCodeListener) {
        // Removing a null or unregistered listener does nothing.
        if (instCodeListenerArrayList != null && instCodeListener != null && instCodeListenerArrayList.contains(instCodeListener)) {
            instCodeListenerArrayList.remove(instCodeListener);
        }
    }

    /**
     * Cancels the shared request, which also stops delivery to every other listener, and then
     * unregisters this one.
     */
    public void cancleTaskAndRemoveListener(InstCodeListener instCodeListener) {
        unSubscription();
        removeInstCodeListener(instCodeListener);
    }

    /**
     * Called on the main thread after a new code table has been committed.
     */
    public interface InstCodeListener {
        void refreshSucessListerner();
    }

}
