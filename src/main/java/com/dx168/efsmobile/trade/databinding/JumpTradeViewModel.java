/*
 * Holds, in two LiveData fields, the trade tab to jump to and the parameters for a simulated-trade
 * jump. A sender sets a value, and observers bound to a LifecycleOwner receive it.
 */
package com.dx168.efsmobile.trade.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.nortevio.base.mvvm.BaseViewModel;
import com.nortevio.data.JumpSimTrade;

/**
 * <p>
 *      用来跳转到交易开户 或者模拟交易 保存励跳转的tab
 *
 */
public class JumpTradeViewModel extends BaseViewModel {

    public static final int TAB_TRADE_OR_OPEN_ACCOUNT = 0;
    public static final int TAB_SIM_TRADE = 1;

    /**
     * Holds null until setJumpTab is first called, so getJumpTab can return null. Under LiveData's
     * rules, setValue must run on the main thread.
     */
    private MutableLiveData<Integer> jumpTabLive = new MutableLiveData<>();
    private MutableLiveData<JumpSimTrade> jumpSimTradeParamLive = new MutableLiveData<>();

    public void setJumpTab(int tab) {
        jumpTabLive.setValue(tab);
    }

    public Integer getJumpTab() {
        return jumpTabLive.getValue();
    }

    public void observeJumpTabLive(LifecycleOwner owner, Observer<Integer> observer) {
        jumpTabLive.observe(owner, observer);
    }

    public void setJumpSimTradeParam(JumpSimTrade jumpParam) {
        jumpSimTradeParamLive.setValue(jumpParam);
    }

    public JumpSimTrade getJumpSimTradeParam() {
        return jumpSimTradeParamLive.getValue();
    }

    public void observeJumpSimTradeParamLive(LifecycleOwner owner, Observer<JumpSimTrade> observer) {
        jumpSimTradeParamLive.observe(owner, observer);
    }
}
