/*
 * Holds one app record and moves it through Apache Thrift protocols. The record has a sign, a
 * name, an icon and an ID, plus an optional home URL, enterprise ID and name, a string-to-string
 * config map, a secret, a token, menus and a one-byte flag. Reference fields count as set when
 * non-null, while appID, entID and openIDEncoded record presence in a shared bit field; setters,
 * unset methods, equality, hashing, ordering and both wire schemes consult those two kinds of
 * presence. read and write look up a scheme object by the protocol's scheme class: the standard
 * scheme writes tagged fields and skips unknown ones, and the tuple scheme writes a 12-bit
 * presence mask followed by the present values in field-ID order. Java serialization goes through
 * the compact protocol in writeObject and readObject.
 */
package com.evvonex.im.service;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class SmallEntAppInfo implements TBase<SmallEntAppInfo, SmallEntAppInfo._Fields>, Serializable, Cloneable, Comparable<SmallEntAppInfo> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SmallEntAppInfo");

  /**
   * Each descriptor pairs a wire ID with a Thrift type; the standard scheme's read switch, the
   * _Fields constants and the tuple scheme's bit positions all assume these same twelve IDs, so
   * changing an ID or type here means changing all of them together.
   */
  private static final TField APP_SIGN_FIELD_DESC = new TField("appSign", TType.STRING, (short)1);
  private static final TField APP_NAME_FIELD_DESC = new TField("appName", TType.STRING, (short)2);
  private static final TField APP_ICON_FIELD_DESC = new TField("appIcon", TType.STRING, (short)3);
  private static final TField APP_ID_FIELD_DESC = new TField("appID", TType.I64, (short)4);
  private static final TField APP_HOME_URL_FIELD_DESC = new TField("appHomeUrl", TType.STRING, (short)5);
  private static final TField ENT_ID_FIELD_DESC = new TField("entID", TType.I64, (short)6);
  private static final TField ENT_NAME_FIELD_DESC = new TField("entName", TType.STRING, (short)7);
  private static final TField CONFIG_ITEMS_FIELD_DESC = new TField("configItems", TType.MAP, (short)8);
  private static final TField APP_SECRET_FIELD_DESC = new TField("appSecret", TType.STRING, (short)9);
  private static final TField APP_TOKEN_FIELD_DESC = new TField("appToken", TType.STRING, (short)10);
  private static final TField APP_MENUS_FIELD_DESC = new TField("appMenus", TType.STRING, (short)11);
  private static final TField OPEN_IDENCODED_FIELD_DESC = new TField("openIDEncoded", TType.BYTE, (short)12);

  /**
   * Keyed by scheme class; read and write call schemes.get(protocol.getScheme()), so only the two
   * scheme classes registered in the static block below can be handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SmallEntAppInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SmallEntAppInfoTupleSchemeFactory());
  }

  /**
   * Reference fields have no isset bit: a null value means unset and any non-null value means set.
   */
  public String appSign;
  public String appName;
  public String appIcon;
  /**
   * Assigning appID directly leaves its isset bit unchanged, so isSetAppID, compareTo and the
   * tuple scheme would still treat it as unset; setAppID sets value and bit together.
   */
  public long appID;
  public String appHomeUrl; // optional
  /**
   * As with appID, presence is tracked in __isset_bitfield rather than by the value, so direct
   * assignment is not seen as set.
   */
  public long entID; // optional
  public String entName; // optional
  /**
   * Created lazily by putToConfigItems; a null map means the field is unset, while an empty map
   * counts as set and is written as a zero-entry map.
   */
  public Map<String,String> configItems; // optional
  public String appSecret; // optional
  public String appToken; // optional
  public String appMenus; // optional
  /**
   * Presence lives in bit 2 of __isset_bitfield, so a stored 0 may be either set or unset.
   */
  public byte openIDEncoded; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The short IDs here must equal the IDs in the matching FIELD_DESC constants, since fieldForId
     * and findByThriftId map wire IDs back to these constants.
     */
    APP_SIGN((short)1, "appSign"),
    APP_NAME((short)2, "appName"),
    APP_ICON((short)3, "appIcon"),
    APP_ID((short)4, "appID"),
    APP_HOME_URL((short)5, "appHomeUrl"),
    ENT_ID((short)6, "entID"),
    ENT_NAME((short)7, "entName"),
    CONFIG_ITEMS((short)8, "configItems"),
    APP_SECRET((short)9, "appSecret"),
    APP_TOKEN((short)10, "appToken"),
    APP_MENUS((short)11, "appMenus"),
    OPEN_IDENCODED((short)12, "openIDEncoded");

    /**
     * Filled from getFieldName, so lookups use the camelCase wire names such as "appID", not the
     * constant names such as "APP_ID".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs once when the enum class initialises, after every constant exists, so the name map
      // covers all twelve fields.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Any ID outside 1 to 12 falls to the default branch and yields null, which fieldForId
      // passes straight back to its caller.
      switch(fieldId) {
        case 1: // APP_SIGN
          return APP_SIGN;
        case 2: // APP_NAME
          return APP_NAME;
        case 3: // APP_ICON
          return APP_ICON;
        case 4: // APP_ID
          return APP_ID;
        case 5: // APP_HOME_URL
          return APP_HOME_URL;
        case 6: // ENT_ID
          return ENT_ID;
        case 7: // ENT_NAME
          return ENT_NAME;
        case 8: // CONFIG_ITEMS
          return CONFIG_ITEMS;
        case 9: // APP_SECRET
          return APP_SECRET;
        case 10: // APP_TOKEN
          return APP_TOKEN;
        case 11: // APP_MENUS
          return APP_MENUS;
        case 12: // OPEN_IDENCODED
          return OPEN_IDENCODED;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // For example, an ID of 13 raises an IllegalArgumentException with the message "Field 13
      // doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * Wire ID and wire name of the constant, fixed at construction and returned by the two getters
     * below.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __APPID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: appID uses bit 0, entID bit 1 and openIDEncoded bit 2.
   */
  private static final int __ENTID_ISSET_ID = 1;
  private static final int __OPENIDENCODED_ISSET_ID = 2;
  /**
   * Presence flags for the three primitive fields; after setAppID and setOpenIDEncoded alone it
   * holds binary 101, which is 5, and a byte leaves room for eight such flags.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.APP_HOME_URL,_Fields.ENT_ID,_Fields.ENT_NAME,_Fields.CONFIG_ITEMS,_Fields.APP_SECRET,_Fields.APP_TOKEN,_Fields.APP_MENUS,_Fields.OPEN_IDENCODED};
  /**
   * Per-field name, requirement kind and value type; the first four fields are DEFAULT and the
   * remaining eight OPTIONAL, and the config map records both key and value as STRING.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.APP_SIGN, new FieldMetaData("appSign", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.APP_NAME, new FieldMetaData("appName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.APP_ICON, new FieldMetaData("appIcon", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.APP_ID, new FieldMetaData("appID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.APP_HOME_URL, new FieldMetaData("appHomeUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ENT_ID, new FieldMetaData("entID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.ENT_NAME, new FieldMetaData("entName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CONFIG_ITEMS, new FieldMetaData("configItems", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.APP_SECRET, new FieldMetaData("appSecret", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.APP_TOKEN, new FieldMetaData("appToken", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.APP_MENUS, new FieldMetaData("appMenus", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OPEN_IDENCODED, new FieldMetaData("openIDEncoded", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BYTE)));
    // Wrapped as unmodifiable before publication so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class with the library's FieldMetaData registry, so code
    // holding only the class can look up its field metadata.
    FieldMetaData.addStructMetaDataMap(SmallEntAppInfo.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and every isset bit clear, so no field reports as set.
   */
  public SmallEntAppInfo() {
  }

  /**
   * Stores the four core values as given and also sets the appID bit; a null string argument
   * simply leaves that field unset.
   */
  public SmallEntAppInfo(
    String appSign,
    String appName,
    String appIcon,
    long appID)
  {
    // Delegates to the no-argument constructor first; it has no body, so the bit field keeps its
    // default of zero before appID's bit is set.
    this();
    this.appSign = appSign;
    this.appName = appName;
    this.appIcon = appIcon;
    this.appID = appID;
    setAppIDIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SmallEntAppInfo(SmallEntAppInfo other) {
    // The bit field is copied first so that appID, entID and openIDEncoded keep their set or unset
    // state; their values are copied unconditionally below because the value alone does not carry
    // presence.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetAppSign()) {
      this.appSign = other.appSign;
    }
    if (other.isSetAppName()) {
      this.appName = other.appName;
    }
    if (other.isSetAppIcon()) {
      this.appIcon = other.appIcon;
    }
    this.appID = other.appID;
    if (other.isSetAppHomeUrl()) {
      this.appHomeUrl = other.appHomeUrl;
    }
    this.entID = other.entID;
    if (other.isSetEntName()) {
      this.entName = other.entName;
    }
    if (other.isSetConfigItems()) {
      // The map is rebuilt into a new HashMap so that later puts or removals on either struct's
      // map do not show up in the other; the String keys and values are immutable and are shared
      // as they are.
      Map<String,String> __this__configItems = new HashMap<String,String>();
      for (Map.Entry<String, String> other_element : other.configItems.entrySet()) {

        String other_element_key = other_element.getKey();
        String other_element_value = other_element.getValue();

        String __this__configItems_copy_key = other_element_key;

        String __this__configItems_copy_value = other_element_value;

        __this__configItems.put(__this__configItems_copy_key, __this__configItems_copy_value);
      }
      this.configItems = __this__configItems;
    }
    if (other.isSetAppSecret()) {
      this.appSecret = other.appSecret;
    }
    if (other.isSetAppToken()) {
      this.appToken = other.appToken;
    }
    if (other.isSetAppMenus()) {
      this.appMenus = other.appMenus;
    }
    this.openIDEncoded = other.openIDEncoded;
  }

  /**
   * Returns a new instance built by the copy constructor above, including its separate config map.
   */
  public SmallEntAppInfo deepCopy() {
    return new SmallEntAppInfo(this);
  }

  @Override
  public void clear() {
    this.appSign = null;
    this.appName = null;
    this.appIcon = null;
    setAppIDIsSet(false);
    this.appID = 0;
    this.appHomeUrl = null;
    setEntIDIsSet(false);
    this.entID = 0;
    this.entName = null;
    this.configItems = null;
    this.appSecret = null;
    this.appToken = null;
    this.appMenus = null;
    setOpenIDEncodedIsSet(false);
    this.openIDEncoded = 0;
  }

  public String getAppSign() {
    return this.appSign;
  }

  /**
   * Returns this so calls can be chained; passing null has the same effect as unsetAppSign.
   */
  public SmallEntAppInfo setAppSign(String appSign) {
    this.appSign = appSign;
    return this;
  }

  public void unsetAppSign() {
    this.appSign = null;
  }

  /** Returns true if field appSign is set (has been assigned a value) and false otherwise */
  public boolean isSetAppSign() {
    return this.appSign != null;
  }

  /**
   * Passing true has no effect for reference fields, because presence comes from the value being
   * non-null; only false changes anything, by nulling the field.
   */
  public void setAppSignIsSet(boolean value) {
    if (!value) {
      this.appSign = null;
    }
  }

  public String getAppName() {
    return this.appName;
  }

  public SmallEntAppInfo setAppName(String appName) {
    this.appName = appName;
    return this;
  }

  public void unsetAppName() {
    this.appName = null;
  }

  /** Returns true if field appName is set (has been assigned a value) and false otherwise */
  public boolean isSetAppName() {
    return this.appName != null;
  }

  public void setAppNameIsSet(boolean value) {
    if (!value) {
      this.appName = null;
    }
  }

  public String getAppIcon() {
    return this.appIcon;
  }

  public SmallEntAppInfo setAppIcon(String appIcon) {
    this.appIcon = appIcon;
    return this;
  }

  public void unsetAppIcon() {
    this.appIcon = null;
  }

  /** Returns true if field appIcon is set (has been assigned a value) and false otherwise */
  public boolean isSetAppIcon() {
    return this.appIcon != null;
  }

  public void setAppIconIsSet(boolean value) {
    if (!value) {
      this.appIcon = null;
    }
  }

  public long getAppID() {
    return this.appID;
  }

  /**
   * Sets both the value and bit 0, so isSetAppID becomes true even when the value is 0.
   */
  public SmallEntAppInfo setAppID(long appID) {
    this.appID = appID;
    setAppIDIsSet(true);
    return this;
  }

  public void unsetAppID() {
    // Clears only the flag; the old number stays in appID and getAppID still returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APPID_ISSET_ID);
  }

  /** Returns true if field appID is set (has been assigned a value) and false otherwise */
  public boolean isSetAppID() {
    return EncodingUtils.testBit(__isset_bitfield, __APPID_ISSET_ID);
  }

  public void setAppIDIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears the bit according to value and returns the new byte,
    // which must be stored back because a byte is passed by value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPID_ISSET_ID, value);
  }

  public String getAppHomeUrl() {
    return this.appHomeUrl;
  }

  public SmallEntAppInfo setAppHomeUrl(String appHomeUrl) {
    this.appHomeUrl = appHomeUrl;
    return this;
  }

  public void unsetAppHomeUrl() {
    this.appHomeUrl = null;
  }

  /** Returns true if field appHomeUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetAppHomeUrl() {
    return this.appHomeUrl != null;
  }

  public void setAppHomeUrlIsSet(boolean value) {
    if (!value) {
      this.appHomeUrl = null;
    }
  }

  public long getEntID() {
    return this.entID;
  }

  /**
   * Sets bit 1 together with the value, so entID is written by the standard scheme only after this
   * call or a read.
   */
  public SmallEntAppInfo setEntID(long entID) {
    this.entID = entID;
    setEntIDIsSet(true);
    return this;
  }

  public void unsetEntID() {
    // The stored entID value stays in place after its flag is cleared.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ENTID_ISSET_ID);
  }

  /** Returns true if field entID is set (has been assigned a value) and false otherwise */
  public boolean isSetEntID() {
    return EncodingUtils.testBit(__isset_bitfield, __ENTID_ISSET_ID);
  }

  public void setEntIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENTID_ISSET_ID, value);
  }

  public String getEntName() {
    return this.entName;
  }

  public SmallEntAppInfo setEntName(String entName) {
    this.entName = entName;
    return this;
  }

  public void unsetEntName() {
    this.entName = null;
  }

  /** Returns true if field entName is set (has been assigned a value) and false otherwise */
  public boolean isSetEntName() {
    return this.entName != null;
  }

  public void setEntNameIsSet(boolean value) {
    if (!value) {
      this.entName = null;
    }
  }

  /**
   * Returns 0 for both a null map and an empty one, so it cannot tell unset from empty;
   * isSetConfigItems can.
   */
  public int getConfigItemsSize() {
    return (this.configItems == null) ? 0 : this.configItems.size();
  }

  /**
   * Creates a HashMap on the first put, which also makes the field count as set; a repeated key
   * replaces the earlier value.
   */
  public void putToConfigItems(String key, String val) {
    if (this.configItems == null) {
      this.configItems = new HashMap<String,String>();
    }
    this.configItems.put(key, val);
  }

  /**
   * Returns the live map held by this struct, so changes made through the result change this
   * struct.
   */
  public Map<String,String> getConfigItems() {
    return this.configItems;
  }

  /**
   * Stores the caller's map reference itself; later changes by the caller are seen here and in
   * what is written.
   */
  public SmallEntAppInfo setConfigItems(Map<String,String> configItems) {
    this.configItems = configItems;
    return this;
  }

  public void unsetConfigItems() {
    this.configItems = null;
  }

  /** Returns true if field configItems is set (has been assigned a value) and false otherwise */
  public boolean isSetConfigItems() {
    return this.configItems != null;
  }

  public void setConfigItemsIsSet(boolean value) {
    if (!value) {
      this.configItems = null;
    }
  }

  public String getAppSecret() {
    return this.appSecret;
  }

  public SmallEntAppInfo setAppSecret(String appSecret) {
    this.appSecret = appSecret;
    return this;
  }

  public void unsetAppSecret() {
    this.appSecret = null;
  }

  /** Returns true if field appSecret is set (has been assigned a value) and false otherwise */
  public boolean isSetAppSecret() {
    return this.appSecret != null;
  }

  public void setAppSecretIsSet(boolean value) {
    if (!value) {
      this.appSecret = null;
    }
  }

  public String getAppToken() {
    return this.appToken;
  }

  public SmallEntAppInfo setAppToken(String appToken) {
    this.appToken = appToken;
    return this;
  }

  public void unsetAppToken() {
    this.appToken = null;
  }

  /** Returns true if field appToken is set (has been assigned a value) and false otherwise */
  public boolean isSetAppToken() {
    return this.appToken != null;
  }

  public void setAppTokenIsSet(boolean value) {
    if (!value) {
      this.appToken = null;
    }
  }

  public String getAppMenus() {
    return this.appMenus;
  }

  public SmallEntAppInfo setAppMenus(String appMenus) {
    this.appMenus = appMenus;
    return this;
  }

  public void unsetAppMenus() {
    this.appMenus = null;
  }

  /** Returns true if field appMenus is set (has been assigned a value) and false otherwise */
  public boolean isSetAppMenus() {
    return this.appMenus != null;
  }

  public void setAppMenusIsSet(boolean value) {
    if (!value) {
      this.appMenus = null;
    }
  }

  public byte getOpenIDEncoded() {
    return this.openIDEncoded;
  }

  /**
   * Sets bit 2 with the value, so a 0 passed here is still written, while an untouched 0 is not.
   */
  public SmallEntAppInfo setOpenIDEncoded(byte openIDEncoded) {
    this.openIDEncoded = openIDEncoded;
    setOpenIDEncodedIsSet(true);
    return this;
  }

  public void unsetOpenIDEncoded() {
    // Only the flag is cleared; openIDEncoded keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OPENIDENCODED_ISSET_ID);
  }

  /** Returns true if field openIDEncoded is set (has been assigned a value) and false otherwise */
  public boolean isSetOpenIDEncoded() {
    return EncodingUtils.testBit(__isset_bitfield, __OPENIDENCODED_ISSET_ID);
  }

  public void setOpenIDEncodedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OPENIDENCODED_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type, so a wrong type
   * throws ClassCastException, and for example setFieldValue(APP_ID, 5L) unboxes to setAppID(5)
   * and sets bit 0.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case APP_SIGN:
      if (value == null) {
        unsetAppSign();
      } else {
        setAppSign((String)value);
      }
      break;

    case APP_NAME:
      if (value == null) {
        unsetAppName();
      } else {
        setAppName((String)value);
      }
      break;

    case APP_ICON:
      if (value == null) {
        unsetAppIcon();
      } else {
        setAppIcon((String)value);
      }
      break;

    case APP_ID:
      if (value == null) {
        unsetAppID();
      } else {
        setAppID((Long)value);
      }
      break;

    case APP_HOME_URL:
      if (value == null) {
        unsetAppHomeUrl();
      } else {
        setAppHomeUrl((String)value);
      }
      break;

    case ENT_ID:
      if (value == null) {
        unsetEntID();
      } else {
        setEntID((Long)value);
      }
      break;

    case ENT_NAME:
      if (value == null) {
        unsetEntName();
      } else {
        setEntName((String)value);
      }
      break;

    case CONFIG_ITEMS:
      if (value == null) {
        unsetConfigItems();
      } else {
        // The cast is unchecked: only the Map type is tested at run time, not its key and value
        // types.
        setConfigItems((Map<String,String>)value);
      }
      break;

    case APP_SECRET:
      if (value == null) {
        unsetAppSecret();
      } else {
        setAppSecret((String)value);
      }
      break;

    case APP_TOKEN:
      if (value == null) {
        unsetAppToken();
      } else {
        setAppToken((String)value);
      }
      break;

    case APP_MENUS:
      if (value == null) {
        unsetAppMenus();
      } else {
        setAppMenus((String)value);
      }
      break;

    case OPEN_IDENCODED:
      if (value == null) {
        unsetOpenIDEncoded();
      } else {
        setOpenIDEncoded((Byte)value);
      }
      break;

    }
  }

  /**
   * Primitive fields come back boxed even when unset, so an unset appID yields Long 0 and an unset
   * string field yields null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case APP_SIGN:
      return getAppSign();

    case APP_NAME:
      return getAppName();

    case APP_ICON:
      return getAppIcon();

    case APP_ID:
      return Long.valueOf(getAppID());

    case APP_HOME_URL:
      return getAppHomeUrl();

    case ENT_ID:
      return Long.valueOf(getEntID());

    case ENT_NAME:
      return getEntName();

    case CONFIG_ITEMS:
      return getConfigItems();

    case APP_SECRET:
      return getAppSecret();

    case APP_TOKEN:
      return getAppToken();

    case APP_MENUS:
      return getAppMenus();

    case OPEN_IDENCODED:
      return Byte.valueOf(getOpenIDEncoded());

    }
    // Reached only if the switch matches no case; a null field never gets this far, because a
    // switch on a null enum throws NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected here with IllegalArgumentException before the
    // switch runs.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case APP_SIGN:
      return isSetAppSign();
    case APP_NAME:
      return isSetAppName();
    case APP_ICON:
      return isSetAppIcon();
    case APP_ID:
      return isSetAppID();
    case APP_HOME_URL:
      return isSetAppHomeUrl();
    case ENT_ID:
      return isSetEntID();
    case ENT_NAME:
      return isSetEntName();
    case CONFIG_ITEMS:
      return isSetConfigItems();
    case APP_SECRET:
      return isSetAppSecret();
    case APP_TOKEN:
      return isSetAppToken();
    case APP_MENUS:
      return isSetAppMenus();
    case OPEN_IDENCODED:
      return isSetOpenIDEncoded();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a SmallEntAppInfo, null included, is unequal; otherwise the typed
    // overload below does the field-by-field check.
    if (that == null)
      return false;
    if (that instanceof SmallEntAppInfo)
      return this.equals((SmallEntAppInfo)that);
    return false;
  }

  /**
   * For each field, two unset values count as equal, one set and one unset are unequal, and two
   * set values are compared by value; the first difference returns false.
   */
  public boolean equals(SmallEntAppInfo that) {
    if (that == null)
      return false;

    boolean this_present_appSign = true && this.isSetAppSign();
    boolean that_present_appSign = true && that.isSetAppSign();
    if (this_present_appSign || that_present_appSign) {
      if (!(this_present_appSign && that_present_appSign))
        return false;
      if (!this.appSign.equals(that.appSign))
        return false;
    }

    boolean this_present_appName = true && this.isSetAppName();
    boolean that_present_appName = true && that.isSetAppName();
    if (this_present_appName || that_present_appName) {
      if (!(this_present_appName && that_present_appName))
        return false;
      if (!this.appName.equals(that.appName))
        return false;
    }

    boolean this_present_appIcon = true && this.isSetAppIcon();
    boolean that_present_appIcon = true && that.isSetAppIcon();
    if (this_present_appIcon || that_present_appIcon) {
      if (!(this_present_appIcon && that_present_appIcon))
        return false;
      if (!this.appIcon.equals(that.appIcon))
        return false;
    }

    // appID is compared by value alone, so its isset bit plays no part in equality or in hashCode.
    boolean this_present_appID = true;
    boolean that_present_appID = true;
    if (this_present_appID || that_present_appID) {
      if (!(this_present_appID && that_present_appID))
        return false;
      if (this.appID != that.appID)
        return false;
    }

    boolean this_present_appHomeUrl = true && this.isSetAppHomeUrl();
    boolean that_present_appHomeUrl = true && that.isSetAppHomeUrl();
    if (this_present_appHomeUrl || that_present_appHomeUrl) {
      if (!(this_present_appHomeUrl && that_present_appHomeUrl))
        return false;
      if (!this.appHomeUrl.equals(that.appHomeUrl))
        return false;
    }

    // entID, like openIDEncoded below, uses its isset bit, so an unset 0 and a set 0 are unequal.
    boolean this_present_entID = true && this.isSetEntID();
    boolean that_present_entID = true && that.isSetEntID();
    if (this_present_entID || that_present_entID) {
      if (!(this_present_entID && that_present_entID))
        return false;
      if (this.entID != that.entID)
        return false;
    }

    boolean this_present_entName = true && this.isSetEntName();
    boolean that_present_entName = true && that.isSetEntName();
    if (this_present_entName || that_present_entName) {
      if (!(this_present_entName && that_present_entName))
        return false;
      if (!this.entName.equals(that.entName))
        return false;
    }

    boolean this_present_configItems = true && this.isSetConfigItems();
    boolean that_present_configItems = true && that.isSetConfigItems();
    if (this_present_configItems || that_present_configItems) {
      if (!(this_present_configItems && that_present_configItems))
        return false;
      // Map equality compares entries without regard to order, so two maps with the same pairs
      // match whatever their iteration order.
      if (!this.configItems.equals(that.configItems))
        return false;
    }

    boolean this_present_appSecret = true && this.isSetAppSecret();
    boolean that_present_appSecret = true && that.isSetAppSecret();
    if (this_present_appSecret || that_present_appSecret) {
      if (!(this_present_appSecret && that_present_appSecret))
        return false;
      if (!this.appSecret.equals(that.appSecret))
        return false;
    }

    boolean this_present_appToken = true && this.isSetAppToken();
    boolean that_present_appToken = true && that.isSetAppToken();
    if (this_present_appToken || that_present_appToken) {
      if (!(this_present_appToken && that_present_appToken))
        return false;
      if (!this.appToken.equals(that.appToken))
        return false;
    }

    boolean this_present_appMenus = true && this.isSetAppMenus();
    boolean that_present_appMenus = true && that.isSetAppMenus();
    if (this_present_appMenus || that_present_appMenus) {
      if (!(this_present_appMenus && that_present_appMenus))
        return false;
      if (!this.appMenus.equals(that.appMenus))
        return false;
    }

    boolean this_present_openIDEncoded = true && this.isSetOpenIDEncoded();
    boolean that_present_openIDEncoded = true && that.isSetOpenIDEncoded();
    if (this_present_openIDEncoded || that_present_openIDEncoded) {
      if (!(this_present_openIDEncoded && that_present_openIDEncoded))
        return false;
      if (this.openIDEncoded != that.openIDEncoded)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and present values under the same presence rules as equals,
    // so equal structs give equal hashes; a new empty instance gives 13 elements: three false
    // flags, true and 0L for appID, then eight false flags.
    List<Object> list = new ArrayList<Object>();

    boolean present_appSign = true && (isSetAppSign());
    list.add(present_appSign);
    if (present_appSign)
      list.add(appSign);

    boolean present_appName = true && (isSetAppName());
    list.add(present_appName);
    if (present_appName)
      list.add(appName);

    boolean present_appIcon = true && (isSetAppIcon());
    list.add(present_appIcon);
    if (present_appIcon)
      list.add(appIcon);

    boolean present_appID = true;
    list.add(present_appID);
    // appID is always added because present_appID is fixed to true above, matching how equals
    // treats it.
    if (present_appID)
      list.add(appID);

    boolean present_appHomeUrl = true && (isSetAppHomeUrl());
    list.add(present_appHomeUrl);
    if (present_appHomeUrl)
      list.add(appHomeUrl);

    boolean present_entID = true && (isSetEntID());
    list.add(present_entID);
    if (present_entID)
      list.add(entID);

    boolean present_entName = true && (isSetEntName());
    list.add(present_entName);
    if (present_entName)
      list.add(entName);

    boolean present_configItems = true && (isSetConfigItems());
    list.add(present_configItems);
    if (present_configItems)
      list.add(configItems);

    boolean present_appSecret = true && (isSetAppSecret());
    list.add(present_appSecret);
    if (present_appSecret)
      list.add(appSecret);

    boolean present_appToken = true && (isSetAppToken());
    list.add(present_appToken);
    if (present_appToken)
      list.add(appToken);

    boolean present_appMenus = true && (isSetAppMenus());
    list.add(present_appMenus);
    if (present_appMenus)
      list.add(appMenus);

    boolean present_openIDEncoded = true && (isSetOpenIDEncoded());
    list.add(present_openIDEncoded);
    if (present_openIDEncoded)
      list.add(openIDEncoded);

    // Delegates to List.hashCode, which combines the element hashes in order, so the field order
    // above affects the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(SmallEntAppInfo other) {
    // Objects of different classes are ordered by class name; a null other makes getClass() throw
    // NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value, and false sorts before true, so a struct whose appSign is
    // unset sorts before one where it is set, whatever the other fields hold.
    lastComparison = Boolean.valueOf(isSetAppSign()).compareTo(other.isSetAppSign());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppSign()) {
      lastComparison = TBaseHelper.compareTo(this.appSign, other.appSign);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppName()).compareTo(other.isSetAppName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppName()) {
      lastComparison = TBaseHelper.compareTo(this.appName, other.appName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppIcon()).compareTo(other.isSetAppIcon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppIcon()) {
      lastComparison = TBaseHelper.compareTo(this.appIcon, other.appIcon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals and hashCode, ordering consults appID's isset bit, so two structs with appID 0
    // that differ only in that bit compare as nonzero here.
    lastComparison = Boolean.valueOf(isSetAppID()).compareTo(other.isSetAppID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppID()) {
      lastComparison = TBaseHelper.compareTo(this.appID, other.appID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppHomeUrl()).compareTo(other.isSetAppHomeUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppHomeUrl()) {
      lastComparison = TBaseHelper.compareTo(this.appHomeUrl, other.appHomeUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEntID()).compareTo(other.isSetEntID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEntID()) {
      lastComparison = TBaseHelper.compareTo(this.entID, other.entID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEntName()).compareTo(other.isSetEntName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEntName()) {
      lastComparison = TBaseHelper.compareTo(this.entName, other.entName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConfigItems()).compareTo(other.isSetConfigItems());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfigItems()) {
      // TBaseHelper compares the two maps as a library helper; this line is reached only when both
      // sides have the map set, because the presence check above returns first otherwise.
      lastComparison = TBaseHelper.compareTo(this.configItems, other.configItems);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppSecret()).compareTo(other.isSetAppSecret());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppSecret()) {
      lastComparison = TBaseHelper.compareTo(this.appSecret, other.appSecret);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppToken()).compareTo(other.isSetAppToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppToken()) {
      lastComparison = TBaseHelper.compareTo(this.appToken, other.appToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppMenus()).compareTo(other.isSetAppMenus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppMenus()) {
      lastComparison = TBaseHelper.compareTo(this.appMenus, other.appMenus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOpenIDEncoded()).compareTo(other.isSetOpenIDEncoded());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOpenIDEncoded()) {
      lastComparison = TBaseHelper.compareTo(this.openIDEncoded, other.openIDEncoded);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in both presence and value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Unknown IDs yield null rather than an exception.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme object comes from the static map by the protocol's scheme class and fills this
    // instance in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Goes through the same map, so the protocol chosen by the caller decides between the tagged
    // and the tuple format.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The first four fields are always printed, with null shown literally, while the optional
    // fields appear only when set; for example new SmallEntAppInfo("s", "n", "i", 7) prints
    // SmallEntAppInfo(appSign:s, appName:n, appIcon:i, appID:7).
    StringBuilder sb = new StringBuilder("SmallEntAppInfo(");
    boolean first = true;

    sb.append("appSign:");
    if (this.appSign == null) {
      sb.append("null");
    } else {
      sb.append(this.appSign);
    }
    // After appSign, first is always false, so every later field that is printed gets a ", "
    // separator before it.
    first = false;
    if (!first) sb.append(", ");
    sb.append("appName:");
    if (this.appName == null) {
      sb.append("null");
    } else {
      sb.append(this.appName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("appIcon:");
    if (this.appIcon == null) {
      sb.append("null");
    } else {
      sb.append(this.appIcon);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("appID:");
    // appID is printed whether or not its bit is set, matching how the first four fields are
    // handled.
    sb.append(this.appID);
    first = false;
    if (isSetAppHomeUrl()) {
      if (!first) sb.append(", ");
      sb.append("appHomeUrl:");
      if (this.appHomeUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.appHomeUrl);
      }
      first = false;
    }
    if (isSetEntID()) {
      if (!first) sb.append(", ");
      sb.append("entID:");
      sb.append(this.entID);
      first = false;
    }
    if (isSetEntName()) {
      if (!first) sb.append(", ");
      sb.append("entName:");
      if (this.entName == null) {
        sb.append("null");
      } else {
        sb.append(this.entName);
      }
      first = false;
    }
    if (isSetConfigItems()) {
      if (!first) sb.append(", ");
      sb.append("configItems:");
      if (this.configItems == null) {
        sb.append("null");
      } else {
        // The map is rendered by HashMap.toString, so entries appear in hash order, not insertion
        // order.
        sb.append(this.configItems);
      }
      first = false;
    }
    if (isSetAppSecret()) {
      if (!first) sb.append(", ");
      sb.append("appSecret:");
      if (this.appSecret == null) {
        sb.append("null");
      } else {
        sb.append(this.appSecret);
      }
      first = false;
    }
    if (isSetAppToken()) {
      if (!first) sb.append(", ");
      sb.append("appToken:");
      if (this.appToken == null) {
        sb.append("null");
      } else {
        sb.append(this.appToken);
      }
      first = false;
    }
    if (isSetAppMenus()) {
      if (!first) sb.append(", ");
      sb.append("appMenus:");
      if (this.appMenus == null) {
        sb.append("null");
      } else {
        sb.append(this.appMenus);
      }
      first = false;
    }
    if (isSetOpenIDEncoded()) {
      if (!first) sb.append(", ");
      sb.append("openIDEncoded:");
      sb.append(this.openIDEncoded);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Writes the fields in compact-protocol form onto the Java object stream; a TException is
      // wrapped in IOException because this hook may throw only IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization skips the constructor, so reset the isset flags first.
      __isset_bitfield = 0;
      // Reads back the compact form written by writeObject, so the two methods must keep using the
      // same protocol.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class SmallEntAppInfoStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme object on each call.
     */
    public SmallEntAppInfoStandardScheme getScheme() {
      return new SmallEntAppInfoStandardScheme();
    }
  }

  /**
   * Tagged format: each value is written with its field ID and type, so a reader can skip fields
   * it does not know.
   */
  private static class SmallEntAppInfoStandardScheme extends StandardScheme<SmallEntAppInfo> {

    /**
     * Reads fields until a STOP marker; fields missing from the input keep whatever this instance
     * already held, because nothing is cleared before reading.
     */
    public void read(TProtocol iprot, SmallEntAppInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP type ends the struct; it matches writeFieldStop in write below.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // APP_SIGN
            if (schemeField.type == TType.STRING) {
              struct.appSign = iprot.readString();
              struct.setAppSignIsSet(true);
            } else { 
              // A known ID sent with another type is skipped instead of read, so a type mismatch
              // leaves the field as it was rather than failing.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // APP_NAME
            if (schemeField.type == TType.STRING) {
              struct.appName = iprot.readString();
              struct.setAppNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // APP_ICON
            if (schemeField.type == TType.STRING) {
              struct.appIcon = iprot.readString();
              struct.setAppIconIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // APP_ID
            if (schemeField.type == TType.I64) {
              struct.appID = iprot.readI64();
              struct.setAppIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // APP_HOME_URL
            if (schemeField.type == TType.STRING) {
              struct.appHomeUrl = iprot.readString();
              struct.setAppHomeUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ENT_ID
            if (schemeField.type == TType.I64) {
              struct.entID = iprot.readI64();
              struct.setEntIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ENT_NAME
            if (schemeField.type == TType.STRING) {
              struct.entName = iprot.readString();
              struct.setEntNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CONFIG_ITEMS
            if (schemeField.type == TType.MAP) {
              {
                TMap _map186 = iprot.readMapBegin();
                // Capacity is set to twice the incoming entry count so the map stays under the
                // default load factor while it is filled and need not resize.
                struct.configItems = new HashMap<String,String>(2*_map186.size);
                for (int _i189 = 0; _i189 < _map186.size; ++_i189)
                {
                  String _key187;
                  String _val188;
                  _key187 = iprot.readString();
                  _val188 = iprot.readString();
                  // If the input repeats a key, the later value replaces the earlier one, so the
                  // map can hold fewer entries than the header's size.
                  struct.configItems.put(_key187, _val188);
                }
                // Closes the map before its presence is recorded on the next step.
                iprot.readMapEnd();
              }
              struct.setConfigItemsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // APP_SECRET
            if (schemeField.type == TType.STRING) {
              struct.appSecret = iprot.readString();
              struct.setAppSecretIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // APP_TOKEN
            if (schemeField.type == TType.STRING) {
              struct.appToken = iprot.readString();
              struct.setAppTokenIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // APP_MENUS
            if (schemeField.type == TType.STRING) {
              struct.appMenus = iprot.readString();
              struct.setAppMenusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // OPEN_IDENCODED
            if (schemeField.type == TType.BYTE) {
              struct.openIDEncoded = iprot.readByte();
              struct.setOpenIDEncodedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // IDs outside 1 to 12 are consumed and dropped, which keeps the stream aligned on the
            // next field header.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct has been consumed, once readStructEnd has returned.
      struct.validate();
    }

    /**
     * Writes each reference field only when it is non-null, and each primitive optional only when
     * its bit is set.
     */
    public void write(TProtocol oprot, SmallEntAppInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.appSign != null) {
        oprot.writeFieldBegin(APP_SIGN_FIELD_DESC);
        oprot.writeString(struct.appSign);
        oprot.writeFieldEnd();
      }
      if (struct.appName != null) {
        oprot.writeFieldBegin(APP_NAME_FIELD_DESC);
        oprot.writeString(struct.appName);
        oprot.writeFieldEnd();
      }
      if (struct.appIcon != null) {
        oprot.writeFieldBegin(APP_ICON_FIELD_DESC);
        oprot.writeString(struct.appIcon);
        oprot.writeFieldEnd();
      }
      // appID is written on every call, set or not, so a reader always receives a value for field
      // 4.
      oprot.writeFieldBegin(APP_ID_FIELD_DESC);
      oprot.writeI64(struct.appID);
      oprot.writeFieldEnd();
      if (struct.appHomeUrl != null) {
        if (struct.isSetAppHomeUrl()) {
          oprot.writeFieldBegin(APP_HOME_URL_FIELD_DESC);
          oprot.writeString(struct.appHomeUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetEntID()) {
        oprot.writeFieldBegin(ENT_ID_FIELD_DESC);
        oprot.writeI64(struct.entID);
        oprot.writeFieldEnd();
      }
      if (struct.entName != null) {
        if (struct.isSetEntName()) {
          oprot.writeFieldBegin(ENT_NAME_FIELD_DESC);
          oprot.writeString(struct.entName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.configItems != null) {
        if (struct.isSetConfigItems()) {
          oprot.writeFieldBegin(CONFIG_ITEMS_FIELD_DESC);
          {
            // The map header carries key type, value type and entry count, followed by key and
            // value pairs in the map's iteration order.
            oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.configItems.size()));
            for (Map.Entry<String, String> _iter190 : struct.configItems.entrySet())
            {
              oprot.writeString(_iter190.getKey());
              oprot.writeString(_iter190.getValue());
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.appSecret != null) {
        if (struct.isSetAppSecret()) {
          oprot.writeFieldBegin(APP_SECRET_FIELD_DESC);
          oprot.writeString(struct.appSecret);
          oprot.writeFieldEnd();
        }
      }
      if (struct.appToken != null) {
        if (struct.isSetAppToken()) {
          oprot.writeFieldBegin(APP_TOKEN_FIELD_DESC);
          oprot.writeString(struct.appToken);
          oprot.writeFieldEnd();
        }
      }
      if (struct.appMenus != null) {
        if (struct.isSetAppMenus()) {
          oprot.writeFieldBegin(APP_MENUS_FIELD_DESC);
          oprot.writeString(struct.appMenus);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetOpenIDEncoded()) {
        oprot.writeFieldBegin(OPEN_IDENCODED_FIELD_DESC);
        oprot.writeByte(struct.openIDEncoded);
        oprot.writeFieldEnd();
      }
      // The stop marker tells the reader's loop that the struct has ended.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SmallEntAppInfoTupleSchemeFactory implements SchemeFactory {
    public SmallEntAppInfoTupleScheme getScheme() {
      return new SmallEntAppInfoTupleScheme();
    }
  }

  /**
   * Tuple format: no IDs or types go on the wire, only a presence mask and then the values, so
   * both sides must agree on the exact field list and order.
   */
  private static class SmallEntAppInfoTupleScheme extends TupleScheme<SmallEntAppInfo> {

    @Override
    public void write(TProtocol prot, SmallEntAppInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n stands for the field with ID n+1; for example, with only appSign and appID set, bits
      // 0 and 3 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetAppSign()) {
        optionals.set(0);
      }
      if (struct.isSetAppName()) {
        optionals.set(1);
      }
      if (struct.isSetAppIcon()) {
        optionals.set(2);
      }
      // In this scheme appID is sent only when its bit is set, unlike the standard scheme, which
      // always writes it.
      if (struct.isSetAppID()) {
        optionals.set(3);
      }
      if (struct.isSetAppHomeUrl()) {
        optionals.set(4);
      }
      if (struct.isSetEntID()) {
        optionals.set(5);
      }
      if (struct.isSetEntName()) {
        optionals.set(6);
      }
      if (struct.isSetConfigItems()) {
        optionals.set(7);
      }
      if (struct.isSetAppSecret()) {
        optionals.set(8);
      }
      if (struct.isSetAppToken()) {
        optionals.set(9);
      }
      if (struct.isSetAppMenus()) {
        optionals.set(10);
      }
      if (struct.isSetOpenIDEncoded()) {
        optionals.set(11);
      }
      // Always writes exactly 12 bits, one per field, so the reader's readBitSet(12) must use the
      // same count.
      oprot.writeBitSet(optionals, 12);
      // Values follow in the same order as the bits; reordering any of these blocks would misalign
      // the reader.
      if (struct.isSetAppSign()) {
        oprot.writeString(struct.appSign);
      }
      if (struct.isSetAppName()) {
        oprot.writeString(struct.appName);
      }
      if (struct.isSetAppIcon()) {
        oprot.writeString(struct.appIcon);
      }
      if (struct.isSetAppID()) {
        oprot.writeI64(struct.appID);
      }
      if (struct.isSetAppHomeUrl()) {
        oprot.writeString(struct.appHomeUrl);
      }
      if (struct.isSetEntID()) {
        oprot.writeI64(struct.entID);
      }
      if (struct.isSetEntName()) {
        oprot.writeString(struct.entName);
      }
      if (struct.isSetConfigItems()) {
        {
          // The map is sent as a bare i32 count followed by key and value strings, with no type
          // header, unlike the standard scheme.
          oprot.writeI32(struct.configItems.size());
          for (Map.Entry<String, String> _iter191 : struct.configItems.entrySet())
          {
            oprot.writeString(_iter191.getKey());
            oprot.writeString(_iter191.getValue());
          }
        }
      }
      if (struct.isSetAppSecret()) {
        oprot.writeString(struct.appSecret);
      }
      if (struct.isSetAppToken()) {
        oprot.writeString(struct.appToken);
      }
      if (struct.isSetAppMenus()) {
        oprot.writeString(struct.appMenus);
      }
      if (struct.isSetOpenIDEncoded()) {
        oprot.writeByte(struct.openIDEncoded);
      }
    }

    @Override
    public void read(TProtocol prot, SmallEntAppInfo struct) throws TException {
      // The cast assumes a TTupleProtocol; the scheme map only reaches this class when the
      // protocol reports TupleScheme.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is clear are left untouched, so a field already set on this instance
      // keeps its value.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.appSign = iprot.readString();
        struct.setAppSignIsSet(true);
      }
      if (incoming.get(1)) {
        struct.appName = iprot.readString();
        struct.setAppNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.appIcon = iprot.readString();
        struct.setAppIconIsSet(true);
      }
      if (incoming.get(3)) {
        struct.appID = iprot.readI64();
        struct.setAppIDIsSet(true);
      }
      if (incoming.get(4)) {
        struct.appHomeUrl = iprot.readString();
        struct.setAppHomeUrlIsSet(true);
      }
      if (incoming.get(5)) {
        struct.entID = iprot.readI64();
        struct.setEntIDIsSet(true);
      }
      if (incoming.get(6)) {
        struct.entName = iprot.readString();
        struct.setEntNameIsSet(true);
      }
      if (incoming.get(7)) {
        {
          // A TMap is built from the bare count so the loop and the capacity can use its size, as
          // in the standard scheme.
          TMap _map192 = new TMap(TType.STRING, TType.STRING, iprot.readI32());
          struct.configItems = new HashMap<String,String>(2*_map192.size);
          for (int _i195 = 0; _i195 < _map192.size; ++_i195)
          {
            String _key193;
            String _val194;
            _key193 = iprot.readString();
            _val194 = iprot.readString();
            // A repeated key overwrites the earlier value, as in the standard scheme's read.
            struct.configItems.put(_key193, _val194);
          }
        }
        struct.setConfigItemsIsSet(true);
      }
      if (incoming.get(8)) {
        struct.appSecret = iprot.readString();
        struct.setAppSecretIsSet(true);
      }
      if (incoming.get(9)) {
        struct.appToken = iprot.readString();
        struct.setAppTokenIsSet(true);
      }
      if (incoming.get(10)) {
        struct.appMenus = iprot.readString();
        struct.setAppMenusIsSet(true);
      }
      if (incoming.get(11)) {
        // Reading the byte also sets bit 2, so a received 0 is still recorded as set.
        struct.openIDEncoded = iprot.readByte();
        struct.setOpenIDEncodedIsSet(true);
      }
    }
  }

}
