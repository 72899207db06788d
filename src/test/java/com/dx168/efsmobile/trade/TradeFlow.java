package com.dx168.efsmobile.trade;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.doraemonKit.RealTradeKit;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.trade.activity.BillConfirmActivity;
import com.dx168.efsmobile.trade.activity.TradeLoginActivity;
import com.dx168.efsmobile.trade.activity.TradeMainActivity;
import com.dx168.efsmobile.trade.adapter.HoldingListAdapter;
import com.dx168.efsmobile.trade.fragment.TradeMenuFragment;
import com.dx168.efsmobile.utils.Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.UserHelper;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.model.HoldingDataWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the trade screens as a user would for the trade tests: screens are started as the platform starts them and
 * taken down once they finish (the trade validators wait for that), the main looper runs near real time while the
 * trade socket answers on its own threads.
 */
public final class TradeFlow {

    private TradeFlow() {
    }

    /** The application with its permissions granted and the privacy terms agreed. */
    public static Application start() throws Exception {
        return AppSteps.agreedStart();
    }

    /**
     * Starts the app from its launcher screen, which loads the app's configuration (the futures companies among
     * it), then opens the main screen.
     */
    public static MainActivity startApp() throws Exception {
        Application app = start();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        until("app configuration", () -> !Util.getOpenAccountConfigs(app).isEmpty());
        // A main screen of the test before, within the tab's 1.5 s double-tap window, would take this one's first
        // tab selection for a refresh tap.
        Thread.sleep(1600);
        return launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /** The trade stand-in's account (fund, holdings, orders, conditionals, deals, transfers). */
    public static JsonObject account(String id) {
        return new JsonParser().parse(Stubs.trade().state(id)).getAsJsonObject();
    }

    /** Runs the looper a little; finished screens are paused, stopped and destroyed as the platform does. */
    public static void step() {
        AppSteps.pass(20);
        clicksEnabledAgain();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            runService(service);
        }
        AppSteps.destroyFinished();
    }

