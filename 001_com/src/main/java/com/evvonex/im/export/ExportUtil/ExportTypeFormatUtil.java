/*
 * Turns exported chat data (conversations, group rooms, messages and notes) into versioned JSON
 * text, builds a target path under the backup root from the user ID and the times of the list's
 * first and last entries, and passes the UTF-8 bytes to ExportFileUtil.encrypt with a key cut from
 * the caller's private key. Each *2EncryptFile method follows the same order: build the JSON text,
 * build the path from the still-filled list, clear the caller's list, then encrypt. Failures are
 * logged through ExportLogUtil and reported through ExportThreadCallBack.doCompleted with false.
 * The path builders return an empty string when external storage is not mounted or the list is
 * empty, and the encrypt step is then skipped. getExportFilePathList separately reads media paths
 * out of message bodies and pairs each export location with the local encrypted copy, keeping only
 * copies that exist.
 */
package com.evvonex.im.export.ExportUtil;

import android.os.Environment;
import android.text.TextUtils;

import com.evvonex.im.export.LastDb.model.ChatMessage;
import com.evvonex.im.export.LastDb.model.Conversation;
import com.evvonex.im.export.LastDb.model.ExportFilePathModel;
import com.evvonex.imsdk.model.ConfigApi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 格式化操作类
 */
public class ExportTypeFormatUtil {
    //系列化本地路径
    public static final String FILEDIR = ConfigApi.getRootPath() + "Backup";

    //导出用户信息后的路径格式
    public static final String EXPORT_USER_EX = FILEDIR + File.separator + "vrvbackup" + File.separator;

    //导出会话信息后的路径格式
    public static final String EXPORT_CONVERSION_PATH_EX = FILEDIR + File.separator + "vrvbackup";
    //导出消息信息后的路径格式
    public static final String EXPORT_CHATMESSAGE_PATH_EX = FILEDIR + File.separator + "vrvbackup";
    //导出群聊信息后的路径格式
    public static final String EXPORT_ROOM_PATH_EX = FILEDIR + File.separator + "vrvbackup";
    //导出便签信息后的路径格式
    public static final String EXPORT_NOTE_PATH_EX = FILEDIR + File.separator + "vrvbackup";

    //导出文件信息:图片/录音/文件 --> 导出路径格式
    public static final String EXPORT_FILE_PATH_EX = FILEDIR + File.separator + "vrvbackup" + File.separator;
    /**
     * Sits between the user ID and a file's relative path. For user 42 and relative path
     * img/a.jpg, the export path is EXPORT_FILE_PATH_EX, then 42, then /imfiles/, then img/a.jpg.
     */
    public static final String EXPORT_FILE_PATH_MID = File.separator + "imfiles" + File.separator;

    //文件根目录
    public static final String FILEDIR_BEFORE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Linkdood";
    //加密目录 sd卡/Linkdood/encrypt
    public static final String EncryDir = FILEDIR_BEFORE + File.separator + "encrypt";

    //加密图片所在目录
    public static final String EncryPictureDir = EncryDir + File.separator + "picture";
    //加密录音所在目录
    public static final String EncrypVoiceRecorderDir = FILEDIR_BEFORE + File.separator + "VoiceEncrypRecorder";
    //加密文件所在目录
    public static final String EncryFileDir = EncryDir + File.separator + "file";
    //加密视频所在目录
    public static final String EncryVedioFileDir = EncryDir + File.separator + "video";


    //文件分割关键字
    public static final String SEPARATOR_COMMA = ",";

    public static final String PRiVATE_KEY = "";
    public static final String ENCRYPT_KEY = "";

    //一个文件包含Msg key最大值
    public static final int PAGER_SIZE_MAX = 1000;

    /**
     * private key to encrypt key
     */
    public static String private2EncryptKey(String privateKey) {
        // Starts empty so that a null key or one shorter than AES_MAX_LENGTH yields an empty key
        // rather than a short one.
        String encrypt = "";
        // Keys of AES_MAX_LENGTH or more characters are cut to their first AES_MAX_LENGTH
        // characters. A 32-character key gives its first 16 characters, and a 15-character key
        // gives an empty string.
        if (!TextUtils.isEmpty(privateKey) && privateKey.length() >= AES_MAX_LENGTH) {
            encrypt = privateKey.substring(0, AES_MAX_LENGTH);
        }
        return encrypt;
    }

    private static final String TAG = "ExportTypeFormatUtil";

    /**
     * Both the number of leading characters kept from a private key and the minimum key length
     * that private2EncryptKey accepts.
     */
    private static int AES_MAX_LENGTH = 16;

