/*
 * Renders one guide page chosen by an index passed through build. onCreateView reads that index
 * from the arguments, shows the matching background image from guideBgList, and only on the last
 * index reveals a jump button. Tapping the button posts GuideFinishEvent on the shared bus for
 * whatever subscriber is registered there. Lifecycle overrides wrap their super calls with NBS
 * tracing hooks.
 */
package com.dx168.efsmobile.application.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.google.common.collect.ImmutableList;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class GuidePageFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Bundle key that build writes and onCreateView reads, so the two must use the same constant.
     */
    private static final String KEY_INDEX = "key_index";
    private ImageView mIvBackground;
    private ImageView mIvJump;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int index = 0;
    /**
     * Background drawable ids in page order; the size of this list decides which index counts as
     * the last page.
     */
    public static final ImmutableList<Integer> guideBgList = ImmutableList.of(
    );

    /**
     * The index goes into the arguments bundle rather than a field, so Android restores it when it
     * re-creates the fragment.
     */
    public static GuidePageFragment build(int index){
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX,index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.application.guide.GuidePageFragment", container);
        View view = inflater.inflate(R.layout.fragment_guide_page, null);
        mIvBackground = (ImageView) view.findViewById(R.id.iv_guide_bg);
        mIvJump = (ImageView) view.findViewById(R.id.iv_jump);
        if(getArguments() != null) {
            // The 0 default covers a bundle without the key.
            index = getArguments().getInt(KEY_INDEX, 0);
        }
        // index must lie in 0..size-1, or get throws IndexOutOfBoundsException.
        mIvBackground.setImageResource(guideBgList.get(index));
        // For example, with four images only index 3 shows the button; the button is otherwise
        // left in the layout's default visibility.
        if(index == guideBgList.size() - 1){
            //最后一项引导页显示跳过按钮
            mIvJump.setVisibility(View.VISIBLE);
            mIvJump.setOnClickListener(v -> {
                // A new event is posted on each tap.
                BusProvider.getInstance().post(new GuideFinishEvent());
            });
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.application.guide.GuidePageFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName()); //埋点请加在super.onCreate(savedInstanceState)之前
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName()); //埋点请加在super.onCreate(savedInstanceState)之后
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible()); //埋点请加在super.onPause()之前
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.application.guide.GuidePageFragment"); //埋点请加在super.onResume()之前
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.application.guide.GuidePageFragment"); //埋点请加在super.onResume()之后
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.application.guide.GuidePageFragment"); //埋点请加在super.onStart()之前
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.application.guide.GuidePageFragment"); //埋点请加在super.onStart()之后
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName()); //埋点请加在super.setUserVisibleHint(isVisibleToUser)之前
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Carries no data: its type alone tells subscribers that the guide is finished.
     */
    public static class GuideFinishEvent {

    }

}
