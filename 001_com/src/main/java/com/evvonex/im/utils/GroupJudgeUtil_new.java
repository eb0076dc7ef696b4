/*
 * Classifies 64-bit target IDs as app, user or group objects of an enterprise. getEntType reads
 * the top byte of an ID to pick one of three bit layouts (A, B, C), and getObjectEntID strips the
 * object part according to that layout. getObjectRange rebuilds the first and last ID an object
 * type may take inside a given enterprise. judgeRange chains these, so isUser, isGroup and isApp
 * each test whether an ID lies within its own enterprise's bounds. getEntID returns 0, so the
 * local-enterprise and admin checks measure against enterprise 0.
 */
package com.evvonex.im.utils;

/**
 * 群和用户对象的判断工具
 *
 */
public class GroupJudgeUtil_new {

    /**
     * 判断targetID是否为用户
     *
     * @param targetID
     * @return
     */
    public static boolean isUser(long targetID) {
        return judgeRange(targetID, OBJ_TYPE_USER);
    }

    /**
     * 判断targetID是否为群
     *
     * @param targetID
     * @return
     */
    public static boolean isGroup(long targetID) {
        return judgeRange(targetID, OBJ_TYPE_GROUP);
    }

    /**
     * 判断targetID是否为应用
     *
     * @param targetID
     * @return
     */
    public static boolean isApp(long targetID) {
        return judgeRange(targetID, OBJ_TYPE_APP);
    }

    /**
     * 获取apk中指定的企业ID
     * 该函数目前返回0 L
     *
     * @return 企业ID
     */
    public static long getEntID() {
        return 0L;
    }

    public static long getObjectEntID(long targetID) {
        long entID;
        byte type = getEntType(targetID);

        switch (type) {
            case ENT_TYPE_C:
                // Layout C: the top 24 bits are placed at bits 16-39, so the result equals
                // targetID >>> 24 with its low 16 bits cleared; the low 40 bits hold the object
                // number.
                entID = targetID >>> 40;
                entID = entID << 16;
                return entID;
            case ENT_TYPE_B:
                // Layout B: the top 32 bits shifted up by 8, i.e. targetID >>> 24 with its low 8
                // bits cleared.
                entID = targetID >>> 32;
                entID = entID << 8;
                return entID;
            case ENT_TYPE_A:
                // Layout A: everything above the low 24 bits; e.g. 4295057296 (256 << 24 plus
                // 90000) gives 256.
                entID = targetID >>> 24;
                return entID;
            default:
                // Never reached, because getEntType always returns one of the three cases above.
                return targetID;
        }
    }

    public static boolean isEntLocalObject(long targetID) {
        // Since getEntID returns 0, this is true only for IDs from 0 up to 2^24 - 1, such as
        // 100000.
        return getObjectEntID(targetID) == getEntID();
    }

    /**
     * 获取企业类型，通过targetID右移56位后的值得到
     *
     * @param targetID
     * @return
     */
    private static byte getEntType(long targetID) {
        // The unsigned shift yields the top byte as 0-255, so 0-30 maps to A, 64-70 to B, and
        // 31-63, 71-255 and every negative ID to C.
        long entID = targetID >>> 56;
        byte start = (byte) 0;
        byte endA = (byte) 31;
        byte startB = (byte) 64;
        byte endB = (byte) 71;
        byte result;
        if (start <= entID && entID < endA) {
            result = ENT_TYPE_A;
        } else if (startB <= entID && entID < endB) {
            result = ENT_TYPE_B;
        } else {
            result = ENT_TYPE_C;
        }
        return result;
    }

