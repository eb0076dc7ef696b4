/*
 * Holds a reply made of an integer code, a list of OrganizationBean and a list of
 * EnterpriseUserBean, and converts it to and from a Thrift protocol stream. read fills the public
 * fields by field id, and write emits them in id order; both hand each list element to that bean's
 * own read or write. Whether code was set is kept as bit 0 of __isset_bitfield, while each list
 * counts as set when non-null. isSet, compareTo and write all rely on this split.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.EnterpriseUserBean;
import com.evvonex.im.service.OrganizationBean;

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

public class OrgUserAndChildNodes implements TBase<OrgUserAndChildNodes, OrgUserAndChildNodes._Fields>, Serializable, Cloneable, Comparable<OrgUserAndChildNodes> {
  private static final TStruct STRUCT_DESC = new TStruct("OrgUserAndChildNodes");

  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField OBEANS_FIELD_DESC = new TField("obeans", TType.LIST, (short)2);
  private static final TField USERS_FIELD_DESC = new TField("users", TType.LIST, (short)3);

  public int code;
  public List<OrganizationBean> obeans;
  public List<EnterpriseUserBean> users;
  private static final int __CODE_ISSET_ID = 0;
  /**
   * Bit __CODE_ISSET_ID records whether code holds a real value, since an int cannot be null: 0
   * means unset and 1 means code is set.
   */
  private byte __isset_bitfield = 0;

  public OrgUserAndChildNodes() {}

  public OrgUserAndChildNodes(OrgUserAndChildNodes other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    // Each list is rebuilt as a new ArrayList sized to the source and filled through each bean's
    // copy constructor, so adding to or removing from either list later leaves the other
    // untouched; a null source list stays null.
    if (other.obeans != null) {
      obeans = new ArrayList<OrganizationBean>(other.obeans.size());
      for (OrganizationBean other_element : other.obeans) {
        obeans.add(new OrganizationBean(other_element));
      }
    }
    if (other.users != null) {
      users = new ArrayList<EnterpriseUserBean>(other.users.size());
      for (EnterpriseUserBean other_element : other.users) {
        users.add(new EnterpriseUserBean(other_element));
      }
    }
  }

  public OrgUserAndChildNodes deepCopy() {
    return new OrgUserAndChildNodes(this);
  }

  /**
   * Returns the object to its freshly constructed state: code goes back to 0 with its bit cleared,
   * and both lists drop to null so they read as unset.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    obeans = null;
    users = null;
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

  public List<OrganizationBean> getObeans() {
    return this.obeans;
  }

  public boolean isSetObeans() {
    return this.obeans != null;
  }

  public List<EnterpriseUserBean> getUsers() {
    return this.users;
  }

  public boolean isSetUsers() {
    return this.users != null;
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      // A null value unsets code and stores 0; otherwise the Integer is unboxed and the bit is
      // set, and a value of another type throws ClassCastException.
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case OBEANS:
      obeans = (List<OrganizationBean>) value;
      break;
    case USERS:
      users = (List<EnterpriseUserBean>) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case OBEANS:
      return obeans;
    case USERS:
      return users;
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
    case OBEANS:
      return isSetObeans();
    case USERS:
      return isSetUsers();
    }
    throw new IllegalStateException();
  }

  public int compareTo(OrgUserAndChildNodes other) {
    int lastComparison = 0;
    // Compares field by field in id order, and for each field an unset value sorts before a set
    // one because Boolean false compares below true; for example, this with code unset against
    // other with code set returns -1 without looking further.
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetObeans()).compareTo(other.isSetObeans())) != 0) {
      return lastComparison;
    }
    if (isSetObeans() && (lastComparison = TBaseHelper.compareTo(obeans, other.obeans)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUsers()).compareTo(other.isSetUsers())) != 0) {
      return lastComparison;
    }
    if (isSetUsers() && (lastComparison = TBaseHelper.compareTo(users, other.users)) != 0) {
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
      // Known ids whose wire type matches are decoded; a known id with the wrong type, or any
      // unknown id, is skipped so the next field header stays aligned. Fields absent from the
      // stream keep whatever the object held before read was called.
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
        if (schemeField.type == TType.LIST) {
          TList _list1 = iprot.readListBegin();
          // Capacity comes from the count in the list header, and each element is a fresh bean
          // that reads its own struct body from the stream.
          obeans = new ArrayList<OrganizationBean>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            OrganizationBean _elem2 = new OrganizationBean();
            _elem2.read(iprot);
            obeans.add(_elem2);
          }
          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.LIST) {
          TList _list4 = iprot.readListBegin();
          users = new ArrayList<EnterpriseUserBean>(_list4.size);
          for (int _i6 = 0; _i6 < _list4.size; ++_i6) {
            EnterpriseUserBean _elem5 = new EnterpriseUserBean();
            _elem5.read(iprot);
            users.add(_elem5);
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
    // code is written even when its bit is clear, so a reader of this output always sees code as
    // set, with 0 if it was never assigned.
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    // A null list is left out entirely, but an empty non-null list is still written, with a size
    // of 0.
    if (isSetObeans()) {
      oprot.writeFieldBegin(OBEANS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, obeans.size()));
      for (OrganizationBean _elem7 : obeans) {
        _elem7.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (isSetUsers()) {
      oprot.writeFieldBegin(USERS_FIELD_DESC);
      oprot.writeListBegin(new TList(TType.STRUCT, users.size()));
      for (EnterpriseUserBean _elem8 : users) {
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
    OBEANS((short)2, "obeans"),
    USERS((short)3, "users");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Linear scan of the three constants; an id such as 4 matches none and yields null.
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
