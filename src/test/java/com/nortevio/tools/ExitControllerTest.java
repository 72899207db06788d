/*
 * Drives MainActivity's back-key handling with real key events and the main looper's virtual clock
 * to check the double-press exit. A custom SecurityManager turns System.exit into an ExitTrapped
 * exception, so the exit can be observed and the test JVM survives. It is installed only around
 * the key presses, and the previous manager is restored in a finally block. Timing comes from
 * idleFor: 2.5 s between presses resets the count, while 0.5 s keeps it.
 */
package com.nortevio.tools;

import android.os.Looper;
import android.view.KeyEvent;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.application.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Leaving the app from MainActivity's back key (ExitController): a first press stays with a hint, a second
 * press within the interval finishes every activity and exits; a press after the interval counts as a first.
 */
@RunWith(AppTestRunner.class)
public class ExitControllerTest {

    @Test
    public void secondBackWithinIntervalExits() throws Exception {
        AppHost.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the looper clock by one second so work MainActivity scheduled during setup runs
        // before the first press.
        idle(Duration.ofSeconds(1));
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            pressTwice(main);
        } finally {
            System.setSecurityManager(previous);
        }
        // The activity is already finishing even though System.exit threw, so finishing happens
        // before the exit call.
        assertTrue(main.isFinishing());
    }

    private static void pressTwice(MainActivity main) {
        pressBack(main);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // 2.5 s is expected to exceed the interval, so the next press counts as a first press
        // again.
        idle(Duration.ofMillis(2500));
        pressBack(main);
        assertFalse("a press after the interval is a first press again", main.isFinishing());

        // Only 0.5 s after the previous press, inside the interval, so this press must reach
        // System.exit, which NoExit turns into ExitTrapped with status 0.
        idle(Duration.ofMillis(500));
        try {
            pressBack(main);
            fail("the second press should exit");
        } catch (ExitTrapped e) {
            assertEquals(0, e.status);
        }
    }

    /**
     * Sends a down and an up event, as a real press does, then idles the looper so any toast or
     * finish the handler posted has happened.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** MainActivity ends the process with System.exit(0); the test JVM must stay. */
    static class ExitTrapped extends SecurityException {
        /**
         * The status given to System.exit; the test expects 0.
         */
        final int status;

        ExitTrapped(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /**
     * Empty checkPermission overrides let every other operation pass; only checkExit throws.
     */
    static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // Throwing here aborts System.exit in the calling thread, so the exception travels up
            // to pressTwice's catch.
            throw new ExitTrapped(status);
        }
    }
}
