/*
 * Stand-in for the quote service's market data (part of the local quote server stand-in, see QuoteStub):
 * the instruments of stubs/server/data/instruments.json, a price history computed deterministically around
 * each instrument's base price (the same for every run and for the HTTP stand-in's history endpoints, through
 * history(...)), and, from the server's start on, live prices that move as a random walk within the day's
 * limits, with volume, amount and open interest that accumulate, ticks, minute bars and alarms.
 * Times are epoch seconds; trading days and sessions are those of UTC+8.
 */
package stubs.quote;

import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.KlineOuterClass;
import com.alvelor.quote.MinOuterClass;
import com.alvelor.quote.Service;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.alvelor.quote.Sysalarm;
import com.alvelor.quote.TickOuterClass;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.GeneratedMessage;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import quote.Baseprice;

public final class QuoteMarket {

    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    /** History reaches back this many trading days at most. */
    private static final int HISTORY_DAYS = 2500;
    /** The trading day of a moment after this hour (UTC+8) is the next one (night sessions). */
    private static final int DAY_CUT_HOUR = 20;
    /** Ticks kept per instrument; older ones are dropped. */
    private static final int MAX_TICKS = 5000;

    private static QuoteMarket instance;
    private static volatile long clockOffset;

    /** One instrument: the data file's fields, and its live state. */
    public static final class Instrument {
        public String ExchangeID;
        public String ExchangeName;
        public String InstrumentID;
        public String InstrumentName;
        public int PriceDecimalBitNum;
        public int IsMain;
        public int HaveNight;
        public String RootCode;
        public String TradingVariety;
        public String DfCode;
        public int TradingUnit;
        public double MinPriceChange;
        public double LongMaRatio;
        public String quoteListTag;
        public double BasePrice;
        public double MaxPriceLimitPerc;
        public int WeightType;
        public int PriceMoneyType;
        public long[] TradeTime;

        transient long seed;
        /** Set by deliverThisMonth: the delivery month the static data gives instead of the one in the code. */
        transient LocalDate deliveryMonth;
        transient long liveStart;
        /** Live minute bars, by minute start. */
        transient TreeMap<Long, Bar> live = new TreeMap<>();
        transient List<TickOuterClass.Tick> ticks = new ArrayList<>();
        transient long tickId;
        transient double last;
        transient double oi;
        transient long lastVol;
        transient double[] book = new double[10];
        transient long[] bookVol = new long[10];
        /** Incremented on every change, so that pushes know what moved. */
        transient volatile long version;
        transient long lastAlarm;
        transient Map<Long, Bar> dayCache = new ConcurrentHashMap<>();

        boolean isFutures() {
            return java.util.Arrays.asList("SHFE", "DCE", "CZCE", "CFFEX", "INE").contains(ExchangeID);
        }
    }

    /** A bar: one minute, one period or one trading day. */
    static final class Bar {
        long time;
        long tradingDay;
        double open;
        double high;
        double low;
        double close;
        long volume;
        /** The part of the volume bought at the offer (外盘); the rest was sold at the bid (内盘). */
        long wp;
        double amount;
        double oi;

        Bar(long time, double price, double oi) {
            this.time = time;
            this.open = this.high = this.low = this.close = price;
            this.oi = oi;
        }

        void add(Bar b) {
            high = Math.max(high, b.high);
            low = Math.min(low, b.low);
            close = b.close;
            volume += b.volume;
            wp += b.wp;
            amount += b.amount;
            oi = b.oi;
        }
    }

    private final List<Instrument> instruments;
    private final Map<String, Instrument> byKey = new LinkedHashMap<>();
    private final List<Sysalarm.SysAlarm> alarms = new ArrayList<>();
    private final Random random = new Random();

    private QuoteMarket(List<Instrument> instruments) {
        this.instruments = instruments;
        long now = now();
        for (Instrument in : instruments) {
            in.seed = in.InstrumentID.hashCode() * 0x9E3779B97F4A7C15L + in.ExchangeID.hashCode();
            in.liveStart = now - Math.floorMod(now, 60);
            in.last = round(in, price(in, in.liveStart));
            in.oi = openInterest(in, in.liveStart);
            seedTicks(in);
            fillBook(in);
            byKey.put(in.ExchangeID + "/" + in.InstrumentID, in);
        }
    }

