/*
 * Keeps an integer EditText between mRangeMin and mRangeMax. While the user types, any value above
 * the max is replaced by the max at once. When the field loses focus, empty text or a value below
 * the min is replaced by the min. The constructor takes the max first and installs only the focus
 * listener, so the range checks while typing work only once this watcher is added with
 * addTextChangedListener.
 */
package com.nortevio.chart.util;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigInteger;

public class MyTextWatcher implements TextWatcher{
    private final int mRangeMax;
    private final int mRangeMin;
    private final AppCompatEditText mEditText;

    public MyTextWatcher(int mRangeMax, int mRangeMin, AppCompatEditText editText) {
        this.mRangeMax = mRangeMax;
        this.mRangeMin = mRangeMin;
        mEditText = editText;
        mEditText.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (TextUtils.isEmpty(mEditText.getText())) {
                    mEditText.setText(String.valueOf(mRangeMin));
                } else {
                    // The min is checked only on blur, so partial input such as 1 on the way to 15
                    // is not overwritten while typing.
                    if (Integer.parseInt(mEditText.getText().toString()) < mRangeMin) {
                        mEditText.setText(String.valueOf(mRangeMin));
                    }
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String text = charSequence.toString();
        // Empty text is not clamped to the maximum here.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // BigInteger lets digit strings longer than an int still compare correctly. With max 100,
        // typing 1000 becomes 100. setText fires this callback again with the max, which passes
        // the check, so it does not loop.
        if (new BigInteger(text).compareTo(BigInteger.valueOf(mRangeMax)) > 0) {
            mEditText.setText(String.valueOf(mRangeMax));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
