/*
 * Part of the local trade server stand-in (see TradeStub): one futures account of the trade server with its
 * passwords, bank cards, funds, positions (yesterday's and today's), orders, stop-loss/take-profit orders, deals,
 * bank transfers and daily settlement (bills and balance history), and the rules that change them. Every method
 * runs under the TradeStub's lock. Amounts follow the app's arithmetic: a position cost is price x volume (the app
 * divides it by the volume to get the average price); money is that times the contract multiplier.
 */
package stubs.trade;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import stubs.quote.QuoteMarket;

final class TradeAccount {

    /** A refused request: the errorCode and errorMsg of the reply. */
    static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One instrument and one direction ("2" long, "3" short). */
    static final class Position {
        String inst;
        String exch;
        String dir;
        int yd;
        int today;
        /** Cost basis (yesterday's settlement price for yd, open price for today) x volume. */
        double ydCost;
        double todayCost;
        double ydOpenCost;
        double todayOpenCost;
        /** Volume frozen by pending closing orders. */
        int ydFrozen;
        int todayFrozen;
    }

    static final class Order {
        String sysId;
        String inst;
        String exch;
        String direction;
        String offset;
        /** "1" at once, "6" when the price rises to StopPrice, "8" when it falls to it. */
        String condition = "1";
        String status;
        String insertDate;
        String insertTime;
        String tradingDay;
        String cancelTime = "";
        String triggerDay = "";
        String triggerTime = "";
        String triggerMsg = "";
        String relative = "";
        double limitPrice;
        double stopPrice;
        int volume;
        int traded;
        /** Part of a closing order taken from yesterday's and today's position. */
        int ydPart;
        int todayPart;
        /** Back-hand: volume opened in the same direction once this closing order has filled. */
        int backHandOpen;

        boolean pending() {
            return "3".equals(status) || "1".equals(status);
        }
    }

    static final class Card {
        String bankId;
        String branchId;
        String bankAccount;
        String bankName;
        String password;
        double balance;
    }

    final String id;
    final String brokerId;
    final String name;
    final boolean sim;
    String password;
    String fundPassword;
    boolean mustResetPassword;
    double preBalance;
    double deposit;
    double withdraw;
    double closeProfit;
    double commission;
    String tradingDay;
    String confirmedDay = "";
    final List<Card> cards = new ArrayList<>();
    final Map<String, Position> positions = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Order> conditionals = new ArrayList<>();
    final List<JsonObject> deals = new ArrayList<>();
    final List<JsonObject> transfers = new ArrayList<>();
    final TreeMap<String, String> bills = new TreeMap<>();
    final TreeMap<String, Double> balances = new TreeMap<>();
    private final TradeStub stub;

