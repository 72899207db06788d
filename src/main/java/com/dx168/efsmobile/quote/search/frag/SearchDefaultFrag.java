/*
 * Shows the search screen's default state: a hot-contract list read from DataCenter's
 * recommendations and a search history list fed by the activity-scoped SearchViewModel. History is
 * queried once the view is built. Each history update replaces the list and switches the footer
 * text between an empty label and a clear label, and tapping the footer clears history only when
 * entries exist. Rows in either list open quote detail with the whole list converted to brief
 * contract data, or post an AI search event on the bus when the tagBoot argument is set. The
 * history add icon stores the contract as a custom quote and broadcasts the change.
 */
package com.dx168.efsmobile.quote.search.frag;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.customquote.SearchHistoryBean;
import com.nortevio.data.quote.BriefContractBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.quote.search.SearchViewModel;
import com.dx168.efsmobile.quote.search.adapter.SearchHistoryAdapter;
import com.dx168.efsmobile.quote.search.adapter.SearchHotAdapter;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.Util;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class SearchDefaultFrag extends BaseFragment {

    private SearchHotAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Set from the "tagBoot" argument in parseArgument and checked on every hot or history row
     * tap.
     */
    private boolean isBootFromAi; // Start the mark,true : start from ai, false : start from others

    private TextView tvFooter;

    private SearchViewModel viewModel;

    /**
     * Only the boot flag is passed; this fragment reads no other argument.
     */
    public static SearchDefaultFrag newInstance(boolean tagBoot) {
        Bundle args = new Bundle();
        args.putBoolean("tagBoot", tagBoot);
        SearchDefaultFrag searchDefaultFrag = new SearchDefaultFrag();
        searchDefaultFrag.setArguments(args);
        return searchDefaultFrag;
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        super.parseArgument(bundle);
        if (bundle != null) {
            isBootFromAi = bundle.getBoolean("tagBoot", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerHot = view.findViewById(R.id.recycler_hot);
        RecyclerView recyclerHistory = view.findViewById(R.id.recycler_history);

        hotAdapter = new SearchHotAdapter();
        historyAdapter = new SearchHistoryAdapter();

        // Inflated against the history RecyclerView with attachToRoot false, so it takes layout
        // params from that parent while the adapter adds it as a footer.
        View footerView = LayoutInflater.from(view.getContext()).inflate(R.layout.footer_search_empty, recyclerHistory, false);
        tvFooter = footerView.findViewById(R.id.tv_clear);

        historyAdapter.addFooter(footerView);

        // Hot contracts are loaded once when the view is created rather than observed.
        hotAdapter.setDatas(DataCenter.getInstance().recommendQuoteBeans);
        recyclerHot.setAdapter(hotAdapter);
        recyclerHistory.setAdapter(historyAdapter);

        // Listeners are attached before viewModel is assigned; the footer lambda reads viewModel
        // only when clicked, by which time it is set.
        setListener();

        viewModel = Util.createViewModel(requireActivity(), SearchViewModel.class);
        // The footer label is chosen from the adapter's list after setDatas, not from the raw
        // LiveData value.
        viewModel.getHistoryLiveData().observe(this, searchHistoryList -> {
            historyAdapter.setDatas(searchHistoryList);
            if (historyAdapter.getDatas().isEmpty()) {
                tvFooter.setText("暂无历史记录");
            } else {
                tvFooter.setText("清空历史记录");
            }
        });
        // Starts the initial history load, which the observer above receives.
        viewModel.queryHistory();
    }

    private void setListener() {
        tvFooter.setOnClickListener(v -> {
            // Clearing is skipped while the footer shows the empty label.
            if (!historyAdapter.getDatas().isEmpty()) {
                viewModel.clearHistory();
            }
        });

        hotAdapter.setOnItemClickListener(((adapter, view, position) -> {
            InstCodeSQ instCodeSQ = adapter.getItem(position);
            SensorsAnalyticsData.track(view.getContext(),"search_hot",
                    new JsonObjBuilder().withParam("contract", instCodeSQ.Inst).build());
            // Quote detail receives every hot contract converted to brief data plus the tapped
            // position, so the position indexes the same contract there.
            if (!isBootFromAi) {
                NavHelper.launchFrag(view.getContext(),
                        QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("详情",
                                "CONTRACT_LIST", hotConvertToBriefData(adapter.getDatas()),
                                "CONTRACT_POSITION", position
                        ));
            } else {
                BusProvider.getInstance().post(new Event.AiSearchEvent(instCodeSQ.getContractName(), instCodeSQ.getContractCode(), instCodeSQ.getMarketId()));
            }
        }));

        historyAdapter.setOnItemChildClickListener(Lists.newArrayList(R.id.iv_add), (adapter, view, position) -> {
            //标记自选合约有变化
            SharedPreferenceUtil.saveBoolean(view.getContext(), "custom_changed", true);

            // The clicked item index is converted to a data index before the lookup because the
            // history adapter also holds a footer item.
            SearchHistoryBean contract = adapter.getItem(adapter.itemIndexToDataIndex(position));
            DBManager.getInstance().saveCustomShare(contract.contractCode,contract.contractName,contract.marketId);

            adapter.notifyItemChanged(position);

            // Copies the history entry into a CustomQuote and broadcasts it as a custom-categories
            // change.
            CustomQuote customQuote = new CustomQuote();
            customQuote.contractCode = contract.contractCode;
            customQuote.contractName = contract.contractName;
            customQuote.marketType = contract.marketType;
            customQuote.marketId = contract.marketId;
            customQuote.decimalDigits = contract.decimalDigits;
            customQuote.securityType = contract.securityType;
            BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customQuote));
        });

        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps while the history list has no entries.
            if (adapter.getDatas().size() == 0) return;
            if (!isBootFromAi) {
                NavHelper.launchFrag(view.getContext(),
                        QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("详情",
                                "CONTRACT_LIST", historyConvertToBriefData(adapter.getDatas()),
                                "CONTRACT_POSITION", position
                        ));
            } else {
                // In AI mode the entry is looked up directly, and a null result ends the handler
                // without posting.
                SearchHistoryBean bean = historyAdapter.getItem(position);
                if (bean == null) return;
                BusProvider.getInstance().post(new Event.AiSearchEvent(bean.contractName, bean.contractCode, bean.marketId));
            }
        });
    }

    /**
     * Converts hot rows one to one in list order, so the tapped position still points at the same
     * contract in the result.
     */
    private ArrayList<BriefContractBean> hotConvertToBriefData(List<InstCodeSQ> datas) {
        ArrayList<BriefContractBean> briefContractBeans = new ArrayList<>();
        for (InstCodeSQ instCodeSQ : datas) {
            briefContractBeans.add(BriefContractBean.convertFromOther(instCodeSQ));
        }
        return briefContractBeans;
    }

    /**
     * Uses the same one-to-one, order-keeping conversion for history entries; an empty input gives
     * an empty list.
     */
    private ArrayList<BriefContractBean> historyConvertToBriefData(List<SearchHistoryBean> datas) {
        ArrayList<BriefContractBean> briefContractBeans = new ArrayList<>();
        for (SearchHistoryBean historyBean : datas) {
            briefContractBeans.add(BriefContractBean.convertFromOther(historyBean));
        }
        return briefContractBeans;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_search_default;
    }
}
