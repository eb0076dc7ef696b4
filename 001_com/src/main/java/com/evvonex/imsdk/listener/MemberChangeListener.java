/*
 * Callback with an int change type and the list of affected members.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.model.Member;
import java.util.List;

public interface MemberChangeListener extends IMListener {
    void onChange(int type, List<Member> members);
}
