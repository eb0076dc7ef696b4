/*
 * Stores per-user contact settings (user id, revicetype, phones and emails) as a JSON list through
 * Gson. toJson writes a list out as text. getLegendLoginRecord reads such text back, or for empty
 * input starts a one-record list for the current user from RequestHelper.getUserID().
 */
package com.evvonex.im.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvonex.im.action.RequestHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LegendLoginRecord {
    private long userId;
    private String revicetype;
    private String contactPhones;//联系人联系方式
    private String contactEmails;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRevicetype() {
        return revicetype;
    }

    public void setRevicetype(String revicetype) {
        this.revicetype = revicetype;
    }

    public String getContactEmails() {
        return contactEmails;
    }

    public void setContactEmails(String contactEmails) {
        this.contactEmails = contactEmails;
    }

    public String getContactPhones() {
        return contactPhones;
    }

    public void setContactPhones(String contactPhones) {
        this.contactPhones = contactPhones;
    }

    /**
     * Gson uses the field names as JSON keys. Renaming a field therefore changes the stored text,
     * and older strings no longer fill that field.
     */
    public static String toJson(List<LegendLoginRecord> legendLoginRecord) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(legendLoginRecord);
        return gsonStr;
    }

    /**
     * Empty or null input gives a single record with empty strings and the current user id. Valid
     * JSON gives the parsed list. Malformed JSON is swallowed and the method returns null, as it
     * also does for the JSON literal null, so callers must check for null.
     */
    public static List<LegendLoginRecord> getLegendLoginRecord(String jsonStr) {
        List<LegendLoginRecord> legendLoginRecords = null;
        if (TextUtils.isEmpty(jsonStr)) {
            legendLoginRecords = new ArrayList<>();
            LegendLoginRecord legendLoginRecord = new LegendLoginRecord();
            legendLoginRecord.setContactEmails("");
            legendLoginRecord.setContactPhones("");
            legendLoginRecord.setRevicetype("");
            legendLoginRecord.setUserId(RequestHelper.getUserID());
            legendLoginRecords.add(legendLoginRecord);
        } else {
            try{
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // LegendLoginRecord objects rather than plain maps.
                Type type = new TypeToken<List<LegendLoginRecord>>() {
                }.getType();
                legendLoginRecords = gson.fromJson(jsonStr, type);

            }catch (Exception e){

            }
        }
        return legendLoginRecords;
    }

    @Override
    public String toString() {
        return "LegendLoginRecord{" +
                "userID=" + userId +
                ", revicetype=" + revicetype +
                ", contactPhones=" + contactPhones +
                ", contactEmails=" + contactEmails +
                '}';
    }
}
