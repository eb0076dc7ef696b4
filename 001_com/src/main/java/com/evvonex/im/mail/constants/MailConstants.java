/*
 * Holds shared mail sizing values and an address suffix. The suffix is computed once, when the
 * class first loads, from the current account's server info.
 */
package com.evvonex.im.mail.constants;

import com.evvonex.im.action.RequestHelper;

public class MailConstants {
	public static int ATTACHMENTSIZE = 4;
	public static int ATTATCHMENTDECORTION = 12;
	public static int ATTATCHMENTWIDTH = 220;
	public static int ATTATCHMENTHEIGHT = 270;
	public static String MAILSUFFIX = "@" + RequestHelper.getAccountInfo().getServerInfo() +".mail.example";
}
