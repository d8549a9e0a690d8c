// The replacement of the app's API server, for the tests and the start class: the feed, red packets
// (creation and payment, grabs, likes, follows by item, shares, shop visits, statistics), the ad
// copies with their review, and the VOD upload authority.
package backend;

import backend.ApiServer.Fail;
import backend.ApiServer.Req;
import backend.Store.Ad;
import backend.Store.Grab;
import backend.Store.Packet;
import backend.Store.User;
import backend.Store.Video;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

class RedPacketApi {

    static Object route(Req r) {
        Store s = Store.db;
        if (r.is("GET redpacketInfo/adsList")) return feed(s, r);
        if (r.is("GET redpacketInfo/redpacketConfig")) return s.redpacketConfig;
        if (r.is("POST redpacketInfo/createRedPacket")) return create(s, r);
        if (r.is("GET redpacketInfo/*") || r.is("GET user/redpackageByid/*"))
            return s.packetView(packet(s, r.arg(0)), r.meOrNull());
        if (r.is("POST redpacketInfo/redpacketReceive/*")) return s.grab(packet(s, r.arg(0)), r.me(), Store.now());
        if (r.is("GET redpacketInfo/redpacketResult/*/*/*")) {
            List<Object> rows = new ArrayList<>();
            for (Grab g : s.grabsOf(packet(s, r.arg(0)))) rows.add(grabView(s, g, g.userId));
            return Store.page(rows, r.intArg(1), r.intArg(2));
        }
        if (r.is("GET redpacketInfo/auth/*")) {
            Packet p = packet(s, r.arg(0));
            if (!p.paid) throw new Fail("1", "红包不存在");
            if (s.grabbed(r.me(), p)) throw new Fail("2", "您已领取过该红包");
            if (p.parts.isEmpty()) throw new Fail("3", "红包已被领完");
            return true;
        }
        if (r.is("GET redpacketInfo/myHomePage/*/*")) return home(s, r.me().id, r.me(), r.intArg(0), r.intArg(1));
        if (r.is("GET redpacketInfo/otherHomePage/*/*/*")) {
            if (s.user(r.arg(0)) == null) throw new Fail("1", "用户不存在");
            return home(s, r.arg(0), r.meOrNull(), r.intArg(1), r.intArg(2));
        }
        if (r.is("GET user/collRedpackage/*/*")) {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (int i = s.redpackets.size() - 1; i >= 0; i--) {
                Packet p = s.redpackets.get(i);
                if (p.paid && s.following(me, p.userId)) rows.add(s.packetView(p, me));
            }
            return Store.page(rows, r.intArg(0), r.intArg(1));
        }
        if (r.is("POST user/follow/*/*/*")) {
            User me = r.me();
            if (r.arg(2).equals("2")) {
                s.follow(me, video(s, r.arg(0)).userId);
            } else {
                Packet p = packet(s, r.arg(0));
                s.follow(me, p.userId);
                p.follows++;
            }
            return null;
        }
        if (r.is("POST redpacketInfo/redpacketLike")) {
            User me = r.me();
            boolean isVideo = !r.str("adsId").isEmpty();
            String id = isVideo ? r.str("adsId") : r.str("redpacketId");
            Video v = isVideo ? video(s, id) : null;
            Packet p = isVideo ? null : packet(s, id);
            if (!s.likes.add(me.id + ":" + id)) throw new Fail("1", "您已经点过赞了");
            if (v != null) v.likeNum++;
            else p.likeNum++;
            return null;
        }
        if (r.is("GET genOAuthUrl/*/*")) {
            if (r.arg(0).equals("2")) video(s, r.arg(1));
            else packet(s, r.arg(1));
            User me = r.meOrNull();
            return "http://www.app.example/share.html?type=" + r.arg(0) + "&id=" + r.arg(1)
                    + (me == null ? "" : "&code=" + me.invitationCode);
        }
        if (r.is("POST redpacketInfo/share")) {
            if (!r.str("redpacketId").isEmpty()) packet(s, r.str("redpacketId")).shares++;
            else video(s, r.str("adsId"));
            return null;
        }
        if (r.is("POST redpacketInfo/look4Store/*/*")) {
            Packet p = s.packet(r.arg(1)) != null ? s.packet(r.arg(1)) : s.packet(r.arg(0));
            if (p != null) p.visits++;
            else if (s.user(r.arg(0)) == null && s.user(r.arg(1)) == null) throw new Fail("1", "红包不存在");
            return null;
        }
        if (r.is("GET user/myredpacketCount")) return s.stats(s.published(r.me().id));
        if (r.is("GET user/receiveRedpacketCount")) {
            User me = r.me();
            int n = 0;
            for (Grab g : s.grabs) if (g.userId.equals(me.id)) n++;
            return Store.map("redpacketNum", String.valueOf(n), "redpacketAmount", Store.money(s.received(me)));
        }
        if (r.is("GET user/receiveRedpacket/*/*")) {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (int i = s.grabs.size() - 1; i >= 0; i--)
                if (s.grabs.get(i).userId.equals(me.id)) rows.add(grabView(s, s.grabs.get(i), s.packet(s.grabs.get(i).packetId).userId));
            boolean pageFirst = r.arg(1).equals("10");
            return Store.page(rows, pageFirst ? r.intArg(0) : r.intArg(1), 10);
        }
        if (r.is("GET user/myredpacket/*/*")) {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (int i = s.redpackets.size() - 1; i >= 0; i--) {
                Packet p = s.redpackets.get(i);
                if (p.userId.equals(me.id)) rows.add(Store.map("id", p.id, "title", p.title, "amount", Store.money(p.amount),
                        "count", String.valueOf(p.count), "paid", p.paid, "createTime", String.valueOf(p.createTime)));
            }
            return Store.page(rows, r.intArg(0), r.intArg(1));
        }
        if (r.is("GET redpacketInfo/redpacketDetail/*")) {
            Packet p = mine(s, r);
            return Store.map("id", p.id, "adsId", p.adsId, "title", p.title, "amount", Store.money(p.amount),
                    "count", String.valueOf(p.count), "eography", p.eography, "eographyType", p.eographyType,
                    "gender", p.gender, "age", p.age, "redpacketType", p.redpacketType, "paid", p.paid,
                    "createTime", String.valueOf(p.createTime), "linkType", p.linkType);
        }
        if (r.is("GET user/statistics")) return s.stats(s.published(r.me().id));
        if (r.is("GET user/statistics/*")) {
            User me = r.me();
            Packet p = s.packet(r.arg(0));
            if (p != null && p.userId.equals(me.id)) return s.stats(java.util.Collections.singletonList(p));
            if (s.user(r.arg(0)) != null) return s.stats(s.published(r.arg(0)));
            throw new Fail("1", "红包不存在");
        }
        if (r.is("GET user/statisticsCompare/*")) {
            Packet p = mine(s, r);
            List<Packet> others = new ArrayList<>(s.published(p.userId));
            others.remove(p);
            Map<String, Object> history = s.stats(others);
            for (Map.Entry<String, Object> e : history.entrySet())
                if (e.getValue() instanceof Integer)
                    e.setValue(others.isEmpty() ? 0.0 : (Integer) e.getValue() / (double) others.size());
            history.put("redpacketAmount", Store.money(others.isEmpty() ? 0 : Double.parseDouble((String) history.get("redpacketAmount")) / others.size()));
            return java.util.Arrays.asList(history, s.stats(java.util.Collections.singletonList(p)));
        }
        if (r.is("GET ads/adsList/*/*/*")) {
            User me = r.me();
            boolean approvedOnly = r.arg(0).equals("2");
            List<Object> rows = new ArrayList<>();
            for (int i = s.ads.size() - 1; i >= 0; i--) {
                Ad a = s.ads.get(i);
                if (a.userId.equals(me.id) && (!approvedOnly || a.authStatus.equals("1"))) rows.add(adView(a));
            }
            if (approvedOnly && rows.isEmpty()) return null;
            return Store.page(rows, r.intArg(1), r.intArg(2));
        }
        if (r.is("POST ads/addAds")) {
            Ad a = new Ad();
            a.id = s.newId();
            a.userId = r.me().id;
            a.createTime = Store.now();
            review(r, a);
            s.ads.add(a);
            return a.id;
        }
        if (r.is("POST ads/editAds")) {
            Ad a = myAd(s, r.me(), r.str("id"));
            review(r, a);
            return a.id;
        }
        if (r.is("GET ads/adsDetail/*")) return adView(myAd(s, r.me(), r.arg(0)));
        if (r.is("POST ads/delAds/*")) {
            User me = r.me();
            List<Ad> gone = new ArrayList<>();
            for (String id : r.arg(0).split(",")) if (!id.isEmpty()) gone.add(myAd(s, me, id));
            s.ads.removeAll(gone);
            return null;
        }
        if (r.is("POST redpacketInfo/uploadAuth")) {
            User me = r.me();
            if (r.str("fileName").isEmpty() && r.str("title").isEmpty()) throw new Fail("1", "请选择视频");
            String videoId = UUID.randomUUID().toString().replace("-", "");
            s.vodOwners.put(videoId, me.id);
            return vodAuth(s, videoId);
        }
        if (r.is("POST refreshUploadAuth/*")) {
            if (!r.me().id.equals(s.vodOwners.get(r.arg(0)))) throw new Fail("1", "视频不存在");
            return vodAuth(s, r.arg(0));
        }
        return ApiServer.NONE;
    }

