/*
 * Catalogues the chat command expressions. Each CmdEmoEnum constant pairs a command code such as
 * "&:flash" with a display name, an icon and a version. The singleton keeps an ordered subset of
 * the constants, and its getters turn that subset into parallel arrays of icons, codes and names
 * that share one index. CmdEmoVersion holds the version label the constants refer to.
 */
package com.evvonex.im.vo;

import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;

import java.util.ArrayList;

public class CmdExpressions {

    public static final String GROUP_CMD_EMO_SIGN = "&:CmdEmoGroup";

    private static CmdExpressions instance;

    /**
     * Created on the first call. A second null check under the class lock means concurrent first
     * calls build one instance.
     */
    public static CmdExpressions getInstance() {
        if (instance == null) {
            synchronized (CmdExpressions.class) {
                if (instance == null) {
                    instance = new CmdExpressions();
                }
            }
        }
        return instance;
    }

    /**
     * The order here fixes each command's index in every array getter. Only eight of the twelve
     * constants are listed, so LOCATION, CALL_PHONE, TAKE_PICTURE and GET_VERSION never appear in
     * those arrays.
     */
    private final ArrayList<CmdEmoEnum> mEmoList = new ArrayList<CmdEmoEnum>();

    public CmdExpressions() {
        mEmoList.add(CmdEmoEnum.RECEIPT);
        mEmoList.add(CmdEmoEnum.MYTASK);
        mEmoList.add(CmdEmoEnum.Delay_MESSAGE);
        mEmoList.add(CmdEmoEnum.DELETE_ALL);
        mEmoList.add(CmdEmoEnum.DELETE_TODAY);
        mEmoList.add(CmdEmoEnum.DELETE_UNDO);
        mEmoList.add(CmdEmoEnum.FLASH);
        mEmoList.add(CmdEmoEnum.HELP);
    }

    public static enum CmdEmoEnum {
        /**
         * Every constant uses the resource-ID constructor, so each name is read once from app
         * resources when the enum is first loaded, and the application object must exist by then.
         * The three delete codes share one name and one icon.
         */
        LOCATION("&:where", R.string.cmd_get_location, R.drawable.cmd_location, CmdEmoVersion.V1_0.getCode()),
        CALL_PHONE("&:call", R.string.cmd_call_phone, R.drawable.cmd_call_phone, CmdEmoVersion.V1_0.getCode()),
        TAKE_PICTURE("&:photo", R.string.cmd_take_picture, R.drawable.cmd_take_pic, CmdEmoVersion.V1_0.getCode()),
        GET_VERSION("&:version", R.string.cmd_get_version, R.drawable.cmd_version, CmdEmoVersion.V1_0.getCode()),
        FLASH("&:flash", R.string.chat_multi_7,R.drawable.cmd_shake, CmdEmoVersion.V1_0.getCode()),
        Delay_MESSAGE("&:delay", R.string.cmd_delay, R.drawable.cmd_delay, CmdEmoVersion.V1_0.getCode()),
        DELETE_ALL("&:delete|all", R.string.cmd_eraser, R.drawable.cmd_eraser, CmdEmoVersion.V1_0.getCode()),
        DELETE_TODAY("&:delete|today", R.string.cmd_eraser, R.drawable.cmd_eraser, CmdEmoVersion.V1_0.getCode()),
        DELETE_UNDO("&:delete|undo", R.string.cmd_eraser, R.drawable.cmd_eraser, CmdEmoVersion.V1_0.getCode()),
        RECEIPT("&:receipt", R.string.cmd_recript, R.drawable.cmd_receipt, CmdEmoVersion.V1_0.getCode()),
        MYTASK("&:mytask", R.string.cmd_my_task, R.drawable.cmd_task, CmdEmoVersion.V1_0.getCode()),
        HELP("&:cmd_help", R.string.cmd_help, R.drawable.cmd_help, CmdEmoVersion.V1_0.getCode()),
        ;
        /**
         * These fields have setters. Each enum constant is a single shared object, so changing one
         * changes it for every caller.
         */
        private String code;
        private String name;
        private int imageResId;
        private int versionCode; // 该代码对应的版本

        /**
         * Takes a ready-made display name. No constant shown uses this constructor.
         */
        private CmdEmoEnum(String code, String name, int imageResId, int versionCode) {
            this.code = code;
            this.name = name;
            this.imageResId = imageResId;
            this.versionCode = versionCode;
        }

        private CmdEmoEnum(String code, int nameResId, int imageid, int versionCode) {
            this.code = code;
            this.name = IMApp.getApp().getString(nameResId);
            this.imageResId = imageid;
            this.versionCode = versionCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getImageResId() {
            return imageResId;
        }

        public void setImageResId(int imageResId) {
            this.imageResId = imageResId;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        /**
         * Returns the index of this code in the message, or -1 when the message is empty or lacks
         * the code. For example, FLASH on "hi &:flash" gives 3.
         */
        public int findCmdEmoPosition(String chatMsg) {
            if (TextUtils.isEmpty(chatMsg)) {
                return -1;
            }
            return chatMsg.indexOf(this.code);
        }

        /**
         * Prefixes the name with the localized command-expression label and a colon.
         */
        public String toString() {
            return IMApp.getApp().getString(R.string.cmd_expression) + ":" + getName();
        }

    }

    public static enum CmdEmoVersion {

        V1_0(1, "V1.0");
        private int code;

        private String version;

        private CmdEmoVersion(int code, String version) {
            this.code = code;
            this.version = version;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Gives the localized label followed by the version text, such as label + "V1.0" for V1_0.
         */
        public String toString() {
            return IMApp.getApp().getString(R.string.cmd_emo_version_exp) + this.getVersion();
        }

    }

    /**
     * Builds a new array on each call, sized from the current list.
     */
    public int[] getCmdEmoImageResIds() {
        int[] resIds = new int[mEmoList.size()];
        for (int i = 0; i < mEmoList.size(); i++) {
            resIds[i] = mEmoList.get(i).getImageResId();
        }
        return resIds;
    }


    public String[] getCmdEmoImageCodes() {
        String[] resImageCodes = new String[mEmoList.size()];
        for (int i = 0; i < mEmoList.size(); i++) {
            resImageCodes[i] = mEmoList.get(i).getCode();
        }
        return resImageCodes;
    }

    public String[] getCmdEmoName() {
        String[] cmdNames = new String[mEmoList.size()];
        for (int i = 0; i < mEmoList.size(); i++) {
            cmdNames[i] = mEmoList.get(i).getName();
        }
        return cmdNames;
    }

    /**
     * Returns the live list, so changing it changes what the array getters return.
     */
    public ArrayList<CmdEmoEnum> getAllCmdEmo() {
        return mEmoList;
    }

    /**
     * Public and mutable. It starts as V1_0, the only version defined.
     */
    public static CmdEmoVersion version = CmdEmoVersion.V1_0;

}
