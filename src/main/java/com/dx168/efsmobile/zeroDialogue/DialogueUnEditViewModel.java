/*
 * Runs two independent requests for one appointment: loading its submitted details and submitting
 * an evaluation. Each request has its own Disposable, so a new call cancels only an earlier call
 * of the same kind, and onCleared cancels both. Every outcome is published on the main thread as a
 * ChangedData in dataChanged, tagged with REQUEST_DETAIL or REQUEST_SUBMIT_EVALUATION. The loaded
 * details go to a separate LiveData.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.nortevio.data.DialogueSubmitInfo;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DialogueUnEditViewModel extends ViewModel {

    private MutableLiveData<ChangedData> dataChanged = new MutableLiveData<>();
    private MutableLiveData<DialogueSubmitInfo> dialogueSubmitInfoMutableLiveData = new MutableLiveData<>();
    private Disposable submitEvaluationDisposable;
    private Disposable submitDetailDisposable;

    /**
     * 查询详情
     */
    public void requestTeacherSubmitInfo(String tagId) {
        if (submitDetailDisposable != null && !submitDetailDisposable.isDisposed()) {
            submitDetailDisposable.dispose();
        }
        submitDetailDisposable = ApiFactory.getStockApi()
                .requestAppointmentDetail(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess()) {
                        // A server failure uses the server's message, or a fixed fallback when
                        // that is empty, so the error text is never empty.
                        dataChanged.setValue(new ChangedData(REQUEST_DETAIL,
                                TextUtils.isEmpty(result.msg) ? "查询预约详情失败！" : result.msg));
                        return;
                    }
                    if (result.data != null) {
                        // The details are published before the success notice, so an observer that
                        // reacts to the notice already finds them in the details LiveData.
                        dialogueSubmitInfoMutableLiveData.setValue(result.data);
                        dataChanged.setValue(new ChangedData(REQUEST_DETAIL));
                    } else {
                        // A successful response without data is reported as a failure.
                        dataChanged.setValue(new ChangedData(REQUEST_DETAIL, "查询预约详情失败！"));
                    }
                }, (e) -> {
                    // Any error raised by the call, such as a network failure, gets the same fixed
                    // message.
                    dataChanged.setValue(new ChangedData(REQUEST_DETAIL, "请检查网络或稍后再试"));
                });
    }

    /**
     * 提交评价
     */
    public void submitEvaluation(String id, String commentOnAssistant, String commentOnTeacher, String commentOnService) {
        if (submitEvaluationDisposable != null && !submitEvaluationDisposable.isDisposed()) {
            submitEvaluationDisposable.dispose();
        }
        submitEvaluationDisposable = ApiFactory.getStockApi()
                .commentSubmit(id, commentOnAssistant, commentOnTeacher, commentOnService)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess()) {
                        // Same rule as for the details request: the server's message, or a fixed
                        // fallback when it is empty.
                        dataChanged.setValue(new ChangedData(REQUEST_SUBMIT_EVALUATION,
                                TextUtils.isEmpty(result.msg) ? "提交评价失败！" : result.msg));
                    } else {
                        dataChanged.setValue(new ChangedData(REQUEST_SUBMIT_EVALUATION));
                    }
                }, (e) -> {
                    dataChanged.setValue(new ChangedData(REQUEST_SUBMIT_EVALUATION, "请检查网络或稍后再试"));
                });
    }

    public MutableLiveData<ChangedData> getDataChanged() {
        return dataChanged;
    }

    public MutableLiveData<DialogueSubmitInfo> getDialogueSubmitInfoMutableLiveData() {
        return dialogueSubmitInfoMutableLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (submitDetailDisposable != null && !submitDetailDisposable.isDisposed()) {
            submitDetailDisposable.dispose();
        }
        if (submitEvaluationDisposable != null && !submitEvaluationDisposable.isDisposed()) {
            submitEvaluationDisposable.dispose();
        }
    }

    /**
     * Carries which request finished and, for a failure, its message. Success is judged by an
     * empty errorMsg, which holds because every failure path above passes non-empty text; the
     * one-argument constructor marks a success.
     */
    public static class ChangedData {
        private int requestType;
        private String errorMsg;

        public ChangedData(int type) {
            this.requestType = type;
        }

        public ChangedData(int requestType, String errorMsg) {
            this.requestType = requestType;
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public boolean isSuccess() {
            return TextUtils.isEmpty(errorMsg);
        }

        public boolean isRequestDetail() {
            return requestType == REQUEST_DETAIL;
        }

        public boolean isRequestSubmit() {
            return requestType == REQUEST_SUBMIT_EVALUATION;
        }
    }

    /**
     * These private tags only need to differ, so that isRequestDetail and isRequestSubmit can tell
     * the two requests apart.
     */
    private static final int REQUEST_SUBMIT_EVALUATION = 2;
    private static final int REQUEST_DETAIL = 1;
}