    /** One feed item a call: the next of the paid red packets with parts left and the platform videos, per token. */
    private static Object feed(Store s, Req r) {
        User me = r.meOrNull();
        List<Object> items = new ArrayList<>();
        for (Packet p : s.redpackets) if (p.paid && !p.parts.isEmpty()) items.add(p);
        items.addAll(s.videos);
        if (items.isEmpty()) return null;
        String key = me == null ? "" : me.id;
        int i = Integer.parseInt(s.feedCursor.getOrDefault(key, "0"));
        s.feedCursor.put(key, String.valueOf(i + 1));
        Object o = items.get(i % items.size());
        if (o instanceof Video) {
            Video v = (Video) o;
            return Store.map("type", 1, "isGet", false, "adsId", v.id, "redpacketId", "",
                    "platformVideoDto", s.videoView(v, me), "redpacketInfoDto", null);
        }
        Packet p = (Packet) o;
        return Store.map("type", 2, "isGet", s.grabbed(me, p), "adsId", p.adsId, "redpacketId", p.id,
                "platformVideoDto", null, "redpacketInfoDto", s.packetView(p, me));
    }

    /** Publishes a red packet from one of my approved ad copies; pay type 3 pays from the wallet at once. */
    private static String create(Store s, Req r) {
        User me = r.me();
        Ad a = s.ad(r.str("adsId"));
        if (a == null || !a.userId.equals(me.id)) throw new Fail("1", "广告文案不存在");
        if (!a.authStatus.equals("1")) throw new Fail("1", "广告文案未通过审核");
        double amount;
        int count;
        try {
            amount = Double.parseDouble(r.str("amount"));
            count = Integer.parseInt(r.str("quantity"));
        } catch (NumberFormatException e) {
            throw new Fail("1", "请输入正确的红包金额和个数");
        }
        String type = r.str("redpacketType"), pay = r.str("payType");
        if (!type.equals("1") && !type.equals("2")) throw new Fail("1", "请选择红包类型");
        if (!pay.equals("1") && !pay.equals("2") && !pay.equals("3")) throw new Fail("1", "请选择支付方式");
        String kind = type.equals("1") ? "click" : "online";
        String minKey = type.equals("1") ? "amount_min_click"
                : "126".contains(a.linkType) ? "amount_min_online_link" : "amount_min_online";
        if (amount < Double.parseDouble(s.config(minKey))) throw new Fail("1", "红包总金额不能小于" + s.config(minKey));
        if (count < Integer.parseInt(s.config("amount_min_" + kind + "_copys")))
            throw new Fail("1", "红包总份数不能小于" + s.config("amount_min_" + kind + "_copys"));
        if (amount / count < Math.max(0.01, Double.parseDouble(s.config("amount_min_" + kind + "_average"))))
            throw new Fail("1", "红包平均金额不能小于" + s.config("amount_min_" + kind + "_average"));
        if (pay.equals("3") && me.balance + 1e-9 < amount) throw new Fail("1", "余额不足，请选择其他支付方式");
        Packet p = new Packet();
        p.id = s.newId();
        p.adsId = a.id;
        p.userId = me.id;
        p.title = a.title;
        p.desp = a.desp;
        p.link = a.link;
        p.linkType = a.linkType;
        p.res = a.res;
        p.video = a.video;
        p.redpacketType = type;
        p.countDown = s.config("ads_time");
        p.age = r.str("age").isEmpty() ? "-1" : r.str("age");
        p.eography = r.str("eography").isEmpty() ? "全国" : r.str("eography");
        p.eographyType = r.str("eographyType").isEmpty() ? "1" : r.str("eographyType");
        p.gender = r.str("gender").isEmpty() ? "-1" : r.str("gender");
        p.amount = Math.round(amount * 100) / 100.0;
        p.count = count;
        p.payType = pay;
        p.createTime = Store.now();
        s.split(p);
        s.redpackets.add(p);
        if (pay.equals("3")) {
            me.balance -= p.amount;
            p.paid = true;
            s.bill(me.id, 2, 2, 4, p.amount, "发放红包：" + p.title, p.createTime);
            return p.id;
        }
        p.orderNo = "RP" + p.id + p.createTime;
        // WeChat Pay (1) takes the parameters of a prepay order; Alipay (2) an order-info string
        if (pay.equals("1")) return ApiServer.GSON.toJson(Store.map("appid", "wx-local", "partnerid", "local",
                "prepayid", p.orderNo, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(p.createTime), "package", "Sign=WXPay", "sign", "local"));
        return "out_trade_no=" + p.orderNo + "&total_amount=" + Store.money(p.amount) + "&subject=红包-" + p.title
                + "&pay_type=" + pay;
    }

