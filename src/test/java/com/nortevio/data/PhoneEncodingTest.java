package com.nortevio.data;

import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.LoginActivity;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone number's AES round trip in the SMS login (VerifyLoginFragment): the app sends the number encoded
 * (AESUtil.encrypt) to the SMS gateway and the user center, the user center decodes it to find the user, and the
 * encoded number the server answers with is decoded back by the app (UserInfo.getPhone) for the last login name.
 */
@RunWith(AppTestRunner.class)
public class PhoneEncodingTest {
    static final String PHONE = "13912345678";

    @BeforeClass
    public static void servers() {
        Stubs.startAll();
    }

    @Test
    public void smsLoginSendsAndReadsBackTheEncodedPhone() throws Exception {
        Application app = AppHost.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        login.findViewById(R.id.tv_get_verify).performClick();
        waitFor(() -> Stubs.http().lastSmsCode(PHONE) != null);

        ((EditText) login.findViewById(R.id.et_verify)).setText(Stubs.http().lastSmsCode(PHONE));
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_confirm).performClick();
        waitFor(login::isFinishing);

        assertTrue(UserHelper.getInstance().isLogin());
        assertEquals(PHONE, UserHelper.getInstance().getUserInfo().getPhone());
        assertEquals(PHONE, SharedPreferenceUtil.getSharedPreference(app).getString("last_login_user_name", ""));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
