package com.evvonex.reclib_vrv;

/**
 * One expression of the keyboard's first page: the text it puts in a message and its picture.
 */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
