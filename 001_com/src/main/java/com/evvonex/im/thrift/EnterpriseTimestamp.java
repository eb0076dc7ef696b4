/*
 * Holds three 64-bit values, enterprisets, appTimestamp and orgsTimestamp, as a Thrift struct and
 * reads or writes them over a TProtocol. All three are primitives, so presence is tracked by three
 * bits of one byte, __isset_bitfield. The bit setters, read, setFieldValue and clear each keep a
 * field's bit in step with its value. write emits all three fields unconditionally, so an instance
 * never filled still sends three zeros, and a reader of that output sees all three as set.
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

public class EnterpriseTimestamp implements TBase<EnterpriseTimestamp, EnterpriseTimestamp._Fields>, Serializable, Cloneable, Comparable<EnterpriseTimestamp> {
  private static final TStruct STRUCT_DESC = new TStruct("EnterpriseTimestamp");

  /**
   * Ids 1 to 3 here, the case labels in read and the ids in _Fields must match; each field is
   * typed I64 in all three places.
   */
  private static final TField ENTERPRISETS_FIELD_DESC = new TField("enterprisets", TType.I64, (short)1);
  private static final TField APP_TIMESTAMP_FIELD_DESC = new TField("appTimestamp", TType.I64, (short)2);
  private static final TField ORGS_TIMESTAMP_FIELD_DESC = new TField("orgsTimestamp", TType.I64, (short)3);

  public long enterprisets;
  public long appTimestamp;
  public long orgsTimestamp;
  /**
   * Bits 0, 1 and 2 of __isset_bitfield. For example, a struct with only appTimestamp set holds
   * bitfield binary 010, which is 2.
   */
  private static final int __ENTERPRISETS_ISSET_ID = 0;
  private static final int __APPTIMESTAMP_ISSET_ID = 1;
  private static final int __ORGSTIMESTAMP_ISSET_ID = 2;
  private byte __isset_bitfield = 0;

  public EnterpriseTimestamp() {}

  /**
   * Every field is a primitive, so copying the bitfield and the three longs leaves nothing shared
   * with the source.
   */
  public EnterpriseTimestamp(EnterpriseTimestamp other) {
    __isset_bitfield = other.__isset_bitfield;
    enterprisets = other.enterprisets;
    appTimestamp = other.appTimestamp;
    orgsTimestamp = other.orgsTimestamp;
  }

  public EnterpriseTimestamp deepCopy() {
    return new EnterpriseTimestamp(this);
  }

  /**
   * Each value is reset together with its bit, so afterwards isSet reports false for all three and
   * compareTo treats them as absent.
   */
  public void clear() {
    setEnterprisetsIsSet(false);
    enterprisets = 0;
    setAppTimestampIsSet(false);
    appTimestamp = 0;
    setOrgsTimestampIsSet(false);
    orgsTimestamp = 0;
  }

  public long getEnterprisets() {
    return this.enterprisets;
  }

  public boolean isSetEnterprisets() {
    return EncodingUtils.testBit(__isset_bitfield, __ENTERPRISETS_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit returns a new byte with only this bit changed; the other two presence
   * bits are kept.
   */
  public void setEnterprisetsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENTERPRISETS_ISSET_ID, value);
  }

  public long getAppTimestamp() {
    return this.appTimestamp;
  }

  public boolean isSetAppTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __APPTIMESTAMP_ISSET_ID);
  }

  public void setAppTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPTIMESTAMP_ISSET_ID, value);
  }

  public long getOrgsTimestamp() {
    return this.orgsTimestamp;
  }

  public boolean isSetOrgsTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __ORGSTIMESTAMP_ISSET_ID);
  }

  public void setOrgsTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORGSTIMESTAMP_ISSET_ID, value);
  }

  /**
   * A null value stores 0 and clears that field's bit. A non-null value must be a Long, so passing
   * a boxed Integer throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ENTERPRISETS:
      enterprisets = value == null ? 0 : (Long) value;
      setEnterprisetsIsSet(value != null);
      break;
    case APP_TIMESTAMP:
      appTimestamp = value == null ? 0 : (Long) value;
      setAppTimestampIsSet(value != null);
      break;
    case ORGS_TIMESTAMP:
      orgsTimestamp = value == null ? 0 : (Long) value;
      setOrgsTimestampIsSet(value != null);
      break;
    }
  }

  /**
   * Each long is boxed to Long and returned even when its bit is off, in which case it is usually
   * 0.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ENTERPRISETS:
      return enterprisets;
    case APP_TIMESTAMP:
      return appTimestamp;
    case ORGS_TIMESTAMP:
      return orgsTimestamp;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException; otherwise the answer comes from the matching
   * presence bit.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ENTERPRISETS:
      return isSetEnterprisets();
    case APP_TIMESTAMP:
      return isSetAppTimestamp();
    case ORGS_TIMESTAMP:
      return isSetOrgsTimestamp();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares enterprisets, then appTimestamp, then orgsTimestamp, each by presence first and then
   * by value. Example: both have enterprisets set, 5 against 9, giving -1 before the later fields
   * are looked at. Had this not set enterprisets, it would sort first whatever the values.
   */
  public int compareTo(EnterpriseTimestamp other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetEnterprisets()).compareTo(other.isSetEnterprisets())) != 0) {
      return lastComparison;
    }
    if (isSetEnterprisets() && (lastComparison = TBaseHelper.compareTo(enterprisets, other.enterprisets)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetAppTimestamp()).compareTo(other.isSetAppTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetAppTimestamp() && (lastComparison = TBaseHelper.compareTo(appTimestamp, other.appTimestamp)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetOrgsTimestamp()).compareTo(other.isSetOrgsTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetOrgsTimestamp() && (lastComparison = TBaseHelper.compareTo(orgsTimestamp, other.orgsTimestamp)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * read does not clear the object first. A field that is missing, or arrives with the wrong type
   * and is skipped, keeps its earlier value and bit.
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
        if (schemeField.type == TType.I64) {
          enterprisets = iprot.readI64();
          setEnterprisetsIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.I64) {
          appTimestamp = iprot.readI64();
          setAppTimestampIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          orgsTimestamp = iprot.readI64();
          setOrgsTimestampIsSet(true);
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
   * There are no presence checks here: each field goes out with its current value, normally 0 when
   * unset, and the receiving read marks all three as set.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(ENTERPRISETS_FIELD_DESC);
    oprot.writeI64(enterprisets);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(APP_TIMESTAMP_FIELD_DESC);
    oprot.writeI64(appTimestamp);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(ORGS_TIMESTAMP_FIELD_DESC);
    oprot.writeI64(orgsTimestamp);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    ENTERPRISETS((short)1, "enterprisets"),
    APP_TIMESTAMP((short)2, "appTimestamp"),
    ORGS_TIMESTAMP((short)3, "orgsTimestamp");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the three constants; any other id returns null.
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
