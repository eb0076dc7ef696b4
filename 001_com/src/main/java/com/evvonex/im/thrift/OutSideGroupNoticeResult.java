/*
 * Wraps an integer result code with a list of OutsideGroupNotice entries and moves them across a
 * Thrift protocol. read decodes field 1 as code and field 2 as the notices list, handing each
 * element to OutsideGroupNotice.read, and write mirrors this with each element's write. code's
 * presence is tracked in bit 0 of __isset_bitfield and the list's presence by being non-null.
 * compareTo orders on presence before it compares values.
 */
package com.evvonex.im.thrift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class OutSideGroupNoticeResult implements TBase<OutSideGroupNoticeResult, OutSideGroupNoticeResult._Fields>, Serializable, Cloneable, Comparable<OutSideGroupNoticeResult> {
  private static final TStruct STRUCT_DESC = new TStruct("OutSideGroupNoticeResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField NOTICES_FIELD_DESC = new TField("notices", TType.LIST, (short)2);

  public int code;
  public List<OutsideGroupNotice> notices;
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public OutSideGroupNoticeResult() {}

  public OutSideGroupNoticeResult(OutSideGroupNoticeResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    // The notices list is rebuilt from copy-constructed entries, so the copy and the source never
    // share the list object; a null list is left null.
    if (other.notices != null) {
      notices = new ArrayList<OutsideGroupNotice>(other.notices.size());
      for (OutsideGroupNotice other_element : other.notices) {
        notices.add(new OutsideGroupNotice(other_element));
      }
    }
  }

  public OutSideGroupNoticeResult deepCopy() {
    return new OutSideGroupNoticeResult(this);
  }

  /**
   * Restores the just-constructed state. read overwrites only the fields it finds, so a reused
   * object needs this call first to drop stale values.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    notices = null;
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

  public List<OutsideGroupNotice> getNotices() {
    return this.notices;
  }

  public boolean isSetNotices() {
    return this.notices != null;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      // Null unsets code and stores 0; an Integer is unboxed and marks it set; any other type
      // throws ClassCastException.
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case NOTICES:
      notices = (List<OutsideGroupNotice>) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case NOTICES:
      return notices;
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
    case NOTICES:
      return isSetNotices();
    }
    throw new IllegalStateException();
  }

  public int compareTo(OutSideGroupNoticeResult other) {
    int lastComparison = 0;
    // Compares code presence, then code, then notices presence, then notices, and the first
    // non-zero result wins; two instances with code unset and notices null compare as 0.
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetNotices()).compareTo(other.isSetNotices())) != 0) {
      return lastComparison;
    }
    if (isSetNotices() && (lastComparison = TBaseHelper.compareTo(notices, other.notices)) != 0) {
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
      // A known id with an unexpected wire type, such as field 2 arriving as I32, is skipped
      // rather than failing, and so is any id other than 1 or 2.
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
        if (schemeField.type == TType.LIST) {
          TList _list1 = iprot.readListBegin();
          // Capacity comes from the size in the list header, then exactly that many elements are
          // read, each a new notice decoding its own struct body.
          notices = new ArrayList<OutsideGroupNotice>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            OutsideGroupNotice _elem2 = new OutsideGroupNotice();
            _elem2.read(iprot);
            notices.add(_elem2);
          }
          iprot.readListEnd();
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
    // code goes out even when unset, as 0, so the receiver always sees code as present.
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    // A null notices list is left out and the reader sees a null list; an empty list is written
    // with size 0 and reads back as an empty list.
    if (isSetNotices()) {
      oprot.writeFieldBegin(NOTICES_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, notices.size()));
      for (OutsideGroupNotice _elem4 : notices) {
        _elem4.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    NOTICES((short)2, "notices");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans both constants by id and returns null when none matches.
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
