/*
 * Keeps the local group-response verify box and group stamps in step with the server, and sends
 * the user's answers to group invitations and join requests. Each public method wraps one network
 * call in a ThriftMethon started by execute(). Its run() gets the session, calls GroupRespNet and
 * hands the result to a private parser, and any exception goes to doException. Each parser first
 * updates local DAOs and stamp pages, then reports to the IMHandler. In that report, what is 0 for
 * success or 1 for failure, arg1 is the server code, arg2 is the operation code, and obj holds the
 * parsed error text on failure.
 */
package com.evvonex.im.biz;

import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.GroupRespVerifybox;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.database.dao.GroupReqVerifyboxDao;
import com.evvonex.im.database.dao.GroupRespVerifyboxDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.GroupRespNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.GroupResponse;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.GroupInviteResponseResult;
import com.evvonex.im.thrift.GroupResponseBean;
import com.evvonex.im.thrift.GroupResponseResult;
import com.evvonex.im.thrift.GroupVerifyResponseResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.List;

public class GroupRespBiz extends AbstractBiz {

    private static final String TAG = GroupRespBiz.class.getSimpleName();

    /**
     * Starts a sync of group responses, where groupResp is the server's stamp checked against the
     * stored page before anything is fetched; failures go to doException with a fresh IMHandler.
     */
    public static void checkGroupRespID(final long groupResp) {

	ThriftMethon checkGroupRespID = new ThriftMethon(256, TAG + "@checkGroupRespID") {

	    @Override
	    public void run() {
		try {
		    doCheckGroupRespID(groupResp);
		} catch (Exception e) {
		    doException(new IMHandler(), e, TAG + "@checkGroupRespID",false);
		    e.printStackTrace();
		}
	    }

	};
	checkGroupRespID.execute();

    }

    protected static void doCheckGroupRespID(long groupResp) throws Exception {
	ImLog.d(TAG, "checkGroupRespID  同步检查处理");
	// Fetches only when StampPageDao.needToUpdate returns true for this page key and stamp;
	// otherwise the method does nothing.
	if (StampPageDao.needToUpdate(Global.PAGEKEY_GROUPRESP_ID, groupResp)) {
	    SessionTicket mSessionTicket = getSession();
	    GroupResponseResult ret = GroupRespNet.getGroupResponseForUserID(mSessionTicket);
	    ImLog.i(TAG, "checkGroupRespID ret == " + ret.toString());

	    int code = ret.getCode();
	    if (code == 0) {
		List<GroupResponse> grs = ret.getGroupResponses();
		// size counts down the responses still to store: it starts at the list length and drops by
		// one after each insertOrUpdate. It is 0 after a full loop and also 0 for a null or empty
		// list; for example, three responses go 3, 2, 1, 0. A DAO exception leaves the method
		// before the stamp below is saved.
		int size = 0;
		if (grs != null && grs.size() > 0) {
		    size = grs.size();
		    for (GroupResponse gr : grs) {
			ImLog.d(GroupRespBiz.class.getSimpleName(), "checkGroupRespID == " + gr.toString());
			GroupRespVerifybox grv = new GroupRespVerifybox(gr);
			GroupRespVerifyboxDao.insertOrUpdate(grv);
			size -= 1;

			// Result codes 5, 6 and 7 remove membership locally: if the responding user is the
			// logged-in user the whole group row is deleted, otherwise only that user's member row
			// in the group.
			byte respRet = grv.getRespResult();
			if (respRet == 5 
				|| respRet == 7 
				|| respRet == 6) {
			    long respUserID = grv.getRespUserID();
			    long groupID = grv.getGroupID();
			    if(respUserID == IMApp.getApp().getUserID()){
				    Group group = GroupDao.queryForGroupID(groupID);
				    if(group != null){
					ImLog.i(TAG,"群应该被移除:"+groupID);
					GroupDao.delete(group);
				    }
			    }else{
				GroupMember gm = GroupMemberDao.queryForBuddyID(groupID, respUserID);
				GroupMemberDao.delete(gm);
			    }
			}

		    }
		}
		// The server's response stamp is saved as the page stamp for the next needToUpdate check.
		if (size == 0 && ret != null) {
		    StampPageDao.updatePage(Global.PAGEKEY_GROUPRESP_ID, ret.getRespTimestamp());
		}
	    } else {
		// A non-zero code is only logged with its parsed message; the page stamp is left as it
		// was.
		String msg = IMApp.getApp().getExcpHandler().parseErrorCode(code);
		ImLog.e(TAG, "获取群验证消息失败，错误码：" 
			+ code + "  错误信息：" + msg);
	    }
	}
    }