    /**
     * ButterKnife's buttons ignore clicks until the click's re-enabling runnable has run on the view's queue, which
     * a detached view never runs; a step is a frame later, when a user's next tap is taken.
     */
    private static void clicksEnabledAgain() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until done holds, for at most 20 s. */
    public static void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            step();
        }
        if (!done.getAsBoolean()) {
            Activity top = com.nortevio.tools.LifecycleCallBacks.getTopActivity();
            throw new AssertionError(what + "\nscreen " + top + ": " + (top == null ? "" : texts(top.getWindow().getDecorView()))
                    + "\ndialogs: " + ShadowDialog.getShownDialogs().size() + " showing " + dialog()
                    + (dialog() == null ? "" : " " + texts(dialog().getWindow().getDecorView()))
                    + "\ntoast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = AppSteps.launch(type, intent);
        step();
        return activity;
    }

    /** Waits for the app to start a screen of the given type and starts it. */
    public static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        until("started " + type.getSimpleName(), () -> {
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return launch(type, found[0]);
    }

    /** Starts the app, logs user 13900000029 in and, once the code table holds rb2705, opens account 880001's trade screen. */
    public static TradeMainActivity openTrade() throws Exception {
        startApp();
        appLogin("13900000029");
        until("code table", () -> new Select().from(InstCodeSQ.class).where("stockId = ?", "rb2705").executeSingle() != null);
        return tradeLogin("123456");
    }

    /** One of the lists of the stand-in's account 880001. */
    public static List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        TradeFlow.account("880001").getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** Picks a contract on the order form's contract keyboard. */
    public static void pick(View form, String name) {
        form.findViewById(R.id.tv_categoryName).performClick();
        PopupWindow[] keyboard = new PopupWindow[1];
        until("keyboard", () -> (keyboard[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && keyboard[0].isShowing());
        for (int i = 0; i < 300 && !click(keyboard[0].getContentView(), name); i++) {
            step();
        }
        until("picked " + name + " from " + texts(keyboard[0].getContentView()), () -> !keyboard[0].isShowing());
        until("contract chosen", () -> texts(form).contains(name));
    }

    /** Logs the app user in on the login screen's password page. */
    public static void appLogin(String phone) {
        LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Fragment[] shown = new Fragment[1];
        until("password page", () -> {
            if (dialog() != null) {
                click(dialog().getWindow().getDecorView(), "已阅读并同意");
            }
            shown[0] = login.getSupportFragmentManager().findFragmentById(R.id.rl_fragment_content);
            if (shown[0] != null && shown[0].getView() != null && shown[0].getView().findViewById(R.id.et_password) != null) {
                return true;
            }
            login.findViewById(R.id.tv_pwd_login).performClick();
            return false;
        });
        Fragment page = shown[0];
        ((EditText) page.getView().findViewById(R.id.et_account)).setText(phone);
        ((EditText) page.getView().findViewById(R.id.et_password)).setText("test1234");
        ((android.widget.CheckBox) page.getView().findViewById(R.id.cb_privacy)).setChecked(true);
        page.getView().findViewById(R.id.btn_confirm).performClick();
        until("app login " + phone, () -> UserHelper.getInstance().isLogin()
                && phone.equals(UserHelper.getInstance().getUserInfo().getPhone()) && login.isDestroyed());
    }

    /**
     * Opens the real-account trade screen from the main screen (the debug panel's "real trade" entry): the trade
     * login page asks for account 880001's password, the settlement bill is confirmed when asked for, and the trade
     * screen opens.
     */
    public static TradeMainActivity tradeLogin(String password) {
        new RealTradeKit().onClick(RuntimeEnvironment.getApplication());
        TradeLoginActivity login = next(TradeLoginActivity.class);
        // The screen offers the account last logged in to in this process, which another test may have changed.
        ((EditText) login.findViewById(R.id.et_account)).setText("880001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        until("logged in", () -> TradeProxy.getInstance().isLogin());
        confirmBillIfAsked();
        return next(TradeMainActivity.class);
    }

    /** Confirms the settlement bill when the app asks for it (once per account and trading day). */
    public static void confirmBillIfAsked() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 50; i++) {
            step();
            Intent started = shadowOf(app).peekNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(BillConfirmActivity.class.getName())) {
                BillConfirmActivity bill = next(BillConfirmActivity.class);
                until("bill shown", () -> ((TextView) bill.findViewById(R.id.tv_bill)).getText().length() > 0);
                bill.findViewById(R.id.tv_confirm).performClick();
                until("bill confirmed", bill::isDestroyed);
                return;
            }
            if (started != null) {
                return;
            }
        }
    }

    /** Types into a trade input field on the app's own order keyboard, key by key, as the user taps them. */
    public static void type(EditText field, String text) throws Exception {
        field.setText("");
        field.requestFocus();
        step();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        KeyboardView keys = AppSteps.findView(popup.getContentView(), KeyboardView.class);
        java.lang.reflect.Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        for (char c : text.toCharArray()) {
            ((KeyboardView.OnKeyboardActionListener) listener.invoke(keys)).onKey(c, new int[]{c});
        }
        step();
    }

    /** Waits for the toast. */
    public static void toast(String text) {
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the snackbars shown on a screen. */
    public static String snack(Activity activity) {
        StringBuilder b = new StringBuilder();
        collect(activity.getWindow().getDecorView(), R.id.snackbar_text, b);
        return b.toString();
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        collect(root, 0, b);
        return b.toString();
    }

    private static void collect(View v, int id, StringBuilder b) {
        if (v instanceof TextView && v.isShown() && (id == 0 || v.getId() == id)) {
            b.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, b);
        }
    }

    /** The list item (the child of a list) that shows the text. */
    public static View item(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            for (View v = root; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView) {
                    return v;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = item(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An amount as the trade screens show it ("48.12万", "-360.00"). */
    public static double amount(CharSequence shown) {
        String s = shown.toString();
        return s.endsWith("万") ? Double.parseDouble(s.substring(0, s.length() - 1)) * 10000 : Double.parseDouble(s);
    }

    /**
     * The holdings list's long lots of a contract, all opened today on an account of the trade stand-in: 盯市盈亏 marks
     * them at the settlement price the quote stand-in publishes once the trading day is settled, and before that at
     * the last price, as 持仓盈亏 does.
     */
    public static void assertMarkedAsHeld(View holdings, String instrument, String account, String exchange) {
        until("quoted holding " + instrument, () -> longLots(holdings, instrument) != null && longLots(holdings, instrument).getLsPri() > 0);
        HoldingDataWrapper lots = longLots(holdings, instrument);
        JsonArray deals = account(account).getAsJsonArray("deals");
        String day = deals.get(deals.size() - 1).getAsJsonObject().get("TradingDay").getAsString();
        double settle = Stubs.quote().market().settlementPrice(exchange, instrument, LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE));
        double perPoint = lots.getVolMul() * lots.getTotalCount();
        assertEquals(settle > 0 ? (settle - lots.getOpenAvePri()) * perPoint : lots.getHoldingProfitLoss(), lots.getMarketProfitLoss(),
                settle > 0 ? perPoint : 0.001);
    }

    /**
     * The holdings list's long lots of a contract, all held from yesterday: 盯市盈亏 measures them from 昨结, the
     * previous trading day's settlement price that the quote shows, to the day's settlement once published, else the
     * last price.
     */
    public static void assertMarkedFromPreSettlement(View holdings, String instrument) {
        until("盯市 of " + instrument + " from 昨结", () -> {
            HoldingDataWrapper lots = longLots(holdings, instrument);
            double price = lots == null ? 0 : lots.getSettlementPrice() > 0 ? lots.getSettlementPrice() : lots.getLsPri();
            return price > 0 && lots.getPreSettlementPrice() > 0 && Math.abs((price - lots.getPreSettlementPrice())
                    * lots.getVolMul() * lots.getTotalCount() - lots.getMarketProfitLoss()) < 0.01;
        });
    }

    private static HoldingDataWrapper longLots(View holdings, String instrument) {
        RecyclerView list = holdings.findViewById(R.id.rc_holding_list);
        for (HoldingDataWrapper lots : list == null ? new ArrayList<HoldingDataWrapper>() : ((HoldingListAdapter) list.getAdapter()).getDatas()) {
            if (instrument.equals(lots.getInstrumentID()) && "2".equals(lots.getPositionDirection())) {
                return lots;
            }
        }
        return null;
    }

    /** Clicks the shown text view that reads exactly text. */
    public static boolean click(View view, String text) {
        return AppSteps.click(view, text);
    }

    /** The latest dialog when it is showing. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Opens the trade screen's menu drawer (its slide finished at once) and taps an item. */
    public static void menu(TradeMainActivity trade, String item) {
        trade.findViewById(R.id.ic_drawer).performClick();
        ListView items = trade.findViewById(R.id.lv_items);
        until("menu " + item, () -> clickItem(items, e -> item.equals(((Map<?, ?>) e).get(TradeMenuFragment.KEY_NAME))));
    }

    /** Taps the row of a list whose item matches. */
    public static boolean clickItem(ListView list, java.util.function.Predicate<Object> item) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (item.test(list.getAdapter().getItem(i))) {
                return list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        return false;
    }

    /** Leaves trading and closes every screen the test opened. */
    public static void closeAll() {
        // Posted work of the screens (the click debouncing that re-enables clicks among it) runs before they go.
        shadowOf(Looper.getMainLooper()).idle();
        TradeProxy.getInstance().logout();
        AppSteps.closeAll();
        until("trade link closed", () -> !TradeProxy.getInstance().isConnected());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
