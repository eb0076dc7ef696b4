/*
 * Holds one balance-change entry as plain strings: source type and id, user id, amount, creation
 * time, the balances before and after, and a wallet version. Both constructors and every setter
 * store values exactly as given. Nothing here parses the amounts or checks that beginningBalance
 * plus or minus money equals endingBalance, so any such rule is left to the code that fills or
 * reads it.
 */
package com.evvonex.im.ui.setting.HongBaoUtils;

public class Transaction {
   private  String sourceType;
    private String beginningBalance;
    private String createdAt;
    private String userId;
    private String money;
    private String endingBalance;
    private String sourceId;
    private String walletVersion;


    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getBeginningBalance() {
        return beginningBalance;
    }

    public void setBeginningBalance(String beginningBalance) {
        this.beginningBalance = beginningBalance;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getEndingBalance() {
        return endingBalance;
    }

    public void setEndingBalance(String endingBalance) {
        this.endingBalance = endingBalance;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getWalletVersion() {
        return walletVersion;
    }

    public void setWalletVersion(String walletVersion) {
        this.walletVersion = walletVersion;
    }

    public Transaction() {
    }

    /**
     * Argument order follows the field declarations, so callers must keep beginningBalance before
     * money and endingBalance; swapping these strings would go undetected, since all eight are the
     * same type.
     */
    public Transaction(String sourceType, String beginningBalance, String createdAt, String userId, String money, String endingBalance, String sourceId, String walletVersion) {
        this.sourceType = sourceType;
        this.beginningBalance = beginningBalance;
        this.createdAt = createdAt;
        this.userId = userId;
        this.money = money;
        this.endingBalance = endingBalance;
        this.sourceId = sourceId;
        this.walletVersion = walletVersion;
    }
}
