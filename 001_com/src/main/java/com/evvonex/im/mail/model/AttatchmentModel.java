/*
 * Holds one attachment URL as a plain mutable value, with no checks or conversion.
 */
package com.evvonex.im.mail.model;

public class AttatchmentModel implements IAttatchmentModel {

    private String url;
    @Override
    public void setAttatchmentUrl(String url) {
        this.url = url;
    }

    @Override
    public String getAttatchmentUrl() {
        return url;
    }
}
