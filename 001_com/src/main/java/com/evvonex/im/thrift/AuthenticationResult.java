/*
 * Carries the reply to authentication as a Thrift struct of six fields, ids 1 to 6: a status code,
 * a text message, a registry id, a send number, a reregistry timeout and a nation string. The
 * three primitive fields record presence in bits 0 to 2 of __isset_bitfield, and the strings count
 * as present when non-null. read decodes the wire into these public members, and write sends them
 * back in id order, with code always sent and the others only when present. _Fields maps ids and
 * names for setFieldValue, getFieldValue and isSet.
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

public class AuthenticationResult implements TBase<AuthenticationResult, AuthenticationResult._Fields>, Serializable, Cloneable, Comparable<AuthenticationResult> {
  private static final TStruct STRUCT_DESC = new TStruct("AuthenticationResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField WHAT_FIELD_DESC = new TField("what", TType.STRING, (short)2);
  private static final TField REGISTRY_ID_FIELD_DESC = new TField("registryID", TType.I64, (short)3);
  private static final TField SEND_NUMBER_FIELD_DESC = new TField("sendNumber", TType.STRING, (short)4);
  private static final TField REREGISTRY_TIMEOUT_FIELD_DESC = new TField("reregistryTimeout", TType.I32, (short)5);
  private static final TField NATION_FIELD_DESC = new TField("nation", TType.STRING, (short)6);

  public int code;
  public String what;
  public long registryID;
  public String sendNumber;
  public int reregistryTimeout;
  public String nation;
  /**
   * Bit positions are code 0, registryID 1 and reregistryTimeout 2. For example, with code and
   * reregistryTimeout set the bitfield is 1 + 4 = 5.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __REGISTRYID_ISSET_ID = 1;
  private static final int __REREGISTRYTIMEOUT_ISSET_ID = 2;
  private byte __isset_bitfield = 0;

  public AuthenticationResult() {}

  /**
   * Copies the bits and every field directly; the three strings are shared, and a String cannot
   * change.
   */
  public AuthenticationResult(AuthenticationResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    what = other.what;
    registryID = other.registryID;
    sendNumber = other.sendNumber;
    reregistryTimeout = other.reregistryTimeout;
    nation = other.nation;
  }

  public AuthenticationResult deepCopy() {
    return new AuthenticationResult(this);
  }

  /**
   * Zeroes the three primitives and clears their bits, and nulls the three strings, so each isSet
   * check then answers false.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    what = null;
    setRegistryIDIsSet(false);
    registryID = 0;
    sendNumber = null;
    setReregistryTimeoutIsSet(false);
    reregistryTimeout = 0;
    nation = null;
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

  public long getRegistryID() {
    return this.registryID;
  }

  /**
   * Tests bit 1 alone, so a registryID of 0 read from the wire still reports as set, while a 0
   * left by clear() does not.
   */
  public boolean isSetRegistryID() {
    return EncodingUtils.testBit(__isset_bitfield, __REGISTRYID_ISSET_ID);
  }

  public void setRegistryIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REGISTRYID_ISSET_ID, value);
  }

  public String getSendNumber() {
    return this.sendNumber;
  }

  public boolean isSetSendNumber() {
    return this.sendNumber != null;
  }

  public int getReregistryTimeout() {
    return this.reregistryTimeout;
  }

  public boolean isSetReregistryTimeout() {
    return EncodingUtils.testBit(__isset_bitfield, __REREGISTRYTIMEOUT_ISSET_ID);
  }

  public void setReregistryTimeoutIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REREGISTRYTIMEOUT_ISSET_ID, value);
  }

  public String getNation() {
    return this.nation;
  }

  public boolean isSetNation() {
    return this.nation != null;
  }

  /**
   * Each primitive case stores 0 and clears its bit on null. A value of the wrong boxed type fails
   * the cast; for example, passing an Integer for REGISTRY_ID fails the cast to Long.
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
    case REGISTRY_ID:
      registryID = value == null ? 0 : (Long) value;
      setRegistryIDIsSet(value != null);
      break;
    case SEND_NUMBER:
      sendNumber = (String) value;
      break;
    case REREGISTRY_TIMEOUT:
      reregistryTimeout = value == null ? 0 : (Integer) value;
      setReregistryTimeoutIsSet(value != null);
      break;
    case NATION:
      nation = (String) value;
      break;
    }
  }

  /**
   * The primitives come back boxed even when their bits are clear, so a returned 0 says nothing
   * about presence.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case WHAT:
      return what;
    case REGISTRY_ID:
      return registryID;
    case SEND_NUMBER:
      return sendNumber;
    case REREGISTRY_TIMEOUT:
      return reregistryTimeout;
    case NATION:
      return nation;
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
    case REGISTRY_ID:
      return isSetRegistryID();
    case SEND_NUMBER:
      return isSetSendNumber();
    case REREGISTRY_TIMEOUT:
      return isSetReregistryTimeout();
    case NATION:
      return isSetNation();
    }
    throw new IllegalStateException();
  }

  /**
   * Walks the six fields in id order, and the first difference decides. An unset field sorts
   * before a set one, and values are compared only when both are set. For example, if two results
   * match in code and what and carry registryID 7 and 9, TBaseHelper returns a negative value and
   * the last three fields are never examined.
   */
  public int compareTo(AuthenticationResult other) {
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
    if ((lastComparison = Boolean.valueOf(isSetRegistryID()).compareTo(other.isSetRegistryID())) != 0) {
      return lastComparison;
    }
    if (isSetRegistryID() && (lastComparison = TBaseHelper.compareTo(registryID, other.registryID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetSendNumber()).compareTo(other.isSetSendNumber())) != 0) {
      return lastComparison;
    }
    if (isSetSendNumber() && (lastComparison = TBaseHelper.compareTo(sendNumber, other.sendNumber)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetReregistryTimeout()).compareTo(other.isSetReregistryTimeout())) != 0) {
      return lastComparison;
    }
    if (isSetReregistryTimeout() && (lastComparison = TBaseHelper.compareTo(reregistryTimeout, other.reregistryTimeout)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetNation()).compareTo(other.isSetNation())) != 0) {
      return lastComparison;
    }
    if (isSetNation() && (lastComparison = TBaseHelper.compareTo(nation, other.nation)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields arrive in any order and are assigned as they come. Fields absent from the input keep
   * their prior values and bits, because nothing is cleared before the loop.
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
        // registryID needs wire type I64; an I32 sent under id 3 is skipped rather than widened,
        // so the field stays as it was.
        if (schemeField.type == TType.I64) {
          registryID = iprot.readI64();
          setRegistryIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRING) {
          sendNumber = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        // A reregistryTimeout under any type other than I32 is skipped, so its bit does not
        // change.
        if (schemeField.type == TType.I32) {
          reregistryTimeout = iprot.readI32();
          setReregistryTimeoutIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.STRING) {
          nation = iprot.readString();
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
    // code is written unconditionally, so a receiver always sees it as set, even when this side
    // never set it.
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if ((what != null)) {
      oprot.writeFieldBegin(WHAT_FIELD_DESC);
      oprot.writeString(what);
      oprot.writeFieldEnd();
    }
    // registryID and reregistryTimeout go out only when their bits are set. A value assigned
    // straight to the public field without the matching IsSet call is left off the wire.
    if (isSetRegistryID()) {
      oprot.writeFieldBegin(REGISTRY_ID_FIELD_DESC);
      oprot.writeI64(registryID);
      oprot.writeFieldEnd();
    }
    // The strings are sent only when non-null, so a receiver that was not sent one keeps its
    // earlier value.
    if (isSetSendNumber()) {
      oprot.writeFieldBegin(SEND_NUMBER_FIELD_DESC);
      oprot.writeString(sendNumber);
      oprot.writeFieldEnd();
    }
    if (isSetReregistryTimeout()) {
      oprot.writeFieldBegin(REREGISTRY_TIMEOUT_FIELD_DESC);
      oprot.writeI32(reregistryTimeout);
      oprot.writeFieldEnd();
    }
    if (isSetNation()) {
      oprot.writeFieldBegin(NATION_FIELD_DESC);
      oprot.writeString(nation);
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the receiving read loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    WHAT((short)2, "what"),
    REGISTRY_ID((short)3, "registryID"),
    SEND_NUMBER((short)4, "sendNumber"),
    REREGISTRY_TIMEOUT((short)5, "reregistryTimeout"),
    NATION((short)6, "nation");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the six constants; an unknown id returns null, which fieldForId passes on
     * unchanged.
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
