package com.evvonex.im.plugin.cloud.compare;

import com.evvonex.im.utils.StringUtil;
import com.evvonex.imsdk.bean.TeamMemberInfo;

import java.util.Comparator;

/**
 * Orders by role ID ascending, then by user name.
 */
public class AuthCompare implements Comparator<TeamMemberInfo> {
    @Override
    public int compare(TeamMemberInfo lhs, TeamMemberInfo rhs) {
        long roleid1 = lhs.getRoleID();
        String name1 = lhs.getUserName();

        long roleid2 = rhs.getRoleID();
        String name2 = rhs.getUserName();

        int flag = 0;
        if (roleid1 - roleid2 > 0) {
            flag = 1;
        } else if (roleid1 - roleid2 < 0) {
            flag = -1;
        } else {//相等的情况
            // Members with empty names sort after named ones; two empty names compare equal,
            // so a stable sort keeps those members in their input order.
            if (!StringUtil.isEmpty(name1) && !StringUtil.isEmpty(name2)) {
                flag = name1.compareTo(name2);
            } else if (StringUtil.isEmpty(name1) != StringUtil.isEmpty(name2)) {
                flag = StringUtil.isEmpty(name1) ? 1 : -1;
            }
        }
        return flag;
    }
}
