/*
 * Pairs a one-byte switch type with a one-byte value as a Thrift struct. The fluent setters,
 * setFieldValue and read each store a field and flag it in a two-bit bitfield, and write always
 * emits both bytes in id order. compareTo orders by switchType first and looks at value only when
 * the types tie, with unset before set in each.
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

public class PersonalDataSwitch implements TBase<PersonalDataSwitch, PersonalDataSwitch._Fields>, Serializable, Cloneable, Comparable<PersonalDataSwitch> {
  private static final TStruct STRUCT_DESC = new TStruct("PersonalDataSwitch");

  /**
   * Ids 1 and 2, both BYTE, must match the cases and type checks in read.
   */
  private static final TField SWITCH_TYPE_FIELD_DESC = new TField("switchType", TType.BYTE, (short)1);
  private static final TField VALUE_FIELD_DESC = new TField("value", TType.BYTE, (short)2);

  public byte switchType;
  public byte value;
  /**
   * Bits 0 and 1 of the flag byte; with both fields set the byte holds 1 + 2 = 3.
   */
  private static final int __SWITCHTYPE_ISSET_ID = 0;
  private static final int __VALUE_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public PersonalDataSwitch() {}

  /**
   * Copies the flags with the values; both members are primitives, so nothing is shared.
   */
  public PersonalDataSwitch(PersonalDataSwitch other) {
    __isset_bitfield = other.__isset_bitfield;
    switchType = other.switchType;
    value = other.value;
  }

  public PersonalDataSwitch deepCopy() {
    return new PersonalDataSwitch(this);
  }

  /**
   * Zeroes both bytes and clears both flags, matching a new instance.
   */
  public void clear() {
    setSwitchTypeIsSet(false);
    switchType = 0;
    setValueIsSet(false);
    value = 0;
  }

  public byte getSwitchType() {
    return this.switchType;
  }

  /**
   * Returns this for chaining; new PersonalDataSwitch().setSwitchType((byte) 1).setValue((byte) 0)
   * leaves both flags set, so a stored 0 stays distinguishable from an absent value.
   */
  public PersonalDataSwitch setSwitchType(byte switchType) {
    this.switchType = switchType;
    setSwitchTypeIsSet(true);
    return this;
  }

  public boolean isSetSwitchType() {
    return EncodingUtils.testBit(__isset_bitfield, __SWITCHTYPE_ISSET_ID);
  }

  public void setSwitchTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SWITCHTYPE_ISSET_ID, value);
  }

  public byte getValue() {
    return this.value;
  }

  public PersonalDataSwitch setValue(byte value) {
    this.value = value;
    setValueIsSet(true);
    return this;
  }

  public boolean isSetValue() {
    return EncodingUtils.testBit(__isset_bitfield, __VALUE_ISSET_ID);
  }

  /**
   * The boolean parameter shadows the byte field value; only the flag bit changes.
   */
  public void setValueIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VALUE_ISSET_ID, value);
  }

  /**
   * The parameter value shadows the field, hence this.value on the VALUE branch. A null argument
   * stores 0 and clears the flag; each branch needs a Byte, and an Integer throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SWITCH_TYPE:
      switchType = value == null ? 0 : (Byte) value;
      setSwitchTypeIsSet(value != null);
      break;
    case VALUE:
      this.value = value == null ? 0 : (Byte) value;
      setValueIsSet(value != null);
      break;
    }
  }

  /**
   * Returns a boxed Byte, 0 when the field is unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SWITCH_TYPE:
      return switchType;
    case VALUE:
      return value;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected with IllegalArgumentException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case SWITCH_TYPE:
      return isSetSwitchType();
    case VALUE:
      return isSetValue();
    }
    throw new IllegalStateException();
  }

  /**
   * switchType decides first: switchType 1 with value 5 against switchType 2 with value 0 is
   * negative, and value is never consulted; value matters only when both switch types are equally
   * set and equal.
   */
  public int compareTo(PersonalDataSwitch other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetSwitchType()).compareTo(other.isSetSwitchType())) != 0) {
      return lastComparison;
    }
    if (isSetSwitchType() && (lastComparison = TBaseHelper.compareTo(switchType, other.switchType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetValue()).compareTo(other.isSetValue())) != 0) {
      return lastComparison;
    }
    if (isSetValue() && (lastComparison = TBaseHelper.compareTo(value, other.value)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads until STOP; only ids 1 and 2 with BYTE type are stored and flagged, everything else is
   * skipped.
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
        if (schemeField.type == TType.BYTE) {
          switchType = iprot.readByte();
          setSwitchTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.BYTE) {
          value = iprot.readByte();
          setValueIsSet(true);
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
   * Both bytes are written whether set or not, so an unset field is sent as 0 and read back as
   * set.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(SWITCH_TYPE_FIELD_DESC);
    oprot.writeByte(switchType);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(VALUE_FIELD_DESC);
    oprot.writeByte(value);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    SWITCH_TYPE((short)1, "switchType"),
    VALUE((short)2, "value");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id other than 1 and 2.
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
