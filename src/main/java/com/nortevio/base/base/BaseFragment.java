/*
 * Base fragment that inflates the layout id a subclass returns, binds its views with ButterKnife,
 * and then, once the activity exists, hands the root view to stepAllViews and a bundle to
 * parseArgument. It also tracks whether the user can really see the page by merging
 * onResume/onPause, setUserVisibleHint, onHiddenChanged and the parent fragment's own state. A
 * change in that state runs lazyLoad once per attach and then onFragmentVisible or
 * onFragmentInvisible, and is passed on to child fragments. Back presses and child-fragment pushes
 * go down through the child fragment manager, and the lifecycle methods report to a tracing
 * session.
 */
package com.nortevio.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.R;
import com.nortevio.tools.AppUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

public class BaseFragment extends Fragment {
    /**
     * Saved-state key read in onCreate; when a subclass stores true under it, parseArgument
     * receives the saved state instead of the arguments.
     */
    protected static final String IS_RESTORE = "IS_RESTORE";
    public NBSTraceUnit _nbs_trace;
    /**
     * Chooses the bundle passed to parseArgument in onActivityCreated.
     */
    protected boolean isRestore;

    /**
     * Stays null when getFragLayoutId returns 0, so onCreateView returns no view and stepAllViews
     * receives null.
     */
    protected View rootView;
    protected Context mContext;
    protected Activity activity;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            isRestore = savedInstanceState.getBoolean(IS_RESTORE, false);
        }

        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        this.activity = (Activity) context;
        // Resetting here gives each attach its own single lazyLoad on the first visible change.
        lazyLoaded = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.nortevio.base.base.BaseFragment", container);
        if (getFragLayoutId() != 0) {
            rootView = inflater.inflate(getFragLayoutId(), container, false);
            // The unbinder exists only when a layout was inflated, which is why onDestroyView
            // checks it for null.
            unbinder = ButterKnife.bind(this, rootView);
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.nortevio.base.base.BaseFragment");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        stepAllViews(rootView, savedInstanceState);
        // Without a restore flag this passes getArguments(), which is null when no arguments were
        // set.
        parseArgument(isRestore ? savedInstanceState : getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Subclasses return a layout resource; 0 means the fragment has no view.
     */
    protected int getFragLayoutId() {
        return 0;
    }

    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
    }

    protected void parseArgument(Bundle args) {
    }

    /**
     * A detached fragment has no activity and is treated as finishing.
     */
    public boolean isFinishing() {
        if (getActivity() == null) {
            return true;
        }
        return getActivity().isFinishing();
    }

    public void finishActivity() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    //<editor-fold desc="【懒加载相关】">
    private boolean lazyLoaded;   //是否已经加载了数据
    /**
     * Changed only through changeCurrentVisible, so callbacks fire only on real transitions.
     */
    protected boolean isFragVisible = false;    //是否对用户可见

    //仅懒加载一次
    protected void lazyLoad() {
    }

    //onHiddenChanged 和 setUserVisibleHint 发生变化时的调用
    protected void onFragmentVisible() {
    }

    protected void onFragmentInvisible() {
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public String getName() {
        // Adding hashCode tells two instances of one class apart; pushFragment uses this as the
        // back stack entry name.
        return getClass().getSimpleName() + hashCode();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.nortevio.base.base.BaseFragment");
        super.onResume();
        // Resuming only allows visibility; fragVisibleMayChange still checks hidden state, user
        // hint and parent.
        fragVisibleMayChange(true);

        if (AppUtil.isDebug) {
            // Debug log indents by nesting depth: a top-level fragment prints one bar and a child
            // of it prints two, followed by ">> " when visible.
            int level = getFragmentLevel(this);
            StringBuilder sb = new StringBuilder();
            sb.append(" ");
            for (int i = 0; i < level; i++) {
                sb.append(" ｜");
            }
            Log.v("ShowName", sb.append(isFragVisible ? ">> " : "-- ").append(this.toString()).toString());
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.nortevio.base.base.BaseFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // Pausing always makes a visible fragment invisible, with no further checks.
        fragVisibleMayChange(false);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        NBSFragmentSession.setUserVisibleHint(visible, getClass().getName());
        super.setUserVisibleHint(visible);
        fragVisibleMayChange(visible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragVisibleMayChange(!hidden);
    }

    /**
     * @return 当前页面对用户是否可见
     */
    public boolean isFragVisible() {
        return isFragVisible;
    }

    /**
     * 当前 Frag 对用户可见性变化，有可能会发生变化，所以统一在这里进行处理
     * onResume 一定可见，onPause 一定不可见
     * onHiddenChanged，setUserVisibleHint 可见的时候，由于不能保证父 Fragment 的可见性，所以也得做一次判断
     *
     * @param currentVisibleCondition 在当前 Fragment Visible/Invisible 的 生命周期调用
     */
    protected void fragVisibleMayChange(boolean currentVisibleCondition) {
        // Only a request to become visible is checked against every condition; a request to hide
        // applies as soon as the fragment is visible.
        if (currentVisibleCondition) {
            Fragment parentFragment = getParentFragment();
            boolean parentIsReady = false;

            // A parent that is not a BaseFragment, or no parent at all (null fails instanceof),
            // counts as ready.
            if (parentFragment instanceof BaseFragment) {
                parentIsReady = ((BaseFragment) parentFragment).isFragVisible();
            } else {
                parentIsReady = true;
            }

            // Example: resumed, added, not hidden and hinted visible, but inside an invisible
            // BaseFragment parent, gives false, so nothing fires.
            boolean visible = isAdded() && !isHidden() && getUserVisibleHint() && parentIsReady;

            //可见性发生变化时才回调
            if (isFragVisible != visible) {
                changeCurrentVisible(visible);
            }
        } else if (isFragVisible) {
            changeCurrentVisible(false);
        }
    }


    /**
     * Setting the flag before notifying children matters because each child reads this flag as its
     * parentIsReady.
     */
    protected void changeCurrentVisible(boolean visible) {
        if (AppUtil.isDebug) {
            Log.d("FragVisisble", (visible ? "+++ " : "--- ") + this.toString());
        }
        this.isFragVisible = visible;

        if (visible) {
            // The flag is set after lazyLoad returns, and onAttach clears it, so a reattached
            // fragment loads again.
            if (!lazyLoaded) {
                lazyLoad();
                lazyLoaded = true;
            }
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }

        //同步处理子 Fragment 的可见性
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        // A child gets false and hides, or gets true and recomputes its own condition, so a child
        // hidden by its own state stays hidden.
        for (Fragment child : childFragments) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).fragVisibleMayChange(this.isFragVisible);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="【处理返回键】">
    public boolean handleBack() {
        //首先检查子Fragment
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        // Only visible BaseFragment children are asked, and the first that returns true stops the
        // search; subclasses override this to handle back for themselves.
        for (Fragment child : childFragments) {
            if (child instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) child;
                if (fragment.isFragVisible()) {
                    boolean result = fragment.handleBack();
                    if (result) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
    //</editor-fold>

    //获取当前 Fragment 的嵌套层级
    private int getFragmentLevel(Fragment frag) {
        // Recursion ends at a fragment with no parent, which counts as level 1.
        if (frag.getParentFragment() == null) {
            return 1;
        }
        return getFragmentLevel(frag.getParentFragment()) + 1;
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Without a view there is no window token to hide the keyboard from.
        View view = getView();
        if (view == null) {
            return;
        }
        // Relies on activity set in onAttach, so this must run while the fragment is attached.
        InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger != null) {
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示软键盘
     */
    protected void showSoftKeyboard(View currentFocus) {
        InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so the input method has a focused view to attach to.
        currentFocus.requestFocus();
        if (inputmanger != null) {
            inputmanger.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Defaults: no custom animation and no back stack entry.
     */
    protected void pushFragment(BaseFragment fragment, int container) {
        pushFragment(fragment, container, false);
    }

    protected void pushFragment(BaseFragment fragment, int container, boolean animated) {
        pushFragment(fragment, container, animated, false);
    }

    protected void pushFragment(BaseFragment fragment, int container, boolean animated, boolean addToStack) {
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        if (animated) {
            // Enter, exit, pop-enter and pop-exit animations are set before replace so they apply
            // to this change.
            trans.setCustomAnimations(R.anim.right_to_left_enter, R.anim.left_to_right_exit, R.anim.pop_left_to_right_enter, R.anim.pop_left_to_right_exit);
        }
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Replaces whatever is in the container inside this fragment's child manager, which is
        // where handleBack looks.
        trans.replace(container, fragment);
        if (addToStack) {
            // Named with getName so each entry identifies the fragment instance.
            trans.addToBackStack(fragment.getName());
        }
        // Commits even after state was saved, at the cost of losing the change if the state is
        // later restored.
        trans.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.nortevio.base.base.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.nortevio.base.base.BaseFragment");
    }
}
