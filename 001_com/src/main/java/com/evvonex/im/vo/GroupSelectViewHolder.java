/*
 * Holds public view references for one selection-list row: image views, text views, a checkbox and
 * a layout. The caller fills and reads them. The class has no logic, so every field stays null
 * until assigned.
 */
package com.evvonex.im.vo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GroupSelectViewHolder {

	public View nouse;

	public View nouse2;

	public FrameLayout fl_iv_selectBox;

	public ImageView iv_icon;

    public ImageView group_select_cbox_have;

	public TextView tvNick;

	public TextView tvDuty;

	public CheckBox cb_selected;

    public ImageView group_select_cbox_normal;

    public ImageView group_select_cbox_press;

	public TextView tv_online;

    public LinearLayout ll_num;

    public TextView tv_votedo_num;

	// 二级部门信息
	public TextView orgnum;
	public TextView mernum;		
}
