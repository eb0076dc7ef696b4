/*
 * Holds an eleven-field Thrift struct and converts it to and from a TProtocol stream by field id:
 * five longs, five strings and a byte. The six primitive fields record presence in a byte
 * bitfield, and the strings record it by being non-null. Each field has an isSet test, which
 * write, compareTo and the generic isSet all use, so only present fields reach the wire. read
 * fills fields and sets bits as ids arrive and stops at the stop marker. write emits the present
 * fields in id order and then the stop marker. The _Fields enum ties each id to a constant for the
 * generic getFieldValue and setFieldValue path.
 */
package com.evvonex.im.service;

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

public class EnterpriseUserBean implements TBase<EnterpriseUserBean, EnterpriseUserBean._Fields>, Serializable, Cloneable, Comparable<EnterpriseUserBean> {
  private static final TStruct STRUCT_DESC = new TStruct("EnterpriseUserBean");

  /**
   * The ids declared here must match the _Fields ids and the case labels in read; changing one
   * without the other two breaks the wire format.
   */
  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)1);
  private static final TField ORG_ID_FIELD_DESC = new TField("orgID", TType.I64, (short)2);
  private static final TField ENTERPRISE_ID_FIELD_DESC = new TField("enterpriseID", TType.I64, (short)3);
  private static final TField ROLE_ID_FIELD_DESC = new TField("roleID", TType.I64, (short)4);
  private static final TField ENNAME_FIELD_DESC = new TField("enname", TType.STRING, (short)5);
  private static final TField DUTY_FIELD_DESC = new TField("duty", TType.STRING, (short)6);
  private static final TField ENMAIL_FIELD_DESC = new TField("enmail", TType.STRING, (short)7);
  private static final TField ENMOBILE_FIELD_DESC = new TField("enmobile", TType.STRING, (short)8);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.BYTE, (short)9);
  private static final TField ORDER_NUM_FIELD_DESC = new TField("orderNum", TType.I64, (short)10);
  private static final TField ACCOUNT_NAME_FIELD_DESC = new TField("accountName", TType.STRING, (short)11);

  public long userID;
  public long orgID;
  public long enterpriseID;
  public long roleID;
  public String enname;
  public String duty;
  public String enmail;
  public String enmobile;
  public byte status;
  public long orderNum;
  public String accountName;
  /**
   * Bit positions 0 to 5 of __isset_bitfield, one for each primitive field; the byte leaves room
   * for two more before a wider type is needed.
   */
  private static final int __USERID_ISSET_ID = 0;
  private static final int __ORGID_ISSET_ID = 1;
  private static final int __ENTERPRISEID_ISSET_ID = 2;
  private static final int __ROLEID_ISSET_ID = 3;
  private static final int __STATUS_ISSET_ID = 4;
  private static final int __ORDERNUM_ISSET_ID = 5;
  /**
   * Starts at 0, so a new bean reports every primitive field as unset even though each value is 0.
   */
  private byte __isset_bitfield = 0;

  public EnterpriseUserBean() {}

  public EnterpriseUserBean(EnterpriseUserBean other) {
    // Copying the bitfield carries presence over. Strings are shared references, and because
    // String is immutable, reassigning a string on one bean does not affect the other.
    __isset_bitfield = other.__isset_bitfield;
    userID = other.userID;
    orgID = other.orgID;
    enterpriseID = other.enterpriseID;
    roleID = other.roleID;
    enname = other.enname;
    duty = other.duty;
    enmail = other.enmail;
    enmobile = other.enmobile;
    status = other.status;
    orderNum = other.orderNum;
    accountName = other.accountName;
  }

  public EnterpriseUserBean deepCopy() {
    return new EnterpriseUserBean(this);
  }

  /**
   * Returns the bean to the state of a new one: every bit off, primitives 0 and strings null.
   */
  public void clear() {
    setUserIDIsSet(false);
    userID = 0;
    setOrgIDIsSet(false);
    orgID = 0;
    setEnterpriseIDIsSet(false);
    enterpriseID = 0;
    setRoleIDIsSet(false);
    roleID = 0;
    enname = null;
    duty = null;
    enmail = null;
    enmobile = null;
    setStatusIsSet(false);
    status = 0;
    setOrderNumIsSet(false);
    orderNum = 0;
    accountName = null;
  }

  public long getUserID() {
    return this.userID;
  }

  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  /**
   * Only the bit changes; userID keeps its value, so clearing the bit makes write skip the field
   * without erasing the number held in memory.
   */
  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public long getOrgID() {
    return this.orgID;
  }

  public boolean isSetOrgID() {
    return EncodingUtils.testBit(__isset_bitfield, __ORGID_ISSET_ID);
  }

  public void setOrgIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORGID_ISSET_ID, value);
  }

  public long getEnterpriseID() {
    return this.enterpriseID;
  }

  public boolean isSetEnterpriseID() {
    return EncodingUtils.testBit(__isset_bitfield, __ENTERPRISEID_ISSET_ID);
  }

  public void setEnterpriseIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENTERPRISEID_ISSET_ID, value);
  }

  public long getRoleID() {
    return this.roleID;
  }

  public boolean isSetRoleID() {
    return EncodingUtils.testBit(__isset_bitfield, __ROLEID_ISSET_ID);
  }

  public void setRoleIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ROLEID_ISSET_ID, value);
  }

  public String getEnname() {
    return this.enname;
  }

  /**
   * Strings use null for absent, so an empty string counts as set and is written.
   */
  public boolean isSetEnname() {
    return this.enname != null;
  }

  public String getDuty() {
    return this.duty;
  }

  public boolean isSetDuty() {
    return this.duty != null;
  }

  public String getEnmail() {
    return this.enmail;
  }

  public boolean isSetEnmail() {
    return this.enmail != null;
  }

  public String getEnmobile() {
    return this.enmobile;
  }

  public boolean isSetEnmobile() {
    return this.enmobile != null;
  }

  public byte getStatus() {
    return this.status;
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public long getOrderNum() {
    return this.orderNum;
  }

  public boolean isSetOrderNum() {
    return EncodingUtils.testBit(__isset_bitfield, __ORDERNUM_ISSET_ID);
  }

  public void setOrderNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERNUM_ISSET_ID, value);
  }

  public String getAccountName() {
    return this.accountName;
  }

  public boolean isSetAccountName() {
    return this.accountName != null;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER_ID:
      // Null stores 0 and clears the bit; a boxed value that is not a Long throws
      // ClassCastException on the cast.
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case ORG_ID:
      orgID = value == null ? 0 : (Long) value;
      setOrgIDIsSet(value != null);
      break;
    case ENTERPRISE_ID:
      enterpriseID = value == null ? 0 : (Long) value;
      setEnterpriseIDIsSet(value != null);
      break;
    case ROLE_ID:
      roleID = value == null ? 0 : (Long) value;
      setRoleIDIsSet(value != null);
      break;
    case ENNAME:
      enname = (String) value;
      break;
    case DUTY:
      duty = (String) value;
      break;
    case ENMAIL:
      enmail = (String) value;
      break;
    case ENMOBILE:
      enmobile = (String) value;
      break;
    case STATUS:
      // The cast requires a Byte, so passing Integer.valueOf(1) throws here instead of storing 1.
      status = value == null ? 0 : (Byte) value;
      setStatusIsSet(value != null);
      break;
    case ORDER_NUM:
      orderNum = value == null ? 0 : (Long) value;
      setOrderNumIsSet(value != null);
      break;
    case ACCOUNT_NAME:
      accountName = (String) value;
      break;
    }
  }

  /**
   * Returns boxed primitives without consulting the bits, so an unset orderNum comes back as 0
   * rather than null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_ID:
      return userID;
    case ORG_ID:
      return orgID;
    case ENTERPRISE_ID:
      return enterpriseID;
    case ROLE_ID:
      return roleID;
    case ENNAME:
      return enname;
    case DUTY:
      return duty;
    case ENMAIL:
      return enmail;
    case ENMOBILE:
      return enmobile;
    case STATUS:
      return status;
    case ORDER_NUM:
      return orderNum;
    case ACCOUNT_NAME:
      return accountName;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    // Null is rejected with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case USER_ID:
      return isSetUserID();
    case ORG_ID:
      return isSetOrgID();
    case ENTERPRISE_ID:
      return isSetEnterpriseID();
    case ROLE_ID:
      return isSetRoleID();
    case ENNAME:
      return isSetEnname();
    case DUTY:
      return isSetDuty();
    case ENMAIL:
      return isSetEnmail();
    case ENMOBILE:
      return isSetEnmobile();
    case STATUS:
      return isSetStatus();
    case ORDER_NUM:
      return isSetOrderNum();
    case ACCOUNT_NAME:
      return isSetAccountName();
    }
    throw new IllegalStateException();
  }

  /**
   * Orders beans field by field in id order, and the first difference in presence or value
   * decides. Example: if this has userID 5 set and the other has userID 9 set,
   * TBaseHelper.compareTo(5, 9) is negative and is returned before orgID is looked at. A bean
   * without enname sorts before one with it, whatever the later fields hold.
   */
  public int compareTo(EnterpriseUserBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetOrgID()).compareTo(other.isSetOrgID())) != 0) {
      return lastComparison;
    }
    if (isSetOrgID() && (lastComparison = TBaseHelper.compareTo(orgID, other.orgID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetEnterpriseID()).compareTo(other.isSetEnterpriseID())) != 0) {
      return lastComparison;
    }
    if (isSetEnterpriseID() && (lastComparison = TBaseHelper.compareTo(enterpriseID, other.enterpriseID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetRoleID()).compareTo(other.isSetRoleID())) != 0) {
      return lastComparison;
    }
    if (isSetRoleID() && (lastComparison = TBaseHelper.compareTo(roleID, other.roleID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetEnname()).compareTo(other.isSetEnname())) != 0) {
      return lastComparison;
    }
    if (isSetEnname() && (lastComparison = TBaseHelper.compareTo(enname, other.enname)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetDuty()).compareTo(other.isSetDuty())) != 0) {
      return lastComparison;
    }
    if (isSetDuty() && (lastComparison = TBaseHelper.compareTo(duty, other.duty)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetEnmail()).compareTo(other.isSetEnmail())) != 0) {
      return lastComparison;
    }
    if (isSetEnmail() && (lastComparison = TBaseHelper.compareTo(enmail, other.enmail)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetEnmobile()).compareTo(other.isSetEnmobile())) != 0) {
      return lastComparison;
    }
    if (isSetEnmobile() && (lastComparison = TBaseHelper.compareTo(enmobile, other.enmobile)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus())) != 0) {
      return lastComparison;
    }
    if (isSetStatus() && (lastComparison = TBaseHelper.compareTo(status, other.status)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetOrderNum()).compareTo(other.isSetOrderNum())) != 0) {
      return lastComparison;
    }
    if (isSetOrderNum() && (lastComparison = TBaseHelper.compareTo(orderNum, other.orderNum)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetAccountName()).compareTo(other.isSetAccountName())) != 0) {
      return lastComparison;
    }
    if (isSetAccountName() && (lastComparison = TBaseHelper.compareTo(accountName, other.accountName)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Does not clear first, so fields missing from the stream keep their previous values and bits;
   * call clear before reusing a bean for another record.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // The stop marker written by write ends the loop; each other field header is followed by its
      // value.
      if (schemeField.type == TType.STOP) {
        break;
      }
      // Unknown ids, and known ids with the wrong wire type, are skipped whole by
      // TProtocolUtil.skip, so a stream that carries extra fields still parses.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.I64) {
          userID = iprot.readI64();
          setUserIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.I64) {
          orgID = iprot.readI64();
          setOrgIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          enterpriseID = iprot.readI64();
          setEnterpriseIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.I64) {
          roleID = iprot.readI64();
          setRoleIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.STRING) {
          enname = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.STRING) {
          duty = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.STRING) {
          enmail = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8:
        if (schemeField.type == TType.STRING) {
          enmobile = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9:
        if (schemeField.type == TType.BYTE) {
          status = iprot.readByte();
          setStatusIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 10:
        if (schemeField.type == TType.I64) {
          orderNum = iprot.readI64();
          setOrderNumIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 11:
        if (schemeField.type == TType.STRING) {
          accountName = iprot.readString();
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
    // Each field goes out only when present. Example: a bean with only userID 42 and accountName
    // set writes field 1 as an I64 of 42, then field 11 as a string, then the stop marker.
    if (isSetUserID()) {
      oprot.writeFieldBegin(USER_ID_FIELD_DESC);
      oprot.writeI64(userID);
      oprot.writeFieldEnd();
    }
    if (isSetOrgID()) {
      oprot.writeFieldBegin(ORG_ID_FIELD_DESC);
      oprot.writeI64(orgID);
      oprot.writeFieldEnd();
    }
    if (isSetEnterpriseID()) {
      oprot.writeFieldBegin(ENTERPRISE_ID_FIELD_DESC);
      oprot.writeI64(enterpriseID);
      oprot.writeFieldEnd();
    }
    if (isSetRoleID()) {
      oprot.writeFieldBegin(ROLE_ID_FIELD_DESC);
      oprot.writeI64(roleID);
      oprot.writeFieldEnd();
    }
    if (isSetEnname()) {
      oprot.writeFieldBegin(ENNAME_FIELD_DESC);
      oprot.writeString(enname);
      oprot.writeFieldEnd();
    }
    if (isSetDuty()) {
      oprot.writeFieldBegin(DUTY_FIELD_DESC);
      oprot.writeString(duty);
      oprot.writeFieldEnd();
    }
    if (isSetEnmail()) {
      oprot.writeFieldBegin(ENMAIL_FIELD_DESC);
      oprot.writeString(enmail);
      oprot.writeFieldEnd();
    }
    if (isSetEnmobile()) {
      oprot.writeFieldBegin(ENMOBILE_FIELD_DESC);
      oprot.writeString(enmobile);
      oprot.writeFieldEnd();
    }
    if (isSetStatus()) {
      oprot.writeFieldBegin(STATUS_FIELD_DESC);
      oprot.writeByte(status);
      oprot.writeFieldEnd();
    }
    if (isSetOrderNum()) {
      oprot.writeFieldBegin(ORDER_NUM_FIELD_DESC);
      oprot.writeI64(orderNum);
      oprot.writeFieldEnd();
    }
    if (isSetAccountName()) {
      oprot.writeFieldBegin(ACCOUNT_NAME_FIELD_DESC);
      oprot.writeString(accountName);
      oprot.writeFieldEnd();
    }
    // Closes the field list; read relies on this marker to leave its loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    USER_ID((short)1, "userID"),
    ORG_ID((short)2, "orgID"),
    ENTERPRISE_ID((short)3, "enterpriseID"),
    ROLE_ID((short)4, "roleID"),
    ENNAME((short)5, "enname"),
    DUTY((short)6, "duty"),
    ENMAIL((short)7, "enmail"),
    ENMOBILE((short)8, "enmobile"),
    STATUS((short)9, "status"),
    ORDER_NUM((short)10, "orderNum"),
    ACCOUNT_NAME((short)11, "accountName");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the eleven constants; ids outside 1 to 11 return null, so callers of
     * fieldForId must allow for null.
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
