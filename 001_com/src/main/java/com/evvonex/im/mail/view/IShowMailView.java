/*
 * Callbacks for showing one mail and for reporting the result of deleting it.
 */
package com.evvonex.im.mail.view;

public interface IShowMailView {
	public void initShowMail();
	public void deleteMailSuccess();
	public void deleteMailFailed();
}
