/*
 * Base activity that adds toolbar and status bar setup, analytics lifecycle calls, fragment stack
 * helpers and back handling on top of DrageViewActivity. Both setContentView overloads look up the
 * optional common toolbar and status bar views. Layouts that include them get a back-navigating
 * action bar and a status bar spacer shown only on KitKat. pushFragment places fragments in a
 * frame, R.id.rl_fragment_content by default. Back first goes to the current BaseFragment, then
 * pops the back stack, and finishes through onFragmentEmpty once the last entry is popped.
 * startActivityForResult drops launches of an explicit component when AvoidTooFastUtil reports
 * them as too fast.
 */
package com.nortevio.base.base;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.nortevio.base.R;
import com.nortevio.base.drag.DrageViewActivity;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.tools.AppUtil;
import com.umeng.analytics.MobclickAgent;
import com.obnoria.push.GtPush;

public class BaseActivity extends DrageViewActivity {

    private static final String TAG = "BaseActivity";

    /**
     * Set on every setContentView; null when the layout has no R.id.common_status_bar view.
     */
    private View statusBarView;
    private Toolbar commonToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The keyboard stays hidden on entry, and the window pans rather than resizes when the
        // keyboard shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Subclasses return false from canInitPush to skip push initialization, which is given the
        // application context.
        if (canInitPush()) {
            GtPush.getInstance().initPush(getApplicationContext());
        }
    }

    public void setStatusBarColor(int color) {
        setStatusBarColor(color, null);
    }

    public void setStatusBarColor(int color, Boolean darkStatusBar) {
        // Below KitKat the method returns with no effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        } else {
            // On KitKat the window has no status bar colour setter. Transparent makes the bar
            // translucent, and any colour is also painted on the spacer view when the layout has
            // one.
            if (color == Color.TRANSPARENT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(color);
            }
        }
        // White with no preference counts as a light bar: setStatusBarColor(Color.WHITE) on API 23
        // sets darkStatusBar to false, so the flag becomes LIGHT_STATUS_BAR and the icons turn
        // dark.
        if (darkStatusBar == null && color == Color.WHITE) {
            darkStatusBar = false;
        }
        // Transparent lets content lay out under the status bar. The final call replaces all
        // visibility flags, so a non-transparent colour with null darkStatusBar writes 0 and
        // clears an earlier light-bar flag.
        int flag = color == Color.TRANSPARENT ?  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0;
        if (darkStatusBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag |= (darkStatusBar ?  View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MobclickAgent onResume and onPause calls bracket each period in which the activity
        // is in the foreground.
        MobclickAgent.onResume(this);
        if (AppUtil.isDebug) {
            // When AppUtil.isDebug is set, each activity's class name is logged as it resumes.
            Log.v("ShowName", this.getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Both overloads repeat this lookup, so the toolbar and status bar views are wired
        // whichever way the content is set.
        commonToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        statusBarView = findViewById(R.id.common_status_bar);
        if (commonToolbar != null) {
            initToolBar(commonToolbar);
        }

        if(statusBarView != null){
            initStatusBarView();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        commonToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        statusBarView = findViewById(R.id.common_status_bar);
        if (commonToolbar != null) {
            initToolBar(commonToolbar);
        }

        if(statusBarView != null){
            initStatusBarView();
        }
    }

    private void initStatusBarView(){
        // The spacer is visible only on KitKat itself, the one version where setStatusBarColor
        // paints it; on every other version it is gone.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){
            if(statusBarView != null){
                statusBarView.setVisibility(View.VISIBLE);
            }
        }else{
            if(statusBarView != null){
                statusBarView.setVisibility(View.GONE);
            }
        }
    }

    private void initToolBar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The built-in title is hidden; onTitleChanged writes the title into
            // R.id.common_toolbar_title instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(v -> BaseActivity.this.onBackPressed());
            // Subclass hook, called after the navigation click listener is set.
            onInitToolBar(toolbar);
        }
    }

    protected void onInitToolBar(Toolbar toolbar) {
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (commonToolbar != null) {
            TextView toolbarTitle = (TextView) commonToolbar.findViewById(R.id.common_toolbar_title);
            if (toolbarTitle != null) {
                toolbarTitle.setText(title);
            }
        }
    }

    ///////// Fragment Manager//////////////////////////////////////////
    protected void pushFragment(BaseFragment frag) {
        // Defaults are R.id.rl_fragment_content, no animation and no back stack entry.
        pushFragment(frag, R.id.rl_fragment_content);
    }

    protected void pushFragment(BaseFragment frag, int frameId) {
        pushFragment(frag, frameId, false);
    }

    protected void pushFragment(BaseFragment frag, int frameId, boolean hasAnimation) {
        pushFragment(frag, frameId, hasAnimation, false);
    }

    protected void pushFragment(BaseFragment frag, int frameId, boolean hasAnimation, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (hasAnimation) {
            ft.setCustomAnimations(R.anim.right_to_left_enter, R.anim.left_to_right_exit, R.anim.pop_left_to_right_enter, R.anim.pop_left_to_right_exit);
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // replace removes whatever fragments are in frameId; back can bring them back only when
        // addToBackStack adds an entry named by frag.getName().
        ft.replace(frameId, frag);
        if (addToBackStack) {
            ft.addToBackStack(frag.getName());
        }
        // Allowing state loss lets a push after onSaveInstanceState go through instead of
        // throwing, though the change may be lost when state is restored.
        ft.commitAllowingStateLoss();
    }

    protected boolean popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // With one entry or none, the pop is queued to run later and counted as done; with more,
        // it runs immediately and reports whether anything was popped.
        boolean singleFragment = fm.getBackStackEntryCount() <= 1;
        boolean isPop;
        FragmentTransaction ft = fm.beginTransaction();
        if (singleFragment) {
            fm.popBackStack();
            isPop = true;
        } else {
            isPop = fm.popBackStackImmediate();
        }
        ft.commit();

        // onFragmentEmpty runs only when the last entry was popped; by default it finishes the
        // activity.
        if (isPop && singleFragment) {
            onFragmentEmpty();
        }
        return isPop;
    }

    protected void onFragmentEmpty() {
        finish();
    }

    protected void clearFragmentStack() {
        FragmentManager fm = getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    protected Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentById(R.id.rl_fragment_content);
    }

    ///////////////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs only when neither a fragment nor the back stack
        // consumed the event.
        if (!handleBack()) {
            super.onBackPressed();
        }
    }

    protected boolean handleBack() {
        // The keyboard is hidden before any fragment sees the event.
        hideSoftKeyboard();

        Fragment currentFrag = getCurrentFragment();

        // When the default frame holds a fragment, only that fragment is asked. Otherwise each
        // visible BaseFragment is asked, in FragmentManager order, until one consumes back.
        if (currentFrag != null) {
            if (currentFrag instanceof BaseFragment && ((BaseFragment) currentFrag).handleBack()) {
                return true;
            }
        } else {
            for (Fragment frag : getSupportFragmentManager().getFragments()) {
                if (frag instanceof BaseFragment) {
                    BaseFragment baseFrag = (BaseFragment) frag;
                    if (baseFrag.isFragVisible() && baseFrag.handleBack()) {
                        return true;
                    }
                }
            }
        }

        // Any remaining back stack entry is popped; with none, returning false passes the event on
        // to the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            return popFragment();
        }

        return false;
    }

    protected void hideSoftKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void exit() {
        this.finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Intents without an explicit component skip the throttle check and start normally.
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            final String cmpName = componentName.getClassName();

            // The target class name and 500 are passed to AvoidTooFastUtil; a true result drops
            // the launch silently, so no result is ever delivered for that request.
            if (AvoidTooFastUtil.isTooFast(cmpName, 500L)) {
                return;
            }
        }
        super.startActivityForResult(intent, requestCode);
    }

    public boolean canInitPush() {
        return true;
    }
}