    /** An account of the data file (seeded: its last settlement and history come with it) or one opened at run time. */
    TradeAccount(TradeStub stub, JsonObject o, String tradingDay, boolean seeded) {
        this.stub = stub;
        id = TradeStub.s(o, "account");
        brokerId = TradeStub.s(o, "brokerId");
        name = TradeStub.s(o, "name");
        sim = o.has("sim") && o.get("sim").getAsBoolean();
        password = TradeStub.s(o, "password");
        fundPassword = TradeStub.s(o, "fundPassword");
        mustResetPassword = o.has("mustResetPassword") && o.get("mustResetPassword").getAsBoolean();
        preBalance = TradeStub.d(o, "preBalance");
        this.tradingDay = tradingDay;
        for (JsonElement e : array(o, "cards")) {
            JsonObject c = e.getAsJsonObject();
            Card card = new Card();
            card.bankId = TradeStub.s(c, "BankID");
            card.branchId = TradeStub.s(c, "BankBranchID");
            card.bankAccount = TradeStub.s(c, "BankAccount");
            card.bankName = TradeStub.s(c, "BankName");
            card.password = TradeStub.s(c, "bankPassword");
            card.balance = TradeStub.d(c, "balance");
            cards.add(card);
        }
        String last = TradeStub.prevTradingDay(tradingDay);
        for (JsonElement e : array(o, "positions")) {
            JsonObject p = e.getAsJsonObject();
            Position pos = position(TradeStub.s(p, "InstrumentID"), TradeStub.s(p, "ExchangeID"), TradeStub.s(p, "PosiDirection"));
            pos.yd = TradeStub.i(p, "volume");
            // yesterday's lots stand at the last trading day's settlement price, the quote stand-in's 昨结
            pos.ydCost = TradeStub.mark(pos.exch, pos.inst, last, TradeStub.d(p, "openPrice")) * pos.yd;
            pos.ydOpenCost = TradeStub.d(p, "openPrice") * pos.yd;
        }
        if (!seeded) {
            return; // an account opened at run time has no history before it
        }
        // the last settlement before the server started: its bill and balance
        bills.put(last, bill(last, preBalance, preBalance));
        balances.put(last, preBalance);
        for (JsonElement e : array(o, "history")) {
            JsonArray h = e.getAsJsonArray();
            String day = tradingDay;
            for (int n = h.get(0).getAsInt(); n > 0; n--) {
                day = TradeStub.prevTradingDay(day);
            }
            balances.put(day, h.get(1).getAsDouble());
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    // ------------------------------------------------------------------ contracts and prices

    private static double mult(QuoteMarket.Instrument in) {
        return in.TradingUnit;
    }

    /** Margin ratio as a fraction (the data file holds a percentage). */
    static double marginRatio(QuoteMarket.Instrument in) {
        // The long margin ratio also serves short positions and short orders here, while exchanges
        // can set a different margin ratio for each direction.
        return in.LongMaRatio / 100;
    }

    private static QuoteMarket.Instrument contract(String inst, String exch) throws Refused {
        QuoteMarket.Instrument in = TradeStub.instrument(inst, exch);
        if (in == null) {
            throw new Refused(16, "合约代码错误或不可交易");
        }
        return in;
    }

    private Position position(String inst, String exch, String dir) {
        return positions.computeIfAbsent(inst + "/" + dir, k -> {
            Position p = new Position();
            p.inst = inst;
            p.exch = exch;
            p.dir = dir;
            return p;
        });
    }

    private static boolean shfe(String exch) {
        return "SHFE".equals(exch) || "INE".equals(exch);
    }

    // ------------------------------------------------------------------ funds

    /** The account's funds as the app's FundResult reads them, with profits at the quote stand-in's prices. */
    JsonObject fund() {
        double margin = 0;
        double floating = 0;
        double market = 0;
        for (Position p : positions.values()) {
            QuoteMarket.Instrument in = TradeStub.instrument(p.inst, p.exch);
            int volume = p.yd + p.today;
            double cost = p.ydCost + p.todayCost;
            double price = TradeStub.mark(p.exch, p.inst, tradingDay, cost / volume);
            margin += cost * mult(in) * marginRatio(in);
            floating += (price * volume - cost) * mult(in) * ("2".equals(p.dir) ? 1 : -1);
            market += price * volume * mult(in);
        }
        double frozenMargin = 0;
        double frozenFee = 0;
        for (Order o : orders) {
            if (o.pending()) {
                QuoteMarket.Instrument in = TradeStub.instrument(o.inst, o.exch);
                double money = o.limitPrice * (o.volume - o.traded) * mult(in);
                frozenMargin += "0".equals(o.offset) ? money * marginRatio(in) : 0;
                frozenFee += money * stub.feeRatio(in);
            }
        }
        double base = preBalance + deposit - withdraw;
        double equity = base + closeProfit + floating - commission;
        double available = base + closeProfit - commission - frozenFee - frozenMargin - margin
                + (sim ? floating : Math.min(floating, 0));
        JsonObject f = new JsonObject();
        f.addProperty("PreBalance", round(preBalance));
        f.addProperty("Deposit", round(deposit));
        f.addProperty("Withdraw", round(withdraw));
        f.addProperty("CloseProfit", round(closeProfit));
        f.addProperty("Commission", round(commission));
        f.addProperty("PositionProfit", round(floating));
        f.addProperty("MTMFloatProfit", round(floating));
        f.addProperty("CurrInterest", round(equity));
        f.addProperty("CurrMargin", round(margin));
        f.addProperty("FrozenMargin", round(frozenMargin));
        f.addProperty("FrozenCommission", round(frozenFee));
        f.addProperty("FrozenCash", round(frozenMargin + frozenFee));
        f.addProperty("Available", round(available));
        f.addProperty("WithdrawQuota", round(Math.max(0, Math.min(available, equity - Math.max(closeProfit, 0)))));
        f.addProperty("RetainedFunds", 0);
        f.addProperty("PositionMarket", round(market));
        f.addProperty("UtilizationOfFunds", equity == 0 ? 0 : round4((margin + frozenMargin) / equity));
        f.addProperty("MTMFloatProfitRate", base == 0 ? 0 : round4(floating / base));
        f.addProperty("CloseProfitRate", base == 0 ? 0 : round4(closeProfit / base));
        return f;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double round4(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    /** Holdings as the app's HoldingResult reads them, one record per instrument and direction. */
    List<JsonObject> holdings() {
        List<JsonObject> list = new ArrayList<>();
        for (Position p : positions.values()) {
            QuoteMarket.Instrument in = TradeStub.instrument(p.inst, p.exch);
            boolean isLong = "2".equals(p.dir);
            JsonObject h = new JsonObject();
            h.addProperty("InstrumentID", p.inst);
            h.addProperty("PosiDirection", p.dir);
            h.addProperty("Position", p.yd + p.today);
            h.addProperty("TodayPosition", p.today);
            h.addProperty("YdPosition", p.yd);
            h.addProperty("PositionCost", p.ydCost + p.todayCost);
            h.addProperty("OpenCost", p.ydOpenCost + p.todayOpenCost);
            h.addProperty("UseMargin", round((p.ydCost + p.todayCost) * mult(in) * marginRatio(in)));
            // a long position is frozen by pending sell (short side) closing orders, a short one by buys
            h.addProperty(isLong ? "ShortFrozen" : "LongFrozen", p.ydFrozen + p.todayFrozen);
            h.addProperty(isLong ? "TodayShortFrozen" : "TodayLongFrozen", p.todayFrozen);
            h.addProperty(isLong ? "LongFrozen" : "ShortFrozen", 0);
            h.addProperty(isLong ? "TodayLongFrozen" : "TodayShortFrozen", 0);
            list.add(h);
        }
        return list;
    }

    // ------------------------------------------------------------------ orders

    private void checkTrading() throws Refused {
        if (!sim && !tradingDay.equals(confirmedDay)) {
            throw new Refused(42, "投资者结算结果未确认，请先确认结算单");
        }
    }

    /**
     * Inserts an order: an opening one freezes margin and fees, a closing one freezes the position it closes
     * (SHFE and INE: "3" today's, "1" yesterday's; elsewhere yesterday's first). It rests with status "3"
     * and fills when the price crosses.
     */
    Order insert(String inst, String exch, String direction, String offset, double price, int volume, List<TradeStub.Push> out)
            throws Refused {
        Order o = place(inst, exch, direction, offset, price, volume, out);
        match(o, out);
        return o;
    }

    private Order place(String inst, String exch, String direction, String offset, double price, int volume,
                        List<TradeStub.Push> out) throws Refused {
        checkTrading();
        QuoteMarket.Instrument in = contract(inst, exch);
        if (volume <= 0) {
            throw new Refused(15, "委托数量错误");
        }
        if (price <= 0) {
            throw new Refused(15, "委托价格错误");
        }
        if (!"0".equals(direction) && !"1".equals(direction)) {
            throw new Refused(15, "买卖方向错误");
        }
        Order o = new Order();
        if ("0".equals(offset)) {
            double money = price * volume * mult(in);
            if (money * (marginRatio(in) + stub.feeRatio(in)) > fund().get("Available").getAsDouble()) {
                throw new Refused(31, "可用资金不足");
            }
        } else {
            Position p = positions.get(inst + "/" + ("1".equals(direction) ? "2" : "3"));
            int freeYd = p == null ? 0 : p.yd - p.ydFrozen;
            int freeToday = p == null ? 0 : p.today - p.todayFrozen;
            boolean closeToday = "3".equals(offset);
            if (shfe(in.ExchangeID)) {
                int free = closeToday ? freeToday : freeYd;
                int frozen = p == null ? 0 : closeToday ? p.todayFrozen : p.ydFrozen;
                if (volume > free) {
                    throw volume > free + frozen ? new Refused(30, closeToday ? "今仓不足" : "昨仓不足")
                            : new Refused(10000, "可平仓位不足，有未成交的平仓委托，请先撤单");
                }
                o.todayPart = closeToday ? volume : 0;
                o.ydPart = closeToday ? 0 : volume;
            } else {
                if (volume > freeYd + freeToday) {
                    throw p != null && volume <= p.yd + p.today ? new Refused(10000, "可平仓位不足，有未成交的平仓委托，请先撤单")
                            : new Refused(30, "可平仓位不足");
                }
                o.ydPart = Math.min(volume, freeYd);
                o.todayPart = volume - o.ydPart;
            }
            p.ydFrozen += o.ydPart;
            p.todayFrozen += o.todayPart;
        }
        o.sysId = stub.nextId();
        o.inst = in.InstrumentID;
        o.exch = in.ExchangeID;
        o.direction = direction;
        o.offset = "0".equals(offset) ? "0" : shfe(in.ExchangeID) && "3".equals(offset) ? "3" : "1";
        o.limitPrice = price;
        o.volume = volume;
        o.status = "3";
        o.insertDate = TradeStub.date();
        o.insertTime = TradeStub.time();
        o.tradingDay = tradingDay;
        orders.add(o);
        out.add(new TradeStub.Push(TradeStub.CREATE_ORDER_BACK, order(o)));
        return o;
    }

    /** Fills a pending order at the last price when that price reaches its limit. */
    void match(Order o, List<TradeStub.Push> out) {
        double last = TradeStub.price(o.exch, o.inst, Double.NaN);
        // A buy fills once the last price is at or below its limit, and a sell once the last price
        // is at or above it, with no check on the volume available at that price. An exchange
        // would instead match against resting orders, at their prices, and could fill only part of
        // the order.
        if (!o.pending() || Double.isNaN(last) || ("0".equals(o.direction) ? last > o.limitPrice : last < o.limitPrice)) {
            return;
        }
        QuoteMarket.Instrument in = TradeStub.instrument(o.inst, o.exch);
        int volume = o.volume - o.traded;
        double profit = 0;
        double openProfit = 0;
        if ("0".equals(o.offset)) {
            Position p = position(o.inst, o.exch, "0".equals(o.direction) ? "2" : "3");
            p.today += volume;
            p.todayCost += last * volume;
            p.todayOpenCost += last * volume;
        } else {
            Position p = positions.get(o.inst + "/" + ("1".equals(o.direction) ? "2" : "3"));
            int sign = "2".equals(p.dir) ? 1 : -1;
            if (o.ydPart > 0) {
                double basis = p.ydCost / p.yd;
                double open = p.ydOpenCost / p.yd;
                profit += (last - basis) * o.ydPart * sign;
                openProfit += (last - open) * o.ydPart * sign;
                p.ydCost -= basis * o.ydPart;
                p.ydOpenCost -= open * o.ydPart;
                p.yd -= o.ydPart;
                p.ydFrozen -= o.ydPart;
            }
            if (o.todayPart > 0) {
                double basis = p.todayCost / p.today;
                double open = p.todayOpenCost / p.today;
                profit += (last - basis) * o.todayPart * sign;
                openProfit += (last - open) * o.todayPart * sign;
                p.todayCost -= basis * o.todayPart;
                p.todayOpenCost -= open * o.todayPart;
                p.today -= o.todayPart;
                p.todayFrozen -= o.todayPart;
            }
            if (p.yd + p.today == 0) {
                positions.remove(o.inst + "/" + p.dir);
            }
            profit *= mult(in);
            openProfit *= mult(in);
            closeProfit += profit;
        }
        commission += last * volume * mult(in) * stub.feeRatio(in);
        // The whole remaining volume is marked traded in one deal, whereas a live server can
        // report several partial deals for one order.
        o.traded = o.volume;
        o.status = "0";
        JsonObject deal = new JsonObject();
        deal.addProperty("InstrumentID", o.inst);
        deal.addProperty("ExchangeID", o.exch);
        deal.addProperty("TradeID", stub.nextId());
        deal.addProperty("OrderSysID", o.sysId);
        deal.addProperty("OrderLocalID", o.sysId);
        deal.addProperty("OrderRef", o.sysId);
        deal.addProperty("Direction", o.direction);
        deal.addProperty("OffsetFlag", o.offset);
        deal.addProperty("HedgeFlag", "1");
        deal.addProperty("TradeType", "0");
        deal.addProperty("Price", last);
        deal.addProperty("Volume", volume);
        deal.addProperty("TradeDate", TradeStub.date());
        deal.addProperty("TradeTime", TradeStub.time());
        deal.addProperty("TradingDay", tradingDay);
        deal.addProperty("InvestorID", id);
        deal.addProperty("UserID", id);
        deal.addProperty("MarkedCloseProfit", round(profit));
        deal.addProperty("FloatCloseProfit", round(openProfit));
        deals.add(deal);
        out.add(new TradeStub.Push(TradeStub.CREATE_ORDER_BACK, order(o)));
        out.add(new TradeStub.Push(TradeStub.DEAL_ORDER_BACK, deal.deepCopy()));
        if (o.backHandOpen > 0) {
            try {
                insert(o.inst, o.exch, o.direction, "0", o.limitPrice, o.backHandOpen, out);
            } catch (Refused e) {
                JsonObject failed = order(o);
                failed.addProperty("errorCode", e.code);
                failed.addProperty("errorMsg", "反手开仓失败：" + e.getMessage());
                out.add(new TradeStub.Push(TradeStub.CREATE_ORDER_BACK, failed));
            }
        }
    }

    /**
     * Back-hand: closes the position of the given direction ("0" the long one, "1" the short one) with orders in
     * the other direction, each of which opens the same volume again once it has filled.
     */
    void backHand(String inst, String exch, String direction, int ydVolume, int todayVolume, double price,
                  List<TradeStub.Push> out) throws Refused {
        checkTrading();
        QuoteMarket.Instrument in = contract(inst, exch);
        String reverse = "0".equals(direction) ? "1" : "0";
        if (ydVolume + todayVolume <= 0 || !positions.containsKey(in.InstrumentID + "/" + ("0".equals(direction) ? "2" : "3"))) {
            throw new Refused(30, "无可用持仓，不能反手");
        }
        List<Order> placed = new ArrayList<>();
        if (shfe(in.ExchangeID)) {
            if (ydVolume > 0) {
                placed.add(place(inst, exch, reverse, "1", price, ydVolume, out));
            }
            if (todayVolume > 0) {
                placed.add(place(inst, exch, reverse, "3", price, todayVolume, out));
            }
        } else {
            placed.add(place(inst, exch, reverse, "1", price, ydVolume + todayVolume, out));
        }
        for (Order o : placed) {
            o.backHandOpen = o.volume;
        }
        for (Order o : placed) {
            match(o, out);
        }
    }

    /** Cancels a pending order (type 0) or deletes a stop-loss/take-profit order that has not triggered (type 1). */
    void cancel(String sysId, int type, List<TradeStub.Push> out) throws Refused {
        for (Order o : type == 1 ? conditionals : orders) {
            if (o.sysId.equals(sysId)) {
                if (type == 1 ? !"b".equals(o.status) : !o.pending()) {
                    break;
                }
                o.status = type == 1 ? "5" : o.traded > 0 ? "2" : "4";
                o.cancelTime = TradeStub.time();
                if (type != 1 && !"0".equals(o.offset)) {
                    Position p = positions.get(o.inst + "/" + ("1".equals(o.direction) ? "2" : "3"));
                    p.ydFrozen -= o.ydPart;
                    p.todayFrozen -= o.todayPart;
                }
                out.add(new TradeStub.Push(type == 1 ? TradeStub.CREATE_LIMIT_ORDER_BACK : TradeStub.CREATE_ORDER_BACK, order(o)));
                return;
            }
        }
        throw new Refused(26, "委托不存在或已不可撤");
    }

    /** Adds a stop-loss/take-profit order (status "b") that places its order when the price crosses StopPrice. */
    void addConditional(String inst, String exch, String direction, String offset, String condition, double price,
                        double stopPrice, int volume, List<TradeStub.Push> out) throws Refused {
        checkTrading();
        QuoteMarket.Instrument in = contract(inst, exch);
        if (volume <= 0 || stopPrice <= 0) {
            throw new Refused(15, volume <= 0 ? "委托数量错误" : "触发价格错误");
        }
        if (!"6".equals(condition) && !"8".equals(condition)) {
            throw new Refused(15, "触发条件错误");
        }
        Order o = new Order();
        o.sysId = stub.nextId();
        o.inst = in.InstrumentID;
        o.exch = in.ExchangeID;
        o.direction = direction;
        o.offset = offset;
        o.condition = condition;
        o.limitPrice = price;
        o.stopPrice = stopPrice;
        o.volume = volume;
        o.status = "b";
        o.insertDate = TradeStub.date();
        o.insertTime = TradeStub.time();
        o.tradingDay = tradingDay;
        conditionals.add(o);
        out.add(new TradeStub.Push(TradeStub.CREATE_LIMIT_ORDER_BACK, order(o)));
        trigger(o, out);
    }

    private void trigger(Order c, List<TradeStub.Push> out) {
        double last = TradeStub.price(c.exch, c.inst, Double.NaN);
        if (!"b".equals(c.status) || Double.isNaN(last) || ("6".equals(c.condition) ? last < c.stopPrice : last > c.stopPrice)) {
            return;
        }
        c.status = "c";
        c.triggerDay = TradeStub.date();
        c.triggerTime = TradeStub.time();
        List<TradeStub.Push> orderPushes = new ArrayList<>();
        try {
            Order o = insert(c.inst, c.exch, c.direction, c.offset, c.limitPrice > 0 ? c.limitPrice : last, c.volume, orderPushes);
            c.relative = o.sysId;
            c.triggerMsg = "已触发，报单编号" + o.sysId;
        } catch (Refused e) {
            c.triggerMsg = "触发失败：" + e.getMessage();
        }
        out.add(new TradeStub.Push(TradeStub.CREATE_LIMIT_ORDER_BACK, order(c)));
        out.addAll(orderPushes);
    }

    /** Fills the orders and triggers the stop orders that the current prices reach. */
    void matchAll(List<TradeStub.Push> out) {
        for (Order c : new ArrayList<>(conditionals)) {
            // Stop-loss and take-profit orders are checked only when this method or addConditional
            // runs, while a live server watches the prices continuously.
            trigger(c, out);
        }
        for (Order o : new ArrayList<>(orders)) {
            match(o, out);
        }
    }

    /** An order as the app's OrderResult and DelegateCallbackInfo read it. */
    JsonObject order(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("InstrumentID", o.inst);
        j.addProperty("ExchangeID", o.exch);
        j.addProperty("OrderSysID", o.sysId);
        j.addProperty("OrderLocalID", o.sysId);
        j.addProperty("OrderRef", o.sysId);
        j.addProperty("InvestorID", id);
        j.addProperty("UserID", id);
        j.addProperty("TraderID", "");
        j.addProperty("OrderType", "0");
        j.addProperty("OrderPriceType", "2");
        j.addProperty("Direction", o.direction);
        j.addProperty("CombOffsetFlag", o.offset);
        j.addProperty("CombHedgeFlag", "1");
        j.addProperty("TimeCondition", "3");
        j.addProperty("VolumeCondition", "1");
        j.addProperty("ForceCloseReason", "0");
        j.addProperty("ContingentCondition", o.condition);
        j.addProperty("OrderStatus", o.status);
        j.addProperty("LimitPrice", o.limitPrice);
        j.addProperty("StopPrice", o.stopPrice);
        j.addProperty("VolumeTotalOriginal", o.volume);
        j.addProperty("VolumeTraded", o.traded);
        j.addProperty("VolumeTotal", o.pending() ? o.volume - o.traded : 0);
        j.addProperty("VolumeKilled", "2".equals(o.status) || "4".equals(o.status) ? o.volume - o.traded : 0);
        j.addProperty("MinVolume", 1);
        j.addProperty("InsertDate", o.insertDate);
        j.addProperty("InsertTime", o.insertTime);
        j.addProperty("UpdateTime", o.insertTime);
        j.addProperty("CancelTime", o.cancelTime);
        j.addProperty("TradingDay", o.tradingDay);
        j.addProperty("TriggerDay", o.triggerDay);
        j.addProperty("TriggerTime", o.triggerTime);
        j.addProperty("TriggerMsg", o.triggerMsg);
        j.addProperty("RelativeOrderSysID", o.relative);
        return j;
    }

    // ------------------------------------------------------------------ bank, passwords, settlement

    /** Moves money between a bank card and the account (in: true for bank to futures). */
    JsonObject transfer(boolean in, JsonObject req) throws Refused {
        if (!fundPassword.equals(TradeStub.s(req, "Password"))) {
            throw new Refused(8, "资金密码错误");
        }
        Card card = null;
        for (Card c : cards) {
            if (c.bankAccount.equals(TradeStub.s(req, "BankAccount")) && c.bankId.equals(TradeStub.s(req, "BankID"))) {
                card = c;
            }
        }
        double amount = TradeStub.d(req, "TradeAmt");
        if (card == null) {
            throw new Refused(9, "银行账户不存在");
        }
        if (!card.password.equals(TradeStub.s(req, "BankPassWord"))) {
            throw new Refused(10, "银行密码错误");
        }
        if (amount <= 0) {
            throw new Refused(11, "转账金额错误");
        }
        if (in ? amount > card.balance : amount > fund().get("WithdrawQuota").getAsDouble()) {
            throw new Refused(12, in ? "银行可用余额不足" : "可取资金不足");
        }
        // The transfer completes at once against the card balance held in this stub, and the
        // record always reports success. A real bank-futures transfer goes through the bank, and
        // it can fail or stay pending there.
        card.balance += in ? -amount : amount;
        if (in) {
            deposit += amount;
        } else {
            withdraw += amount;
        }
        JsonObject r = new JsonObject();
        r.addProperty("FutureSerial", transfers.size() + 1);
        r.addProperty("BankSerial", stub.nextId());
        r.addProperty("TradeCode", in ? "202001" : "202002");
        r.addProperty("TradeAmount", amount);
        r.addProperty("TradeDate", TradeStub.date());
        r.addProperty("TradeTime", TradeStub.time());
        r.addProperty("TradingDay", tradingDay);
        r.addProperty("CurrencyID", "RMB");
        r.addProperty("TradeStatus", 1);
        r.addProperty("TradeResult", "成功");
        r.addProperty("AvailabilityFlag", "1");
        r.addProperty("BankAccount", card.bankAccount);
        transfers.add(r);
        return r;
    }

    List<JsonObject> banks() {
        List<JsonObject> list = new ArrayList<>();
        for (Card c : cards) {
            JsonObject b = new JsonObject();
            b.addProperty("BankID", c.bankId);
            b.addProperty("BankBranchID", c.branchId);
            b.addProperty("BankAccount", c.bankAccount);
            b.addProperty("AccountID", id);
            b.addProperty("BankName", c.bankName);
            list.add(b);
        }
        return list;
    }

    void changePassword(boolean trade, JsonObject req) throws Refused {
        String old = TradeStub.s(req, "OldPassword");
        String now = TradeStub.s(req, "NewPassword");
        if (!old.equals(trade ? password : fundPassword)) {
            throw new Refused(8, "原密码错误");
        }
        if (now.isEmpty()) {
            throw new Refused(15, "新密码不能为空");
        }
        if (trade) {
            password = now;
            mustResetPassword = false;
        } else {
            fundPassword = now;
        }
    }

    /**
     * Daily settlement when the trading day has changed: positions settle at the day's settlement price, today's
     * positions become yesterday's, the day's orders expire, and the bill and the closing balance of the day are kept.
     */
    void roll(String day) {
        // Settlement runs only when a call passes a trading day that differs from the account's,
        // rather than as a scheduled end-of-day process on the server.
        if (day.equals(tradingDay)) {
            return;
        }
        double balance = fund().get("CurrInterest").getAsDouble();
        bills.put(tradingDay, bill(tradingDay, preBalance, balance));
        balances.put(tradingDay, balance);
        for (Position p : positions.values()) {
            int volume = p.yd + p.today;
            double settle = TradeStub.mark(p.exch, p.inst, tradingDay, (p.ydCost + p.todayCost) / volume);
            p.yd = volume;
            p.today = 0;
            p.ydCost = settle * volume;
            p.todayCost = 0;
            p.ydOpenCost += p.todayOpenCost;
            p.todayOpenCost = 0;
            p.ydFrozen = 0;
            p.todayFrozen = 0;
        }
        orders.clear();
        conditionals.clear();
        preBalance = balance;
        deposit = withdraw = closeProfit = commission = 0;
        tradingDay = day;
    }

    /** The settlement bill of a trading day, from the day's funds, deals and the positions held. */
    private String bill(String day, double start, double end) {
        StringBuilder b = new StringBuilder();
        b.append("交易结算单\n交易日期：").append(day).append("\n经纪公司：").append(brokerId)
                .append("\n投资者：").append(id).append(' ').append(name).append("\n\n资金状况\n");
        line(b, "上日结存", start);
        line(b, "出入金", deposit - withdraw);
        line(b, "平仓盈亏", closeProfit);
        line(b, "持仓盯市盈亏", end - start - deposit + withdraw - closeProfit + commission);
        line(b, "手续费", commission);
        line(b, "当日结存", end);
        b.append("\n成交记录\n");
        for (JsonObject d : deals) {
            if (day.equals(TradeStub.s(d, "TradingDay"))) {
                b.append(TradeStub.s(d, "TradeTime")).append(' ').append(TradeStub.s(d, "InstrumentID"))
                        .append("0".equals(TradeStub.s(d, "Direction")) ? " 买" : " 卖")
                        .append("0".equals(TradeStub.s(d, "OffsetFlag")) ? "开 " : "平 ")
                        .append(TradeStub.s(d, "Price")).append(" x ").append(TradeStub.s(d, "Volume")).append('\n');
            }
        }
        b.append("\n持仓汇总\n");
        for (Position p : positions.values()) {
            int volume = p.yd + p.today;
            b.append(p.inst).append("2".equals(p.dir) ? " 多 " : " 空 ").append(volume).append("手 均价 ")
                    .append(String.format(Locale.ROOT, "%.2f", (p.ydOpenCost + p.todayOpenCost) / volume)).append('\n');
        }
        return b.toString();
    }

    private static void line(StringBuilder b, String label, double value) {
        b.append(label).append("：").append(String.format(Locale.ROOT, "%.2f", value)).append('\n');
    }
}
