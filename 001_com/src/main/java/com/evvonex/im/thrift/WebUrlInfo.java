/*
 * Carries a Thrift struct of four strings, url, title, des and img (ids 1 to 4), to and from a
 * TProtocol. read fills members by field id until a STOP field, and write emits only the non-null
 * members in id order. The _Fields enum connects ids and names to the generic setFieldValue,
 * getFieldValue and isSet. There are no primitive members, so there is no set-bit field: a member
 * counts as set exactly when it is non-null, and null is the only absence marker both in memory
 * and on the wire.
 */
package com.evvonex.im.thrift;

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

public class WebUrlInfo implements TBase<WebUrlInfo, WebUrlInfo._Fields>, Serializable, Cloneable, Comparable<WebUrlInfo> {
  private static final TStruct STRUCT_DESC = new TStruct("WebUrlInfo");

  private static final TField URL_FIELD_DESC = new TField("url", TType.STRING, (short)1);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)2);
  private static final TField DES_FIELD_DESC = new TField("des", TType.STRING, (short)3);
  private static final TField IMG_FIELD_DESC = new TField("img", TType.STRING, (short)4);

  public String url;
  public String title;
  public String des;
  public String img;

  public WebUrlInfo() {}

  /**
   * Copies the four String references. Since String is immutable, later assignments on either
   * object do not affect the other.
   */
  public WebUrlInfo(WebUrlInfo other) {
    url = other.url;
    title = other.title;
    des = other.des;
    img = other.img;
  }

  public WebUrlInfo deepCopy() {
    return new WebUrlInfo(this);
  }

  /**
   * Returns the object to its no-argument state, in which write emits no fields, just the stop
   * marker.
   */
  public void clear() {
    url = null;
    title = null;
    des = null;
    img = null;
  }

  public String getUrl() {
    return this.url;
  }

  public String getTitle() {
    return this.title;
  }

  public String getDes() {
    return this.des;
  }

  public String getImg() {
    return this.img;
  }

  /**
   * Passing null unsets a field, because isSet and write both test for null. A non-String value
   * raises ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case URL:
      url = (String) value;
      break;
    case TITLE:
      title = (String) value;
      break;
    case DES:
      des = (String) value;
      break;
    case IMG:
      img = (String) value;
      break;
    }
  }

  /**
   * The throw after the switch is reached only by a constant not listed in it. A null field fails
   * earlier, in the switch itself, with NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case URL:
      return url;
    case TITLE:
      return title;
    case DES:
      return des;
    case IMG:
      return img;
    }
    throw new IllegalStateException();
  }

  /**
   * Unlike the other accessors, this one rejects a null field up front with
   * IllegalArgumentException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case URL:
      return (url != null);
    case TITLE:
      return (title != null);
    case DES:
      return (des != null);
    case IMG:
      return (img != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Orders objects lexicographically over url, title, des and img, in that sequence. An absent
   * field sorts before a present one, and two present strings are compared with
   * TBaseHelper.compareTo. For example, two objects with equal url where only the second has a
   * title give -1 at the title step.
   */
  public int compareTo(WebUrlInfo other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf((url != null)).compareTo((other.url != null))) != 0) {
      return lastComparison;
    }
    if ((url != null) && (lastComparison = TBaseHelper.compareTo(url, other.url)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((title != null)).compareTo((other.title != null))) != 0) {
      return lastComparison;
    }
    if ((title != null) && (lastComparison = TBaseHelper.compareTo(title, other.title)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((des != null)).compareTo((other.des != null))) != 0) {
      return lastComparison;
    }
    if ((des != null) && (lastComparison = TBaseHelper.compareTo(des, other.des)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((img != null)).compareTo((other.img != null))) != 0) {
      return lastComparison;
    }
    if ((img != null) && (lastComparison = TBaseHelper.compareTo(img, other.img)) != 0) {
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
      // Every id expects a STRING. A mismatched type or an unknown id is skipped with
      // TProtocolUtil.skip, so the next readFieldBegin starts at a field boundary.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.STRING) {
          url = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          title = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRING) {
          des = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRING) {
          img = iprot.readString();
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
    // Null members are omitted entirely. A reader therefore sees them as missing and leaves its
    // own values for them untouched.
    if ((url != null)) {
      oprot.writeFieldBegin(URL_FIELD_DESC);
      oprot.writeString(url);
      oprot.writeFieldEnd();
    }
    if ((title != null)) {
      oprot.writeFieldBegin(TITLE_FIELD_DESC);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if ((des != null)) {
      oprot.writeFieldBegin(DES_FIELD_DESC);
      oprot.writeString(des);
      oprot.writeFieldEnd();
    }
    if ((img != null)) {
      oprot.writeFieldBegin(IMG_FIELD_DESC);
      oprot.writeString(img);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    URL((short)1, "url"),
    TITLE((short)2, "title"),
    DES((short)3, "des"),
    IMG((short)4, "img");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans the four constants in order and returns null for any other id.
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
