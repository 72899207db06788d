/*
 * Builds the settings panel for the MACD index, which has three numeric fields, each with minus
 * and plus buttons and no on/off toggle. The fields are bound to the IndexSetting array that
 * IndexFactory keeps under indexName. init finds the views inside indexSettingView, attaches range
 * watchers and step buttons, registers a confirm/cancel observer, and then loads the stored
 * values. Confirm writes the three fields back to the config and notifies
 * onIndexSettingChangedListener; reset only refills the fields from the defaults.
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

public class MacdIndexSettingAdapter extends IndexSettingBaseAdapter {
    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivPlus0;

    private AppCompatImageView ivMinus1;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatImageView ivPlus1;

    private AppCompatImageView ivMinus2;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivPlus2;
    /**
     * The lowest allowed value here is 2, not the 1 used by the MA panel. An empty field on
     * confirm therefore becomes "2".
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_macd;
    }

    public MacdIndexSettingAdapter(Context context) {
        super(context, "MACD");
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

        // The watcher takes MaxValue before MinValue, which is the opposite of the order passed to
        // fixInvalidData.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));


        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String string0 = mEtIndexValue0.getText().toString();
                String string1 = mEtIndexValue1.getText().toString();
                String string2 = mEtIndexValue2.getText().toString();

                // An empty field is filled with MinValue before Integer.parseInt, which would
                // throw on an empty string. The field is also updated so the view matches what is
                // stored. For example, a blank second field is stored and shown as 2.
                if(TextUtils.isEmpty(string0)){
                    string0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(string0);
                }
                if(TextUtils.isEmpty(string1)){
                    string1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(string1);
                }
                if(TextUtils.isEmpty(string2)){
                    string2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(string2);
                }

                // This uses the one-argument IndexSetting constructor, so no enable flag is read
                // from the view. The stored array holds exactly three entries, in field order.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{
                        new IndexSetting(Integer.parseInt(string0)),
                        new IndexSetting(Integer.parseInt(string1)),
                        new IndexSetting(Integer.parseInt(string2))
                });

                // The listener is called only when it is set, and only after the config already
                // holds the confirmed values.
                if(onIndexSettingChangedListener!=null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {
            }
        });

        // This load runs after the watchers are attached, so the loaded text passes through them.
        updateIndexValuesFromConfig();
    }

    // last argument: 1 steps the value down, 2 steps it up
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
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Only each element's value is shown, and the enable flag is ignored. The array needs at least
     * three entries, or the reads here throw ArrayIndexOutOfBoundsException.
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
