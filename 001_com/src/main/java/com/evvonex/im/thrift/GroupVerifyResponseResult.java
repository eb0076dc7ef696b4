/*
 * Holds a five-field reply (an int code, a byte result, a request timestamp, a short page number
 * and a page timestamp) and encodes it as a Thrift struct with ids 1 to 5. Every field is
 * primitive, so presence for all five is kept as bits 0 to 4 of one byte mask. The setters, read,
 * clear, compareTo and write all consult that mask. write always sends code but sends each of the
 * other four only when its bit is set, so the bits rather than the values decide what reaches the
 * wire.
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

public class GroupVerifyResponseResult implements TBase<GroupVerifyResponseResult, GroupVerifyResponseResult._Fields>, Serializable, Cloneable, Comparable<GroupVerifyResponseResult> {
  private static final TStruct STRUCT_DESC = new TStruct("GroupVerifyResponseResult");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField RESP_RESULT_FIELD_DESC = new TField("respResult", TType.BYTE, (short)2);
  private static final TField REQ_TIMESTAMP_FIELD_DESC = new TField("reqTimestamp", TType.I64, (short)3);
  private static final TField PAGE_FIELD_DESC = new TField("page", TType.I16, (short)4);
  private static final TField PAGE_TIMESTAMP_FIELD_DESC = new TField("pageTimestamp", TType.I64, (short)5);

  public int code;
  public byte respResult;
  public long reqTimestamp;
  public short page;
  public long pageTimestamp;
  /**
   * Bit positions in __isset_bitfield are code 0, respResult 1, reqTimestamp 2, page 3 and
   * pageTimestamp 4. With code and page set, the mask is 1 + 8 = 9, and the five bits fit in the
   * byte with three spare.
   */
  private static final int __CODE_ISSET_ID = 0;
  private static final int __RESPRESULT_ISSET_ID = 1;
  private static final int __REQTIMESTAMP_ISSET_ID = 2;
  private static final int __PAGE_ISSET_ID = 3;
  private static final int __PAGETIMESTAMP_ISSET_ID = 4;
  private byte __isset_bitfield = 0;

  public GroupVerifyResponseResult() {}

  /**
   * Every field is primitive, so copying the mask and the five values yields a fully independent
   * copy.
   */
  public GroupVerifyResponseResult(GroupVerifyResponseResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    respResult = other.respResult;
    reqTimestamp = other.reqTimestamp;
    page = other.page;
    pageTimestamp = other.pageTimestamp;
  }

  public GroupVerifyResponseResult deepCopy() {
    return new GroupVerifyResponseResult(this);
  }

  /**
   * Clears every bit and zeroes every value, so a following write sends only code, as 0.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    setRespResultIsSet(false);
    respResult = 0;
    setReqTimestampIsSet(false);
    reqTimestamp = 0;
    setPageIsSet(false);
    page = 0;
    setPageTimestampIsSet(false);
    pageTimestamp = 0;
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

  public byte getRespResult() {
    return this.respResult;
  }

  public boolean isSetRespResult() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPRESULT_ISSET_ID);
  }

  public void setRespResultIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPRESULT_ISSET_ID, value);
  }

  public long getReqTimestamp() {
    return this.reqTimestamp;
  }

  public boolean isSetReqTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __REQTIMESTAMP_ISSET_ID);
  }

  public void setReqTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQTIMESTAMP_ISSET_ID, value);
  }

  public short getPage() {
    return this.page;
  }

  public boolean isSetPage() {
    return EncodingUtils.testBit(__isset_bitfield, __PAGE_ISSET_ID);
  }

  /**
   * Needed after assigning the public page field directly. obj.page = 2 without setPageIsSet(true)
   * leaves bit 3 clear, and write then omits the page.
   */
  public void setPageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAGE_ISSET_ID, value);
  }

  public long getPageTimestamp() {
    return this.pageTimestamp;
  }

  public boolean isSetPageTimestamp() {
    return EncodingUtils.testBit(__isset_bitfield, __PAGETIMESTAMP_ISSET_ID);
  }

  public void setPageTimestampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAGETIMESTAMP_ISSET_ID, value);
  }

  /**
   * A null value unsets the field and stores 0. Otherwise the value must be the matching boxed
   * type (Integer, Byte, Long, Short, Long in id order), so, for example, an Integer for PAGE
   * throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case RESP_RESULT:
      respResult = value == null ? 0 : (Byte) value;
      setRespResultIsSet(value != null);
      break;
    case REQ_TIMESTAMP:
      reqTimestamp = value == null ? 0 : (Long) value;
      setReqTimestampIsSet(value != null);
      break;
    case PAGE:
      page = value == null ? 0 : (Short) value;
      setPageIsSet(value != null);
      break;
    case PAGE_TIMESTAMP:
      pageTimestamp = value == null ? 0 : (Long) value;
      setPageTimestampIsSet(value != null);
      break;
    }
  }

  /**
   * Returns each primitive boxed, regardless of its presence bit, so an unset field comes back as
   * its stored value, which is 0 after clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case RESP_RESULT:
      return respResult;
    case REQ_TIMESTAMP:
      return reqTimestamp;
    case PAGE:
      return page;
    case PAGE_TIMESTAMP:
      return pageTimestamp;
    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected with IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CODE:
      return isSetCode();
    case RESP_RESULT:
      return isSetRespResult();
    case REQ_TIMESTAMP:
      return isSetReqTimestamp();
    case PAGE:
      return isSetPage();
    case PAGE_TIMESTAMP:
      return isSetPageTimestamp();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares the five fields in id order. For each, absent sorts before present, and when both are
   * present the values decide. Example: with equal codes, a respResult of 1 here against 3 in the
   * other gives a negative result at the second field, and later fields are not examined. Returns
   * 0 only when every field matches in presence and, where present, in value.
   */
  public int compareTo(GroupVerifyResponseResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetRespResult()).compareTo(other.isSetRespResult())) != 0) {
      return lastComparison;
    }
    if (isSetRespResult() && (lastComparison = TBaseHelper.compareTo(respResult, other.respResult)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetReqTimestamp()).compareTo(other.isSetReqTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetReqTimestamp() && (lastComparison = TBaseHelper.compareTo(reqTimestamp, other.reqTimestamp)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPage()).compareTo(other.isSetPage())) != 0) {
      return lastComparison;
    }
    if (isSetPage() && (lastComparison = TBaseHelper.compareTo(page, other.page)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetPageTimestamp()).compareTo(other.isSetPageTimestamp())) != 0) {
      return lastComparison;
    }
    if (isSetPageTimestamp() && (lastComparison = TBaseHelper.compareTo(pageTimestamp, other.pageTimestamp)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads fields until STOP, in any order. Each known id must arrive with its declared wire type
   * (I32, BYTE, I64, I16, I64) or it is skipped, as are unknown ids. Each accepted value also sets
   * its bit, which later decides whether write sends it. Nothing is cleared first, so a reused
   * instance keeps values for fields the input lacks.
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
        if (schemeField.type == TType.BYTE) {
          respResult = iprot.readByte();
          setRespResultIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.I64) {
          reqTimestamp = iprot.readI64();
          setReqTimestampIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.I16) {
          page = iprot.readI16();
          setPageIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.I64) {
          pageTimestamp = iprot.readI64();
          setPageTimestampIsSet(true);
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
   * code goes out on every call, even with bit 0 clear, while the other four are written only when
   * their bits are set. Example: after reading only ids 1 and 4 into a fresh instance, write emits
   * code and page and then the stop marker.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if (isSetRespResult()) {
      oprot.writeFieldBegin(RESP_RESULT_FIELD_DESC);
      oprot.writeByte(respResult);
      oprot.writeFieldEnd();
    }
    if (isSetReqTimestamp()) {
      oprot.writeFieldBegin(REQ_TIMESTAMP_FIELD_DESC);
      oprot.writeI64(reqTimestamp);
      oprot.writeFieldEnd();
    }
    if (isSetPage()) {
      oprot.writeFieldBegin(PAGE_FIELD_DESC);
      oprot.writeI16(page);
      oprot.writeFieldEnd();
    }
    if (isSetPageTimestamp()) {
      oprot.writeFieldBegin(PAGE_TIMESTAMP_FIELD_DESC);
      oprot.writeI64(pageTimestamp);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    RESP_RESULT((short)2, "respResult"),
    REQ_TIMESTAMP((short)3, "reqTimestamp"),
    PAGE((short)4, "page"),
    PAGE_TIMESTAMP((short)5, "pageTimestamp");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear search over the five constants; ids outside 1 to 5 return null.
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
