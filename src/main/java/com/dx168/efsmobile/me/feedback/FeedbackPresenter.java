/*
 * Sends feedback for a FeedbackView. With an image, it first uploads the file as multipart and, on
 * success, chains the feedback request carrying the returned filename; without one, it sends the
 * feedback request directly. Both paths run on the io scheduler and report on the Android main
 * thread, ending in feedbackSuccess or in a toast on error. Subscriptions are kept so onDestroy
 * can cancel any request still running, and the view must also be an Activity, since
 * getFeedbackObservable casts it to read the package name and device info.
 */
package com.dx168.efsmobile.me.feedback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nortevio.data.javabean.FeedBackResult;
import com.nortevio.data.javabean.UploadResult;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.NetworkUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.utils.MD5Util;
import com.dx168.efsmobile.utils.Util;
import com.belromex.library.provider.ApiFactory;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedbackPresenter {
    private FeedbackView view;
    private Subscription feedbackWithImgSubscription;
    private Subscription feedbackSubscription;


    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    public void onDestroy() {
        if (feedbackSubscription != null)
            feedbackSubscription.unsubscribe();
        if (feedbackWithImgSubscription != null)
            feedbackWithImgSubscription.unsubscribe();
    }

    public void feedback(String phone, String content, String imgPath) {

        // A missing file ends the call with a toast before progress is shown, so the form stays
        // usable.
        File file = new File(imgPath);
        if (!file.exists()) {
            ToastUtil.getInstance().showToast("文件不存在");
            return;
        }
        view.showProgress(true);

        RequestBody requestBody = RequestBody.create(MultipartBody.FORM, String.valueOf(file.length()));
        RequestBody fileNameBody = RequestBody.create(MultipartBody.FORM, file.getName());

        // The key is the MD5 of the name followed by attachment, so a file a.jpg hashes the string
        // a.jpgattachment.
        String path = file.getName() + "attachment";
        String key = MD5Util.getMD5Str(path);
        RequestBody keyBody = RequestBody.create(MultipartBody.FORM, key);
        RequestBody folderNameBody = RequestBody.create(MultipartBody.FORM, "");
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("attachment", file.getName(), reqFile);

        feedbackWithImgSubscription = ApiFactory.getFeedbackApi().uploadFeedbackImg(requestBody, fileNameBody, keyBody, folderNameBody, body).flatMap(new Func1<UploadResult, Observable<FeedBackResult>>() {
            @Override
            public Observable<FeedBackResult> call(UploadResult uploadResult) {
                // An upload counts only when it reports success and returns a filename; otherwise
                // the chain fails with a marked message that onError matches on.
                if (uploadResult.isSuccess() && !TextUtils.isEmpty(uploadResult.filename)) {
                    return getFeedbackObservable(phone, content, uploadResult.filename);
                }
                return Observable.error(new RuntimeException("上传图片失败"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedBackResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showProgress(false);
                // Matching the error text is what tells a failed upload apart from a failed
                // feedback request.
                if (TextUtils.equals("上传图片失败", e.getMessage())) {
                    ToastUtil.getInstance().showToast("上传图片失败，请稍后再试");
                } else {
                    ToastUtil.getInstance().showToast("反馈发送失败，请稍后再试");
                }
            }

            @Override
            public void onNext(FeedBackResult feedBackResult) {
                feedbackSuccess(feedBackResult);

            }
        });
    }

    public void feedback(String phone, String content) {
        // An empty string goes in the image field when no file is attached.
        feedbackSubscription = getFeedbackObservable(phone, content, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedBackResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showProgress(false);
                ToastUtil.getInstance().showToast("反馈发送失败，请稍后再试");
            }

            @Override
            public void onNext(FeedBackResult feedBackResult) {
                feedbackSuccess(feedBackResult);

            }
        });
    }

    /**
     * Runs for both paths: it hides progress and logs the analytics event first, then finishes
     * through onSuccess or toasts the text that Util.getStringNotEmpty picks from errmsg and a
     * default message.
     */
    private void feedbackSuccess(FeedBackResult feedBackResult) {
        view.showProgress(false);
        view.sensor();
        if (feedBackResult.isSuccess()) {
            view.onSuccess();
        } else {
            ToastUtil.getInstance().showToast(Util.getStringNotEmpty(feedBackResult.errmsg, "反馈发送失败，请稍后再试"));
        }
    }

    private Observable<FeedBackResult> getFeedbackObservable(String phone, String content, String imgPath) {

        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        String username = userInfo.getUsername();
        String userType = String.valueOf(userInfo.getUserType());
        String business = ((Activity) view).getPackageName();
        // Seconds since the epoch, so 12345678 ms becomes 12345.
        String createTime = String.valueOf(System.currentTimeMillis() / 1000L);
        String deviceId = TelephoneUtil.getEncodedDeviceId((Context) view);
        String ip = NetworkUtil.getIp();
        String networkState = NetworkUtil.getNetworkType((Context) view).value;
        // Authorization is the MD5 of the encoded device id, a fixed string, the package name and
        // app, joined in that order.
        String authorization = MD5Util.getMD5Str(TelephoneUtil.getEncodedDeviceId((Activity) view) + "<SIGN_SALT>" + ((Activity) view).getPackageName() + "app");
        String phoneModel = TelephoneUtil.getSystemModel();
        String phoneVersion = TelephoneUtil.getOsVersion();

        return ApiFactory.getFeedbackApi().sendFeedback("android", username, userType, phone, "", "", business, "3.7.3", createTime, deviceId, "0", imgPath, content, "", ip, networkState, "yg", authorization, phoneModel, phoneVersion);
    }
}
