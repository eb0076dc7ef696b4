package com.evvonex.im.utils;

import android.util.Patterns;

/**
 * Checks of what the user typed or a page hands over.
 */
public class RegExpValidatorUtils {

    public static boolean isUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).matches();
    }

    public static boolean IsNumber(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /** A custom expression written by its Chinese name: "[微笑]". */
    public static boolean isZhCustomEmoticon(String text) {
        return text != null && text.matches("\\[[\\u4e00-\\u9fa5]+\\]");
    }

    /** A custom expression written by its English name: "[smile]". */
    public static boolean isEnCustomEmoticon(String text) {
        return text != null && text.matches("\\[[a-zA-Z_ ]+\\]");
    }

    public static boolean isCustomEmoticon(String text) {
        return isZhCustomEmoticon(text) || isEnCustomEmoticon(text);
    }
}
