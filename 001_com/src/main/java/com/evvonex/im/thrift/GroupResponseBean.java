/*
 * Holds a response to a group request and moves it to and from a Thrift protocol. It carries a
 * 64-bit request id and group id, a one-byte respResult and an optional refuseReason text. The
 * three primitives record their set state in flag bits, and refuseReason counts as set when
 * non-null. Unlike the result types beside it, it has chainable setters that store a value, set
 * its flag and return this, so a caller can build one in a single expression before calling write.
 * write sends reqID only when flagged and refuseReason only when non-null, but always sends
 * groupID and respResult.
 */
package com.evvonex.im.thrift;

import java.io.Serializable;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class GroupResponseBean implements TBase<GroupResponseBean, GroupResponseBean._Fields>, Serializable, Cloneable, Comparable<GroupResponseBean> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupResponseBean");

  private static final TField REQ_ID_FIELD_DESC = new TField("reqID", TType.I64, (short)1);
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)2);
  private static final TField RESP_RESULT_FIELD_DESC = new TField("respResult", TType.BYTE, (short)3);
  private static final TField REFUSE_REASON_FIELD_DESC = new TField("refuseReason", TType.STRING, (short)4);

  public long reqID;
  public long groupID;
  public byte respResult;
  public String refuseReason;
  /**
   * Bits 0 to 2 track reqID, groupID and respResult. A bean built with only setReqID and
   * setGroupID has the flag byte value 3.
   */
  private static final int __REQID_ISSET_ID = 0;
  private static final int __GROUPID_ISSET_ID = 1;
  private static final int __RESPRESULT_ISSET_ID = 2;
  private byte __isset_bitfield = 0;

  public GroupResponseBean() {}

  /**
   * refuseReason is shared as a reference. Strings cannot change, so neither copy can alter the
   * other's text.
   */
  public GroupResponseBean(GroupResponseBean other) {
    __isset_bitfield = other.__isset_bitfield;
    reqID = other.reqID;
    groupID = other.groupID;
    respResult = other.respResult;
    refuseReason = other.refuseReason;
  }

  public GroupResponseBean deepCopy() {
    return new GroupResponseBean(this);
  }

  /**
   * After clear, write still sends groupID and respResult as 0 but leaves out reqID and
   * refuseReason.
   */
  public void clear() {
    setReqIDIsSet(false);
    reqID = 0;
    setGroupIDIsSet(false);
    groupID = 0;
    setRespResultIsSet(false);
    respResult = 0;
    refuseReason = null;
  }

  public long getReqID() {
    return this.reqID;
  }

  /**
   * Stores the id and sets its flag. Returning this lets calls chain, as in
   * setReqID(1).setGroupID(2).
   */
  public GroupResponseBean setReqID(long reqID) {
    this.reqID = reqID;
    setReqIDIsSet(true);
    return this;
  }

  public boolean isSetReqID() {
    return EncodingUtils.testBit(__isset_bitfield, __REQID_ISSET_ID);
  }

  /**
   * Changes only the flag, not reqID itself. Clearing the flag just keeps write from sending the
   * value.
   */
  public void setReqIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQID_ISSET_ID, value);
  }

  public long getGroupID() {
    return this.groupID;
  }

  public GroupResponseBean setGroupID(long groupID) {
    this.groupID = groupID;
    setGroupIDIsSet(true);
    return this;
  }

  public boolean isSetGroupID() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public byte getRespResult() {
    return this.respResult;
  }

  public GroupResponseBean setRespResult(byte respResult) {
    this.respResult = respResult;
    setRespResultIsSet(true);
    return this;
  }

  public boolean isSetRespResult() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPRESULT_ISSET_ID);
  }

  public void setRespResultIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPRESULT_ISSET_ID, value);
  }

  /**
   * Passing null makes refuseReason unset, since it has no flag bit. Returns this like the other
   * setters.
   */
  public GroupResponseBean setRefuseReason(String refuseReason) {
    this.refuseReason = refuseReason;
    return this;
  }

  /**
   * Null sets a primitive field to 0 and clears its flag. Other values must be the field's boxed
   * type, such as Long for REQ_ID and GROUP_ID and Byte for RESP_RESULT, or the cast throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case REQ_ID:
      reqID = value == null ? 0 : (Long) value;
      setReqIDIsSet(value != null);
      break;
    case GROUP_ID:
      groupID = value == null ? 0 : (Long) value;
      setGroupIDIsSet(value != null);
      break;
    case RESP_RESULT:
      respResult = value == null ? 0 : (Byte) value;
      setRespResultIsSet(value != null);
      break;
    case REFUSE_REASON:
      refuseReason = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case REQ_ID:
      return reqID;
    case GROUP_ID:
      return groupID;
    case RESP_RESULT:
      return respResult;
    case REFUSE_REASON:
      return refuseReason;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case REQ_ID:
      return isSetReqID();
    case GROUP_ID:
      return isSetGroupID();
    case RESP_RESULT:
      return isSetRespResult();
    case REFUSE_REASON:
      return (refuseReason != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Compares reqID, groupID, respResult and then refuseReason. At each step an unset field sorts
   * first, and set values compare numerically or, for the text, as strings. For example, with
   * equal reqIDs, groupID 10 against 12 gives a negative result before respResult is looked at.
   */
  public int compareTo(GroupResponseBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetReqID()).compareTo(other.isSetReqID())) != 0) {
      return lastComparison;
    }
    if (isSetReqID() && (lastComparison = TBaseHelper.compareTo(reqID, other.reqID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID())) != 0) {
      return lastComparison;
    }
    if (isSetGroupID() && (lastComparison = TBaseHelper.compareTo(groupID, other.groupID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetRespResult()).compareTo(other.isSetRespResult())) != 0) {
      return lastComparison;
    }
    if (isSetRespResult() && (lastComparison = TBaseHelper.compareTo(respResult, other.respResult)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((refuseReason != null)).compareTo((other.refuseReason != null))) != 0) {
      return lastComparison;
    }
    if ((refuseReason != null) && (lastComparison = TBaseHelper.compareTo(refuseReason, other.refuseReason)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields may arrive in any order and are matched by id. A type mismatch or an unknown id is
   * skipped, and fields not in the stream keep this instance's earlier values.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.I64) {
          reqID = iprot.readI64();
          setReqIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.I64) {
          groupID = iprot.readI64();
          setGroupIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.BYTE) {
          respResult = iprot.readByte();
          setRespResultIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRING) {
          refuseReason = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * reqID is sent only when flagged, while groupID and respResult are always sent. A bean whose
   * groupID was never set therefore still carries 0, and the reader marks it as set.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetReqID()) {
      oprot.writeFieldBegin(REQ_ID_FIELD_DESC);
      oprot.writeI64(reqID);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
    oprot.writeI64(groupID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(RESP_RESULT_FIELD_DESC);
    oprot.writeByte(respResult);
    oprot.writeFieldEnd();
    if ((refuseReason != null)) {
      oprot.writeFieldBegin(REFUSE_REASON_FIELD_DESC);
      oprot.writeString(refuseReason);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Pairs the four fields with the wire ids used by read and write.
   */
  public enum _Fields implements TFieldIdEnum {
    REQ_ID((short)1, "reqID"),
    GROUP_ID((short)2, "groupID"),
    RESP_RESULT((short)3, "respResult"),
    REFUSE_REASON((short)4, "refuseReason");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null when the id is not 1 to 4.
     */
    public static _Fields findByThriftId(int fieldId) {
      for (_Fields field : values()) {
        if (field._thriftId == fieldId) {
          return field;
        }
      }
      return null;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }
}
