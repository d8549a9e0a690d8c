/*
 * Drives the my-red-packets screens under Robolectric against the replacement server and checks
 * that what they show matches the server's API for the same signed-in user. Each test signs in
 * through Jobs with a seed user or a fresh one, reads the expected data with Jobs.api and
 * allPages, builds the real activity, and idles the main looper with Jobs.idleUntil until the
 * lists, texts or charts match. The calls to api without a token use the token stored on the
 * device, so signing in must come first. The private helpers find fragments, count and render list
 * rows behind the two headers, read JSON fields and chart entries, and create ad copies and
 * packets for fresh users.
 */
package com.ralvero;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.ui.activity.BaoBiaoActivity;
import com.ralvero.ui.activity.MyRedActivity;
import com.ralvero.ui.activity.RedPackageDetailActivity;
import com.ralvero.ui.activity.RedPackageSettingActivity;
import com.ralvero.ui.activity.WebViewActivity;
import com.ralvero.ui.fragment.MyRedLeftFragment;
import com.ralvero.ui.fragment.MyRedRightFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static com.ralvero.Jobs.api;
import static com.ralvero.Jobs.signInFresh;
import static com.ralvero.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My red packets (received and sent tabs), the report of one sent packet and the
 * red-packet detail, through the real screens against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRedJobsTest {
    /** Left tab: the grabbed shares (publisher, amount) page by page and the totals. */
    @Test
    public void receivedSharesAndTotalsAsTheServerCountsThem() {
        // The publisher names checked further down are ones this seed user has grabbed from, so
        // the test depends on the server's seed data for this phone.
        Jobs.signIn("13800000003");
        JsonObject totals = api("GET", "user/receiveRedpacketCount", null).getAsJsonObject();
        // The expected rows and totals are read before the screen is built, so they are fixed
        // before the screen sends its own requests.
        List<JsonObject> rows = allPages("user/receiveRedpacket/%d/10");
        MyRedActivity activity = Robolectric.buildActivity(MyRedActivity.class).setup().get();
        MyRedLeftFragment left = fragment(activity, MyRedLeftFragment.class);
        PullToRefreshListView list = (PullToRefreshListView) left.getView().findViewById(R.id.listView);
        TextView count = (TextView) left.getView().findViewById(R.id.myred_header_tv_count);
        // The first page holds at most ten rows. With 13 rows it waits for 10, and with 4 rows it
        // waits for 4. The count header shows the number followed by 个.
        Jobs.idleUntil(() -> shown(list) == Math.min(10, rows.size())
                && count.getText().toString().equals(value(totals, "redpacketNum") + "个"));
        // Each pull-up must add rows. If a page adds none, idleUntil fails after about ten seconds
        // instead of the loop spinning forever.
        while (shown(list) < rows.size()) {
            int before = shown(list);
            left.onPullUpToRefresh(list);
            Jobs.idleUntil(() -> shown(list) > before);
        }
        // One more pull-up past the last page must only raise the "没有更多了！" toast. The assertion
        // below checks that no rows were added.
        left.onPullUpToRefresh(list);
        Jobs.idleUntil(() -> "没有更多了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(rows.size(), shown(list));
        List<String> publishers = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(value(rows.get(i), "nickName"), text(row(list, i), R.id.item_tv_shopname));
            assertEquals(value(rows.get(i), "receiveAmount"), text(row(list, i), R.id.item_tv_money));
            publishers.add(text(row(list, i), R.id.item_tv_shopname));
        }
        assertTrue(publishers.contains("鲜果小铺") && publishers.contains("城市咖啡"));
        assertEquals("￥" + value(totals, "redpacketAmount"),
                text(left.getView(), R.id.myred_header_tv_totalmoney));
    }

    /** Right tab: count and amount, the combined chart and the list of sent packets. */
    @Test
    public void sentTotalsChartAndListAsTheServerCountsThem() {
        // This seed user has sent packets, so the right tab's chart and list have data.
        Jobs.signIn("13800000001");
        JsonObject totals = api("GET", "user/myredpacketCount", null).getAsJsonObject();
        JsonObject stats = api("GET", "user/statistics", null).getAsJsonObject();
        List<JsonObject> rows = allPages("user/myredpacket/%d/10");
        MyRedActivity activity = Robolectric.buildActivity(MyRedActivity.class).setup().get();
        PullToRefreshListView list = sentTab(activity);
        // The chart is a list header, so it is found under the refreshable ListView and not under
        // the fragment's root.
        CombinedChart chart = (CombinedChart) list.getRefreshableView().findViewById(R.id.myred_header_char);
        Jobs.idleUntil(() -> chart.getVisibility() == View.VISIBLE && shown(list) == Math.min(10, rows.size())
                && text(list, R.id.myred_header_tv_count).equals(value(totals, "redpacketNum") + "个"));
        assertEquals("￥" + value(totals, "redpacketAmount"), text(list, R.id.myred_header_tv_totalmoney));
        // The combined chart plots the same five statistics twice, once as bars and once as a
        // line, so both datasets are checked against one array.
        float[] expected = counts(stats);
        assertValues(expected, chart.getData().getBarData().getDataSets().get(0));
        assertValues(expected, chart.getData().getLineData().getDataSets().get(0));
        // Only the first page is loaded here, so just the shown rows are compared with the same
        // indexes of the server's rows.
        for (int i = 0; i < shown(list); i++) {
            assertEquals(value(rows.get(i), "title"), text(row(list, i), R.id.item_tv_cancel));
        }
    }

    /** Sent list: page 1, a pull-up whose request fails asks for page 2 again, the end told, pull-down back to page 1. */
    @Test
    public void sentListLoadsPageByPageAndRefreshesToTheFirstPage() throws Exception {
        // A fresh user's sent list holds only the 11 packets made below. That gives 10 rows on
        // page 1 and 1 on page 2.
        signInFresh();
        String ad = newAd("1");
        for (int i = 0; i < 11; i++) {
            newPacket(ad);
        }
        MyRedActivity activity = Robolectric.buildActivity(MyRedActivity.class).setup().get();
        PullToRefreshListView list = sentTab(activity);
        MyRedRightFragment right = fragment(activity, MyRedRightFragment.class);
        Jobs.idleUntil(() -> shown(list) == 10);
        // The failed page-2 request must leave 10 rows. The next pull-up must then bring the count
        // to 11, which shows the screen asked for page 2 again instead of moving past it.
        Jobs.timedOut(() -> right.onPullUpToRefresh(list)); // the server answers too late
        assertEquals(10, shown(list));
        right.onPullUpToRefresh(list);
        Jobs.idleUntil(() -> shown(list) == 11);
        right.onPullUpToRefresh(list);
        Jobs.idleUntil(() -> "没有更多了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, shown(list));
        // Pull-down reloads page 1 and replaces the list, so 11 rows drop back to 10.
        right.onPullDownToRefresh(list);
        Jobs.idleUntil(() -> shown(list) == 10);
    }

    /** The report of one sent packet, its two charts, and "再发一次" with its ad copy. */
    @Test
    public void reportOfOneSentPacketAndSendItAgain() {
        Jobs.signIn("13800000001");
        // Packet 3001 is one of the seed user's sent packets. Its statistics and its history
        // comparison are read before the report screen asks for them.
        JsonObject stats = api("GET", "user/statistics/3001", null).getAsJsonObject();
        JsonElement compare = api("GET", "user/statisticsCompare/3001", null);
        MyRedActivity activity = Robolectric.buildActivity(MyRedActivity.class).setup().get();
        PullToRefreshListView list = sentTab(activity);
        Jobs.idleUntil(() -> shown(list) > 0);
        // The loop searches the loaded rows for the item with id 3001, so it assumes that packet
        // appears in the first page the tab loads.
        int i = 0;
        while (!"3001".equals(((com.ralvero.bean.User) inner(list).getItem(i)).getId())) {
            i++;
        }
        row(list, i).findViewById(R.id.rel_left).performClick();
        BaoBiaoActivity report = Jobs.next(activity, BaoBiaoActivity.class);
        CombinedChart bars = (CombinedChart) report.findViewById(R.id.myred_header_char_1);
        LineChart lines = (LineChart) report.findViewById(R.id.line_chart2);
        // The age text is only filled once the server's answer has been handled, so waiting on it,
        // together with both charts becoming visible, means the report has loaded.
        Jobs.idleUntil(() -> !text(report.getWindow().getDecorView(), R.id.baobiao_tv_nianling).isEmpty()
                && bars.getVisibility() == View.VISIBLE && lines.getVisibility() == View.VISIBLE);
        View screen = report.getWindow().getDecorView();
        assertEquals("10.00元", text(screen, R.id.baobiao_tv_money));
        assertEquals("5份", text(screen, R.id.baobiao_tv_count));
        assertEquals("全国", text(screen, R.id.baobiao_tv_dilifanwie));
        assertEquals("其他", text(screen, R.id.baobiao_tv_sex));
        assertEquals("全部", text(screen, R.id.baobiao_tv_nianling));
        assertValues(counts(stats), bars.getData().getBarData().getDataSets().get(0));
        List<LineDataSet> sets = lines.getData().getDataSets();
        assertEquals("历史红包", sets.get(0).getLabel());
        assertEquals("当前红包", sets.get(1).getLabel());
        // The compare array holds the history first and the current packet second, matching the
        // labels of the two line datasets checked above.
        assertValues(counts(compare.getAsJsonArray().get(0).getAsJsonObject()), sets.get(0));
        assertValues(counts(compare.getAsJsonArray().get(1).getAsJsonObject()), sets.get(1));
        // "再发一次" must open the packet-setting screen carrying 2001, the ad copy behind packet
        // 3001.
        report.findViewById(R.id.login_tv_login).performClick();
        Intent again = shadowOf(report).getNextStartedActivity();
        assertEquals(RedPackageSettingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("2001", again.getStringExtra("id"));
    }

    /** "再发一次" of a fresh user's packet: it publishes an in-store packet paid from the balance. */
    @Test
    public void sendAgainPublishesAnInStorePacketFromTheBalance() throws Exception {
        signInFresh();
        // The seed user publishes a 5-yuan, one-part packet from balance, and the fresh user grabs
        // it. That gives the fresh user a balance of 5, which the balance payment below then
        // spends.
        api("POST", "redpacketInfo/redpacketReceive/" + Jobs.publish(Jobs.loginToken("13800000001"), "2003", "5", "1"), null);
        String packet = newPacket(newAd("1"));
        BaoBiaoActivity report = Robolectric.buildActivity(BaoBiaoActivity.class, new Intent().putExtra("id", packet)).setup().get();
        // "1份" appears once the report for the new one-part packet has loaded.
        Jobs.idleUntil(() -> text(report.getWindow().getDecorView(), R.id.baobiao_tv_count).equals("1份"));
        report.findViewById(R.id.login_tv_login).performClick();
        RedPackageSettingActivity again = Jobs.next(report, RedPackageSettingActivity.class);
        // The type dialog is built from the private redConfigs list, so the test waits for the
        // server's configs to be loaded before opening it.
        Field configs = RedPackageSettingActivity.class.getDeclaredField("redConfigs");
        configs.setAccessible(true);
        Jobs.idleUntil(() -> !((List<?>) configs.get(again)).isEmpty());
        again.findViewById(R.id.red_tv_type).performClick();
        // Idling lets the type dialog show. The first item is then picked, and the later
        // redpacketType check expects it to be the in-store type "1".
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview)).performItemClick(null, 0, 0);
        ((TextView) again.findViewById(R.id.red_et_totalmoney)).setText("5");
        ((TextView) again.findViewById(R.id.red_et_count)).setText("1");
        // Submitting opens the pay-type dialog, and paytype_tv_yue pays from the balance.
        again.findViewById(R.id.red_tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.paytype_tv_yue).performClick();
        // The screen finishes itself once the payment succeeds, so finishing marks the end of the
        // flow.
        Jobs.idleUntil(again::isFinishing);
        // The first row of the sent list is taken as the packet just published, the same
        // newest-first assumption newPacket makes.
        String sent = value(allPages("user/myredpacket/%d/10").get(0), "id");
        assertEquals("1", value(api("GET", "redpacketInfo/redpacketDetail/" + sent, null).getAsJsonObject(), "redpacketType"));
        // The balance of 5 minus the 5-yuan packet leaves 0.
        assertEquals(0.0, Double.parseDouble(value(api("GET", "wallet/walletInfo", null).getAsJsonObject(), "amount")), 0.001);
    }

    /** The packet as a feed page with like, share, call-to-action and follow. */
    @Test
    public void redPacketDetailWithLikeShareCallToActionAndFollow() {
        // The detail shows the publisher as 用户 plus the phone's last four digits. For example,
        // 13912345678 is shown as 用户5678.
        String phone = signInFresh();
        String packet = newPacket(newAd("1"));
        MyRedActivity activity = Robolectric.buildActivity(MyRedActivity.class).setup().get();
        PullToRefreshListView list = sentTab(activity);
        Jobs.idleUntil(() -> shown(list) == 1);
        ListView rows = list.getRefreshableView();
        // List position 2 is item 0, because the two header rows come first.
        rows.performItemClick(row(list, 0), 2, 0);
        RedPackageDetailActivity detail = Jobs.next(activity, RedPackageDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        Jobs.idleUntil(() -> text(page, R.id.index_item_username).equals("用户" + phone.substring(7)));
        assertEquals("店里的新鲜水果", text(page, R.id.index_item_tv_content));
        assertEquals("进店看看", text(page, R.id.index_item_tv_tellyou));
        assertEquals("0", text(page, R.id.index_item_tv_zan));

        detail.findViewById(R.id.index_item_tv_zan).performClick();
        Jobs.idleUntil(() -> "1".equals(text(page, R.id.index_item_tv_zan)));
        // A bound Wechat account lets the share succeed. It is cleared in finally even if the wait
        // for the toast fails.
        ShareSDK.setAccount(Wechat.NAME, "wx-openid-test", "token", "me");
        try {
            detail.findViewById(R.id.index_item_tv_share).performClick();
            Jobs.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ShareSDK.setAccount(Wechat.NAME, null, null, null);
        }
        // The shared link must carry the packet id so that it opens this packet.
        assertTrue(ShareSDK.getPlatform(Wechat.NAME).getLastShare().url.contains("id=" + packet));
        detail.findViewById(R.id.index_item_tv_tellyou).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("http://www.app.example/shop/fresh", shop.getStringExtra("url"));
        // The server's statistics are polled on every turn of the looper until like, share and
        // shop visit each count 1.
        Jobs.idleUntil(() -> {
            JsonObject s = api("GET", "user/statistics/" + packet, null).getAsJsonObject();
            return s.get("likeNum").getAsInt() == 1 && s.get("shareNum").getAsInt() == 1
                    && s.get("browerStoreNum").getAsInt() == 1;
        });

        // another user sees the "+" and follows the publisher from the detail
        signInFresh();
        // The second fresh sign-in replaces the device token, so the detail opened by id is seen
        // by a user who does not follow the publisher.
        Intent open = new Intent().putExtra("id", packet);
        RedPackageDetailActivity other = Robolectric.buildActivity(RedPackageDetailActivity.class, open).setup().get();
        View plus = other.findViewById(R.id.index_item_iv_plus);
        Jobs.idleUntil(() -> text(other.getWindow().getDecorView(), R.id.index_item_username).length() > 0);
        // The "+" shows for a non-follower. Following hides it and shows the "关注成功" toast.
        assertEquals(View.VISIBLE, plus.getVisibility());
        plus.performClick();
        Jobs.idleUntil(() -> plus.getVisibility() == View.GONE);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicking main_btn_destination switches to the right tab. The wait covers both the fragment
     * being added and its view being created, before the list is looked up in that view.
     */
    private static PullToRefreshListView sentTab(FragmentActivity activity) {
        activity.findViewById(R.id.main_btn_destination).performClick();
        Jobs.idleUntil(() -> fragment(activity, MyRedRightFragment.class) != null
                && fragment(activity, MyRedRightFragment.class).getView() != null);
        return (PullToRefreshListView) fragment(activity, MyRedRightFragment.class).getView().findViewById(R.id.listView);
    }

    /**
     * Returns the first fragment of the class among those the support manager holds, or null while
     * none is added.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * The header rows make the ListView wrap its adapter in a HeaderViewListAdapter. Unwrapping it
     * gives the items alone, without headers.
     */
    private static android.widget.ListAdapter inner(PullToRefreshListView list) {
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static int shown(PullToRefreshListView list) {
        // Before the screen sets an adapter, nothing counts as shown, so waits see 0 instead of
        // failing.
        return list.getRefreshableView().getAdapter() == null ? 0 : inner(list).getCount();
    }

    /** The row the list would show for item i (after its two headers). */
    private static View row(PullToRefreshListView list, int i) {
        ListView view = list.getRefreshableView();
        // Passing a null convertView builds a new view each call, so two calls for the same i give
        // two separate views.
        return view.getAdapter().getView(i + 2, null, view);
    }

    private static String value(JsonObject o, String key) {
        // A missing key fails with a NullPointerException, because JsonObject.get returns null for
        // it.
        return o.get(key).getAsString();
    }

    /** receiceNum, likeNum, browerStoreNum, shareNum, collectionNum: the order the charts plot. */
    private static float[] counts(JsonObject s) {
        String[] keys = {"receiceNum", "likeNum", "browerStoreNum", "shareNum", "collectionNum"};
        float[] values = new float[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // getAsFloat accepts both JSON numbers and numeric strings.
            values[i] = s.get(keys[i]).getAsFloat();
        }
        return values;
    }

    private static void assertValues(float[] expected, DataSet<?> set) {
        // The dataset must have exactly one entry per statistic, and each y value must be within
        // 0.001 of the expected value.
        assertEquals(expected.length, set.getEntries().size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], set.getEntries().get(i).getY(), 0.001f);
        }
    }

    /** Every row of every page of a paged list of the signed-in user. */
    private static List<JsonObject> allPages(String path) {
        List<JsonObject> rows = new ArrayList<>();
        // Starting at 1 makes sure the first page is always fetched. Each page then resets the
        // bound from totalPages. With 11 rows of 10 per page, totalPages is 2 and two requests are
        // made. A totalPages of 0 stops the loop after page 1.
        int pages = 1;
        for (int p = 1; p <= pages; p++) {
            JsonObject page = api("GET", String.format(path, p), null).getAsJsonObject();
            pages = page.get("totalPages").getAsInt();
            for (JsonElement e : page.getAsJsonArray("content")) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** An approved ad copy of the signed-in user with the given link type. */
    private static String newAd(String linkType) {
        // Gson builds and escapes the body, so the Chinese texts and the link need no manual
        // quoting.
        JsonObject body = new JsonObject();
        body.addProperty("title", "新鲜水果");
        body.addProperty("desp", "店里的新鲜水果");
        body.addProperty("linkType", linkType);
        body.addProperty("link", "http://www.app.example/shop/fresh");
        body.addProperty("res", "/seed/ad2001a.png");
        return api("POST", "ads/addAds", body.toString()).getAsString();
    }

    /** An unpaid (Alipay) red packet from the ad copy: listed as sent, no wallet needed. */
    private static String newPacket(String ad) {
        JsonObject body = new JsonObject();
        body.addProperty("adsId", ad);
        body.addProperty("amount", "2");
        body.addProperty("quantity", "1");
        body.addProperty("redpacketType", "2");
        // payType 1 leaves the packet unpaid, so a fresh user with an empty wallet can still
        // create it and see it listed as sent.
        body.addProperty("payType", "1");
        api("POST", "redpacketInfo/createRedPacket", body.toString());
        // The id is read back from the sent list's first row because the create call's result is
        // not used. This assumes the server lists the newest packet first.
        return value(allPages("user/myredpacket/%d/10").get(0), "id");
    }
}
