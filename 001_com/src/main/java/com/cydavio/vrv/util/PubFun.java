package com.cydavio.vrv.util;

import java.util.UUID;

/**
 * Shared helpers of the picture module.
 */
public class PubFun {

    /** A new random id, for naming an upload. */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
