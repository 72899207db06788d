/*
 * Dialog fragment that lists explanations of order price types. onCreateDialog builds a dialog
 * with no title and binds its views with ButterKnife. It then reads the type argument, builds
 * pairs of OperatePriceType and string resource, and fills the ListView through a SimpleAdapter;
 * each step reads what the step before it set. onStart makes the window 310dp wide and centres it
 * horizontally. show adds the fragment only when it is not already added.
 */
package com.dx168.efsmobile.trade.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.obnoria.trade.model.enums.OperatePriceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

public class PriceTipDialog extends DialogFragment {

    /**
     * KEY_TITLE and KEY_TIP are the adapter map keys; KEY_TYPE is the argument key holding
     * TYPE_BACK_HAND or TYPE_QUICK_CLOSE.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_TIP = "key_tip";
    /**
     * Filled by the generated binding from R.id.rc_list, and set back to null on unbind.
     */
    ListView lvItems;
    private Unbinder bind;
    /**
     * Stays 0, which equals TYPE_BACK_HAND, when there are no arguments.
     */
    private int type;


    public static final int TYPE_BACK_HAND = 0;//反手面板
    public static final int TYPE_QUICK_CLOSE = 1;//快速平仓面板

    /**
     * Filled by initTips and read by buildMenuItems, so initTips must run first.
     */
    private List<Pair<OperatePriceType, Integer>> priceTips;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_price_tip, null);
        dialog.setContentView(inflate);
        // Binding must come before initView, because lvItems is only set by the binding.
        bind = ButterKnife.bind(this, inflate);

        initIntent();
        initTips();
        initView();
        return dialog;
    }


    /**
     * getInt returns 0 for a missing key, so a bundle without KEY_TYPE also yields the back-hand
     * list.
     */
    private void initIntent() {
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
        }

    }

    /**
     * TYPE_BACK_HAND gives five entries: queue, rival, market, last and overvalued. Any other type
     * gives three: rival, market and overvalued.
     */
    private void initTips() {
        priceTips = new ArrayList<Pair<OperatePriceType, Integer>>() {
            {
                if (type == TYPE_BACK_HAND) {
                    add(new Pair<>(OperatePriceType.QUEUE, R.string.trade_queue_price_tip));
                }
                add(new Pair<>(OperatePriceType.RIVAL, R.string.trade_rival_price_tip));
                add(new Pair<>(OperatePriceType.MARKET, R.string.trade_market_price_tip));
                if (type == TYPE_BACK_HAND) {
                    add(new Pair<>(OperatePriceType.LAST, R.string.trade_last_price_tip));
                }
                add(new Pair<>(OperatePriceType.OVERVALUED, R.string.trade_over_price_tip));

            }
        };

    }

    private void initView() {
        SimpleAdapter adapter = new SimpleAdapter(getContext(), buildMenuItems(),
                R.layout.item_trade_price_tip,
                new String[]{KEY_TITLE, KEY_TIP},
                new int[]{R.id.tv_price_title, R.id.tv_price_tip});

        lvItems.setDivider(SkinCompatResources.getDrawable(getContext(), R.drawable.bg_trade_list_divider));
        lvItems.setOnItemClickListener(null);
        lvItems.setAdapter(adapter);
    }

    /**
     * Each title fills the trade_price_tip_title format with the price type's name. Each tip loads
     * the string resource stored in the pair.
     */
    private List<Map<String, Object>> buildMenuItems() {
        return new ArrayList<Map<String, Object>>() {{
            for (Pair<OperatePriceType, Integer> item : priceTips) {
                Map<String, Object> map = new HashMap<String, Object>() {{
                    put(KEY_TITLE, String.format(getContext().getResources().getString(R.string.trade_price_tip_title), item.first.getName()));
                    put(KEY_TIP, getContext().getResources().getString(item.second));
                }};
                add(map);
            }


        }};
    }

    /**
     * Called by the binding when iv_close is clicked.
     */
    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind is null if onCreateDialog never ran.
        if (bind != null) bind.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);

        // The width is a fixed 310dp converted to pixels, and the height wraps the list.
        window.setLayout(DensityUtil.dp2px(310F), ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The isAdded check stops a second show from adding the fragment twice. Because
        // commitAllowingStateLoss is used, show works even after state is saved, but the add may
        // then be lost when state is restored.
        if (!isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
