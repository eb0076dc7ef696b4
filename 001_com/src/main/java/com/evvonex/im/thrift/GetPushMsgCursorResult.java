/*
 * Holds a Thrift struct with a 32-bit code (id 1) and a list of PushMsgCursor structs (id 2). Bit
 * 0 of __isset_bitfield marks whether code was set. The list counts as present when it is
 * non-null. read fills fields by id and skips unknown ids or wrong types. write always emits code,
 * but emits cursors only when the list is non-null, then the stop marker.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.PushMsgCursor;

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

public class GetPushMsgCursorResult implements TBase<GetPushMsgCursorResult, GetPushMsgCursorResult._Fields>, Serializable, Cloneable, Comparable<GetPushMsgCursorResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GetPushMsgCursorResult");

  /**
   * Ids 1 and 2 here must match the ids that read switches on.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField CURSORS_FIELD_DESC = new TField("cursors", TType.LIST, (short)2);

  public int code;
  public List<PushMsgCursor> cursors;
  /**
   * Only code needs a presence bit, because cursors can be null.
   */
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public GetPushMsgCursorResult() {}

  public GetPushMsgCursorResult(GetPushMsgCursorResult other) {
    // The copy takes the presence byte as is, so code keeps its set state.
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    if (other.cursors != null) {
      // The new list is sized to the source, and each cursor passes through PushMsgCursor's copy
      // constructor, so the list object itself is not shared.
      cursors = new ArrayList<PushMsgCursor>(other.cursors.size());
      for (PushMsgCursor other_element : other.cursors) {
        cursors.add(new PushMsgCursor(other_element));
      }
    }
  }

  public GetPushMsgCursorResult deepCopy() {
    return new GetPushMsgCursorResult(this);
  }

  public void clear() {
    // Clearing the bit along with the value means isSetCode returns false afterward.
    setCodeIsSet(false);
    code = 0;
    cursors = null;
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

  public List<PushMsgCursor> getCursors() {
    return this.cursors;
  }

  public boolean isSetCursors() {
    return this.cursors != null;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      // A null value resets code to 0 and clears its bit; otherwise the value must be an Integer.
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case CURSORS:
      // The list is stored as given, with an unchecked cast and no copy.
      cursors = (List<PushMsgCursor>) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case CURSORS:
      return cursors;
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
    case CURSORS:
      return isSetCursors();
    }
    throw new IllegalStateException();
  }

  public int compareTo(GetPushMsgCursorResult other) {
    int lastComparison = 0;
    // Code is compared first: unset sorts before set, then the numeric values decide.
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetCursors()).compareTo(other.isSetCursors())) != 0) {
      return lastComparison;
    }
    // Lists are ordered by size and then element by element; for example, one cursor sorts before
    // two.
    if (isSetCursors() && (lastComparison = TBaseHelper.compareTo(cursors, other.cursors)) != 0) {
      return lastComparison;
    }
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
      switch (schemeField.id) {
      case 1:
        // Only an I32 header for id 1 updates code and sets its bit.
        if (schemeField.type == TType.I32) {
          code = iprot.readI32();
          setCodeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.LIST) {
          TList _list1 = iprot.readListBegin();
          // The header's count sizes the list and fixes how many PushMsgCursor structs are read.
          cursors = new ArrayList<PushMsgCursor>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            PushMsgCursor _elem2 = new PushMsgCursor();
            _elem2.read(iprot);
            cursors.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          // A list header under id 1, or any non-list under id 2, is skipped, and the field keeps
          // its prior value.
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Skipping unknown ids lets this type read data that carries more fields than it knows.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Code goes out with no presence check, so an unset code is sent as 0 and arrives set.
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    // A null list is omitted, while an empty list is written with size 0; readers can tell the two
    // apart.
    if (isSetCursors()) {
      oprot.writeFieldBegin(CURSORS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, cursors.size()));
      for (PushMsgCursor _elem4 : cursors) {
        _elem4.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    CURSORS((short)2, "cursors");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the two constants; any id other than 1 or 2 returns null.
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
