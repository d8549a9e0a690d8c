// Stand-in for MobTech's ShareSDK (not served here): hands out one Platform per name. No platform
// has an account unless a test's own call to setAccount gives it one; sign-in and share then
// succeed, otherwise they report an error.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** 只给测试用：给某个平台一个账号（openid、token、userID）；传 null 的 openid 则去掉账号 */
    public static void setAccount(String name, String openid, String token, String userID) {
        getPlatform(name).getDb().setAccount(openid, token, userID);
    }
}
