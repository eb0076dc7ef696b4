package com.evvonex.im.net;

import com.evvonex.im.service.MessageBean;
import com.evvonex.im.service.MessageStorageBean;
import com.evvonex.im.thrift.APService.Client;
import com.evvonex.im.thrift.AllMessageCursorResult;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.MessageStorageResult;
import com.evvonex.im.thrift.SendMessageResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.TransferMessageResult;
import com.evvonex.im.thrift.WebUrlInfoResult;

import java.util.List;

/**
 * Thin wrappers over APService calls; server and transport exceptions propagate to the caller
 * unchanged.
 */
public class MessageNet extends AbstractNetHandle {
	// 获取所有登录用户聊天顺序
	/**
	 * 获取所有登录用户聊天顺序
	 * @param st SessionTicket
	 * @param gids 聊天队伍
	 * @return
	 * @throws Exception
	 */
	public static AllMessageCursorResult getAllMessageCursors(SessionTicket st, List<Long> gids) throws Exception {
		Client client = getClient();
		// Calls the getAllMessageCursors2 variant of the service method.
		AllMessageCursorResult ret = client.getAllMessageCursors2(st, gids);
		return ret;
	}

	/**
	 * Takes com.evvonex.im.vo.MessageCursor, not the MessageCursor in this package. Its maxUnreadID is
	 * sent as the message ID the fetch starts from.
	 */
	public static MessageStorageResult getMessages(SessionTicket st,com.evvonex.im.vo.MessageCursor mc, short size)
			throws Exception {
		Client client = getClient();
		MessageStorageResult ret = client.getMessages(st,mc.getTargetID(), mc.getMaxUnreadID(), size);
		return ret;
	}

	// 获取消息列表
	public static MessageStorageResult getMessages(SessionTicket st,long targetID, long msgID,
			short size) throws Exception {
		Client client = getClient();
		MessageStorageResult ret = client.getMessages(st,targetID, msgID, size);
		return ret;
	}

	// 发送消息
	public static SendMessageResult sendMessage(SessionTicket st, MessageBean msgBean)
			throws Exception {
		// Only sendMessage here passes the ticket to getClient; the other calls use the
		// ticket-free client and send the ticket only as an argument.
		Client client = getClient(st);
		SendMessageResult ret = client.sendMessage(st, msgBean);
		return ret;

	}

	/**
	 * 转发消息
	 * @param st
	 * @param type
	 * @param msgBean
	 * @return
	 * @throws Exception
	 */
	public static TransferMessageResult transferMessage(SessionTicket st,byte type, MessageBean msgBean)
			throws Exception {

		Client client = getClient();
		TransferMessageResult ret = client.transferMessage(st, type, msgBean);
		return ret;

	}

	/**
	 * 设置指定用户拥有查阅指定消息权限，即告知服务器该消息已读
	 * @param st
	 * @param targetID 可能是队伍ID/聊天方ID
	 * @param msgID
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult setMessageForRead(SessionTicket st,long targetID, long msgID) throws Exception {
		Client client = getClient();
		CommonDataResult ret = client.setMessageForRead(st, targetID, msgID);
		return ret;
	}

	/**
	 * 阅后即焚消息
	 * @param st
	 * @param targetID
	 * @param msgID
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult viewBurnMessage(SessionTicket st,long targetID, long msgID) throws Exception {
		Client client = getClient();
		CommonDataResult ret = client.viewBurnMessage(st, targetID, msgID);
		return ret;
	}

	/**
	 * 更新定时消息
	 * @param st
	 * @param msg
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult updateDelayMsg(SessionTicket st,MessageStorageBean msg) throws Exception {
		Client client = getClient();
		CommonDataResult ret = client.updateDelayMsg(st, msg);
		return ret;
	}

	/**
	 * 删除定时消息
	 * @param st
	 * @param dmsgID
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult deleteDelayMsg(SessionTicket st,long dmsgID) throws Exception {
		Client client = getClient();
		CommonDataResult ret = client.deleteDelayMsg(st, dmsgID);
		return ret;
	}
	/**
	 * 限制历史消息
	 * @param st
	 * @param targetID
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult setLimitHistoryMessage(SessionTicket st,long targetID) throws Exception {
		Client client = getClient();
		CommonDataResult ret = client.setLimitHistoryMessage(st, targetID);
		return ret;
	}

	/**
	 * 清理该用户所有消息记录
	 * @param st
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult clearUserMessage(SessionTicket st)throws Exception {
		Client client = getClient();
		CommonDataResult ret = client.clearUserMessage(st);
		return ret;
	}

	/**
	 * 服务端接口：通过URL获取页面简介
	 * @param st
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public static WebUrlInfoResult get_weburl_info(SessionTicket st, String url)throws Exception {
		Client client = getClient();
		WebUrlInfoResult ret = client.get_weburl_info(st, url);
		return ret;
	}

}
