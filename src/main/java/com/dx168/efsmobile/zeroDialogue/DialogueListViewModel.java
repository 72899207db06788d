/*
 * Loads the current user's appointment list page by page and keeps every loaded page in one list.
 * requestDatas cancels any call still running, then starts a network call. On the main thread it
 * publishes a ChangedData that describes the finished load and a load-state number that drives the
 * screen's loading, content, empty and error views. The id of the last item received is the cursor
 * for the next page.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nortevio.base.constant.LoadType;
import com.nortevio.data.ZeroDialogueListInfo;
import com.nortevio.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class DialogueListViewModel extends ViewModel {

    /**
     * Grows with each load-more page and is emptied only when a refresh succeeds; getDatas hands
     * out this same list.
     */
    private ArrayList<ZeroDialogueListInfo> datas = new ArrayList<>();
    private Disposable disposable;

    /**
     * Holds the id of the last item on the newest page and is sent as the load-more cursor; a
     * refresh sends an empty string instead.
     */
    private String requestId;

    /**
     * 0 loading, 1 content, 2 empty, 3 error
     */
    private final MutableLiveData<Integer> loadState = new MutableLiveData<>();

    private final MutableLiveData<ChangedData> dataChanged = new MutableLiveData<>();


    public DialogueListViewModel() {
        requestId = null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void requestDatas(LoadType loadType) {
        // Disposing the previous call means only the newest request's result is applied, so a
        // refresh started during a load-more drops that page.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The loading view appears only when nothing is shown yet; with items present, a refresh
        // keeps the list visible and only the pull indicator moves.
        if (datas.isEmpty()) {
            loadState.setValue(0);
        }
        disposable = ApiFactory.getStockApi()
                .queryZeroDialogueList(UserHelper.getInstance().getUserInfo().getUsername(), loadType == LoadType.TYPE_LOAD_REFRESH ? "": requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // Clearing waits for a successful response, so a failed refresh keeps the
                        // old items. For example, a page of 20 items makes the twentieth item's id
                        // the new cursor and reports a changed size of 20.
                        if (loadType == LoadType.TYPE_LOAD_REFRESH) {
                            datas.clear();
                            requestId = "";
                        }
                        if (result.data != null) {
                            if (!result.data.isEmpty()) {
                                ZeroDialogueListInfo dialogueListInfo = result.data.get(result.data.size() - 1);
                                if (dialogueListInfo != null) {
                                    requestId = dialogueListInfo.id;
                                }
                                datas.addAll(result.data);
                            }
                            dataChanged.setValue(new ChangedData(loadType, result.data.size()));
                        } else {
                            dataChanged.setValue(new ChangedData(loadType, 0));
                        }
                        loadState.setValue(datas.size() == 0 ? 2 : 1);
                    } else {
                        // Throwing sends a server-side failure to the error consumer below, so
                        // server and network failures take the same path.
                        throw new Exception(result.msg);
                    }
                }, throwable -> {
                    dataChanged.setValue(new ChangedData(loadType, throwable.getMessage()));
                    // The error view shows only when there is nothing to display; otherwise the
                    // list stays and only the ChangedData carries the failure.
                    if (datas.isEmpty()) {
                        loadState.setValue(3);
                    }
                });
    }

    public MutableLiveData<Integer> getLoadState() {
        return loadState;
    }

    public MutableLiveData<ChangedData> getDataChanged() {
        return dataChanged;
    }

    public ArrayList<ZeroDialogueListInfo> getDatas() {
        return datas;
    }

    public static class ChangedData {
        private LoadType loadType;
        private String errorMsg;
        private int changedSize;
        private boolean success;

        public ChangedData(@NonNull LoadType loadType, int changedSize) {
            this.loadType = loadType;
            this.changedSize = changedSize;
            this.success = true;
        }

        public ChangedData(@NonNull LoadType loadType, String errorMsg) {
            this.loadType = loadType;
            this.errorMsg = errorMsg;
        }

        public LoadType getLoadType() {
            return loadType;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        /**
         * Success means the data was built with the count constructor, which leaves errorMsg null.
         */
        public boolean isSuccess() {
            return success;
        }

        public int getChangedSize() {
            return changedSize;
        }
    }
}
