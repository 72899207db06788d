package com.dx168.efsmobile.trade;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldavia.app.sjkh.SjkhMainActivity;
import com.beldavia.app.sjkh.ui.CameraActivity;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.me.ConfigActivity;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.WebviewFragment;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.dx168.efsmobile.widgets.GoTradeDialog;
import com.nortevio.tools.AssetsUtil;
import com.nortevio.tools.UserHelper;
import com.obnoria.futureopen.v5.OpenAccount5Activity;
import com.obnoria.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.agreedStart;
import static com.dx168.efsmobile.AppSteps.find;
import static com.dx168.efsmobile.AppSteps.findView;
import static com.dx168.efsmobile.AppSteps.idle;
import static com.dx168.efsmobile.AppSteps.text;
import static com.dx168.efsmobile.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening an account and the third-party trading apps from the trade tab's first page: the
 * open-account navigator page, the broker flow the page starts (broker service and SDK screen on the HTTP stand-in,
 * the user's data uploaded, the ID photo screen with the host's camera), and for a user with a broker account the
 * trade banner and the trading apps behind a consent that is kept per app and user on the stand-in.
 */
@RunWith(AppTestRunner.class)
public class OpenAccountJobsTest {
    private Application app;

    @After
    public void leave() {
        ConfigActivity.logout(app); // the user logs out (account, sim accounts, trade session) and leaves
        idle(1100);
        AppSteps.closeAll();
    }

    /** The navigator page loads; its broker choice opens the broker's SDK screen, whose page uploads the user's data. */
    @Test
    public void navigatorPageOpensBrokerFlowThatUploadsUserData() throws Exception {
        login("13700001701");
        FragmentActivity main = main();
        WebviewFragment navigator = find(main, WebviewFragment.class);
        until("navigator page", () -> navigator != null && navigator.getView() != null);
        WebView page = findView(navigator.getView(), BridgeWebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("/OPEN_ACCOUNT/jsapp/app/profit_account/index.html"));

        // A broker without online opening: the broker service refuses and the user is told.
        drain();
        navigate(page, "{\"type\":6,\"param\":{\"companyId\":\"9999\",\"companyName\":\"某期货\",\"accountType\":99,\"postPath\":\"x\"}}");
        until("refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取访问地址失败"));
        assertEquals("获取访问地址失败: 该期货公司暂未开通线上开户", ShadowToast.getTextOfLatestToast());
        idle(2100); // the handler ignores a second tap within 2 s
        Thread.sleep(2100);

        navigate(page, "{\"type\":6,\"param\":{\"companyId\":\"0070\",\"companyName\":\"金信期货\",\"accountType\":29,"
                + "\"postPath\":\"jx\",\"branchNo\":\"8001\",\"brokerName\":\"金信\"}}");
        Intent sdk = next();
        assertEquals(OpenAccount5Activity.class.getName(), sdk.getComponent().getClassName());
        assertEquals("@8001$", sdk.getStringExtra("channel"));
        ActivityController<OpenAccount5Activity> c = Robolectric.buildActivity(OpenAccount5Activity.class, sdk).setup();
        AppSteps.OPEN.add(c);
        WebView broker = findView(c.get().getWindow().getDecorView(), WebView.class);
        String brokerUrl = shadowOf(broker).getLastLoadedUrl();
        assertTrue(brokerUrl, brokerUrl.contains("/BELDAVIA/kh/0070/index.html") && brokerUrl.contains("brokerId=0070"));

        // The broker's page reports a step through the injected interface: the step reaches the stand-in.
        Object inject = shadowOf(broker).getJavascriptInterface("ys_tech");
        Method upload = inject.getClass().getMethod("uploadData", String.class);
        upload.setAccessible(true);
        upload.invoke(inject, "{\"step\":\"idcard\",\"customerNo\":\"C1701\",\"customerName\":\"张三\"}");
        until("user data uploaded", () -> uploaded("api/1/jx/android/keep/openaccount") != null);
        Map<String, String> form = uploaded("api/1/jx/android/keep/openaccount");
        assertEquals("13700001701", form.get("phone"));
        assertEquals("C1701", form.get("customerNo"));
        assertEquals(UserHelper.getInstance().getUserInfo().getUsername(), form.get("userName"));

        // A broker whose service names the other SDK screen (flag 4).
        idle(2100);
        Thread.sleep(2100);
        navigate(page, "{\"type\":6,\"param\":{\"companyId\":\"0178\",\"companyName\":\"创元期货\",\"accountType\":28,\"postPath\":\"cy\"}}");
        assertEquals(SjkhMainActivity.class.getName(), next().getComponent().getClassName());

