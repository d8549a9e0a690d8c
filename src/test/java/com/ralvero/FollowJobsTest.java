/*
 * Robolectric tests of the following tab and the message centre that drive real activities and
 * check the results both on screen and through direct server calls. Before every test the fixture
 * calls Jobs.server(), then builds the shared publisher and follower data only once and keeps it
 * in static fields. Each test signs in as the follower, the publisher or a stock account before
 * building MainActivity or MessageDetailActivity. The private helpers find the ConsoleFragment,
 * read rows from the RecyclerView or ListView, and read server statistics for the web-shop packet.
 */
package com.ralvero;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.ui.activity.MessageActivity;
import com.ralvero.ui.activity.MessageDetailActivity;
import com.ralvero.ui.activity.OtherInfoActivity;
import com.ralvero.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static com.ralvero.Jobs.adCopy;
import static com.ralvero.Jobs.api;
import static com.ralvero.Jobs.call;
import static com.ralvero.Jobs.freshPhone;
import static com.ralvero.Jobs.loginToken;
import static com.ralvero.Jobs.publish;
import static com.ralvero.Jobs.register;
import static com.ralvero.Jobs.signInFresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The following tab (ConsoleFragment) and the message centre (MessageActivity,
 * MessageDetailActivity), against the replacement server.
 * Data of its own: a fresh publisher P (funded by one packet of 1001 that P grabs) publishes 11
 * one-part packets, the newest linking to a web shop; a fresh follower F follows P and grabs them
 * all, so they leave the home feed and P holds 11 grab messages.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest {
    /**
     * Static, so the data built by the first test's fixture is still there for later test
     * instances; webPacket ends up holding the id of the newest packet, the web-shop one.
     */
    static String pPhone, pToken, pId, fPhone, webPacket;

    @Before
    public void fixture() throws Exception {
        Jobs.server();
        // A non-null pPhone means an earlier test already built the data, so only Jobs.server()
        // runs again.
        if (pPhone != null) return;
        pPhone = freshPhone();
        pToken = register(pPhone);
        // P's id is needed for the follow call, the publisher-page intent check and the
        // massageList path.
        pId = api("GET", "user/info", pToken, null).getAsJsonObject().get("id").getAsString();
        fPhone = freshPhone();
        String fToken = register(fPhone);
        String fund = publish(loginToken("13800000001"), "2003", "12", "1");
        // P grabs the packet from the stock account, which gives P the funds the class comment
        // mentions.
        api("POST", "redpacketInfo/redpacketReceive/" + fund, pToken, null);
        // Both ad copies carry the same text; one holds a phone number and the other a URL.
        String phoneAd = adCopy(pToken, "5", "13900000000", "到店看看");
        String webAd = adCopy(pToken, "1", "http://www.app.example/shop/p", "到店看看");
        for (int i = 0; i < 11; i++) {
            // Passes 0 to 9 use the phone ad and pass 10 uses the web ad, so the web packet is the
            // newest and should appear as item 0 of the feed.
            String id = i < 10 ? publish(pToken, phoneAd, "1", "1") : publish(pToken, webAd, "2", "1");
            // F grabs each packet as soon as it is published, and each grab gives P one grab
            // message, 11 in all.
            api("POST", "redpacketInfo/redpacketReceive/" + id, fToken, null);
            webPacket = id;
        }
        // With 11 followed packets and pages of 10, the feed loads 10 items and then 1.
        api("POST", "user/homePageFollow/" + pId, fToken, null);
    }

    /** Followed publishers' packets page by page, refresh back to page 1 (a scroll meanwhile loads nothing); none followed: empty. */
    @Test
    public void followingFeedPagesAndRefreshes() throws Exception {
        Jobs.signIn(fPhone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConsoleFragment tab = openTab(main);
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.listView);
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        View first = item(list, 0);
        // substring(7) of an 11-digit phone number leaves its last four digits.
        assertEquals("用户" + pPhone.substring(7),
                ((TextView) first.findViewById(R.id.index_item_username)).getText().toString());
        assertEquals("到店看看", ((TextView) first.findViewById(R.id.index_item_tv_content)).getText().toString());
        assertEquals("进店看看", ((TextView) first.findViewById(R.id.index_item_tv_tellyou)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.index_item_iv_plus).getVisibility());

        // The request for page 2 fails, so the list stays at 10.
        Jobs.timedOut(() -> list.scrollToPosition(9)); // the second page fails: the next scroll asks for it again
        assertEquals(10, list.getAdapter().getItemCount());
        // Clears older toasts so the check for "no more" below can only match a toast from this
        // scroll.
        ShadowToast.reset();
        list.scrollBy(0, -1);
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        // Scrolling to the last item asks for page 3, which is empty: a toast appears and the
        // count stays 11.
        Jobs.idleUntil(() -> "没有更多了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getItemCount());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.getView().findViewById(R.id.swiperefreshlayout);
        // SwipeRefreshLayout has no public getter for its listener, so reflection reads it to
        // start a refresh as a pull would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        synchronized (backend.Store.db) { // the server answers the refresh only after a scroll
            ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
            list.scrollBy(0, -1);
        }
        // A count of exactly 10 shows that the refresh replaced the list with page 1 and that the
        // scroll made while the lock was held added nothing.
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 10 && !swipe.isRefreshing());
        list.scrollToPosition(9);
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 11);

        // A fresh account follows no one, so its following feed must end empty.
        signInFresh();
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConsoleFragment empty = openTab(other);
        final SwipeRefreshLayout spin = (SwipeRefreshLayout) empty.getView().findViewById(R.id.swiperefreshlayout);
        // The test waits for the spinner to stop before asserting, so the empty list is the
        // server's answer and not the state before loading.
        Jobs.idleUntil(() -> !spin.isRefreshing());
        assertEquals(0, ((RecyclerView) empty.getView().findViewById(R.id.listView)).getAdapter().getItemCount());
    }

    /** Like, share, call-to-action and the publisher's page of a followed packet. */
    @Test
    public void actOnFollowedPacket() throws Exception {
        Jobs.signIn(fPhone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) openTab(main).getView().findViewById(R.id.listView);
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // Item 0 is the web packet, so the server checks below use webPacket.
        View first = item(list, 0);

        ShadowToast.reset();
        final TextView zan = (TextView) first.findViewById(R.id.index_item_tv_zan);
        zan.performClick();
        Jobs.idleUntil(() -> "点赞成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", zan.getText().toString());
        // The packet lookup needs no token and confirms that the like was stored on the server.
        assertEquals(1, api("GET", "user/redpackageByid/" + webPacket, null, null).getAsJsonObject().get("likeNum").getAsInt());
        zan.performClick();
        Jobs.idleUntil(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));

        // A WeChat account is set so the share can complete; the finally block clears it so other
        // tests start without it.
        ShareSDK.setAccount(Wechat.NAME, "wx-share", "t", "u");
        try {
            first.findViewById(R.id.index_item_tv_share).performClick();
            Jobs.idleUntil(() -> stat("shareNum") == 1);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertTrue(ShareSDK.getPlatform(Wechat.NAME).getLastShare().url.contains("id=" + webPacket));
        } finally {
            ShareSDK.setAccount(Wechat.NAME, null, null, null);
        }

        // Because the ad is a web ad, the call-to-action opens WebViewActivity with the shop URL
        // and raises the server's browerStoreNum.
        first.findViewById(R.id.index_item_tv_tellyou).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("01", web.getStringExtra("type"));
        assertEquals("http://www.app.example/shop/p", web.getStringExtra("url"));
        Jobs.idleUntil(() -> stat("browerStoreNum") == 1);

        // The avatar opens the publisher's page, with P's id passed in the intent.
        first.findViewById(R.id.index_item_iv_usericon).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherInfoActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(pId, home.getStringExtra("id"));
    }

    /** The message centre lists the grab messages with unread marks, opens, marks read, deletes. */
    @Test
    public void messageCentre() throws Exception {
        Jobs.signIn(pPhone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main).getView().findViewById(R.id.index_iv_msg).performClick();
        final MessageActivity centre = Jobs.next(main, MessageActivity.class);
        final TextView title = (TextView) centre.findViewById(R.id.title_title);
        PullToRefreshListView ptr = (PullToRefreshListView) centre.findViewById(R.id.listView);
        final ListView lv = ptr.getRefreshableView();
        // PullToRefreshListView adds header views, and click positions count them, so head is the
        // position of the first message.
        final int head = lv.getHeaderViewsCount();
        // The first page shows 10 of the 11 messages, and the title carries the unread count.
        Jobs.idleUntil(() -> rows(lv) == 10 && "消息中心(11)".equals(title.getText().toString()));
        View row = row(lv, 0);
        assertEquals("红包领取通知", ((TextView) row.findViewById(R.id.msg_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_tv_dian).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_iv_bg).getVisibility());

        ShadowToast.reset();
        centre.onPullUpToRefresh(ptr);
        Jobs.idleUntil(() -> rows(lv) == 11);
        // The count is asserted at once without waiting, so the "no more" toast must appear during
        // the call.
        centre.onPullUpToRefresh(ptr);
        assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());

        // Opening a message marks it read, so the server's unread count drops from 11 to 10.
        lv.performItemClick(row, head, 0);
        MessageDetailActivity detail = Jobs.next(centre, MessageDetailActivity.class);
        final TextView text = (TextView) detail.findViewById(R.id.item_tv_click);
        Jobs.idleUntil(() -> text.getText().toString().contains("领取了您的红包"));
        assertTrue(text.getText().toString().startsWith("用户" + fPhone.substring(7)));
        assertEquals("红包领取通知", ((TextView) detail.findViewById(R.id.msg_tv_title)).getText().toString());
        assertEquals("10", api("GET", "msgcount", pToken, null).getAsString());

        centre.onPullDownToRefresh(ptr);
        // After the pull-down only row 0, the message just opened, has lost its unread dot.
        Jobs.idleUntil(() -> "消息中心(10)".equals(title.getText().toString()) && rows(lv) == 10);
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.item_tv_dian).getVisibility());
        assertEquals(View.VISIBLE, row(lv, 1).findViewById(R.id.item_tv_dian).getVisibility());

        // All 11 rows are loaded before everything is marked read, so the unread dot can be
        // checked on rows beyond the first.
        centre.onPullUpToRefresh(ptr);
        Jobs.idleUntil(() -> rows(lv) == 11);
        centre.findViewById(R.id.title_fuction).performClick();
        // the title and the list, read again by a request of its own, both show no unread message
        Jobs.idleUntil(() -> "消息中心".equals(title.getText().toString())
                && rows(lv) > 1 && row(lv, 1).findViewById(R.id.item_tv_dian).getVisibility() == View.GONE);
        assertEquals("0", api("GET", "msgcount", pToken, null).getAsString());
        // With nothing unread, the second press shows its toast at once.
        centre.findViewById(R.id.title_fuction).performClick();
        assertEquals("没有未读消息", ShadowToast.getTextOfLatestToast());

        // The id is saved before the delete so the test can check afterwards that it is gone.
        String gone = ((com.ralvero.bean.Message) lv.getItemAtPosition(head)).getId();
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), head, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_tv_right).performClick();
        Jobs.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete, 10 of the 10 remaining messages fill page 1 and the deleted id is not
        // among them.
        assertEquals(10, api("GET", "massageList/" + pId + "/1/10", pToken, null).getAsJsonObject().getAsJsonArray("content").size());
        assertFalse(api("GET", "massageList/" + pId + "/1/10", pToken, null).toString().contains("\"id\":\"" + gone + "\""));
        assertEquals("1", call("GET", "massageDetail/" + gone, pToken, null).get("code").getAsString());
    }

    /** A type-16 message is HTML in the web view with the text view hidden; plain ones show text. */
    @Test
    public void htmlMessageShowsInWebView() {
        // The stock account and message 5002 are data already present on the server.
        Jobs.signIn("13800000002");
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent().putExtra("id", "5002")).setup().get();
        final WebView web = (WebView) detail.findViewById(R.id.webView);
        // The test waits until the WebView has received loadData, then checks that the content
        // contains markup.
        Jobs.idleUntil(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("<"));
        assertEquals(View.GONE, detail.findViewById(R.id.item_tv_click).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.item_iv_bg).getVisibility());
    }

    private static ConsoleFragment openTab(MainActivity main) {
        // The bottom-bar button switches to the tab; the test then waits until the fragment is
        // attached and its view has been created.
        main.findViewById(R.id.main_btn_destination).performClick();
        Jobs.idleUntil(() -> find(main) != null && find(main).getView() != null);
        return find(main);
    }

    private static ConsoleFragment find(MainActivity main) {
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // Returns null while no ConsoleFragment has been added yet, which is what keeps openTab's
        // wait looping.
        for (Fragment f : all) if (f instanceof ConsoleFragment) return (ConsoleFragment) f;
        return null;
    }

    private static View item(RecyclerView list, int position) {
        // The view holder stays null until the RecyclerView has laid out that position, so the
        // method waits for it.
        Jobs.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(ListView lv) {
        // The adapter's count includes header and footer views; for example 1 header, no footers
        // and 12 entries give 11 messages.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static View row(ListView lv, int i) {
        // Builds a new row view from the adapter with no view to reuse, offset past the headers,
        // rather than reading the row on screen.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    private static int stat(String key) throws Exception {
        // Reads the web packet's statistics with P's token; used for shareNum and browerStoreNum.
        return api("GET", "user/statistics/" + webPacket, pToken, null).getAsJsonObject().get(key).getAsInt();
    }
}
