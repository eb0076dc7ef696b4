/*
 * Holds a reply made of an int code, a what string, a long userID and a usr string, as a Thrift
 * struct that can be written to and read back from a TProtocol. The two numeric fields track
 * assignment in separate bits of __isset_bitfield, and the strings count as set when non-null.
 * write always emits code, emits userID only when its bit is set and emits each string only when
 * it is non-null. read decodes tagged fields until STOP and skips anything unexpected.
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

public class Registry3Result implements TBase<Registry3Result, Registry3Result._Fields>, Serializable, Cloneable, Comparable<Registry3Result> {
  private static final TStruct STRUCT_DESC = new TStruct("Registry3Result");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField WHAT_FIELD_DESC = new TField("what", TType.STRING, (short)2);
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)3);
  private static final TField USR_FIELD_DESC = new TField("usr", TType.STRING, (short)4);

  public int code;
  public String what;
  public long userID;
  public String usr;
  /**
   * code uses bit 0 and userID uses bit 1. With both assigned the byte is 3; after
   * setUserIDIsSet(false) it drops to 1, leaving code's flag untouched.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __USERID_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public Registry3Result() {}

  /**
   * Copies both set flags in one assignment together with the values; the string references are
   * shared, which is harmless because String is immutable.
   */
  public Registry3Result(Registry3Result other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    what = other.what;
    userID = other.userID;
    usr = other.usr;
  }

  public Registry3Result deepCopy() {
    return new Registry3Result(this);
  }

  public void clear() {
    setCodeIsSet(false);
    code = 0;
    what = null;
    setUserIDIsSet(false);
    userID = 0;
    usr = null;
  }

  public int getCode() {
    return this.code;
  }

  public boolean isSetCode() {
    return EncodingUtils.testBit(__isset_bitfield, __CODE_ISSET_ID);
  }

  public void setCodeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CODE_ISSET_ID, value);
  }

  public String getWhat() {
    return this.what;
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

  public String getUsr() {
    return this.usr;
  }

  /**
   * usr has no bit of its own, so null is the only unset state and an empty string counts as set.
   */
  public boolean isSetUsr() {
    return this.usr != null;
  }

  /**
   * Passing null unsets a numeric field by zeroing it and clearing its bit. Non-null values must
   * already be boxed as Integer for CODE and Long for USER_ID, or the cast throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case WHAT:
      what = (String) value;
      break;
    case USER_ID:
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case USR:
      usr = (String) value;
      break;
    }
  }

  /**
   * Numeric fields come back boxed even when unset, so an unset code reads as 0 and an unset
   * userID as 0L.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case WHAT:
      return what;
    case USER_ID:
      return userID;
    case USR:
      return usr;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CODE:
      return isSetCode();
    case WHAT:
      return (what != null);
    case USER_ID:
      return isSetUserID();
    case USR:
      return isSetUsr();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares in the order code, what, userID, usr, and returns at the first difference. A field
   * that is unset on this side and set on the other yields -1 before any values are compared. Two
   * instances with every field unset compare as 0.
   */
  public int compareTo(Registry3Result other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((what != null)).compareTo((other.what != null))) != 0) {
      return lastComparison;
    }
    if ((what != null) && (lastComparison = TBaseHelper.compareTo(what, other.what)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUsr()).compareTo(other.isSetUsr())) != 0) {
      return lastComparison;
    }
    if (isSetUsr() && (lastComparison = TBaseHelper.compareTo(usr, other.usr)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A field missing from the stream keeps its prior value, because nothing is reset first. A wrong
   * wire type for a known id, or an unknown id, is skipped, so the loop stays aligned on the next
   * field header.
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
        if (schemeField.type == TType.STRING) {
          what = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          userID = iprot.readI64();
          setUserIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRING) {
          usr = iprot.readString();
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
   * The fields are not all treated alike. A never-assigned code is still written as 0 and comes
   * back flagged as set. A never-assigned userID is omitted, so it stays unset after read.
   * Example: new Registry3Result() round-trips with isSetCode() true and isSetUserID() false.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if ((what != null)) {
      oprot.writeFieldBegin(WHAT_FIELD_DESC);
      oprot.writeString(what);
      oprot.writeFieldEnd();
    }
    if (isSetUserID()) {
      oprot.writeFieldBegin(USER_ID_FIELD_DESC);
      oprot.writeI64(userID);
      oprot.writeFieldEnd();
    }
    if (isSetUsr()) {
      oprot.writeFieldBegin(USR_FIELD_DESC);
      oprot.writeString(usr);
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the reader's field loop; without it the reader would run on into
    // whatever bytes follow.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    WHAT((short)2, "what"),
    USER_ID((short)3, "userID"),
    USR((short)4, "usr");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for ids outside 1 to 4, which fieldForId returns unchanged.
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
