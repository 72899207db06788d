/*
 * Builds the settings panel for the MA index, which has eight rows, each with a numeric field, a
 * minus button, a plus button and an on/off toggle. The rows are bound to the IndexSetting array
 * that IndexFactory keeps under indexName. init looks up the child views inside indexSettingView,
 * so that view must already hold the layout from getLayoutRes. It then attaches range watchers and
 * step buttons, registers a confirm/cancel observer, and loads the stored values into the rows.
 * Edits stay in the views until confirm writes all eight rows back to the config; reset only
 * refills the views from the defaults.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.widget.ToggleButton;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.MyTextWatcher;

/**
 * The digit at the end of each field name is both the row in the layout and the position in the
 * IndexSetting array. For example, mEtIndexValue3 and mTgSwitch3 read from and write to element 3.
 */
public class MaIndexSettingAdapter extends IndexSettingBaseAdapter {

    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivPlus0;
    private ToggleButton mTgSwitch0;

    private AppCompatImageView ivMinus1;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatImageView ivPlus1;
    private ToggleButton mTgSwitch1;

    private AppCompatImageView ivMinus2;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivPlus2;
    private ToggleButton mTgSwitch2;

    private AppCompatImageView ivMinus3;
    private AppCompatEditText mEtIndexValue3;
    private AppCompatImageView ivPlus3;
    private ToggleButton mTgSwitch3;

    private AppCompatImageView ivMinus4;
    private AppCompatEditText mEtIndexValue4;
    private AppCompatImageView ivPlus4;
    private ToggleButton mTgSwitch4;

    private AppCompatImageView ivMinus5;
    private AppCompatEditText mEtIndexValue5;
    private AppCompatImageView ivPlus5;
    private ToggleButton mTgSwitch5;

    private AppCompatImageView ivMinus6;
    private AppCompatEditText mEtIndexValue6;
    private AppCompatImageView ivPlus6;
    private ToggleButton mTgSwitch6;

    private AppCompatImageView ivMinus7;
    private AppCompatEditText mEtIndexValue7;
    private AppCompatImageView ivPlus7;
    private ToggleButton mTgSwitch7;
    /**
     * Every row uses these bounds, through its MyTextWatcher and its step buttons. MinValue is
     * also the text an empty field receives on confirm.
     */
    private final int MinValue = 1;
    private final int MaxValue = 999;

    @Override
    protected int getLayoutRes() {
        // The layout must contain every id that init looks up. If one is missing, findViewById
        // returns null and the first call on that field throws.
        return R.layout.widget_index_setting_ma;
    }

    public MaIndexSettingAdapter(Context context) {
        super(context, "MA");
    }

