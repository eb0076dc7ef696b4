/*
 * Holds a byte flag and an optional keyword string and moves them over a Thrift protocol. write
 * emits field 1 always and field 2 only when the keyword is non-null, and read rebuilds the fields
 * by id until a STOP marker. Whether the byte has been assigned is kept in a bit of
 * __isset_bitfield, while the keyword counts as present whenever it is non-null. The copy
 * constructor, clear, compareTo and the _Fields-based accessors all rely on these two presence
 * rules.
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

public class SimpleSearchParam implements TBase<SimpleSearchParam, SimpleSearchParam._Fields>, Serializable, Cloneable, Comparable<SimpleSearchParam> {
  private static final TStruct STRUCT_DESC = new TStruct("SimpleSearchParam");

  /**
   * The id and type here must match the cases in read, or incoming values are skipped instead of
   * stored.
   */
  private static final TField IS_INSET_FIELD_DESC = new TField("isInset", TType.BYTE, (short)1);
  private static final TField KEYWORD_FIELD_DESC = new TField("keyword", TType.STRING, (short)2);

  public byte isInset;
  public String keyword;
  private static final int __ISINSET_ISSET_ID = 0;
  /**
   * Bit 0 records whether isInset was assigned, because a primitive byte cannot be null; a value
   * of 0 means "unset" only when the bit is also clear.
   */
  private byte __isset_bitfield = 0;

  public SimpleSearchParam() {}

  public SimpleSearchParam(byte isInset, String keyword) {
    this();
    this.isInset = isInset;
    setIsInsetIsSet(true);
    this.keyword = keyword;
  }

  /**
   * The presence bits are copied along with the values, so the copy reports the same fields as
   * set. The keyword reference is shared, which is harmless because String is immutable.
   */
  public SimpleSearchParam(SimpleSearchParam other) {
    __isset_bitfield = other.__isset_bitfield;
    isInset = other.isInset;
    keyword = other.keyword;
  }

  public SimpleSearchParam deepCopy() {
    return new SimpleSearchParam(this);
  }

  public void clear() {
    setIsInsetIsSet(false);
    isInset = 0;
    keyword = null;
  }

  public boolean isSetIsInset() {
    return EncodingUtils.testBit(__isset_bitfield, __ISINSET_ISSET_ID);
  }

  public void setIsInsetIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISINSET_ISSET_ID, value);
  }

  /**
   * A null value zeroes the byte and clears its presence bit. A non-null value must be a Byte, or
   * the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case IS_INSET:
      isInset = value == null ? 0 : (Byte) value;
      setIsInsetIsSet(value != null);
      break;
    case KEYWORD:
      keyword = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case IS_INSET:
      return isInset;
    case KEYWORD:
      return keyword;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case IS_INSET:
      return isSetIsInset();
    case KEYWORD:
      return (keyword != null);
    }
    throw new IllegalStateException();
  }

  /**
   * For each field in turn, unset sorts before set, and then the values are compared. For example,
   * an instance with isInset unset, compared with one where it is set, returns a negative number
   * before the keyword is looked at.
   */
  public int compareTo(SimpleSearchParam other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetIsInset()).compareTo(other.isSetIsInset())) != 0) {
      return lastComparison;
    }
    if (isSetIsInset() && (lastComparison = TBaseHelper.compareTo(isInset, other.isInset)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((keyword != null)).compareTo((other.keyword != null))) != 0) {
      return lastComparison;
    }
    if ((keyword != null) && (lastComparison = TBaseHelper.compareTo(keyword, other.keyword)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads field headers until STOP. A known id with an unexpected wire type, or an unknown id, is
   * skipped, so a differing schema does not abort the read. Fields absent from the stream keep
   * their previous values.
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
          isInset = iprot.readByte();
          setIsInsetIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          keyword = iprot.readString();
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
    oprot.writeFieldBegin(IS_INSET_FIELD_DESC);
    // The byte is written even when its presence bit is clear, so an unset flag travels as 0 and
    // the reader then marks it as set.
    oprot.writeByte(isInset);
    oprot.writeFieldEnd();
    if ((keyword != null)) {
      oprot.writeFieldBegin(KEYWORD_FIELD_DESC);
      oprot.writeString(keyword);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    IS_INSET((short)1, "isInset"),
    KEYWORD((short)2, "keyword");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the constants in turn and returns null for an unknown id such as 3; fieldForId passes
     * that null on unchanged.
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
