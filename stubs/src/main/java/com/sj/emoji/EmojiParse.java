// Stand-in for XhsEmoticonsKeyboard's emoji module: turns a code point or a char into the emoji text.
package com.sj.emoji;

public final class EmojiParse {

    public static String fromCodePoint(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    public static String fromChar(char ch) {
        return String.valueOf(ch);
    }
}
