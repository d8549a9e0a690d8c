// Stand-in for the Alipay SDK's AuthTask (not served here): authorization is refused
// (resultStatus "6001") unless a test's own call to setAccount gives an Alipay user id and auth
// code; then authV2 answers "9000" with result "success=true&result_code=200&auth_code=..&user_id=..".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static volatile String userId;
    private static volatile String authCode;

    public AuthTask(Activity activity) {
    }

    /** 只给测试用；传 null 则拒绝授权 */
    public static void setAccount(String aliUserId, String aliAuthCode) {
        userId = aliUserId;
        authCode = aliAuthCode;
    }

    /**
     * Answers at once; Alipay's authV2 blocks on its auth screen.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        boolean ok = userId != null;
        result.put("resultStatus", ok ? "9000" : "6001");
        result.put("result", ok ? "success=true&result_code=200&auth_code=" + authCode + "&user_id=" + userId : "");
        result.put("memo", ok ? "授权成功" : "用户取消");
        return result;
    }
}
