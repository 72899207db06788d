/*
 * Holds the shared list of abnormal movements and loads it in pages of PAGE_SIAZE from the stock
 * API. A background step turns each returned bean into an AbnormalWrap by looking up its
 * instrument in DBManager. On the main thread, results are then merged into abnormalList and
 * announced through dataChanged, loadState and, on refresh, selectedAbnormal. Only one request is
 * active at a time.
 */
package com.dx168.efsmobile.quote;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.nortevio.base.constant.LoadType;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.e.AbnormalType;
import com.nortevio.data.quote.AbnormalBean;
import com.nortevio.data.quote.AbnormalWrap;
import com.dx168.efsmobile.quote.db.DBManager;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AbnormalViewModel extends ViewModel {
    /**
     * Page size sent with each request; a refresh that returns a full page of new rows also
     * replaces the whole list.
     */
    public static final int PAGE_SIAZE = 20;

    private final MutableLiveData<ChangedData> dataChanged = new MutableLiveData<>();
    private final MutableLiveData<Integer> loadState = new MutableLiveData<>();
    private final MutableLiveData<AbnormalWrap> selectedAbnormal = new MutableLiveData<>();

    /**
     * Changed only on the main thread, inside the subscribe callbacks; getAbnormalList returns
     * this same list object, so callers see the changes.
     */
    private List<AbnormalWrap> abnormalList = new ArrayList<>();

    private Disposable disposable;

    /**
     * The holder class creates the instance on the first call; the JVM's class initialization
     * makes this creation happen only once.
     */
    public static AbnormalViewModel getInstance(){
        return AbnormalViewModel.InstanceHolder.INSTANCE;
    }

    public MutableLiveData<Integer> getLoadState(){
        return loadState;
    }

    public List<AbnormalWrap> getAbnormalList() {
        return abnormalList;
    }

    public MutableLiveData<ChangedData> getDataChanged() {
        return dataChanged;
    }

    public MutableLiveData<AbnormalWrap> getSelectedAbnormal() {
        return selectedAbnormal;
    }

    public void setSelectedAbnormal(AbnormalWrap abnormalWrap) {
        selectedAbnormal.setValue(abnormalWrap);
    }

    public void queryAbnormalList(final LoadType type) {
        // A new query cancels the one in flight, so its late result cannot land; for example, a
        // refresh started during a load-more drops the load-more result.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Normal and refresh loads, and a load-more with an empty list, send an empty cursor; a
        // load-more sends the id of the last held row.
        String lastAbnormalIdStr = "";
        if (type == LoadType.TYPE_LOAD_MORE && !abnormalList.isEmpty()) {     // 加载更多时需要
            AbnormalWrap abnormalWrap = abnormalList.get(abnormalList.size() - 1);
            lastAbnormalIdStr = String.valueOf(abnormalWrap.abnormalBean.id);
        }

        // The progress state is shown only when there is nothing on screen yet.
        if (abnormalList.isEmpty()) {
            loadState.setValue(0);
        }
        disposable = ApiFactory.getStockApi().getAbnormalList(PAGE_SIAZE, lastAbnormalIdStr).subscribeOn(Schedulers.io())
                .map(result -> {
                    // Throwing here sends the server message to the error callback below.
                    if (!result.isSuccess()) {
                        throw new Exception(result.msg);
                    }
                    List<AbnormalWrap> abnormalWrapResultList = new ArrayList<>();
                    if (result.data != null) {
                        for (AbnormalBean abnormalBean : result.data) {
                            InstCodeSQ instCodeSQ = DBManager.getInstance().queryInstCodeSQ(abnormalBean.prodCode);
                            // Rows whose instrument is not in the local database are dropped, so
                            // 20 returned beans with 3 unknown instruments give 17 rows.
                            if (instCodeSQ == null) continue;

                            AbnormalType abnormalType = AbnormalType.getFromType(abnormalBean.state);
                            abnormalWrapResultList.add(new AbnormalWrap(instCodeSQ, abnormalType, abnormalBean));
                        }

                        // Removes rows already held, using AbnormalWrap.equals: a result of A, B,
                        // C against a held list of C, D leaves A and B.
                        if (type == LoadType.TYPE_LOAD_REFRESH) {
                            ArrayList<AbnormalWrap> removeItems = new ArrayList<>(abnormalWrapResultList);
                            removeItems.retainAll(abnormalList);
                            abnormalWrapResultList.removeAll(removeItems);
                        }
                    }
                    return abnormalWrapResultList;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    if (type == LoadType.TYPE_LOAD_MORE) {
                        abnormalList.addAll(data);
                        // startIndex is the size before appending; with 20 rows held and 20 added,
                        // it is 40 − 20 = 20.
                        dataChanged.setValue(new ChangedData(type, abnormalList.size() - data.size(), data.size()));
                    } else {
                        // A normal load always replaces the list. A refresh keeps the old rows
                        // unless the result still holds a full page after removing duplicates. For
                        // example, with 40 rows held, 3 new rows give 43 rows in all, while 20 new
                        // rows replace the list.
                        if(type == LoadType.TYPE_LOAD_NORMAL || data.size() == PAGE_SIAZE){
                            abnormalList.clear();
                        }

                        abnormalList.addAll(0, data);
                        dataChanged.setValue(new ChangedData(type, 0, data.size()));
                    }

                    loadState.setValue(abnormalList.size() == 0 ? 2 : 1);// 没有数据时，显示空
                    // Selects the first row only on a refresh and only when nothing is selected
                    // yet.
                    if (type == LoadType.TYPE_LOAD_REFRESH && selectedAbnormal.getValue() == null) {
                        selectedAbnormal.setValue(abnormalList.size() > 0 ? abnormalList.get(0) : null);
                    }
                }, throwable -> {
                    // The error constructor makes isSuccess false, and the error screen appears
                    // only when nothing is held to show.
                    dataChanged.setValue(new ChangedData(type, throwable.getMessage()));
                    if(abnormalList.isEmpty()){
                        loadState.setValue(3);
                    }
                });
    }

    /**
     * Describes one finished load: on success, the rows from startIndex to startIndex +
     * changedSize − 1 of abnormalList are the ones just added.
     */
    public static class ChangedData {
        private LoadType loadType;
        private String errorMsg;
        private int startIndex;
        private int changedSize;
        private boolean success;

        public ChangedData(LoadType loadType, int startIndex, int changedSize) {
            this.loadType = loadType;
            this.startIndex = startIndex;
            this.changedSize = changedSize;
            this.success = true;
        }

        public ChangedData(LoadType loadType, String errorMsg) {
            this.loadType = loadType;
            this.errorMsg = errorMsg;
        }

        public LoadType getLoadType() {
            return loadType;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public boolean isSuccess() {
            return success;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getChangedSize() {
            return changedSize;
        }
    }

    private static class InstanceHolder{
        private final static AbnormalViewModel INSTANCE = new AbnormalViewModel();
    }
}
