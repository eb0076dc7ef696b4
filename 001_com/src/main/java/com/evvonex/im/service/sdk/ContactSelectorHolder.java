/*
 * A single static instance holding the contact picker's shared selection state: a count, the
 * picked IDs and BuddyShow rows, and the IDs already in the target group. The activity and adapter
 * read and change these public fields directly.
 */
package com.evvonex.im.service.sdk;

import com.evvonex.im.database.BuddyShow;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectorHolder
{
	private ContactSelectorHolder()
	{

	}

	public static ContactSelectorHolder getInstance()
	{
		return sSelf;
	}

	/**
	 * The activity keeps this in step with selectedID rather than computing it from the list.
	 */
	public int number;
	public List<Long> selectedID;
	public List<Long> havemember;
	public List<BuddyShow> selectedBS;
	public static ContactSelectorHolder sSelf = new ContactSelectorHolder();

	// 选择类型
	public static final int SELECTTYPE_SINGLE = 1;
	public static final int SELECTTYPE_MULIT = 2;
	/**
	 * The types from 16 up are distinct bits, so they combine without overlap; for example, 16 |
	 * 64 = 80.
	 */
	public static final int SELECTTYPE_BUDDY = 16;
	public static final int SELECTTYPE_GROUPMEM = 32;
	public static final int SELECTTYPE_GROUP = 64;
	public static final int SELECTTYPE_ORG = 128;
	{
		selectedID = new ArrayList<Long>();
		havemember = new ArrayList<Long>();
		selectedBS = new ArrayList<BuddyShow>();
	}
}
