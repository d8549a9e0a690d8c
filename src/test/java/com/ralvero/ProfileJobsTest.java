/*
 * Drives the profile and settings screens under Robolectric against the test server used through
 * Jobs. Each test reads or prepares server state with api calls, builds an activity and waits for
 * its asynchronous loads. It then checks views, started intents, dialogs, toasts, the clipboard
 * and the server log. Tests that edit a profile use signInFresh so the shared seed users keep
 * their data. The update test raises the backend's stored VersionCode and keeps the old element in
 * a field that the After hook puts back. The helpers at the end open picker dialogs, share a
 * packet and force a refresh partway through a scroll.
 */
package com.ralvero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.ralvero.dialog.SubmitDialog;
import com.ralvero.ui.activity.AboutUsActivity;
import com.ralvero.ui.activity.AccountSettingActivity;
import com.ralvero.ui.activity.BusinessActivity;
import com.ralvero.ui.activity.FeedbackActivity;
import com.ralvero.ui.activity.FensiListActivity;
import com.ralvero.ui.activity.MyInfoActivity;
import com.ralvero.ui.activity.OtherInfoActivity;
import com.ralvero.ui.activity.SettingActivity;
import com.ralvero.ui.activity.UseBookActivity;
import com.ralvero.ui.activity.UseBookDetailActivity;
import com.ralvero.ui.activity.UserInfoActivity;
import com.ralvero.ui.activity.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import kankan.wheel.widget.WheelView;

