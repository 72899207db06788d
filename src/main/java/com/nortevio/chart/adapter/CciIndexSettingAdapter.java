/*
 * Builds the settings panel for the index stored under the key "CCI": one numeric field with minus
 * and plus buttons, bounded by 2 and 999. init finds the views, attaches a bounding watcher, wires
 * the buttons and a confirm observer, then shows the stored value. Confirm stores the field as a
 * one-entry IndexSetting array and notifies the listener. Reset only shows the default value.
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

public class CciIndexSettingAdapter extends IndexSettingBaseAdapter {
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;
    private final int MinValue = 2;
    private final int MaxValue = 999;

    public CciIndexSettingAdapter(Context context) {
        super(context, "CCI");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_cci;
    }

    @Override
    protected void init() {
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        // Watcher bounds are passed as maximum, then minimum.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                // A blank field is shown and stored as 2, the minimum; otherwise the typed number
                // is stored as the only entry.
                String strValue0 = mEtIndexValue0.getText().toString();
                if (TextUtils.isEmpty(strValue0)) {
                    strValue0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(strValue0);
                }
                int value0 = Integer.parseInt(strValue0);
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{new IndexSetting(value0)});
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel leaves the config as it was.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {
            }
        });
        // Called after the watcher is attached, so the stored value shown on open passes through
        // it.
        updateIndexValuesFromConfig();
    }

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
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }

    /**
     * Reads only entry 0, so any array with at least one entry works.
     */
    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
    }
}
