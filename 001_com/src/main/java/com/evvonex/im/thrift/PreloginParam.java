/*
 * Carries the request for a prelogin call, made of six strings, a 64-bit uid, a one-byte loginType
 * and another string, and serializes it with a Thrift protocol under field ids 1 to 9. Strings
 * count as present when non-null. uid and loginType are primitives, so they use two bits of
 * __isset_bitfield, which the fluent setters, setFieldValue and read all update. Callers build an
 * instance with chained setters, each returning this, then pass it to write. read reverses the
 * process, and isSet, compareTo and the copy constructor use the same presence tests.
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

public class PreloginParam implements TBase<PreloginParam, PreloginParam._Fields>, Serializable, Cloneable, Comparable<PreloginParam> {
  private static final TStruct STRUCT_DESC = new TStruct("PreloginParam");

  private static final TField VERSION_FIELD_DESC = new TField("version", TType.STRING, (short)1);
  private static final TField DEVICE_FIELD_DESC = new TField("device", TType.STRING, (short)2);
  private static final TField NET_TYPE_FIELD_DESC = new TField("netType", TType.STRING, (short)3);
  private static final TField LOCAL_FIELD_DESC = new TField("local", TType.STRING, (short)4);
  private static final TField MACADDR_FIELD_DESC = new TField("macaddr", TType.STRING, (short)5);
  private static final TField UACCOUNT_FIELD_DESC = new TField("uaccount", TType.STRING, (short)6);
  private static final TField UID_FIELD_DESC = new TField("uid", TType.I64, (short)7);
  private static final TField LOGIN_TYPE_FIELD_DESC = new TField("loginType", TType.BYTE, (short)8);
  private static final TField COOKIE_T_FIELD_DESC = new TField("cookieT", TType.STRING, (short)9);

  public String version;
  public String device;
  public String netType;
  public String local;
  public String macaddr;
  public String uaccount;
  public long uid;
  public byte loginType;
  public String cookieT;
  private static final int __UID_ISSET_ID = 0;
  private static final int __LOGINTYPE_ISSET_ID = 1;
  /**
   * Bit 0 tracks uid and bit 1 tracks loginType. After setUid(5) and setLoginType((byte) 2) the
   * byte is 0b11 = 3, and clear sets both bits back to 0.
   */
  private byte __isset_bitfield = 0;

  public PreloginParam() {}

  public PreloginParam(PreloginParam other) {
    // Copying the whole bitfield keeps the presence flags in step with the copied primitives. The
    // String references are shared, which suffices because String is immutable.
    __isset_bitfield = other.__isset_bitfield;
    version = other.version;
    device = other.device;
    netType = other.netType;
    local = other.local;
    macaddr = other.macaddr;
    uaccount = other.uaccount;
    uid = other.uid;
    loginType = other.loginType;
    cookieT = other.cookieT;
  }

  public PreloginParam deepCopy() {
    return new PreloginParam(this);
  }

  public void clear() {
    // Strings reset to null become unset, and write then leaves them out of the output.
    version = null;
    device = null;
    netType = null;
    local = null;
    macaddr = null;
    uaccount = null;
    // The bit is cleared together with the value, so a cleared object reports uid as unset. write
    // still emits uid, now as 0.
    setUidIsSet(false);
    uid = 0;
    setLoginTypeIsSet(false);
    loginType = 0;
    cookieT = null;
  }

  /**
   * String setters record presence only through non-null-ness, so setVersion(null) marks version
   * as unset.
   */
  public PreloginParam setVersion(String version) {
    this.version = version;
    return this;
  }

  public PreloginParam setDevice(String device) {
    this.device = device;
    return this;
  }

  public PreloginParam setNetType(String netType) {
    this.netType = netType;
    return this;
  }

  public PreloginParam setLocal(String local) {
    this.local = local;
    return this;
  }

  public PreloginParam setMacaddr(String macaddr) {
    this.macaddr = macaddr;
    return this;
  }

  public PreloginParam setUaccount(String uaccount) {
    this.uaccount = uaccount;
    return this;
  }

  /**
   * Unlike the String setters, these primitive setters also raise the presence bit. That lets
   * isSetUid tell setUid(0) apart from never calling the setter.
   */
  public PreloginParam setUid(long uid) {
    this.uid = uid;
    setUidIsSet(true);
    return this;
  }

  public boolean isSetUid() {
    return EncodingUtils.testBit(__isset_bitfield, __UID_ISSET_ID);
  }

  public void setUidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __UID_ISSET_ID, value);
  }

  public PreloginParam setLoginType(byte loginType) {
    this.loginType = loginType;
    setLoginTypeIsSet(true);
    return this;
  }

  public boolean isSetLoginType() {
    return EncodingUtils.testBit(__isset_bitfield, __LOGINTYPE_ISSET_ID);
  }

  public void setLoginTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOGINTYPE_ISSET_ID, value);
  }

  public PreloginParam setCookieT(String cookieT) {
    this.cookieT = cookieT;
    return this;
  }

  public void setFieldValue(_Fields field, Object value) {
    // Switching on a null field throws NullPointerException before any case runs.
    switch (field) {
    case VERSION:
      version = (String) value;
      break;
    case DEVICE:
      device = (String) value;
      break;
    case NET_TYPE:
      netType = (String) value;
      break;
    case LOCAL:
      local = (String) value;
      break;
    case MACADDR:
      macaddr = (String) value;
      break;
    case UACCOUNT:
      uaccount = (String) value;
      break;
    case UID:
      // The cast requires a Long, so passing an Integer such as 7 throws ClassCastException. A
      // null value stores 0 and clears bit 0.
      uid = value == null ? 0 : (Long) value;
      setUidIsSet(value != null);
      break;
    case LOGIN_TYPE:
      loginType = value == null ? 0 : (Byte) value;
      setLoginTypeIsSet(value != null);
      break;
    case COOKIE_T:
      cookieT = (String) value;
      break;
    }
  }

  /**
   * Primitive values come back autoboxed: UID yields a Long and LOGIN_TYPE a Byte, even when the
   * presence bit is clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case VERSION:
      return version;
    case DEVICE:
      return device;
    case NET_TYPE:
      return netType;
    case LOCAL:
      return local;
    case MACADDR:
      return macaddr;
    case UACCOUNT:
      return uaccount;
    case UID:
      return uid;
    case LOGIN_TYPE:
      return loginType;
    case COOKIE_T:
      return cookieT;
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field) {
    // Here a null field is rejected with IllegalArgumentException, unlike setFieldValue and
    // getFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case VERSION:
      return (version != null);
    case DEVICE:
      return (device != null);
    case NET_TYPE:
      return (netType != null);
    case LOCAL:
      return (local != null);
    case MACADDR:
      return (macaddr != null);
    case UACCOUNT:
      return (uaccount != null);
    case UID:
      return isSetUid();
    case LOGIN_TYPE:
      return isSetLoginType();
    case COOKIE_T:
      return (cookieT != null);
    }
    throw new IllegalStateException();
  }

  /**
   * Fields are compared in id order, each first by presence and then by value, and the first
   * non-zero result wins. Two instances with equal version, where this has device null and the
   * other has it set, give -1 at the device step.
   */
  public int compareTo(PreloginParam other) {
    int lastComparison = 0;
    if ((lastComparison = Boolean.valueOf((version != null)).compareTo((other.version != null))) != 0) {
      return lastComparison;
    }
    if ((version != null) && (lastComparison = TBaseHelper.compareTo(version, other.version)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((device != null)).compareTo((other.device != null))) != 0) {
      return lastComparison;
    }
    if ((device != null) && (lastComparison = TBaseHelper.compareTo(device, other.device)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((netType != null)).compareTo((other.netType != null))) != 0) {
      return lastComparison;
    }
    if ((netType != null) && (lastComparison = TBaseHelper.compareTo(netType, other.netType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((local != null)).compareTo((other.local != null))) != 0) {
      return lastComparison;
    }
    if ((local != null) && (lastComparison = TBaseHelper.compareTo(local, other.local)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((macaddr != null)).compareTo((other.macaddr != null))) != 0) {
      return lastComparison;
    }
    if ((macaddr != null) && (lastComparison = TBaseHelper.compareTo(macaddr, other.macaddr)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((uaccount != null)).compareTo((other.uaccount != null))) != 0) {
      return lastComparison;
    }
    if ((uaccount != null) && (lastComparison = TBaseHelper.compareTo(uaccount, other.uaccount)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetUid()).compareTo(other.isSetUid())) != 0) {
      return lastComparison;
    }
    // The value comparison runs only when this side is set. After the presence check just above,
    // that means the other side is set as well.
    if (isSetUid() && (lastComparison = TBaseHelper.compareTo(uid, other.uid)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf(isSetLoginType()).compareTo(other.isSetLoginType())) != 0) {
      return lastComparison;
    }
    if (isSetLoginType() && (lastComparison = TBaseHelper.compareTo(loginType, other.loginType)) != 0) {
      return lastComparison;
    }
    if ((lastComparison = Boolean.valueOf((cookieT != null)).compareTo((other.cookieT != null))) != 0) {
      return lastComparison;
    }
    if ((cookieT != null) && (lastComparison = TBaseHelper.compareTo(cookieT, other.cookieT)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }

  /**
   * Returns null for any id the struct does not define.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      // Each pass reads one field header, and the loop exits only on STOP. Nothing is reset
      // beforehand, so fields absent from the stream keep their earlier values.
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      // Dispatch is on the numeric id, not the name, so these cases must stay aligned with the
      // _Fields constants and the FIELD_DESC declarations.
      switch (schemeField.id) {
      case 1:
        if (schemeField.type == TType.STRING) {
          version = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == TType.STRING) {
          device = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == TType.STRING) {
          netType = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4:
        if (schemeField.type == TType.STRING) {
          local = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5:
        if (schemeField.type == TType.STRING) {
          macaddr = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6:
        if (schemeField.type == TType.STRING) {
          uaccount = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7:
        // uid is accepted only as I64. An id 7 sent with another type is skipped, leaving uid and
        // bit 0 as they were.
        if (schemeField.type == TType.I64) {
          uid = iprot.readI64();
          setUidIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8:
        // loginType must arrive as BYTE. Once read, bit 1 is raised, so isSetLoginType reports
        // true even when the received value is 0.
        if (schemeField.type == TType.BYTE) {
          loginType = iprot.readByte();
          setLoginTypeIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9:
        if (schemeField.type == TType.STRING) {
          cookieT = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Unknown ids are skipped according to their wire type, so streams that carry additional
        // fields still parse.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Null strings are left out of the output entirely, so the receiving side sees them as absent
    // rather than empty.
    if ((version != null)) {
      oprot.writeFieldBegin(VERSION_FIELD_DESC);
      oprot.writeString(version);
      oprot.writeFieldEnd();
    }
    if ((device != null)) {
      oprot.writeFieldBegin(DEVICE_FIELD_DESC);
      oprot.writeString(device);
      oprot.writeFieldEnd();
    }
    if ((netType != null)) {
      oprot.writeFieldBegin(NET_TYPE_FIELD_DESC);
      oprot.writeString(netType);
      oprot.writeFieldEnd();
    }
    if ((local != null)) {
      oprot.writeFieldBegin(LOCAL_FIELD_DESC);
      oprot.writeString(local);
      oprot.writeFieldEnd();
    }
    if ((macaddr != null)) {
      oprot.writeFieldBegin(MACADDR_FIELD_DESC);
      oprot.writeString(macaddr);
      oprot.writeFieldEnd();
    }
    if ((uaccount != null)) {
      oprot.writeFieldBegin(UACCOUNT_FIELD_DESC);
      oprot.writeString(uaccount);
      oprot.writeFieldEnd();
    }
    // uid and loginType are written unconditionally, ignoring their presence bits. A new instance
    // therefore sends uid = 0 and loginType = 0.
    oprot.writeFieldBegin(UID_FIELD_DESC);
    oprot.writeI64(uid);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LOGIN_TYPE_FIELD_DESC);
    oprot.writeByte(loginType);
    oprot.writeFieldEnd();
    if ((cookieT != null)) {
      oprot.writeFieldBegin(COOKIE_T_FIELD_DESC);
      oprot.writeString(cookieT);
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the field list and is what read's loop waits for.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Maps each wire id to the name used in the FIELD_DESC constants. The ids here must match the
   * cases in read.
   */
  public enum _Fields implements TFieldIdEnum {
    VERSION((short)1, "version"),
    DEVICE((short)2, "device"),
    NET_TYPE((short)3, "netType"),
    LOCAL((short)4, "local"),
    MACADDR((short)5, "macaddr"),
    UACCOUNT((short)6, "uaccount"),
    UID((short)7, "uid"),
    LOGIN_TYPE((short)8, "loginType"),
    COOKIE_T((short)9, "cookieT");

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Scans all nine constants in order. An id outside 1 to 9 returns null.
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
