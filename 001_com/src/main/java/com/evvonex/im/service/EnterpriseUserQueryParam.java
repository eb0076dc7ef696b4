/*
 * Carries an optional set of user-query criteria (a username, three long ids, paging numbers and
 * two byte status codes) as an Apache Thrift struct that can be read and written over any Thrift
 * protocol. Whether a field is present is tracked apart from its value: username counts as set
 * when it is non-null, and each of the seven primitive fields has its own bit in one shared byte.
 * The setters, equality, hashing, ordering, text output and both wire schemes all read these
 * presence flags, so a value whose flag is clear is ignored. `read` and `write` pick the standard
 * (field-tagged) or tuple (positional) scheme from the protocol in use. Java serialization is
 * routed through the compact protocol.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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
 * Implements Thrift's TBase contract so generic Thrift code can reach fields through the _Fields
 * enum as well as through the typed accessors. It is Comparable so instances can be ordered by
 * their set fields.
 */
public class EnterpriseUserQueryParam implements TBase<EnterpriseUserQueryParam, EnterpriseUserQueryParam._Fields>, Serializable, Cloneable, Comparable<EnterpriseUserQueryParam> {
   private static final TStruct STRUCT_DESC = new TStruct("EnterpriseUserQueryParam");
   /**
    * The byte passed to each TField is the Thrift wire type (11 string, 10 i64, 8 i32, 3 byte),
    * and the short is the field id written on the wire; the standard scheme's read switch checks
    * incoming fields against these same pairs.
    */
   private static final TField USERNAME_FIELD_DESC = new TField("username", (byte)11, (short)1);
   private static final TField ENT_ID_FIELD_DESC = new TField("entID", (byte)10, (short)2);
   private static final TField ENT_ORG_ID_FIELD_DESC = new TField("entOrgID", (byte)10, (short)3);
   private static final TField PAGE_NO_FIELD_DESC = new TField("pageNo", (byte)8, (short)4);
   private static final TField PAGE_SIZE_FIELD_DESC = new TField("pageSize", (byte)8, (short)5);
   private static final TField ENT_USER_ID_FIELD_DESC = new TField("entUserID", (byte)10, (short)6);
   private static final TField BIZ_STATUS_FIELD_DESC = new TField("bizStatus", (byte)3, (short)7);
   private static final TField STATUS_FIELD_DESC = new TField("status", (byte)3, (short)8);
   /**
    * Maps a scheme class to the factory that serves it. read and write look up the scheme reported
    * by the protocol, so only protocols whose scheme is StandardScheme or TupleScheme can be used;
    * any other lookup returns null and fails.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   /**
    * Public fields can be assigned directly, but a direct assignment to a primitive field leaves
    * its presence bit unchanged, so the value stays invisible to equals, hashCode and both writers
    * until the matching setXxxIsSet(true) is called.
    */
   public String username;
   public long entID;
   public long entOrgID;
   public int pageNo;
   public int pageSize;
   public long entUserID;
   public byte bizStatus;
   public byte status;
   /**
    * Presence flags for the primitive fields: bit 0 entID, 1 entOrgID, 2 pageNo, 3 pageSize, 4
    * entUserID, 5 bizStatus, 6 status; bit 7 is unused. For example, after setEntID(5) and
    * setPageSize(20) on a new object, the byte holds binary 1001, which is 9.
    */
   private byte __isset_bitfield = 0;
   /**
    * Lists all eight fields as optional. None of them is required, so a struct with no fields set
    * is a valid value.
    */
   private static final EnterpriseUserQueryParam._Fields[] optionals;
   /**
    * Per-field metadata keyed by _Fields, published read-only and registered with Thrift's global
    * metadata registry in the static block below.
    */
   public static final Map<EnterpriseUserQueryParam._Fields, FieldMetaData> metaDataMap;

   public EnterpriseUserQueryParam() {
   }

   /**
    * Copy constructor. Copying the whole presence byte first keeps the copy's set and unset state
    * equal to the source, including primitive values that are stored while their flags are clear.
    * The username String is shared, which is harmless because Strings are immutable.
    */
   public EnterpriseUserQueryParam(EnterpriseUserQueryParam other) {
      this.__isset_bitfield = other.__isset_bitfield;
      if (other.isSetUsername()) {
         this.username = other.username;
      }

      this.entID = other.entID;
      this.entOrgID = other.entOrgID;
      this.pageNo = other.pageNo;
      this.pageSize = other.pageSize;
      this.entUserID = other.entUserID;
      this.bizStatus = other.bizStatus;
      this.status = other.status;
   }

   /**
    * Because every field is a String or a primitive, the copy constructor already gives a fully
    * independent object, so deepCopy needs to do nothing more.
    */
   public EnterpriseUserQueryParam deepCopy() {
      return new EnterpriseUserQueryParam(this);
   }

