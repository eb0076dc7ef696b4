/*
 * Holds seven values, four strings and three bytes, and reads and writes them as an Apache Thrift
 * struct with field ids 1 to 7. The strings count as set when non-null. The bytes keep separate
 * "assigned" bits in __isset_bitfield because 0 is a valid byte. Chaining setters return this, and
 * each byte setter also turns on its bit. write emits the three bytes every time and the strings
 * only when non-null, while read keeps whatever ids and types it recognises and skips the rest.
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

public class LoginParam implements TBase<LoginParam, LoginParam._Fields>, Serializable, Cloneable, Comparable<LoginParam> {
  private static final TStruct STRUCT_DESC = new TStruct("LoginParam");

  /**
   * Each descriptor pairs a name, wire type and id that write emits before the value. read's
   * numeric case labels must stay in step with these ids.
   */
  private static final TField USER_FIELD_DESC = new TField("user", TType.STRING, (short)1);
  private static final TField PWD_FIELD_DESC = new TField("pwd", TType.STRING, (short)2);
  private static final TField USER_TYPE_FIELD_DESC = new TField("userType", TType.BYTE, (short)3);
  private static final TField DEVICE_TYPE_FIELD_DESC = new TField("deviceType", TType.BYTE, (short)4);
  private static final TField DEVICE_INFO_FIELD_DESC = new TField("deviceInfo", TType.STRING, (short)5);
  private static final TField MAC_ADDR_FIELD_DESC = new TField("macAddr", TType.STRING, (short)6);
  private static final TField TICK_FIELD_DESC = new TField("tick", TType.BYTE, (short)7);

  public String user;
  public String pwd;
  public byte userType;
  public byte deviceType;
  public String deviceInfo;
  public String macAddr;
  public byte tick;
  /**
   * Bit positions 0, 1 and 2 in __isset_bitfield hold the flags for userType, deviceType and tick.
   */
  private static final int __USERTYPE_ISSET_ID = 0;
  private static final int __DEVICETYPE_ISSET_ID = 1;
  private static final int __TICK_ISSET_ID = 2;
  /**
   * One byte holds all three flags. For example, with only userType and tick set it holds binary
   * 101, which is 5.
   */
  private byte __isset_bitfield = 0;

  public LoginParam() {}

  /**
   * Copies every field and the flag byte. Strings are immutable, so sharing them is enough for
   * deepCopy to give an independent object.
   */
  public LoginParam(LoginParam other) {
    __isset_bitfield = other.__isset_bitfield;
    user = other.user;
    pwd = other.pwd;
    userType = other.userType;
    deviceType = other.deviceType;
    deviceInfo = other.deviceInfo;
    macAddr = other.macAddr;
    tick = other.tick;
  }

  public LoginParam deepCopy() {
    return new LoginParam(this);
  }

  /**
   * Returns each field to its default and turns off each flag; strings become null, so isSet
   * reports every field unset.
   */
  public void clear() {
    user = null;
    pwd = null;
    setUserTypeIsSet(false);
    userType = 0;
    setDeviceTypeIsSet(false);
    deviceType = 0;
    deviceInfo = null;
    macAddr = null;
    setTickIsSet(false);
    tick = 0;
  }

  public String getUser() {
    return this.user;
  }

  /**
   * Passing null makes user unset for isSet and compareTo, and write leaves it out.
   */
  public LoginParam setUser(String user) {
    this.user = user;
    return this;
  }

  public String getPwd() {
    return this.pwd;
  }

  public LoginParam setPwd(String pwd) {
    this.pwd = pwd;
    return this;
  }

  public byte getUserType() {
    return this.userType;
  }

  /**
   * Sets the value and its flag together. Assigning the public field directly leaves the flag as
   * it was, so isSet and compareTo would not see the new value as set.
   */
  public LoginParam setUserType(byte userType) {
    this.userType = userType;
    setUserTypeIsSet(true);
    return this;
  }

  public boolean isSetUserType() {
    return EncodingUtils.testBit(__isset_bitfield, __USERTYPE_ISSET_ID);
  }

  /**
   * Only the bit changes; userType keeps its value, and write still emits it because write does
   * not check this flag.
   */
  public void setUserTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERTYPE_ISSET_ID, value);
  }

  /**
   * Same pattern as setUserType: value and bit are set together.
   */
  public LoginParam setDeviceType(byte deviceType) {
    this.deviceType = deviceType;
    setDeviceTypeIsSet(true);
    return this;
  }

  public boolean isSetDeviceType() {
    return EncodingUtils.testBit(__isset_bitfield, __DEVICETYPE_ISSET_ID);
  }

  public void setDeviceTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEVICETYPE_ISSET_ID, value);
  }

  public LoginParam setDeviceInfo(String deviceInfo) {
    this.deviceInfo = deviceInfo;
    return this;
  }

  public String getMacAddr() {
    return this.macAddr;
  }

  public LoginParam setMacAddr(String macAddr) {
    this.macAddr = macAddr;
    return this;
  }

  public byte getTick() {
    return this.tick;
  }

  /**
   * Same pattern as setUserType: value and bit are set together.
   */
  public LoginParam setTick(byte tick) {
    this.tick = tick;
    setTickIsSet(true);
    return this;
  }

  public boolean isSetTick() {
    return EncodingUtils.testBit(__isset_bitfield, __TICK_ISSET_ID);
  }

  public void setTickIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TICK_ISSET_ID, value);
  }

  /**
   * For a byte field, null stores 0 and clears its bit, while a Byte stores its value and sets the
   * bit. A value of another boxed type, such as an Integer, throws ClassCastException. String
   * fields take the value or null directly.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER:
      user = (String) value;
      break;
    case PWD:
      pwd = (String) value;
      break;
    case USER_TYPE:
      userType = value == null ? 0 : (Byte) value;
      setUserTypeIsSet(value != null);
      break;
    case DEVICE_TYPE:
      deviceType = value == null ? 0 : (Byte) value;
      setDeviceTypeIsSet(value != null);
      break;
    case DEVICE_INFO:
      deviceInfo = (String) value;
      break;
    case MAC_ADDR:
      macAddr = (String) value;
      break;
    case TICK:
      tick = value == null ? 0 : (Byte) value;
      setTickIsSet(value != null);
      break;
    }
  }

  /**
   * Byte fields are boxed to Byte and returned even when their bit is off, in which case the value
   * is whatever was last stored.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER:
      return user;
    case PWD:
      return pwd;
    case USER_TYPE:
      return userType;
    case DEVICE_TYPE:
      return deviceType;
    case DEVICE_INFO:
      return deviceInfo;
    case MAC_ADDR:
      return macAddr;
    case TICK:
      return tick;
    }
    throw new IllegalStateException();
  }

  /**
   * Strings are set when non-null and bytes when their bit is on. A null field argument is
   * rejected up front rather than failing in the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case USER:
      return (user != null);
    case PWD:
      return (pwd != null);
    case USER_TYPE:
      return isSetUserType();
    case DEVICE_TYPE:
      return isSetDeviceType();
    case DEVICE_INFO:
      return (deviceInfo != null);
    case MAC_ADDR:
      return (macAddr != null);
    case TICK:
      return isSetTick();
    }
    throw new IllegalStateException();
  }

  /**
   * Order follows the ids: user, pwd, userType, deviceType, deviceInfo, macAddr, tick. For each
   * field an unset one sorts first, and values are compared only when both are set. Example: both
   * users are "a", this pwd is null and the other's is "x", so the pwd presence check returns -1.
   * Byte fields whose flags are both off tie, whatever values they hold.
   */
  public int compareTo(LoginParam other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf((user != null)).compareTo((other.user != null))) != 0) {
      return lastComparison;
    }
    if ((user != null) && (lastComparison = TBaseHelper.compareTo(user, other.user)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((pwd != null)).compareTo((other.pwd != null))) != 0) {
      return lastComparison;
    }
    if ((pwd != null) && (lastComparison = TBaseHelper.compareTo(pwd, other.pwd)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserType()).compareTo(other.isSetUserType())) != 0) {
      return lastComparison;
    }
    if (isSetUserType() && (lastComparison = TBaseHelper.compareTo(userType, other.userType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetDeviceType()).compareTo(other.isSetDeviceType())) != 0) {
      return lastComparison;
    }
    if (isSetDeviceType() && (lastComparison = TBaseHelper.compareTo(deviceType, other.deviceType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((deviceInfo != null)).compareTo((other.deviceInfo != null))) != 0) {
      return lastComparison;
    }
    if ((deviceInfo != null) && (lastComparison = TBaseHelper.compareTo(deviceInfo, other.deviceInfo)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((macAddr != null)).compareTo((other.macAddr != null))) != 0) {
      return lastComparison;
    }
    if ((macAddr != null) && (lastComparison = TBaseHelper.compareTo(macAddr, other.macAddr)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTick()).compareTo(other.isSetTick())) != 0) {
      return lastComparison;
    }
    if (isSetTick() && (lastComparison = TBaseHelper.compareTo(tick, other.tick)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads until the STOP field. An unknown id or a mismatched type is skipped, and fields missing
   * from the input keep their previous values.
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
        if (schemeField.type == TType.STRING) {
          user = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          pwd = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.BYTE) {
          // The bit is set right after the byte is read, so a byte read as 0 still counts as
          // present.
          userType = iprot.readByte();
          setUserTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.BYTE) {
          deviceType = iprot.readByte();
          setDeviceTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.STRING) {
          deviceInfo = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.STRING) {
          macAddr = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.BYTE) {
          tick = iprot.readByte();
          setTickIsSet(true);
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
   * Fields go out in id order. Strings are written only when non-null, but userType, deviceType
   * and tick are written every time. So a freshly constructed object writes three zero bytes, and
   * reading that back yields an object whose three byte fields report set. The stop field ends the
   * struct.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if ((user != null)) {
      oprot.writeFieldBegin(USER_FIELD_DESC);
      oprot.writeString(user);
      oprot.writeFieldEnd();
    }
    if ((pwd != null)) {
      oprot.writeFieldBegin(PWD_FIELD_DESC);
      oprot.writeString(pwd);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(USER_TYPE_FIELD_DESC);
    oprot.writeByte(userType);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
    oprot.writeByte(deviceType);
    oprot.writeFieldEnd();
    if ((deviceInfo != null)) {
      oprot.writeFieldBegin(DEVICE_INFO_FIELD_DESC);
      oprot.writeString(deviceInfo);
      oprot.writeFieldEnd();
    }
    if ((macAddr != null)) {
      oprot.writeFieldBegin(MAC_ADDR_FIELD_DESC);
      oprot.writeString(macAddr);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(TICK_FIELD_DESC);
    oprot.writeByte(tick);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Ids 1 to 7 here match the field descriptors and read's case labels. findByThriftId returns
   * null for any other id.
   */
  public enum _Fields implements TFieldIdEnum {
    USER((short)1, "user"),
    PWD((short)2, "pwd"),
    USER_TYPE((short)3, "userType"),
    DEVICE_TYPE((short)4, "deviceType"),
    DEVICE_INFO((short)5, "deviceInfo"),
    MAC_ADDR((short)6, "macAddr"),
    TICK((short)7, "tick");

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
