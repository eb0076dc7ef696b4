/*
 * Holds one received red-packet record with six string fields: sender, type, receiver, money,
 * action time and level. Lists of these reach MyReceiveFragment through its listener and go to the
 * adapter. Values are stored as given, with no parsing or checks.
 */
package com.evvonex.im.ui.setting.HongBaoUtils;

public class QianHongBaoRecord {
  private String senderId;
   private String type;
   private String receiverId;
   private String money;
   private String actionAt;
   private String level;

    public QianHongBaoRecord() {
    }

    /**
     * Arguments follow the field order; any of them may be null, since nothing is validated.
     */
    public QianHongBaoRecord(String senderId, String type, String receiverId, String money, String actionAt, String level) {
        this.senderId = senderId;
        this.type = type;
        this.receiverId = receiverId;
        this.money = money;
        this.actionAt = actionAt;
        this.level = level;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getActionAt() {
        return actionAt;
    }

    public void setActionAt(String actionAt) {
        this.actionAt = actionAt;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