        // A logout reloads the navigator page without the old session's token.
        ConfigActivity.logout(app);
        idle(1100);
        String reloaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(reloaded, reloaded.contains("/OPEN_ACCOUNT/") && !reloaded.contains("token="));
    }

    /**
     * The ID photo screen the SDK starts: the tip for the side, a picture taken with the host's camera is saved.
     * Decoded as a device decodes (native graphics), data that is no picture, or a picture that cannot be saved,
     * keeps the screen for another try.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void idCardPhotoIsTakenAndSaved() throws Exception {
        app = AppHost.start();
        File photo = new File(app.getCacheDir(), "idcard_front.jpg");
        Intent intent = new Intent(app, CameraActivity.class).putExtra("fileFullName", photo.getPath()).putExtra("pictureNo", "0");
        ActivityController<CameraActivity> c = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        AppSteps.OPEN.add(c);
        CameraActivity camera = c.get();
        assertEquals("请将方框对准身份证正面拍摄", ((TextView) camera.findViewById(R.id.cameraMsg)).getText().toString());
        Field opened = CameraActivity.class.getDeclaredField("camera");
        opened.setAccessible(true);
        Camera device = (Camera) opened.get(camera);
        assertNotNull("the host's camera is open", device);
        camera.findViewById(R.id.take).performClick();
        assertTrue(shadowOf(device).hasRequestedAutoFocus());
        shadowOf(device).invokeAutoFocusCallback(true, device);
        Field callback = CameraActivity.class.getDeclaredField("pictureCallback");
        callback.setAccessible(true);
        ((Camera.PictureCallback) callback.get(camera)).onPictureTaken(new byte[]{1, 2, 3}, device);
        assertFalse(camera.isFinishing());
        assertEquals("出现异常，请重试", ShadowToast.getTextOfLatestToast());
        // The device delivers the JPEG it took to the screen's picture callback.
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // A picture that cannot be written (a folder holds its path) keeps the screen for another try.
        assertTrue(photo.mkdir());
        ((Camera.PictureCallback) callback.get(camera)).onPictureTaken(jpeg.toByteArray(), device);
        assertFalse(camera.isFinishing());
        assertEquals("保存出错！", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.delete());
        ((Camera.PictureCallback) callback.get(camera)).onPictureTaken(jpeg.toByteArray(), device);
        idle(100);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(photo.length() > 0);
    }

    /** A broker user sees the trade banner and the company's apps; consent is asked once per app and user. */
    @Test
    public void thirdPartyAppConsentPerAppAndUser() throws Exception {
        login("13900000026");
        String user = UserHelper.getInstance().getUserInfo().getUsername();
        FragmentActivity main = main();
        ThirdPartyTradeLoginFragment trade = find(main, ThirdPartyTradeLoginFragment.class);
        until("trade page", () -> trade != null && trade.getView() != null);
        AdBannerView banner = trade.getView().findViewById(R.id.ad_banner);
        until("trade banner served", banner::hasData);
        assertEquals("山金期货", text(trade.getView(), R.id.tv_company));
        TextView sj = trade.getView().findViewById(R.id.tv_third_1);
        assertEquals(ThirdPartyApp.SJ.getAppName(), sj.getText().toString());

        // First launch: the consent dialog; agreeing opens the app's download page (not installed) and tells the stand-in.
        drain();
        sj.performClick();
        until("consent asked", () -> ShadowDialog.getLatestDialog() instanceof GoTradeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_confirm).performClick();
        Intent download = next();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(ThirdPartyApp.SJ.getDownloadUrl(), download.getDataString());
        until("consent stored", () -> agreed(user, "sj"));
        assertFalse("per app", agreed(user, "whcj"));

        // Second launch by the same user: straight to the app.
        idle(600);
        Thread.sleep(600);
        ShadowDialog.reset();
        sj.performClick();
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ThirdPartyApp.SJ.getDownloadUrl(), next().getDataString());

        // Another app of the same user: asked again.
        trade.getView().findViewById(R.id.tv_third_2).performClick();
        until("asked for the other app", () -> ShadowDialog.getLatestDialog() instanceof GoTradeDialog);

        // Another user on the same phone: the first user's consent is not theirs.
        ShadowDialog.reset();
        ConfigActivity.logout(app);
        idle(1100);
        loginAs("13700001703");
        NavigateUtil.newStartThirdPartyApp(main, ThirdPartyApp.SJ);
        until("asked the other user", () -> ShadowDialog.getLatestDialog() instanceof GoTradeDialog);
        assertFalse(agreed(UserHelper.getInstance().getUserInfo().getUsername(), "sj"));
    }

    // ---- steps ----

    private void login(String phone) throws Exception {
        app = agreedStart();
        AssetsUtil.copyAssetsToDestination(app, "config"); // what the start screen does first
        loginAs(phone);
    }

    private void loginAs(String phone) {
        Stubs.http().addUser(phone, "test1234");
        AppSteps.loginAs(app, phone);
        until("logged in", () -> UserHelper.getInstance().isLogin());
    }

    private FragmentActivity main() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.TRADE.index)).setup();
        AppSteps.OPEN.add(c);
        idle(200);
        return c.get();
    }

    /** What the page's bridge does for ytx:navigate. */
    private static void navigate(WebView page, String navigation) {
        String message = "{\"handlerName\":\"ytx:navigate\",\"data\":" + org.json.JSONObject.quote(navigation) + "}";
        ((BridgeWebView.JsInterface) shadowOf(page).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(message);
        idle(100);
    }

    private static boolean agreed(String user, String app) {
        return ApiFactory.getSEOInfoApi().queryProtocolStatus("" + Server.VARIANT.serverId, user, "-1", app)
                .toBlocking().first().data;
    }

    private static Map<String, String> uploaded(String path) {
        for (Map<String, String> form : Stubs.http().received()) {
            if (path.equals(form.get("path"))) {
                return form;
            }
        }
        return null;
    }

    private void drain() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before the step
        }
    }

    private Intent next() {
        Intent[] found = new Intent[1];
        for (int i = 0; i < 300 && (found[0] = shadowOf(app).getNextStartedActivity()) == null; i++) {
            idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertNotNull("a screen is started; toast: " + ShadowToast.getTextOfLatestToast(), found[0]);
        return found[0];
    }
}