   /**
    * Returns the object to its freshly constructed state. Each presence bit is cleared and each
    * value zeroed, so a later equals or toString sees no leftover data and a direct read of a
    * public field gets zero.
    */
   public void clear() {
      this.username = null;
      this.setEntIDIsSet(false);
      this.entID = 0L;
      this.setEntOrgIDIsSet(false);
      this.entOrgID = 0L;
      this.setPageNoIsSet(false);
      this.pageNo = 0;
      this.setPageSizeIsSet(false);
      this.pageSize = 0;
      this.setEntUserIDIsSet(false);
      this.entUserID = 0L;
      this.setBizStatusIsSet(false);
      this.bizStatus = 0;
      this.setStatusIsSet(false);
      this.status = 0;
   }

   public String getUsername() {
      return this.username;
   }

   /**
    * Setting null here is the same as unsetting, since username presence is defined as non-null;
    * no separate flag exists for it.
    */
   public EnterpriseUserQueryParam setUsername(String username) {
      this.username = username;
      return this;
   }

   public void unsetUsername() {
      this.username = null;
   }

   public boolean isSetUsername() {
      return this.username != null;
   }

   /**
    * Passing true does nothing, because username becomes set only when a non-null value is
    * assigned. Passing false drops the value.
    */
   public void setUsernameIsSet(boolean value) {
      if (!value) {
         this.username = null;
      }

   }

   public long getEntID() {
      return this.entID;
   }

   /**
    * Sets the value and its presence bit together. The order between the two lines does not matter
    * because neither reads the other.
    */
   public EnterpriseUserQueryParam setEntID(long entID) {
      this.entID = entID;
      this.setEntIDIsSet(true);
      return this;
   }

