/*
 * Holds one Level2 snapshot, the last one passed to setData, which getData returns unchanged, or
 * null before any set.
 */
package com.nortevio.chart.dataProvider;

import com.alvelor.quote.Level2OuterClass;

public class Level2DataProvider extends ExtraDataProvider<Level2OuterClass.Level2> {
    private Level2OuterClass.Level2 level2;

    @Override
    public Level2OuterClass.Level2 getData() {
        return level2;
    }

    @Override
    public void setData(Level2OuterClass.Level2 level2) {
        this.level2 = level2;
    }
}
