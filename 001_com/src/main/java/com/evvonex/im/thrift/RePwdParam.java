/*
 * Holds two optional strings, oldPwd as Thrift field 1 and newPwd as field 2, and serializes them
 * with a Thrift protocol. Both use null as the unset state. write sends only the non-null ones,
 * read fills whichever arrive with the string type, and compareTo orders by oldPwd first and then
 * by newPwd. The _Fields enum links each wire id to its field for the generic get, set and isSet
 * calls.
 */
package com.evvonex.im.thrift;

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

public class RePwdParam implements TBase<RePwdParam, RePwdParam._Fields>, Serializable, Cloneable, Comparable<RePwdParam> {
  private static final TStruct STRUCT_DESC = new TStruct("RePwdParam");

  private static final TField OLD_PWD_FIELD_DESC = new TField("oldPwd", TType.STRING, (short)1);
  private static final TField NEW_PWD_FIELD_DESC = new TField("newPwd", TType.STRING, (short)2);

  public String oldPwd;
  public String newPwd;

  public RePwdParam() {}

  /**
   * Assigns both strings as given; a null argument leaves that field unset.
   */
  public RePwdParam(String oldPwd, String newPwd) {
    this();
    this.oldPwd = oldPwd;
    this.newPwd = newPwd;
  }

  /**
   * Strings are immutable, so sharing the references gives an independent copy.
   */
  public RePwdParam(RePwdParam other) {
    oldPwd = other.oldPwd;
    newPwd = other.newPwd;
  }

  public RePwdParam deepCopy() {
    return new RePwdParam(this);
  }

  public void clear() {
    oldPwd = null;
    newPwd = null;
  }

  public String getNewPwd() {
    return this.newPwd;
  }

  /**
   * Casts the value to String, so a non-String throws ClassCastException, and null unsets the
   * field.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OLD_PWD:
      oldPwd = (String) value;
      break;
    case NEW_PWD:
      newPwd = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OLD_PWD:
      return oldPwd;
    case NEW_PWD:
      return newPwd;
    }
    throw new IllegalStateException();
  }

  /**
   * Unset means null only, so an empty string still counts as set and is written.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case OLD_PWD:
      return (oldPwd != null);
    case NEW_PWD:
      return (newPwd != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Fields are compared in wire-id order, the first difference wins, and within a field an unset
   * value sorts first. Example: with equal oldPwd values, newPwd null here and set in other gives
   * -1 at the second presence check.
   */
  public int compareTo(RePwdParam other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf((oldPwd != null)).compareTo((other.oldPwd != null))) != 0) {
      return lastComparison;
    }
    if ((oldPwd != null) && (lastComparison = TBaseHelper.compareTo(oldPwd, other.oldPwd)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((newPwd != null)).compareTo((other.newPwd != null))) != 0) {
      return lastComparison;
    }
    if ((newPwd != null) && (lastComparison = TBaseHelper.compareTo(newPwd, other.newPwd)) != 0) {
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
      // A field is decoded only when both its id and its wire type match. Anything else, including
      // unknown ids, is skipped, which keeps the stream aligned for the next field header.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.STRING) {
          oldPwd = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          newPwd = iprot.readString();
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
   * Null fields are left out rather than written as empty strings, so a reader sees them as absent
   * and keeps its own null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if ((oldPwd != null)) {
      oprot.writeFieldBegin(OLD_PWD_FIELD_DESC);
      oprot.writeString(oldPwd);
      oprot.writeFieldEnd();
    }
    if ((newPwd != null)) {
      oprot.writeFieldBegin(NEW_PWD_FIELD_DESC);
      oprot.writeString(newPwd);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    OLD_PWD((short)1, "oldPwd"),
    NEW_PWD((short)2, "newPwd");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Does a linear scan over the two constants; any id other than 1 or 2 returns null.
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
