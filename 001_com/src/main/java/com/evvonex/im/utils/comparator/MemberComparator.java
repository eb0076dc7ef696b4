/*
 * Sorts group members by pinyin: letter-initial first, then other initials, then empty pinyin.
 */
package com.evvonex.im.utils.comparator;

import android.text.TextUtils;

import com.evvonex.imsdk.model.Member;

import java.util.Comparator;

/**
 * Member list sorted by capital letters
 * Alphabetical order of names
 */
public class MemberComparator implements Comparator<Member> {

    @Override
    public int compare(Member lhs, Member rhs) {
        // A null member sorts before any non-null one; two nulls compare equal.
        int returnStr = lhs == rhs ? 0 : (lhs == null ? -1 : 1);
        if (lhs != null && rhs != null) {
            if (TextUtils.isEmpty(lhs.getPinyin()) || TextUtils.isEmpty(rhs.getPinyin())) {
                // Boolean.compare(true, false) is 1, so a member lacking pinyin goes after one
                // that has it.
                return Boolean.compare(TextUtils.isEmpty(lhs.getPinyin()), TextUtils.isEmpty(rhs.getPinyin()));
            }
            // Only the first character counts here: "#x" against "bo" returns 1.
            if (!lhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")
                    && rhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")) {
                return 1;
            } else if (!rhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")
                    && lhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")) {
                return -1;
            }
            // Case-sensitive: "Zhang" comes before "li".
            returnStr = lhs.getPinyin().compareTo(rhs.getPinyin());
        }

        return returnStr;
    }

}
