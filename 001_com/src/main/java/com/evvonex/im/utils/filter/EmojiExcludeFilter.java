package com.evvonex.im.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji (characters outside the basic plane, and the symbol blocks) out of a text field.
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char each = source.charAt(i);
            int type = Character.getType(each);
            if (!Character.isSurrogate(each) && type != Character.OTHER_SYMBOL && each != '\u200d' && each != '\ufe0f') {
                kept.append(each);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
