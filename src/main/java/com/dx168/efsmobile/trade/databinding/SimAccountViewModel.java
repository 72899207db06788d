/*
 * Keeps the user's simulated trading accounts, the one selected, and a cached state for a
 * competition account, and calls the SaaS API to list, create and check them. querySimAccout and
 * addSimAccout publish the account list. addSimAccout then selects the newest account through
 * changeSelectedAccountAndLogout, which logs out any connected trade session and, for a
 * competition account, starts queryCompetitionAccountState. That query fills the cached state
 * asynchronously, and checkSimAccountEnableAndRemind reads it later, so the check only passes once
 * the query for the same account has returned.
 */
package com.dx168.efsmobile.trade.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.text.TextUtils;

import com.nortevio.base.mvvm.BaseViewModel;
import com.nortevio.base.widget.ColoredDialogBuilder;
import com.nortevio.data.AESUtil;
import com.nortevio.data.BaseResult;
import com.nortevio.data.future.QHCompany;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.JsonReqBuilder;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.utils.RetryWithDelayV2Single;
import com.dx168.efsmobile.utils.Server;
import com.obnoria.data.trade.SimTradeAccountBean;
import com.obnoria.data.trade.SimTradeAccountStateBean;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeProxy;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.RequestBody;

public class SimAccountViewModel extends BaseViewModel {

    /**
     * Null before the first query and after clearSimAccounts. After a failed query it holds a
     * result with code "-1" and no data.
     */
    private MutableLiveData<BaseResult<List<SimTradeAccountBean>>> simAccountsLive = new MutableLiveData<>();
    private MutableLiveData<SimTradeAccountBean> selectedAccountLive = new MutableLiveData<>();

    //大赛账号状态缓存
    private SimTradeAccountStateBean simTradeAccountState;

    public boolean isSimAccountsNotEmpty() {
        return getSimAccounts().size() > 0;
    }

    /**
     * Never returns null: a missing result, or a result without data, gives a new empty list, and
     * changes to that list don't reach the stored one.
     */
    public List<SimTradeAccountBean> getSimAccounts() {
        if (simAccountsLive.getValue() != null && simAccountsLive.getValue().data != null) {
            return simAccountsLive.getValue().data;
        }
        return new ArrayList<>();
    }

    public void clearSimAccounts() {
        simAccountsLive.setValue(null);
        selectedAccountLive.setValue(null);
    }


    public void observeSimAccounts(LifecycleOwner owner, Observer<BaseResult<List<SimTradeAccountBean>>> observer) {
        simAccountsLive.observe(owner, observer);
    }

    public void observeSelectedAccount(LifecycleOwner owner, Observer<SimTradeAccountBean> observer) {
        selectedAccountLive.observe(owner, observer);
    }

    public SimTradeAccountBean getSelectedAccount() {
        return selectedAccountLive.getValue();
    }

    public SimTradeAccountStateBean getSimTradeAccountState() {
        return simTradeAccountState;
    }

    /**
     * Selecting the account that is already selected does nothing, not even a logout. Otherwise
     * the session is logged out before observers see the new account, and the state query is only
     * started here, so its result arrives later. account must be non-null unless the selection is
     * already null.
     */
    public void changeSelectedAccountAndLogout(SimTradeAccountBean account) {
        if (Objects.equals(account, selectedAccountLive.getValue())) {
            return;
        }
        //其他账号状态下，退出交易
        if (TradeProxy.getInstance().isConnected()) {
            TradeProxy.getInstance().logout();
        }
        //如果是大赛账号请求该账号的鉴权
        if (account.getAccountType() == SimTradeAccountBean.TYPE_COMPETITION) {
            queryCompetitionAccountState(account.getAccountId());

        }
        selectedAccountLive.setValue(account);
    }


    //检查模拟账号是否可以交易，并提示
    public boolean checkSimAccountEnableAndRemind(Context context) {
        //非模拟交易不检查
        if (TradeDataHelper.getInstance().getCompany() != QHCompany.MN) {
            return true;
        }
        //如果是非大赛账号直接成功
        if (getSelectedAccount() == null || getSelectedAccount().getAccountType() != SimTradeAccountBean.TYPE_COMPETITION) {
            return true;
        }
        // Trading is judged from the cache only when it was stored for the selected account's id.
        // A state for another account, or no state because the query is pending or failed, leads
        // to the "query failed, refresh and retry" message.
        String contentMsg = "";
        //大赛账号，请求并校验是否可用
        if (simTradeAccountState != null
                && TextUtils.equals(getSelectedAccount().getAccountId(), simTradeAccountState.getAccountId())) {
            if (simTradeAccountState.canTrade()) {
                return true;
            }
            // A blocked account shows the server's message, or a default "account does not support
            // orders" text when that message is empty.
            contentMsg = TextUtils.isEmpty(simTradeAccountState.getShowMsg()) ? "此账户不支持交易下单" : simTradeAccountState.getShowMsg();
        } else {
            contentMsg = "查询大赛账号状态失败，请刷新后再试";
        }

        new ColoredDialogBuilder(context)
                .setTitle("温馨提示")
                .setMessage(contentMsg)
                .setPositiveButton("我知道了", (dialog, which) -> {

                })
                .setCancelable(false)
                .show();
        // Returns false after showing a non-cancelable dialog whose button only closes it.
        return false;
    }

