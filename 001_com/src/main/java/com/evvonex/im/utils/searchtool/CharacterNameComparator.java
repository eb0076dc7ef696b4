package com.evvonex.im.utils.searchtool;

import java.util.Comparator;

/**
 * Orders rows by their sort letter, "@" first and rows without a letter ("#") last, then by their
 * pinyin.
 */
public class CharacterNameComparator implements Comparator<SearchContentSortModel> {

    @Override
    public int compare(SearchContentSortModel o1, SearchContentSortModel o2) {
        String letter1 = o1.sortLetters == null ? "#" : o1.sortLetters;
        String letter2 = o2.sortLetters == null ? "#" : o2.sortLetters;
        if (!letter1.equals(letter2)) {
            if (letter1.equals("@") || letter2.equals("#")) {
                return -1;
            }
            if (letter1.equals("#") || letter2.equals("@")) {
                return 1;
            }
            return letter1.compareTo(letter2);
        }
        return String.valueOf(o1.sortKey).compareTo(String.valueOf(o2.sortKey));
    }
}
