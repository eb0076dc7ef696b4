/*
 * Holds a Thrift struct of five fields and supports reading, writing, copying and ordering it:
 * longs under ids 1 and 5, a nested SmallUserBean under id 2, a byte under id 3 and a string under
 * id 4. The three primitive fields cannot be null, so a byte bitfield records which of them hold a
 * value. Setters, clear, read and compareTo keep those bits current, while the two reference
 * fields use null for unset. write always emits the three primitive fields, but the references
 * only when they are non-null. After a write and read round trip, all three primitive bits are
 * therefore set.
 */
package com.evvonex.im.service;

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

public class BuddyRespBean implements TBase<BuddyRespBean, BuddyRespBean._Fields>, Serializable, Cloneable, Comparable<BuddyRespBean> {
  private static final TStruct STRUCT_DESC = new TStruct("BuddyRespBean");

  private static final TField RESP_VERIFYBOX_ID_FIELD_DESC = new TField("respVerifyboxID", TType.I64, (short)1);
  private static final TField RESP_USER_BEAN_FIELD_DESC = new TField("respUserBean", TType.STRUCT, (short)2);
  private static final TField IS_AGREE_FIELD_DESC = new TField("isAgree", TType.BYTE, (short)3);
  private static final TField REFUSE_REASON_FIELD_DESC = new TField("refuseReason", TType.STRING, (short)4);
  private static final TField RESPONSE_TIME_FIELD_DESC = new TField("responseTime", TType.I64, (short)5);

  public long respVerifyboxID;
  public SmallUserBean respUserBean;
  public byte isAgree;
  public String refuseReason;
  public long responseTime;
  /**
   * Bit positions in __isset_bitfield for the three primitive fields; bits 0 to 2 are the only
   * ones used.
   */
  private static final int __RESPVERIFYBOXID_ISSET_ID = 0;
  private static final int __ISAGREE_ISSET_ID = 1;
  private static final int __RESPONSETIME_ISSET_ID = 2;
  private byte __isset_bitfield = 0;

  public BuddyRespBean() {}

  public BuddyRespBean(BuddyRespBean other) {
    // Copying the bitfield first makes the copy report the same set and unset fields as the
    // source.
    __isset_bitfield = other.__isset_bitfield;
    respVerifyboxID = other.respVerifyboxID;
    if (other.respUserBean != null) {
      // The nested user is copied through its own copy constructor; refuseReason is a shared
      // String reference, which is immutable.
      respUserBean = new SmallUserBean(other.respUserBean);
    }
    isAgree = other.isAgree;
    refuseReason = other.refuseReason;
    responseTime = other.responseTime;
  }

  public BuddyRespBean deepCopy() {
    return new BuddyRespBean(this);
  }

  public void clear() {
    // Each primitive has its bit cleared and its value zeroed, so isSet and compareTo treat it as
    // absent afterwards.
    setRespVerifyboxIDIsSet(false);
    respVerifyboxID = 0;
    respUserBean = null;
    setIsAgreeIsSet(false);
    isAgree = 0;
    refuseReason = null;
    setResponseTimeIsSet(false);
    responseTime = 0;
  }

  public long getRespVerifyboxID() {
    return this.respVerifyboxID;
  }

