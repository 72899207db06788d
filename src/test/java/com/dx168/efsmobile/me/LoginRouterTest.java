/*
 * Exercises the login gate and the other ways to log in, against the app's stubs. Each test starts
 * logged out because of loggedOut, then drives activities directly and takes the launched
 * LoginActivity from the application's started-activity queue with nextLogin. The router test runs
 * a guarded action through VerifyInterceptor and LoginValidator and records which of its callbacks
 * fired. The WeChat test feeds a fake auth response through the SDK's handler activity, and the
 * token test changes the nickname on the server and waits for the splash screen to pick it up.
 */
package com.dx168.efsmobile.me;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.SplashActivity;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.obnoria.weex.module.UserInfoModule;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import static com.dx168.efsmobile.AppSteps.callback;
import static com.dx168.efsmobile.AppSteps.later;
import static com.dx168.efsmobile.AppSteps.login;
import static com.dx168.efsmobile.AppSteps.smsLogin;
import static com.dx168.efsmobile.me.VerifyLoginTest.idle;
import static com.dx168.efsmobile.me.VerifyLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login router and the other ways in: the router opens the phone login screen and lets the guarded action go on
 * only once logged in; one-tap login (its stand-in is not available) falls back to that screen; WeChat login of an
 * unbound WeChat user asks for a phone, then logs in directly, and the binding can be dropped; a stored token is
 * refreshed at start.
 */
@RunWith(AppTestRunner.class)
public class LoginRouterTest {

    @Before
    public void loggedOut() throws Exception {
        // Logs out any user left by an earlier test so every test begins unauthenticated; the
        // flash-number flag stays off until the last part of the router test turns it on.
        ConfigActivity.logout(AppHost.start());
        UserHelper.getInstance().setGetFlashNum(false);
        later();
    }

