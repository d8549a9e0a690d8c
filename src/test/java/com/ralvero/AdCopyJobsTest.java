/*
 * Robolectric tests that run the ad copy, template and red packet screens against the server from
 * Jobs. They drive each screen by clicking views and setting text, then check toasts, started
 * intents and what the server has stored, read back through Jobs.api. Screen helpers such as pick,
 * choose, submitRefused and submitted wrap the clicks and waits. The server helpers at the end
 * seed ad copies and read back lists, details, sent packets and uploaded files. Link types follow
 * the dialog rows: row 0 is 网店 with linkType 1, and row 4 gives linkType 5.
 */
package com.ralvero;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.laojiang.imagepickers.ImagePickerActivity;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.ralvero.dialog.SubmitDialog;
import com.ralvero.ui.activity.AddGuanggaowenanActivity;
import com.ralvero.ui.activity.EditGuanggaowenanActivity;
import com.ralvero.ui.activity.GuangGaoWenAnActivity;
import com.ralvero.ui.activity.MyTemplateActivity;
import com.ralvero.ui.activity.RedPackageSettingActivity;
import com.ralvero.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.ralvero.Jobs.api;
import static com.ralvero.Jobs.http;
import static com.ralvero.Jobs.loginToken;
import static com.ralvero.Jobs.publish;
import static com.ralvero.Jobs.signInFresh;
import static com.ralvero.Jobs.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ad copies (GuangGaoWenAnActivity, Add/EditGuanggaowenanActivity), picking a template
 * (MyTemplateActivity) and configuring and paying for a red packet (RedPackageSettingActivity),
 * against the replacement server. Every test that changes state signs in a fresh user. The image
 * picker can't pick from a gallery here, so its answer (result 202 with "ImageBeans") is handed
 * back to the screen that started it, with real files written by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCopyJobsTest {

    @Before
    public void server() throws Exception {
        Jobs.server();
        // ButterKnife's clicks turn themselves off until the looper runs again; a test that ends
        // right after one would leave them off for the next test of this sandbox
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // The field is reached by reflection, so setAccessible is needed to write it whatever its
        // declared access.
        enabled.setAccessible(true);
        // A null target works because the field is static; true turns the debounced clicks back
        // on.
        enabled.setBoolean(null, true);
    }

    /** My ad copies with their review status; delete one after the confirm dialog. */
    @Test
    public void listsMyAdCopiesAndDeletesOneAfterConfirming() throws Exception {
        signInFresh();
        // The first copy added is the one expected to survive the delete below.
        String kept = addAd("鲜花预订", "1", "/seed/ad2003.png,");
        addAd("咖啡外卖", "5", "/seed/ad2003.png,");
        GuangGaoWenAnActivity a = Robolectric.buildActivity(GuangGaoWenAnActivity.class).setup().get();
        AdapterView<?> grid = a.findViewById(R.id.gridview);
        Jobs.idleUntil(() -> grid.getAdapter().getCount() == 2);
        // Row 0 shows the copy added last, so the grid lists the newest first.
        View row = cell(grid, 0);
        assertEquals("咖啡外卖", text(row, R.id.item_et_type));
        // Copies added through addAd show the approved status.
        assertEquals("审核通过", text(row, R.id.item_et_status));

        row.findViewById(R.id.item_et_delete).performClick();
        // The left button backs out, and the server still lists both copies afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_left).performClick();
        assertEquals(2, ads("1").size());
        row.findViewById(R.id.item_et_delete).performClick();
        // The right button confirms; the grid drops to one cell, and the deleted copy is the later
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_right).performClick();
        Jobs.idleUntil(() -> grid.getAdapter().getCount() == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, ads("1").get(0).getAsJsonObject().get("id").getAsString());

        cell(grid, 0).findViewById(R.id.item_et_edit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditGuanggaowenanActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the copy's id as its "id" extra.
        assertEquals(kept, edit.getStringExtra("id"));
        a.findViewById(R.id.iv_add_temp).performClick();
        assertEquals(AddGuanggaowenanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A new ad copy with images: the screen's checks refuse a missing title, media, link and link type;
     * ten picked images keep nine, all nine are uploaded (one deleted before its upload returned is
     * not), and the stored copy opens the settings.
     */
    @Test
    public void addsAnAdCopyWithNineUploadedImages() throws Exception {
        signInFresh();
        AddGuanggaowenanActivity a = Robolectric.buildActivity(AddGuanggaowenanActivity.class).setup().get();
        // Nothing is filled in yet, so the first check, on the title, refuses.
        submitRefused(a, R.id.add_linear_submit, "文案标题不能为空！");
        type(a, R.id.add_et_title, "周末特惠");
        submitRefused(a, R.id.add_linear_submit, "图片或者视频至少选择一个！");

        AdapterView<?> grid = a.findViewById(R.id.hlisview);
        // A real PNG from the app's resources, so the upload and the later download can be
        // compared byte for byte.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/start_bg.png"));
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 10; i++) paths.add(media("p" + i + ".png", png));
        // With no images, position 0 is the add cell; video=false makes pick wait for the upload's
        // loading dialog to close.
        pick(a, () -> grid.performItemClick(null, 0, 0), false, paths);
        // Ten cells are nine images plus the add cell, so the tenth picked file was dropped.
        assertEquals(10, grid.getAdapter().getCount());
        grid.performItemClick(null, 9, 9);
        assertEquals("您最多只能上传9张图片", ShadowToast.getTextOfLatestToast());
        // one deleted, one picked and deleted before its upload returns (the flag: not waiting), one more picked
        cell(grid, 8).findViewById(R.id.item_iv_del).performClick();
        // pick returns straight after handing q.png back, before its upload answers.
        pick(a, () -> grid.performItemClick(null, 8, 8), true, Collections.singletonList(media("q.png", png)));
        cell(grid, 8).findViewById(R.id.item_iv_del).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits until the pending upload's dialog closes, so its late answer has been handled
        // before the next pick.
        Jobs.idleUntil(() -> !loading.isShowing());
        // r.png becomes the ninth image.
        pick(a, () -> grid.performItemClick(null, 8, 8), false, Collections.singletonList(media("r.png", png)));

        type(a, R.id.add_et_content, "全场八折");
        submitRefused(a, R.id.add_linear_submit, "推广链接不能为空！");
        type(a, R.id.add_et_networkurl, "http://www.app.example/shop/new");
        submitRefused(a, R.id.add_linear_submit, "链接类型不能为空！");
        // Row 0 of the link type dialog is 网店.
        choose(a, R.id.add_tv_type, 0);
        assertEquals("网店", text(a.getWindow().getDecorView(), R.id.add_tv_type));

        // The settings intent's extras carry the stored copy's id and link type.
        Intent next = submitted(a, R.id.add_linear_submit);
        assertEquals("1", next.getStringExtra("linkType"));
        JsonObject ad = detail(next.getStringExtra("id"));
        assertEquals("周末特惠", ad.get("title").getAsString());
        assertEquals("全场八折", ad.get("desp").getAsString());
        assertEquals("1", ad.get("linkType").getAsString());
        String[] res = ad.get("res").getAsString().split(",");
        // Nine paths; q.png, deleted while its upload was pending, is not among them.
        assertEquals(9, res.length);
        // The last stored path downloads to the same bytes that were picked.
        assertArrayEquals(png, file(res[8]));
    }

    /** A new ad copy: an image upload that fails (the server answers too late) closes its loading dialog. */
    @Test
    public void aFailedImageUploadClosesItsLoadingDialog() throws Exception {
        signInFresh();
        AddGuanggaowenanActivity a = Robolectric.buildActivity(AddGuanggaowenanActivity.class).setup().get();
        AdapterView<?> grid = a.findViewById(R.id.hlisview);
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/start_bg.png"));
        List<String> picked = Collections.singletonList(media("s.png", png));
        // video=true keeps pick from waiting on the dialog inside the timedOut block; the wait
        // follows outside it.
        Jobs.timedOut(() -> pick(a, () -> grid.performItemClick(null, 0, 0), true, picked));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Passes only once the failed upload has closed the dialog.
        Jobs.idleUntil(() -> !loading.isShowing());
    }

    /** A new ad copy with a video: uploaded through the VOD replacement; images and video are either-or. */
    @Test
    public void addsAnAdCopyWithAVideoUploadedThroughVod() throws Exception {
        signInFresh();
        AddGuanggaowenanActivity a = Robolectric.buildActivity(AddGuanggaowenanActivity.class).setup().get();
        // Any bytes will do, since only their round trip through the upload is checked.
        byte[] clip = "not really an mp4, but bytes to upload".getBytes(StandardCharsets.UTF_8);
        // The video button starts the same picker with needVideo set; this path is checked through
        // its success toast instead of a loading dialog.
        Intent picker = pick(a, () -> a.findViewById(R.id.add_iv_shipin).performClick(), true, Collections.singletonList(media("clip.mp4", clip)));
        assertTrue(picker.getBooleanExtra("needVideo", false));
        Jobs.idleUntil(() -> "上传视频成功".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.add_et_title, "门店视频");
        type(a, R.id.add_et_content, "来店有礼");
        // Row 4 is sent as linkType 5, and its link here is a phone number.
        choose(a, R.id.add_tv_type, 4);
        type(a, R.id.add_et_networkurl, "13900000000");

        AdapterView<?> grid = a.findViewById(R.id.hlisview);
        // An image added on top of the video makes the submit refuse; deleting it again makes the
        // copy valid.
        pick(a, () -> grid.performItemClick(null, 0, 0), false, Collections.singletonList(media("one.png", clip)));
        submitRefused(a, R.id.add_linear_submit, "图片或者视频只能二选一！");
        cell(grid, 0).findViewById(R.id.item_iv_del).performClick();

        Intent next = submitted(a, R.id.add_linear_submit);
        assertEquals("5", next.getStringExtra("linkType"));
        JsonObject ad = detail(next.getStringExtra("id"));
        // A video copy stores an empty image list.
        assertEquals("", ad.get("res").getAsString());
        // The uploaded video is stored as /video/<video id>.mp4 on the file host and matches the
        // picked bytes.
        assertArrayEquals(clip, file("/video/" + ad.get("video").getAsString() + ".mp4"));
    }

    /** Editing an ad copy: the server's values are filled in, changed (one image removed) and saved. */
    @Test
    public void editsAnAdCopy() throws Exception {
        signInFresh();
        // Two seeded images, ending in the same trailing comma that the saved value keeps below.
        String id = addAd("老店新开", "1", "/seed/ad2001a.png,/seed/ad2001b.png,");
        EditGuanggaowenanActivity a = Robolectric.buildActivity(EditGuanggaowenanActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        View v = a.getWindow().getDecorView();
        // The fields fill in once the detail request answers.
        Jobs.idleUntil(() -> text(v, R.id.add_et_title).equals("老店新开"));
        // addAd always stores 广告内容 and the same link.
        assertEquals("广告内容", text(v, R.id.add_et_content));
        assertEquals("http://www.app.example/shop/x", text(v, R.id.add_et_networkurl));
        assertEquals("网店", text(v, R.id.add_tv_type));
        AdapterView<?> grid = a.findViewById(R.id.hlisview);
        // Two images plus the add cell.
        assertEquals(3, grid.getAdapter().getCount());

        type(a, R.id.add_et_title, "老店新开 八折");
        cell(grid, 0).findViewById(R.id.item_iv_del).performClick();
        Intent next = submitted(a, R.id.add_linear_submit);
        // Editing keeps the copy's id.
        assertEquals(id, next.getStringExtra("id"));
        JsonObject ad = detail(id);
        assertEquals("老店新开 八折", ad.get("title").getAsString());
        // Only the second image remains, still followed by its comma.
        assertEquals("/seed/ad2001b.png,", ad.get("res").getAsString());
    }

    /** Editing a video copy: the video swapped for images, nine can be kept, and one deleted is not saved. */
    @Test
    public void editsAVideoCopyIntoNineImagesAndDeletesOne() throws Exception {
        signInFresh();
        // Made through the api directly, because addAd sends no video field.
        String id = api("POST", "ads/addAds", "{\"title\":\"门店视频\",\"desp\":\"广告内容\",\"linkType\":\"1\","
                + "\"link\":\"http://www.app.example/shop/x\",\"res\":\"\",\"video\":\"v1\"}").getAsString();
        EditGuanggaowenanActivity a = Robolectric.buildActivity(EditGuanggaowenanActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        Jobs.idleUntil(() -> text(a.getWindow().getDecorView(), R.id.add_et_title).equals("门店视频"));
        // The video's delete button sits inside add_rel_vedio.
        a.findViewById(R.id.add_rel_vedio).findViewById(R.id.item_iv_del).performClick();
        AdapterView<?> grid = a.findViewById(R.id.hlisview);
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/start_bg.png"));
        List<String> eight = new ArrayList<>();
        for (int i = 0; i < 8; i++) eight.add(media("e" + i + ".png", png));
        pick(a, () -> grid.performItemClick(null, 0, 0), false, eight);
        // After eight images the add cell is at position 8; the ninth image moves it to 9.
        pick(a, () -> grid.performItemClick(null, 8, 8), false, Collections.singletonList(media("n.png", png)));
        grid.performItemClick(null, 9, 9);
        assertEquals("您最多只能上传9张图片", ShadowToast.getTextOfLatestToast());

        cell(grid, 0).findViewById(R.id.item_iv_del).performClick();
        // Nine cells after the delete: eight images and the add cell.
        assertEquals(9, grid.getAdapter().getCount());
        submitted(a, R.id.add_linear_submit);
        // The deleted image is not saved, which leaves eight paths.
        assertEquals(8, detail(id).get("res").getAsString().split(",").length);
    }

    /** Picking a template: with no approved copy the dialog leads to the ad copies; a row's button goes on to send. */
    @Test
    public void picksATemplateOrIsLedToTheAdCopies() throws Exception {
        signInFresh();
        MyTemplateActivity none = Robolectric.buildActivity(MyTemplateActivity.class).setup().get();
        // With no approved copy, the screen opens a SubmitDialog.
        Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SubmitDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("请添加广告文案后继续发布!", text(d.getWindow().getDecorView(), R.id.dialog_tv_content));
        d.findViewById(R.id.dialog_tv_right).performClick();
        // Confirming closes the template screen as it opens the ad copy list.
        assertTrue(none.isFinishing());
        assertEquals(GuangGaoWenAnActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        String id = addAd("春季上新", "6", "/seed/ad2003.png,");
        MyTemplateActivity a = Robolectric.buildActivity(MyTemplateActivity.class).setup().get();
        // PullToRefreshListView wraps the ListView that holds the rows.
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
        Jobs.idleUntil(() -> rows(list).getCount() == 1);
        // getView with no recycled view builds the row together with its button listener.
        View row = rows(list).getView(0, null, list);
        assertEquals("春季上新", text(row, R.id.msg_tv_title));
        row.findViewById(R.id.item_tv_dian).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RedPackageSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
        // The copy's linkType 6 is passed on unchanged.
        assertEquals("6", next.getStringExtra("linkType"));

        // two pages; back from another screen, the list starts again from the first page
        for (int i = 0; i < 10; i++) {
            // Eleven copies in all, one more than the first page shows.
            addAd("夏季上新", "6", "/seed/ad2003.png,");
        }
        ActivityController<MyTemplateActivity> paged = Robolectric.buildActivity(MyTemplateActivity.class).setup();
        ListView more = ((PullToRefreshListView) paged.get().findViewById(R.id.listView)).getRefreshableView();
        // The first page shows ten rows.
        Jobs.idleUntil(() -> rows(more).getCount() == 10);
        // Pulling up appends the eleventh row.
        paged.get().onPullUpToRefresh(null);
        Jobs.idleUntil(() -> rows(more).getCount() == 11);
        // Leaving and returning runs restart, after which the list reloads.
        paged.pause().stop().restart().resume();
        Jobs.idleUntil(() -> rows(more).getCount() != 11);
        // Only the first page again.
        assertEquals(10, rows(more).getCount());
    }

    /**
     * Red packet settings, wallet: age group, a city from the wheel, gender, type, amount and count; paying from
     * the balance publishes the packet, the balance drops and the packet comes up in the feed.
     */
    @Test
    public void configuresAndPaysFromTheWallet() throws Exception {
        signInFresh();
        // Leaves 10 in this user's wallet.
        fund("10");
        String adId = addAd("社区团购", "1", "/seed/ad2003.png,");
        RedPackageSettingActivity a = settings(adId, "1");
        // Row 1 of the type dialog is stored as redpacketType 2.
        choose(a, R.id.red_tv_type, 1);
        // red_lienar_2 is stored as age 2, and red_linear_nv below as gender 2.
        a.findViewById(R.id.red_lienar_2).performClick();
        a.findViewById(R.id.red_linear_shiqu).performClick();
        // Confirming the wheel fills red_tv_shiqu with the province and city, separated by a
        // space.
        wheel(DialogInterface.BUTTON_POSITIVE);
        String city = text(a.getWindow().getDecorView(), R.id.red_tv_shiqu);
        assertTrue(city, city.contains(" "));
        a.findViewById(R.id.red_linear_nv).performClick();
        type(a, R.id.red_et_totalmoney, "3");
        type(a, R.id.red_et_count, "2");
        // Pays from the wallet balance.
        pay(a, R.id.paytype_tv_yue);
        Jobs.idleUntil(a::isFinishing);
        assertEquals("发布红包成功！", ShadowToast.getTextOfLatestToast());

        // The 10 funded minus the 3 paid.
        assertEquals(7.0, Double.parseDouble(api("GET", "wallet/walletInfo", null).getAsJsonObject().get("amount").getAsString()), 0.001);
        String id = sent().get(0).getAsJsonObject().get("id").getAsString();
        JsonObject p = api("GET", "redpacketInfo/redpacketDetail/" + id, null).getAsJsonObject();
        assertEquals(city, p.get("eography").getAsString());
        // A city choice is stored with eographyType 3.
        assertEquals("3", p.get("eographyType").getAsString());
        assertEquals("2", p.get("age").getAsString());
        assertEquals("2", p.get("gender").getAsString());
        assertEquals("2", p.get("redpacketType").getAsString());
        assertEquals("2", p.get("count").getAsString());
        assertTrue(p.get("paid").getAsBoolean());
        boolean inFeed = false;
        // Each adsList call answers with one packet, so the feed is asked up to 100 times for this
        // one.
        for (int i = 0; i < 100 && !inFeed; i++)
            inFeed = id.equals(api("GET", "redpacketInfo/adsList", null).getAsJsonObject().get("redpacketId").getAsString());
        assertTrue(inFeed);
    }

    /**
     * Red packet settings, Alipay and WeChat: the stand-in and the WeChat SDK leave the packet unpaid and
     * unpublished; an age row checked and unchecked again sends all ages.
     */
    @Test
    public void alipayAndWeChatLeaveThePacketUnpaid() throws Exception {
        signInFresh();
        RedPackageSettingActivity a = settings(addAd("线上推广", "1", "/seed/ad2003.png,"), "1");
        choose(a, R.id.red_tv_type, 1);
        type(a, R.id.red_et_totalmoney, "2");
        type(a, R.id.red_et_count, "1");
        a.findViewById(R.id.red_linear_3).performClick();
        // Clicking the same age row twice checks and then unchecks it, so age is stored as -1.
        a.findViewById(R.id.red_linear_3).performClick();
        pay(a, R.id.paytype_tv_zhifubao);
        // The Alipay path ends in the 支付失败 toast.
        Jobs.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay(a, R.id.paytype_tv_weixin);
        // Each pay attempt creates its own unpaid packet, two in all.
        Jobs.idleUntil(() -> sent().size() == 2);
        // PaytUtils shows this toast when sendReq reports failure.
        Jobs.idleUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        for (JsonElement p : sent()) {
            assertFalse(p.getAsJsonObject().get("paid").getAsBoolean());
            String id = p.getAsJsonObject().get("id").getAsString();
            assertEquals("-1", api("GET", "redpacketInfo/redpacketDetail/" + id, null).getAsJsonObject().get("age").getAsString());
        }
        // No funds were added, so the balance stays 0.
        assertEquals(0.0, Double.parseDouble(api("GET", "wallet/walletInfo", null).getAsJsonObject().get("amount").getAsString()), 0.001);
    }

    /** Red packet settings, WeChat: the pay result, handed to WXPayEntryActivity the way WeChat hands it, closes the settings. */
    @Test
    public void weChatPayResultClosesTheSettings() throws Exception {
        // No ad or sign-in is needed; the test only checks that the screen closes.
        RedPackageSettingActivity a = settings("0", "1");
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle b = new Bundle();
        // Writes the response into the extras the way the SDK reads it back.
        resp.toBundle(b);
        // The app id matches the one WXPayEntryActivity passes to createWXAPI.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent().setClassName(a, "com.ralvero.wxapi.WXPayEntryActivity").putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
        // The manifest must declare WXPayEntryActivity for this intent to resolve.
        assertNotNull(a.getPackageManager().resolveActivity(intent, 0));
        // onResp finishes the entry activity after posting what=4 for ERR_OK.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
        // The settings screen closes on that event.
        assertTrue(a.isFinishing());
    }

    /** The red packet settings' checks, in their order, against the limits from the server's config. */
    @Test
    public void refusesWhatTheConfigDoesNotAllow() throws Exception {
        // Turns the config list into key-to-value lookups, so the limits below are read from the
        // server rather than written into the test.
        JsonObject cfg = new JsonObject();
        for (JsonElement e : api("GET", "redpacketInfo/redpacketConfig", null).getAsJsonArray())
            cfg.add(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("value"));
        // linkType 5 matters at the type check further down.
        RedPackageSettingActivity a = settings("0", "5");
        submitRefused(a, R.id.red_tv_submit, "红包总金额不能为空！");
        type(a, R.id.red_et_totalmoney, ".");
        // A lone dot still counts as no amount.
        submitRefused(a, R.id.red_tv_submit, "红包总金额不能为空！");
        type(a, R.id.red_et_totalmoney, cfg.get("amount_min").getAsString());
        submitRefused(a, R.id.red_tv_submit, "红包总数不能为空！");
        type(a, R.id.red_et_count, "100");
        a.findViewById(R.id.red_linear_sheng).performClick();
        // Cancelling the province wheel leaves no region chosen.
        wheel(DialogInterface.BUTTON_NEGATIVE);
        submitRefused(a, R.id.red_tv_submit, "请选择地理范围！");
        a.findViewById(R.id.red_linear_quanguo).performClick();
        submitRefused(a, R.id.red_tv_submit, "请选择红包类型！");
        choose(a, R.id.red_tv_type, 0);
        // Type row 0 is refused for this link type.
        submitRefused(a, R.id.red_tv_submit, "只有网店、App、其他才能选择进店红包！");
        choose(a, R.id.red_tv_type, 1);
        // The total is amount_min spread over 100 packets; the test relies on that average being
        // under amount_min_online_average while the total-min check still passes.
        submitRefused(a, R.id.red_tv_submit, "线上红包发放的平均金额不能小于：" + cfg.get("amount_min_online_average").getAsFloat());
        type(a, R.id.red_et_totalmoney, String.valueOf(cfg.get("amount_min").getAsFloat() / 2));
        // Half of amount_min fails the total-min check, so that check runs before the average
        // check.
        submitRefused(a, R.id.red_tv_submit, "红包总金额不能小于" + cfg.get("amount_min").getAsString());

        RedPackageSettingActivity shop = settings("0", "1");
        choose(shop, R.id.red_tv_type, 0);
        type(shop, R.id.red_et_count, "1");
        type(shop, R.id.red_et_totalmoney, cfg.get("amount_min").getAsString());
        // A shop link with type row 0 and one packet; the test relies on amount_min being below
        // amount_min_click.
        submitRefused(shop, R.id.red_tv_submit, "网店推广所发的红包的最小金额为：" + cfg.get("amount_min_click").getAsFloat());
    }

    // ---- the screens ----

    private RedPackageSettingActivity settings(String adId, String linkType) throws Exception {
        RedPackageSettingActivity a = Robolectric.buildActivity(RedPackageSettingActivity.class,
                new Intent().putExtra("id", adId).putExtra("linkType", linkType)).setup().get();
        // redConfigs is private. The checks compare against it, so the helper waits until the
        // server's config has loaded.
        Field f = RedPackageSettingActivity.class.getDeclaredField("redConfigs");
        f.setAccessible(true);
        Jobs.idleUntil(() -> !((List<?>) f.get(a)).isEmpty());
        return a;
    }

    /** Submits the red packet and picks a pay type in the dialog. */
    private static void pay(Activity a, int payType) {
        a.findViewById(R.id.red_tv_submit).performClick();
        // The pay type is chosen in the dialog that the submit opens.
        ShadowDialog.getLatestDialog().findViewById(payType).performClick();
    }

    /** Opens the picker with the click and hands back the files as the picker does. */
    private static Intent pick(Activity a, Runnable click, boolean video, List<String> paths) {
        click.run();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Robolectric also records the start as a plain started activity; taking it here keeps
        // later getNextStartedActivity and peekNextStartedActivity checks from seeing the picker.
        shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        ArrayList<MediaDataBean> picked = new ArrayList<>();
        for (String p : paths) picked.add(new MediaDataBean(p));
        // 202 and the ImageBeans list are what the screen's result handler reads.
        shadowOf(a).receiveResult(started.intent, 202, new Intent().putParcelableArrayListExtra("ImageBeans", picked));
        // Callers pass video=true to return before the upload finishes, or where no loading dialog
        // follows.
        if (!video) {
            Dialog loading = ShadowDialog.getLatestDialog();
            Jobs.idleUntil(() -> !loading.isShowing());
        }
        return started.intent;
    }

    /** Taps a row of the bottom dialog the click opens. */
    private static void choose(Activity a, int id, int row) {
        a.findViewById(id).performClick();
        // Lets the bottom dialog show before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        list.performItemClick(null, row, row);
    }

    private static void submitRefused(Activity a, int id, String toast) {
        // Clears earlier toasts, so a missing toast fails instead of matching an old one.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refused submit starts no activity.
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    /** Submits and returns the settings screen the server's answer opens. */
    private static Intent submitted(Activity a, int id) {
        a.findViewById(id).performClick();
        // Peeks first, so the intent is taken only once it exists.
        Jobs.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RedPackageSettingActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(null, next.getStringExtra("id"));
        return next;
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static Adapter rows(ListView list) {
        Adapter rows = list.getAdapter();
        // Pull-to-refresh adds header views that wrap the adapter, so unwrapping makes the count
        // cover data rows only.
        return rows instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) rows).getWrappedAdapter() : rows;
    }

    /** Presses a button of the city wheel's dialog (its answer comes through the main looper). */
    private static void wheel(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View cell(AdapterView<?> grid, int i) {
        // Builds a fresh view for position i; the tests rely on its buttons carrying that
        // position's listeners.
        return grid.getAdapter().getView(i, null, grid);
    }

    private static String media(String name, byte[] bytes) throws Exception {
        // The nanoTime prefix keeps paths unique when names repeat across calls.
        File f = new File("target/test-media/" + System.nanoTime() + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        return f.getAbsolutePath();
    }

    // ---- the server ----

    /** 13800000001 publishes a one-part online packet of its ad copy 2003, which I grab. */
    private void fund(String amount) throws Exception {
        String id = publish(loginToken("13800000001"), "2003", amount, "1");
        // Receiving the one-part packet moves its whole amount into this user's wallet.
        api("POST", "redpacketInfo/redpacketReceive/" + id, null);
    }

    private String addAd(String title, String linkType, String res) throws Exception {
        // Values go into the JSON unescaped, so the titles used here contain no quotes or
        // backslashes. The returned element is the new copy's id.
        return api("POST", "ads/addAds", "{\"title\":\"" + title + "\",\"desp\":\"广告内容\",\"linkType\":\"" + linkType
                + "\",\"link\":\"http://www.app.example/shop/x\",\"res\":\"" + res + "\"}").getAsString();
    }

    private JsonArray ads(String type) throws Exception {
        // The copies of that link type from the first listed page, taken from the answer's content
        // array.
        return api("GET", "ads/adsList/" + type + "/1/10", null).getAsJsonObject().getAsJsonArray("content");
    }

    private JsonObject detail(String id) throws Exception {
        return api("GET", "ads/adsDetail/" + id, null).getAsJsonObject();
    }

    private JsonArray sent() throws Exception {
        return api("GET", "user/myredpacket/1/10", null).getAsJsonObject().getAsJsonArray("content");
    }

    private byte[] file(String path) throws Exception {
        // Reads raw bytes from the file host that stored paths point to.
        return http("GET", "http://files.example:8081" + path, null, null);
    }
}
