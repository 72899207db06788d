/*
 * A dialog fragment that lists the server domains configured for one company and reports the
 * chosen domain to a listener before closing. Its arguments carry the company as an account type,
 * plus the currently selected host string. The company decides which domain list is returned, and
 * each row shows a domain's title. Lifecycle, sizing and showing match the bank and company
 * dialogs.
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
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.SelectedArrayAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.obnoria.trade.TradeDomainConfig;
import com.obnoria.trade.model.TradeDomain;

import java.util.List;

public class ChooseServerDialog extends DialogFragment {
    public static final String KEY_SELECTED_COMPANY = "key_selected_company";
    public static final String KEY_SELECTED_HOST = "key_selected_host";

    TextView tvTitle;
    ListView lvItems;

    private Unbinder bind;
    private OnServerChooseListener onServerChooseListener;

    public ChooseServerDialog() {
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
        tvTitle.setText("切换服务器");
        // getInt yields 0 when the key is absent; the type is converted to a company only to pick
        // the domain list.
        int qhCompanyAccountType = getArguments().getInt(KEY_SELECTED_COMPANY);
        QHCompany qhCompany = QHCompany.getFromAccountType(qhCompanyAccountType);
        // The rows show each domain's title. The selected value, by contrast, is the raw host
        // string from the arguments, passed unchanged to the adapter.
        String selectedHost = getArguments().getString(KEY_SELECTED_HOST);
        List<TradeDomain> items = TradeDomainConfig.getDomains(qhCompany);
        SelectedArrayAdapter arrayAdapter = new SelectedArrayAdapter(getContext(), R.layout.item_trade_login_dialog,
                selectedHost,
                R.color.common_brand_theme,
                R.color.white);
        for (TradeDomain domain : items) {
            String item = domain.title;
            arrayAdapter.add(item);
        }
        lvItems.setAdapter(arrayAdapter);
        lvItems.setDivider(null);
        // The click lambda captures items, and rows were added in the same order, so position
        // picks the matching TradeDomain.
        lvItems.setOnItemClickListener((parent, view, position, id) -> {
            if (onServerChooseListener != null) {
                onServerChooseListener.onServerChoose(items.get(position));
            }
            // Dismiss runs even without a listener, so any tap closes the dialog.
            dismiss();
        });
    }

    public void setOnServerChooseListener(OnServerChooseListener onServerChooseListener) {
        this.onServerChooseListener = onServerChooseListener;
    }

    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind is null only if onCreateDialog never ran. Otherwise unbinding releases the title
        // and list views.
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
        // Sets the window to 310 dp wide, with its height fitted to the domain rows, centred
        // horizontally.
        window.setLayout(DensityUtil.dp2px(310), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding only when not already added prevents duplicate dialogs. commitAllowingStateLoss
        // tolerates a host that has already saved its state.
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    public interface OnServerChooseListener {
        void onServerChoose(TradeDomain domain);
    }
}
