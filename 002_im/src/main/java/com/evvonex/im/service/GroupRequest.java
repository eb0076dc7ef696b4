/*
 * Holds one group request record and converts it to and from Thrift encodings. The standard scheme
 * writes tagged fields, and the tuple scheme writes a presence bitset followed by positional
 * values. Presence of the seven primitive fields is tracked in one byte of isset bits, while the
 * four object fields count as present when non-null. The serializers, equals, hashCode, compareTo
 * and toString all read presence through the same isSet methods. Three fields have default
 * requirement rather than optional: reqUserID, groupID and reqType. The three-argument constructor
 * sets them, and equals, hashCode, toString and the standard writer treat them as always present.
 * Java serialization is routed through the compact protocol by writeObject and readObject.
 */
package com.evvonex.im.service;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class GroupRequest implements TBase<GroupRequest, GroupRequest._Fields>, Serializable, Cloneable, Comparable<GroupRequest> {
  /**
   * Struct name that the standard writer passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GroupRequest");

  /**
   * Each descriptor pairs a wire name, a Thrift type code and a field id. The codes match the
   * TType checks in the standard reader: 10 is I64, 11 is STRING, 3 is BYTE, 15 is LIST and 12 is
   * STRUCT. Ids 1 to 11 must agree with _Fields and with the reader's case labels.
   */
  private static final TField REQ_ID_FIELD_DESC = new TField("reqID", (byte)10, (short)1);
  private static final TField REQ_USER_ID_FIELD_DESC = new TField("reqUserID", (byte)10, (short)2);
  private static final TField GROUP_ID_FIELD_DESC = new TField("groupID", (byte)10, (short)3);
  private static final TField VERIFY_INFO_FIELD_DESC = new TField("verifyInfo", (byte)11, (short)4);
  private static final TField REQ_TYPE_FIELD_DESC = new TField("reqType", (byte)3, (short)5);
  private static final TField REQ_TIME_FIELD_DESC = new TField("reqTime", (byte)10, (short)6);
  private static final TField STATUS_FIELD_DESC = new TField("status", (byte)3, (short)7);
  private static final TField INVITE_USERS_FIELD_DESC = new TField("inviteUsers", (byte)15, (short)8);
  private static final TField GROUP_INFO_FIELD_DESC = new TField("groupInfo", (byte)12, (short)9);
  private static final TField USER_BEAN_FIELD_DESC = new TField("userBean", (byte)12, (short)10);
  private static final TField SDKID_FIELD_DESC = new TField("SDKID", (byte)10, (short)11);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme(). read and write look up
   * their factory here, and each call gets a fresh scheme object.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GroupRequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GroupRequestTupleSchemeFactory());
  }

  /**
   * The public fields may be assigned directly, but doing so on a primitive does not set its isset
   * bit. An optional primitive assigned that way, such as reqID, is then left out by both writers;
   * the setters keep value and bit together.
   */
  public long reqID; 
  public long reqUserID; 
  public long groupID; 
  public String verifyInfo; 
  public byte reqType; 
  public long reqTime; 
  public byte status; 
  public List<Long> inviteUsers; 
  public GroupInfo groupInfo; 
  public SmallUserBean userBean; 
  public long SDKID; 

  /**
   * Bit positions inside __isset_bitfield, one per primitive field; seven bits (0 to 6) fit in the
   * byte. For example, after setReqUserID and setReqType, bits 1 and 3 are on and the byte equals
   * 10.
   */
  private static final int __REQID_ISSET_ID = 0;
  private static final int __REQUSERID_ISSET_ID = 1;
  private static final int __GROUPID_ISSET_ID = 2;
  private static final int __REQTYPE_ISSET_ID = 3;
  private static final int __REQTIME_ISSET_ID = 4;
  private static final int __STATUS_ISSET_ID = 5;
  private static final int __SDKID_ISSET_ID = 6;
  private byte __isset_bitfield = 0;
  /**
   * Fields whose metadata requirement is optional. The three absent entries are the
   * default-requirement fields reqUserID, groupID and reqType.
   */
  private static final _Fields optionals[] = {_Fields.REQ_ID,_Fields.VERIFY_INFO,_Fields.REQ_TIME,_Fields.STATUS,_Fields.INVITE_USERS,_Fields.GROUP_INFO,_Fields.USER_BEAN,_Fields.SDKID};
  /**
   * Read-only map from each field to its name, requirement and value type, filled once in the
   * static block below.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  /**
   * One constant per wire field, carrying the numeric id and wire name used to look fields up
   * generically.
   */
  public enum _Fields implements TFieldIdEnum {
    REQ_ID((short)1, "reqID"),
    REQ_USER_ID((short)2, "reqUserID"),
    GROUP_ID((short)3, "groupID"),
    VERIFY_INFO((short)4, "verifyInfo"),
    REQ_TYPE((short)5, "reqType"),
    REQ_TIME((short)6, "reqTime"),
    STATUS((short)7, "status"),
    INVITE_USERS((short)8, "inviteUsers"),
    GROUP_INFO((short)9, "groupInfo"),
    USER_BEAN((short)10, "userBean"),
    SDKID((short)11, "SDKID");

    /**
     * Filled once from every constant's wire name, so findByName matches the exact spelling, such
     * as "SDKID".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for an id outside 1 to 11 rather than throwing, so callers can skip unknown
     * ids; fieldForId inherits this.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: 
          return REQ_ID;
        case 2: 
          return REQ_USER_ID;
        case 3: 
          return GROUP_ID;
        case 4: 
          return VERIFY_INFO;
        case 5: 
          return REQ_TYPE;
        case 6: 
          return REQ_TIME;
        case 7: 
          return STATUS;
        case 8: 
          return INVITE_USERS;
        case 9: 
          return GROUP_INFO;
        case 10: 
          return USER_BEAN;
        case 11: 
          return SDKID;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 12 raises IllegalArgumentException naming that id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Exact, case-sensitive match against wire names; any other string gives null.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  static {
    // EnumMap keeps entries in declaration order, which is field-id order. The requirement byte
    // follows TFieldRequirementType: 2 is optional and 3 is default. Lists and structs also record
    // their element type or nested class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.REQ_ID, new FieldMetaData("reqID", (byte)2, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.REQ_USER_ID, new FieldMetaData("reqUserID", (byte)3, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.GROUP_ID, new FieldMetaData("groupID", (byte)3, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.VERIFY_INFO, new FieldMetaData("verifyInfo", (byte)2, 
        new FieldValueMetaData((byte)11)));
    tmpMap.put(_Fields.REQ_TYPE, new FieldMetaData("reqType", (byte)3, 
        new FieldValueMetaData((byte)3)));
    tmpMap.put(_Fields.REQ_TIME, new FieldMetaData("reqTime", (byte)2, 
        new FieldValueMetaData((byte)10)));
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte)2, 
        new FieldValueMetaData((byte)3)));
    tmpMap.put(_Fields.INVITE_USERS, new FieldMetaData("inviteUsers", (byte)2, 
        new ListMetaData((byte)15, 
            new FieldValueMetaData((byte)10))));
    tmpMap.put(_Fields.GROUP_INFO, new FieldMetaData("groupInfo", (byte)2, 
        new StructMetaData((byte)12, GroupInfo.class)));
    tmpMap.put(_Fields.USER_BEAN, new FieldMetaData("userBean", (byte)2, 
        new StructMetaData((byte)12, SmallUserBean.class)));
    tmpMap.put(_Fields.SDKID, new FieldMetaData("SDKID", (byte)2, 
        new FieldValueMetaData((byte)10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so generic Thrift code can find field metadata from the
    // class alone.
    FieldMetaData.addStructMetaDataMap(GroupRequest.class, metaDataMap);
  }

  /**
   * Leaves every primitive at 0, every object null and every isset bit clear.
   */
  public GroupRequest() {
  }

  /**
   * Sets the three default-requirement fields together with their isset bits, so compareTo and the
   * tuple writer see them as present.
   */
  public GroupRequest(
    long reqUserID,
    long groupID,
    byte reqType)
  {
    // Runs the empty constructor first; the field setup below does not depend on it.
    this();
    this.reqUserID = reqUserID;
    setReqUserIDIsSet(true);
    this.groupID = groupID;
    setGroupIDIsSet(true);
    this.reqType = reqType;
    setReqTypeIsSet(true);
  }

  /**
   * Copies the isset byte first so primitive presence matches the source exactly. Strings are
   * shared because they are immutable. The invite list is copied into a new ArrayList, so later
   * adds on either side stay separate. Nested structs are copied through their own copy
   * constructors.
   */
  public GroupRequest(GroupRequest other) {
    __isset_bitfield = other.__isset_bitfield;
    this.reqID = other.reqID;
    this.reqUserID = other.reqUserID;
    this.groupID = other.groupID;
    if (other.isSetVerifyInfo()) {
      this.verifyInfo = other.verifyInfo;
    }
    this.reqType = other.reqType;
    this.reqTime = other.reqTime;
    this.status = other.status;
    if (other.isSetInviteUsers()) {
      List<Long> __this__inviteUsers = new ArrayList<Long>(other.inviteUsers);
      this.inviteUsers = __this__inviteUsers;
    }
    if (other.isSetGroupInfo()) {
      this.groupInfo = new GroupInfo(other.groupInfo);
    }
    if (other.isSetUserBean()) {
      this.userBean = new SmallUserBean(other.userBean);
    }
    this.SDKID = other.SDKID;
  }

  /**
   * Copy built by the copy constructor, so it owns its own list and nested structs.
   */
  public GroupRequest deepCopy() {
    return new GroupRequest(this);
  }

  @Override
  public void clear() {
    setReqIDIsSet(false);
    this.reqID = 0;
    setReqUserIDIsSet(false);
    this.reqUserID = 0;
    setGroupIDIsSet(false);
    this.groupID = 0;
    this.verifyInfo = null;
    setReqTypeIsSet(false);
    this.reqType = 0;
    setReqTimeIsSet(false);
    this.reqTime = 0;
    setStatusIsSet(false);
    this.status = 0;
    this.inviteUsers = null;
    this.groupInfo = null;
    this.userBean = null;
    setSDKIDIsSet(false);
    this.SDKID = 0;
  }

  public long getReqID() {
    return this.reqID;
  }

  /**
   * Stores the value, marks it present and returns this, so setters can be chained.
   */
  public GroupRequest setReqID(long reqID) {
    this.reqID = reqID;
    setReqIDIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; getReqID keeps returning the old number, but the writers and
   * equals now ignore it.
   */
  public void unsetReqID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQID_ISSET_ID);
  }

  public boolean isSetReqID() {
    return EncodingUtils.testBit(__isset_bitfield, __REQID_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the stored value.
   */
  public void setReqIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQID_ISSET_ID, value);
  }

  public long getReqUserID() {
    return this.reqUserID;
  }

  public GroupRequest setReqUserID(long reqUserID) {
    this.reqUserID = reqUserID;
    setReqUserIDIsSet(true);
    return this;
  }

  public void unsetReqUserID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQUSERID_ISSET_ID);
  }

  public boolean isSetReqUserID() {
    return EncodingUtils.testBit(__isset_bitfield, __REQUSERID_ISSET_ID);
  }

  public void setReqUserIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQUSERID_ISSET_ID, value);
  }

  public long getGroupID() {
    return this.groupID;
  }

  public GroupRequest setGroupID(long groupID) {
    this.groupID = groupID;
    setGroupIDIsSet(true);
    return this;
  }

  public void unsetGroupID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public boolean isSetGroupID() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  public String getVerifyInfo() {
    return this.verifyInfo;
  }

  /**
   * Presence of this field is simply non-null, so passing null here is the same as unsetting it.
   */
  public GroupRequest setVerifyInfo(String verifyInfo) {
    this.verifyInfo = verifyInfo;
    return this;
  }

  public void unsetVerifyInfo() {
    this.verifyInfo = null;
  }

  public boolean isSetVerifyInfo() {
    return this.verifyInfo != null;
  }

  /**
   * Passing true has no effect, because a string field can only become present by holding a
   * non-null value.
   */
  public void setVerifyInfoIsSet(boolean value) {
    if (!value) {
      this.verifyInfo = null;
    }
  }

  public byte getReqType() {
    return this.reqType;
  }

  public GroupRequest setReqType(byte reqType) {
    this.reqType = reqType;
    setReqTypeIsSet(true);
    return this;
  }

  public void unsetReqType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQTYPE_ISSET_ID);
  }

  public boolean isSetReqType() {
    return EncodingUtils.testBit(__isset_bitfield, __REQTYPE_ISSET_ID);
  }

  public void setReqTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQTYPE_ISSET_ID, value);
  }

  public long getReqTime() {
    return this.reqTime;
  }

  public GroupRequest setReqTime(long reqTime) {
    this.reqTime = reqTime;
    setReqTimeIsSet(true);
    return this;
  }

  public void unsetReqTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQTIME_ISSET_ID);
  }

  public boolean isSetReqTime() {
    return EncodingUtils.testBit(__isset_bitfield, __REQTIME_ISSET_ID);
  }

  public void setReqTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQTIME_ISSET_ID, value);
  }

  public byte getStatus() {
    return this.status;
  }

  public GroupRequest setStatus(byte status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  public void unsetStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public boolean isSetStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  /**
   * Reports 0 both for a null list and for an empty one; isSetInviteUsers tells those two cases
   * apart.
   */
  public int getInviteUsersSize() {
    return (this.inviteUsers == null) ? 0 : this.inviteUsers.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is absent, so callers must check before
   * looping.
   */
  public Iterator<Long> getInviteUsersIterator() {
    return (this.inviteUsers == null) ? null : this.inviteUsers.iterator();
  }

  /**
   * Creates the list on first use, so the first add also makes the field present. Each long is
   * boxed into a Long.
   */
  public void addToInviteUsers(long elem) {
    if (this.inviteUsers == null) {
      this.inviteUsers = new ArrayList<Long>();
    }
    this.inviteUsers.add(elem);
  }

  public List<Long> getInviteUsers() {
    return this.inviteUsers;
  }

  /**
   * Keeps the caller's list object itself, so later changes to that list show up in this request
   * and in what gets written.
   */
  public GroupRequest setInviteUsers(List<Long> inviteUsers) {
    this.inviteUsers = inviteUsers;
    return this;
  }

  public void unsetInviteUsers() {
    this.inviteUsers = null;
  }

  public boolean isSetInviteUsers() {
    return this.inviteUsers != null;
  }

  public void setInviteUsersIsSet(boolean value) {
    if (!value) {
      this.inviteUsers = null;
    }
  }

  public GroupInfo getGroupInfo() {
    return this.groupInfo;
  }

  public GroupRequest setGroupInfo(GroupInfo groupInfo) {
    this.groupInfo = groupInfo;
    return this;
  }

  public void unsetGroupInfo() {
    this.groupInfo = null;
  }

  public boolean isSetGroupInfo() {
    return this.groupInfo != null;
  }

  public void setGroupInfoIsSet(boolean value) {
    if (!value) {
      this.groupInfo = null;
    }
  }

  public SmallUserBean getUserBean() {
    return this.userBean;
  }

  public GroupRequest setUserBean(SmallUserBean userBean) {
    this.userBean = userBean;
    return this;
  }

  public void unsetUserBean() {
    this.userBean = null;
  }

  public boolean isSetUserBean() {
    return this.userBean != null;
  }

  public void setUserBeanIsSet(boolean value) {
    if (!value) {
      this.userBean = null;
    }
  }

  public long getSDKID() {
    return this.SDKID;
  }

  public GroupRequest setSDKID(long SDKID) {
    this.SDKID = SDKID;
    setSDKIDIsSet(true);
    return this;
  }

  public void unsetSDKID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SDKID_ISSET_ID);
  }

  public boolean isSetSDKID() {
    return EncodingUtils.testBit(__isset_bitfield, __SDKID_ISSET_ID);
  }

  public void setSDKIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SDKID_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's boxed type and
   * unboxed. The wrong wrapper fails with ClassCastException, for example an Integer passed for
   * REQ_ID, because the cast is to Long.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case REQ_ID:
      if (value == null) {
        unsetReqID();
      } else {
        setReqID((Long)value);
      }
      break;

    case REQ_USER_ID:
      if (value == null) {
        unsetReqUserID();
      } else {
        setReqUserID((Long)value);
      }
      break;

    case GROUP_ID:
      if (value == null) {
        unsetGroupID();
      } else {
        setGroupID((Long)value);
      }
      break;

    case VERIFY_INFO:
      if (value == null) {
        unsetVerifyInfo();
      } else {
        setVerifyInfo((String)value);
      }
      break;

    case REQ_TYPE:
      if (value == null) {
        unsetReqType();
      } else {
        setReqType((Byte)value);
      }
      break;

    case REQ_TIME:
      if (value == null) {
        unsetReqTime();
      } else {
        setReqTime((Long)value);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((Byte)value);
      }
      break;

    case INVITE_USERS:
      if (value == null) {
        unsetInviteUsers();
      } else {
        setInviteUsers((List<Long>)value);
      }
      break;

    case GROUP_INFO:
      if (value == null) {
        unsetGroupInfo();
      } else {
        setGroupInfo((GroupInfo)value);
      }
      break;

    case USER_BEAN:
      if (value == null) {
        unsetUserBean();
      } else {
        setUserBean((SmallUserBean)value);
      }
      break;

    case SDKID:
      if (value == null) {
        unsetSDKID();
      } else {
        setSDKID((Long)value);
      }
      break;

    }
  }

  /**
   * Primitives come back boxed and unset primitives come back as 0, not null, so isSet is the way
   * to tell absence. A null field argument fails in the switch with NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case REQ_ID:
      return getReqID();

    case REQ_USER_ID:
      return getReqUserID();

    case GROUP_ID:
      return getGroupID();

    case VERIFY_INFO:
      return getVerifyInfo();

    case REQ_TYPE:
      return getReqType();

    case REQ_TIME:
      return getReqTime();

    case STATUS:
      return getStatus();

    case INVITE_USERS:
      return getInviteUsers();

    case GROUP_INFO:
      return getGroupInfo();

    case USER_BEAN:
      return getUserBean();

    case SDKID:
      return getSDKID();

    }
    throw new IllegalStateException();
  }

  /**
   * Dispatches to the per-field presence test; a null field is rejected up front with
   * IllegalArgumentException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case REQ_ID:
      return isSetReqID();
    case REQ_USER_ID:
      return isSetReqUserID();
    case GROUP_ID:
      return isSetGroupID();
    case VERIFY_INFO:
      return isSetVerifyInfo();
    case REQ_TYPE:
      return isSetReqType();
    case REQ_TIME:
      return isSetReqTime();
    case STATUS:
      return isSetStatus();
    case INVITE_USERS:
      return isSetInviteUsers();
    case GROUP_INFO:
      return isSetGroupInfo();
    case USER_BEAN:
      return isSetUserBean();
    case SDKID:
      return isSetSDKID();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GroupRequest)
      return this.equals((GroupRequest)that);
    return false;
  }

  /**
   * For each field in id order, a field present on only one side makes the objects unequal, and a
   * field present on both is compared by value. Optional fields are skipped when absent on both
   * sides.
   */
  public boolean equals(GroupRequest that) {
    if (that == null)
      return false;

    // For example, if this has reqID set to 5 and that holds 5 with its bit clear, the presence
    // check alone returns false.
    boolean this_present_reqID = true && this.isSetReqID();
    boolean that_present_reqID = true && that.isSetReqID();
    if (this_present_reqID || that_present_reqID) {
      if (!(this_present_reqID && that_present_reqID))
        return false;
      if (this.reqID != that.reqID)
        return false;
    }

    // Always treated as present, so reqUserID is compared by value whether or not its isset bit is
    // on; groupID and reqType below work the same way.
    boolean this_present_reqUserID = true;
    boolean that_present_reqUserID = true;
    if (this_present_reqUserID || that_present_reqUserID) {
      if (!(this_present_reqUserID && that_present_reqUserID))
        return false;
      if (this.reqUserID != that.reqUserID)
        return false;
    }

    boolean this_present_groupID = true;
    boolean that_present_groupID = true;
    if (this_present_groupID || that_present_groupID) {
      if (!(this_present_groupID && that_present_groupID))
        return false;
      if (this.groupID != that.groupID)
        return false;
    }

    boolean this_present_verifyInfo = true && this.isSetVerifyInfo();
    boolean that_present_verifyInfo = true && that.isSetVerifyInfo();
    if (this_present_verifyInfo || that_present_verifyInfo) {
      if (!(this_present_verifyInfo && that_present_verifyInfo))
        return false;
      // Reached only when both strings are non-null, so calling equals on this side cannot
      // dereference null.
      if (!this.verifyInfo.equals(that.verifyInfo))
        return false;
    }

    boolean this_present_reqType = true;
    boolean that_present_reqType = true;
    if (this_present_reqType || that_present_reqType) {
      if (!(this_present_reqType && that_present_reqType))
        return false;
      if (this.reqType != that.reqType)
        return false;
    }

    boolean this_present_reqTime = true && this.isSetReqTime();
    boolean that_present_reqTime = true && that.isSetReqTime();
    if (this_present_reqTime || that_present_reqTime) {
      if (!(this_present_reqTime && that_present_reqTime))
        return false;
      if (this.reqTime != that.reqTime)
        return false;
    }

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (this.status != that.status)
        return false;
    }

    boolean this_present_inviteUsers = true && this.isSetInviteUsers();
    boolean that_present_inviteUsers = true && that.isSetInviteUsers();
    if (this_present_inviteUsers || that_present_inviteUsers) {
      if (!(this_present_inviteUsers && that_present_inviteUsers))
        return false;
      // List equality compares elements in order, so the same ids in a different order are
      // unequal.
      if (!this.inviteUsers.equals(that.inviteUsers))
        return false;
    }

    boolean this_present_groupInfo = true && this.isSetGroupInfo();
    boolean that_present_groupInfo = true && that.isSetGroupInfo();
    if (this_present_groupInfo || that_present_groupInfo) {
      if (!(this_present_groupInfo && that_present_groupInfo))
        return false;
      if (!this.groupInfo.equals(that.groupInfo))
        return false;
    }

    boolean this_present_userBean = true && this.isSetUserBean();
    boolean that_present_userBean = true && that.isSetUserBean();
    if (this_present_userBean || that_present_userBean) {
      if (!(this_present_userBean && that_present_userBean))
        return false;
      if (!this.userBean.equals(that.userBean))
        return false;
    }

    boolean this_present_SDKID = true && this.isSetSDKID();
    boolean that_present_SDKID = true && that.isSetSDKID();
    if (this_present_SDKID || that_present_SDKID) {
      if (!(this_present_SDKID && that_present_SDKID))
        return false;
      if (this.SDKID != that.SDKID)
        return false;
    }

    return true;
  }

  /**
   * Follows the same presence rules as equals. For each field it adds a presence flag, then the
   * value only when present, and hashes the whole list, so equal objects build equal lists. The
   * flag keeps an absent optional field distinct from one set to 0.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_reqID = true && (isSetReqID());
    list.add(present_reqID);
    if (present_reqID)
      list.add(reqID);

    boolean present_reqUserID = true;
    list.add(present_reqUserID);
    if (present_reqUserID)
      list.add(reqUserID);

    boolean present_groupID = true;
    list.add(present_groupID);
    if (present_groupID)
      list.add(groupID);

    boolean present_verifyInfo = true && (isSetVerifyInfo());
    list.add(present_verifyInfo);
    if (present_verifyInfo)
      list.add(verifyInfo);

    boolean present_reqType = true;
    list.add(present_reqType);
    if (present_reqType)
      list.add(reqType);

    boolean present_reqTime = true && (isSetReqTime());
    list.add(present_reqTime);
    if (present_reqTime)
      list.add(reqTime);

    boolean present_status = true && (isSetStatus());
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_inviteUsers = true && (isSetInviteUsers());
    list.add(present_inviteUsers);
    if (present_inviteUsers)
      list.add(inviteUsers);

    boolean present_groupInfo = true && (isSetGroupInfo());
    list.add(present_groupInfo);
    if (present_groupInfo)
      list.add(groupInfo);

    boolean present_userBean = true && (isSetUserBean());
    list.add(present_userBean);
    if (present_userBean)
      list.add(userBean);

    boolean present_SDKID = true && (isSetSDKID());
    list.add(present_SDKID);
    if (present_SDKID)
      list.add(SDKID);

    return list.hashCode();
  }

  @Override
  public int compareTo(GroupRequest other) {
    // When runtime classes differ, orders by class name, so two subclasses still get a consistent
    // order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetReqID()).compareTo(other.isSetReqID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReqID()) {
      // When both sides have the field, this compares the two longs numerically.
      lastComparison = TBaseHelper.compareTo(this.reqID, other.reqID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReqUserID()).compareTo(other.isSetReqUserID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReqUserID()) {
      lastComparison = TBaseHelper.compareTo(this.reqUserID, other.reqUserID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupID()).compareTo(other.isSetGroupID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupID()) {
      lastComparison = TBaseHelper.compareTo(this.groupID, other.groupID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVerifyInfo()).compareTo(other.isSetVerifyInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVerifyInfo()) {
      lastComparison = TBaseHelper.compareTo(this.verifyInfo, other.verifyInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReqType()).compareTo(other.isSetReqType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReqType()) {
      lastComparison = TBaseHelper.compareTo(this.reqType, other.reqType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReqTime()).compareTo(other.isSetReqTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReqTime()) {
      lastComparison = TBaseHelper.compareTo(this.reqTime, other.reqTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInviteUsers()).compareTo(other.isSetInviteUsers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInviteUsers()) {
      // Lists are compared by size first and then element by element.
      lastComparison = TBaseHelper.compareTo(this.inviteUsers, other.inviteUsers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupInfo()).compareTo(other.isSetGroupInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupInfo()) {
      lastComparison = TBaseHelper.compareTo(this.groupInfo, other.groupInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserBean()).compareTo(other.isSetUserBean());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserBean()) {
      lastComparison = TBaseHelper.compareTo(this.userBean, other.userBean);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSDKID()).compareTo(other.isSetSDKID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSDKID()) {
      lastComparison = TBaseHelper.compareTo(this.SDKID, other.SDKID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the enum lookup, so an unknown id yields null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol picks the encoding: a tuple protocol reports TupleScheme and others report
   * StandardScheme, and the matching scheme fills this object in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same scheme lookup as read, so an object written by one protocol kind must be read
   * back with the same kind.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints optional fields only when set, while reqUserID, groupID and reqType always appear;
   * first decides whether a separator is needed. For example, new GroupRequest(7, 9, (byte)1)
   * prints GroupRequest(reqUserID:7, groupID:9, reqType:1).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GroupRequest(");
    boolean first = true;

    if (isSetReqID()) {
      sb.append("reqID:");
      sb.append(this.reqID);
      first = false;
    }
    // reqID is the only field that can come before this one, so a comma is added only if reqID was
    // printed.
    if (!first) sb.append(", ");
    sb.append("reqUserID:");
    sb.append(this.reqUserID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("groupID:");
    sb.append(this.groupID);
    first = false;
    if (isSetVerifyInfo()) {
      if (!first) sb.append(", ");
      sb.append("verifyInfo:");
      if (this.verifyInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.verifyInfo);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("reqType:");
    sb.append(this.reqType);
    first = false;
    if (isSetReqTime()) {
      if (!first) sb.append(", ");
      sb.append("reqTime:");
      sb.append(this.reqTime);
      first = false;
    }
    if (isSetStatus()) {
      if (!first) sb.append(", ");
      sb.append("status:");
      sb.append(this.status);
      first = false;
    }
    if (isSetInviteUsers()) {
      if (!first) sb.append(", ");
      sb.append("inviteUsers:");
      if (this.inviteUsers == null) {
        sb.append("null");
      } else {
        sb.append(this.inviteUsers);
      }
      first = false;
    }
    if (isSetGroupInfo()) {
      if (!first) sb.append(", ");
      sb.append("groupInfo:");
      if (this.groupInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.groupInfo);
      }
      first = false;
    }
    if (isSetUserBean()) {
      if (!first) sb.append(", ");
      sb.append("userBean:");
      if (this.userBean == null) {
        sb.append("null");
      } else {
        sb.append(this.userBean);
      }
      first = false;
    }
    if (isSetSDKID()) {
      if (!first) sb.append(", ");
      sb.append("SDKID:");
      sb.append(this.SDKID);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only checks the nested group and user structs when they
   * are present. Both writers call it first, and the standard reader calls it last.
   */
  public void validate() throws TException {
    if (groupInfo != null) {
      groupInfo.validate();
    }
    if (userBean != null) {
      userBean.validate();
    }
  }

  /**
   * Replaces default Java field serialization with the compact Thrift encoding of this object.
   * readObject must decode with the same protocol.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Starts from no isset bits so that only fields found in the stream count as present.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme each time the schemes map is consulted.
   */
  private static class GroupRequestStandardSchemeFactory implements SchemeFactory {
    public GroupRequestStandardScheme getScheme() {
      return new GroupRequestStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value carries its id and type, ending with a stop marker.
   */
  private static class GroupRequestStandardScheme extends StandardScheme<GroupRequest> {

    /**
     * Reads field headers until STOP. A known id is accepted only with its expected type, and any
     * mismatch or unknown id is skipped, so extra fields from a peer are tolerated. Fields missing
     * from the stream keep their current values.
     */
    public void read(TProtocol iprot, GroupRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: 
            if (schemeField.type == TType.I64) {
              struct.reqID = iprot.readI64();
              struct.setReqIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: 
            if (schemeField.type == TType.I64) {
              struct.reqUserID = iprot.readI64();
              struct.setReqUserIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: 
            if (schemeField.type == TType.I64) {
              struct.groupID = iprot.readI64();
              struct.setGroupIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: 
            if (schemeField.type == TType.STRING) {
              struct.verifyInfo = iprot.readString();
              struct.setVerifyInfoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: 
            if (schemeField.type == TType.BYTE) {
              struct.reqType = iprot.readByte();
              struct.setReqTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: 
            if (schemeField.type == TType.I64) {
              struct.reqTime = iprot.readI64();
              struct.setReqTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: 
            if (schemeField.type == TType.BYTE) {
              struct.status = iprot.readByte();
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: 
            if (schemeField.type == TType.LIST) {
              {
                // The list header supplies the element count, which presizes the ArrayList; each
                // element is then read as an I64.
                TList _list154 = iprot.readListBegin();
                struct.inviteUsers = new ArrayList<Long>(_list154.size);
                for (int _i155 = 0; _i155 < _list154.size; ++_i155)
                {
                  long _elem156; 
                  _elem156 = iprot.readI64();
                  struct.inviteUsers.add(_elem156);
                }
                iprot.readListEnd();
              }
              // The list is already non-null at this point, so this call changes nothing; presence
              // comes from the assignment above.
              struct.setInviteUsersIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: 
            if (schemeField.type == TType.STRUCT) {
              // A fresh nested struct is created and then filled by its own read, which may
              // recurse into further structs.
              struct.groupInfo = new GroupInfo();
              struct.groupInfo.read(iprot);
              struct.setGroupInfoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: 
            if (schemeField.type == TType.STRUCT) {
              struct.userBean = new SmallUserBean();
              struct.userBean.read(iprot);
              struct.setUserBeanIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: 
            if (schemeField.type == TType.I64) {
              struct.SDKID = iprot.readI64();
              struct.setSDKIDIsSet(true);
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
      // Checks nested structs only after the whole struct, including the stop marker, has been
      // consumed.
      struct.validate();
    }

    /**
     * Validates before emitting anything, so an invalid nested struct aborts before any bytes are
     * written. reqUserID, groupID and reqType are always written, even with their bit clear, in
     * which case their current values (0 by default) go out. Optional fields go out only when
     * present. Fields are written in increasing id order.
     */
    public void write(TProtocol oprot, GroupRequest struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetReqID()) {
        oprot.writeFieldBegin(REQ_ID_FIELD_DESC);
        oprot.writeI64(struct.reqID);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(REQ_USER_ID_FIELD_DESC);
      oprot.writeI64(struct.reqUserID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(GROUP_ID_FIELD_DESC);
      oprot.writeI64(struct.groupID);
      oprot.writeFieldEnd();
      // verifyInfo is written only when it is non-null.
      if (struct.verifyInfo != null) {
        if (struct.isSetVerifyInfo()) {
          oprot.writeFieldBegin(VERIFY_INFO_FIELD_DESC);
          oprot.writeString(struct.verifyInfo);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldBegin(REQ_TYPE_FIELD_DESC);
      oprot.writeByte(struct.reqType);
      oprot.writeFieldEnd();
      if (struct.isSetReqTime()) {
        oprot.writeFieldBegin(REQ_TIME_FIELD_DESC);
        oprot.writeI64(struct.reqTime);
        oprot.writeFieldEnd();
      }
      if (struct.isSetStatus()) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        oprot.writeByte(struct.status);
        oprot.writeFieldEnd();
      }
      if (struct.inviteUsers != null) {
        if (struct.isSetInviteUsers()) {
          oprot.writeFieldBegin(INVITE_USERS_FIELD_DESC);
          {
            // The list header records the I64 element type and the element count, followed by each
            // element in order.
            oprot.writeListBegin(new TList(TType.I64, struct.inviteUsers.size()));
            for (long _iter157 : struct.inviteUsers)
            {
              oprot.writeI64(_iter157);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.groupInfo != null) {
        if (struct.isSetGroupInfo()) {
          oprot.writeFieldBegin(GROUP_INFO_FIELD_DESC);
          struct.groupInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.userBean != null) {
        if (struct.isSetUserBean()) {
          oprot.writeFieldBegin(USER_BEAN_FIELD_DESC);
          struct.userBean.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetSDKID()) {
        oprot.writeFieldBegin(SDKID_FIELD_DESC);
        oprot.writeI64(struct.SDKID);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would keep consuming
      // the bytes that follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple scheme each time the schemes map is consulted.
   */
  private static class GroupRequestTupleSchemeFactory implements SchemeFactory {
    public GroupRequestTupleScheme getScheme() {
      return new GroupRequestTupleScheme();
    }
  }

  /**
   * Positional encoding with no field headers: an 11-bit presence set followed by the present
   * values in id order. Reader and writer must agree on field order and count, because nothing in
   * the stream identifies a field.
   */
  private static class GroupRequestTupleScheme extends TupleScheme<GroupRequest> {

    @Override
    public void write(TProtocol prot, GroupRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1. For example, an object from the three-argument
      // constructor sets bits 1, 2 and 4 only.
      BitSet optionals = new BitSet();
      if (struct.isSetReqID()) {
        optionals.set(0);
      }
      if (struct.isSetReqUserID()) {
        optionals.set(1);
      }
      if (struct.isSetGroupID()) {
        optionals.set(2);
      }
      if (struct.isSetVerifyInfo()) {
        optionals.set(3);
      }
      if (struct.isSetReqType()) {
        optionals.set(4);
      }
      if (struct.isSetReqTime()) {
        optionals.set(5);
      }
      if (struct.isSetStatus()) {
        optionals.set(6);
      }
      if (struct.isSetInviteUsers()) {
        optionals.set(7);
      }
      if (struct.isSetGroupInfo()) {
        optionals.set(8);
      }
      if (struct.isSetUserBean()) {
        optionals.set(9);
      }
      if (struct.isSetSDKID()) {
        optionals.set(10);
      }
      // Always writes exactly 11 flags, the number the reader asks for.
      oprot.writeBitSet(optionals, 11);
      if (struct.isSetReqID()) {
        oprot.writeI64(struct.reqID);
      }
      if (struct.isSetReqUserID()) {
        oprot.writeI64(struct.reqUserID);
      }
      if (struct.isSetGroupID()) {
        oprot.writeI64(struct.groupID);
      }
      if (struct.isSetVerifyInfo()) {
        oprot.writeString(struct.verifyInfo);
      }
      if (struct.isSetReqType()) {
        oprot.writeByte(struct.reqType);
      }
      if (struct.isSetReqTime()) {
        oprot.writeI64(struct.reqTime);
      }
      if (struct.isSetStatus()) {
        oprot.writeByte(struct.status);
      }
      if (struct.isSetInviteUsers()) {
        {
          // Writes the size as a plain I32 with no element type, unlike the standard list header.
          oprot.writeI32(struct.inviteUsers.size());
          for (long _iter158 : struct.inviteUsers)
          {
            oprot.writeI64(_iter158);
          }
        }
      }
      if (struct.isSetGroupInfo()) {
        struct.groupInfo.write(oprot);
      }
      if (struct.isSetUserBean()) {
        struct.userBean.write(oprot);
      }
      if (struct.isSetSDKID()) {
        oprot.writeI64(struct.SDKID);
      }
    }

    @Override
    public void read(TProtocol prot, GroupRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 11 flags. A field whose flag is clear is not touched, so it keeps whatever
      // the object held before.
      BitSet incoming = iprot.readBitSet(11);
      if (incoming.get(0)) {
        struct.reqID = iprot.readI64();
        struct.setReqIDIsSet(true);
      }
      if (incoming.get(1)) {
        struct.reqUserID = iprot.readI64();
        struct.setReqUserIDIsSet(true);
      }
      if (incoming.get(2)) {
        struct.groupID = iprot.readI64();
        struct.setGroupIDIsSet(true);
      }
      if (incoming.get(3)) {
        struct.verifyInfo = iprot.readString();
        struct.setVerifyInfoIsSet(true);
      }
      if (incoming.get(4)) {
        struct.reqType = iprot.readByte();
        struct.setReqTypeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.reqTime = iprot.readI64();
        struct.setReqTimeIsSet(true);
      }
      if (incoming.get(6)) {
        struct.status = iprot.readByte();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(7)) {
        {
          // The TList is built locally only to carry the size read just before; the element type
          // is fixed here rather than read.
          TList _list159 = new TList(TType.I64, iprot.readI32());
          struct.inviteUsers = new ArrayList<Long>(_list159.size);
          for (int _i160 = 0; _i160 < _list159.size; ++_i160)
          {
            long _elem161; 
            _elem161 = iprot.readI64();
            struct.inviteUsers.add(_elem161);
          }
        }
        struct.setInviteUsersIsSet(true);
      }
      if (incoming.get(8)) {
        struct.groupInfo = new GroupInfo();
        // Nested structs read themselves with the same tuple protocol, continuing at the current
        // position.
        struct.groupInfo.read(iprot);
        struct.setGroupInfoIsSet(true);
      }
      if (incoming.get(9)) {
        struct.userBean = new SmallUserBean();
        struct.userBean.read(iprot);
        struct.setUserBeanIsSet(true);
      }
      if (incoming.get(10)) {
        // SDKID is the last value in the sequence, matching the writer's final step.
        struct.SDKID = iprot.readI64();
        struct.setSDKIDIsSet(true);
      }
    }
  }

}
