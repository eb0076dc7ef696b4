/*
 * Sorts TinyGroup entries by pinyin: letter-initial first, other initials next, empty pinyin last.
 */
package com.evvonex.im.utils.comparator;

import android.text.TextUtils;

import com.evvonex.imsdk.model.TinyGroup;

import java.util.Comparator;

/**
 * Alphabetical order of names
 */
public class TinyGroupComparator implements Comparator<TinyGroup> {

    @Override
    public int compare(TinyGroup lhs, TinyGroup rhs) {
        // Nulls go first; identical references, including two nulls, give 0.
        int returnStr = lhs == rhs ? 0 : (lhs == null ? -1 : 1);
        if (lhs != null && rhs != null) {
            if (TextUtils.isEmpty(lhs.getPinyin()) || TextUtils.isEmpty(rhs.getPinyin())) {
                // An empty pinyin sorts after a non-empty one since Boolean.compare(true, false)
                // is 1.
                return Boolean.compare(TextUtils.isEmpty(lhs.getPinyin()), TextUtils.isEmpty(rhs.getPinyin()));
            }
            // Tests just the first character: "#x" versus "bo" returns 1.
            if (!lhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")
                    && rhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")) {
                return 1;
            } else if (!rhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")
                    && lhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")) {
                return -1;
            }
            // compareTo is case-sensitive, so "Zhang" sorts ahead of "li".
            returnStr = lhs.getPinyin().compareTo(rhs.getPinyin());
        }
        return returnStr;
    }

}
