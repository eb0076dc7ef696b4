/*
 * Holds the prelogin reply, made of a login type byte, three strings and two int ports, and moves
 * it in and out of a Thrift protocol under field ids 1 to 6. Presence is tracked by non-null for
 * the strings and by three bits of __isset_bitfield for the primitives. read, write, isSet,
 * compareTo and clear all consult those same tests. read raises a bit each time it stores a
 * primitive, and write emits only present fields, so a round trip preserves which fields were set.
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

public class PreloginServerResult implements TBase<PreloginServerResult, PreloginServerResult._Fields>, Serializable, Cloneable, Comparable<PreloginServerResult> {
  private static final TStruct STRUCT_DESC = new TStruct("PreloginServerResult");

  private static final TField LOGIN_TYPE_FIELD_DESC = new TField("loginType", TType.BYTE, (short)1);
  private static final TField LOGIN_ADDR_FIELD_DESC = new TField("loginAddr", TType.STRING, (short)2);
  private static final TField INNER_ADDR_FIELD_DESC = new TField("innerAddr", TType.STRING, (short)3);
  private static final TField IMAGE_HOST_FIELD_DESC = new TField("imageHost", TType.STRING, (short)4);
  private static final TField LOGIN_PORT_FIELD_DESC = new TField("loginPort", TType.I32, (short)5);
  private static final TField PUSH_PORT_FIELD_DESC = new TField("pushPort", TType.I32, (short)6);

  public byte loginType;
  public String loginAddr;
  public String innerAddr;
  public String imageHost;
  public int loginPort;
  public int pushPort;
  private static final int __LOGINTYPE_ISSET_ID = 0;
  private static final int __LOGINPORT_ISSET_ID = 1;
  private static final int __PUSHPORT_ISSET_ID = 2;
  /**
   * Bit 0 is loginType, bit 1 is loginPort and bit 2 is pushPort. A reply carrying only the two
   * ports leaves the byte at 0b110 = 6.
   */
  private byte __isset_bitfield = 0;

  public PreloginServerResult() {}

  public PreloginServerResult(PreloginServerResult other) {
    // The bitfield is copied whole, so the copy reports the same presence for every primitive. The
    // strings are shared references to immutable values.
    __isset_bitfield = other.__isset_bitfield;
    loginType = other.loginType;
    loginAddr = other.loginAddr;
    innerAddr = other.innerAddr;
    imageHost = other.imageHost;
    loginPort = other.loginPort;
    pushPort = other.pushPort;
  }

  public PreloginServerResult deepCopy() {
    return new PreloginServerResult(this);
  }

  public void clear() {
    // Each primitive's bit is cleared alongside its value. Otherwise a cleared result would still
    // report the old port as set, and write would emit 0 for it.
    setLoginTypeIsSet(false);
    loginType = 0;
    loginAddr = null;
    innerAddr = null;
    imageHost = null;
    setLoginPortIsSet(false);
    loginPort = 0;
    setPushPortIsSet(false);
    pushPort = 0;
  }

  public byte getLoginType() {
    return this.loginType;
  }

  /**
   * Because loginType is a primitive, a value of 0 cannot by itself mean absent. This bit is the
   * only way to tell a received 0 from no value.
   */
  public boolean isSetLoginType() {
    return EncodingUtils.testBit(__isset_bitfield, __LOGINTYPE_ISSET_ID);
  }

  public void setLoginTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOGINTYPE_ISSET_ID, value);
  }

  public String getLoginAddr() {
    return this.loginAddr;
  }

  /**
   * The three string fields have no bit, and null is their absent state. Assigning null directly
   * to the public field therefore unsets them.
   */
  public boolean isSetLoginAddr() {
    return this.loginAddr != null;
  }

  public String getInnerAddr() {
    return this.innerAddr;
  }

  public boolean isSetInnerAddr() {
    return this.innerAddr != null;
  }

  public String getImageHost() {
    return this.imageHost;
  }

  public boolean isSetImageHost() {
    return this.imageHost != null;
  }

  public int getLoginPort() {
    return this.loginPort;
  }

  public boolean isSetLoginPort() {
    return EncodingUtils.testBit(__isset_bitfield, __LOGINPORT_ISSET_ID);
  }

  public void setLoginPortIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOGINPORT_ISSET_ID, value);
  }

  /**
   * Returns the raw int, which is 0 both when unset and when a 0 was received. Check isSetPushPort
   * to tell the two apart.
   */
  public int getPushPort() {
    return this.pushPort;
  }

  public boolean isSetPushPort() {
    return EncodingUtils.testBit(__isset_bitfield, __PUSHPORT_ISSET_ID);
  }

  public void setPushPortIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUSHPORT_ISSET_ID, value);
  }

  /**
   * For primitives, a null value stores 0 and clears the matching bit. LOGIN_TYPE needs a Byte and
   * the ports need an Integer, otherwise the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case LOGIN_TYPE:
      loginType = value == null ? 0 : (Byte) value;
      setLoginTypeIsSet(value != null);
      break;
    case LOGIN_ADDR:
      loginAddr = (String) value;
      break;
    case INNER_ADDR:
      innerAddr = (String) value;
      break;
    case IMAGE_HOST:
      imageHost = (String) value;
      break;
    case LOGIN_PORT:
      loginPort = value == null ? 0 : (Integer) value;
      setLoginPortIsSet(value != null);
      break;
    case PUSH_PORT:
      pushPort = value == null ? 0 : (Integer) value;
      setPushPortIsSet(value != null);
      break;
    }
  }

  /**
   * Primitives are returned autoboxed, so LOGIN_PORT on a fresh instance yields Integer 0 even
   * though isSet reports false.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case LOGIN_TYPE:
      return loginType;
    case LOGIN_ADDR:
      return loginAddr;
    case INNER_ADDR:
      return innerAddr;
    case IMAGE_HOST:
      return imageHost;
    case LOGIN_PORT:
      return loginPort;
    case PUSH_PORT:
      return pushPort;
    }
    // Reached only for a constant not handled by the switch. A null field throws
    // NullPointerException at the switch before getting here.
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case LOGIN_TYPE:
      return isSetLoginType();
    case LOGIN_ADDR:
      return isSetLoginAddr();
    case INNER_ADDR:
      return isSetInnerAddr();
    case IMAGE_HOST:
      return isSetImageHost();
    case LOGIN_PORT:
      return isSetLoginPort();
    case PUSH_PORT:
      return isSetPushPort();
    }
    throw new IllegalStateException();
  }

  /**
   * Ordering runs field by field in id order, with unset before set. Two results that differ only
   * in pushPort, 80 against 443, are compared by TBaseHelper on the ints and give a negative
   * number.
   */
  public int compareTo(PreloginServerResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetLoginType()).compareTo(other.isSetLoginType())) != 0) {
      return lastComparison;
    }
    // Values are compared only when this side is present. The presence check just above has
    // already ensured the other side matches.
    if (isSetLoginType() && (lastComparison = TBaseHelper.compareTo(loginType, other.loginType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetLoginAddr()).compareTo(other.isSetLoginAddr())) != 0) {
      return lastComparison;
    }
    if (isSetLoginAddr() && (lastComparison = TBaseHelper.compareTo(loginAddr, other.loginAddr)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetInnerAddr()).compareTo(other.isSetInnerAddr())) != 0) {
      return lastComparison;
    }
    if (isSetInnerAddr() && (lastComparison = TBaseHelper.compareTo(innerAddr, other.innerAddr)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetImageHost()).compareTo(other.isSetImageHost())) != 0) {
      return lastComparison;
    }
    if (isSetImageHost() && (lastComparison = TBaseHelper.compareTo(imageHost, other.imageHost)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetLoginPort()).compareTo(other.isSetLoginPort())) != 0) {
      return lastComparison;
    }
    if (isSetLoginPort() && (lastComparison = TBaseHelper.compareTo(loginPort, other.loginPort)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPushPort()).compareTo(other.isSetPushPort())) != 0) {
      return lastComparison;
    }
    if (isSetPushPort() && (lastComparison = TBaseHelper.compareTo(pushPort, other.pushPort)) != 0) {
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
      // read does not reset fields before the loop. On a reused instance, any field missing from
      // the stream keeps its prior value and bit.
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        // A type mismatch on a known id is skipped, not converted, leaving the field and its bit
        // untouched.
        if (schemeField.type == TType.BYTE) {
          loginType = iprot.readByte();
          setLoginTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          loginAddr = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRING) {
          innerAddr = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRING) {
          imageHost = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.I32) {
          loginPort = iprot.readI32();
          setLoginPortIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        // Reading pushPort raises bit 2, which write checks later before emitting the field.
        if (schemeField.type == TType.I32) {
          pushPort = iprot.readI32();
          setPushPortIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Ids beyond 6 are skipped according to their wire type, so a stream with extra fields can
        // still be read.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Every field is guarded by its presence test, so an instance built with the no-argument
    // constructor writes nothing but STOP.
    if (isSetLoginType()) {
      oprot.writeFieldBegin(LOGIN_TYPE_FIELD_DESC);
      oprot.writeByte(loginType);
      oprot.writeFieldEnd();
    }
    if (isSetLoginAddr()) {
      oprot.writeFieldBegin(LOGIN_ADDR_FIELD_DESC);
      oprot.writeString(loginAddr);
      oprot.writeFieldEnd();
    }
    if (isSetInnerAddr()) {
      oprot.writeFieldBegin(INNER_ADDR_FIELD_DESC);
      oprot.writeString(innerAddr);
      oprot.writeFieldEnd();
    }
    if (isSetImageHost()) {
      oprot.writeFieldBegin(IMAGE_HOST_FIELD_DESC);
      oprot.writeString(imageHost);
      oprot.writeFieldEnd();
    }
    if (isSetLoginPort()) {
      oprot.writeFieldBegin(LOGIN_PORT_FIELD_DESC);
      oprot.writeI32(loginPort);
      oprot.writeFieldEnd();
    }
    if (isSetPushPort()) {
      oprot.writeFieldBegin(PUSH_PORT_FIELD_DESC);
      oprot.writeI32(pushPort);
      oprot.writeFieldEnd();
    }
    // STOP must follow the last field so that a reader's loop terminates.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Each constant pairs a wire id with the name also used in the FIELD_DESC constants. read
   * switches on the same ids.
   */
  public enum _Fields implements TFieldIdEnum {
    LOGIN_TYPE((short)1, "loginType"),
    LOGIN_ADDR((short)2, "loginAddr"),
    INNER_ADDR((short)3, "innerAddr"),
    IMAGE_HOST((short)4, "imageHost"),
    LOGIN_PORT((short)5, "loginPort"),
    PUSH_PORT((short)6, "pushPort");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the six constants in order. An id that matches none of them returns null.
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
