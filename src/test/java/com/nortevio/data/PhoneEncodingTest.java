package com.nortevio.data;

import android.app.Application;
import android.os.Looper;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.me.LoginActivity;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.dx168.efsmobile.AppSteps.smsLogin;
import static com.dx168.efsmobile.AppSteps.waitFor;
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

    @Test
    public void smsLoginSendsAndReadsBackTheEncodedPhone() throws Exception {
        Application app = AppHost.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        smsLogin(login, PHONE);
        waitFor(login::isFinishing);

        assertTrue(UserHelper.getInstance().isLogin());
        assertEquals(PHONE, UserHelper.getInstance().getUserInfo().getPhone());
        assertEquals(PHONE, SharedPreferenceUtil.getSharedPreference(app).getString("last_login_user_name", ""));
    }
}
