/*
 * Walks one password-login sequence on LoginActivity. It switches to the password page through its
 * text link, then submits with the privacy box unticked, with a wrong password, and with the right
 * one. Each refusal is read from the latest toast, with the password field checked to still be
 * editable. Success is confirmed by the logged-in phone, the success toast and the activity
 * finishing.
 */
package com.dx168.efsmobile.me;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.nortevio.tools.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.dx168.efsmobile.AppSteps.click;
import static org.junit.Assert.assertEquals;
import static com.dx168.efsmobile.me.VerifyLoginTest.idle;
import static com.dx168.efsmobile.me.VerifyLoginTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Password login from the login screen's "password login" link against the HTTP stand-in's seeded user: the privacy
 * box unticked is refused before any request, a wrong password is refused with the server's message, the right one
 * logs the user in and closes the screen.
 */
@RunWith(AppTestRunner.class)
public class PwdLoginTest {

    @Test
    public void untickedPrivacyAndWrongPasswordRefusedRightPasswordLogsIn() throws Exception {
        AppHost.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        // click searches the view tree for the text and returns whether it found and clicked it,
        // so a missing link fails here.
        assertTrue(click(login.getWindow().getDecorView(), "密码登录"));
        idle();
        Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.rl_fragment_content);
        // The page is read from the fragment in rl_fragment_content, and its fields are looked up
        // in that fragment's view so they belong to the password page.
        assertTrue(shown instanceof PwdLoginFragment);
        View page = shown.getView();
        EditText account = page.findViewById(R.id.et_account);
        EditText password = page.findViewById(R.id.et_password);
        CheckBox privacy = page.findViewById(R.id.cb_privacy);
        View confirm = page.findViewById(R.id.btn_confirm);
        account.setText("13800000000");
        password.setText("wrong1234");
        privacy.setChecked(false);
        confirm.performClick();
        idle();
        assertEquals("请先阅读协议并勾选同意", ShadowToast.getTextOfLatestToast());
        // The field is still enabled after the refusal, so the form is not left locked.
        assertTrue(password.isEnabled());

        privacy.setChecked(true);
        confirm.performClick();
        // The failure toast arrives asynchronously; String.valueOf copes with no toast yet, and
        // the exact server message is checked next.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败"));
        assertEquals("登录失败：账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance().isLogin());
        assertTrue(password.isEnabled());

        password.setText("test1234");
        // Submitting through the 登录 text also proves the button carries that label and is enabled.
        assertTrue(confirm.isEnabled() && click(page, "登录"));
        waitFor(() -> UserHelper.getInstance().isLogin());
        idle();
        assertEquals("13800000000", UserHelper.getInstance().getUserInfo().getPhone());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

}
