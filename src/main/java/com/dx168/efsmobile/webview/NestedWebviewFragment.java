/*
 * Webview fragment variant that subscribes itself to the app bus while its view exists and reloads
 * its page on login events or a pull-to-refresh request.
 */
package com.dx168.efsmobile.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.MeEvent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.squareup.otto.Subscribe;

public class NestedWebviewFragment extends WebviewFragment {
    /**
     * The url travels in the arguments bundle under fragment_url_key, so it is kept when the
     * fragment is re-created.
     */
    public static WebviewFragment newInstance(String url) {
        WebviewFragment f = new NestedWebviewFragment();
        Bundle args = new Bundle();
        args.putString("fragment_url_key", url);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The NBSFragmentSession begin and end calls bracket the whole view creation, including
        // the bus registration.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.webview.NestedWebviewFragment", container);
        //register PubSub
        BusProvider.getInstance().register(this);
        // Registration before the superclass builds the view, and unregistration in onDestroyView
        // before the superclass teardown, limit bus events to the time the view exists.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.webview.NestedWebviewFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        //unregister PubSub
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    @Override
    public void onLoginResultEvent(MeEvent.LoginEvent event) {
        // Login events and loadPullToRefresh both end in the inherited reload.
        reload();
    }

    public void loadPullToRefresh() {
        reload();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_nested_web_view;
    }

}
