/*
 * Describes a buddy request: a userID, a requestType byte, a groupID, an optional remark string
 * and an optional list of verifyInfo strings, read from and written to a Thrift protocol. The
 * three primitives record presence in bits 0 to 2 of __isset_bitfield, while remark and the list
 * count as present when non-null. The fluent setters return this so calls can be chained, and each
 * primitive setter also marks its bit. read fills fields by id, write emits them in id order, and
 * compareTo orders by the same id sequence.
 */
package com.evvonex.im.service;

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

public class RequestBuddyBean implements TBase<RequestBuddyBean, RequestBuddyBean._Fields>, Serializable, Cloneable, Comparable<RequestBuddyBean> {
  private static final TStruct STRUCT_DESC = new TStruct("RequestBuddyBean");

  private static final TField USER_ID_FIELD_DESC = new TField("userID", TType.I64, (short)1);
  private static final TField REQUEST_TYPE_FIELD_DESC = new TField("requestType", TType.BYTE, (short)2);
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", TType.I64, (short)3);
  private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)4);
  private static final TField VERIFY_INFO_FIELD_DESC = new TField("verifyInfo", TType.LIST, (short)5);

  public long userID;
  public byte requestType;
  public long groupID;
  public String remark;
  public List<String> verifyInfo;
  private static final int __USERID_ISSET_ID = 0;
  private static final int __REQUESTTYPE_ISSET_ID = 1;
  private static final int __GROUPID_ISSET_ID = 2;
  /**
   * Bit 0 is userID, bit 1 requestType and bit 2 groupID; for example, setUserID followed by
   * setGroupID leaves the byte at 0b101, which is 5.
   */
  private byte __isset_bitfield = 0;

  public RequestBuddyBean() {}

  /**
   * The isset byte and primitives are copied directly, and remark shares the same immutable
   * String. verifyInfo is copied into a new ArrayList, so adding to or removing from one list does
   * not affect the other; the elements are the same String objects.
   */
  public RequestBuddyBean(RequestBuddyBean other) {
    __isset_bitfield = other.__isset_bitfield;
    userID = other.userID;
    requestType = other.requestType;
    groupID = other.groupID;
    remark = other.remark;
    if (other.verifyInfo != null) {
      verifyInfo = new ArrayList<String>(other.verifyInfo);
    }
  }

  public RequestBuddyBean deepCopy() {
    return new RequestBuddyBean(this);
  }

  /**
   * Returns the object to its no-arg state: primitives 0 with their bits cleared and both
   * references null.
   */
  public void clear() {
    setUserIDIsSet(false);
    userID = 0;
    setRequestTypeIsSet(false);
    requestType = 0;
    setGroupIDIsSet(false);
    groupID = 0;
    remark = null;
    verifyInfo = null;
  }

  public long getUserID() {
    return this.userID;
  }

  /**
   * Marks userID set even for 0, so after a chained setUserID(0) isSet reports it present.
   */
  public RequestBuddyBean setUserID(long userID) {
    this.userID = userID;
    setUserIDIsSet(true);
    return this;
  }

  public boolean isSetUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  public void setUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public RequestBuddyBean setRequestType(byte requestType) {
    this.requestType = requestType;
    setRequestTypeIsSet(true);
    return this;
  }

  public boolean isSetRequestType() {
    return EncodingUtils.testBit(__isset_bitfield, __REQUESTTYPE_ISSET_ID);
  }

  public void setRequestTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQUESTTYPE_ISSET_ID, value);
  }

  public RequestBuddyBean setGroupID(long groupID) {
    this.groupID = groupID;
    setGroupIDIsSet(true);
    return this;
  }

  public boolean isSetGroupID() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  /**
   * Unlike the primitive setters there is no bit to update; passing null makes remark absent
   * again.
   */
  public RequestBuddyBean setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  /**
   * Stores the caller's list by reference, so later changes the caller makes to it show up here
   * and in write.
   */
  public RequestBuddyBean setVerifyInfo(List<String> verifyInfo) {
    this.verifyInfo = verifyInfo;
    return this;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER_ID:
      // A null value stores 0 and clears the bit. A non-null value must be the matching wrapper,
      // Long here and Byte for REQUEST_TYPE, or the cast throws ClassCastException.
      userID = value == null ? 0 : (Long) value;
      setUserIDIsSet(value != null);
      break;
    case REQUEST_TYPE:
      requestType = value == null ? 0 : (Byte) value;
      setRequestTypeIsSet(value != null);
      break;
    case GROUP_ID:
      groupID = value == null ? 0 : (Long) value;
      setGroupIDIsSet(value != null);
      break;
    case REMARK:
      remark = (String) value;
      break;
    case VERIFY_INFO:
      // Takes the list reference as given; null makes verifyInfo absent.
      verifyInfo = (List<String>) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_ID:
      return userID;
    case REQUEST_TYPE:
      return requestType;
    case GROUP_ID:
      return groupID;
    case REMARK:
      return remark;
    case VERIFY_INFO:
      return verifyInfo;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case USER_ID:
      return isSetUserID();
    case REQUEST_TYPE:
      return isSetRequestType();
    case GROUP_ID:
      return isSetGroupID();
    case REMARK:
      return (remark != null);
    case VERIFY_INFO:
      return (verifyInfo != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Compares presence and then value for each field in id order: userID, requestType, groupID,
   * remark, verifyInfo, and the first difference decides. For example, two beans equal up to
   * groupID, where this one has remark null and the other has a remark, give -1 because false
   * sorts before true.
   */
  public int compareTo(RequestBuddyBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetUserID()).compareTo(other.isSetUserID())) != 0) {
      return lastComparison;
    }
    if (isSetUserID() && (lastComparison = TBaseHelper.compareTo(userID, other.userID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetRequestType()).compareTo(other.isSetRequestType())) != 0) {
      return lastComparison;
    }
    if (isSetRequestType() && (lastComparison = TBaseHelper.compareTo(requestType, other.requestType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID())) != 0) {
      return lastComparison;
    }
    if (isSetGroupID() && (lastComparison = TBaseHelper.compareTo(groupID, other.groupID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((remark != null)).compareTo((other.remark != null))) != 0) {
      return lastComparison;
    }
    if ((remark != null) && (lastComparison = TBaseHelper.compareTo(remark, other.remark)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((verifyInfo != null)).compareTo((other.verifyInfo != null))) != 0) {
      return lastComparison;
    }
    // TBaseHelper compares lists by size first and then element by element, so ["z"] sorts before
    // ["a","b"] because the shorter list wins before any element is looked at.
    if ((verifyInfo != null) && (lastComparison = TBaseHelper.compareTo(verifyInfo, other.verifyInfo)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    // Loops until STOP; a field that is absent keeps its previous value and bit, since read does
    // not clear first.
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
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
        if (schemeField.type == TType.BYTE) {
          requestType = iprot.readByte();
          setRequestTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          groupID = iprot.readI64();
          setGroupIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRING) {
          remark = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.LIST) {
          TList _list1 = iprot.readListBegin();
          // The list is pre-sized from the count in the list header and filled with exactly that
          // many strings, replacing any list held before.
          verifyInfo = new ArrayList<String>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            String _elem2 = iprot.readString();
            verifyInfo.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Ids this class does not know are passed over with TProtocolUtil.skip instead of failing
        // the read.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // The three primitives are written whether or not their bits are set, so they always reach the
    // reader as present, with 0 for any never assigned.
    oprot.writeFieldBegin(USER_ID_FIELD_DESC);
    oprot.writeI64(userID);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(REQUEST_TYPE_FIELD_DESC);
    oprot.writeByte(requestType);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
    oprot.writeI64(groupID);
    oprot.writeFieldEnd();
    // remark and verifyInfo are written only when non-null. An empty list is still written, as a
    // header with size 0, and reads back as an empty list rather than null.
    if ((remark != null)) {
      oprot.writeFieldBegin(REMARK_FIELD_DESC);
      oprot.writeString(remark);
      oprot.writeFieldEnd();
    }
    if ((verifyInfo != null)) {
      oprot.writeFieldBegin(VERIFY_INFO_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRING, verifyInfo.size()));
      for (String _elem4 : verifyInfo) {
        oprot.writeString(_elem4);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    USER_ID((short)1, "userID"),
    REQUEST_TYPE((short)2, "requestType"),
    GROUP_ID((short)3, "groupID"),
    REMARK((short)4, "remark"),
    VERIFY_INFO((short)5, "verifyInfo");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan of the five constants; ids outside 1 to 6 are not matched, and anything outside
     * 1 to 5 gives null.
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
