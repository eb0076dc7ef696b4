/*
 * Defines a Thrift struct that carries a set of long counters, two lists of longs, an int code, an
 * optional string and a map of EnterpriseTimestamp values keyed by long. Sixteen primitive fields
 * track presence through bits in __isset_bitfield. The list, string and map fields count as
 * present only when they are non-null. The read and write methods look up a scheme factory by the
 * protocol's scheme class: the standard scheme reads and writes id-tagged fields, and the tuple
 * scheme writes a presence bitset followed by bare values. Java serialization is routed through
 * the same path using TCompactProtocol, and equals, hashCode, compareTo and toString all follow
 * the presence rules described on each method.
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A Thrift struct exposed through TBase. Its _Fields enum is the key for the generic accessors
 * setFieldValue, getFieldValue and isSet, and for metaDataMap. Fields are public, so code can
 * assign them directly, but a direct assignment to a primitive does not set its isset bit; only
 * the setX methods and the readers do.
 */
public class Timestamp implements TBase<Timestamp, Timestamp._Fields>, Serializable, Cloneable, Comparable<Timestamp> {
   /**
    * Struct descriptor that the standard scheme passes to writeStructBegin. Its name is the struct
    * name that protocols emitting names will show.
    */
   private static final TStruct STRUCT_DESC = new TStruct("Timestamp");
   /**
    * Each descriptor holds the wire name, the Thrift type code and the field id. Type 10 is
    * TType.I64. The ids are not contiguous (1 to 11, 13, 15, 21, 50, 121, 122, 202 to 204). They
    * must stay in step with _Fields and with both reader switches, or readers will skip or
    * misplace the field.
    */
   private static final TField MYSELF_ID_FIELD_DESC = new TField("myselfID", (byte)10, (short)1);
   private static final TField MYSET_ID_FIELD_DESC = new TField("mysetID", (byte)10, (short)2);
   private static final TField REQ_VERIFYBOX_ID_FIELD_DESC = new TField("reqVerifyboxID", (byte)10, (short)3);
   private static final TField RESP_VERIFYBOX_ID_FIELD_DESC = new TField("respVerifyboxID", (byte)10, (short)4);
   private static final TField BUDDY_GROUP_ID_FIELD_DESC = new TField("buddyGroupID", (byte)10, (short)5);
   private static final TField GROUP_LIST_ID_FIELD_DESC = new TField("groupListID", (byte)10, (short)6);
   private static final TField RECOMMEND_ID_FIELD_DESC = new TField("recommendID", (byte)10, (short)7);
   private static final TField GROUP_INVITE_ID_FIELD_DESC = new TField("groupInviteID", (byte)10, (short)8);
   private static final TField GROUP_REQUEST_ID_FIELD_DESC = new TField("groupRequestID", (byte)10, (short)9);
   private static final TField GROUP_RESPON_ID_FIELD_DESC = new TField("groupResponID", (byte)10, (short)10);
   private static final TField ENTERPRISE_LIST_ID_FIELD_DESC = new TField("enterpriseListID", (byte)10, (short)11);
   /**
    * Ids 12 and 14 are gaps, so enterpriseAppID is id 13 and outterEntNoticeTS is id 15. Readers
    * treat any field arriving with id 12 or 14 as unknown and skip it.
    */
   private static final TField ENTERPRISE_APP_ID_FIELD_DESC = new TField("enterpriseAppID", (byte)10, (short)13);
   private static final TField OUTTER_ENT_NOTICE_TS_FIELD_DESC = new TField("outterEntNoticeTS", (byte)10, (short)15);
   private static final TField WHITE_LIST_TS_FIELD_DESC = new TField("whiteListTS", (byte)10, (short)21);
   private static final TField PUSH_MESSAGE_ID_FIELD_DESC = new TField("pushMessageID", (byte)10, (short)50);
   /**
    * Type 15 is TType.LIST. The element type, I64, is given separately when a list header is
    * written or declared in the metadata.
    */
   private static final TField BUDDYS_ID_FIELD_DESC = new TField("buddysID", (byte)15, (short)121);
   private static final TField WEB_EMOTION_ID_FIELD_DESC = new TField("webEmotionID", (byte)15, (short)122);
   /**
    * Type 8 is TType.I32 for code, 11 is TType.STRING for what, and 13 is TType.MAP for
    * enterprisesTs on the next lines.
    */
   private static final TField CODE_FIELD_DESC = new TField("code", (byte)8, (short)202);
   private static final TField WHAT_FIELD_DESC = new TField("what", (byte)11, (short)203);
   private static final TField ENTERPRISES_TS_FIELD_DESC = new TField("enterprisesTs", (byte)13, (short)204);
   /**
    * Maps a scheme class (StandardScheme or TupleScheme) to the factory that builds this struct's
    * scheme for it. The static block fills it once at class load, and read and write look it up by
    * the protocol's getScheme() result.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   /**
    * Primitive fields default to 0. Whether each one counts as set is recorded separately in
    * __isset_bitfield, not in the value, so 0 can be a real set value.
    */
   public long myselfID;
   public long mysetID;
   public long reqVerifyboxID;
   public long respVerifyboxID;
   public long buddyGroupID;
   public long groupListID;
   public long recommendID;
   public long groupInviteID;
   public long groupRequestID;
   public long groupResponID;
   public long pushMessageID;
   /**
    * Null means unset for this list and for webEmotionID, what and enterprisesTs. There is no bit
    * for them, and isSet checks only for a non-null reference.
    */
   public List<Long> buddysID;
   public int code;
   public long enterpriseListID;
   public long enterpriseAppID;
   public long outterEntNoticeTS;
   public long whiteListTS;
   public List<Long> webEmotionID;
   public String what;
   public Map<Long, EnterpriseTimestamp> enterprisesTs;
   /**
    * Sixteen presence bits for the primitive fields, indexed 0 to 15 by the constants below. Every
    * bit of the short is in use, so any further primitive field would need a wider holder.
    */
   private short __isset_bitfield;
   /**
    * Bit indexes into __isset_bitfield. The accessors pass the same numbers as literals, so a
    * renumbering here must be mirrored in each setX, unsetX and isSetX method. Note that code is
    * bit 15 here, while it is bit 17 in the tuple scheme's presence bitset.
    */
   private static final int __MYSELFID_ISSET_ID = 0;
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
   private static final int __CODE_ISSET_ID = 15;
   /**
    * Lists the seven fields declared with requirement 2 (optional) in metaDataMap. They match the
    * fields that the standard writer and toString emit only when present.
    */
   private static final Timestamp._Fields[] optionals;
   /**
    * Read-only map from each _Fields constant to its name, requirement and value type. It is built
    * in the static block and also registered with FieldMetaData for reflective lookups.
    */
   public static final Map<Timestamp._Fields, FieldMetaData> metaDataMap;

   /**
    * Starts with every presence bit clear, every number at 0 and every container null, so isSet
    * reports false for all twenty fields.
    */
   public Timestamp() {
      this.__isset_bitfield = 0;
   }

   /**
    * Sets and marks the ten leading longs, pushMessageID and code. buddysID is stored as the given
    * reference, and it counts as set only if that reference is non-null. enterpriseListID,
    * enterpriseAppID, outterEntNoticeTS, whiteListTS, webEmotionID, what and enterprisesTs stay
    * unset.
    */
   public Timestamp(long myselfID, long mysetID, long reqVerifyboxID, long respVerifyboxID, long buddyGroupID, long groupListID, long recommendID, long groupInviteID, long groupRequestID, long groupResponID, long pushMessageID, List<Long> buddysID, int code) {
      this();
      this.myselfID = myselfID;
      this.setMyselfIDIsSet(true);
      this.mysetID = mysetID;
      this.setMysetIDIsSet(true);
      this.reqVerifyboxID = reqVerifyboxID;
      this.setReqVerifyboxIDIsSet(true);
      this.respVerifyboxID = respVerifyboxID;
      this.setRespVerifyboxIDIsSet(true);
      this.buddyGroupID = buddyGroupID;
      this.setBuddyGroupIDIsSet(true);
      this.groupListID = groupListID;
      this.setGroupListIDIsSet(true);
      this.recommendID = recommendID;
      this.setRecommendIDIsSet(true);
      this.groupInviteID = groupInviteID;
      this.setGroupInviteIDIsSet(true);
      this.groupRequestID = groupRequestID;
      this.setGroupRequestIDIsSet(true);
      this.groupResponID = groupResponID;
      this.setGroupResponIDIsSet(true);
      this.pushMessageID = pushMessageID;
      this.setPushMessageIDIsSet(true);
      this.buddysID = buddysID;
      this.code = code;
      this.setCodeIsSet(true);
   }

   /**
    * Copies the presence bits wholesale first, so each primitive's set or unset state matches the
    * source even where its value is 0. Lists are copied into new ArrayLists, so adding to one
    * object does not change the other. Each map value is rebuilt through EnterpriseTimestamp's
    * copy constructor, while the string is shared as-is.
    */
   public Timestamp(Timestamp other) {
      this.__isset_bitfield = 0;
      this.__isset_bitfield = other.__isset_bitfield;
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
      this.enterpriseListID = other.enterpriseListID;
      this.enterpriseAppID = other.enterpriseAppID;
      this.outterEntNoticeTS = other.outterEntNoticeTS;
      this.whiteListTS = other.whiteListTS;
      this.pushMessageID = other.pushMessageID;
      // Only a non-null source list is copied; otherwise this field keeps its null default and
      // stays unset.
      if (other.isSetBuddysID()) {
         List<Long> __this__buddysID = new ArrayList(other.buddysID);
         this.buddysID = __this__buddysID;
      }

      if (other.isSetWebEmotionID()) {
         List<Long> __this__webEmotionID = new ArrayList(other.webEmotionID);
         this.webEmotionID = __this__webEmotionID;
      }

      this.code = other.code;
      if (other.isSetWhat()) {
         this.what = other.what;
      }

      if (other.isSetEnterprisesTs()) {
         // The new HashMap is sized from the source map's entry count. Keys are Long and are
         // reused as-is, and each value is constructed anew below.
         Map<Long, EnterpriseTimestamp> __this__enterprisesTs = new HashMap(other.enterprisesTs.size());
         Iterator entryIterator = other.enterprisesTs.entrySet().iterator();

         while(entryIterator.hasNext()) {
            Map.Entry<Long, EnterpriseTimestamp> other_element = (Map.Entry)entryIterator.next();
            Long other_element_key = (Long)other_element.getKey();
            EnterpriseTimestamp other_element_value = (EnterpriseTimestamp)other_element.getValue();
            Long __this__enterprisesTs_copy_key = other_element_key;
            // Builds a separate EnterpriseTimestamp for each entry, so changing a nested timestamp
            // in the copy does not reach the source map's values.
            EnterpriseTimestamp __this__enterprisesTs_copy_value = new EnterpriseTimestamp(other_element_value);
            __this__enterprisesTs.put(__this__enterprisesTs_copy_key, __this__enterprisesTs_copy_value);
         }

         this.enterprisesTs = __this__enterprisesTs;
      }

   }

   /**
    * Delegates to the copy constructor, so the result has its own lists and map and its own nested
    * EnterpriseTimestamp objects.
    */
   public Timestamp deepCopy() {
      return new Timestamp(this);
   }

