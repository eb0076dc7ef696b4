/*
 * Serializable holder for a chat image's id, type, three string fields and two flags, each exposed
 * through a plain getter and setter; the type is also set when the object is built.
 */
package com.evvonex.im.ui.circle;

import java.io.Serializable;

/**
 * 聊天的图片实体
 */
public class ChatImage implements Serializable{
	private long id;
	private int type;
	private String encdeckey;
	private String requesturl;
	private String imgdesript;
	private boolean istypebar;
	private boolean isSameServers;
	

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * The only constructor needs a type, so the id starts at 0, the strings at null and both flags
	 * at false.
	 */
	public ChatImage(int type) {
		super();
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getEncdeckey() {
		return encdeckey;
	}

	public void setEncdeckey(String encdeckey) {
		this.encdeckey = encdeckey;
	}

	public String getRequesturl() {
		return requesturl;
	}

	public void setRequesturl(String requesturl) {
		this.requesturl = requesturl;
	}

	public String getImgdesript() {
		return imgdesript;
	}

	public void setImgdesript(String imgdesript) {
		this.imgdesript = imgdesript;
	}

	public boolean istypebar() {
		return istypebar;
	}

	public void setIstypebar(boolean istypebar) {
		this.istypebar = istypebar;
	}

	public boolean isSameServers() {
		return isSameServers;
	}

	public void setSameServers(boolean isSameServers) {
		this.isSameServers = isSameServers;
	}

}
