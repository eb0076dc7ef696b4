/*
 * Packages a search reply as a Thrift struct: an int code plus six optional lists of nested
 * structs, each list with its own element type. Every list element encodes and decodes itself
 * through its own read and write methods on the same TProtocol, so one stream carries the whole
 * tree. code's assignment is tracked by a bit in __isset_bitfield, and each list counts as set
 * when non-null. The copy constructor rebuilds every list element by element. compareTo, write and
 * read all visit the fields in id order, 1 through 7.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.EnterpriseBean;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.service.SmallEntAppInfo;
import com.evvonex.im.service.SmallUserBean;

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

public class SearchResult implements TBase<SearchResult, SearchResult._Fields>, Serializable, Cloneable, Comparable<SearchResult> {
  private static final TStruct STRUCT_DESC = new TStruct("SearchResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField SUB_FIELD_DESC = new TField("sub", TType.LIST, (short)2);
  private static final TField GI_FIELD_DESC = new TField("gi", TType.LIST, (short)3);
  private static final TField EB_FIELD_DESC = new TField("eb", TType.LIST, (short)4);
  private static final TField SEAI_FIELD_DESC = new TField("seai", TType.LIST, (short)5);
  private static final TField USERS_FIELD_DESC = new TField("users", TType.LIST, (short)6);
  private static final TField GROUPS_FIELD_DESC = new TField("groups", TType.LIST, (short)7);

  public int code;
  public List<SmallUserBean> sub;
  public List<GroupInfo> gi;
  public List<EnterpriseBean> eb;
  public List<SmallEntAppInfo> seai;
  public List<orgUserInfo> users;
  public List<orgGroupInfo> groups;
  /**
   * Only bit 0 is used, for code; the lists need no bits because null already marks them unset.
   */
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public SearchResult() {}

  /**
   * Each non-null list is rebuilt at the same size, and every element is copied through its own
   * copy constructor, so changing an element of the copy does not touch the original. A null list
   * stays null, so an unset list stays unset in the copy.
   */
  public SearchResult(SearchResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    if (other.sub != null) {
      sub = new ArrayList<SmallUserBean>(other.sub.size());
      for (SmallUserBean other_element : other.sub) {
        sub.add(new SmallUserBean(other_element));
      }
    }
    if (other.gi != null) {
      gi = new ArrayList<GroupInfo>(other.gi.size());
      for (GroupInfo other_element : other.gi) {
        gi.add(new GroupInfo(other_element));
      }
    }
    if (other.eb != null) {
      eb = new ArrayList<EnterpriseBean>(other.eb.size());
      for (EnterpriseBean other_element : other.eb) {
        eb.add(new EnterpriseBean(other_element));
      }
    }
    if (other.seai != null) {
      seai = new ArrayList<SmallEntAppInfo>(other.seai.size());
      for (SmallEntAppInfo other_element : other.seai) {
        seai.add(new SmallEntAppInfo(other_element));
      }
    }
    if (other.users != null) {
      users = new ArrayList<orgUserInfo>(other.users.size());
      for (orgUserInfo other_element : other.users) {
        users.add(new orgUserInfo(other_element));
      }
    }
    if (other.groups != null) {
      groups = new ArrayList<orgGroupInfo>(other.groups.size());
      for (orgGroupInfo other_element : other.groups) {
        groups.add(new orgGroupInfo(other_element));
      }
    }
  }

  public SearchResult deepCopy() {
    return new SearchResult(this);
  }

  /**
   * After clearing, every list is null and code is 0 with its bit off, so write emits only the
   * code field with value 0.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    sub = null;
    gi = null;
    eb = null;
    seai = null;
    users = null;
    groups = null;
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

  /**
   * List getters return the live list, so additions or removals made through them show up in the
   * next write and compareTo.
   */
  public List<SmallUserBean> getSub() {
    return this.sub;
  }

  public boolean isSetSub() {
    return this.sub != null;
  }

  public List<GroupInfo> getGi() {
    return this.gi;
  }

  public boolean isSetGi() {
    return this.gi != null;
  }

  public List<EnterpriseBean> getEb() {
    return this.eb;
  }

  public boolean isSetEb() {
    return this.eb != null;
  }

  public List<SmallEntAppInfo> getSeai() {
    return this.seai;
  }

  public boolean isSetSeai() {
    return this.seai != null;
  }

  public List<orgUserInfo> getUsers() {
    return this.users;
  }

  /**
   * A null list reports size 0, the same as an empty list, so use isSetUsers to tell unset from
   * empty; getGroupsSize behaves the same way.
   */
  public int getUsersSize() {
    return (this.users == null) ? 0 : this.users.size();
  }

  public boolean isSetUsers() {
    return this.users != null;
  }

  public List<orgGroupInfo> getGroups() {
    return this.groups;
  }

  public int getGroupsSize() {
    return (this.groups == null) ? 0 : this.groups.size();
  }

  public boolean isSetGroups() {
    return this.groups != null;
  }

  /**
   * Lists are stored by reference and the casts are unchecked, so a list holding the wrong element
   * type is accepted here and fails only when its elements are used. A null value simply unsets
   * that list.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case SUB:
      sub = (List<SmallUserBean>) value;
      break;
    case GI:
      gi = (List<GroupInfo>) value;
      break;
    case EB:
      eb = (List<EnterpriseBean>) value;
      break;
    case SEAI:
      seai = (List<SmallEntAppInfo>) value;
      break;
    case USERS:
      users = (List<orgUserInfo>) value;
      break;
    case GROUPS:
      groups = (List<orgGroupInfo>) value;
      break;
    }
  }

  /**
   * code is returned boxed even when unset, so it reads as 0 in that case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case SUB:
      return sub;
    case GI:
      return gi;
    case EB:
      return eb;
    case SEAI:
      return seai;
    case USERS:
      return users;
    case GROUPS:
      return groups;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException before the switch, so the trailing
   * IllegalStateException is reached only if a constant lacks a case.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CODE:
      return isSetCode();
    case SUB:
      return isSetSub();
    case GI:
      return isSetGi();
    case EB:
      return isSetEb();
    case SEAI:
      return isSetSeai();
    case USERS:
      return isSetUsers();
    case GROUPS:
      return isSetGroups();
    }
    throw new IllegalStateException();
  }

  /**
   * Walks code, sub, gi, eb, seai, users, groups in that order and returns the first nonzero
   * result. In each field unset sorts before set, and two set lists go to TBaseHelper's list
   * comparison. Example: if both codes are set and equal but only other has sub, the result is -1
   * without looking further.
   */
  public int compareTo(SearchResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetSub()).compareTo(other.isSetSub())) != 0) {
      return lastComparison;
    }
    if (isSetSub() && (lastComparison = TBaseHelper.compareTo(sub, other.sub)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGi()).compareTo(other.isSetGi())) != 0) {
      return lastComparison;
    }
    if (isSetGi() && (lastComparison = TBaseHelper.compareTo(gi, other.gi)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetEb()).compareTo(other.isSetEb())) != 0) {
      return lastComparison;
    }
    if (isSetEb() && (lastComparison = TBaseHelper.compareTo(eb, other.eb)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetSeai()).compareTo(other.isSetSeai())) != 0) {
      return lastComparison;
    }
    if (isSetSeai() && (lastComparison = TBaseHelper.compareTo(seai, other.seai)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUsers()).compareTo(other.isSetUsers())) != 0) {
      return lastComparison;
    }
    if (isSetUsers() && (lastComparison = TBaseHelper.compareTo(users, other.users)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGroups()).compareTo(other.isSetGroups())) != 0) {
      return lastComparison;
    }
    if (isSetGroups() && (lastComparison = TBaseHelper.compareTo(groups, other.groups)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields absent from the stream keep their previous values, because nothing is cleared first. A
   * list that does arrive replaces the old list outright rather than appending to it.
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
        if (schemeField.type == TType.LIST) {
          // The list header gives the element count and the ArrayList is presized to it. Each new
          // element then reads itself from the same protocol, consuming its own fields through its
          // own STOP marker before the next element starts.
          TList _list1 = iprot.readListBegin();
          sub = new ArrayList<SmallUserBean>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            SmallUserBean _elem2 = new SmallUserBean();
            _elem2.read(iprot);
            sub.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          // A field 2 that is not a list is skipped whole, leaving sub as it was, so one malformed
          // field does not derail the rest of the decode.
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.LIST) {
          TList _list4 = iprot.readListBegin();
          gi = new ArrayList<GroupInfo>(_list4.size);
          for (int _i6 = 0; _i6 < _list4.size; ++_i6) {
            GroupInfo _elem5 = new GroupInfo();
            _elem5.read(iprot);
            gi.add(_elem5);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.LIST) {
          TList _list7 = iprot.readListBegin();
          eb = new ArrayList<EnterpriseBean>(_list7.size);
          for (int _i9 = 0; _i9 < _list7.size; ++_i9) {
            EnterpriseBean _elem8 = new EnterpriseBean();
            _elem8.read(iprot);
            eb.add(_elem8);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.LIST) {
          TList _list10 = iprot.readListBegin();
          seai = new ArrayList<SmallEntAppInfo>(_list10.size);
          for (int _i12 = 0; _i12 < _list10.size; ++_i12) {
            SmallEntAppInfo _elem11 = new SmallEntAppInfo();
            _elem11.read(iprot);
            seai.add(_elem11);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.LIST) {
          TList _list13 = iprot.readListBegin();
          users = new ArrayList<orgUserInfo>(_list13.size);
          for (int _i15 = 0; _i15 < _list13.size; ++_i15) {
            orgUserInfo _elem14 = new orgUserInfo();
            _elem14.read(iprot);
            users.add(_elem14);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        if (schemeField.type == TType.LIST) {
          TList _list16 = iprot.readListBegin();
          groups = new ArrayList<orgGroupInfo>(_list16.size);
          for (int _i18 = 0; _i18 < _list16.size; ++_i18) {
            orgGroupInfo _elem17 = new orgGroupInfo();
            _elem17.read(iprot);
            groups.add(_elem17);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Ids above 7 or below 1 are skipped, so a sender with extra fields still decodes.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * code is always written, so a never-assigned code goes out as 0 and reads back flagged as set.
   * Each list is written only when non-null, so an empty list is sent and survives, while a null
   * list is omitted and stays null on the reader.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if (isSetSub()) {
      oprot.writeFieldBegin(SUB_FIELD_DESC);
      // The header declares STRUCT elements and the count from size(). The loop must then write
      // exactly that many elements, or the reader's count-driven loop would misread what follows.
      oprot.writeListBegin(new TList(TType.STRUCT, sub.size()));
      for (SmallUserBean _elem19 : sub) {
        _elem19.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetGi()) {
      oprot.writeFieldBegin(GI_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, gi.size()));
      for (GroupInfo _elem20 : gi) {
        _elem20.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetEb()) {
      oprot.writeFieldBegin(EB_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, eb.size()));
      for (EnterpriseBean _elem21 : eb) {
        _elem21.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetSeai()) {
      oprot.writeFieldBegin(SEAI_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, seai.size()));
      for (SmallEntAppInfo _elem22 : seai) {
        _elem22.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetUsers()) {
      oprot.writeFieldBegin(USERS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, users.size()));
      for (orgUserInfo _elem23 : users) {
        _elem23.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetGroups()) {
      oprot.writeFieldBegin(GROUPS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, groups.size()));
      for (orgGroupInfo _elem24 : groups) {
        _elem24.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // The STOP marker is what ends the reader's field loop for this struct, including when it is
    // nested inside another list.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Each constant pairs a wire id with a field name; the ids must match the descriptors above and
   * the case labels in read.
   */
  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    SUB((short)2, "sub"),
    GI((short)3, "gi"),
    EB((short)4, "eb"),
    SEAI((short)5, "seai"),
    USERS((short)6, "users"),
    GROUPS((short)7, "groups");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the seven constants linearly and returns null for any other id.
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
