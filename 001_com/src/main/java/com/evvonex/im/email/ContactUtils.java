/*
 * Queries the Android contacts provider through its content URIs for three things: whether a phone
 * number is stored, whether an exact display name is stored, and which name and phone pairs match
 * a name substring. All methods are static and keep no state, and each opens its own cursors and
 * closes them before returning. The name listing runs in two stages: a query over name rows yields
 * raw contact ids, then a query per id over phone rows produces one map per phone number.
 */
package com.evvonex.im.email;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.evvonex.im.utils.log.ImLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 注释：联系人操作
 */
public class ContactUtils {
    private static final String TAG = "XXX" + ContactUtils.class.getSimpleName();
    /**
     * 检查手机号码是否在通讯录中存在,存在返回true
     *
     * @param context application 连接通讯录DB的上下文对象
     * @param phone   String 联系人手机号码
     * @return boolean 存在返回true
     */
    public static boolean isExistContactsPhone(Context context, String phone) {
        // The number is appended unescaped to the phone filter path, so the provider does its own
        // number matching rather than an exact string compare.
        Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + phone);
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[]{"display_name"}, null, null, null);
        // moveToFirst is true only when the filter returned at least one row, and that alone is
        // the answer; the display name column is never read.
        boolean isExist = cursor.moveToFirst();
        cursor.close();
        return isExist;
    }

    /**
     * 检查联系人姓名是否在通讯录中存在,存在返回true
     *
     * @param context application 连接通讯录DB的上下文对象
     * @param name    String 联系人姓名
     * @return boolean 存在返回true,错误返回false
     */
    public static boolean isExistContactsName(Context context, String name) {
        boolean ret = false;
        // A null, empty or whitespace-only name returns false without querying the provider.
        if (!(TextUtils.isEmpty(name)) && !(name.trim().equals(""))) {
            Uri URI = Uri.parse("content://com.android.contacts/data");
            // Matches name rows whose data1 equals the argument exactly through the bound
            // placeholder, so a name that differs only by case or extra spaces is not found.
            String selection = "mimetype='vnd.android.cursor.item/name' AND data1 = ?";
            Cursor cu = null;
            try {
                cu = context.getContentResolver().query(URI, new String[]{"raw_contact_id", "data1",}, selection, new String[]{name}, null);
                // Any exception during the query or close is swallowed and ret keeps its current
                // value, so errors read as "not found".
                ret = (null != cu && cu.moveToFirst());
                cu.close();
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * 根据name从通讯录里面读取符合的联系人
     *
     * @param context
     * @param uName：用户输入的联系人姓名
     * @return
     */
    public static List<HashMap<String, String>> readContactsByName(Context context, String uName) {
        Uri URI = Uri.parse("content://com.android.contacts/data");

        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        Cursor cu = null;
        Cursor cn = null;
        // Null or empty input returns null rather than an empty list, so callers must check for
        // null; whitespace-only input continues to the branch below.
        if (TextUtils.isEmpty(uName)) {
            list = null;
        } else {
            String s = uName.trim();
            String nameSelection = "";
            String[] nameArgs = null;
            // A name that trims to nothing drops the LIKE filter, so every name row in the
            // provider is listed.
            if (s.equals("")) {
                nameSelection = "mimetype='vnd.android.cursor.item/name'";
            } else {
                nameSelection = "mimetype='vnd.android.cursor.item/name' AND data1 LIKE ?";
                // Wrapping in % makes this a substring match: input " Li " becomes "%Li%" and
                // matches any name containing Li.
                nameArgs = new String[]{"%" + s + "%"};
            }
            ImLog.i(TAG, "nameSelection:" + nameSelection);
            try {
                cu = context.getContentResolver().query(URI, new String[]{"raw_contact_id", "data1",}, nameSelection, nameArgs, null);
                // 查询联系人数据
                String contactId;
                // The selection string is reused for the second query and from here selects only
                // phone rows of one raw contact.
                nameSelection = "mimetype='vnd.android.cursor.item/phone_v2' AND " + "raw_contact_id=?";
                while (cu.moveToNext()) {
                    contactId = String.valueOf(cu.getInt(0));
                    ImLog.v(TAG, "contactId = " + contactId);

                    cn = context.getContentResolver().query(URI, new String[]{"data1"}, nameSelection, new String[]{contactId}, null);
                    // A contact with two numbers yields two maps sharing the same display_name,
                    // and a contact with no numbers yields none.
                    while (cn.moveToNext()) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        ImLog.v(TAG, cu.getString(1) + "::" + cn.getString(0));
                        map.put("display_name", cu.getString(1));
                        map.put("phone_number", cn.getString(0));
                        list.add(map);
                    }
                    cn.close();
                }
            } catch (Exception e) {
                // An exception ends the scan but keeps the maps already added, so a partial list
                // can be returned.
                ImLog.i(TAG, "readContactsByName error: " + e);
            } finally {
                // Closes whichever cursor an exception left open partway through the loops.
                if (cu != null && !cu.isClosed()) {
                    cu.close();
                }
                if (cn != null && !cn.isClosed()) {
                    cn.close();
                }
            }
        }
        return list;
    }
}
