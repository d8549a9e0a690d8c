package com.ralvero.bean;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map that PayTask.payV2 returns; resultStatus "9000"
 * means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null, which never equals "9000".
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
