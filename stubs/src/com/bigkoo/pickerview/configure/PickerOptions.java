// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any reachable registry:
// the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear = "";
    public String labelMonth = "";
    public String labelDay = "";
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public int textSizeContent = 18;
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6f;
}