import static com.ralvero.Jobs.adCopy;
import static com.ralvero.Jobs.api;
import static com.ralvero.Jobs.log;
import static com.ralvero.Jobs.logCount;
import static com.ralvero.Jobs.loginToken;
import static com.ralvero.Jobs.publish;
import static com.ralvero.Jobs.signInFresh;
import static com.ralvero.Jobs.status;
import static com.ralvero.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile and settings jobs: my page, profile editing, settings, feedback, the user
 * manual, business cooperation, fans list and about us. Jobs that change a profile use a user
 * registered for the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The backend's original VersionCode while a test has raised it; it stays null in tests that
     * leave the version alone.
     */
    private JsonElement versionCode;

    @After
    public void restoreVersion() {
        // JUnit 4 makes a new instance per test, so only the test that set the field restores
        // anything.
        if (versionCode != null) {
            // add replaces the raised property with the saved element.
            backend.Store.db.version.add("VersionCode", versionCode);
        }
    }

    @Test
    public void myPageShowsMyRedPacketsAndLookShopOpensTheShop() {
        Jobs.signIn("13800000001");
        // other tests publish packets of 1001 too: as many pages as the server has now
        JsonObject home = api("GET", "redpacketInfo/myHomePage/1/10", null).getAsJsonObject();
        int pages = home.get("totalPages").getAsInt();
        // Every page but the last holds 10 items; for example, with 3 pages and 4 items on the
        // last, all is 10 × 2 + 4 = 24.
        int all = 10 * (pages - 1) + api("GET", "redpacketInfo/myHomePage/" + pages + "/10", null)
                .getAsJsonObject().getAsJsonArray("content").size();
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.listView);
        // Waits for both the header's name and the first page of the list, since they arrive
        // separately.
        Jobs.idleUntil(() -> text(a, R.id.index_item_username).equals("鲜果小铺")
                && list.getAdapter().getItemCount() == home.getAsJsonArray("content").size());
        // The seed must give 1001 at least one packet, or the paging below proves nothing.
        assertTrue(list.getAdapter().getItemCount() > 0);
        // each scroll to the end loads the next page; past the last one there are no more
        Jobs.idleUntil(() -> {
            // Each pass scrolls to the last item to trigger the next page, and the loop stops once
            // every item is loaded and the no-more toast has appeared.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == all && "没有更多了！".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(all, list.getAdapter().getItemCount());

        a.findViewById(R.id.index_item_iv_lookshop).performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        // The shop link opens the in-app web view with type 01 and the shop address as its URL.
        assertEquals("01", shop.getStringExtra("type"));
        assertEquals("http://www.app.example/shop/1001", shop.getStringExtra("url"));
    }

    @Test
    public void lookShopDialsWhenTheLinkIsAPhone() {
        // A fresh user keeps the link edit away from seed users; the call returns that user's
        // phone number.
        String phone = signInFresh();
        JsonObject edit = new JsonObject();
        // linkType 5 marks the link as a phone number; the profile test below maps the same picker
        // choice to 5.
        edit.addProperty("linkType", "5");
        edit.addProperty("link", "13912345678");
        api("POST", "user/edit", edit.toString());
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // A new user's default name is the prefix followed by the phone digits from index 7 on,
        // which for an 11-digit number are the last four.
        Jobs.idleUntil(() -> text(a, R.id.index_item_username).equals("用户" + phone.substring(7)));
        a.findViewById(R.id.index_item_iv_lookshop).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // A phone link starts the dialer with a tel: URI rather than opening the web view.
        assertEquals("tel:13912345678", dial.getDataString());
    }

    @Test
    public void shareFromMyPageAndAnotherUsersPageIsCounted() {
        // The account must be set before sharing reaches ShareSDK; the finally block clears it
        // even if an assertion fails.
        ShareSDK.setAccount(Wechat.NAME, "wx-share", "t", "u");
        try {
            Jobs.signIn("13800000001");
            shareFirstPacket(Robolectric.buildActivity(MyInfoActivity.class).setup().get());
            // The second share is made by another user from 1001's page, and it also raises 1001's
            // shareNum.
            Jobs.signIn("13800000003");
            Intent other = new Intent().putExtra("id", "1001");
            shareFirstPacket(Robolectric.buildActivity(OtherInfoActivity.class, other).setup().get());
        } finally {
            ShareSDK.setAccount(Wechat.NAME, null, null, null);
        }
    }

    @Test
    public void homePagesRefreshFromTheFirstPageWhileTheListStillMoves() throws Exception {
        signInFresh();
        // The fresh user's id opens that user's page as another user's page below.
        String mine = api("GET", "user/info", null).getAsJsonObject().get("id").getAsString();
        // eleven published packets (two pages), each taken back at once so the feed stays as it was
        api("POST", "redpacketInfo/redpacketReceive/" + publish(loginToken("13800000001"), "2003", "1", "1"), null);
        // adCopy returns the value that publish takes as its second argument for the eleven
        // packets.
        String ad = adCopy(Jobs.token(), "4", "wx-flowers", "鲜花");
        // Eleven packets with a page size of 10 make two pages: 10 on the first and 1 on the
        // second.
        for (int i = 0; i < 11; i++) {
            api("POST", "redpacketInfo/redpacketReceive/" + publish(Jobs.token(), ad, "1", "1"), null);
        }
        // The same check runs on my own page and on the other-user page for the same user.
        refreshAtTheEnd(Robolectric.buildActivity(MyInfoActivity.class).setup().get());
        refreshAtTheEnd(Robolectric.buildActivity(OtherInfoActivity.class, new Intent().putExtra("id", mine)).setup().get());
    }

    @Test
    public void editProfileWithPickersAvatarAndSubmit() throws Exception {
        String phone = signInFresh();
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Jobs.idleUntil(() -> text(a, R.id.userinfo_tv_shopname).equals("用户" + phone.substring(7))
                && text(a, R.id.tv_address_address).equals("广东省 深圳市"));

        // Picker positions start at 0, and the saved codes are position plus one, as the user/info
        // assertions below show.
        pick(a, R.id.rel_babysex, 1);   // 女
        pick(a, R.id.rel_juzhu, 2);     // 父母合住
        pick(a, R.id.rel_chuxing, 3);   // 步行
        pick(a, R.id.rel_wangdian, 4);  // 手机号
        assertEquals("女", text(a, R.id.tv_babysex));
        assertEquals("手机号", text(a, R.id.tv_babayname));
        JsonArray industries = api("GET", "indutryList", null).getAsJsonArray();
        JsonArray positions = api("GET", "positionList", null).getAsJsonArray();
        // the two lists arrive from the server on their own
        Jobs.idleUntil(() -> choices(a, R.id.rel_hangye) == industries.size());
        pick(a, R.id.rel_hangye, 1);
        Jobs.idleUntil(() -> choices(a, R.id.rel_zhiwei) == positions.size());
        pick(a, R.id.rel_zhiwei, 2);

        a.findViewById(R.id.rel_birthday).performClick();
        Dialog birthday = ShadowDialog.getLatestDialog();
        // the 31st, then February 2023: the day falls back to the month's last
        ((WheelView) birthday.findViewById(com.bellara.cascade.R.id.id_day)).setCurrentItem(30);
        ((WheelView) birthday.findViewById(com.bellara.cascade.R.id.id_year)).setCurrentItem(2023 - 1970);
        ((WheelView) birthday.findViewById(com.bellara.cascade.R.id.id_month)).setCurrentItem(1);
        // The year wheel starts at 1970 and month index 1 is February, so the chosen 31st falls
        // back to the 28th and the profile shows 2023-02-28.
        birthday.findViewById(com.bellara.cascade.R.id.btn_confirm).performClick();
        a.findViewById(R.id.rel_address).performClick();
        AlertDialog city = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming without scrolling keeps the dialog's initial selection, which the assertion
        // below shows is the capital for both levels.
        city.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the dialog hands the click on through a message
        assertEquals("北京市 北京市", text(a, R.id.tv_address_address));

        a.findViewById(R.id.iv_icon).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("avatar", ".png");
        // A small file is enough here; only the upload needs something to send.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<MediaDataBean> picked = new ArrayList<>();
        picked.add(new MediaDataBean(png.getAbsolutePath()));
        // The screen reads result code 202 and the ImageBeans extra from the picker's result.
        shadowOf(a).receiveResult(picker, 202, new Intent().putParcelableArrayListExtra("ImageBeans", picked));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The upload is finished when its loading dialog closes.
        Jobs.idleUntil(() -> !loading.isShowing());

        ((EditText) a.findViewById(R.id.userinfo_tv_shopname)).setText("新店铺");
        ((EditText) a.findViewById(R.id.username_et_link)).setText("13700000000");
        a.findViewById(R.id.userinfo_tv_submit).performClick();
        Jobs.idleUntil(() -> "编辑用户信息成功".equals(ShadowToast.getTextOfLatestToast()));

        // Read back through the API, so the values are checked as stored and not only as shown.
        JsonObject me = api("GET", "user/info", null).getAsJsonObject();
        assertEquals("新店铺", me.get("nickName").getAsString());
        assertEquals("2", me.get("gender").getAsString());
        assertEquals("3", me.get("typeOfResidence").getAsString());
        assertEquals("4", me.get("travelTools").getAsString());
        assertEquals("5", me.get("linkType").getAsString());
        assertEquals("13700000000", me.get("link").getAsString());
        assertEquals(industries.get(1).getAsJsonObject().get("id").getAsString(), me.get("industryId").getAsString());
        assertEquals(positions.get(2).getAsJsonObject().get("id").getAsString(), me.get("positionId").getAsString());
        assertEquals("北京市 北京市", me.get("address").getAsString());
        assertTrue(me.get("avatar").getAsString().matches("http://files\\.example:8081/.+"));
        // The avatar URL points at the file server, and fetching it returns 200.
        assertEquals(200, status(me.get("avatar").getAsString(), null));

        // A second instance loads from the server, which proves the edits were saved.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Jobs.idleUntil(() -> text(again, R.id.userinfo_tv_shopname).equals("新店铺"));
        assertEquals("女", text(again, R.id.tv_babysex));
        assertEquals("父母合住", text(again, R.id.tv_juzhu));
        assertEquals("步行", text(again, R.id.tv_chuxing));
        assertEquals("手机号", text(again, R.id.tv_babayname));
        // The industry name shows in tv_birthday, the position name in tv_shenfen and the birthday
        // in tv_address.
        assertEquals(industries.get(1).getAsJsonObject().get("name").getAsString(), text(again, R.id.tv_birthday));
        assertEquals(positions.get(2).getAsJsonObject().get("name").getAsString(), text(again, R.id.tv_shenfen));
        assertEquals("2023-02-28", text(again, R.id.tv_address));
        assertEquals("北京市 北京市", text(again, R.id.tv_address_address));

        // signed out elsewhere, the server refuses the next avatar: the loading dialog goes away
        api("POST", "loginOut", null);
        again.findViewById(R.id.iv_icon).performClick();
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, 202,
                new Intent().putParcelableArrayListExtra("ImageBeans", picked));
        Dialog refused = ShadowDialog.getLatestDialog();
        // The loading dialog shows as soon as the result arrives and must close once the server
        // refuses.
        assertTrue(refused.isShowing());
        Jobs.idleUntil(() -> !refused.isShowing());
    }

    @Test
    public void settingsShowVersionAndCacheAndLeadToTheirScreens() throws Exception {
        Jobs.server();
        Context app = RuntimeEnvironment.getApplication();
        File junk = new File(app.getCacheDir(), "junk/old.bin");
        junk.getParentFile().mkdirs();
        // 4096 bytes in a subfolder of the cache directory appear as 4096 / 1024 = 4.00KB.
        Files.write(junk.toPath(), new byte[4096]);
        // Baseline count of update checks made before the screen opens.
        int checks = logCount("/appUpdate ");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("v1.0", text(a, R.id.setting_tv_version_name));
        assertEquals("4.00KB", text(a, R.id.setting_tv_huancun));

        a.findViewById(R.id.setting_rel_aboutus).performClick();   // clear cache
        Dialog clear = ShadowDialog.getLatestDialog();
        // dialog_tv_right confirms; the cache is emptied, the label drops to 0K and the dialog
        // closes.
        clear.findViewById(R.id.dialog_tv_right).performClick();
        assertFalse(junk.exists());
        assertEquals("0K", text(a, R.id.setting_tv_huancun));
        assertFalse(clear.isShowing());

        // the silent check on opening and the manual one both ask the server; the installed
        // version is the server's, so no update dialog follows
        a.findViewById(R.id.setting_rel_clear).performClick();
        // Two more checks: the silent one on opening and the one from this click.
        Jobs.idleUntil(() -> logCount("/appUpdate ") == checks + 2);
        // Gives late callbacks time to post an update dialog; afterwards the latest dialog must
        // still be the clear-cache one.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(clear, ShadowDialog.getLatestDialog());
        // With equal versions, the red dot stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.setting_hongdian).getVisibility());

        a.findViewById(R.id.setting_rel_repeiwang).performClick();
        // Confirming this dialog copies the contact address to the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_right).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback@mail.example", cm.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.setting_rel_tongzhi).performClick();
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // This row opens the web view with type 04 and the site address.
        assertEquals("04", about.getStringExtra("type"));
        assertEquals("http://www.company.example", about.getStringExtra("url"));
        a.findViewById(R.id.setting_rel_yingjain).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.setting_rel_accountinfo).performClick();
        assertEquals(AccountSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsShowTheDotWhenTheServerHasANewerVersion() {
        Jobs.server();
        // The old value is kept for the After hook before VersionCode is raised by one.
        versionCode = backend.Store.db.version.get("VersionCode");
        backend.Store.db.version.addProperty("VersionCode", versionCode.getAsInt() + 1);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A newer server version makes the red dot visible.
        Jobs.idleUntil(() -> a.findViewById(R.id.setting_hongdian).getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackShowsTheQQGroupAndStoresTheText() throws Exception {
        Jobs.signIn("13800000003");
        // opinion returns the group number as a plain string.
        String group = api("GET", "opinion", null).getAsString();
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Jobs.idleUntil(() -> text(a, R.id.feedback_tv_qq).equals("欢迎加入官方QQ群：" + group));
        // Tapping this view copies the group number to the clipboard.
        a.findViewById(R.id.reportdetail_tv_type).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(group, cm.getPrimaryClip().getItemAt(0).getText().toString());

        int before = logCount("/suggestion ");
        a.findViewById(R.id.reportdetail_tv_submit).performClick();   // empty: refused on the screen
        assertEquals("反馈内容不能为空！", ShadowToast.getTextOfLatestToast());
        // An empty text is refused on the screen, so no new suggestion request appears in the log.
        assertEquals(before, logCount("/suggestion "));

        // nanoTime makes the text unique, so the log check can only match this run.
        String words = "希望增加夜间模式" + System.nanoTime();
        ((EditText) a.findViewById(R.id.reportdetail_et_content)).setText(words);
        a.findViewById(R.id.reportdetail_tv_submit).performClick();
        // the loading dialog shows first; the thanks come once the server has the text
        Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SubmitDialog && ShadowDialog.getLatestDialog().isShowing());
        // The server logs the sender's user id and text; 1003 is the id logged for the user signed
        // in above.
        assertTrue(log().contains("FEEDBACK user=1003 desp=" + words));
        // Confirming the thanks dialog closes the feedback screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_right).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void manualListsSectionsAndOpensAnArticle() {
        Jobs.server();
        // Each manual section carries its articles in artcleDtos.
        JsonArray manual = api("GET", "user/usednote/", null).getAsJsonArray();
        UseBookActivity a = Robolectric.buildActivity(UseBookActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        Jobs.idleUntil(() -> list.getAdapter().getCount() == manual.size());
        JsonObject section = manual.get(0).getAsJsonObject();
        JsonObject article = section.getAsJsonArray("artcleDtos").get(0).getAsJsonObject();
        // The first section's row holds its own nested ListView of articles.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(section.get("name").getAsString(), ((TextView) row.findViewById(R.id.item_tv_type)).getText().toString());
        ListView articles = row.findViewById(R.id.item_listvew);
        assertEquals(section.getAsJsonArray("artcleDtos").size(), articles.getAdapter().getCount());
        View first = articles.getAdapter().getView(0, null, articles);
        assertEquals(article.get("title").getAsString(), ((TextView) first.findViewById(R.id.item_tv_title)).getText().toString());

        first.performClick();
        UseBookDetailActivity detail = Jobs.next(a, UseBookDetailActivity.class);
        assertEquals(article.get("title").getAsString(), text(detail, R.id.title_title));
        WebView web = detail.findViewById(R.id.webView);
        // The detail screen loads the article's content into the WebView with a base URL.
        assertEquals(article.get("content").getAsString(), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void businessShowsTheServersTextAndCallsItsPhone() {
        Jobs.server();
        JsonObject coop = api("GET", "cooperation", null).getAsJsonObject();
        BusinessActivity a = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // Waits until the WebView has loaded the cooperation text.
        Jobs.idleUntil(() -> shadowOf(web).getLastLoadData() != null);
        assertEquals(coop.get("desp").getAsString(), shadowOf(web).getLastLoadData().data);
        a.findViewById(R.id.setting_tv_submit).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button dials the phone number from the server.
        assertEquals("tel:" + coop.get("phone").getAsString(), dial.getDataString());
    }

    @Test
    public void fansListShowsTheFollowedUsersAndAboutUsOpens() {
        signInFresh();
        api("POST", "user/homePageFollow/1001", null);
        // The fresh user follows two seed users, and the list must show them in the order
        // followed.
        api("POST", "user/homePageFollow/1002", null);
        FensiListActivity fans = Robolectric.buildActivity(FensiListActivity.class).setup().get();
        assertEquals("粉丝列表", text(fans, R.id.title_title));
        PullToRefreshListView ptr = fans.findViewById(R.id.listView);
        ListView list = ptr.getRefreshableView();
        // The count excludes header and footer views, so only user rows are compared.
        Jobs.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        int head = list.getHeaderViewsCount();
        assertEquals("鲜果小铺", text(list.getAdapter().getView(head, null, list), R.id.item_tv_shopname));
        assertEquals("城市咖啡", text(list.getAdapter().getView(head + 1, null, list), R.id.item_tv_shopname));
        // With a single page, pulling up shows the no-more toast at once.
        fans.onPullUpToRefresh(ptr);
        assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());
        // A third follow after the first load appears only once pulling down reloads the list.
        api("POST", "user/homePageFollow/1003", null);
        fans.onPullDownToRefresh(ptr);
        Jobs.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // About us must show a text equal to the app name and start no other screen.
        assertNotNull(find(about.getWindow().getDecorView(), about.getString(R.string.app_name)));
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    // --- helpers ---

    /** Shares the first packet on a home page to WeChat: its publisher's shareNum goes up by one. */
    private static void shareFirstPacket(Activity page) {
        // Baseline shareNum of user 1001, the publisher whose packet is shared.
        int before = shares();
        RecyclerView list = page.findViewById(R.id.listView);
        // Waits until items exist and a share view is bound, since the click needs a laid-out row.
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() > 0 && page.findViewById(R.id.index_item_tv_share) != null);
        page.findViewById(R.id.index_item_tv_share).performClick();
        // The rise of exactly one in shareNum is the proof that the share was counted.
        Jobs.idleUntil(() -> shares() == before + 1);
    }

    /** Loads both pages, pulls down and moves the list once more before the first page is back. */
    private static void refreshAtTheEnd(Activity page) throws Exception {
        RecyclerView list = page.findViewById(R.id.listView);
        // Each pass scrolls to the end until both pages are loaded, giving 10 + 1 = 11 items.
        Jobs.idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 11;
        });
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it does what a pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.swiperefreshlayout))).onRefresh();
        // The list moves while the reload is still running, which is the case under test.
        list.scrollBy(0, -1);
        Jobs.idleUntil(() -> list.getAdapter().getItemCount() != 11);
        // After the refresh, only the first page of 10 remains, so the older items were replaced
        // rather than added to.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    private static int shares() {
        // shareNum is read from user 1001's statistics.
        return api("GET", "user/statistics/1001", null).getAsJsonObject().get("shareNum").getAsInt();
    }

    /**
     * Depth-first search that returns the first TextView with exactly this text, or null if none
     * has it.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps a picker row and returns the list of the bottom dialog it opens. */
    private static ListView open(Activity a, int row) {
        a.findViewById(row).performClick();
        // The picker dialog's list is taken from the latest dialog, so it must be the one this
        // click opened.
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
    }

    private static int choices(Activity a, int row) {
        int n = open(a, row).getAdapter().getCount();
        // Dismissed so that the next open starts from a closed picker.
        ShadowDialog.getLatestDialog().dismiss();
        return n;
    }

    private static void pick(Activity a, int row, int position) {
        ListView l = open(a, row);
        // The view is null and the id equals the position; choosing an item must close the dialog.
        l.performItemClick(null, position, position);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
