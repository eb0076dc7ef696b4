/*
 * Decodes one-way notification calls pushed by the access point and dispatches each to an Iface
 * implementation. Processor.process reads the message header and asks emptyBean for a fresh
 * payload struct chosen by method name. It then reads the args struct, taking the session ID from
 * field 1 and the payload from field 2 as a struct, i32 or i64, and calls the matching Iface
 * method. Known methods get nothing written back; an unrecognised name is answered with an
 * UNKNOWN_METHOD exception message.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.MessageStorageBean;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * The notifications the access point pushes down the hold connection. Each is a one-way call whose
 * args struct holds the session ID in field 1 and the payload in field 2.
 */
public class APNotify {
  /**
   * There is one method for each notification name that process recognises; sID is field 1 of the
   * args struct, or 0 when the sender leaves that field out.
   */
  public interface Iface {
    void notifyMessageStatusStatsInfo(long sID, MessageStatusStatsBean mssb) throws TException;

    /**
     * Carries only the session ID; emptyBean gives no struct for this name, so a struct field 2 is
     * skipped and a numeric one is read but never passed on.
     */
    void noticeReply(long sID) throws TException;

    void notifySendMessage(long sID, MessageStorageBean mb) throws TException;

    void notifyPresent(long sID, PresentBean pb) throws TException;

    void notifyReqBuddy(long sID, BuddyReqVerifyboxBean brb) throws TException;

    void notifyRespBuddy(long sID, BuddyRespVerifyboxBean brb) throws TException;

    void notifyPushMessage(long sID, PushMessageBean pmb) throws TException;

    /**
     * code is field 2 of the args struct; if the sender sends it as an i64, process narrows it
     * with an int cast before the call.
     */
    void notifyError(long sID, int code) throws TException;

    void notifyOperateBuddy(long sID, OperateBuddyInfo obi) throws TException;

    void notifyOperateUser(long sID, OperateUserInfo obi) throws TException;

    void notifyReqGroup(long sID, GroupReqBean grb) throws TException;

    void notifyRespGroup(long sID, GroupRespBean grb) throws TException;

    void noticeAdminRespGroupDone(long sID, GroupRespDoneBean grdb) throws TException;

    void notifyGroupRefresh(long sID, GroupRefreshBean grb) throws TException;

    void notifyTransferGroup(long sID, GroupTransferBean grb) throws TException;

    void notifyGroupMemberInfoRefresh(long sID, GroupMemberInfoRefreshBean obi) throws TException;

    void notifyGroupMembersRefresh(long sID, GroupMembersRefreshBean obi) throws TException;

    void notifyEnterpriseRegisterMessage(long sID, EnterpriseRegisterBean erb) throws TException;

    void notifyTransferMessage(long sID, MessageStorageBean msb) throws TException;

    void notifyReqResource(long sID, ResourceBean rbb) throws TException;

    /**
     * gid is field 2, read as i64 or as i32 widened to long, and is 0 when that field is absent.
     */
    void noticePullOutSideGroupInfo(long sID, long gid) throws TException;
  }

  public static class Processor<I extends Iface> implements TProcessor {
    private final I iface;

    public Processor(I iface) {
      this.iface = iface;
    }

