/*
 * Holds two optional nested Thrift structs, a SmallUserBean under id 1 and a ContactBean under id
 * 2, and moves them to and from a Thrift TProtocol stream. write emits each non-null member as a
 * field, followed by a stop marker. read walks the fields until that stop marker and builds a
 * fresh nested object for each one it recognises. A null reference stands for an unset field, so
 * there is no isset bitfield, and isSet, compareTo and write all test for null. The _Fields enum
 * maps the two ids to constants for the generic getFieldValue and setFieldValue accessors.
 */
package com.evvonex.im.service;

import java.io.Serializable;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class AutoAttentionBean implements TBase<AutoAttentionBean, AutoAttentionBean._Fields>, Serializable, Cloneable, Comparable<AutoAttentionBean> {
  private static final TStruct STRUCT_DESC = new TStruct("AutoAttentionBean");

  private static final TField TUB_FIELD_DESC = new TField("tub", TType.STRUCT, (short)1);
  private static final TField CB_FIELD_DESC = new TField("cb", TType.STRUCT, (short)2);

  public SmallUserBean tub;
  public ContactBean cb;

  public AutoAttentionBean() {}

  /**
   * Each nested struct goes through its own copy constructor, so the copy does not hold the
   * source's nested objects themselves; a null member stays null.
   */
  public AutoAttentionBean(AutoAttentionBean other) {
    if (other.tub != null) {
      tub = new SmallUserBean(other.tub);
    }
    if (other.cb != null) {
      cb = new ContactBean(other.cb);
    }
  }

  public AutoAttentionBean deepCopy() {
    return new AutoAttentionBean(this);
  }

  public void clear() {
    tub = null;
    cb = null;
  }

  public SmallUserBean getTub() {
    return this.tub;
  }

  public ContactBean getCb() {
    return this.cb;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TUB:
      // Passing null clears the field; a value of another class throws ClassCastException at the
      // cast.
      tub = (SmallUserBean) value;
      break;
    case CB:
      cb = (ContactBean) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TUB:
      return tub;
    case CB:
      return cb;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TUB:
      return (tub != null);
    case CB:
      return (cb != null);
    }
    throw new IllegalStateException();
  }

  public int compareTo(AutoAttentionBean other) {
    int lastComparison = 0;
    // Unset sorts before set: Boolean false compares below true, so a bean with tub null against
    // one with tub present returns -1 before any content is compared.
    if ((lastComparison = Boolean.valueOf((tub != null)).compareTo((other.tub != null))) != 0) {
      return lastComparison;
    }
    if ((tub != null) && (lastComparison = TBaseHelper.compareTo(tub, other.tub)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((cb != null)).compareTo((other.cb != null))) != 0) {
      return lastComparison;
    }
    if ((cb != null) && (lastComparison = TBaseHelper.compareTo(cb, other.cb)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * read does not call clear first, so a field missing from the stream keeps its earlier value.
   * Ids other than 1 and 2, and a known id arriving with a non-struct type, are skipped rather
   * than rejected.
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
        if (schemeField.type == TType.STRUCT) {
          tub = new SmallUserBean();
          tub.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRUCT) {
          cb = new ContactBean();
          cb.read(iprot);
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
    if ((tub != null)) {
      oprot.writeFieldBegin(TUB_FIELD_DESC);
      tub.write(oprot);
      oprot.writeFieldEnd();
    }
    if ((cb != null)) {
      oprot.writeFieldBegin(CB_FIELD_DESC);
      cb.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    TUB((short)1, "tub"),
    CB((short)2, "cb");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the two constants; an id with no constant returns null, which fieldForId
     * passes straight on.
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