    @Test
    public void routerOpensPhoneLoginAndOneTapFallsBack() throws Exception {
        Application app = AppHost.start();
        assertFalse(UserHelper.getInstance().isLogin());
        ConfigActivity host = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        List<String> outcome = new ArrayList<>();
        // The action adds "go" when the validator lets it through and "cancel" when it gives up;
        // the list is shared by the runs below, so its order shows each run's outcome.
        VerifyInterceptor.create().addValidator(LoginValidator.create(host))
                .start(() -> outcome.add("go"), msg -> outcome.add("cancel"));
        idle();
        ActivityController<LoginActivity> login = nextLogin(app);
        // Without the login-or-bind extra the screen is in plain login mode, unlike the TYPE_BIND
        // screen of the WeChat test.
        assertFalse(login.getIntent().hasExtra(LoginActivity.KEY_TYPE_LOGIN_OR_BIND));
        // Finishing without logging in and tearing the controller down is what makes the validator
        // report cancel.
        login.get().finish();
        login.pause().stop().destroy();
        idle();
        assertEquals("[cancel]", outcome.toString());
        later();

        VerifyInterceptor.create().addValidator(LoginValidator.create(host))
                .start(() -> outcome.add("go"), msg -> outcome.add("cancel"));
        idle();
        login = nextLogin(app);
        // A real UserInfo from the stub's seeded account is handed over, so the screen ends as
        // after a successful login and the pending action goes on.
        login.get().handleLoginResult(login("13800000000", "test1234"));
        login.pause().stop().destroy();
        idle();
        // Outcomes accumulate: the first run cancelled, the second went on.
        assertEquals("[cancel, go]", outcome.toString());

        ConfigActivity.logout(app);
        later();
        // With flash-number login on and phone-state permission granted, the one-tap path is
        // tried; it cannot complete here, so routing still ends on the ordinary login screen with
        // the user logged out.
        UserHelper.getInstance().setGetFlashNum(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        VerifyInterceptor.create().addValidator(LoginValidator.create(host)).start(() -> outcome.add("go"));
        idle();
        login = nextLogin(app);
        assertFalse(login.getIntent().hasExtra(LoginActivity.KEY_TYPE_LOGIN_OR_BIND));
        assertFalse(UserHelper.getInstance().isLogin());
    }

    @Test
    public void wechatLoginBindsPhoneThenLogsInDirectlyAndUnbinds() throws Exception {
        Application app = AppHost.start();
        String phone = "13700006666";
        Robolectric.buildActivity(ConfigActivity.class).setup();
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        ((CheckBox) first.findViewById(R.id.cb_privacy)).setChecked(true);
        first.findViewById(R.id.iv_wxLogo).performClick();
        // The same auth code is answered both times, so the second login can be checked against
        // the unionid stored after binding.
        wechatAnswers(app, "auth-code-1");
        // A WeChat user without a phone closes this screen and gets a second LoginActivity in bind
        // mode.
        waitFor(() -> first.isFinishing());

        ActivityController<LoginActivity> bind = nextLogin(app);
        assertEquals(LoginActivity.TYPE_BIND, bind.getIntent().getIntExtra(LoginActivity.KEY_TYPE_LOGIN_OR_BIND, 0));
        LoginActivity screen = bind.get();
        assertEquals("绑定手机号", ((TextView) screen.findViewById(R.id.btn_confirm)).getText().toString());
        // Finishing SMS login on the bind screen links the phone to the WeChat account and logs
        // the user in.
        smsLogin(screen, phone);
        waitFor(() -> UserHelper.getInstance().isLogin());
        idle();
        assertTrue(screen.isFinishing());
        bind.pause().stop().destroy();
        idle();
        assertEquals(phone, UserHelper.getInstance().getUserInfo().getPhone());
        String unionid = UserHelper.getInstance().getUserInfo().getUnionid();
        assertFalse(unionid.isEmpty());

        ConfigActivity.logout(app);
        later();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        ((CheckBox) again.findViewById(R.id.cb_privacy)).setChecked(true);
        // This time the text link rather than the logo is tapped; the WeChat user is now bound, so
        // login completes with no bind screen.
        again.findViewById(R.id.tv_wxLogin).performClick();
        wechatAnswers(app, "auth-code-1");
        waitFor(() -> UserHelper.getInstance().isLogin());
        assertEquals(phone, UserHelper.getInstance().getUserInfo().getPhone());
        assertEquals(unionid, UserHelper.getInstance().getUserInfo().getUnionid());

        List<Object> answers = new ArrayList<>();
        // callback(answers) collects the Weex module's reply; once any answer arrives, the WeChat
        // link must be gone while the phone session stays.
        new UserInfoModule().unbindWechat(callback(answers));
        waitFor(() -> !answers.isEmpty());
        assertFalse(UserHelper.getInstance().hasWeiXin());
        assertTrue(UserHelper.getInstance().isLogin());
        assertEquals(phone, UserHelper.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void storedTokenRefreshedAtStart() throws Exception {
        Application app = AppHost.start();
        // Gets a real token through the login API and stores the user as logged in without going
        // through the UI.
        UserInfo user = login("13800000000", "test1234");
        LoginActivity.loginSuccess(app, user);
        // The suffix from the nanosecond clock is in 0..99999, so the name differs between runs
        // and can only match once the app has fetched the profile again.
        String nickname = "行情" + (System.nanoTime() % 100000);
        assertTrue(ApiFactory.getUserCenterApi().changeNickName(user.getToken(), nickname, Server.VARIANT.serverId)
                .toBlocking().first().isSuccess());
        assertFalse(nickname.equals(UserHelper.getInstance().getUserInfo().getNickname()));
        // Starting the splash refreshes the stored user's info; the token itself must stay the
        // same.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> nickname.equals(UserHelper.getInstance().getUserInfo().getNickname()));
        assertEquals(user.getToken(), UserHelper.getInstance().getToken());
    }

    /**
     * Polls up to 100 rounds, idling the main looper and sleeping 50 ms each (about five seconds),
     * drains every started intent and keeps the last one aimed at LoginActivity. seen lists every
     * component started, so a failure shows what was launched instead. Returns a controller
     * already set up with the found intent.
     */
    private static ActivityController<LoginActivity> nextLogin(Application app) throws Exception {
        Intent next = null;
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            Thread.sleep(50);
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                seen.add(String.valueOf(started.getComponent()));
                // A later non-login intent keeps the earlier match; a later LoginActivity intent
                // replaces it.
                next = LoginActivity.class.getName().equals(started.getComponent().getClassName()) ? started : next;
            }
        }
        assertNotNull(seen.toString(), next);
        return Robolectric.buildActivity(LoginActivity.class, next).setup();
    }

    /** What WeChat does after the user agrees: it starts the app's WXEntryActivity with the signed auth answer. */
    private static void wechatAnswers(Application app, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK together with a code forms a successful SendAuth answer; the state travels back
        // with it as the app's login flow receives it.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "hzcj_wx_login";
        Bundle extras = new Bundle();
        // toBundle writes the response fields; the _mmessage_ and _wxapi_ extras below form the
        // envelope of a message coming from the WeChat package.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 1);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        extras.putInt("_wxapi_command_type", 1);
        Intent intent = new Intent().setClassName(app, "com.dx168.efsmobile.wxapi.WXEntryActivity").putExtras(extras);
        // The intent names WXEntryActivity, but it is built as ShareSDK's WechatHandlerActivity,
        // which then handles the response.
        Robolectric.buildActivity(WechatHandlerActivity.class, intent).setup();
        idle();
    }
}
