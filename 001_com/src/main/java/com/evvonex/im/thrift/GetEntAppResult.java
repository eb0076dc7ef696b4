/*
 * Carries an int code and an optional list of SmallEntAppInfo structs, moved over an Apache Thrift
 * protocol as field ids 1 and 2. read decodes the list from a header count and then builds one
 * SmallEntAppInfo per element, each reading its own fields from the same protocol. write emits the
 * code, then a STRUCT-typed list header sized from applist.size() and each element's own write,
 * then a stop marker. code keeps presence in a bit, while applist is present when non-null. The
 * copy constructor, clear, isSet and compareTo all follow these presence rules.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.SmallEntAppInfo;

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

public class GetEntAppResult implements TBase<GetEntAppResult, GetEntAppResult._Fields>, Serializable, Cloneable, Comparable<GetEntAppResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GetEntAppResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField APPLIST_FIELD_DESC = new TField("applist", TType.LIST, (short)2);

  public int code;
  public List<SmallEntAppInfo> applist;
  /**
   * Bit 0 of __isset_bitfield records whether code was assigned, because an int of 0 cannot mark
   * "unset" by itself.
   */
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GetEntAppResult() {}

  /**
   * Builds a new list sized to the source's and adds a new SmallEntAppInfo for each source
   * element, so the copy and the source do not share list or element objects.
   */
  public GetEntAppResult(GetEntAppResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    if (other.applist != null) {
      applist = new ArrayList<SmallEntAppInfo>(other.applist.size());
      for (SmallEntAppInfo other_element : other.applist) {
        applist.add(new SmallEntAppInfo(other_element));
      }
    }
  }

  public GetEntAppResult deepCopy() {
    return new GetEntAppResult(this);
  }

  /**
   * Clears the presence bit along with the values, so isSetCode reports false afterwards.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    applist = null;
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

  /**
   * Returns the live list, so changes made through it affect the next write.
   */
  public List<SmallEntAppInfo> getApplist() {
    return this.applist;
  }

  /**
   * A null CODE value stores 0 and clears the presence bit, and a non-null one must be an Integer.
   * The list is stored by reference under an unchecked cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case APPLIST:
      applist = (List<SmallEntAppInfo>) value;
      break;
    }
  }

  /**
   * code is boxed even when unset, so an unset code reads as 0; isSet is how to tell the two
   * apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case APPLIST:
      return applist;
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
    case APPLIST:
      return (applist != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Orders by presence and then value, first for code and then for applist. Lists are compared by
   * size before their elements, so with equal codes a one-app list sorts before a two-app list. A
   * result with code unset sorts before one where it is set.
   */
  public int compareTo(GetEntAppResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((applist != null)).compareTo((other.applist != null))) != 0) {
      return lastComparison;
    }
    if ((applist != null) && (lastComparison = TBaseHelper.compareTo(applist, other.applist)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields absent from the stream keep whatever this instance held before; unknown ids and
   * mismatched wire types are skipped rather than failing.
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
        if (schemeField.type == TType.LIST) {
          // Exactly the header's count of elements is read; a count of 0 leaves an empty, non-null
          // applist, so isSet(APPLIST) is true.
          TList _list1 = iprot.readListBegin();
          applist = new ArrayList<SmallEntAppInfo>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            SmallEntAppInfo _elem2 = new SmallEntAppInfo();
            _elem2.read(iprot);
            applist.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Also runs after a skip, keeping field begin and end calls paired.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * code is always written, so an unset code goes out as 0; applist is written only when non-null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if ((applist != null)) {
      oprot.writeFieldBegin(APPLIST_FIELD_DESC);
      // The header count must equal the number of elements written next, so applist must not
      // change size while write runs. An empty list writes a count of 0 and comes back as an empty
      // list rather than null.
      oprot.writeListBegin(new TList(TType.STRUCT, applist.size()));
      for (SmallEntAppInfo _elem4 : applist) {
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
    APPLIST((short)2, "applist");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the two constants; an unmatched id returns null.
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
