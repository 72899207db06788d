/*
 * Shows a dialog with risk-tip text for one line type, taken from the matching VIP strategy entry;
 * the confirm button closes it.
 */
package com.nortevio.chart.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.IndexHelper;

//风险提示及揭示
public class RiskTipDialog extends Dialog {
    private final LineType lineType;

    public RiskTipDialog(Context context, LineType lineType) {
        super(context, R.style.dialog_risk_tip);
        this.lineType = lineType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_risk_tip);

        ViewUtils.setOnClickListener(findViewById(R.id.btn_confirm), view -> RiskTipDialog.this.dismiss());

        AppCompatTextView tvContent = (AppCompatTextView) findViewById(R.id.tv_content);
        VipStrategyEntity entity = IndexHelper.getVipStrategyEntityByLineType(lineType);
        // When no strategy entry matches the line type, resource id 0 is passed to
        // DataHelper.setTextResId instead of a text.
        DataHelper.setTextResId(tvContent, entity == null ? 0 : entity.riskTipContent);
    }
}
