/*
 * Drives the news screens under Robolectric. Each test starts the app host and opens a screen,
 * either from a bare Activity or by building it directly. When a screen opens another, follow
 * turns the next queued intent into a built activity. Views are checked through childWithText and
 * shareItem. Asynchronous results are awaited with waitFor, which polls a condition, and idle
 * drains the main looper between steps. The tests cover the flash card's argument check, time
 * line, share and save; the report detail's rating tag and PDF download; and the organisation
 * search with its stored history.
 */
package com.dx168.efsmobile.information;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.dx168.efsmobile.AppSteps.idle;
import static com.dx168.efsmobile.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news screens opened from Weex pages, against the HTTP stand-in: the 7x24 flash card, a research report with its
 * rating and PDF, and the organisation search with its history and the organisation's report list.
 */
@RunWith(AppTestRunner.class)
public class NewsReportJobsTest {

    /**
     * Takes the intent the app most recently queued as started and fails if there is none or if it
     * names another class. It then builds and sets up that activity from the same intent, so its
     * extras reach creation, and idle runs whatever the setup posted. Each call consumes one
     * queued intent, so calls must follow the order in which screens were opened.
     */
    private static <T extends Activity> T follow(Application app, Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Depth-first search of the subtree under v. It returns the first TextView whose characters
     * equal text exactly, with a ViewGroup's children visited in index order, or null when nothing
     * under v matches.
     */
    private static View childWithText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = childWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The share target whose label is text: its row item (the clickable parent of the label). */
    private static View shareItem(Activity activity, String text) {
        View label = childWithText(activity.findViewById(R.id.ll_container), text);
        assertNotNull(text, label);
        View item = label;
        // Climbs from the label until its parent is the container itself. The result is the
        // container's direct child that holds the label, which is the view that takes the click.
        while (item.getParent() != activity.findViewById(R.id.ll_container)) {
            item = (View) item.getParent();
        }
        return item;
    }

    @Test
    public void flashCardIsDrawnAndSavedAsPicture() throws Exception {
        Application app = AppHost.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Empty title and content with a zero time must be refused: only the toast appears and no
        // screen is queued.
        News24Activity.start(from, "", "", 0);
        idle();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        long time = 1765958400000L;
        News24Activity.start(from, "央行公告", "第一行\n第二行", time);
        News24Activity card = follow(app, News24Activity.class);
        assertEquals("第一行\n第二行", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one
        // indexes the weekday string. For example, a Wednesday gives 4, and substring(3, 4) picks
        // the fourth character.
        String week = "日一二三四五六".substring(cal.get(Calendar.DAY_OF_WEEK) - 1, cal.get(Calendar.DAY_OF_WEEK));
        assertEquals("周" + week + " " + new SimpleDateFormat("HH:mm").format(time),
                ((TextView) card.findViewById(R.id.tv_time_2)).getText().toString());

        shareItem(card, "微信").performClick();
        idle();
        // The WeChat target stops at a toast here, since the device has no WeChat, as the
        // assertion message says.
        assertEquals("WeChat is not on this device", "请先安装微信", ShadowToast.getTextOfLatestToast());

        File dir = AppUtil.getExternalMediaDir(app);
        // Mirrors the directory the save is expected to use: the external media directory, or an
        // images path under the system file path when that directory is null.
        String mediaPath = dir != null ? dir.getPath() : AppUtil.getSystemFilePath(app) + "/yintech/images";
        shareItem(card, "保存图片").performClick();
        // Polls until exactly one non-empty flash_card_*.png is present. An earlier card left in
        // the same directory would make the count two and fail the wait.
        waitFor("card saved", () -> {
            File[] saved = new File(mediaPath).listFiles((d, name) -> name.startsWith("flash_card_") && name.endsWith(".png"));
            return saved != null && saved.length == 1 && saved[0].length() > 0;
        });
    }

    @Test
    public void reportDetailShowsRatingAndOpensDownloadedPdf() throws Exception {
        Application app = AppHost.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The report's fields fill in after setup, so the title is polled until it is non-empty
        // before any other field is read.
        ReportDetailActivity.startReportDetail(from, false, 501);
        ReportDetailActivity report = follow(app, ReportDetailActivity.class);
        TextView title = report.findViewById(R.id.tv_title);
        waitFor("report loaded", () -> title.getText().length() > 0);
        assertEquals("贵金属月报：金价高位震荡", title.getText().toString());
        assertEquals("华东期货研究所", ((TextView) report.findViewById(R.id.tv_source)).getText().toString());
        TextView tag = report.findViewById(R.id.tv_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        // The stand-in rates report 501 买入, the top of the scale: the rise colour.
        assertEquals("买入", tag.getText().toString());
        // The tag's text colour must be the resource colour the app uses for rising quotes.
        assertEquals(report.getResources().getColor(R.color.text_home_quote_up_color), tag.getCurrentTextColor());
        View see = report.findViewById(R.id.tv_see);
        assertEquals(View.VISIBLE, see.getVisibility());

        see.performClick();
        ReportPdfDetailActivity pdf = follow(app, ReportPdfDetailActivity.class);
        File file = new File(pdf.getCacheDir(), "pdf/report_501.pdf");
        // The download counts as done only when the size stored under the file name in the PdfView
        // preferences equals the file's length and that length is above zero, so a partly written
        // file does not pass.
        waitFor("pdf downloaded", () -> SharedPreferenceUtil.getLong(app, "PdfView", "report_501.pdf", -1) == file.length()
                && file.length() > 0);
        // Reads the cached file as ASCII and requires the PDF header at its start.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "US-ASCII").startsWith("%PDF-"));

        ReportDetailActivity.startReportDetail(from, false, 502);
        ReportDetailActivity noPdf = follow(app, ReportDetailActivity.class);
        waitFor("report without pdf", () -> ((TextView) noPdf.findViewById(R.id.tv_title)).getText().length() > 0);
        // With no PDF the see button is INVISIBLE, keeping its space, rather than GONE.
        assertEquals(View.INVISIBLE, noPdf.findViewById(R.id.tv_see).getVisibility());

        ReportDetailActivity.startReportDetail(from, false, 999);
        ReportDetailActivity missing = follow(app, ReportDetailActivity.class);
        // The request's filter closes the screen off the main thread and posts its toast to it.
        waitFor("unknown report closes", () -> missing.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orgSearchKeepsHistoryAndOpensOrgReports() throws Exception {
        Application app = AppHost.start();
        MechanismSearchActivity search = Robolectric.buildActivity(MechanismSearchActivity.class).setup().get();
        idle();
        // With nothing stored in the history, the history block starts hidden.
        assertEquals(View.GONE, search.findViewById(R.id.layout).getVisibility());
        ((EditText) search.findViewById(R.id.edit)).setText("华东");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView results = search.findViewById(R.id.recycler);
        // Waits for the single match in the adapter, then lets the RecyclerView lay out, so that a
        // view holder exists at position 0 to click.
        waitFor("organisations found", () -> results.getAdapter().getItemCount() == 1);
        idle();
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click stores the chosen name in new_history before the organisation screen is
        // followed.
        assertEquals("华东期货研究所", SharedPreferenceUtil.getString(app, "new_history", ""));

        MechanismActivity org = follow(app, MechanismActivity.class);
        RecyclerView reports = org.findViewById(R.id.recycler);
        waitFor("org reports listed", () -> reports.getAdapter().getItemCount() == 2);
        assertEquals("2", ((TextView) org.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("华东期货研究所", ((TextView) org.findViewById(R.id.tv_name)).getText().toString());

        // A fresh search screen reads the stored history when it is created, so the block is
        // visible with one entry.
        MechanismSearchActivity again = Robolectric.buildActivity(MechanismSearchActivity.class).setup().get();
        idle();
        assertEquals("history shown", View.VISIBLE, again.findViewById(R.id.layout).getVisibility());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler_history)).getAdapter().getItemCount());
        // Clearing empties the preference and hides the block again.
        again.findViewById(R.id.tv_clear).performClick();
        assertEquals("", SharedPreferenceUtil.getString(app, "new_history", ""));
        assertEquals(View.GONE, again.findViewById(R.id.layout).getVisibility());
        // A name that lies inside a longer stored one is an entry of its own.
        SharedPreferenceUtil.saveString(app, "new_history", "华东期货研究所上海分所");
        // Clicks the first screen's result again. The name is appended after the stored one,
        // separated by a newline, newest last.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("华东期货研究所上海分所\n华东期货研究所", SharedPreferenceUtil.getString(app, "new_history", ""));
    }
}
