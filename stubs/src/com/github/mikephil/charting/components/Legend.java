// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
// The chart legend; the app only switches it off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
