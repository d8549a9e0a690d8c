// The replacement of the app's API server, for the tests and the start class: accounts (SMS codes,
// register, login, third-party login and binding, passwords, profile), follows, messages, reports,
// feedback, the static texts of the seed, and image uploads.
package backend;

import backend.ApiServer.Fail;
import backend.ApiServer.Req;
import backend.Store.Msg;
import backend.Store.User;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class UserApi {

    static Object route(Req r) {
        Store s = Store.db;
        if (r.is("POST login")) return login(s, r);
        if (r.is("POST smsSend/*/*") || r.is("GET smsSend/*/*")) return sms(s, r.arg(0), r.arg(1));
        if (r.is("POST register")) return register(s, r);
        if (r.is("POST forgetPwd")) return forget(s, r);
        if (r.is("POST oauthLogin/*")) return oauthLogin(s, r);
        if (r.is("POST user/bindOAuth/*")) return bind(s, r);
        if (r.is("POST user/cpass")) return changePassword(r);
        if (r.is("POST loginOut")) {
            r.me();
            s.tokens.remove(r.token);
            return null;
        }
        if (r.is("GET user/info")) return s.userView(r.me());
        if (r.is("POST user/edit")) return edit(s, r);
        if (r.is("GET indutryList")) return s.industries;
        if (r.is("GET positionList")) return s.positions;
        if (r.is("POST user/homePageFollow/*")) {
            s.follow(r.me(), r.arg(0));
            return null;
        }
        if (r.is("GET user/myCollection/*/*")) {
            List<Object> rows = new ArrayList<>();
            User me = r.me();
            if (s.follows.containsKey(me.id)) for (String id : s.follows.get(me.id)) {
                User u = s.user(id);
                rows.add(Store.map("id", u.id, "userId", u.id, "nickName", u.nickName, "avatar", Store.nz(u.avatar)));
            }
            return Store.page(rows, r.intArg(0), r.intArg(1));
        }
        if (r.is("POST user/genAlipayParam")) {
            User me = r.me();
            return "apiname=com.alipay.account.auth&app_id=2021000000000000&auth_type=AUTHACCOUNT&method=alipay.open.auth.sdk.code.get"
                    + "&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + me.id + "_" + Store.now();
        }
        if (r.is("GET massageList/*/*/*")) {
            List<Object> rows = new ArrayList<>();
            User me = r.me();
            for (int i = s.messages.size() - 1; i >= 0; i--)
                if (s.messages.get(i).userId.equals(me.id)) rows.add(msgView(s.messages.get(i)));
            return Store.page(rows, r.intArg(1), r.intArg(2));
        }
        if (r.is("GET massageDetail/*")) {
            Msg m = myMessage(s, r.me(), r.arg(0));
            m.read = true;
            return msgView(m);
        }
        if (r.is("GET msgcount")) {
            int n = 0;
            User me = r.me();
            for (Msg m : s.messages) if (m.userId.equals(me.id) && !m.read) n++;
            return String.valueOf(n);
        }
        if (r.is("GET msg/edit")) return editMessages(s, r);
        if (r.is("GET reportTypeList")) return s.reportReasons;
        if (r.is("POST report")) {
            User me = r.me();
            String reason = null;
            for (com.google.gson.JsonElement e : s.reportReasons)
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("reportId")))
                    reason = e.getAsJsonObject().get("reportDesc").getAsString();
            if (reason == null) throw new Fail("1", "请选择举报类型");
            ApiServer.log("REPORT user=" + me.id + " reason=" + reason + " entry=" + r.str("entryId") + " type=" + r.str("type")
                    + " desp=" + r.str("desp"));
            return null;
        }
        if (r.is("POST suggestion")) {
            User me = r.me();
            if (r.str("desp").trim().isEmpty()) throw new Fail("1", "请输入反馈内容");
            ApiServer.log("FEEDBACK user=" + me.id + " desp=" + r.str("desp"));
            return null;
        }
        if (r.is("GET opinion")) return s.qqGroup;
        if (r.is("GET cooperation")) return s.cooperation;
        if (r.is("GET user/usednote")) return s.manual;
        if (r.is("GET appUpdate")) return s.version;
        if (r.is("GET indexAds")) return s.splash;
        if (r.is("GET packageAds")) return s.walletBanners;
        if (r.is("POST ishopFile/multiUpload/*")) {
            r.me();
            List<Object> imgs = new ArrayList<>();
            for (ApiServer.Part p : ApiServer.multipart(r)) {
                if (p.fileName == null) continue;
                String path = keep(s, p, r.arg(0));
                imgs.add(Store.map("smallImg", path, "originalImg", path));
            }
            if (imgs.isEmpty()) throw new Fail("1", "请选择文件");
            return imgs;
        }
        if (r.is("POST api/upload")) {
            r.me();
            for (ApiServer.Part p : ApiServer.multipart(r)) {
                if (!"file".equals(p.name) || p.fileName == null) continue;
                String path = keep(s, p, "");
                return new ApiServer.Raw(Store.map("code", "0", "msg", "上传成功", "data",
                        Collections.singletonList(Store.map("smallImg", path, "originalImg", path)),
                        "errorCode", "0", "result", ApiServer.FILE_HOST + path));
            }
            throw new Fail("1", "请选择文件");
        }
        return ApiServer.NONE;
    }

    private static String login(Store s, Req r) {
        User u = s.userByPhone(r.str("userName"));
        if (u == null || !u.password.equals(r.str("password"))) throw new Fail("1", "用户名或密码错误");
        return token(s, u);
    }

    private static String token(Store s, User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(t, u.id);
        return t;
    }

    private static Object sms(Store s, String phone, String purpose) {
        if (!phone.matches("1\\d{10}")) throw new Fail("1", "请输入正确的手机号");
        boolean known = s.userByPhone(phone) != null;
        if (purpose.equals("REGISTER") && known) throw new Fail("1", "该手机号已注册");
        if (purpose.equals("FORGET_PASS") && !known) throw new Fail("1", "该手机号未注册");
        String code = String.format("%06d", new Random().nextInt(1000000));
        s.sms.put(phone, code);
        ApiServer.log("SMS " + phone + " " + code);
        return null;
    }

    private static void checkCode(Store s, String phone, String code) {
        if (code.isEmpty() || !code.equals(s.sms.get(phone))) throw new Fail("1", "验证码错误");
        s.sms.remove(phone);
    }

    private static String register(Store s, Req r) {
        String phone = r.str("userName"), type = r.str("type"), uid = r.str("uid");
        if (!phone.matches("1\\d{10}")) throw new Fail("1", "请输入正确的手机号");
        if (s.userByPhone(phone) != null) throw new Fail("1", "该手机号已注册");
        if (r.str("password").isEmpty()) throw new Fail("1", "请输入密码");
        if (!uid.isEmpty() && owner(s, type, uid) != null) throw new Fail("1", "该账号已绑定其他手机号");
        checkCode(s, phone, r.str("code"));
        User u = new User();
        u.id = s.newId();
        u.userName = phone;
        u.password = r.str("password");
        u.nickName = "用户" + phone.substring(7);
        u.address = r.str("city");
        u.gender = "3";
        u.linkType = "";
        u.invitationCode = "R" + u.id;
        u.regType = uid.isEmpty() ? "1" : type.equals("WX") ? "2" : "3";
        u.createTime = Store.now();
        if (!uid.isEmpty()) setOpenid(u, type, uid);
        s.users.add(u);
        return token(s, u);
    }

    private static Object forget(Store s, Req r) {
        User u = s.userByPhone(r.str("userName"));
        if (u == null) throw new Fail("1", "该手机号未注册");
        if (r.str("password").isEmpty()) throw new Fail("1", "请输入新密码");
        checkCode(s, u.userName, r.str("code"));
        u.password = r.str("password");
        return null;
    }

    /** The openid inside the body's "json" string ({"access_token":…,"openid":…}). */
    private static String openid(Req r) {
        try {
            return new JsonParser().parse(r.str("json")).getAsJsonObject().get("openid").getAsString();
        } catch (RuntimeException e) {
            throw new Fail("1", "授权信息有误");
        }
    }

    private static User owner(Store s, String type, String openid) {
        for (User u : s.users)
            if (openid.equals(type.equals("WX") ? u.wxOpenid : type.equals("QQ") ? u.qqOpenid : type.equals("ALI") ? u.alipayId : null))
                return u;
        return null;
    }

    private static void setOpenid(User u, String type, String openid) {
        String tail = openid.length() > 4 ? openid.substring(openid.length() - 4) : openid;
        if (type.equals("WX")) {
            u.wxOpenid = openid;
            u.wxName = "微信用户" + tail;
        } else if (type.equals("QQ")) {
            u.qqOpenid = openid;
            u.qqName = "QQ用户" + tail;
        } else if (type.equals("ALI")) {
            u.alipayId = openid;
            u.aliName = "支付宝用户" + tail;
        } else {
            throw new Fail("1", "不支持的登录方式");
        }
    }

    private static String oauthLogin(Store s, Req r) {
        String type = r.arg(0), openid = openid(r);
        if (!type.equals("WX") && !type.equals("QQ")) throw new Fail("1", "不支持的登录方式");
        User u = owner(s, type, openid);
        if (u == null) throw new Fail("4044", "该账号尚未注册，请先注册");
        return token(s, u);
    }

    private static Object bind(Store s, Req r) {
        User me = r.me();
        String type = r.arg(0), openid = openid(r);
        User other = owner(s, type, openid);
        if (other != null && other != me) throw new Fail("1", "该账号已绑定其他用户");
        setOpenid(me, type, openid);
        return null;
    }

    private static Object changePassword(Req r) {
        User me = r.me();
        if (!me.password.equals(r.str("pwd"))) throw new Fail("1", "原密码错误");
        if (r.str("newPwd").isEmpty() || !r.str("newPwd").equals(r.str("confirmNewPwd")))
            throw new Fail("1", "两次输入的新密码不一致");
        me.password = r.str("newPwd");
        return null;
    }

    private static Object edit(Store s, Req r) {
        User me = r.me();
        if (r.json == null) r.str("");
        if (r.json.has("nickName") && r.str("nickName").trim().isEmpty()) throw new Fail("1", "店铺名称不能为空");
        if (r.json.has("nickName")) me.nickName = r.str("nickName");
        if (r.json.has("avatar")) me.avatar = r.str("avatar");
        if (r.json.has("address")) me.address = r.str("address");
        if (r.json.has("link")) me.link = r.str("link");
        if (r.json.has("linkType")) me.linkType = r.str("linkType");
        if (r.json.has("gender")) me.gender = r.str("gender");
        if (r.json.has("industry")) me.industryId = r.str("industry");
        if (r.json.has("position")) me.positionId = r.str("position");
        if (r.json.has("typeOfResidence")) me.typeOfResidence = r.str("typeOfResidence");
        if (r.json.has("travelTools")) me.travelTools = r.str("travelTools");
        if (r.json.has("bothDate")) {
            try {
                me.bothDate = Long.parseLong(r.str("bothDate"));
            } catch (NumberFormatException e) {
                throw new Fail("1", "生日格式不正确");
            }
        }
        return null;
    }

    private static Map<String, Object> msgView(Msg m) {
        return Store.map("id", m.id, "title", m.title, "content", m.content, "image", Store.nz(m.image),
                "msgType", m.msgType, "read", m.read, "isRead", m.read, "createTime", String.valueOf(m.createTime));
    }

    private static Msg myMessage(Store s, User me, String id) {
        for (Msg m : s.messages) if (m.id.equals(id) && m.userId.equals(me.id)) return m;
        throw new Fail("1", "消息不存在");
    }

    /** op "read" (or "1") marks the messages read, op "del" (or "2") deletes them; ids is a comma list. */
    private static String editMessages(Store s, Req r) {
        User me = r.me();
        String op = r.query.getOrDefault("op", "");
        boolean read = op.equals("read") || op.equals("1");
        if (!read && !op.equals("del") && !op.equals("2")) throw new Fail("1", "不支持的操作");
        int n = 0;
        for (String id : r.query.getOrDefault("ids", "").split(",")) {
            if (id.isEmpty()) continue;
            Msg m = myMessage(s, me, id);
            if (read) m.read = true;
            else s.messages.remove(m);
            n++;
        }
        if (n == 0) throw new Fail("1", "请选择消息");
        return String.valueOf(n);
    }

    /** Keeps an uploaded file and returns its path on the files host. */
    static String keep(Store s, ApiServer.Part p, String fileType) {
        String ext = fileType.isEmpty() ? p.fileName.replaceFirst("^.*?(\\.[A-Za-z0-9]+)?$", "$1") : "." + fileType.toLowerCase();
        String path = "/upload/" + s.newId() + ext;
        ApiServer.files.put(path, p.data);
        return path;
    }
}
