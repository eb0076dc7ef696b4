/*
 * Thrift struct describing a change to one group member: group ID, the member's tiny info, user
 * and app info, a page number and a page timestamp. Presence is tracked two ways: the three
 * primitives use bits in __isset_bitfield, and the three nested structs count as set when
 * non-null. read fills the values and their bits from a protocol and write sends them back.
 * compareTo, isSet and the accessors all consult the same presence rules.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.SmallEntAppInfo;
import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.service.TinyGroupMemberInfo;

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

public class GroupMemberInfoRefreshBean implements TBase<GroupMemberInfoRefreshBean, GroupMemberInfoRefreshBean._Fields>, Serializable, Cloneable, Comparable<GroupMemberInfoRefreshBean> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupMemberInfoRefreshBean");

  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)1);
  private static final TField TINY_GROUP_MEMBER_INFO_FIELD_DESC = new TField("tinyGroupMemberInfo", TType.STRUCT, (short)2);
  private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", TType.STRUCT, (short)3);
  private static final TField APP_INFO_FIELD_DESC = new TField("appInfo", TType.STRUCT, (short)4);
  private static final TField PAGE_FIELD_DESC = new TField("page", TType.I16, (short)5);
  private static final TField GROUP_PAGE_TIME_STAMP_FIELD_DESC = new TField("groupPageTimeStamp", TType.I64, (short)6);

  public long groupID;
  public TinyGroupMemberInfo tinyGroupMemberInfo;
  public SmallUserBean userInfo;
  public SmallEntAppInfo appInfo;
  public short page;
  public long groupPageTimeStamp;
  /**
   * Bit positions in __isset_bitfield are groupID 0, page 1 and groupPageTimeStamp 2. Example:
   * after reading only groupID and groupPageTimeStamp, the byte is 1 + 4 = 5.
   */
  private static final int __GROUPID_ISSET_ID = 0;
  private static final int __PAGE_ISSET_ID = 1;
  private static final int __GROUPPAGETIMESTAMP_ISSET_ID = 2;
  private byte __isset_bitfield = 0;

  public GroupMemberInfoRefreshBean() {}

  /**
   * The presence bits are copied along with the values, so the copy reports the same fields set.
   * Each nested struct is rebuilt through its own copy constructor rather than shared.
   */
  public GroupMemberInfoRefreshBean(GroupMemberInfoRefreshBean other) {
    __isset_bitfield = other.__isset_bitfield;
    groupID = other.groupID;
    if (other.tinyGroupMemberInfo != null) {
      tinyGroupMemberInfo = new TinyGroupMemberInfo(other.tinyGroupMemberInfo);
    }
    if (other.userInfo != null) {
      userInfo = new SmallUserBean(other.userInfo);
    }
    if (other.appInfo != null) {
      appInfo = new SmallEntAppInfo(other.appInfo);
    }
    page = other.page;
    groupPageTimeStamp = other.groupPageTimeStamp;
  }

  public GroupMemberInfoRefreshBean deepCopy() {
    return new GroupMemberInfoRefreshBean(this);
  }

  /**
   * Returns the bean to its freshly constructed state, with every bit cleared and every value zero
   * or null.
   */
  public void clear() {
    setGroupIDIsSet(false);
    groupID = 0;
    tinyGroupMemberInfo = null;
    userInfo = null;
    appInfo = null;
    setPageIsSet(false);
    page = 0;
    setGroupPageTimeStampIsSet(false);
    groupPageTimeStamp = 0;
  }

  public long getGroupID() {
    return this.groupID;
  }

  public boolean isSetGroupID() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public TinyGroupMemberInfo getTinyGroupMemberInfo() {
    return this.tinyGroupMemberInfo;
  }

  public SmallUserBean getUserInfo() {
    return this.userInfo;
  }

  public boolean isSetUserInfo() {
    return this.userInfo != null;
  }

  public SmallEntAppInfo getAppInfo() {
    return this.appInfo;
  }

  public boolean isSetAppInfo() {
    return this.appInfo != null;
  }

  public short getPage() {
    return this.page;
  }

  public boolean isSetPage() {
    return EncodingUtils.testBit(__isset_bitfield, __PAGE_ISSET_ID);
  }

  public void setPageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAGE_ISSET_ID, value);
  }

  public long getGroupPageTimeStamp() {
    return this.groupPageTimeStamp;
  }

  public boolean isSetGroupPageTimeStamp() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPPAGETIMESTAMP_ISSET_ID);
  }

  public void setGroupPageTimeStampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPPAGETIMESTAMP_ISSET_ID, value);
  }

  /**
   * Each primitive needs its exact boxed type: Long for GROUP_ID and GROUP_PAGE_TIME_STAMP, Short
   * for PAGE. Example: an Integer 7 for GROUP_ID throws ClassCastException. A null stores 0 and
   * clears the bit, and for the structs null unsets the field.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GROUP_ID:
      groupID = value == null ? 0 : (Long) value;
      setGroupIDIsSet(value != null);
      break;
    case TINY_GROUP_MEMBER_INFO:
      tinyGroupMemberInfo = (TinyGroupMemberInfo) value;
      break;
    case USER_INFO:
      userInfo = (SmallUserBean) value;
      break;
    case APP_INFO:
      appInfo = (SmallEntAppInfo) value;
      break;
    case PAGE:
      page = value == null ? 0 : (Short) value;
      setPageIsSet(value != null);
      break;
    case GROUP_PAGE_TIME_STAMP:
      groupPageTimeStamp = value == null ? 0 : (Long) value;
      setGroupPageTimeStampIsSet(value != null);
      break;
    }
  }

  /**
   * Primitives come back boxed even when unset, so an unset page reads as 0; use isSet to tell the
   * two cases apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GROUP_ID:
      return groupID;
    case TINY_GROUP_MEMBER_INFO:
      return tinyGroupMemberInfo;
    case USER_INFO:
      return userInfo;
    case APP_INFO:
      return appInfo;
    case PAGE:
      return page;
    case GROUP_PAGE_TIME_STAMP:
      return groupPageTimeStamp;
    }
    throw new IllegalStateException();
  }

  /**
   * Uses the same presence rules as compareTo and write: bits for the primitives, non-null for the
   * structs. A null field throws IllegalArgumentException before the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case GROUP_ID:
      return isSetGroupID();
    case TINY_GROUP_MEMBER_INFO:
      return (tinyGroupMemberInfo != null);
    case USER_INFO:
      return isSetUserInfo();
    case APP_INFO:
      return isSetAppInfo();
    case PAGE:
      return isSetPage();
    case GROUP_PAGE_TIME_STAMP:
      return isSetGroupPageTimeStamp();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares field by field in id order. For each field an unset value sorts before a set one, and
   * values are compared only when both are set. The first difference decides, so groupID outweighs
   * every later field.
   */
  public int compareTo(GroupMemberInfoRefreshBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID())) != 0) {
      return lastComparison;
    }
    if (isSetGroupID() && (lastComparison = TBaseHelper.compareTo(groupID, other.groupID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((tinyGroupMemberInfo != null)).compareTo((other.tinyGroupMemberInfo != null))) != 0) {
      return lastComparison;
    }
    if ((tinyGroupMemberInfo != null) && (lastComparison = TBaseHelper.compareTo(tinyGroupMemberInfo, other.tinyGroupMemberInfo)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo())) != 0) {
      return lastComparison;
    }
    if (isSetUserInfo() && (lastComparison = TBaseHelper.compareTo(userInfo, other.userInfo)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetAppInfo()).compareTo(other.isSetAppInfo())) != 0) {
      return lastComparison;
    }
    if (isSetAppInfo() && (lastComparison = TBaseHelper.compareTo(appInfo, other.appInfo)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPage()).compareTo(other.isSetPage())) != 0) {
      return lastComparison;
    }
    if (isSetPage() && (lastComparison = TBaseHelper.compareTo(page, other.page)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGroupPageTimeStamp()).compareTo(other.isSetGroupPageTimeStamp())) != 0) {
      return lastComparison;
    }
    if (isSetGroupPageTimeStamp() && (lastComparison = TBaseHelper.compareTo(groupPageTimeStamp, other.groupPageTimeStamp)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Nothing is cleared first, so a field missing from the stream, or sent with an unexpected type
   * and skipped, keeps its previous value and bit. Unknown ids are skipped as well.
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
          groupID = iprot.readI64();
          setGroupIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRUCT) {
          tinyGroupMemberInfo = new TinyGroupMemberInfo();
          tinyGroupMemberInfo.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRUCT) {
          userInfo = new SmallUserBean();
          userInfo.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRUCT) {
          appInfo = new SmallEntAppInfo();
          appInfo.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.I16) {
          page = iprot.readI16();
          setPageIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.I64) {
          groupPageTimeStamp = iprot.readI64();
          setGroupPageTimeStampIsSet(true);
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
   * groupID and page are written every time, even when their bits are clear, while
   * groupPageTimeStamp and the structs are written only when set. Example: writing a fresh bean
   * sends groupID 0 and page 0 and nothing else. Reading that back marks groupID and page set but
   * leaves groupPageTimeStamp unset.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
    oprot.writeI64(groupID);
    oprot.writeFieldEnd();
    if ((tinyGroupMemberInfo != null)) {
      oprot.writeFieldBegin(TINY_GROUP_MEMBER_INFO_FIELD_DESC);
      tinyGroupMemberInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetUserInfo()) {
      oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
      userInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetAppInfo()) {
      oprot.writeFieldBegin(APP_INFO_FIELD_DESC);
      appInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(PAGE_FIELD_DESC);
    oprot.writeI16(page);
    oprot.writeFieldEnd();
    if (isSetGroupPageTimeStamp()) {
      oprot.writeFieldBegin(GROUP_PAGE_TIME_STAMP_FIELD_DESC);
      oprot.writeI64(groupPageTimeStamp);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Prints every field regardless of presence: unset primitives show 0 and unset structs show
   * null.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("GroupMemberInfoRefreshBean(");
    sb.append("groupID:").append(groupID);
    sb.append(", tinyGroupMemberInfo:").append(tinyGroupMemberInfo);
    sb.append(", userInfo:").append(userInfo);
    sb.append(", appInfo:").append(appInfo);
    sb.append(", page:").append(page);
    sb.append(", groupPageTimeStamp:").append(groupPageTimeStamp);
    return sb.append(")").toString();
  }

  /**
   * These ids must agree with the FIELD_DESC constants and the case labels in read, since all
   * three name the same wire fields.
   */
  public enum _Fields implements TFieldIdEnum {
    GROUP_ID((short)1, "groupID"),
    TINY_GROUP_MEMBER_INFO((short)2, "tinyGroupMemberInfo"),
    USER_INFO((short)3, "userInfo"),
    APP_INFO((short)4, "appInfo"),
    PAGE((short)5, "page"),
    GROUP_PAGE_TIME_STAMP((short)6, "groupPageTimeStamp");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the six constants; ids outside 1 to 6 give null.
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