    //老用户选中大赛账号
    public SimTradeAccountBean pickCompetitionAccount() {
        // Keeps the last competition account in list order, except that once the held candidate is
        // current, later ones no longer replace it. Example: for competition accounts A, then B
        // (current), then C, the result is B; with none current it is C; with no competition
        // account it is null.
        SimTradeAccountBean simAccount = null;
        for (SimTradeAccountBean account : getSimAccounts()) {
            if (account.getAccountType() != SimTradeAccountBean.TYPE_COMPETITION) {
                continue;
            }

            //老用户没自选直接帮选大赛账号
            if (simAccount != null && simAccount.isCurrent()) {
                continue;
            }
            simAccount = account;
        }
        return simAccount;
    }


    //查看模拟账户
    public void querySimAccout() {
        // After the retries are used up, an error publishes a result with code "-1" instead of
        // keeping the old list.
        addDisposable(ApiFactory.getSaasApi().querySimTradeAccount(UserHelper.getInstance().getUserInfo().getUsername(), Server.VARIANT.serverId)
                .retryWhen(new RetryWithDelayV2Single(5, 1.0F))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    simAccountsLive.setValue(result);
                }, e -> {
                    simAccountsLive.setValue(new BaseResult<List<SimTradeAccountBean>>() {
                        {
                            code = "-1";
                        }
                    });
                }));
    }

    //开户
    public void addSimAccout() {
        //开户接口
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        // The phone number is sent encrypted with AESUtil under the pfield key, while the other
        // profile fields are sent as plain values.
        RequestBody body = JsonReqBuilder.create()
                .withParam("userId", userInfo.getUsername())
                .withParam("serverId", Server.VARIANT.serverId)
                .withParam("pfield", AESUtil.encrypt(userInfo.getPhone()))//加密的手机号
                .withParam("nickname", userInfo.getNickname())
                .withParam("headPic", userInfo.getHeadImage())
                .build();
        addDisposable(ApiFactory.getSaasApi().addSimTradeAccount(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelayV2Single(5, 1.0F))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // Any successful result replaces the published list. If it holds no
                        // accounts, nothing is selected and no success toast is shown.
                        simAccountsLive.setValue(result);
                        //获得账号，默认选择最后一个
                        if (result.data != null && result.data.size() > 0) {
                            //快照复制
                            List<SimTradeAccountBean> accounts = new ArrayList<>(result.data);
                            //按时间排序，向后
                            Collections.sort(accounts, (o1, o2) -> (o2.getRegistTime() - o1.getRegistTime() > 0) ? 1 : -1);
                            //默认选中最后一个
                            SimTradeAccountBean latestAccount = accounts.get(0);
                            // The comparator sorts by registration time, newest first, so index 0
                            // is the most recent: with times 100 and 200, the account with 200 is
                            // selected. Sorting a copy leaves the published list's order
                            // unchanged.
                            changeSelectedAccountAndLogout(latestAccount);
                            ToastUtil.getInstance().showToast("账号创建成功");
                        }
                    } else {
                        ToastUtil.getInstance().showToast("账号创建失败：" + result.msg);
                    }
                }, e -> {
                    ToastUtil.getInstance().showToast("账号创建失败");
                }));
    }


    /**
     * 查询大赛账号状态
     */
    public void queryCompetitionAccountState(String accountId) {
        addDisposable(ApiFactory.getSaasApi().checkSimAccountState(accountId)
                .retryWhen(new RetryWithDelayV2Single(5, 5.0F))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only a successful response with data replaces the cache. The account id is
                    // stored on it because checkSimAccountEnableAndRemind compares it with the
                    // selected account. Errors are ignored and leave any earlier state in place.
                    if (result.isSuccess() && result.data != null) {
                        simTradeAccountState = result.data;
                        //缓存该数据的账号
                        simTradeAccountState.setAccountId(accountId);
                    }
                }, e -> {
                }));
    }
}
