package com.evvonex.im.plugin.cloud.compare;

import com.evvonex.im.plugin.cloud.model.BaseCloudInfo;

import java.util.Comparator;

/**
 * Folders first, then names ascending, except for items whose status is 1 or 2.
 */
public class NameCompare implements Comparator<BaseCloudInfo> {

    @Override
    public int compare(BaseCloudInfo lhs, BaseCloudInfo rhs) {
        int ret;
        if (lhs.getFileType() != rhs.getFileType()) {// 都是文件夹为1，都是文件为0的时候相减为0
            // A folder (1) as lhs against a file (0) gives 0 - 1 = -1, so the folder sorts first.
            ret = rhs.getFileType() - lhs.getFileType();
        } else if (!(lhs.getStatus() == 2 ||
                lhs.getStatus() == 1 ||
                rhs.getStatus() == 2 ||
                rhs.getStatus() == 1)) {// 两个都不在上传或下载
            String name1 = lhs.getName();
            String name2 = rhs.getName();
            // Both names must be non-null here.
            ret = name1.compareTo(name2);
        } else {
            // Items uploading or downloading sort ahead of the others and compare equal among
            // themselves, so a stable sort keeps their relative order.
            ret = (rhs.getStatus() == 2 || rhs.getStatus() == 1 ? 1 : 0)
                    - (lhs.getStatus() == 2 || lhs.getStatus() == 1 ? 1 : 0);
        }

        return ret;
    }
}
