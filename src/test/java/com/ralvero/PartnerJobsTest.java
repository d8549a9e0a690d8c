/*
 * Signs in as the seeded inviter and reads the expected partner totals, partner page and
 * invitation data straight from the server API. It then opens the app's screens from the mine tab
 * of the main screen and checks that they show the same values. Request counts taken from the
 * server log show which partner pages the list fetched. The rows and header helpers separate
 * partner rows from the header views that the pull-to-refresh list adds. The share test sets a
 * WeChat account in ShareSDK, and the After hook clears it again.
 */
package com.ralvero;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.ui.activity.MyHuoBanActivity;
import com.ralvero.ui.activity.YaoQingHuoBanAcivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static com.ralvero.Jobs.api;
import static com.ralvero.Jobs.logCount;
import static com.ralvero.Jobs.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Partner jobs: my partners with their earnings, and the invitation card with its QR code.
 * Seed: 13800000001 invited 13800000002 and 13800000003; nothing in the app changes who invited
 * whom.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    /**
     * Runs after every test, so a WeChat account set by the share test is not left in place for
     * later tests.
     */
    @After
    public void noShareAccount() {
        ShareSDK.setAccount(Wechat.NAME, null, null, null);
    }

    @Test
    public void myPartnersShowEarningsAndMaskedPhonesPageByPage() throws Exception {
        Jobs.signIn("13800000001");
        // The expected totals and first page come from the API itself, so the assertions follow
        // the seed data rather than fixed numbers.
        JsonObject totals = api("GET", "user/myFriendsCount", null).getAsJsonObject();
        JsonObject page = api("GET", "user/myFriends/1/10", null).getAsJsonObject();
        JsonArray partners = page.getAsJsonArray("content");
        assertEquals(2, partners.size());
        assertEquals(1, page.get("totalPages").getAsInt());
        // The baselines are taken after the test's own API calls above, so later differences count
        // only requests made by the screen.
        int asked = requests("/user/myFriends/1/10"), second = requests("/user/myFriends/2/10");

        MyHuoBanActivity a = fromMineTab("我的伙伴", MyHuoBanActivity.class);
        PullToRefreshListView ptr = a.findViewById(R.id.listView);
        ListView list = ptr.getRefreshableView();
        // Waits until the wrapped adapter, with headers excluded, holds as many rows as the API
        // page did.
        Jobs.idleUntil(() -> rows(list).getCount() == partners.size());
        View header = header(list);
        TextView earned = header.findViewById(R.id.myred_header_tv_count);
        // The earned total is the API amount with the yuan sign in front.
        Jobs.idleUntil(() -> earned.getText().toString().equals("￥" + totals.get("amount").getAsString()));
        // The partner count is shown with a suffix; the seed has two invitees, so it reads 2
        // followed by that suffix.
        assertEquals("2个", ((TextView) header.findViewById(R.id.myred_header_tv_totalmoney)).getText().toString());
        // Opening the screen fetched the first page exactly once.
        assertEquals(asked + 1, requests("/user/myFriends/1/10"));

        ArrayList<String> phones = new ArrayList<>();
        for (int i = 0; i < partners.size(); i++) {
            JsonObject p = partners.get(i).getAsJsonObject();
            // Passing null as convertView builds a fresh row view, independent of whatever the
            // ListView has laid out.
            View row = rows(list).getView(i, null, list);
            phones.add(text(row, R.id.item_tv_shopname));
            assertEquals("收益：￥" + p.get("amount").getAsString(), text(row, R.id.item_tv_cancel));
            // createTime is in seconds, so it is multiplied by 1000 before being formatted as a
            // local date and time.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.get("createTime").getAsLong() * 1000)),
                    text(row, R.id.item_tv_createtime));
            ImageView type = row.findViewById(R.id.item_iv_icon_type);
            // Every partner row must carry the WeChat icon, checked through the resource id the
            // drawable was made from.
            assertEquals(R.mipmap.icon_huoban_weixin, shadowOf(type.getDrawable()).getCreatedFromResId());
        }
        // The middle four digits are masked, and the rows keep the API's order, which here puts
        // the 0003 partner first.
        assertEquals("[138****0003, 138****0002]", phones.toString());

        // one page only: pulling up asks for no second page; pulling down reloads the first
        a.onPullUpToRefresh(ptr);
        // Idling the main looper lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // totalPages is 1, so pulling up shows the no-more toast instead of requesting page 2.
        assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());
        assertEquals(second, requests("/user/myFriends/2/10"));
        // A reload installs a new adapter, so the current one is kept to detect when the refresh
        // has finished.
        ListAdapter before = list.getAdapter();
        a.onPullDownToRefresh(ptr);
        Jobs.idleUntil(() -> list.getAdapter() != before);
        // Two fetches of page 1 in total: the first load and this pull-down.
        assertEquals(asked + 2, requests("/user/myFriends/1/10"));
        assertEquals(partners.size(), rows(list).getCount());
    }

    @Test
    public void inviteShowsTheLinkAsQrCodeAndSharesTheCardAsAnImage() throws Exception {
        Jobs.signIn("13800000001");
        JsonObject info = api("GET", "invitationInfo", null).getAsJsonObject();
        YaoQingHuoBanAcivity a = fromMineTab("邀请伙伴", YaoQingHuoBanAcivity.class);
        ImageView qr = a.findViewById(R.id.yaoqing_iv_erweima);
        Jobs.idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        // The QR bitmap is decoded back to text, and the result must be exactly the invitation URL
        // from the API.
        assertEquals(info.get("url").getAsString(), QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        assertTrue(info.get("url").getAsString().endsWith("R1001"));
        assertEquals("累计领取" + info.get("amount").getAsString() + "元", text(a.getWindow().getDecorView(), R.id.item_tv_cancel));
        assertEquals("鲜果小铺", text(a.getWindow().getDecorView(), R.id.item_tv_shopname));

        // without the storage permission it asks for it on open
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // The permission request uses request code 1 and asks for read before write.
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);

        // share: the card becomes an image file handed to WeChat
        ShareSDK.setAccount(Wechat.NAME, "wx-openid-share", "token", null);
        // title_fuction is the share action; it renders the card and hands it to ShareSDK.
        a.findViewById(R.id.title_fuction).performClick();
        // getLastShare returns the parameters of the most recent share on the WeChat platform.
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getLastShare();
        assertEquals(Platform.SHARE_IMAGE, shared.shareType);
        View card = a.findViewById(R.id.linear_continer);
        Bitmap image = BitmapFactory.decodeFile(shared.imagePath);
        // The saved image has the card container's exact pixel size, so the whole card was drawn
        // into the file.
        assertEquals(card.getWidth(), image.getWidth());
        assertEquals(card.getHeight(), image.getHeight());
        // The success toast is posted through the main looper, so the looper is idled before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // This button closes the screen.
        a.findViewById(R.id.reportdetail_tv_submit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void inviteAsksNoPermissionAlreadyGranted() {
        Jobs.signIn("13800000001");
        // The permissions are granted before the screen is built, so onCreate finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YaoQingHuoBanAcivity a = Robolectric.buildActivity(YaoQingHuoBanAcivity.class).setup().get();
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    /** Opens a screen through its row in the mine tab of the main screen. */
    private static <T extends Activity> T fromMineTab(String row, Class<T> cls) {
        // setup runs create, start and resume, so the tabs are ready to click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.main_btn_mine)).setChecked(true);
        // Idling lets the mine tab's content attach, so its rows exist before they are searched by
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> rows = new ArrayList<>();
        // Collects views whose text matches the row label; if there is no match, get(0) fails with
        // an index error.
        main.getWindow().getDecorView().findViewsWithText(rows, row, View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        return Jobs.next(main, cls);
    }

    /** The partner rows, without the list's headers. */
    private static ListAdapter rows(ListView list) {
        // The pull-to-refresh list adds headers, so its adapter is a HeaderViewListAdapter;
        // without headers this cast would fail.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The totals header (the pull-to-refresh list has a header of its own too). */
    private static View header(ListView list) {
        // Only header positions are checked; each is built fresh, and the one holding the count
        // field is returned.
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (v.findViewById(R.id.myred_header_tv_count) != null) return v;
        }
        throw new AssertionError("no totals header");
    }

    /** How many times the server's log shows a GET of this path. */
    private static int requests(String path) {
        // A log line reads method, host and port, path, then a space; the trailing space stops a
        // path from matching longer ones such as page 10 or page 100.
        return logCount("GET api.redpacket.example:8085" + path + " ");
    }
}
