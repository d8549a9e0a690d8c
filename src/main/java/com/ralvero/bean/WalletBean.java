/*
 * Serializable holder for the balance or for one wallet record, with every field read-only here.
 * Amounts are kept as strings, so no rounding or parsing happens in this class.
 */
package com.ralvero.bean;

import java.io.Serializable;

/**
 * The wallet balance, or one wallet record (bill and money type, amount, time).
 */
public class WalletBean implements Serializable {
    private String amount;
    private String profitAmount;
    private int billType;
    /**
     * The bill type exists twice, as int billType and String bill_type, each with its own getter
     * and filled independently.
     */
    private String bill_type;
    private int moneyType;
    private int recordType;
    private String createTime;

    public String getAmount() {
        return amount;
    }

    public String getProfitAmount() {
        return profitAmount;
    }

    public int getBillType() {
        return billType;
    }

    public String getBill_type() {
        return bill_type;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getCreateTime() {
        return createTime;
    }
}