   /**
    * Clears only the presence bit and leaves the stored long alone. For example, after setEntID(7)
    * then unsetEntID(), getEntID() still returns 7, but equals, hashCode, toString and both
    * writers act as if the field were absent.
    */
   public void unsetEntID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
   }

   /**
    * The getter returns the raw value whether or not this bit is set, so callers should test
    * presence first to tell an unset field apart from a stored zero.
    */
   public boolean isSetEntID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   /**
    * EncodingUtils.setBit returns a new byte with bit 0 forced to the given value. The result must
    * be stored back because bytes are passed by value.
    */
   public void setEntIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
   }

   public long getEntOrgID() {
      return this.entOrgID;
   }

   /**
    * Same pattern as entID, using bit 1 of the presence byte.
    */
   public EnterpriseUserQueryParam setEntOrgID(long entOrgID) {
      this.entOrgID = entOrgID;
      this.setEntOrgIDIsSet(true);
      return this;
   }

   public void unsetEntOrgID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
   }

   public boolean isSetEntOrgID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 1);
   }

   public void setEntOrgIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
   }

   public int getPageNo() {
      return this.pageNo;
   }

   /**
    * Sets pageNo and bit 2. The int is stored as given, so zero or negative page numbers are kept
    * and sent on unchanged.
    */
   public EnterpriseUserQueryParam setPageNo(int pageNo) {
      this.pageNo = pageNo;
      this.setPageNoIsSet(true);
      return this;
   }

   public void unsetPageNo() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
   }

   public boolean isSetPageNo() {
      return EncodingUtils.testBit(this.__isset_bitfield, 2);
   }

   public void setPageNoIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
   }

   public int getPageSize() {
      return this.pageSize;
   }

   /**
    * Sets pageSize and bit 3. No bounds are applied here, so any int value, including zero,
    * travels as is.
    */
   public EnterpriseUserQueryParam setPageSize(int pageSize) {
      this.pageSize = pageSize;
      this.setPageSizeIsSet(true);
      return this;
   }

   public void unsetPageSize() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
   }

   public boolean isSetPageSize() {
      return EncodingUtils.testBit(this.__isset_bitfield, 3);
   }

   public void setPageSizeIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
   }

   public long getEntUserID() {
      return this.entUserID;
   }

   /**
    * Sets entUserID and bit 4.
    */
   public EnterpriseUserQueryParam setEntUserID(long entUserID) {
      this.entUserID = entUserID;
      this.setEntUserIDIsSet(true);
      return this;
   }

   public void unsetEntUserID() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
   }

   public boolean isSetEntUserID() {
      return EncodingUtils.testBit(this.__isset_bitfield, 4);
   }

   public void setEntUserIDIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
   }

   public byte getBizStatus() {
      return this.bizStatus;
   }

   /**
    * Sets bizStatus and bit 5. The value is a signed Java byte, so wire values above 127 appear
    * here as negatives.
    */
   public EnterpriseUserQueryParam setBizStatus(byte bizStatus) {
      this.bizStatus = bizStatus;
      this.setBizStatusIsSet(true);
      return this;
   }

   public void unsetBizStatus() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
   }

   public boolean isSetBizStatus() {
      return EncodingUtils.testBit(this.__isset_bitfield, 5);
   }

   public void setBizStatusIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
   }

   public byte getStatus() {
      return this.status;
   }

   /**
    * Sets status and bit 6, the highest presence bit in use.
    */
   public EnterpriseUserQueryParam setStatus(byte status) {
      this.status = status;
      this.setStatusIsSet(true);
      return this;
   }

   public void unsetStatus() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
   }

   public boolean isSetStatus() {
      return EncodingUtils.testBit(this.__isset_bitfield, 6);
   }

   public void setStatusIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
   }

   /**
    * Generic setter used by reflective Thrift code. A null value unsets the field, while a
    * non-null value must be the boxed type matching the field (String, Long, Integer or Byte),
    * otherwise the cast throws ClassCastException. The field argument must not be null, since
    * switching on a null enum throws NullPointerException.
    */
   public void setFieldValue(EnterpriseUserQueryParam._Fields field, Object value) {
      switch(field) {
      case USERNAME:
         if (value == null) {
            this.unsetUsername();
         } else {
            this.setUsername((String)value);
         }
         break;
      case ENT_ID:
         if (value == null) {
            this.unsetEntID();
         } else {
            // Unboxing the Long passes a primitive to setEntID, which also sets the presence bit;
            // setFieldValue(ENT_ID, 0L) therefore marks the field as present with value zero.
            this.setEntID((Long)value);
         }
         break;
      case ENT_ORG_ID:
         if (value == null) {
            this.unsetEntOrgID();
         } else {
            this.setEntOrgID((Long)value);
         }
         break;
      case PAGE_NO:
         if (value == null) {
            this.unsetPageNo();
         } else {
            this.setPageNo((Integer)value);
         }
         break;
      case PAGE_SIZE:
         if (value == null) {
            this.unsetPageSize();
         } else {
            this.setPageSize((Integer)value);
         }
         break;
      case ENT_USER_ID:
         if (value == null) {
            this.unsetEntUserID();
         } else {
            this.setEntUserID((Long)value);
         }
         break;
      case BIZ_STATUS:
         if (value == null) {
            this.unsetBizStatus();
         } else {
            this.setBizStatus((Byte)value);
         }
         break;
      case STATUS:
         if (value == null) {
            this.unsetStatus();
         } else {
            this.setStatus((Byte)value);
         }
      }

   }

   /**
    * Returns the boxed current value without checking presence, so an unset primitive field comes
    * back as its stored number (zero after clear or construction) instead of null. Only username
    * can yield null.
    */
   public Object getFieldValue(EnterpriseUserQueryParam._Fields field) {
      switch(field) {
      case USERNAME:
         return this.getUsername();
      case ENT_ID:
         return this.getEntID();
      case ENT_ORG_ID:
         return this.getEntOrgID();
      case PAGE_NO:
         return this.getPageNo();
      case PAGE_SIZE:
         return this.getPageSize();
      case ENT_USER_ID:
         return this.getEntUserID();
      case BIZ_STATUS:
         return this.getBizStatus();
      case STATUS:
         return this.getStatus();
      default:
         throw new IllegalStateException();
      }
   }

   /**
    * Dispatches to the per-field isSetXxx method. A null field is rejected with
    * IllegalArgumentException before the switch is reached.
    */
   public boolean isSet(EnterpriseUserQueryParam._Fields field) {
      if (field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case USERNAME:
            return this.isSetUsername();
         case ENT_ID:
            return this.isSetEntID();
         case ENT_ORG_ID:
            return this.isSetEntOrgID();
         case PAGE_NO:
            return this.isSetPageNo();
         case PAGE_SIZE:
            return this.isSetPageSize();
         case ENT_USER_ID:
            return this.isSetEntUserID();
         case BIZ_STATUS:
            return this.isSetBizStatus();
         case STATUS:
            return this.isSetStatus();
         default:
            throw new IllegalStateException();
         }
      }
   }

   /**
    * Guards the typed overload below. Objects of any other class, and null, are never equal to
    * this one.
    */
   public boolean equals(Object that) {
      return that != null && that instanceof EnterpriseUserQueryParam ? this.equals((EnterpriseUserQueryParam)that) : false;
   }

   /**
    * Two structs are equal when, for every field, both have it unset, or both have it set with
    * equal values. Values behind clear presence bits are never compared; for example, two objects
    * whose entID bits are clear are equal on entID even if one holds 7 and the other 0.
    */
   public boolean equals(EnterpriseUserQueryParam that) {
      if (that == null) {
         return false;
      } else {
         boolean this_present_username = this.isSetUsername();
         boolean that_present_username = that.isSetUsername();
         // Field is skipped when absent on both sides; if only one side has it, the structs differ
         // at once.
         if (this_present_username || that_present_username) {
            if (!this_present_username || !that_present_username) {
               return false;
            }

            if (!this.username.equals(that.username)) {
               return false;
            }
         }

         boolean this_present_entID = this.isSetEntID();
         boolean that_present_entID = that.isSetEntID();
         if (this_present_entID || that_present_entID) {
            if (!this_present_entID || !that_present_entID) {
               return false;
            }

            if (this.entID != that.entID) {
               return false;
            }
         }

         boolean this_present_entOrgID = this.isSetEntOrgID();
         boolean that_present_entOrgID = that.isSetEntOrgID();
         if (this_present_entOrgID || that_present_entOrgID) {
            if (!this_present_entOrgID || !that_present_entOrgID) {
               return false;
            }

            if (this.entOrgID != that.entOrgID) {
               return false;
            }
         }

         boolean this_present_pageNo = this.isSetPageNo();
         boolean that_present_pageNo = that.isSetPageNo();
         if (this_present_pageNo || that_present_pageNo) {
            if (!this_present_pageNo || !that_present_pageNo) {
               return false;
            }

            if (this.pageNo != that.pageNo) {
               return false;
            }
         }

         boolean this_present_pageSize = this.isSetPageSize();
         boolean that_present_pageSize = that.isSetPageSize();
         if (this_present_pageSize || that_present_pageSize) {
            if (!this_present_pageSize || !that_present_pageSize) {
               return false;
            }

            if (this.pageSize != that.pageSize) {
               return false;
            }
         }

         boolean this_present_entUserID = this.isSetEntUserID();
         boolean that_present_entUserID = that.isSetEntUserID();
         if (this_present_entUserID || that_present_entUserID) {
            if (!this_present_entUserID || !that_present_entUserID) {
               return false;
            }

            if (this.entUserID != that.entUserID) {
               return false;
            }
         }

         boolean this_present_bizStatus = this.isSetBizStatus();
         boolean that_present_bizStatus = that.isSetBizStatus();
         if (this_present_bizStatus || that_present_bizStatus) {
            if (!this_present_bizStatus || !that_present_bizStatus) {
               return false;
            }

            if (this.bizStatus != that.bizStatus) {
               return false;
            }
         }

         boolean this_present_status = this.isSetStatus();
         boolean that_present_status = that.isSetStatus();
         if (this_present_status || that_present_status) {
            if (!this_present_status || !that_present_status) {
               return false;
            }

            if (this.status != that.status) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Builds the hash from presence markers and set values in field order, matching equals. Each
    * field adds its presence boolean, and its value only when set, so a new empty struct hashes a
    * list of eight false entries.
    */
   public int hashCode() {
      List<Object> list = new ArrayList();
      boolean present_username = this.isSetUsername();
      // Adding the presence marker, and not just the value, keeps an unset field distinct from a
      // set field holding the same number in the hash input.
      list.add(present_username);
      if (present_username) {
         list.add(this.username);
      }

      boolean present_entID = this.isSetEntID();
      list.add(present_entID);
      if (present_entID) {
         list.add(this.entID);
      }

      boolean present_entOrgID = this.isSetEntOrgID();
      list.add(present_entOrgID);
      if (present_entOrgID) {
         list.add(this.entOrgID);
      }

      boolean present_pageNo = this.isSetPageNo();
      list.add(present_pageNo);
      if (present_pageNo) {
         list.add(this.pageNo);
      }

      boolean present_pageSize = this.isSetPageSize();
      list.add(present_pageSize);
      if (present_pageSize) {
         list.add(this.pageSize);
      }

      boolean present_entUserID = this.isSetEntUserID();
      list.add(present_entUserID);
      if (present_entUserID) {
         list.add(this.entUserID);
      }

      boolean present_bizStatus = this.isSetBizStatus();
      list.add(present_bizStatus);
      if (present_bizStatus) {
         list.add(this.bizStatus);
      }

      boolean present_status = this.isSetStatus();
      list.add(present_status);
      if (present_status) {
         list.add(this.status);
      }

      // List.hashCode combines elements in order, so the fixed field order matters. Boxed Long,
      // Integer and Byte values hash by value, keeping this consistent with equals.
      return list.hashCode();
   }

   /**
    * Orders by fields in id order. For each field, an unset field sorts before a set one (Boolean
    * false < true), and when both are set the values decide. The first difference ends the
    * comparison. The argument must not be null, because getClass() is called on it.
    */
   public int compareTo(EnterpriseUserQueryParam other) {
      // Guards against comparing with an instance of a different runtime class (a subclass). Such
      // pairs are ordered by class name so the result stays consistent.
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison;
         // Example: if this has username unset and other has it set, this gives -1 and this sorts
         // first, whatever the later fields hold.
         lastComparison = Boolean.valueOf(this.isSetUsername()).compareTo(other.isSetUsername());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            // Only one side needs checking here, since the presence check above has already shown
            // both sides agree on presence.
            if (this.isSetUsername()) {
               lastComparison = TBaseHelper.compareTo(this.username, other.username);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetEntID()).compareTo(other.isSetEntID());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetEntID()) {
                  // TBaseHelper.compareTo on longs compares numerically; for example entID 3
                  // against 10 yields a negative result and ends the comparison.
                  lastComparison = TBaseHelper.compareTo(this.entID, other.entID);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetEntOrgID()).compareTo(other.isSetEntOrgID());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.isSetEntOrgID()) {
                     lastComparison = TBaseHelper.compareTo(this.entOrgID, other.entOrgID);
                     if (lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetPageNo()).compareTo(other.isSetPageNo());
                  if (lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if (this.isSetPageNo()) {
                        lastComparison = TBaseHelper.compareTo(this.pageNo, other.pageNo);
                        if (lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     lastComparison = Boolean.valueOf(this.isSetPageSize()).compareTo(other.isSetPageSize());
                     if (lastComparison != 0) {
                        return lastComparison;
                     } else {
                        if (this.isSetPageSize()) {
                           lastComparison = TBaseHelper.compareTo(this.pageSize, other.pageSize);
                           if (lastComparison != 0) {
                              return lastComparison;
                           }
                        }

                        lastComparison = Boolean.valueOf(this.isSetEntUserID()).compareTo(other.isSetEntUserID());
                        if (lastComparison != 0) {
                           return lastComparison;
                        } else {
                           if (this.isSetEntUserID()) {
                              lastComparison = TBaseHelper.compareTo(this.entUserID, other.entUserID);
                              if (lastComparison != 0) {
                                 return lastComparison;
                              }
                           }

                           lastComparison = Boolean.valueOf(this.isSetBizStatus()).compareTo(other.isSetBizStatus());
                           if (lastComparison != 0) {
                              return lastComparison;
                           } else {
                              if (this.isSetBizStatus()) {
                                 // Byte comparison is signed, so a bizStatus stored as -1 (wire
                                 // 0xFF) sorts below 0.
                                 lastComparison = TBaseHelper.compareTo(this.bizStatus, other.bizStatus);
                                 if (lastComparison != 0) {
                                    return lastComparison;
                                 }
                              }

                              lastComparison = Boolean.valueOf(this.isSetStatus()).compareTo(other.isSetStatus());
                              if (lastComparison != 0) {
                                 return lastComparison;
                              } else {
                                 if (this.isSetStatus()) {
                                    lastComparison = TBaseHelper.compareTo(this.status, other.status);
                                    if (lastComparison != 0) {
                                       return lastComparison;
                                    }
                                 }

                                 // Reached only when every field matches in both presence and set
                                 // value, which agrees with equals returning true.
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

   /**
    * Delegates to the enum lookup, returning null for an id this struct does not define.
    */
   public EnterpriseUserQueryParam._Fields fieldForId(int fieldId) {
      return EnterpriseUserQueryParam._Fields.findByThriftId(fieldId);
   }

   /**
    * Deserializes into this object by the scheme the protocol reports. Fields absent from the
    * input keep whatever value and flag they already had, so callers reusing an object may want
    * clear() first.
    */
   public void read(TProtocol iprot) throws TException {
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   /**
    * Serializes through the scheme the protocol reports. Fields whose presence flag is clear are
    * left out of the output in both schemes.
    */
   public void write(TProtocol oprot) throws TException {
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   /**
    * Lists only set fields, in field-id order, as name:value pairs joined by ", ". An object with
    * nothing set prints as EnterpriseUserQueryParam().
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("EnterpriseUserQueryParam(");
      // Tracks whether a separator is needed. It stays true until the first set field is printed,
      // so no leading comma appears whichever fields are present.
      boolean first = true;
      if (this.isSetUsername()) {
         sb.append("username:");
         if (this.username == null) {
            sb.append("null");
         } else {
            sb.append(this.username);
         }

         first = false;
      }

      if (this.isSetEntID()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("entID:");
         sb.append(this.entID);
         first = false;
      }

      if (this.isSetEntOrgID()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("entOrgID:");
         sb.append(this.entOrgID);
         first = false;
      }

      if (this.isSetPageNo()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("pageNo:");
         sb.append(this.pageNo);
         first = false;
      }

      if (this.isSetPageSize()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("pageSize:");
         sb.append(this.pageSize);
         first = false;
      }

      if (this.isSetEntUserID()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("entUserID:");
         sb.append(this.entUserID);
         first = false;
      }

      if (this.isSetBizStatus()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("bizStatus:");
         sb.append(this.bizStatus);
         first = false;
      }

      if (this.isSetStatus()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("status:");
         sb.append(this.status);
      }

      sb.append(")");
      return sb.toString();
   }

   public void validate() throws TException {
   }

   /**
    * Java serialization hook that writes the struct in Thrift compact form instead of default
    * field-by-field Java serialization. TException is wrapped because writeObject may only throw
    * IOException.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
         throw new IOException(te);
      }
   }

   /**
    * Counterpart of writeObject. It reads the compact form that writeObject produced, so both
    * sides must use the same field layout.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         // Java deserialization skips the field initializers, so reset the isset flags first
         this.__isset_bitfield = 0;
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
         throw new IOException(te);
      }
   }

   static {
      // Registers the scheme factories used by read and write; the map is filled before any
      // instance can be created or used.
      schemes.put(StandardScheme.class, new EnterpriseUserQueryParamStandardSchemeFactory());
      schemes.put(TupleScheme.class, new EnterpriseUserQueryParamTupleSchemeFactory());
      // All eight fields are listed, so the struct has no required members and an empty struct is
      // a valid value.
      optionals = new EnterpriseUserQueryParam._Fields[]{EnterpriseUserQueryParam._Fields.USERNAME, EnterpriseUserQueryParam._Fields.ENT_ID, EnterpriseUserQueryParam._Fields.ENT_ORG_ID, EnterpriseUserQueryParam._Fields.PAGE_NO, EnterpriseUserQueryParam._Fields.PAGE_SIZE, EnterpriseUserQueryParam._Fields.ENT_USER_ID, EnterpriseUserQueryParam._Fields.BIZ_STATUS, EnterpriseUserQueryParam._Fields.STATUS};
      // EnumMap keeps entries in _Fields declaration order. The requirement byte 2 marks each
      // field as optional in Thrift's field-requirement encoding, and the inner byte repeats the
      // field's wire type.
      Map<EnterpriseUserQueryParam._Fields, FieldMetaData> tmpMap = new EnumMap(EnterpriseUserQueryParam._Fields.class);
      tmpMap.put(EnterpriseUserQueryParam._Fields.USERNAME, new FieldMetaData("username", (byte)2, new FieldValueMetaData((byte)11)));
      tmpMap.put(EnterpriseUserQueryParam._Fields.ENT_ID, new FieldMetaData("entID", (byte)2, new FieldValueMetaData((byte)10)));
      tmpMap.put(EnterpriseUserQueryParam._Fields.ENT_ORG_ID, new FieldMetaData("entOrgID", (byte)2, new FieldValueMetaData((byte)10)));
      tmpMap.put(EnterpriseUserQueryParam._Fields.PAGE_NO, new FieldMetaData("pageNo", (byte)2, new FieldValueMetaData((byte)8)));
      tmpMap.put(EnterpriseUserQueryParam._Fields.PAGE_SIZE, new FieldMetaData("pageSize", (byte)2, new FieldValueMetaData((byte)8)));
      tmpMap.put(EnterpriseUserQueryParam._Fields.ENT_USER_ID, new FieldMetaData("entUserID", (byte)2, new FieldValueMetaData((byte)10)));
      tmpMap.put(EnterpriseUserQueryParam._Fields.BIZ_STATUS, new FieldMetaData("bizStatus", (byte)2, new FieldValueMetaData((byte)3)));
      tmpMap.put(EnterpriseUserQueryParam._Fields.STATUS, new FieldMetaData("status", (byte)2, new FieldValueMetaData((byte)3)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers the map under this class so generic Thrift tools can look up field metadata by
      // struct class.
      FieldMetaData.addStructMetaDataMap(EnterpriseUserQueryParam.class, metaDataMap);
   }

   /**
    * Positional encoding used with TTupleProtocol: a presence bitset followed by the set values,
    * with no field ids or type tags. Reader and writer must agree on field order and count, since
    * nothing on the wire identifies a field.
    */
   private static class EnterpriseUserQueryParamTupleScheme extends TupleScheme<EnterpriseUserQueryParam> {
      private EnterpriseUserQueryParamTupleScheme() {
      }

      public void write(TProtocol prot, EnterpriseUserQueryParam struct) throws TException {
         TTupleProtocol oprot = (TTupleProtocol)prot;
         // The tuple bit index follows the field list (username 0 through status 7), not the
         // presence byte. Username has a tuple bit but no presence-byte bit, so every primitive's
         // tuple index is one above its presence-byte index.
         BitSet optionals = new BitSet();
         if (struct.isSetUsername()) {
            optionals.set(0);
         }

         if (struct.isSetEntID()) {
            optionals.set(1);
         }

         if (struct.isSetEntOrgID()) {
            optionals.set(2);
         }

         if (struct.isSetPageNo()) {
            optionals.set(3);
         }

         if (struct.isSetPageSize()) {
            optionals.set(4);
         }

         if (struct.isSetEntUserID()) {
            optionals.set(5);
         }

         if (struct.isSetBizStatus()) {
            optionals.set(6);
         }

         if (struct.isSetStatus()) {
            optionals.set(7);
         }

         // Writes exactly 8 presence bits, one per field. Example: only username and pageSize set
         // gives bits 0 and 4, after which just the string and the int follow.
         oprot.writeBitSet(optionals, 8);
         // Values are written in the same order as the bits above, and only for set fields, so the
         // reader can consume them by position.
         if (struct.isSetUsername()) {
            oprot.writeString(struct.username);
         }

         if (struct.isSetEntID()) {
            oprot.writeI64(struct.entID);
         }

         if (struct.isSetEntOrgID()) {
            oprot.writeI64(struct.entOrgID);
         }

         if (struct.isSetPageNo()) {
            oprot.writeI32(struct.pageNo);
         }

         if (struct.isSetPageSize()) {
            oprot.writeI32(struct.pageSize);
         }

         if (struct.isSetEntUserID()) {
            oprot.writeI64(struct.entUserID);
         }

         if (struct.isSetBizStatus()) {
            oprot.writeByte(struct.bizStatus);
         }

         if (struct.isSetStatus()) {
            oprot.writeByte(struct.status);
         }

      }

      /**
       * Mirrors write: reads the 8-bit presence set, then reads values in the same order, setting
       * each field and its flag. Fields whose bit is clear are left untouched on the target
       * object.
       */
      public void read(TProtocol prot, EnterpriseUserQueryParam struct) throws TException {
         TTupleProtocol iprot = (TTupleProtocol)prot;
         // The width passed here must match the 8 passed to writeBitSet, or the bitset and the
         // values after it are misread.
         BitSet incoming = iprot.readBitSet(8);
         // Assigning the field and then setting its flag mirrors the public setter. For username
         // the flag call with true has no effect, because presence comes from the non-null value.
         if (incoming.get(0)) {
            struct.username = iprot.readString();
            struct.setUsernameIsSet(true);
         }

         if (incoming.get(1)) {
            struct.entID = iprot.readI64();
            struct.setEntIDIsSet(true);
         }

         if (incoming.get(2)) {
            struct.entOrgID = iprot.readI64();
            struct.setEntOrgIDIsSet(true);
         }

         if (incoming.get(3)) {
            struct.pageNo = iprot.readI32();
            struct.setPageNoIsSet(true);
         }

         if (incoming.get(4)) {
            struct.pageSize = iprot.readI32();
            struct.setPageSizeIsSet(true);
         }

         if (incoming.get(5)) {
            struct.entUserID = iprot.readI64();
            struct.setEntUserIDIsSet(true);
         }

         if (incoming.get(6)) {
            struct.bizStatus = iprot.readByte();
            struct.setBizStatusIsSet(true);
         }

         if (incoming.get(7)) {
            struct.status = iprot.readByte();
            struct.setStatusIsSet(true);
         }

      }
   }

   /**
    * Hands out a new tuple scheme on each call; read and write call getScheme each time they run.
    */
   private static class EnterpriseUserQueryParamTupleSchemeFactory implements SchemeFactory {
      private EnterpriseUserQueryParamTupleSchemeFactory() {
      }

      public EnterpriseUserQueryParamTupleScheme getScheme() {
         return new EnterpriseUserQueryParamTupleScheme();
      }
   }

   /**
    * Tagged encoding for the standard protocols: each set field is written with its id and wire
    * type, followed by a stop marker. Because fields are tagged, a reader can skip ids it does not
    * know.
    */
   private static class EnterpriseUserQueryParamStandardScheme extends StandardScheme<EnterpriseUserQueryParam> {
      private EnterpriseUserQueryParamStandardScheme() {
      }

      /**
       * Reads fields until the stop marker, in whatever order they arrive. A field with a known id
       * but an unexpected wire type is skipped, not rejected, leaving that field's earlier state
       * in place.
       */
      public void read(TProtocol iprot, EnterpriseUserQueryParam struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Wire type 0 is Thrift's stop marker, which ends the struct; validate runs only after
            // every field has been read.
            if (schemeField.type == 0) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            // Dispatch is on the field id from the wire, which must match the ids in the TField
            // descriptors and _Fields. The name on the wire plays no part here.
            switch(schemeField.id) {
            case 1:
               if (schemeField.type == 11) {
                  struct.username = iprot.readString();
                  struct.setUsernameIsSet(true);
               } else {
                  // Skipping consumes the whole value for its stated type, keeping the stream
                  // aligned for the next field header.
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if (schemeField.type == 10) {
                  struct.entID = iprot.readI64();
                  struct.setEntIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 3:
               if (schemeField.type == 10) {
                  struct.entOrgID = iprot.readI64();
                  struct.setEntOrgIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 4:
               if (schemeField.type == 8) {
                  struct.pageNo = iprot.readI32();
                  struct.setPageNoIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 5:
               if (schemeField.type == 8) {
                  struct.pageSize = iprot.readI32();
                  struct.setPageSizeIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 6:
               if (schemeField.type == 10) {
                  struct.entUserID = iprot.readI64();
                  struct.setEntUserIDIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 7:
               if (schemeField.type == 3) {
                  struct.bizStatus = iprot.readByte();
                  struct.setBizStatusIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 8:
               if (schemeField.type == 3) {
                  struct.status = iprot.readByte();
                  struct.setStatusIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            default:
               // Unknown field ids are skipped, so input carrying extra fields still reads into
               // this struct.
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Closes each field, including skipped ones, so protocols that keep nesting state stay
            // balanced.
            iprot.readFieldEnd();
         }
      }

      /**
       * Calls validate before writing anything, then emits each set field with its descriptor in
       * id order, then the stop marker and struct end.
       */
      public void write(TProtocol oprot, EnterpriseUserQueryParam struct) throws TException {
         struct.validate();
         oprot.writeStructBegin(EnterpriseUserQueryParam.STRUCT_DESC);
         // The null check and isSetUsername test the same condition, so username is written only
         // when non-null.
         if (struct.username != null && struct.isSetUsername()) {
            oprot.writeFieldBegin(EnterpriseUserQueryParam.USERNAME_FIELD_DESC);
            oprot.writeString(struct.username);
            oprot.writeFieldEnd();
         }

         if (struct.isSetEntID()) {
            oprot.writeFieldBegin(EnterpriseUserQueryParam.ENT_ID_FIELD_DESC);
            oprot.writeI64(struct.entID);
            oprot.writeFieldEnd();
         }

         if (struct.isSetEntOrgID()) {
            oprot.writeFieldBegin(EnterpriseUserQueryParam.ENT_ORG_ID_FIELD_DESC);
            oprot.writeI64(struct.entOrgID);
            oprot.writeFieldEnd();
         }

         if (struct.isSetPageNo()) {
            oprot.writeFieldBegin(EnterpriseUserQueryParam.PAGE_NO_FIELD_DESC);
            oprot.writeI32(struct.pageNo);
            oprot.writeFieldEnd();
         }

         if (struct.isSetPageSize()) {
            oprot.writeFieldBegin(EnterpriseUserQueryParam.PAGE_SIZE_FIELD_DESC);
            oprot.writeI32(struct.pageSize);
            oprot.writeFieldEnd();
         }

         if (struct.isSetEntUserID()) {
            oprot.writeFieldBegin(EnterpriseUserQueryParam.ENT_USER_ID_FIELD_DESC);
            oprot.writeI64(struct.entUserID);
            oprot.writeFieldEnd();
         }

         if (struct.isSetBizStatus()) {
            oprot.writeFieldBegin(EnterpriseUserQueryParam.BIZ_STATUS_FIELD_DESC);
            oprot.writeByte(struct.bizStatus);
            oprot.writeFieldEnd();
         }

         if (struct.isSetStatus()) {
            oprot.writeFieldBegin(EnterpriseUserQueryParam.STATUS_FIELD_DESC);
            oprot.writeByte(struct.status);
            oprot.writeFieldEnd();
         }

         // The stop marker is what ends the read loop on the other side; without it the reader
         // would keep reading past this struct.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }

   /**
    * Hands out a new standard scheme on each call, like the tuple factory.
    */
   private static class EnterpriseUserQueryParamStandardSchemeFactory implements SchemeFactory {
      private EnterpriseUserQueryParamStandardSchemeFactory() {
      }

      public EnterpriseUserQueryParamStandardScheme getScheme() {
         return new EnterpriseUserQueryParamStandardScheme();
      }
   }

   /**
    * Binds each field to its wire id and its name. These are the keys of metaDataMap and the cases
    * in setFieldValue, getFieldValue and isSet.
    */
   public static enum _Fields implements TFieldIdEnum {
      USERNAME((short)1, "username"),
      ENT_ID((short)2, "entID"),
      ENT_ORG_ID((short)3, "entOrgID"),
      PAGE_NO((short)4, "pageNo"),
      PAGE_SIZE((short)5, "pageSize"),
      ENT_USER_ID((short)6, "entUserID"),
      BIZ_STATUS((short)7, "bizStatus"),
      STATUS((short)8, "status");

      /**
       * Name lookup table, filled once in the static block below after all constants exist.
       */
      private static final Map<String, EnterpriseUserQueryParam._Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;

      /**
       * Maps a wire id to its constant by switch and returns null for any id outside 1..8, which
       * lets callers treat unknown fields as absent.
       */
      public static EnterpriseUserQueryParam._Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return USERNAME;
         case 2:
            return ENT_ID;
         case 3:
            return ENT_ORG_ID;
         case 4:
            return PAGE_NO;
         case 5:
            return PAGE_SIZE;
         case 6:
            return ENT_USER_ID;
         case 7:
            return BIZ_STATUS;
         case 8:
            return STATUS;
         default:
            return null;
         }
      }

      /**
       * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException with the
       * id in the message instead of returning null.
       */
      public static EnterpriseUserQueryParam._Fields findByThriftIdOrThrow(int fieldId) {
         EnterpriseUserQueryParam._Fields fields = findByThriftId(fieldId);
         if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
         } else {
            return fields;
         }
      }

      /**
       * Lookup by the field's Thrift name, such as "entOrgID"; the match is case-sensitive and
       * unknown names return null.
       */
      public static EnterpriseUserQueryParam._Fields findByName(String name) {
         return byName.get(name);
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
         // Runs after all enum constants are built, since an enum's static block follows its
         // constant initializers; each name therefore maps to exactly one constant.
         for (EnterpriseUserQueryParam._Fields field : EnumSet.allOf(EnterpriseUserQueryParam._Fields.class)) {
            byName.put(field.getFieldName(), field);
         }

      }
   }
}
