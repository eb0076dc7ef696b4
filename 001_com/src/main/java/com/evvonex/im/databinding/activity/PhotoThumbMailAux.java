/*
 * Observable labels for a photo thumbnail screen, seeded from app string resources through the
 * application context at construction, so that context must already exist. Each setter stores the
 * text and calls notifyChange. That call refreshes every bound property, not only the one changed.
 */
package com.evvonex.im.databinding.activity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;

public class PhotoThumbMailAux extends BaseObservable {
    private String dir = IMApp.getAppContext().getString(R.string.action_more);
    private String pages = IMApp.getAppContext().getString(R.string.photoPages);
    private String preview = IMApp.getAppContext().getString(R.string.photosPreview);

    @Bindable
    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
        notifyChange();
    }

    @Bindable
    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
        notifyChange();
    }

    @Bindable
    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
        notifyChange();
    }
}