   /**
    * Returns the object to the state of a fresh new Timestamp(): every bit clear, every number 0,
    * every container and the string null. Afterwards toString still prints the default fields as
    * 0, because it prints them without checking presence.
    */
   public void clear() {
      this.setMyselfIDIsSet(false);
      this.myselfID = 0L;
      this.setMysetIDIsSet(false);
      this.mysetID = 0L;
      this.setReqVerifyboxIDIsSet(false);
      this.reqVerifyboxID = 0L;
      this.setRespVerifyboxIDIsSet(false);
      this.respVerifyboxID = 0L;
      this.setBuddyGroupIDIsSet(false);
      this.buddyGroupID = 0L;
      this.setGroupListIDIsSet(false);
      this.groupListID = 0L;
      this.setRecommendIDIsSet(false);
      this.recommendID = 0L;
      this.setGroupInviteIDIsSet(false);
      this.groupInviteID = 0L;
      this.setGroupRequestIDIsSet(false);
      this.groupRequestID = 0L;
      this.setGroupResponIDIsSet(false);
      this.groupResponID = 0L;
      this.setEnterpriseListIDIsSet(false);
      this.enterpriseListID = 0L;
      this.setEnterpriseAppIDIsSet(false);
      this.enterpriseAppID = 0L;
      this.setOutterEntNoticeTSIsSet(false);
      this.outterEntNoticeTS = 0L;
      this.setWhiteListTSIsSet(false);
      this.whiteListTS = 0L;
      this.setPushMessageIDIsSet(false);
      this.pushMessageID = 0L;
      this.buddysID = null;
      this.webEmotionID = null;
      this.setCodeIsSet(false);
      this.code = 0;
      this.what = null;
      this.enterprisesTs = null;
   }

   /**
    * Returns the stored value even when the field is unset, so a 0 here does not tell whether the
    * value was ever assigned; check isSetMyselfID for that.
    */
   public long getMyselfID() {
      return this.myselfID;
   }

   /**
    * Assigns the value and sets presence bit 0, and returns this so that setters can be chained,
    * e.g. new Timestamp().setMyselfID(5).setCode(1).
    */
   public Timestamp setMyselfID(long myselfID) {
      this.myselfID = myselfID;
      this.setMyselfIDIsSet(true);
      return this;
   }

