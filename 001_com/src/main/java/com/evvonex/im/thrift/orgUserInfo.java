/*
 * Carries a Thrift struct of an i64 userid (id 1) and two strings, name and orgname (ids 2 and 3),
 * to and from a TProtocol. read fills members by id until a STOP field, and write emits them in id
 * order. The _Fields enum links ids and names for setFieldValue, getFieldValue and isSet. Bit 0 of
 * __isset_bitfield records whether userid was assigned. isSet and compareTo consult that bit, but
 * write sends userid without checking it.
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

public class orgUserInfo implements TBase<orgUserInfo, orgUserInfo._Fields>, Serializable, Cloneable, Comparable<orgUserInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("orgUserInfo");

  private static final TField USERID_FIELD_DESC = new TField("userid", TType.I64, (short)1);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)2);
  private static final TField ORGNAME_FIELD_DESC = new TField("orgname", TType.STRING, (short)3);

  public long userid;
  public String name;
  public String orgname;
  private static final int __USERID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public orgUserInfo() {}

  /**
   * Copies the set-bit along with userid, so isSetUserid on the copy matches the source.
   */
  public orgUserInfo(orgUserInfo other) {
    __isset_bitfield = other.__isset_bitfield;
    userid = other.userid;
    name = other.name;
    orgname = other.orgname;
  }

  public orgUserInfo deepCopy() {
    return new orgUserInfo(this);
  }

  /**
   * Leaves the object as a fresh one would be: bit cleared, userid 0 and both strings null.
   */
  public void clear() {
    setUseridIsSet(false);
    userid = 0;
    name = null;
    orgname = null;
  }

  public long getUserid() {
    return this.userid;
  }

  public boolean isSetUserid() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  /**
   * Updates only bit 0 through EncodingUtils.setBit and leaves userid itself unchanged.
   */
  public void setUseridIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public String getName() {
    return this.name;
  }

  public String getOrgname() {
    return this.orgname;
  }

  /**
   * A null value for USERID stores 0 and clears the bit. A value that is not a Long, including an
   * Integer, raises ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USERID:
      userid = value == null ? 0 : (Long) value;
      setUseridIsSet(value != null);
      break;
    case NAME:
      name = (String) value;
      break;
    case ORGNAME:
      orgname = (String) value;
      break;
    }
  }

  /**
   * userid comes back autoboxed as a Long whether or not its bit is on.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USERID:
      return userid;
    case NAME:
      return name;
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
    case USERID:
      return isSetUserid();
    case NAME:
      return (name != null);
    case ORGNAME:
      return (orgname != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Compares userid first, with unset before set, then name and orgname, each with absent before
   * present. For example, two objects that both have userid unset skip the value check and go on
   * to name, even if their stored userid values differ.
   */
  public int compareTo(orgUserInfo other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetUserid()).compareTo(other.isSetUserid())) != 0) {
      return lastComparison;
    }
    if (isSetUserid() && (lastComparison = TBaseHelper.compareTo(userid, other.userid)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((name != null)).compareTo((other.name != null))) != 0) {
      return lastComparison;
    }
    if ((name != null) && (lastComparison = TBaseHelper.compareTo(name, other.name)) != 0) {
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
   * Fields missing from the input keep their previous values and bit, because nothing is reset
   * before the loop.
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
        // Only an I64 value fills userid and sets its bit. Another type under id 1 is skipped.
        if (schemeField.type == TType.I64) {
          userid = iprot.readI64();
          setUseridIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          name = iprot.readString();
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
    // userid is written with no bit check, so an unset userid is sent as 0, and this class's read
    // on the other side will mark it as set.
    oprot.writeFieldBegin(USERID_FIELD_DESC);
    oprot.writeI64(userid);
    oprot.writeFieldEnd();
    if ((name != null)) {
      oprot.writeFieldBegin(NAME_FIELD_DESC);
      oprot.writeString(name);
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
    USERID((short)1, "userid"),
    NAME((short)2, "name"),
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
