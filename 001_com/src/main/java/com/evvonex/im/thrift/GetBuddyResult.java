/*
 * Carries a long timestamp and an optional list of TinyUserBean structs, moved over an Apache
 * Thrift protocol as field ids 1 and 2. read fills the fields from the stream; for the list it
 * reads a header count and then builds that many TinyUserBean elements, each reading itself from
 * the same protocol. write emits the timestamp, then the list as a STRUCT-typed header followed by
 * each element's own write, and ends with a stop marker. timestamp tracks presence with a bit,
 * while tub is present when non-null through isSetTub. isSet, compareTo and write all use
 * isSetTub.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.TinyUserBean;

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

public class GetBuddyResult implements TBase<GetBuddyResult, GetBuddyResult._Fields>, Serializable, Cloneable, Comparable<GetBuddyResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GetBuddyResult");

  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)1);
  private static final TField TUB_FIELD_DESC = new TField("tub", TType.LIST, (short)2);

  public long timestamp;
  public List<TinyUserBean> tub;
  /**
   * Bit 0 of __isset_bitfield marks whether timestamp was assigned, since 0 could be a real value.
   */
  private static final int __TIMESTAMP_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GetBuddyResult() {}

  /**
   * Copies the timestamp and its presence bit, then builds a fresh list holding a new TinyUserBean
   * for each source element. The copy therefore shares neither the list nor the element objects
   * with the source.
   */
  public GetBuddyResult(GetBuddyResult other) {
    __isset_bitfield = other.__isset_bitfield;
    timestamp = other.timestamp;
    if (other.tub != null) {
      tub = new ArrayList<TinyUserBean>(other.tub.size());
      for (TinyUserBean other_element : other.tub) {
        tub.add(new TinyUserBean(other_element));
      }
    }
  }

  public GetBuddyResult deepCopy() {
    return new GetBuddyResult(this);
  }

  /**
   * Clears the presence bit as well as the values, so isSetTimestamp is false afterwards.
   */
  public void clear() {
    setTimestampIsSet(false);
    timestamp = 0;
    tub = null;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  public void setTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
  }

  /**
   * Returns the live list, so edits made through it are what the next write sends.
   */
  public List<TinyUserBean> getTub() {
    return this.tub;
  }

  public boolean isSetTub() {
    return this.tub != null;
  }

  /**
   * A null TIMESTAMP value stores 0 and clears the presence bit, and a non-null one must be a
   * Long. The TUB list is stored by reference under an unchecked cast, so element types are not
   * checked here.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TIMESTAMP:
      timestamp = value == null ? 0 : (Long) value;
      setTimestampIsSet(value != null);
      break;
    case TUB:
      tub = (List<TinyUserBean>) value;
      break;
    }
  }

  /**
   * timestamp is boxed to a Long even when unset, so 0 comes back for an unset field.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TIMESTAMP:
      return timestamp;
    case TUB:
      return tub;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TIMESTAMP:
      return isSetTimestamp();
    case TUB:
      return isSetTub();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares presence before value for each field in id order, so an unset timestamp sorts before
   * any set one. Lists are compared by TBaseHelper, which checks size before elements, so a
   * shorter tub sorts first when the timestamps are equal.
   */
  public int compareTo(GetBuddyResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetTimestamp() && (lastComparison = TBaseHelper.compareTo(timestamp, other.timestamp)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTub()).compareTo(other.isSetTub())) != 0) {
      return lastComparison;
    }
    if (isSetTub() && (lastComparison = TBaseHelper.compareTo(tub, other.tub)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields missing from the stream keep their earlier values; unknown ids and type mismatches are
   * skipped.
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
          timestamp = iprot.readI64();
          setTimestampIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.LIST) {
          // The header count fixes how many elements are read; a count of 0 gives an empty list
          // that still makes isSetTub true.
          TList _list1 = iprot.readListBegin();
          tub = new ArrayList<TinyUserBean>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            TinyUserBean _elem2 = new TinyUserBean();
            _elem2.read(iprot);
            tub.add(_elem2);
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
   * timestamp is written every time, even when its presence bit is clear, so an unset one goes out
   * as 0.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    if (isSetTub()) {
      oprot.writeFieldBegin(TUB_FIELD_DESC);
      // The count written in the header is tub.size() at this moment, and the loop must produce
      // exactly that many elements, so the list must not be resized while write runs.
      oprot.writeListBegin(new TList(TType.STRUCT, tub.size()));
      for (TinyUserBean _elem4 : tub) {
        _elem4.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    TIMESTAMP((short)1, "timestamp"),
    TUB((short)2, "tub");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * An id with no matching constant, such as 3, returns null rather than throwing.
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
