/*
 * Adapts the platform click callback to a shared Listener that receives an integer source ID, so
 * one listener can serve many views and tell them apart by the ID fixed at construction.
 * Instrumentation enter and exit calls wrap each delegated click.
 */
package com.dx168.efsmobile.generated.callback;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        NBSActionInstrumentation.onClickEventEnter(callbackArg_0, this);
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
