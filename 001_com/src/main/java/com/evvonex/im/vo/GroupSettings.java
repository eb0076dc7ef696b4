/*
 * Caches the verify type and allow flag for one group at a time in static fields. add replaces all
 * three values with the given group's, setting unset ones to 0. The getters return 0 for any other
 * group ID, so after add(5, gs), getVerifyType(6) gives 0.
 */
package com.evvonex.im.vo;

import com.evvonex.im.service.GroupSet;

/**
 * 该类用于管理群设置
 */
public class GroupSettings {

    // 群验证类型
    private static byte verifyType = 0;

    // 是否允许加群
    private static byte isAllow = 0;

    // 所属群的ID
    private static long groupID;

    public static void add(long gID, GroupSet gs) {
        groupID = gID;
        if (gs.isSetVerifyType()) {
            verifyType = gs.getVerifyType();
        } else {
            verifyType = 0;
        }
        if (gs.isSetIsAllow()) {
            isAllow = gs.getIsAllow();
        } else {
            isAllow = 0;
        }
    }

    public static byte getVerifyType(long gID) {
        if (gID == groupID) {
            return verifyType;
        } else {
            return 0;
        }
    }

    public static byte getIsAllow(long gID) {
        if (gID == groupID) {
            return isAllow;
        } else {
            return 0;
        }
    }
}
