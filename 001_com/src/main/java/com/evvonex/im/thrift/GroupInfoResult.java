/*
 * Wraps a status code, an optional string what and an optional GroupInfo in one Thrift struct with
 * field ids 1, 2 and 3. read() loops over incoming field headers until STOP, filling whichever
 * known field matches both id and wire type and skipping the rest. write() sends code always and
 * the other two only when non-null. code's presence is a bit in one byte; what and group are
 * present when non-null.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.GroupInfo;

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

public class GroupInfoResult implements TBase<GroupInfoResult, GroupInfoResult._Fields>, Serializable, Cloneable, Comparable<GroupInfoResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupInfoResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField WHAT_FIELD_DESC = new TField("what", TType.STRING, (short)2);
  /**
   * Field 3 is a nested struct, so both read and write hand the protocol over to GroupInfo for its
   * contents.
   */
  private static final TField GROUP_FIELD_DESC = new TField("group", TType.STRUCT, (short)3);

  public int code;
  public String what;
  public GroupInfo group;
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GroupInfoResult() {}

  /**
   * group is rebuilt through GroupInfo's copy constructor rather than shared; the string what is
   * shared as is.
   */
  public GroupInfoResult(GroupInfoResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    what = other.what;
    if (other.group != null) {
      group = new GroupInfo(other.group);
    }
  }

  public GroupInfoResult deepCopy() {
    return new GroupInfoResult(this);
  }

  /**
   * Clears the presence bit too, so afterwards isSetCode is false and compareTo treats code as
   * absent.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    what = null;
    group = null;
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

  public GroupInfo getGroup() {
    return this.group;
  }

  public boolean isSetGroup() {
    return this.group != null;
  }

  /**
   * Null for CODE stores 0 and unsets it. Null for WHAT or GROUP unsets that field, and any value
   * of the wrong class fails at the cast.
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
    case GROUP:
      group = (GroupInfo) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case WHAT:
      return what;
    case GROUP:
      return group;
    }
    throw new IllegalStateException();
  }

  /**
   * what is checked inline as non-null because it has no own isSet method.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CODE:
      return isSetCode();
    case WHAT:
      return (what != null);
    case GROUP:
      return isSetGroup();
    }
    throw new IllegalStateException();
  }

  /**
   * For each field in turn, presence decides first (unset sorts low), then the value. For example,
   * code 4 against code 4 falls through to what, and a null what ranks below any non-null one.
   */
  public int compareTo(GroupInfoResult other) {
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
    if ((lastComparison = Boolean.valueOf(isSetGroup()).compareTo(other.isSetGroup())) != 0) {
      return lastComparison;
    }
    if (isSetGroup() && (lastComparison = TBaseHelper.compareTo(group, other.group)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A mismatched wire type for a known id is skipped, leaving that field as it was before the
   * call.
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
        // A fresh GroupInfo is made per occurrence, so a second field 3 replaces the first.
        if (schemeField.type == TType.STRUCT) {
          group = new GroupInfo();
          group.read(iprot);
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
   * what and group are left out of the stream when null, while field 1 always goes out, even with
   * its bit clear.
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
    if (isSetGroup()) {
      oprot.writeFieldBegin(GROUP_FIELD_DESC);
      group.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    WHAT((short)2, "what"),
    GROUP((short)3, "group");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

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
