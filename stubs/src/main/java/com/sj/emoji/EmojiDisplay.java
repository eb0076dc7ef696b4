// Stand-in for XhsEmoticonsKeyboard's emoji module: finds the emoji characters in a text.
package com.sj.emoji;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiDisplay {

    private static final Pattern EMOJI = Pattern.compile(
            "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2300}-\\x{23FF}\\x{2B00}-\\x{2BFF}\\x{3030}\\x{303D}\\x{3297}\\x{3299}\\x{00A9}\\x{00AE}\\x{2122}]");

    /**
     * A matcher over the emoji of the text, or null when it has none.
     */
    public static Matcher getMatcher(String text) {
        Matcher matcher = EMOJI.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        return matcher.reset();
    }
}