   /**
    * Clears only the presence bit and leaves the stored long in place. getMyselfID keeps returning
    * the old value, and the standard writer still emits it because this field is written without a
    * presence check.
    */
   public void unsetMyselfID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
   }

   /**
    * Tests bit 0 of __isset_bitfield through EncodingUtils. It is true after setMyselfID, a
    * constructor that sets the field, or a read that met field 1 with type I64.
    */
   public boolean isSetMyselfID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   /**
    * Lets a caller mark the field set or unset without touching the value; setMyselfIDIsSet(true)
    * on a fresh object makes 0 count as a set value.
    */
   public void setMyselfIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
   }

   public long getMysetID() {
      return this.mysetID;
   }

   /**
    * Same pattern as setMyselfID, using presence bit 1.
    */
   public Timestamp setMysetID(long mysetID) {
      this.mysetID = mysetID;
      this.setMysetIDIsSet(true);
      return this;
   }

   public void unsetMysetID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
   }

   public boolean isSetMysetID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 1);
   }

   public void setMysetIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
   }

   public long getReqVerifyboxID() {
      return this.reqVerifyboxID;
   }

   /**
    * Same pattern, using presence bit 2.
    */
   public Timestamp setReqVerifyboxID(long reqVerifyboxID) {
      this.reqVerifyboxID = reqVerifyboxID;
      this.setReqVerifyboxIDIsSet(true);
      return this;
   }

   public void unsetReqVerifyboxID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
   }

   public boolean isSetReqVerifyboxID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 2);
   }

   public void setReqVerifyboxIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
   }

   public long getRespVerifyboxID() {
      return this.respVerifyboxID;
   }

   /**
    * Same pattern, using presence bit 3.
    */
   public Timestamp setRespVerifyboxID(long respVerifyboxID) {
      this.respVerifyboxID = respVerifyboxID;
      this.setRespVerifyboxIDIsSet(true);
      return this;
   }

   public void unsetRespVerifyboxID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
   }

   public boolean isSetRespVerifyboxID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 3);
   }

   public void setRespVerifyboxIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
   }

   public long getBuddyGroupID() {
      return this.buddyGroupID;
   }

   /**
    * Same pattern, using presence bit 4.
    */
   public Timestamp setBuddyGroupID(long buddyGroupID) {
      this.buddyGroupID = buddyGroupID;
      this.setBuddyGroupIDIsSet(true);
      return this;
   }

   public void unsetBuddyGroupID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
   }

   public boolean isSetBuddyGroupID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 4);
   }

   public void setBuddyGroupIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
   }

   public long getGroupListID() {
      return this.groupListID;
   }

   /**
    * Same pattern, using presence bit 5.
    */
   public Timestamp setGroupListID(long groupListID) {
      this.groupListID = groupListID;
      this.setGroupListIDIsSet(true);
      return this;
   }

   public void unsetGroupListID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
   }

   public boolean isSetGroupListID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 5);
   }

   public void setGroupListIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
   }

   public long getRecommendID() {
      return this.recommendID;
   }

   /**
    * Same pattern, using presence bit 6.
    */
   public Timestamp setRecommendID(long recommendID) {
      this.recommendID = recommendID;
      this.setRecommendIDIsSet(true);
      return this;
   }

   public void unsetRecommendID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
   }

   public boolean isSetRecommendID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 6);
   }

   public void setRecommendIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
   }

   public long getGroupInviteID() {
      return this.groupInviteID;
   }

   /**
    * Same pattern, using presence bit 7.
    */
   public Timestamp setGroupInviteID(long groupInviteID) {
      this.groupInviteID = groupInviteID;
      this.setGroupInviteIDIsSet(true);
      return this;
   }

   public void unsetGroupInviteID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 7);
   }

   public boolean isSetGroupInviteID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 7);
   }

   public void setGroupInviteIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 7, value);
   }

   public long getGroupRequestID() {
      return this.groupRequestID;
   }

   /**
    * Same pattern, using presence bit 8.
    */
   public Timestamp setGroupRequestID(long groupRequestID) {
      this.groupRequestID = groupRequestID;
      this.setGroupRequestIDIsSet(true);
      return this;
   }

   public void unsetGroupRequestID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 8);
   }

   public boolean isSetGroupRequestID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 8);
   }

   public void setGroupRequestIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 8, value);
   }

   public long getGroupResponID() {
      return this.groupResponID;
   }

   /**
    * Same pattern, using presence bit 9.
    */
   public Timestamp setGroupResponID(long groupResponID) {
      this.groupResponID = groupResponID;
      this.setGroupResponIDIsSet(true);
      return this;
   }

   public void unsetGroupResponID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 9);
   }

   public boolean isSetGroupResponID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 9);
   }

   public void setGroupResponIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 9, value);
   }

   public long getEnterpriseListID() {
      return this.enterpriseListID;
   }

   /**
    * Setting this optional field is what makes the standard writer and toString include it; unset,
    * it is left out of both.
    */
   public Timestamp setEnterpriseListID(long enterpriseListID) {
      this.enterpriseListID = enterpriseListID;
      this.setEnterpriseListIDIsSet(true);
      return this;
   }

   /**
    * Clearing bit 10 drops enterpriseListID from the standard and tuple output and from toString.
    * It also makes it compare as absent in equals and hashCode.
    */
   public void unsetEnterpriseListID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 10);
   }

   public boolean isSetEnterpriseListID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 10);
   }

   public void setEnterpriseListIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 10, value);
   }

   public long getEnterpriseAppID() {
      return this.enterpriseAppID;
   }

   /**
    * Optional field at presence bit 11; the standard writer emits it as field id 13 only when this
    * bit is set.
    */
   public Timestamp setEnterpriseAppID(long enterpriseAppID) {
      this.enterpriseAppID = enterpriseAppID;
      this.setEnterpriseAppIDIsSet(true);
      return this;
   }

   public void unsetEnterpriseAppID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 11);
   }

   public boolean isSetEnterpriseAppID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 11);
   }

   public void setEnterpriseAppIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 11, value);
   }

   public long getOutterEntNoticeTS() {
      return this.outterEntNoticeTS;
   }

   /**
    * Optional field at presence bit 12, written as field id 15 only when set.
    */
   public Timestamp setOutterEntNoticeTS(long outterEntNoticeTS) {
      this.outterEntNoticeTS = outterEntNoticeTS;
      this.setOutterEntNoticeTSIsSet(true);
      return this;
   }

   public void unsetOutterEntNoticeTS() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 12);
   }

   public boolean isSetOutterEntNoticeTS() {
      return EncodingUtils.testBit(this.__isset_bitfield, 12);
   }

   public void setOutterEntNoticeTSIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 12, value);
   }

   public long getWhiteListTS() {
      return this.whiteListTS;
   }

   /**
    * Optional field at presence bit 13, written as field id 21 only when set.
    */
   public Timestamp setWhiteListTS(long whiteListTS) {
      this.whiteListTS = whiteListTS;
      this.setWhiteListTSIsSet(true);
      return this;
   }

   public void unsetWhiteListTS() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 13);
   }

   public boolean isSetWhiteListTS() {
      return EncodingUtils.testBit(this.__isset_bitfield, 13);
   }

   public void setWhiteListTSIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 13, value);
   }

   public long getPushMessageID() {
      return this.pushMessageID;
   }

   /**
    * Presence bit 14, but the standard writer emits this field as id 50 whether or not the bit is
    * set.
    */
   public Timestamp setPushMessageID(long pushMessageID) {
      this.pushMessageID = pushMessageID;
      this.setPushMessageIDIsSet(true);
      return this;
   }

   public void unsetPushMessageID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 14);
   }

   public boolean isSetPushMessageID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 14);
   }

   public void setPushMessageIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 14, value);
   }

   /**
    * Reports 0 for a null list, so callers cannot tell an unset list from an empty one by size
    * alone.
    */
   public int getBuddysIDSize() {
      return this.buddysID == null?0:this.buddysID.size();
   }

   /**
    * Returns null, not an empty iterator, when the list is unset, so callers must null-check
    * before iterating.
    */
   public Iterator<Long> getBuddysIDIterator() {
      return this.buddysID == null?null:this.buddysID.iterator();
   }

   /**
    * Creates the list on first use, so calling addToBuddysID on a fresh object also makes
    * isSetBuddysID true. Duplicates are kept in insertion order.
    */
   public void addToBuddysID(long elem) {
      if(this.buddysID == null) {
         this.buddysID = new ArrayList();
      }

      this.buddysID.add(Long.valueOf(elem));
   }

   /**
    * Returns the live list, not a copy; changes through it are seen by this object and by every
    * method here.
    */
   public List<Long> getBuddysID() {
      return this.buddysID;
   }

   /**
    * Stores the caller's list by reference. Passing null makes the field unset, and later changes
    * to the caller's list show through here.
    */
   public Timestamp setBuddysID(List<Long> buddysID) {
      this.buddysID = buddysID;
      return this;
   }

   public void unsetBuddysID() {
      this.buddysID = null;
   }

   public boolean isSetBuddysID() {
      return this.buddysID != null;
   }

   /**
    * Only false has an effect, clearing the list to null; true does nothing, because presence for
    * this field follows the reference alone.
    */
   public void setBuddysIDIsSet(boolean value) {
      if(!value) {
         this.buddysID = null;
      }

   }

   /**
    * Same null-as-zero rule as getBuddysIDSize.
    */
   public int getWebEmotionIDSize() {
      return this.webEmotionID == null?0:this.webEmotionID.size();
   }

   public Iterator<Long> getWebEmotionIDIterator() {
      return this.webEmotionID == null?null:this.webEmotionID.iterator();
   }

   /**
    * Lazily creates the list like addToBuddysID; the first element also makes this optional field
    * present for the writers.
    */
   public void addToWebEmotionID(long elem) {
      if(this.webEmotionID == null) {
         this.webEmotionID = new ArrayList();
      }

      this.webEmotionID.add(Long.valueOf(elem));
   }

   public List<Long> getWebEmotionID() {
      return this.webEmotionID;
   }

   /**
    * Stores the reference; null unsets it, and an empty non-null list still counts as set and is
    * written as a zero-length list.
    */
   public Timestamp setWebEmotionID(List<Long> webEmotionID) {
      this.webEmotionID = webEmotionID;
      return this;
   }

   public void unsetWebEmotionID() {
      this.webEmotionID = null;
   }

   public boolean isSetWebEmotionID() {
      return this.webEmotionID != null;
   }

   /**
    * As with buddysID, only a false argument does anything.
    */
   public void setWebEmotionIDIsSet(boolean value) {
      if(!value) {
         this.webEmotionID = null;
      }

   }

   public int getCode() {
      return this.code;
   }

   /**
    * Presence bit 15, the last bit of the short. The standard writer emits code as id 202
    * unconditionally.
    */
   public Timestamp setCode(int code) {
      this.code = code;
      this.setCodeIsSet(true);
      return this;
   }

   public void unsetCode() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 15);
   }

   public boolean isSetCode() {
      return EncodingUtils.testBit(this.__isset_bitfield, 15);
   }

   public void setCodeIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 15, value);
   }

   public String getWhat() {
      return this.what;
   }

   /**
    * A non-null string, including an empty one, marks what as set; null unsets it.
    */
   public Timestamp setWhat(String what) {
      this.what = what;
      return this;
   }

   public void unsetWhat() {
      this.what = null;
   }

   public boolean isSetWhat() {
      return this.what != null;
   }

   /**
    * Only false has an effect, nulling the string.
    */
   public void setWhatIsSet(boolean value) {
      if(!value) {
         this.what = null;
      }

   }

   /**
    * Returns 0 when the map is null, just as for the lists.
    */
   public int getEnterprisesTsSize() {
      return this.enterprisesTs == null?0:this.enterprisesTs.size();
   }

   /**
    * Lazily creates a HashMap. A second put with the same key replaces the earlier value, and a
    * null value is stored as given.
    */
   public void putToEnterprisesTs(long key, EnterpriseTimestamp val) {
      if(this.enterprisesTs == null) {
         this.enterprisesTs = new HashMap();
      }

      this.enterprisesTs.put(Long.valueOf(key), val);
   }

   /**
    * Returns the live map with its live EnterpriseTimestamp values, not copies.
    */
   public Map<Long, EnterpriseTimestamp> getEnterprisesTs() {
      return this.enterprisesTs;
   }

   /**
    * Stores the given map by reference; null unsets the field.
    */
   public Timestamp setEnterprisesTs(Map<Long, EnterpriseTimestamp> enterprisesTs) {
      this.enterprisesTs = enterprisesTs;
      return this;
   }

   public void unsetEnterprisesTs() {
      this.enterprisesTs = null;
   }

   public boolean isSetEnterprisesTs() {
      return this.enterprisesTs != null;
   }

   /**
    * Only false has an effect, nulling the map.
    */
   public void setEnterprisesTsIsSet(boolean value) {
      if(!value) {
         this.enterprisesTs = null;
      }

   }

   /**
    * Generic setter keyed by _Fields. A null value unsets the field; otherwise the value is
    * unboxed or cast to the field's type. A Long for code, or an Integer for a long field, throws
    * ClassCastException. The List and Map casts are unchecked, so wrong element types surface only
    * on later use.
    */
   public void setFieldValue(Timestamp._Fields field, Object value) {
      switch(field) {
      case MYSELF_ID:
         if(value == null) {
            this.unsetMyselfID();
         } else {
            this.setMyselfID(((Long)value).longValue());
         }
         break;
      case MYSET_ID:
         if(value == null) {
            this.unsetMysetID();
         } else {
            this.setMysetID(((Long)value).longValue());
         }
         break;
      case REQ_VERIFYBOX_ID:
         if(value == null) {
            this.unsetReqVerifyboxID();
         } else {
            this.setReqVerifyboxID(((Long)value).longValue());
         }
         break;
      case RESP_VERIFYBOX_ID:
         if(value == null) {
            this.unsetRespVerifyboxID();
         } else {
            this.setRespVerifyboxID(((Long)value).longValue());
         }
         break;
      case BUDDY_GROUP_ID:
         if(value == null) {
            this.unsetBuddyGroupID();
         } else {
            this.setBuddyGroupID(((Long)value).longValue());
         }
         break;
      case GROUP_LIST_ID:
         if(value == null) {
            this.unsetGroupListID();
         } else {
            this.setGroupListID(((Long)value).longValue());
         }
         break;
      case RECOMMEND_ID:
         if(value == null) {
            this.unsetRecommendID();
         } else {
            this.setRecommendID(((Long)value).longValue());
         }
         break;
      case GROUP_INVITE_ID:
         if(value == null) {
            this.unsetGroupInviteID();
         } else {
            this.setGroupInviteID(((Long)value).longValue());
         }
         break;
      case GROUP_REQUEST_ID:
         if(value == null) {
            this.unsetGroupRequestID();
         } else {
            this.setGroupRequestID(((Long)value).longValue());
         }
         break;
      case GROUP_RESPON_ID:
         if(value == null) {
            this.unsetGroupResponID();
         } else {
            this.setGroupResponID(((Long)value).longValue());
         }
         break;
      case ENTERPRISE_LIST_ID:
         if(value == null) {
            this.unsetEnterpriseListID();
         } else {
            this.setEnterpriseListID(((Long)value).longValue());
         }
         break;
      case ENTERPRISE_APP_ID:
         if(value == null) {
            this.unsetEnterpriseAppID();
         } else {
            this.setEnterpriseAppID(((Long)value).longValue());
         }
         break;
      case OUTTER_ENT_NOTICE_TS:
         if(value == null) {
            this.unsetOutterEntNoticeTS();
         } else {
            this.setOutterEntNoticeTS(((Long)value).longValue());
         }
         break;
      case WHITE_LIST_TS:
         if(value == null) {
            this.unsetWhiteListTS();
         } else {
            this.setWhiteListTS(((Long)value).longValue());
         }
         break;
      case PUSH_MESSAGE_ID:
         if(value == null) {
            this.unsetPushMessageID();
         } else {
            this.setPushMessageID(((Long)value).longValue());
         }
         break;
      case BUDDYS_ID:
         if(value == null) {
            this.unsetBuddysID();
         } else {
            this.setBuddysID((List)value);
         }
         break;
      case WEB_EMOTION_ID:
         if(value == null) {
            this.unsetWebEmotionID();
         } else {
            this.setWebEmotionID((List)value);
         }
         break;
      case CODE:
         if(value == null) {
            this.unsetCode();
         } else {
            // code is the one int field, so it must be given as an Integer; a Long here throws
            // ClassCastException.
            this.setCode(((Integer)value).intValue());
         }
         break;
      case WHAT:
         if(value == null) {
            this.unsetWhat();
         } else {
            this.setWhat((String)value);
         }
         break;
      case ENTERPRISES_TS:
         if(value == null) {
            this.unsetEnterprisesTs();
         } else {
            this.setEnterprisesTs((Map)value);
         }
      }

   }

   /**
    * Boxes primitives whatever their presence bit, so an unset long comes back as Long 0, not
    * null. Containers and what return null when unset. A null field makes the switch throw
    * NullPointerException before any case is reached.
    */
   public Object getFieldValue(Timestamp._Fields field) {
      switch(field) {
      case MYSELF_ID:
         return Long.valueOf(this.getMyselfID());
      case MYSET_ID:
         return Long.valueOf(this.getMysetID());
      case REQ_VERIFYBOX_ID:
         return Long.valueOf(this.getReqVerifyboxID());
      case RESP_VERIFYBOX_ID:
         return Long.valueOf(this.getRespVerifyboxID());
      case BUDDY_GROUP_ID:
         return Long.valueOf(this.getBuddyGroupID());
      case GROUP_LIST_ID:
         return Long.valueOf(this.getGroupListID());
      case RECOMMEND_ID:
         return Long.valueOf(this.getRecommendID());
      case GROUP_INVITE_ID:
         return Long.valueOf(this.getGroupInviteID());
      case GROUP_REQUEST_ID:
         return Long.valueOf(this.getGroupRequestID());
      case GROUP_RESPON_ID:
         return Long.valueOf(this.getGroupResponID());
      case ENTERPRISE_LIST_ID:
         return Long.valueOf(this.getEnterpriseListID());
      case ENTERPRISE_APP_ID:
         return Long.valueOf(this.getEnterpriseAppID());
      case OUTTER_ENT_NOTICE_TS:
         return Long.valueOf(this.getOutterEntNoticeTS());
      case WHITE_LIST_TS:
         return Long.valueOf(this.getWhiteListTS());
      case PUSH_MESSAGE_ID:
         return Long.valueOf(this.getPushMessageID());
      case BUDDYS_ID:
         return this.getBuddysID();
      case WEB_EMOTION_ID:
         return this.getWebEmotionID();
      case CODE:
         return Integer.valueOf(this.getCode());
      case WHAT:
         return this.getWhat();
      case ENTERPRISES_TS:
         return this.getEnterprisesTs();
      default:
         throw new IllegalStateException();
      }
   }

   /**
    * Dispatches to the per-field isSet methods. A null field is rejected with
    * IllegalArgumentException before the switch.
    */
   public boolean isSet(Timestamp._Fields field) {
      if(field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case MYSELF_ID:
            return this.isSetMyselfID();
         case MYSET_ID:
            return this.isSetMysetID();
         case REQ_VERIFYBOX_ID:
            return this.isSetReqVerifyboxID();
         case RESP_VERIFYBOX_ID:
            return this.isSetRespVerifyboxID();
         case BUDDY_GROUP_ID:
            return this.isSetBuddyGroupID();
         case GROUP_LIST_ID:
            return this.isSetGroupListID();
         case RECOMMEND_ID:
            return this.isSetRecommendID();
         case GROUP_INVITE_ID:
            return this.isSetGroupInviteID();
         case GROUP_REQUEST_ID:
            return this.isSetGroupRequestID();
         case GROUP_RESPON_ID:
            return this.isSetGroupResponID();
         case ENTERPRISE_LIST_ID:
            return this.isSetEnterpriseListID();
         case ENTERPRISE_APP_ID:
            return this.isSetEnterpriseAppID();
         case OUTTER_ENT_NOTICE_TS:
            return this.isSetOutterEntNoticeTS();
         case WHITE_LIST_TS:
            return this.isSetWhiteListTS();
         case PUSH_MESSAGE_ID:
            return this.isSetPushMessageID();
         case BUDDYS_ID:
            return this.isSetBuddysID();
         case WEB_EMOTION_ID:
            return this.isSetWebEmotionID();
         case CODE:
            return this.isSetCode();
         case WHAT:
            return this.isSetWhat();
         case ENTERPRISES_TS:
            return this.isSetEnterprisesTs();
         default:
            throw new IllegalStateException();
         }
      }
   }

   /**
    * Returns false for null and for any object that is not a Timestamp; otherwise it delegates to
    * the typed overload.
    */
   public boolean equals(Object that) {
      return that == null?false:(that instanceof Timestamp?this.equals((Timestamp)that):false);
   }

   /**
    * The ten leading longs, pushMessageID and code are compared as always present, so their
    * presence bits are ignored; e.g. new Timestamp() equals new Timestamp().setMyselfID(0). The
    * optional longs, lists, string and map must agree on presence first and then on value; e.g.
    * enterpriseListID unset on one side and set to 0 on the other gives false.
    */
   public boolean equals(Timestamp that) {
      if(that == null) {
         return false;
      } else {
         boolean this_present_myselfID = true;
         boolean that_present_myselfID = true;
         if(this_present_myselfID || that_present_myselfID) {
            if(!this_present_myselfID || !that_present_myselfID) {
               return false;
            }

            if(this.myselfID != that.myselfID) {
               return false;
            }
         }

         boolean this_present_mysetID = true;
         boolean that_present_mysetID = true;
         if(this_present_mysetID || that_present_mysetID) {
            if(!this_present_mysetID || !that_present_mysetID) {
               return false;
            }

            if(this.mysetID != that.mysetID) {
               return false;
            }
         }

         boolean this_present_reqVerifyboxID = true;
         boolean that_present_reqVerifyboxID = true;
         if(this_present_reqVerifyboxID || that_present_reqVerifyboxID) {
            if(!this_present_reqVerifyboxID || !that_present_reqVerifyboxID) {
               return false;
            }

            if(this.reqVerifyboxID != that.reqVerifyboxID) {
               return false;
            }
         }

         boolean this_present_respVerifyboxID = true;
         boolean that_present_respVerifyboxID = true;
         if(this_present_respVerifyboxID || that_present_respVerifyboxID) {
            if(!this_present_respVerifyboxID || !that_present_respVerifyboxID) {
               return false;
            }

            if(this.respVerifyboxID != that.respVerifyboxID) {
               return false;
            }
         }

         boolean this_present_buddyGroupID = true;
         boolean that_present_buddyGroupID = true;
         if(this_present_buddyGroupID || that_present_buddyGroupID) {
            if(!this_present_buddyGroupID || !that_present_buddyGroupID) {
               return false;
            }

            if(this.buddyGroupID != that.buddyGroupID) {
               return false;
            }
         }

         boolean this_present_groupListID = true;
         boolean that_present_groupListID = true;
         if(this_present_groupListID || that_present_groupListID) {
            if(!this_present_groupListID || !that_present_groupListID) {
               return false;
            }

            if(this.groupListID != that.groupListID) {
               return false;
            }
         }

         boolean this_present_recommendID = true;
         boolean that_present_recommendID = true;
         if(this_present_recommendID || that_present_recommendID) {
            if(!this_present_recommendID || !that_present_recommendID) {
               return false;
            }

            if(this.recommendID != that.recommendID) {
               return false;
            }
         }

         boolean this_present_groupInviteID = true;
         boolean that_present_groupInviteID = true;
         if(this_present_groupInviteID || that_present_groupInviteID) {
            if(!this_present_groupInviteID || !that_present_groupInviteID) {
               return false;
            }

            if(this.groupInviteID != that.groupInviteID) {
               return false;
            }
         }

         boolean this_present_groupRequestID = true;
         boolean that_present_groupRequestID = true;
         if(this_present_groupRequestID || that_present_groupRequestID) {
            if(!this_present_groupRequestID || !that_present_groupRequestID) {
               return false;
            }

            if(this.groupRequestID != that.groupRequestID) {
               return false;
            }
         }

         boolean this_present_groupResponID = true;
         boolean that_present_groupResponID = true;
         if(this_present_groupResponID || that_present_groupResponID) {
            if(!this_present_groupResponID || !that_present_groupResponID) {
               return false;
            }

            if(this.groupResponID != that.groupResponID) {
               return false;
            }
         }

         // From here the presence flags come from the isset bits, so a set-versus-unset difference
         // alone makes the objects unequal.
         boolean this_present_enterpriseListID = this.isSetEnterpriseListID();
         boolean that_present_enterpriseListID = that.isSetEnterpriseListID();
         if(this_present_enterpriseListID || that_present_enterpriseListID) {
            if(!this_present_enterpriseListID || !that_present_enterpriseListID) {
               return false;
            }

            if(this.enterpriseListID != that.enterpriseListID) {
               return false;
            }
         }

         boolean this_present_enterpriseAppID = this.isSetEnterpriseAppID();
         boolean that_present_enterpriseAppID = that.isSetEnterpriseAppID();
         if(this_present_enterpriseAppID || that_present_enterpriseAppID) {
            if(!this_present_enterpriseAppID || !that_present_enterpriseAppID) {
               return false;
            }

            if(this.enterpriseAppID != that.enterpriseAppID) {
               return false;
            }
         }

         boolean this_present_outterEntNoticeTS = this.isSetOutterEntNoticeTS();
         boolean that_present_outterEntNoticeTS = that.isSetOutterEntNoticeTS();
         if(this_present_outterEntNoticeTS || that_present_outterEntNoticeTS) {
            if(!this_present_outterEntNoticeTS || !that_present_outterEntNoticeTS) {
               return false;
            }

            if(this.outterEntNoticeTS != that.outterEntNoticeTS) {
               return false;
            }
         }

         boolean this_present_whiteListTS = this.isSetWhiteListTS();
         boolean that_present_whiteListTS = that.isSetWhiteListTS();
         if(this_present_whiteListTS || that_present_whiteListTS) {
            if(!this_present_whiteListTS || !that_present_whiteListTS) {
               return false;
            }

            if(this.whiteListTS != that.whiteListTS) {
               return false;
            }
         }

         boolean this_present_pushMessageID = true;
         boolean that_present_pushMessageID = true;
         if(this_present_pushMessageID || that_present_pushMessageID) {
            if(!this_present_pushMessageID || !that_present_pushMessageID) {
               return false;
            }

            if(this.pushMessageID != that.pushMessageID) {
               return false;
            }
         }

         boolean this_present_buddysID = this.isSetBuddysID();
         boolean that_present_buddysID = that.isSetBuddysID();
         if(this_present_buddysID || that_present_buddysID) {
            if(!this_present_buddysID || !that_present_buddysID) {
               return false;
            }

            // List.equals compares element by element in order, so [1, 2] and [2, 1] are not
            // equal, and an empty list differs from an unset one.
            if(!this.buddysID.equals(that.buddysID)) {
               return false;
            }
         }

         boolean this_present_webEmotionID = this.isSetWebEmotionID();
         boolean that_present_webEmotionID = that.isSetWebEmotionID();
         if(this_present_webEmotionID || that_present_webEmotionID) {
            if(!this_present_webEmotionID || !that_present_webEmotionID) {
               return false;
            }

            if(!this.webEmotionID.equals(that.webEmotionID)) {
               return false;
            }
         }

         boolean this_present_code = true;
         boolean that_present_code = true;
         if(this_present_code || that_present_code) {
            if(!this_present_code || !that_present_code) {
               return false;
            }

            if(this.code != that.code) {
               return false;
            }
         }

         boolean this_present_what = this.isSetWhat();
         boolean that_present_what = that.isSetWhat();
         if(this_present_what || that_present_what) {
            if(!this_present_what || !that_present_what) {
               return false;
            }

            // String equality is case-sensitive, and an empty what is present, so it differs from
            // a null what.
            if(!this.what.equals(that.what)) {
               return false;
            }
         }

         boolean this_present_enterprisesTs = this.isSetEnterprisesTs();
         boolean that_present_enterprisesTs = that.isSetEnterprisesTs();
         if(this_present_enterprisesTs || that_present_enterprisesTs) {
            if(!this_present_enterprisesTs || !that_present_enterprisesTs) {
               return false;
            }

            // Map equality ignores insertion order but depends on EnterpriseTimestamp.equals for
            // the values.
            if(!this.enterprisesTs.equals(that.enterprisesTs)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Builds a list of presence flags, each followed by its value when present, and hashes that
    * list. It mirrors equals, so objects that are equal there hash alike. For a fresh object the
    * list begins true, 0, true, 0 for each of the ten leading longs, then false alone for
    * enterpriseListID.
    */
   public int hashCode() {
      List<Object> list = new ArrayList();
      boolean present_myselfID = true;
      // The flag is constant true for default fields, so the value is always added; only the
      // optional fields contribute a lone false when unset.
      list.add(Boolean.valueOf(present_myselfID));
      if(present_myselfID) {
         list.add(Long.valueOf(this.myselfID));
      }

      boolean present_mysetID = true;
      list.add(Boolean.valueOf(present_mysetID));
      if(present_mysetID) {
         list.add(Long.valueOf(this.mysetID));
      }

      boolean present_reqVerifyboxID = true;
      list.add(Boolean.valueOf(present_reqVerifyboxID));
      if(present_reqVerifyboxID) {
         list.add(Long.valueOf(this.reqVerifyboxID));
      }

      boolean present_respVerifyboxID = true;
      list.add(Boolean.valueOf(present_respVerifyboxID));
      if(present_respVerifyboxID) {
         list.add(Long.valueOf(this.respVerifyboxID));
      }

      boolean present_buddyGroupID = true;
      list.add(Boolean.valueOf(present_buddyGroupID));
      if(present_buddyGroupID) {
         list.add(Long.valueOf(this.buddyGroupID));
      }

      boolean present_groupListID = true;
      list.add(Boolean.valueOf(present_groupListID));
      if(present_groupListID) {
         list.add(Long.valueOf(this.groupListID));
      }

      boolean present_recommendID = true;
      list.add(Boolean.valueOf(present_recommendID));
      if(present_recommendID) {
         list.add(Long.valueOf(this.recommendID));
      }

      boolean present_groupInviteID = true;
      list.add(Boolean.valueOf(present_groupInviteID));
      if(present_groupInviteID) {
         list.add(Long.valueOf(this.groupInviteID));
      }

      boolean present_groupRequestID = true;
      list.add(Boolean.valueOf(present_groupRequestID));
      if(present_groupRequestID) {
         list.add(Long.valueOf(this.groupRequestID));
      }

      boolean present_groupResponID = true;
      list.add(Boolean.valueOf(present_groupResponID));
      if(present_groupResponID) {
         list.add(Long.valueOf(this.groupResponID));
      }

      boolean present_enterpriseListID = this.isSetEnterpriseListID();
      list.add(Boolean.valueOf(present_enterpriseListID));
      if(present_enterpriseListID) {
         list.add(Long.valueOf(this.enterpriseListID));
      }

      boolean present_enterpriseAppID = this.isSetEnterpriseAppID();
      list.add(Boolean.valueOf(present_enterpriseAppID));
      if(present_enterpriseAppID) {
         list.add(Long.valueOf(this.enterpriseAppID));
      }

      boolean present_outterEntNoticeTS = this.isSetOutterEntNoticeTS();
      list.add(Boolean.valueOf(present_outterEntNoticeTS));
      if(present_outterEntNoticeTS) {
         list.add(Long.valueOf(this.outterEntNoticeTS));
      }

      boolean present_whiteListTS = this.isSetWhiteListTS();
      list.add(Boolean.valueOf(present_whiteListTS));
      if(present_whiteListTS) {
         list.add(Long.valueOf(this.whiteListTS));
      }

      boolean present_pushMessageID = true;
      list.add(Boolean.valueOf(present_pushMessageID));
      if(present_pushMessageID) {
         list.add(Long.valueOf(this.pushMessageID));
      }

      boolean present_buddysID = this.isSetBuddysID();
      list.add(Boolean.valueOf(present_buddysID));
      if(present_buddysID) {
         // The list itself goes in, so its hash comes from List.hashCode over the boxed elements.
         list.add(this.buddysID);
      }

      boolean present_webEmotionID = this.isSetWebEmotionID();
      list.add(Boolean.valueOf(present_webEmotionID));
      if(present_webEmotionID) {
         list.add(this.webEmotionID);
      }

      boolean present_code = true;
      list.add(Boolean.valueOf(present_code));
      if(present_code) {
         list.add(Integer.valueOf(this.code));
      }

      boolean present_what = this.isSetWhat();
      list.add(Boolean.valueOf(present_what));
      if(present_what) {
         list.add(this.what);
      }

      boolean present_enterprisesTs = this.isSetEnterprisesTs();
      list.add(Boolean.valueOf(present_enterprisesTs));
      if(present_enterprisesTs) {
         list.add(this.enterprisesTs);
      }

      // Delegates to List.hashCode, combining the flags and values in field order.
      return list.hashCode();
   }

   /**
    * Orders field by field in _Fields order. For each field an unset one sorts before a set one
    * (Boolean false before true); only when both are set are the values compared, and the first
    * difference decides. Unlike equals, presence is checked for every field, so new Timestamp()
    * compared with new Timestamp().setMyselfID(0) returns -1 although equals says they are equal.
    */
   public int compareTo(Timestamp other) {
      if(!this.getClass().equals(other.getClass())) {
         // Objects of different runtime classes are ordered by class name, so no field is
         // compared.
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         // Example: this has myselfID set to 5 and other has it unset. true compared with false
         // gives 1, so this sorts after other without looking at either value.
         int lastComparison = Boolean.valueOf(this.isSetMyselfID()).compareTo(Boolean.valueOf(other.isSetMyselfID()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetMyselfID()) {
               lastComparison = TBaseHelper.compareTo(this.myselfID, other.myselfID);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetMysetID()).compareTo(Boolean.valueOf(other.isSetMysetID()));
            if(lastComparison != 0) {
               return lastComparison;
            } else {
               if(this.isSetMysetID()) {
                  lastComparison = TBaseHelper.compareTo(this.mysetID, other.mysetID);
                  if(lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetReqVerifyboxID()).compareTo(Boolean.valueOf(other.isSetReqVerifyboxID()));
               if(lastComparison != 0) {
                  return lastComparison;
               } else {
                  if(this.isSetReqVerifyboxID()) {
                     lastComparison = TBaseHelper.compareTo(this.reqVerifyboxID, other.reqVerifyboxID);
                     if(lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetRespVerifyboxID()).compareTo(Boolean.valueOf(other.isSetRespVerifyboxID()));
                  if(lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if(this.isSetRespVerifyboxID()) {
                        lastComparison = TBaseHelper.compareTo(this.respVerifyboxID, other.respVerifyboxID);
                        if(lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     lastComparison = Boolean.valueOf(this.isSetBuddyGroupID()).compareTo(Boolean.valueOf(other.isSetBuddyGroupID()));
                     if(lastComparison != 0) {
                        return lastComparison;
                     } else {
                        if(this.isSetBuddyGroupID()) {
                           lastComparison = TBaseHelper.compareTo(this.buddyGroupID, other.buddyGroupID);
                           if(lastComparison != 0) {
                              return lastComparison;
                           }
                        }

                        lastComparison = Boolean.valueOf(this.isSetGroupListID()).compareTo(Boolean.valueOf(other.isSetGroupListID()));
                        if(lastComparison != 0) {
                           return lastComparison;
                        } else {
                           if(this.isSetGroupListID()) {
                              lastComparison = TBaseHelper.compareTo(this.groupListID, other.groupListID);
                              if(lastComparison != 0) {
                                 return lastComparison;
                              }
                           }

                           lastComparison = Boolean.valueOf(this.isSetRecommendID()).compareTo(Boolean.valueOf(other.isSetRecommendID()));
                           if(lastComparison != 0) {
                              return lastComparison;
                           } else {
                              if(this.isSetRecommendID()) {
                                 lastComparison = TBaseHelper.compareTo(this.recommendID, other.recommendID);
                                 if(lastComparison != 0) {
                                    return lastComparison;
                                 }
                              }

                              lastComparison = Boolean.valueOf(this.isSetGroupInviteID()).compareTo(Boolean.valueOf(other.isSetGroupInviteID()));
                              if(lastComparison != 0) {
                                 return lastComparison;
                              } else {
                                 if(this.isSetGroupInviteID()) {
                                    lastComparison = TBaseHelper.compareTo(this.groupInviteID, other.groupInviteID);
                                    if(lastComparison != 0) {
                                       return lastComparison;
                                    }
                                 }

                                 lastComparison = Boolean.valueOf(this.isSetGroupRequestID()).compareTo(Boolean.valueOf(other.isSetGroupRequestID()));
                                 if(lastComparison != 0) {
                                    return lastComparison;
                                 } else {
                                    if(this.isSetGroupRequestID()) {
                                       lastComparison = TBaseHelper.compareTo(this.groupRequestID, other.groupRequestID);
                                       if(lastComparison != 0) {
                                          return lastComparison;
                                       }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetGroupResponID()).compareTo(Boolean.valueOf(other.isSetGroupResponID()));
                                    if(lastComparison != 0) {
                                       return lastComparison;
                                    } else {
                                       if(this.isSetGroupResponID()) {
                                          lastComparison = TBaseHelper.compareTo(this.groupResponID, other.groupResponID);
                                          if(lastComparison != 0) {
                                             return lastComparison;
                                          }
                                       }

                                       lastComparison = Boolean.valueOf(this.isSetEnterpriseListID()).compareTo(Boolean.valueOf(other.isSetEnterpriseListID()));
                                       if(lastComparison != 0) {
                                          return lastComparison;
                                       } else {
                                          if(this.isSetEnterpriseListID()) {
                                             lastComparison = TBaseHelper.compareTo(this.enterpriseListID, other.enterpriseListID);
                                             if(lastComparison != 0) {
                                                return lastComparison;
                                             }
                                          }

                                          lastComparison = Boolean.valueOf(this.isSetEnterpriseAppID()).compareTo(Boolean.valueOf(other.isSetEnterpriseAppID()));
                                          if(lastComparison != 0) {
                                             return lastComparison;
                                          } else {
                                             if(this.isSetEnterpriseAppID()) {
                                                lastComparison = TBaseHelper.compareTo(this.enterpriseAppID, other.enterpriseAppID);
                                                if(lastComparison != 0) {
                                                   return lastComparison;
                                                }
                                             }

                                             lastComparison = Boolean.valueOf(this.isSetOutterEntNoticeTS()).compareTo(Boolean.valueOf(other.isSetOutterEntNoticeTS()));
                                             if(lastComparison != 0) {
                                                return lastComparison;
                                             } else {
                                                if(this.isSetOutterEntNoticeTS()) {
                                                   lastComparison = TBaseHelper.compareTo(this.outterEntNoticeTS, other.outterEntNoticeTS);
                                                   if(lastComparison != 0) {
                                                      return lastComparison;
                                                   }
                                                }

                                                lastComparison = Boolean.valueOf(this.isSetWhiteListTS()).compareTo(Boolean.valueOf(other.isSetWhiteListTS()));
                                                if(lastComparison != 0) {
                                                   return lastComparison;
                                                } else {
                                                   if(this.isSetWhiteListTS()) {
                                                      lastComparison = TBaseHelper.compareTo(this.whiteListTS, other.whiteListTS);
                                                      if(lastComparison != 0) {
                                                         return lastComparison;
                                                      }
                                                   }

                                                   lastComparison = Boolean.valueOf(this.isSetPushMessageID()).compareTo(Boolean.valueOf(other.isSetPushMessageID()));
                                                   if(lastComparison != 0) {
                                                      return lastComparison;
                                                   } else {
                                                      if(this.isSetPushMessageID()) {
                                                         lastComparison = TBaseHelper.compareTo(this.pushMessageID, other.pushMessageID);
                                                         if(lastComparison != 0) {
                                                            return lastComparison;
                                                         }
                                                      }

                                                      lastComparison = Boolean.valueOf(this.isSetBuddysID()).compareTo(Boolean.valueOf(other.isSetBuddysID()));
                                                      if(lastComparison != 0) {
                                                         return lastComparison;
                                                      } else {
                                                         if(this.isSetBuddysID()) {
                                                            // Lists are compared with Thrift's TBaseHelper list
                                                            // comparison rather than List.equals, so the result
                                                            // gives an order, not just a match.
                                                            lastComparison = TBaseHelper.compareTo(this.buddysID, other.buddysID);
                                                            if(lastComparison != 0) {
                                                               return lastComparison;
                                                            }
                                                         }

                                                         lastComparison = Boolean.valueOf(this.isSetWebEmotionID()).compareTo(Boolean.valueOf(other.isSetWebEmotionID()));
                                                         if(lastComparison != 0) {
                                                            return lastComparison;
                                                         } else {
                                                            if(this.isSetWebEmotionID()) {
                                                               lastComparison = TBaseHelper.compareTo(this.webEmotionID, other.webEmotionID);
                                                               if(lastComparison != 0) {
                                                                  return lastComparison;
                                                               }
                                                            }

                                                            lastComparison = Boolean.valueOf(this.isSetCode()).compareTo(Boolean.valueOf(other.isSetCode()));
                                                            if(lastComparison != 0) {
                                                               return lastComparison;
                                                            } else {
                                                               if(this.isSetCode()) {
                                                                  lastComparison = TBaseHelper.compareTo(this.code, other.code);
                                                                  if(lastComparison != 0) {
                                                                     return lastComparison;
                                                                  }
                                                               }

                                                               lastComparison = Boolean.valueOf(this.isSetWhat()).compareTo(Boolean.valueOf(other.isSetWhat()));
                                                               if(lastComparison != 0) {
                                                                  return lastComparison;
                                                               } else {
                                                                  if(this.isSetWhat()) {
                                                                     lastComparison = TBaseHelper.compareTo(this.what, other.what);
                                                                     if(lastComparison != 0) {
                                                                        return lastComparison;
                                                                     }
                                                                  }

                                                                  lastComparison = Boolean.valueOf(this.isSetEnterprisesTs()).compareTo(Boolean.valueOf(other.isSetEnterprisesTs()));
                                                                  if(lastComparison != 0) {
                                                                     return lastComparison;
                                                                  } else {
                                                                     if(this.isSetEnterprisesTs()) {
                                                                        // The map comparison also goes through TBaseHelper
                                                                        // and falls back on the ordering of the nested
                                                                        // EnterpriseTimestamp values.
                                                                        lastComparison = TBaseHelper.compareTo(this.enterprisesTs, other.enterprisesTs);
                                                                        if(lastComparison != 0) {
                                                                           return lastComparison;
                                                                        }
                                                                     }

                                                                     // All twenty fields have tied, so the objects are
                                                                     // treated as equal in ordering.
                                                                     return 0;
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Returns null for an id that no field uses, e.g. 12 or 14, rather than throwing.
    */
   public Timestamp._Fields fieldForId(int fieldId) {
      return Timestamp._Fields.findByThriftId(fieldId);
   }

   /**
    * Chooses the scheme from the protocol: TTupleProtocol reports TupleScheme and the other
    * protocols StandardScheme. The factory builds a scheme that fills this object in place. A
    * scheme class missing from the map yields a null lookup, so only the two registered classes
    * are served.
    */
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   /**
    * Uses the same factory lookup as read. Writing with one scheme and reading with the other will
    * not round-trip, because the two encodings differ.
    */
   public void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   /**
    * Prints the ten leading longs, pushMessageID, buddysID and code always, and the seven optional
    * fields only when present. A fresh object prints Timestamp(myselfID:0, mysetID:0,
    * reqVerifyboxID:0, respVerifyboxID:0, buddyGroupID:0, groupListID:0, recommendID:0,
    * groupInviteID:0, groupRequestID:0, groupResponID:0, pushMessageID:0, buddysID:null, code:0).
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("Timestamp(");
      boolean first = true;
      sb.append("myselfID:");
      sb.append(this.myselfID);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("mysetID:");
      sb.append(this.mysetID);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("reqVerifyboxID:");
      sb.append(this.reqVerifyboxID);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("respVerifyboxID:");
      sb.append(this.respVerifyboxID);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("buddyGroupID:");
      sb.append(this.buddyGroupID);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("groupListID:");
      sb.append(this.groupListID);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("recommendID:");
      sb.append(this.recommendID);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("groupInviteID:");
      sb.append(this.groupInviteID);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("groupRequestID:");
      sb.append(this.groupRequestID);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("groupResponID:");
      sb.append(this.groupResponID);
      first = false;
      // first is already false here, so each optional block below always prefixes ", " when it
      // prints.
      if(this.isSetEnterpriseListID()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("enterpriseListID:");
         sb.append(this.enterpriseListID);
         first = false;
      }

      if(this.isSetEnterpriseAppID()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("enterpriseAppID:");
         sb.append(this.enterpriseAppID);
         first = false;
      }

      if(this.isSetOutterEntNoticeTS()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("outterEntNoticeTS:");
         sb.append(this.outterEntNoticeTS);
         first = false;
      }

      if(this.isSetWhiteListTS()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("whiteListTS:");
         sb.append(this.whiteListTS);
         first = false;
      }

      // pushMessageID is printed whatever its presence bit, so an unset value shows as 0.
      if(!first) {
         sb.append(", ");
      }

      sb.append("pushMessageID:");
      sb.append(this.pushMessageID);
      first = false;
      if(!first) {
         sb.append(", ");
      }

      sb.append("buddysID:");
      // buddysID is printed even when unset, as the text null, because it is not inside an isSet
      // guard.
      if(this.buddysID == null) {
         sb.append("null");
      } else {
         sb.append(this.buddysID);
      }

      first = false;
      if(this.isSetWebEmotionID()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("webEmotionID:");
         if(this.webEmotionID == null) {
            sb.append("null");
         } else {
            sb.append(this.webEmotionID);
         }

         first = false;
      }

      if(!first) {
         sb.append(", ");
      }

      sb.append("code:");
      sb.append(this.code);
      first = false;
      if(this.isSetWhat()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("what:");
         // This null branch cannot be taken, since isSetWhat is true only for a non-null string;
         // the same holds for the map below.
         if(this.what == null) {
            sb.append("null");
         } else {
            sb.append(this.what);
         }

         first = false;
      }

      if(this.isSetEnterprisesTs()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("enterprisesTs:");
         if(this.enterprisesTs == null) {
            sb.append("null");
         } else {
            sb.append(this.enterprisesTs);
         }
      }

      // Nested EnterpriseTimestamp values inside enterprisesTs appear through the map's own
      // toString, which calls each value's toString.
      sb.append(")");
      return sb.toString();
   }

   /**
    * Checks nothing, so neither writer refuses a struct for missing fields. Both the standard
    * reader and the standard writer call it.
    */
   public void validate() throws TException {
   }

   /**
    * Java serialization writes the struct in Thrift compact encoding over the object stream,
    * rather than field by field through the JVM. TCompactProtocol selects the standard scheme, so
    * optional fields go out only when set.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
         // Wraps a Thrift failure in IOException, the only checked type writeObject can throw.
         throw new IOException(te);
      }
   }

   /**
    * Clears every presence bit before reading, so the only fields marked set are those present in
    * the stream; the standard reader leaves absent fields as they were.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         this.__isset_bitfield = 0;
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
         throw new IOException(te);
      }
   }

   static {
      // Registers the two scheme factories that read and write depend on; a protocol reporting any
      // other scheme class finds no entry.
      schemes.put(StandardScheme.class, new Timestamp.TimestampStandardSchemeFactory());
      schemes.put(TupleScheme.class, new Timestamp.TimestampTupleSchemeFactory());
      // The seven optional fields, matching those marked with requirement 2 in the metadata below.
      optionals = new Timestamp._Fields[]{Timestamp._Fields.ENTERPRISE_LIST_ID, Timestamp._Fields.ENTERPRISE_APP_ID, Timestamp._Fields.OUTTER_ENT_NOTICE_TS, Timestamp._Fields.WHITE_LIST_TS, Timestamp._Fields.WEB_EMOTION_ID, Timestamp._Fields.WHAT, Timestamp._Fields.ENTERPRISES_TS};
      Map<Timestamp._Fields, FieldMetaData> tmpMap = new EnumMap(Timestamp._Fields.class);
      // The requirement byte 3 is TFieldRequirementType.DEFAULT and 2 is OPTIONAL; the value
      // metadata repeats the wire type codes used in the field descriptors.
      tmpMap.put(Timestamp._Fields.MYSELF_ID, new FieldMetaData("myselfID", (byte)3, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.MYSET_ID, new FieldMetaData("mysetID", (byte)3, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.REQ_VERIFYBOX_ID, new FieldMetaData("reqVerifyboxID", (byte)3, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.RESP_VERIFYBOX_ID, new FieldMetaData("respVerifyboxID", (byte)3, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.BUDDY_GROUP_ID, new FieldMetaData("buddyGroupID", (byte)3, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.GROUP_LIST_ID, new FieldMetaData("groupListID", (byte)3, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.RECOMMEND_ID, new FieldMetaData("recommendID", (byte)3, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.GROUP_INVITE_ID, new FieldMetaData("groupInviteID", (byte)3, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.GROUP_REQUEST_ID, new FieldMetaData("groupRequestID", (byte)3, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.GROUP_RESPON_ID, new FieldMetaData("groupResponID", (byte)3, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.ENTERPRISE_LIST_ID, new FieldMetaData("enterpriseListID", (byte)2, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.ENTERPRISE_APP_ID, new FieldMetaData("enterpriseAppID", (byte)2, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.OUTTER_ENT_NOTICE_TS, new FieldMetaData("outterEntNoticeTS", (byte)2, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.WHITE_LIST_TS, new FieldMetaData("whiteListTS", (byte)2, new FieldValueMetaData((byte)10)));
      tmpMap.put(Timestamp._Fields.PUSH_MESSAGE_ID, new FieldMetaData("pushMessageID", (byte)3, new FieldValueMetaData((byte)10)));
      // Declares buddysID as a list (15) of I64 (10); webEmotionID on the next line has the same
      // shape but is optional.
      tmpMap.put(Timestamp._Fields.BUDDYS_ID, new FieldMetaData("buddysID", (byte)3, new ListMetaData((byte)15, new FieldValueMetaData((byte)10))));
      tmpMap.put(Timestamp._Fields.WEB_EMOTION_ID, new FieldMetaData("webEmotionID", (byte)2, new ListMetaData((byte)15, new FieldValueMetaData((byte)10))));
      tmpMap.put(Timestamp._Fields.CODE, new FieldMetaData("code", (byte)3, new FieldValueMetaData((byte)8)));
      tmpMap.put(Timestamp._Fields.WHAT, new FieldMetaData("what", (byte)2, new FieldValueMetaData((byte)11)));
      // Declares enterprisesTs as a map (13) from I64 keys to struct values (12) of type
      // EnterpriseTimestamp.
      tmpMap.put(Timestamp._Fields.ENTERPRISES_TS, new FieldMetaData("enterprisesTs", (byte)2, new MapMetaData((byte)13, new FieldValueMetaData((byte)10), new StructMetaData((byte)12, EnterpriseTimestamp.class))));
      // Wrapped read-only so callers of metaDataMap cannot change the shared field table.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers this table with Thrift's global metadata registry under Timestamp.class, where
      // the library's reflective helpers look structs up.
      FieldMetaData.addStructMetaDataMap(Timestamp.class, metaDataMap);
   }

   /**
    * One constant per wire field, pairing its Thrift id with its wire name. The declaration order
    * is the order of the tuple scheme's presence bits, so bit 14 is PUSH_MESSAGE_ID (id 50), not
    * id 14.
    */
   public static enum _Fields implements TFieldIdEnum {
      MYSELF_ID((short)1, "myselfID"),
      MYSET_ID((short)2, "mysetID"),
      REQ_VERIFYBOX_ID((short)3, "reqVerifyboxID"),
      RESP_VERIFYBOX_ID((short)4, "respVerifyboxID"),
      BUDDY_GROUP_ID((short)5, "buddyGroupID"),
      GROUP_LIST_ID((short)6, "groupListID"),
      RECOMMEND_ID((short)7, "recommendID"),
      GROUP_INVITE_ID((short)8, "groupInviteID"),
      GROUP_REQUEST_ID((short)9, "groupRequestID"),
      GROUP_RESPON_ID((short)10, "groupResponID"),
      ENTERPRISE_LIST_ID((short)11, "enterpriseListID"),
      ENTERPRISE_APP_ID((short)13, "enterpriseAppID"),
      OUTTER_ENT_NOTICE_TS((short)15, "outterEntNoticeTS"),
      WHITE_LIST_TS((short)21, "whiteListTS"),
      PUSH_MESSAGE_ID((short)50, "pushMessageID"),
      BUDDYS_ID((short)121, "buddysID"),
      WEB_EMOTION_ID((short)122, "webEmotionID"),
      CODE((short)202, "code"),
      WHAT((short)203, "what"),
      ENTERPRISES_TS((short)204, "enterprisesTs");

      /**
       * Filled once from every constant in the static block below; findByName reads it and nothing
       * here writes to it afterwards.
       */
      private static final Map<String, Timestamp._Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;

      /**
       * Maps a wire id to its constant and returns null for anything else: the gaps listed below,
       * ids above 204 and negative ids. For example 13 gives ENTERPRISE_APP_ID and 12 gives null.
       */
      public static Timestamp._Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return MYSELF_ID;
         case 2:
            return MYSET_ID;
         case 3:
            return REQ_VERIFYBOX_ID;
         case 4:
            return RESP_VERIFYBOX_ID;
         case 5:
            return BUDDY_GROUP_ID;
         case 6:
            return GROUP_LIST_ID;
         case 7:
            return RECOMMEND_ID;
         case 8:
            return GROUP_INVITE_ID;
         case 9:
            return GROUP_REQUEST_ID;
         case 10:
            return GROUP_RESPON_ID;
         case 11:
            return ENTERPRISE_LIST_ID;
         case 12:
         case 14:
         case 16:
         case 17:
         case 18:
         case 19:
         case 20:
         case 22:
         case 23:
         case 24:
         case 25:
         case 26:
         case 27:
         case 28:
         case 29:
         case 30:
         case 31:
         case 32:
         case 33:
         case 34:
         case 35:
         case 36:
         case 37:
         case 38:
         case 39:
         case 40:
         case 41:
         case 42:
         case 43:
         case 44:
         case 45:
         case 46:
         case 47:
         case 48:
         case 49:
         case 51:
         case 52:
         case 53:
         case 54:
         case 55:
         case 56:
         case 57:
         case 58:
         case 59:
         case 60:
         case 61:
         case 62:
         case 63:
         case 64:
         case 65:
         case 66:
         case 67:
         case 68:
         case 69:
         case 70:
         case 71:
         case 72:
         case 73:
         case 74:
         case 75:
         case 76:
         case 77:
         case 78:
         case 79:
         case 80:
         case 81:
         case 82:
         case 83:
         case 84:
         case 85:
         case 86:
         case 87:
         case 88:
         case 89:
         case 90:
         case 91:
         case 92:
         case 93:
         case 94:
         case 95:
         case 96:
         case 97:
         case 98:
         case 99:
         case 100:
         case 101:
         case 102:
         case 103:
         case 104:
         case 105:
         case 106:
         case 107:
         case 108:
         case 109:
         case 110:
         case 111:
         case 112:
         case 113:
         case 114:
         case 115:
         case 116:
         case 117:
         case 118:
         case 119:
         case 120:
         case 123:
         case 124:
         case 125:
         case 126:
         case 127:
         case 128:
         case 129:
         case 130:
         case 131:
         case 132:
         case 133:
         case 134:
         case 135:
         case 136:
         case 137:
         case 138:
         case 139:
         case 140:
         case 141:
         case 142:
         case 143:
         case 144:
         case 145:
         case 146:
         case 147:
         case 148:
         case 149:
         case 150:
         case 151:
         case 152:
         case 153:
         case 154:
         case 155:
         case 156:
         case 157:
         case 158:
         case 159:
         case 160:
         case 161:
         case 162:
         case 163:
         case 164:
         case 165:
         case 166:
         case 167:
         case 168:
         case 169:
         case 170:
         case 171:
         case 172:
         case 173:
         case 174:
         case 175:
         case 176:
         case 177:
         case 178:
         case 179:
         case 180:
         case 181:
         case 182:
         case 183:
         case 184:
         case 185:
         case 186:
         case 187:
         case 188:
         case 189:
         case 190:
         case 191:
         case 192:
         case 193:
         case 194:
         case 195:
         case 196:
         case 197:
         case 198:
         case 199:
         case 200:
         case 201:
         // The gap ids share the default branch, so the explicit cases change nothing and only the
         // ids handled below return a constant.
         default:
            return null;
         case 13:
            return ENTERPRISE_APP_ID;
         case 15:
            return OUTTER_ENT_NOTICE_TS;
         case 21:
            return WHITE_LIST_TS;
         case 50:
            return PUSH_MESSAGE_ID;
         case 121:
            return BUDDYS_ID;
         case 122:
            return WEB_EMOTION_ID;
         case 202:
            return CODE;
         case 203:
            return WHAT;
         case 204:
            return ENTERPRISES_TS;
         }
      }

      /**
       * Same lookup, but an unknown id raises IllegalArgumentException naming the id, e.g. Field
       * 12 doesn't exist!.
       */
      public static Timestamp._Fields findByThriftIdOrThrow(int fieldId) {
         Timestamp._Fields fields = findByThriftId(fieldId);
         if(fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
         } else {
            return fields;
         }
      }

      /**
       * Looks up by the exact wire name, such as myselfID, not by the enum constant name
       * MYSELF_ID; a miss returns null.
       */
      public static Timestamp._Fields findByName(String name) {
         return (Timestamp._Fields)byName.get(name);
      }

      private _Fields(short thriftId, String fieldName) {
         this._thriftId = thriftId;
         this._fieldName = fieldName;
      }

      public short getThriftFieldId() {
         return this._thriftId;
      }

      public String getFieldName() {
         return this._fieldName;
      }

      static {
         // Walks every constant through EnumSet.allOf and indexes it by wire name. Distinct names
         // mean no entry overwrites another.
         Iterator fieldIterator = EnumSet.allOf(Timestamp._Fields.class).iterator();

         while(fieldIterator.hasNext()) {
            Timestamp._Fields field = (Timestamp._Fields)fieldIterator.next();
            byName.put(field.getFieldName(), field);
         }

      }
   }

   /**
    * Compact encoding with no field ids or type tags: a 20-bit presence bitset, then the values of
    * the present fields in _Fields order. Reader and writer must agree exactly on the bit order
    * and field set, so reordering or inserting fields breaks exchange with peers that use the old
    * layout.
    */
   private static class TimestampTupleScheme extends TupleScheme<Timestamp> {
      private TimestampTupleScheme() {
      }

      public void write(TProtocol prot, Timestamp struct) throws TException {
         TTupleProtocol oprot = (TTupleProtocol)prot;
         // Bit i corresponds to the i-th _Fields constant. Every field, default or optional, gets
         // a bit that is set only when the field is present, so unset default fields are omitted
         // here although the standard writer sends them.
         BitSet optionals = new BitSet();
         if(struct.isSetMyselfID()) {
            optionals.set(0);
         }

         if(struct.isSetMysetID()) {
            optionals.set(1);
         }

         if(struct.isSetReqVerifyboxID()) {
            optionals.set(2);
         }

         if(struct.isSetRespVerifyboxID()) {
            optionals.set(3);
         }

         if(struct.isSetBuddyGroupID()) {
            optionals.set(4);
         }

         if(struct.isSetGroupListID()) {
            optionals.set(5);
         }

         if(struct.isSetRecommendID()) {
            optionals.set(6);
         }

         if(struct.isSetGroupInviteID()) {
            optionals.set(7);
         }

         if(struct.isSetGroupRequestID()) {
            optionals.set(8);
         }

         if(struct.isSetGroupResponID()) {
            optionals.set(9);
         }

         if(struct.isSetEnterpriseListID()) {
            optionals.set(10);
         }

         if(struct.isSetEnterpriseAppID()) {
            optionals.set(11);
         }

         if(struct.isSetOutterEntNoticeTS()) {
            optionals.set(12);
         }

         if(struct.isSetWhiteListTS()) {
            optionals.set(13);
         }

         if(struct.isSetPushMessageID()) {
            optionals.set(14);
         }

         if(struct.isSetBuddysID()) {
            optionals.set(15);
         }

         if(struct.isSetWebEmotionID()) {
            optionals.set(16);
         }

         if(struct.isSetCode()) {
            optionals.set(17);
         }

         if(struct.isSetWhat()) {
            optionals.set(18);
         }

         if(struct.isSetEnterprisesTs()) {
            optionals.set(19);
         }

         // Writes the presence bits as a fixed 20-bit set; the reader must ask for the same width.
         oprot.writeBitSet(optionals, 20);
         // Values follow in bit order, and only for set bits, so the reader knows what comes next
         // purely from the bitset.
         if(struct.isSetMyselfID()) {
            oprot.writeI64(struct.myselfID);
         }

         if(struct.isSetMysetID()) {
            oprot.writeI64(struct.mysetID);
         }

         if(struct.isSetReqVerifyboxID()) {
            oprot.writeI64(struct.reqVerifyboxID);
         }

         if(struct.isSetRespVerifyboxID()) {
            oprot.writeI64(struct.respVerifyboxID);
         }

         if(struct.isSetBuddyGroupID()) {
            oprot.writeI64(struct.buddyGroupID);
         }

         if(struct.isSetGroupListID()) {
            oprot.writeI64(struct.groupListID);
         }

         if(struct.isSetRecommendID()) {
            oprot.writeI64(struct.recommendID);
         }

         if(struct.isSetGroupInviteID()) {
            oprot.writeI64(struct.groupInviteID);
         }

         if(struct.isSetGroupRequestID()) {
            oprot.writeI64(struct.groupRequestID);
         }

         if(struct.isSetGroupResponID()) {
            oprot.writeI64(struct.groupResponID);
         }

         if(struct.isSetEnterpriseListID()) {
            oprot.writeI64(struct.enterpriseListID);
         }

         if(struct.isSetEnterpriseAppID()) {
            oprot.writeI64(struct.enterpriseAppID);
         }

         if(struct.isSetOutterEntNoticeTS()) {
            oprot.writeI64(struct.outterEntNoticeTS);
         }

         if(struct.isSetWhiteListTS()) {
            oprot.writeI64(struct.whiteListTS);
         }

         if(struct.isSetPushMessageID()) {
            oprot.writeI64(struct.pushMessageID);
         }

         if(struct.isSetBuddysID()) {
            // A list is written as an i32 count followed by that many i64 values, with no
            // element-type header; an empty list writes only the count 0.
            oprot.writeI32(struct.buddysID.size());
            Iterator buddyIterator = struct.buddysID.iterator();

            while(buddyIterator.hasNext()) {
               long _iter13 = (Long)buddyIterator.next();
               oprot.writeI64(_iter13);
            }
         }

         if(struct.isSetWebEmotionID()) {
            oprot.writeI32(struct.webEmotionID.size());
            Iterator emotionIterator = struct.webEmotionID.iterator();

            while(emotionIterator.hasNext()) {
               long _iter14 = ((Long)emotionIterator.next()).longValue();
               oprot.writeI64(_iter14);
            }
         }

         if(struct.isSetCode()) {
            // code is written as i32 and read back with readI32, so its width must stay in step on
            // both sides.
            oprot.writeI32(struct.code);
         }

         if(struct.isSetWhat()) {
            oprot.writeString(struct.what);
         }

         if(struct.isSetEnterprisesTs()) {
            // The map is written as an i32 entry count, then for each entry the i64 key followed
            // by the nested struct. The nested struct is written with this same tuple protocol.
            oprot.writeI32(struct.enterprisesTs.size());
            Iterator entryIterator = struct.enterprisesTs.entrySet().iterator();

            while(entryIterator.hasNext()) {
               Map.Entry<Long, EnterpriseTimestamp> _iter15 = (Map.Entry)entryIterator.next();
               // The value's own write call picks its scheme from oprot, so it is also
               // tuple-encoded.
               oprot.writeI64(((Long)_iter15.getKey()).longValue());
               ((EnterpriseTimestamp)_iter15.getValue()).write(oprot);
            }
         }

      }

      /**
       * Reads the bitset, then reads a value for each set bit in the same order the writer used.
       * Fields whose bit is clear are left untouched, so reading into a reused object keeps its
       * old values there.
       */
      public void read(TProtocol prot, Timestamp struct) throws TException {
         TTupleProtocol iprot = (TTupleProtocol)prot;
         // The width 20 must match writeBitSet in write, or every value after the bitset will be
         // misread.
         BitSet incoming = iprot.readBitSet(20);
         if(incoming.get(0)) {
            struct.myselfID = iprot.readI64();
            struct.setMyselfIDIsSet(true);
         }

         if(incoming.get(1)) {
            struct.mysetID = iprot.readI64();
            struct.setMysetIDIsSet(true);
         }

         if(incoming.get(2)) {
            struct.reqVerifyboxID = iprot.readI64();
            struct.setReqVerifyboxIDIsSet(true);
         }

         if(incoming.get(3)) {
            struct.respVerifyboxID = iprot.readI64();
            struct.setRespVerifyboxIDIsSet(true);
         }

         if(incoming.get(4)) {
            struct.buddyGroupID = iprot.readI64();
            struct.setBuddyGroupIDIsSet(true);
         }

         if(incoming.get(5)) {
            struct.groupListID = iprot.readI64();
            struct.setGroupListIDIsSet(true);
         }

         if(incoming.get(6)) {
            struct.recommendID = iprot.readI64();
            struct.setRecommendIDIsSet(true);
         }

         if(incoming.get(7)) {
            struct.groupInviteID = iprot.readI64();
            struct.setGroupInviteIDIsSet(true);
         }

         if(incoming.get(8)) {
            struct.groupRequestID = iprot.readI64();
            struct.setGroupRequestIDIsSet(true);
         }

         if(incoming.get(9)) {
            struct.groupResponID = iprot.readI64();
            struct.setGroupResponIDIsSet(true);
         }

         if(incoming.get(10)) {
            struct.enterpriseListID = iprot.readI64();
            struct.setEnterpriseListIDIsSet(true);
         }

         if(incoming.get(11)) {
            struct.enterpriseAppID = iprot.readI64();
            struct.setEnterpriseAppIDIsSet(true);
         }

         if(incoming.get(12)) {
            struct.outterEntNoticeTS = iprot.readI64();
            struct.setOutterEntNoticeTSIsSet(true);
         }

         if(incoming.get(13)) {
            struct.whiteListTS = iprot.readI64();
            struct.setWhiteListTSIsSet(true);
         }

         if(incoming.get(14)) {
            struct.pushMessageID = iprot.readI64();
            struct.setPushMessageIDIsSet(true);
         }

         TList _list16;
         int _i21;
         if(incoming.get(15)) {
            // The TList is built from the i32 count only to carry the size, because no list header
            // exists in this encoding.
            _list16 = new TList((byte)10, iprot.readI32());
            // Pre-sizes the ArrayList to the announced count, then reads exactly that many i64
            // values.
            struct.buddysID = new ArrayList(_list16.size);

            for(_i21 = 0; _i21 < _list16.size; ++_i21) {
               long _elem19 = iprot.readI64();
               struct.buddysID.add(Long.valueOf(_elem19));
            }

            // The non-null list already marks the field present, so this call has no further
            // effect.
            struct.setBuddysIDIsSet(true);
         }

         if(incoming.get(16)) {
            // Reuses the locals from the buddysID block; the structure is the same, with a count
            // followed by i64 values.
            _list16 = new TList((byte)10, iprot.readI32());
            struct.webEmotionID = new ArrayList(_list16.size);

            for(_i21 = 0; _i21 < _list16.size; ++_i21) {
               long _elem23 = iprot.readI64();
               struct.webEmotionID.add(Long.valueOf(_elem23));
            }

            struct.setWebEmotionIDIsSet(true);
         }

         if(incoming.get(17)) {
            struct.code = iprot.readI32();
            struct.setCodeIsSet(true);
         }

         if(incoming.get(18)) {
            struct.what = iprot.readString();
            struct.setWhatIsSet(true);
         }

         if(incoming.get(19)) {
            // Only the entry count comes from the stream; key type 10 and value type 12 are fixed
            // here, because the tuple form writes no map header.
            TMap _map28 = new TMap((byte)10, (byte)12, iprot.readI32());
            // Capacity is twice the entry count, e.g. 16 for 8 entries.
            struct.enterprisesTs = new HashMap(2 * _map28.size);

            for(int _i31 = 0; _i31 < _map28.size; ++_i31) {
               long _key29 = iprot.readI64();
               // Each value is a fresh EnterpriseTimestamp filled by its own read on the same
               // protocol, then stored under its boxed key; a repeated key keeps the last value
               // read.
               EnterpriseTimestamp _val30 = new EnterpriseTimestamp();
               _val30.read(iprot);
               struct.enterprisesTs.put(Long.valueOf(_key29), _val30);
            }

            struct.setEnterprisesTsIsSet(true);
         }

      }
   }

   /**
    * Hands out a new tuple scheme instance on each call; read and write call it once per
    * operation.
    */
   private static class TimestampTupleSchemeFactory implements SchemeFactory {
      private TimestampTupleSchemeFactory() {
      }

      public Timestamp.TimestampTupleScheme getScheme() {
         return new Timestamp.TimestampTupleScheme();
      }
   }

   /**
    * Field-tagged encoding: every field carries its id and type, so the reader can skip unknown or
    * mistyped fields. This lets peers that add or drop fields still exchange data.
    */
   private static class TimestampStandardScheme extends StandardScheme<Timestamp> {
      private TimestampStandardScheme() {
      }

      /**
       * Reads fields until the stop marker, dispatching on the id. A known id with the expected
       * type fills the field and marks it present, while a wrong type or an unknown id is skipped.
       * Fields absent from the stream keep their current values and presence, which is why
       * readObject clears the bits first.
       */
      public void read(TProtocol iprot, Timestamp struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is TType.STOP, written by writeFieldStop; it ends the struct, after which
            // validate runs.
            if(schemeField.type == 0) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            switch(schemeField.id) {
            case 1:
               // The field is accepted only if it arrived as I64 (10); a peer sending id 1 as,
               // say, an I32 has it skipped, leaving myselfID unchanged.
               if(schemeField.type == 10) {
                  struct.myselfID = iprot.readI64();
                  struct.setMyselfIDIsSet(true);
               } else {
                  // TProtocolUtil.skip consumes the whole value of the given type, nested
                  // containers included, so the stream stays aligned for the next field header.
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if(schemeField.type == 10) {
                  struct.mysetID = iprot.readI64();
                  struct.setMysetIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 3:
               if(schemeField.type == 10) {
                  struct.reqVerifyboxID = iprot.readI64();
                  struct.setReqVerifyboxIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 4:
               if(schemeField.type == 10) {
                  struct.respVerifyboxID = iprot.readI64();
                  struct.setRespVerifyboxIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 5:
               if(schemeField.type == 10) {
                  struct.buddyGroupID = iprot.readI64();
                  struct.setBuddyGroupIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 6:
               if(schemeField.type == 10) {
                  struct.groupListID = iprot.readI64();
                  struct.setGroupListIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 7:
               if(schemeField.type == 10) {
                  struct.recommendID = iprot.readI64();
                  struct.setRecommendIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 8:
               if(schemeField.type == 10) {
                  struct.groupInviteID = iprot.readI64();
                  struct.setGroupInviteIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 9:
               if(schemeField.type == 10) {
                  struct.groupRequestID = iprot.readI64();
                  struct.setGroupRequestIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 10:
               if(schemeField.type == 10) {
                  struct.groupResponID = iprot.readI64();
                  struct.setGroupResponIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 11:
               if(schemeField.type == 10) {
                  struct.enterpriseListID = iprot.readI64();
                  struct.setEnterpriseListIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            // The gap ids between known ids go straight to skip, like any other unknown id.
            case 12:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            default:
               // Skipping rather than failing means fields added by a peer are dropped silently.
               TProtocolUtil.skip(iprot, schemeField.type);
               break;
            case 13:
               if(schemeField.type == 10) {
                  struct.enterpriseAppID = iprot.readI64();
                  struct.setEnterpriseAppIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 15:
               if(schemeField.type == 10) {
                  struct.outterEntNoticeTS = iprot.readI64();
                  struct.setOutterEntNoticeTSIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 21:
               if(schemeField.type == 10) {
                  struct.whiteListTS = iprot.readI64();
                  struct.setWhiteListTSIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 50:
               if(schemeField.type == 10) {
                  struct.pushMessageID = iprot.readI64();
                  struct.setPushMessageIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 121:
               if(schemeField.type == 15) {
                  // The list header supplies the count; the declared element type is not checked,
                  // and each element is read as an i64.
                  TList _list0 = iprot.readListBegin();
                  struct.buddysID = new ArrayList(_list0.size);

                  for(int _i2 = 0; _i2 < _list0.size; ++_i2) {
                     long _elem1 = iprot.readI64();
                     struct.buddysID.add(Long.valueOf(_elem1));
                  }

                  // readListEnd closes the container opened by readListBegin, matching
                  // writeListEnd on the writing side.
                  iprot.readListEnd();
                  struct.setBuddysIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 122:
               if(schemeField.type == 15) {
                  TList _list3 = iprot.readListBegin();
                  struct.webEmotionID = new ArrayList(_list3.size);

                  for(int _i5 = 0; _i5 < _list3.size; ++_i5) {
                     long _elem4 = 0L;
                     _elem4 = iprot.readI64();
                     struct.webEmotionID.add(Long.valueOf(_elem4));
                  }

                  iprot.readListEnd();
                  struct.setWebEmotionIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 202:
               if(schemeField.type == 8) {
                  // code is accepted only as I32 (8), matching writeI32 in the standard writer.
                  struct.code = iprot.readI32();
                  struct.setCodeIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 203:
               if(schemeField.type == 11) {
                  // what is accepted only as STRING (11); a present but empty string still counts
                  // as set.
                  struct.what = iprot.readString();
                  struct.setWhatIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 204:
               if(schemeField.type == 13) {
                  // The map header gives the count; as with the lists, the key and value types in
                  // the header are not compared against I64 and struct.
                  TMap _map6 = iprot.readMapBegin();
                  struct.enterprisesTs = new HashMap(2 * _map6.size);

                  for(int _i9 = 0; _i9 < _map6.size; ++_i9) {
                     long _key7 = 0L;
                     _key7 = iprot.readI64();
                     EnterpriseTimestamp _val8 = new EnterpriseTimestamp();
                     // Each value reads itself from the same protocol, consuming its nested fields
                     // up to its own stop marker.
                     _val8.read(iprot);
                     struct.enterprisesTs.put(Long.valueOf(_key7), _val8);
                  }

                  iprot.readMapEnd();
                  struct.setEnterprisesTsIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
            }

            // Called after every field, skipped ones included, to close the field opened by
            // readFieldBegin.
            iprot.readFieldEnd();
         }
      }

      /**
       * Runs validate, then writes fields in ascending id order. The ten leading longs,
       * pushMessageID and code are written with no presence check, so even an unset one goes out
       * as 0. The optional longs go out only when their bits are set, and the containers and
       * string only when non-null. A fresh object therefore writes twelve fields.
       */
      public void write(TProtocol oprot, Timestamp struct) throws TException {
         struct.validate();
         oprot.writeStructBegin(Timestamp.STRUCT_DESC);
         oprot.writeFieldBegin(Timestamp.MYSELF_ID_FIELD_DESC);
         oprot.writeI64(struct.myselfID);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(Timestamp.MYSET_ID_FIELD_DESC);
         oprot.writeI64(struct.mysetID);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(Timestamp.REQ_VERIFYBOX_ID_FIELD_DESC);
         oprot.writeI64(struct.reqVerifyboxID);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(Timestamp.RESP_VERIFYBOX_ID_FIELD_DESC);
         oprot.writeI64(struct.respVerifyboxID);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(Timestamp.BUDDY_GROUP_ID_FIELD_DESC);
         oprot.writeI64(struct.buddyGroupID);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(Timestamp.GROUP_LIST_ID_FIELD_DESC);
         oprot.writeI64(struct.groupListID);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(Timestamp.RECOMMEND_ID_FIELD_DESC);
         oprot.writeI64(struct.recommendID);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(Timestamp.GROUP_INVITE_ID_FIELD_DESC);
         oprot.writeI64(struct.groupInviteID);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(Timestamp.GROUP_REQUEST_ID_FIELD_DESC);
         oprot.writeI64(struct.groupRequestID);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(Timestamp.GROUP_RESPON_ID_FIELD_DESC);
         oprot.writeI64(struct.groupResponID);
         oprot.writeFieldEnd();
         // Optional fields are written only when their presence bit is set, so a reader meets no
         // header for them and leaves its own copy untouched.
         if(struct.isSetEnterpriseListID()) {
            oprot.writeFieldBegin(Timestamp.ENTERPRISE_LIST_ID_FIELD_DESC);
            oprot.writeI64(struct.enterpriseListID);
            oprot.writeFieldEnd();
         }

         if(struct.isSetEnterpriseAppID()) {
            oprot.writeFieldBegin(Timestamp.ENTERPRISE_APP_ID_FIELD_DESC);
            oprot.writeI64(struct.enterpriseAppID);
            oprot.writeFieldEnd();
         }

         if(struct.isSetOutterEntNoticeTS()) {
            oprot.writeFieldBegin(Timestamp.OUTTER_ENT_NOTICE_TS_FIELD_DESC);
            oprot.writeI64(struct.outterEntNoticeTS);
            oprot.writeFieldEnd();
         }

         if(struct.isSetWhiteListTS()) {
            oprot.writeFieldBegin(Timestamp.WHITE_LIST_TS_FIELD_DESC);
            oprot.writeI64(struct.whiteListTS);
            oprot.writeFieldEnd();
         }

         // pushMessageID is written whether or not its bit is set; a reader always sees id 50 and
         // marks the field present.
         oprot.writeFieldBegin(Timestamp.PUSH_MESSAGE_ID_FIELD_DESC);
         oprot.writeI64(struct.pushMessageID);
         oprot.writeFieldEnd();
         // buddysID is gated on non-null rather than on an optional flag, so an unset list is
         // simply absent from the stream.
         if(struct.buddysID != null) {
            oprot.writeFieldBegin(Timestamp.BUDDYS_ID_FIELD_DESC);
            // The list header records I64 elements and the count, followed by each boxed value
            // unboxed to a long.
            oprot.writeListBegin(new TList((byte)10, struct.buddysID.size()));
            Iterator buddyIterator = struct.buddysID.iterator();

            while(buddyIterator.hasNext()) {
               long _iter10 = ((Long)buddyIterator.next()).longValue();
               oprot.writeI64(_iter10);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
         }

         // Both checks test the same thing, a non-null list, so an empty list is still written as
         // a zero-length list.
         if(struct.webEmotionID != null && struct.isSetWebEmotionID()) {
            oprot.writeFieldBegin(Timestamp.WEB_EMOTION_ID_FIELD_DESC);
            oprot.writeListBegin(new TList((byte)10, struct.webEmotionID.size()));
            Iterator emotionIterator = struct.webEmotionID.iterator();

            while(emotionIterator.hasNext()) {
               long _iter11 = ((Long)emotionIterator.next()).longValue();
               oprot.writeI64(_iter11);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
         }

         // code is always written as I32, so a peer receiving this struct always marks code
         // present.
         oprot.writeFieldBegin(Timestamp.CODE_FIELD_DESC);
         oprot.writeI32(struct.code);
         oprot.writeFieldEnd();
         // An empty string is non-null and is therefore written.
         if(struct.what != null && struct.isSetWhat()) {
            oprot.writeFieldBegin(Timestamp.WHAT_FIELD_DESC);
            oprot.writeString(struct.what);
            oprot.writeFieldEnd();
         }

         if(struct.enterprisesTs != null && struct.isSetEnterprisesTs()) {
            oprot.writeFieldBegin(Timestamp.ENTERPRISES_TS_FIELD_DESC);
            // The map header declares I64 keys and struct values with the entry count; each entry
            // is written as key then value.
            oprot.writeMapBegin(new TMap((byte)10, (byte)12, struct.enterprisesTs.size()));
            Iterator entryIterator = struct.enterprisesTs.entrySet().iterator();

            while(entryIterator.hasNext()) {
               Map.Entry<Long, EnterpriseTimestamp> _iter12 = (Map.Entry)entryIterator.next();
               // The value writes itself through its own scheme lookup on the same protocol,
               // producing a nested field-tagged struct.
               oprot.writeI64(((Long)_iter12.getKey()).longValue());
               ((EnterpriseTimestamp)_iter12.getValue()).write(oprot);
            }

            oprot.writeMapEnd();
            oprot.writeFieldEnd();
         }

         // The stop marker is what the reader's type 0 check waits for; without it the reader
         // would run on into whatever bytes follow.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }

   /**
    * Builds the standard scheme used by read, write and the compact-protocol Java serialization.
    */
   private static class TimestampStandardSchemeFactory implements SchemeFactory {
      private TimestampStandardSchemeFactory() {
      }

      /**
       * Returns a new scheme per call; the scheme holds no state of its own, so instances are
       * interchangeable.
       */
      public Timestamp.TimestampStandardScheme getScheme() {
         return new Timestamp.TimestampStandardScheme();
      }
   }
}
