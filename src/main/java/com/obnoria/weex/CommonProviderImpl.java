/*
 * Exposes app state and actions to Weex pages through CommonProvider: first-start flag, channel
 * config, user permissions, sharing and red-dot indicators. init creates the permission listener
 * list and registers on the event bus. When hasPermission is called with needListen, its callback
 * is stored, and each later permission-change event re-checks that permission and pushes the new
 * result to it. onActivityDestroy drops the stored callbacks and unregisters from the bus, so init
 * must run again before listening resumes.
 */
package com.obnoria.weex;

import android.content.Context;
import android.util.Pair;

import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.tools.BeanCheckUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.MainEvent;
import com.dx168.efsmobile.chat.ChatProxy;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.providers.CommonProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;

public class CommonProviderImpl implements CommonProvider {

    /**
     * Holds pairs of permission name and callback. It is null before init and after
     * onActivityDestroy, so hasPermission with needListen in those states throws
     * NullPointerException.
     */
    private List<Pair<String, JSCallback>> permissionCallbacks;

    @Override
    public boolean appIsFistStart() {
        return DxApplication.isFirstLoad;
    }

    @Override
    public void refreshVipLivePageWithParms(Map<String, String> params) {
        // Posts a navigate event for the VIP page, carrying the page's parameters unchanged.
        BusProvider.getInstance().post(
                new MainEvent.NavigateEvent(MainActivity.NavigateType.VIP, params));
    }

    @Override
    public void publishNeedHide(JSCallback callback) {
        // Delivers the channelConfig string, or an empty string when it is not set.
        callback.invoke(AppConfigHelper.getInstance().getString("channelConfig", ""));
    }

    @Override
    public void init(Context context) {
        permissionCallbacks = new ArrayList<>();
        BusProvider.getInstance().register(this);
    }

    @Override
    public boolean hasAnyonePermission() {
        return UserPermissionHelper.hasOnePermissionIgnoreLogout(DxApplication.getApplication());
    }

    @Override
    public void hasPermission(String permission, boolean needListen, JSCallback callback) {
        boolean granted = UserPermissionHelper.hasPermission(
                LifecycleCallBacks.getInstance().getApplication(),
                permission
        );
        // invokeAndKeepAlive keeps the callback usable for later pushes. Each call appends a new
        // pair, so repeating it for the same permission makes that callback fire once per stored
        // pair on each change.
        if (needListen) {
            permissionCallbacks.add(new Pair<>(permission, callback));
            callback.invokeAndKeepAlive(granted);
        } else {
            callback.invoke(granted);
        }
    }

    @Subscribe
    public void onPermissionChange(UserPermissionHelper.PermissionChangeEvent permissionChangeEvent) {
        LifecycleCallBacks.getInstance().getApplication();
        if (permissionCallbacks != null) {
            for (Pair<String, JSCallback> callback : permissionCallbacks) {
                // The check here uses the top activity as context, while hasPermission uses the
                // application.
                boolean granted = UserPermissionHelper.hasPermission(
                        LifecycleCallBacks.getTopActivity(),
                        callback.first);
                callback.second.invokeAndKeepAlive(granted);
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        // Unregistering runs on every call, but the list is cleared only while it exists.
        if (permissionCallbacks != null) {
            permissionCallbacks.clear();
            permissionCallbacks = null;
        }
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void share(Context context, Map map) {
        String title = BeanCheckUtil.forceCastCheck(String.class, map.get("title"));
        String msg = BeanCheckUtil.forceCastCheck(String.class, map.get("content"));
        Long time = BeanCheckUtil.forceCastCheck(Long.class, map.get("time"));
        ShareData shareData = new ShareData();
        shareData.title = title;
        shareData.desc = msg;
        // A time value adds a card to the share data; without it the share goes out with only
        // title and description.
        if (time != null) {
            shareData.card = new ShareData.Card(time);
        }
        ShareProxy.shareSplashCard(context, shareData);
    }

    @Override
    public void showShareView(Context context, Map map) {
        String title = BeanCheckUtil.forceCastCheck(String.class, map.get("title"));
        String msg = BeanCheckUtil.forceCastCheck(String.class, map.get("content"));
        String pageUrl = BeanCheckUtil.forceCastCheck(String.class, map.get("url"));
        String icon = BeanCheckUtil.forceCastCheck(String.class, map.get("imageUrl"));
        ShareData shareData = new ShareData();
        shareData.title = title;
        shareData.desc = msg;
        shareData.link = pageUrl;
        shareData.imgUrl = icon;
        ShareProxy.share(context, shareData);
    }

    @Override
    public void needShowRedDot(JSCallback callback) {
        // Pushes the current state at once and then registers a listener that keeps the same
        // callback alive. Each call adds another listener.
        callback.invokeAndKeepAlive(RedDotHelper.getInstance().needShowRedDot());
        RedDotHelper.getInstance().addNewMsgListener(new JsNewMessageListener(callback));
    }

    @Override
    public void needShowIMRedDot(JSCallback callback) {
        // Delivers true only when the unread count is above zero.
        callback.invoke(ChatProxy.getInstance().getUnreadMessageCount() > 0);
    }
}
