// The replacement of the app's API server, for the tests and the start class: the wallet (balance,
// bills, pay password, withdrawal), partners and the invitation.
package backend;

import backend.ApiServer.Fail;
import backend.ApiServer.Req;
import backend.Store.Bill;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags are stored at once here, while JPush applies them asynchronously and reports to a receiver.
 */
class WalletApi {

    static Object route(Req r) {
        Store s = Store.db;
        if (r.is("GET wallet/walletInfo")) {
            User me = r.me();
            return Store.map("amount", Store.money(me.balance), "profitAmount", Store.money(s.received(me)));
        }
        if (r.is("GET wallet/recordInfo")) {
            User me = r.me();
            double[] sums = new double[5];
            for (Bill b : s.bills) if (b.userId.equals(me.id)) sums[b.billType] += b.amount;
            List<Object> rows = new ArrayList<>();
            for (int t = 1; t <= 4; t++) rows.add(Store.map("billType", t, "bill_type", t, "amount", Store.money(sums[t])));
            return rows;
        }
        if (r.is("GET wallet/walletRecord/*/*/*") || r.is("GET wallet/walletRecord/*/*")) {
            User me = r.me();
            String type = r.args.size() > 2 ? r.arg(2) : "";
            List<Object> rows = new ArrayList<>();
            for (int i = s.bills.size() - 1; i >= 0; i--) {
                Bill b = s.bills.get(i);
                if (b.userId.equals(me.id) && (type.isEmpty() || type.equals(String.valueOf(b.billType))))
                    rows.add(Store.map("billType", b.billType, "bill_type", b.billType, "moneyType", b.moneyType,
                            "recordType", b.recordType, "amount", Store.money(b.amount), "title", b.title,
                            "createTime", String.valueOf(b.createTime)));
            }
            return Store.page(rows, r.intArg(0), r.intArg(1));
        }
        if (r.is("GET wallet/settingPwd")) {
            boolean set = !Store.nz(r.me().walletPwd).isEmpty();
            return Store.map("walletpwd", set, "isWalletpwd", set);
        }
        if (r.is("POST wallet/settingPwd")) {
            User me = r.me();
            String pwd = r.str("password");
            if (pwd.isEmpty() || r.str("code").isEmpty()) throw new Fail("1", "请输入支付密码");
            if (!pwd.equals(r.str("confirmPassword"))) throw new Fail("1", "两次输入的密码不一致");
            me.walletPwd = pwd;
            return null;
        }
        if (r.is("POST wallet/cash")) return cash(s, r);
        if (r.is("GET user/myFriends/*/*")) {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (User u : partners(s, me))
                rows.add(Store.map("id", u.id, "userName", u.userName, "nickName", u.nickName, "avatar", Store.nz(u.avatar),
                        "amount", Store.money(s.received(u)), "regType", Store.nz(u.regType),
                        "createTime", String.valueOf(u.createTime)));
            return Store.page(rows, r.intArg(0), r.intArg(1));
        }
        if (r.is("GET user/myFriendsCount")) {
            List<User> partners = partners(s, r.me());
            double sum = 0;
            for (User u : partners) sum += s.received(u);
            return Store.map("amount", Store.money(sum), "count", String.valueOf(partners.size()));
        }
        if (r.is("GET invitationInfo")) {
            User me = r.me();
            return Store.map("url", "http://www.app.example/invite.html?code=" + me.invitationCode,
                    "amount", Store.money(s.received(me)), "avatar", Store.nz(me.avatar), "nickName", me.nickName,
                    "invitationCode", me.invitationCode);
        }
        return ApiServer.NONE;
    }

    /** The users who registered with my invitation, newest first. */
    private static List<User> partners(Store s, User me) {
        List<User> l = new ArrayList<>();
        for (User u : s.users) if (me.id.equals(u.inviterId)) l.add(0, u);
        return l;
    }

    /** Withdraws to WeChat (payType 1) or Alipay (2): bound account, pay password and balance are checked. */
    private static Object cash(Store s, Req r) {
        User me = r.me();
        String payType = r.str("payType");
        double amount;
        try {
            amount = Double.parseDouble(r.str("amount"));
        } catch (NumberFormatException e) {
            throw new Fail("1", "请选择提现金额");
        }
        if (amount <= 0) throw new Fail("1", "请选择提现金额");
        if (payType.equals("1") && Store.nz(me.wxOpenid).isEmpty()) throw new Fail("1", "您还没绑定微信，请先绑定微信");
        if (payType.equals("2") && Store.nz(me.alipayId).isEmpty()) throw new Fail("1", "您尚未绑定支付宝，请先绑定支付宝");
        if (!payType.equals("1") && !payType.equals("2")) throw new Fail("1", "请选择提现方式");
        if (Store.nz(me.walletPwd).isEmpty()) throw new Fail("1", "请先设置支付密码");
        if (!me.walletPwd.equals(r.str("password"))) throw new Fail("1", "支付密码错误");
        if (me.balance + 1e-9 < amount) throw new Fail("1", "余额不足");
        me.balance -= amount;
        s.bill(me.id, 4, 2, 5, amount, payType.equals("1") ? "提现到微信" : "提现到支付宝", Store.now());
        return null;
    }
}
