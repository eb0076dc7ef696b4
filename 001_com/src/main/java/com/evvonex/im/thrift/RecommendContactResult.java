/*
 * Implements a Thrift struct that declares no fields. Decoding skips every field until STOP, and
 * encoding writes only the struct frame and STOP. The empty _Fields enum means the generic
 * accessors cannot name any field, and every pair of instances compares equal.
 */
package com.evvonex.im.thrift;

import java.io.Serializable;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class RecommendContactResult implements TBase<RecommendContactResult, RecommendContactResult._Fields>, Serializable, Cloneable, Comparable<RecommendContactResult> {
  private static final TStruct STRUCT_DESC = new TStruct("RecommendContactResult");

  public RecommendContactResult() {}

  public RecommendContactResult(RecommendContactResult other) {
  }

  public RecommendContactResult deepCopy() {
    return new RecommendContactResult(this);
  }

  public void clear() {
  }

  /**
   * There are no cases, so a non-null field is ignored; a null field throws NullPointerException
   * from the enum switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    }
  }

  /**
   * Every non-null field falls through to the IllegalStateException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected first with IllegalArgumentException; any other value reaches
   * IllegalStateException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    }
    throw new IllegalStateException();
  }

  /**
   * Always returns 0, because no field exists to order by.
   */
  public int compareTo(RecommendContactResult other) {
    int lastComparison = 0;
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Any field that arrives, whatever its id, is skipped by its wire type and leaves nothing
   * stored.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      TProtocolUtil.skip(iprot, schemeField.type);
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * The output is just the struct frame and STOP, whatever state the object is in.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    ;

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * There are no constants to scan, so the lookup returns null for any id.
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
