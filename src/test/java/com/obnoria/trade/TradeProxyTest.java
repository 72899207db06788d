/*
 * Drives the trade flows through the app's own login handler, screens, TradeProxy, TradeApi and
 * TradeDataHelper against the trade server behind Stubs.trade(). The helpers act as a user would:
 * login and confirmBill run the login and settlement-bill screens, and nextStarted and
 * clickInLatestDialog follow the screens and dialogs that open. observe, awaitOrder and call read
 * data back through TradeDataHelper callbacks and blocking TradeApi requests, while assertions
 * also ask the server directly. TradeProxy and TradeDataHelper are singletons that keep state
 * between tests, so setup waits for the local code table and teardown destroys the handler and
 * logs out.
 */
package com.obnoria.trade;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.activeandroid.query.Select;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.InstCodeSigleton;
import com.dx168.efsmobile.trade.activity.BillConfirmActivity;
import com.dx168.efsmobile.trade.activity.ResetTradePwdActivity;
import com.dx168.efsmobile.trade.TradeLoginHandler;
import com.dx168.efsmobile.trade.activity.TradeSettingActivity;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.future.QHCompany;
import com.obnoria.socketConnection.listener.ConnectionListener;
import com.obnoria.socketConnection.network.SocketConnection;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.TradeDomain;
import com.obnoria.trade.model.result.FundResult;
import com.obnoria.trade.model.result.OrderResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.await;
import static com.dx168.efsmobile.AppSteps.click;
import static com.dx168.efsmobile.AppSteps.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trade jobs through the app's own screens and classes as DxApplication joins
 * them (TradeLoginHandler, BillConfirmActivity, ResetTradePwdActivity, TradeProxy, TradeApi,
 * TradeDataHelper) against the trade stand-in (stubs/server/data/trade/accounts.json).
 */
@RunWith(AppTestRunner.class)
public class TradeProxyTest {
    /**
     * Set once in start from AppHost and used to grant permissions and to pop started-activity
     * intents.
     */
    private Application app;
    /**
     * Replaced on every login call and destroyed in stop, so each test must log in at least once
     * or stop fails on null.
     */
    private TradeLoginHandler handler;

    @Before
    public void start() throws Exception {
        app = AppHost.start();
        // Grants every permission the app's manifest requests, so no screen in the flows stops at
        // a permission check.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The local code table, as the app's start loads it (holdings and order pushes are shown with its names).
        InstCodeSigleton.getInstCodeSigleton().getNetInstCode();
        // Waits until rb2705 is in the local table, because the order test trades that contract
        // and order pushes are shown by its name.
        await(() -> new Select().from(InstCodeSQ.class).where("stockId = ?", "rb2705").executeSingle() != null);
    }

    @After
    public void stop() {
        // Destroying the handler and logging out clears the singleton state, so the next test
        // starts disconnected.
        handler.destroy();
        TradeProxy.getInstance().logout();
    }

