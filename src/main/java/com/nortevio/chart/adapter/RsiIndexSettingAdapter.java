/*
 * Builds the RSI settings panel with three numeric fields, each paired with minus and plus buttons
 * and limited to 2 through 999. init() binds the nine views from indexSettingView, adds a watcher
 * to each field and wires the buttons. It then registers a confirm observer and finally loads the
 * stored config into the fields. On confirm every empty field is set to the minimum, the three
 * values are saved in field order as the RSI config, and onIndexSettingChangedListener receives
 * the index name; cancel does nothing. Reset and reload both go through updateIndexSettingView,
 * which reads three settings by position.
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

/**
 * rsi 指标设置
 */

public class RsiIndexSettingAdapter extends IndexSettingBaseAdapter {
    /**
     * Shared lower bound for all three fields, and the value written into any field left empty on
     * confirm.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;
    /**
     * Fields 0, 1 and 2 map to IndexSetting positions 0, 1 and 2 in the config.
     */
    private AppCompatEditText mEtIndexValue0;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivMinus1;
    private AppCompatImageView ivPlus1;
    private AppCompatImageView ivMinus2;
    private AppCompatImageView ivPlus2;

    public RsiIndexSettingAdapter(Context context) {
        super(context, "RSI");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_rsi;
    }

    @Override
    protected void init() {
        ivMinus0 = indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = indexSettingView.findViewById(R.id.iv_plus0);
        ivMinus1 = indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = indexSettingView.findViewById(R.id.iv_plus1);
        ivMinus2 = indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = indexSettingView.findViewById(R.id.iv_plus2);

        //限制EditText为2-999
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        // Each field gets its own watcher instance because the watcher is built around its target
        // field.
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));

        initIndexSetters();

        registerObserver(new IndexSettingObserver() {

            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String value0 = mEtIndexValue0.getText().toString();
                String value1 = mEtIndexValue1.getText().toString();
                String value2 = mEtIndexValue2.getText().toString();

                // Empty fields are filled before parsing because Integer.parseInt("") throws
                // NumberFormatException. Writing the value back keeps the view equal to what is
                // saved; for example, an empty second field is saved and shown as 2.
                if (TextUtils.isEmpty(value0)) {
                    value0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(value0);
                }
                if (TextUtils.isEmpty(value1)) {
                    value1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(value1);
                }
                if (TextUtils.isEmpty(value2)) {
                    value2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(value2);
                }

                // The order of the arguments matters: values are stored by position and
                // updateIndexSettingView reads them back as 0, 1, 2.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting(Integer.parseInt(value0)),
                        new IndexSetting(Integer.parseInt(value1)),
                        new IndexSetting(Integer.parseInt(value2)));
                // The listener is optional; without it the config is still saved.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });

        // Called after the watchers are attached, so the loaded text also passes through them.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        // Each button passes only its own field, together with the bounds and a TYPE_MINUS or
        // TYPE_PLUS flag, to the base class's fixInvalidData.
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_MINUS));

        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_PLUS));

        ViewUtils.setOnClickListener(ivMinus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_MINUS));

        ViewUtils.setOnClickListener(ivPlus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_PLUS));

        ViewUtils.setOnClickListener(ivMinus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_MINUS));

        ViewUtils.setOnClickListener(ivPlus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_PLUS));
    }

    @Override
    protected void resetIndexSetting() {
        // Shows the defaults without saving them; confirm is needed to store them.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        // An array with fewer than three settings throws ArrayIndexOutOfBoundsException here.
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
        mEtIndexValue2.setText(String.valueOf(indexSettings[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
