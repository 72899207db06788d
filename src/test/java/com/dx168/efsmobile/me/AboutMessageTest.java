/*
 * Tests the About screen and the message centre for a logged-in user. The About test fetches the
 * user's auth key itself and polls until the screen shows the same text. It then clicks each
 * protocol row and checks the web page it opens. The message test primes RedDotHelper with the
 * server's recent messages and opens the centre. It checks the rows, the red dot and the read
 * state, then follows a click on the system-notice row into the detail screen built from the
 * started intent.
 */
package com.dx168.efsmobile.me;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.adapter.MessageAdapter;
import com.dx168.efsmobile.me.detail.MessageDetailActivity;
import com.dx168.efsmobile.me.detail.MessageDetailAdapter;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.nortevio.data.MessageBean;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.UserHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static com.dx168.efsmobile.AppSteps.later;
import static com.dx168.efsmobile.AppSteps.loginAs;
import static com.dx168.efsmobile.AppSteps.pullToRefresh;
import static com.dx168.efsmobile.AppSteps.shows;
import static com.dx168.efsmobile.me.VerifyLoginTest.idle;
import static com.dx168.efsmobile.me.VerifyLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * About shows the app's name, version and the user's codes from the stand-in, and opens each protocol page; the
 * message centre lists the newest message of each type from the stand-in, clears the red dot, marks an opened type
 * read and shows that type's messages in the detail list.
 */
@RunWith(AppTestRunner.class)
public class AboutMessageTest {

    @Test
    public void aboutShowsVersionCodesAndProtocolPages() throws Exception {
        Application app = AppHost.start();
        loginAs(app, "13800000000");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(AppUtil.getAppName(app), ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        // Only the version at the end of the text is checked; the words before it are not.
        assertTrue(((TextView) about.findViewById(R.id.tv_about_version)).getText().toString().endsWith("3.7.3"));
        // Fetched blocking on the test thread from the same API the screen uses, so the expected
        // codes match whatever the server returns.
        String key = ApiFactory.getUserCenterApi().getAuthKey(UserHelper.getInstance().getUserInfo().getUsername())
                .toBlocking().first().data;
        TextView codes = about.findViewById(R.id.tv_code);
        waitFor(() -> key.equals(codes.getText().toString()));

        // rows and types are parallel arrays: the page opened by each row must carry the type at
        // the same index in its query.
        int[] rows = {R.id.rl_userService, R.id.rl_disclaimer, R.id.rl_privacy, R.id.rl_riskHint};
        String[] types = {"0", "1", "2", "5"};
        for (int i = 0; i < rows.length; i++) {
            later();
            about.findViewById(rows[i]).performClick();
            idle();
            // Each click queues one started intent, and it is consumed here, so each pass of the
            // loop sees only its own.
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            Uri url = Uri.parse(page.getStringExtra(WebViewActivity.INTENT_URL));
            assertTrue(url.toString().startsWith(PageDomain.get(PageDomainType.PROTOCOL)));
            assertEquals(types[i], url.getQueryParameter("type"));
        }
    }

    @Test
    public void messageCentreListsTypesClearsRedDotAndOpensDetail() throws Exception {
        Application app = AppHost.start();
        loginAs(app, "13800000000");
        String username = UserHelper.getInstance().getUserInfo().getUsername();
        // Queries message history with the package name, the red-dot time JSON and the variant's
        // server id. Feeding the result to messageUpdate must turn the red dot on before the
        // centre opens.
        List<MessageBean> recent = ApiFactory.getYgJryApi().queryMessageHistory(username, "com.obnoria.hzfuture",
                RedDotHelper.getInstance().getTimeJson(), "" + Server.VARIANT.serverId).blockingFirst().data;
        RedDotHelper.getInstance().messageUpdate(recent, false);
        assertTrue(RedDotHelper.getInstance().needShowRedDot());

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Creating the message centre is enough to clear the red dot.
        assertFalse(RedDotHelper.getInstance().needShowRedDot());
        RecyclerView list = centre.findViewById(R.id.rc_list);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        // The list fills asynchronously. Four rows are expected, one per type, in the order gold
        // assistant, news move, system notice, strategy comment.
        waitFor(() -> adapter.getDataList() != null && adapter.getDataList().size() == 4);
        List<MessageBean> rows = adapter.getDataList();
        assertEquals(NotificationType.GOLD_ASSISTANT.getValue(), rows.get(0).dataType);
        assertEquals(NotificationType.NEWS_MOVE.getValue(), rows.get(1).dataType);
        assertEquals(NotificationType.SYSTEM_NOTIFY.getValue(), rows.get(2).dataType);
        assertEquals(NotificationType.STRATEGY_COMMENT.getValue(), rows.get(3).dataType);
        // System notices stay unread until their row is opened.
        assertFalse(RedDotHelper.getInstance().checkReadStatus(NotificationType.SYSTEM_NOTIFY));

        // Laid out in the window under the title; a pull on the list reloads it (the refresh ends when it is back).
        idle();
        assertTrue(shows(centre.findViewById(R.id.common_toolbar), "消息中心"));
        // The system-notice row is data index 2 but adapter position 4, so the adapter's positions
        // run two ahead of its data list.
        View system = list.findViewHolderForAdapterPosition(4).itemView;
        assertTrue(system.getHeight() > 0 && shows(system, NotificationType.SYSTEM_NOTIFY.getDesc()));
        SmartRefreshLayout refresh = centre.findViewById(R.id.swipe_refresh_layout);
        // The pull must start a refresh, and the test waits for it to end before clicking a row.
        pullToRefresh(refresh);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        system.performClick();
        // Opening one type marks only that type read; news move stays unread.
        assertTrue(RedDotHelper.getInstance().checkReadStatus(NotificationType.SYSTEM_NOTIFY));
        assertFalse(RedDotHelper.getInstance().checkReadStatus(NotificationType.NEWS_MOVE));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(NotificationType.SYSTEM_NOTIFY.getValue(), open.getIntExtra(MessageDetailActivity.TYPE, 0));

        // Built from the started intent, so the detail screen receives the TYPE extra and loads
        // only that type's messages.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        RecyclerView items = detail.findViewById(R.id.rc_list);
        MessageDetailAdapter detailAdapter = (MessageDetailAdapter) items.getAdapter();
        waitFor(() -> detailAdapter.getData() != null && detailAdapter.getData().size() == 2);
        assertEquals("欢迎使用行情交易服务", detailAdapter.getData().get(0).content);
        assertEquals("交易时间调整说明", detailAdapter.getData().get(1).content);
        idle();
        // After layout, both messages must be attached rows with a real height, not just adapter
        // entries.
        assertEquals("rows laid out", 2, items.getChildCount());
        assertTrue(items.getChildAt(1).getHeight() > 0 && shows(detail.findViewById(R.id.common_toolbar), "系统通知"));
        assertTrue(shows(items, "欢迎使用行情交易服务") && shows(items, "交易时间调整说明"));
        // A message without ext opens its page all the same.
        detailAdapter.getData().get(1).ext = null;
        items.getChildAt(1).findViewById(R.id.content_layout).performClick();
        // Any started activity passes here; its target is not checked.
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
