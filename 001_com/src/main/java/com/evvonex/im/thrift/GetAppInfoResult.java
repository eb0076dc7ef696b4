/*
 * Pairs an int code with an optional nested SmallEntAppInfo and moves them over an Apache Thrift
 * protocol as field ids 1 and 2. On read, id 2 builds a new SmallEntAppInfo and lets it consume
 * its own fields from the same protocol; write mirrors this by handing the protocol to app.write
 * inside the field markers. code tracks presence with a bit, while app is present when non-null.
 * The copy constructor, clear, isSet and compareTo all use these two presence rules.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.SmallEntAppInfo;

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

public class GetAppInfoResult implements TBase<GetAppInfoResult, GetAppInfoResult._Fields>, Serializable, Cloneable, Comparable<GetAppInfoResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GetAppInfoResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField APP_FIELD_DESC = new TField("app", TType.STRUCT, (short)2);

  public int code;
  public SmallEntAppInfo app;
  /**
   * Bit 0 of __isset_bitfield says whether code was assigned, since an int of 0 cannot show
   * "unset" on its own.
   */
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GetAppInfoResult() {}

  /**
   * A new SmallEntAppInfo is built from other.app, so the copy and the source do not hold the same
   * app instance; a null app stays null.
   */
  public GetAppInfoResult(GetAppInfoResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    if (other.app != null) {
      app = new SmallEntAppInfo(other.app);
    }
  }

  public GetAppInfoResult deepCopy() {
    return new GetAppInfoResult(this);
  }

  /**
   * Clears the code presence bit along with the values, so isSetCode is false again.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    app = null;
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

  public SmallEntAppInfo getApp() {
    return this.app;
  }

  /**
   * A null value for CODE stores 0 and clears the presence bit; a non-null value must be an
   * Integer. APP is stored by reference, with no copy made.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case APP:
      app = (SmallEntAppInfo) value;
      break;
    }
  }

  /**
   * code is boxed even when unset, so 0 comes back for an unset field; isSet tells the difference.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case APP:
      return app;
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
    case APP:
      return (app != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Orders by presence and then value, first for code and then for app. For example, a result with
   * code unset sorts before one with code set to 0. It also sorts before one with code set to any
   * other value.
   */
  public int compareTo(GetAppInfoResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((app != null)).compareTo((other.app != null))) != 0) {
      return lastComparison;
    }
    if ((app != null) && (lastComparison = TBaseHelper.compareTo(app, other.app)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields absent from the stream keep their earlier values; unknown ids and mismatched wire types
   * are skipped instead of failing.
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
        if (schemeField.type == TType.STRUCT) {
          // A fresh SmallEntAppInfo is created for each id-2 field, so a repeated id 2 replaces
          // the earlier app rather than merging into it.
          app = new SmallEntAppInfo();
          app.read(iprot);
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
   * code is written every time, even when its presence bit is clear; app is written only when
   * non-null, with its own write producing the field's content.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if ((app != null)) {
      oprot.writeFieldBegin(APP_FIELD_DESC);
      app.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    APP((short)2, "app");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the two constants; any other id, such as 3, returns null.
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
