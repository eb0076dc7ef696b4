/*
 * Member change callback that also carries the ID of the group affected.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.model.Member;
import java.util.List;

public interface MemberListener extends IMListener {
    void onChange(int type, long groupID, List<Member> members);
}
