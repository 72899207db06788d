/*
 * A dialog fragment that lists the bank cards passed in its arguments, marks the currently
 * selected card, and reports the tapped card to a listener before closing. onCreateDialog inflates
 * a shared list layout, binds its views through ButterKnife and fills the list. onStart then sizes
 * and dims the window, and onDestroyView releases the bindings. The caller must put both the
 * selected bank and the bank list in the arguments. To receive the result, the caller must
 * register a listener before the user taps a row.
 */
package com.dx168.efsmobile.trade.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.SelectedArrayAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.obnoria.trade.TradeCalculator;
import com.obnoria.trade.model.result.BankResult;

import java.util.ArrayList;

public class ChooseBankDialog extends DialogFragment {
    public static final String KEY_SELECTED_BANK = "key_selected_bank";
    public static final String KEY_BANK_LIST = "key_bank_list";

    TextView tvTitle;
    ListView lvItems;

    private Unbinder bind;
    private OnBankChooseListener onBankChooseListener;

    public ChooseBankDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = new Dialog(getContext());
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_trade_login_common, null);
        dlg.setContentView(view);
        bind = ButterKnife.bind(this, view);
        initView();
        return dlg;
    }

    private void initView() {
        tvTitle.setText("切换银行卡");
        // Both keys are read here without defaults, so the arguments must hold them before the
        // dialog is created.
        BankResult selectedBank = getArguments().getParcelable(KEY_SELECTED_BANK);
        ArrayList<BankResult> bankList = getArguments().getParcelableArrayList(KEY_BANK_LIST);

        // The selected card is passed to the adapter as its formatted text, which is the same
        // formatting used for every row added below.
        SelectedArrayAdapter arrayAdapter = new SelectedArrayAdapter(getContext(), R.layout.item_trade_login_dialog,
                TradeCalculator.formatBankNum(selectedBank),
                R.color.common_brand_theme,
                R.color.white);
        for (BankResult bankResult : bankList) {
            String item = TradeCalculator.formatBankNum(bankResult);
            arrayAdapter.add(item);
        }
        lvItems.setAdapter(arrayAdapter);
        lvItems.setDivider(null);
        // Rows are added in bankList order, so the clicked position indexes straight back to the
        // original BankResult.
        lvItems.setOnItemClickListener((parent, view, position, id) -> {
            if (onBankChooseListener != null) {
                onBankChooseListener.onBankChoose(bankList.get(position));
            }
            // Dismiss runs whether or not a listener is registered, so any tap closes the dialog.
            dismiss();
        });
    }

    public void setOnBankChooseListener(OnBankChooseListener onBankChooseListener) {
        this.onBankChooseListener = onBankChooseListener;
    }

    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind stays null if onCreateDialog never ran, so there is nothing to release in that
        // case.
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        // Sets the window to 310 dp wide, with its height fitted to the list, centred
        // horizontally.
        window.setLayout(DensityUtil.dp2px(310), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Adds the fragment only when it is not already added, so repeated calls do not stack copies.
     * commitAllowingStateLoss lets this run even after the host has saved its state, but then the
     * dialog is not restored with that state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    public interface OnBankChooseListener {
        void onBankChoose(BankResult bankResult);
    }
}
