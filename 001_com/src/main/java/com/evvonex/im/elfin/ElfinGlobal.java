package com.evvonex.im.elfin;

/**
 * Elfin全局的变量
 * 
 */
public class ElfinGlobal {
	
	/**
	 * goFreshnews=0（进入Elfin从搜索联系人开始，从拍照发表头条） goFreshnews=1（进入头条界面）
	 */
	public static int goFreshnews = 0;
	
}
