package com.evvonex.im.database;

import java.io.Serializable;

/**
 * Serializable base for verification messages. Subclasses set vfType, and vfType alone decides
 * whether isForBuddy or isForGroup is true.
 */
public abstract class VerifyBox implements Serializable{

	/** 序列号 */
	private static final long serialVersionUID = -317222838125168450L;
	
	/** 验证消息类型 */
	protected VerifyType vfType;
	
	public static enum VerifyType {
		/** 好友添加请求验证消息(请求方--> 对方) */
		REQUEST(0),
		/** 好友添加请求验证消息回执(对方--> 请求方)*/
		RESPONSE(1),
		/** 群验证消息(群创建者--> 群成员)*/
		GROUPREQ(2),
		/** 群验证消息回执 */
		GROUPRESP(3);
		
		/**
		 * Numeric code for each type, from REQUEST 0 to GROUPRESP 3, in the same order as the
		 * declarations.
		 */
		final int vType;

		VerifyType(int value) {
			vType = value;
		}
	}
	/** 获取verify类型 */
	public VerifyType getVerifyBoxType() { return vfType; }

	/** 是否 好友验证消息 */
	public boolean isForBuddy(){
		// If vfType is null, both this and isForGroup return false.
		return vfType == VerifyType.REQUEST || vfType == VerifyType.RESPONSE;
	}
	/** 是否 群验证消息 */
	public boolean isForGroup(){
		return vfType == VerifyType.GROUPREQ || vfType == VerifyType.GROUPRESP;
	}
/*----------------------------- get ---------------------------------*/
	/** 获取状态 */
	public abstract byte getStatus();

	/** 获取生成时间 */
	public abstract long getTime();
	
	/** 获取验证内容 */
	public abstract String getContent();
	
	/** 获取头像URL */
	public abstract String getImage();

	/** 获取验证信息的UserID, 是被请求者、请求者 */
	public abstract long getUserId();

	/** 获取BuddyID (好友请求有此数值, 群邀请无) */
	public abstract long getBuddyID();
	
	/** 获取RequestID (当 VerifyTpye == RESPONSE时有此数值) */
	public abstract long getReqID();
	
	/** 获取名字 */
	public abstract String getName();
}
