package com.evvonex.im.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

/**
 * The last step of showing a message's text: after the emoticons, its web links become links.
 */
public class ParseMsgUtil {

    public static SpannableStringBuilder SyspicToHtml(SpannableStringBuilder text, Context context) {
        Linkify.addLinks(text, Linkify.WEB_URLS);
        return text;
    }
}
