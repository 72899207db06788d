package com.nortevio.chart;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.nortevio.chart.adapter.DragSortAdapter;
import com.nortevio.chart.adapter.KDJIndexSettingAdapter;
import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Index settings as the setting panels and the sort screen save them, read back the way the charts read them.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Confirming the KDJ panel applies the typed periods and saves them; a field left empty becomes the minimum. */
    @Test
    public void kdjPanelSavesItsValues() {
        assertNull(PreferencesUtil.getKlineIndexSetting(context, "KDJ"));
        KDJIndexSettingAdapter adapter = new KDJIndexSettingAdapter(context);
        adapter.initView();
        View panel = adapter.getView();
        ((EditText) panel.findViewById(R.id.et_index_value_0)).setText("5");
        ((EditText) panel.findViewById(R.id.et_index_value_1)).setText("");
        ((EditText) panel.findViewById(R.id.et_index_value_2)).setText("4");
        panel.findViewById(R.id.iv_plus2).performClick();
        panel.findViewById(R.id.btn_confirm).performClick();

        IndexConfig config = IndexFactory.getIndexConfig("KDJ");
        try {
            assertEquals("[5, 2, 5]", values(PreferencesUtil.getKlineIndexSetting(context, "KDJ")));
            assertEquals("[5, 2, 5]", values(config.getIndexValues()));
        } finally {
            config.setIndexValues(config.getDefaultIndexValues());
        }
    }

    /** A number pasted into a period field, however long, is brought down to the field's maximum. */
    @Test
    public void aPastedLongPeriodIsClampedToTheMaximum() {
        KDJIndexSettingAdapter adapter = new KDJIndexSettingAdapter(context);
        adapter.initView();
        EditText period = adapter.getView().findViewById(R.id.et_index_value_0);
        period.setText("123456789012");
        assertEquals("999", period.getText().toString());
    }

    /**
     * The sort screen's order and closed indexes: a saved order keeps only known names and appends new defaults,
     * and an index switched off on a row leaves the lists the chart tabs cycle through.
     */
    @Test
    public void sortedAndClosedIndexLists() {
        PreferencesUtil.saveStringArray(context, "sub_kline_index_list", new String[]{"CCI", "OLD", "KDJ"});
        assertEquals(Arrays.asList("CCI", "KDJ", "成交量", "MACD", "RSI", "BIAS"), IndexFactory.getAllIndexList(6, context));

        List<String> items = new ArrayList<>(IndexFactory.getAllIndexList(6, context));
        DragSortAdapter adapter = new DragSortAdapter(context, items, 0);
        View row = adapter.getView(items.indexOf("KDJ"), null, new FrameLayout(context));
        ((ToggleButton) row.findViewById(R.id.toggleButton)).setChecked(false);

        assertEquals(Arrays.asList("CCI", "成交量", "MACD", "RSI", "BIAS"), IndexFactory.getIndexList(7, context));
        ((ToggleButton) adapter.getView(items.indexOf("KDJ"), row, null).findViewById(R.id.toggleButton)).setChecked(true);
        assertEquals(6, IndexFactory.getIndexList(6, context).size());
    }

    private static String values(IndexSetting[] settings) {
        int[] values = new int[settings.length];
        for (int i = 0; i < settings.length; i++) {
            values[i] = settings[i].value;
        }
        return Arrays.toString(values);
    }
}