    /**
     * 接口说明:邀请类型群请求的回应，通过groupInviteResponse接口回应添加群结果；
     */
    public static void groupInviteResponse(final GroupResponseBean groupResponse, final IMHandler handler) {
	// The bean carries the request ID and the result the user chose; the parser reuses both to
	// update the local request box.
	ThriftMethon groupInviteResponse_ThriftMethon = new ThriftMethon(MessageCode.GROUP_INVITE_RESP, TAG + "@groupInviteResponse") {
	    public void run() {
		try {
		    SessionTicket mSessionTicket = getSession();
		    ImLog.i(TAG, "groupInviteResponse bean == " + groupResponse);
		    GroupInviteResponseResult ret = GroupRespNet.groupInviteResponse(mSessionTicket, groupResponse);
		    ImLog.i(TAG, "groupInviteResponse ret == " + ret);
		    parseGroupInviteResponseResult(ret, groupResponse, handler);
		} catch (Exception e) {
		    doException(handler, e, TAG + "@groupInviteResponse");
		    e.printStackTrace();
		}
	    }

	};
	groupInviteResponse_ThriftMethon.execute();
    }

    /**
     * Comment：解析邀请群回应结果
     * 
     * @param ret
     * @param resp
     * @param handler
     * @throws SQLException
     */
    private static void parseGroupInviteResponseResult(GroupInviteResponseResult ret, GroupResponseBean resp,
	    IMHandler handler) throws SQLException {
	// what stays 0 on success; the msg.what assigned in the success branch is overwritten by what
	// before sending.
	Message msg = Message.obtain();
	int what = 0;
	if (ret.getCode() == 0) {
	    {
		// A non-zero list stamp starts a group list sync through GroupBiz.checkGroupsID, while a
		// non-zero request stamp is stored directly for PAGEKEY_GROUPREQ_ID; unset or zero stamps
		// are skipped.
		if (ret.isSetListTimestamp()) {
		    long stamp = ret.getListTimestamp();
		    if (stamp != 0) {
			GroupBiz.checkGroupsID(stamp);
		    }
		}
		if (ret.isSetReqTimestamp()) {
		    long stamp = ret.getReqTimestamp();
		    if (stamp != 0) {
			StampPageDao.updatePage(Global.PAGEKEY_GROUPREQ_ID, stamp);
		    }
		}
	    }
	    // On success the local request takes the result the user sent.
	    GroupReqVerifyboxDao.updateReqStatus(resp.getReqID(), resp.getRespResult());
	    msg.what = 0;
	} else {
	    // On failure the server's respResult is stored, except that 1 is replaced by the result
	    // the user sent: server 1 with user choice 2 gives 2, server 3 gives 3.
	    byte result = ret.getRespResult();
	    if (result == 1) {
		result = resp.getRespResult();
	    }
	    GroupReqVerifyboxDao.updateReqStatus(resp.getReqID(), result);
	    msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
	    what = 1;
	}
	msg.arg1 = ret.getCode();
	msg.arg2 = MessageCode.GROUP_INVITE_RESP;
	msg.what = what;
	handler.sendMessage(msg);
    }

    /**
     * 接口说明:接收到申请群请求后，可调用groupVerifyResponse接口，回应申请人群请求处理结果。
     */
    public static void groupVerifyResponse(final GroupResponseBean groupResponse, final IMHandler handler) {
	ThriftMethon groupVerifyResponse_ThriftMethon = new ThriftMethon(MessageCode.GROUP_VERIFY_RESP, TAG + "@groupVerifyResponse") {
	    public void run() {
		try {
		    SessionTicket mSessionTicket = getSession();
		    ImLog.i(TAG, "groupVerifyResponse bean == " + groupResponse);
		    GroupVerifyResponseResult ret = GroupRespNet.groupVerifyResponse(mSessionTicket, groupResponse);
		    ImLog.i(TAG, "groupVerifyResponse ret == " + ret);
		    parseGroupVerifyResponseResult(ret, groupResponse, handler);
		} catch (Exception e) {
		    doException(handler, e, TAG + "@groupVerifyResponse");
		    e.printStackTrace();
		}
	    }

	};
	groupVerifyResponse_ThriftMethon.execute();
    }

