/*
 * Sorts contacts by pinyin: letter-initial first, then other initials, empty pinyin last.
 */
package com.evvonex.im.utils.comparator;

import android.text.TextUtils;

import com.evvonex.imsdk.model.Contact;

import java.util.Comparator;

/**
 * Alphabetical order of names
 */
public class ContactComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact lhs, Contact rhs) {
        // Nulls sort first: null lhs against a contact gives -1.
        int returnStr = lhs == rhs ? 0 : (lhs == null ? -1 : 1);
        if (lhs != null && rhs != null) {
            if (TextUtils.isEmpty(lhs.getPinyin()) || TextUtils.isEmpty(rhs.getPinyin())) {
                // Boolean.compare(true, false) is 1, so empty pinyin sorts after non-empty.
                return Boolean.compare(TextUtils.isEmpty(lhs.getPinyin()), TextUtils.isEmpty(rhs.getPinyin()));
            }
            // Checks only the first character: "#x" against "bo" returns 1.
            if (!lhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")
                    && rhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")) {
                return 1;
            } else if (!rhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")
                    && lhs.getPinyin().substring(0, 1).toLowerCase().matches("[a-z]")) {
                return -1;
            }
            // compareTo is case-sensitive: "Zhang" precedes "li".
            returnStr = lhs.getPinyin().compareTo(rhs.getPinyin());
        }
        return returnStr;
    }

}
