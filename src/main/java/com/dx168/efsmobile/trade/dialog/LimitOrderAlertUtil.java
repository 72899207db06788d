/*
 * Warns the user about limit orders that have not yet triggered. checkLimitOrders registers a
 * callback with the shared TradeDataHelper and then issues a QUERY_LIMIT_LIST query. The callback
 * filters the results on a computation thread and pairs each kept order with its InstCodeSQ row
 * from the local database. Back on the main thread, it waits one second and calls show. show
 * builds a dialog that cannot be cancelled and lists at most five orders through buildItems; its
 * positive button opens LimitQueryActivity once TradeVerifyInterceptor lets it through.
 */
package com.dx168.efsmobile.trade.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.activity.LimitQueryActivity;
import com.dx168.efsmobile.trade.verify.TradeVerifyInterceptor;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.result.OrderResult;
import com.obnoria.trade.network.Command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import skin.support.content.res.SkinCompatResources;

public class LimitOrderAlertUtil {

    /**
     * Map keys written by buildItems and read through the SimpleAdapter "from" array in show. The
     * from array and the view-id array match by position, so ITEM_PRICE fills tv_trigger_price and
     * ITEM_STOP_LOSS_TYPE fills tv_stop_loss_type; reordering one array without the other swaps
     * the columns.
     */
    private static final String ITEM_NAME = "0";
    private static final String ITEM_DIRECTION = "1";
    private static final String ITEM_PRICE = "2";
    private static final String ITEM_LIMIT_PRICE = "3";
    private static final String ITEM_STOP_LOSS_TYPE = "4";