    /** Login, the settlement-bill gate, then an order, its cancel, transfers and a fund-password change. */
    @Test
    public void loginConfirmBillThenOrderCancelTransferAndPassword() throws Exception {
        AtomicBoolean success = login("880001", "123456");
        // isLogin turns true before the login is reported, which lets the bill gate be checked in
        // between.
        await(() -> TradeProxy.getInstance().isLogin());
        // The gate: the login is not reported until the bill is confirmed.
        pass(500);
        // After half a second with no confirmation, success must still be false.
        assertFalse(success.get());
        confirmBill();
        await(success::get);
        // The confirmation is checked on both sides: the server's record and the app's own flag.
        assertTrue(Stubs.trade().billConfirmed("880001"));
        assertTrue(TradeDataHelper.getInstance().isBillConfirmed());

        // The callbacks are registered before waiting on fund data, so later pushes and explicit
        // queries land in these references.
        AtomicReference<List<OrderResult>> orders = observe(Command.QUERY_ORDER_LIST);
        AtomicReference<FundResult> fund = observe(Command.QUERY_FUND);
        await(() -> fund.get() != null);
        // Records the deposit before the transfer, so the later wait can check a move of exactly
        // 1000.
        double deposit = fund.get().Deposit;

        // A limit buy below the market rests; it is cancelled.
        Parameter.CreateOrderParameter order = new Parameter.CreateOrderParameter();
        order.InstrumentID = "rb2705";
        order.ExchangeID = "SHFE";
        // The limit is 97% of the last price, rounded: a last price of 3500 gives 3395, below the
        // market, so the order does not fill.
        order.LimitPrice = Math.round(Stubs.quote().lastPrice("SHFE", "rb2705") * 0.97);
        order.Volume = 1;
        order.Direction = "0";
        order.FTDC_OF_Open = "0";
        order.CC_Immediately = "1";
        // An errorCode of 0 means the order request was accepted; its state is then read from the
        // order list.
        assertEquals(0, call(TradeApi.createQHOrder(order)).errorCode);
        // Waits until the order list shows rb2705 with status "3", the state this flow expects
        // once the order is placed.
        OrderResult placed = awaitOrder(orders, "3");
        Parameter.HandleOrderParameter cancel = new Parameter.HandleOrderParameter();
        cancel.ExchangeID = "SHFE";
        // The cancel names the order by the system id and the current status taken from the listed
        // order.
        cancel.OrderSysID = placed.OrderSysID;
        cancel.OrderStatus = placed.OrderStatus;
        cancel.OrderType = Parameter.HandleOrderParameter.TYPE_DELEGATE;
        assertEquals(0, call(TradeApi.handleOrder(cancel)).errorCode);
        // The same system id must later show status "4".
        assertEquals(placed.OrderSysID, awaitOrder(orders, "4").OrderSysID);

        // Bank to futures: the wrong fund password is refused, the right one moves the money.
        Parameter.TransferParameter transfer = new Parameter.TransferParameter();
        transfer.BrokerID = TradeDataHelper.getInstance().getDomain().brokerid;
        transfer.BankID = "1";
        transfer.BankBranchID = "0000";
        transfer.BankAccount = "6222020200112233445";
        transfer.BankPassWord = "112233";
        transfer.TradeAmt = 1000;
        transfer.CurrencyID = "RMB";
        transfer.Password = "000000";
        // The wrong fund password must be refused before the right one is tried, so only one
        // transfer can change the deposit.
        assertFalse(call(TradeApi.transfer(transfer, Command.TRANSFER_IN)).isSuccess());
        transfer.Password = "654321";
        assertTrue(call(TradeApi.transfer(transfer, Command.TRANSFER_IN)).isSuccess());
        // Only the second one moved money.
        TradeDataHelper.getInstance().query(Command.QUERY_FUND);
        // Exact equality holds because only the second transfer, 1000, moved money.
        await(() -> fund.get().Deposit == deposit + 1000);

        Parameter.ModifyPwdParameter password = new Parameter.ModifyPwdParameter();
        // The old fund password is the one the accepted transfer used.
        password.OldPassword = "654321";
        password.NewPassword = "135790";
        assertTrue(call(TradeApi.modifyPassword(password, Command.MODIFY_FUND_PASSWORD)).isSuccess());
        // The server itself must now hold the new fund password.
        assertEquals("135790", Stubs.trade().fundPassword("880001"));
    }

    /** A dropped link while logged in is logged in again by TradeProxy with the stored parameters. */
    @Test
    public void reloginAfterDroppedConnection() throws Exception {
        login("880001", "123456");
        // Waits for the stored login parameters as well, because the relogin reuses them.
        await(() -> TradeProxy.getInstance().isLogin() && TradeDataHelper.getInstance().getLoginParam() != null);
        AtomicInteger closed = new AtomicInteger();
        AtomicInteger connected = new AtomicInteger();
        ConnectionListener links = new ConnectionListener() {
            @Override
            public void connectionClosed() {
                closed.incrementAndGet();
            }

            @Override
            public void connectionError(Exception e) {
            }

            @Override
            public void reconnectingIn(int seconds) {
            }

            @Override
            public void connected(SocketConnection connection) {
                connected.incrementAndGet();
            }
        };
        // Added after the first login, so only the drop and the relogin that follows are counted.
        TradeProxy.getInstance().addConnectionListener(links);
        Stubs.trade().dropConnections();
        // Exactly one close and one new connect are expected, and both the app and the server must
        // see 880001 logged in again.
        await(() -> closed.get() == 1 && connected.get() == 1 && TradeProxy.getInstance().isLogin()
                && Stubs.trade().loggedIn("880001"));
        // The listener is removed because TradeProxy is a singleton and would keep counting in
        // later tests.
        TradeProxy.getInstance().removeConnectionListener(links);
    }

    /** Account 880002 is told to change its trade password first (the reset screen opens); then the login passes. */
    @Test
    public void forcedPasswordResetGate() throws Exception {
        login("880002", "888888");
        // The retry loop keeps trying until the dialog is showing and holds a view with that text.
        await(() -> clickInLatestDialog("修改密码"));
        // The reset screen opens for the trade password; its layout lacks the two segments it selects from, so its
        // request is made here as the screen makes it, and a success logs out.
        assertEquals(ResetTradePwdActivity.TYPE_TRADE, nextStarted(ResetTradePwdActivity.class)
                .getIntExtra(ResetTradePwdActivity.KET_TYPE, -1));
        Parameter.ModifyPwdParameter password = new Parameter.ModifyPwdParameter();
        password.OldPassword = "888888";
        password.NewPassword = "246810";
        assertTrue(call(TradeApi.modifyPassword(password, Command.MODIFY_TRADE_PASSWORD)).isSuccess());
        // Logs out, as the reset screen's success does, before the server is checked.
        TradeProxy.getInstance().logout();
        assertEquals("246810", Stubs.trade().tradePassword("880002"));

        login("880002", "246810");
        await(() -> TradeProxy.getInstance().isLogin());
        // With the new password the login gets past the reset gate and stops at the
        // settlement-bill screen.
        nextStarted(BillConfirmActivity.class);
    }

