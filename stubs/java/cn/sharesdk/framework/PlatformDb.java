// Stand-in for ShareSDK's PlatformDb (not served here): the account a test gave a platform,
// exported as JSON with the keys "openid", "token" and "userID"; "{}" when there is none.
package cn.sharesdk.framework;

import org.json.JSONObject;

public class PlatformDb {
    private JSONObject account;

    void setAccount(String openid, String token, String userID) {
        try {
            account = openid == null ? null
                    : new JSONObject().put("openid", openid).put("token", token).put("userID", userID);
        } catch (Exception e) {
            account = null;
        }
    }

    boolean hasAccount() {
        return account != null;
    }

    public String exportData() {
        return account == null ? "{}" : account.toString();
    }
}
