/*
 * Holds a picture message type code and a folder path prefix.
 */
package com.utils;

public class Global {
    public static final byte MESSAGETYPE_PICTURE = 0x05;

    public static String IMPATH = "/Acmechat";

}
