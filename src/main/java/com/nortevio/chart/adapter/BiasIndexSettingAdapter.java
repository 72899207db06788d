/*
 * Builds the settings panel for the index stored under the key "BIAS": three numeric period
 * fields, each with its own minus and plus buttons, all bounded by 2 and 999. init finds the views
 * in the inflated layout, attaches a bounding text watcher to each field, wires the buttons and
 * registers a confirm observer, then fills the fields from the stored config. Confirming writes
 * the three field values back to that config as IndexSetting entries and notifies the change
 * listener. Reset only refills the fields with the defaults, so nothing is stored until confirm.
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

public class BiasIndexSettingAdapter extends IndexSettingBaseAdapter {

    private AppCompatEditText mEtIndexValue0;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatEditText mEtIndexValue2;

    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;

    private AppCompatImageView ivMinus1;
    private AppCompatImageView ivPlus1;

    private AppCompatImageView ivMinus2;
    private AppCompatImageView ivPlus2;

    /**
     * Lower and upper bounds shared by all three fields; the minimum is also the value an empty
     * field takes on confirm.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    public BiasIndexSettingAdapter(Context context) {
        super(context, "BIAS");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_bias;
    }

    @Override
    protected void init() {
        // Views are looked up in indexSettingView, so that view must already be set when init
        // runs.
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);
        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);
        ivMinus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus2);

        // MyTextWatcher takes the maximum before the minimum, the reverse of the fixInvalidData
        // argument order used for the buttons.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));

        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                // An empty field counts as the minimum and is updated to show it, e.g. a blank
                // first field becomes "2" and is stored as 2; the parsed values then replace the
                // stored config in field order 0, 1, 2.
                String strValue0 = mEtIndexValue0.getText().toString();
                String strValue1 = mEtIndexValue1.getText().toString();
                String strValue2 = mEtIndexValue2.getText().toString();

                if (TextUtils.isEmpty(strValue0)) {
                    strValue0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(strValue0);
                }
                if (TextUtils.isEmpty(strValue1)) {
                    strValue1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(strValue1);
                }
                if (TextUtils.isEmpty(strValue2)) {
                    strValue2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(strValue2);
                }

                int value0 = Integer.parseInt(strValue0);
                int value1 = Integer.parseInt(strValue1);
                int value2 = Integer.parseInt(strValue2);
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{new IndexSetting(value0), new IndexSetting(value1),
                        new IndexSetting(value2)});
                // The listener is optional; the config is updated whether or not one is set.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel takes no action here, so typed values stay in the fields while the config
            // keeps its stored values.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });
        // Runs last, after the watchers are attached, so the stored values shown on open also pass
        // through them.
        updateIndexValuesFromConfig();
    }

    /**
     * Each minus/plus pair steps only its own field through the base class's fixInvalidData with
     * the same 2 and 999 bounds, with TYPE_MINUS or TYPE_PLUS choosing the direction.
     */
    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivMinus0, view -> {
            fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_MINUS);
        });
        ViewUtils.setOnClickListener(ivPlus0, view -> {
            fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_PLUS);
        });
        ViewUtils.setOnClickListener(ivMinus1, view -> {
            fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_MINUS);
        });
        ViewUtils.setOnClickListener(ivPlus1, view -> {
            fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_PLUS);
        });
        ViewUtils.setOnClickListener(ivMinus2, view -> {
            fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_MINUS);
        });
        ViewUtils.setOnClickListener(ivPlus2, view -> {
            fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_PLUS);
        });
    }

    /**
     * Only refills the fields with the default values; the config keeps its current values until
     * confirm stores what the fields show.
     */
    @Override
    protected void resetIndexSetting() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Expects at least three entries and copies entries 0, 1 and 2 into the matching fields; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
        mEtIndexValue2.setText(String.valueOf(indexSettings[2].value));
    }

    /**
     * Shows the values currently stored in the config, replacing anything typed but not confirmed.
     */
    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
