/*
 * Carries a record of a 64-bit entID and two strings, entName and serverInfo, and serializes it
 * through a Thrift protocol. entID's presence lives in bit 0 of __isset_bitfield, while each
 * string counts as present when non-null; isSet, compareTo and write each apply these same two
 * tests. Reading and writing walk the fields in id order 1 to 3. Field values come in only through
 * read or setFieldValue, as there are no per-field setters.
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

public class OutSideEntInfo implements TBase<OutSideEntInfo, OutSideEntInfo._Fields>, Serializable, Cloneable, Comparable<OutSideEntInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("OutSideEntInfo");

  private static final TField ENT_ID_FIELD_DESC = new TField("entID", TType.I64, (short)1);
  private static final TField ENT_NAME_FIELD_DESC = new TField("entName", TType.STRING, (short)2);
  private static final TField SERVER_INFO_FIELD_DESC = new TField("serverInfo", TType.STRING, (short)3);

  public long entID;
  public String entName;
  public String serverInfo;
  private static final int __ENTID_ISSET_ID = 0;
  /**
   * Only bit 0 is used: read or a non-null setFieldValue sets it, and clear or a null
   * setFieldValue clears it.
   */
  private byte __isset_bitfield = 0;

  public OutSideEntInfo() {}

  /**
   * Strings are immutable, so sharing their references isolates the copy as well as copying them
   * would; copying the bitfield carries entID's presence along with its value.
   */
  public OutSideEntInfo(OutSideEntInfo other) {
    __isset_bitfield = other.__isset_bitfield;
    entID = other.entID;
    entName = other.entName;
    serverInfo = other.serverInfo;
  }

  public OutSideEntInfo deepCopy() {
    return new OutSideEntInfo(this);
  }

  public void clear() {
    setEntIDIsSet(false);
    entID = 0;
    entName = null;
    serverInfo = null;
  }

  public long getEntID() {
    return this.entID;
  }

  public boolean isSetEntID() {
    return EncodingUtils.testBit(__isset_bitfield, __ENTID_ISSET_ID);
  }

  public void setEntIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENTID_ISSET_ID, value);
  }

  public String getEntName() {
    return this.entName;
  }

  public String getServerInfo() {
    return this.serverInfo;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ENT_ID:
      // A null value stores 0 and clears the bit, so entID reads as unset rather than as a real 0.
      entID = value == null ? 0 : (Long) value;
      setEntIDIsSet(value != null);
      break;
    case ENT_NAME:
      entName = (String) value;
      break;
    case SERVER_INFO:
      serverInfo = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ENT_ID:
      return entID;
    case ENT_NAME:
      return entName;
    case SERVER_INFO:
      return serverInfo;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ENT_ID:
      return isSetEntID();
    case ENT_NAME:
      // The string fields have no isSet helper; presence is simply a non-null reference.
      return (entName != null);
    case SERVER_INFO:
      return (serverInfo != null);
    }
    throw new IllegalStateException();
  }

  public int compareTo(OutSideEntInfo other) {
    int lastComparison = 0;
    // An unset entID sorts first. For example, entID 5 on both sides falls through to the name
    // test, where a null entName against a non-null one returns -1.
    if ((lastComparison = Boolean.valueOf(isSetEntID()).compareTo(other.isSetEntID())) != 0) {
      return lastComparison;
    }
    if (isSetEntID() && (lastComparison = TBaseHelper.compareTo(entID, other.entID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((entName != null)).compareTo((other.entName != null))) != 0) {
      return lastComparison;
    }
    if ((entName != null) && (lastComparison = TBaseHelper.compareTo(entName, other.entName)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((serverInfo != null)).compareTo((other.serverInfo != null))) != 0) {
      return lastComparison;
    }
    // serverInfo is compared only after entID and entName tie, so it is the final tie-breaker.
    if ((serverInfo != null) && (lastComparison = TBaseHelper.compareTo(serverInfo, other.serverInfo)) != 0) {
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
      // Each id is accepted only with its declared wire type (I64 for 1, STRING for 2 and 3);
      // anything else is skipped so decoding can continue past fields from a different schema.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.I64) {
          entID = iprot.readI64();
          setEntIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          entName = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRING) {
          serverInfo = iprot.readString();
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
    // entID is written unconditionally, so an instance whose bit is clear goes out as 0 and comes
    // back with the bit set after read.
    oprot.writeFieldBegin(ENT_ID_FIELD_DESC);
    oprot.writeI64(entID);
    oprot.writeFieldEnd();
    // A null string field is left out of the output, and read then leaves that field untouched, so
    // it stays null on a fresh object.
    if ((entName != null)) {
      oprot.writeFieldBegin(ENT_NAME_FIELD_DESC);
      oprot.writeString(entName);
      oprot.writeFieldEnd();
    }
    if ((serverInfo != null)) {
      oprot.writeFieldBegin(SERVER_INFO_FIELD_DESC);
      oprot.writeString(serverInfo);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    ENT_ID((short)1, "entID"),
    ENT_NAME((short)2, "entName"),
    SERVER_INFO((short)3, "serverInfo");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id outside 1 to 3, and fieldForId passes that straight through.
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
