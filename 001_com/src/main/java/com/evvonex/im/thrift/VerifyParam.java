/*
 * Carries a Thrift struct of a string verify (id 1), a byte next (id 2) and a string macaddr (id
 * 3) to and from a TProtocol. read fills members by field id until a STOP field, and write emits
 * them in id order. The _Fields enum links ids and names for setFieldValue, getFieldValue and
 * isSet. Because next is a primitive, whether it was assigned is kept in bit 0 of
 * __isset_bitfield, which each path that assigns next also updates. The two strings count as set
 * when non-null.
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

public class VerifyParam implements TBase<VerifyParam, VerifyParam._Fields>, Serializable, Cloneable, Comparable<VerifyParam> {
  private static final TStruct STRUCT_DESC = new TStruct("VerifyParam");

  private static final TField VERIFY_FIELD_DESC = new TField("verify", TType.STRING, (short)1);
  private static final TField NEXT_FIELD_DESC = new TField("next", TType.BYTE, (short)2);
  private static final TField MACADDR_FIELD_DESC = new TField("macaddr", TType.STRING, (short)3);

  public String verify;
  public byte next;
  public String macaddr;
  private static final int __NEXT_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public VerifyParam() {}

  /**
   * Marks next as set even when 0 is passed, so isSetNext can tell an explicit 0 from the default.
   * macaddr stays null until setMacaddr is called.
   */
  public VerifyParam(String verify, byte next) {
    this();
    this.verify = verify;
    this.next = next;
    setNextIsSet(true);
  }

  /**
   * Copies the set-bits along with the values, so an unset next stays unset in the copy. The
   * String references are shared.
   */
  public VerifyParam(VerifyParam other) {
    __isset_bitfield = other.__isset_bitfield;
    verify = other.verify;
    next = other.next;
    macaddr = other.macaddr;
  }

  public VerifyParam deepCopy() {
    return new VerifyParam(this);
  }

  public void clear() {
    verify = null;
    setNextIsSet(false);
    next = 0;
    macaddr = null;
  }

  public boolean isSetNext() {
    return EncodingUtils.testBit(__isset_bitfield, __NEXT_ISSET_ID);
  }

  public void setNextIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEXT_ISSET_ID, value);
  }

  public VerifyParam setMacaddr(String macaddr) {
    this.macaddr = macaddr;
    return this;
  }

  /**
   * A null value for NEXT stores 0 and clears the set-bit instead of failing to unbox. A value of
   * any other type raises ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case VERIFY:
      verify = (String) value;
      break;
    case NEXT:
      next = value == null ? 0 : (Byte) value;
      setNextIsSet(value != null);
      break;
    case MACADDR:
      macaddr = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case VERIFY:
      return verify;
    case NEXT:
      return next;
    case MACADDR:
      return macaddr;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case VERIFY:
      return (verify != null);
    case NEXT:
      return isSetNext();
    case MACADDR:
      return (macaddr != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Compares field by field in id order. For each field an unset value sorts before a set one,
   * since Boolean false precedes true, and the values themselves are compared only when both sides
   * are set. For example, verify null against verify "a" returns -1 without looking at later
   * fields.
   */
  public int compareTo(VerifyParam other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf((verify != null)).compareTo((other.verify != null))) != 0) {
      return lastComparison;
    }
    if ((verify != null) && (lastComparison = TBaseHelper.compareTo(verify, other.verify)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetNext()).compareTo(other.isSetNext())) != 0) {
      return lastComparison;
    }
    if (isSetNext() && (lastComparison = TBaseHelper.compareTo(next, other.next)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((macaddr != null)).compareTo((other.macaddr != null))) != 0) {
      return lastComparison;
    }
    if ((macaddr != null) && (lastComparison = TBaseHelper.compareTo(macaddr, other.macaddr)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Nothing is reset before the loop, so fields missing from the input keep whatever values a
   * reused instance already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      // A known id with an unexpected wire type is skipped with TProtocolUtil.skip, just as an
      // unknown id is. This keeps the stream aligned for the next field.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.STRING) {
          verify = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.BYTE) {
          next = iprot.readByte();
          // Marks next as received, so an incoming 0 can be told apart from an absent field.
          setNextIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRING) {
          macaddr = iprot.readString();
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
    if ((verify != null)) {
      oprot.writeFieldBegin(VERIFY_FIELD_DESC);
      oprot.writeString(verify);
      oprot.writeFieldEnd();
    }
    // Unlike the strings, next is written with no check, so an unset next goes out as 0.
    oprot.writeFieldBegin(NEXT_FIELD_DESC);
    oprot.writeByte(next);
    oprot.writeFieldEnd();
    if ((macaddr != null)) {
      oprot.writeFieldBegin(MACADDR_FIELD_DESC);
      oprot.writeString(macaddr);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    VERIFY((short)1, "verify"),
    NEXT((short)2, "next"),
    MACADDR((short)3, "macaddr");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the constants in order. An undeclared id yields null, which fieldForId returns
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
