package com.dx168.efsmobile.trade;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.doraemonKit.RealTradeKit;
import com.dx168.efsmobile.trade.activity.BillConfirmActivity;
import com.dx168.efsmobile.trade.activity.ResetTradePwdActivity;
import com.dx168.efsmobile.trade.activity.TradeLoginActivity;
import com.dx168.efsmobile.trade.activity.TradeMainActivity;
import com.dx168.efsmobile.webview.WebviewFragment;
import com.obnoria.trade.TradeProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.Stubs;

import static com.dx168.efsmobile.trade.TradeFlow.click;
import static com.dx168.efsmobile.trade.TradeFlow.dialog;
import static com.dx168.efsmobile.trade.TradeFlow.next;
import static com.dx168.efsmobile.trade.TradeFlow.snack;
import static com.dx168.efsmobile.trade.TradeFlow.texts;
import static com.dx168.efsmobile.trade.TradeFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The way into real-account trading: the trade tab, the trade login page, the
 * settlement-bill gate, the trade screen and the session's end, against the trade stand-in's accounts
 * (stubs/server/data/trade/accounts.json) and the HTTP stand-in's users (13900000029 holds futures account 880001).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class TradeEntryJobsTest {

    @After
    public void leave() {
        TradeFlow.closeAll();
    }

    /** The trade tab shows the open-account page until the user holds a futures account, then the real-trade page. */
    @Test
    public void tradeTabFollowsTheUsersFuturesAccounts() throws Exception {
        MainActivity main = TradeFlow.startApp();
        TradeFlow.appLogin("13800000000");
        main.findViewById(R.id.tv_trade).performClick();
        until("open-account page", () -> page(main) instanceof WebviewFragment);
        assertTrue(texts(main.findViewById(android.R.id.content)).contains("开户"));

        TradeFlow.appLogin("13900000029");
        until("real-trade page", () -> page(main) instanceof ThirdPartyTradeLoginFragment);
        String shown = texts(main.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("实盘") && shown.contains("金信期货"));
    }

    /**
     * Trade login: a wrong password is refused, the right one logs in; trading waits for the settlement bill's
     * confirmation; the trade screen shows the account, its funds and the four tabs. A dropped link is logged in
     * again behind the relogin dialog; a login on another device ends the session with its dialog.
     */
    @Test
    public void loginBillGateTradeScreenReloginAndLoggedInElsewhere() throws Exception {
        TradeFlow.startApp();
        TradeFlow.appLogin("13900000029");
        new RealTradeKit().onClick(DxApplication.getApplication());
        TradeLoginActivity login = next(TradeLoginActivity.class);
        EditText password = login.findViewById(R.id.et_pwd);
        assertEquals("880001", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        password.setText("000000");
        login.findViewById(R.id.btn_login).performClick();
        until("refused", () -> snack(login).contains("账号或密码错误"));
        assertFalse(TradeProxy.getInstance().isLogin());
        assertTrue(password.isEnabled());

        password.setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        BillConfirmActivity bill = next(BillConfirmActivity.class);
        TextView text = bill.findViewById(R.id.tv_bill);
        until("bill shown", () -> text.getText().toString().contains("交易结算单"));
        assertTrue(text.getText().toString().contains("880001"));
        assertFalse(Stubs.trade().billConfirmed("880001"));
        assertFalse(login.isDestroyed());
        bill.findViewById(R.id.tv_confirm).performClick();
        TradeMainActivity trade = next(TradeMainActivity.class);
        assertTrue(Stubs.trade().billConfirmed("880001"));
        assertTrue(login.isDestroyed());

        until("funds shown", () -> ((TextView) trade.findViewById(R.id.tv_fund_rights)).getText().length() > 0);
        String shown = texts(trade.findViewById(R.id.drawerlayout));
        for (String tab : new String[]{"持仓", "挂单", "委托", "成交", "金信期货"}) {
            assertTrue(tab + " in " + shown, shown.contains(tab));
        }

        // The link drops: the relogin dialog shows while the app logs in again, then goes.
        Stubs.trade().dropConnections();
        until("relogin dialog", () -> relogin() != null);
        until("logged in again", () -> TradeProxy.getInstance().isLogin() && Stubs.trade().loggedIn("880001")
                && !relogin().isShowing());

        // Another device logs in: the session ends; the next trade action says why and leaves the trade screens.
        Stubs.trade().loginElsewhere("880001");
        until("logged out", () -> !TradeProxy.getInstance().isLogin());
        TradeFlow.menu(trade, "银期转账");
        next(TradeLoginActivity.class);
        until("disconnect dialog", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("其他设备登录"));
        assertTrue(click(dialog().getWindow().getDecorView(), "退出"));
        until("trade screen left", trade::isDestroyed);
    }

    /** The relogin dialog, once shown. */
    private static Dialog relogin() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.iv_close) != null) {
                return d;
            }
        }
        return null;
    }

    /** The page in the trade tab's open-account/real-trade slot. */
    private static Fragment page(FragmentActivity main) {
        Fragment holder = find(main.getSupportFragmentManager(), OpenAccountOrTradeFragment.class);
        return holder == null || !holder.isAdded() ? null
                : holder.getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
