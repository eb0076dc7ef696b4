package com.evvonex.im.utils.searchtool;

/**
 * The letter a name is sorted and indexed under.
 */
public class GetSearchNameSort {

    /** The upper-case first letter of the sort key, null when it doesn't start with a letter A-Z. */
    public String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || sortKey.isEmpty()) {
            return null;
        }
        String letter = sortKey.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : null;
    }
}
