/*
 * Reads the saved custom quote list from the local database for the view, and uploads the user's
 * custom list and its order to the server. Each public method builds an RxJava chain that runs
 * database or network work off the main thread. It adds the resulting subscription to one shared
 * CompositeDisposable, so onDestroy cancels all pending work at once. The results and errors of
 * the two upload calls are discarded, so the view learns only about local loads.
 */
package com.dx168.efsmobile.quote.presenter;

import android.text.TextUtils;

import com.nortevio.data.CustomResult;
import com.nortevio.data.customquote.CustomFlushBean;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.view.CustomShareView;
import com.dx168.efsmobile.utils.Server;
import com.google.gson.Gson;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.CustomShareApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomSharePresenter {

    /**
     * Holds every subscription this presenter starts. After onDestroy disposes it, RxJava disposes
     * any further subscription added here immediately.
     */
    private CompositeDisposable disposables;
    private CustomShareView view;

    public CustomSharePresenter(CustomShareView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * Queries custom quotes on a new thread and numbers them from 1 in query order. It then
     * delivers the list to the view on the main thread. Any failure calls onError with an empty
     * message.
     */
    public void getCustomShares() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<IQuoteListInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<IQuoteListInfo>> emitter) throws Exception {
                List<CustomQuote> originlist = DBManager.getInstance().queryCustomShares();
                List<IQuoteListInfo> list = new ArrayList<>();
                // The index is 1-based: three rows get indexes 1, 2 and 3. The queried objects are
                // modified in place.
                int i = 1;
                for (CustomQuote customQuote : originlist) {
                    customQuote.index = i;
                    list.add(customQuote);
                    i++;
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<IQuoteListInfo>>() {
            @Override
            public void accept(List<IQuoteListInfo> list) throws Exception {
                if (view != null) {
                    view.onGetCustomSharesSuccess(list);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    view.onError("");
                }

            }
        });

        disposables.add(disposable);
    }

    /**
     * Returns without doing anything for an empty list or when the user has no username. Otherwise
     * it sends the list's contract codes to the server on an io thread.
     */
    public void topCustom(List<IQuoteListInfo> list) {
        if (list.isEmpty()) {
            return;
        }
        final String username = UserHelper.getInstance().getUserInfo().getUsername();
        if (TextUtils.isEmpty(username)) {
            return;
        }

        Disposable disposable = Observable.fromIterable(list).subscribeOn(Schedulers.io())
                .map(new Function<IQuoteListInfo, String>() {
                    @Override
                    public String apply(IQuoteListInfo info) throws Exception {
                        return info.getContractCode();
                    }
                }).toList().flatMap(new Function<List<String>, SingleSource<CustomResult<Object>>>() {
                    @Override
                    public SingleSource<CustomResult<Object>> apply(List<String> strings) throws Exception {
                        // This reverses the list built by toList, not the caller's list. For
                        // example, input order A, B, C is sent as "C,B,A".
                        Collections.reverse(strings);
                        String codes = TextUtils.join(",", strings);
                        CustomShareApi api = ApiFactory.getCustomShareApi();
                        // The server id is turned into a String by concatenating it with "".
                        return api.sortCustom(username, codes, Server.VARIANT.serverId + "");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomResult<Object>>() {
                    @Override
                    public void accept(CustomResult<Object> objectCustomResult) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Uploads every stored custom quote as a JSON array of CustomFlushBean, tagged with the
     * current username. It returns early when the username is empty.
     */
    public void flushCustom() {
        final String userName = UserHelper.getInstance().getUserInfo().getUserName();
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // fromIterable receives a list that is already built, so the database query runs on the
        // calling thread. Only the mapping and the upload run on io.
        Disposable disposable = Observable.fromIterable(DBManager.getInstance().
                queryCustomShares(UserHelper.getInstance().isLogin(), false)).subscribeOn(Schedulers.io())
                .map(new Function<CustomQuote, CustomFlushBean>() {
                    @Override
                    public CustomFlushBean apply(CustomQuote customQuote) throws Exception {
                        // Copies five fields per quote. Three stored quotes become a three-element
                        // JSON array.
                        CustomFlushBean bean = new CustomFlushBean();
                        bean.username = userName;
                        bean.marketId = customQuote.marketId;
                        bean.marketType = customQuote.marketType;
                        bean.contractCode = customQuote.contractCode;
                        bean.contractName = customQuote.contractName;
                        return bean;
                    }
                }).toList().flatMap(new Function<List<CustomFlushBean>, SingleSource<CustomResult<Object>>>() {
                    @Override
                    public SingleSource<CustomResult<Object>> apply(List<CustomFlushBean> flushBeen) throws Exception {
                        CustomShareApi api = ApiFactory.getCustomShareApi();
                        Gson gson = new Gson();
                        return api.flushCustom(userName, gson.toJson(flushBeen), Server.VARIANT.serverId + "");
                    }
                }).subscribe(new Consumer<CustomResult<Object>>() {
                    @Override
                    public void accept(CustomResult<Object> objectCustomResult) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        disposables.add(disposable);
    }

    /**
     * After this call the presenter should not be reused, since new subscriptions are disposed as
     * soon as they are added.
     */
    public void onDestroy() {
        disposables.dispose();
    }
}