  public boolean isSetRespVerifyboxID() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPVERIFYBOXID_ISSET_ID);
  }

  public void setRespVerifyboxIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPVERIFYBOXID_ISSET_ID, value);
  }

  public SmallUserBean getRespUserBean() {
    return this.respUserBean;
  }

  public byte getIsAgree() {
    return this.isAgree;
  }

  public boolean isSetIsAgree() {
    return EncodingUtils.testBit(__isset_bitfield, __ISAGREE_ISSET_ID);
  }

  public void setIsAgreeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISAGREE_ISSET_ID, value);
  }

  public String getRefuseReason() {
    return this.refuseReason;
  }

  public long getResponseTime() {
    return this.responseTime;
  }

  public boolean isSetResponseTime() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPONSETIME_ISSET_ID);
  }

  public void setResponseTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPONSETIME_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case RESP_VERIFYBOX_ID:
      // A null value stores 0 and clears the bit, so setFieldValue(RESP_VERIFYBOX_ID, null) leaves
      // the field unset; a value that is not a Long throws ClassCastException.
      respVerifyboxID = value == null ? 0 : (Long) value;
      setRespVerifyboxIDIsSet(value != null);
      break;
    case RESP_USER_BEAN:
      respUserBean = (SmallUserBean) value;
      break;
    case IS_AGREE:
      // The cast needs a Byte; an Integer such as Integer.valueOf(1) fails here.
      isAgree = value == null ? 0 : (Byte) value;
      setIsAgreeIsSet(value != null);
      break;
    case REFUSE_REASON:
      refuseReason = (String) value;
      break;
    case RESPONSE_TIME:
      responseTime = value == null ? 0 : (Long) value;
      setResponseTimeIsSet(value != null);
      break;
    }
  }

  /**
   * Primitive fields come back boxed whether or not their bit is set, so an unset respVerifyboxID
   * returns 0, not null; use isSet to tell the two apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case RESP_VERIFYBOX_ID:
      return respVerifyboxID;
    case RESP_USER_BEAN:
      return respUserBean;
    case IS_AGREE:
      return isAgree;
    case REFUSE_REASON:
      return refuseReason;
    case RESPONSE_TIME:
      return responseTime;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    // Null is rejected explicitly with IllegalArgumentException before the switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case RESP_VERIFYBOX_ID:
      return isSetRespVerifyboxID();
    case RESP_USER_BEAN:
      return (respUserBean != null);
    case IS_AGREE:
      return isSetIsAgree();
    case REFUSE_REASON:
      return (refuseReason != null);
    case RESPONSE_TIME:
      return isSetResponseTime();
    }
    throw new IllegalStateException();
  }

  /**
   * Fields are compared in id order. For each one, unset sorts before set, and values are compared
   * only when both sides have it set. Example: both have respVerifyboxID 7 set, neither has
   * respUserBean, and this isAgree is 1 against 0. The first two fields yield 0, and the isAgree
   * step returns a positive value. Two beans both holding 0, one set and one unset, are not equal.
   */
  public int compareTo(BuddyRespBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetRespVerifyboxID()).compareTo(other.isSetRespVerifyboxID())) != 0) {
      return lastComparison;
    }
    if (isSetRespVerifyboxID() && (lastComparison = TBaseHelper.compareTo(respVerifyboxID, other.respVerifyboxID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((respUserBean != null)).compareTo((other.respUserBean != null))) != 0) {
      return lastComparison;
    }
    if ((respUserBean != null) && (lastComparison = TBaseHelper.compareTo(respUserBean, other.respUserBean)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetIsAgree()).compareTo(other.isSetIsAgree())) != 0) {
      return lastComparison;
    }
    if (isSetIsAgree() && (lastComparison = TBaseHelper.compareTo(isAgree, other.isAgree)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((refuseReason != null)).compareTo((other.refuseReason != null))) != 0) {
      return lastComparison;
    }
    if ((refuseReason != null) && (lastComparison = TBaseHelper.compareTo(refuseReason, other.refuseReason)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetResponseTime()).compareTo(other.isSetResponseTime())) != 0) {
      return lastComparison;
    }
    if (isSetResponseTime() && (lastComparison = TBaseHelper.compareTo(responseTime, other.responseTime)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Each primitive that is read sets its bit. A known id arriving with an unexpected wire type is
   * skipped, leaving that field's value and bit as they were. read does not clear first, so fields
   * missing from the stream also keep their earlier state.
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
          respVerifyboxID = iprot.readI64();
          setRespVerifyboxIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRUCT) {
          respUserBean = new SmallUserBean();
          respUserBean.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.BYTE) {
          isAgree = iprot.readByte();
          setIsAgreeIsSet(true);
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
      case 5:
        if (schemeField.type == TType.I64) {
          responseTime = iprot.readI64();
          setResponseTimeIsSet(true);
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

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Written with no isset check, so an unset respVerifyboxID goes out as 0 and the reader marks
    // it set; isAgree and responseTime behave the same way.
    oprot.writeFieldBegin(RESP_VERIFYBOX_ID_FIELD_DESC);
    oprot.writeI64(respVerifyboxID);
    oprot.writeFieldEnd();
    // References are written only when non-null; a reader that finds no field 2 leaves its own
    // respUserBean untouched.
    if ((respUserBean != null)) {
      oprot.writeFieldBegin(RESP_USER_BEAN_FIELD_DESC);
      respUserBean.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(IS_AGREE_FIELD_DESC);
    oprot.writeByte(isAgree);
    oprot.writeFieldEnd();
    if ((refuseReason != null)) {
      oprot.writeFieldBegin(REFUSE_REASON_FIELD_DESC);
      oprot.writeString(refuseReason);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(RESPONSE_TIME_FIELD_DESC);
    oprot.writeI64(responseTime);
    oprot.writeFieldEnd();
    // The stop marker is what ends the field loop in read.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    RESP_VERIFYBOX_ID((short)1, "respVerifyboxID"),
    RESP_USER_BEAN((short)2, "respUserBean"),
    IS_AGREE((short)3, "isAgree"),
    REFUSE_REASON((short)4, "refuseReason"),
    RESPONSE_TIME((short)5, "responseTime");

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
