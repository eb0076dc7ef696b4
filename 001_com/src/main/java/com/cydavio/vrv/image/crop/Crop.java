package com.cydavio.vrv.image.crop;

import android.content.Intent;

/**
 * Results of the image crop screen.
 */
public class Crop {

    /** The failure a crop result carries under "error". */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra("error");
    }
}
