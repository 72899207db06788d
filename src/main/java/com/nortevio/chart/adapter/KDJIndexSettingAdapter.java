/*
 * Lets the user edit the three integer parameters of the "KDJ" index in a settings view and write
 * them into that index's configuration. The base class inflates the layout and calls init(), which
 * binds the three fields with their minus/plus buttons and attaches a text watcher to each. init()
 * also registers a confirm observer and fills the fields from the current config. On confirm, the
 * field texts become IndexSetting values stored through IndexFactory, the change listener is told,
 * and the base class then persists them. Reset only refills the fields from the config's defaults.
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

public class KDJIndexSettingAdapter extends IndexSettingBaseAdapter {
    private AppCompatEditText mEtIndexValue0, mEtIndexValue1, mEtIndexValue2;
    private AppCompatImageView ivMinus0, ivPlus0, ivMinus1, ivPlus1, ivMinus2, ivPlus2;
    /**
     * One range, 2 to 999, applies to all three fields in the watchers, the minus/plus steps and
     * the empty-field fallback.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    public KDJIndexSettingAdapter(Context context) {
        super(context, "KDJ");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_kdj;
    }

    @Override
    protected void init() {
        // Runs after the base class has inflated indexSettingView, so these ids must exist in the
        // layout returned by getLayoutRes.
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);

        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);

        ivMinus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus2);

        // Watchers take max before min.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));

        initIndexSetters();

        // Confirm handler; it runs before the base class saves the config values to preferences,
        // so the values stored here are the ones persisted.
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String value0 = mEtIndexValue0.getText().toString();
                String value1 = mEtIndexValue1.getText().toString();
                String value2 = mEtIndexValue2.getText().toString();

                // An empty field becomes the minimum and shows it; for example, an empty field 2
                // turns into "2" and yields IndexSetting(2).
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

                // Array positions 0, 1, 2 mirror the field order that updateIndexSettingView reads
                // back.
                IndexSetting[] newValues = new IndexSetting[]{
                    new IndexSetting(Integer.parseInt(value0)),
                    new IndexSetting(Integer.parseInt(value1)),
                    new IndexSetting(Integer.parseInt(value2))
                };
                IndexFactory.getIndexConfig(indexName)
                    .setIndexValues(newValues);

                // With no listener set, the config is still updated.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });
        // Runs after the watchers and observer are attached, so these setText calls pass through
        // the watchers.
        updateIndexValuesFromConfig();
    }

    /**
     * Minus and plus step a field by one, stopping at 2 and 999.
     */
    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_PLUS));

        ViewUtils.setOnClickListener(ivMinus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_PLUS));

        ViewUtils.setOnClickListener(ivMinus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_PLUS));
    }

    @Override
    protected void resetIndexSetting() {
        // Only the fields are refilled; the config is replaced only when confirm is pressed.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Reads entries 0 to 2, so the array needs at least three values.
     */
    private void updateIndexSettingView(IndexSetting[] indexValues) {
        mEtIndexValue0.setText(String.valueOf(indexValues[0].value));
        mEtIndexValue1.setText(String.valueOf(indexValues[1].value));
        mEtIndexValue2.setText(String.valueOf(indexValues[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
