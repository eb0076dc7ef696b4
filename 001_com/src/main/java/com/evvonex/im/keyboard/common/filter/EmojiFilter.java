/*
 * Turns bracketed face names typed into an EditText into inline pictures. Each time the input
 * changes, it drops every ImageSpan, then adds one for each bracketed name the expression library
 * knows.
 */
package com.evvonex.im.keyboard.common.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.evvonex.reclib_vrv.VrvExpressions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.interfaces.EmoticonFilter;

/**
 * Draws the faces written as "[name]" in the input as their pictures.
 */
public class EmojiFilter extends EmoticonFilter {

    /**
     * Matches a bracketed run of one or more Chinese characters, ASCII letters, underscores or
     * spaces: "[smile]" matches, while "[]" and "[a1]" do not.
     */
    private static final Pattern CUSTOM_PATTERN = Pattern.compile("\\[[\\u4e00-\\u9fa5a-zA-Z_ ]+\\]");

    public static Matcher getMatcher(CharSequence text) {
        return CUSTOM_PATTERN.matcher(text);
    }

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Spannable current = editText.getText();
        // Clearing first lets deleted or edited names lose their pictures before the scan redraws
        // the ones still present.
        for (ImageSpan old : current.getSpans(0, current.length(), ImageSpan.class)) {
            current.removeSpan(old);
        }
        Matcher matcher = getMatcher(text);
        while (matcher.find()) {
            int resID = VrvExpressions.getInstance(editText.getContext()).getResIdByName(matcher.group());
            if (resID > 0) {
                // Match offsets come from text but are applied to the field's content, so text
                // must be the whole content for them to line up.
                emoticonDisplay(editText.getContext(), editText.getText(), resID, (int) editText.getTextSize(), matcher.start(), matcher.end());
            }
        }
    }

    /**
     * Shows the picture resID, textSize high, in place of the text from start to end.
     */
    public static void emoticonDisplay(Context context, Spannable spannable, int resID, int textSize, int start, int end) {
        Drawable drawable = context.getResources().getDrawable(resID);
        if (drawable != null) {
            // A square as high as the text size, so the face sits in line with the letters.
            drawable.setBounds(0, 0, textSize, textSize);
            spannable.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
