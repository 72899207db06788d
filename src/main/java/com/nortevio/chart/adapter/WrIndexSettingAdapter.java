/*
 * Builds the settings panel for the WR index, which has one integer parameter kept between 2 and
 * 100. It follows the same flow as the other index panels. init finds the field and its minus and
 * plus buttons, attaches a MyTextWatcher, and registers an observer that saves the field as a
 * one-element array on confirm. It then loads the stored value into the field. Reset shows the
 * defaults without saving them.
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

public class WrIndexSettingAdapter extends IndexSettingBaseAdapter {

    /**
     * The same bounds feed the watcher, the buttons and the empty-field fallback on confirm.
     */
    private final int MinValue = 2;
    private final int MaxValue = 100;
    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivPlus0;

    public WrIndexSettingAdapter(Context context) {
        super(context, "WR");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_wr;
    }

    @Override
    protected void init() {
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);

        // Watcher arguments are maximum first, minimum second.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));

        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String indexValue0 = mEtIndexValue0.getText().toString();

                // An empty field is saved as 2 and shown as "2", so the panel matches the stored
                // setting.
                if (TextUtils.isEmpty(indexValue0)) {
                    indexValue0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(indexValue0);
                }
                // Only one IndexSetting is stored, and updateIndexSettingView reads only index 0.
                // Non-numeric text would make Integer.parseInt throw.
                IndexFactory.getIndexConfig(indexName)
                        .setIndexValues(new IndexSetting[]{new IndexSetting(Integer.parseInt(indexValue0))});
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel changes neither the config nor the field.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });
        updateIndexValuesFromConfig();
    }

    /**
     * Both buttons pass the same bounds, so a step in either direction is limited to the range 2
     * to 100 by fixInvalidData.
     */
    private void initIndexSetters() {

        ViewUtils.setOnClickListener(ivMinus0, view -> {
            fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_MINUS);
        });

        ViewUtils.setOnClickListener(ivPlus0, view -> {
            fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_PLUS);
        });
    }

    @Override
    protected void resetIndexSetting() {
        // Only the displayed value changes; the config keeps its old value until confirm.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Expects at least one element; an empty array throws ArrayIndexOutOfBoundsException.
     */
    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
