/*
 * Holds one list entry's image resource id, intent string and an int flag through plain getters
 * and setters, plus a public PluginRegister field with no accessor; the three-argument constructor
 * fills everything except that field.
 */
package com.evvonex.im.ui.common;

import com.evvonex.im.database.PluginRegister;

public class ListItemInfo {
    int image;
    String intent;
    int boolen;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public int getBoolen() {
        return boolen;
    }

    public void setBoolen(int boolen) {
        this.boolen = boolen;
    }
    public PluginRegister pluginRegister;
    public ListItemInfo() {
    }
    public ListItemInfo(int image, String intent,int boolen) {
        this.image = image;
        this.intent = intent;
        this.boolen=boolen;
    }
}
