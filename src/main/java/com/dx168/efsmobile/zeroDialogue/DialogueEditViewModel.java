/*
 * Backs the dialogue edit screen: it fetches the teacher list, a teacher's existing submission or
 * an appointment's detail, uploads local images and submits the dialogue. Every outcome is
 * reported on one LiveData as a ChangedData tagged with a request type. Each network call runs on
 * the io scheduler and delivers on the main thread, because LiveData.setValue must run there.
 * imagePaths is shared state: the fetch methods fill it with URLs, the screen may add local file
 * paths, uploadImages swaps each local path for its uploaded URL in place, and submitDialogueInfo
 * sends only the URLs, so uploads are expected to finish before submitting.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.data.CommonResult;
import com.nortevio.data.DialogueSubmitInfo;
import com.nortevio.data.MiniLiveTeacherListInfo;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DialogueEditViewModel extends ViewModel {
    /**
     * Request type codes carried by ChangedData, so one observer can tell which call an event
     * answers.
     */
    private static final int REQUEST_TEACHER = 1;
    private static final int REQUEST_TEACHER_SUBMIT_INFO = 2;
    private static final int REQUEST_SUBMIT = 3;
    private static final int REQUEST_DETAIL = 4;
    private Disposable disposable;
    /**
     * One handle per request kind; each method disposes its own handle before starting again, so
     * only the latest call of a kind can post a result.
     */
    private Disposable requestTeacherSubmitDisposable;
    private Disposable submitDetailDisposable;
    private Disposable teacherListDisposable;
    private Disposable submitDialogueDisposable;
    /**
     * Uploads run at the same time, one per local image, so they are held together and disposed as
     * a group in onCleared.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();
    private ArrayList<MiniLiveTeacherListInfo> teacherList = new ArrayList<>();
    /**
     * Single event stream for all requests; a ChangedData with no message means success.
     */
    private MutableLiveData<ChangedData> dataChanged = new MutableLiveData<>();
    /**
     * Set by the screen through the setters and sent unchanged with the submission; empty until
     * then.
     */
    private String teacherNo = "";
    private String teacherName = "";
    /**
     * Mix of remote URLs (starting with "http") and local file paths, addressed by index. The
     * copy-on-write list gives each iterator a snapshot, so upload callbacks can set entries while
     * uploadImages or hasLocalImage iterate.
     */
    private CopyOnWriteArrayList<String> imagePaths = new CopyOnWriteArrayList<>();
    /**
     * Becomes true once no local path remains, or at once when there is nothing to upload; becomes
     * false on a failed upload.
     */
    private MutableLiveData<Boolean> uploadPicturesFinish = new MutableLiveData<>();
    private MutableLiveData<DialogueSubmitInfo> dialogueSubmitInfoMutableLiveData = new MutableLiveData<>();
    /**
     * Id of an existing submission, passed to dialogueSubmit; taken from the teacher submit info,
     * cleared when there is no data, or set by the screen.
     */
    private String dialogueId;

    public void requestTeacherList() {
        if (teacherListDisposable != null && !teacherListDisposable.isDisposed()) {
            teacherListDisposable.dispose();
        }
        teacherListDisposable = ApiFactory.getMiniLiveApi().queryTeacherList(UserHelper.getInstance().getUserInfo().getRoomToken(), Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed result posts the server message; the error consumer posts the
                    // fixed network message.
                    if (result.isSuccess()) {
                        // A successful response with no teachers is reported as an error and
                        // leaves the previous teacherList in place.
                        if (result.data != null && !result.data.isEmpty()) {
                            // Replaces the list, so a repeated request lists each teacher once.
                            teacherList.clear();
                            teacherList.addAll(result.data);
                            dataChanged.setValue(new ChangedData(REQUEST_TEACHER));
                        } else {
                            dataChanged.setValue(new ChangedData(REQUEST_TEACHER, "未获取到嘉宾老师信息!"));
                        }
                    } else {
                        dataChanged.setValue(new ChangedData(REQUEST_TEACHER,
                                TextUtils.isEmpty(result.msg) ? "未获取到嘉宾老师信息!" : result.msg));
                    }
                }, e -> {
                    dataChanged.setValue(new ChangedData(REQUEST_TEACHER, "请检查网络或稍后再试"));
                });
    }

    /**
     * Loads what the user already submitted to the given teacher. With data, dialogueId and
     * imagePaths take the server values and the info is published before the
     * REQUEST_TEACHER_SUBMIT_INFO event; with no data, or on error, the previous teacher's state
     * is cleared.
     */
    public void requestTeacherSubmitInfo(String teacherNo) {
        if (requestTeacherSubmitDisposable != null && !requestTeacherSubmitDisposable.isDisposed()) {
            requestTeacherSubmitDisposable.dispose();
        }
        requestTeacherSubmitDisposable = ApiFactory.getStockApi().requestTeacherSubmitInfo(UserHelper.getInstance().getUserInfo().getUsername(), teacherNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        if (result.data != null) {
                            dialogueId = result.data.getId();
                            // A null image list still clears imagePaths, so images of a previously
                            // chosen teacher don't carry over.
                            if (result.data.getConsultationImgUrlList() != null) {
                                imagePaths.clear();
                                imagePaths.addAll(result.data.getConsultationImgUrlList());
                            } else {
                                imagePaths.clear();
                            }
                            dialogueSubmitInfoMutableLiveData.setValue(result.data);
                        } else {
                            handleTeacherChangedNodata();
                        }
                        // Posted for both the data and the no-data branch, after the submit info
                        // LiveData is set, so an observer of this event reads the fresh state.
                        dataChanged.setValue(new ChangedData(REQUEST_TEACHER_SUBMIT_INFO));
                    } else {
                        dataChanged.setValue(new ChangedData(REQUEST_TEACHER_SUBMIT_INFO, result.msg));
                    }
                }, e -> {
                    handleTeacherChangedNodata();
                    dataChanged.setValue(new ChangedData(REQUEST_TEACHER_SUBMIT_INFO, "请检查网络或稍后再试"));
                });
    }

    /**
     * Resets the per-teacher state: no existing submission, no prefilled info, no images.
     */
    private void handleTeacherChangedNodata() {
        dialogueId = "";
        dialogueSubmitInfoMutableLiveData.setValue(null);
        imagePaths.clear();
    }

    public void uploadImages() {
        if (imagePaths == null || imagePaths.isEmpty() || !hasLocalImage()) {
            uploadPicturesFinish.setValue(true);
            return;
        }
        Iterator<String> iterator = imagePaths.iterator();
        // index counts every entry of the snapshot, URLs included, so each upload writes back to
        // the slot its path came from.
        int index = -1;
        while (iterator.hasNext()) {
            String path = iterator.next();
            index++;
            Log.d("DialogueEditViewModel", ": " + path);
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                uploadImg(path, index);
            }
        }
    }

    public void submitDialogueInfo(String content) {
        if (submitDialogueDisposable != null && !submitDialogueDisposable.isDisposed()) {
            submitDialogueDisposable.dispose();
        }
        // The numeric server id is sent as a string.
        String serverId = "" + Server.VARIANT.serverId;
        String phone = UserHelper.getInstance().getUserInfo().getPhone();
        String username = UserHelper.getInstance().getUserInfo().getUsername();
        String imageUrls = "";
        for (int i = 0; i < imagePaths.size(); i++) {
            String item = imagePaths.get(i);
            if (!TextUtils.isEmpty(item) && item.startsWith("http")) {
                // The comma is left off only after the entry at the last index.
                imageUrls = i == imagePaths.size() - 1 ? imageUrls + item : imageUrls + item + ",";
            }
        }
        submitDialogueDisposable = ApiFactory.getStockApi().dialogueSubmit(dialogueId, serverId, phone, teacherNo, teacherName, username, content, imageUrls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        dataChanged.setValue(new ChangedData(REQUEST_SUBMIT));
                    } else {
                        dataChanged.setValue(new ChangedData(REQUEST_SUBMIT,
                                TextUtils.isEmpty(result.msg) ? "预约失败！" : result.msg));
                    }
                }, e -> dataChanged.setValue(new ChangedData(REQUEST_SUBMIT, "请检查网络或稍后再试")));
    }

    /**
     * True if any non-empty entry doesn't start with "http"; null or empty entries are ignored, so
     * a list holding only blanks counts as fully uploaded.
     */
    private boolean hasLocalImage() {
        Iterator<String> iterator = imagePaths.iterator();
        boolean hasLocal = false;
        while (iterator.hasNext()) {
            String path = iterator.next();
            Log.d("DialogueEditViewModel", ": " + path);
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                hasLocal = true;
            }
        }
        return hasLocal;
    }

    /**
     * Uploads one file as the multipart part "attachment". On success the returned URL replaces
     * the path at position, and true is posted only when no local path is left.
     */
    private void uploadImg(String imagePath, final int position) {
        // Skips a position outside the current list, for example after the list was cleared by a
        // fetch while uploads were starting.
        if (null == imagePaths || imagePaths.isEmpty() || 0 > position || position > imagePaths.size() - 1) {
            return;
        }
        File file = new File(imagePath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("attachment", file.getName(), body);
        uploadDisposables.add(ApiFactory.getUploadALiYunApi()
                .uploadPic(fileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult<String>>() {
                    @Override
                    public void accept(CommonResult<String> res) throws Exception {
                        if (res.isSuccess()) {
                            // Writes by index, so the list must not be reordered or shortened
                            // while uploads are pending.
                            imagePaths.set(position, res.data);
                            if (!hasLocalImage()) {
                                uploadPicturesFinish.setValue(true);
                            }
                        } else {
                            // Each failure posts false, so several failures in one batch post
                            // false several times.
                            uploadPicturesFinish.setValue(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        uploadPicturesFinish.setValue(false);
                    }
                }));
    }

    /**
     * Loads a saved appointment by id, publishes its info and replaces imagePaths with its image
     * URLs before posting REQUEST_DETAIL.
     */
    public void requestSubmitDetail(String appointmentId) {
        if (submitDetailDisposable != null && !submitDetailDisposable.isDisposed()) {
            submitDetailDisposable.dispose();
        }
        submitDetailDisposable = ApiFactory.getStockApi().requestAppointmentDetail(appointmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failure result posts its message and returns, so no further event
                    // follows for the same request.
                    if (!result.isSuccess()) {
                        dataChanged.setValue(new ChangedData(REQUEST_DETAIL, result.msg));
                        return;
                    }
                    if (result.data != null) {
                        dialogueSubmitInfoMutableLiveData.setValue(result.data);
                        imagePaths.clear();
                        if (result.data.getConsultationImgUrlList() != null) {
                            imagePaths.addAll(result.data.getConsultationImgUrlList());
                        }
                        dataChanged.setValue(new ChangedData(REQUEST_DETAIL));
                    } else {
                        // A success with no data is reported as a failure with a fixed message.
                        dataChanged.setValue(new ChangedData(REQUEST_DETAIL, "查询预约详情失败！"));
                    }

                }, e -> {
                    dataChanged.setValue(new ChangedData(REQUEST_DETAIL, "请检查网络或稍后再试"));
                });
    }


    public MutableLiveData<ChangedData> getDataChanged() {
        return dataChanged;
    }

    /**
     * Returns the live list, not a copy; requestTeacherList replaces its contents in place.
     */
    public ArrayList<MiniLiveTeacherListInfo> getTeacherList() {
        return teacherList;
    }

    public void setTeacherNo(String teacherNo) {
        this.teacherNo = teacherNo;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * The caller gets the shared list itself; entries it adds are what uploadImages and
     * submitDialogueInfo read.
     */
    public CopyOnWriteArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public MutableLiveData<Boolean> getUploadPicturesFinish() {
        return uploadPicturesFinish;
    }


    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    public MutableLiveData<DialogueSubmitInfo> getDialogueSubmitInfoMutableLiveData() {
        return dialogueSubmitInfoMutableLiveData;
    }

    public String getDialogueId() {
        return dialogueId;
    }

    public String getTeacherNo() {
        return teacherNo;
    }

    @Override
    protected void onCleared() {
        // Disposing keeps pending callbacks from posting to the LiveData after the ViewModel is
        // cleared.
        super.onCleared();
        disposeIfNeeded(disposable);
        disposeIfNeeded(requestTeacherSubmitDisposable);
        disposeIfNeeded(submitDetailDisposable);
        disposeIfNeeded(teacherListDisposable);
        disposeIfNeeded(submitDialogueDisposable);
        // dispose rather than clear, so an upload added after this point is disposed at once.
        uploadDisposables.dispose();
    }

    private static void disposeIfNeeded(Disposable d) {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    /**
     * Event for the observer: requestType names the call that finished, and isSuccess is true when
     * errorMsg is null or empty.
     */
    public static class ChangedData {
        private String errorMsg;
        private int requestType;

        /**
         * Success event; errorMsg stays null.
         */
        public ChangedData(int requestType) {
            this.requestType = requestType;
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

        public boolean isRequestTeacher() {
            return requestType == REQUEST_TEACHER;
        }

        public boolean isRequestSubmit() {
            return requestType == REQUEST_SUBMIT;
        }
    }
}
