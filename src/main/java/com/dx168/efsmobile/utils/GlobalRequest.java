/*
 * Static helpers that fire one-off network calls with RxJava: each builds a request from
 * ApiFactory, runs it on the io scheduler and delivers its result on the Android main thread.
 * phoneUnbindWx updates the login state and forwards outcomes to the caller's actions, and
 * queryAdBanners stores what it gets in DataCenter. wechatSubscribeApi and jumpMiniCallBack send
 * data and do nothing with the reply. Three methods return their Subscription so the caller can
 * unsubscribe, while queryAdBanners returns nothing.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.data.CommonResult;
import com.nortevio.data.SimpleResult;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.banner.AdBannerWrapper;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.NetworkUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.me.LoginActivity;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GlobalRequest {

    /**
     * 微信解绑手机
     */
    public static Subscription phoneUnbindWx(final Context context, final Action1<UserResult<UserInfo>> action, final Action1<Throwable> errorAction) {
        // The request is built from the phone and unionid of the user that UserHelper holds when
        // the method is called.
        return ApiFactory.getUserCenterApi().phoneUnbindWx(UserHelper.getInstance().getUserInfo().getPhone(), UserHelper.getInstance().getUserInfo().getUnionid(), Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserResult<UserInfo>>() {
                    @Override
                    public void call(UserResult<UserInfo> userInfoUserResult) {
                            // Success needs both the success flag and non-null data; otherwise
                            // errorAction is called with null rather than a Throwable, so error
                            // handlers must accept a null argument.
                            if (userInfoUserResult.isSuccess() && userInfoUserResult.data != null) {
                                // Login state is refreshed before the caller's action runs, so
                                // that action already sees the updated user.
                                LoginActivity.loginSuccess(context, UserHelper.getInstance().getWeixin(), userInfoUserResult.data);
                                if(action != null){
                                    action.call(userInfoUserResult);
                                }
                            } else {
                                if(errorAction != null){
                                    errorAction.call(null);
                                }
                            }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(errorAction != null){
                            errorAction.call(throwable);
                        }
                    }
                });
    }

    /**
     * 微信订阅接口
     *
     * @param deviceToken 设备id
     */
    public static Subscription wechatSubscribeApi(Context context, String phone, String deviceToken) {
        // Phone and device token come from the caller and the username from UserHelper; the other
        // two arguments are fixed values.
        return ApiFactory.getInfoArticleApi().subscribePush(
                phone,
                "app1001",
                "",
                deviceToken,
                UserHelper.getInstance(context).getUserInfo().getUsername()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<CommonResult>() {
                    @Override
                    public void call(CommonResult commonResult) {
                        int code = commonResult.code;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public static void queryAdBanners(final BannerType type) {
        ApiFactory.getSEOInfoApi()
                .queryBanners(Server.VARIANT.serverId, type.getKey())
                .retryWhen(new RetryWithDelay(5, 5 * 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SimpleResult<AdBannerWrapper>>() {
                    @Override
                    public void call(SimpleResult<AdBannerWrapper> result) {
                        // Saves the response's ad list under this banner type.
                        DataCenter.getInstance().saveAdBanners(type, result.data.ad);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After the final failure the banners already cached for this type are
                        // saved again, or an empty list if there were none, so DataCenter always
                        // ends up holding a list for the type.
                        List<AdBanner> adBanners = DataCenter.getInstance().getAdBanners(type);
                        if (adBanners == null) {
                            adBanners = new ArrayList<>();
                        }
                        DataCenter.getInstance().saveAdBanners(type, adBanners);
                    }
                });
    }

    public static Subscription jumpMiniCallBack(Context context) {
        // Gathers up to three device identifiers: two IMEI lookups by slot index and one device
        // id.
        String imei1 = TelephoneUtil.getIMEI(context, 0);
        String imei2 = TelephoneUtil.getIMEI(context, 1);
        String imei3 = TelephoneUtil._getDeviceId(context);
        String[] imeis = new String[]{imei1, imei2, imei3};

        StringBuffer bf = new StringBuffer();
        // Null or empty identifiers are skipped; each remaining one is MD5-hashed and preceded by
        // a comma.
        for (String imie : imeis) {
            if (!TextUtils.isEmpty(imie)) {
                bf.append(",");
                bf.append(MD5Util.getMD5Str(imie));
            }
        }
        // Drops the leading comma; example: identifiers "A", empty and "C" build ",md5(A),md5(C)"
        // and then "md5(A),md5(C)", while no identifiers leave an empty string.
        if (bf.length() > 0) {
            bf.deleteCharAt(0);
        }

        // Sends the unhashed IMEI, the hashed list and further device and app fields; both the
        // result and any error are ignored.
        return ApiFactory.getHomeStarApi()
                .jumpMiniCallBack(
                        TelephoneUtil.getIMEI(context),
                        bf.toString(),
                        TelephoneUtil.getMacAddress(),
                        TelephoneUtil.getAndroidId(context),
                        Server.VARIANT.serverId,
                        AppUtil.getAppName(context),
                        AppUtil.getAppApplicationId(context),
                        Util.getUmengChannel(context),
                        NetworkUtil.getIp()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SimpleResult<String>>() {
                    @Override
                    public void call(SimpleResult<String> result) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

}