    /**
     * get write file permission
     */
    public static boolean getWritePermission() {
        // Returns true only for the MEDIA_MOUNTED state, so MEDIA_MOUNTED_READ_ONLY, removed or
        // unmounted storage all give false. This checks the storage state, not a runtime
        // permission. Every path builder below returns an empty path when this is false, which
        // stops the write.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds a one-element array holding an object with today's year, month and day from the
     * default Calendar.
     */
    private static JSONArray getJsonArrayData() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonSon = new JSONObject();

        Calendar calendar = Calendar.getInstance();
        try {
            jsonSon.put("year", calendar.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, so January is written as 0 and December as 11.
            jsonSon.put("month", calendar.get(Calendar.MONTH));
            jsonSon.put("day", calendar.get(Calendar.DAY_OF_MONTH));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonSon);

        return jsonArray;
    }

    /**
     * 数据库存储字符串转JsonArray
     */
    public static JSONArray str2Array(String str) {
        JSONArray jsonArray = new JSONArray();
        String exceptionStr = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                exceptionStr = str;
                // String.split drops trailing empty pieces, so "1,2," parses as [1,2]. Inner empty
                // pieces, as in "1,,2", and padded pieces such as " 2" make Long.valueOf throw.
                String[] strs = str.split(SEPARATOR_COMMA);
                if (strs != null && strs.length > 0) {
                    for (String temps : strs) {
                        jsonArray.put(Long.valueOf(temps));
                    }
                }
            }
        } catch (Exception e) {
            ExportLogUtil.save(0, TAG, "str2Array: exception " + e.toString() + " exceptionStr " + exceptionStr);
            // Any bad piece discards the whole result, so callers never receive a partly filled
            // array. "10,x" gives [], not [10].
            jsonArray = new JSONArray();
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * 数据库存储字符串转Long
     */
    public static List<Long> str2Longs(String str) {
        List<Long> longs = new ArrayList<>();
        String exceptionStr = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                exceptionStr = str;
                String[] strs = str.split(SEPARATOR_COMMA);
                if (strs != null && strs.length > 0) {
                    for (String temps : strs) {
                        longs.add(Long.valueOf(temps));
                    }
                }
            }
        } catch (Exception e) {
            ExportLogUtil.save(0, TAG, "str2Longs: exception " + e.toString() + " exceptionStr " + exceptionStr);
            // A single bad piece empties the list, so "5,abc" returns an empty list rather than
            // [5].
            longs.clear();
            e.printStackTrace();
        }

