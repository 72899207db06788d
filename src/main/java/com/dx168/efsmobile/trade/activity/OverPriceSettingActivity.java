/*
 * Shows settings in one tab per market. OverPriceService.initData runs first, and then
 * OverPriceDao.getMarket is read on the io scheduler. On the main thread, each market row becomes
 * a tab title and an OverPriceSettingFragment for its exchange, and both are placed in a
 * ViewPager. When the screen is finishing and the user is logged in, OverPriceService.upload is
 * called from onPause. The load subscription is kept so onDestroy can dispose it.
 */
package com.dx168.efsmobile.trade.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.constant.Market;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.adapter.FragmentAdapter;
import com.dx168.efsmobile.trade.fragment.OverPriceSettingFragment;
import com.dx168.efsmobile.trade.service.OverPriceService;
import com.obnoria.trade.TradeBaseAcvtivity;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.db.OverPriceDao;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OverPriceSettingActivity extends TradeBaseAcvtivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private Unbinder bind;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_price_setting);
        bind = ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("超价参数设置");
    }

    private void initData() {
        OverPriceService.initData(this);
        loadData();
    }

    @SuppressLint("CheckResult")
    public void loadData() {
        // The Disposable is stored so that onDestroy can stop a load still in flight before it
        // reaches the views. Any error in the DAO call only shows a toast, and no tabs are built.
        disposable = Observable.create(
                e -> {
                    e.onNext(OverPriceDao.getMarket());
                    e.onComplete();
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(instCodeSQS -> setMarketList((List<InstCodeSQ>) instCodeSQS), throwable -> ToastUtil.getInstance().showToast("数据异常"));
    }

    public void setMarketList(List<InstCodeSQ> instCodeSQS) {
        List<String> tabList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (InstCodeSQ instCodeSQ : instCodeSQS) {
            Market market = Market.getMarketById(instCodeSQ.Exch);
            // Markets that Market does not recognise fall back to the exchange name from the
            // database row.
            tabList.add(market == Market.UNKNOWN ? instCodeSQ.ExchNm : market.getMarketName());
            fragments.add(OverPriceSettingFragment.newInstance(instCodeSQ.Exch));
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, tabList));
        // All pages are kept in memory at once. An empty list passes 0, which ViewPager raises to
        // its default of 1.
        viewPager.setOffscreenPageLimit(instCodeSQS.size());
        tabLayout.setViewPager(viewPager);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The upload happens only when the activity is truly finishing and the user is logged in,
        // not on every pause.
        if (isFinishing() && TradeProxy.getInstance().isLogin()) {
            OverPriceService.upload(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        bind.unbind();
    }
}
