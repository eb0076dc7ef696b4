/*
 * Holds a record of twenty numbered fields and moves it to and from an Apache Thrift protocol.
 * Most fields are 64-bit identifiers or timestamps; the rest are two lists of longs, one int, one
 * string and a map from long to EnterpriseTimestamp. Each of the sixteen primitive fields records
 * whether it was assigned in one shared bit mask, while the list, string and map fields count as
 * assigned whenever they are non-null. Reading and writing go through read and write, which pick
 * either a standard scheme or a tuple scheme. The standard scheme tags each value with its id and
 * type; the tuple scheme sends a presence bit set and then the present values in a fixed order.
 * Java serialization reuses the same path through a compact protocol, and equality, hashing,
 * ordering and printing each walk the fields in id order.
 */
package com.evvonex.im.thrift;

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
import java.util.Iterator;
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

/**
 * Implementing TBase lets Thrift code read, write, copy and inspect an instance generically
 * through the _Fields enum and metaDataMap, without knowing the concrete field names. Comparable
 * gives a field-by-field order, and Serializable routes through writeObject and readObject below.
 */
public class Timestamp implements TBase<Timestamp, Timestamp._Fields>, Serializable, Cloneable, Comparable<Timestamp> {
  /**
   * Passed to writeStructBegin by the standard scheme. The name it carries is what the protocol is
   * told about this struct; the fields themselves are identified by the numeric ids in the
   * descriptors that follow.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Timestamp");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id, and the standard writer
   * emits the id and type ahead of each value. The reader matches incoming ids against the same
   * numbers in its switch. The ids are not contiguous (1 to 11, 13, 15, 21, 50, 121, 122, 202 to
   * 204), so an incoming id such as 12 or 14 matches nothing and is skipped. Changing an id here
   * without changing _Fields and the reader's case labels would break round trips.
   */
  private static final TField MYSELF_ID_FIELD_DESC = new TField("myselfID", TType.I64, (short)1);
  private static final TField MYSET_ID_FIELD_DESC = new TField("mysetID", TType.I64, (short)2);
  private static final TField REQ_VERIFYBOX_ID_FIELD_DESC = new TField("reqVerifyboxID", TType.I64, (short)3);
  private static final TField RESP_VERIFYBOX_ID_FIELD_DESC = new TField("respVerifyboxID", TType.I64, (short)4);
  private static final TField BUDDY_GROUP_ID_FIELD_DESC = new TField("buddyGroupID", TType.I64, (short)5);
  private static final TField GROUP_LIST_ID_FIELD_DESC = new TField("groupListID", TType.I64, (short)6);
  private static final TField RECOMMEND_ID_FIELD_DESC = new TField("recommendID", TType.I64, (short)7);
  private static final TField GROUP_INVITE_ID_FIELD_DESC = new TField("groupInviteID", TType.I64, (short)8);
  private static final TField GROUP_REQUEST_ID_FIELD_DESC = new TField("groupRequestID", TType.I64, (short)9);
  private static final TField GROUP_RESPON_ID_FIELD_DESC = new TField("groupResponID", TType.I64, (short)10);
  private static final TField ENTERPRISE_LIST_ID_FIELD_DESC = new TField("enterpriseListID", TType.I64, (short)11);
  private static final TField ENTERPRISE_APP_ID_FIELD_DESC = new TField("enterpriseAppID", TType.I64, (short)13);
  private static final TField OUTTER_ENT_NOTICE_TS_FIELD_DESC = new TField("outterEntNoticeTS", TType.I64, (short)15);
  private static final TField WHITE_LIST_TS_FIELD_DESC = new TField("whiteListTS", TType.I64, (short)21);
  private static final TField PUSH_MESSAGE_ID_FIELD_DESC = new TField("pushMessageID", TType.I64, (short)50);
  /**
   * The LIST tag only says that a list follows. The element type, I64, is given separately when
   * the writer opens the list header.
   */
  private static final TField BUDDYS_ID_FIELD_DESC = new TField("buddysID", TType.LIST, (short)121);
  private static final TField WEB_EMOTION_ID_FIELD_DESC = new TField("webEmotionID", TType.LIST, (short)122);
  /**
   * The only 32-bit number in the struct; every other numeric field travels as I64. Reader and
   * writer must agree on this width, because a value tagged with another type is skipped rather
   * than converted.
   */
  private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short)202);
  /**
   * STRING is the only text field. On read, a value tagged with any other type under id 203 is
   * discarded and the field keeps its previous content.
   */
  private static final TField WHAT_FIELD_DESC = new TField("what", TType.STRING, (short)203);
  /**
   * MAP tags the field only. The key type I64 and value type STRUCT are written in the map header
   * when the writer opens it.
   */
  private static final TField ENTERPRISES_TS_FIELD_DESC = new TField("enterprisesTs", TType.MAP, (short)204);

  /**
   * Keyed by scheme class. read and write look up the entry for the class that the protocol
   * reports through getScheme(). Only the standard and tuple classes are registered, so a protocol
   * reporting any other class finds no entry here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Chosen for protocols that report StandardScheme, which includes the compact protocol used by
    // Java serialization below.
    schemes.put(StandardScheme.class, new TimestampStandardSchemeFactory());
    // Chosen when the protocol reports TupleScheme, which is what a TTupleProtocol does.
    schemes.put(TupleScheme.class, new TimestampTupleSchemeFactory());
  }

  /**
   * 个人信息ID
   */
  public long myselfID; // required
  /**
   * 分组信息ID
   */
  public long mysetID; // required
  /**
   * 请求认证消息ID[发送者]
   */
  public long reqVerifyboxID; // required
  /**
   * 请求认证消息ID[接收者]
   */
  public long respVerifyboxID; // required
  /**
   * 群ID
   */
  public long buddyGroupID; // required
  /**
   * 群列表ID
   */
  public long groupListID; // required
  /**
   * 推荐ID
   */
  public long recommendID; // required
  /**
   * 群邀请ID
   */
  public long groupInviteID; // required
  /**
   * 申请加入群ID
   */
  public long groupRequestID; // required
  /**
   * 群响应创建申请ID
   */
  public long groupResponID; // required
  /**
   * 公告列表ID
   */
  public long enterpriseListID; // optional
  /**
   * 加入公告Id
   */
  public long enterpriseAppID; // optional
  /**
   * 对外单位时间戳
   */
  public long outterEntNoticeTS; // optional
  /**
   * 白名单时间戳
   */
  public long whiteListTS; // optional
  /**
   * 推送消息Id
   */
  public long pushMessageID; // required
  /**
   * 好友Id列表
   */
  public List<Long> buddysID; // required
  /**
   * 常用表情ID
   */
  public List<Long> webEmotionID; // optional
  /**
   * 同步返回总数
   */
  public int code; // required
  /**
   * Optional string under id 203. Null means unset: isSetWhat, equals, hashCode, toString and both
   * writers test for null here instead of using a bit in __isset_bitfield.
   */
  public String what; // optional
  /**
   * 同步企业时间戳
   */
  public Map<Long,EnterpriseTimestamp> enterprisesTs; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 个人信息ID
     */
    MYSELF_ID((short)1, "myselfID"),
    /**
     * 分组信息ID
     */
    MYSET_ID((short)2, "mysetID"),
    /**
     * 请求认证消息ID[发送者]
     */
    REQ_VERIFYBOX_ID((short)3, "reqVerifyboxID"),
    /**
     * 请求认证消息ID[接收者]
     */
    RESP_VERIFYBOX_ID((short)4, "respVerifyboxID"),
    /**
     * 群ID
     */
    BUDDY_GROUP_ID((short)5, "buddyGroupID"),
    /**
     * 群列表ID
     */
    GROUP_LIST_ID((short)6, "groupListID"),
    /**
     * 推荐ID
     */
    RECOMMEND_ID((short)7, "recommendID"),
    /**
     * 群邀请ID
     */
    GROUP_INVITE_ID((short)8, "groupInviteID"),
    /**
     * 申请加入群ID
     */
    GROUP_REQUEST_ID((short)9, "groupRequestID"),
    /**
     * 群响应创建申请ID
     */
    GROUP_RESPON_ID((short)10, "groupResponID"),
    /**
     * 公告列表ID
     */
    ENTERPRISE_LIST_ID((short)11, "enterpriseListID"),
    /**
     * 加入公告Id
     */
    ENTERPRISE_APP_ID((short)13, "enterpriseAppID"),
    /**
     * 对外单位时间戳
     */
    OUTTER_ENT_NOTICE_TS((short)15, "outterEntNoticeTS"),
    /**
     * 白名单时间戳
     */
    WHITE_LIST_TS((short)21, "whiteListTS"),
    /**
     * 推送消息Id
     */
    PUSH_MESSAGE_ID((short)50, "pushMessageID"),
    /**
     * 好友Id列表
     */
    BUDDYS_ID((short)121, "buddysID"),
    /**
     * 常用表情ID
     */
    WEB_EMOTION_ID((short)122, "webEmotionID"),
    /**
     * 同步返回总数
     */
    CODE((short)202, "code"),
    /**
     * Id 203 and the name "what" are what findByThriftId and findByName resolve to this constant.
     */
    WHAT((short)203, "what"),
    /**
     * 同步企业时间戳
     */
    ENTERPRISES_TS((short)204, "enterprisesTs");

    /**
     * Reverse index from each field's name to its constant, filled once when the enum class loads.
     * findByName("code") returns CODE; a name not listed, or one differing only in case, returns
     * null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits every constant in declaration order. Because every field name here is
      // distinct, no entry overwrites another and the map ends up with twenty keys.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids to constants by explicit case labels, not by ordinal. The gaps in the
      // numbering fall through to the default branch, so findByThriftId(12) returns null.
      switch(fieldId) {
        case 1: // MYSELF_ID
          return MYSELF_ID;
        case 2: // MYSET_ID
          return MYSET_ID;
        case 3: // REQ_VERIFYBOX_ID
          return REQ_VERIFYBOX_ID;
        case 4: // RESP_VERIFYBOX_ID
          return RESP_VERIFYBOX_ID;
        case 5: // BUDDY_GROUP_ID
          return BUDDY_GROUP_ID;
        case 6: // GROUP_LIST_ID
          return GROUP_LIST_ID;
        case 7: // RECOMMEND_ID
          return RECOMMEND_ID;
        case 8: // GROUP_INVITE_ID
          return GROUP_INVITE_ID;
        case 9: // GROUP_REQUEST_ID
          return GROUP_REQUEST_ID;
        case 10: // GROUP_RESPON_ID
          return GROUP_RESPON_ID;
        case 11: // ENTERPRISE_LIST_ID
          return ENTERPRISE_LIST_ID;
        case 13: // ENTERPRISE_APP_ID
          return ENTERPRISE_APP_ID;
        case 15: // OUTTER_ENT_NOTICE_TS
          return OUTTER_ENT_NOTICE_TS;
        case 21: // WHITE_LIST_TS
          return WHITE_LIST_TS;
        case 50: // PUSH_MESSAGE_ID
          return PUSH_MESSAGE_ID;
        case 121: // BUDDYS_ID
          return BUDDYS_ID;
        case 122: // WEB_EMOTION_ID
          return WEB_EMOTION_ID;
        case 202: // CODE
          return CODE;
        case 203: // WHAT
          return WHAT;
        case 204: // ENTERPRISES_TS
          return ENTERPRISES_TS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null result for an unknown id into an exception. For example,
      // findByThriftIdOrThrow(14) throws IllegalArgumentException with the message "Field 14
      // doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Plain map lookup, so a null or unknown name yields null rather than an exception.
      return byName.get(name);
    }

    /**
     * Held as a short because Thrift field ids are 16-bit on the wire. The largest one here, 204,
     * fits easily.
     */
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Each constant is built with its wire id and field name, and both stay fixed for the life of
     * the program.
     */
    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns the same number that the descriptors above write on the wire for this field.
     */
    public short getThriftFieldId() {
      return _thriftId;
    }

    /**
     * Returns the name key that byName indexes and that the metadata entries repeat.
     */
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __MYSELFID_ISSET_ID = 0;
  /**
   * Bit positions run 0 through 15 in field-id order across the sixteen primitive fields. The
   * list, string and map fields have no position because a null reference already stands for
   * unset.
   */
  private static final int __MYSETID_ISSET_ID = 1;
  private static final int __REQVERIFYBOXID_ISSET_ID = 2;
  private static final int __RESPVERIFYBOXID_ISSET_ID = 3;
  private static final int __BUDDYGROUPID_ISSET_ID = 4;
  private static final int __GROUPLISTID_ISSET_ID = 5;
  private static final int __RECOMMENDID_ISSET_ID = 6;
  private static final int __GROUPINVITEID_ISSET_ID = 7;
  private static final int __GROUPREQUESTID_ISSET_ID = 8;
  private static final int __GROUPRESPONID_ISSET_ID = 9;
  private static final int __ENTERPRISELISTID_ISSET_ID = 10;
  private static final int __ENTERPRISEAPPID_ISSET_ID = 11;
  private static final int __OUTTERENTNOTICETS_ISSET_ID = 12;
  private static final int __WHITELISTTS_ISSET_ID = 13;
  private static final int __PUSHMESSAGEID_ISSET_ID = 14;
  /**
   * Position 15 is the highest bit of the short. Setting code therefore makes the raw mask
   * negative, for example -32768 when code is the only field set, but the bit tests read it
   * correctly.
   */
  private static final int __CODE_ISSET_ID = 15;
  /**
   * One bit per primitive field, starting at 0 so that nothing is set on a new instance. For
   * example, after setMyselfID and setMysetID the mask holds bits 0 and 1, so its value is 3. A
   * short holds exactly the sixteen positions declared above, so a seventeenth primitive field
   * would need a wider type.
   */
  private short __isset_bitfield = 0;
  /**
   * Lists, in id order, the seven fields whose metadata entries below are marked OPTIONAL.
   */
  private static final _Fields optionals[] = {_Fields.ENTERPRISE_LIST_ID,_Fields.ENTERPRISE_APP_ID,_Fields.OUTTER_ENT_NOTICE_TS,_Fields.WHITE_LIST_TS,_Fields.WEB_EMOTION_ID,_Fields.WHAT,_Fields.ENTERPRISES_TS};
  /**
   * Public metadata describing each field's name, requirement level and value type, so that
   * generic Thrift utilities can inspect this struct. It is wrapped as unmodifiable, so callers
   * can read it but not change it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in _Fields declaration order, which matches id order. Anything
    // iterating the metadata therefore sees fields in the same order the writers use.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // DEFAULT marks a field that is neither required nor optional. The standard writer sends
    // DEFAULT primitives unconditionally, unlike the OPTIONAL ones.
    tmpMap.put(_Fields.MYSELF_ID, new FieldMetaData("myselfID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.MYSET_ID, new FieldMetaData("mysetID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.REQ_VERIFYBOX_ID, new FieldMetaData("reqVerifyboxID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.RESP_VERIFYBOX_ID, new FieldMetaData("respVerifyboxID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.BUDDY_GROUP_ID, new FieldMetaData("buddyGroupID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_LIST_ID, new FieldMetaData("groupListID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.RECOMMEND_ID, new FieldMetaData("recommendID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_INVITE_ID, new FieldMetaData("groupInviteID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_REQUEST_ID, new FieldMetaData("groupRequestID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GROUP_RESPON_ID, new FieldMetaData("groupResponID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    // OPTIONAL entries match the fields the standard writer sends only when their set bit is on,
    // or for references, only when non-null.
    tmpMap.put(_Fields.ENTERPRISE_LIST_ID, new FieldMetaData("enterpriseListID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.ENTERPRISE_APP_ID, new FieldMetaData("enterpriseAppID", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.OUTTER_ENT_NOTICE_TS, new FieldMetaData("outterEntNoticeTS", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.WHITE_LIST_TS, new FieldMetaData("whiteListTS", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.PUSH_MESSAGE_ID, new FieldMetaData("pushMessageID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    // Describes a list whose elements are I64 values, matching the List<Long> field and the I64
    // element type used when the list is written.
    tmpMap.put(_Fields.BUDDYS_ID, new FieldMetaData("buddysID", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I64))));
    tmpMap.put(_Fields.WEB_EMOTION_ID, new FieldMetaData("webEmotionID", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I64))));
    tmpMap.put(_Fields.CODE, new FieldMetaData("code", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.WHAT, new FieldMetaData("what", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Describes a map from I64 keys to EnterpriseTimestamp structs, so metadata consumers can
    // follow the nesting into that class.
    tmpMap.put(_Fields.ENTERPRISES_TS, new FieldMetaData("enterprisesTs", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.I64), 
            new StructMetaData(TType.STRUCT, EnterpriseTimestamp.class))));
    // Wrapped before publication so that no caller can add or remove entries after class
    // initialization.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under Timestamp.class in Thrift's global registry, where generic code
    // can find it by class instead of through this static field.
    FieldMetaData.addStructMetaDataMap(Timestamp.class, metaDataMap);
  }

  /**
   * Leaves every number at 0, every reference null and the set mask at 0. The readers fill in an
   * instance created this way.
   */
  public Timestamp() {
  }

  /**
   * Sets the twelve non-optional primitives and marks each one set. buddysID is stored as the
   * given reference without copying, and a null argument leaves it unset. The optional fields are
   * not parameters and stay unset.
   */
  public Timestamp(
    long myselfID,
    long mysetID,
    long reqVerifyboxID,
    long respVerifyboxID,
    long buddyGroupID,
    long groupListID,
    long recommendID,
    long groupInviteID,
    long groupRequestID,
    long groupResponID,
    long pushMessageID,
    List<Long> buddysID,
    int code)
  {
    // Delegates to the empty constructor, so every field starts from its zero or null default
    // before the assignments below.
    this();
    this.myselfID = myselfID;
    setMyselfIDIsSet(true);
    this.mysetID = mysetID;
    setMysetIDIsSet(true);
    this.reqVerifyboxID = reqVerifyboxID;
    setReqVerifyboxIDIsSet(true);
    this.respVerifyboxID = respVerifyboxID;
    setRespVerifyboxIDIsSet(true);
    this.buddyGroupID = buddyGroupID;
    setBuddyGroupIDIsSet(true);
    this.groupListID = groupListID;
    setGroupListIDIsSet(true);
    this.recommendID = recommendID;
    setRecommendIDIsSet(true);
    this.groupInviteID = groupInviteID;
    setGroupInviteIDIsSet(true);
    this.groupRequestID = groupRequestID;
    setGroupRequestIDIsSet(true);
    this.groupResponID = groupResponID;
    setGroupResponIDIsSet(true);
    this.pushMessageID = pushMessageID;
    setPushMessageIDIsSet(true);
    // The caller's list object becomes this struct's list, so later changes the caller makes to it
    // show up here and in anything written afterward.
    this.buddysID = buddysID;
    this.code = code;
    setCodeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Timestamp(Timestamp other) {
    // Copying the mask first carries over the set state of all sixteen primitives in one step, so
    // the individual copies below need no flag calls.
    __isset_bitfield = other.__isset_bitfield;
    this.myselfID = other.myselfID;
    this.mysetID = other.mysetID;
    this.reqVerifyboxID = other.reqVerifyboxID;
    this.respVerifyboxID = other.respVerifyboxID;
    this.buddyGroupID = other.buddyGroupID;
    this.groupListID = other.groupListID;
    this.recommendID = other.recommendID;
    this.groupInviteID = other.groupInviteID;
    this.groupRequestID = other.groupRequestID;
    this.groupResponID = other.groupResponID;
    // Optional primitives are copied even when unset. Whether they count as present still follows
    // from the mask copied above, not from their value.
    this.enterpriseListID = other.enterpriseListID;
    this.enterpriseAppID = other.enterpriseAppID;
    this.outterEntNoticeTS = other.outterEntNoticeTS;
    this.whiteListTS = other.whiteListTS;
    this.pushMessageID = other.pushMessageID;
    // A null list stays null in the copy, keeping it unset. A non-null one is rebuilt as a new
    // ArrayList holding the same Long elements, which is enough because Long values cannot be
    // changed.
    if (other.isSetBuddysID()) {
      List<Long> __this__buddysID = new ArrayList<Long>(other.buddysID);
      this.buddysID = __this__buddysID;
    }
    if (other.isSetWebEmotionID()) {
      List<Long> __this__webEmotionID = new ArrayList<Long>(other.webEmotionID);
      this.webEmotionID = __this__webEmotionID;
    }
    this.code = other.code;
    // The String reference is shared, since strings are immutable; a null what stays null and
    // unset.
    if (other.isSetWhat()) {
      this.what = other.what;
    }
    // The map is rebuilt entry by entry so that the copy owns both its map and its values, not
    // just its keys.
    if (other.isSetEnterprisesTs()) {
      // Presized to the source's entry count. The map may still resize as entries are added,
      // because HashMap's load factor is applied to that capacity.
      Map<Long,EnterpriseTimestamp> __this__enterprisesTs = new HashMap<Long,EnterpriseTimestamp>(other.enterprisesTs.size());
      for (Map.Entry<Long, EnterpriseTimestamp> other_element : other.enterprisesTs.entrySet()) {

        Long other_element_key = other_element.getKey();
        EnterpriseTimestamp other_element_value = other_element.getValue();

        // Keys are shared as-is, because Long values cannot be changed.
        Long __this__enterprisesTs_copy_key = other_element_key;

        // Each value is a new EnterpriseTimestamp built by that class's copy constructor. The two
        // maps therefore never hold the same value object, and replacing or changing a value in
        // one does not touch the other.
        EnterpriseTimestamp __this__enterprisesTs_copy_value = new EnterpriseTimestamp(other_element_value);

        __this__enterprisesTs.put(__this__enterprisesTs_copy_key, __this__enterprisesTs_copy_value);
      }
      this.enterprisesTs = __this__enterprisesTs;
    }
  }

  /**
   * Satisfies TBase's copy contract by calling the copying constructor above, so the result has
   * its own lists, map and map values.
   */
  public Timestamp deepCopy() {
    return new Timestamp(this);
  }

  @Override
  public void clear() {
    setMyselfIDIsSet(false);
    this.myselfID = 0;
    setMysetIDIsSet(false);
    this.mysetID = 0;
    setReqVerifyboxIDIsSet(false);
    this.reqVerifyboxID = 0;
    setRespVerifyboxIDIsSet(false);
    this.respVerifyboxID = 0;
    setBuddyGroupIDIsSet(false);
    this.buddyGroupID = 0;
    setGroupListIDIsSet(false);
    this.groupListID = 0;
    setRecommendIDIsSet(false);
    this.recommendID = 0;
    setGroupInviteIDIsSet(false);
    this.groupInviteID = 0;
    setGroupRequestIDIsSet(false);
    this.groupRequestID = 0;
    setGroupResponIDIsSet(false);
    this.groupResponID = 0;
    setEnterpriseListIDIsSet(false);
    this.enterpriseListID = 0;
    setEnterpriseAppIDIsSet(false);
    this.enterpriseAppID = 0;
    setOutterEntNoticeTSIsSet(false);
    this.outterEntNoticeTS = 0;
    setWhiteListTSIsSet(false);
    this.whiteListTS = 0;
    setPushMessageIDIsSet(false);
    this.pushMessageID = 0;
    this.buddysID = null;
    this.webEmotionID = null;
    setCodeIsSet(false);
    this.code = 0;
    this.what = null;
    this.enterprisesTs = null;
  }

  /**
   * 个人信息ID
   */
  public long getMyselfID() {
    // Returns the stored value whether or not the field is set. After unsetMyselfID it still
    // returns the last assigned number; after clear() it returns 0.
    return this.myselfID;
  }

  /**
   * 个人信息ID
   */
  public Timestamp setMyselfID(long myselfID) {
    // Assigns the value and marks it set in one call, returning this so calls can be chained. For
    // example, new Timestamp().setMyselfID(7).setCode(0) leaves code marked set even though its
    // value is still the default 0.
    this.myselfID = myselfID;
    setMyselfIDIsSet(true);
    return this;
  }

  /**
   * Clears only the flag and leaves the number in place. The standard writer still sends myselfID
   * because it checks no flag for this field; the tuple writer and compareTo do consult the flag.
   */
  public void unsetMyselfID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MYSELFID_ISSET_ID);
  }

  /** Returns true if field myselfID is set (has been assigned a value) and false otherwise */
  public boolean isSetMyselfID() {
    // Reads bit 0 of the shared mask. This is the only record that myselfID was assigned, because
    // 0 is also a legitimate value.
    return EncodingUtils.testBit(__isset_bitfield, __MYSELFID_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 depending on value, without touching the number or any other field's bit.
   */
  public void setMyselfIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MYSELFID_ISSET_ID, value);
  }

  /**
   * 分组信息ID
   */
  public long getMysetID() {
    // Returns the value held under id 2, which is meaningful as set or unset only together with
    // isSetMysetID.
    return this.mysetID;
  }

  /**
   * 分组信息ID
   */
  public Timestamp setMysetID(long mysetID) {
    // Marks bit 1 on the way in. The full-argument constructor and the two readers all rely on
    // these bits to report what was assigned.
    this.mysetID = mysetID;
    setMysetIDIsSet(true);
    return this;
  }

  /**
   * Turning the bit off changes what the tuple writer sends and how compareTo orders the object.
   * It does not change what equals or the standard writer see, since both read mysetID regardless
   * of its bit.
   */
  public void unsetMysetID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MYSETID_ISSET_ID);
  }

  /** Returns true if field mysetID is set (has been assigned a value) and false otherwise */
  public boolean isSetMysetID() {
    // Tests bit 1 of the shared mask.
    return EncodingUtils.testBit(__isset_bitfield, __MYSETID_ISSET_ID);
  }

  /**
   * Used by the readers right after they store a decoded value, so that the field reads as
   * assigned.
   */
  public void setMysetIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MYSETID_ISSET_ID, value);
  }

  /**
   * 请求认证消息ID[发送者]
   */
  public long getReqVerifyboxID() {
    // Plain read of the id-3 value; it gives no indication of whether the value was ever assigned.
    return this.reqVerifyboxID;
  }

  /**
   * 请求认证消息ID[发送者]
   */
  public Timestamp setReqVerifyboxID(long reqVerifyboxID) {
    // Chainable setter; the value and bit 2 change together.
    this.reqVerifyboxID = reqVerifyboxID;
    setReqVerifyboxIDIsSet(true);
    return this;
  }

  /**
   * After this call the tuple writer leaves reqVerifyboxID out and the tuple reader on the other
   * side keeps its own default for it.
   */
  public void unsetReqVerifyboxID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQVERIFYBOXID_ISSET_ID);
  }

  /** Returns true if field reqVerifyboxID is set (has been assigned a value) and false otherwise */
  public boolean isSetReqVerifyboxID() {
    // Tests bit 2.
    return EncodingUtils.testBit(__isset_bitfield, __REQVERIFYBOXID_ISSET_ID);
  }

  /**
   * Passing false has the same effect as unsetReqVerifyboxID; passing true marks whatever number
   * is currently stored as assigned.
   */
  public void setReqVerifyboxIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQVERIFYBOXID_ISSET_ID, value);
  }

  /**
   * 请求认证消息ID[接收者]
   */
  public long getRespVerifyboxID() {
    // Reads the id-4 value.
    return this.respVerifyboxID;
  }

  /**
   * 请求认证消息ID[接收者]
   */
  public Timestamp setRespVerifyboxID(long respVerifyboxID) {
    // Stores the number and sets bit 3, returning this for chaining.
    this.respVerifyboxID = respVerifyboxID;
    setRespVerifyboxIDIsSet(true);
    return this;
  }

  /**
   * Clears bit 3 only; toString still prints respVerifyboxID because it prints this field
   * unconditionally.
   */
  public void unsetRespVerifyboxID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RESPVERIFYBOXID_ISSET_ID);
  }

  /** Returns true if field respVerifyboxID is set (has been assigned a value) and false otherwise */
  public boolean isSetRespVerifyboxID() {
    // Tests bit 3.
    return EncodingUtils.testBit(__isset_bitfield, __RESPVERIFYBOXID_ISSET_ID);
  }

  /**
   * Flag-only control of bit 3; it never changes the stored number.
   */
  public void setRespVerifyboxIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPVERIFYBOXID_ISSET_ID, value);
  }

  /**
   * 群ID
   */
  public long getBuddyGroupID() {
    // Reads the id-5 value.
    return this.buddyGroupID;
  }

  /**
   * 群ID
   */
  public Timestamp setBuddyGroupID(long buddyGroupID) {
    // Stores the number and sets bit 4.
    this.buddyGroupID = buddyGroupID;
    setBuddyGroupIDIsSet(true);
    return this;
  }

  /**
   * Clears bit 4. The stored number survives and reappears as present if the bit is later turned
   * back on.
   */
  public void unsetBuddyGroupID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BUDDYGROUPID_ISSET_ID);
  }

  /** Returns true if field buddyGroupID is set (has been assigned a value) and false otherwise */
  public boolean isSetBuddyGroupID() {
    // Tests bit 4.
    return EncodingUtils.testBit(__isset_bitfield, __BUDDYGROUPID_ISSET_ID);
  }

  /**
   * Sets or clears bit 4.
   */
  public void setBuddyGroupIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BUDDYGROUPID_ISSET_ID, value);
  }

  /**
   * 群列表ID
   */
  public long getGroupListID() {
    // Reads the id-6 value.
    return this.groupListID;
  }

  /**
   * 群列表ID
   */
  public Timestamp setGroupListID(long groupListID) {
    // Stores the number and sets bit 5.
    this.groupListID = groupListID;
    setGroupListIDIsSet(true);
    return this;
  }

  /**
   * Clears bit 5. An unset field compares lower than a set one in compareTo, whatever the numbers
   * are.
   */
  public void unsetGroupListID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPLISTID_ISSET_ID);
  }

  /** Returns true if field groupListID is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupListID() {
    // Tests bit 5.
    return EncodingUtils.testBit(__isset_bitfield, __GROUPLISTID_ISSET_ID);
  }

  /**
   * Sets or clears bit 5.
   */
  public void setGroupListIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPLISTID_ISSET_ID, value);
  }

  /**
   * 推荐ID
   */
  public long getRecommendID() {
    // Reads the id-7 value.
    return this.recommendID;
  }

  /**
   * 推荐ID
   */
  public Timestamp setRecommendID(long recommendID) {
    // Stores the number and sets bit 6.
    this.recommendID = recommendID;
    setRecommendIDIsSet(true);
    return this;
  }

  /**
   * Clears bit 6 only.
   */
  public void unsetRecommendID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RECOMMENDID_ISSET_ID);
  }

  /** Returns true if field recommendID is set (has been assigned a value) and false otherwise */
  public boolean isSetRecommendID() {
    // Tests bit 6.
    return EncodingUtils.testBit(__isset_bitfield, __RECOMMENDID_ISSET_ID);
  }

  /**
   * Sets or clears bit 6.
   */
  public void setRecommendIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RECOMMENDID_ISSET_ID, value);
  }

  /**
   * 群邀请ID
   */
  public long getGroupInviteID() {
    // Reads the id-8 value.
    return this.groupInviteID;
  }

  /**
   * 群邀请ID
   */
  public Timestamp setGroupInviteID(long groupInviteID) {
    // Stores the number and sets bit 7.
    this.groupInviteID = groupInviteID;
    setGroupInviteIDIsSet(true);
    return this;
  }

  /**
   * Clears bit 7 only.
   */
  public void unsetGroupInviteID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPINVITEID_ISSET_ID);
  }

  /** Returns true if field groupInviteID is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupInviteID() {
    // Tests bit 7.
    return EncodingUtils.testBit(__isset_bitfield, __GROUPINVITEID_ISSET_ID);
  }

  /**
   * Sets or clears bit 7.
   */
  public void setGroupInviteIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPINVITEID_ISSET_ID, value);
  }

  /**
   * 申请加入群ID
   */
  public long getGroupRequestID() {
    // Reads the id-9 value.
    return this.groupRequestID;
  }

  /**
   * 申请加入群ID
   */
  public Timestamp setGroupRequestID(long groupRequestID) {
    // Stores the number and sets bit 8.
    this.groupRequestID = groupRequestID;
    setGroupRequestIDIsSet(true);
    return this;
  }

  /**
   * Clears bit 8 only.
   */
  public void unsetGroupRequestID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPREQUESTID_ISSET_ID);
  }

  /** Returns true if field groupRequestID is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupRequestID() {
    // Tests bit 8.
    return EncodingUtils.testBit(__isset_bitfield, __GROUPREQUESTID_ISSET_ID);
  }

  /**
   * Sets or clears bit 8.
   */
  public void setGroupRequestIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPREQUESTID_ISSET_ID, value);
  }

  /**
   * 群响应创建申请ID
   */
  public long getGroupResponID() {
    // Reads the id-10 value.
    return this.groupResponID;
  }

  /**
   * 群响应创建申请ID
   */
  public Timestamp setGroupResponID(long groupResponID) {
    // Stores the number and sets bit 9.
    this.groupResponID = groupResponID;
    setGroupResponIDIsSet(true);
    return this;
  }

  /**
   * Clears bit 9 only.
   */
  public void unsetGroupResponID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GROUPRESPONID_ISSET_ID);
  }

  /** Returns true if field groupResponID is set (has been assigned a value) and false otherwise */
  public boolean isSetGroupResponID() {
    // Tests bit 9.
    return EncodingUtils.testBit(__isset_bitfield, __GROUPRESPONID_ISSET_ID);
  }

  /**
   * Sets or clears bit 9.
   */
  public void setGroupResponIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GROUPRESPONID_ISSET_ID, value);
  }

  /**
   * 公告列表ID
   */
  public long getEnterpriseListID() {
    // Returns the stored number even when the field is unset, so check isSetEnterpriseListID
    // before treating the result as received data.
    return this.enterpriseListID;
  }

  /**
   * 公告列表ID
   */
  public Timestamp setEnterpriseListID(long enterpriseListID) {
    // Stores the number and sets bit 10. Because this field is optional, setting it is what makes
    // the standard writer include it at all.
    this.enterpriseListID = enterpriseListID;
    setEnterpriseListIDIsSet(true);
    return this;
  }

  /**
   * Once bit 10 is off, the standard writer omits this field, toString hides it, and equals and
   * hashCode treat it as absent regardless of the stored number.
   */
  public void unsetEnterpriseListID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ENTERPRISELISTID_ISSET_ID);
  }

  /** Returns true if field enterpriseListID is set (has been assigned a value) and false otherwise */
  public boolean isSetEnterpriseListID() {
    // Tests bit 10.
    return EncodingUtils.testBit(__isset_bitfield, __ENTERPRISELISTID_ISSET_ID);
  }

  /**
   * Sets or clears bit 10.
   */
  public void setEnterpriseListIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENTERPRISELISTID_ISSET_ID, value);
  }

  /**
   * 加入公告Id
   */
  public long getEnterpriseAppID() {
    // Returns the id-13 number whether or not bit 11 is set.
    return this.enterpriseAppID;
  }

  /**
   * 加入公告Id
   */
  public Timestamp setEnterpriseAppID(long enterpriseAppID) {
    // Stores the number and sets bit 11, which makes the optional field part of standard output.
    this.enterpriseAppID = enterpriseAppID;
    setEnterpriseAppIDIsSet(true);
    return this;
  }

  /**
   * Clears bit 11. Two instances that differ only in this number are equal once both have it
   * unset.
   */
  public void unsetEnterpriseAppID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ENTERPRISEAPPID_ISSET_ID);
  }

  /** Returns true if field enterpriseAppID is set (has been assigned a value) and false otherwise */
  public boolean isSetEnterpriseAppID() {
    // Tests bit 11.
    return EncodingUtils.testBit(__isset_bitfield, __ENTERPRISEAPPID_ISSET_ID);
  }

  /**
   * Sets or clears bit 11.
   */
  public void setEnterpriseAppIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENTERPRISEAPPID_ISSET_ID, value);
  }

  /**
   * 对外单位时间戳
   */
  public long getOutterEntNoticeTS() {
    // Returns the id-15 number regardless of bit 12.
    return this.outterEntNoticeTS;
  }

  /**
   * 对外单位时间戳
   */
  public Timestamp setOutterEntNoticeTS(long outterEntNoticeTS) {
    // Stores the number and sets bit 12.
    this.outterEntNoticeTS = outterEntNoticeTS;
    setOutterEntNoticeTSIsSet(true);
    return this;
  }

  /**
   * Clears bit 12, dropping the field from standard output, toString, equals and hashCode.
   */
  public void unsetOutterEntNoticeTS() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OUTTERENTNOTICETS_ISSET_ID);
  }

  /** Returns true if field outterEntNoticeTS is set (has been assigned a value) and false otherwise */
  public boolean isSetOutterEntNoticeTS() {
    // Tests bit 12.
    return EncodingUtils.testBit(__isset_bitfield, __OUTTERENTNOTICETS_ISSET_ID);
  }

  /**
   * Sets or clears bit 12.
   */
  public void setOutterEntNoticeTSIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OUTTERENTNOTICETS_ISSET_ID, value);
  }

  /**
   * 白名单时间戳
   */
  public long getWhiteListTS() {
    // Returns the id-21 number regardless of bit 13.
    return this.whiteListTS;
  }

  /**
   * 白名单时间戳
   */
  public Timestamp setWhiteListTS(long whiteListTS) {
    // Stores the number and sets bit 13.
    this.whiteListTS = whiteListTS;
    setWhiteListTSIsSet(true);
    return this;
  }

  /**
   * Clears bit 13, with the same effect on output and equality as the other optional numbers.
   */
  public void unsetWhiteListTS() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WHITELISTTS_ISSET_ID);
  }

  /** Returns true if field whiteListTS is set (has been assigned a value) and false otherwise */
  public boolean isSetWhiteListTS() {
    // Tests bit 13.
    return EncodingUtils.testBit(__isset_bitfield, __WHITELISTTS_ISSET_ID);
  }

  /**
   * Sets or clears bit 13.
   */
  public void setWhiteListTSIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WHITELISTTS_ISSET_ID, value);
  }

  /**
   * 推送消息Id
   */
  public long getPushMessageID() {
    // Reads the id-50 value.
    return this.pushMessageID;
  }

  /**
   * 推送消息Id
   */
  public Timestamp setPushMessageID(long pushMessageID) {
    // Stores the number and sets bit 14, the last of the long-valued bits.
    this.pushMessageID = pushMessageID;
    setPushMessageIDIsSet(true);
    return this;
  }

  /**
   * Clears bit 14 only; the standard writer still sends pushMessageID.
   */
  public void unsetPushMessageID() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PUSHMESSAGEID_ISSET_ID);
  }

  /** Returns true if field pushMessageID is set (has been assigned a value) and false otherwise */
  public boolean isSetPushMessageID() {
    // Tests bit 14.
    return EncodingUtils.testBit(__isset_bitfield, __PUSHMESSAGEID_ISSET_ID);
  }

  /**
   * Sets or clears bit 14.
   */
  public void setPushMessageIDIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUSHMESSAGEID_ISSET_ID, value);
  }

  /**
   * Returns 0 both when the list is null and when it is empty. Use isSetBuddysID to tell those two
   * cases apart.
   */
  public int getBuddysIDSize() {
    return (this.buddysID == null) ? 0 : this.buddysID.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check for
   * null before looping.
   */
  public Iterator<Long> getBuddysIDIterator() {
    return (this.buddysID == null) ? null : this.buddysID.iterator();
  }

  /**
   * Creates the list on first use, which also makes the field count as set. Each long is boxed to
   * a Long on insertion; duplicates are kept, since this is a list.
   */
  public void addToBuddysID(long elem) {
    if (this.buddysID == null) {
      this.buddysID = new ArrayList<Long>();
    }
    this.buddysID.add(elem);
  }

  /**
   * 好友Id列表
   */
  public List<Long> getBuddysID() {
    // Returns the live list, not a copy; changes made through it show up in this struct and in
    // anything it later writes.
    return this.buddysID;
  }

  /**
   * 好友Id列表
   */
  public Timestamp setBuddysID(List<Long> buddysID) {
    // Stores the caller's reference. Passing null unsets the field, because being non-null is what
    // makes it set.
    this.buddysID = buddysID;
    return this;
  }

  /**
   * Dropping the reference is the whole of unsetting here; no bit is involved.
   */
  public void unsetBuddysID() {
    this.buddysID = null;
  }

  /** Returns true if field buddysID is set (has been assigned a value) and false otherwise */
  public boolean isSetBuddysID() {
    // An empty list still counts as set. The standard writer then sends a zero-length list, which
    // is different on the wire from sending nothing.
    return this.buddysID != null;
  }

  /**
   * Only false has an effect. true cannot mark the field set without a list to hold, so the list
   * must be supplied through setBuddysID or addToBuddysID.
   */
  public void setBuddysIDIsSet(boolean value) {
    if (!value) {
      this.buddysID = null;
    }
  }

  /**
   * Returns 0 for both a null and an empty list.
   */
  public int getWebEmotionIDSize() {
    return (this.webEmotionID == null) ? 0 : this.webEmotionID.size();
  }

  /**
   * Returns null when the field is unset.
   */
  public Iterator<Long> getWebEmotionIDIterator() {
    return (this.webEmotionID == null) ? null : this.webEmotionID.iterator();
  }

  /**
   * Creates the list lazily on first use; that first add is what makes this optional field appear
   * in output.
   */
  public void addToWebEmotionID(long elem) {
    if (this.webEmotionID == null) {
      this.webEmotionID = new ArrayList<Long>();
    }
    this.webEmotionID.add(elem);
  }

  /**
   * 常用表情ID
   */
  public List<Long> getWebEmotionID() {
    // Returns the live list.
    return this.webEmotionID;
  }

  /**
   * 常用表情ID
   */
  public Timestamp setWebEmotionID(List<Long> webEmotionID) {
    // Stores the reference; null makes the optional field absent from both writers' output.
    this.webEmotionID = webEmotionID;
    return this;
  }

  /**
   * Unsetting by dropping the reference.
   */
  public void unsetWebEmotionID() {
    this.webEmotionID = null;
  }

  /** Returns true if field webEmotionID is set (has been assigned a value) and false otherwise */
  public boolean isSetWebEmotionID() {
    // Non-null means set; an empty list is set and is written as a zero-length list.
    return this.webEmotionID != null;
  }

  /**
   * Only false changes anything; it drops the list.
   */
  public void setWebEmotionIDIsSet(boolean value) {
    if (!value) {
      this.webEmotionID = null;
    }
  }

  /**
   * 同步返回总数
   */
  public int getCode() {
    // Returns the 32-bit value under id 202, 0 if never assigned.
    return this.code;
  }

  /**
   * 同步返回总数
   */
  public Timestamp setCode(int code) {
    // Stores the value and sets bit 15.
    this.code = code;
    setCodeIsSet(true);
    return this;
  }

  /**
   * Clears bit 15 only; the standard writer still sends code.
   */
  public void unsetCode() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CODE_ISSET_ID);
  }

  /** Returns true if field code is set (has been assigned a value) and false otherwise */
  public boolean isSetCode() {
    // Tests bit 15.
    return EncodingUtils.testBit(__isset_bitfield, __CODE_ISSET_ID);
  }

  /**
   * Sets or clears bit 15, the sign bit of the short mask.
   */
  public void setCodeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CODE_ISSET_ID, value);
  }

  /**
   * Returns null when the field is unset.
   */
  public String getWhat() {
    return this.what;
  }

  /**
   * Stores the reference; null makes the field unset, and an empty string counts as set.
   */
  public Timestamp setWhat(String what) {
    this.what = what;
    return this;
  }

  /**
   * Drops the string, making the field absent from output.
   */
  public void unsetWhat() {
    this.what = null;
  }

  /** Returns true if field what is set (has been assigned a value) and false otherwise */
  public boolean isSetWhat() {
    // Set means non-null, with no separate flag.
    return this.what != null;
  }

  /**
   * Only false has an effect.
   */
  public void setWhatIsSet(boolean value) {
    if (!value) {
      this.what = null;
    }
  }

  /**
   * Returns 0 for both a null and an empty map.
   */
  public int getEnterprisesTsSize() {
    return (this.enterprisesTs == null) ? 0 : this.enterprisesTs.size();
  }

  /**
   * Creates a HashMap on first use. A repeated key replaces the earlier value, so the size grows
   * only for new keys. The value is stored as given, without copying.
   */
  public void putToEnterprisesTs(long key, EnterpriseTimestamp val) {
    if (this.enterprisesTs == null) {
      this.enterprisesTs = new HashMap<Long,EnterpriseTimestamp>();
    }
    this.enterprisesTs.put(key, val);
  }

  /**
   * 同步企业时间戳
   */
  public Map<Long,EnterpriseTimestamp> getEnterprisesTs() {
    // Returns the live map; changes made through it affect this struct.
    return this.enterprisesTs;
  }

  /**
   * 同步企业时间戳
   */
  public Timestamp setEnterprisesTs(Map<Long,EnterpriseTimestamp> enterprisesTs) {
    // Stores the caller's map by reference; null unsets the field.
    this.enterprisesTs = enterprisesTs;
    return this;
  }

  /**
   * Drops the map reference.
   */
  public void unsetEnterprisesTs() {
    this.enterprisesTs = null;
  }

  /** Returns true if field enterprisesTs is set (has been assigned a value) and false otherwise */
  public boolean isSetEnterprisesTs() {
    // Non-null means set; an empty map is set and is written with a zero entry count.
    return this.enterprisesTs != null;
  }

  /**
   * Only false has an effect.
   */
  public void setEnterprisesTsIsSet(boolean value) {
    if (!value) {
      this.enterprisesTs = null;
    }
  }

  /**
   * Generic setter used through the TBase interface. A null value unsets the field; otherwise the
   * value is cast to the field's boxed type and passed to the typed setter. Long is needed for the
   * long fields, so passing Integer.valueOf(5) for MYSELF_ID throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MYSELF_ID:
      if (value == null) {
        unsetMyselfID();
      } else {
        // Unboxing the Long feeds the typed setter, which also marks the field set.
        setMyselfID((Long)value);
      }
      break;

    case MYSET_ID:
      if (value == null) {
        unsetMysetID();
      } else {
        setMysetID((Long)value);
      }
      break;

    case REQ_VERIFYBOX_ID:
      if (value == null) {
        unsetReqVerifyboxID();
      } else {
        setReqVerifyboxID((Long)value);
      }
      break;

    case RESP_VERIFYBOX_ID:
      if (value == null) {
        unsetRespVerifyboxID();
      } else {
        setRespVerifyboxID((Long)value);
      }
      break;

    case BUDDY_GROUP_ID:
      if (value == null) {
        unsetBuddyGroupID();
      } else {
        setBuddyGroupID((Long)value);
      }
      break;

    case GROUP_LIST_ID:
      if (value == null) {
        unsetGroupListID();
      } else {
        setGroupListID((Long)value);
      }
      break;

    case RECOMMEND_ID:
      if (value == null) {
        unsetRecommendID();
      } else {
        setRecommendID((Long)value);
      }
      break;

    case GROUP_INVITE_ID:
      if (value == null) {
        unsetGroupInviteID();
      } else {
        setGroupInviteID((Long)value);
      }
      break;

    case GROUP_REQUEST_ID:
      if (value == null) {
        unsetGroupRequestID();
      } else {
        setGroupRequestID((Long)value);
      }
      break;

    case GROUP_RESPON_ID:
      if (value == null) {
        unsetGroupResponID();
      } else {
        setGroupResponID((Long)value);
      }
      break;

    case ENTERPRISE_LIST_ID:
      if (value == null) {
        unsetEnterpriseListID();
      } else {
        setEnterpriseListID((Long)value);
      }
      break;

    case ENTERPRISE_APP_ID:
      if (value == null) {
        unsetEnterpriseAppID();
      } else {
        setEnterpriseAppID((Long)value);
      }
      break;

    case OUTTER_ENT_NOTICE_TS:
      if (value == null) {
        unsetOutterEntNoticeTS();
      } else {
        setOutterEntNoticeTS((Long)value);
      }
      break;

    case WHITE_LIST_TS:
      if (value == null) {
        unsetWhiteListTS();
      } else {
        setWhiteListTS((Long)value);
      }
      break;

    case PUSH_MESSAGE_ID:
      if (value == null) {
        unsetPushMessageID();
      } else {
        setPushMessageID((Long)value);
      }
      break;

    case BUDDYS_ID:
      if (value == null) {
        unsetBuddysID();
      } else {
        // The cast is unchecked, so a list holding non-Long elements is accepted here and fails
        // only when an element is later read as a long, for example during write.
        setBuddysID((List<Long>)value);
      }
      break;

    case WEB_EMOTION_ID:
      if (value == null) {
        unsetWebEmotionID();
      } else {
        setWebEmotionID((List<Long>)value);
      }
      break;

    case CODE:
      if (value == null) {
        unsetCode();
      } else {
        // code takes an Integer, unlike every other numeric field.
        setCode((Integer)value);
      }
      break;

    case WHAT:
      if (value == null) {
        unsetWhat();
      } else {
        setWhat((String)value);
      }
      break;

    case ENTERPRISES_TS:
      if (value == null) {
        unsetEnterprisesTs();
      } else {
        // Also unchecked: the key and value types of the map are not verified at this point.
        setEnterprisesTs((Map<Long,EnterpriseTimestamp>)value);
      }
      break;

    }
  }

  /**
   * Returns numeric fields boxed, even when unset, so an unset myselfID comes back as 0 after
   * clear() rather than null. List, string and map fields come back as their references, which are
   * null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MYSELF_ID:
      return Long.valueOf(getMyselfID());

    case MYSET_ID:
      return Long.valueOf(getMysetID());

    case REQ_VERIFYBOX_ID:
      return Long.valueOf(getReqVerifyboxID());

    case RESP_VERIFYBOX_ID:
      return Long.valueOf(getRespVerifyboxID());

    case BUDDY_GROUP_ID:
      return Long.valueOf(getBuddyGroupID());

    case GROUP_LIST_ID:
      return Long.valueOf(getGroupListID());

    case RECOMMEND_ID:
      return Long.valueOf(getRecommendID());

    case GROUP_INVITE_ID:
      return Long.valueOf(getGroupInviteID());

    case GROUP_REQUEST_ID:
      return Long.valueOf(getGroupRequestID());

    case GROUP_RESPON_ID:
      return Long.valueOf(getGroupResponID());

    case ENTERPRISE_LIST_ID:
      return Long.valueOf(getEnterpriseListID());

    case ENTERPRISE_APP_ID:
      return Long.valueOf(getEnterpriseAppID());

    case OUTTER_ENT_NOTICE_TS:
      return Long.valueOf(getOutterEntNoticeTS());

    case WHITE_LIST_TS:
      return Long.valueOf(getWhiteListTS());

    case PUSH_MESSAGE_ID:
      return Long.valueOf(getPushMessageID());

    case BUDDYS_ID:
      return getBuddysID();

    case WEB_EMOTION_ID:
      return getWebEmotionID();

    case CODE:
      return Integer.valueOf(getCode());

    case WHAT:
      return getWhat();

    case ENTERPRISES_TS:
      return getEnterprisesTs();

    }
    // Reached only if the switch matched no constant. Every constant has a case above, so this
    // happens only if a constant is added without one. A null field throws NullPointerException at
    // the switch before getting here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected explicitly with IllegalArgumentException, unlike getFieldValue, where a
    // null field fails at the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MYSELF_ID:
      return isSetMyselfID();
    case MYSET_ID:
      return isSetMysetID();
    case REQ_VERIFYBOX_ID:
      return isSetReqVerifyboxID();
    case RESP_VERIFYBOX_ID:
      return isSetRespVerifyboxID();
    case BUDDY_GROUP_ID:
      return isSetBuddyGroupID();
    case GROUP_LIST_ID:
      return isSetGroupListID();
    case RECOMMEND_ID:
      return isSetRecommendID();
    case GROUP_INVITE_ID:
      return isSetGroupInviteID();
    case GROUP_REQUEST_ID:
      return isSetGroupRequestID();
    case GROUP_RESPON_ID:
      return isSetGroupResponID();
    case ENTERPRISE_LIST_ID:
      return isSetEnterpriseListID();
    case ENTERPRISE_APP_ID:
      return isSetEnterpriseAppID();
    case OUTTER_ENT_NOTICE_TS:
      return isSetOutterEntNoticeTS();
    case WHITE_LIST_TS:
      return isSetWhiteListTS();
    case PUSH_MESSAGE_ID:
      return isSetPushMessageID();
    case BUDDYS_ID:
      return isSetBuddysID();
    case WEB_EMOTION_ID:
      return isSetWebEmotionID();
    case CODE:
      return isSetCode();
    case WHAT:
      return isSetWhat();
    case ENTERPRISES_TS:
      return isSetEnterprisesTs();
    }
    // Reached only if a constant has no case above.
    throw new IllegalStateException();
  }

  /**
   * Accepts any object, but returns true only for a Timestamp whose fields all match under the
   * typed overload below.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Timestamp)
      return this.equals((Timestamp)that);
    return false;
  }

  /**
   * Checks field by field in id order and stops at the first difference. Non-optional numbers are
   * compared by value alone, ignoring their set bits. Optional numbers must be set on both sides
   * or on neither, and are compared only when both are set. References must be null on both sides
   * or non-null on both and equal.
   */
  public boolean equals(Timestamp that) {
    if (that == null)
      return false;

    // Both presence flags are the constant true for this non-optional number, so the presence test
    // always passes. The comparison comes down to the value: an unset 0 equals a set 0.
    boolean this_present_myselfID = true;
    boolean that_present_myselfID = true;
    if (this_present_myselfID || that_present_myselfID) {
      if (!(this_present_myselfID && that_present_myselfID))
        return false;
      if (this.myselfID != that.myselfID)
        return false;
    }

    boolean this_present_mysetID = true;
    boolean that_present_mysetID = true;
    if (this_present_mysetID || that_present_mysetID) {
      if (!(this_present_mysetID && that_present_mysetID))
        return false;
      if (this.mysetID != that.mysetID)
        return false;
    }

    boolean this_present_reqVerifyboxID = true;
    boolean that_present_reqVerifyboxID = true;
    if (this_present_reqVerifyboxID || that_present_reqVerifyboxID) {
      if (!(this_present_reqVerifyboxID && that_present_reqVerifyboxID))
        return false;
      if (this.reqVerifyboxID != that.reqVerifyboxID)
        return false;
    }

    boolean this_present_respVerifyboxID = true;
    boolean that_present_respVerifyboxID = true;
    if (this_present_respVerifyboxID || that_present_respVerifyboxID) {
      if (!(this_present_respVerifyboxID && that_present_respVerifyboxID))
        return false;
      if (this.respVerifyboxID != that.respVerifyboxID)
        return false;
    }

    boolean this_present_buddyGroupID = true;
    boolean that_present_buddyGroupID = true;
    if (this_present_buddyGroupID || that_present_buddyGroupID) {
      if (!(this_present_buddyGroupID && that_present_buddyGroupID))
        return false;
      if (this.buddyGroupID != that.buddyGroupID)
        return false;
    }

    boolean this_present_groupListID = true;
    boolean that_present_groupListID = true;
    if (this_present_groupListID || that_present_groupListID) {
      if (!(this_present_groupListID && that_present_groupListID))
        return false;
      if (this.groupListID != that.groupListID)
        return false;
    }

    boolean this_present_recommendID = true;
    boolean that_present_recommendID = true;
    if (this_present_recommendID || that_present_recommendID) {
      if (!(this_present_recommendID && that_present_recommendID))
        return false;
      if (this.recommendID != that.recommendID)
        return false;
    }

    boolean this_present_groupInviteID = true;
    boolean that_present_groupInviteID = true;
    if (this_present_groupInviteID || that_present_groupInviteID) {
      if (!(this_present_groupInviteID && that_present_groupInviteID))
        return false;
      if (this.groupInviteID != that.groupInviteID)
        return false;
    }

    boolean this_present_groupRequestID = true;
    boolean that_present_groupRequestID = true;
    if (this_present_groupRequestID || that_present_groupRequestID) {
      if (!(this_present_groupRequestID && that_present_groupRequestID))
        return false;
      if (this.groupRequestID != that.groupRequestID)
        return false;
    }

    boolean this_present_groupResponID = true;
    boolean that_present_groupResponID = true;
    if (this_present_groupResponID || that_present_groupResponID) {
      if (!(this_present_groupResponID && that_present_groupResponID))
        return false;
      if (this.groupResponID != that.groupResponID)
        return false;
    }

    // Presence here comes from the set bit. If only one side has enterpriseListID set, equals
    // returns false; if neither does, the stored numbers are ignored.
    boolean this_present_enterpriseListID = true && this.isSetEnterpriseListID();
    boolean that_present_enterpriseListID = true && that.isSetEnterpriseListID();
    if (this_present_enterpriseListID || that_present_enterpriseListID) {
      if (!(this_present_enterpriseListID && that_present_enterpriseListID))
        return false;
      if (this.enterpriseListID != that.enterpriseListID)
        return false;
    }

    boolean this_present_enterpriseAppID = true && this.isSetEnterpriseAppID();
    boolean that_present_enterpriseAppID = true && that.isSetEnterpriseAppID();
    if (this_present_enterpriseAppID || that_present_enterpriseAppID) {
      if (!(this_present_enterpriseAppID && that_present_enterpriseAppID))
        return false;
      if (this.enterpriseAppID != that.enterpriseAppID)
        return false;
    }

    boolean this_present_outterEntNoticeTS = true && this.isSetOutterEntNoticeTS();
    boolean that_present_outterEntNoticeTS = true && that.isSetOutterEntNoticeTS();
    if (this_present_outterEntNoticeTS || that_present_outterEntNoticeTS) {
      if (!(this_present_outterEntNoticeTS && that_present_outterEntNoticeTS))
        return false;
      if (this.outterEntNoticeTS != that.outterEntNoticeTS)
        return false;
    }

    boolean this_present_whiteListTS = true && this.isSetWhiteListTS();
    boolean that_present_whiteListTS = true && that.isSetWhiteListTS();
    if (this_present_whiteListTS || that_present_whiteListTS) {
      if (!(this_present_whiteListTS && that_present_whiteListTS))
        return false;
      if (this.whiteListTS != that.whiteListTS)
        return false;
    }

    boolean this_present_pushMessageID = true;
    boolean that_present_pushMessageID = true;
    if (this_present_pushMessageID || that_present_pushMessageID) {
      if (!(this_present_pushMessageID && that_present_pushMessageID))
        return false;
      if (this.pushMessageID != that.pushMessageID)
        return false;
    }

    // buddysID is not optional, but being a reference its presence is non-null. A null list on one
    // side and an empty list on the other are therefore unequal.
    boolean this_present_buddysID = true && this.isSetBuddysID();
    boolean that_present_buddysID = true && that.isSetBuddysID();
    if (this_present_buddysID || that_present_buddysID) {
      if (!(this_present_buddysID && that_present_buddysID))
        return false;
      // Delegates to List.equals, which compares size and elements in order, so [1, 2] and [2, 1]
      // differ.
      if (!this.buddysID.equals(that.buddysID))
        return false;
    }

    boolean this_present_webEmotionID = true && this.isSetWebEmotionID();
    boolean that_present_webEmotionID = true && that.isSetWebEmotionID();
    if (this_present_webEmotionID || that_present_webEmotionID) {
      if (!(this_present_webEmotionID && that_present_webEmotionID))
        return false;
      if (!this.webEmotionID.equals(that.webEmotionID))
        return false;
    }

    boolean this_present_code = true;
    boolean that_present_code = true;
    if (this_present_code || that_present_code) {
      if (!(this_present_code && that_present_code))
        return false;
      if (this.code != that.code)
        return false;
    }

    boolean this_present_what = true && this.isSetWhat();
    boolean that_present_what = true && that.isSetWhat();
    if (this_present_what || that_present_what) {
      if (!(this_present_what && that_present_what))
        return false;
      // String.equals, so the comparison is case-sensitive.
      if (!this.what.equals(that.what))
        return false;
    }

    boolean this_present_enterprisesTs = true && this.isSetEnterprisesTs();
    boolean that_present_enterprisesTs = true && that.isSetEnterprisesTs();
    if (this_present_enterprisesTs || that_present_enterprisesTs) {
      if (!(this_present_enterprisesTs && that_present_enterprisesTs))
        return false;
      // Delegates to Map.equals, which compares key sets and then each value through
      // EnterpriseTimestamp's equals.
      if (!this.enterprisesTs.equals(that.enterprisesTs))
        return false;
    }

    return true;
  }

  /**
   * Builds a list of presence flags and values in the same order and under the same presence rules
   * as equals, then hashes that list. Instances that equals accepts therefore produce the same
   * hash. An unset optional field adds only false, while its stored value is left out.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_myselfID = true;
    list.add(present_myselfID);
    if (present_myselfID)
      list.add(myselfID);

    boolean present_mysetID = true;
    list.add(present_mysetID);
    if (present_mysetID)
      list.add(mysetID);

    boolean present_reqVerifyboxID = true;
    list.add(present_reqVerifyboxID);
    if (present_reqVerifyboxID)
      list.add(reqVerifyboxID);

    boolean present_respVerifyboxID = true;
    list.add(present_respVerifyboxID);
    if (present_respVerifyboxID)
      list.add(respVerifyboxID);

    boolean present_buddyGroupID = true;
    list.add(present_buddyGroupID);
    if (present_buddyGroupID)
      list.add(buddyGroupID);

    boolean present_groupListID = true;
    list.add(present_groupListID);
    if (present_groupListID)
      list.add(groupListID);

    boolean present_recommendID = true;
    list.add(present_recommendID);
    if (present_recommendID)
      list.add(recommendID);

    boolean present_groupInviteID = true;
    list.add(present_groupInviteID);
    if (present_groupInviteID)
      list.add(groupInviteID);

    boolean present_groupRequestID = true;
    list.add(present_groupRequestID);
    if (present_groupRequestID)
      list.add(groupRequestID);

    boolean present_groupResponID = true;
    list.add(present_groupResponID);
    if (present_groupResponID)
      list.add(groupResponID);

    boolean present_enterpriseListID = true && (isSetEnterpriseListID());
    list.add(present_enterpriseListID);
    if (present_enterpriseListID)
      list.add(enterpriseListID);

    boolean present_enterpriseAppID = true && (isSetEnterpriseAppID());
    list.add(present_enterpriseAppID);
    if (present_enterpriseAppID)
      list.add(enterpriseAppID);

    boolean present_outterEntNoticeTS = true && (isSetOutterEntNoticeTS());
    list.add(present_outterEntNoticeTS);
    if (present_outterEntNoticeTS)
      list.add(outterEntNoticeTS);

    boolean present_whiteListTS = true && (isSetWhiteListTS());
    list.add(present_whiteListTS);
    if (present_whiteListTS)
      list.add(whiteListTS);

    boolean present_pushMessageID = true;
    list.add(present_pushMessageID);
    if (present_pushMessageID)
      list.add(pushMessageID);

    boolean present_buddysID = true && (isSetBuddysID());
    list.add(present_buddysID);
    if (present_buddysID)
      list.add(buddysID);

    boolean present_webEmotionID = true && (isSetWebEmotionID());
    list.add(present_webEmotionID);
    if (present_webEmotionID)
      list.add(webEmotionID);

    boolean present_code = true;
    list.add(present_code);
    if (present_code)
      list.add(code);

    boolean present_what = true && (isSetWhat());
    list.add(present_what);
    if (present_what)
      list.add(what);

    boolean present_enterprisesTs = true && (isSetEnterprisesTs());
    list.add(present_enterprisesTs);
    if (present_enterprisesTs)
      list.add(enterprisesTs);

    // List.hashCode combines the element hashes in order, so the position of each flag and value
    // affects the result.
    return list.hashCode();
  }

  /**
   * Orders by class name first, then field by field in id order. For each field the set flags are
   * compared, and the values only when both sides are set. Because Boolean false sorts before
   * true, an instance with myselfID set sorts after one without it, whatever the numbers are. This
   * check uses the set bits even for the fields that equals compares by value alone.
   */
  @Override
  public int compareTo(Timestamp other) {
    // Calling other.getClass() means a null argument throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo gives 1 when only this side is set, -1 when only the other side is, and 0
    // when both or neither are; any nonzero result decides the order.
    lastComparison = Boolean.valueOf(isSetMyselfID()).compareTo(other.isSetMyselfID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMyselfID()) {
      // Numeric comparison of the two longs: 5 versus 9 gives a negative result, so this instance
      // sorts first.
      lastComparison = TBaseHelper.compareTo(this.myselfID, other.myselfID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMysetID()).compareTo(other.isSetMysetID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMysetID()) {
      lastComparison = TBaseHelper.compareTo(this.mysetID, other.mysetID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReqVerifyboxID()).compareTo(other.isSetReqVerifyboxID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReqVerifyboxID()) {
      lastComparison = TBaseHelper.compareTo(this.reqVerifyboxID, other.reqVerifyboxID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRespVerifyboxID()).compareTo(other.isSetRespVerifyboxID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRespVerifyboxID()) {
      lastComparison = TBaseHelper.compareTo(this.respVerifyboxID, other.respVerifyboxID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBuddyGroupID()).compareTo(other.isSetBuddyGroupID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBuddyGroupID()) {
      lastComparison = TBaseHelper.compareTo(this.buddyGroupID, other.buddyGroupID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupListID()).compareTo(other.isSetGroupListID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupListID()) {
      lastComparison = TBaseHelper.compareTo(this.groupListID, other.groupListID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecommendID()).compareTo(other.isSetRecommendID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecommendID()) {
      lastComparison = TBaseHelper.compareTo(this.recommendID, other.recommendID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupInviteID()).compareTo(other.isSetGroupInviteID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupInviteID()) {
      lastComparison = TBaseHelper.compareTo(this.groupInviteID, other.groupInviteID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupRequestID()).compareTo(other.isSetGroupRequestID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupRequestID()) {
      lastComparison = TBaseHelper.compareTo(this.groupRequestID, other.groupRequestID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGroupResponID()).compareTo(other.isSetGroupResponID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGroupResponID()) {
      lastComparison = TBaseHelper.compareTo(this.groupResponID, other.groupResponID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEnterpriseListID()).compareTo(other.isSetEnterpriseListID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnterpriseListID()) {
      lastComparison = TBaseHelper.compareTo(this.enterpriseListID, other.enterpriseListID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEnterpriseAppID()).compareTo(other.isSetEnterpriseAppID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnterpriseAppID()) {
      lastComparison = TBaseHelper.compareTo(this.enterpriseAppID, other.enterpriseAppID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOutterEntNoticeTS()).compareTo(other.isSetOutterEntNoticeTS());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOutterEntNoticeTS()) {
      lastComparison = TBaseHelper.compareTo(this.outterEntNoticeTS, other.outterEntNoticeTS);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWhiteListTS()).compareTo(other.isSetWhiteListTS());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhiteListTS()) {
      lastComparison = TBaseHelper.compareTo(this.whiteListTS, other.whiteListTS);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPushMessageID()).compareTo(other.isSetPushMessageID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPushMessageID()) {
      lastComparison = TBaseHelper.compareTo(this.pushMessageID, other.pushMessageID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBuddysID()).compareTo(other.isSetBuddysID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBuddysID()) {
      // The list comparison is delegated to TBaseHelper, which compares the two lists' sizes first
      // and then their elements in order.
      lastComparison = TBaseHelper.compareTo(this.buddysID, other.buddysID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWebEmotionID()).compareTo(other.isSetWebEmotionID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWebEmotionID()) {
      lastComparison = TBaseHelper.compareTo(this.webEmotionID, other.webEmotionID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCode()) {
      // Signed numeric comparison of the two ints.
      lastComparison = TBaseHelper.compareTo(this.code, other.code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWhat()).compareTo(other.isSetWhat());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhat()) {
      // Lexicographic comparison by UTF-16 char values, as String.compareTo does.
      lastComparison = TBaseHelper.compareTo(this.what, other.what);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEnterprisesTs()).compareTo(other.isSetEnterprisesTs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnterprisesTs()) {
      // Delegated to TBaseHelper; the EnterpriseTimestamp values take part in the comparison.
      lastComparison = TBaseHelper.compareTo(this.enterprisesTs, other.enterprisesTs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field had the same set state and the same value where set.
    return 0;
  }

  /**
   * TBase hook that maps a wire id to its constant; an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Chooses the scheme from the protocol and fills this instance in place. Nothing is cleared
   * first, so reading into a reused object keeps any field that the incoming data does not carry.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Chooses the scheme from the protocol; the standard and tuple schemes produce differently
   * shaped output for the same object.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints the non-optional fields always, using their stored values even if they are unset, and
   * the optional ones only when set. For example, a fresh instance prints myselfID:0 and
   * buddysID:null but no enterpriseListID.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Timestamp(");
    boolean first = true;

    sb.append("myselfID:");
    sb.append(this.myselfID);
    first = false;
    // first became false after the opening field, so from here on each field is preceded by a
    // comma separator.
    if (!first) sb.append(", ");
    sb.append("mysetID:");
    sb.append(this.mysetID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("reqVerifyboxID:");
    sb.append(this.reqVerifyboxID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("respVerifyboxID:");
    sb.append(this.respVerifyboxID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("buddyGroupID:");
    sb.append(this.buddyGroupID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("groupListID:");
    sb.append(this.groupListID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("recommendID:");
    sb.append(this.recommendID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("groupInviteID:");
    sb.append(this.groupInviteID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("groupRequestID:");
    sb.append(this.groupRequestID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("groupResponID:");
    sb.append(this.groupResponID);
    first = false;
    // Optional fields print only when set, and each keeps the comma logic so that skipping one
    // leaves no doubled separator.
    if (isSetEnterpriseListID()) {
      if (!first) sb.append(", ");
      sb.append("enterpriseListID:");
      sb.append(this.enterpriseListID);
      first = false;
    }
    if (isSetEnterpriseAppID()) {
      if (!first) sb.append(", ");
      sb.append("enterpriseAppID:");
      sb.append(this.enterpriseAppID);
      first = false;
    }
    if (isSetOutterEntNoticeTS()) {
      if (!first) sb.append(", ");
      sb.append("outterEntNoticeTS:");
      sb.append(this.outterEntNoticeTS);
      first = false;
    }
    if (isSetWhiteListTS()) {
      if (!first) sb.append(", ");
      sb.append("whiteListTS:");
      sb.append(this.whiteListTS);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("pushMessageID:");
    sb.append(this.pushMessageID);
    first = false;
    if (!first) sb.append(", ");
    sb.append("buddysID:");
    // A null buddysID is printed as the text null. Otherwise the list's own toString supplies the
    // bracketed elements.
    if (this.buddysID == null) {
      sb.append("null");
    } else {
      sb.append(this.buddysID);
    }
    first = false;
    if (isSetWebEmotionID()) {
      if (!first) sb.append(", ");
      sb.append("webEmotionID:");
      if (this.webEmotionID == null) {
        sb.append("null");
      } else {
        sb.append(this.webEmotionID);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("code:");
    sb.append(this.code);
    first = false;
    if (isSetWhat()) {
      if (!first) sb.append(", ");
      sb.append("what:");
      if (this.what == null) {
        sb.append("null");
      } else {
        sb.append(this.what);
      }
      first = false;
    }
    if (isSetEnterprisesTs()) {
      if (!first) sb.append(", ");
      sb.append("enterprisesTs:");
      if (this.enterprisesTs == null) {
        sb.append("null");
      } else {
        // The map's toString prints each key together with the value's own toString.
        sb.append(this.enterprisesTs);
      }
      first = false;
    }
    // Closes the parenthesis opened by the constructor argument of the StringBuilder.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so both writers proceed whatever fields are set, and read returns whatever
   * arrived.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct through a compact protocol over the object stream, which
   * selects the standard scheme. A Thrift failure is rethrown as IOException so that it fits the
   * serialization contract.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization bypasses the constructors, so the isset flags are reset here
      __isset_bitfield = 0;
      // Reads back what writeObject produced, through the same protocol and scheme; a TException
      // again surfaces as IOException.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call; the scheme holds no state of its own between calls.
   */
  private static class TimestampStandardSchemeFactory implements SchemeFactory {
    public TimestampStandardScheme getScheme() {
      return new TimestampStandardScheme();
    }
  }

  /**
   * Tagged encoding: each value travels with its field id and type, so a reader can skip fields it
   * does not know and accept them in any order.
   */
  private static class TimestampStandardScheme extends StandardScheme<Timestamp> {

    /**
     * Loops over tagged fields until the STOP marker. A value is stored only when both its id and
     * its wire type match the case; anything else is skipped. If an id appears twice, the later
     * value replaces the earlier one.
     */
    public void read(TProtocol iprot, Timestamp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP marker written by the writer's writeFieldStop ends the loop; without it the
        // reader would keep consuming input.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatch is by numeric id alone, so the field names in the stream play no part in
        // matching.
        switch (schemeField.id) {
          case 1: // MYSELF_ID
            // A type mismatch, such as id 1 arriving as I32, skips the value and leaves myselfID
            // and its set bit unchanged.
            if (schemeField.type == TType.I64) {
              struct.myselfID = iprot.readI64();
              struct.setMyselfIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MYSET_ID
            if (schemeField.type == TType.I64) {
              struct.mysetID = iprot.readI64();
              struct.setMysetIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // REQ_VERIFYBOX_ID
            if (schemeField.type == TType.I64) {
              struct.reqVerifyboxID = iprot.readI64();
              struct.setReqVerifyboxIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RESP_VERIFYBOX_ID
            if (schemeField.type == TType.I64) {
              struct.respVerifyboxID = iprot.readI64();
              struct.setRespVerifyboxIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // BUDDY_GROUP_ID
            if (schemeField.type == TType.I64) {
              struct.buddyGroupID = iprot.readI64();
              struct.setBuddyGroupIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // GROUP_LIST_ID
            if (schemeField.type == TType.I64) {
              struct.groupListID = iprot.readI64();
              struct.setGroupListIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // RECOMMEND_ID
            if (schemeField.type == TType.I64) {
              struct.recommendID = iprot.readI64();
              struct.setRecommendIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // GROUP_INVITE_ID
            if (schemeField.type == TType.I64) {
              struct.groupInviteID = iprot.readI64();
              struct.setGroupInviteIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // GROUP_REQUEST_ID
            if (schemeField.type == TType.I64) {
              struct.groupRequestID = iprot.readI64();
              struct.setGroupRequestIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // GROUP_RESPON_ID
            if (schemeField.type == TType.I64) {
              struct.groupResponID = iprot.readI64();
              struct.setGroupResponIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ENTERPRISE_LIST_ID
            if (schemeField.type == TType.I64) {
              struct.enterpriseListID = iprot.readI64();
              struct.setEnterpriseListIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // ENTERPRISE_APP_ID
            if (schemeField.type == TType.I64) {
              struct.enterpriseAppID = iprot.readI64();
              struct.setEnterpriseAppIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // OUTTER_ENT_NOTICE_TS
            if (schemeField.type == TType.I64) {
              struct.outterEntNoticeTS = iprot.readI64();
              struct.setOutterEntNoticeTSIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // WHITE_LIST_TS
            if (schemeField.type == TType.I64) {
              struct.whiteListTS = iprot.readI64();
              struct.setWhiteListTSIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 50: // PUSH_MESSAGE_ID
            if (schemeField.type == TType.I64) {
              struct.pushMessageID = iprot.readI64();
              struct.setPushMessageIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 121: // BUDDYS_ID
            if (schemeField.type == TType.LIST) {
              {
                // The list header supplies the element count that bounds the loop below.
                TList _list0 = iprot.readListBegin();
                // Presized to the announced count, so a list of 100 ids is built without growing
                // its backing array.
                struct.buddysID = new ArrayList<Long>(_list0.size);
                long _elem1;
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = iprot.readI64();
                  // Each long is boxed to a Long when added.
                  struct.buddysID.add(_elem1);
                }
                // Closes the list before the field, keeping the protocol's nesting balanced.
                iprot.readListEnd();
              }
              // The list is already non-null at this point, which is what marks this field set.
              struct.setBuddysIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 122: // WEB_EMOTION_ID
            if (schemeField.type == TType.LIST) {
              {
                TList _list3 = iprot.readListBegin();
                struct.webEmotionID = new ArrayList<Long>(_list3.size);
                long _elem4;
                for (int _i5 = 0; _i5 < _list3.size; ++_i5)
                {
                  _elem4 = iprot.readI64();
                  struct.webEmotionID.add(_elem4);
                }
                iprot.readListEnd();
              }
              struct.setWebEmotionIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 202: // CODE
            if (schemeField.type == TType.I32) {
              struct.code = iprot.readI32();
              struct.setCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 203: // WHAT
            if (schemeField.type == TType.STRING) {
              // The string is taken as decoded by the protocol, and non-null means set.
              struct.what = iprot.readString();
              struct.setWhatIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 204: // ENTERPRISES_TS
            if (schemeField.type == TType.MAP) {
              {
                // The map header supplies the entry count that bounds the loop below.
                TMap _map6 = iprot.readMapBegin();
                // Twice the count as initial capacity keeps the map below its resize threshold.
                // For example, 3 entries give a capacity of 6, HashMap rounds that up to 8, and 8
                // × 0.75 = 6 leaves room for all three entries without a rehash.
                struct.enterprisesTs = new HashMap<Long,EnterpriseTimestamp>(2*_map6.size);
                long _key7;
                EnterpriseTimestamp _val8;
                for (int _i9 = 0; _i9 < _map6.size; ++_i9)
                {
                  _key7 = iprot.readI64();
                  // Each value is a new EnterpriseTimestamp that reads its own nested struct from
                  // the same protocol, consuming exactly its bytes before the next key is read.
                  _val8 = new EnterpriseTimestamp();
                  _val8.read(iprot);
                  // A repeated key replaces the earlier value, so the final map can hold fewer
                  // entries than the header announced.
                  struct.enterprisesTs.put(_key7, _val8);
                }
                iprot.readMapEnd();
              }
              struct.setEnterprisesTsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, including those in the gaps of the numbering, are skipped by type, so
          // data carrying extra fields still parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, whether stored or skipped, so the protocol stays in step.
        iprot.readFieldEnd();
      }
      // Called after STOP so that the protocol can close its struct-level state.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes fields in id order. The non-optional numbers are written unconditionally, even when
     * their bits are off. The optional numbers are written only when set, and references only when
     * non-null. A reader therefore always receives the twelve non-optional numbers, whatever was
     * assigned.
     */
    public void write(TProtocol oprot, Timestamp struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Header, value and footer for each field, the same framing the reader expects between
      // readFieldBegin and readFieldEnd.
      oprot.writeFieldBegin(MYSELF_ID_FIELD_DESC);
      oprot.writeI64(struct.myselfID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MYSET_ID_FIELD_DESC);
      oprot.writeI64(struct.mysetID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(REQ_VERIFYBOX_ID_FIELD_DESC);
      oprot.writeI64(struct.reqVerifyboxID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(RESP_VERIFYBOX_ID_FIELD_DESC);
      oprot.writeI64(struct.respVerifyboxID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BUDDY_GROUP_ID_FIELD_DESC);
      oprot.writeI64(struct.buddyGroupID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(GROUP_LIST_ID_FIELD_DESC);
      oprot.writeI64(struct.groupListID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(RECOMMEND_ID_FIELD_DESC);
      oprot.writeI64(struct.recommendID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(GROUP_INVITE_ID_FIELD_DESC);
      oprot.writeI64(struct.groupInviteID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(GROUP_REQUEST_ID_FIELD_DESC);
      oprot.writeI64(struct.groupRequestID);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(GROUP_RESPON_ID_FIELD_DESC);
      oprot.writeI64(struct.groupResponID);
      oprot.writeFieldEnd();
      // Skipping an unset optional field means a receiver keeps its own default for it and reports
      // it unset.
      if (struct.isSetEnterpriseListID()) {
        oprot.writeFieldBegin(ENTERPRISE_LIST_ID_FIELD_DESC);
        oprot.writeI64(struct.enterpriseListID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetEnterpriseAppID()) {
        oprot.writeFieldBegin(ENTERPRISE_APP_ID_FIELD_DESC);
        oprot.writeI64(struct.enterpriseAppID);
        oprot.writeFieldEnd();
      }
      if (struct.isSetOutterEntNoticeTS()) {
        oprot.writeFieldBegin(OUTTER_ENT_NOTICE_TS_FIELD_DESC);
        oprot.writeI64(struct.outterEntNoticeTS);
        oprot.writeFieldEnd();
      }
      if (struct.isSetWhiteListTS()) {
        oprot.writeFieldBegin(WHITE_LIST_TS_FIELD_DESC);
        oprot.writeI64(struct.whiteListTS);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PUSH_MESSAGE_ID_FIELD_DESC);
      oprot.writeI64(struct.pushMessageID);
      oprot.writeFieldEnd();
      // Although buddysID is not optional, a null list is left out. A receiver then sees the field
      // as unset, not as an empty list.
      if (struct.buddysID != null) {
        oprot.writeFieldBegin(BUDDYS_ID_FIELD_DESC);
        {
          // The header records element type I64 and the current size. The loop then writes exactly
          // that many elements, which the reader's count-bounded loop relies on.
          oprot.writeListBegin(new TList(TType.I64, struct.buddysID.size()));
          for (long _iter10 : struct.buddysID)
          {
            oprot.writeI64(_iter10);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.webEmotionID != null) {
        // For reference fields this test is the same as the null check around it, so an empty list
        // is still written.
        if (struct.isSetWebEmotionID()) {
          oprot.writeFieldBegin(WEB_EMOTION_ID_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.I64, struct.webEmotionID.size()));
            for (long _iter11 : struct.webEmotionID)
            {
              oprot.writeI64(_iter11);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldBegin(CODE_FIELD_DESC);
      oprot.writeI32(struct.code);
      oprot.writeFieldEnd();
      if (struct.what != null) {
        if (struct.isSetWhat()) {
          oprot.writeFieldBegin(WHAT_FIELD_DESC);
          oprot.writeString(struct.what);
          oprot.writeFieldEnd();
        }
      }
      if (struct.enterprisesTs != null) {
        if (struct.isSetEnterprisesTs()) {
          oprot.writeFieldBegin(ENTERPRISES_TS_FIELD_DESC);
          {
            // The header records key type I64, value type STRUCT and the entry count. Entries
            // follow in the HashMap's iteration order, which need not match insertion order.
            oprot.writeMapBegin(new TMap(TType.I64, TType.STRUCT, struct.enterprisesTs.size()));
            for (Map.Entry<Long, EnterpriseTimestamp> _iter12 : struct.enterprisesTs.entrySet())
            {
              oprot.writeI64(_iter12.getKey());
              // Each value writes its own nested struct, which the reader consumes through
              // EnterpriseTimestamp.read.
              _iter12.getValue().write(oprot);
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // Terminates the field sequence; the reader's loop stops here.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme on each call.
   */
  private static class TimestampTupleSchemeFactory implements SchemeFactory {
    public TimestampTupleScheme getScheme() {
      return new TimestampTupleScheme();
    }
  }

  /**
   * Compact positional encoding with no field ids or types on the wire. Reader and writer must
   * agree on exactly the same fields in the same order, so the format does not tolerate fields
   * being added or reordered on one side.
   */
  private static class TimestampTupleScheme extends TupleScheme<Timestamp> {

    @Override
    public void write(TProtocol prot, Timestamp struct) throws TException {
      // This scheme is selected only when the protocol reports TupleScheme; the cast fails with
      // ClassCastException for any protocol that is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the i-th field in id order. Unlike the standard writer, every field here,
      // including the non-optional numbers, is sent only when set. For example, an instance with
      // only myselfID and code set gets bits 0 and 17.
      BitSet optionals = new BitSet();
      if (struct.isSetMyselfID()) {
        optionals.set(0);
      }
      if (struct.isSetMysetID()) {
        optionals.set(1);
      }
      if (struct.isSetReqVerifyboxID()) {
        optionals.set(2);
      }
      if (struct.isSetRespVerifyboxID()) {
        optionals.set(3);
      }
      if (struct.isSetBuddyGroupID()) {
        optionals.set(4);
      }
      if (struct.isSetGroupListID()) {
        optionals.set(5);
      }
      if (struct.isSetRecommendID()) {
        optionals.set(6);
      }
      if (struct.isSetGroupInviteID()) {
        optionals.set(7);
      }
      if (struct.isSetGroupRequestID()) {
        optionals.set(8);
      }
      if (struct.isSetGroupResponID()) {
        optionals.set(9);
      }
      if (struct.isSetEnterpriseListID()) {
        optionals.set(10);
      }
      if (struct.isSetEnterpriseAppID()) {
        optionals.set(11);
      }
      if (struct.isSetOutterEntNoticeTS()) {
        optionals.set(12);
      }
      if (struct.isSetWhiteListTS()) {
        optionals.set(13);
      }
      if (struct.isSetPushMessageID()) {
        optionals.set(14);
      }
      if (struct.isSetBuddysID()) {
        optionals.set(15);
      }
      if (struct.isSetWebEmotionID()) {
        optionals.set(16);
      }
      if (struct.isSetCode()) {
        optionals.set(17);
      }
      if (struct.isSetWhat()) {
        optionals.set(18);
      }
      if (struct.isSetEnterprisesTs()) {
        optionals.set(19);
      }
      // Writes exactly twenty flags, packed into whole bytes, so the bit set takes three bytes on
      // the wire.
      oprot.writeBitSet(optionals, 20);
      // Values follow in the same order as the bits, each present only when its bit is on. The
      // reader relies on this order to know what each value is.
      if (struct.isSetMyselfID()) {
        oprot.writeI64(struct.myselfID);
      }
      if (struct.isSetMysetID()) {
        oprot.writeI64(struct.mysetID);
      }
      if (struct.isSetReqVerifyboxID()) {
        oprot.writeI64(struct.reqVerifyboxID);
      }
      if (struct.isSetRespVerifyboxID()) {
        oprot.writeI64(struct.respVerifyboxID);
      }
      if (struct.isSetBuddyGroupID()) {
        oprot.writeI64(struct.buddyGroupID);
      }
      if (struct.isSetGroupListID()) {
        oprot.writeI64(struct.groupListID);
      }
      if (struct.isSetRecommendID()) {
        oprot.writeI64(struct.recommendID);
      }
      if (struct.isSetGroupInviteID()) {
        oprot.writeI64(struct.groupInviteID);
      }
      if (struct.isSetGroupRequestID()) {
        oprot.writeI64(struct.groupRequestID);
      }
      if (struct.isSetGroupResponID()) {
        oprot.writeI64(struct.groupResponID);
      }
      if (struct.isSetEnterpriseListID()) {
        oprot.writeI64(struct.enterpriseListID);
      }
      if (struct.isSetEnterpriseAppID()) {
        oprot.writeI64(struct.enterpriseAppID);
      }
      if (struct.isSetOutterEntNoticeTS()) {
        oprot.writeI64(struct.outterEntNoticeTS);
      }
      if (struct.isSetWhiteListTS()) {
        oprot.writeI64(struct.whiteListTS);
      }
      if (struct.isSetPushMessageID()) {
        oprot.writeI64(struct.pushMessageID);
      }
      if (struct.isSetBuddysID()) {
        {
          // A list is sent as an I32 count followed by that many I64 values, with no element-type
          // header.
          oprot.writeI32(struct.buddysID.size());
          for (long _iter13 : struct.buddysID)
          {
            oprot.writeI64(_iter13);
          }
        }
      }
      if (struct.isSetWebEmotionID()) {
        {
          oprot.writeI32(struct.webEmotionID.size());
          for (long _iter14 : struct.webEmotionID)
          {
            oprot.writeI64(_iter14);
          }
        }
      }
      if (struct.isSetCode()) {
        oprot.writeI32(struct.code);
      }
      if (struct.isSetWhat()) {
        oprot.writeString(struct.what);
      }
      if (struct.isSetEnterprisesTs()) {
        {
          // A map is sent as an I32 count followed by each key and its value.
          oprot.writeI32(struct.enterprisesTs.size());
          for (Map.Entry<Long, EnterpriseTimestamp> _iter15 : struct.enterprisesTs.entrySet())
          {
            oprot.writeI64(_iter15.getKey());
            // The value writes its own fields through the same tuple protocol.
            _iter15.getValue().write(oprot);
          }
        }
      }
    }

    /**
     * Mirrors the writer's order exactly. Reading a bit out of sequence, or a value of the wrong
     * width, would shift every later value. Fields whose bits are off are left as they were on the
     * target instance.
     */
    @Override
    public void read(TProtocol prot, Timestamp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must request the same twenty bits that were written, or the values that follow would be
      // read from the wrong offset.
      BitSet incoming = iprot.readBitSet(20);
      if (incoming.get(0)) {
        // Storing the value and setting its bit together makes the field report as assigned,
        // exactly as on the sending side.
        struct.myselfID = iprot.readI64();
        struct.setMyselfIDIsSet(true);
      }
      if (incoming.get(1)) {
        struct.mysetID = iprot.readI64();
        struct.setMysetIDIsSet(true);
      }
      if (incoming.get(2)) {
        struct.reqVerifyboxID = iprot.readI64();
        struct.setReqVerifyboxIDIsSet(true);
      }
      if (incoming.get(3)) {
        struct.respVerifyboxID = iprot.readI64();
        struct.setRespVerifyboxIDIsSet(true);
      }
      if (incoming.get(4)) {
        struct.buddyGroupID = iprot.readI64();
        struct.setBuddyGroupIDIsSet(true);
      }
      if (incoming.get(5)) {
        struct.groupListID = iprot.readI64();
        struct.setGroupListIDIsSet(true);
      }
      if (incoming.get(6)) {
        struct.recommendID = iprot.readI64();
        struct.setRecommendIDIsSet(true);
      }
      if (incoming.get(7)) {
        struct.groupInviteID = iprot.readI64();
        struct.setGroupInviteIDIsSet(true);
      }
      if (incoming.get(8)) {
        struct.groupRequestID = iprot.readI64();
        struct.setGroupRequestIDIsSet(true);
      }
      if (incoming.get(9)) {
        struct.groupResponID = iprot.readI64();
        struct.setGroupResponIDIsSet(true);
      }
      if (incoming.get(10)) {
        struct.enterpriseListID = iprot.readI64();
        struct.setEnterpriseListIDIsSet(true);
      }
      if (incoming.get(11)) {
        struct.enterpriseAppID = iprot.readI64();
        struct.setEnterpriseAppIDIsSet(true);
      }
      if (incoming.get(12)) {
        struct.outterEntNoticeTS = iprot.readI64();
        struct.setOutterEntNoticeTSIsSet(true);
      }
      if (incoming.get(13)) {
        struct.whiteListTS = iprot.readI64();
        struct.setWhiteListTSIsSet(true);
      }
      if (incoming.get(14)) {
        struct.pushMessageID = iprot.readI64();
        struct.setPushMessageIDIsSet(true);
      }
      if (incoming.get(15)) {
        {
          // No list header exists in this encoding, so one is built locally from the count that
          // was read, with the element type fixed at I64.
          TList _list16 = new TList(TType.I64, iprot.readI32());
          // Presized to the count that was read.
          struct.buddysID = new ArrayList<Long>(_list16.size);
          long _elem17;
          for (int _i18 = 0; _i18 < _list16.size; ++_i18)
          {
            _elem17 = iprot.readI64();
            struct.buddysID.add(_elem17);
          }
        }
        // The list is non-null here, which is what marks this field set.
        struct.setBuddysIDIsSet(true);
      }
      if (incoming.get(16)) {
        {
          TList _list19 = new TList(TType.I64, iprot.readI32());
          struct.webEmotionID = new ArrayList<Long>(_list19.size);
          long _elem20;
          for (int _i21 = 0; _i21 < _list19.size; ++_i21)
          {
            _elem20 = iprot.readI64();
            struct.webEmotionID.add(_elem20);
          }
        }
        struct.setWebEmotionIDIsSet(true);
      }
      if (incoming.get(17)) {
        struct.code = iprot.readI32();
        struct.setCodeIsSet(true);
      }
      if (incoming.get(18)) {
        // Strings carry their own length in the protocol, so no separate count is read.
        struct.what = iprot.readString();
        struct.setWhatIsSet(true);
      }
      if (incoming.get(19)) {
        {
          // The map header is built locally from the count that was read, with key type I64 and
          // value type STRUCT.
          TMap _map22 = new TMap(TType.I64, TType.STRUCT, iprot.readI32());
          // Twice the count, as in the standard reader, so the map is filled without resizing.
          struct.enterprisesTs = new HashMap<Long,EnterpriseTimestamp>(2*_map22.size);
          long _key23;
          EnterpriseTimestamp _val24;
          for (int _i25 = 0; _i25 < _map22.size; ++_i25)
          {
            _key23 = iprot.readI64();
            _val24 = new EnterpriseTimestamp();
            // Each value reads its nested fields through the same tuple protocol, in that class's
            // own order.
            _val24.read(iprot);
            struct.enterprisesTs.put(_key23, _val24);
          }
        }
        // The map is non-null here, which marks this optional field present.
        struct.setEnterprisesTsIsSet(true);
      }
    }
  }

}