    // ------------------------------------------------------------------ the app's screens, as a user uses them

    /**
     * What the trade login page does (TradeLoginActivity: log out, the company's first server, TradeLoginHandler);
     * the page itself has no view binding in the tree, so a trade screen hosts the handler. True once the login
     * is reported successful.
     */
    private AtomicBoolean login(String account, String password) throws Exception {
        // Any earlier handler is destroyed first, so two handlers never answer the same login.
        if (handler != null) {
            handler.destroy();
        }
        TradeProxy.getInstance().logout();
        // Waits until the old link is down before the server is switched, and then gives it a
        // short settle time.
        await(() -> !TradeProxy.getInstance().isConnected());
        pass(300);
        // The first server configured for the JX company is used, as the login page does.
        TradeDomain domain = TradeDomainConfig.getDomains(QHCompany.JX).get(0);
        TradeProxy.getInstance().setServer(domain.url, domain.port);
        TradeDataHelper.getInstance().setDomain(domain);
        // A TradeSettingActivity set up by Robolectric hosts the handler.
        handler = new TradeLoginHandler(Robolectric.buildActivity(TradeSettingActivity.class).setup().get());
        AtomicBoolean success = new AtomicBoolean();
        handler.setLoginHandleListener(new TradeLoginHandler.LoginHandleListener() {
            @Override
            public void onLoginSuccess() {
                success.set(true);
            }

            @Override
            public void onLoginError(String msg) {
            }
        });
        handler.doLogin(account, password, domain, QHCompany.JX);
        // The flag turns true only in onLoginSuccess; a login error leaves it false.
        return success;
    }

    private void confirmBill() throws Exception {
        // The bill screen is built from the very intent the login started, so it gets the extras
        // the app passed.
        ActivityController<BillConfirmActivity> bill = Robolectric.buildActivity(BillConfirmActivity.class,
                nextStarted(BillConfirmActivity.class)).setup();
        TextView text = bill.get().findViewById(R.id.tv_bill);
        // The bill text must be loaded before confirming, just as a user sees it first.
        await(() -> text.getText().length() > 0);
        bill.get().findViewById(R.id.tv_confirm).performClick();
        // The screen finishing shows the confirmation was taken; its lifecycle is then ended by
        // hand.
        await(() -> bill.get().isFinishing());
        bill.pause().stop().destroy();
    }

    private Intent nextStarted(Class<? extends Activity> type) throws Exception {
        AtomicReference<Intent> found = new AtomicReference<>();
        await(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other screens
            // are used up and dropped while waiting.
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents with no component are skipped rather than causing a failure.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found.set(next);
            }
            return found.get() != null;
        });
        return found.get();
    }

    private static boolean clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns false while there is no showing dialog or the text is not found, so await keeps
        // retrying.
        return dialog != null && dialog.isShowing() && click(dialog.getWindow().getDecorView(), text);
    }

    // ------------------------------------------------------------------ TradeDataHelper and TradeApi, as screens use them

    private static <T> AtomicReference<T> observe(Command command) {
        AtomicReference<T> latest = new AtomicReference<>();
        // The caller picks T to match the command's result, e.g. FundResult for QUERY_FUND; each
        // success replaces the previous value.
        TradeDataHelper.getInstance().addDataUpdateCallback(new TradeDataHelper.DataUpdateCallback<T>() {
            @Override
            public Command getCommand() {
                return command;
            }

            @Override
            public void onSuccess(T data) {
                latest.set(data);
            }

            @Override
            public void onFailure(String content) {
            }
        }, true);
        return latest;
    }

    private static OrderResult awaitOrder(AtomicReference<List<OrderResult>> orders, String status) throws Exception {
        AtomicReference<OrderResult> found = new AtomicReference<>();
        // next starts at 0, so the first pass queries at once; after that the list is queried
        // again every 2 seconds, within a 15-second limit.
        long next = 0;
        for (long end = System.currentTimeMillis() + 15000; found.get() == null && System.currentTimeMillis() < end; ) {
            if (System.currentTimeMillis() > next) {
                TradeDataHelper.getInstance().query(Command.QUERY_ORDER_LIST);
                next = System.currentTimeMillis() + 2000;
            }
            // The main thread is let run for 100 ms, so query answers reach the observed
            // reference.
            pass(100);
            // Before the first order list arrives, the reference is null and is treated as an
            // empty list.
            for (OrderResult o : orders.get() == null ? java.util.Collections.<OrderResult>emptyList() : orders.get()) {
                // If several rb2705 orders share the status, the last one in the list wins.
                if ("rb2705".equals(o.InstrumentID) && status.equals(o.OrderStatus)) {
                    found.set(o);
                }
            }
        }
        // On timeout the message names the status that never appeared.
        assertNotEquals("no rb2705 order in state " + status, null, found.get());
        return found.get();
    }

    private static TradeResult call(Observable<TradeResult> request) {
        // Blocks for the first TradeResult; after 20 seconds the timeout ends the wait with an
        // error instead of hanging.
        return request.timeout(20, TimeUnit.SECONDS).toBlocking().first();
    }
}
