/*
 * Row view that shows a warning item's introduce text and a status string built from a given value
 * and its suffix.
 */
package com.dx168.efsmobile.warning.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.data.warning.WarningItem;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.R;

public class MyWarningStatusView extends RelativeLayout {
    TextView tvIntroduce;
    TextView tvStatus;

    public MyWarningStatusView(Context context, WarningItem item, String value, int decimals) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_my_warning_status_child, this, true);
        // Binding has to follow the inflate, so that both text views already exist.
        ButterKnife.bind(this);

        tvIntroduce.setText(item.introduce);

        // The branch is chosen by the kind of item. A non-empty valueHint parses value as a
        // number, formats it to decimals and appends valueSurfix. Otherwise, if optionalValues is
        // set, value is shown raw with optionalSurfix. In any other case the status stays empty. A
        // null or non-numeric value throws from parseDouble in the first branch.
        String status = "";
        if (!TextUtils.isEmpty(item.valueHint)) {
            String formatted = BigDecimalUtil.format(Double.parseDouble(value), decimals);
            status = formatted + item.valueSurfix;
        } else if (item.optionalValues != null) {
            status = value + item.optionalSurfix;
        }
        tvStatus.setText(status);
    }

}
