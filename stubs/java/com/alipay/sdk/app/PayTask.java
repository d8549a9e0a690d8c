// Stand-in for the Alipay SDK's PayTask (not served here): no payment can be made, so payV2
// answers unpaid (resultStatus "6001") unless a test's own call to setPaid(true) sets it paid
// ("9000"). The answer is the map the app's PayResult reads: resultStatus, result, memo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** 只给测试用 */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Answers at once; Alipay's payV2 blocks on payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "支付成功" : "用户取消");
        return result;
    }
}
