/*
 * Shows a full-screen popup that lists simulated trade accounts just below an anchor view, and
 * lets the user switch to an account or open the add-account dialog. The constructor only sets up
 * the window. Each call to showAsDropDown builds a fresh adapter and its listeners, then loads the
 * list from a SimAccountViewModel obtained through ViewModelCreator. Picking a different account
 * hands it to the view model's switch-and-logout call. Every path ends by dismissing the popup.
 */
package com.dx168.efsmobile.trade.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.base.utils.SysUtils;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.databinding.PopupSimAccountListBinding;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.trade.databinding.SimAccountViewModel;
import com.obnoria.data.trade.SimTradeAccountBean;

import java.util.Objects;

import skin.support.content.res.SkinCompatResources;

public class SimAccountListPopup extends PopupWindow {

    PopupSimAccountListBinding binding;
    public SimAccountListPopup(Context context) {
        super(context);
        binding = PopupSimAccountListBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Any tap on the root that no child view consumes, such as the blank area around the list,
        // dismisses the popup.
        binding.getRoot().setOnClickListener(v -> dismiss());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Gives the window a background drawable that paints nothing, because a null bitmap has no
        // pixels.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);

        // Converts the anchor's bottom edge from screen coordinates into this window's content
        // coordinates. For example, an anchor bottom at 300px with a 60px status bar gives a top
        // padding of 240px, so the list starts right under the anchor.
        int contentTop = rect.bottom - SysUtils.getStatusBarHeight(anchor.getContext());
        getContentView().setPadding(0, contentTop, 0, 0);

        super.showAsDropDown(anchor, 0, 0, Gravity.START | Gravity.TOP);
        // The view model is looked up again on each show, so the account list and the current
        // selection are read at display time.
        SimAccountViewModel vm = ViewModelCreator.create(SimAccountViewModel.class);
        BaseRecyclerViewAdapter<SimTradeAccountBean> adapter = new BaseRecyclerViewAdapter<SimTradeAccountBean>(R.layout.item_sim_trade_account) {
            @Override
            protected void convert(BaseViewHolder helper, SimTradeAccountBean item) {
                // The row whose account equals the view model's selected account is drawn in the
                // theme colour, and every other row uses the dark text colour.
                boolean isSelected =  Objects.equals(vm.getSelectedAccount(), item);
                helper.setText(R.id.tv_account, item.getAccountIdWithPrefix());
                helper.setTextColor(R.id.tv_account, SkinCompatResources.getColor(
                        anchor.getContext(),
                        isSelected ? R.color.trade_theme_color : R.color.common_text_dark
                ));
            }
        };
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            SimTradeAccountBean item = adapter.getItem(position);
            // Tapping the account that is already selected only closes the popup and does not log
            // out.
            if (!Objects.equals(vm.getSelectedAccount(), item)) {
                vm.changeSelectedAccountAndLogout(item);
            }
            dismiss();
        });
        binding.rvAccounts.setAdapter(adapter);
        binding.tvAddAccount.setOnClickListener(v -> {
            AddSimAccountDialogCreator.create(anchor.getContext(), vm)
                    .show();
            dismiss();
        });
        adapter.setDatas(vm.getSimAccounts());
    }
}
