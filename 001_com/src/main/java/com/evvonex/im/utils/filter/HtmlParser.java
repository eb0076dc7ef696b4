package com.evvonex.im.utils.filter;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML of a news title into styled text.
 */
public class HtmlParser {

    public static Spanned buildSpannedText(String html, Html.TagHandler tagHandler) {
        return Html.fromHtml(html == null ? "" : html, null, tagHandler);
    }
}
