/*
 * Computes a fixed mail-client ID from a user ID whose top byte selects one of three bit layouts.
 * getEntType classifies the top byte. getObjectEntID drops the low object bits to get an account
 * prefix. getObjectRange turns that prefix back into the inclusive ID span for apps, users or
 * groups. LinkdoodMailId chains them and takes a value just below the top of the app span.
 */
package com.evvonex.im.mail.utils;

/**
 * 邮箱ID管理
 * */
public class LinkdoodIdManager {
	//账户类型
	public static final byte ENT_TYPE_A = 1;
	public static final byte ENT_TYPE_B = 2;
	public static final byte ENT_TYPE_C = 3;
	//对象类型
	public static final byte OBJ_TYPE_APP = 1;
	public static final byte OBJ_TYPE_USER = 2;
	public static final byte OBJ_TYPE_GROUP = 3;
	//其他类型的账户类型
	public static final byte ENT_TYPE_OTHER = 3;
	
	/**
	 * 判断userid的账户类型
	 */
	private static byte getEntType(long userID){
        byte entType = ENT_TYPE_OTHER;
        // Only the top byte is kept, and the unsigned shift puts it in 0..255.
        long tag = userID >>> 56;
        if (0<=tag && tag<31) {
            entType = ENT_TYPE_A;
        } else if (64<=tag && tag<71) {
            entType = ENT_TYPE_B;
        }
        return entType;
    }

    /**
     * 获取用户自己的ID的前缀
     */
    public static long getObjectEntID(long userID){
        // The A, B and C layouts keep 24, 32 and 40 low object bits. B and C shift back left by 8
        // and 16, so the top byte returns to its place once getObjectRange shifts left by 24.
        byte entType = getEntType(userID);
        switch (entType) {
            case ENT_TYPE_A: {
                userID = userID >>> 24;
            }
            break;
            case ENT_TYPE_B: {
                userID = (userID >>> 32)<<8;
            }
            break;
            case ENT_TYPE_C: {
                userID = (userID >>> 40)<<16;
            }
            break;
        }
        return userID;
    }

    /**
     * 获取某个账户体系下，类型对应的ID范围
     */
    public static long[] getObjectRange(long entID , byte objType) {
        long[] range = new long[2];
        long APP_MIN_ID = 90000L;
        long APP_MAX_ID = 99999L;
        long USER_MAX_ID = 0x7FFFFF;
        long GROUP_MAX_ID = 0xFFFFFF;

        // Shifting left by 24 restores the user ID's top byte for all three layouts, so the type
        // found here matches the one getObjectEntID used. For example, with B, ((u>>>32)<<8)<<24
        // equals (u>>>32)<<32.
        byte entType = getEntType(entID <<24);
        switch (entType) {
            case ENT_TYPE_A: {
                if (objType == OBJ_TYPE_APP) {
                    // Example: entID 5 gives the base 5<<24 = 83886080, so apps span
                    // 83976080..83986079.
                    range[0] = (entID << 24) + APP_MIN_ID;
                    range[1] = (entID << 24) + APP_MAX_ID;
                } else if (objType == OBJ_TYPE_USER) {
                    range[0] = (entID << 24) + APP_MAX_ID + 1;
                    range[1] = (entID << 24) + USER_MAX_ID;
                } else if (objType == OBJ_TYPE_GROUP) {
                    range[0] = (entID << 24) + USER_MAX_ID + 1;
                    range[1] = (entID << 24) + GROUP_MAX_ID;
                }
            }
            break;
            case ENT_TYPE_B: {
                if (objType == OBJ_TYPE_APP) {
                    // B keeps the upper 32 bits of the user ID and spaces the offsets 256 apart by
                    // shifting them left by 8. C does the same with 40 bits and a shift of 16.
                    range[0] = (entID >> 8 << 32) + (APP_MIN_ID << 8);
                    range[1] = (entID >> 8 << 32) + (APP_MAX_ID << 8);
                } else if (objType == OBJ_TYPE_USER) {
                    range[0] = (entID >> 8 << 32) + (APP_MAX_ID << 8) + 1;
                    range[1] = (entID >> 8 << 32) + (USER_MAX_ID << 8);
                } else if (objType == OBJ_TYPE_GROUP) {
                    range[0] = (entID >> 8 << 32) + (USER_MAX_ID << 8) + 1;
                    range[1] = (entID >> 8 << 32) + (GROUP_MAX_ID << 8);
                }
            }
            break;
            case ENT_TYPE_C: {
                if (objType == OBJ_TYPE_APP) {
                    range[0] = (entID >> 16 << 40) + (APP_MIN_ID << 16);
                    range[1] = (entID >> 16 << 40) + (APP_MAX_ID << 16);
                } else if (objType == OBJ_TYPE_USER) {
                    range[0] = (entID >> 16 << 40) + (APP_MAX_ID << 16) + 1;
                    range[1] = (entID >> 16 << 40) + (USER_MAX_ID << 16);
                } else if (objType == OBJ_TYPE_GROUP) {
                    range[0] = (entID >> 16 << 40) + (USER_MAX_ID << 16) + 1;
                    range[1] = (entID >> 16 << 40) + (GROUP_MAX_ID << 16);
                }
            }
            break;
            default:
                break;
        }

        return range;
    }
    
    /**
   	 * 获取指定给邮箱客户端使用的Id
   	 */
    public static long LinkdoodMailId(long userID){
    	long entId=getObjectEntID(userID);
    	long[] rang=getObjectRange(entId, OBJ_TYPE_APP);
    	// Continuing the example, the mail ID is 83986079 - 4 = 83986075.
    	return rang[1]-4;
    }
	
}