    /** The market of this JVM, loaded from stubs/server/data/instruments.json on first use. */
    public static synchronized QuoteMarket get() {
        if (instance == null) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile().toPath()), StandardCharsets.UTF_8)) {
                List<Instrument> list = new Gson().fromJson(reader, new TypeToken<List<Instrument>>() {
                }.getType());
                instance = new QuoteMarket(list);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read instruments.json", e);
            }
        }
        return instance;
    }

    private static File dataFile() {
        String path = "stubs/server/data/instruments.json";
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, path);
            if (file.isFile()) {
                return file;
            }
        }
        return new File(path);
    }

    public List<Instrument> instruments() {
        return Collections.unmodifiableList(instruments);
    }

    public Instrument find(String market, String instrument) {
        return byKey.get(market + "/" + instrument);
    }

    // ---------------------------------------------------------------- time

    /** The stand-in's clock (epoch s): the machine's, moved by the seconds a test gives (moveClock). */
    static long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    static LocalDate date(long sec) {
        return Instant.ofEpochSecond(sec).atOffset(ZONE).toLocalDate();
    }

    static long midnight(LocalDate d) {
        return d.atStartOfDay().toEpochSecond(ZONE);
    }

    private static boolean weekend(LocalDate d) {
        // Only Saturdays and Sundays count as non-trading days here, so tradingDayOf,
        // prevTradingDay and the sessions built from them run straight through public holidays.
        // The Chinese exchanges stay closed on those holidays.
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    static LocalDate tradingDayOf(long sec) {
        LocalDateTime t = LocalDateTime.ofEpochSecond(sec, 0, ZONE);
        LocalDate d = t.getHour() >= DAY_CUT_HOUR ? t.toLocalDate().plusDays(1) : t.toLocalDate();
        while (weekend(d)) {
            d = d.plusDays(1);
        }
        return d;
    }

    static LocalDate prevTradingDay(LocalDate d) {
        d = d.minusDays(1);
        while (weekend(d)) {
            d = d.minusDays(1);
        }
        return d;
    }

    /** Sessions of a trading day as [start, end) pairs; a negative HHMM counts from the previous trading day. */
    static long[] sessions(Instrument in, LocalDate day) {
        long[] out = new long[in.TradeTime.length];
        long base = midnight(day);
        long prev = midnight(prevTradingDay(day));
        for (int i = 0; i < out.length; i++) {
            long v = in.TradeTime[i];
            long abs = Math.abs(v);
            out[i] = (v < 0 ? prev : base) + abs / 100 * 3600 + abs % 100 * 60;
        }
        return out;
    }

    static boolean inSession(Instrument in, long sec) {
        long[] s = sessions(in, tradingDayOf(sec));
        for (int i = 0; i + 1 < s.length; i += 2) {
            if (sec >= s[i] && sec < s[i + 1]) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- deterministic history

    private static double hash(long seed, long x) {
        long z = seed + x * 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z = z ^ (z >>> 31);
        return (z >>> 11) / (double) (1L << 53);
    }

    private static double noise(long seed, double x) {
        long i = (long) Math.floor(x);
        double f = x - i;
        f = f * f * (3 - 2 * f);
        double a = 2 * hash(seed, i) - 1;
        double b = 2 * hash(seed, i + 1) - 1;
        return a + (b - a) * f;
    }

    /** The history's price at a moment: waves and noise of a few percent around the base price. */
    static double price(Instrument in, long t) {
        double day = 86400;
        double v = 1 + 0.04 * Math.sin(2 * Math.PI * t / (day * 29) + 6 * hash(in.seed, 1))
                + 0.025 * Math.sin(2 * Math.PI * t / (day * 6.3) + 6 * hash(in.seed, 2))
                + 0.006 * Math.sin(2 * Math.PI * t / (3600 * 5.1) + 6 * hash(in.seed, 3))
                + 0.002 * noise(in.seed, t / 600.0);
        return in.BasePrice * v;
    }

    private static double openInterest(Instrument in, long t) {
        if (!in.isFutures()) {
            return 0;
        }
        return Math.round(150000 * (1 + 0.3 * hash(in.seed, 4)) * (1 + 0.1 * Math.sin(2 * Math.PI * t / (86400 * 11.0))));
    }

    static double round(Instrument in, double price) {
        double ticks = Math.round(price / in.MinPriceChange);
        return BigDecimal.valueOf(ticks * in.MinPriceChange).setScale(in.PriceDecimalBitNum, RoundingMode.HALF_UP).doubleValue();
    }

    private static Bar historyMinute(Instrument in, long m) {
        double open = round(in, price(in, m));
        double close = round(in, price(in, m + 59));
        Bar b = new Bar(m, open, openInterest(in, m + 59));
        b.close = close;
        b.high = Math.max(open, close) + in.MinPriceChange * Math.floor(3 * hash(in.seed, m * 7 + 1));
        b.low = Math.min(open, close) - in.MinPriceChange * Math.floor(3 * hash(in.seed, m * 7 + 2));
        b.high = round(in, b.high);
        b.low = round(in, b.low);
        b.volume = 10 + (long) (80 * hash(in.seed, m * 7 + 3));
        b.wp = (long) (b.volume * hash(in.seed, m * 7 + 4));
        b.amount = b.volume * (open + close) / 2 * in.TradingUnit;
        return b;
    }

    /** The history minute bars of a trading day's sessions, before the live start. */
    private static List<Bar> historyMinutes(Instrument in, LocalDate day) {
        List<Bar> out = new ArrayList<>();
        long[] s = sessions(in, day);
        for (int i = 0; i + 1 < s.length; i += 2) {
            for (long m = s[i]; m < s[i + 1] && m < in.liveStart; m += 60) {
                Bar b = historyMinute(in, m);
                b.tradingDay = midnight(day);
                out.add(b);
            }
        }
        return out;
    }

    /** The minute bars of a trading day: history before the live start, then the live ones. */
    List<Bar> minutesOf(Instrument in, LocalDate day) {
        List<Bar> out = historyMinutes(in, day);
        if (!tradingDayOf(in.liveStart).isAfter(day)) {
            out.addAll(liveMinutes(in, day));
        }
        return out;
    }

    private synchronized List<Bar> liveMinutes(Instrument in, LocalDate day) {
        List<Bar> out = new ArrayList<>();
        long[] s = sessions(in, day);
        for (Bar b : in.live.values()) {
            // Trades after the day's close (the walk runs at any hour) are not the day's: its settlement stays.
            if (tradingDayOf(b.time).equals(day) && b.time < s[s.length - 1]) {
                Bar copy = copy(b);
                copy.tradingDay = midnight(day);
                out.add(copy);
            }
        }
        return out;
    }

    private static Bar copy(Bar b) {
        Bar c = new Bar(b.time, b.open, b.oi);
        c.tradingDay = b.tradingDay;
        c.high = b.high;
        c.low = b.low;
        c.close = b.close;
        c.volume = b.volume;
        c.wp = b.wp;
        c.amount = b.amount;
        return c;
    }

    private static Bar fold(List<Bar> bars, long time, Bar bar) {
        for (Bar b : bars) {
            if (bar == null) {
                bar = copy(b);
                bar.time = time;
            } else {
                bar.add(b);
            }
        }
        return bar;
    }

    /**
     * A trading day as one bar (null when it has no minute). Past days, and the history part of the current
     * one, are kept once computed.
     */
    Bar dayBar(Instrument in, LocalDate day) {
        long td = midnight(day);
        Bar history = in.dayCache.get(td);
        if (history == null) {
            history = fold(historyMinutes(in, day), td, null);
            history = history == null ? new Bar(-1, 0, 0) : history;
            in.dayCache.put(td, history);
        }
        if (tradingDayOf(in.liveStart).isAfter(day)) {
            return history.time < 0 ? null : history;
        }
        return fold(liveMinutes(in, day), td, history.time < 0 ? null : copy(history));
    }

    double settlement(Instrument in, Bar day) {
        // The settlement here is the volume-weighted average of all the day's minutes, for every
        // exchange alike. CFFEX stock index futures settle on the volume-weighted average of the
        // day's last hour instead, which this stub does not reproduce.
        return day == null || day.volume == 0 ? 0 : round(in, day.amount / day.volume / in.TradingUnit);
    }

    /** Whether a trading day is settled: an exchange publishes its settlement price once its last session has closed. */
    static boolean settled(Instrument in, LocalDate day) {
        long[] s = sessions(in, day);
        return now() >= s[s.length - 1];
    }

    private Bar previousDay(Instrument in, LocalDate day) {
        Bar bar = null;
        for (int i = 0; bar == null && i < 10; i++) {
            day = prevTradingDay(day);
            bar = dayBar(in, day);
        }
        return bar;
    }

    // ---------------------------------------------------------------- live state

    /** Moves some prices one random step; returns the instruments that moved. */
    synchronized List<Instrument> step() {
        List<Instrument> moved = new ArrayList<>();
        for (Instrument in : instruments) {
            if (random.nextInt(3) == 0) {
                continue;
            }
            int ticks = random.nextInt(5) - 2;
            trade(in, in.last + ticks * in.MinPriceChange, 1 + random.nextInt(in.isFutures() ? 30 : 300));
            moved.add(in);
        }
        return moved;
    }

    /** Records one trade at a price, kept within the day's limits, and updates bars, ticks and the book. */
    synchronized void trade(Instrument in, double price, long volume) {
        long now = now();
        double[] limits = limits(in);
        price = round(in, Math.max(limits[1], Math.min(limits[0], price)));
        double previous = in.last;
        long oiDiff = in.isFutures() ? random.nextInt((int) volume + 1) - volume / 2 : 0;
        long minute = Math.max(in.liveStart, now - Math.floorMod(now, 60));
        Bar bar = in.live.get(minute);
        if (bar == null) {
            bar = new Bar(minute, price, in.oi);
            in.live.put(minute, bar);
        }
        bar.high = Math.max(bar.high, price);
        bar.low = Math.min(bar.low, price);
        bar.close = price;
        bar.volume += volume;
        bar.amount += price * volume * in.TradingUnit;
        in.oi = Math.max(0, in.oi + oiDiff);
        bar.oi = in.oi;
        in.last = price;
        in.lastVol = volume;
        bar.wp += price >= previous ? volume : 0;
        addTick(in, now, price, volume, oiDiff, previous);
        fillBook(in);
        alarm(in, now, previous);
        in.version++;
    }

    private void addTick(Instrument in, long time, double price, long volume, double oiDiff, double previous) {
        int direction = price > previous ? 1 : price < previous ? 2 : 3;
        // The app's FuturesProperty codes: 双开 10, 双平 20, else by the side that traded (up, down, level):
        // 多开 14 / 空开 18 / 开仓 15, 空平 27 / 多平 25 / 平仓 26, 多换 5 / 空换 9 / 换手 1; none (0) without positions.
        int property = !in.isFutures() ? 0 : oiDiff == volume ? 10 : -oiDiff == volume ? 20
                : (oiDiff > 0 ? new int[]{14, 18, 15} : oiDiff < 0 ? new int[]{27, 25, 26} : new int[]{5, 9, 1})[direction - 1];
        if (in.ticks.size() >= MAX_TICKS) {
            in.ticks.subList(0, MAX_TICKS / 5).clear();
        }
        in.ticks.add(TickOuterClass.Tick.newBuilder()
                .setID(++in.tickId)
                .setTradingDay(midnight(tradingDayOf(time)))
                .setTime(time)
                .setPrice(price)
                .setVolume(volume)
                .setOpenInterestDiff(oiDiff)
                .setFuturesDirection(direction)
                .setFuturesProperty(property)
                .build());
    }

    /** The ticks before the live start: the last two hundred history minutes, one tick each. */
    private void seedTicks(Instrument in) {
        List<Bar> minutes = minutesOf(in, tradingDayOf(in.liveStart));
        double previous = minutes.isEmpty() ? in.last : minutes.get(0).open;
        for (Bar b : minutes.subList(Math.max(0, minutes.size() - 200), minutes.size())) {
            addTick(in, b.time + 59, b.close, b.volume, 0, previous);
            previous = b.close;
        }
    }

    private void fillBook(Instrument in) {
        for (int i = 0; i < 5; i++) {
            in.book[i] = round(in, in.last - (i + 1) * in.MinPriceChange);
            in.book[5 + i] = round(in, in.last + (i + 1) * in.MinPriceChange);
            in.bookVol[i] = 1 + random.nextInt(200);
            in.bookVol[5 + i] = 1 + random.nextInt(200);
        }
    }

    /** A new day high or low raises an alarm, at most one a minute per instrument; none once the day has closed. */
    private void alarm(Instrument in, long now, double previous) {
        Bar day = dayBar(in, tradingDayOf(now));
        if (day == null || now - in.lastAlarm < 60 || (in.last < day.high && in.last > day.low) || in.last == previous
                || settled(in, tradingDayOf(now))) {
            return;
        }
        in.lastAlarm = now;
        double pre = preSettlement(in);
        alarms.add(Sysalarm.SysAlarm.newBuilder()
                .setID(alarms.size() + 1)
                .setAlarmTime(now)
                .setQuoteTime(now)
                .setTradingDay(midnight(tradingDayOf(now)))
                .setExchangeID(in.ExchangeID)
                .setExchangeName(in.ExchangeName)
                .setCommodityID(in.RootCode)
                .setCommodityName(in.TradingVariety)
                .setInstrumentID(in.InstrumentID)
                .setInstrumentName(in.InstrumentName)
                .setAlarmContent(in.last >= day.high ? "创日内新高" : "创日内新低")
                .setLastPrice(in.last)
                .setLastUpDown(pre == 0 ? 0 : (in.last - pre) / pre)
                .build());
    }

    double preSettlement(Instrument in) {
        LocalDate today = tradingDayOf(now());
        Bar pre = previousDay(in, today);
        return pre == null ? in.BasePrice : settlement(in, pre);
    }

    /** Upper and lower limit of the current day. */
    double[] limits(Instrument in) {
        double pre = preSettlement(in);
        return new double[]{round(in, pre * (1 + in.MaxPriceLimitPerc / 100)), round(in, pre * (1 - in.MaxPriceLimitPerc / 100))};
    }

    // ---------------------------------------------------------------- messages

    StaticOuterClass.Static staticOf(Instrument in) {
        StaticOuterClass.TradeTime.Builder tradeTime = StaticOuterClass.TradeTime.newBuilder().setTimezone(8);
        for (long v : in.TradeTime) {
            tradeTime.addDuration(v);
        }
        StaticOuterClass.Static.Builder b = StaticOuterClass.Static.newBuilder()
                .setExchangeID(in.ExchangeID)
                .setExchangeName(in.ExchangeName)
                .setInstrumentID(in.InstrumentID)
                .setInstrumentName(in.InstrumentName)
                .setPriceDecimalBitNum(in.PriceDecimalBitNum)
                .setMinPriceChange(in.MinPriceChange)
                .setTradingUnit(in.TradingUnit)
                .setTradingMargin(in.LongMaRatio)
                .setMaxPriceLimitPerc(in.MaxPriceLimitPerc)
                .setPriceMoneyType(in.PriceMoneyType)
                .setWeightType(in.WeightType)
                .setTradingVariety(in.TradingVariety)
                .setBasePrice(in.BasePrice)
                .setTradetime(tradeTime);
        String digits = in.InstrumentID.substring(in.RootCode.length());
        if (in.isFutures() && digits.matches("\\d{3,4}")) {
            int yy = Integer.parseInt(digits.substring(0, digits.length() - 2));
            int year = yy < 10 ? 2020 + yy : 2000 + yy;
            LocalDate month = in.deliveryMonth != null ? in.deliveryMonth
                    : LocalDate.of(year, Integer.parseInt(digits.substring(digits.length() - 2)), 1);
            year = month.getYear();
            // Here the last trading day is the 15th of the delivery month, or the next weekday
            // after it, for every exchange. The actual rules differ by exchange: CFFEX stock index
            // futures, for one, expire on the third Friday of the month.
            LocalDate lastDay = month.plusDays(14);
            while (weekend(lastDay)) {
                lastDay = lastDay.plusDays(1);
            }
            LocalDate lastDelivery = lastDay.plusDays(3);
            b.setListDay(midnight(month.minusYears(1)))
                    .setLastDay(midnight(lastDay))
                    .setEndDelivDay(midnight(lastDelivery))
                    .setDeliveryMonth(String.format("%d%02d", year, month.getMonthValue()))
                    .setLastTradingDate(lastDay.toString().replace("-", ""))
                    .setLastDeliveryDate(lastDelivery.toString().replace("-", ""));
        }
        return b.build();
    }

    StatisticsOuterClass.Statistics statisticsOf(Instrument in, LocalDate day) {
        Bar bar = dayBar(in, day);
        Bar pre = previousDay(in, day);
        double preSettle = pre == null ? in.BasePrice : settlement(in, pre);
        StatisticsOuterClass.Statistics.Builder b = StatisticsOuterClass.Statistics.newBuilder()
                .setExchangeID(in.ExchangeID)
                .setInstrumentID(in.InstrumentID)
                .setTradingDay(midnight(day))
                .setPreTradingDay(midnight(prevTradingDay(day)))
                .setPreClosePrice(pre == null ? in.BasePrice : pre.close)
                .setPreSettlementPrice(preSettle)
                .setPreOpenInterest(pre == null ? 0 : pre.oi)
                .setUpperLimitPrice(round(in, preSettle * (1 + in.MaxPriceLimitPerc / 100)))
                .setLowerLimitPrice(round(in, preSettle * (1 - in.MaxPriceLimitPerc / 100)));
        if (bar != null) {
            b.setOpenPrice(bar.open);
            if (settled(in, day)) {
                b.setClosePrice(bar.close);
            }
        }
        return b.build();
    }

    synchronized DynaOuterClass.Dyna dynaOf(Instrument in) {
        long now = now();
        Bar day = dayBar(in, tradingDayOf(now));
        double pre = preSettlement(in);
        DynaOuterClass.Dyna.Builder b = DynaOuterClass.Dyna.newBuilder()
                .setLastPrice(in.last)
                .setLastTradeVol(in.lastVol)
                .setOpenInterest(in.oi);
        if (day != null) {
            b.setHighestPrice(day.high)
                    .setLowestPrice(day.low)
                    .setVolume(day.volume)
                    .setWP(day.wp)
                    .setNP(day.volume - day.wp)
                    .setAmount(day.amount)
                    .setAveragePrice(day.volume == 0 ? in.last : day.amount / day.volume / in.TradingUnit)
                    .setSettlementPrice(settled(in, tradingDayOf(now)) ? settlement(in, day) : 0);
            if (pre > 0) {
                b.setSA((day.high - day.low) / pre);
            }
        }
        if (pre > 0) {
            b.setUpdown((in.last - pre) / pre);
        }
        Map.Entry<Long, Bar> minuteAgo = in.live.floorEntry(now - Math.floorMod(now, 60) - 60);
        double before = minuteAgo == null ? round(in, price(in, now - 60)) : minuteAgo.getValue().close;
        b.setKindsUpdown(DynaOuterClass.KindsUpdown.newBuilder().setOneMinsUpdown((in.last - before) / before));
        for (int i = 0; i < 5; i++) {
            b.addBuyPrice(in.book[i]).addBuyVolume(in.bookVol[i]).addSellPrice(in.book[5 + i]).addSellVolume(in.bookVol[5 + i]);
        }
        return b.build();
    }

    Baseprice.BasePrice basePriceOf(Instrument in) {
        LocalDate day = tradingDayOf(now());
        double[] closes = new double[251];
        LocalDate d = day;
        for (int i = 1; i <= 250; i++) {
            d = prevTradingDay(d);
            Bar bar = dayBar(in, d);
            closes[i] = bar == null ? closes[i - 1] : bar.close;
        }
        LocalDate yearEnd = LocalDate.of(day.getYear(), 1, 1);
        Bar year = previousDay(in, yearEnd);
        return Baseprice.BasePrice.newBuilder()
                .setPriceDay3(closes[3]).setPriceDay5(closes[5]).setPriceDay10(closes[10]).setPriceDay20(closes[20])
                .setPriceDay60(closes[60]).setPriceDay120(closes[120]).setPriceDay250(closes[250])
                .setPriceYear(year == null ? in.BasePrice : year.close)
                .build();
    }

    Inststatus.TypeInstStatus statusOf(Instrument in) {
        long now = now();
        long[] s = sessions(in, tradingDayOf(now));
        if (now < s[0]) {
            return Inststatus.TypeInstStatus.BeforeTrading;
        }
        if (now >= s[s.length - 1]) {
            return Inststatus.TypeInstStatus.Closed;
        }
        return inSession(in, now) ? Inststatus.TypeInstStatus.Continous : Inststatus.TypeInstStatus.NoTrading;
    }

    /** The day's minute line from begin on (epoch s): price, average, cumulative volume and amount. */
    List<MinOuterClass.Min> minLine(Instrument in, LocalDate day, long begin) {
        List<MinOuterClass.Min> out = new ArrayList<>();
        long volume = 0;
        double amount = 0;
        for (Bar b : minutesOf(in, day)) {
            volume += b.volume;
            amount += b.amount;
            if (b.time < begin) {
                continue;
            }
            out.add(MinOuterClass.Min.newBuilder()
                    .setTradingDay(b.tradingDay)
                    .setTime(b.time)
                    .setPrice(b.close)
                    .setAvgPrice(volume == 0 ? b.close : amount / volume / in.TradingUnit)
                    .setHigh(b.high)
                    .setLow(b.low)
                    .setVolume(volume)
                    .setAmount(amount)
                    .setOpenInterest((long) b.oi)
                    .build());
        }
        return out;
    }

    /**
     * K-line bars of a period whose time lies in [begin, end) (end 0: now); limit &gt; 0 keeps the first
     * bars, &lt; 0 the last ones, 0 all.
     */
    List<KlineOuterClass.Kline> klines(Instrument in, Service.PeriodType period, long begin, long end, int limit) {
        long now = now();
        if (end <= 0 || end > now + 60) {
            end = now + 60;
        }
        int want = limit != 0 ? Math.abs(limit) : begin > 0 ? Integer.MAX_VALUE : 300;
        TreeMap<Long, Bar> bars = new TreeMap<>();
        LocalDate day = tradingDayOf(Math.min(end, now));
        int minutes = periodMinutes(period);
        for (int n = 0; n < HISTORY_DAYS; n++, day = prevTradingDay(day)) {
            long[] s = sessions(in, day);
            if (s[s.length - 1] <= begin) {
                break;
            }
            if (minutes > 0) {
                List<Bar> list = minutesOf(in, day);
                for (int i = list.size() - 1; i >= 0; i--) {
                    Bar b = list.get(i);
                    long key = b.time - Math.floorMod(b.time + 8 * 3600, minutes * 60L);
                    if (b.time >= begin && b.time < end) {
                        merge(bars, key, b);
                    }
                }
            } else {
                Bar b = dayBar(in, day);
                if (b != null && b.time >= midnight(date(begin)) && b.time < end) {
                    merge(bars, groupKey(period, day), b);
                }
            }
            if (limit <= 0 && bars.size() > want) {
                break;
            }
        }
        List<Bar> list = new ArrayList<>(bars.values());
        if (list.size() > want) {
            list = limit > 0 ? list.subList(0, want) : list.subList(list.size() - want, list.size());
        }
        List<KlineOuterClass.Kline> out = new ArrayList<>();
        double preClose = 0;
        for (Bar b : list) {
            // A day, week or month bar begins on the day of its time: its previous day is the one before that.
            Bar preDay = previousDay(in, date(minutes > 0 ? b.tradingDay : b.time));
            out.add(KlineOuterClass.Kline.newBuilder()
                    .setTradingDay(b.tradingDay)
                    .setTime(b.time)
                    .setOpen(b.open).setHigh(b.high).setLow(b.low).setClose(b.close)
                    .setVolume(b.volume).setAmount(b.amount).setOpenInterest((long) b.oi)
                    .setPreClose(preClose == 0 && preDay != null ? preDay.close : preClose)
                    .setPreSettlement(settlement(in, preDay))
                    .setSettlementPrice(minutes > 0 || !settled(in, date(b.tradingDay)) ? 0 : settlement(in, dayBar(in, date(b.tradingDay))))
                    .build());
            preClose = b.close;
        }
        return out;
    }

    /** Merges a bar (walked from the newest back) into the bar of its key. */
    private static void merge(TreeMap<Long, Bar> bars, long key, Bar b) {
        Bar bar = bars.get(key);
        if (bar == null) {
            bar = copy(b);
            bar.time = key;
            bars.put(key, bar);
            return;
        }
        // b is older than what the bar holds: it gives the open.
        bar.open = b.open;
        bar.high = Math.max(bar.high, b.high);
        bar.low = Math.min(bar.low, b.low);
        bar.volume += b.volume;
        bar.amount += b.amount;
    }

    private static int periodMinutes(Service.PeriodType period) {
        switch (period) {
            case Min1: return 1;
            case Min3: return 3;
            case Min5: return 5;
            case Min15: return 15;
            case Min30: return 30;
            case Min60: return 60;
            case Min120: return 120;
            case Min180: return 180;
            case Min240: return 240;
            default: return 0;
        }
    }

    private static long groupKey(Service.PeriodType period, LocalDate day) {
        switch (period) {
            case Week: return midnight(day.minusDays(day.getDayOfWeek().getValue() - 1));
            case Month: return midnight(day.withDayOfMonth(1));
            case Season: return midnight(day.withDayOfMonth(1).withMonth((day.getMonthValue() - 1) / 3 * 3 + 1));
            case Year: return midnight(day.withDayOfYear(1));
            default: return midnight(day);
        }
    }

    synchronized List<TickOuterClass.Tick> ticks(Instrument in, long startId, long endId, int limits) {
        List<TickOuterClass.Tick> out = new ArrayList<>();
        for (TickOuterClass.Tick t : in.ticks) {
            if ((startId <= 0 || t.getID() >= startId) && (endId <= 0 || t.getID() <= endId)) {
                out.add(t);
            }
        }
        if (limits < 0 && out.size() > -limits) {
            out = out.subList(out.size() + limits, out.size());
        } else if (limits > 0 && out.size() > limits) {
            out = out.subList(0, limits);
        }
        return new ArrayList<>(out);
    }

    synchronized List<Sysalarm.SysAlarm> alarms(String market, long afterId, Sysalarm.EnumRuleType ruleType) {
        boolean exchange = false;
        for (Instrument in : instruments) {
            exchange |= in.ExchangeID.equals(market);
        }
        List<Sysalarm.SysAlarm> out = new ArrayList<>();
        for (Sysalarm.SysAlarm a : alarms) {
            if (a.getID() > afterId && (!exchange || a.getExchangeID().equals(market))) {
                out.add(a.toBuilder().setRuleType(ruleType).build());
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- instrument lists

    /** The value of a sort field for one instrument (NaN when the field is unknown). */
    double sortValue(Instrument in, String field) {
        DynaOuterClass.Dyna d = dynaOf(in);
        StatisticsOuterClass.Statistics s = statisticsOf(in, tradingDayOf(now()));
        double pre = s.getPreSettlementPrice();
        double oi2 = d.getOpenInterest() * 2;
        double margin = in.LongMaRatio / 100;
        switch (field == null ? "" : field.toUpperCase()) {
            case "LASTPRICE": return d.getLastPrice();
            case "UPDOWN": return d.getUpdown();
            case "UPDOWNVALUE": return d.getLastPrice() - pre;
            case "VOLUME": return d.getVolume();
            case "OPENINTEREST": return d.getOpenInterest();
            case "DAYINCROPENINTEREST": return d.getOpenInterest() - s.getPreOpenInterest();
            case "LASTTRADEVOL": return d.getLastTradeVol();
            case "AMOUNT": return d.getAmount();
            case "OPENPRICE": return s.getOpenPrice();
            case "HIGHESTPRICE": return d.getHighestPrice();
            case "LOWESTPRICE": return d.getLowestPrice();
            case "AMPLITUDE": return d.getSA();
            case "SETTLEMENTPRICE": return d.getSettlementPrice();
            case "PRESETTLEMENT": return pre;
            case "PRECLOSE": return s.getPreClosePrice();
            case "UPDOWNSPEEDMIN1": return d.getKindsUpdown().getOneMinsUpdown();
            case "TREND": {
                double range = d.getHighestPrice() - d.getLowestPrice();
                return range == 0 ? 0 : (d.getLastPrice() - s.getOpenPrice()) / range;
            }
            case "INVEST": return d.getOpenInterest() == 0 ? 0 : d.getVolume() / d.getOpenInterest();
            case "DEPOSITFUND":
            case "PRODDEPOSITFUND":
                return oi2 * d.getLastPrice() * in.TradingUnit * margin;
            case "FUNDFLOW":
            case "PRODFUNDFLOW": {
                double increase = d.getOpenInterest() - s.getPreOpenInterest();
                return (oi2 * d.getLastPrice() - (oi2 - 2 * increase) * s.getPreClosePrice()) * in.TradingUnit * margin;
            }
            case "BASEPRICE": return in.BasePrice;
            case "TRADINGMARGIN": return margin;
            default: return Double.NaN;
        }
    }

    /**
     * The instruments of a market ("code.market"), or of a plate of the custom market OWNSORTMARKET (the plate
     * "the.fu.ProductFutList" lists products as "root-variety.market"), sorted by a field (orderBy 1: descending),
     * positions start..end (inclusive).
     */
    Service.ResponseInstrumentList instrumentList(String market, String industry, String field, long orderBy, int start, int end) {
        Map<String, Double> values = new LinkedHashMap<>();
        boolean products = "the.fu.ProductFutList".equals(industry);
        for (Instrument in : instruments) {
            boolean match;
            if ("OWNSORTMARKET".equals(market)) {
                match = products ? in.isFutures() : industry != null && (industry.equals(in.quoteListTag)
                        || ("the.night.mainFutList".equals(industry) && in.isFutures() && in.IsMain == 1 && in.HaveNight == 1));
            } else {
                match = in.ExchangeID.equals(market) && (industry == null || industry.isEmpty() || industry.equals(in.DfCode));
            }
            if (!match) {
                continue;
            }
            String key = products ? in.RootCode + "-" + in.TradingVariety + "." + in.ExchangeID : in.InstrumentID + "." + in.ExchangeID;
            double value = sortValue(in, field);
            Double old = values.get(key);
            values.put(key, old == null ? value : old + value);
        }
        List<Map.Entry<String, Double>> list = new ArrayList<>(values.entrySet());
        if (list.stream().noneMatch(e -> e.getValue().isNaN())) {
            list.sort((a, b) -> orderBy == 1 ? Double.compare(b.getValue(), a.getValue()) : Double.compare(a.getValue(), b.getValue()));
        }
        Service.ResponseInstrumentList.Builder b = Service.ResponseInstrumentList.newBuilder();
        Service.InstSortFieldValue.Builder v = Service.InstSortFieldValue.newBuilder();
        for (int i = Math.max(0, start); i < list.size() && (end < 0 || i <= end); i++) {
            b.addInstrumentData(list.get(i).getKey());
            double value = list.get(i).getValue();
            v.addValue(Double.isNaN(value) ? "" : BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        }
        return b.setInstSortFieldValueData(v).build();
    }

    // ---------------------------------------------------------------- history for the HTTP stand-in

    /**
     * The history the HTTP stand-in serves (QuoteHistoryApi): type KLINE/KLINEA/KLINEB gives a ResponseKline of
     * the period (a PeriodType name), STATISTICS a ResponseStatistics of the trading days, MIN a ResponseMin of
     * the trading days' minute lines. Items lie in [begin, end) (epoch s, end 0: now); limit &lt; 0 keeps the last
     * |limit| items (trading days for STATISTICS and MIN), limit &gt; 0 the first ones. Null for an unknown
     * instrument or type.
     */
    public static GeneratedMessage history(String type, String market, String instrument, String period,
                                           long begin, long end, int limit) {
        QuoteMarket m = get();
        Instrument in = m.find(market, instrument);
        if (in == null || type == null) {
            return null;
        }
        long now = now();
        if (type.startsWith("KLINE")) {
            Service.PeriodType p = Service.PeriodType.valueOf(period);
            return Service.ResponseKline.newBuilder().setResult(Service.ServiceError.ErrServiceOK)
                    .setSub(Service.SubType.SubNone).addAllKlineData(m.klines(in, p, begin, end, limit)).build();
        }
        List<LocalDate> days = new ArrayList<>();
        LocalDate day = tradingDayOf(end <= 0 || end > now ? now : end - 1);
        for (int n = 0; n < HISTORY_DAYS && midnight(day) >= begin; n++, day = prevTradingDay(day)) {
            if ((end <= 0 || midnight(day) < end) && m.dayBar(in, day) != null) {
                days.add(0, day);
                if (limit < 0 && days.size() >= -limit) {
                    break;
                }
            }
        }
        if (limit > 0 && days.size() > limit) {
            days = days.subList(0, limit);
        }
        if ("STATISTICS".equals(type)) {
            Service.ResponseStatistics.Builder b = Service.ResponseStatistics.newBuilder().setResult(Service.ServiceError.ErrServiceOK);
            for (LocalDate d : days) {
                b.addStatisticsData(m.statisticsOf(in, d));
            }
            return b.build();
        }
        if ("MIN".equals(type)) {
            Service.ResponseMin.Builder b = Service.ResponseMin.newBuilder().setResult(Service.ServiceError.ErrServiceOK)
                    .setSub(Service.SubType.SubNone);
            for (LocalDate d : days) {
                b.addAllMinData(m.minLine(in, d, 0));
            }
            return b.build();
        }
        return null;
    }

    // ---------------------------------------------------------------- accessors for tests

    /** The last price of an instrument (NaN when unknown). */
    public double lastPrice(String market, String instrument) {
        Instrument in = find(market, instrument);
        synchronized (this) {
            return in == null ? Double.NaN : in.last;
        }
    }

    /** The settlement price of a trading day: 0 until the day is settled, NaN when the instrument is unknown. */
    public double settlementPrice(String market, String instrument, LocalDate day) {
        Instrument in = find(market, instrument);
        return in == null ? Double.NaN : settled(in, day) ? settlement(in, dayBar(in, day)) : 0;
    }

    /** Sets the stand-in's clock that many seconds ahead of the machine's (0: back to it). */
    public void moveClock(long seconds) {
        clockOffset = seconds;
    }

    /** Lets an instrument reach its delivery month: its static data names the current trading day's month from now on. */
    public void deliverThisMonth(String market, String instrument) {
        find(market, instrument).deliveryMonth = tradingDayOf(now()).withDayOfMonth(1);
    }

    /** Forces a trade at a price (kept within the day's limits); subscribers get it with the next push. */
    public void setPrice(String market, String instrument, double price) {
        Instrument in = find(market, instrument);
        if (in != null) {
            trade(in, price, 1);
        }
    }
}
