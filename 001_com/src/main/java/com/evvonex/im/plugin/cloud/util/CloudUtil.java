/*
 * Static helpers for cloud-drive files: they turn byte counts into readable sizes, map suffixes to
 * icon resources, split paths into base name and suffix, make random numeric IDs and size an
 * upload into fragments. getTotalPoint asks getFragmentSize for a fragment length chosen by
 * file-size band, then counts how many fragments cover the file. toFileMsg turns a CloudFileInfo
 * into a chat MsgFile sent as the signed-in account.
 */
package com.evvonex.im.plugin.cloud.util;

import android.text.TextUtils;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.ConfigApi;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CloudUtil {

    /**
     * At most two decimals with trailing zeros dropped, so 1.50 prints as "1.5".
     */
    private static final DecimalFormat SIZE_FORMAT = new DecimalFormat("#.##");
    private static final long KILO_BYTE = 1024L;

    /**
     * 1048576 bytes; the size bands in getFragmentSize are multiples of it.
     */
    private static final int KILO_LENGTH = 1024 * 1024;//1M

    /**
     * Base fragment length, which getFragmentSize multiplies by 1, 2, 4 or 5.
     */
    private static final int BREAK_MIN_LENGTH = 102400;//100kb



    /**
     * 大小格式化
     *
     * @param size
     * @return
     */
    public static String formatTeamSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB", "PB"};
        double dSize = size;
        int unitCount = 0;
        // Each division by 1024 moves one unit up until the value drops below 1024, e.g. 1536
        // becomes 1.5 and prints "1.5KB", while 0 stays "0B".
        while (dSize >= KILO_BYTE) {
            dSize = dSize / KILO_BYTE;
            ++unitCount;
        }
        return SIZE_FORMAT.format(dSize) + units[unitCount];
    }

    /**
     * 根据文件后缀名，判断文件类型，返回相应图标
     * <p>
     * 其他格式图标为默认图标
     */
    public static int getResIdBySuffix(String suffix) {
        int resId = R.mipmap.fileformat_icon;
        // Null or empty keeps the generic icon; lowercasing with Locale.US makes "PDF" match "pdf"
        // whatever the device locale.
        if (!TextUtils.isEmpty(suffix)) {
            String str = suffix.toLowerCase(Locale.US);
            if ("aiff".equals(str) || "mp3".equals(str) || "m4a".equals(str)) {
                resId = R.mipmap.fileformat_aiff;
            } else if ("apk".equals(str)) {
                resId = R.mipmap.fileformat_apk;
            } else if ("asf".equals(str) || "mp4".equals(str)) {
                resId = R.mipmap.fileformat_asf;
            } else if ("bat".equals(str)) {
                resId = R.mipmap.fileformat_bat;
            } else if ("dll".equals(str)) {
                resId = R.mipmap.fileformat_dll;
            } else if ("doc".equals(str) || "docx".equals(str)) {
                resId = R.mipmap.fileformat_doc;
            } else if ("xls".equals(str) || "xlsx".equals(str)) {
                resId = R.mipmap.fileformat_xls;
            } else if ("exe".equals(str)) {
                resId = R.mipmap.fileformat_exe;
            } else if ("html".equals(str) || "htm".equals(str)) {
                resId = R.mipmap.fileformat_html;
            } else if ("pdf".equals(str)) {
                resId = R.mipmap.fileformat_pdf;
            } else if ("jpg".equals(str) || "png".equals(str)) {
                resId = R.mipmap.fileformat_pic;
            } else if ("ppt".equals(str) || "pptx".equals(str)) {
                resId = R.mipmap.fileformat_ppt;
            } else if ("rar".equals(str) || "zip".equals(str)) {
                resId = R.mipmap.fileformat_rar;
            } else if ("txt".equals(str)) {
                resId = R.mipmap.fileformat_txt;
            } else if ("amr".equals(str)) {
                resId = R.mipmap.fileformat_amr;
            }
        }
        return resId;
    }

    /**
     * 获取云盘fileId
     *
     * @return
     */
    public static long getFileId() {
        // Math.random() lies in [0, 1), so the product truncates to 0..8999999999 and the sum is
        // always a ten-digit number from 1000000000 to 9999999999.
        return ((long) (Math.random() * 9000000000L)) + 1000000000L;
    }

    /**
     * 根据路径截取文件名字
     *
     * @param path
     * @return
     */
    public static String getNameByPath(String path) {
        // Strips the directory first, then only the last extension, e.g. "/sdcard/a/report.v2.pdf"
        // gives "report.v2"; null or empty gives "".
        if (TextUtils.isEmpty(path)) {
            path = "";
        } else {
            if (path.lastIndexOf("/") != -1) {
                path = path.substring(path.lastIndexOf("/") + 1);
            }
            if (path.lastIndexOf(".") != -1) {
                path = path.substring(0, path.lastIndexOf("."));
            }
        }
        return path;
    }

    /**
     * 根据路径，截取文件后缀名
     *
     * @param path
     * @return
     */
    public static String getSuffixByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            path = "";
        } else {
            // Takes the text after the last dot and returns the input unchanged when there is
            // none, e.g. "a/b.tar.gz" gives "gz".
            if (path.lastIndexOf(".") != -1) {
                path = path.substring(path.lastIndexOf(".") + 1);
            }
        }
        return path;
    }

    public static long getFileSize(String filePath) {
        long fileLength = 0;
        File file = new File(filePath);
        // A missing file counts as 0 bytes.
        if (file.exists()) {
            fileLength = file.length();
        }
        return fileLength;
    }

    /**
     * 获取文件总分片数
     *
     * @param filePath 文件路径绝对路径
     * @return int 文件不存在返回-2  小于分片大小返回-1    返回文件需要分割成总的块
     */
    public static int getTotalPoint(String filePath) {
        File file = new File(filePath);

        int pointNum;

        if (file.exists()) {// 文件存在
            // Example: a 3 MiB file (3145728 bytes) falls in the first band, so fragments are
            // 102400 bytes, and 3145728 / 102400 = 30.72 rounds up to 31.
            long fragmentSize = getFragmentSize(file.length());
            if (file.length() > fragmentSize) {// 这里不能设置等于。如果文件大小和片的大小刚好相等就要返回-1了。文件就直接上传
                // 如果实际大小是每个片的整数倍
                if (file.length() % fragmentSize != 0) {
                    pointNum = (int) (file.length() / fragmentSize) + 1;
                } else {
                    pointNum = (int) (file.length() / fragmentSize);
                }
            } else {// 文件太小
                // An empty file also ends here, since 0 is never greater than the fragment length.
                pointNum = -1;
            }
        } else {
            pointNum = -2;
        }
        return pointNum;
    }

    /**
     * 根据文件获取分片大小
     *
     * @param fileSize
     * @return
     */
    private static long getFragmentSize(long fileSize) {
        long len = 0;
        // Up to 5 MiB gives 100 KB, up to 10 MiB gives 200 KB and below 20 MiB gives 400 KB;
        // exactly 20 MiB, anything larger and a size of 0 or less all take the last branch, 500
        // KB.
        if (fileSize > 0 && fileSize <= 5 * KILO_LENGTH) {// 0M～5M

            len = 1 * BREAK_MIN_LENGTH;
        } else if (fileSize > 5 * KILO_LENGTH && fileSize <= 10 * KILO_LENGTH) {// 5M～10M
            len = 2 * BREAK_MIN_LENGTH;
        } else if (fileSize > 10 * KILO_LENGTH && fileSize < 20 * KILO_LENGTH) {// 10M～20M
            len = 4 * BREAK_MIN_LENGTH;
        } else {//20M以上
            len = 5 * BREAK_MIN_LENGTH;
        }

        return len;
    }

    public static String getUploadId() {
        long cur = System.currentTimeMillis();

        // rand lies in 1000..9999, so the ID is the current millisecond count followed by exactly
        // four digits.
        long rand = (long) (Math.random() * 9000 + 1000);
        String uploadId = cur + "" + rand;
        return uploadId;
    }

    /**
     * 云盘文件信息对象转换为聊天文件消息模型
     *
     * @return
     */
    public static MsgFile toFileMsg(CloudFileInfo fileInfo) {
        // Sender fields come from the current account; message, local and file IDs and the
        // recipient are zero, and the list fields are empty rather than null.
        Account account = RequestHelper.getAccountInfo();
        MsgFile msg = new MsgFile();
        msg.setDelay(false);
        msg.setDelayTime(0);
        msg.setEncryptKey(fileInfo.getSecretKey());
        msg.setFileID(0);
        msg.setFileName(fileInfo.getFileName() + "." + fileInfo.getFileSuffix());
        // ConfigApi.getFilePath() is joined directly to the name, so any separator has to come
        // from that value.
        msg.setLocalPath(ConfigApi.getFilePath() + fileInfo.getFileName() + "." + fileInfo.getFileSuffix());
        msg.setMsgType(6);
        msg.setSize(fileInfo.getFileSize());
        msg.setStates(fileInfo.getStatus());
        msg.setUrl(fileInfo.getFilePath());
        msg.setID(0);
        msg.setFromID(account.getID());
        msg.setToID(0);
        msg.setAvatar(account.getAvatar());
        msg.setName(account.getName());
        msg.setTimeZone(account.getTimeZone());
        msg.setLimitRange(new ArrayList<>());
        msg.setRelatedUsers(new ArrayList<>());
        msg.setFormat("");
        msg.setLocalID(0);
        msg.setLastMsgID(0);
        // Must stay last: the body is the JSON of the message as the setters above filled it, so a
        // field set after this line would not appear in it.
        msg.setBody(GsonUtil.getInstance().getGson().toJson(msg));
        return msg;
    }

}
