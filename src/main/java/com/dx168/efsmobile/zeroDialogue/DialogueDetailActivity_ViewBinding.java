/*
 * Wires DialogueDetailActivity's title-left image to its onClick method and undoes that wiring on
 * unbind. The one-argument constructor searches for views under the activity's window decor view.
 * Clicks pass through a DebouncingOnClickListener and are wrapped in NBS click enter and exit
 * calls.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DialogueDetailActivity_ViewBinding implements Unbinder {
    private DialogueDetailActivity target;
    private View titleLeftImageView;

    public DialogueDetailActivity_ViewBinding(DialogueDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DialogueDetailActivity_ViewBinding(final DialogueDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks iv_title_left_image; the text names the bound method for that
        // error message.
        view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onClick'");
        titleLeftImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means the bindings were already cleared, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        titleLeftImageView.setOnClickListener(null);
        titleLeftImageView = null;
    }
}
