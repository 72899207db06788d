package com.dx168.efsmobile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.quote.InstCodeSigleton;
import com.dx168.efsmobile.utils.Server;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.nortevio.data.AESUtil;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.SharedPreferenceUtil;

import org.apache.weex.bridge.JSCallback;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.Stubs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the tests take again and again: the main looper run while the stand-ins answer on their own threads,
 * screens started and closed as the platform does, the start with the privacy terms agreed, logins, and lookups of
 * fragments, views and texts.
 */
public final class AppSteps {
    /** The screens the test opened, in order. */
    public static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    private AppSteps() {
    }

    /** Runs the main looper for 100 ms of its clock. */
    public static void idle() {
        idle(100);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets ms pass on the main looper's clock and on the real one. */
    public static void pass(long ms) {
        idle(ms);
        sleep(ms);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the stand-ins' answers to a step arrive (600 ms), then runs the main looper. */
    public static void later() {
        sleep(600);
        idle();
    }

    /**
     * Runs the app (idleMs of the looper, sleepMs of real time a step) until done holds, at most times steps; done
     * is asked once after each step (it may act, as a tap does).
     */
    public static void poll(String what, BooleanSupplier done, int times, long idleMs, long sleepMs) {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < times && !ok; i++) {
            idle(idleMs);
            sleep(sleepMs);
            ok = done.getAsBoolean();
        }
        assertTrue(what, ok);
    }

    /** Runs the app near real time until done holds, for at most 20 s of the looper's clock. */
    public static void until(String what, BooleanSupplier done) {
        poll(what, done, 500, 20, 20);
    }

    /** Runs the app in steps of 100 ms of the looper's clock until done holds, for at most 200 steps. */
    public static void waitFor(String what, BooleanSupplier done) {
        poll(what, done, 200, 100, 50);
    }

    public static void waitFor(BooleanSupplier done) {
        waitFor(null, done);
    }

    /** Runs the app in steps of 50 ms until done holds, for at most 20 s. */
    public static void await(BooleanSupplier done) {
        poll("timed out", done, 400, 50, 50);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Hands a new intent to a running screen, as the platform does for a singleTask/singleTop start. */
    public static void newIntent(Activity activity, Intent intent) {
        for (ActivityController<? extends Activity> controller : OPEN) {
            if (controller.get() == activity) {
                controller.newIntent(intent);
            }
        }
    }

    /** Takes down the screens that finished, as the platform does. */
    public static void destroyFinished() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(OPEN)) {
            if (c.get().isFinishing()) {
                OPEN.remove(c);
                c.pause().stop().destroy();
            }
        }
    }

    /** Destroys every screen the test opened, as leaving the app does. */
    public static void closeAll() {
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

    public static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The application with its permissions granted and the privacy terms agreed. */
    public static Application agreedStart() throws Exception {
        Application app = AppHost.start();
        grantAll();
        SharedPreferenceUtil.saveString(app, "privacy_version", "1");
        return app;
    }

    /** A started app with its code table synced, as MainActivity's start does it. */
    public static Application seeded() throws Exception {
        Application app = AppHost.start();
        SharedPreferenceUtil.saveString(app, "privacy_version", "1");
        InstCodeSigleton.getInstCodeSigleton().getNetInstCode();
        until("code table synced", () -> SharedPreferenceUtil.getBoolean(app, "key_inst_update_ver3.7.3", false));
        return app;
    }

    /** The user center's answer to a password login. */
    public static UserInfo login(String phone, String password) {
        return ApiFactory.getUserCenterApi().login(AESUtil.encrypt(phone), password, Server.VARIANT.serverId, "", "",
                "HZCJ", "1", "d").toBlocking().first().data;
    }

    /** Logs the HTTP stand-in's user with the password test1234 in, as the login screen does on success. */
    public static void loginAs(Application app, String phone) {
        LoginActivity.loginSuccess(app, login(phone, "test1234"));
    }

    /** On a login screen's SMS page: asks for the code, types what the HTTP stand-in sent, agrees and confirms. */
    public static void smsLogin(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        login.findViewById(R.id.tv_get_verify).performClick();
        waitFor("code sent", () -> Stubs.http().lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_verify)).setText(Stubs.http().lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_confirm).performClick();
    }

    /** A page script's callback that keeps what the native side answers, in order. */
    public static JSCallback callback(List<Object> into) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                into.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                into.add(data);
            }
        };
    }

    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /** The first fragment of the type among fragments and, when added, their child fragments. */
    public static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The first view of the type in a view tree. */
    public static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown text view that reads exactly text. */
    public static View textView(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        return view != null && textView(view, text) != null;
    }

    /** Clicks the shown text view that reads exactly text. */
    public static boolean click(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A price at least a quarter of the day's limit band away from the contract's last price and inside the band (the
     * quote stand-in keeps every price there), from the limits the app is given, in whole ticks.
     */
    public static double awayInBand(String market, String code, double tick) {
        com.alvelor.quote.StatisticsOuterClass.Statistics day = QuoteRequestHelper.getStatistics(market, code)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getStatisticsData(0);
        double low = day.getLowerLimitPrice(), high = day.getUpperLimitPrice();
        double last = Stubs.quote().lastPrice(market, code);
        return Math.round((low + (last > (low + high) / 2 ? 0.2 : 0.8) * (high - low)) / tick) * tick;
    }

    /** A finger's pull down across a refresh layout, far enough to start its refresh. */
    public static void pullToRefresh(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 40, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 40 + i * 80, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 840, 0));
    }
}
