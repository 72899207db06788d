/*
 * Builds, but does not show, a confirmation dialog for adding a simulation trading account. The
 * form it takes depends on how many simulation accounts the view model already holds. At the cap,
 * the dialog only informs the user and closes. Below the cap, confirming asks the view model to
 * add an account and then closes the dialog.
 */
package com.dx168.efsmobile.trade.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.nortevio.base.widget.BaseMessageDialog;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.databinding.SimAccountViewModel;
import com.obnoria.data.trade.SimTradeAccountBean;

public class AddSimAccountDialogCreator {

    public static BaseMessageDialog create(Context context, SimAccountViewModel viewModel) {
        final BaseMessageDialog dialog = new BaseMessageDialog(context);
        int simAccountCount = 0;
        // Only simulation accounts count toward the cap. Other account types in the list do not.
        for (SimTradeAccountBean simAccount : viewModel.getSimAccounts()) {
            if (simAccount.getAccountType() == SimTradeAccountBean.TYPE_SIMULATION) {
                simAccountCount++;
            }
        }

        // The cap is ten simulation accounts. With 9 simulation accounts plus any number of other
        // types, the count is 9 and the create prompt appears; a tenth simulation account blocks
        // further adds.
        if (simAccountCount >= 10) {
            dialog.setMessage("模拟交易账号已达上限，不能继续添加")
                    .setConfirmBtnColor(ContextCompat.getColor(context, R.color.trade_theme_color))
                    .initSingleButton("我知道了", view -> dialog.dismiss());
        } else {
            dialog.setMessage("是否立即创建一个新账户？\n账户资金额度：100万")
                    .setConfirmBtnColor(ContextCompat.getColor(context, R.color.trade_theme_color))
                    .initConfirmButton("确定", view -> {
                        viewModel.addSimAccout();
                        dialog.dismiss();
                    });
        }

        // The caller shows the returned dialog; both branches close it from their own button.
        return dialog;
    }
}
