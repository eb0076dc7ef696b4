/*
 * Carries an i32 code, an optional string named what, two ShareOption structs and a list of
 * PersonalDataSwitch structs, and serializes them over a TProtocol. read loops over fields until
 * STOP and builds each nested struct or list element by calling that object's own read on the same
 * protocol. write mirrors this by calling each object's own write, so the nested types decide
 * their own wire layout. code's presence is a bit in __isset_bitfield, while the other four fields
 * count as present when non-null; compareTo, isSet and write all follow this rule.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.PersonalDataSwitch;
import com.evvonex.im.service.ShareOption;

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

public class CommonSettingServerResult implements TBase<CommonSettingServerResult, CommonSettingServerResult._Fields>, Serializable, Cloneable, Comparable<CommonSettingServerResult> {
  private static final TStruct STRUCT_DESC = new TStruct("CommonSettingServerResult");

  /**
   * Ids 1 to 5 are shared by these descriptors, the case labels in read and _Fields, and must stay
   * in step.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)1);
  private static final TField WHAT_FIELD_DESC = new TField("what", TType.STRING, (short)2);
  private static final TField SW__FIELD_DESC = new TField("sw_", TType.STRUCT, (short)3);
  private static final TField MODE__FIELD_DESC = new TField("mode_", TType.STRUCT, (short)4);
  private static final TField DATA_SW__FIELD_DESC = new TField("dataSw_", TType.LIST, (short)5);

  public int code;
  public String what;
  public ShareOption sw_;
  public ShareOption mode_;
  public List<PersonalDataSwitch> dataSw_;
  /**
   * Only code needs a presence bit; the other four fields are references and use null for absence.
   */
  private static final int __CODE_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public CommonSettingServerResult() {}

  /**
   * sw_ and mode_ go through ShareOption's copy constructor, and each list element goes through
   * PersonalDataSwitch's, so the copy refers to new objects rather than the source's. what is an
   * immutable String and is shared.
   */
  public CommonSettingServerResult(CommonSettingServerResult other) {
    __isset_bitfield = other.__isset_bitfield;
    code = other.code;
    what = other.what;
    if (other.sw_ != null) {
      sw_ = new ShareOption(other.sw_);
    }
    if (other.mode_ != null) {
      mode_ = new ShareOption(other.mode_);
    }
    if (other.dataSw_ != null) {
      // Presizing to the source's size avoids array growth while the loop appends.
      dataSw_ = new ArrayList<PersonalDataSwitch>(other.dataSw_.size());
      for (PersonalDataSwitch other_element : other.dataSw_) {
        dataSw_.add(new PersonalDataSwitch(other_element));
      }
    }
  }

  public CommonSettingServerResult deepCopy() {
    return new CommonSettingServerResult(this);
  }

  /**
   * Clears code's bit together with its value, so isSet and compareTo treat code as absent again;
   * the other fields become null.
   */
  public void clear() {
    setCodeIsSet(false);
    code = 0;
    what = null;
    sw_ = null;
    mode_ = null;
    dataSw_ = null;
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

  public String getWhat() {
    return this.what;
  }

  public ShareOption getSw_() {
    return this.sw_;
  }

  public boolean isSetSw_() {
    return this.sw_ != null;
  }

  public ShareOption getMode_() {
    return this.mode_;
  }

  public boolean isSetMode_() {
    return this.mode_ != null;
  }

  public List<PersonalDataSwitch> getDataSw_() {
    return this.dataSw_;
  }

  /**
   * Returns 0 for a null list, so size alone cannot tell an absent list from an empty one;
   * isSetDataSw_ makes that distinction.
   */
  public int getDataSw_Size() {
    return (this.dataSw_ == null) ? 0 : this.dataSw_.size();
  }

  public boolean isSetDataSw_() {
    return this.dataSw_ != null;
  }

  /**
   * Values are stored by reference behind unchecked casts. A wrong type for WHAT, SW_ or MODE_
   * throws ClassCastException here, while a list of the wrong element type for DATA_SW_ fails only
   * when an element is used. A null CODE value stores 0 and clears its bit.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      code = value == null ? 0 : (Integer) value;
      setCodeIsSet(value != null);
      break;
    case WHAT:
      what = (String) value;
      break;
    case SW_:
      sw_ = (ShareOption) value;
      break;
    case MODE_:
      mode_ = (ShareOption) value;
      break;
    case DATA_SW_:
      dataSw_ = (List<PersonalDataSwitch>) value;
      break;
    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return code;
    case WHAT:
      return what;
    case SW_:
      return sw_;
    case MODE_:
      return mode_;
    case DATA_SW_:
      return dataSw_;
    }
    throw new IllegalStateException();
  }

  /**
   * what has no isSet method of its own, so its presence is tested inline as non-null.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case CODE:
      return isSetCode();
    case WHAT:
      return (what != null);
    case SW_:
      return isSetSw_();
    case MODE_:
      return isSetMode_();
    case DATA_SW_:
      return isSetDataSw_();
    }
    throw new IllegalStateException();
  }

  /**
   * Compares the five fields in id order. Each field is compared first by presence and then, only
   * if both sides have it, by value through TBaseHelper, which calls compareTo on the ShareOption
   * objects. Example: with equal codes and equal whats, if only this has sw_ the result is 1.
   */
  public int compareTo(CommonSettingServerResult other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode())) != 0) {
      return lastComparison;
    }
    if (isSetCode() && (lastComparison = TBaseHelper.compareTo(code, other.code)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((what != null)).compareTo((other.what != null))) != 0) {
      return lastComparison;
    }
    if ((what != null) && (lastComparison = TBaseHelper.compareTo(what, other.what)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetSw_()).compareTo(other.isSetSw_())) != 0) {
      return lastComparison;
    }
    if (isSetSw_() && (lastComparison = TBaseHelper.compareTo(sw_, other.sw_)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetMode_()).compareTo(other.isSetMode_())) != 0) {
      return lastComparison;
    }
    if (isSetMode_() && (lastComparison = TBaseHelper.compareTo(mode_, other.mode_)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetDataSw_()).compareTo(other.isSetDataSw_())) != 0) {
      return lastComparison;
    }
    if (isSetDataSw_() && (lastComparison = TBaseHelper.compareTo(dataSw_, other.dataSw_)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Each nested struct is created empty and then filled by its own read from the current stream
   * position. A known id arriving with the wrong type is skipped rather than raising an error, and
   * that field keeps its previous value.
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
        if (schemeField.type == TType.STRING) {
          what = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRUCT) {
          sw_ = new ShareOption();
          sw_.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRUCT) {
          mode_ = new ShareOption();
          mode_.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.LIST) {
          // The list header gives the element count, and exactly that many PersonalDataSwitch
          // structs are read in turn before readListEnd.
          TList _list1 = iprot.readListBegin();
          dataSw_ = new ArrayList<PersonalDataSwitch>(_list1.size);
          for (int _i3 = 0; _i3 < _list1.size; ++_i3) {
            PersonalDataSwitch _elem2 = new PersonalDataSwitch();
            _elem2.read(iprot);
            dataSw_.add(_elem2);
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

  /**
   * code is always written; what, sw_, mode_ and dataSw_ are written only when non-null, so a
   * reader leaves the omitted fields null.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(CODE_FIELD_DESC);
    oprot.writeI32(code);
    oprot.writeFieldEnd();
    if ((what != null)) {
      oprot.writeFieldBegin(WHAT_FIELD_DESC);
      oprot.writeString(what);
      oprot.writeFieldEnd();
    }
    if (isSetSw_()) {
      oprot.writeFieldBegin(SW__FIELD_DESC);
      sw_.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetMode_()) {
      oprot.writeFieldBegin(MODE__FIELD_DESC);
      mode_.write(oprot);
      oprot.writeFieldEnd();
    }
    if (isSetDataSw_()) {
      oprot.writeFieldBegin(DATA_SW__FIELD_DESC);
      // The declared element type STRUCT and the size must agree with what the loop writes,
      // because a reader reads exactly the count it is given.
      oprot.writeListBegin(new TList(TType.STRUCT, dataSw_.size()));
      for (PersonalDataSwitch _elem4 : dataSw_) {
        _elem4.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public enum _Fields implements TFieldIdEnum {
    CODE((short)1, "code"),
    WHAT((short)2, "what"),
    SW_((short)3, "sw_"),
    MODE_((short)4, "mode_"),
    DATA_SW_((short)5, "dataSw_");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns null for any id outside 1 to 5, which fieldForId passes back unchanged.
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
