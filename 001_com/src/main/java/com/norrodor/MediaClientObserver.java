/*
 * Callbacks the media layer uses to request message sends and report status changes.
 */
package com.norrodor;

public interface MediaClientObserver 
{
	int MSGNeedSend(String strDstUserName,  String strMessage);
	int MSGNeedSend(String strDstUserName,  byte byConType, String strMessage);
	int OnStatusChanged(int nStatus);
	int OnStatusChanged(int nStatus, String strConID, byte byConType);
}
