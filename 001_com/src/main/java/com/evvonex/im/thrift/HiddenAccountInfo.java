/*
 * Holds two 64-bit ids and an optional text as a Thrift struct that can be copied, compared field
 * by field, and encoded or decoded through any TProtocol. read walks incoming fields until a STOP
 * marker, fills those whose id and wire type match, and skips the rest. write always emits both
 * longs, but emits the text only when it is non-null. A one-byte bitfield records whether each
 * long was assigned, because a primitive cannot be null, while the text's presence is simply its
 * non-null state. isSet and compareTo consult that bitfield, so code that assigns the public long
 * fields directly must also set the matching bit.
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

public class HiddenAccountInfo implements TBase<HiddenAccountInfo, HiddenAccountInfo._Fields>, Serializable, Cloneable, Comparable<HiddenAccountInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("HiddenAccountInfo");

  /**
   * The ids and wire types here must agree with the cases in read, which accepts field 1 only as
   * I64, field 2 only as STRING and field 3 only as I64.
   */
  private static final TField TARGET_ID_FIELD_DESC = new TField("targetID", TType.I64, (short)1);
  private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short)2);
  private static final TField SEND_MSG_USER_ID_FIELD_DESC = new TField("sendMsgUserID", TType.I64, (short)3);

  public long targetID;
  public String message;
  public long sendMsgUserID;
  /**
   * Bit positions inside __isset_bitfield: bit 0 tracks targetID and bit 1 tracks sendMsgUserID,
   * so a value of 3 means both were assigned.
   */
  private static final int __TARGETID_ISSET_ID = 0;
  private static final int __SENDMSGUSERID_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public HiddenAccountInfo() {}

  /**
   * Copies the presence bits together with the values, so the copy reports the same isSet answers.
   * The String is shared rather than copied, which needs no care because Java strings are
   * immutable.
   */
  public HiddenAccountInfo(HiddenAccountInfo other) {
    __isset_bitfield = other.__isset_bitfield;
    targetID = other.targetID;
    message = other.message;
    sendMsgUserID = other.sendMsgUserID;
  }

  public HiddenAccountInfo deepCopy() {
    return new HiddenAccountInfo(this);
  }

  /**
   * Resets each value and clears its presence bit, so every isSet call reports false afterwards.
   */
  public void clear() {
    setTargetIDIsSet(false);
    targetID = 0;
    message = null;
    setSendMsgUserIDIsSet(false);
    sendMsgUserID = 0;
  }

  public long getTargetID() {
    return this.targetID;
  }

  public boolean isSetTargetID() {
    return EncodingUtils.testBit(__isset_bitfield, __TARGETID_ISSET_ID);
  }

  public void setTargetIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TARGETID_ISSET_ID, value);
  }

  public boolean isSetSendMsgUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __SENDMSGUSERID_ISSET_ID);
  }

  public void setSendMsgUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SENDMSGUSERID_ISSET_ID, value);
  }

  /**
   * A null value stores 0 and clears the presence bit. A non-null value for either long must be a
   * Long: for example setFieldValue(TARGET_ID, 5L) stores 5 and sets bit 0, but passing an Integer
   * throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TARGET_ID:
      targetID = value == null ? 0 : (Long) value;
      setTargetIDIsSet(value != null);
      break;
    case MESSAGE:
      message = (String) value;
      break;
    case SEND_MSG_USER_ID:
      sendMsgUserID = value == null ? 0 : (Long) value;
      setSendMsgUserIDIsSet(value != null);
      break;
    }
  }

  /**
   * The longs come back boxed and read 0 even when never assigned, so callers must use isSet to
   * tell an unset field from a real 0.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TARGET_ID:
      return targetID;
    case MESSAGE:
      return message;
    case SEND_MSG_USER_ID:
      return sendMsgUserID;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TARGET_ID:
      return isSetTargetID();
    case MESSAGE:
      return (message != null);
    case SEND_MSG_USER_ID:
      return isSetSendMsgUserID();
    }
    throw new IllegalStateException();
  }

  /**
   * Fields are compared in id order. For each one, an unset field sorts before a set one because
   * Boolean false is less than true, and only then are the values compared. The first difference
   * decides the result. For example, if this object lacks targetID and other has it, the method
   * returns a negative number without looking at the later fields.
   */
  public int compareTo(HiddenAccountInfo other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetTargetID()).compareTo(other.isSetTargetID())) != 0) {
      return lastComparison;
    }
    if (isSetTargetID() && (lastComparison = TBaseHelper.compareTo(targetID, other.targetID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((message != null)).compareTo((other.message != null))) != 0) {
      return lastComparison;
    }
    if ((message != null) && (lastComparison = TBaseHelper.compareTo(message, other.message)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetSendMsgUserID()).compareTo(other.isSetSendMsgUserID())) != 0) {
      return lastComparison;
    }
    if (isSetSendMsgUserID() && (lastComparison = TBaseHelper.compareTo(sendMsgUserID, other.sendMsgUserID)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // A matching id with the wrong wire type is skipped rather than read, which keeps the
        // stream aligned on the next field header.
        if (schemeField.type == TType.I64) {
          targetID = iprot.readI64();
          setTargetIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          message = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          sendMsgUserID = iprot.readI64();
          setSendMsgUserIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown field ids are consumed and discarded, so input that carries extra fields still
      // decodes.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Both longs are written even when their bits are clear, so a reader of this output marks them
   * set, with value 0 if they were never assigned.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(TARGET_ID_FIELD_DESC);
    oprot.writeI64(targetID);
    oprot.writeFieldEnd();
    if ((message != null)) {
      oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
      oprot.writeString(message);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(SEND_MSG_USER_ID_FIELD_DESC);
    oprot.writeI64(sendMsgUserID);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    TARGET_ID((short)1, "targetID"),
    MESSAGE((short)2, "message"),
    SEND_MSG_USER_ID((short)3, "sendMsgUserID");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the constants linearly and returns null for an id with no matching constant.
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
