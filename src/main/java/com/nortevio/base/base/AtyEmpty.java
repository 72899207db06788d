/*
 * Generic host activity that shows one fragment, named in its launching intent, inside
 * R.id.container, with a themed toolbar above it. onCreate sets the layout and styles the status
 * bar and toolbar through initToolbar. It then builds the fragment from the KEY_FRAG_NAME class
 * name and the KEY_FRAG_ARG bundle. The class name also serves as the transaction tag, so an
 * existing instance is shown instead of a second one being added. Activity results are handed on
 * to whichever fragment occupies the container.
 */
package com.nortevio.base.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.nortevio.base.R;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;

public class AtyEmpty extends AppCompatActivity {

    /**
     * Extra holding the fully qualified fragment class name; KEY_FRAG_ARG holds the fragment's
     * argument bundle.
     */
    public static final String KEY_FRAG_NAME = "KEY_FRAG_NAME";
    public static final String KEY_FRAG_ARG = "KEY_FRAG_ARG";
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        initToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            invokeHostFragment(intent);
        }
    }

    protected void invokeHostFragment(Intent intent) {
        String fragName = intent.getStringExtra(KEY_FRAG_NAME);
        // The new fragment is built before the tag lookup, so it is thrown away when a fragment
        // with that tag already exists, for example one restored after the activity is recreated.
        // Fragment.instantiate needs a class with a public no-argument constructor.
        Fragment frag = Fragment.instantiate(this, fragName, intent.getBundleExtra(KEY_FRAG_ARG));
        FragmentManager fm = getSupportFragmentManager();
        Fragment oldFrag = fm.findFragmentByTag(fragName);
        if (oldFrag != null) {
            fm.beginTransaction().show(oldFrag).commit();
        } else {
            fm.beginTransaction().add(R.id.container, frag, fragName).commit();
        }
    }

    public void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the window colours the status bar directly. On KitKat in portrait, a
            // view of status-bar height is added to the top of the decor view instead.
            getWindow().setStatusBarColor(getResources().getColor(R.color.common_toolbar_bg));
        } else if (isPort() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            int statusBarHeight = SysUtils.getStatusBarHeight(window.getContext());
            View statusBarView = new View(window.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            ViewUtils.setBackgroundColorResId(statusBarView, R.color.common_toolbar_bg);
            decorView.addView(statusBarView);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag gives dark status icons, and setting it replaces any other
            // system UI visibility flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {
            // Subclasses return false from enableToolBar to hide the toolbar; otherwise it gets a
            // back icon and becomes the support action bar.
            if (!enableToolBar()) {
                ViewUtils.setVisibility(mToolbar, View.GONE);
            } else {
                mToolbar.setNavigationIcon(R.drawable.ic_action_back);
                ViewUtils.setBackgroundColorResId(mToolbar, R.color.common_toolbar_bg);
                setSupportActionBar(mToolbar);
            }
        }
    }

    public Toolbar getToolbar(){
        return mToolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the fragment currently in R.id.container; with no fragment there, they
        // stop at the activity.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean isPort() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    protected boolean enableToolBar() {
        return true;
    }
}
