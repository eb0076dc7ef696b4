/*
 * Html.fromHtml calls handleTag at each opening and closing size tag. The opening tag records
 * where the tag's text starts, and the closing tag puts a 1.2 times size span over the text added
 * since then.
 */
package com.evvonex.im.utils.filter;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;

import org.xml.sax.XMLReader;

/**
 * The tag &lt;size&gt; of a news title: its text is shown a fifth bigger.
 */
public class HtmlSizeHandler implements Html.TagHandler {
    private int start;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (output.length() > start) {
            output.setSpan(new RelativeSizeSpan(1.2f), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
