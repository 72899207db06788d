/*
 * Lets the user edit the three integer parameters of the "ENE" index in a settings view and write
 * them into that index's configuration. The base class inflates the layout and then calls init().
 * init() binds the three fields and their minus/plus buttons, attaches a text watcher built with
 * each field's bounds, registers a confirm observer and fills the fields from the current config.
 * On confirm, the observer turns the field texts into IndexSetting values, stores them through
 * IndexFactory and notifies the change listener, after which the base class persists them. Reset
 * only refills the fields from the config's defaults.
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

public class EneIndexSettingAdapter extends IndexSettingBaseAdapter {
    /**
     * Field index 0, 1 and 2 matches the position of the value in the IndexSetting array read and
     * written for this index.
     */
    private AppCompatEditText mEtIndexValue0, mEtIndexValue1, mEtIndexValue2;
    private AppCompatImageView ivMinus0, ivPlus0, ivMinus1, ivPlus1, ivMinus2, ivPlus2;

    /**
     * Field 0 accepts 2 to 999, while fields 1 and 2 are capped at 120; the same bounds drive the
     * text watcher, the minus/plus steps and the empty-field fallback.
     */
    private final int MinValue0 = 2;
    private final int MaxValue0 = 999;

    private final int MinValue1 = 2;
    private final int MaxValue1 = 120;

    private final int MinValue2 = 2;
    private final int MaxValue2 = 120;

    public EneIndexSettingAdapter(Context context) {
        super(context, "ENE");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_ene;
    }

    @Override
    protected void init() {
        // Runs after the base class has inflated indexSettingView, so these lookups depend on the
        // layout from getLayoutRes containing these ids.
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);

        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);

        ivMinus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus2);

        // Each watcher gets its own field's max and min, in that argument order.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue0, MinValue0, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue1, MinValue1, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue2, MinValue2, mEtIndexValue2));

        initIndexSetters();

        // Confirm handler; the base class calls observers before saving the config values to
        // preferences, so whatever this stores is what gets persisted.
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String value0 = mEtIndexValue0.getText().toString();
                String value1 = mEtIndexValue1.getText().toString();
                String value2 = mEtIndexValue2.getText().toString();

                // An empty field falls back to its minimum and the field is updated to show it;
                // for example, an empty field 1 becomes "2" and yields IndexSetting(2).
                if (TextUtils.isEmpty(value0)) {
                    value0 = String.valueOf(MinValue0);
                    mEtIndexValue0.setText(value0);
                }
                if (TextUtils.isEmpty(value1)) {
                    value1 = String.valueOf(MinValue1);
                    mEtIndexValue1.setText(value1);
                }
                if (TextUtils.isEmpty(value2)) {
                    value2 = String.valueOf(MinValue2);
                    mEtIndexValue2.setText(value2);
                }

                // Array order matches field order 0, 1, 2, which updateIndexSettingView reads back
                // by the same indices.
                IndexSetting[] newValues = new IndexSetting[]{
                    new IndexSetting(Integer.parseInt(value0)),
                    new IndexSetting(Integer.parseInt(value1)),
                    new IndexSetting(Integer.parseInt(value2))
                };
                IndexFactory.getIndexConfig(indexName)
                    .setIndexValues(newValues);

                // The listener is optional; with none set, the config is still updated.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });
        // Fills the fields with the stored values after the watchers are attached, so these
        // setText calls pass through the watchers too.
        updateIndexValuesFromConfig();
    }

    /**
     * Each minus/plus button steps its field by one within that field's bounds through
     * fixInvalidData; a step at a bound leaves the value unchanged.
     */
    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, TYPE_PLUS));

        ViewUtils.setOnClickListener(ivMinus1, v -> fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus1, v -> fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, TYPE_PLUS));

        ViewUtils.setOnClickListener(ivMinus2, v -> fixInvalidData(mEtIndexValue2, MinValue2, MaxValue2, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus2, v -> fixInvalidData(mEtIndexValue2, MinValue2, MaxValue2, TYPE_PLUS));
    }

    @Override
    protected void resetIndexSetting() {
        // Only the fields change here; the config keeps its values until confirm is pressed.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Expects at least three entries and reads them by index 0 to 2.
     */
    private void updateIndexSettingView(IndexSetting[] indexValues) {
        mEtIndexValue0.setText(String.valueOf(indexValues[0].value));
        mEtIndexValue1.setText(String.valueOf(indexValues[1].value));
        mEtIndexValue2.setText(String.valueOf(indexValues[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        // Shows the values currently held in the config, which the confirm observer may have
        // replaced.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