    /**
     * Comment：解析群回应结果
     * 
     * @param ret
     * @param resp
     * @param handler
     * @throws SQLException
     */
    private static void parseGroupVerifyResponseResult(GroupVerifyResponseResult ret, GroupResponseBean resp,
	    IMHandler handler) throws SQLException {
	Message msg = Message.obtain();
	int what = 0;
	if (ret.getCode() == 0) {
	    if (ret.isSetReqTimestamp()) {
		long stamp = ret.getReqTimestamp();
		if (stamp != 0) {
		    StampPageDao.updatePage(Global.PAGEKEY_GROUPREQ_ID, stamp);
		}
	    }

	    // The group page stamp is stored under a page name derived from the bean's group ID, and
	    // only when page and stamp are both set and non-zero.
	    if (ret.isSetPage() && ret.isSetPageTimestamp()) {
		short page = ret.getPage();
		long stamp = ret.getPageTimestamp();
		if (page != 0 && stamp != 0) {
		    String pageName = StampPageDao.getGroupPageName(resp.getGroupID());
		    StampPageDao.updatePage(pageName, page, stamp);
		}
	    }
	    // The local request status follows the server's respResult rather than the bean's, and is
	    // written only when the bean carries a request ID.
	    if (resp.isSetReqID()) {
		GroupReqVerifyboxDao.updateReqStatus(resp.getReqID(), ret.getRespResult());
	    }
	    msg.what = 0;

	} else {
	    if (ret.getCode() == 325 && ret.isSetRespResult()) {// 已经处理过了，修改本地状态
		VrvLog.e(TAG, "reqid == " + resp.getReqID() + "  respR == " + ret.getRespResult());
		GroupReqVerifyboxDao.updateReqStatus(resp.getReqID(), ret.getRespResult());

	    }
	    // Any failure other than the 325 case leaves the local request box unchanged.
	    msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
	    what = 1;
	}
	msg.arg1 = ret.getCode();
	msg.arg2 = MessageCode.GROUP_VERIFY_RESP;
	msg.what = what;
	handler.sendMessage(msg);
    }

    /**
     * 接口定义：将群验证消息设为已读。
     * 
     * @param respIDs
     * @param handler
     */
    public static void groupResponseForRead(final List<Long> respIDs, final IMHandler handler) {
	// Runs under operation code 257, which the parser also places in arg2.
	ThriftMethon groupResponseForRead_ThriftMethon = new ThriftMethon(257, TAG + "@groupResponseForRead") {
	    public void run() {
		try {
		    SessionTicket mSessionTicket = getSession();
		    ImLog.i(TAG, "groupResponseForRead bean == " + respIDs);
		    CommonDataResult ret = GroupRespNet.groupResponseForRead(mSessionTicket, respIDs);
		    ImLog.i(TAG, "groupResponseForRead ret == " + ret);
		    parseCommonDataResult(ret, respIDs, handler);
		} catch (Exception e) {
		    doException(handler, e, TAG + "@groupResponseForRead");
		    e.printStackTrace();
		}
	    }

	};
	groupResponseForRead_ThriftMethon.execute();
    }

    private static void parseCommonDataResult(CommonDataResult ret, List<Long> respIDs, IMHandler handler)
	    throws SQLException {
	Message msg = Message.obtain();
	int what = 0;
	// On success the returned i64 value, when set, becomes the stamp for PAGEKEY_RESPVERIFY_ID; on
	// failure no stamp changes.
	if (ret.getCode() == 0) {
	    if (ret.isSetValue_i64()) {
		long stamp = ret.getValue_i64();
		StampPageDao.updatePage(Global.PAGEKEY_RESPVERIFY_ID, stamp);
	    }
	    msg.what = 0;
	} else {
	    msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
	    what = 1;
	}
	msg.arg1 = ret.getCode();
	msg.arg2 = 257;
	msg.what = what;
	handler.sendMessage(msg);
    }
}
