package com.evvonex.im.mail.view;

import java.util.ArrayList;

/**
 * 展示附件适配器初始化接口
 * */
public interface IShowAttatchmentView {
	/**初始化展示附件适配器*/
	public void initAttatchmentAdapter(ArrayList<String> pathsList);
}
