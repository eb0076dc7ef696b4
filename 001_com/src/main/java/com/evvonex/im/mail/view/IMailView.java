package com.evvonex.im.mail.view;

/**
 * 邮件适配器更新和初始化接口
 * */
public interface IMailView {
	/**
	 * 加载数据之前调用的方法
	 * */
	public void loadDateProgress();
	/**
	 * 加载数据之后调用的方法
	 * */
	public void closeDateProgress();
	/**
	 * 邮件列表适配器刷新
	 * */
	public void refreshMailList();
	/**邮件不存在时调用
	 */
	public void notExistMail();
}