        return longs;
    }


    /**
     * URL-decodes text as UTF-8, so "%E4%BD%A0" becomes the decoded character and "+" becomes a
     * space. Null or empty input is returned unchanged. A malformed escape such as "%G1" makes
     * URLDecoder throw, and the method then returns an empty string.
     */
    private static String utf(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            try {
                msg = URLDecoder.decode(msg, "utf-8");
            } catch (Exception e) {
                ExportLogUtil.save(0, TAG, "utf: exception " + e.toString() + " exMsg " + msg);
                e.printStackTrace();
                msg = "";
            }
        }

        return msg;
    }

    //========================会话========================

    /**
     * list<Conversation> to string
     */
    public static String conversation2String(List<Conversation> conversationArrayList, long threadId, ExportThreadCallBack callBack) {
        // Produces {"version":"0.0.1","recontact":[...]} with one object per non-null
        // conversation. For a null or empty list, or after an exception in the loop, the returned
        // text is "{}". That text is not empty, so the caller goes on to the path step.
        JSONObject jsonFa = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        if (conversationArrayList != null && conversationArrayList.size() > 0) {
            try {
                for (Conversation conversation : conversationArrayList) {
                    if (conversation != null) {
                        JSONObject jsonSon = new JSONObject();
                        jsonSon.put("targetID", conversation.getToUserID());
                        jsonSon.put("lastMsgid", conversation.getLastMsgId());
                        jsonSon.put("time", conversation.getTime());
                        // 会话类型映射为导出类型
                        int type = 0;
                        switch (conversation.getConvType()) {
                            case Conversation.CONV_TYPE_BUDDY:
                                type = 1;
                                break;
                            case Conversation.CONV_TYPE_GROUP:
                                type = 2;
                                break;
                            case Conversation.CONV_TYPE_SUBSCRIBE:
                                type = 3;
                                break;
                            case Conversation.CONV_TYPE_ENTAPP:
                                type = 4;
                                break;
                            default:
                                break;
                        }
                        jsonSon.put("type", type);
                        // Any positive top level becomes 1 and everything else becomes 0, so only
                        // the pinned state is exported, not its rank.
                        jsonSon.put("top", conversation.getTopLevel() > 0 ? 1 : 0);
                        jsonSon.put("wherefrom", conversation.getLastMemberName());
                        // A message type of zero or below is written as 2.
                        jsonSon.put("msgType", conversation.getMsgType() > 0 ? conversation.getMsgType() : 2);
                        // activeType is reduced to a 0/1 flag in the same way as top.
                        jsonSon.put("activeType", conversation.getActiveType() > 0 ? 1 : 0);
                        jsonSon.put("lastMsg", conversation.getBody());//预览内容
                        jsonSon.put("msgProp", conversation.getMsgProperties());//消息扩展属性
                        jsonSon.put("name", conversation.getBuddyName());

                        jsonArray.put(jsonSon);
                    }
                }

                // The version and array are added only after the whole loop succeeds. If an item
                // throws, neither key is written.
                jsonFa.put("version", "0.0.1");
                jsonFa.put("recontact", jsonArray);

            } catch (Exception e) {
                ExportLogUtil.save(0, TAG, "conversation2String: exception " + e.toString());
                callBack.doCompleted(threadId, false, e.toString());
                e.printStackTrace();
            }
        }

        return jsonFa.toString();
    }

    /**
     * Builds the conversation file path from the first and last list entries, in whatever order
     * the caller gave them. For user 42 with times 1000 and 2000, it gives
     * EXPORT_CONVERSION_PATH_EX + "/42/contact_1000_2000.ct". It returns an empty string if
     * storage is not mounted, the list is empty, or either end entry is null.
     */
    public static String conversation2FilePath(List<Conversation> conversationArrayList, long userId) {
        String filePath = "";
        if (getWritePermission()) {
            if (conversationArrayList != null && conversationArrayList.size() > 0) {
                Conversation first = conversationArrayList.get(0);
                Conversation last = conversationArrayList.get(conversationArrayList.size() - 1);
                if (first != null && last != null) {
                    filePath = EXPORT_CONVERSION_PATH_EX + "/" + userId + "/contact_" + first.getTime() + "_" + last.getTime() + ".ct";
                }
            }
        }
        return filePath;
    }

    /**
     * conversion2EncryptFile
     */
    public static void conversion2EncryptFile(List<Conversation> conversationArrayList, String privateKey, long userId, long threadId, ExportThreadCallBack callBack) {
        // The content is built before the path, and both are built before the list is cleared,
        // because the path reads the first and last entries. If the content or the path is empty,
        // the list is left untouched and nothing is encrypted.
        try {
            String exportContent = ExportTypeFormatUtil.conversation2String(conversationArrayList, threadId, callBack);
            if (!TextUtils.isEmpty(exportContent)) {
                String exportFilePath = ExportTypeFormatUtil.conversation2FilePath(conversationArrayList, userId);
                if (!TextUtils.isEmpty(exportFilePath)) {
                    // Clears the caller's list once its data is captured in exportContent, so the
                    // caller sees an empty list after a write is started.
                    conversationArrayList.clear();
                    // Encodes explicitly as UTF-8 so the encrypted bytes do not depend on the
                    // platform charset. The checked encoding exception is handled by the catch
                    // below.
                    InputStream inputStream = new ByteArrayInputStream(exportContent.getBytes("UTF-8"));
                    // The key passed is the truncated key from private2EncryptKey, which is empty
                    // when the private key is shorter than AES_MAX_LENGTH.
                    ExportFileUtil.encrypt(inputStream, exportFilePath, private2EncryptKey(privateKey), threadId, callBack);
                }
            }
        } catch (Exception e) {
            ExportLogUtil.save(0, TAG, "conversion2EncryptFile: exception " + e.toString());
            callBack.doCompleted(threadId, false, e.toString());
            e.printStackTrace();
        }
    }

        //========================群聊========================
    /**
     * list<Conversation> to string
     */
    public static String room2String(List<Conversation> conversationArrayList, long threadId, ExportThreadCallBack callBack) {
        // Produces {"version":"0.0.1","room":[{"targetID":[...],"name":...,"top":0|1}]}. Each
        // room's ID string is parsed by str2Array, so "7,8" becomes [7,8].
        JSONObject jsonFa = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        if (conversationArrayList != null && conversationArrayList.size() > 0) {
            try {
                for (Conversation conversation : conversationArrayList) {
                    if (conversation != null) {
                        JSONObject jsonSon = new JSONObject();
                        String roomIds = conversation.getRoom_ids();
                        // A room with no ID string gets an empty targetID array, which is allowed.
                        // A non-empty ID string that fails to parse aborts the whole export.
                        if (!TextUtils.isEmpty(roomIds)) {
                            JSONArray jsonArrayLimit = str2Array(roomIds);
                            if (jsonArrayLimit.length() > 0) {
                                jsonSon.put("targetID", jsonArrayLimit);
                            } else {
                                ExportLogUtil.save(0, TAG, "room2String: str2Array roomIds");
                                callBack.doCompleted(threadId, false, "room body failed");
                                // Returns an empty string after reporting failure.
                                // room2EncryptFile then skips both the path and the encrypt step
                                // because of its isEmpty check, and the list is not cleared.
                                return "";
                            }
                        } else {
                            jsonSon.put("targetID", new JSONArray());
                        }

                        jsonSon.put("name", conversation.getBuddyName());
                        // The pinned state is reduced to 0/1, as in conversation2String.
                        jsonSon.put("top", conversation.getTopLevel() > 0 ? 1 : 0);
                        jsonArray.put(jsonSon);
                    }
                }
                jsonFa.put("version", "0.0.1");
                jsonFa.put("room", jsonArray);

            } catch (Exception e) {
                ExportLogUtil.save(0, TAG, "room2String: exception " + e.toString());
                callBack.doCompleted(threadId, false, e.toString());
                e.printStackTrace();
            }
        }

        return jsonFa.toString();
    }

    /**
     * Same rule as conversation2FilePath with the prefix room_ and the suffix .rm. For user 42
     * with times 1000 and 2000, it gives EXPORT_ROOM_PATH_EX + "/42/room_1000_2000.rm".
     */
    public static String room2FilePath(List<Conversation> conversationArrayList, long userId) {
        String filePath = "";
        if (getWritePermission()) {
            if (conversationArrayList != null && conversationArrayList.size() > 0) {
                Conversation first = conversationArrayList.get(0);
                Conversation last = conversationArrayList.get(conversationArrayList.size() - 1);
                if (first != null && last != null) {
                    filePath = EXPORT_ROOM_PATH_EX + "/" + userId + "/room_" + first.getTime() + "_" + last.getTime() + ".rm";
                }
            }
        }
        return filePath;
    }

    /**
     * room2EncryptFile
     */
    public static void room2EncryptFile(List<Conversation> conversationArrayList, String privateKey, long userId, long threadId, ExportThreadCallBack callBack) {
        // Same content, path, clear and encrypt order as conversion2EncryptFile. An empty string
        // from room2String, caused by an unparseable room ID list, stops the sequence after its
        // failure has already been reported.
        try {
            String exportContent = ExportTypeFormatUtil.room2String(conversationArrayList, threadId, callBack);
            if (!TextUtils.isEmpty(exportContent)) {
                String exportFilePath = ExportTypeFormatUtil.room2FilePath(conversationArrayList, userId);
                if (!TextUtils.isEmpty(exportFilePath)) {
                    // Clearing must come after room2FilePath, which reads the first and last
                    // entries.
                    conversationArrayList.clear();
                    InputStream inputStream = new ByteArrayInputStream(exportContent.getBytes("UTF-8"));
                    ExportFileUtil.encrypt(inputStream, exportFilePath, private2EncryptKey(privateKey), threadId, callBack);
                }
            }
        } catch (Exception e) {
            ExportLogUtil.save(0, TAG, "room2EncryptFile: exception " + e.toString());
            callBack.doCompleted(threadId, false, e.toString());
            e.printStackTrace();
        }
    }

    //========================消息=========================

    /**
     * chatMessage2EncryptFile
     */
    public static void chatMessage2EncryptFile(List<ChatMessage> chatMessageArrayList, String privateKey, long userId, long toUserId, long threadId, ExportThreadCallBack callBack) {
        // Declared outside the try so the catch block can log whatever content was built before
        // the failure.
        String exportContent = "";
        try {
            // userId is passed so chatMessage2String can tell which messages were sent by the
            // exporting user when it rewrites their properties.
            exportContent = chatMessage2String(userId, chatMessageArrayList, threadId, callBack);
            if (!TextUtils.isEmpty(exportContent)) {
                // Messages are stored per conversation partner: the path includes both userId and
                // toUserId directories.
                String exportFilePath = ExportTypeFormatUtil.chatMessage2FilePath(chatMessageArrayList, userId, toUserId);
                if (!TextUtils.isEmpty(exportFilePath)) {
                    // The list is cleared only once both content and path exist. The path must be
                    // read first, since it uses the first and last entries.
                    chatMessageArrayList.clear();
                    InputStream inputStream = new ByteArrayInputStream(exportContent.getBytes("UTF-8"));
                    ExportFileUtil.encrypt(inputStream, exportFilePath, private2EncryptKey(privateKey), threadId, callBack);
                } else {
                    // Both empty-result branches only write a log line and do not call callBack.
                    ExportLogUtil.save(0, TAG, "msgExport: !exportFilePath");
                }
            } else {
                ExportLogUtil.save(0, TAG, "msgExport: ! msgList");
            }
        } catch (Exception e) {
            ExportLogUtil.save(0, TAG, "chatMessage2EncryptFile: exception " + e.toString() + "   " + exportContent);
            callBack.doCompleted(threadId, false, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * chatMessage path
     */
    public static String chatMessage2FilePath(List<ChatMessage> chatMessageArrayList, long userId, long toUserId) {
        // For user 42, partner 99 and first and last times 1000 and 2000, the path is
        // EXPORT_CHATMESSAGE_PATH_EX + "/42/99/msg_1000_2000.mg". Empty storage state, an empty
        // list or a null end entry gives an empty string.
        String filePath = "";
        if (getWritePermission()) {
            if (chatMessageArrayList != null && chatMessageArrayList.size() > 0) {
                ChatMessage first = chatMessageArrayList.get(0);
                ChatMessage last = chatMessageArrayList.get(chatMessageArrayList.size() - 1);
                if (first != null && last != null) {
                    filePath = EXPORT_CHATMESSAGE_PATH_EX + "/" + userId + "/" + toUserId + "/msg_" + first.getTime() + "_" + last.getTime() + ".mg";
                }
            }
        }
        return filePath;
    }

    /**
     * chatMessage to string
     */
    public static String chatMessage2String(long userId, List<ChatMessage> chatMessageArrayList, long threadId, ExportThreadCallBack callBack) {
        // Produces {"version":"0.0.1","msgs":[{"msgs":[...]}]}. The messages sit in an inner
        // object, wrapped in a one-element array under the outer msgs key. A null or empty list
        // gives "{}".
        JSONObject jsonOne = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        if (chatMessageArrayList != null && chatMessageArrayList.size() > 0) {
            JSONArray jsonArraySon;
            try {
                //common
                for (ChatMessage chatMessage : chatMessageArrayList) {
                    if (chatMessage != null) {
                        JSONObject jsonThree = new JSONObject();
                        long fromUserId = chatMessage.getFromUserID();
                        jsonThree.put("sendUserID", fromUserId);
                        long toUserId = chatMessage.getToUserID();
                        jsonThree.put("receTargetID", toUserId);
                        jsonThree.put("sendTime", chatMessage.getTime());

                        String body = chatMessage.getBody();
                        if (!TextUtils.isEmpty(body)) {
                            // Encodes with the platform default charset and decodes as UTF-8. On
                            // Android the default charset is UTF-8, so the text comes back as it
                            // went in. An empty result is treated as a failure that aborts the
                            // whole export.
                            String body1 = new String(body.getBytes(), "utf-8");
                            if (!TextUtils.isEmpty(body1)) {
                                jsonThree.put("message", body1);
                            } else {
                                ExportLogUtil.save(0, TAG, "chatMessage2String: utf getBytes");
                                callBack.doCompleted(threadId, false, "msg body failed");
                                return "";
                            }
                        } else {
                            // A message without a body gets an empty JSON object as its message
                            // value instead of a string.
                            jsonThree.put("message", new JSONObject());
                        }

                        int msgType = chatMessage.getMsgType();
                        jsonThree.put("messageType", msgType);
                        jsonThree.put("messageID", chatMessage.getMsgID());
                        jsonThree.put("format", chatMessage.getFormat());

                        jsonThree.put("lastMessageID", chatMessage.getLastMsgID());
                        // senderSessionID is always written as 0. SDKID, setRead and subMsgType
                        // below are fixed at 0 in the same way.
                        jsonThree.put("senderSessionID", 0);

                        String properties = chatMessage.getMsgProperties();
                        if (!TextUtils.isEmpty(properties)) {
                            // Only the exporting user's own messages whose properties contain the
                            // exact text "deviceType":0 have "enVchat":1 rewritten to "enVchat":2.
                            // The match is on literal text, so a space after the colon prevents
                            // it.
                            if (fromUserId == userId) {
                                // 自己发送且 deviceType 为 0 的消息: enVchat 1 -> 2
                                if (properties.contains("\"deviceType\":0")) {
                                    properties = properties.replace("\"enVchat\":1", "\"enVchat\":2");
                                }
                            }
                            // enVchat 3 -> 2
                            properties = properties.replace("\"enVchat\":3", "\"enVchat\":2");
                        }
                        // Properties are written as a raw string value, not a nested JSON object.
                        jsonThree.put("msgProperties", properties);
                        jsonThree.put("activeType", chatMessage.getActiveType());
                        jsonThree.put("relatedMsgID", chatMessage.getRelatedMsgID());

                        jsonThree.put("SDKID", 0);
                        jsonThree.put("setRead", 0);
                        jsonThree.put("sourceID", chatMessage.getSourceID());
                        jsonThree.put("subMsgType", 0);


                        // Parsed with str2Array, so "1,2" becomes [1,2]. An empty field becomes
                        // [], but a non-empty field that fails to parse reports failure and
                        // returns an empty string for the whole batch.
                        String limitRange = chatMessage.getLimitRange();
                        if (!TextUtils.isEmpty(limitRange)) {
                            JSONArray jsonArrayLimit = str2Array(limitRange);
                            if (jsonArrayLimit.length() > 0) {
                                jsonThree.put("#limitRange", jsonArrayLimit);
                            } else {
                                ExportLogUtil.save(0, TAG, "chatMessage2String: str2Array limitRange");
                                callBack.doCompleted(threadId, false, "msg body failed");
                                return "";
                            }
                        } else {
                            jsonThree.put("#limitRange", new JSONArray());
                        }

                        // Uses the same rule as limitRange: an unparseable non-empty related-user
                        // list aborts the entire export, not just this message.
                        String relatedUsers = chatMessage.getRelatedUsers();
                        if (!TextUtils.isEmpty(relatedUsers)) {
                            JSONArray jsonArrayRelate = str2Array(relatedUsers);
                            if (jsonArrayRelate.length() > 0) {
                                jsonThree.put("#relatedUsers", jsonArrayRelate);
                            } else {
                                ExportLogUtil.save(0, TAG, "chatMessage2String: str2Array relatedUsers");
                                callBack.doCompleted(threadId, false, "msg body failed");
                                return "";
                            }
                        } else {
                            jsonThree.put("#relatedUsers", new JSONArray());
                        }

                        jsonArray.put(jsonThree);
                    }
                }

                // The wrapper is built only after every message has been added, so a failure
                // partway through leaves jsonOne empty.
                JSONObject jsonTwo = new JSONObject();
                jsonTwo.put("msgs", jsonArray);
                jsonArraySon = new JSONArray();
                jsonArraySon.put(jsonTwo);

                //封装为msgs 【数组】
                jsonOne.put("version", "0.0.1");
                jsonOne.put("msgs", jsonArraySon);
            } catch (Exception e) {
                // Unlike the other converters, this catch does not print the stack trace. The
                // returned text is then "{}".
                ExportLogUtil.save(0, TAG, "chatMessage2String: exception " + e.toString());
                callBack.doCompleted(threadId, false, e.toString());
            }
        }

        return jsonOne.toString();
    }

        //========================便签=========================

    /**
     * note2EncryptFile
     */
    public static void note2EncryptFile(List<ChatMessage> chatMessageArrayList, String privateKey, long userId, long toUserId, long threadId, ExportThreadCallBack callBack) {
        // Same content, path, clear and encrypt order as the other export methods, with
        // note2String and note2FilePath.
        try {
            String exportContent = ExportTypeFormatUtil.note2String(chatMessageArrayList, threadId, callBack);
            if (!TextUtils.isEmpty(exportContent)) {
                String exportFilePath = ExportTypeFormatUtil.note2FilePath(chatMessageArrayList, userId);
                if (!TextUtils.isEmpty(exportFilePath)) {
                    // Cleared only after note2FilePath has read the first and last entries.
                    chatMessageArrayList.clear();
                    InputStream inputStream = new ByteArrayInputStream(exportContent.getBytes("UTF-8"));
                    ExportFileUtil.encrypt(inputStream, exportFilePath, private2EncryptKey(privateKey), threadId, callBack);
                }
            }
        } catch (Exception e) {
            ExportLogUtil.save(0, TAG, "note2EncryptFile: exception " + e.toString());
            callBack.doCompleted(threadId, false, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * note path
     */
    public static String note2FilePath(List<ChatMessage> chatMessageArrayList, long userId) {
        // For user 42 with times 1000 and 2000, the path is EXPORT_NOTE_PATH_EX +
        // "/42/note_1000_2000.nt". Notes sit directly under the user directory, with no partner
        // directory.
        String filePath = "";
        if (getWritePermission()) {
            if (chatMessageArrayList != null && chatMessageArrayList.size() > 0) {
                ChatMessage first = chatMessageArrayList.get(0);
                ChatMessage last = chatMessageArrayList.get(chatMessageArrayList.size() - 1);
                if (first != null && last != null) {
                    filePath = EXPORT_NOTE_PATH_EX + "/" + userId + "/note_" + first.getTime() + "_" + last.getTime() + ".nt";
                }
            }
        }

        return filePath;
    }

    /**
     * note to string
     */
    public static String note2String(List<ChatMessage> chatMessageArrayList, long threadId, ExportThreadCallBack callBack) {
        // Produces {"version":"0.0.1","note":[...]}. Each note's body is rewritten as text and
        // stored as a string under content. Reminder fields are fixed at not set, and isActive is
        // fixed at 1.
        JSONObject jsonFa = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        if (chatMessageArrayList != null && chatMessageArrayList.size() > 0) {

            try {
                for (ChatMessage chatMessage : chatMessageArrayList) {
                    if (chatMessage != null) {
                        JSONObject jsonSon = new JSONObject();
                        jsonSon.put("sendUserID", chatMessage.getFromUserID());
                        jsonSon.put("targetID", chatMessage.getToUserID());

                        int msgType = chatMessage.getMsgType();
                        jsonSon.put("type", msgType);

                        String body = chatMessage.getBody();
                        if (!TextUtils.isEmpty(body)) {
                            // Inserts "localID":<System.nanoTime()>, right after the first
                            // character, which assumes the body starts with "{". For example,
                            // {"a":1} becomes {"localID":123456789,"a":1}.
                            StringBuilder stringBuffer = new StringBuilder(body);
                            body = stringBuffer.insert(1, "\"localID\":"
                                    + String.valueOf(System.nanoTime()) + ",").toString();
                            String body1 = new String(body.getBytes(), "utf-8");
                            if (!TextUtils.isEmpty(body1)) {
                                // Renames enc_dec_key to encryptKey for every note type before the
                                // type-specific renames.
                                body1 = body1.replace("\"enc_dec_key\":", "\"encryptKey\":");
                                // 按消息类型重命名字段
                                switch (msgType) {
                                    case ChatMessage.MSG_TYPE_PICTURE:
                                        body1 = body1.replace("\"mediaUrl\":", "\"mainUrl\":");
                                        body1 = body1.replace("\"imageContents\":", "\"content\":");
                                        break;
                                    case ChatMessage.MSG_TYPE_FILE:
                                        body1 = body1.replace("\"mediaUrl\":", "\"url\":");
                                        body1 = body1.replace("\"fileSize\":", "\"size\":");
                                        break;
                                    case ChatMessage.MSG_TYPE_SMALLVEDIO:
                                        body1 = body1.replace("\"videoSize\":", "\"size\":");
                                        body1 = body1.replace("\"videoHeight\":", "\"height\":");
                                        body1 = body1.replace("\"videoLength\":", "\"length\":");
                                        body1 = body1.replace("\"videoWidth\":", "\"width\":");

                                        body1 = body1.replace("\"preImgPath\":", "\"preImgUrl\":");
                                        body1 = body1.replace("\"videoFileName\":", "\"fileUrl\":");
                                        break;
                                    case ChatMessage.MSG_TYPE_PICTURES:
                                        // For multi-picture notes, the serverUrl array key becomes
                                        // nine, and each element's mediaUrl key becomes mainUrl.
                                        body1 = body1.replace("\"serverUrl\":", "\"nine\":");
                                        body1 = body1.replace("\"mediaUrl\":", "\"mainUrl\":");
                                        break;
                                }
                                // Stored as a string holding JSON text, not as a nested object. A
                                // note without a body gets an empty JSON object instead.
                                jsonSon.put("content", body1);
                            } else {
                                ExportLogUtil.save(0, TAG, "note2String: utf getBytes");
                                callBack.doCompleted(threadId, false, "msg body failed");
                                return "";
                            }
                        } else {
                            jsonSon.put("content", new JSONObject());
                        }

                        // The message time is used as the note's last change time.
                        jsonSon.put("lastChgTime", chatMessage.getTime());

                        jsonSon.put("isReminder", 0);
                        jsonSon.put("rmdTime", 0);
                        jsonSon.put("isActive", 1);

                        jsonArray.put(jsonSon);                    }
                }

                jsonFa.put("version", "0.0.1");
                jsonFa.put("note", jsonArray);
            } catch (Exception e) {
                ExportLogUtil.save(0, TAG, "note2String: exception " + e.toString());
                callBack.doCompleted(threadId, false, e.toString());
                e.printStackTrace();
            }
        }

        return jsonFa.toString();
    }

    //========================文件========================

    /**
     * get path list
     */
    public static ArrayList<ExportFilePathModel> getExportFilePathList(long dbUserId, List<ChatMessage> chatMessageList) {
        // For each message with a non-empty body, parses the body as JSON and, by message type,
        // reads the media paths. It builds the export path as EXPORT_FILE_PATH_EX + dbUserId +
        // EXPORT_FILE_PATH_MID + the relative path. Any exception inside one message, such as bad
        // JSON or a missing key for getString, is logged and the loop moves on. Entries already
        // added for that message are kept, but later paths in the same message are skipped.
        ArrayList<ExportFilePathModel> exportFilePathModelList = new ArrayList<>();
        if (chatMessageList != null && chatMessageList.size() > 0) {
            ExportFilePathModel exportFilePathModel;
            for (ChatMessage chatMessage : chatMessageList) {
                String msgBody = chatMessage.getBody();
                if (!TextUtils.isEmpty(msgBody)) {
                    try {
                        JSONObject jsonObject = new JSONObject(chatMessage.getBody());
                        String tempPath;
                        switch (chatMessage.getMsgType()) {
                            case ChatMessage.MSG_TYPE_PICTURE:
                                // getString throws when thumbUrl is missing, which also skips the
                                // mediaUrl step of this message.
                                tempPath = jsonObject.getString("thumbUrl");
                                if (!TextUtils.isEmpty(tempPath)) {
                                    exportFilePathModel = new ExportFilePathModel(EXPORT_FILE_PATH_EX + dbUserId + EXPORT_FILE_PATH_MID
                                            + tempPath);
                                    // The local copy is the encrypted picture directory plus the
                                    // part from the last slash, slash included. For example,
                                    // img/2020/a.jpg gives EncryPictureDir + "/a.jpg". A path with
                                    // no slash makes substring(-1) throw, and that exception is
                                    // caught below.
                                    exportFilePathModel.setBeforeFilePath(EncryPictureDir + tempPath.substring(tempPath.lastIndexOf("/")));
                                    // The ID is built as text: "5", then the message ID, then "1"
                                    // for the thumbnail. So message 123 gives 51231, and its
                                    // mediaUrl below gives 51232. A message ID of 18 or more
                                    // digits overflows a long, and the NumberFormatException is
                                    // logged by the catch.
                                    exportFilePathModel.setMsgTime(Long.valueOf("5" + chatMessage.getMsgID() + "1"));

                                    addExportFilePathModel(exportFilePathModelList, exportFilePathModel);
                                }

                                tempPath = jsonObject.getString("mediaUrl");
                                if (!TextUtils.isEmpty(tempPath)) {
                                    exportFilePathModel = new ExportFilePathModel(EXPORT_FILE_PATH_EX + dbUserId +
                                            EXPORT_FILE_PATH_MID + tempPath);
                                    exportFilePathModel.setBeforeFilePath(EncryPictureDir + tempPath.substring(tempPath.lastIndexOf("/")));
                                    exportFilePathModel.setMsgTime(Long.valueOf("5" + chatMessage.getMsgID() + "2"));

                                    addExportFilePathModel(exportFilePathModelList, exportFilePathModel);
                                }
                                break;
                            case ChatMessage.MSG_TYPE_VOICE:
                                tempPath = jsonObject.getString("mediaUrl");
                                if (!TextUtils.isEmpty(tempPath)) {
                                    exportFilePathModel = new ExportFilePathModel(EXPORT_FILE_PATH_EX + dbUserId +
                                            EXPORT_FILE_PATH_MID + tempPath);
                                    // Voice copies are looked up under EncrypVoiceRecorderDir, not
                                    // under the encrypt directory.
                                    exportFilePathModel.setBeforeFilePath(EncrypVoiceRecorderDir + tempPath.substring(tempPath.lastIndexOf("/")));
                                    // Voice has only one file, so there is no suffix: message 123
                                    // gives 3123.
                                    exportFilePathModel.setMsgTime(Long.valueOf("3" + chatMessage.getMsgID()));

                                    addExportFilePathModel(exportFilePathModelList, exportFilePathModel);
                                }
                                break;
                            case ChatMessage.MSG_TYPE_FILE:
                                tempPath = jsonObject.getString("mediaUrl");
                                if (!TextUtils.isEmpty(tempPath)) {
                                    exportFilePathModel = new ExportFilePathModel(EXPORT_FILE_PATH_EX + dbUserId +
                                            EXPORT_FILE_PATH_MID + tempPath);
                                    // File copies are stored as dot-prefixed names:
                                    // docs/report.pdf gives EncryFileDir + "/.report.pdf". Adding
                                    // 1 to lastIndexOf means a path with no slash uses the whole
                                    // name instead of throwing.
                                    exportFilePathModel.setBeforeFilePath(EncryFileDir + "/."
                                            + tempPath.substring(tempPath.lastIndexOf("/") + 1));
                                    // File IDs use the prefix 6 with no suffix, so message 123
                                    // gives 6123.
                                    exportFilePathModel.setMsgTime(Long.valueOf("6" + chatMessage.getMsgID()));

                                    addExportFilePathModel(exportFilePathModelList, exportFilePathModel);
                                }
                                break;
                            case ChatMessage.MSG_TYPE_SMALLVEDIO:
                                // The video preview image is looked up in the picture directory,
                                // with ID "89" + msgID + "1". For message 123 that is 891231.
                                tempPath = jsonObject.getString("preImgPath");
                                if (!TextUtils.isEmpty(tempPath)) {
                                    exportFilePathModel = new ExportFilePathModel(EXPORT_FILE_PATH_EX + dbUserId +
                                            EXPORT_FILE_PATH_MID + tempPath);
                                    exportFilePathModel.setBeforeFilePath(EncryPictureDir + tempPath.substring(tempPath.lastIndexOf("/")));
                                    exportFilePathModel.setMsgTime(Long.valueOf("89" + chatMessage.getMsgID() + "1"));

                                    addExportFilePathModel(exportFilePathModelList, exportFilePathModel);
                                }

                                tempPath = jsonObject.getString("videoFileName");
                                if (!TextUtils.isEmpty(tempPath)) {
                                    exportFilePathModel = new ExportFilePathModel(EXPORT_FILE_PATH_EX + dbUserId +
                                            EXPORT_FILE_PATH_MID + tempPath);
                                    // The video file itself is looked up in the video directory,
                                    // with ID "89" + msgID + "2". For message 123 that is 891232.
                                    exportFilePathModel.setBeforeFilePath(EncryVedioFileDir + tempPath.substring(tempPath.lastIndexOf("/")));
                                    exportFilePathModel.setMsgTime(Long.valueOf("89" + chatMessage.getMsgID() + "2"));

                                    addExportFilePathModel(exportFilePathModelList, exportFilePathModel);
                                }
                                break;
                            case ChatMessage.MSG_TYPE_PICTURES:
                                // getJSONArray throws if serverUrl is missing. An element that is
                                // not a JSON object fails the cast with ClassCastException. Both
                                // are caught below and skip the rest of this message.
                                JSONArray jsonArray = jsonObject.getJSONArray("serverUrl");
                                if (jsonArray.length() > 0) {
                                    JSONObject object;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        object = (JSONObject) jsonArray.get(i);
                                        if (object != null) {
                                            tempPath = object.getString("thumbUrl");
                                            if (!TextUtils.isEmpty(tempPath)) {
                                                exportFilePathModel = new ExportFilePathModel(EXPORT_FILE_PATH_EX + dbUserId + EXPORT_FILE_PATH_MID
                                                        + tempPath);
                                                exportFilePathModel.setBeforeFilePath(EncryPictureDir + tempPath.substring(tempPath.lastIndexOf("/")));
                                                // The element index is placed between the message ID
                                                // and the suffix. For message 123, element 0's
                                                // thumbnail is 2812301 and element 1's media file is
                                                // 2812312.
                                                exportFilePathModel.setMsgTime(Long.valueOf("28" + chatMessage.getMsgID() + i + "1"));

                                                addExportFilePathModel(exportFilePathModelList, exportFilePathModel);
                                            }

                                            tempPath = object.getString("mediaUrl");
                                            if (!TextUtils.isEmpty(tempPath)) {
                                                exportFilePathModel = new ExportFilePathModel(EXPORT_FILE_PATH_EX + dbUserId +
                                                        EXPORT_FILE_PATH_MID + tempPath);
                                                exportFilePathModel.setBeforeFilePath(EncryPictureDir + tempPath.substring(tempPath.lastIndexOf("/")));
                                                exportFilePathModel.setMsgTime(Long.valueOf("28" + chatMessage.getMsgID() + i + "2"));

                                                addExportFilePathModel(exportFilePathModelList, exportFilePathModel);
                                            }
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        // Logs the raw body and the message so the entry that failed can be found.
                        // Processing continues with the next message.
                        ExportLogUtil.save(0, TAG, "getExportFilePathList: exception " + e.toString()
                                + " msgBody " + msgBody + " chatMessage " + chatMessage.toString());
                    }
                } else {
                    // Messages without a body contribute no paths and are only logged.
                    ExportLogUtil.save(0, TAG, "getExportFilePathList:msgbody null" + chatMessage.toString());
                }
            }
        }
        return exportFilePathModelList;
    }

    // 只添加源文件存在的路径
    private static void addExportFilePathModel(ArrayList<ExportFilePathModel> exportFilePathModelList, ExportFilePathModel exportFilePathModel) {
        // Only the local encrypted copy is checked, and only at the time the list is built. The
        // export destination is not checked, and identical models are not filtered out.
        File file = new File(exportFilePathModel.getBeforeFilePath());
        if (file.exists()) {
            exportFilePathModelList.add(exportFilePathModel);
        }
    }
}