    /** Reads one call and hands it to iface. An unknown method is answered with an exception message. */
    public boolean process(TProtocol in, TProtocol out) throws TException {
      // The payload struct is picked before the args are read so that a struct field 2 can be
      // decoded straight into the right type; for names with no struct payload it is null.
      TMessage msg = in.readMessageBegin();
      TBase<?, ?> bean = emptyBean(msg.name);
      // Both stay 0 unless their field arrives, so a missing field 1 or numeric field 2 reaches
      // the handler as 0.
      long sID = 0;
      long value = 0;
      in.readStructBegin();
      // Fields are matched by id and type, not by position; anything else, including a struct
      // field 2 for a name with no payload bean, is skipped so the input stays aligned.
      for (TField field = in.readFieldBegin(); field.type != TType.STOP; field = in.readFieldBegin()) {
        if (field.id == 1 && field.type == TType.I64) {
          sID = in.readI64();
        } else if (field.id == 2 && field.type == TType.STRUCT && bean != null) {
          bean.read(in);
        } else if (field.id == 2 && field.type == TType.I32) {
          // The i32 and i64 forms of field 2 both land in the same long, so the numeric handlers
          // work whichever width the sender used.
          value = in.readI32();
        } else if (field.id == 2 && field.type == TType.I64) {
          value = in.readI64();
        } else {
          TProtocolUtil.skip(in, field.type);
        }
        in.readFieldEnd();
      }
      // The struct end and message end are consumed before dispatch, so even an unknown method
      // leaves the input at the start of the next message.
      in.readStructEnd();
      in.readMessageEnd();
      // Each cast matches emptyBean's choice for the same name; a struct method whose field 2 was
      // absent still receives the empty bean, not null.
      switch (msg.name) {
      case "notifyMessageStatusStatsInfo":
        iface.notifyMessageStatusStatsInfo(sID, (MessageStatusStatsBean) bean);
        break;
      case "noticeReply":
        iface.noticeReply(sID);
        break;
      case "notifySendMessage":
        iface.notifySendMessage(sID, (MessageStorageBean) bean);
        break;
      case "notifyPresent":
        iface.notifyPresent(sID, (PresentBean) bean);
        break;
      case "notifyReqBuddy":
        iface.notifyReqBuddy(sID, (BuddyReqVerifyboxBean) bean);
        break;
      case "notifyRespBuddy":
        iface.notifyRespBuddy(sID, (BuddyRespVerifyboxBean) bean);
        break;
      case "notifyPushMessage":
        iface.notifyPushMessage(sID, (PushMessageBean) bean);
        break;
      case "notifyError":
        iface.notifyError(sID, (int) value);
        break;
      case "notifyOperateBuddy":
        iface.notifyOperateBuddy(sID, (OperateBuddyInfo) bean);
        break;
      case "notifyOperateUser":
        iface.notifyOperateUser(sID, (OperateUserInfo) bean);
        break;
      case "notifyReqGroup":
        iface.notifyReqGroup(sID, (GroupReqBean) bean);
        break;
      case "notifyRespGroup":
        iface.notifyRespGroup(sID, (GroupRespBean) bean);
        break;
      case "noticeAdminRespGroupDone":
        iface.noticeAdminRespGroupDone(sID, (GroupRespDoneBean) bean);
        break;
      case "notifyGroupRefresh":
        iface.notifyGroupRefresh(sID, (GroupRefreshBean) bean);
        break;
      case "notifyTransferGroup":
        iface.notifyTransferGroup(sID, (GroupTransferBean) bean);
        break;
      case "notifyGroupMemberInfoRefresh":
        iface.notifyGroupMemberInfoRefresh(sID, (GroupMemberInfoRefreshBean) bean);
        break;
      case "notifyGroupMembersRefresh":
        iface.notifyGroupMembersRefresh(sID, (GroupMembersRefreshBean) bean);
        break;
      case "notifyEnterpriseRegisterMessage":
        iface.notifyEnterpriseRegisterMessage(sID, (EnterpriseRegisterBean) bean);
        break;
      case "notifyTransferMessage":
        iface.notifyTransferMessage(sID, (MessageStorageBean) bean);
        break;
      case "notifyReqResource":
        iface.notifyReqResource(sID, (ResourceBean) bean);
        break;
      case "noticePullOutSideGroupInfo":
        iface.noticePullOutSideGroupInfo(sID, value);
        break;
      default:
        // The exception reply reuses the request's seqid so the sender can pair it with its call;
        // the flush sends it at once.
        out.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
        new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + msg.name + "'").write(out);
        out.writeMessageEnd();
        out.getTransport().flush();
      }
      // Returns true on every path that gets here, the unknown-method case included; a TException
      // thrown by a handler propagates instead.
      return true;
    }

    /**
     * notifySendMessage and notifyTransferMessage both get a MessageStorageBean; noticeReply,
     * notifyError, noticePullOutSideGroupInfo and any unknown name get null.
     */
    private static TBase<?, ?> emptyBean(String method) {
      switch (method) {
      case "notifyMessageStatusStatsInfo":
        return new MessageStatusStatsBean();
      case "notifySendMessage":
      case "notifyTransferMessage":
        return new MessageStorageBean();
      case "notifyPresent":
        return new PresentBean();
      case "notifyReqBuddy":
        return new BuddyReqVerifyboxBean();
      case "notifyRespBuddy":
        return new BuddyRespVerifyboxBean();
      case "notifyPushMessage":
        return new PushMessageBean();
      case "notifyOperateBuddy":
        return new OperateBuddyInfo();
      case "notifyOperateUser":
        return new OperateUserInfo();
      case "notifyReqGroup":
        return new GroupReqBean();
      case "notifyRespGroup":
        return new GroupRespBean();
      case "noticeAdminRespGroupDone":
        return new GroupRespDoneBean();
      case "notifyGroupRefresh":
        return new GroupRefreshBean();
      case "notifyTransferGroup":
        return new GroupTransferBean();
      case "notifyGroupMemberInfoRefresh":
        return new GroupMemberInfoRefreshBean();
      case "notifyGroupMembersRefresh":
        return new GroupMembersRefreshBean();
      case "notifyEnterpriseRegisterMessage":
        return new EnterpriseRegisterBean();
      case "notifyReqResource":
        return new ResourceBean();
      default:
        return null;
      }
    }
  }
}