    /**
     * 根据企业id和对象类型得到一个Long型的数组
     *
     * @param entID
     * @param type
     * @return
     */
    public static Long[] getObjectRange(long entID, byte type) {
        Long[] result = new Long[2];
        long startApp = 90000;
        long endApp = 99999;
        long endUser = 8388607;
        long endGrop = 16777215;
        // Shifting the enterprise ID back up by 24 puts its top byte where getEntType reads it, so
        // an ID from getObjectEntID is classified like the target it came from.
        byte entType = getEntType(entID << 24);
        long temp;

        // All layouts share the object numbers: app 90000-99999, user 100000-8388607 and group
        // 8388608-16777215. C scales them by 65536 in the low 40 bits, B by 256 in the low 32
        // bits, and A leaves them unscaled in the low 24 bits. For any other type both elements
        // stay null.
        switch (entType) {
            case ENT_TYPE_C:
                if (type == OBJ_TYPE_APP) {
                    temp = entID >> 16;
                    result[0] = temp << 40;
                    result[0] += (startApp << 16);
                    result[1] = temp << 40;
                    result[1] += (endApp << 16);
                } else if (type == OBJ_TYPE_USER) {
                    temp = entID >> 16;
                    result[0] = temp << 40;
                    result[0] += ((endApp << 16) + 1);
                    result[1] = temp << 40;
                    result[1] += (endUser << 16);
                } else if (type == OBJ_TYPE_GROUP) {
                    temp = entID >> 16;
                    result[0] = temp << 40;
                    result[0] += ((endUser << 16) + 1);
                    result[1] = temp << 40;
                    result[1] += (endGrop << 16);
                }
                break;
            case ENT_TYPE_B:
                if (type == OBJ_TYPE_APP) {
                    temp = entID >> 8;
                    result[0] = temp << 32;
                    result[0] += (startApp << 8);
                    result[1] = temp << 32;
                    result[1] += (endApp << 8);
                } else if (type == OBJ_TYPE_USER) {
                    temp = entID >> 8;
                    result[0] = temp << 32;
                    result[0] += ((endApp << 8) + 1);
                    result[1] = temp << 32;
                    result[1] += (endUser << 8);
                } else if (type == OBJ_TYPE_GROUP) {
                    temp = entID >> 8;
                    result[0] = temp << 32;
                    result[0] += ((endUser << 8) + 1);
                    result[1] = temp << 32;
                    result[1] += (endGrop << 8);
                }

                break;
            case ENT_TYPE_A:
                if (type == OBJ_TYPE_APP) {
                    // E.g. enterprise 256 gives apps 4295057296-4295067295 and users
                    // 4295067296-4303355903.
                    result[0] = (entID << 24) + startApp;
                    result[1] = (entID << 24) + endApp;
                } else if (type == OBJ_TYPE_USER) {
                    result[0] = (entID << 24) + endApp + 1;
                    result[1] = (entID << 24) + endUser;
                } else if (type == OBJ_TYPE_GROUP) {
                    result[0] = (entID << 24) + endUser + 1;
                    result[1] = (entID << 24) + endGrop;
                }
                break;
        }
        return result;
    }

    //判断是否同一个企业的ID
    public boolean isSameEnt(long userId1, long userId2) {
        if (getObjectEntID(userId1) == getObjectEntID(userId2)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断targetID是否为本企业用户范围的最大值
     *
     * @param targetID
     * @return
     */
    public static boolean isAdminUser(long targetID) {
        // With enterprise 0 the user range is 100000-8388607, so only 8388607 matches.
        Long[] result = getObjectRange(getEntID(), OBJ_TYPE_USER);
        return targetID == result[1];
    }

    /**
     * 判断targetID是否在指定的对象类型中的范围
     *
     * @param targetID
     * @param type
     * @return
     */
    private static boolean judgeRange(long targetID, byte type) {
        boolean result = false;
        long id = getObjectEntID(targetID);
        // Example: 4295057296 derives enterprise 256, whose app range 4295057296-4295067295
        // contains it, so isApp is true while isUser and isGroup are false.
        Long[] range = getObjectRange(id, type);

        if (targetID >= range[0] && targetID <= range[1]) {
            result = true;
        }
        return result;
    }

    /**
     * Prints sample values. The three enterprise IDs passed to getObjectRange have top bytes 0, 64
     * and 127 after the 24-bit shift, so they cover layouts A, B and C, and the three getEntType
     * calls print 1, 2 and 3.
     */
    public static void main(String[] args) {

        System.out.print(getObjectEntID(4328625201L));
        System.out.print(getObjectEntID(4378953930L));
        byte type = 1;
        while (type < 4) {
            Long[] r = getObjectRange(256L, type);
            System.out.println("type=" + type + "; range=" + r[0] + ":" + r[1]);
            type = (byte) (type + 1);
        }

        type = 1;
        while (type < 4) {
            Long[] r = getObjectRange(274877907200L, type);
            System.out.println("type=" + type + "; range=" + r[0] + ":" + r[1]);
            type = (byte) (type + 1);
        }

        type = 1;
        while (type < 4) {
            Long[] r = getObjectRange(545460912128L, type);
            System.out.println("type=" + type + "; range=" + r[0] + ":" + r[1]);
            type = (byte) (type + 1);
        }

        System.out.println(getEntType(4295057296L));
        System.out.println(getEntType(4611686022745395200L));
        System.out.println(getEntType(9151315548226715648L));


        System.out.println(getObjectEntID(4295057296L));
        System.out.println(getObjectEntID(4611686022745395200L));
        System.out.println(getObjectEntID(9151315548226715648L));

    }

    public static final byte ENT_TYPE_A = +1;   //企业ID在0-30之间
    public static final byte ENT_TYPE_B = +2;   //企业ID在64-70之间
    public static final byte ENT_TYPE_C = +3;   //其他企业ID
    /**
     * Shares the value 3 with ENT_TYPE_C, so the two cannot be told apart.
     */
    public static final byte ENT_TYPE_OTHER = +3;   //其他企业ID
    public static final byte OBJ_TYPE_APP = +1;   //应用范围
    public static final byte OBJ_TYPE_USER = +2;   //用户范围
    public static final byte OBJ_TYPE_GROUP = +3;  //组范围
}
