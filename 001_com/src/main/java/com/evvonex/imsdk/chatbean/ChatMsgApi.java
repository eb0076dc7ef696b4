/*
 * Classifies numeric target IDs and adapts chat messages for file transfer. A target ID packs an
 * enterprise part into its high bits and an object number into its low bits. getEntType reads the
 * top byte to pick one of three layouts, getObjectEntID extracts the enterprise part, and
 * getObjectRange turns that part back into the app, user or group interval that judgeRange tests.
 * Other helpers check JSON text, pull URLs out of upload server replies with Gson, and copy a
 * message's IDs, URLs, paths and keys into download or upload property objects. All members are
 * static and all fields are final constants.
 */
package com.evvonex.imsdk.chatbean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.bean.DownloadFileProperty;
import com.evvonex.imsdk.bean.UploadBackgroundJson;
import com.evvonex.imsdk.bean.UploadFileProperty;
import com.evvonex.imsdk.bean.UploadHeadJson;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class ChatMsgApi {

    private static final String TAG = ChatMsgApi.class.getSimpleName();
    /**
     * Reserved negative target IDs for system and note messages. They can never pass validTarget,
     * which needs at least 90000.
     */
    private static final long SYSTEM_MESSAGE_ID = -1;
    private static final long NOTE_MESSAGE_ID = -2;

    /**
     * Bounds of the object number inside one enterprise in layout A. Apps take 90000..99999, users
     * take 100000..0x7FFFFF (8388607) and groups take 0x800000..0xFFFFFF.
     */
    private static final long MIN_USERID = 100000;
    private static final long MAX_USERID = 0x7FFFFF;
    private static final long MIN_APPID = 90000;
    private static final long MAX_APPID = 99999;
    private static final long MAX_GROUPID = 0xFFFFFF;

    /**
     * ENT_TYPE_OTHER and ENT_TYPE_C share the value 3, so an ID that getEntType does not classify
     * as A or B takes the ENT_TYPE_C branch in the switches below.
     */
    private static final byte ENT_TYPE_A = 1;
    private static final byte ENT_TYPE_B = 2;
    private static final byte ENT_TYPE_OTHER = (byte) 3;
    private static final byte OBJ_TYPE_APP = 1;
    private static final byte OBJ_TYPE_USER = 2;
    private static final byte OBJ_TYPE_GROUP = 3;
    private static final byte ENT_TYPE_C = (byte) 3;

    public static final String UPLOAD_TYPE_MAIN = "main";
    public static final String UPLOAD_TYPE_TINY = "tiny";
    public static final String UPLOAD_TYPE_HEAD = "head";

    public static final int TYPE_HTML = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_POSITION = 4;
    public static final int TYPE_IMAGE = 5;
    public static final int TYPE_FILE = 6;
    public static final int TYPE_CARD = 7;
    public static final int TYPE_WEAK_HINT = 8;
    public static final int TYPE_WEB_LINK = 9;
    public static final int TYPE_APP_PUSH = 10;
    public static final int TYPE_INSTRUCTION = 11;
    public static final int TYPE_NEWS = 12;
    public static final int TYPE_MULTI = 13;
    public static final int TYPE_VIDEO = 14;
    public static final int TYPE_VIDEO_CONFERENCE = 15;
    public static final int TYPE_VOICE = 16;
    public static final int TYPE_TASK = 17;
    public static final int TYPE_REVOKE = 18;
    public static final int TYPE_DYNAMIC = 19;

    public static final int TYPE_TEMPL = 26;
    public static final int TYPE_CUSTOM_DYNAMIC = 27;
    public static final int TYPE_IMAGE_MULTI = 28;

    public static final int TYPE_MAIL = 31;
    public static final int TYPE_HTML5 = 33;

    public static final int TYPE_MINI_VIDEO = 89;
    public static final int TYPE_RED_ENVELOPE = 88;

    public static long getSysMsgID() {
        return SYSTEM_MESSAGE_ID;
    }

    public static long getNoteMsgID() {
        return NOTE_MESSAGE_ID;
    }

    public static boolean isSysMsg(long targetID) {
        return targetID == SYSTEM_MESSAGE_ID;
    }

    public static boolean isNoteMsg(long targetID) {
        return targetID == NOTE_MESSAGE_ID;
    }

    /**
     * Delegates to the account service, which must be available from ClientManager's default
     * instance.
     */
    public static boolean isMyPC(long targetID) {
        return ClientManager.getDefault().getAccountService().isMySelf(targetID);
    }

    /**
     * Checks only the lower bound: any ID from 90000 upward passes, including group IDs and IDs
     * from other enterprises.
     */
    public static boolean validTarget(long targetID) {
        return targetID >= MIN_APPID;
    }

    /**
     * Example: 150000 has top byte 0 (layout A) and enterprise 0, so the user range is
     * 100000..8388607 and the result is true; 95000 falls instead into the app range 90000..99999.
     */
    public static boolean isUser(long targetID) {
        return judgeRange(targetID, OBJ_TYPE_USER);
    }

    public static boolean isApp(long targetID) {
        return judgeRange(targetID, OBJ_TYPE_APP);
    }

    public static boolean isGroup(long targetID) {
        return judgeRange(targetID, OBJ_TYPE_GROUP);
    }

    public static boolean isSmartDevice(long targetID) {
        if (isApp(targetID)) {
        }
        return false;
    }

    private static long getEntID() {
        long id = 0;
        return id;
    }

    /**
     * Recovers the enterprise part at the scale getObjectRange expects. Layout A keeps bits 24 and
     * up, layout B keeps bits 32 and up shifted left by 8, and layout C keeps bits 40 and up
     * shifted left by 16. In every case, shifting the result left by 24 restores the original high
     * bits.
     */
    private static long getObjectEntID(long targetID) {
        long entID = 0;
        byte type = getEntType(targetID);
        switch (type) {
            case ENT_TYPE_A:
                entID = targetID >>> 24;
                break;
            case ENT_TYPE_B:
                entID = (targetID >>> 32) << 8;
                break;
            case ENT_TYPE_C:
                entID = (targetID >>> 40) << 16;
                break;
        }
        return entID;
    }

    /**
     * The local enterprise ID comes from getEntID, which returns 0 here, so only IDs whose
     * enterprise part is 0 count as local.
     */
    public static boolean isEntLocalObject(long targetID) {
        long objEntID = getObjectEntID(targetID);
        long entID = getEntID();
        return objEntID == entID;
    }

    /**
     * Uses an unsigned shift, so head is the top byte, 0..255. A value of 0..30 means layout A,
     * 64..70 means layout B, and everything else gets the value 3.
     */
    private static byte getEntType(long targetID) {
        byte type = ENT_TYPE_OTHER;
        long head = targetID >>> 56;
        if (0 <= head && head < 31) {
            type = ENT_TYPE_A;
        } else if (64 <= head && head < 71) {
            type = ENT_TYPE_B;
        }
        return type;
    }

    // The enterprise ID occupies the high bits; the low bits hold the object ID,
    // whose sub-range (app, user, group) is scaled by the enterprise type.
    private static Long[] getObjectRange(long entID, byte objType) {
        Long[] range = new Long[2];
        // entID << 24 rebuilds the ID's high bits, so the top byte and therefore the layout match
        // the ones getObjectEntID saw.
        byte entType = getEntType(entID << 24);
        switch (entType) {
            case ENT_TYPE_A:
                if (objType == OBJ_TYPE_APP) {
                    range[0] = (entID << 24) + MIN_APPID;
                    range[1] = (entID << 24) + MAX_APPID;
                } else if (objType == OBJ_TYPE_USER) {
                    range[0] = (entID << 24) + MAX_APPID + 1;
                    range[1] = (entID << 24) + MAX_USERID;
                } else if (objType == OBJ_TYPE_GROUP) {
                    range[0] = (entID << 24) + MAX_USERID + 1;
                    range[1] = (entID << 24) + MAX_GROUPID;
                }
                break;
            case ENT_TYPE_B:
                if (objType == OBJ_TYPE_APP) {
                    // In layout B, entID >> 8 << 32 restores the high 32 bits of the ID. The
                    // offsets are the layout A bounds shifted left by 8: 90000 is 0x15F90, which
                    // becomes 0x15F9000, and 99999 becomes 0x1869F00.
                    range[0] = (entID >> 8 << 32) + 0x15F9000;
                    range[1] = (entID >> 8 << 32) + 0x1869F00;
                } else if (objType == OBJ_TYPE_USER) {
                    range[0] = (entID >> 8 << 32) + 0x1869F01;
                    range[1] = (entID >> 8 << 32) + 0x7FFFFF00;
                } else if (objType == OBJ_TYPE_GROUP) {
                    range[0] = (entID >> 8 << 32) + 0x7FFFFF01;
                    range[1] = (entID >> 8 << 32) + 0xFFFFFF00L;
                }
                break;
            case ENT_TYPE_C:
                if (objType == OBJ_TYPE_APP) {
                    // In layout C, the high 24 bits are restored, and the layout A bounds are
                    // shifted left by 16, so 0x15F90 becomes 0x15F900000.
                    range[0] = (entID >> 16 << 40) + 0x15F900000L;
                    range[1] = (entID >> 16 << 40) + 0x1869F0000L;
                } else if (objType == OBJ_TYPE_USER) {
                    range[0] = (entID >> 16 << 40) + 0x1869F0001L;
                    range[1] = (entID >> 16 << 40) + 0x7FFFFF0000L;
                } else if (objType == OBJ_TYPE_GROUP) {
                    range[0] = (entID >> 16 << 40) + 0x7FFFFF0001L;
                    range[1] = (entID >> 16 << 40) + 0xFFFFFF0000L;
                }
            default:
                break;
        }
        // Callers pass only the three OBJ_TYPE values. Any other value leaves both entries null,
        // and judgeRange would fail when unboxing them.
        return range;
    }

    /**
     * The admin is the last ID of the local enterprise's user range. With getEntID returning 0,
     * that is 0x7FFFFF, or 8388607.
     */
    public static boolean isAdminUser(long targetID) {
        Long[] range = getObjectRange(getEntID(), OBJ_TYPE_USER);
        return targetID == range[1];
    }

    /**
     * Both bounds are inclusive. The range is built from the target's own enterprise part, so the
     * test checks only where the object number falls within that enterprise.
     */
    private static boolean judgeRange(long targetID, byte objType) {
        boolean bLegal = false;
        long entID = getObjectEntID(targetID);
        Long[] range = getObjectRange(entID, objType);
        if (targetID >= range[0] && targetID <= range[1]) {
            bLegal = true;
        }
        return bLegal;
    }

    /**
     * Null or empty input returns false without logging.
     */
    public static boolean isValidJson(String msg) {
        if (!TextUtils.isEmpty(msg)) {

            // A cheap brace check runs before the full parse, so JSON arrays such as "[1]" and
            // plain values are rejected even though they are well-formed.
            if (msg.startsWith("{")
                    && msg.endsWith("}")
                    ) {
                try {
                    new JsonParser().parse(msg);
                    return true;
                } catch (Exception e) {
                    Log.e(TAG, "invalid json: " + msg);
                }
                return false;
            } else {
                Log.e(TAG, "invalid json: " + msg);
            }

        }
        return false;
    }

    /**
     * Returns the URL of the first file entry. The result is null for empty input, for a Gson
     * parse failure, or when the reply lists no files.
     */
    public static String parseUploadBackgroundResult(String uploadResult) {
        String uploadUrl = null;

        if (!TextUtils.isEmpty(uploadResult)) {
            UploadBackgroundJson uploadJson = null;
            try {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                uploadJson = gson.fromJson(uploadResult, UploadBackgroundJson.class);
            } catch (Exception e) {
                uploadJson = null;
                VIMLog.e(TAG, "parse UploadBackgroundJson Exception:" + e.toString());
                return uploadUrl;
            }
            if (uploadJson != null && uploadJson.getFiles() != null && uploadJson.getFiles().size() > 0) {
                UploadBackgroundJson.FilesEntity filesEntity = uploadJson.getFiles().get(0);
                if (filesEntity != null) {
                    uploadUrl = filesEntity.getUrl();
                }
            }
        }

        return uploadUrl;
    }

    /**
     * uploadType selects which image variant's URL to return. The result is null when the reply is
     * empty, cannot be parsed, or has no image of that type.
     */
    public static String parseUploadHeadResult(String uploadResult, String uploadType) {
        String uploadUrl = null;

        if (TextUtils.isEmpty(uploadResult)) {
            VIMLog.e(TAG,"uploadResult Json is empty");
        } else {
            Log.i(TAG, uploadType + ", upload result :" + uploadResult);
            UploadHeadJson upLoadHeadJson = parseUploadHeadJson(uploadResult);
            if (upLoadHeadJson == null) {
                VIMLog.e(TAG, "UpLoadHeadJson is Null");
            } else
                uploadUrl = parseUploadHeadUrl(upLoadHeadJson, uploadType);
        }

        return uploadUrl;
    }

    private static UploadHeadJson parseUploadHeadJson(String uploadResult) {
        UploadHeadJson uploadJson = null;

        if (TextUtils.isEmpty(uploadResult))
            return uploadJson;

        try {

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            uploadJson = gson.fromJson(uploadResult, UploadHeadJson.class);

        } catch (Exception e) {
            uploadJson = null;
            VIMLog.e(TAG, "parse UploadJson Exception:" + e.toString());
        }

        return uploadJson;
    }

    /**
     * Only the first file entry is searched.
     */
    private static String parseUploadHeadUrl(UploadHeadJson uploadJson, String uploadType) {
        String uploadUrl = null;

        if (uploadJson != null && uploadJson.getFiles() != null && uploadJson.getFiles().size() > 0) {

            UploadHeadJson.FilesEntity filesEntity = uploadJson.getFiles().get(0);
            if (filesEntity != null) {

                List<UploadHeadJson.FilesEntity.ImagesEntity> images = filesEntity.getImages();
                if (images != null && images.size() > 0) {
                    Iterator<UploadHeadJson.FilesEntity.ImagesEntity> iterator = images.iterator();
                    while (iterator.hasNext()) {
                        UploadHeadJson.FilesEntity.ImagesEntity image = iterator.next();
                        // TextUtils.equals also matches when both values are null. The first image
                        // whose type matches wins, and later duplicates are ignored.
                        if (TextUtils.equals(uploadType, image.getType())) {
                            uploadUrl = image.getUrl();
                            break;
                        }
                    }
                }
            }
        }

        return uploadUrl;
    }

    /**
     * downloadFlag is a bit set: a value of 3 turns on both peer-to-peer and resume, and a value
     * of 2 turns on resume only. isMain picks the full image over the thumbnail, or the video over
     * its preview image. File, audio and dynamic expression messages ignore isMain.
     */
    public static <T extends ChatMsg> DownloadFileProperty setDownloadFileProperty(T msg, boolean isMain, byte downloadFlag) {

        DownloadFileProperty downloadFileProperty = new DownloadFileProperty();

        downloadFileProperty.setLocalID(msg.getLocalID());
        downloadFileProperty.setMsgID(msg.getMsgID());
        downloadFileProperty.setTargetID(msg.getTargetID());
        downloadFileProperty.setFromUserID(msg.getFromID());
        // bit 0: peer-to-peer download, bit 1: resume download
        downloadFileProperty.setP2p((downloadFlag & 1) == 1);
        downloadFileProperty.setResume((downloadFlag & 2) == 2);

        if (msg instanceof MsgFile) {

            final String domain = ((MsgFile) msg).getUrl();
            downloadFileProperty.setFileName(((MsgFile) msg).getFileName());
            // For file and audio messages, the local file name is taken from the URL's path, not
            // from the message's own file name, and it is placed in the configured directory for
            // that kind of message.
            downloadFileProperty.setLocalPath(ConfigApi.getFilePath() + SDKUtils.getFileNameByPath(domain));
            downloadFileProperty.setUrl(domain);
            downloadFileProperty.setEncryptKey(((MsgFile) msg).getEncryptKey());

        } else if (msg instanceof MsgAudio) {

            final String domain = ((MsgAudio) msg).getMediaUrl();
            downloadFileProperty.setFileName(((MsgAudio) msg).getFileName());
            downloadFileProperty.setLocalPath(ConfigApi.getAudioPath() + SDKUtils.getFileNameByPath(domain));
            downloadFileProperty.setUrl(domain);
            downloadFileProperty.setEncryptKey(((MsgAudio) msg).getEncryptKey());

        } else if (msg instanceof MsgImg) {

            final String domain;
            if (isMain)
                domain = ((MsgImg) msg).getMainUrl();
            else
                domain = ((MsgImg) msg).getThumbUrl();
            downloadFileProperty.setFileName(((MsgImg) msg).getFileName());
            downloadFileProperty.setLocalPath(ConfigApi.getImgPath() + ConfigApi.getImgNameByUrl(domain));
            downloadFileProperty.setUrl(domain);
            downloadFileProperty.setEncryptKey(((MsgImg) msg).getEncryptKey());

        } else if (msg instanceof MsgMiniVideo) {

            final String domain;
            if (isMain)
                domain = ((MsgMiniVideo) msg).getFileUrl();
            else
                domain = ((MsgMiniVideo) msg).getPreImgUrl();

            downloadFileProperty.setFileName(((MsgMiniVideo) msg).getFileName());
            downloadFileProperty.setLocalPath(isMain ? ((MsgMiniVideo) msg).getVideoDownloadPath() : ((MsgMiniVideo) msg).getPreImgDownloadPath());
            downloadFileProperty.setUrl(domain);
            downloadFileProperty.setEncryptKey(((MsgMiniVideo) msg).getEncryptKey());

        } else if (msg instanceof MsgDynExpression2) {

            downloadFileProperty.setFileName(SDKUtils.getFileNameByPath(((MsgDynExpression2) msg).getEmoji()));
            downloadFileProperty.setLocalPath(((MsgDynExpression2) msg).getEmojiPath());
            downloadFileProperty.setUrl(((MsgDynExpression2) msg).getEmoji());

        } else {
            // Any other message type cannot be downloaded, and no directory is created for it.
            return null;
        }

        // Creates the parent directory of the chosen local path before returning, so the
        // downloader can write straight to that path.
        SDKFileUtils.mkDirs(new File(downloadFileProperty.getLocalPath()).getParent());
        return downloadFileProperty;
    }

    /**
     * Builds the upload request from the message's target, local ID, type and body. Peer-to-peer
     * is always off. Message types not listed below, including MsgImg, get no local path or key
     * here.
     */
    public static <T extends ChatMsg> UploadFileProperty setUploadFileProperty(T msg) {

        UploadFileProperty property = new UploadFileProperty();
        property.setTargetID(msg.getTargetID());
        property.setLocalID(msg.getLocalID());
        // Resend statuses 3 and 4 set bit 0x100 on the type. For example, TYPE_FILE 6 becomes
        // 0x106, or 262, and the low byte still holds the message type.
        if (msg.getResendStatus() == 3
                || msg.getResendStatus() == 4) {
            property.setType(msg.getMsgType() | 0x100);
        } else {
            property.setType(msg.getMsgType());
        }

        if (msg instanceof MsgFile) {
            property.setLocalPath(((MsgFile) msg).getLocalPath());
            property.setEncryptKey(((MsgFile) msg).getEncryptKey());
        } else if (msg instanceof MsgAudio) {
            property.setLocalPath(((MsgAudio) msg).getLocalPath());
            property.setEncryptKey(((MsgAudio) msg).getEncryptKey());
        } else if (msg instanceof MsgDynExpression2) {
            property.setLocalPath(((MsgDynExpression2) msg).getEmojiPath());
        } else if (msg instanceof MsgMiniVideo) {
            property.setLocalPath(((MsgMiniVideo) msg).getLocalVideoPath());
            property.setEncryptKey(((MsgMiniVideo) msg).getEncryptKey());
        }

        // The message body travels with the upload, along with the file path set above.
        property.setMsg(msg.getBody());
        property.setP2p(false);

        return property;
    }
}
