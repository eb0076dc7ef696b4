/*
 * Holds a record of four primitives (reqVerifyboxID, userID, an isAgree byte, groupID) and two
 * optional strings (refuseReason, remark), carried over a Thrift protocol. Presence of the
 * primitives is kept in bits 0 to 3 of __isset_bitfield, and presence of the strings by non-null
 * references. Fluent setters return this and mark the matching bit. read restores values and bits
 * from the stream by field id, write emits fields in id order, and compareTo walks the same order.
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

public class ResponseBuddyBean implements TBase<ResponseBuddyBean, ResponseBuddyBean._Fields>, Serializable, Cloneable, Comparable<ResponseBuddyBean> {
  private static final TStruct STRUCT_DESC = new TStruct("ResponseBuddyBean");

  private static final TField REQ_VERIFYBOX_ID_FIELD_DESC = new TField("reqVerifyboxID", TType.I64, (short)1);
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)2);
  private static final TField IS_AGREE_FIELD_DESC = new TField("isAgree", TType.BYTE, (short)3);
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)4);
  private static final TField REFUSE_REASON_FIELD_DESC = new TField("refuseReason", TType.STRING, (short)5);
  private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)6);

  public long reqVerifyboxID;
  public long userID;
  public byte isAgree;
  public long groupID;
  public String refuseReason;
  public String remark;
  private static final int __REQVERIFYBOXID_ISSET_ID = 0;
  private static final int __USERID_ISSET_ID = 1;
  private static final int __ISAGREE_ISSET_ID = 2;
  private static final int __GROUPID_ISSET_ID = 3;
  /**
   * Bits 0 to 3 map to reqVerifyboxID, userID, isAgree and groupID in that order. Setting only
   * userID and groupID gives 0b1010, which is 10, and bits 4 to 7 stay unused.
   */
  private byte __isset_bitfield = 0;

  public ResponseBuddyBean() {}

  /**
   * Every field is a primitive or an immutable String, so copying the values and the isset byte
   * leaves nothing mutable shared with the original.
   */
  public ResponseBuddyBean(ResponseBuddyBean other) {
    __isset_bitfield = other.__isset_bitfield;
    reqVerifyboxID = other.reqVerifyboxID;
    userID = other.userID;
    isAgree = other.isAgree;
    groupID = other.groupID;
    refuseReason = other.refuseReason;
    remark = other.remark;
  }

  public ResponseBuddyBean deepCopy() {
    return new ResponseBuddyBean(this);
  }

  /**
   * Resets every primitive to 0 with its bit cleared and both strings to null, matching a freshly
   * built instance.
   */
  public void clear() {
    setReqVerifyboxIDIsSet(false);
    reqVerifyboxID = 0;
    setUserIDIsSet(false);
    userID = 0;
    setIsAgreeIsSet(false);
    isAgree = 0;
    setGroupIDIsSet(false);
    groupID = 0;
    refuseReason = null;
    remark = null;
  }

  public long getReqVerifyboxID() {
    return this.reqVerifyboxID;
  }

  /**
   * Each primitive setter marks its bit even for 0, so an explicit 0 reads as set while a cleared
   * field does not.
   */
  public ResponseBuddyBean setReqVerifyboxID(long reqVerifyboxID) {
    this.reqVerifyboxID = reqVerifyboxID;
    setReqVerifyboxIDIsSet(true);
    return this;
  }

  public boolean isSetReqVerifyboxID() {
    return EncodingUtils.testBit(__isset_bitfield, __REQVERIFYBOXID_ISSET_ID);
  }

  public void setReqVerifyboxIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQVERIFYBOXID_ISSET_ID, value);
  }

  public long getUserID() {
    return this.userID;
  }

  public ResponseBuddyBean setUserID(long userID) {
    this.userID = userID;
    setUserIDIsSet(true);
    return this;
  }

  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public byte getIsAgree() {
    return this.isAgree;
  }

  /**
   * No range check is made: any byte from -128 to 127 is stored and marked set.
   */
  public ResponseBuddyBean setIsAgree(byte isAgree) {
    this.isAgree = isAgree;
    setIsAgreeIsSet(true);
    return this;
  }

  public boolean isSetIsAgree() {
    return EncodingUtils.testBit(__isset_bitfield, __ISAGREE_ISSET_ID);
  }

  public void setIsAgreeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISAGREE_ISSET_ID, value);
  }

  public ResponseBuddyBean setGroupID(long groupID) {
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

  /**
   * The string setters have no bit; null is how refuseReason and remark are made absent.
   */
  public ResponseBuddyBean setRefuseReason(String refuseReason) {
    this.refuseReason = refuseReason;
    return this;
  }

  public ResponseBuddyBean setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case REQ_VERIFYBOX_ID:
      // A null value stores 0 and clears the bit. A non-null value must be a Long for the id
      // fields and a Byte for IS_AGREE, or the cast throws ClassCastException.
      reqVerifyboxID = value == null ? 0 : (Long) value;
      setReqVerifyboxIDIsSet(value != null);
      break;
    case USER_ID:
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case IS_AGREE:
      isAgree = value == null ? 0 : (Byte) value;
      setIsAgreeIsSet(value != null);
      break;
    case GROUP_ID:
      groupID = value == null ? 0 : (Long) value;
      setGroupIDIsSet(value != null);
      break;
    case REFUSE_REASON:
      refuseReason = (String) value;
      break;
    case REMARK:
      remark = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case REQ_VERIFYBOX_ID:
      return reqVerifyboxID;
    case USER_ID:
      return userID;
    case IS_AGREE:
      // Primitives come back boxed even when unset, as 0, so only isSet tells an unset field from
      // a stored 0.
      return isAgree;
    case GROUP_ID:
      return groupID;
    case REFUSE_REASON:
      return refuseReason;
    case REMARK:
      return remark;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case REQ_VERIFYBOX_ID:
      return isSetReqVerifyboxID();
    case USER_ID:
      return isSetUserID();
    case IS_AGREE:
      return isSetIsAgree();
    case GROUP_ID:
      return isSetGroupID();
    case REFUSE_REASON:
      return (refuseReason != null);
    case REMARK:
      return (remark != null);
    }
    throw new IllegalStateException();
  }

  /**
   * For each field in id order, presence is compared first and the value only when both sides have
   * it. The first nonzero result is returned, and 0 means every field matched; for example, equal
   * ids with isAgree 1 against 0 return a positive result.
   */
  public int compareTo(ResponseBuddyBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetReqVerifyboxID()).compareTo(other.isSetReqVerifyboxID())) != 0) {
      return lastComparison;
    }
    if (isSetReqVerifyboxID() && (lastComparison = TBaseHelper.compareTo(reqVerifyboxID, other.reqVerifyboxID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetIsAgree()).compareTo(other.isSetIsAgree())) != 0) {
      return lastComparison;
    }
    if (isSetIsAgree() && (lastComparison = TBaseHelper.compareTo(isAgree, other.isAgree)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID())) != 0) {
      return lastComparison;
    }
    if (isSetGroupID() && (lastComparison = TBaseHelper.compareTo(groupID, other.groupID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((refuseReason != null)).compareTo((other.refuseReason != null))) != 0) {
      return lastComparison;
    }
    // Strings go through TBaseHelper to String.compareTo, so "No" sorts before "no" by char code.
    if ((refuseReason != null) && (lastComparison = TBaseHelper.compareTo(refuseReason, other.refuseReason)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((remark != null)).compareTo((other.remark != null))) != 0) {
      return lastComparison;
    }
    if ((remark != null) && (lastComparison = TBaseHelper.compareTo(remark, other.remark)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    // Loops until STOP. Each id is accepted only with its expected wire type, and a mismatch is
    // skipped, leaving that field and its bit as they were before read.
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.I64) {
          reqVerifyboxID = iprot.readI64();
          setReqVerifyboxIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.I64) {
          userID = iprot.readI64();
          setUserIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.BYTE) {
          // Reading the byte also sets bit 2, so a stream carrying isAgree as 0 still reads back
          // as set.
          isAgree = iprot.readByte();
          setIsAgreeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.I64) {
          groupID = iprot.readI64();
          setGroupIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.STRING) {
          refuseReason = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.STRING) {
          remark = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Ids outside 1 to 6 are skipped, so fields this class does not know do not stop the read.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // The four primitives are written regardless of their bits, so a reader always finds them
    // present, with 0 for any never assigned.
    oprot.writeFieldBegin(REQ_VERIFYBOX_ID_FIELD_DESC);
    oprot.writeI64(reqVerifyboxID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(USER_ID_FIELD_DESC);
    oprot.writeI64(userID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(IS_AGREE_FIELD_DESC);
    oprot.writeByte(isAgree);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
    oprot.writeI64(groupID);
    oprot.writeFieldEnd();
    // refuseReason and remark are written only when non-null. A null string therefore leaves no
    // field on the wire, and the reader keeps its own prior value or null.
    if ((refuseReason != null)) {
      oprot.writeFieldBegin(REFUSE_REASON_FIELD_DESC);
      oprot.writeString(refuseReason);
      oprot.writeFieldEnd();
    }
    if ((remark != null)) {
      oprot.writeFieldBegin(REMARK_FIELD_DESC);
      oprot.writeString(remark);
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the field list; read relies on it to leave its loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    REQ_VERIFYBOX_ID((short)1, "reqVerifyboxID"),
    USER_ID((short)2, "userID"),
    IS_AGREE((short)3, "isAgree"),
    GROUP_ID((short)4, "groupID"),
    REFUSE_REASON((short)5, "refuseReason"),
    REMARK((short)6, "remark");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for ids outside 1 to 6, which fieldForId passes back unchanged.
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
