/*
 * Holds a group member entry of four fields and reads or writes it through a Thrift protocol under
 * ids 1 to 4. The three primitive fields share one presence byte and userName uses null for
 * absence. write emits only present fields, so a fresh or cleared instance writes an empty struct.
 * read fills fields in place from the stream and skips unknown ids or mismatched types, and
 * compareTo orders by presence, then by value, in id order.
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

public class TinyGroupMemberInfo implements TBase<TinyGroupMemberInfo, TinyGroupMemberInfo._Fields>, Serializable, Cloneable, Comparable<TinyGroupMemberInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("TinyGroupMemberInfo");

  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)1);
  private static final TField USER_NAME_FIELD_DESC = new TField("userName", TType.STRING, (short)2);
  private static final TField USER_TYPE_FIELD_DESC = new TField("userType", TType.BYTE, (short)3);
  private static final TField V_SIGN_FIELD_DESC = new TField("vSign", TType.I32, (short)4);

  public long userID;
  public String userName;
  public byte userType;
  public int vSign;
  /**
   * Bit positions in __isset_bitfield; with userID and vSign set and userType unset, the byte
   * holds 1 + 4 = 5.
   */
  private static final int __USERID_ISSET_ID = 0;
  private static final int __USERTYPE_ISSET_ID = 1;
  private static final int __VSIGN_ISSET_ID = 2;
  private byte __isset_bitfield = 0;

  public TinyGroupMemberInfo() {}

  /**
   * Copying the bitfield keeps presence identical; all four fields are primitives or a String, so
   * the copy shares nothing that can be changed.
   */
  public TinyGroupMemberInfo(TinyGroupMemberInfo other) {
    __isset_bitfield = other.__isset_bitfield;
    userID = other.userID;
    userName = other.userName;
    userType = other.userType;
    vSign = other.vSign;
  }

  public TinyGroupMemberInfo deepCopy() {
    return new TinyGroupMemberInfo(this);
  }

  /**
   * Afterwards every isSet method returns false and write emits no fields at all.
   */
  public void clear() {
    setUserIDIsSet(false);
    userID = 0;
    userName = null;
    setUserTypeIsSet(false);
    userType = 0;
    setVSignIsSet(false);
    vSign = 0;
  }

  public long getUserID() {
    return this.userID;
  }

  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public String getUserName() {
    return this.userName;
  }

  public boolean isSetUserName() {
    return this.userName != null;
  }

  public byte getUserType() {
    return this.userType;
  }

  public boolean isSetUserType() {
    return EncodingUtils.testBit(__isset_bitfield, __USERTYPE_ISSET_ID);
  }

  public void setUserTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERTYPE_ISSET_ID, value);
  }

  public int getVSign() {
    return this.vSign;
  }

  public boolean isSetVSign() {
    return EncodingUtils.testBit(__isset_bitfield, __VSIGN_ISSET_ID);
  }

  public void setVSignIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VSIGN_ISSET_ID, value);
  }

  /**
   * Null clears a primitive to 0 along with its bit. userID expects a Long, userType a Byte and
   * vSign an Integer; any other boxed type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER_ID:
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case USER_NAME:
      userName = (String) value;
      break;
    case USER_TYPE:
      userType = value == null ? 0 : (Byte) value;
      setUserTypeIsSet(value != null);
      break;
    case V_SIGN:
      vSign = value == null ? 0 : (Integer) value;
      setVSignIsSet(value != null);
      break;
    }
  }

  /**
   * Primitives come back boxed even when unset, for example 0 for a vSign that was never read.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_ID:
      return userID;
    case USER_NAME:
      return userName;
    case USER_TYPE:
      return userType;
    case V_SIGN:
      return vSign;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case USER_ID:
      return isSetUserID();
    case USER_NAME:
      return isSetUserName();
    case USER_TYPE:
      return isSetUserType();
    case V_SIGN:
      return isSetVSign();
    }
    throw new IllegalStateException();
  }

  /**
   * At each field in id order, absent sorts before present, and the first difference decides, so
   * userID outranks userName. A null other throws NullPointerException.
   */
  public int compareTo(TinyGroupMemberInfo other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserName()).compareTo(other.isSetUserName())) != 0) {
      return lastComparison;
    }
    if (isSetUserName() && (lastComparison = TBaseHelper.compareTo(userName, other.userName)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserType()).compareTo(other.isSetUserType())) != 0) {
      return lastComparison;
    }
    if (isSetUserType() && (lastComparison = TBaseHelper.compareTo(userType, other.userType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetVSign()).compareTo(other.isSetVSign())) != 0) {
      return lastComparison;
    }
    if (isSetVSign() && (lastComparison = TBaseHelper.compareTo(vSign, other.vSign)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A field id 4 arriving as anything but I32 is skipped, and vSign keeps its earlier value and
   * bit. Fields missing from the stream are not reset, so reusing an instance needs clear first.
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
          userID = iprot.readI64();
          setUserIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          userName = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.BYTE) {
          userType = iprot.readByte();
          setUserTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.I32) {
          vSign = iprot.readI32();
          setVSignIsSet(true);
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
   * Every field, userID included, is written only when present, so a reader sees absent fields as
   * unset rather than as 0.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (isSetUserID()) {
      oprot.writeFieldBegin(USER_ID_FIELD_DESC);
      oprot.writeI64(userID);
      oprot.writeFieldEnd();
    }
    if (isSetUserName()) {
      oprot.writeFieldBegin(USER_NAME_FIELD_DESC);
      oprot.writeString(userName);
      oprot.writeFieldEnd();
    }
    if (isSetUserType()) {
      oprot.writeFieldBegin(USER_TYPE_FIELD_DESC);
      oprot.writeByte(userType);
      oprot.writeFieldEnd();
    }
    if (isSetVSign()) {
      oprot.writeFieldBegin(V_SIGN_FIELD_DESC);
      oprot.writeI32(vSign);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    USER_ID((short)1, "userID"),
    USER_NAME((short)2, "userName"),
    USER_TYPE((short)3, "userType"),
    V_SIGN((short)4, "vSign");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id outside 1 to 4.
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