    private static Map<String, Object> home(Store s, String userId, User me, int page, int size) {
        User u = s.user(userId);
        List<Object> rows = new ArrayList<>();
        for (Packet p : s.published(userId)) rows.add(s.packetView(p, me));
        Map<String, Object> m = Store.page(rows, page, size);
        boolean coll = s.following(me, userId);
        m.putAll(Store.map("userId", u.id, "nickName", u.nickName, "avatar", Store.nz(u.avatar), "link", Store.nz(u.link),
                "linkType", Store.nz(u.linkType), "coll", coll, "isColl", coll));
        return m;
    }

    private static Map<String, Object> grabView(Store s, Grab g, String shownUserId) {
        User u = s.user(shownUserId);
        Packet p = s.packet(g.packetId);
        return Store.map("id", g.packetId, "userId", u.id, "nickName", u.nickName, "avatar", Store.nz(u.avatar),
                "title", p.title, "amount", Store.money(g.amount), "receiveAmount", Store.money(g.amount),
                "createTime", String.valueOf(g.createTime));
    }

    private static Packet packet(Store s, String id) {
        Packet p = s.packet(id);
        if (p == null) throw new Fail("1", "红包不存在");
        return p;
    }

    private static Video video(Store s, String id) {
        Video v = s.video(id);
        if (v == null) throw new Fail("1", "视频不存在");
        return v;
    }

