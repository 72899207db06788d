/*
 * Serves user data and account actions to Weex pages through UserInfoProvider: the current user,
 * the saved custom stock codes and WeChat binding. Page listeners are collected in a list. The
 * login and user-info-update bus events, received after init registers the object, both notify
 * every listener. Unbinding passes the success result straight to the page and reports failures as
 * a JSON object with code -1.
 */
package com.obnoria.weex;

import android.content.Context;

import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.validator.WechatLoginValidator;
import com.dx168.efsmobile.utils.validator.componet.LoginBaseValidator;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.providers.UserInfoProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.weex.bridge.JSCallback;

public class UserInfoProviderImpl implements UserInfoProvider {
    private Context context;

    /**
     * Created lazily on the first add, so it stays null until a listener is registered.
     */
    private List<UserInfoProvider.UserInfoChangeListener> userInfoChangeListenerList;

    public UserInfoProviderImpl() {

    }

    @Override
    public void init(Context context) {
        this.context = context;
        BusProvider.getInstance().register(this);
    }

    @Override
    public UserInfo getUserInfo() {
        return UserHelper.getInstance().getUserInfo();
    }

    @Override
    public void addUserInfoChangeListener(UserInfoChangeListener listener) {
        if (userInfoChangeListenerList == null) {
            userInfoChangeListenerList = new ArrayList<>();
        }
        userInfoChangeListenerList.add(listener);
    }

    @Override
    public void fetchOptionalStockDicStr(JSCallback callback) {
    }

    @Override
    public void fetchOptionalStock(JSCallback callback) {
        // Joins the stored contract codes with commas. For example, quotes with codes A and B give
        // "A,B", and an empty table gives an empty string.
        List<CustomQuote> lists = DBManager.getInstance().queryCustomShares();

        Iterable<String> contracts = Lists.transform(lists, new Function<CustomQuote, String>() {
            @Override
            public String apply(CustomQuote quote) {
                return quote.contractCode;
            }
        });
        callback.invoke(Joiner.on(",")
                .join(contracts));
    }

    @Override
    public void bindWechat(final JSCallback callback) {
        // Starts a validation chain that runs the WeChat login validator in BIND mode.
        VerifyInterceptor.create().addValidator(new WechatLoginValidator(LoginBaseValidator.HandleType.BIND)).start();
    }

    @Override
    public void unbindWechat(final JSCallback callback) {
        // On failure, the page receives a JSON object with code -1 and the exception message as
        // msg.
        GlobalRequest.phoneUnbindWx(context, callback::invoke, throwable -> {
            JsonObject json = new JsonObject();
            json.addProperty("code", -1);
            json.addProperty("msg", throwable.getMessage());
            callback.invoke(json);
        });
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event) {
        // Both event handlers notify every listener the same way and do not pass event data, so
        // listeners must re-read the user info themselves.
        if (userInfoChangeListenerList != null && !userInfoChangeListenerList.isEmpty()) {
            for (UserInfoChangeListener listener : userInfoChangeListenerList) {
                listener.onUserInfoChanged();
            }
        }
    }

    @Subscribe
    public void onUserInfoChangeEvent(MeEvent.UpdateUserInfoEvent event) {
        if (userInfoChangeListenerList != null && !userInfoChangeListenerList.isEmpty()) {
            for (UserInfoChangeListener listener : userInfoChangeListenerList) {
                listener.onUserInfoChanged();
            }
        }
    }

}
