/*
 * Base type for JSON message bodies. It defines the numeric type codes, the bit-flag constants and
 * the JSON key names that subclasses read and write. Each subclass passes its type code to the
 * constructor, which stores the code only if it is one of the nine known codes. The subclass then
 * implements parseJson to fill itself from a JSONObject and toJSON to produce a string.
 * JsonBodyFactory picks the subclass using the same type codes, so the constants here and the
 * factory's cases must stay in step.
 */
package com.evvonex.im.vo.jsonbody;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class JsonBody implements Serializable {

	/**
	 * Type codes are compared with == in isAllow and used as switch labels in JsonBodyFactory, so
	 * each must remain distinct. The literal for TASKTYPE_MULTIMEDIA exceeds Integer.MAX_VALUE, so
	 * as an int it is negative, which still works for == and switch.
	 */
	public static final int TASKTYPE_TASK = 0x0080000F;// 任务类型
	public static final int TASKTYPE_VOTE = 0x02100075;// 投票类型
	// 阅后即焚
	public static final int TASKTYPE_BURNREADED = 0x0000038C;// 阅后即焚类型
	// 多媒体
	public static final int TASKTYPE_MULTIMEDIA = 0x8160CF08;// 多媒体类型
	// 任务回复
	public static final int TASKTYPE_TASKREPLY = 0x00003000;// 任务回复
	public static final int TASKTYPE_COMMENT = 0x000F0000;// 评论类型
	public static final int TASKTYPE_ENTAPPNOTIFY = 0x70000000;// 企业应用型通知
	public static final int TASKTYPE_ENTNOTICE = 0x40000003;// 企业公告型通知
	public static final int TASKTYPE_LOGMESSAGE = 0x00001008; // 日志消息类型

	/**
	 * Each TASKITEM constant is a single bit, 1 shifted left by its index, so values can be
	 * combined with | and tested with &. Indices 0 to 25 and 28 to 31 are used, leaving 26 and 27
	 * free.
	 */
	protected static final int TASKITEM_VALIDTIME = 1 << 0x00000000;
	protected static final int TASKITEM_STARTTIME = 1 << 0x00000001;
	protected static final int TASKITEM_ALLOWIGNORE = 1 << 0x00000002;
	protected static final int TASKITEM_BODY = 1 << 0x00000003;
	protected static final int TASKITEM_MAXSELECT = 1 << 0x00000004;
	protected static final int TASKITEM_REPLENISH = 1 << 0x00000005;
	protected static final int TASKITEM_ITEMS = 1 << 0x00000006;
	protected static final int TASKITEM_FORMAT = 1 << 0x00000007;
	protected static final int TASKITEM_MSGBODYTYPE = 1 << 0x00000008;
	protected static final int TASKITEM_MEDIAURL = 1 << 0x00000009;
	protected static final int TASKITEM_THUMBURL = 1 << 0x0000000A;
	protected static final int TASKITEM_MEDIATIME = 1 << 0x0000000B;
	protected static final int TASKITEM_MEGID = 1 << 0x0000000C;
	protected static final int TASKITEM_REPLYNUM = 1 << 0x0000000D;
	protected static final int TASKITEM_FILENAME = 1 << 0x0000000E;
	protected static final int TASKITEM_FILESIZE = 1 << 0x0000000F;
	protected static final int TASKITEM_NEWSID = 1 << 0x00000010;
	protected static final int TASKITEM_COMMENT = 1 << 0x00000011;
	protected static final int TASKITEM_COMMENTUNAME = 1 << 0x00000012;
	protected static final int TASKITEM_COMMENTUIMG = 1 << 0x00000013;
	protected static final int TASKITEM_ALLOWVIEWRET = 1 << 0x00000014;
	protected static final int TASKITEM_LATITUDE = 1 << 0x00000015;
	protected static final int TASKITEM_LONGITUDE = 1 << 0x00000016;
	protected static final int TASKITEM_TASKLEVEL = 1 << 0x00000017;
	protected static final int TASKITEM_MSGDOCID = 1 << 0x00000018;
	protected static final int TASKITEM_ISNONAME = 1 << 0x00000019;// 是否匿名
	protected static final int TASKITEM_TEXT = 1 << 0x0000001d;// 文本
	protected static final int TASKITEM_CONTENT = 1 << 0x0000001e;
	/**
	 * Uses bit 28 although it is declared after bits 29 and 30; declaration order has no effect on
	 * the value.
	 */
	protected static final int TASKITEM_MSGTYPE = 1 << 0x0000001c;
	/**
	 * Bit 31 is the int sign bit, so this constant equals Integer.MIN_VALUE and is negative.
	 */
	protected static final int TASKITEM_ENCRYPTUSER = 1 << 0x0000001f;// 加密用户
	protected static final String ENCRYPTION_DECRYPTION_KEY = "enc_dec_key";

	/** 纬度 字符串 */
	protected static final String TASKITEMSTR_LATITUDE = "latitude";
	/** 经度 字符串 */
	protected static final String TASKITEMSTR_LONGITUDE = "longitude";
	/** 回复时的文字 */
	protected static final String TASKITEMSTR_TEXT = "text";
	/** 是否可以查看回复结果 */
	protected static final String TASKITEMSTR_ALLOWVIEWRET = "isAllowViewResult";
	/** 有效时间 */
	protected static final String TASKITEMSTR_VALIDTIME = "validTime";
	/** 开始时间 */
	protected static final String TASKITEMSTR_STARTTIME = "startTime";
	/** 新闻ID */
	protected static final String TASKITEMSTR_NEWSID = "newsID";
	/** 是否允许忽略 */
	protected static final String TASKITEMSTR_ALLOWIGNORE = "isAllowIgnore";
	/** 主体内容 string */
	protected static final String TASKITEMSTR_BODY = "body";
	/** 评论内容 string */
	protected static final String TASKITEMSTR_COMMENT = "comment";
	/** 评论者的用户名 string */
	protected static final String TASKITEMSTR_COMMENTUNAME = "commentUserName";
	/** 评论者的头像 string */
	protected static final String TASKITEMSTR_COMMENTUIMG = "commentUserImage";
	/** 消息id */
	protected static final String TASKITEMSTR_MEGID = "msgID";
	/** 回复消息的数量 */
	protected static final String TASKITEMSTR_REPLYNUM = "replyNum";

	// 阅后即焚
	/** 消息内容format */
	protected static final String TASKITEMSTR_FORMAT = "format";
	/** 消息体类型 */
	protected static final String TASKITEMSTR_MSGBODYTYPE = "msgBodyType";
	// 多媒体语音
	/** 多媒体语音的url */
	protected static final String TASKITEMSTR_MEDIAURL = "mediaUrl";
	/** 多媒体语音播放的时间 */
	protected static final String TASKITEMSTR_MEDIATIME = "mediaTime";
	/** 原图url */
	protected static final String ORIGINAL_PICTURE_KEY = "original_picture";
	/** 原图宽 */
	protected static final String ORIGINAL_PICTURE_WIDTH = "width";
	/** 原图高 */
	protected static final String ORIGINAL_PICTURE_HEITHT = "height";
	/** 发送多张图片 */
	protected static final String SEND_PICTURE_CONTENTS = "imageContents";
	// 投票
	/** 投票选项 */
	protected static final String TASKITEMSTR_ITEMS = "items";
	/** 是否匿名 */
	protected static final String TASKITEMSTR_ISNONAME = "noName";
	/** 最多可选数 */
	protected static final String TASKITEMSTR_MAXSELECT = "maxSelect";
	/** 允许补充选项 */
	protected static final String TASKITEMSTR_REPLENISH = "replenish";
	/** 缩略图url */
	protected static final String TASKITEMSTR_THUMBURL = "thumbUrl";
	/** 文档ID */
	protected static final String TASKITEMSTR_MSGDOCID = "docid";
	/** 文档名字 */
	protected static final String TASKITEMSTR_FILENAME = "fileName";
	/** 文档大小 */
	protected static final String TASKITEMSTR_FILESIZE = "fileSize";
	/** 任务优先级 */
	protected static final String TASKITEMSTR_TASKLEVEL = "taskLevel";
	/** 发布和回复任务的文字 */
	protected static final String TASKITEMSTR_CONTENT = "content";
	/** 企业消息类型 */
	protected static final String TASKITEMSTR_MSGTYPE = "msgType";

	/** 加密用户 */
	protected static final String TASKITEMSTR_ENCRYPTUSER = "encryptUser";

	/**
	 * Stays zero unless the constructor received an allowed code. The setter is private, but the
	 * field is protected, so subclasses can still assign it directly.
	 */
	protected int taskType = 0;
	
	// 企业公告方面--------------------------------------
	protected static final String TASKITEMSTR_BEGINDATE = "validBeginDate";
	/**
	 * Keys for enterprise notice fields, read by EntNoticeBody; title is also read by
	 * EntAppNotifyBody and its articles.
	 */
	protected static final String TASKITEMSTR_ENDDATE = "validEndDate";
	protected static final String TASKITEMSTR_TITLE = "title";
	protected static final String TASKITEMSTR_ENTID = "enterpriseID";
	protected static final String TASKITEMSTR_PUBLISHERID = "publisherID";
	protected static final String TASKITEMSTR_PUBLISHERNAME = "publisherName";
	protected static final String TASKITEMSTR_STATUS = "status";
	protected static final String TASKITEMSTR_TYPE = "type";
	protected static final String TASKITEMSTR_ID = "id";
	// 企业应用方面--------------------------------------
	protected static final String TASKITEMSTR_DESCRIPTION = "description";
	/**
	 * Keys for enterprise application notification fields, looked up inside the object named by
	 * msgType.
	 */
	protected static final String TASKITEMSTR_URL = "url";
	protected static final String TASKITEMSTR_PICURL = "picurl";
	protected static final String TASKITEMSTR_PLAYTIME = "playTime";
	protected static final String TASKITEMSTR_SUMITUSER = "sumitUser";
	protected static final String TASKITEMSTR_SUMITTIME = "sumitTime";
	protected static final String TASKITEMSTR_FLOW = "flow";
	protected static final String TASKITEMSTR_STEP = "step";
	/**
	 * The articles array is optional; each element is an object keyed with the same title,
	 * description, url and picurl names.
	 */
	protected static final String TASKITEMSTR_ARTICLES  = "articles";
	
	/**
	 * An unknown code is ignored, not rejected: passing 5 leaves taskType at 0 and no exception is
	 * raised.
	 */
	public JsonBody(int type) {
		if (isAllow(type)) {
			setTaskType(type);
		}
	}

	/**
	 * Only the task types listed here are stored by the constructor.
	 */
	private boolean isAllow(int type) {
		// Must list every code a subclass passes; any code missing here silently yields taskType
		// 0.
		return (type == TASKTYPE_TASK) || (type == TASKTYPE_VOTE)
				|| (type == TASKTYPE_BURNREADED)
				|| (type == TASKTYPE_MULTIMEDIA)
				|| (type == TASKTYPE_TASKREPLY) || (type == TASKTYPE_COMMENT)
				|| (type == TASKTYPE_ENTAPPNOTIFY)
				|| (type == TASKTYPE_ENTNOTICE)
				|| (type == TASKTYPE_LOGMESSAGE);
	}

	/**
	 * Returns 0 for a body built with an unlisted code.
	 */
	public int getTaskType() {
		return taskType;
	}

	/**
	 * Reached only from the constructor, after isAllow accepts the code.
	 */
	private void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	/**
	 * json解析，将json字符串解析成Bean
	 */
	public abstract void parseJson(JSONObject jobj);

	/**
	 * json转换，将Bean转换成json字符串
	 */
	public abstract String toJSON();

}