    private static Packet mine(Store s, Req r) {
        User me = r.me();
        Packet p = packet(s, r.arg(0));
        if (!p.userId.equals(me.id)) throw new Fail("1", "红包不存在");
        return p;
    }

    private static Ad myAd(Store s, User me, String id) {
        Ad a = s.ad(id);
        if (a == null || !a.userId.equals(me.id)) throw new Fail("1", "广告文案不存在");
        return a;
    }

    private static Map<String, Object> adView(Ad a) {
        return Store.map("id", a.id, "title", a.title, "desp", a.desp, "link", a.link, "linkType", a.linkType,
                "res", Store.nz(a.res), "video", Store.nz(a.video), "authStatus", a.authStatus,
                "createTime", String.valueOf(a.createTime));
    }

    /** The server's own review of an ad copy: a complete copy is approved at once. */
    private static void review(Req r, Ad a) {
        String title = r.str("title").trim(), linkType = r.str("linkType");
        if (title.isEmpty()) throw new Fail("1", "请输入广告标题");
        if (r.str("desp").trim().isEmpty()) throw new Fail("1", "请输入广告内容");
        if (linkType.length() != 1 || !"123456".contains(linkType)) throw new Fail("1", "请选择推广类型");
        if (r.str("link").trim().isEmpty()) throw new Fail("1", "请输入推广链接");
        boolean images = !r.str("res").replace(",", "").isEmpty(), video = !r.str("video").isEmpty();
        if (images == video) throw new Fail("1", "请上传图片或视频（二选一）");
        a.title = title;
        a.desp = r.str("desp");
        a.link = r.str("link").trim();
        a.linkType = linkType;
        a.res = r.str("res");
        a.video = r.str("video");
        a.authStatus = "1";
    }

    /** A fresh upload credential for the videoId: the client PUTs the file to Endpoint/FileName with this SecurityToken. */
    private static Map<String, Object> vodAuth(Store s, String videoId) {
        String token = UUID.randomUUID().toString();
        s.vodTokens.put(videoId, token);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> auth = Store.map("AccessKeyId", "STS.local", "AccessKeySecret", UUID.randomUUID().toString(),
                "SecurityToken", token, "Expiration", f.format(new Date(System.currentTimeMillis() + 3600_000L)),
                "Region", "local");
        Map<String, Object> address = Store.map("Endpoint", ApiServer.FILE_HOST, "Bucket", "vod",
                "FileName", "video/" + videoId + ".mp4");
        return Store.map("uploadAuth", b64(auth), "uploadAddress", b64(address), "videoId", videoId);
    }

    private static String b64(Object o) {
        return Base64.getEncoder().encodeToString(ApiServer.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
