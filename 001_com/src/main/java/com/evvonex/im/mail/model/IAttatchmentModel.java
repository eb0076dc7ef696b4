/*
 * Get and set contract for one attachment URL, read by the attachment thumbnail adapter.
 */
package com.evvonex.im.mail.model;

public interface IAttatchmentModel {

    public void setAttatchmentUrl(String url);

    public String getAttatchmentUrl();
}
