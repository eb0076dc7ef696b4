/*
 * Pairs an int status with an optional single GetGroupResult and an optional list of them, as a
 * Thrift struct with copying, ordering and protocol encoding. Nested structs are encoded and
 * decoded by handing the protocol to GetGroupResult's own write and read. The copy constructor
 * copies each nested object through GetGroupResult's copy constructor. Only the int needs a
 * presence bit, while the struct and the list count as present when they are non-null.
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

public class InterWorkingGetGroupResult implements TBase<InterWorkingGetGroupResult, InterWorkingGetGroupResult._Fields>, Serializable, Cloneable, Comparable<InterWorkingGetGroupResult> {
  private static final TStruct STRUCT_DESC = new TStruct("InterWorkingGetGroupResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField ONE_GROUP_FIELD_DESC = new TField("oneGroup", TType.STRUCT, (short)2);
  private static final TField RESULTS_FIELD_DESC = new TField("results", TType.LIST, (short)3);

  public int code;
  public GetGroupResult oneGroup;
  public List<GetGroupResult> results;
  /**
   * Bit 0 of __isset_bitfield records whether code was assigned.
   */
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public InterWorkingGetGroupResult() {}

  /**
   * Each nested GetGroupResult, both the single one and every list element, is rebuilt with its
   * copy constructor. The new list keeps the original order and is sized to it up front.
   */
  public InterWorkingGetGroupResult(InterWorkingGetGroupResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    if (other.oneGroup != null) {
      oneGroup = new GetGroupResult(other.oneGroup);
    }
    if (other.results != null) {
      results = new ArrayList<GetGroupResult>(other.results.size());
      for (GetGroupResult other_element : other.results) {
        results.add(new GetGroupResult(other_element));
      }
    }
  }

  public InterWorkingGetGroupResult deepCopy() {
    return new InterWorkingGetGroupResult(this);
  }

  /**
   * Clears the code bit and drops both references without touching the objects they pointed to.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    oneGroup = null;
    results = null;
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

  public GetGroupResult getOneGroup() {
    return this.oneGroup;
  }

  public boolean isSetOneGroup() {
    return this.oneGroup != null;
  }

  public List<GetGroupResult> getResults() {
    return this.results;
  }

  public boolean isSetResults() {
    return this.results != null;
  }

  /**
   * A null CODE clears the bit and stores 0, and a non-null one must be an Integer. ONE_GROUP and
   * RESULTS store the caller's objects by reference, without copying.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case ONE_GROUP:
      oneGroup = (GetGroupResult) value;
      break;
    case RESULTS:
      results = (List<GetGroupResult>) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case ONE_GROUP:
      return oneGroup;
    case RESULTS:
      return results;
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
    case ONE_GROUP:
      return isSetOneGroup();
    case RESULTS:
      return isSetResults();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares code, then oneGroup, then results. For each field, an unset value sorts before a set
   * one, and set values are compared through TBaseHelper. The first difference is returned.
   */
  public int compareTo(InterWorkingGetGroupResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetOneGroup()).compareTo(other.isSetOneGroup())) != 0) {
      return lastComparison;
    }
    if (isSetOneGroup() && (lastComparison = TBaseHelper.compareTo(oneGroup, other.oneGroup)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetResults()).compareTo(other.isSetResults())) != 0) {
      return lastComparison;
    }
    if (isSetResults() && (lastComparison = TBaseHelper.compareTo(results, other.results)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads field headers until STOP. A wire type that does not match what an id expects is skipped,
   * as is any unknown id.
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
          // A fresh instance is created on each read, so an oneGroup already held is replaced
          // rather than merged into.
          oneGroup = new GetGroupResult();
          oneGroup.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.LIST) {
          TList _list1 = iprot.readListBegin();
          // The list is sized from the header count, and that many nested structs are decoded in
          // wire order and appended.
          results = new ArrayList<GetGroupResult>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            GetGroupResult _elem2 = new GetGroupResult();
            _elem2.read(iprot);
            results.add(_elem2);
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

  /**
   * code is written unconditionally, so a reader always marks it set. oneGroup and results are
   * written only when non-null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if (isSetOneGroup()) {
      oprot.writeFieldBegin(ONE_GROUP_FIELD_DESC);
      oneGroup.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetResults()) {
      oprot.writeFieldBegin(RESULTS_FIELD_DESC);
      // The list header declares STRUCT elements and the element count, and then each element
      // writes itself. Every element must be non-null, because write is called on it.
      oprot.writeListBegin(new TList(TType.STRUCT, results.size()));
      for (GetGroupResult _elem4 : results) {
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
    ONE_GROUP((short)2, "oneGroup"),
    RESULTS((short)3, "results");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the three constants, and null for an id none of them carries.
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
