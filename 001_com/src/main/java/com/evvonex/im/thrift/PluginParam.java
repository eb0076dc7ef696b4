/*
 * Describes a device by a byte deviceType, a string macAddr and a byte status, and serializes it
 * through a Thrift protocol. The two byte fields record presence in __isset_bitfield, bit 0 for
 * deviceType and bit 1 for status, while macAddr counts as present when non-null. The fluent
 * setters store a value, update presence and return this for chaining. read, write, isSet and
 * compareTo all consult the same presence tests.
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

public class PluginParam implements TBase<PluginParam, PluginParam._Fields>, Serializable, Cloneable, Comparable<PluginParam> {
  private static final TStruct STRUCT_DESC = new TStruct("PluginParam");

  private static final TField DEVICE_TYPE_FIELD_DESC = new TField("deviceType", TType.BYTE, (short)1);
  private static final TField MAC_ADDR_FIELD_DESC = new TField("macAddr", TType.STRING, (short)2);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BYTE, (short)3);

  public byte deviceType;
  public String macAddr;
  public byte status;
  private static final int __DEVICETYPE_ISSET_ID = 0;
  private static final int __STATUS_ISSET_ID = 1;
  /**
   * With deviceType and status both set the byte holds 3; setMacAddr never touches it, because
   * macAddr's presence is its null check.
   */
  private byte __isset_bitfield = 0;

  public PluginParam() {}

  /**
   * macAddr is an immutable String, so sharing the reference is enough for the copy.
   */
  public PluginParam(PluginParam other) {
    __isset_bitfield = other.__isset_bitfield;
    deviceType = other.deviceType;
    macAddr = other.macAddr;
    status = other.status;
  }

  public PluginParam deepCopy() {
    return new PluginParam(this);
  }

  public void clear() {
    setDeviceTypeIsSet(false);
    deviceType = 0;
    macAddr = null;
    setStatusIsSet(false);
    status = 0;
  }

  public PluginParam setDeviceType(byte deviceType) {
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

  /**
   * Passing null here makes macAddr unset again, and write then leaves it out.
   */
  public PluginParam setMacAddr(String macAddr) {
    this.macAddr = macAddr;
    return this;
  }

  public PluginParam setStatus(byte status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DEVICE_TYPE:
      // A null value stores 0 and clears the bit; otherwise the value must be a Byte, or the cast
      // throws ClassCastException.
      deviceType = value == null ? 0 : (Byte) value;
      setDeviceTypeIsSet(value != null);
      break;
    case MAC_ADDR:
      macAddr = (String) value;
      break;
    case STATUS:
      status = value == null ? 0 : (Byte) value;
      setStatusIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DEVICE_TYPE:
      return deviceType;
    case MAC_ADDR:
      return macAddr;
    case STATUS:
      return status;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case DEVICE_TYPE:
      return isSetDeviceType();
    case MAC_ADDR:
      return (macAddr != null);
    case STATUS:
      return isSetStatus();
    }
    throw new IllegalStateException();
  }

  public int compareTo(PluginParam other) {
    int lastComparison = 0;
    // Compares in id order, with unset before set. For example, two objects with deviceType 1 and
    // equal macAddr differ only on status, so status 0 against status 2, both set, returns a
    // negative value.
    if ((lastComparison = Boolean.valueOf(isSetDeviceType()).compareTo(other.isSetDeviceType())) != 0) {
      return lastComparison;
    }
    if (isSetDeviceType() && (lastComparison = TBaseHelper.compareTo(deviceType, other.deviceType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((macAddr != null)).compareTo((other.macAddr != null))) != 0) {
      return lastComparison;
    }
    // The strings are compared by natural order only when both are non-null, since a null mismatch
    // already returned above.
    if ((macAddr != null) && (lastComparison = TBaseHelper.compareTo(macAddr, other.macAddr)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus())) != 0) {
      return lastComparison;
    }
    if (isSetStatus() && (lastComparison = TBaseHelper.compareTo(status, other.status)) != 0) {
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
      // Ids 1 and 3 must arrive as BYTE and id 2 as STRING; anything else, including unknown ids,
      // is skipped so the next field header stays aligned. Fields that never arrive keep their
      // prior values.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.BYTE) {
          deviceType = iprot.readByte();
          setDeviceTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          macAddr = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.BYTE) {
          status = iprot.readByte();
          setStatusIsSet(true);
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
    // deviceType and status are written even when unset, as 0, so after a round trip both read
    // back as set.
    oprot.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
    oprot.writeByte(deviceType);
    oprot.writeFieldEnd();
    // Only macAddr is optional on output: a null value is left out and stays null on a fresh
    // reader.
    if ((macAddr != null)) {
      oprot.writeFieldBegin(MAC_ADDR_FIELD_DESC);
      oprot.writeString(macAddr);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(STATUS_FIELD_DESC);
    oprot.writeByte(status);
    oprot.writeFieldEnd();
    // The stop marker is what ends the field loop in read.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    DEVICE_TYPE((short)1, "deviceType"),
    MAC_ADDR((short)2, "macAddr"),
    STATUS((short)3, "status");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the three constants by id; any id outside 1 to 3 returns null.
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
