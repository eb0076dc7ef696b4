/*
 * Sorts contacts by their sort-letter string, with "@" before everything, "#" after everything and
 * other pairs in String.compareTo order.
 */
package com.evvonex.im.utils;

import com.evvonex.im.database.SmallContact;

import java.util.Comparator;

/**
 * 两个汉字的比较
 */
public class PinyinComparator implements Comparator<SmallContact> {
	private String TAG = "PinyinComparator";
	public int compare(SmallContact o1, SmallContact o2) {
		int result = 0;
            if (o1.getSortLetters().equals(o2.getSortLetters())) {
            	result = 0;
            } else if (o1.getSortLetters().equals("@")
                    || o2.getSortLetters().equals("#")) {
            	
                // Example: "@" against "B" gives -1, and "B" against "#" also gives -1, so "#"
                // ends up last.
                result = -1;
            } else if (o1.getSortLetters().equals("#")
                    || o2.getSortLetters().equals("@")) {
            	result = 1;
            } else {
            	 result = o1.getSortLetters().compareTo(o2.getSortLetters());
            	
            }
         
            return result;
            
	}
}
