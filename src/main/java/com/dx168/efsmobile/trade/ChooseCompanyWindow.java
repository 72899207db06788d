/*
 * A full-width popup that lists the companies of the user's futures trading accounts and marks the
 * one passed in as the current choice. The list is built once when the popup is created. Tapping a
 * row stores it as the new choice, tells the listener, rebinds the rows and dismisses the popup.
 * The listener has to be set before the user taps, or the choice is only kept inside the popup.
 */
package com.dx168.efsmobile.trade;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.data.future.QHCompany;
import com.nortevio.data.qh.TradeAccountInfo;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.utils.UserTradeAccountFilter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanyWindow extends PopupWindow {

    private Activity activity;
    private RecyclerView rcCompanyList;
    private BaseRecyclerViewAdapter<QHCompany> adapter;
    private QHCompany chooseCompany;

    private OnCompanyChooseListener mOnCompanyChooseListener;

    public interface OnCompanyChooseListener {
        void onCompanyChoose(QHCompany company);
    }

    public ChooseCompanyWindow(Activity activity, QHCompany chooseCompany) {
        // The popup is full width and as tall as its content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.chooseCompany = chooseCompany;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_company, null);
        setContentView(contentView);

        initView();

        setElevation(DensityUtil.convertDpToPx(activity, 10));
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_trade_popup));
        // With a background set, outside touches and focus let a tap outside the popup, or the
        // back key, dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void initView() {
        View contentView = getContentView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rcCompanyList = (RecyclerView) contentView.findViewById(R.id.rc_company_list);
        rcCompanyList.setLayoutManager(layoutManager);
        rcCompanyList.addItemDecoration(RecyclerViewDivider.createDefault(activity));

        adapter = new BaseRecyclerViewAdapter<QHCompany>(R.layout.item_choose_company) {
            @Override
            protected void convert(BaseViewHolder holder, QHCompany company) {
                // The switch below shows QHCompany is an enum, so == picks out the chosen
                // constant; the chosen row gets the check mark and the brand text color.
                holder.setVisiblity(R.id.iv_check, company == chooseCompany ? View.VISIBLE : View.GONE);

                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                tvName.setText(company.getCompanyName());
                tvName.setTextColor(activity.getResources().getColor(company == chooseCompany ?
                        R.color.common_brand_theme : R.color.common_text_dark));

                // Only these three constants set a logo; other constants set none here.
                switch (company) {
                    case SJ:
                        holder.setImageResource(R.id.iv_logo, R.drawable.icon_company_sj);
                        break;
                    case CY:
                        holder.setImageResource(R.id.iv_logo, R.drawable.icon_company_cy);
                        break;
                    case JT:
                        holder.setImageResource(R.id.iv_logo, R.drawable.icon_company_jt);
                        break;
                }
            }
        };
        // chooseCompany is updated before notifyDataSetChanged, so the rebind moves the check mark
        // to the tapped row just before the popup closes.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            chooseCompany = adapter.getItem(position);

            if (mOnCompanyChooseListener != null) {
                mOnCompanyChooseListener.onCompanyChoose(adapter.getItem(position));
            }

            adapter.notifyDataSetChanged();

            dismiss();
        });
        // The items are read once here, so accounts added while the popup exists do not show up.
        adapter.setDatas(buildItems());
        rcCompanyList.setAdapter(adapter);
    }

    /**
     * Maps each account's type to a company and skips types that map to null. Two accounts of the
     * same company add it twice, and no accounts give an empty list.
     */
    private ArrayList<QHCompany> buildItems() {
        List<TradeAccountInfo> futureAccountList = UserTradeAccountFilter.getFutureAccountList(activity, false);
        if (futureAccountList == null || futureAccountList.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<QHCompany> companyList = new ArrayList<>();
        for (TradeAccountInfo info : futureAccountList) {
            QHCompany qhCompany = QHCompany.getFromAccountType(info.getAccountType());
            if (qhCompany != null) companyList.add(qhCompany);
        }
        return companyList;
    }

    /**
     * Replaces any earlier listener; null turns notification off.
     */
    public void setOnCompanyChooseListener(OnCompanyChooseListener onCompanyChooseListener) {
        mOnCompanyChooseListener = onCompanyChooseListener;
    }
}
