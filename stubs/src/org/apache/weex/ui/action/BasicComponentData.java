// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.ui.action;

/** What the engine knows of a component node: its ref, its type and its parent's ref. */
public class BasicComponentData {
    private final String mRef;
    private final String mComponentType;
    private final String mParentRef;

    public BasicComponentData(String ref, String componentType, String parentRef) {
        mRef = ref;
        mComponentType = componentType;
        mParentRef = parentRef;
    }

    public String getRef() {
        return mRef;
    }

    public String getComponentType() {
        return mComponentType;
    }

    public String getParentRef() {
        return mParentRef;
    }
}
