/*
 * Holds a Thrift struct with a 32-bit code (id 1) and an EnterpriseBean enbean (id 2). Bit 0 of
 * __isset_bitfield tracks whether code was set, and enbean is present when non-null. There is no
 * isSetEnbean, so isSet, compareTo and write test enbean != null directly. read assigns fields by
 * id and skips the rest, and write always emits code but emits enbean only when present.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.EnterpriseBean;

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

public class GetSingleEnterpriseResult implements TBase<GetSingleEnterpriseResult, GetSingleEnterpriseResult._Fields>, Serializable, Cloneable, Comparable<GetSingleEnterpriseResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GetSingleEnterpriseResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField ENBEAN_FIELD_DESC = new TField("enbean", TType.STRUCT, (short)2);

  public int code;
  public EnterpriseBean enbean;
  /**
   * Bit 0 is the only presence bit used, so the byte is either 0 or 1 here.
   */
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GetSingleEnterpriseResult() {}

  public GetSingleEnterpriseResult(GetSingleEnterpriseResult other) {
    // The whole presence byte is copied, carrying over whether code was set.
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    if (other.enbean != null) {
      // The nested bean is rebuilt through EnterpriseBean's copy constructor, not shared with the
      // source.
      enbean = new EnterpriseBean(other.enbean);
    }
  }

  public GetSingleEnterpriseResult deepCopy() {
    return new GetSingleEnterpriseResult(this);
  }

  public void clear() {
    // Both the code bit and value are reset, and dropping enbean makes it unset.
    setCodeIsSet(false);
    code = 0;
    enbean = null;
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
   * Returns the stored reference, which is null when no bean was read or set.
   */
  public EnterpriseBean getEnbean() {
    return this.enbean;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      // Null clears code to 0 and turns off bit 0; a non-Integer value throws ClassCastException.
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case ENBEAN:
      // Assigning null here is the way to mark enbean absent.
      enbean = (EnterpriseBean) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case ENBEAN:
      return enbean;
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
    case ENBEAN:
      // Presence of enbean is the null test itself, the same test used in compareTo and write.
      return (enbean != null);
    }
    throw new IllegalStateException();
  }

  public int compareTo(GetSingleEnterpriseResult other) {
    int lastComparison = 0;
    // Code is ordered first, with unset before set; if both sides match, enbean decides.
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    // A null enbean sorts before a non-null one, since false compares below true.
    if ((lastComparison = Boolean.valueOf((enbean != null)).compareTo((other.enbean != null))) != 0) {
      return lastComparison;
    }
    // Bean values are compared only when this side is non-null, and by then the presence test
    // above has shown the other side is non-null too.
    if ((enbean != null) && (lastComparison = TBaseHelper.compareTo(enbean, other.enbean)) != 0) {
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
      switch (schemeField.id) {
      case 1:
        // Code and its bit change only on an I32 header; any other type under id 1 is skipped.
        if (schemeField.type == TType.I32) {
          code = iprot.readI32();
          setCodeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRUCT) {
          // Each id 2 struct replaces enbean with a freshly read bean.
          enbean = new EnterpriseBean();
          enbean.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Unknown ids are consumed by type so the next header is read from the right position.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Code is always written, so a round trip turns an unset code into a set 0.
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    // A null enbean produces no field header, so the reader leaves its own enbean null.
    if ((enbean != null)) {
      oprot.writeFieldBegin(ENBEAN_FIELD_DESC);
      enbean.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    ENBEAN((short)2, "enbean");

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
