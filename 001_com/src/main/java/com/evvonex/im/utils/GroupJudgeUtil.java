/*
 * Classifies 64-bit object IDs as app, user or group. getEntType reads the top bits to pick one of
 * three layouts, and getObjectEntID extracts the enterprise part in that layout. getObjectRange
 * turns an enterprise ID back into the first and last ID of each object type, and judgeRange
 * combines these for isUser, isGroup and isApp. getEntID is fixed at 0, so the local and admin
 * checks compare against enterprise 0.
 */
package com.evvonex.im.utils;

public class GroupJudgeUtil {

	public final static byte ENT_TYPE_A = 1;
	public final static byte ENT_TYPE_B = 2;
	public final static byte ENT_TYPE_C = 3;

	public final static byte OBJ_TYPE_APP = 1;
	public final static byte OBJ_TYPE_USER = 2;
	public final static byte OBJ_TYPE_GROUP = 3;

	public static boolean isUser(long targetID) {
		return judgeRange(targetID, OBJ_TYPE_USER);
	}

	public static boolean isGroup(long targetID) {
		return judgeRange(targetID, OBJ_TYPE_GROUP);
	}

	public static boolean isApp(long targetID) {
		return judgeRange(targetID, OBJ_TYPE_APP);
	}

	public static long getEntID() {
		return 0;
	}

	// 返回objectID的企业ID
	public static long getObjectEntID(long targetID) {
		// Layout A keeps the top 40 bits, B the top 32 shifted up 8, and C the top 24 shifted up
		// 16, so in every layout entID << 24 restores the ID's high bits. Example: 4345398944 in
		// layout A gives 259.
		byte entType = getEntType(targetID);

		switch (entType) {
		case ENT_TYPE_A:
			targetID = targetID >>> 24;
			break;
		case ENT_TYPE_B:
			targetID = (targetID >>> 32);
			targetID = (targetID << 8);
			break;
		case ENT_TYPE_C:
			targetID = (targetID >>> 40);
			targetID = (targetID << 16);
			break;
		}
		return targetID;
	}

	/**
	 * True for IDs whose enterprise part is 0, for example layout A IDs below 16777216.
	 */
	public static boolean isEntLocalObject(long targetID) {
		return getObjectEntID(targetID) == getEntID();
	}

	/**
	 * C is checked first because a top byte of 255 also has its top two bits set; any other
	 * pattern, including every non-negative ID, is layout A.
	 */
	private static byte getEntType(long targetID) {
		if (targetID >>> 56 == 255) {
			return ENT_TYPE_C;
		}

		if ((targetID >>> 62) == 3) {
			return ENT_TYPE_B;
		}

		return ENT_TYPE_A;
	}

	// 返回某一类Object的ID范围
	public static Long[] getObjectRange(long entID, byte objType) {
		// An object type other than the three OBJ_TYPE constants leaves both slots null.
		Long[] range = new Long[2];
		long minAppId = 90000;
		long maxAppId = 99999;
		long maxUserId = 8388607;
		long maxGroupId = 16777215;

		byte entType = getEntType(entID << 24);

		switch (entType) {
		case ENT_TYPE_A:
			if (objType == OBJ_TYPE_APP) {
				// Layout A keeps the local number in the low 24 bits. For enterprise 259 the base
				// is 4345298944, so users run from 4345398944 to 4353687551.
				range[0] = (entID << 24) + (minAppId);
				range[1] = (entID << 24) + (maxAppId);
			} else if (objType == OBJ_TYPE_USER) {
				range[0] = (entID << 24) + (maxAppId + 1);
				range[1] = (entID << 24) + (maxUserId);
			} else if (objType == OBJ_TYPE_GROUP) {
				range[0] = (entID << 24) + (maxUserId + 1);
				range[1] = (entID << 24) + (maxGroupId);
			}
			break;
		case ENT_TYPE_B:
			if (objType == OBJ_TYPE_APP) {
				// Layout B keeps the enterprise's top 32 bits and stores the local number shifted
				// left 8; in every layout each type starts one past the previous type's upper
				// bound.
				range[0] = (entID >> 8 << 32) + (minAppId << 8);
				range[1] = (entID >> 8 << 32) + (maxAppId << 8);
			} else if (objType == OBJ_TYPE_USER) {
				range[0] = (entID >> 8 << 32) + (maxAppId << 8) + 1;
				range[1] = (entID >> 8 << 32) + (maxUserId << 8);
			} else if (objType == OBJ_TYPE_GROUP) {
				range[0] = (entID >> 8 << 32) + (maxUserId << 8) + 1;
				range[1] = (entID >> 8 << 32) + (maxGroupId << 8);
			}
			break;
		case ENT_TYPE_C:
			if (objType == OBJ_TYPE_APP) {
				range[0] = (entID >> 16 << 40) + (minAppId << 16);
				range[1] = (entID >> 16 << 40) + (maxAppId << 16);
			} else if (objType == OBJ_TYPE_USER) {
				range[0] = (entID >> 16 << 40) + (maxAppId << 16) + 1;
				range[1] = (entID >> 16 << 40) + (maxUserId << 16);
			} else if (objType == OBJ_TYPE_GROUP) {
				range[0] = (entID >> 16 << 40) + (maxUserId << 16) + 1;
				range[1] = (entID >> 16 << 40) + (maxGroupId << 16);
			}
		}
		return range;
	}

	public static boolean isAdminUser(long targetID) {
		Long[] range = getObjectRange(getEntID(), OBJ_TYPE_USER);
		// getEntID is 0, so the user range is 100000 to 8388607, and only 8388607 counts as the
		// admin user.
		return targetID == range[1];
	}

	private static boolean judgeRange(long targetID, byte objType) {
		// Uses the ID's own enterprise, so the check holds whichever enterprise issued the ID.
		long entID = getObjectEntID(targetID);

		boolean inside = false;
		Long[] range = getObjectRange(entID, objType);
		if (targetID >= range[0] && targetID <= range[1]) {
			inside = true;
		}
		return inside;
	}

	public static void main(String[] args) {

		// Prints each type's range for three sample enterprise IDs, then the layout and enterprise
		// ID of sample object IDs.
		for (byte i = 1; i < 4; i++) {
			Long[] range = getObjectRange(259, i);
			System.out.println("type=" + i + "; range=" + range[0] + ":"
					+ range[1]);
		}
		for (byte i = 1; i < 4; i++) {
			Long[] range = getObjectRange(824633721088l, i);
			System.out.println("type=" + i + "; range=" + range[0] + ":"
					+ range[1]);
		}
		for (byte i = 1; i < 4; i++) {
			Long[] range = getObjectRange(1095216726016l, i);
			System.out.println("type=" + i + "; range=" + range[0] + ":"
					+ range[1]);
		}
		System.out.println(getEntType(4328621728l));
		System.out.println(getEntType(-4611686014106820863l));
		System.out.println(getEntType(-72055944770551807l));
		System.out.println(getObjectEntID(4345398944l));
		System.out.println(getObjectEntID(-4611686014106820863l));
		System.out.println(getObjectEntID(-72055944770551807l));

	}
}
