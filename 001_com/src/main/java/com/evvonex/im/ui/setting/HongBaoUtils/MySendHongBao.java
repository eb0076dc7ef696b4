/*
 * Holds one sent red packet's type, total money and creation time as strings, with getters only.
 */
package com.evvonex.im.ui.setting.HongBaoUtils;

/**
 * 我发出的一个红包（RedPackController/sendList.do 的 list 一项）
 */
public class MySendHongBao {
    private String type;
    private String totalMoney;
    private String createdAt;

    public String getType() {
        return type;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
