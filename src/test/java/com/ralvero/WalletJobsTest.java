/*
 * Robolectric tests for the wallet. They cover the wallet tab, the bills list, withdrawing with
 * the pay password, setting that password and binding the withdrawal accounts. Each test signs in
 * a seeded or fresh user and compares screen text with figures read through api(...), which uses
 * the signed-in user's token. cash() and records() change and read wallet data directly on the
 * server, so a test can prepare its data without the screens. The helpers find the pay pad by its
 * fragment tag, press its keys by label and lay out pagers so the current page can be found.
 */
package com.ralvero;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.dialog.SetPayPwdDialog;
import com.ralvero.ui.activity.AccountSettingActivity;
import com.ralvero.ui.activity.FenLeiAccountDetailActivity;
import com.ralvero.ui.activity.TiXianActivity;
import com.ralvero.ui.activity.TiXianDetailActivity;
import com.ralvero.ui.activity.WebViewActivity;
import com.ralvero.utils.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static com.ralvero.Jobs.api;
import static com.ralvero.Jobs.signInFresh;
import static com.ralvero.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wallet jobs: the wallet tab, bills, withdrawal with the pay password, setting the pay
 * password, binding the withdrawal account. 13800000001 has a pay password (666666) and both
 * accounts; 13800000003 has WeChat only and no pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Checks that the wallet tab shows the server's figures, that its banners turn and open links,
     * and that everything is read again after a tab switch.
     */
    @Test
    public void walletTabShowsServerFiguresAndBannersThatTurnAndOpen() throws Exception {
        Jobs.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rb_service.performClick();
        // The tab's fragment and its view appear only after the tab is tapped and the looper runs,
        // so the wait covers both.
        Jobs.idleUntil(() -> early(main) != null && early(main).getView() != null);
        View v = early(main).getView();
        JsonObject wallet = api("GET", "wallet/walletInfo", null).getAsJsonObject();
        TextView balance = v.findViewById(R.id.center_tv_fensi_count);
        // The balance text must equal the server's amount string exactly, not only its numeric
        // value.
        Jobs.idleUntil(() -> balance.getText().toString().equals(wallet.get("amount").getAsString()));
        assertEquals(wallet.get("profitAmount").getAsString(),
                ((TextView) v.findViewById(R.id.center_tv_guanzhu_count)).getText().toString());

        JsonArray banners = api("GET", "packageAds", null).getAsJsonArray();
        // The test depends on the server's banner order: the first banner has a link and the
        // second has none.
        JsonObject linked = banners.get(0).getAsJsonObject(), plain = banners.get(1).getAsJsonObject();
        assertFalse(linked.get("link").getAsString().isEmpty());
        assertTrue(plain.get("link").getAsString().isEmpty());
        LinearLayout dots = v.findViewById(R.id.tripindex_linear_circle);
        ViewPager pager = v.findViewById(R.id.trip_index_viewpager);
        // One dot is added per banner, so a matching count means the banners have loaded.
        Jobs.idleUntil(() -> dots.getChildCount() == banners.size());

        currentPage(main, pager).findViewById(R.id.trip_index_item_image).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(linked.get("link").getAsString(), web.getStringExtra("url"));
        assertEquals(linked.get("title").getAsString(), web.getStringExtra("title"));
        // A linked banner starts WebViewActivity with its link, its title and type "06".
        assertEquals("06", web.getStringExtra("type"));

        // the banner turns by itself, and its dot lights up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds move the pager to the second banner. Its dot takes bg_btn_login and the
        // first dot goes back to btn_gray.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(isDrawable(dots.getChildAt(1), R.drawable.bg_btn_login));
        assertTrue(isDrawable(dots.getChildAt(0), R.drawable.btn_gray));
        currentPage(main, pager).findViewById(R.id.trip_index_item_image).performClick();
        // The unlinked banner starts no screen; instead a full-screen viewer opens on its image,
        // at index 1.
        assertNull(shadowOf(main).getNextStartedActivity());
        // a banner without a link: its image full screen, among the banners' images
        ViewPager viewer = fullScreenImages(banners.size());
        assertEquals(1, viewer.getCurrentItem());
        // Tapping an image closes the viewer.
        viewer.getChildAt(0).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // shown again after another tab: figures and banners are read again
        cash("0.01", "666666");
        String after = api("GET", "wallet/walletInfo", null).getAsJsonObject().get("amount").getAsString();
        View dot = dots.getChildAt(0);
        main.findViewById(R.id.main_btn_find).performClick();
        main.rb_service.performClick();
        // Coming back to the tab must show the new amount and rebuild the dots: the first dot is a
        // different view object from before.
        Jobs.idleUntil(() -> balance.getText().toString().equals(after) && dots.getChildAt(0) != dot);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        currentPage(main, pager).findViewById(R.id.trip_index_item_image).performClick();
        fullScreenImages(banners.size());
    }

    /**
     * Checks the per-kind totals, the default list's first page, and paging through the withdrawal
     * kind until no more records come.
     */
    @Test
    public void billsShowTotalsPerKindAndRecordsPageByPage() throws Exception {
        Jobs.signIn("13800000001");
        // at least eleven withdrawals, so that the kind 提现 has a second page
        for (int i = records(4).size(); i < 11; i++) cash("0.01", "666666");
        JsonArray totals = api("GET", "wallet/recordInfo", null).getAsJsonArray();
        List<JsonElement> withdrawals = records(4);

        FenLeiAccountDetailActivity a = Robolectric.buildActivity(FenLeiAccountDetailActivity.class).setup().get();
        int[] tiles = {R.id.header_left_tv_money, R.id.header_right_tv_money, R.id.header_buttom_left_tv_money,
                R.id.header_buttom_right_tv_money};
        for (JsonElement e : totals) {
            // billType 1 to 4 selects the tile at index billType − 1; for example, 4 selects
            // header_buttom_right_tv_money. Each tile shows the amount followed by 元.
            TextView tile = a.findViewById(tiles[e.getAsJsonObject().get("billType").getAsInt() - 1]);
            Jobs.idleUntil(() -> tile.getText().toString().equals(e.getAsJsonObject().get("amount").getAsString() + "元"));
        }
        PullToRefreshListView ptr = a.findViewById(R.id.listView);
        ListView list = ptr.getRefreshableView();
        int received = records(1).size();
        // The list opens on billType 1 and shows at most ten records, so with three received
        // records it shows 3, and with fifteen it shows 10.
        Jobs.idleUntil(() -> list.getAdapter() != null && rows(list) == Math.min(10, received));

        a.findViewById(R.id.rel_tixian).performClick();
        // There are at least eleven withdrawals, so their first page is full at ten rows.
        Jobs.idleUntil(() -> rows(list) == 10);
        assertRow(list, 0, withdrawals.get(0).getAsJsonObject());
        // pulling up loads the second and last page; one more pull finds no more
        int all = withdrawals.size();
        // With at most twenty withdrawals, the second page holds all the rest.
        assertTrue(all <= 20);
        // Calls the pull-up handler directly rather than simulating a drag.
        a.onPullUpToRefresh(ptr);
        Jobs.idleUntil(() -> rows(list) == all);
        assertRow(list, all - 1, withdrawals.get(all - 1).getAsJsonObject());
        a.onPullUpToRefresh(ptr);
        shadowOf(Looper.getMainLooper()).idle();
        // A third pull finds nothing, gives the "no more" toast and adds no rows.
        assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());
        assertEquals(all, rows(list));
    }

    /**
     * Withdrawing 1 to Alipay with the right pay password lowers the server balance by one and
     * opens the detail screen.
     */
    @Test
    public void withdrawalAsksForThePayPasswordAndShowsTheResult() throws Exception {
        Jobs.signIn("13800000001");
        double before = balance();
        TiXianActivity a = openWithdrawal();
        // Tile 0 is the amount 1.
        pickAmount(a, 0);
        assertEquals("提现金额：1", text(a, R.id.tixian_tv_amount));
        a.findViewById(R.id.item_iv_zhifubao).performClick();
        assertEquals("鲜果小铺", text(a, R.id.tixian_tv_account));
        a.findViewById(R.id.tixian_tv_submit).performClick();
        Dialog pad = payPad(a);
        assertEquals("提现：1元", ((TextView) pad.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("提现到：支付宝", ((TextView) pad.findViewById(R.id.tv_type)).getText().toString());
        // Typing the sixth digit submits; no separate confirm is tapped.
        type(pad, "666666");

        Jobs.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast("提现成功！"));
        TiXianDetailActivity detail = Jobs.next(a, TiXianDetailActivity.class);
        String now = api("GET", "wallet/walletInfo", null).getAsJsonObject().get("amount").getAsString();
        // The server balance drops by exactly the withdrawn 1, within 0.001.
        assertEquals(before - 1, Double.parseDouble(now), 0.001);
        Jobs.idleUntil(() -> text(detail, R.id.detail_tv_mymoney).equals("￥" + now));
        assertEquals("￥1", text(detail, R.id.detail_tv_tmoney));
        assertEquals("支付宝", text(detail, R.id.detail_tv_type));
    }

    /**
     * Checks each refusal in turn: no amount, too little balance, a wrong pay password, and a user
     * with no Alipay account.
     */
    @Test
    public void withdrawalIsRefusedWithoutAmountBalanceAccountOrRightPassword() throws Exception {
        Jobs.signIn("13800000001");
        double before = balance();
        TiXianActivity a = openWithdrawal();
        a.findViewById(R.id.tixian_tv_submit).performClick();
        assertEquals("请选择提现金额。", ShadowToast.getTextOfLatestToast());
        pickAmount(a, 3);
        a.findViewById(R.id.tixian_tv_submit).performClick();
        // Tile 3 is 500, which is more than the balance. The refusal comes at once and no "Pay"
        // fragment is added.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("Pay"));

        pickAmount(a, 0);
        a.findViewById(R.id.tixian_tv_submit).performClick();
        type(payPad(a), "111111");
        Jobs.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong password no screen is started and the balance is unchanged.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(before, balance(), 0.001);

        Jobs.signIn("13800000003");
        TiXianActivity b = openWithdrawal();
        pickAmount(b, 0);
        b.findViewById(R.id.item_iv_zhifubao).performClick();
        b.findViewById(R.id.tixian_tv_submit).performClick();
        // 13800000003 has no Alipay account, so the submit is refused before any pad appears.
        assertEquals("您尚未绑定支付宝，请先绑定支付宝", ShadowToast.getTextOfLatestToast());
        assertNull(b.getSupportFragmentManager().findFragmentByTag("Pay"));
    }

    /**
     * 13800000003 has no pay password, so submitting a withdrawal opens the set-password dialog
     * instead of the pad.
     */
    @Test
    public void payPasswordIsSetAndResetThroughTheDialog() throws Exception {
        Jobs.signIn("13800000003");
        assertFalse(api("GET", "user/info", null).getAsJsonObject().get("walletpwd").getAsBoolean());
        double before = balance();
        TiXianActivity a = openWithdrawal();
        pickAmount(a, 0);
        a.findViewById(R.id.tixian_tv_submit).performClick();
        setPayPwd("246810", "246801");
        // Mismatched entries are refused and the dialog stays open.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        setPayPwd("246810", "246810");
        // A matching pair sets walletpwd both in the locally stored user and on the server.
        Jobs.idleUntil(() -> GApplication.getInstance().userdb.getUserInfo().isWalletpwd());
        assertTrue(ShadowToast.showedToast("密码重置成功"));
        assertTrue(api("GET", "user/info", null).getAsJsonObject().get("walletpwd").getAsBoolean());

        // with a password the pad comes; "forgot password" resets it
        a.findViewById(R.id.tixian_tv_submit).performClick();
        // On the pad, login_tv_login is the forgot-password link, and it opens the set-password
        // dialog again.
        payPad(a).findViewById(R.id.login_tv_login).performClick();
        // The earlier success toast is cleared, so the wait below can only match the second
        // reset's toast.
        ShadowToast.reset();
        setPayPwd("135790", "135790");
        Jobs.idleUntil(() -> ShadowToast.showedToast("密码重置成功"));
        a.findViewById(R.id.tixian_tv_submit).performClick();
        type(payPad(a), "135790");
        Jobs.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The withdrawal with the new password takes 1 from the balance.
        assertEquals(before - 1, balance(), 0.001);
    }

    /**
     * A fresh user binds WeChat through the account screen. A failed Alipay authorisation then
     * changes nothing, and a successful one binds Alipay and shows its name.
     */
    @Test
    public void withdrawalAccountIsBoundThroughWeChatAndAlipay() throws Exception {
        signInFresh();
        TiXianActivity a = openWithdrawal();
        assertEquals("您尚未绑定微信账号，请绑定", text(a, R.id.tixian_tv_useranme));
        a.findViewById(R.id.tixian_tv_useranme).performClick();
        AccountSettingActivity settings = Jobs.next(a, AccountSettingActivity.class);
        // nanoTime makes the openid one no user has. The finally block clears the account whether
        // the bind succeeds or not.
        ShareSDK.setAccount(Wechat.NAME, "wx-openid-" + System.nanoTime(), "wx-token", null);
        try {
            settings.findViewById(R.id.accountsetting_rel_bindweixin).performClick();
            Jobs.idleUntil(() -> {
                String openid = GApplication.getInstance().userdb.getUserInfo().getWxOpenid();
                return openid != null && !openid.isEmpty();
            });
            assertTrue(ShadowToast.showedToast("绑定成功"));
        } finally {
            ShareSDK.setAccount(Wechat.NAME, null, null, null);
        }
        settings.finish();
        // Choosing WeChat shows the server's wxName in place of the "please bind" prompt.
        a.findViewById(R.id.item_iv_weixin).performClick();
        assertEquals(api("GET", "user/info", null).getAsJsonObject().get("wxName").getAsString(),
                text(a, R.id.tixian_tv_useranme));

        a.findViewById(R.id.item_iv_zhifubao).performClick();
        assertEquals("您尚未绑定支付宝账号，请绑定", text(a, R.id.tixian_tv_account));
        a.findViewById(R.id.tixian_tv_account).performClick();
        // With no AuthTask account set, the authorisation fails: the row keeps its prompt and the
        // server's alipayId stays empty.
        Jobs.idleUntil(() -> "支付宝授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您尚未绑定支付宝账号，请绑定", text(a, R.id.tixian_tv_account));
        assertEquals("", api("GET", "user/info", null).getAsJsonObject().get("alipayId").getAsString());

        // with an authorisation the account is bound, and the row shows its name
        AuthTask.setAccount("2088" + System.nanoTime(), "ali-auth-code");
        try {
            a.findViewById(R.id.tixian_tv_account).performClick();
            Jobs.idleUntil(() -> !text(a, R.id.tixian_tv_account).equals("您尚未绑定支付宝账号，请绑定"));
        } finally {
            AuthTask.setAccount(null, null);
        }
        assertEquals(api("GET", "user/info", null).getAsJsonObject().get("aliName").getAsString(),
                text(a, R.id.tixian_tv_account));
    }

    // ---- the screens ----

    private static EarlyFragment early(MainActivity main) {
        // Searches the main screen's fragments for the wallet fragment; this returns null until
        // that fragment has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof EarlyFragment) return (EarlyFragment) f;
        return null;
    }

    /** The page the pager shows: pages are laid out side by side, one pager width each. */
    private static View currentPage(MainActivity main, ViewPager pager) {
        // Measuring and laying out at 480×800 gives the pages positions. Otherwise every page
        // would sit at left 0 and width 0.
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }

    /** The full-screen image viewer that shows, and its pages (one per banner). */
    private static ViewPager fullScreenImages(int pages) {
        // The viewer is taken to be the most recent dialog, and it must be showing.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The dialog's content view holds the image pager as its first child, and its adapter must
        // have one page per banner.
        ViewPager images = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(pages, images.getAdapter().getCount());
        return images;
    }

    private static boolean isDrawable(View dot, int res) {
        // Drawables loaded from the same resource share one ConstantState, so comparing them by
        // identity tells which resource the dot shows.
        return ((ImageView) dot).getDrawable().getConstantState() == dot.getContext().getDrawable(res).getConstantState();
    }

    /** The records the list shows, without its header and the pull-to-refresh views. */
    private static int rows(ListView list) {
        // For example, an adapter count of 12 with one header and one footer gives 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void assertRow(ListView list, int record, JsonObject expected) {
        // Adapter positions include the header views, so record n sits at headerCount + n.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + record, null, list);
        assertEquals("提现金额", ((TextView) row.findViewById(R.id.item_tv_time)).getText().toString());
        // A withdrawal row shows its amount negated and followed by 元, for example "-0.01元".
        assertEquals("-" + expected.get("amount").getAsString() + "元",
                ((TextView) row.findViewById(R.id.item_tv_money)).getText().toString());
    }

    /** The withdrawal screen once it shows the server's balance. */
    private static TiXianActivity openWithdrawal() throws Exception {
        TiXianActivity a = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        // The screen is returned only once its balance text matches the server's amount.
        String amount = api("GET", "wallet/walletInfo", null).getAsJsonObject().get("amount").getAsString();
        Jobs.idleUntil(() -> text(a, R.id.tixian_tv_yue).equals(amount));
        return a;
    }

    /** Taps an amount tile: 0 → 1, 1 → 10, 2 → 100, 3 → 500. */
    private static void pickAmount(TiXianActivity a, int tile) {
        GridView grid = a.findViewById(R.id.tixian_gridview);
        // The tile index is passed as the child, the position and the id alike.
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
    }

    private static Dialog payPad(TiXianActivity a) {
        // Idling lets the "Pay" dialog fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Pay")).getDialog();
        assertTrue(d.isShowing());
        assertEquals("请输入交易密码", ((TextView) d.findViewById(R.id.dialog_tv_tips)).getText().toString());
        return d;
    }

    /** Taps the digits on the pad's keys. */
    private static void type(Dialog pad, String digits) {
        ViewGroup keys = pad.findViewById(R.id.inputMethodView);
        // Each character is matched to a key by its label. A missing key makes key() return null,
        // and the click then throws.
        for (char c : digits.toCharArray()) key(keys, String.valueOf(c)).performClick();
    }

    private static View key(ViewGroup group, String label) {
        // Searches depth-first through nested groups and returns the first TextView whose text
        // equals the label, or null if none does.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = key((ViewGroup) child, label);
                if (found != null) return found;
            } else if (child instanceof TextView && label.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        return null;
    }

    private static void setPayPwd(String first, String second) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must be a showing SetPayPwdDialog, or the entries would go into the
        // wrong dialog.
        assertTrue(d instanceof SetPayPwdDialog && d.isShowing());
        ((EditText) d.findViewById(R.id.setpaypwd_et_first)).setText(first);
        ((EditText) d.findViewById(R.id.setpaypwd_et_second)).setText(second);
        d.findViewById(R.id.setpaypwd_tv_submit).performClick();
        // Idling lets the submit's result, a toast or a closed dialog, appear before callers check
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the server, with the signed-in user's token ----

    private static double balance() throws Exception {
        // Reads the signed-in user's balance from the server as a number.
        return api("GET", "wallet/walletInfo", null).getAsJsonObject().get("amount").getAsDouble();
    }

    private static List<JsonElement> records(int billType) throws Exception {
        // The path carries 1, 1000, an empty segment and the billType. The response's "content"
        // array is copied into a list.
        JsonArray rows = api("GET", "wallet/walletRecord/1/1000//" + billType, null).getAsJsonObject()
                .getAsJsonArray("content");
        List<JsonElement> list = new java.util.ArrayList<>();
        rows.forEach(list::add);
        return list;
    }

    private static void cash(String amount, String payPwd) throws Exception {
        // The pay password is sent through SignUtil.Encrypt together with payType "1" and the
        // amount as a string.
        api("POST", "wallet/cash", "{\"amount\":\"" + amount + "\",\"payType\":\"1\",\"password\":\""
                + SignUtil.Encrypt(payPwd, 20181101) + "\"}");
    }
}
