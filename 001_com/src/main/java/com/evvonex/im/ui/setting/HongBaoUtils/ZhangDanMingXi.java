/*
 * Holds one bill record with string fields and getters only, so its codes compare as strings, such
 * as status "2", not as numbers.
 */
package com.evvonex.im.ui.setting.HongBaoUtils;

/**
 * 一条充值(sourceType "4")或提现("3")申请；status 1 审核中, 2 完成, 3 失败
 */
public class ZhangDanMingXi {
    private String sourceType;
    private String status;
    private String billMoney;
    private String createDt;

    public String getSourceType() {
        return sourceType;
    }

    public String getStatus() {
        return status;
    }

    public String getBillMoney() {
        return billMoney;
    }

    public String getCreateDt() {
        return createDt;
    }
}
