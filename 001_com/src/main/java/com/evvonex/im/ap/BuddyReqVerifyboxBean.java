/*
 * Thrift struct that wraps a single optional buddy request in field 1 (brb) and serves as the
 * notifyReqBuddy payload. read and write move it to and from a protocol, and an absent field is
 * represented by brb being null.
 */
package com.evvonex.im.ap;

import com.evvonex.im.service.BuddyReqBean;

import java.io.Serializable;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class BuddyReqVerifyboxBean implements TBase<BuddyReqVerifyboxBean, BuddyReqVerifyboxBean._Fields>, Serializable, Cloneable, Comparable<BuddyReqVerifyboxBean> {
  private static final TStruct STRUCT_DESC = new TStruct("BuddyReqVerifyboxBean");

  private static final TField BRB_FIELD_DESC = new TField("brb", TType.STRUCT, (short)1);

  public BuddyReqBean brb;

  public BuddyReqVerifyboxBean() {}

  /**
   * brb is rebuilt through BuddyReqBean's copy constructor rather than shared by reference; a null
   * brb stays null.
   */
  public BuddyReqVerifyboxBean(BuddyReqVerifyboxBean other) {
    if (other.brb != null) {
      brb = new BuddyReqBean(other.brb);
    }
  }

  public BuddyReqVerifyboxBean deepCopy() {
    return new BuddyReqVerifyboxBean(this);
  }

  public void clear() {
    brb = null;
  }

  public BuddyReqBean getBrb() {
    return this.brb;
  }

  /**
   * value must be a BuddyReqBean or null, and any other type fails with ClassCastException; null
   * unsets the field.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case BRB:
      brb = (BuddyReqBean) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case BRB:
      return brb;
    }
    // Reached only if _Fields gains a constant that this switch does not handle.
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case BRB:
      return (brb != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Unset sorts first: Boolean false compares below true, so a bean whose brb is null orders ahead
   * of one with brb present. When both are set, the nested beans decide.
   */
  public int compareTo(BuddyReqVerifyboxBean other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf((brb != null)).compareTo((other.brb != null))) != 0) {
      return lastComparison;
    }
    if ((brb != null) && (lastComparison = TBaseHelper.compareTo(brb, other.brb)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * brb is replaced only when field 1 arrives as a struct. Other ids, or id 1 with another type,
   * are skipped, so reading into a reused bean keeps the old brb when the field is absent.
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
          brb = new BuddyReqBean();
          brb.read(iprot);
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
    // A null brb is left out of the output entirely, and read turns its absence back into null.
    if ((brb != null)) {
      oprot.writeFieldBegin(BRB_FIELD_DESC);
      brb.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("BuddyReqVerifyboxBean(");
    sb.append("brb:").append(brb);
    return sb.append(")").toString();
  }

  public enum _Fields implements TFieldIdEnum {
    BRB((short)1, "brb");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan over the constants; any id other than 1 gives null.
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
