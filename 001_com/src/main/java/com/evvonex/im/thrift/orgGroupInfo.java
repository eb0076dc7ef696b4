/*
 * Carries a Thrift struct of an i64 groupid (id 1) and two strings, groupname and orgname (ids 2
 * and 3), to and from a TProtocol. read fills members by id until a STOP field, and write emits
 * them in id order. The _Fields enum links ids and names for setFieldValue, getFieldValue and
 * isSet. Because a long cannot be null, bit 0 of __isset_bitfield records whether groupid was
 * assigned. write consults that bit, so groupid goes on the wire only while the bit is on.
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

public class orgGroupInfo implements TBase<orgGroupInfo, orgGroupInfo._Fields>, Serializable, Cloneable, Comparable<orgGroupInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("orgGroupInfo");

  private static final TField GROUPID_FIELD_DESC = new TField("groupid", TType.I64, (short)1);
  private static final TField GROUPNAME_FIELD_DESC = new TField("groupname", TType.STRING, (short)2);
  private static final TField ORGNAME_FIELD_DESC = new TField("orgname", TType.STRING, (short)3);

  public long groupid;
  public String groupname;
  public String orgname;
  private static final int __GROUPID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public orgGroupInfo() {}

  /**
   * Copies the set-bit together with groupid. An unset groupid therefore stays unset, and write
   * leaves it out on the copy as well.
   */
  public orgGroupInfo(orgGroupInfo other) {
    __isset_bitfield = other.__isset_bitfield;
    groupid = other.groupid;
    groupname = other.groupname;
    orgname = other.orgname;
  }

  public orgGroupInfo deepCopy() {
    return new orgGroupInfo(this);
  }

  /**
   * Clearing the bit matters as much as zeroing the value: write checks the bit, so after clear
   * groupid is no longer sent.
   */
  public void clear() {
    setGroupidIsSet(false);
    groupid = 0;
    groupname = null;
    orgname = null;
  }

  public long getGroupid() {
    return this.groupid;
  }

  /**
   * Reads bit 0 of __isset_bitfield through EncodingUtils.testBit. The bit decides, not whether
   * groupid is nonzero.
   */
  public boolean isSetGroupid() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public String getGroupname() {
    return this.groupname;
  }

  public String getOrgname() {
    return this.orgname;
  }

  /**
   * A null value for GROUPID stores 0 and clears the bit. Any non-null Long sets the bit, so
   * setting 0 explicitly still causes groupid to be written.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GROUPID:
      groupid = value == null ? 0 : (Long) value;
      setGroupidIsSet(value != null);
      break;
    case GROUPNAME:
      groupname = (String) value;
      break;
    case ORGNAME:
      orgname = (String) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GROUPID:
      return groupid;
    case GROUPNAME:
      return groupname;
    case ORGNAME:
      return orgname;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case GROUPID:
      return isSetGroupid();
    case GROUPNAME:
      return (groupname != null);
    case ORGNAME:
      return (orgname != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Compares groupid first, with unset before set, then groupname and orgname, each with absent
   * before present. For example, groupid 7 against 9, both set, gives a negative result before
   * either string is examined.
   */
  public int compareTo(orgGroupInfo other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetGroupid()).compareTo(other.isSetGroupid())) != 0) {
      return lastComparison;
    }
    if (isSetGroupid() && (lastComparison = TBaseHelper.compareTo(groupid, other.groupid)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((groupname != null)).compareTo((other.groupname != null))) != 0) {
      return lastComparison;
    }
    if ((groupname != null) && (lastComparison = TBaseHelper.compareTo(groupname, other.groupname)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((orgname != null)).compareTo((other.orgname != null))) != 0) {
      return lastComparison;
    }
    if ((orgname != null) && (lastComparison = TBaseHelper.compareTo(orgname, other.orgname)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Nothing is cleared before reading, so fields absent from the input keep their existing values
   * and set-bit.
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
        // Only an I64 value fills groupid and turns its bit on. Any other type under id 1 is
        // skipped, leaving groupid and its bit as they were.
        if (schemeField.type == TType.I64) {
          groupid = iprot.readI64();
          setGroupidIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          groupname = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRING) {
          orgname = iprot.readString();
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
    // groupid is emitted only while its bit is on. A reader of an unset value therefore sees no
    // field 1 and keeps its own state.
    if (isSetGroupid()) {
      oprot.writeFieldBegin(GROUPID_FIELD_DESC);
      oprot.writeI64(groupid);
      oprot.writeFieldEnd();
    }
    if ((groupname != null)) {
      oprot.writeFieldBegin(GROUPNAME_FIELD_DESC);
      oprot.writeString(groupname);
      oprot.writeFieldEnd();
    }
    if ((orgname != null)) {
      oprot.writeFieldBegin(ORGNAME_FIELD_DESC);
      oprot.writeString(orgname);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    GROUPID((short)1, "groupid"),
    GROUPNAME((short)2, "groupname"),
    ORGNAME((short)3, "orgname");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id other than 1 to 3.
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
