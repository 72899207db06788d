package com.dx168.efsmobile.application;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.AppSteps;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would for the shell's tests: screens are started as the platform starts them, the main
 * looper's clock is kept near real time (the app's timers race its network answers), runtime permission requests are
 * answered by the user, and every screen is closed after the test so the next start finds a cold app.
 */
final class Flow {
    static final String MAIN = MainActivity.class.getName();
    /** Runtime permission requests the user denied in follow. */
    static int denials;

    private Flow() {
    }

    static void step() {
        AppSteps.pass(20);
    }

    /** Runs the app until done holds, for at most 20 s. */
    static void until(String what, BooleanSupplier done) {
        AppSteps.until(what, done);
    }

    static void grantAll() throws Exception {
        AppSteps.grantAll();
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        return AppSteps.launch(intent);
    }

    static Activity launcher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Follows the screens the app starts from the current one until the target screen is up; the user answers each
     * showing dialog, and denies runtime permissions that were not granted before.
     */
    static Activity follow(Activity current, String target, Consumer<Dialog> user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.PermissionsRequest answered = null;
        for (int i = 0; i < 500 && !target.equals(current.getClass().getName()); i++) {
            step();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (user != null && dialog != null && dialog.isShowing()) {
                user.accept(dialog);
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                denials++;
                int[] denied = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = launch(next);
            }
        }
        assertEquals(target, current.getClass().getName());
        return current;
    }

    /** Hands a new intent to a running screen, as the platform does for a singleTask/singleTop start. */
    static void newIntent(Activity activity, Intent intent) {
        AppSteps.newIntent(activity, intent);
    }

    /** Destroys every screen the test opened, as leaving the app does. */
    static void closeAll() {
        AppSteps.closeAll();
    }

    static boolean click(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean click(Dialog dialog, String text) {
        return click(dialog.getWindow().getDecorView(), text);
    }
}
