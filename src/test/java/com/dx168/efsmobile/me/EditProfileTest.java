/*
 * Covers the profile screen of a logged-in user in two tests. The first changes the nickname in a
 * child screen, passes its result back to the profile by hand, and confirms the name through the
 * server's tokenLogin. It then returns a picked file as the picker's result and compares the bytes
 * at the stored avatar URL. The second reaches the reset-password page from the login screen, then
 * from the profile opens reset-password, change-phone and the cancel-account dialog. Finally it
 * simulates each web page's reply through navigate, which sends a bridge message to the page's
 * JavaScript interface.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.nortevio.image.file.selector.ImageFileActivity;
import com.nortevio.tools.AssetsUtil;
import com.obnoria.jsbridge.BridgeWebView;
import com.nortevio.tools.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import static com.dx168.efsmobile.AppSteps.later;
import static com.dx168.efsmobile.AppSteps.loginAs;
import static com.dx168.efsmobile.me.VerifyLoginTest.idle;
import static com.dx168.efsmobile.me.VerifyLoginTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen of a logged-in user: a new nickname is saved on the stand-in and shown (the unchanged one is
 * refused), a picked avatar is uploaded and stored; its rows open the change-phone and reset-password pages with
 * their parameters (a new phone reported by the page is stored and shown, a new password logs the user out to the
 * login screen) and the cancel-account dialog with the service e-mail to copy.
 */
@RunWith(AppTestRunner.class)
public class EditProfileTest {

