/*
 * Builds the settings panel for the index stored under the key "BOLL": two numeric fields with
 * minus and plus buttons, the first bounded by 2 and 999 and the second by 1 and 100. init finds
 * the views, gives each field a bounding text watcher, wires the buttons, and registers a confirm
 * observer that writes both values to the config and notifies the listener. The fields are filled
 * from the stored config at the end of init. Reset refills them with the defaults without storing
 * anything.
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

public class BollIndexSettingAdapter extends IndexSettingBaseAdapter {

    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatImageView ivMinus1;
    private AppCompatImageView ivPlus1;

    /**
     * Each field has its own range, and confirm uses that field's minimum in place of an empty
     * entry.
     */
    private final int MinValue0 = 2;
    private final int MaxValue0 = 999;

    private final int MinValue1 = 1;
    private final int MaxValue1 = 100;

    public BollIndexSettingAdapter(Context context) {
        super(context, "BOLL");
    }

    @Override
    protected void init() {
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);
        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);

        // Watcher arguments are maximum then minimum, so field 1 is given 100 and then 1.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue0, MinValue0, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue1, MinValue1, mEtIndexValue1));

        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                // A blank first field becomes 2 and a blank second field becomes 1, and the
                // substitute is both shown and stored; e.g. a blank first field with "3" in the
                // second stores [2, 3].
                String strValue0 = mEtIndexValue0.getText().toString();
                String strValue1 = mEtIndexValue1.getText().toString();
                if (TextUtils.isEmpty(strValue0)) {
                    strValue0 = String.valueOf(MinValue0);
                    mEtIndexValue0.setText(strValue0);
                }
                if (TextUtils.isEmpty(strValue1)) {
                    strValue1 = String.valueOf(MinValue1);
                    mEtIndexValue1.setText(strValue1);
                }

                int value0 = Integer.parseInt(strValue0);
                int value1 = Integer.parseInt(strValue1);

                // Replaces the stored values with a two-entry array in field order.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{new IndexSetting(value0), new IndexSetting(value1)});
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });
        // Runs after the watchers are attached, so the stored values shown on open also pass
        // through them.
        updateIndexValuesFromConfig();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_boll;
    }

    /**
     * Field 0's buttons use the 2 to 999 range and field 1's the 1 to 100 range, matching the
     * range of each field's watcher.
     */
    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivMinus0, view -> {
            fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, TYPE_MINUS);
        });
        ViewUtils.setOnClickListener(ivPlus0, view -> {
            fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, TYPE_PLUS);
        });
        ViewUtils.setOnClickListener(ivMinus1, view -> {
            fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, TYPE_MINUS);
        });
        ViewUtils.setOnClickListener(ivPlus1, view -> {
            fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, TYPE_PLUS);
        });
    }

    @Override
    protected void resetIndexSetting() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Needs at least two entries; entry 0 fills the first field and entry 1 the second.
     */
    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
