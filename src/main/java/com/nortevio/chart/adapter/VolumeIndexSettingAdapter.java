/*
 * Builds the settings panel for an index with three integer parameters, each kept between 2 and
 * 999. init reads its views from indexSettingView, so it can only run once that view exists. It
 * attaches a MyTextWatcher to each field, wires the minus and plus buttons to fixInvalidData, and
 * registers an observer that saves the three fields into the index config when confirm is pressed.
 * It then fills the fields from the stored config. Reset only refills the fields from the
 * defaults, and nothing is saved until confirm is pressed.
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

public class VolumeIndexSettingAdapter extends IndexSettingBaseAdapter {

    /**
     * These bounds go to both the text watchers and the buttons; fields left empty fall back to
     * MinValue when the settings are confirmed.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;
    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivMinus1;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatImageView ivPlus1;
    private AppCompatImageView ivMinus2;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivPlus2;

    public VolumeIndexSettingAdapter(Context context) {
        super(context, "成交量");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_volume;
    }

    @Override
    protected void init() {
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);
        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);
        ivMinus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus2);
        // MyTextWatcher takes the maximum first and the minimum second, the reverse of the
        // argument order fixInvalidData uses.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));


        // The buttons are wired before the observer and the initial fill, so they work as soon as
        // the fields hold values.
        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                // The values are read at confirm time, so they reflect whatever the watchers and
                // buttons left in the fields.
                String indexValue0 = mEtIndexValue0.getText().toString();
                String indexValue1 = mEtIndexValue1.getText().toString();
                String indexValue2 = mEtIndexValue2.getText().toString();
                // A blank field is saved as MinValue and written back so the panel shows what was
                // stored; a blank first field is saved as 2 and displays "2".
                if (TextUtils.isEmpty(indexValue0)) {
                    indexValue0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(indexValue0);
                }

                if (TextUtils.isEmpty(indexValue1)) {
                    indexValue1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(indexValue1);
                }

                if (TextUtils.isEmpty(indexValue2)) {
                    indexValue2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(indexValue2);
                }
                // Array positions 0, 1 and 2 must match the indices read by
                // updateIndexSettingView. Integer.parseInt throws NumberFormatException on any
                // non-empty text that is not a valid int.
                IndexFactory.getIndexConfig(indexName)
                        .setIndexValues(new IndexSetting[]{new IndexSetting(Integer.parseInt(indexValue0)),
                        new IndexSetting(Integer.parseInt(indexValue1)),
                        new IndexSetting(Integer.parseInt(indexValue2))});
                // The listener is optional; without one the config is still updated, but no one is
                // told.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel leaves both the config and the fields unchanged; edited text stays until the
            // next update from config or reset.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });
        // Runs last, so the fields show the saved values the first time the panel is displayed.
        updateIndexValuesFromConfig();
    }

    /**
     * Each minus and plus pair acts only on the field with the same digit suffix.
     */
    private void initIndexSetters() {

        ViewUtils.setOnClickListener(ivMinus0, view -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue,  TYPE_MINUS));

        ViewUtils.setOnClickListener(ivPlus0, view -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue,  TYPE_PLUS));

        ViewUtils.setOnClickListener(ivMinus1, view -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue,  TYPE_MINUS));

        ViewUtils.setOnClickListener(ivPlus1, view -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue,  TYPE_PLUS));

        ViewUtils.setOnClickListener(ivMinus2, view -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue,  TYPE_MINUS));

        ViewUtils.setOnClickListener(ivPlus2, view -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue,  TYPE_PLUS));
    }

    @Override
    protected void resetIndexSetting() {
        // Shows the default values without saving them; the config changes only if confirm
        // follows.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }

    /**
     * Reads indexSettings[0] to [2], so an array shorter than three throws
     * ArrayIndexOutOfBoundsException.
     */
    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
        mEtIndexValue2.setText(String.valueOf(indexSettings[2].value));
    }
}
