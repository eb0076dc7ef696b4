/*
 * Orders cloud items by file type first and, within one type, by time with the newest first. Items
 * of equal type and time compare equal.
 */
package com.evvonex.im.plugin.cloud.compare;

import com.evvonex.im.plugin.cloud.model.BaseCloudInfo;

import java.util.Comparator;

public class TimeCompare implements Comparator<BaseCloudInfo> {

    @Override
    public int compare(BaseCloudInfo lhs, BaseCloudInfo rhs) {
        long ret ;
        long time1 = lhs.getTime();
        long time2 = rhs.getTime();

        if (lhs.getFileType() != rhs.getFileType()) {// 都是文件夹为1，都是文件为0的时候相减为0
            // With types 1 and 0, rhs minus lhs puts type 1 ahead of type 0.
            ret = rhs.getFileType() - lhs.getFileType();
        } else {
            if (time1 > time2) {//从大到小
                ret = -1;
            } else if (time1 < time2) {
                ret = 1;
            } else {
                ret = 0;
            }
        }

        return (int) ret;
    }
}
