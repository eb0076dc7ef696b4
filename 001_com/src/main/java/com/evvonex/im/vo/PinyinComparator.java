package com.evvonex.im.vo;

import com.evvonex.im.database.BuddyShow;

import java.util.Comparator;

/**
 * Orders contacts (kind 2) or groups (kind 3) by the pinyin of their names; names that don't
 * start with a letter go last.
 */
public class PinyinComparator implements Comparator<BuddyShow> {

    public PinyinComparator(byte kind) {
    }

    @Override
    public int compare(BuddyShow o1, BuddyShow o2) {
        String p1 = o1.getPinyin().toUpperCase();
        String p2 = o2.getPinyin().toUpperCase();
        boolean letter1 = p1.length() > 0 && Character.isLetter(p1.charAt(0));
        boolean letter2 = p2.length() > 0 && Character.isLetter(p2.charAt(0));
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        return p1.compareTo(p2);
    }
}
