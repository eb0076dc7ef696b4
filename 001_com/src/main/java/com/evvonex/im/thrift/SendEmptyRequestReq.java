/*
 * Holds a request made of a session ID, a ticket string and a notify ID, and moves it to and from
 * a Thrift protocol. The two long fields record whether they were assigned in a one-byte bitfield,
 * while ticket counts as set whenever it is non-null. read fills fields by wire id and type, and
 * write emits fields 1 and 3 every time and field 2 only when ticket is non-null. Assigning a
 * public long field directly leaves its bit untouched, so isSet and compareTo will not see the
 * change unless the matching setXxxIsSet is also called.
 */
package com.evvonex.im.thrift;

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

public class SendEmptyRequestReq implements TBase<SendEmptyRequestReq, SendEmptyRequestReq._Fields>, Serializable, Cloneable, Comparable<SendEmptyRequestReq> {
  private static final TStruct STRUCT_DESC = new TStruct("SendEmptyRequestReq");

  private static final TField SESSION_ID_FIELD_DESC = new TField("sessionID", TType.I64, (short)1);
  private static final TField TICKET_FIELD_DESC = new TField("ticket", TType.STRING, (short)2);
  private static final TField NOTIFY_ID_FIELD_DESC = new TField("notifyID", TType.I64, (short)3);

  public long sessionID;
  public String ticket;
  public long notifyID;
  /**
   * Bit positions inside __isset_bitfield: bit 0 marks sessionID and bit 1 marks notifyID.
   */
  private static final int __SESSIONID_ISSET_ID = 0;
  private static final int __NOTIFYID_ISSET_ID = 1;
  /**
   * Starts at 0, so a new instance reports both longs as unset even though each reads as 0.
   */
  private byte __isset_bitfield = 0;

  public SendEmptyRequestReq() {}

  /**
   * Copies the bitfield along with the values so the copy reports the same fields as set; ticket
   * refers to the same immutable String.
   */
  public SendEmptyRequestReq(SendEmptyRequestReq other) {
    __isset_bitfield = other.__isset_bitfield;
    sessionID = other.sessionID;
    ticket = other.ticket;
    notifyID = other.notifyID;
  }

  public SendEmptyRequestReq deepCopy() {
    return new SendEmptyRequestReq(this);
  }

  public void clear() {
    setSessionIDIsSet(false);
    sessionID = 0;
    ticket = null;
    setNotifyIDIsSet(false);
    notifyID = 0;
  }

  public SendEmptyRequestReq setSessionID(long sessionID) {
    this.sessionID = sessionID;
    setSessionIDIsSet(true);
    return this;
  }

  public boolean isSetSessionID() {
    return EncodingUtils.testBit(__isset_bitfield, __SESSIONID_ISSET_ID);
  }

  public void setSessionIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SESSIONID_ISSET_ID, value);
  }

  /**
   * Ticket has no set bit, so passing null is what makes it unset for isSet, compareTo and write.
   */
  public SendEmptyRequestReq setTicket(String ticket) {
    this.ticket = ticket;
    return this;
  }

  public SendEmptyRequestReq setNotifyID(long notifyID) {
    this.notifyID = notifyID;
    setNotifyIDIsSet(true);
    return this;
  }

  public boolean isSetNotifyID() {
    return EncodingUtils.testBit(__isset_bitfield, __NOTIFYID_ISSET_ID);
  }

  public void setNotifyIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NOTIFYID_ISSET_ID, value);
  }

  /**
   * A null value zeroes the field and clears its bit. A non-null value must be a Long for the two
   * ID fields or a String for ticket, or the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SESSION_ID:
      sessionID = value == null ? 0 : (Long) value;
      setSessionIDIsSet(value != null);
      break;
    case TICKET:
      ticket = (String) value;
      break;
    case NOTIFY_ID:
      notifyID = value == null ? 0 : (Long) value;
      setNotifyIDIsSet(value != null);
      break;
    }
  }

  /**
   * The longs come back boxed, so an unset ID returns 0L rather than null; isSet tells the two
   * apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SESSION_ID:
      return sessionID;
    case TICKET:
      return ticket;
    case NOTIFY_ID:
      return notifyID;
    }
    throw new IllegalStateException();
  }

  /**
   * Rejects null here, because a switch on a null enum would otherwise throw NullPointerException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case SESSION_ID:
      return isSetSessionID();
    case TICKET:
      return (ticket != null);
    case NOTIFY_ID:
      return isSetNotifyID();
    }
    throw new IllegalStateException();
  }

  /**
   * Walks the fields in id order, and an unset field sorts before a set one. Values are compared
   * only when this side is set, since the presence check has already shown both sides agree.
   * Example: A with only sessionID=5 and B with sessionID=5 and a ticket tie on sessionID, then
   * ticket presence false against true returns a negative number.
   */
  public int compareTo(SendEmptyRequestReq other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetSessionID()).compareTo(other.isSetSessionID())) != 0) {
      return lastComparison;
    }
    if (isSetSessionID() && (lastComparison = TBaseHelper.compareTo(sessionID, other.sessionID)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((ticket != null)).compareTo((other.ticket != null))) != 0) {
      return lastComparison;
    }
    if ((ticket != null) && (lastComparison = TBaseHelper.compareTo(ticket, other.ticket)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetNotifyID()).compareTo(other.isSetNotifyID())) != 0) {
      return lastComparison;
    }
    if (isSetNotifyID() && (lastComparison = TBaseHelper.compareTo(notifyID, other.notifyID)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A known id whose wire type matches is stored and its bit raised, and a mismatched type or
   * unknown id is skipped. Fields absent from the input keep their earlier values, so a reused
   * instance needs clear first.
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
          sessionID = iprot.readI64();
          setSessionIDIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          ticket = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          notifyID = iprot.readI64();
          setNotifyIDIsSet(true);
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
   * Both IDs are written whatever their set bits say, so an unset ID goes out as 0. writeFieldStop
   * is what ends the reader's field loop.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(SESSION_ID_FIELD_DESC);
    oprot.writeI64(sessionID);
    oprot.writeFieldEnd();
    if ((ticket != null)) {
      oprot.writeFieldBegin(TICKET_FIELD_DESC);
      oprot.writeString(ticket);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(NOTIFY_ID_FIELD_DESC);
    oprot.writeI64(notifyID);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * findByThriftId scans values() and returns null for an unknown id, and fieldForId passes that
   * null on.
   */
  public enum _Fields implements TFieldIdEnum {
    SESSION_ID((short)1, "sessionID"),
    TICKET((short)2, "ticket"),
    NOTIFY_ID((short)3, "notifyID");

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
