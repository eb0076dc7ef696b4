/*
 * Holds nine values: a result code, a message string, two 64-bit ids, three more strings, a 32-bit
 * timeout and a 64-bit time. It reads and writes them as an Apache Thrift struct with ids 1 to 9.
 * Numeric fields keep "assigned" flags in five bits of __isset_bitfield, and strings count as set
 * when non-null. write emits code every time and each other field only when it is set, so the
 * fields a reader gets back show which ones the sender filled in. Values enter through read,
 * setFieldValue or the public fields, and only the first two update the flags.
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

public class LoginResult implements TBase<LoginResult, LoginResult._Fields>, Serializable, Cloneable, Comparable<LoginResult> {
  private static final TStruct STRUCT_DESC = new TStruct("LoginResult");

  /**
   * Each descriptor gives a name, wire type and id for write. read's case numbers 1 to 9 must
   * match these ids.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField WHAT_FIELD_DESC = new TField("what", TType.STRING, (short)2);
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)3);
  private static final TField SESSION_ID_FIELD_DESC = new TField("sessionID", TType.I64, (short)4);
  private static final TField TICKET_FIELD_DESC = new TField("ticket", TType.STRING, (short)5);
  private static final TField PRIVATE_KEY_FIELD_DESC = new TField("privateKey", TType.STRING, (short)6);
  private static final TField AREA_FIELD_DESC = new TField("area", TType.STRING, (short)7);
  private static final TField SESSION_TIMEOUT_FIELD_DESC = new TField("sessionTimeout", TType.I32, (short)8);
  private static final TField SERVER_TIME_FIELD_DESC = new TField("serverTime", TType.I64, (short)9);

  public int code;
  public String what;
  public long userID;
  public long sessionID;
  public String ticket;
  public String privateKey;
  public String area;
  public int sessionTimeout;
  public long serverTime;
  /**
   * Flag bits 0 to 4 follow the ids of the numeric fields. Example: with only code and serverTime
   * set the byte is binary 10001, which is 17.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __USERID_ISSET_ID = 1;
  private static final int __SESSIONID_ISSET_ID = 2;
  private static final int __SESSIONTIMEOUT_ISSET_ID = 3;
  private static final int __SERVERTIME_ISSET_ID = 4;
  /**
   * Five of the byte's eight bits are used.
   */
  private byte __isset_bitfield = 0;

  public LoginResult() {}

  /**
   * Copies each value and the flag byte. All reference fields are immutable Strings, so the copy
   * shares nothing mutable with the source.
   */
  public LoginResult(LoginResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    what = other.what;
    userID = other.userID;
    sessionID = other.sessionID;
    ticket = other.ticket;
    privateKey = other.privateKey;
    area = other.area;
    sessionTimeout = other.sessionTimeout;
    serverTime = other.serverTime;
  }

  public LoginResult deepCopy() {
    return new LoginResult(this);
  }

  /**
   * Sets each flag off, each number to 0 and each string to null, so every isSet test reports
   * false afterwards.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    what = null;
    setUserIDIsSet(false);
    userID = 0;
    setSessionIDIsSet(false);
    sessionID = 0;
    ticket = null;
    privateKey = null;
    area = null;
    setSessionTimeoutIsSet(false);
    sessionTimeout = 0;
    setServerTimeIsSet(false);
    serverTime = 0;
  }

  public int getCode() {
    return this.code;
  }

  /**
   * Tests the flag, not the value, so a code of 0 read from the input still reports set.
   */
  public boolean isSetCode() {
    return EncodingUtils.testBit(__isset_bitfield, __CODE_ISSET_ID);
  }

  /**
   * Only the bit changes. Because write emits code every time, clearing this bit does not drop
   * code from the output, though it does change isSet and compareTo.
   */
  public void setCodeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CODE_ISSET_ID, value);
  }

  public String getWhat() {
    return this.what;
  }

  public long getUserID() {
    return this.userID;
  }

  /**
   * Tests the bit, so a userID assigned through the public field without setUserIDIsSet(true)
   * reports unset and write skips it.
   */
  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public long getSessionID() {
    return this.sessionID;
  }

  /**
   * Like isSetUserID: write uses this bit to decide whether sessionID goes out.
   */
  public boolean isSetSessionID() {
    return EncodingUtils.testBit(__isset_bitfield, __SESSIONID_ISSET_ID);
  }

  public void setSessionIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SESSIONID_ISSET_ID, value);
  }

  public String getTicket() {
    return this.ticket;
  }

  /**
   * Tests for null; ticket has no flag bit.
   */
  public boolean isSetTicket() {
    return this.ticket != null;
  }

  public String getPrivateKey() {
    return this.privateKey;
  }

  public boolean isSetPrivateKey() {
    return this.privateKey != null;
  }

  public String getArea() {
    return this.area;
  }

  public boolean isSetArea() {
    return this.area != null;
  }

  public int getSessionTimeout() {
    return this.sessionTimeout;
  }

  /**
   * write uses this bit. A sessionTimeout assigned directly, with the flag left off, is dropped
   * from the output.
   */
  public boolean isSetSessionTimeout() {
    return EncodingUtils.testBit(__isset_bitfield, __SESSIONTIMEOUT_ISSET_ID);
  }

  public void setSessionTimeoutIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SESSIONTIMEOUT_ISSET_ID, value);
  }

  public long getServerTime() {
    return this.serverTime;
  }

  /**
   * Same rule as isSetSessionTimeout, for serverTime.
   */
  public boolean isSetServerTime() {
    return EncodingUtils.testBit(__isset_bitfield, __SERVERTIME_ISSET_ID);
  }

  public void setServerTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SERVERTIME_ISSET_ID, value);
  }

  /**
   * The cast follows the field's type: Integer for CODE and SESSION_TIMEOUT, Long for USER_ID,
   * SESSION_ID and SERVER_TIME. Passing an Integer for USER_ID therefore throws
   * ClassCastException. For a numeric field, null stores 0 and clears its bit. For a string field,
   * null simply unsets it.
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
    case SESSION_ID:
      sessionID = value == null ? 0 : (Long) value;
      setSessionIDIsSet(value != null);
      break;
    case TICKET:
      ticket = (String) value;
      break;
    case PRIVATE_KEY:
      privateKey = (String) value;
      break;
    case AREA:
      area = (String) value;
      break;
    case SESSION_TIMEOUT:
      sessionTimeout = value == null ? 0 : (Integer) value;
      setSessionTimeoutIsSet(value != null);
      break;
    case SERVER_TIME:
      serverTime = value == null ? 0 : (Long) value;
      setServerTimeIsSet(value != null);
      break;
    }
  }

  /**
   * Numbers are boxed and returned even when their flag is off. For example, an unset userID gives
   * 0L.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case WHAT:
      return what;
    case USER_ID:
      return userID;
    case SESSION_ID:
      return sessionID;
    case TICKET:
      return ticket;
    case PRIVATE_KEY:
      return privateKey;
    case AREA:
      return area;
    case SESSION_TIMEOUT:
      return sessionTimeout;
    case SERVER_TIME:
      return serverTime;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field argument is rejected before the switch. Numeric fields answer by bit, string
   * fields by a null test.
   */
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
    case SESSION_ID:
      return isSetSessionID();
    case TICKET:
      return isSetTicket();
    case PRIVATE_KEY:
      return isSetPrivateKey();
    case AREA:
      return isSetArea();
    case SESSION_TIMEOUT:
      return isSetSessionTimeout();
    case SERVER_TIME:
      return isSetServerTime();
    }
    throw new IllegalStateException();
  }

  /**
   * Fields are compared in id order, with an unset field sorting first and values compared only
   * when both sides are set. Example: both codes are set to 0, this what is null and the other's
   * is "ok", so the result is -1 and later fields are not examined. Returns 0 only if all nine
   * fields tie.
   */
  public int compareTo(LoginResult other) {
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
    if ((lastComparison = Boolean.valueOf(isSetSessionID()).compareTo(other.isSetSessionID())) != 0) {
      return lastComparison;
    }
    if (isSetSessionID() && (lastComparison = TBaseHelper.compareTo(sessionID, other.sessionID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTicket()).compareTo(other.isSetTicket())) != 0) {
      return lastComparison;
    }
    if (isSetTicket() && (lastComparison = TBaseHelper.compareTo(ticket, other.ticket)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPrivateKey()).compareTo(other.isSetPrivateKey())) != 0) {
      return lastComparison;
    }
    if (isSetPrivateKey() && (lastComparison = TBaseHelper.compareTo(privateKey, other.privateKey)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetArea()).compareTo(other.isSetArea())) != 0) {
      return lastComparison;
    }
    if (isSetArea() && (lastComparison = TBaseHelper.compareTo(area, other.area)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetSessionTimeout()).compareTo(other.isSetSessionTimeout())) != 0) {
      return lastComparison;
    }
    if (isSetSessionTimeout() && (lastComparison = TBaseHelper.compareTo(sessionTimeout, other.sessionTimeout)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetServerTime()).compareTo(other.isSetServerTime())) != 0) {
      return lastComparison;
    }
    if (isSetServerTime() && (lastComparison = TBaseHelper.compareTo(serverTime, other.serverTime)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Loops until the STOP field. An id outside 1 to 9, or a known id with an unexpected wire type,
   * is skipped. Fields not present keep their earlier values, so call clear first to avoid mixing
   * two results.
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
          // Each numeric read is paired with its flag so that isSet and write treat the field as
          // present even when its value is 0.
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
        if (schemeField.type == TType.I64) {
          sessionID = iprot.readI64();
          setSessionIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.STRING) {
          ticket = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.STRING) {
          privateKey = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.STRING) {
          area = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8:
        if (schemeField.type == TType.I32) {
          sessionTimeout = iprot.readI32();
          setSessionTimeoutIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9:
        if (schemeField.type == TType.I64) {
          serverTime = iprot.readI64();
          setServerTimeIsSet(true);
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
   * code goes out every time. Each later field goes out only when its flag is on or its string is
   * non-null, in id order. Example: an object with only code 7 and userID 42 set writes fields 1
   * and 3, then the stop field.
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
    if (isSetSessionID()) {
      oprot.writeFieldBegin(SESSION_ID_FIELD_DESC);
      oprot.writeI64(sessionID);
      oprot.writeFieldEnd();
    }
    if (isSetTicket()) {
      oprot.writeFieldBegin(TICKET_FIELD_DESC);
      oprot.writeString(ticket);
      oprot.writeFieldEnd();
    }
    if (isSetPrivateKey()) {
      oprot.writeFieldBegin(PRIVATE_KEY_FIELD_DESC);
      oprot.writeString(privateKey);
      oprot.writeFieldEnd();
    }
    if (isSetArea()) {
      oprot.writeFieldBegin(AREA_FIELD_DESC);
      oprot.writeString(area);
      oprot.writeFieldEnd();
    }
    if (isSetSessionTimeout()) {
      oprot.writeFieldBegin(SESSION_TIMEOUT_FIELD_DESC);
      oprot.writeI32(sessionTimeout);
      oprot.writeFieldEnd();
    }
    if (isSetServerTime()) {
      oprot.writeFieldBegin(SERVER_TIME_FIELD_DESC);
      oprot.writeI64(serverTime);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Ids 1 to 9 mirror the descriptors. findByThriftId scans all nine constants and returns null
   * when none matches.
   */
  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    WHAT((short)2, "what"),
    USER_ID((short)3, "userID"),
    SESSION_ID((short)4, "sessionID"),
    TICKET((short)5, "ticket"),
    PRIVATE_KEY((short)6, "privateKey"),
    AREA((short)7, "area"),
    SESSION_TIMEOUT((short)8, "sessionTimeout"),
    SERVER_TIME((short)9, "serverTime");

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
