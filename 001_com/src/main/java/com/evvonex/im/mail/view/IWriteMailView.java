/*
 * Single callback that passes a MailModel for the implementer to show in its form.
 */
package com.evvonex.im.mail.view;

import com.evvonex.im.mail.model.MailModel;

/**
 * 给写邮件界面填数据
 * */
public interface IWriteMailView {
	public void fillData(MailModel fillmailModel);
}
