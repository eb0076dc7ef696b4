/*
 * Bundles a TinyGroupInfo, a SmallUserBean and a map from 16-bit keys to 64-bit values as a Thrift
 * struct with wire ids 1 to 3, read from and written to a TProtocol stream. No field is primitive,
 * so there is no isset bitfield. Each field counts as present exactly when it is non-null, and
 * write, isSet and compareTo all follow that rule. The map travels as a Thrift MAP of I16 keys and
 * I64 values, its size first and then each pair.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.service.TinyGroupInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class GroupTransferBean implements TBase<GroupTransferBean, GroupTransferBean._Fields>, Serializable, Cloneable, Comparable<GroupTransferBean> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupTransferBean");

  private static final TField GROUP_INFO_FIELD_DESC = new TField("groupInfo", TType.STRUCT, (short)1);
  private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", TType.STRUCT, (short)2);
  private static final TField GROUP_PAGE_TIME_STAMP_MAP_FIELD_DESC = new TField("groupPageTimeStampMap", TType.MAP, (short)3);

  public TinyGroupInfo groupInfo;
  public SmallUserBean userInfo;
  /**
   * Absent when null; an empty map is present and is written with size 0.
   */
  public Map<Short, Long> groupPageTimeStampMap;

  public GroupTransferBean() {}

  /**
   * Each nested struct is rebuilt with its own copy constructor, and the map is copied into a new
   * HashMap. Its Short keys and Long values are immutable, so sharing them does not tie the copy
   * to the source.
   */
  public GroupTransferBean(GroupTransferBean other) {
    if (other.groupInfo != null) {
      groupInfo = new TinyGroupInfo(other.groupInfo);
    }
    if (other.userInfo != null) {
      userInfo = new SmallUserBean(other.userInfo);
    }
    if (other.groupPageTimeStampMap != null) {
      groupPageTimeStampMap = new HashMap<Short, Long>(other.groupPageTimeStampMap);
    }
  }

  public GroupTransferBean deepCopy() {
    return new GroupTransferBean(this);
  }

  public void clear() {
    groupInfo = null;
    userInfo = null;
    groupPageTimeStampMap = null;
  }

  public TinyGroupInfo getGroupInfo() {
    return this.groupInfo;
  }

  public SmallUserBean getUserInfo() {
    return this.userInfo;
  }

  public Map<Short, Long> getGroupPageTimeStampMap() {
    return this.groupPageTimeStampMap;
  }

  public boolean isSetGroupPageTimeStampMap() {
    return this.groupPageTimeStampMap != null;
  }

  /**
   * Stores the given references as they are. The map cast is unchecked, so a map with other key or
   * value types is accepted here and fails only when write unboxes its entries.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case GROUP_INFO:
      groupInfo = (TinyGroupInfo) value;
      break;
    case USER_INFO:
      userInfo = (SmallUserBean) value;
      break;
    case GROUP_PAGE_TIME_STAMP_MAP:
      groupPageTimeStampMap = (Map<Short, Long>) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GROUP_INFO:
      return groupInfo;
    case USER_INFO:
      return userInfo;
    case GROUP_PAGE_TIME_STAMP_MAP:
      return groupPageTimeStampMap;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case GROUP_INFO:
      return (groupInfo != null);
    case USER_INFO:
      return (userInfo != null);
    case GROUP_PAGE_TIME_STAMP_MAP:
      return isSetGroupPageTimeStampMap();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares groupInfo, then userInfo, then the map, each by presence before value, with null
   * ordering before non-null; the first nonzero step decides.
   */
  public int compareTo(GroupTransferBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf((groupInfo != null)).compareTo((other.groupInfo != null))) != 0) {
      return lastComparison;
    }
    if ((groupInfo != null) && (lastComparison = TBaseHelper.compareTo(groupInfo, other.groupInfo)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((userInfo != null)).compareTo((other.userInfo != null))) != 0) {
      return lastComparison;
    }
    if ((userInfo != null) && (lastComparison = TBaseHelper.compareTo(userInfo, other.userInfo)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetGroupPageTimeStampMap()).compareTo(other.isSetGroupPageTimeStampMap())) != 0) {
      return lastComparison;
    }
    if (isSetGroupPageTimeStampMap() && (lastComparison = TBaseHelper.compareTo(groupPageTimeStampMap, other.groupPageTimeStampMap)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Loops over field headers until STOP, skipping unknown ids and mismatched types. Fields absent
   * from the input keep their earlier values.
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
        if (schemeField.type == TType.STRUCT) {
          groupInfo = new TinyGroupInfo();
          groupInfo.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRUCT) {
          userInfo = new SmallUserBean();
          userInfo.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.MAP) {
          // Sizes the new HashMap at twice the announced entry count, so filling it stays under
          // the default load factor of 0.75. For 5 entries, the requested capacity 10 becomes a
          // 16-slot table, which holds 12 entries before resizing.
          TMap _map1 = iprot.readMapBegin();
          groupPageTimeStampMap = new HashMap<Short, Long>(2 * _map1.size);
          for (int _i4 = 0; _i4 < _map1.size; ++_i4) {
            short _key2 = iprot.readI16();
            long _val3 = iprot.readI64();
            // A key repeated in the input overwrites the earlier entry, so the map can end up
            // smaller than the announced size.
            groupPageTimeStampMap.put(_key2, _val3);
          }
          iprot.readMapEnd();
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
   * Writes each field only when non-null, so an instance with every field null produces just the
   * STOP marker.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if ((groupInfo != null)) {
      oprot.writeFieldBegin(GROUP_INFO_FIELD_DESC);
      groupInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if ((userInfo != null)) {
      oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
      userInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetGroupPageTimeStampMap()) {
      oprot.writeFieldBegin(GROUP_PAGE_TIME_STAMP_MAP_FIELD_DESC);
      // The header announces the entry count before the pairs. Every key and value must be
      // non-null, since writeI16 and writeI64 unbox them and a null throws NullPointerException.
      oprot.writeMapBegin(new TMap(TType.I16, TType.I64, groupPageTimeStampMap.size()));
      // Entries come out in HashMap iteration order, which need not match the order in which they
      // were read or inserted.
      for (Map.Entry<Short, Long> _entry5 : groupPageTimeStampMap.entrySet()) {
        oprot.writeI16(_entry5.getKey());
        oprot.writeI64(_entry5.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Prints the nested structs and the map through their own toString, or null when absent.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("GroupTransferBean(");
    sb.append("groupInfo:").append(groupInfo);
    sb.append(", userInfo:").append(userInfo);
    sb.append(", groupPageTimeStampMap:").append(groupPageTimeStampMap);
    return sb.append(")").toString();
  }

  public enum _Fields implements TFieldIdEnum {
    GROUP_INFO((short)1, "groupInfo"),
    USER_INFO((short)2, "userInfo"),
    GROUP_PAGE_TIME_STAMP_MAP((short)3, "groupPageTimeStampMap");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for an id outside 1 to 3.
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
