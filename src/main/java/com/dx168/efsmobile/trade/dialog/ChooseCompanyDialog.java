/*
 * A dialog fragment that lists the companies mapped from the accounts the account filter returns,
 * and marks the company whose account type arrives in the arguments. It hands the tapped company
 * to a listener and then closes. The rows come from that filter, not from the arguments. Creation,
 * window sizing, unbinding and showing follow the same steps as the bank and server dialogs.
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

import com.nortevio.data.future.QHCompany;
import com.nortevio.data.qh.TradeAccountInfo;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.SelectedArrayAdapter;
import com.dx168.efsmobile.utils.UserTradeAccountFilter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanyDialog extends DialogFragment {
    public static final String KEY_SELECTED_COMPANY = "key_selected_company";

    TextView tvTitle;
    ListView lvItems;

    private Unbinder bind;
    private OnCompanyChooseListener onCompanyChooseListener;

    public ChooseCompanyDialog() {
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
        tvTitle.setText("切换期货公司");
        // The argument is an account type int, not a company, and Bundle.getInt yields 0 when the
        // key is missing. The type is mapped to a company only to get the name the adapter
        // receives as the selected entry.
        int selectedAccountType = getArguments().getInt(KEY_SELECTED_COMPANY);
        QHCompany selectedQHCompany = QHCompany.getFromAccountType(selectedAccountType);

        // The click lambda captures items, so a tapped position indexes the same list that filled
        // the adapter.
        List<QHCompany> items = buildItems();
        SelectedArrayAdapter arrayAdapter = new SelectedArrayAdapter(getContext(), R.layout.item_trade_login_dialog,
                selectedQHCompany.getCompanyName(),
                R.color.common_brand_theme,
                R.color.white);
        for (QHCompany qhCompany : items) {
            String item = qhCompany.getCompanyName();
            arrayAdapter.add(item);
        }
        lvItems.setAdapter(arrayAdapter);
        lvItems.setDivider(null);
        lvItems.setOnItemClickListener((parent, view, position, id) -> {
            if (onCompanyChooseListener != null) {
                onCompanyChooseListener.onCompanyChoose(items.get(position));
            }
            dismiss();
        });
    }

    private List<QHCompany> buildItems() {
        List<TradeAccountInfo> qhAccountList = UserTradeAccountFilter.getFutureAccountList(getContext(), true);
        // A null or empty account list both give an empty result, so the dialog opens with no rows
        // instead of failing.
        if (qhAccountList == null || qhAccountList.size() == 0) {
            //当前没有开户
            return new ArrayList<>();
        }
        List<QHCompany> items = new ArrayList<>();
        // The list gets one row per account. Account types with no mapped company are dropped, and
        // two accounts that map to the same company give two identical rows. For example, three
        // accounts, one of them an unmapped type, yield two rows.
        for (TradeAccountInfo accountInfo : qhAccountList) {
            QHCompany qhCompany = QHCompany.getFromAccountType(accountInfo.getAccountType());
            if (qhCompany != null) {
                items.add(qhCompany);
            }
        }
        return items;
    }

    public void setOnCompanyChooseListener(OnCompanyChooseListener onCompanyChooseListener) {
        this.onCompanyChooseListener = onCompanyChooseListener;
    }

    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind stays null if onCreateDialog never ran. Unbinding nulls the title and list fields
        // once the view is gone.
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
        // Sets the window to a fixed 310 dp width, with its height following the number of rows.
        window.setLayout(DensityUtil.dp2px(310), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the transaction when the fragment is already added. commitAllowingStateLoss
        // permits showing after the host has saved its state.
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    public interface OnCompanyChooseListener {
        void onCompanyChoose(QHCompany qhCompany);
    }
}
