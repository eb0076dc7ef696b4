/*
 * Holds a conference's topic, server information and member list as a plain bean. Unlike its
 * neighbours it extends no base class and is not Parcelable, so it cannot be put into a Parcel as
 * it is.
 */
package com.evvonex.imsdk.extbean;

import java.util.List;

/**
 * 说明 获取当前回话信息
 */
public class GetConference {
	private String strTheme;//会话主题
	private P2PServerInfo info;//服务器信息
	private List<Long> members;//会话人员

	public String getStrTheme() {
		return strTheme;
	}

	public void setStrTheme(String strTheme) {
		this.strTheme = strTheme;
	}

	public P2PServerInfo getInfo() {
		return info;
	}

	public void setInfo(P2PServerInfo info) {
		this.info = info;
	}

	public List<Long> getMembers() {
		return members;
	}

	public void setMembers(List<Long> members) {
		this.members = members;
	}

	@Override
	public String toString() {
		// Prints info through its own toString and the member ids as a list.
		return "GetConference{" +
				"strTheme='" + strTheme + '\'' +
				", info=" + info +
				", members=" + members +
				'}';
	}
}
