/*
 * Runs SMS login on LoginActivity. It requests a code, reads the code the HTTP stub recorded for
 * the phone, submits a different code to see the refusal, then submits the real one to log in. It
 * also holds idle and waitFor, thin forwards to AppSteps that the other login tests import
 * statically.
 */
package com.dx168.efsmobile.me;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.nortevio.tools.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * SMS login on the app's login screen (LoginActivity with VerifyLoginFragment) against the HTTP stand-in: the code it
 * "sends" is read back from it, a wrong code is refused with the app's message, the right one logs the user in.
 */
@RunWith(AppTestRunner.class)
public class VerifyLoginTest {

    @Test
    public void wrongSmsCodeRefusedRightCodeLogsIn() throws Exception {
        Application app = AppHost.start();
        String phone = "13700007777";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        login.findViewById(R.id.tv_get_verify).performClick();
        // The request is done once the app's "code sent" string is toasted; only then does the
        // stub hold a code for the phone.
        waitFor(() -> app.getString(R.string.varif_code_send).equals(ShadowToast.getTextOfLatestToast()));
        String code = Stubs.http().lastSmsCode(phone);
        assertNotNull(code);

        EditText verify = login.findViewById(R.id.et_verify);
        // Any other six-digit value is wrong: 111111 if the real code is 000000, otherwise 000000.
        verify.setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败"));
        assertEquals("登录失败：验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance().isLogin());

        verify.setText(code);
        // This submission goes through the 登录 text, and fails if no such text is found.
        assertTrue(AppSteps.click(login.getWindow().getDecorView(), "登录"));
        waitFor(() -> UserHelper.getInstance().isLogin());
        idle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    static void idle() {
        AppSteps.idle();
    }

    static void waitFor(BooleanSupplier done) {
        AppSteps.waitFor(done);
    }
}
