/*
 * Runs the home feed in MainActivity under Robolectric against the local server, checking what a
 * fresh viewer sees and does, and cross-checking the server's own records through api, stat and
 * log text. The @Before method starts the server for every test, but builds the publisher fixture
 * only once and keeps it in static fields for later tests. Each test signs in a new viewer and
 * opens the feed, or drives MainActivity itself. It then reaches the feed's private item list by
 * reflection and uses page to scroll to an entry by id. Selecting a page starts the feed's
 * countdown toward its red-packet dialog.
 */
package com.ralvero;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvero.bean.IndexBean;
import com.ralvero.dialog.CommonDialog;
import com.ralvero.dialog.CopyDialog;
import com.ralvero.dialog.SubmitDialog;
import com.ralvero.reanim.RedPacketDialog;
import com.ralvero.ui.activity.OtherInfoActivity;
import com.ralvero.ui.activity.ReportDetailActivity;
import com.ralvero.ui.activity.ReportListActivity;
import com.ralvero.ui.activity.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static com.ralvero.Jobs.adCopy;
import static com.ralvero.Jobs.api;
import static com.ralvero.Jobs.freshPhone;
import static com.ralvero.Jobs.log;
import static com.ralvero.Jobs.loginToken;
import static com.ralvero.Jobs.publish;
import static com.ralvero.Jobs.register;
import static com.ralvero.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed tab (IndexRecycleFragment), its red-packet dialog, call-to-action, like,
 * follow, share, report screens, the publisher's page and the update check, against the
 * replacement server.
 * Data of its own: a fresh publisher Q (funded by one packet of 1001 that Q grabs) publishes one
 * online packet per link type 2..6 (desp "推广N"), a two-part packet to grab (desp "抢红包") and six
 * more that a fresh user grabs at once, so Q's page has twelve packets; each test signs in a fresh
 * viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    /**
     * The guard in fixture relies on these statics outliving one test method; qPhone stays null
     * until the fixture is built.
     */
    static String qPhone, qToken, qId, grabPacket;
    /**
     * Maps a link type, as the string "2" to "6", to the id of Q's packet published with that
     * type; lookups use the same string keys.
     */
    static final Map<String, String> byLink = new HashMap<>();

    @Before
    public void fixture() throws Exception {
        // Runs before every test; only the data setup below is skipped once done.
        Jobs.server();
        if (qPhone != null) return;
        qPhone = freshPhone();
        qToken = register(qPhone);
        qId = user(qToken).get("id").getAsString();
        // A seeded account publishes this packet and Q grabs it right after, before Q publishes
        // anything of its own.
        String fund = publish(loginToken("13800000001"), "2003", "16", "1");
        api("POST", "redpacketInfo/redpacketReceive/" + fund, qToken, null);
        // Indexed by link type so that links[t] lines up with t; slots 0 and 1 are never read. The
        // type-5 number is the one the dialer assertions expect.
        String[] links = {"", "", "http://www.app.example/app/q", "gh_qfruit", "qfruit2019", "13900000007", "http://x.example/q"};
        for (int t = 2; t <= 6; t++) {
            String ad = adCopy(qToken, t + "", links[t], "推广" + t);
            byLink.put(t + "", publish(qToken, ad, t == 2 || t == 6 ? "2" : "1", "1"));
        }
        // The grab packet reuses the type-5 link but has its own desp.
        String phoneAd = adCopy(qToken, "5", links[5], "抢红包");
        grabPacket = publish(qToken, phoneAd, "2", "2");
        // Q ends with 5 link packets, plus the grab packet, plus these 6, which makes the 12 that
        // publisherPage waits for (a page of 10, then 12). Another user grabs each of the six as
        // soon as it is published.
        String sink = register(freshPhone());
        for (int i = 0; i < 6; i++)
            api("POST", "redpacketInfo/redpacketReceive/" + publish(qToken, phoneAd, "1", "1"), sink, null);
    }

    /** Pages from the server with publisher, text, pictures, like count and CTA label; more at the bottom. */
    @Test
    public void browseFeed() throws Exception {
        viewer();
        // 3001, 3002 and 4001 are server-seeded entries; the fixture does not create them.
        IndexRecycleFragment feed = openFeed();
        View p = page(feed, "3001", false);
        assertEquals("鲜果小铺", text(p, R.id.index_item_username));
        assertEquals("本店水果产地直采，满50元包邮。", text(p, R.id.index_item_tv_content));
        assertEquals(2, ((ViewGroup) p.findViewById(R.id.tripindex_linear_circle)).getChildCount());
        // Compared with the server's current count instead of a fixed number.
        assertEquals(detail("3001").get("likeNum").getAsString(), text(p, R.id.index_item_tv_zan));
        assertEquals("进店看看", text(p, R.id.index_item_tv_tellyou));
        assertEquals(View.VISIBLE, p.findViewById(R.id.index_item_iv_honbao).getVisibility());
        p = page(feed, "3002", false);
        assertEquals("下载App", text(p, R.id.index_item_tv_tellyou));
        // 3002's call-to-action stays disabled until its page has been selected and its countdown
        // has run; shopVisitRedPacket checks that it becomes enabled.
        assertFalse(p.findViewById(R.id.index_item_tv_tellyou).isEnabled());
        // The label index is t - 3; for example t = 5 selects "一键联系".
        for (int t = 3; t <= 6; t++)
            assertEquals(new String[]{"复制公众号", "复制微信号", "一键联系", "了解详情"}[t - 3],
                    text(page(feed, byLink.get(t + ""), false), R.id.index_item_tv_tellyou));
        // 4001 is not a red-packet entry, so page finds it through its video DTO. It has no
        // call-to-action and no red-packet icon.
        p = page(feed, "4001", false);
        assertEquals("平台精选", text(p, R.id.index_item_username));
        assertEquals("12", text(p, R.id.index_item_tv_zan));
        assertEquals(1, ((ViewPager) p.findViewById(R.id.index_viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, p.findViewById(R.id.index_item_tv_tellyou).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.index_item_iv_honbao).getVisibility());
    }

    /** After the countdown the dialog grabs a share into the wallet; a second grab is refused. */
    @Test
    public void grabOnlineRedPacket() throws Exception {
        // The token is kept so the wallet can be read straight from the server.
        String token = viewer();
        IndexRecycleFragment feed = openFeed();
        page(feed, grabPacket, true);
        RedPacketDialog dialog = countedDown();
        dialog.findViewById(R.id.redpacket_tv_open).performClick();
        TextView msg = (TextView) dialog.findViewById(R.id.redpacket_tv_msg);
        Jobs.idleUntil(() -> msg.getText().toString().startsWith("￥"));
        // The viewer is new, so the whole wallet amount is this one grab and must equal the sum
        // shown in the dialog.
        String amount = api("GET", "wallet/walletInfo", token, null).getAsJsonObject().get("amount").getAsString();
        assertEquals("￥" + amount, msg.getText().toString());
        assertTrue(Double.parseDouble(amount) > 0);
        dialog.findViewById(R.id.redpacket_tv_close).performClick();

        // page searches only past the first visible position, so this reaches a later occurrence
        // of the same packet, loading more if needed.
        page(feed, grabPacket, true);
        dialog = countedDown();
        dialog.findViewById(R.id.redpacket_tv_open).performClick();
        TextView again = (TextView) dialog.findViewById(R.id.redpacket_tv_msg);
        Jobs.idleUntil(() -> "您已领取过该红包".equals(again.getText().toString()));
        // A refused grab leaves the wallet as it was.
        assertEquals(amount, api("GET", "wallet/walletInfo", token, null).getAsJsonObject().get("amount").getAsString());
    }

    /** A page left ends its countdown (the first bound twice, then a video); back on 首页 only the page on screen counts. */
    @Test
    @SuppressWarnings("unchecked")
    public void leavingAPageEndsItsCountdown() throws Exception {
        viewer();
        IndexRecycleFragment feed = openFeed();
        // At least three items are needed so that a packet and a video can be placed at positions
        // 0 and 1.
        Jobs.idleUntil(() -> items(feed).size() > 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<IndexBean> items = items(feed);
        // Iterates over a copy, because the loop inserts into the live list. Each type-1 item is
        // inserted at 1, so the last one found ends up at position 1; 3001, if present, replaces
        // position 0.
        for (IndexBean b : new java.util.ArrayList<>(items)) {
            if (b.getType() == 1) items.add(1, b);
            if (b.getType() == 2 && "3001".equals(b.getRedpacketInfoDto().getId())) items.set(0, b);
        }
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.listView);
        // Binds the holder at position 0 directly, twice, without notifying the adapter, so a page
        // bound twice must still end its countdown when it is left.
        for (int i = 0; i < 2; i++) ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        // Scrolling one full list height moves to the next page.
        list.smoothScrollBy(0, list.getHeight());
        // Eight seconds is longer than the countdown, so any countdown still running for 3001
        // would have shown its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, list.getChildAdapterPosition(list.getChildAt(0)));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RedPacketDialog);

        page(feed, byLink.get("3"), true);
        countedDown().findViewById(R.id.redpacket_tv_close).performClick();
        // Switching to another tab and back to 首页 with a dialog already closed.
        feed.getActivity().findViewById(R.id.rb_service).performClick();
        feed.getActivity().findViewById(R.id.main_btn_find).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        int open = 0;
        // Closed dialogs are not showing, so this counts only dialogs opened by countdowns.
        // Exactly one means that the page on screen started one countdown and that no hidden page
        // fired.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof RedPacketDialog && d.isShowing()) open++;
        assertEquals(1, open);
    }

    /** The feed closed mid-countdown shows no dialog, and its page's views leave the event bus. */
    @Test
    public void closingTheFeedEndsItsCountdown() throws Exception {
        viewer();
        // The controller is kept so the activity can be driven through pause, stop and destroy
        // mid-countdown.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        IndexRecycleFragment feed = (IndexRecycleFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        Jobs.idleUntil(() -> items(feed).size() > 0);
        View p = page(feed, grabPacket, true);
        // Destroyed before the 5 s countdown ends; the 7 s idle below would reveal any dialog it
        // still raised.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        for (int id : new int[]{R.id.index_item_tv_count, R.id.index_item_tv_zan, R.id.index_item_tv_tellyou})
            assertFalse(EventBus.getDefault().isRegistered(p.findViewById(id)));
    }

    /** A shop-visit packet's CTA opens after the countdown, the shop's page opens, closing it brings the dialog. */
    @Test
    public void shopVisitRedPacket() throws Exception {
        viewer();
        IndexRecycleFragment feed = openFeed();
        View p = page(feed, "3002", true);
        View cta = p.findViewById(R.id.index_item_tv_tellyou);
        assertFalse(cta.isEnabled());
        // Seven seconds covers the 5 s countdown plus its extra second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(cta.isEnabled());
        cta.performClick();
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals("02", intent.getStringExtra("type"));
        // Robolectric does not start the next activity, so the web screen is built from the intent
        // that was captured.
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        assertEquals("App下载", text(web.get().getWindow().getDecorView(), R.id.title_title));
        // a phone link on the page goes to the dialer and is not loaded in the page
        WebView page = web.get().findViewById(R.id.webView);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:13900000007"));
        Intent call = shadowOf(web.get()).getNextStartedActivity();
        assertEquals("tel:13900000007", call.getDataString());
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        // Leaving the web page is what brings up the pending red-packet dialog, once the looper
        // runs.
        web.get().findViewById(R.id.title_back).performClick();
        web.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RedPacketDialog && dialog.isShowing());
        assertEquals("城市咖啡的红包", text(dialog.getWindow().getDecorView(), R.id.redpacket_tv_name));
    }

    /** Each link type's CTA: web pages with their titles, copy dialogs, the dialer; each tap counted. */
    @Test
    public void callToActionByLinkType() throws Exception {
        viewer();
        IndexRecycleFragment feed = openFeed();
        // stat sums over Q's packets only, so the taps on seeded 3001 do not count. Q's taps below
        // are on links 2, 6, 3, 4, 4 and 5, which gives the +6 awaited at the end.
        int before = stat("browerStoreNum");
        String[][] web = {{"3001", "01", "进店看看"}, {byLink.get("2"), "02", "App下载"}, {byLink.get("6"), "03", "了解详情"}};
        for (String[] w : web) {
            page(feed, w[0], false).findViewById(R.id.index_item_tv_tellyou).performClick();
            Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
            assertEquals(w[1], intent.getStringExtra("type"));
            WebViewActivity shown = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(w[2], text(shown.getWindow().getDecorView(), R.id.title_title));
        }
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String[][] copy = {{"3", "公众号", "gh_qfruit"}, {"4", "微信号", "qfruit2019"}};
        for (String[] c : copy) {
            page(feed, byLink.get(c[0]), false).findViewById(R.id.index_item_tv_tellyou).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof CopyDialog);
            assertEquals(c[1], text(dialog.getWindow().getDecorView(), R.id.dialog_tv_title));
            assertEquals(c[2], text(dialog.getWindow().getDecorView(), R.id.dialog_tv_content));
            dialog.findViewById(R.id.dialog_tv_right).performClick();
            assertEquals(c[2], clip.getPrimaryClip().getItemAt(0).getText().toString());
        }
        page(feed, byLink.get("4"), false).findViewById(R.id.index_item_tv_tellyou).performClick();
        // Set after the dialog opens, so the check below shows that the left button leaves the
        // clipboard untouched.
        clip.setText("x");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_left).performClick();
        assertEquals("x", clip.getText().toString());
        page(feed, byLink.get("5"), false).findViewById(R.id.index_item_tv_tellyou).performClick();
        Intent dial = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000007", dial.getData().toString());
        // Waited for rather than asserted, because the tap counts reach the server asynchronously.
        Jobs.idleUntil(() -> stat("browerStoreNum") == before + 6);
    }

    /** Like (+1, refused twice as the server says) and follow the publisher (the "+" goes away). */
    @Test
    public void likeAndFollow() throws Exception {
        String token = viewer();
        View p = page(openFeed(), byLink.get("6"), false);
        TextView zan = (TextView) p.findViewById(R.id.index_item_tv_zan);
        // No other test in this class likes the type-6 packet, so it starts at zero.
        assertEquals("0", zan.getText().toString());
        // Cleared so that the latest toast can only come from the click below.
        ShadowToast.reset();
        zan.performClick();
        Jobs.idleUntil(() -> "点赞成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", zan.getText().toString());
        assertEquals(1, detail(byLink.get("6")).get("likeNum").getAsInt());
        zan.performClick();
        Jobs.idleUntil(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", zan.getText().toString());

        View plus = p.findViewById(R.id.index_item_iv_plus);
        assertEquals(View.VISIBLE, plus.getVisibility());
        plus.performClick();
        Jobs.idleUntil(() -> plus.getVisibility() == View.GONE);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Checks the raw JSON text of the viewer's follow list for Q's id.
        assertTrue(api("GET", "user/myCollection/1/10", token, null).toString().contains("\"id\":\"" + qId + "\""));
    }

    /** The share link from the server goes to ShareUtil (ShareSDK stand-in), and the share is counted. */
    @Test
    public void share() throws Exception {
        String token = viewer();
        View p = page(openFeed(), byLink.get("3"), false);
        // Gives the WeChat platform an account so the share goes through and is recorded as its
        // last share; finally clears it again for later tests.
        ShareSDK.setAccount(Wechat.NAME, "wx-share", "t", "u");
        try {
            p.findViewById(R.id.index_item_tv_share).performClick();
            // Only this test shares Q's packets, so Q's share count is exactly 1.
            Jobs.idleUntil(() -> stat("shareNum") == 1);
            assertEquals("http://www.app.example/share.html?type=1&id=" + byLink.get("3") + "&code="
                    + user(token).get("invitationCode").getAsString(), ShareSDK.getPlatform(Wechat.NAME).getLastShare().url);
            assertEquals("推广3", ShareSDK.getPlatform(Wechat.NAME).getLastShare().text);
        } finally {
            ShareSDK.setAccount(Wechat.NAME, null, null, null);
        }
    }

    /** Report: reasons from the server, one picked, text typed and submitted, stored; closes after its dialog. */
    @Test
    public void report() throws Exception {
        String token = viewer();
        // A log offset, so that only the lines written during this test are examined.
        int logStart = log().length();
        IndexRecycleFragment feed = openFeed();
        page(feed, byLink.get("5"), false).findViewById(R.id.index_iv_help).performClick();
        ReportListActivity reasons = Jobs.next(feed.getActivity(), ReportListActivity.class);
        ListView list = (ListView) reasons.findViewById(R.id.listView);
        Jobs.idleUntil(() -> list.getAdapter().getCount() == 4);
        // Row 1 of the four reasons is the one the detail screen must show as 色情低俗.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ReportDetailActivity detail = Jobs.next(reasons, ReportDetailActivity.class);
        assertEquals("色情低俗", text(detail.getWindow().getDecorView(), R.id.reportdetail_tv_type));
        // Submitting with no text typed must not reach the success dialog.
        detail.findViewById(R.id.reportdetail_tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SubmitDialog);
        ((EditText) detail.findViewById(R.id.reportdetail_et_content)).setText("图片与实物不符");
        // "图片与实物不符" has 7 characters, against the limit of 200.
        assertEquals("7/200", text(detail.getWindow().getDecorView(), R.id.report_tv_contentlength));
        detail.findViewById(R.id.reportdetail_tv_submit).performClick();
        Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SubmitDialog);
        String id = user(token).get("id").getAsString();
        // Splitting on the marker gives one more piece than there are matches, so this asserts
        // exactly one report was stored.
        assertEquals(1, log().substring(logStart).split("REPORT user=").length - 1);
        assertTrue(log().substring(logStart).contains("REPORT user=" + id + " reason=色情低俗 entry=" + byLink.get("5") + " type=2 desp=图片与实物不符"));
        // The screen stays open until the success dialog's right button is pressed.
        assertFalse(detail.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_right).performClick();
        assertTrue(detail.isFinishing());
    }

    /** The publisher's page lists their packets page by page, and follows them from there. */
    @Test
    public void publisherPage() throws Exception {
        String token = viewer();
        IndexRecycleFragment feed = openFeed();
        page(feed, byLink.get("2"), false).findViewById(R.id.index_item_iv_usericon).performClick();
        OtherInfoActivity home = Jobs.next(feed.getActivity(), OtherInfoActivity.class);
        // The name is built from the phone number from index 7 on; for 13900000007 it would be
        // "用户0007".
        String name = "用户" + qPhone.substring(7);
        assertEquals(name, text(home.getWindow().getDecorView(), R.id.title_tv_title));
        RecyclerView list = (RecyclerView) home.findViewById(R.id.listView);
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(name, text(home.getWindow().getDecorView(), R.id.index_item_username));
        // Reaching the last of the first 10 rows loads the next page, which brings the 12 of the
        // fixture.
        list.scrollToPosition(9);
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        ShadowToast.reset();
        list.scrollToPosition(11);
        // Scrolling to the end with nothing left gives this toast instead of another load.
        Jobs.idleUntil(() -> "没有更多了！".equals(ShadowToast.getTextOfLatestToast()));

        View follow = home.findViewById(R.id.index_item_tv_guanzhu);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        Jobs.idleUntil(() -> follow.getVisibility() == View.GONE);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(api("GET", "user/myCollection/1/10", token, null).toString().contains("\"id\":\"" + qId + "\""));
    }

    /** Mute and help icons; the first-use guide shows once, and only to a signed-in user. */
    @Test
    public void muteHelpAndGuide() throws Exception {
        viewer();
        IndexRecycleFragment feed = openFeed();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Set to a known level so that unmuting can be checked to restore it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ImageView mute = (ImageView) feed.getView().findViewById(R.id.index_iv_msg);
        mute.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.icon_jingyin, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.icon_help, shadowOf(mute.getDrawable()).getCreatedFromResId());
        // Only the root's direct children are searched, so the feed-level help icon is clicked and
        // not a page's own index_iv_help inside the list.
        ViewGroup root = (ViewGroup) feed.getView();
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i).getId() == R.id.index_iv_help) root.getChildAt(i).performClick();
        // A report opened from the feed-level icon carries no entry id.
        assertNull(Jobs.next(feed.getActivity(), ReportListActivity.class).getIntent().getStringExtra("id"));

        // The guide appears after a delay, so 2 s are idled first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(guideShown(feed));
        // Showing the guide stores "1", and a later feed opened with that value set shows no
        // guide.
        assertEquals("1", GApplication.getInstance().getConfigDB().getGuideConfig());
        assertFalse(guideShown(afterGuide(openFeed())));
        // Both the guide flag and the token are cleared: a signed-out user gets no guide even when
        // it has never been shown.
        GApplication.getInstance().getConfigDB().setGuideConfig("");
        GApplication.getInstance().getAuthConfig().setToken("");
        assertFalse(guideShown(afterGuide(openFeed())));
    }

    /** The feed and its guide on a slow server: every item of the first load is kept, the guide waits for the first; pull-down starts over; leaving the app leaves the bus. */
    @Test
    public void slowFirstLoadRefreshAndLeaving() throws Exception {
        viewer();
        // Counts the matching log lines before this test, so the difference measures only this
        // test's loads.
        int before = Jobs.logCount("redpacketInfo/adsList -> 0");
        ActivityController<MainActivity> main;
        // Holding this lock while the activity starts and 2 s pass makes any server code that
        // synchronizes on the same object wait, so the first load arrives late.
        synchronized (backend.Store.db) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        IndexRecycleFragment feed = (IndexRecycleFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        // About 1.9 s in all (2 × 500 ms + 18 × 50 ms), idling the main looper after each sleep so
        // that late responses are delivered.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(i < 2 ? 500 : 50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every item logged by the server for these loads must be in the feed, none dropped or
        // doubled.
        assertEquals(Jobs.logCount("redpacketInfo/adsList -> 0") - before, items(feed).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(guideShown(feed));

        IndexBean first = items(feed).get(0);
        // The refresh listener is private in SwipeRefreshLayout and is called by reflection, as a
        // pull-down would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.getView().findViewById(R.id.swiperefreshlayout))).onRefresh();
        // Once the old first item is gone, refresh has replaced the list rather than appended to
        // it.
        Jobs.idleUntil(() -> !items(feed).isEmpty() && !items(feed).contains(first));

        main.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(feed));
    }

    /** A newer version on the server offers the download; the same version says nothing. */
    @Test
    public void updateCheck() throws Exception {
        int logStart = log().length();
        openFeed();
        // Waits for the update request itself, then gives the response ten rounds of idling to
        // arrive.
        Jobs.idleUntil(() -> log().substring(logStart).contains("GET api.example:8085/appUpdate"));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // With the installed version unchanged, no update dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Version code 0 makes the installed app older than the server's version, so the check
        // offers an update.
        shadowOf(pm).getInternalMutablePackageInfo("com.ralvero").versionCode = 0;
        openFeed();
        Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.dialog_tv_content).startsWith("发现新版本 v1.0"));
        dialog.findViewById(R.id.dialog_tv_right).performClick();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Accepting starts the download, whose progress is posted as a notification under this id.
        Jobs.idleUntil(() -> shadowOf(nm).getNotification(R.id.downLoadIcon) != null);
    }

    // ---- the feed, as a user browses it

    private static IndexRecycleFragment openFeed() throws Exception {
        // The feed is the first fragment of MainActivity; the helper waits for its first load
        // before returning.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IndexRecycleFragment feed = (IndexRecycleFragment) main.getSupportFragmentManager().getFragments().get(0);
        Jobs.idleUntil(() -> items(feed).size() > 0);
        return feed;
    }

    @SuppressWarnings("unchecked")
    private static List<IndexBean> items(IndexRecycleFragment feed) throws Exception {
        // Returns the fragment's own list, not a copy, so edits made through it change what the
        // adapter binds.
        Field f = IndexRecycleFragment.class.getDeclaredField("datas");
        f.setAccessible(true);
        return (List<IndexBean>) f.get(feed);
    }

    /** Browses to the next page of the item (scrolling to the bottom loads ten more); select: swiped to, so selected. */
    private static View page(IndexRecycleFragment feed, String id, boolean select) throws Exception {
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.listView);
        // Starts just past the first visible position, or at 0 before anything is laid out, so
        // repeated calls walk forward through the feed.
        int from = list.getChildCount() == 0 ? 0 : list.getChildAdapterPosition(list.getChildAt(0)) + 1;
        for (int tries = 0; tries < 20; tries++) {
            List<IndexBean> items = items(feed);
            for (int k = from; k < items.size(); k++) {
                IndexBean b = items.get(k);
                // Red-packet entries (type 2) are matched by their red-packet id, all others by
                // their video id.
                if (id.equals(b.getType() == 2 ? b.getRedpacketInfoDto().getId() : b.getPlatformVideoDto().getId())) {
                    list.scrollToPosition(k);
                    // A short idle lets the jump lay out the row before its holder is read.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    if (select) {
                        // A one-pixel smooth scroll produces a real scroll-state change, so the
                        // feed treats the page as swiped to. The loop idles at least 3 rounds and
                        // until the list is idle, at most 40 rounds (4 s).
                        list.smoothScrollBy(0, 1);
                        for (int i = 0; i < 40 && (i < 3 || list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE); i++)
                            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    }
                    return list.findViewHolderForAdapterPosition(k).itemView;
                }
            }
            // n is copied into a final so the lambda can compare against it. Jumping to the last
            // item triggers loading the next page, and the helper waits for the list to grow.
            final int n = items.size();
            list.scrollToPosition(n - 1);
            Jobs.idleUntil(() -> items(feed).size() > n);
        }
        // Reached after 20 loads with no match.
        throw new AssertionError("item " + id + " not in the feed");
    }

    /** Waits out the selected page's countdown (5 s + 1): the red-packet dialog shows. */
    private static RedPacketDialog countedDown() {
        // Seven seconds covers the 5 s countdown plus its extra second, with a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RedPacketDialog && dialog.isShowing());
        return (RedPacketDialog) dialog;
    }

    private static IndexRecycleFragment afterGuide(IndexRecycleFragment feed) {
        // Idles through the delay before the guide would appear, so guideShown can then be
        // trusted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return feed;
    }

    private static boolean guideShown(IndexRecycleFragment feed) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The guide is detected by its text anywhere in the activity's window.
        feed.getActivity().getWindow().getDecorView().findViewsWithText(found, "看完广告倒计时", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    // ---- the server, over HTTP

    /** Registers and signs in a fresh viewer; returns the token. */
    private static String viewer() throws Exception {
        String phone = freshPhone();
        // register only returns a token; signIn is what makes the app itself signed in as this
        // viewer.
        String token = register(phone);
        Jobs.signIn(phone);
        return token;
    }

    private static JsonObject user(String token) throws Exception {
        return api("GET", "user/info", token, null).getAsJsonObject();
    }

    private static JsonObject detail(String packet) throws Exception {
        // Read without a token.
        return api("GET", "user/redpackageByid/" + packet, null, null).getAsJsonObject();
    }

    /** A statistic summed over Q's packets. */
    private static int stat(String key) throws Exception {
        return api("GET", "user/statistics", qToken, null).getAsJsonObject().get(key).getAsInt();
    }
}
