// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
// A component with child components: their host views go into its host view, and the lifecycle is passed on to them.
package org.apache.weex.ui.component;

import android.content.Intent;
import android.view.ViewGroup;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;

import java.util.ArrayList;
import java.util.List;

public abstract class WXVContainer<T extends ViewGroup> extends WXComponent<T> {
    private final List<WXComponent> mChildren = new ArrayList<>();

    public WXVContainer(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public WXVContainer(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public void addChild(WXComponent child) {
        mChildren.add(child);
        if (getHostView() != null && child.getHostView() != null && child.getHostView().getParent() == null) {
            getHostView().addView(child.getHostView());
        }
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public WXComponent getChild(int index) {
        return mChildren.get(index);
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        for (WXComponent child : new ArrayList<>(mChildren)) {
            child.onActivityStart();
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        for (WXComponent child : new ArrayList<>(mChildren)) {
            child.onActivityResume();
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        for (WXComponent child : new ArrayList<>(mChildren)) {
            child.onActivityPause();
        }
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        for (WXComponent child : new ArrayList<>(mChildren)) {
            child.onActivityStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (WXComponent child : new ArrayList<>(mChildren)) {
            child.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void destroy() {
        for (WXComponent child : new ArrayList<>(mChildren)) {
            child.destroy();
        }
        mChildren.clear();
        super.destroy();
    }
}
