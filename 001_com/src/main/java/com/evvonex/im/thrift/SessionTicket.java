/*
 * Pairs a session ID with a ticket string and moves the pair to and from a Thrift protocol. Bit 0
 * of a one-byte bitfield tracks whether sessionID was assigned; its setter, setFieldValue and read
 * raise that bit, while ticket counts as present whenever it is non-null. write always sends
 * sessionID and sends ticket only when it is non-null. read fills the fields that arrive and
 * leaves the others as they were. compareTo and isSet both follow this presence rule.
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

public class SessionTicket implements TBase<SessionTicket, SessionTicket._Fields>, Serializable, Cloneable, Comparable<SessionTicket> {
  private static final TStruct STRUCT_DESC = new TStruct("SessionTicket");

  private static final TField SESSION_ID_FIELD_DESC = new TField("sessionID", TType.I64, (short)1);
  private static final TField TICKET_FIELD_DESC = new TField("ticket", TType.STRING, (short)2);

  public long sessionID;
  public String ticket;
  private static final int __SESSIONID_ISSET_ID = 0;
  /**
   * Only bit 0 is used, and it starts clear, so a new instance reports sessionID as unset.
   */
  private byte __isset_bitfield = 0;

  public SessionTicket() {}

  /**
   * Copies the bit together with the values; ticket refers to the same immutable String.
   */
  public SessionTicket(SessionTicket other) {
    __isset_bitfield = other.__isset_bitfield;
    sessionID = other.sessionID;
    ticket = other.ticket;
  }

  public SessionTicket deepCopy() {
    return new SessionTicket(this);
  }

  public void clear() {
    setSessionIDIsSet(false);
    sessionID = 0;
    ticket = null;
  }

  public long getSessionID() {
    return this.sessionID;
  }

  /**
   * Returns this so calls can chain, as in new SessionTicket().setSessionID(9).setTicket(t).
   */
  public SessionTicket setSessionID(long sessionID) {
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

  public String getTicket() {
    return this.ticket;
  }

  public SessionTicket setTicket(String ticket) {
    this.ticket = ticket;
    return this;
  }

  /**
   * A null value zeroes sessionID and clears its bit. A non-Long value for SESSION_ID or a
   * non-String value for TICKET throws ClassCastException.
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
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SESSION_ID:
      return sessionID;
    case TICKET:
      return ticket;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case SESSION_ID:
      return isSetSessionID();
    case TICKET:
      return (ticket != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Compares sessionID first and then ticket, and an absent value sorts before a present one.
   * Example: sessionID=3 with ticket "a" against sessionID=3 with ticket "b" ties on the ID, and
   * the string comparison returns a negative number.
   */
  public int compareTo(SessionTicket other) {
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
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Id 1 must arrive as I64 and id 2 as STRING, or the value is skipped; unknown ids are skipped
   * too.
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
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * sessionID goes out even when unset, as 0, and the STOP marker ends the reader's loop.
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
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * An absent ticket prints as "null", because StringBuilder appends a null String that way.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("SessionTicket(");
    sb.append("sessionID:").append(sessionID);
    sb.append(", ticket:").append(ticket);
    return sb.append(")").toString();
  }

  /**
   * findByThriftId returns null for any id other than 1 or 2.
   */
  public enum _Fields implements TFieldIdEnum {
    SESSION_ID((short)1, "sessionID"),
    TICKET((short)2, "ticket");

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
