/*
 * Starts the app under Robolectric and walks from the manifest's launcher activity to MAIN.
 * AppHost.start creates the content providers and returns the application, then every requested
 * permission is granted. The loop moves the main looper 100 ms, sleeps 10 ms of real time, taps
 * the agreeing button on any showing dialog, and launches the next activity the app started. It
 * gives up after 600 rounds, which is 60 s of looper time, and the last assert then fails.
 */
package com.dx168.efsmobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.dx168.efsmobile.application.DxApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README, "Start"): the stand-in servers, then the manifest's launcher activity with the real
 * DxApplication, followed as a user would (the privacy consent agreed) to MainActivity, whose visible texts are printed.
 */
@RunWith(AppTestRunner.class)
public class AppStartTest {
    static final String MAIN = "com.dx168.efsmobile.application.MainActivity";

    @Test
    public void start() throws Exception {
        Application app = AppHost.start();
        // assertSame checks identity, so the test's application must be the very instance
        // DxApplication keeps statically.
        assertSame(app, DxApplication.getApplication());
        assertTrue("no debug panel outside debug mode", DoraemonKit.getKits().isEmpty());
        System.out.println("started " + app.getClass().getName());
        // The user allows the permissions the app asks for at start.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // getLaunchIntentForPackage gives an intent with an explicit component, which launch needs
        // for its Class.forName.
        Activity activity = launch(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int i = 0; i < 600 && !MAIN.equals(activity.getClass().getName()); i++) {
            // idleFor only advances the looper clock; the short real sleep gives work on other
            // threads time to post its results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            // The latest dialog may already be dismissed, so only a showing one is read and
            // tapped.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + visibleTexts(dialog.getWindow().getDecorView()));
                clickText(dialog.getWindow().getDecorView(), "同意");
            }
            // Each call takes one recorded start, so several starts are followed over later
            // rounds; starts without a component cannot be built and are only printed.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = launch(app, next);
            } else if (next != null) {
                System.out.println("not followed: " + next);
            }
        }
        // One more second lets MAIN finish its posted work before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("texts: " + visibleTexts(activity.getWindow().getDecorView()));
        assertEquals(MAIN, activity.getClass().getName());
    }

    /**
     * The intent must name a component; setup runs the activity through create, start and resume
     * to visible.
     */
    static Activity launch(Application app, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("launching " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first: a view's own label is tried before its children, and the first click
     * performClick reports as handled ends the search.
     */
    static boolean clickText(View view, String text) {
        // A button's label (short), not a paragraph that mentions the word.
        CharSequence label = view instanceof TextView ? ((TextView) view).getText() : "";
        // Labels of at most 8 characters match, so a 6-character button matches and a 40-character
        // sentence with the word does not.
        if (view.isShown() && label.length() <= 8 && label.toString().contains(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks the ancestors, so returning here skips a whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; the rest come in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
