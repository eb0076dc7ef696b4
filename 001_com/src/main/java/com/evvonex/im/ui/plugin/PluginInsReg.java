/*
 * Groups a plugin's install record, its register record and the screen context into one object
 * that setWiget stores as a row's view tag.
 */
package com.evvonex.im.ui.plugin;

import android.content.Context;

import com.evvonex.im.database.PluginInstall;
import com.evvonex.im.database.PluginRegister;

/**
 * 将安装到的插件和注册到的插件信息封装起来
 *
 */
public class PluginInsReg {
	public PluginRegister register;
	public PluginInstall install;
	
	public Context context;
}
