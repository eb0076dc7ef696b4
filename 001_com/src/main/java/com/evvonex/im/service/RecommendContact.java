/*
 * Bundles a nested SmallUserBean, a nested ContactBean and an int isBuddy, and moves them to and
 * from a Thrift protocol. read consumes fields by id until a STOP marker, write emits them in id
 * order, and compareTo orders instances field by field in that same id order. The two struct
 * fields count as present when non-null. isBuddy's presence lives in one bit of __isset_bitfield,
 * which the copy constructor, clear, setFieldValue and read keep in step with the value.
 */
package com.evvonex.im.service;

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

public class RecommendContact implements TBase<RecommendContact, RecommendContact._Fields>, Serializable, Cloneable, Comparable<RecommendContact> {
  private static final TStruct STRUCT_DESC = new TStruct("RecommendContact");

  /**
   * These ids, 1 to 3, must match the case labels in read and the ids in _Fields; if one changes
   * without the others, read skips that field.
   */
  private static final TField SUB_FIELD_DESC = new TField("sub", TType.STRUCT, (short)1);
  private static final TField CONTACT_FIELD_DESC = new TField("contact", TType.STRUCT, (short)2);
  private static final TField IS_BUDDY_FIELD_DESC = new TField("isBuddy", TType.I32, (short)3);

  public SmallUserBean sub;
  public ContactBean contact;
  public int isBuddy;
  private static final int __ISBUDDY_ISSET_ID = 0;
  /**
   * Bit 0 records whether isBuddy holds a real value, since an int cannot be null; the other seven
   * bits are unused.
   */
  private byte __isset_bitfield = 0;

  public RecommendContact() {}

  /**
   * The isset byte is copied as is. The nested beans are rebuilt as new instances from the other's
   * values, so the copy does not share those two objects with the original.
   */
  public RecommendContact(RecommendContact other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.sub != null) {
      sub = new SmallUserBean(other.sub);
    }
    if (other.contact != null) {
      contact = new ContactBean(other.contact);
    }
    isBuddy = other.isBuddy;
  }

  public RecommendContact deepCopy() {
    return new RecommendContact(this);
  }

  /**
   * Resets to the no-arg state: both references null and the isBuddy bit cleared, so isSet reports
   * every field absent afterwards.
   */
  public void clear() {
    sub = null;
    contact = null;
    setIsBuddyIsSet(false);
    isBuddy = 0;
  }

  public SmallUserBean getSub() {
    return this.sub;
  }

  public ContactBean getContact() {
    return this.contact;
  }

  public boolean isSetIsBuddy() {
    return EncodingUtils.testBit(__isset_bitfield, __ISBUDDY_ISSET_ID);
  }

  public void setIsBuddyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISBUDDY_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SUB:
      sub = (SmallUserBean) value;
      break;
    case CONTACT:
      contact = (ContactBean) value;
      break;
    case IS_BUDDY:
      // A null value stores 0 and clears the bit, so null unsets the field; a non-Integer value
      // fails the cast with a ClassCastException.
      isBuddy = value == null ? 0 : (Integer) value;
      setIsBuddyIsSet(value != null);
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SUB:
      return sub;
    case CONTACT:
      return contact;
    case IS_BUDDY:
      // Returns a boxed Integer even when the bit is clear, so callers that must tell 0 from unset
      // should use isSet.
      return isBuddy;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case SUB:
      return (sub != null);
    case CONTACT:
      return (contact != null);
    case IS_BUDDY:
      return isSetIsBuddy();
    }
    throw new IllegalStateException();
  }

  public int compareTo(RecommendContact other) {
    int lastComparison = 0;
    // Each field is compared first on presence and then on value, but only when this side is
    // present. Boolean false sorts before true, so an instance with sub null orders before one
    // with sub set, giving -1.
    if ((lastComparison = Boolean.valueOf((sub != null)).compareTo((other.sub != null))) != 0) {
      return lastComparison;
    }
    if ((sub != null) && (lastComparison = TBaseHelper.compareTo(sub, other.sub)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((contact != null)).compareTo((other.contact != null))) != 0) {
      return lastComparison;
    }
    if ((contact != null) && (lastComparison = TBaseHelper.compareTo(contact, other.contact)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetIsBuddy()).compareTo(other.isSetIsBuddy())) != 0) {
      return lastComparison;
    }
    // isBuddy values are compared only when both bits are set, because the presence step above has
    // already returned if they differ.
    if (isSetIsBuddy() && (lastComparison = TBaseHelper.compareTo(isBuddy, other.isBuddy)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    // Fields are taken in whatever order they arrive until the STOP type; fields missing from the
    // stream keep whatever this object held before read.
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.STRUCT) {
          sub = new SmallUserBean();
          sub.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRUCT) {
          contact = new ContactBean();
          contact.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I32) {
          isBuddy = iprot.readI32();
          setIsBuddyIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Unknown ids, and known ids with an unexpected wire type above, are skipped rather than
        // rejected, so read passes over fields it does not know.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if ((sub != null)) {
      oprot.writeFieldBegin(SUB_FIELD_DESC);
      sub.write(oprot);
      oprot.writeFieldEnd();
    }
    if ((contact != null)) {
      oprot.writeFieldBegin(CONTACT_FIELD_DESC);
      contact.write(oprot);
      oprot.writeFieldEnd();
    }
    // isBuddy is written even when its bit is clear, so a reader always sees it as set, with 0 if
    // it was never assigned.
    oprot.writeFieldBegin(IS_BUDDY_FIELD_DESC);
    oprot.writeI32(isBuddy);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    SUB((short)1, "sub"),
    CONTACT((short)2, "contact"),
    IS_BUDDY((short)3, "isBuddy");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear search over the three constants; an unknown id gives null, which fieldForId passes
     * straight back.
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
