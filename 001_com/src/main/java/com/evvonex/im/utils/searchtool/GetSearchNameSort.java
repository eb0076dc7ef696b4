package com.evvonex.im.utils.searchtool;

import java.util.Locale;

/**
 * The letter a name is sorted and indexed under.
 */
public class GetSearchNameSort {

    /** The upper-case first letter of the sort key, null when it doesn't start with a letter A-Z. */
    public String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || sortKey.isEmpty()) {
            return null;
        }
        String letter = sortKey.substring(0, 1).toUpperCase(Locale.ROOT);
        return letter.matches("[A-Z]") ? letter : null;
    }
}
