/*
 * Sets, from both constructors, a drag callback whose canDrag always returns true, so the
 * AppBarLayout accepts drag gestures in every state, and reports the direct superclass as the
 * behavior class.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

import com.dx168.efsmobile.widgets.FixAppBarBehavior;

public class DragBehavior extends FixAppBarBehavior {

    public DragBehavior() {
        initDragCallBack();
    }

    public DragBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragCallBack();
    }

    private void initDragCallBack() {
        setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    @Override
    protected Class<FixAppBarBehavior> getFixAppBarBehaviorClass() {
        // Uses the superclass of the runtime class, so a plain DragBehavior gives
        // FixAppBarBehavior, and a subclass of DragBehavior would give DragBehavior.
        return (Class<FixAppBarBehavior>) getClass().getSuperclass();
    }
}
