package com.evvonex.im.mail.view;

/**
 * 收件人选择函数
 * */
public interface ISelectMailContactView {
	/**选择结果*/
	public void selectedContactResult(int resultCode,StringBuilder userIDs);
}
