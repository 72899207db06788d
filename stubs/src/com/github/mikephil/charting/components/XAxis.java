// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;
    private boolean mAvoidLastForceClipping;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Keeps the first and the last label inside the chart instead of centring them on their value. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    /** Keeps the last of forced labels inside the chart. */
    public void setAvoidLastForceClipping(boolean enabled) {
        mAvoidLastForceClipping = enabled;
    }

    public boolean isAvoidLastForceClippingEnabled() {
        return mAvoidLastForceClipping;
    }
}
