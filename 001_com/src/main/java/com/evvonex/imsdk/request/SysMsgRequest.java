/*
 * Static helpers that pass system-message work to a VimService.ISysMsgService given on each call:
 * registrations, buddy and group-join responses, read marking, fetching and deletion. Each one
 * adapts the caller's ResultCallBack with a CallBackHelper method. setMsgRead and
 * deleteMessageByType first reject a null or empty ID list through paramErrorCallback. Both
 * convert the list with ModelConvert.longVector2Service before the call.
 */
package com.evvonex.imsdk.request;

import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SystemMsg;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;

import vrv.imsdk.api.VimService;

public class SysMsgRequest extends SDKRequest {
   private static final String TAG = SysMsgRequest.class.getSimpleName();

   /**
    * 注册系统消息通知
    * callback：
    * msg：系统消息
    *
    * @param callback:
    */
   public static void regSysMsgCb(VimService.ISysMsgService service, ResultCallBack<SystemMsg, Void, Void> callback) {
      // The callback's only typed slot is the SystemMsg produced by cbSystem.
      service.regSysMsgCb(CallBackHelper.cbSystem(callback));
   }

   /**
    * 注册系统消息更新通知
    * callback：
    * msg：最后一条消息
    * totalRecreadNum 未读消息总数
    *
    * @param callback
    */
   public static void regLastSysMsgCb(VimService.ISysMsgService service, ResultCallBack<SystemMsg, Integer, Void> callback) {
      // cbSysInt pairs the SystemMsg with an Integer in the second slot.
      service.regLastSysMsgCb(CallBackHelper.cbSysInt(callback));
   }

   /**
    * 添加好友响应
    * 操作类型：1:接受； 2:拒绝；3:忽略，4:年份验证超过3次，以后都不再加好友
    *
    * @param userId
    * @param callback
    */
   public static void respToAddBuddy(VimService.ISysMsgService service, long userId, long msgID, int operType, String remark, String refuseReason, ResultCallBack callback) {
      VIMLog.i(TAG, "--->>>respToAddBuddy<<<---");
      // userId, msgID, operType, remark and refuseReason are forwarded unchanged; nothing here
      // enforces the documented operation codes.
      service.respToAddBuddy(userId, msgID, operType, remark, refuseReason, CallBackHelper.cbError(callback));
   }

   /**
    * 加入群验证处理返回
    * 操作类型：1 接受，2 拒绝
    *
    * @param msgID：操作者
    */
   public static void respToEnterGroup(VimService.ISysMsgService service, long groupId, long msgID, int operType, String refuseReason, ResultCallBack callback) {
      VIMLog.i(TAG, "--->>>respToEnterGroup<<<---");
      // Forwards its arguments unchanged like respToAddBuddy, but takes no remark argument.
      service.respToEnterGroup(groupId, msgID, operType, refuseReason, CallBackHelper.cbError(callback));
   }

   /**
    * 标注系统消息已读
    *
    * @param type   消息类型
    * @param msgIDs 消息ID
    * @param callback
    */
   public static void setMsgRead(VimService.ISysMsgService service, int type, List<Long> msgIDs, ResultCallBack callback) {
      // The log line builds its text before the check, so a null list logs as "null" before the
      // call is rejected.
      VIMLog.i(TAG, "--->>>setMsgRead()/type:" + type + ",msgIDs:" + msgIDs + "<<<---");
      if (msgIDs == null || msgIDs.size() <= 0) {
         VIMLog.e(TAG, "setMsgRead param error!");
         paramErrorCallback(callback);
         return;
      }
      // Reached only with at least one message ID.
      service.setMessagRead(type, ModelConvert.longVector2Service(msgIDs), CallBackHelper.cbError(callback));
   }

   /**
    * 获取系统消息
    * 操作类型：获取个数， 开始第几个
    *
    * @param type
    * @param count
    *
    * @param callback
    */
   public static void getMessages(VimService.ISysMsgService service, int type, int count, long stamp, int getFlag, ResultCallBack<List<SystemMsg>, Void, Void> callback) {
      VIMLog.i(TAG, "--->>>getMessages<<<---");
      // count, stamp and getFlag go to the service unchecked; results arrive as a List<SystemMsg>
      // through cbErrSysVector.
      service.getMessages(type, count, stamp, getFlag, CallBackHelper.cbErrSysVector(callback));
   }

   /**
    * 删除消息（消息类型，序列号）
    *
    * @param type
    * @param serial
    * @param callback
    */
   public static void deleteMessageByType(VimService.ISysMsgService service, int type, List<Long> serial, ResultCallBack callback) {
      VIMLog.i(TAG, "--->>>deleteMessageByType<<<---");
      // Applies the same null-or-empty guard as setMsgRead, rejecting a missing serial list before
      // the service call.
      if (serial == null || serial.size() <= 0) {
         VIMLog.e(TAG, "deleteMsgByType param error!");
         paramErrorCallback(callback);
         return;
      }
      service.deleteMessageByType(type, ModelConvert.longVector2Service(serial), CallBackHelper.cbError(callback));
   }


   /**
    * 删除全部消息
    *
    * @param callback
    */
   public static void deleteAllMessage(VimService.ISysMsgService service, ResultCallBack callback) {
      VIMLog.i(TAG, "--->>>deleteAllMessage<<<---");
      // Takes nothing but the callback, so there is nothing to validate.
      service.deleteAllMessage(CallBackHelper.cbError(callback));
   }
}
