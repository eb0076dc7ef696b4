package com.evvonex.im.mail.view;

import com.evvonex.im.mail.model.AttatchmentModel;

import java.util.List;

/**
 * 上传添加的附件适配器更新和初始化接口
 * */
public interface IAddAttatchmentView {
	/**初始化添加的附件适配器*/
	public void initAttatchmentAdapter(List<AttatchmentModel> mailAttatchments);
	/**刷新添加的附件适配器*/
	public void refreshAttatchmentView(List<AttatchmentModel> mailAttatchments);
}
