/*
 * Drives the consultation screens end to end under Robolectric, with the HTTP stub from Stubs
 * recording each request so assertions can read back what the app sent. Each test starts the app
 * through AppHost. The two booking tests register a user and log in first, since the stub's
 * bookings are read back by that user's username. Asynchronous steps are awaited with waitFor on a
 * visible result, such as a toast, an adapter count or a stored row, with idle in between. The
 * file's helper pullUp sends the swipe that loads the list's next page.
 */
package com.dx168.efsmobile.zeroDialogue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.InstCodeSigleton;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.Navigation;
import com.dx168.efsmobile.webview.Navigator;
import com.dx168.efsmobile.widgets.dialog.ContractDialog;
import com.nortevio.base.base.AtyEmptyPort;
import com.nortevio.base.base.NavHelper;
import com.nortevio.tools.AssetsUtil;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.image.file.selector.ImageFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.idle;
import static com.dx168.efsmobile.AppSteps.loginAs;
import static com.dx168.efsmobile.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A zero-distance consultation, as a logged-in user books it: a teacher from the list, the question and an image
 * uploaded to the HTTP stand-in (an empty question is refused with the server's message, as the code shows it); then
 * the user's list of consultations, and the rating of one the teacher has answered; and the contact dialog of the
 * contract detail page.
 */
@RunWith(AppTestRunner.class)
public class DialogueBookingTest {

    /**
     * One booking is carried through every screen, so later steps depend on the state earlier ones
     * leave: the stored booking's id and teacher number feed the extra bookings and the
     * completion, and its text identifies the detail page.
     */
    @Test
    public void bookWithTeacherQuestionAndImageThenListAndRate() throws Exception {
        Application app = AppHost.start();
        String phone = "13600002204";
        Stubs.http().addUser(phone, "test1234");
        loginAs(app, phone);
        // Bookings are looked up in the stub by username, not by phone, so it is read once the
        // login has finished.
        String username = com.nortevio.tools.UserHelper.getInstance().getUserInfo().getUsername();
        // Granted before the editor is built, so permission checks made while it runs find both
        // permissions held.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // The editor, as the Weex route talkZeroDistance opens it
        DialogueEditorActivity editor = Robolectric.buildActivity(DialogueEditorActivity.class,
                new Intent(app, DialogueEditorActivity.class)).setup().get();
        idle();
        editor.findViewById(R.id.layout_teacher).performClick();
        // The teacher picker is a PopupWindow, reached through the application shadow's latest
        // popup rather than through the activity's views.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView teachers = popup.getContentView().findViewById(R.id.pop_listView);
        // The teacher list fills asynchronously; clicking position 0 on an empty adapter would
        // select nothing.
        waitFor(() -> teachers.getAdapter().getCount() > 0);
        teachers.performItemClick(null, 0, 0);
        idle();
        // Kept to compare later with the stored booking's teacherName and with the list row's
        // name.
        String teacher = ((TextView) editor.findViewById(R.id.teacher)).getText().toString();
        assertTrue(teacher, !teacher.isEmpty());

        View submit = editor.findViewById(R.id.submit_btn);
        submit.performClick();
        // Submitting with no text must produce this toast and store nothing, which the next line
        // checks against the stub.
        waitFor(() -> "请输入咨询内容".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Stubs.http().appointments(username).isEmpty());

        // A real 8x8 PNG is written so the path handed back from the picker points to a decodable
        // file that can be uploaded.
        File picture = new File(app.getCacheDir(), "position.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView images = editor.findViewById(R.id.rv_img);
        // Nothing lays out a RecyclerView in this test on its own; without measure and layout
        // getChildAt(0) returns null. Child 0 is the add cell while no picture is attached.
        images.measure(0, 0);
        images.layout(0, 0, 1080, 400);
        ShadowActivity shadowEditor = shadowOf(editor);
        images.getChildAt(0).findViewById(R.id.rl_add_root).performClick();
        // A one-element array lets the lambda keep the intent. getNextStartedActivityForResult
        // consumes what it returns, so once one is found it is not fetched again.
        ShadowActivity.IntentForResult[] picked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            if (picked[0] == null) {
                picked[0] = shadowEditor.getNextStartedActivityForResult();
            }
            return picked[0] != null;
        });
        ShadowActivity.IntentForResult pick = picked[0];
        assertEquals(ImageFileActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Delivers the picker's answer as RESULT_OK with the file path under "upload_result", as
        // the editor expects from ImageFileActivity.
        shadowEditor.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("upload_result", picture.getAbsolutePath()));
        idle();
        ((EditText) editor.findViewById(R.id.et_content)).setText("螺纹钢多单被套，止损放在哪里？");
        submit.performClick();
        // The second submit has text, a teacher and a picture, so it succeeds and the editor
        // closes itself.
        waitFor(() -> "预约成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editor.isFinishing());
        List<Map<String, Object>> booked = Stubs.http().appointments(username);
        assertEquals(1, booked.size());
        Map<String, Object> booking = booked.get(0);
        assertEquals("螺纹钢多单被套，止损放在哪里？", booking.get("consultationText"));
        assertEquals(teacher, booking.get("teacherName"));
        List<?> urls = (List<?>) booking.get("consultationImgUrlList");
        assertEquals(1, urls.size());
        // The stored entry is a URL beginning with "http", not the local path: the picture was
        // uploaded before the booking was sent.
        assertTrue(urls.get(0).toString(), urls.get(0).toString().startsWith("http"));

        // The list, opened from the editor's title bar, a page at a time: with 11 later bookings the first one is
        // on the second page
        for (int i = 1; i <= 11; i++) {
            // Eleven more bookings go straight through the API. With a page size of 10 there are
            // 12 in all: page one shows 10 rows, page two shows 2, and the first booking lands at
            // position 11.
            assertTrue(ApiFactory.getStockApi().dialogueSubmit(null, String.valueOf(Server.VARIANT.serverId), phone,
                    String.valueOf(booking.get("teacherNo")), teacher, username, "问题" + i, "").blockingGet().isSuccess());
        }
        DialogueEditorActivity again = Robolectric.buildActivity(DialogueEditorActivity.class,
                new Intent(app, DialogueEditorActivity.class)).setup().get();
        // The title bar's right button opens the list; the loop below skips any other started
        // activity until the list's intent is found.
        again.findViewById(R.id.tv_title_right).performClick();
        Intent toList = shadowOf(app).getNextStartedActivity();
        while (toList != null && !DialogueListActivity.class.getName().equals(toList.getComponent().getClassName())) {
            toList = shadowOf(app).getNextStartedActivity();
        }
        String id = String.valueOf(booking.get("id"));
        // Marked complete before the list is built, so its first load already shows the finished
        // status.
        Stubs.http().completeAppointment(id);
        DialogueListActivity list = Robolectric.buildActivity(DialogueListActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The first page holds exactly 10 of the 12 bookings.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        idle();
        // Scrolling to the last row first puts the list at its end, so the pull-up triggers a load
        // of the next page rather than a refresh.
        pullUp(list.findViewById(R.id.refresh_layout));
        // 10 + 2: the second page is appended, not swapped in.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(11);
        // An exact 1080x1920 layout makes view holders exist for the scrolled-to rows;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(11).itemView;
        assertEquals(teacher, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已完成>", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        Intent toDetail = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogueDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        // The answered consultation is rated
        DialogueDetailActivity detail = Robolectric.buildActivity(DialogueDetailActivity.class, toDetail).setup().get();
        // The detail page loads its content asynchronously; the question text shows it has loaded
        // the right booking.
        waitFor(() -> "螺纹钢多单被套，止损放在哪里？".equals(
                ((TextView) detail.findViewById(R.id.detail_content)).getText().toString()));
        detail.findViewById(R.id.rl_helper_good).performClick();
        idle();
        detail.findViewById(R.id.rl_teacher_soso).performClick();
        idle();
        ((EditText) detail.findViewById(R.id.et_content)).setText("讲得清楚");
        detail.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "评价成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The stub returns the comment as an untyped Object, hence the unchecked cast.
        @SuppressWarnings("unchecked")
        Map<String, Object> comment = (Map<String, Object>) Stubs.http().appointments(username).get(0)
                .get("appointmentComment");
        // The stub holds the ratings as Double, so the expected values are written 2.0 and 1.0; an
        // Integer 2 would not equal them.
        assertEquals(2.0, comment.get("commentOnAssistant"));
        assertEquals(1.0, comment.get("commentOnTeacher"));
        assertEquals("讲得清楚", comment.get("commentOnService"));
    }

    /** The booking form after its view is rebuilt (as on return from the back stack): each teacher is listed once, and the
     * same picture picked twice is uploaded twice, so the booking is sent. */
    @Test
    public void rebuiltFormListsEachTeacherOnceAndBooksTheSamePictureTwice() throws Exception {
        Application app = AppHost.start();
        String phone = "13600002205";
        Stubs.http().addUser(phone, "test1234");
        loginAs(app, phone);
        String username = com.nortevio.tools.UserHelper.getInstance().getUserInfo().getUsername();
        DialogueEditorActivity editor = Robolectric.buildActivity(DialogueEditorActivity.class,
                new Intent(app, DialogueEditorActivity.class)).setup().get();
        // The form fragment is reached directly so its dialogueEditViewModel can be read and its
        // onActivityResult called.
        DialogueEditorFragment form = (DialogueEditorFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        waitFor(() -> form.dialogueEditViewModel.getTeacherList().size() > 0);
        int count = form.dialogueEditViewModel.getTeacherList().size();
        // Remembered by reference; the following waits detect a new value by object identity, not
        // by equality.
        Object loaded = form.dialogueEditViewModel.getDataChanged().getValue();
        editor.getSupportFragmentManager().beginTransaction().detach(form).commitNow();
        editor.getSupportFragmentManager().beginTransaction().attach(form).commitNow();
        // Detaching and attaching rebuilds the fragment's view while the same view model is kept;
        // this waits for the rebuilt view to publish again.
        waitFor(() -> form.dialogueEditViewModel.getDataChanged().getValue() != loaded);
        editor.findViewById(R.id.layout_teacher).performClick();
        ListView teachers = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_listView);
        // Equal counts show the reload after the rebuild did not add the teachers a second time.
        assertEquals(count, teachers.getAdapter().getCount());
        Object listed = form.dialogueEditViewModel.getDataChanged().getValue();
        // Picks the last teacher, then waits until the selection is published before going on.
        teachers.performItemClick(null, count - 1, count - 1);
        waitFor(() -> form.dialogueEditViewModel.getDataChanged().getValue() != listed);

        File picture = new File(app.getCacheDir(), "twice.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 0; i < 2; i++) {
            // The same result is delivered twice without going through the picker, so the form
            // holds two entries for one file.
            form.onActivityResult(0x111, Activity.RESULT_OK, new Intent().putExtra("upload_result", picture.getAbsolutePath()));
        }
        ((EditText) editor.findViewById(R.id.et_content)).setText("两张图");
        editor.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "预约成功！".equals(ShadowToast.getTextOfLatestToast()));
        List<?> urls = (List<?>) Stubs.http().appointments(username).get(0).get("consultationImgUrlList");
        // Both entries were uploaded and both reached the booking.
        assertEquals(2, urls.size());
        assertTrue(urls.toString(), urls.get(1).toString().startsWith("http"));
    }

    /** The detail page's H5 asks for the contact dialog; with the chat switch off (the app's setting) it dials. */
    @Test
    public void contactDialogOnTheDetailPageDialsTheAssistant() throws Exception {
        Application app = AppHost.start();
        // what the splash does at start: the settings shipped with the app (chat switch off, assistant phone)
        assertTrue(AssetsUtil.copyAssetsToDestination(app, "config"));
        InstCodeSigleton.getInstCodeSigleton().getNetInstCode();
        // Waits until the contract code the detail page is opened with is stored in the InstCodeSQ
        // table.
        waitFor(() -> new Select().from(InstCodeSQ.class).where("stockId = ?", "au2706").executeSingle() != null);
        Activity list = Robolectric.setupActivity(Activity.class);
        // launchFrag only starts an activity; its intent is taken from the launcher's shadow and
        // built as AtyEmptyPort to host the detail fragment.
        NavHelper.launchFrag(list, QuoteDetailFrag.class.getName(),
                NavHelper.obtainArg("详情", "CONTRACT_MARKET", "SHFE", "CONTRACT_CODE", "au2706"));
        Activity page = Robolectric.buildActivity(AtyEmptyPort.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        idle();
        Navigator.navigate(Navigation.fromJson("{\"type\":106}"), page);
        idle();
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact instanceof ContractDialog);
        assertTrue(contact.isShowing());
        // Confirming closes the dialog and starts a dial intent whose URI comes from the copied
        // config.
        contact.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertFalse(contact.isShowing());
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }

    /** A finger drags the list's end upwards, past the load-more threshold. */
    private static void pullUp(View layout) {
        // Every event shares downTime t; the moves are 10 ms apart and the up comes 20 ms after
        // the last move.
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Starts at 80% of the height and moves up 60 px per step, 600 px over ten moves; for a
        // height of 1000 that is from y 800 to y 200.
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        // The up event lands at the same point as the last move, so the gesture ends without a
        // jump.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        idle();
    }
}
