/*
 * Carries one optional list of 64-bit integers as Thrift field 1 and converts it to and from a
 * Thrift protocol. read fills items from the wire, and write emits the list only when it is
 * non-null. isSet, compareTo and the copy constructor all treat null as the unset state. The
 * _Fields enum maps wire id 1 to ITEMS for the generic accessors.
 */
package com.evvonex.im.thrift;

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

public class QueryPushCursorBean implements TBase<QueryPushCursorBean, QueryPushCursorBean._Fields>, Serializable, Cloneable, Comparable<QueryPushCursorBean> {
  private static final TStruct STRUCT_DESC = new TStruct("QueryPushCursorBean");

  private static final TField ITEMS_FIELD_DESC = new TField("items", TType.LIST, (short)1);

  /**
   * Null means unset, and write then leaves field 1 out entirely rather than sending an empty
   * list.
   */
  public List<Long> items;

  public QueryPushCursorBean() {}

  /**
   * Copies the list into a new ArrayList, so changing the copy's list does not affect other; the
   * Long elements are immutable and shared.
   */
  public QueryPushCursorBean(QueryPushCursorBean other) {
    if (other.items != null) {
      items = new ArrayList<Long>(other.items);
    }
  }

  public QueryPushCursorBean deepCopy() {
    return new QueryPushCursorBean(this);
  }

  public void clear() {
    items = null;
  }

  /**
   * Stores the caller's list by reference, without copying it, and returns this for chaining.
   */
  public QueryPushCursorBean setItems(List<Long> items) {
    this.items = items;
    return this;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ITEMS:
      // This is an unchecked cast: a non-List value throws ClassCastException here, while a list
      // with non-Long elements only fails later, when write iterates it as Long.
      items = (List<Long>) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ITEMS:
      return items;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ITEMS:
      return (items != null);
    }
    throw new IllegalStateException();
  }

  public int compareTo(QueryPushCursorBean other) {
    int lastComparison = 0;
    // An unset list sorts before a set one. Example: this null and other non-null gives
    // Boolean.FALSE.compareTo(true) = -1.
    if ((lastComparison = Boolean.valueOf((items != null)).compareTo((other.items != null))) != 0) {
      return lastComparison;
    }
    // Reached only when both lists are set or both are null; contents are compared only when both
    // are set, and TBaseHelper decides the list order.
    if ((items != null) && (lastComparison = TBaseHelper.compareTo(items, other.items)) != 0) {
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
          // The size in the list header presizes the ArrayList, and exactly that many i64 values
          // are read before readListEnd.
          TList _list1 = iprot.readListBegin();
          items = new ArrayList<Long>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            long _elem2 = iprot.readI64();
            items.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          // A field 1 that arrives with a different wire type is skipped instead of decoded, so
          // items keeps its previous value.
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
    if ((items != null)) {
      oprot.writeFieldBegin(ITEMS_FIELD_DESC);
      // The header declares I64 elements and the current size. Each element is unboxed, so a null
      // element throws NullPointerException during the write.
      oprot.writeListBegin(new TList(TType.I64, items.size()));
      for (Long _elem4 : items) {
        oprot.writeI64(_elem4);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    ITEMS((short)1, "items");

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
