/*
 * Pairs an EnterpriseUserInfo found by an organization search with an oPower string. It extends
 * BaseModel but does not itself declare Parcelable.
 */
package com.evvonex.imsdk.extbean;

import com.evvonex.imsdk.model.BaseModel;

/**
 * 类描述 搜索到的用户信息
 */
public class OrgSearchUserInfo extends BaseModel {
    private EnterpriseUserInfo userInfo;
    private String oPower;

    public EnterpriseUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(EnterpriseUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getoPower() {
        return oPower;
    }

    public void setoPower(String oPower) {
        this.oPower = oPower;
    }

    @Override
    public String toString() {
        // Prints userInfo through its own toString, which ends in a trailing space, and then adds
        // another.
        return "SearchOrgUserInfo{" +
                "userInfo=" + userInfo +
                ", oPower='" + oPower + '\'' +
                '}' + " ";
    }
}
