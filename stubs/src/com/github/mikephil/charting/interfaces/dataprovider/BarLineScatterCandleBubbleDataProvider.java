// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no reachable registry serves.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    YAxis getAxis(YAxis.AxisDependency axis);

    float getXChartMin();

    float getXChartMax();
}
