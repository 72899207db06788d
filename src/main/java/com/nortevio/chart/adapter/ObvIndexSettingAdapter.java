/*
 * Builds the settings panel for the "OBV" index, which has one numeric field with minus and plus
 * buttons. The field is loaded from the index config and written back on confirm. init() finds the
 * views inside indexSettingView, attaches a watcher given the bounds 2 and 999, and wires the
 * buttons. It then registers a confirm observer and finally fills the field from the stored
 * config. On confirm an empty field becomes the minimum, the value is saved as a single
 * IndexSetting, and onIndexSettingChangedListener receives the index name; cancel does nothing.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.MyTextWatcher;

public class ObvIndexSettingAdapter extends IndexSettingBaseAdapter {
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;

    /**
     * Lower bound for the field; it is also the value substituted on confirm when the field is
     * empty.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    public ObvIndexSettingAdapter(Context context) {
        super(context, "OBV");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_obv;
    }

    @Override
    protected void init() {
        ivMinus0 = indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = indexSettingView.findViewById(R.id.iv_plus0);
        //限制EditText为2-999
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));

        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String value0 = mEtIndexValue0.getText().toString();
                if (TextUtils.isEmpty(value0)) {
                    value0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(value0);
                }

                // Replaces the OBV config's values with a one-element array; indexName is "OBV"
                // from the constructor.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting(Integer.parseInt(value0)));
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });

        // Runs after the watcher is attached, so the loaded text also passes through it.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_MINUS));

        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_PLUS));
    }

    @Override
    protected void resetIndexSetting() {
        // Only shows the defaults in the field; they reach the config only if confirm is pressed
        // afterwards.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        // Reads element 0 only, so the array must hold at least one setting.
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
