/*
 * Syncs per-product over-price entries between the local OverPriceDao store and the trade API, as
 * an Android started service. Callers use the static upload or initData helpers, which put a CMD
 * extra on the start intent; onStartCommand reads it and runs upload() or downLoad(). Upload reads
 * stored rows using the saved LAST_UPLOAD_TIME, posts the usable ones, and saves a new time on
 * success. Download runs until it first completes: it saves every server entry locally, then sets
 * OVER_PRICE_INITIAL and posts OverPriceInitialedEvent. Both subscriptions go into
 * compositeDisposable, which onDestroy clears.
 */
package com.dx168.efsmobile.trade.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.obnoria.data.trade.OverPrice;
import com.obnoria.data.trade.OverPriceBean;
import com.obnoria.data.trade.OverPriceParam;
import com.obnoria.data.trade.TradeHttpResult;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.db.OverPriceDao;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OverPriceService extends Service {

    /**
     * SharedPreferences key for the time of the last upload the server accepted with code 0; it is
     * passed to getOverPriceList and defaults to 0 before the first success.
     */
    public static final String LAST_UPLOAD_TIME = "LAST_UPLOAD_TIME";
    /**
     * SharedPreferences flag set in the download's onComplete; once true, downLoad returns at
     * once, so later initData calls send no request.
     */
    public static final String OVER_PRICE_INITIAL = "OVER_PRICE_INITIAL";

    /**
     * Intent extra key holding one of the CMD_* values; a missing extra reads as CMD_NONE, which
     * the switch ignores.
     */
    public static final String CMD = "CMD";
    public static final int CMD_NONE = 0;
    public static final int CMD_DOWNLOAD = 1;
    public static final int CMD_UPLOAD = 2;

    /**
     * Collects the upload and download subscriptions so onDestroy can dispose any still running;
     * it is null after onDestroy.
     */
    public CompositeDisposable compositeDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command starts its own request, so two quick upload calls send two requests
        // in parallel.
        int cmd = paresCmd(intent);

        switch (cmd) {
            case CMD_DOWNLOAD:
                downLoad();
                break;
            case CMD_UPLOAD:
                upload();
                break;
        }
        // The default return lets the system restart the service with a null intent, which
        // paresCmd maps to CMD_NONE.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns CMD_NONE for a null intent or a missing extra; values other than 1 and 2 match no
     * case and do nothing.
     */
    public int paresCmd(Intent intent) {
        if (intent == null) return CMD_NONE;

        return intent.getIntExtra(CMD, CMD_NONE);
    }

    private void upload() {
        // Read before the query runs; on success this value, not the time of the response, becomes
        // the new LAST_UPLOAD_TIME.
        final long currentTime = System.currentTimeMillis();

        // subscribeOn puts the preference read, the DB query and the request on an io thread; with
        // no observeOn, the Observer callbacks also run there.
        Observable.create(new ObservableOnSubscribe<List<OverPrice>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OverPrice>> e) throws Exception {
                // Falls back to 0 when no upload has succeeded yet.
                long lastUploadTime = SharedPreferenceUtil.getLong(
                        OverPriceService.this,LAST_UPLOAD_TIME,0L);
                List<OverPrice> list = OverPriceDao.getOverPriceList(lastUploadTime);
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .filter(new Predicate<List<OverPrice>>() {
                    @Override
                    public boolean test(List<OverPrice> overPrices) throws Exception {
                        // An empty list ends the stream with no request, and the saved time stays
                        // unchanged.
                        return overPrices.size() > 0;
                    }
                })
                .flatMap(new Function<List<OverPrice>, ObservableSource<TradeHttpResult>>() {
                    @Override
                    public ObservableSource<TradeHttpResult> apply(List<OverPrice> overPrices) throws Exception {
                        List<OverPriceBean> beans = new ArrayList<>();

                        // Filters rows, so the request can still go out with an empty bean list if
                        // every row fails the check below.
                        for (OverPrice overPrice : overPrices) {
                            // Rows with an empty productID or superPrice are dropped; for example,
                            // three rows with one empty superPrice give two beans.
                            if (!TextUtils.isEmpty(overPrice.productID)
                                    && !TextUtils.isEmpty(overPrice.superPrice)) {
                                OverPriceBean bean = new OverPriceBean(overPrice.productID, overPrice.superPrice);
                                beans.add(bean);
                            }
                        }

                        // Token and account are read from TradeDataHelper when the request is
                        // built, not when the service starts.
                        OverPriceParam<List<OverPriceBean>> param = new OverPriceParam<>(TradeDataHelper.getInstance().getToken(),
                                TradeDataHelper.getInstance().getAccount(),
                                beans);
                        return ApiFactory.getTradeApi().addPriceUnit(param);
                    }
                })
                .subscribe(new Observer<TradeHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(TradeHttpResult result) {
                        // Only code 0 moves the saved time forward; any other code leaves it, so
                        // the next upload reads from the same point.
                        if (result.code == 0) {
                            //刷新上传的最后一次时间
                            SharedPreferenceUtil.saveLong(OverPriceService.this, LAST_UPLOAD_TIME, currentTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void downLoad() {
        // Once the flag is set, downLoad never calls queryPriceUnit again.
        boolean initialed = SharedPreferenceUtil.getBoolean(OverPriceService.this, OVER_PRICE_INITIAL, false);
        if (initialed) return;

        OverPriceParam<Object> param = new OverPriceParam<Object>(TradeDataHelper.getInstance().getToken(),
                TradeDataHelper.getInstance().getAccount());

        // All callbacks, including the DAO writes and the bus post, run on an io thread, because
        // subscribeOn is used with no observeOn.
        ApiFactory.getTradeApi().queryPriceUnit(param)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<TradeHttpResult<List<OverPriceBean>>, ObservableSource<OverPriceBean>>() {
                    @Override
                    public ObservableSource<OverPriceBean> apply(TradeHttpResult<List<OverPriceBean>> result) throws Exception {

                        // Three outcomes: code 0 with data emits each bean; code 0 with null or
                        // empty data completes empty, which still sets the flag; any other code
                        // raises an error, so the flag stays unset and a later initData retries.
                        if (result.code == 0
                                && result.data != null
                                && result.data.size() > 0) {
                            return Observable.fromIterable(result.data);
                        }

                        if (result.code == 0) {
                            return Observable.<OverPriceBean>empty();
                        }

                        return Observable.<OverPriceBean>error(
                                new IllegalStateException("queryPriceUnit code " + result.code));
                    }
                })
                .map(new Function<OverPriceBean, OverPrice>() {
                    @Override
                    public OverPrice apply(OverPriceBean bean) throws Exception {
                        // Only productID and superPrice come from the server; the other two
                        // constructor arguments are empty strings.
                        return new OverPrice(bean.productID, bean.superPrice, "", "");
                    }
                })
                .subscribe(new Observer<OverPrice>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(OverPrice overPrice) {
                        // Each entry is saved as it arrives, so entries saved before a later error
                        // remain stored.
                        OverPriceDao.saveOverPrice(overPrice);
                    }

                    // Errors skip onComplete, so neither the flag nor the event is set.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The flag is saved before the event is posted, so a subscriber that
                        // checks it already sees true.
                        SharedPreferenceUtil.saveBoolean(OverPriceService.this, OVER_PRICE_INITIAL, true);
                        BusProvider.getInstance().post(new OverPriceInitialedEvent());
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a second onDestroy call after the field has been set to null.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        compositeDisposable = null;
    }

    /**
     * Starts the service with CMD_UPLOAD; the work itself runs in upload().
     */
    public static void upload(Context context) {
        Intent intent = new Intent(context, OverPriceService.class);
        intent.putExtra(CMD,CMD_UPLOAD);
        context.startService(intent);
    }

    /**
     * Starts the service with CMD_DOWNLOAD, which does nothing once OVER_PRICE_INITIAL is set.
     */
    public static void initData(final Context context) {
        Intent intent = new Intent(context, OverPriceService.class);
        intent.putExtra(CMD,CMD_DOWNLOAD);
        context.startService(intent);
    }

    /**
     * A payload-free marker posted on BusProvider when a download completes; it is an inner class,
     * so each instance holds the service.
     */
    public class OverPriceInitialedEvent{}

}
