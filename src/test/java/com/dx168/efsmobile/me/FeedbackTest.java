/*
 * Drives the feedback screen once from start to finish. It checks that the confirm button needs
 * both a chosen feedback type and non-blank text, and that a seven-digit phone number is refused
 * with a toast before any request reaches the HTTP stub. A valid submission must then be recorded
 * by the stub with the type prefixed to the text, and the screen must finish after its thank-you
 * toast.
 */
package com.dx168.efsmobile.me;

import android.os.Looper;
import android.widget.EditText;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static com.dx168.efsmobile.me.VerifyLoginTest.idle;
import static com.dx168.efsmobile.me.VerifyLoginTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feedback screen: sending stays off until a type is picked and the text is not blank, a wrong phone number is
 * refused, and a sent feedback lands on the stand-in with its type, text and phone, then the screen closes.
 */
@RunWith(AppTestRunner.class)
public class FeedbackTest {

    @Test
    public void emptyTextRefusedSentFeedbackStored() throws Exception {
        AppHost.start();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        EditText content = feedback.findViewById(R.id.et_content);
        EditText phone = feedback.findViewById(R.id.et_phone);
        content.setText("行情刷新慢");
        // Text alone is not enough while no type has been picked, so the button is still disabled.
        assertFalse(feedback.findViewById(R.id.btn_confirm).isEnabled());
        // Tapping this row picks the type that later shows up as the 【产品意见】 prefix of the sent
        // content.
        feedback.findViewById(R.id.ll_sug).performClick();
        idle();
        // Whitespace-only text counts as blank, so the button turns off again even with a type
        // chosen.
        content.setText("   ");
        assertFalse(feedback.findViewById(R.id.btn_confirm).isEnabled());
        content.setText("行情刷新慢");
        assertTrue(feedback.findViewById(R.id.btn_confirm).isEnabled());

        // The refusal must happen before any request, which the empty feedback list below
        // confirms.
        phone.setText("1380000");
        feedback.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(Stubs.http().feedbacks().isEmpty());

        phone.setText("13800000001");
        feedback.findViewById(R.id.btn_confirm).performClick();
        // The request is sent asynchronously, so the stub is polled rather than checked right
        // after the click.
        waitFor(() -> !Stubs.http().feedbacks().isEmpty());
        Map<String, String> sent = Stubs.http().feedbacks().get(0);
        assertEquals("【产品意见】行情刷新慢", sent.get("content"));
        assertEquals("13800000001", sent.get("phone"));
        waitFor(() -> "您的反馈\n是我们前进的最大动力".equals(ShadowToast.getTextOfLatestToast()));
        // Moving the main looper's clock three seconds ahead lets the delayed close run; the
        // screen is finishing only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(feedback.isFinishing());
    }

}
