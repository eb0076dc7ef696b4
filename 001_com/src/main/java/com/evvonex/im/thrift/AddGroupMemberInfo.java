/*
 * Holds a group id, a list of member ids and a one-byte active flag, and moves them to and from a
 * Thrift protocol stream. The two primitive fields record whether they are present in a shared
 * bitfield, while members counts as present whenever the list is non-null. read fills fields by
 * numeric field id and skips unknown or mistyped fields; write emits them in id order. Copying,
 * access by the _Fields enum, and ordering all follow these same presence rules.
 */
package com.evvonex.im.thrift;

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

public class AddGroupMemberInfo implements TBase<AddGroupMemberInfo, AddGroupMemberInfo._Fields>, Serializable, Cloneable, Comparable<AddGroupMemberInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("AddGroupMemberInfo");

  private static final TField GROUPID_FIELD_DESC = new TField("groupid", TType.I64, (short)1);
  private static final TField MEMBERS_FIELD_DESC = new TField("members", TType.LIST, (short)2);
  private static final TField GROUP_ACTIVE_FIELD_DESC = new TField("groupActive", TType.BYTE, (short)3);

  public long groupid;
  public List<Long> members;
  public byte groupActive;
  /**
   * Bit positions within __isset_bitfield: groupid uses bit 0 and groupActive uses bit 1, so with
   * both set the bitfield holds 3.
   */
  private static final int __GROUPID_ISSET_ID = 0;
  private static final int __GROUPACTIVE_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public AddGroupMemberInfo() {}

  /**
   * Presence bits are copied along with the values. The members list goes into a new ArrayList, so
   * adding to or removing from one object's list does not affect the other.
   */
  public AddGroupMemberInfo(AddGroupMemberInfo other) {
    __isset_bitfield = other.__isset_bitfield;
    groupid = other.groupid;
    if (other.members != null) {
      members = new ArrayList<Long>(other.members);
    }
    groupActive = other.groupActive;
  }

  public AddGroupMemberInfo deepCopy() {
    return new AddGroupMemberInfo(this);
  }

  /**
   * Returns the object to the state the no-arg constructor gives: both presence bits cleared, both
   * primitives zero and members null.
   */
  public void clear() {
    setGroupidIsSet(false);
    groupid = 0;
    members = null;
    setGroupActiveIsSet(false);
    groupActive = 0;
  }

  public AddGroupMemberInfo setGroupid(long groupid) {
    this.groupid = groupid;
    setGroupidIsSet(true);
    return this;
  }

  public boolean isSetGroupid() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPID_ISSET_ID);
  }

  public void setGroupidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPID_ISSET_ID, value);
  }

  /**
   * No presence bit is kept here. members counts as set exactly when the reference is non-null, so
   * passing null unsets it.
   */
  public AddGroupMemberInfo setMembers(List<Long> members) {
    this.members = members;
    return this;
  }

  public AddGroupMemberInfo setGroupActive(byte groupActive) {
    this.groupActive = groupActive;
    setGroupActiveIsSet(true);
    return this;
  }

  public boolean isSetGroupActive() {
    return EncodingUtils.testBit(__isset_bitfield, __GROUPACTIVE_ISSET_ID);
  }

  public void setGroupActiveIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPACTIVE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field and zeroes a primitive. A non-null value must be a Long, List or
   * Byte matching the field, or the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GROUPID:
      groupid = value == null ? 0 : (Long) value;
      setGroupidIsSet(value != null);
      break;
    case MEMBERS:
      members = (List<Long>) value;
      break;
    case GROUP_ACTIVE:
      groupActive = value == null ? 0 : (Byte) value;
      setGroupActiveIsSet(value != null);
      break;
    }
  }

  /**
   * Primitives come back boxed even when unset, so a cleared groupid is returned as 0L rather than
   * null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GROUPID:
      return groupid;
    case MEMBERS:
      return members;
    case GROUP_ACTIVE:
      return groupActive;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    // A null field is rejected here before the switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case GROUPID:
      return isSetGroupid();
    case MEMBERS:
      return (members != null);
    case GROUP_ACTIVE:
      return isSetGroupActive();
    }
    throw new IllegalStateException();
  }

  /**
   * Fields are compared in id order. For each field, unset sorts before set, and the values are
   * compared only when both sides are set. For example, an object without groupid sorts before one
   * with groupid 5, whatever their members hold.
   */
  public int compareTo(AddGroupMemberInfo other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetGroupid()).compareTo(other.isSetGroupid())) != 0) {
      return lastComparison;
    }
    if (isSetGroupid() && (lastComparison = TBaseHelper.compareTo(groupid, other.groupid)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((members != null)).compareTo((other.members != null))) != 0) {
      return lastComparison;
    }
    if ((members != null) && (lastComparison = TBaseHelper.compareTo(members, other.members)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGroupActive()).compareTo(other.isSetGroupActive())) != 0) {
      return lastComparison;
    }
    if (isSetGroupActive() && (lastComparison = TBaseHelper.compareTo(groupActive, other.groupActive)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads fields until the STOP marker. A known id that arrives with the wrong wire type is
   * skipped, which leaves that field and its presence bit unchanged.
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
          groupid = iprot.readI64();
          setGroupidIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.LIST) {
          TList _list1 = iprot.readListBegin();
          // The list is presized from the count read off the stream, and each element is read as
          // an I64.
          members = new ArrayList<Long>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            long _elem2 = iprot.readI64();
            members.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.BYTE) {
          groupActive = iprot.readByte();
          setGroupActiveIsSet(true);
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
   * groupid and groupActive are written even when their bits are unset, so a reader always sees
   * them as set, with 0 if they were never assigned. members is omitted entirely when null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(GROUPID_FIELD_DESC);
    oprot.writeI64(groupid);
    oprot.writeFieldEnd();
    if ((members != null)) {
      oprot.writeFieldBegin(MEMBERS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.I64, members.size()));
      for (Long _elem4 : members) {
        oprot.writeI64(_elem4);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(GROUP_ACTIVE_FIELD_DESC);
    oprot.writeByte(groupActive);
    oprot.writeFieldEnd();
    // The STOP marker ends the struct and is what makes read's loop terminate.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    GROUPID((short)1, "groupid"),
    MEMBERS((short)2, "members"),
    GROUP_ACTIVE((short)3, "groupActive");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Does a linear scan over the three constants and returns null for an unknown id such as 4.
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