    /**
     * A null parameter matches every untriggered limit order. Otherwise the order must have
     * parameter.InstrumentID, and its Direction must differ from parameter.Direction when isOpen
     * is true, or equal it when isOpen is false. When the company is QHCompany.MN the method
     * returns before registering anything, so no query runs.
     */
    public static void checkLimitOrders(Parameter.CreateOrderParameter parameter, boolean isOpen) {
        if (TradeDataHelper.getInstance().getCompany() == QHCompany.MN) return;

        TradeDataHelper.DataUpdateCallback<List<OrderResult>> callback = new TradeDataHelper.DataUpdateCallback<List<OrderResult>>() {
            @Override
            public void onSuccess(List<OrderResult> orderResults) {
                // The filter and the per-order database lookups both run inside map, so they stay
                // on the computation scheduler; only the subscriber runs on the main thread.
                Observable.just(orderResults)
                        .subscribeOn(Schedulers.computation())
                        .map(results -> {
                            // Example: parameter has instrument X and Direction D, and isOpen is
                            // true. An untriggered order on X with a Direction other than D is
                            // kept, an order on X with Direction D is dropped, and any order on
                            // another instrument is dropped.
                            List<OrderResult> filtered = Lists.newArrayList(Iterables.filter(results, result -> {
                                if (parameter == null) {
                                    return result.isNoTriggerLimitOrder();
                                }
                                return result.isNoTriggerLimitOrder() &&
                                        TextUtils.equals(result.InstrumentID, parameter.InstrumentID) &&
                                        (isOpen ? !TextUtils.equals(result.Direction, parameter.Direction) : TextUtils.equals(result.Direction, parameter.Direction));
                            }));
                            ArrayList<InstCodeWrapper<OrderResult>> wrapperList = new ArrayList<>();
                            for (OrderResult orderResult : filtered) {
                                // One database query runs per filtered order, keyed by stockId.
                                // Orders with no matching row are skipped, so the dialog can list
                                // fewer orders than the filter kept. Only the first matching row
                                // is used.
                                List<InstCodeSQ> instCodeSQList = new Select().from(InstCodeSQ.class)
                                        .where("stockId = ?", orderResult.InstrumentID)
                                        .execute();
                                if (instCodeSQList != null && instCodeSQList.size() > 0) {
                                    wrapperList.add(new InstCodeWrapper<>(orderResult, instCodeSQList.get(0)));
                                }
                            }
                            return wrapperList;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ArrayList<InstCodeWrapper<OrderResult>>>() {
                            @Override
                            public void call(ArrayList<InstCodeWrapper<OrderResult>> orderList) {
                                // An empty list shows nothing, so no dialog appears when there are
                                // no matching orders or none with a database row.
                                if (!orderList.isEmpty()) {
                                    // The top activity is read when the delayed runnable runs, one
                                    // second later, not when the result arrives.
                                    UIHandler.get().postDelayed(() -> {
                                        String message;
                                        if (parameter == null) {
                                            // The general tip is formatted with the number of
                                            // wrapped orders, counted before show trims the list
                                            // to five.
                                            message = String.format(LifecycleCallBacks.getTopActivity().getString(R.string.trade_total_limit_list_tip), orderList.size());
                                        } else {
                                            // The label depends only on the first order: a
                                            // Direction equal to DirectionType.BUY.value picks the
                                            // first label, and any other value picks the second.
                                            String direction = DirectionType.BUY.value.equals(orderList.get(0).getOrigin().Direction) ? "平空仓" : "平多仓";
                                            message = String.format(LifecycleCallBacks.getTopActivity().getString(R.string.trade_specific_limit_list_tip), orderList.get(0).getInstCodeSQ().InstNm, direction);
                                        }
                                        show(message, orderList);
                                    }, 1000);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
                // The callback removes itself right after starting the Rx chain, so it handles
                // exactly one query result; the chain keeps running on its own.
                TradeDataHelper.getInstance().removeDataUpdateCallback(this);
            }

            @Override
            public void onFailure(String msg) {
                // The callback is also removed on failure, so a failed query leaves no callback
                // registered.
                TradeDataHelper.getInstance().removeDataUpdateCallback(this);
            }

            @Override
            public Command getCommand() {
                return Command.QUERY_LIMIT_LIST;
            }
        };
        //添加回调并查询损盈单列表
        TradeDataHelper.getInstance().addDataUpdateCallback(callback, true);
        // The query is issued after the callback is added so that its result reaches the callback.
        TradeDataHelper.getInstance().query(Command.QUERY_LIMIT_LIST, true);
    }

    /**
     * The top activity is read once and used both to inflate the views and for the positive-button
     * handler. The shown dialog is returned.
     */
    private static AlertDialog show(String tip, List<InstCodeWrapper<OrderResult>> orderResultList) {
        Activity activity = LifecycleCallBacks.getTopActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_limit_list_content, null);

        TextView tvWarning = (TextView) dialogView.findViewById(R.id.tv_warninig);
        ListView lvStopLoss = (ListView) dialogView.findViewById(R.id.lv_stop_loss);

        tvWarning.setText(tip);

        //添加头数据
        lvStopLoss.addHeaderView(View.inflate(activity, R.layout.item_limit_dialog_header, null));
        //只显示5条数据
        if (orderResultList.size() > 5) {
            // If there are more than five orders, only the first five are kept and a footer is
            // added; for example, 8 orders give 5 rows plus the footer. The tip text was built
            // before this point, so it can still state 8.
            orderResultList = orderResultList.subList(0, 5);
            //添加尾巴
            lvStopLoss.addFooterView(View.inflate(activity, R.layout.item_limit_dialog_footer, null));
        }
        SimpleAdapter adapter = new SimpleAdapter(activity, buildItems(orderResultList), R.layout.item_limit_dialog,
                new String[]{ITEM_NAME, ITEM_DIRECTION, ITEM_PRICE, ITEM_LIMIT_PRICE, ITEM_STOP_LOSS_TYPE},
                new int[]{R.id.tv_inst_name, R.id.tv_direction, R.id.tv_trigger_price, R.id.tv_limit_price, R.id.tv_stop_loss_type});

        //带背景色的列表
        lvStopLoss.setDivider(null);
        lvStopLoss.setAdapter(adapter);
        lvStopLoss.setBackground(SkinCompatResources.getInstance().getDrawable(activity, R.drawable.bg_trade_limit_dialog_list));

        // Because setCancelable(false), only the buttons close the dialog. The negative button has
        // no listener, so it only dismisses.
        return new AlertDialog.Builder(LifecycleCallBacks.getTopActivity())
                .setTitle("交易提示")
                .setCancelable(false)
                .setView(dialogView)
                .setNegativeButton("知道了", null)
                .setPositiveButton("查看损盈单",
                        (dialog, which) -> {
                            // Verification runs first, and LimitQueryActivity starts only from the
                            // interceptor's callback.
                            TradeVerifyInterceptor.create(activity)
                                    .start(() -> {
                                        activity.startActivity(new Intent(activity, LimitQueryActivity.class));
                                    });
                        }).show();
    }

    /**
     * Builds one map per wrapper, in list order. Both prices are formatted with the instrument's
     * decimalNum. The loop variable is a raw InstCodeWrapper, so getOrigin is cast to OrderResult
     * on each field.
     */
    private static List<Map<String, Object>> buildItems(List<InstCodeWrapper<OrderResult>> datas) {
        return new ArrayList<Map<String, Object>>() {{
            for (InstCodeWrapper data : datas) {
                add(new HashMap<String, Object>() {{
                    put(ITEM_NAME, data.getInstCodeSQ().InstNm);
                    put(ITEM_DIRECTION, ((OrderResult) data.getOrigin()).getDirectionAndOffset());
                    put(ITEM_PRICE, BigDecimalUtil.format(((OrderResult) data.getOrigin()).StopPrice, data.getInstCodeSQ().decimalNum));
                    put(ITEM_LIMIT_PRICE, BigDecimalUtil.format(((OrderResult) data.getOrigin()).LimitPrice, data.getInstCodeSQ().decimalNum));
                    put(ITEM_STOP_LOSS_TYPE, ((OrderResult) data.getOrigin()).getLimitType());
                }});
            }
        }};
    }
}
