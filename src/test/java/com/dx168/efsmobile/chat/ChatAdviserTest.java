/*
 * Follows one user through the whole chat journey inside a single app process. Screens are driven
 * by hand through Robolectric ActivityControllers, and started intents are drained with
 * getNextStartedActivity so that each step finds its own intent. AppSteps.waitFor and until poll
 * while the stub servers answer. The private helpers read the chat adapter's messages, compare the
 * quote header price with the stub quote server, and search view trees for a button or a message
 * text.
 */
package com.dx168.efsmobile.chat;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.utils.DataCenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nortevio.data.AppMessage;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.hxchat.ui.ChatActivity;
import com.nortevio.tools.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import sj.keyboard.XhsEmoticonsKeyBoard;
import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.idle;
import static com.dx168.efsmobile.AppSteps.smsLogin;
import static com.dx168.efsmobile.AppSteps.until;
import static com.dx168.efsmobile.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat with the adviser against the stand-ins: the gate chain from the main screen (login, adviser assigned, chat
 * login) to ChatActivity (the recommended contracts' quote header and its switch, text and image sent, the
 * adviser's replies shown), and the alert of a reply
 * that arrives while the user is elsewhere in the app (snackbar) or outside it (notification).
 */
@RunWith(AppTestRunner.class)
public class ChatAdviserTest {

    /**
     * One flow, as one app process sees it: the chat service and its alerts are set up once per process with the
     * application of its start.
     */
    @Test
    public void gateChainOpensChatTextAndImageAnsweredReplyAlertsOutsideChat() throws Exception {
        Application app = AppHost.start();
        String phone = "13600001902";
        Stubs.http().addUser(phone, "test1234");
        // Storage permissions are granted before any screen asks for them, so no permission
        // request interrupts the flow.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() takes the main screen through create, start and resume.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        idle();
        // Intents the main screen started on its own are dropped, so the next intent read comes
        // from goChat.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the main screen started itself
        }
        // Precondition: the chat account starts logged out, which is why the login gate is taken.
        assertFalse(ChatProxy.getInstance().isLoggedIn());

        // logged out: the chain asks for the login first
        ChatProxy.getInstance().goChat("你好，我想咨询螺纹钢");
        idle();
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        LoginActivity login = loginController.get();
        idle();
        smsLogin(login, phone);
        waitFor(() -> UserHelper.getInstance().isLogin() && login.isFinishing());
        // The login screen is torn down so it cannot stay in front of the chat.
        loginController.pause().stop().destroy();

        // then the adviser is assigned and the chat account logged in, and the chat opens
        Intent[] next = new Intent[1];
        // The wait drains started intents and keeps only the ChatActivity one. The one-element
        // array holds it because the lambda needs an effectively final variable.
        waitFor(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && ChatActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        assertFalse("adviser assigned", UserHelper.getInstance().getCsr().getHXID().isEmpty());
        assertTrue("IM logged in", ChatProxy.getInstance().isLoggedIn());

        // the contracts the main screen's start fetched as recommended (seat "home") head the chat
        waitFor("recommended contracts", () -> DataCenter.getInstance().recommendQuoteBeans != null
                && DataCenter.getInstance().recommendQuoteBeans.size() > 1);
        List<InstCodeSQ> recommended = DataCenter.getInstance().recommendQuoteBeans;
        assertEquals("the stand-in's first recommendation", "au2706", recommended.get(0).Inst);

        // The main screen is paused while the chat is in front; it is resumed later, when the chat
        // closes.
        mainController.pause();
        ActivityController<ChatActivity> chatController = Robolectric.buildActivity(ChatActivity.class, next[0]).setup();
        ChatActivity chat = chatController.get();
        assertEquals(UserHelper.getInstance().getCsr().getDisplayName(),
                ((TextView) chat.findViewById(com.nortevio.hxchat.R.id.tv_tg_name)).getText().toString());
        View header = chat.findViewById(R.id.im_quote_view_container);
        assertTrue("contract quote header shown", header != null && header.isShown());
        TextView contract = header.findViewById(R.id.sqv_tv_name);
        assertEquals(recommended.get(0).InstNm, contract.getText().toString());
        // The header price must match the stub quote server's last price for that contract.
        showsLivePrice(header, recommended.get(0));
        contract.performClick();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_contracts);
        // Without a measure and layout pass the popup's RecyclerView creates no row views, and
        // getChildCount would be 0. A 600 by 1200 layout leaves room for every row.
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 1200);
        assertEquals("each recommended contract a row", recommended.size(), rows.getChildCount());
        // Each row is a TextView holding the contract name.
        assertEquals(recommended.get(1).InstNm, ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        idle();
        assertFalse(popup.isShowing());
        // Picking a row closes the popup and switches the header to that contract.
        assertEquals(recommended.get(1).InstNm, contract.getText().toString());
        showsLivePrice(header, recommended.get(1));
        // The reply echoes the sent text after a fixed prefix; this one answers the opening
        // message passed to goChat.
        waitFor(() -> shown(chat).contains("已收到您的消息：你好，我想咨询螺纹钢"));
        assertTrue(shown(chat).contains("你好，我想咨询螺纹钢"));

        XhsEmoticonsKeyBoard keyboard = chat.findViewById(com.nortevio.hxchat.R.id.wx_chat_keyboard);
        EditText input = keyboard.getEtChat();
        // A text of spaces only is sent first, to show that it never reaches the message list.
        input.setText("   ");
        clickText(keyboard, "发送");
        idle();
        assertFalse("blank text is not sent", shown(chat).contains("   "));
        input.setText("夜盘怎么看");
        clickText(keyboard, "发送");
        waitFor(() -> shown(chat).contains("已收到您的消息：夜盘怎么看"));

        File picture = new File(app.getCacheDir(), "chart.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 8 by 8 PNG is written to the cache directory so that the picked URI points to
            // an actual file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadowChat = shadowOf(chat);
        keyboard.getBtnMultimedia().performClick();
        ShadowActivity.IntentForResult[] picked = new ShadowActivity.IntentForResult[1];
        // Intents started for a result are drained until the ACTION_PICK one appears.
        waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowChat.getNextStartedActivityForResult();
            if (started != null && Intent.ACTION_PICK.equals(started.intent.getAction())) {
                picked[0] = started;
            }
            return picked[0] != null;
        });
        ShadowActivity.IntentForResult pick = picked[0];
        assertEquals("image/*", pick.intent.getType());
        // The pick result is delivered as if a gallery had returned the file's URI.
        shadowChat.receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> shown(chat).contains("已收到您发送的图片"));
        boolean imageSent = false;
        for (String text : shown(chat)) {
            // The sent image appears as a URL ending in .png; a single match is enough.
            imageSent |= text.startsWith("http") && text.endsWith(".png");
        }
        assertTrue(shown(chat).toString(), imageSent);

        // a message sent just before going back to the main screen: its answer arrives there
        input.setText("还在吗");
        clickText(keyboard, "发送");
        idle();
        // Closing the chat and resuming the main screen means the reply arrives while the user is
        // elsewhere in the app.
        chatController.pause().stop().destroy();
        mainController.resume();
        // findText searches the main window for a tv_message text view holding the reply.
        waitFor(() -> findText(main.getWindow().getDecorView(), "已收到您的消息：还在吗"));

        // and one sent just before leaving the app: its answer becomes a notification
        ActivityController<ChatActivity> again = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class)).setup();
        idle();
        EditText input2 = ((XhsEmoticonsKeyBoard) again.get().findViewById(com.nortevio.hxchat.R.id.wx_chat_keyboard))
                .getEtChat();
        input2.setText("收盘后再聊");
        clickText(again.get().findViewById(com.nortevio.hxchat.R.id.wx_chat_keyboard), "发送");
        idle();
        // With both screens stopped the app is in the background, so the reply becomes a
        // notification.
        again.pause().stop();
        mainController.pause().stop();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals("one chat notification, replaced by each new message", 1,
                shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("ChatMessage", notification.getChannelId());
        assertEquals("已收到您的消息：收盘后再聊",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ChatActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue("unread chat shows the red dot",
                com.dx168.efsmobile.notification.RedDotHelper.getInstance().needShowRedDot());

        // with more than a page of history, scrolling to the top loads the older messages once, and relabels
        String hxid = UserHelper.getInstance().getCsr().getHXID();
        // These messages are sent straight through the chat SDK, without the screen, only to
        // lengthen the history.
        for (int i = 1; i <= 6; i++) {
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("第" + i + "条", hxid));
        }
        // The wait ends once the conversation's last message is the reply to the sixth message.
        waitFor(() -> ((EMTextMessageBody) EMClient.getInstance().chatManager().getConversation(hxid)
                .getLastMessage().getBody()).getMessage().equals("已收到您的消息：第6条"));
        ChatActivity paged = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)).setup().get();
        // By now eleven texts and images have been sent, each one answered, so the history of at
        // least 22 messages is longer than the first page of 20.
        waitFor(() -> shown(paged).size() == 20);
        AppMessage oldFirst = adapter(paged).getItem(0);
        RecyclerView list = ((EasyRecyclerView) paged.findViewById(com.nortevio.hxchat.R.id.chatting_recyclerView))
                .getRecyclerView();
        // The large upward scroll reaches the top. The small down-and-up pair then gives the
        // scroll listeners another move while at the top, so a second load would be requested.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 10);
        list.scrollBy(0, -10);
        waitFor(() -> shown(paged).size() > 20);
        // The extra wait leaves time for a duplicate insert, which the set-size comparison below
        // would catch.
        idle(2000);
        assertEquals("older messages inserted once", new HashSet<>(shown(paged)).size(), shown(paged).size());
        assertTrue(shown(paged).contains("你好，我想咨询螺纹钢"));
        // oldFirst is the same AppMessage that headed the first page, so its label must have been
        // changed on that object.
        assertTrue("no label within five minutes of the one before", TextUtils.isEmpty(oldFirst.getTempDisplayTime()));
    }

    @SuppressWarnings("unchecked")
    private static RecyclerArrayAdapter<AppMessage> adapter(ChatActivity chat) {
        return (RecyclerArrayAdapter<AppMessage>) ((EasyRecyclerView) chat.findViewById(
                com.nortevio.hxchat.R.id.chatting_recyclerView)).getAdapter();
    }

    /**
     * The price text must be a plain decimal number within 0.01 of the stub quote server's last
     * price. until keeps polling while quotes arrive.
     */
    private static void showsLivePrice(View header, InstCodeSQ code) {
        TextView price = header.findViewById(R.id.sqv_tv_price);
        until("live price of " + code.Inst, () -> price.getText().toString().matches("\\d+(\\.\\d+)?")
                && Math.abs(Double.parseDouble(price.getText().toString()) - Stubs.quote().lastPrice(code.Exch, code.Inst)) < 0.01);
    }

    /**
     * Returns the message texts of every adapter item, in list order.
     */
    private static List<String> shown(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        for (AppMessage m : adapter(chat).getAllData()) {
            texts.add(m.getMsg());
        }
        return texts;
    }

    /**
     * Depth-first search that clicks the first Button whose text equals the given text exactly. It
     * returns performClick's result and stops at the first match.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches only text views with the id tv_message whose text contains the given text, searching
     * the whole view tree depth first.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && view.getId() == R.id.tv_message
                && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
