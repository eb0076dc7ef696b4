/*
 * Holds a page of group member data and moves it to and from a Thrift protocol. The data is a
 * code, an optional text field named what, three optional lists of member, user and app structs,
 * and a page timestamp. The two primitives keep their set state in flag bits, while the string and
 * the lists count as set when non-null. read builds each list element by element through the
 * element type's own read, and write emits each list as a header with an element count followed by
 * its elements, handling fields in id order. The copy constructor copies every list element
 * through its type's copy constructor.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.SmallEntAppInfo;
import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.service.TinyGroupMemberInfo;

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

public class GroupMembersResult implements TBase<GroupMembersResult, GroupMembersResult._Fields>, Serializable, Cloneable, Comparable<GroupMembersResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupMembersResult");

  /**
   * Ids 1 to 6 here, the _Fields constants and the cases in read must match. Lists are declared
   * with wire type LIST, and their elements are written as STRUCT.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField WHAT_FIELD_DESC = new TField("what", TType.STRING, (short)2);
  private static final TField MEMBERS_FIELD_DESC = new TField("members", TType.LIST, (short)3);
  private static final TField USERS_FIELD_DESC = new TField("users", TType.LIST, (short)4);
  private static final TField APPS_FIELD_DESC = new TField("apps", TType.LIST, (short)5);
  private static final TField PAGE_TIMESTAMP_FIELD_DESC = new TField("pageTimestamp", TType.I64, (short)6);

  public int code;
  public String what;
  public List<TinyGroupMemberInfo> members;
  public List<SmallUserBean> users;
  public List<SmallEntAppInfo> apps;
  public long pageTimestamp;
  /**
   * Bit 0 tracks code and bit 1 tracks pageTimestamp, so having both set gives the byte the value
   * 3.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __PAGETIMESTAMP_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public GroupMembersResult() {}

  /**
   * Each non-null list is rebuilt at the source's size from element copies, so the copy owns new
   * lists and new element objects, and a null list stays null. The string what is shared as is,
   * which is harmless because Strings cannot change.
   */
  public GroupMembersResult(GroupMembersResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    what = other.what;
    if (other.members != null) {
      members = new ArrayList<TinyGroupMemberInfo>(other.members.size());
      for (TinyGroupMemberInfo other_element : other.members) {
        members.add(new TinyGroupMemberInfo(other_element));
      }
    }
    if (other.users != null) {
      users = new ArrayList<SmallUserBean>(other.users.size());
      for (SmallUserBean other_element : other.users) {
        users.add(new SmallUserBean(other_element));
      }
    }
    if (other.apps != null) {
      apps = new ArrayList<SmallEntAppInfo>(other.apps.size());
      for (SmallEntAppInfo other_element : other.apps) {
        apps.add(new SmallEntAppInfo(other_element));
      }
    }
    pageTimestamp = other.pageTimestamp;
  }

  public GroupMembersResult deepCopy() {
    return new GroupMembersResult(this);
  }

  /**
   * The lists are dropped, not emptied, so lists already handed out by the getters keep their
   * contents. write will still send code as 0.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    what = null;
    members = null;
    users = null;
    apps = null;
    setPageTimestampIsSet(false);
    pageTimestamp = 0;
  }

  public int getCode() {
    return this.code;
  }

  public boolean isSetCode() {
    return EncodingUtils.testBit(__isset_bitfield, __CODE_ISSET_ID);
  }

  public void setCodeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CODE_ISSET_ID, value);
  }

  public String getWhat() {
    return this.what;
  }

  /**
   * Returns the list itself, not a copy. Changes made through it show up in this result and in
   * what write later sends.
   */
  public List<TinyGroupMemberInfo> getMembers() {
    return this.members;
  }

  public List<SmallUserBean> getUsers() {
    return this.users;
  }

  public List<SmallEntAppInfo> getApps() {
    return this.apps;
  }

  public long getPageTimestamp() {
    return this.pageTimestamp;
  }

  public boolean isSetPageTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __PAGETIMESTAMP_ISSET_ID);
  }

  public void setPageTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAGETIMESTAMP_ISSET_ID, value);
  }

  /**
   * List values are stored as given, without copying. The cast to the list type is unchecked, so a
   * list holding the wrong element type is only caught when an element is later used. Null for
   * what or a list makes that field unset, and null for a primitive zeroes it and clears its flag.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case WHAT:
      what = (String) value;
      break;
    case MEMBERS:
      members = (List<TinyGroupMemberInfo>) value;
      break;
    case USERS:
      users = (List<SmallUserBean>) value;
      break;
    case APPS:
      apps = (List<SmallEntAppInfo>) value;
      break;
    case PAGE_TIMESTAMP:
      pageTimestamp = value == null ? 0 : (Long) value;
      setPageTimestampIsSet(value != null);
      break;
    }
  }

  /**
   * Primitives come back boxed, and as 0 when unset. The other fields come back as the stored
   * reference or null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case WHAT:
      return what;
    case MEMBERS:
      return members;
    case USERS:
      return users;
    case APPS:
      return apps;
    case PAGE_TIMESTAMP:
      return pageTimestamp;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CODE:
      return isSetCode();
    case WHAT:
      return (what != null);
    case MEMBERS:
      return (members != null);
    case USERS:
      return (users != null);
    case APPS:
      return (apps != null);
    case PAGE_TIMESTAMP:
      return isSetPageTimestamp();
    }
    throw new IllegalStateException();
  }

  /**
   * Walks the six fields in id order, placing an unset field before a set one and otherwise
   * comparing set values. TBaseHelper compares lists by size before their elements, so a
   * two-member list sorts before a three-member one whatever the members are.
   */
  public int compareTo(GroupMembersResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((what != null)).compareTo((other.what != null))) != 0) {
      return lastComparison;
    }
    if ((what != null) && (lastComparison = TBaseHelper.compareTo(what, other.what)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((members != null)).compareTo((other.members != null))) != 0) {
      return lastComparison;
    }
    if ((members != null) && (lastComparison = TBaseHelper.compareTo(members, other.members)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((users != null)).compareTo((other.users != null))) != 0) {
      return lastComparison;
    }
    if ((users != null) && (lastComparison = TBaseHelper.compareTo(users, other.users)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((apps != null)).compareTo((other.apps != null))) != 0) {
      return lastComparison;
    }
    if ((apps != null) && (lastComparison = TBaseHelper.compareTo(apps, other.apps)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPageTimestamp()).compareTo(other.isSetPageTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetPageTimestamp() && (lastComparison = TBaseHelper.compareTo(pageTimestamp, other.pageTimestamp)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Unknown ids and type mismatches are skipped. A field missing from the stream keeps its
   * previous value, because nothing is reset before the loop.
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
        if (schemeField.type == TType.I32) {
          code = iprot.readI32();
          setCodeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          what = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.LIST) {
          // The header's count sizes the new list and bounds the loop. A count of 0 gives an empty
          // list, which is still set and differs from null on the next write.
          TList _list1 = iprot.readListBegin();
          members = new ArrayList<TinyGroupMemberInfo>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            // Each element is a fresh object filled by its own read, which must consume that
            // element's bytes before the next iteration starts.
            TinyGroupMemberInfo _elem2 = new TinyGroupMemberInfo();
            _elem2.read(iprot);
            members.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.LIST) {
          TList _list4 = iprot.readListBegin();
          users = new ArrayList<SmallUserBean>(_list4.size);
          for (int _i6 = 0; _i6 < _list4.size; ++_i6) {
            SmallUserBean _elem5 = new SmallUserBean();
            _elem5.read(iprot);
            users.add(_elem5);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.LIST) {
          TList _list7 = iprot.readListBegin();
          apps = new ArrayList<SmallEntAppInfo>(_list7.size);
          for (int _i9 = 0; _i9 < _list7.size; ++_i9) {
            SmallEntAppInfo _elem8 = new SmallEntAppInfo();
            _elem8.read(iprot);
            apps.add(_elem8);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.I64) {
          pageTimestamp = iprot.readI64();
          setPageTimestampIsSet(true);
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
   * code always goes out, as 0 when unset. what, each list and pageTimestamp go out only when
   * present, so the reader sees any omitted one as unset.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if ((what != null)) {
      oprot.writeFieldBegin(WHAT_FIELD_DESC);
      oprot.writeString(what);
      oprot.writeFieldEnd();
    }
    if ((members != null)) {
      oprot.writeFieldBegin(MEMBERS_FIELD_DESC);
      // The header carries the element type and the count, for example STRUCT and 3 for three
      // members, and the reader sizes its list from it. Every element must be non-null, because
      // each one's write is called.
      oprot.writeListBegin(new TList(TType.STRUCT, members.size()));
      for (TinyGroupMemberInfo _elem10 : members) {
        _elem10.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if ((users != null)) {
      oprot.writeFieldBegin(USERS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, users.size()));
      for (SmallUserBean _elem11 : users) {
        _elem11.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if ((apps != null)) {
      oprot.writeFieldBegin(APPS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, apps.size()));
      for (SmallEntAppInfo _elem12 : apps) {
        _elem12.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetPageTimestamp()) {
      oprot.writeFieldBegin(PAGE_TIMESTAMP_FIELD_DESC);
      oprot.writeI64(pageTimestamp);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Pairs the six fields with their wire ids and names for the TBase calls that take a _Fields
   * value.
   */
  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    WHAT((short)2, "what"),
    MEMBERS((short)3, "members"),
    USERS((short)4, "users"),
    APPS((short)5, "apps"),
    PAGE_TIMESTAMP((short)6, "pageTimestamp");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id outside 1 to 6.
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