    @Test
    public void nicknameChangedAndShownAvatarUploadedAndStored() throws Exception {
        Application app = AppHost.start();
        loginAs(app, "13800000000");
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        TextView shownName = edit.findViewById(R.id.tv_nick_name);
        String oldName = UserHelper.getInstance().getUserInfo().getNickname();
        assertEquals(oldName, shownName.getText().toString());

        edit.findViewById(R.id.rl_nickname).performClick();
        idle();
        // Nickname editing is started for a result, so its intent comes from the for-result queue,
        // not the plain started list.
        Intent started = shadowOf(edit).getNextStartedActivityForResult().intent;
        ChangeNicknameActivity change = Robolectric.buildActivity(ChangeNicknameActivity.class, started).setup().get();
        EditText name = change.findViewById(R.id.et_nickname);
        assertEquals(oldName, name.getText().toString());
        // Saving the unchanged name is refused with a toast, and the screen stays open.
        change.findViewById(R.id.common_toolbar_right_text_action).performClick();
        idle();
        assertEquals("新昵称与旧昵称一致，请重新设置", ShadowToast.getTextOfLatestToast());
        // System.nanoTime() modulo 100000 gives a number of at most five digits, so the new name
        // differs from the old one in nearly every run.
        String newName = "期友" + (System.nanoTime() % 100000);
        name.setText(newName);
        change.findViewById(R.id.common_toolbar_right_text_action).performClick();
        waitFor(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // Robolectric does not carry results between separately built activities, so RESULT_OK is
        // delivered to the profile by hand; the profile then shows the new name.
        shadowOf(edit).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(newName, shownName.getText().toString());
        String token = UserHelper.getInstance().getToken();
        // Reads the server's copy through tokenLogin with the current token, so the change is
        // checked beyond the local user info.
        assertEquals(newName, ApiFactory.getUserCenterApi().tokenLogin(token, Server.VARIANT.serverId, "", "", "1")
                .toBlocking().first().data.getNickname());

        // Camera and storage are granted first so the avatar tap can open the choice sheet. If a
        // dialog appears instead of the sheet, the failure message prints it.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.iv_avatar).performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null || ShadowDialog.getLatestDialog() != null);
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        assertNotNull(String.valueOf(ShadowDialog.getLatestDialog()), sheet);
        sheet.getContentView().findViewById(R.id.tv_selectPic).performClick();
        idle();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(ImageFileActivity.class.getName(), picker.getComponent().getClassName());
        byte[] image = new byte[2048];
        // A Random seeded with 7 yields the same 2048 bytes on every run.
        new Random(7).nextBytes(image);
        File picked = new File(app.getCacheDir(), "avatar.jpg");
        Files.write(picked.toPath(), image);
        // The picker's result carries the picked file's path under upload_result. The profile
        // uploads it, and the wait ends when the user info holds a non-empty head image.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("upload_result", picked.getPath()));
        waitFor(() -> !UserHelper.getInstance().getUserInfo().getHeadImage().isEmpty());
        String stored = UserHelper.getInstance().getUserInfo().getHeadImage();
        // Downloads the stored URL and compares it with the picked bytes, so the upload must keep
        // the content unchanged.
        assertArrayEquals(image, read(stored));
        assertEquals(stored, ApiFactory.getUserCenterApi().tokenLogin(token, Server.VARIANT.serverId, "", "", "1")
                .toBlocking().first().data.getHeadImage());
    }

    @Test
    public void rowsOpenChangePhoneResetPasswordAndCancelDialog() throws Exception {
        Application app = AppHost.start();
        Robolectric.buildActivity(ConfigActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the login screen to its password form; the reset link is in the fragment hosted
        // in rl_fragment_content.
        login.findViewById(R.id.tv_pwd_login).performClick();
        idle();
        Fragment pwd = login.getSupportFragmentManager().findFragmentById(R.id.rl_fragment_content);
        pwd.getView().findViewById(R.id.tv_reset_password).performClick();
        idle();
        // The reset page with sid and reffer from Util. The profile's reset row must open the same
        // URL under a different title.
        String expectedReset = PageDomain.get(PageDomainType.RESET_PASSWORD) + "?sid=" + Util.getSid(app)
                + "&reffer=" + Util.getReferer(app);
        Intent forgot = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals(expectedReset, forgot.getStringExtra(WebViewActivity.INTENT_URL));
        assertEquals("忘记密码", forgot.getStringExtra(WebViewActivity.INTENT_TITLE));

        // the app's start copies its bundled settings (the service e-mail among them), as SplashActivity does
        AssetsUtil.copyAssetsToDestination(app, "config");
        // Drops any global setting already held, so the service e-mail is read from the freshly
        // copied config.
        Util.clearGlobalSetting();
        loginAs(app, "13800000000");
        ActivityController<EditActivity> profile = Robolectric.buildActivity(EditActivity.class).setup();
        EditActivity edit = profile.get();
        later();
        edit.findViewById(R.id.rl_reset_pwd).performClick();
        idle();
        Intent reset = shadowOf(app).getNextStartedActivity();
        assertEquals(expectedReset, reset.getStringExtra(WebViewActivity.INTENT_URL));
        assertEquals("修改密码", reset.getStringExtra(WebViewActivity.INTENT_TITLE));

        later();
        edit.findViewById(R.id.rl_phone).performClick();
        idle();
        Intent phoneIntent = shadowOf(app).getNextStartedActivity();
        Uri changePhone = Uri.parse(phoneIntent.getStringExtra(WebViewActivity.INTENT_URL));
        Uri page = Uri.parse(PageDomain.get(PageDomainType.CHANGE_PHONE));
        // Host, path and fragment must match the configured page. The query is checked separately
        // because it carries the phone and the token.
        assertEquals(page.getHost() + page.getPath() + "#" + page.getFragment(),
                changePhone.getHost() + changePhone.getPath() + "#" + changePhone.getFragment());
        assertEquals("13800000000", changePhone.getQueryParameter("phone"));
        assertEquals(UserHelper.getInstance().getToken(), changePhone.getQueryParameter("token"));

        edit.findViewById(R.id.rl_unsubscribe).performClick();
        idle();
        TextView mail = ShadowDialog.getLatestDialog().findViewById(R.id.tv_eMail);
        assertEquals("service@efs.example", mail.getText().toString());
        mail.performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@efs.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邮箱复制成功~", ShadowToast.getTextOfLatestToast());
        // Copying the e-mail leaves the user logged in.
        assertTrue(UserHelper.getInstance().isLogin());

        // the change-phone page reports the new number through its bridge; the profile shows it on return
        WebViewActivity phonePage = Robolectric.buildActivity(WebViewActivity.class, phoneIntent).setup().get();
        // Type 20003 carries the new phone. The page closes, and after a pause and resume the
        // profile shows the number with its middle four digits masked: 13900001111 becomes
        // 139****1111.
        navigate(phonePage, "{\\\"type\\\":20003,\\\"param\\\":{\\\"phone\\\":\\\"13900001111\\\"}}");
        assertTrue(phonePage.isFinishing());
        profile.pause().resume();
        assertEquals("139****1111", ((TextView) edit.findViewById(R.id.rl_phone).findViewById(R.id.tv_right)).getText()
                .toString());

        // the reset page reports a new password: the user is logged out and asked to log in again
        WebViewActivity resetPage = Robolectric.buildActivity(WebViewActivity.class, reset).setup().get();
        // Type 400 reports the new password. It closes the page and the profile, logs the user out
        // and starts the login screen.
        navigate(resetPage, "{\\\"type\\\":400}");
        assertTrue(resetPage.isFinishing());
        assertFalse(UserHelper.getInstance().isLogin());
        assertTrue(edit.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends a bridge message as the page's script would: handler ytx:navigate with data embedded
     * as a JSON string, so callers pass data whose quotes are already backslash-escaped. The idle
     * calls before and after flush main-looper work around the send.
     */
    private static void navigate(WebViewActivity page, String data) {
        idle();
        ((BridgeWebView.JsInterface) shadowOf(page.getWebView()).getJavascriptInterface(BridgeWebView.JS_INTERFACE))
                .send("{\"handlerName\":\"ytx:navigate\",\"data\":\"" + data + "\"}");
        idle();
    }

    /**
     * Reads the whole body at url into memory in 4 KB chunks; the loop stops once read returns
     * zero or -1.
     */
    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
