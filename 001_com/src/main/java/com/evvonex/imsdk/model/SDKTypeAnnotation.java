package com.evvonex.imsdk.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Allowed values of the int arguments of the SDK.
 */
public class SDKTypeAnnotation {

    /** 0: older than the given file, 1: newer than it. */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DIRECTION_FLAG {
    }

    /** 0: message file, 1: outgoing file, 2: batch of files, 3: incoming file, 4: avatar. */
    @IntDef({0, 1, 2, 3, 4})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FILE_FILETYPE {
    }
}
