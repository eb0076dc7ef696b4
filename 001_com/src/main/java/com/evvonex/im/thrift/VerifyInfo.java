/*
 * Carries a type byte and optional binary image data over a Thrift protocol. The byte's presence
 * is a bit in __isset_bitfield, and the image is present when its ByteBuffer is non-null. write
 * always emits the byte and emits the image only when it is present, as binary under the STRING
 * wire type, which read takes back with readBinary. getImage and setFieldValue convert between
 * byte arrays and the stored ByteBuffer.
 */
package com.evvonex.im.thrift;

import java.io.Serializable;
import java.nio.ByteBuffer;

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

public class VerifyInfo implements TBase<VerifyInfo, VerifyInfo._Fields>, Serializable, Cloneable, Comparable<VerifyInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("VerifyInfo");

  private static final TField TYPE_FIELD_DESC = new TField("type", TType.BYTE, (short)1);
  private static final TField IMAGE_FIELD_DESC = new TField("image", TType.STRING, (short)2);

  public byte type;
  public ByteBuffer image;
  private static final int __TYPE_ISSET_ID = 0;
  /**
   * Bit 0 records whether type was assigned, so a 0 byte can be told apart from an unset one.
   */
  private byte __isset_bitfield = 0;

  public VerifyInfo() {}

  /**
   * The image is duplicated through TBaseHelper.copyBinary rather than assigned by reference,
   * because a ByteBuffer is mutable.
   */
  public VerifyInfo(VerifyInfo other) {
    __isset_bitfield = other.__isset_bitfield;
    type = other.type;
    if (other.image != null) {
      image = TBaseHelper.copyBinary(other.image);
    }
  }

  public VerifyInfo deepCopy() {
    return new VerifyInfo(this);
  }

  public void clear() {
    setTypeIsSet(false);
    type = 0;
    image = null;
  }

  public byte getType() {
    return this.type;
  }

  public boolean isSetType() {
    return EncodingUtils.testBit(__isset_bitfield, __TYPE_ISSET_ID);
  }

  public void setTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TYPE_ISSET_ID, value);
  }

  /**
   * Converts the stored buffer to a byte array through TBaseHelper, and returns null when no image
   * is set.
   */
  public byte[] getImage() {
    return image == null ? null : TBaseHelper.byteBufferToByteArray(image);
  }

  public boolean isSetImage() {
    return this.image != null;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TYPE:
      type = value == null ? 0 : (Byte) value;
      setTypeIsSet(value != null);
      break;
    case IMAGE:
      // A byte[] is wrapped, so the buffer shares that array and later changes to it show through.
      // Any other non-null value must be a ByteBuffer, or the cast throws ClassCastException; null
      // clears the image.
      image = value instanceof byte[] ? ByteBuffer.wrap((byte[]) value) : (ByteBuffer) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TYPE:
      return type;
    case IMAGE:
      // Returns the stored ByteBuffer itself, unlike getImage, which returns a byte array.
      return image;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TYPE:
      return isSetType();
    case IMAGE:
      return isSetImage();
    }
    throw new IllegalStateException();
  }

  public int compareTo(VerifyInfo other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType())) != 0) {
      return lastComparison;
    }
    if (isSetType() && (lastComparison = TBaseHelper.compareTo(type, other.type)) != 0) {
      return lastComparison;
    }
    // A missing image sorts before a present one, and two present images are then compared through
    // TBaseHelper.
    if ((lastComparison = Boolean.valueOf(isSetImage()).compareTo(other.isSetImage())) != 0) {
      return lastComparison;
    }
    if (isSetImage() && (lastComparison = TBaseHelper.compareTo(image, other.image)) != 0) {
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
        if (schemeField.type == TType.BYTE) {
          type = iprot.readByte();
          setTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        // Binary values travel under the STRING wire type, so the check is for STRING even though
        // the value is read with readBinary.
        if (schemeField.type == TType.STRING) {
          image = iprot.readBinary();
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
    oprot.writeFieldBegin(TYPE_FIELD_DESC);
    // type is written even when its bit is clear, so an unset value arrives as 0 and the reader
    // marks it as set.
    oprot.writeByte(type);
    oprot.writeFieldEnd();
    if (isSetImage()) {
      oprot.writeFieldBegin(IMAGE_FIELD_DESC);
      oprot.writeBinary(image);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    TYPE((short)1, "type"),
    IMAGE((short)2, "image");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id other than 1 or 2.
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
