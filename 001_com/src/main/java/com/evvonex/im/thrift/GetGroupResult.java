/*
 * Holds a Thrift struct with two lists and a timestamp: id 1 holds TinyGroupInfo entries, id 2
 * holds ShieldGroupMessageSet entries, and id 3 is a 64-bit listTimestamp. The lists count as
 * present when non-null. The primitive timestamp tracks presence in one bit of __isset_bitfield,
 * which read, clear and setFieldValue keep in step with the value. read fills fields by id and
 * skips unknown ids or mismatched types. write emits only the fields that are present, in id
 * order, then the stop marker.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.ShieldGroupMessageSet;
import com.evvonex.im.service.TinyGroupInfo;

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

public class GetGroupResult implements TBase<GetGroupResult, GetGroupResult._Fields>, Serializable, Cloneable, Comparable<GetGroupResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GetGroupResult");

  /**
   * These descriptors carry the name, wire type and id that write puts in each field header; read
   * matches on the same ids 1 to 3.
   */
  private static final TField GROUPS_FIELD_DESC = new TField("groups", TType.LIST, (short)1);
  private static final TField SHIELD_LIST_FIELD_DESC = new TField("shieldList", TType.LIST, (short)2);
  private static final TField LIST_TIMESTAMP_FIELD_DESC = new TField("listTimestamp", TType.I64, (short)3);

  public List<TinyGroupInfo> groups;
  public List<ShieldGroupMessageSet> shieldList;
  public long listTimestamp;
  /**
   * Bit position 0 in __isset_bitfield records whether listTimestamp holds a value, because a long
   * cannot be null.
   */
  private static final int __LISTTIMESTAMP_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GetGroupResult() {}

  public GetGroupResult(GetGroupResult other) {
    // The presence bits are copied as a whole byte, so listTimestamp keeps its set or unset state
    // in the copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.groups != null) {
      // Each list is rebuilt with the same size, and every element is passed to its own type's
      // copy constructor, so the new lists are separate objects from the source's lists.
      groups = new ArrayList<TinyGroupInfo>(other.groups.size());
      for (TinyGroupInfo other_element : other.groups) {
        groups.add(new TinyGroupInfo(other_element));
      }
    }
    if (other.shieldList != null) {
      shieldList = new ArrayList<ShieldGroupMessageSet>(other.shieldList.size());
      for (ShieldGroupMessageSet other_element : other.shieldList) {
        shieldList.add(new ShieldGroupMessageSet(other_element));
      }
    }
    listTimestamp = other.listTimestamp;
  }

  public GetGroupResult deepCopy() {
    return new GetGroupResult(this);
  }

  public void clear() {
    groups = null;
    shieldList = null;
    // Clearing the bit before zeroing matters: 0 alone would still read as set if the bit stayed
    // on.
    setListTimestampIsSet(false);
    listTimestamp = 0;
  }

  public List<TinyGroupInfo> getGroups() {
    return this.groups;
  }

  /**
   * An empty list is still set; only null counts as absent, and write then emits the field with
   * zero elements.
   */
  public boolean isSetGroups() {
    return this.groups != null;
  }

  public List<ShieldGroupMessageSet> getShieldList() {
    return this.shieldList;
  }

  public boolean isSetShieldList() {
    return this.shieldList != null;
  }

  public long getListTimestamp() {
    return this.listTimestamp;
  }

  public boolean isSetListTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __LISTTIMESTAMP_ISSET_ID);
  }

  public void setListTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LISTTIMESTAMP_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GROUPS:
      groups = (List<TinyGroupInfo>) value;
      break;
    case SHIELD_LIST:
      shieldList = (List<ShieldGroupMessageSet>) value;
      break;
    case LIST_TIMESTAMP:
      // A null value stores 0 and clears the presence bit, while any other value must be a Long or
      // the cast throws ClassCastException.
      listTimestamp = value == null ? 0 : (Long) value;
      setListTimestampIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GROUPS:
      return groups;
    case SHIELD_LIST:
      return shieldList;
    case LIST_TIMESTAMP:
      // The long is boxed and returned even when its bit is clear, so the caller cannot tell 0
      // from unset without isSet.
      return listTimestamp;
    }
    // Reached for no constant of _Fields, because every constant has a case; null fails in the
    // switch first.
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case GROUPS:
      return isSetGroups();
    case SHIELD_LIST:
      return isSetShieldList();
    case LIST_TIMESTAMP:
      return isSetListTimestamp();
    }
    throw new IllegalStateException();
  }

  public int compareTo(GetGroupResult other) {
    int lastComparison = 0;
    // Fields are compared in id order, presence first: Boolean false sorts before true, so an
    // instance with groups null against one with groups set yields -1 at once.
    if ((lastComparison = Boolean.valueOf(isSetGroups()).compareTo(other.isSetGroups())) != 0) {
      return lastComparison;
    }
    // TBaseHelper compares list sizes first, then elements pairwise, so a list of 2 groups sorts
    // before a list of 3 whatever their contents.
    if (isSetGroups() && (lastComparison = TBaseHelper.compareTo(groups, other.groups)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetShieldList()).compareTo(other.isSetShieldList())) != 0) {
      return lastComparison;
    }
    if (isSetShieldList() && (lastComparison = TBaseHelper.compareTo(shieldList, other.shieldList)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetListTimestamp()).compareTo(other.isSetListTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetListTimestamp() && (lastComparison = TBaseHelper.compareTo(listTimestamp, other.listTimestamp)) != 0) {
      return lastComparison;
    }
    // Only when all three fields match in presence and value does this return 0.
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
      // Dispatch is on the numeric id alone; the type check inside each case guards against a peer
      // that sent the id with another wire type.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.LIST) {
          TList _list1 = iprot.readListBegin();
          // The declared element count from the list header sizes the ArrayList and bounds the
          // loop, so exactly that many structs are read before readListEnd.
          groups = new ArrayList<TinyGroupInfo>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            TinyGroupInfo _elem2 = new TinyGroupInfo();
            _elem2.read(iprot);
            groups.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          // A matching id with the wrong type is skipped, leaving the field as it was, for example
          // still null.
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.LIST) {
          TList _list4 = iprot.readListBegin();
          shieldList = new ArrayList<ShieldGroupMessageSet>(_list4.size);
          for (int _i6 = 0; _i6 < _list4.size; ++_i6) {
            ShieldGroupMessageSet _elem5 = new ShieldGroupMessageSet();
            _elem5.read(iprot);
            shieldList.add(_elem5);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          listTimestamp = iprot.readI64();
          // The presence bit is set only after a successful readI64, so a failed read leaves
          // listTimestamp marked unset.
          setListTimestampIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Unknown ids are skipped so that data carrying extra fields can still be read.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Absent lists are left out of the output entirely, so a reader sees them as null rather than
    // empty.
    if (isSetGroups()) {
      oprot.writeFieldBegin(GROUPS_FIELD_DESC);
      // The list header declares STRUCT elements and the current size, so the reader's loop count
      // matches the elements written next.
      oprot.writeListBegin(new TList(TType.STRUCT, groups.size()));
      for (TinyGroupInfo _elem7 : groups) {
        _elem7.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetShieldList()) {
      oprot.writeFieldBegin(SHIELD_LIST_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, shieldList.size()));
      for (ShieldGroupMessageSet _elem8 : shieldList) {
        _elem8.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // An unset timestamp is not written, so a zero value is sent only if its bit is on.
    if (isSetListTimestamp()) {
      oprot.writeFieldBegin(LIST_TIMESTAMP_FIELD_DESC);
      oprot.writeI64(listTimestamp);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the field sequence that read loops over.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    GROUPS((short)1, "groups"),
    SHIELD_LIST((short)2, "shieldList"),
    LIST_TIMESTAMP((short)3, "listTimestamp");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the three constants; ids other than 1, 2 and 3 return null.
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
