/*
 * Shows a futures ranking as one scrolling list of three fixed header rows followed by one row per
 * ranked contract, and owns the selected ranking type and trade date. Position 0 holds the type
 * tabs, 1 the chart header with the date picker, 2 the title row, and position i ≥ 3 shows
 * contract i - 3. setData fills the contract list and the chart data from a RankBean, while tab
 * changes and date picks go back to the host through OnNeedUpdateListener, which is expected to
 * fetch and call setData again. onAttachedToRecyclerView builds the toast and the date dialog, so
 * it must run before any header is bound, clicked or an empty tip is shown.
 */
package com.dx168.efsmobile.ranking;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.quote.RankBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.view.SelectTimeDialog;
import com.dx168.efsmobile.stock.widget.TradeRankChartView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class RankingAdapter extends RecyclerView.Adapter<BaseViewHolder> implements TabLayout.OnTabSelectedListener {
    /**
     * View types are picked by position alone in getItemViewType, not by data, so these values
     * only tell the four row layouts apart.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_STICKY = 1;
    private static final int TYPE_CHART = 2;
    private static final int TYPE_TITLE = 3;

    /**
     * Badge drawables for ranks 1 to 3, indexed by rank - 1.
     */
    private final int[] icons = new int[]{R.drawable.ic_ranking_first, R.drawable.ic_ranking_second, R.drawable.ic_ranking_third};

    /**
     * Contract rows; the chart header reads chartList, and both are replaced only by setData and
     * emptied by clearData.
     */
    private final List<RankBean.FuturesContract> list = new ArrayList<>();
    private final List<RankBean.FuturesPosition> chartList = new ArrayList<>();

    private SelectTimeDialog timeDialog;

    private RankingType rankingType = RankingType.TYPE_D;

    /**
     * Epoch 0 means no date is set: getDate turns it into null and the chart header shows no date
     * text.
     */
    private DateTime dateTime = new DateTime(0L);
    private OnNeedUpdateListener onNeedUpdateListener;

    private int paddingTop = 0;
    private Toast toast;

    private String contractMarket, contractCode;

    /**
     * Builds the shared toast, the 27dp top padding and the date dialog from the RecyclerView's
     * context.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        toast = Toast.makeText(recyclerView.getContext(), "", Toast.LENGTH_SHORT);
        paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, recyclerView.getResources().getDisplayMetrics());

        timeDialog = new SelectTimeDialog(recyclerView.getContext());
        timeDialog.setOnSingleChooseListener((view, bean) -> {
            timeDialog.dismiss();

            int[] solar = bean.getSolar();

            // Compares the picked solar year, month and day with the current date; picking the
            // same day again sends no update.
            boolean equals = dateTime.getYear() == solar[0] && dateTime.getMonthOfYear() == solar[1] && dateTime.getDayOfMonth() == solar[2];

            if (!equals && onNeedUpdateListener != null) {
                // Passes midnight of the picked day in the default time zone, not the trade date;
                // setData later stores the date the response reports.
                onNeedUpdateListener.onNeedUpdate(new DateTime(solar[0], solar[1], solar[2], 0, 0).getMillis());
            }

        });
    }

    /**
     * Wires the header controls once per created holder: the tab row reports selections to this
     * adapter and the chart header opens the date dialog.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        switch (i) {
            case TYPE_STICKY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_sticky_header, parent, false);
                TabLayout tabLayout = view.findViewById(R.id.tab_layout);
                tabLayout.addOnTabSelectedListener(this);
                tabLayout.setTabRippleColorResource(R.color.transparent);
                break;
            case TYPE_CHART:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_chart_header, parent, false);

                // The calendar icon and the date text share this listener, so both open the dialog
                // preset to the current date.
                View.OnClickListener click = view1 -> {
                    timeDialog.show();

                    //已设置过时间
                    if (dateTime.getMillis() != 0) {
                        int y = dateTime.getYear();
                        int m = dateTime.getMonthOfYear();
                        int d = dateTime.getDayOfMonth();

                        // Packs the date as year in the bits from 16 up, month in bits 8 to 15 and
                        // day in bits 0 to 7; for year 1, month 2, day 3 this gives (1 << 16) + (2
                        // << 8) + 3 = 66051.
                        int date = y << 8;
                        date = (date + m) << 8;
                        date += d;

                        timeDialog.toSpecifyDate(date);
                    }
                };
                view.findViewById(R.id.ic_calendar).setOnClickListener(click);
                view.findViewById(R.id.tv_date).setOnClickListener(click);
                break;
            case TYPE_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_header, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking, parent, false);
                break;
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        int viewType = getItemViewType(i);
        switch (viewType) {
            case TYPE_CHART: {
                // Copies the current type once so the label, the group visibility and the chart
                // query all use the same value.
                RankingType type = rankingType;

                if (dateTime.getMillis() == 0) {
                    viewHolder.setText(R.id.tv_date, null);
                } else {
                    viewHolder.setText(R.id.tv_date, dateTime.toString("yyyy-MM-dd"));
                }

                if (type == RankingType.TYPE_V) {
                    viewHolder.getView(R.id.group).setVisibility(View.GONE);
                    ((TextView) viewHolder.getView(R.id.tv_up)).setText("成交量");
                } else {
                    ((TextView) viewHolder.getView(R.id.tv_up)).setText("多头");
                    viewHolder.getView(R.id.group).setVisibility(View.VISIBLE);
                }


                viewHolder.getView(R.id.group).setVisibility((type == RankingType.TYPE_V) ? View.GONE : View.VISIBLE);

                TradeRankChartView chartView = (TradeRankChartView) viewHolder.getView(R.id.chart);
                chartView.startQuery(chartList, contractMarket, contractCode, type);

                // With no contracts and no chart data the row is hidden and given zero height so
                // it takes no space; otherwise it wraps its content again, since recycled holders
                // keep earlier params.
                if (list.isEmpty() && chartList.isEmpty()) {
                    viewHolder.itemView.setVisibility(View.GONE);

                    ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
                    params.height = 0;
                } else {
                    viewHolder.itemView.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    //空图时显示空view
                    viewHolder.getView(R.id.chart_empty).setVisibility(chartList.isEmpty() ? View.VISIBLE : View.GONE);
                }

                break;
            }
            // The title row follows the same emptiness rule as the chart row, but its empty view
            // depends on the contract list alone.
            case TYPE_TITLE: {
                View empty = viewHolder.getView(R.id.ll_empty);

                if (list.isEmpty() && chartList.isEmpty()) {
                    viewHolder.getView(R.id.cl_title).setVisibility(View.GONE);
                    // When the chart row is collapsed, the empty view gets the 27dp top padding
                    // measured in onAttachedToRecyclerView.
                    empty.setPaddingRelative(0, paddingTop, 0, 0);
                } else {
                    empty.setPaddingRelative(0, 0, 0, 0);
                    viewHolder.getView(R.id.cl_title).setVisibility(View.VISIBLE);
                }

                if (list.isEmpty()) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }

                ((TextView) viewHolder.getView(R.id.tv_title)).setText(rankingType.getName() + "龙虎榜");

                viewHolder.setText(R.id.tv_volume, (rankingType == RankingType.TYPE_V) ? "成交量" : "持仓量");
                break;
            }
            // Contract rows: list index is position - 3, and rank is position - 2, so the first
            // contract at position 3 is rank 1.
            case TYPE_DEFAULT: {
                int position = i - 3;
                RankBean.FuturesContract contract = list.get(position);

                viewHolder.setText(R.id.tv_volume, String.valueOf(contract.volume));
                DataHelper.setNum((TextView) viewHolder.getView(R.id.tv_change), contract.change, 0, 0.0, true);

                int num = i - 2;

                TextView viewNum = (TextView) viewHolder.getView(R.id.tv_num);

                //最后一条不显示排名
                if (i == (list.size() + 2)) {
                    // The last position, list.size() + 2, shows the contract name in the rank
                    // column with no rank or badge; with five contracts, position 7 is that row.
                    viewHolder.setText(R.id.tv_name, "");
                    viewNum.setText(contract.name);
                    viewNum.setBackground(null);
                } else {
                    viewHolder.setText(R.id.tv_name, contract.name);

                    // Ranks 1 to 3 get a badge from icons instead of a number; later ranks show
                    // the number as text.
                    if (num > 0 && num < 4) {
                        viewNum.setText("");
                        viewNum.setBackgroundResource(icons[num - 1]);
                    } else {
                        viewNum.setText(String.valueOf(num));
                        viewNum.setBackground(null);
                    }
                }
                break;
            }
        }

    }

    /**
     * Always three header rows more than the contract list, so the headers stay even when there is
     * no data.
     */
    @Override
    public int getItemCount() {
        return list.size() + 3;
    }

    public void setContractMarketAndCode(String contractMarket, String contractCode) {
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
    }

    /**
     * Applies a response: an empty or null contract list shows the empty tip for date, and a
     * non-empty one forces chart data to be used as well. Each list is replaced only when the
     * response holds entries, so an empty response keeps what was shown before, and a refresh
     * happens only if something was replaced.
     */
    public void setData(boolean useChartList, RankBean rankList, Long date) {
        boolean needNotify = false;

        if ((rankList.futuresContractRankList == null) || (rankList.futuresContractRankList.isEmpty())) {
            showEmptyTips(date);
        } else {
            useChartList = true;
        }

        //有图
        if (useChartList) {
            //如果数据返回 修改chart行 否则不修改
            if (rankList.futuresPositionList != null && !rankList.futuresPositionList.isEmpty()) {
                chartList.clear();
                chartList.addAll(rankList.futuresPositionList);

                ///取接口返回的真实时间
                setDate(rankList.tradeDate);
                needNotify = true;
            }
        }

        if ((rankList.futuresContractRankList != null) && (!rankList.futuresContractRankList.isEmpty())) {
            list.clear();
            list.addAll(rankList.futuresContractRankList);

            ///取接口返回的真实时间
            setDate(rankList.tradeDate);
            needNotify = true;
        }

        if (needNotify) {
            notifyDataSetChanged();
        }

    }

    /**
     * Empties both lists and the contract code but keeps the selected date and type, so the next
     * load reuses that date.
     */
    public void clearData() {
        list.clear();
        chartList.clear();
        contractMarket = "";
        contractCode = "";
        notifyDataSetChanged();
    }

    /**
     * Uses the shared toast, so repeated tips replace its text instead of stacking; a null or zero
     * date gives the generic message.
     */
    public void showEmptyTips(Long date) {
        DateTime dateTime = new DateTime((date == null) ? 0L : date);
        if (dateTime.getMillis() == 0) {
            toast.setText("暂无此合约数据");
        } else {
            toast.setText("暂无" + dateTime.toString("yyyy-MM-dd数据"));
        }

        toast.show();
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_STICKY;
            case 1:
                return TYPE_CHART;
            case 2:
                return TYPE_TITLE;
            default:
                return TYPE_DEFAULT;
        }
    }

    /**
     * Returns null rather than 0 when no date is set, so callers can send "no date" to the server.
     */
    public Long getDate() {
        long m = dateTime.getMillis();
        return m == 0 ? null : m;
    }

    public void setDate(Long date) {
        if (date == null) {
            dateTime = new DateTime(0L);
        } else {
            dateTime = new DateTime(date);
        }
    }

    public RankingType getRankingType() {
        return rankingType;
    }

    public void setOnNeedUpdateListener(OnNeedUpdateListener onNeedUpdateListener) {
        this.onNeedUpdateListener = onNeedUpdateListener;
    }

    /**
     * Tab positions 0, 1 and 2 map to the three ranking types; any other position keeps the
     * previous type.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                rankingType = RankingType.TYPE_D;
                break;
            case 1:
                rankingType = RankingType.TYPE_K;
                break;
            case 2:
                rankingType = RankingType.TYPE_V;
                break;
        }

        // Only the chart and title rows change with the type; contract rows refresh when new data
        // arrives.
        notifyItemChanged(1);
        notifyItemChanged(2);

        // Asks for a reload with the current date millis, which is 0 when no date has been picked.
        if (onNeedUpdateListener != null) {
            onNeedUpdateListener.onNeedUpdate(dateTime.getMillis());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Callback for a reload with a new date in epoch millis, raised by date picks and tab changes.
     */
    public interface OnNeedUpdateListener {
        void onNeedUpdate(long date);
    }

}
