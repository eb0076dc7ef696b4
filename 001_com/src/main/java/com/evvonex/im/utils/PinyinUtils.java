package com.evvonex.im.utils;

import com.evvonex.im.utils.searchtool.CharacterParserUtil;

/**
 * Pinyin of names, for sorting them.
 */
public class PinyinUtils {

    private static final CharacterParserUtil parser = new CharacterParserUtil();

    /** The whole text in pinyin: "张三" gives "zhangsan". */
    public static String convert2Pinyin(String text) {
        return parser.getSelling(text);
    }

    /** The first character in pinyin: "张三" gives "zhang". */
    public static String convertFirst2Pinyin(String text) {
        return text == null || text.isEmpty() ? "" : parser.getSelling(text.substring(0, 1));
    }
}
