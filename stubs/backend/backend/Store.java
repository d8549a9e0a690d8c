// The replacement of the app's API server, for the tests and the start class: its in-memory state,
// loaded at start from the seed file (stubs/backend/seed.json), and the rules shared by the handlers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {

    static class User {
        String id, userName, password, nickName, avatar, address, linkType, link, gender, industryId, positionId,
                typeOfResidence, travelTools, qqOpenid, qqName, wxOpenid, wxName, alipayId, aliName, walletPwd,
                invitationCode, inviterId, regType;
        long bothDate, createTime;
        double balance;
    }

    /** An ad copy (广告文案); video holds the VOD videoId. */
    static class Ad {
        String id, userId, title, desp, link, linkType, res, video, authStatus;
        long createTime;
    }

    /** A red packet: a copy of its ad, the targeting, the amount split into parts, and its counters. */
    static class Packet {
        String id, adsId, userId, title, desp, link, linkType, res, video, redpacketType, countDown, age, eography,
                eographyType, gender, payType, orderNo;
        double amount;
        int count, likeNum, visits, shares, follows;
        boolean paid;
        long createTime;
        List<Double> parts;
    }

    /** A platform video of the feed. */
    static class Video {
        String id, userId, title, desp, res, video, link, linkType;
        int likeNum;
        long createTime;
    }

    static class Grab {
        String packetId, userId;
        double amount;
        long createTime;
    }

    /** A wallet record: billType 1 领红包 2 发红包 3 转收益 4 提现; moneyType 1 + 2 −; recordType 1..5. */
    static class Bill {
        String userId, title;
        int billType, moneyType, recordType;
        double amount;
        long createTime;
    }

    static class Msg {
        String id, userId, title, content, image;
        int msgType;
        boolean read;
        long createTime;
    }

    public static Store db = new Store();

    List<User> users = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    List<Packet> redpackets = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<Grab> grabs = new ArrayList<>();
    List<Bill> bills = new ArrayList<>();
    List<Msg> messages = new ArrayList<>();
    Map<String, LinkedHashSet<String>> follows = new HashMap<>();
    JsonArray industries, positions, reportReasons, manual, walletBanners, redpacketConfig;
    public JsonObject cooperation, version, splash;
    String qqGroup;

    transient Map<String, String> tokens = new HashMap<>(), sms = new HashMap<>(), feedCursor = new HashMap<>();
    transient Map<String, String> vodTokens = new HashMap<>(), vodOwners = new HashMap<>();
    transient Set<String> likes = new HashSet<>();
    transient int seq = 10000;

    static void load(String seedFile) {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + seedFile, e);
        }
        Store s = ApiServer.GSON.fromJson(text, Store.class);
        for (User u : s.users) {
            u.password = encode(u.password);
            u.walletPwd = u.walletPwd == null || u.walletPwd.isEmpty() ? "" : encode(u.walletPwd);
        }
        for (Packet p : s.redpackets) s.split(p);
        List<Grab> seedGrabs = s.grabs;
        s.grabs = new ArrayList<>();
        synchronized (db) {
            for (Grab g : seedGrabs) s.grab(s.packet(g.packetId), s.user(g.userId), g.createTime);
            db = s;
        }
        ApiServer.log("seed " + seedFile + ": " + s.users.size() + " users, " + s.ads.size() + " ad copies, "
                + s.redpackets.size() + " red packets, " + s.videos.size() + " platform videos");
    }

    /**
     * The seed holds plain passwords; users who registered through the app have them stored as
     * SignUtil.Encrypt(pwd, 20181101) sends them, so the seed's are encoded by the app's own SignUtil
     * when it is on the class path (kept plain otherwise).
     */
    static String encode(String plain) {
        try {
            return (String) Class.forName("com.ralvero.utils.SignUtil")
                    .getMethod("Encrypt", String.class, int.class).invoke(null, plain, 20181101);
        } catch (Throwable e) {
            return plain;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        List<?> content = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
        return map("content", new ArrayList<>(content), "totalPages", (all.size() + size - 1) / size);
    }

    String newId() {
        return String.valueOf(++seq);
    }

    User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) if (phone.equals(u.userName)) return u;
        return null;
    }

    Packet packet(String id) {
        for (Packet p : redpackets) if (p.id.equals(id)) return p;
        return null;
    }

    Video video(String id) {
        for (Video v : videos) if (v.id.equals(id)) return v;
        return null;
    }

    Ad ad(String id) {
        for (Ad a : ads) if (a.id.equals(id)) return a;
        return null;
    }

    List<Grab> grabsOf(Packet p) {
        List<Grab> l = new ArrayList<>();
        for (Grab g : grabs) if (g.packetId.equals(p.id)) l.add(g);
        return l;
    }

    boolean grabbed(User u, Packet p) {
        if (u == null) return false;
        for (Grab g : grabs) if (g.packetId.equals(p.id) && g.userId.equals(u.id)) return true;
        return false;
    }

    boolean following(User me, String userId) {
        return me != null && follows.containsKey(me.id) && follows.get(me.id).contains(userId);
    }

    /** Follows the user; refused for oneself and for one already followed. */
    void follow(User me, String userId) {
        if (user(userId) == null) throw new ApiServer.Fail("1", "用户不存在");
        if (me.id.equals(userId)) throw new ApiServer.Fail("1", "不能关注自己");
        if (!follows.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(userId))
            throw new ApiServer.Fail("1", "您已关注过该用户");
    }

    String config(String key) {
        for (JsonElement e : redpacketConfig) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("key").getAsString().equals(key)) return o.get("value").getAsString();
        }
        return "0";
    }

    static String name(JsonArray list, String id) {
        if (list != null) for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) return o.get("name").getAsString();
        }
        return "";
    }

    /** Splits the amount into count parts of at least 0.01, at random but the same for the same packet id. */
    void split(Packet p) {
        if (p.parts != null) return;
        long cents = Math.round(p.amount * 100);
        Random rnd = new Random(p.id.hashCode());
        double[] w = new double[p.count];
        double sum = 0;
        for (int i = 0; i < w.length; i++) sum += w[i] = 0.2 + rnd.nextDouble();
        long rest = cents - p.count, given = 0;
        p.parts = new ArrayList<>();
        for (int i = 0; i < w.length; i++) {
            long c = i == w.length - 1 ? rest - given : (long) Math.floor(rest * w[i] / sum);
            given += c;
            p.parts.add((c + 1) / 100.0);
        }
    }

    /** One part of the packet goes to the user: wallet, bill, and a message to the publisher. */
    String grab(Packet p, User u, long time) {
        if (p == null || !p.paid) throw new ApiServer.Fail("1", "红包不存在");
        if (grabbed(u, p)) throw new ApiServer.Fail("2", "您已领取过该红包");
        if (p.parts.isEmpty()) throw new ApiServer.Fail("3", "红包已被领完");
        Grab g = new Grab();
        g.packetId = p.id;
        g.userId = u.id;
        g.amount = p.parts.remove(0);
        g.createTime = time;
        grabs.add(g);
        u.balance += g.amount;
        bill(u.id, 1, 1, 1, g.amount, "领取红包：" + p.title, time);
        message(p.userId, 1, "红包领取通知", u.nickName + " 领取了您的红包“" + p.title + "”，金额￥" + money(g.amount), "", time);
        return money(g.amount);
    }

    void bill(String userId, int billType, int moneyType, int recordType, double amount, String title, long time) {
        Bill b = new Bill();
        b.userId = userId;
        b.billType = billType;
        b.moneyType = moneyType;
        b.recordType = recordType;
        b.amount = amount;
        b.title = title;
        b.createTime = time;
        bills.add(b);
    }

    void message(String userId, int msgType, String title, String content, String image, long time) {
        Msg m = new Msg();
        m.id = newId();
        m.userId = userId;
        m.msgType = msgType;
        m.title = title;
        m.content = content;
        m.image = image;
        m.createTime = time;
        messages.add(m);
    }

    /** The received total of a user: the sum of the parts grabbed. */
    double received(User u) {
        double s = 0;
        for (Grab g : grabs) if (g.userId.equals(u.id)) s += g.amount;
        return s;
    }

    Map<String, Object> userView(User u) {
        boolean pwd = !nz(u.walletPwd).isEmpty();
        return map("id", u.id, "userId", u.id, "userName", u.userName, "nickName", nz(u.nickName),
                "avatar", nz(u.avatar), "address", nz(u.address), "linkType", nz(u.linkType), "link", nz(u.link),
                "gender", nz(u.gender), "bothDate", u.bothDate, "industry", name(industries, u.industryId),
                "industryId", nz(u.industryId), "position", name(positions, u.positionId),
                "positionId", nz(u.positionId), "typeOfResidence", nz(u.typeOfResidence),
                "travelTools", nz(u.travelTools), "qqOpenid", nz(u.qqOpenid), "qqName", nz(u.qqName),
                "wxOpenid", nz(u.wxOpenid), "wxName", nz(u.wxName), "alipayId", nz(u.alipayId),
                "aliName", nz(u.aliName), "walletpwd", pwd, "isWalletpwd", pwd,
                "invitationCode", nz(u.invitationCode), "regType", nz(u.regType),
                "createTime", String.valueOf(u.createTime), "amount", money(u.balance));
    }

    /** A stored video is a VOD videoId: it plays from the files host once uploaded. */
    static String playUrl(String video) {
        if (video == null || video.isEmpty() || video.startsWith("http")) return nz(video);
        return ApiServer.FILE_HOST + "/video/" + video + ".mp4";
    }

    Map<String, Object> packetView(Packet p, User me) {
        User pub = user(p.userId);
        boolean coll = following(me, p.userId), like = me != null && likes.contains(me.id + ":" + p.id);
        return map("id", p.id, "userId", p.userId, "nickName", pub.nickName, "avatar", nz(pub.avatar),
                "adsId", p.adsId, "title", p.title, "desp", nz(p.desp), "res", nz(p.res), "video", playUrl(p.video),
                "likeNum", p.likeNum, "link", nz(p.link), "linkType", nz(p.linkType),
                "redpacketType", p.redpacketType, "countDown", p.countDown, "coll", coll, "isColl", coll,
                "like", like, "isLike", like, "isGet", grabbed(me, p), "amount", money(p.amount),
                "count", String.valueOf(p.count), "remain", p.parts.size(), "createTime", String.valueOf(p.createTime));
    }

    Map<String, Object> videoView(Video v, User me) {
        User pub = user(v.userId);
        boolean coll = following(me, v.userId), like = me != null && likes.contains(me.id + ":" + v.id);
        return map("id", v.id, "userId", v.userId, "nickName", pub.nickName, "avatar", nz(pub.avatar),
                "title", v.title, "desp", nz(v.desp), "res", nz(v.res), "video", playUrl(v.video),
                "likeNum", v.likeNum, "link", nz(v.link), "linkType", nz(v.linkType), "coll", coll, "isColl", coll,
                "like", like, "isLike", like, "createTime", String.valueOf(v.createTime));
    }

    /** The statistics of some red packets (RedPacketTongJiBean / TuBiaoBean keys). */
    Map<String, Object> stats(List<Packet> ps) {
        int received = 0, like = 0, visits = 0, shares = 0, follows = 0;
        double amount = 0;
        for (Packet p : ps) {
            received += grabsOf(p).size();
            like += p.likeNum;
            visits += p.visits;
            shares += p.shares;
            follows += p.follows;
            amount += p.amount;
        }
        return map("receiceNum", received, "likeNum", like, "browerStoreNum", visits, "shareNum", shares,
                "collectionNum", follows, "redpacketAmount", money(amount), "redpacketNum", ps.size());
    }

    /** The paid red packets a user published, newest first. */
    List<Packet> published(String userId) {
        List<Packet> l = new ArrayList<>();
        for (Packet p : redpackets) if (p.userId.equals(userId) && p.paid) l.add(0, p);
        return l;
    }
}