    /**
     * The order of steps matters: views are found first, then watchers and click listeners are
     * attached, then the observer is registered, and only then are the stored values loaded.
     */
    @Override
    protected void init() {
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);
        mTgSwitch0 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_0);

        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);
        mTgSwitch1 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_1);

        ivMinus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus2);
        mTgSwitch2 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_2);

        ivMinus3 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus3);
        mEtIndexValue3 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_3);
        ivPlus3 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus3);
        mTgSwitch3 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_3);

        ivMinus4 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus4);
        mEtIndexValue4 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_4);
        ivPlus4 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus4);
        mTgSwitch4 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_4);

        ivMinus5 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus5);
        mEtIndexValue5 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_5);
        ivPlus5 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus5);
        mTgSwitch5 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_5);

        ivMinus6 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus6);
        mEtIndexValue6 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_6);
        ivPlus6 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus6);
        mTgSwitch6 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_6);

        ivMinus7 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus7);
        mEtIndexValue7 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_7);
        ivPlus7 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus7);
        mTgSwitch7 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_7);

        // MyTextWatcher takes MaxValue first and MinValue second, which is the reverse of the
        // fixInvalidData calls. Keep this order when adding a row.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));
        mEtIndexValue3.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue3));
        mEtIndexValue4.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue4));
        mEtIndexValue5.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue5));
        mEtIndexValue6.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue6));
        mEtIndexValue7.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue7));

        initIndexSetters();

        // Confirm reads all eight fields before changing any of them. The stored config is
        // therefore replaced in a single setIndexValues call.
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String string0 = mEtIndexValue0.getText().toString();
                String string1 = mEtIndexValue1.getText().toString();
                String string2 = mEtIndexValue2.getText().toString();
                String string3 = mEtIndexValue3.getText().toString();
                String string4 = mEtIndexValue4.getText().toString();
                String string5 = mEtIndexValue5.getText().toString();
                String string6 = mEtIndexValue6.getText().toString();
                String string7 = mEtIndexValue7.getText().toString();

                // Integer.parseInt would throw on an empty string, so an empty field becomes
                // MinValue before parsing. The field is also rewritten so the panel matches what
                // is stored. For example, if row 2 is blank, string2 becomes "1", the field shows
                // 1, and element 2 is stored as IndexSetting(1, mTgSwitch2.isChecked()).
                if (TextUtils.isEmpty(string0)) {
                    string0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(string0);
                }
                if (TextUtils.isEmpty(string1)) {
                    string1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(string1);
                }
                if (TextUtils.isEmpty(string2)) {
                    string2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(string2);
                }
                if (TextUtils.isEmpty(string3)) {
                    string3 = String.valueOf(MinValue);
                    mEtIndexValue3.setText(string3);
                }
                if (TextUtils.isEmpty(string4)) {
                    string4 = String.valueOf(MinValue);
                    mEtIndexValue4.setText(string4);
                }
                if (TextUtils.isEmpty(string5)) {
                    string5 = String.valueOf(MinValue);
                    mEtIndexValue5.setText(string5);
                }
                if (TextUtils.isEmpty(string6)) {
                    string6 = String.valueOf(MinValue);
                    mEtIndexValue6.setText(string6);
                }
                if (TextUtils.isEmpty(string7)) {
                    string7 = String.valueOf(MinValue);
                    mEtIndexValue7.setText(string7);
                }

                // The array is built in row order, so element k takes field k's number and toggle
                // k's checked state. Any other code that reads this config sees exactly eight
                // entries after a confirm.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{
                        new IndexSetting(Integer.parseInt(string0), mTgSwitch0.isChecked()),
                        new IndexSetting(Integer.parseInt(string1), mTgSwitch1.isChecked()),
                        new IndexSetting(Integer.parseInt(string2), mTgSwitch2.isChecked()),
                        new IndexSetting(Integer.parseInt(string3), mTgSwitch3.isChecked()),
                        new IndexSetting(Integer.parseInt(string4), mTgSwitch4.isChecked()),
                        new IndexSetting(Integer.parseInt(string5), mTgSwitch5.isChecked()),
                        new IndexSetting(Integer.parseInt(string6), mTgSwitch6.isChecked()),
                        new IndexSetting(Integer.parseInt(string7), mTgSwitch7.isChecked())
                });

                // The listener is optional. It is called only after the config holds the new
                // values, so it can read them back through IndexFactory by indexName.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel changes neither the config nor the views. Unconfirmed edits stay on screen
            // until updateIndexValuesFromConfig or resetIndexSetting rewrites the fields.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {
            }
        });

        // This load runs after the watchers are attached, so the text from the config passes
        // through each row's MyTextWatcher, the same as typed text.
        updateIndexValuesFromConfig();
    }

    // last argument: 1 steps the value down, 2 steps it up
    private void initIndexSetters() {
        // Each minus/plus pair acts only on the field in its own row and passes the same MinValue
        // and MaxValue as that row's watcher. The two ways of changing a value therefore share one
        // range.
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_PLUS));
        ViewUtils.setOnClickListener(ivMinus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_PLUS));
        ViewUtils.setOnClickListener(ivMinus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_PLUS));
        ViewUtils.setOnClickListener(ivMinus3, v -> fixInvalidData(mEtIndexValue3, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus3, v -> fixInvalidData(mEtIndexValue3, MinValue, MaxValue, TYPE_PLUS));
        ViewUtils.setOnClickListener(ivMinus4, v -> fixInvalidData(mEtIndexValue4, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus4, v -> fixInvalidData(mEtIndexValue4, MinValue, MaxValue, TYPE_PLUS));
        ViewUtils.setOnClickListener(ivMinus5, v -> fixInvalidData(mEtIndexValue5, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus5, v -> fixInvalidData(mEtIndexValue5, MinValue, MaxValue, TYPE_PLUS));
        ViewUtils.setOnClickListener(ivMinus6, v -> fixInvalidData(mEtIndexValue6, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus6, v -> fixInvalidData(mEtIndexValue6, MinValue, MaxValue, TYPE_PLUS));
        ViewUtils.setOnClickListener(ivMinus7, v -> fixInvalidData(mEtIndexValue7, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus7, v -> fixInvalidData(mEtIndexValue7, MinValue, MaxValue, TYPE_PLUS));
    }

    /**
     * Only the views are refilled, from getDefaultIndexValues. The stored values keep their old
     * contents until the user confirms, and cancel leaves the defaults showing without storing
     * them.
     */
    @Override
    protected void resetIndexSetting() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * This method is public, so code outside the panel can resync the rows after the config
     * changes elsewhere. It reads getIndexValues, not the defaults.
     */
    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }

    /**
     * The array must have at least eight entries, or the reads here throw
     * ArrayIndexOutOfBoundsException. Element k's value becomes field k's text, and its enable
     * flag sets toggle k. All texts are set before any toggle.
     */
    private void updateIndexSettingView(IndexSetting[] indexValues) {
        mEtIndexValue0.setText(String.valueOf(indexValues[0].value));
        mEtIndexValue1.setText(String.valueOf(indexValues[1].value));
        mEtIndexValue2.setText(String.valueOf(indexValues[2].value));
        mEtIndexValue3.setText(String.valueOf(indexValues[3].value));
        mEtIndexValue4.setText(String.valueOf(indexValues[4].value));
        mEtIndexValue5.setText(String.valueOf(indexValues[5].value));
        mEtIndexValue6.setText(String.valueOf(indexValues[6].value));
        mEtIndexValue7.setText(String.valueOf(indexValues[7].value));

        mTgSwitch0.setChecked(indexValues[0].enable);
        mTgSwitch1.setChecked(indexValues[1].enable);
        mTgSwitch2.setChecked(indexValues[2].enable);
        mTgSwitch3.setChecked(indexValues[3].enable);
        mTgSwitch4.setChecked(indexValues[4].enable);
        mTgSwitch5.setChecked(indexValues[5].enable);
        mTgSwitch6.setChecked(indexValues[6].enable);
        mTgSwitch7.setChecked(indexValues[7].enable);
    }

}
