package com.dx168.efsmobile.stock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.InstCodeSigleton;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.nortevio.base.base.AtyEmptyPort;
import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.data.customquote.InstCodeSQ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Locale;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.awayInBand;
import static com.dx168.efsmobile.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contract detail page as a list row opens it: live header price and a fed minute chart. */
@RunWith(AppTestRunner.class)
public class QuoteDetailTest {

    private static String served() {
        // Formats with two decimals and Locale.US so the served price compares as text with the
        // header: 452.3 becomes "452.30", and a comma-decimal locale would never match.
        return String.format(Locale.US, "%.2f", Stubs.quote().lastPrice("SHFE", "au2706"));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static double share(Activity page, int id) {
        String shown = text(page, id);
        // Parses what follows the first '/' with the percent sign stripped, so "1200/48.5%" gives
        // 48.5; with no '/', indexOf gives -1 and the whole text is parsed.
        return Double.parseDouble(shown.substring(shown.indexOf('/') + 1).replace("%", ""));
    }

    @Test
    public void headerPriceMovesLiveAndMinuteChartIsFed() throws Exception {
        Application app = AppHost.start();
        // the code table the app's start fetches from the stand-in (SplashActivity, MainActivity)
        InstCodeSigleton.getInstCodeSigleton().getNetInstCode();
        // The detail launch depends on the contract's stored row, so the test waits until au2706
        // is in the local table.
        until("code table stored", () -> new Select().from(InstCodeSQ.class).where("stockId = ?", "au2706").executeSingle() != null);
        Activity list = Robolectric.setupActivity(Activity.class);
        NavHelper.launchFrag(list, QuoteDetailFrag.class.getName(),
                NavHelper.obtainArg("详情", "CONTRACT_MARKET", "SHFE", "CONTRACT_CODE", "au2706"));
        // launchFrag starts the host activity through an intent rather than showing the fragment
        // in place, so the recorded intent is built into the page.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(AtyEmptyPort.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(AtyEmptyPort.class, started).setup().get();

        until("contract named", () -> text(page, R.id.tv_toolbar_contract_code).equals("au2706")
                && !text(page, R.id.tv_toolbar_contract_name).isEmpty());
        AvgChartView chart = page.findViewById(R.id.avgChartView);
        until("minute chart fed", () -> chart.getData() != null
                && !chart.getData().getLines().get(0).getPoints().isEmpty());

        // Prices keep moving on the stand-in: the header must show its current price.
        until("header shows the served price", () -> text(page, R.id.tv_toolbar_latest_value).equals(served()));
        String before = text(page, R.id.tv_toolbar_latest_value);
        // 外盘 and 内盘 ("count/share of the day's volume") split the stand-in's volume between them.
        double shares = share(page, R.id.tv_base_outerdisk_value) + share(page, R.id.tv_base_innerdisk_value);
        // The two shares are rounded separately, so their sum may be a point off 100 either way.
        assertTrue(shares + "%", shares >= 99 && shares <= 101);

        Stubs.quote().setPrice("SHFE", "au2706", awayInBand("SHFE", "au2706", 0.02));
        until("header follows the moved price", () -> !before.equals(served())
                && text(page, R.id.tv_toolbar_latest_value).equals(served()));

        // After the trading day's close (the stand-in's clock moved there) its 结算价 is published and stays so while
        // quotes still move; it is the price the trade stand-in settles positions at.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
        // From 20:00 Shanghai time the next day counts; the loop then skips Saturday and Sunday,
        // so a Friday at 21:00 gives Monday.
        LocalDate day = now.getHour() >= 20 ? now.toLocalDate().plusDays(1) : now.toLocalDate();
        while (day.getDayOfWeek().getValue() > 5) day = day.plusDays(1);
        // Shifts the clock by the seconds left until 15:05 on that day; Math.max keeps the shift
        // at zero if that moment has passed.
        Stubs.quote().market().moveClock(Math.max(0, day.atTime(15, 5).atZone(now.getZone()).toEpochSecond() - now.toEpochSecond()));
        try {
            until("结算价 published", () -> text(page, R.id.tv_base_settlement_value).matches("\\d+\\.\\d{2}"));
            String settlement = text(page, R.id.tv_base_settlement_value);
            String closed = served();
            Stubs.quote().setPrice("SHFE", "au2706", awayInBand("SHFE", "au2706", 0.02));
            // Lets updates sent after the move reach the page, so the settlement check below runs
            // after them.
            Thread.sleep(2000);
            until("header follows the price moved after the close", () -> !closed.equals(served())
                    && text(page, R.id.tv_toolbar_latest_value).equals(served()));
            assertEquals(settlement, text(page, R.id.tv_base_settlement_value));
            assertEquals(Double.parseDouble(settlement), Stubs.quote().market().settlementPrice("SHFE", "au2706", day), 0.001);
        } finally {
            Stubs.quote().market().moveClock(0);
        }
    }
}
