/*
 * Carries an int code, a long timestamp and two lists of BuddyReqBean and BuddyRespBean records,
 * and converts them to and from a Thrift protocol. read rebuilds each list by letting every new
 * element read its own struct from the same protocol. write hands each element back to that
 * element's write, so the list contents follow the bean types' own layout. Set-state for code and
 * timestamp lives in a one-byte bitfield, while each list counts as set when it is non-null.
 * isSet, compareTo and write all rely on those two tests.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.BuddyReqBean;
import com.evvonex.im.service.BuddyRespBean;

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

public class BuddyVerifyBoxResult implements TBase<BuddyVerifyBoxResult, BuddyVerifyBoxResult._Fields>, Serializable, Cloneable, Comparable<BuddyVerifyBoxResult> {
  private static final TStruct STRUCT_DESC = new TStruct("BuddyVerifyBoxResult");

  /**
   * Ids 1 to 4 and the LIST types must match the cases in read and the _Fields constants.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)2);
  private static final TField REQ_BEAN_FIELD_DESC = new TField("reqBean", TType.LIST, (short)3);
  private static final TField RES_BEAN_FIELD_DESC = new TField("resBean", TType.LIST, (short)4);

  public int code;
  public long timestamp;
  public List<BuddyReqBean> reqBean;
  public List<BuddyRespBean> resBean;
  /**
   * Bit 0 records code and bit 1 records timestamp; with both assigned the bitfield is 0b11 = 3.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __TIMESTAMP_ISSET_ID = 1;
  private byte __isset_bitfield = 0;

  public BuddyVerifyBoxResult() {}

  /**
   * Builds new lists of the same size and wraps every element in a new bean through that bean's
   * copy constructor. Adding to or removing from the copy's list therefore leaves the original
   * alone, and a null list stays null.
   */
  public BuddyVerifyBoxResult(BuddyVerifyBoxResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    timestamp = other.timestamp;
    if (other.reqBean != null) {
      reqBean = new ArrayList<BuddyReqBean>(other.reqBean.size());
      for (BuddyReqBean other_element : other.reqBean) {
        reqBean.add(new BuddyReqBean(other_element));
      }
    }
    if (other.resBean != null) {
      resBean = new ArrayList<BuddyRespBean>(other.resBean.size());
      for (BuddyRespBean other_element : other.resBean) {
        resBean.add(new BuddyRespBean(other_element));
      }
    }
  }

  public BuddyVerifyBoxResult deepCopy() {
    return new BuddyVerifyBoxResult(this);
  }

  /**
   * Drops both lists by setting them to null rather than emptying them, so isSetReqBean and
   * isSetResBean report false afterwards.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    setTimestampIsSet(false);
    timestamp = 0;
    reqBean = null;
    resBean = null;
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

  public long getTimestamp() {
    return this.timestamp;
  }

  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMESTAMP_ISSET_ID);
  }

  public void setTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMESTAMP_ISSET_ID, value);
  }

  /**
   * Returns the live list, not a copy, so changes made through it alter what write will send.
   */
  public List<BuddyReqBean> getReqBean() {
    return this.reqBean;
  }

  public boolean isSetReqBean() {
    return this.reqBean != null;
  }

  public List<BuddyRespBean> getResBean() {
    return this.resBean;
  }

  public boolean isSetResBean() {
    return this.resBean != null;
  }

  /**
   * The list cases store the given reference as is, through an unchecked cast, so a list with
   * another element type fails only later, when its elements are used. Null clears a field; for
   * code and timestamp it also resets the value to 0 and clears the isset bit.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case TIMESTAMP:
      timestamp = value == null ? 0 : (Long) value;
      setTimestampIsSet(value != null);
      break;
    case REQ_BEAN:
      reqBean = (List<BuddyReqBean>) value;
      break;
    case RES_BEAN:
      resBean = (List<BuddyRespBean>) value;
      break;
    }
  }

  /**
   * code and timestamp come back boxed as Integer and Long, and as 0 when never assigned, so check
   * isSet first.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case TIMESTAMP:
      return timestamp;
    case REQ_BEAN:
      return reqBean;
    case RES_BEAN:
      return resBean;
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
    case TIMESTAMP:
      return isSetTimestamp();
    case REQ_BEAN:
      return isSetReqBean();
    case RES_BEAN:
      return isSetResBean();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares in id order, and for each field first by set-state, with unset before set, then by
   * value through TBaseHelper. The first nonzero step decides. For example, two results with equal
   * code but timestamps 10 and 20 give a negative result without reaching the lists.
   */
  public int compareTo(BuddyVerifyBoxResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(other.isSetTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetTimestamp() && (lastComparison = TBaseHelper.compareTo(timestamp, other.timestamp)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetReqBean()).compareTo(other.isSetReqBean())) != 0) {
      return lastComparison;
    }
    if (isSetReqBean() && (lastComparison = TBaseHelper.compareTo(reqBean, other.reqBean)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetResBean()).compareTo(other.isSetResBean())) != 0) {
      return lastComparison;
    }
    if (isSetResBean() && (lastComparison = TBaseHelper.compareTo(resBean, other.resBean)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads until STOP without clearing first, so fields missing from the stream keep their previous
   * values.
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
        if (schemeField.type == TType.I64) {
          timestamp = iprot.readI64();
          setTimestampIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        // The list header gives the element count, which sizes the ArrayList and bounds the loop.
        // Each element is a fresh bean that reads itself from the same protocol, so every element
        // must be read fully and in order before readListEnd.
        if (schemeField.type == TType.LIST) {
          TList _list1 = iprot.readListBegin();
          reqBean = new ArrayList<BuddyReqBean>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            BuddyReqBean _elem2 = new BuddyReqBean();
            _elem2.read(iprot);
            reqBean.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          // On a wrong wire type the whole value is skipped, and reqBean keeps its previous value.
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.LIST) {
          TList _list4 = iprot.readListBegin();
          resBean = new ArrayList<BuddyRespBean>(_list4.size);
          for (int _i6 = 0; _i6 < _list4.size; ++_i6) {
            BuddyRespBean _elem5 = new BuddyRespBean();
            _elem5.read(iprot);
            resBean.add(_elem5);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown ids are skipped, so a sender that adds fields can still be read.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * code and timestamp are always written, as 0 when unset, so after a round trip the reader marks
   * both as set. A null list is left out entirely.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
    oprot.writeI64(timestamp);
    oprot.writeFieldEnd();
    if (isSetReqBean()) {
      oprot.writeFieldBegin(REQ_BEAN_FIELD_DESC);
      // The header declares STRUCT elements and the current size, so the loop must write exactly
      // that many elements and the list must not change while it is being written.
      oprot.writeListBegin(new TList(TType.STRUCT, reqBean.size()));
      for (BuddyReqBean _elem7 : reqBean) {
        _elem7.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetResBean()) {
      oprot.writeFieldBegin(RES_BEAN_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, resBean.size()));
      for (BuddyRespBean _elem8 : resBean) {
        _elem8.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    TIMESTAMP((short)2, "timestamp"),
    REQ_BEAN((short)3, "reqBean"),
    RES_BEAN((short)4, "resBean");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the four constants in turn and returns null for any id not listed.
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
