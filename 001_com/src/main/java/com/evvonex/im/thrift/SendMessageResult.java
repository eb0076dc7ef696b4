/*
 * Carries the reply to a message send: an int code plus three longs for message ID, send time and
 * last message ID. A one-byte bitfield marks which of the four were assigned, using bits 0 to 3 in
 * field order. The typed setters behind setFieldValue and read raise those bits, and isSet and
 * compareTo consult them. write ignores the bits and always emits all four fields, so an unset
 * field is sent as 0 and a reader using read below then marks it as set. toString likewise prints
 * raw values.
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

public class SendMessageResult implements TBase<SendMessageResult, SendMessageResult._Fields>, Serializable, Cloneable, Comparable<SendMessageResult> {
  private static final TStruct STRUCT_DESC = new TStruct("SendMessageResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField MESSAGE_ID_FIELD_DESC = new TField("messageID", TType.I64, (short)2);
  private static final TField SEND_TIME_FIELD_DESC = new TField("sendTime", TType.I64, (short)3);
  private static final TField LAST_MESSAGE_ID_FIELD_DESC = new TField("lastMessageID", TType.I64, (short)4);

  public int code;
  public long messageID;
  public long sendTime;
  public long lastMessageID;
  /**
   * Bit indexes into __isset_bitfield, one per field in wire-id order; four of the byte's eight
   * bits are used.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __MESSAGEID_ISSET_ID = 1;
  private static final int __SENDTIME_ISSET_ID = 2;
  private static final int __LASTMESSAGEID_ISSET_ID = 3;
  /**
   * All bits start clear, so a new instance reports every field as unset while each reads as 0.
   */
  private byte __isset_bitfield = 0;

  public SendMessageResult() {}

  /**
   * Copies the values and the bitfield together; every field is a primitive, so the copy shares no
   * state with other.
   */
  public SendMessageResult(SendMessageResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    messageID = other.messageID;
    sendTime = other.sendTime;
    lastMessageID = other.lastMessageID;
  }

  public SendMessageResult deepCopy() {
    return new SendMessageResult(this);
  }

  /**
   * Clears each bit and zeroes each value, giving the same state as the no-argument constructor.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    setMessageIDIsSet(false);
    messageID = 0;
    setSendTimeIsSet(false);
    sendTime = 0;
    setLastMessageIDIsSet(false);
    lastMessageID = 0;
  }

  /**
   * Getters return the raw value whether or not its bit is set; the isSet methods distinguish an
   * assigned 0 from an unassigned field.
   */
  public int getCode() {
    return this.code;
  }

  public boolean isSetCode() {
    return EncodingUtils.testBit(__isset_bitfield, __CODE_ISSET_ID);
  }

  public void setCodeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CODE_ISSET_ID, value);
  }

  public long getMessageID() {
    return this.messageID;
  }

  public boolean isSetMessageID() {
    return EncodingUtils.testBit(__isset_bitfield, __MESSAGEID_ISSET_ID);
  }

  public void setMessageIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MESSAGEID_ISSET_ID, value);
  }

  public long getSendTime() {
    return this.sendTime;
  }

  public boolean isSetSendTime() {
    return EncodingUtils.testBit(__isset_bitfield, __SENDTIME_ISSET_ID);
  }

  public void setSendTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SENDTIME_ISSET_ID, value);
  }

  public long getLastMessageID() {
    return this.lastMessageID;
  }

  public boolean isSetLastMessageID() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTMESSAGEID_ISSET_ID);
  }

  public void setLastMessageIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTMESSAGEID_ISSET_ID, value);
  }

  /**
   * A null value zeroes the field and clears its bit. CODE needs an Integer and the other three
   * need a Long, so an Integer passed for MESSAGE_ID throws ClassCastException at the cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case MESSAGE_ID:
      messageID = value == null ? 0 : (Long) value;
      setMessageIDIsSet(value != null);
      break;
    case SEND_TIME:
      sendTime = value == null ? 0 : (Long) value;
      setSendTimeIsSet(value != null);
      break;
    case LAST_MESSAGE_ID:
      lastMessageID = value == null ? 0 : (Long) value;
      setLastMessageIDIsSet(value != null);
      break;
    }
  }

  /**
   * Boxes the primitive, so the result is never null even for an unset field.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case MESSAGE_ID:
      return messageID;
    case SEND_TIME:
      return sendTime;
    case LAST_MESSAGE_ID:
      return lastMessageID;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected before the switch, which would otherwise throw NullPointerException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CODE:
      return isSetCode();
    case MESSAGE_ID:
      return isSetMessageID();
    case SEND_TIME:
      return isSetSendTime();
    case LAST_MESSAGE_ID:
      return isSetLastMessageID();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares code, messageID, sendTime and lastMessageID in that order and returns at the first
   * difference. At each step an unset field sorts before a set one, and values are compared only
   * when both are set. Example: A with code=0 set and B with code=0 and messageID=7 set tie on
   * code, then messageID unset against set returns a negative number.
   */
  public int compareTo(SendMessageResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetMessageID()).compareTo(other.isSetMessageID())) != 0) {
      return lastComparison;
    }
    if (isSetMessageID() && (lastComparison = TBaseHelper.compareTo(messageID, other.messageID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetSendTime()).compareTo(other.isSetSendTime())) != 0) {
      return lastComparison;
    }
    if (isSetSendTime() && (lastComparison = TBaseHelper.compareTo(sendTime, other.sendTime)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetLastMessageID()).compareTo(other.isSetLastMessageID())) != 0) {
      return lastComparison;
    }
    if (isSetLastMessageID() && (lastComparison = TBaseHelper.compareTo(lastMessageID, other.lastMessageID)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads until the STOP marker and stores ids 1 to 4 only when the wire type matches (I32 for
   * code, I64 for the others), raising the matching bit. Other ids and types are skipped, and
   * fields missing from the input keep their previous values.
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
        if (schemeField.type == TType.I32) {
          code = iprot.readI32();
          setCodeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.I64) {
          messageID = iprot.readI64();
          setMessageIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          sendTime = iprot.readI64();
          setSendTimeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.I64) {
          lastMessageID = iprot.readI64();
          setLastMessageIDIsSet(true);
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
   * Emits all four fields in id order, then the STOP marker that ends the reader's loop.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(MESSAGE_ID_FIELD_DESC);
    oprot.writeI64(messageID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(SEND_TIME_FIELD_DESC);
    oprot.writeI64(sendTime);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LAST_MESSAGE_ID_FIELD_DESC);
    oprot.writeI64(lastMessageID);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Prints raw values, so an unset field shows as 0.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("SendMessageResult(");
    sb.append("code:").append(code);
    sb.append(", messageID:").append(messageID);
    sb.append(", sendTime:").append(sendTime);
    sb.append(", lastMessageID:").append(lastMessageID);
    return sb.append(")").toString();
  }

  /**
   * findByThriftId scans the four constants in order and returns null when no wire id matches.
   */
  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    MESSAGE_ID((short)2, "messageID"),
    SEND_TIME((short)3, "sendTime"),
    LAST_MESSAGE_ID((short)4, "lastMessageID");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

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
