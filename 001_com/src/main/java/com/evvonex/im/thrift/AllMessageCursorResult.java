/*
 * Carries a list of MessageStorageCursor structs as a one-field Thrift struct with id 1. read
 * builds the list element by element, letting each cursor decode itself from the same protocol,
 * and write sends a list header followed by each cursor's own write output. Presence of the field
 * depends only on whether cursors is non-null; there are no isset bits.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.MessageStorageCursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

public class AllMessageCursorResult implements TBase<AllMessageCursorResult, AllMessageCursorResult._Fields>, Serializable, Cloneable, Comparable<AllMessageCursorResult> {
  private static final TStruct STRUCT_DESC = new TStruct("AllMessageCursorResult");

  private static final TField CURSORS_FIELD_DESC = new TField("cursors", TType.LIST, (short)1);

  public List<MessageStorageCursor> cursors;

  public AllMessageCursorResult() {}

  /**
   * Builds a fresh list and makes a new MessageStorageCursor from each element through its copy
   * constructor, so adding to or removing from the copy's list does not reach the source; a null
   * list stays null.
   */
  public AllMessageCursorResult(AllMessageCursorResult other) {
    if (other.cursors != null) {
      cursors = new ArrayList<MessageStorageCursor>(other.cursors.size());
      for (MessageStorageCursor other_element : other.cursors) {
        cursors.add(new MessageStorageCursor(other_element));
      }
    }
  }

  public AllMessageCursorResult deepCopy() {
    return new AllMessageCursorResult(this);
  }

  public void clear() {
    cursors = null;
  }

  public List<MessageStorageCursor> getCursors() {
    return this.cursors;
  }

  /**
   * The list is stored by reference, not copied, and a value of any other type fails the cast.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CURSORS:
      cursors = (List<MessageStorageCursor>) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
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
    case CURSORS:
      return (cursors != null);
    }
    throw new IllegalStateException();
  }

  /**
   * A null list sorts before a non-null one, and only when both are non-null does TBaseHelper
   * compare the lists themselves.
   */
  public int compareTo(AllMessageCursorResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf((cursors != null)).compareTo((other.cursors != null))) != 0) {
      return lastComparison;
    }
    if ((cursors != null) && (lastComparison = TBaseHelper.compareTo(cursors, other.cursors)) != 0) {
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
        if (schemeField.type == TType.LIST) {
          TList _list1 = iprot.readListBegin();
          // Presized to the declared element count. Each cursor then reads its own nested struct
          // from iprot, which leaves the stream at the list end once the loop is done.
          cursors = new ArrayList<MessageStorageCursor>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            // A new instance is needed for each entry because read fills an object in place.
            MessageStorageCursor _elem2 = new MessageStorageCursor();
            _elem2.read(iprot);
            cursors.add(_elem2);
          }
          iprot.readListEnd();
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

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if ((cursors != null)) {
      oprot.writeFieldBegin(CURSORS_FIELD_DESC);
      // Element type STRUCT and the size in the header tell the reader how many nested structs
      // follow. A null element in the list makes the _elem4.write call throw NullPointerException.
      oprot.writeListBegin(new TList(TType.STRUCT, cursors.size()));
      for (MessageStorageCursor _elem4 : cursors) {
        _elem4.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CURSORS((short)1, "cursors");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan; any id other than 1 returns null.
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
