package com.dx168.efsmobile.application;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would for the shell's tests: screens are started as the platform starts them, the main
 * looper's clock is kept near real time (the app's timers race its network answers), runtime permission requests are
 * answered by the user, and every screen is closed after the test so the next start finds a cold app.
 */
final class Flow {
    static final String MAIN = MainActivity.class.getName();
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();
    /** Runtime permission requests the user denied in follow. */
    static int denials;

    private Flow() {
    }

    static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until done holds, for at most 20 s. */
    static void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            step();
        }
        assertTrue(what, done.getAsBoolean());
    }

    static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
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
        for (ActivityController<? extends Activity> controller : OPEN) {
            if (controller.get() == activity) {
                controller.newIntent(intent);
            }
        }
    }

    /** Destroys every screen the test opened, as leaving the app does. */
    static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = OPEN.get(i);
            for (Runnable step : new Runnable[]{controller::pause, controller::stop, controller::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException ignored) {
                    // the screen had already left that state
                }
            }
        }
        OPEN.clear();
        ShadowDialog.reset();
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
