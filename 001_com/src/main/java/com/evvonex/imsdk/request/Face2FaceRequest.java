/*
 * Static wrappers around VimService.IFaceToFaceService for nearby "room" features, covering buddy
 * rooms and group rooms. The reg methods attach listeners for entering, exiting and completion
 * events by adapting a ResultCallBack through CallBackHelper. The request methods log, check that
 * location values and ids are positive and strings non-empty, and report a bad argument through
 * paramErrorCallback instead of calling the service. No state is held beyond the log tag.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.User;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;

import vrv.imsdk.api.VimService;

/**
 * 面对面接口调用
 */
public class Face2FaceRequest extends SDKRequest {
	/**
	 * Log tag for every VIMLog call in this class.
	 */
	private static final String TAG = Face2FaceRequest.class.getSimpleName();

	public static void regEnterBuddyRoomCb(VimService.IFaceToFaceService face2Face,
			ResultCallBack<String, User, Void> callback) {
		// cbStrUser hands the listener a String and a User; regEnterGroupRoomCb uses the same
		// adapter.
		face2Face.regEnterBuddyRoomCb(CallBackHelper.cbStrUser(callback));
	}

	public static void regEnterGroupRoomCb(VimService.IFaceToFaceService face2Face,
			ResultCallBack<String, User, Void> callback) {
		face2Face.regEnterGroupRoomCb(CallBackHelper.cbStrUser(callback));
	}

	public static void regEixtBuddyRoomCb(VimService.IFaceToFaceService face2Face,
			ResultCallBack<String, Long, Byte> callback) {
		// cbStrLongByte delivers a String, a Long and a Byte; the exit and completion
		// registrations below share this adapter.
		face2Face.regEixtBuddyRoomCb(CallBackHelper.cbStrLongByte(callback));
	}

	public static void regEixtGroupRoomCb(VimService.IFaceToFaceService face2Face,
			ResultCallBack<String, Long, Byte> callback) {
		face2Face.regEixtGroupRoomCb(CallBackHelper.cbStrLongByte(callback));
	}

	public static void regBuddyRoomCmpCb(VimService.IFaceToFaceService face2Face,
			ResultCallBack<String, Long, Byte> callback) {
		face2Face.regBuddyRoomCmpCb(CallBackHelper.cbStrLongByte(callback));
	}

	public static void regGroupRoomCmpCb(VimService.IFaceToFaceService face2Face,
			ResultCallBack<String, Long, Byte> callback) {
		face2Face.regGroupRoomCmpCb(CallBackHelper.cbStrLongByte(callback));
	}

	public static void createBuddyRoom(VimService.IFaceToFaceService face2Face, final long longitudeInt,
			final double longitude, final double latitude, final ResultCallBack<String, Void, Void> callback) {
		VIMLog.i(TAG, "--->>>createBuddyRoom<<<---");
		// Each of the three values must be strictly positive: a latitude of 0.0, or a negative one
		// such as -12.5, fails the check and the service is not called.
		if (longitudeInt <= 0 || longitude <= 0 || latitude <= 0) {
			VIMLog.e(TAG, "createBuddyRoom param error!");
			paramErrorCallback(callback);
			return;
		}
		// The created room's identifier comes back as a single String through cbErrStr.
		face2Face.createBuddyRoom(longitudeInt, longitude, latitude, CallBackHelper.cbErrStr(callback));
	}

	public static void createGroupRoom(VimService.IFaceToFaceService face2Face, final long LongitudeInt, final double longitude,
			final double latitude, final ResultCallBack<String, Void, Void> callback) {
		VIMLog.i(TAG, "--->>>createGroupRoom<<<---");
		if (LongitudeInt <= 0 || longitude <= 0 || latitude <= 0) {
			VIMLog.e(TAG, "createGroupRoom param error!");
			paramErrorCallback(callback);
			return;
		}
		face2Face.createGroupRoom(LongitudeInt, longitude, latitude, CallBackHelper.cbErrStr(callback));
	}

	public static void enterBuddyRoom(VimService.IFaceToFaceService face2Face, final long longitudeInt,
			final double longitude, final double latitude, String roomName,
			final ResultCallBack<List<User>, Void, Void> callback) {
		VIMLog.i(TAG, "--->>>enterBuddyRoom<<<---");
		// Same positivity checks as createBuddyRoom, plus a non-empty roomName; the users in the
		// room are returned as a List<User>.
		if (longitudeInt <= 0 || longitude <= 0 || latitude <= 0 || TextUtils.isEmpty(roomName)) {
			VIMLog.e(TAG, "enterBuddyRoom param error!");
			paramErrorCallback(callback);
			return;
		}

		// Arguments are forwarded in the order they were received.
		face2Face.enterBuddyRoom(longitudeInt, longitude, latitude, roomName, CallBackHelper.cbErrUserVector(callback));
	}

	public static void enterGroupRoom(VimService.IFaceToFaceService face2Face, final long longitudeInt,
			final double longitude, final double latitude, String roomName,
			final ResultCallBack<List<User>, Void, Void> callback) {
		VIMLog.i(TAG, "--->>>enterGroupRoom<<<---");
		// Mirrors enterBuddyRoom but targets a group room.
		if (longitudeInt <= 0 || longitude <= 0 || latitude <= 0 || TextUtils.isEmpty(roomName)) {
			VIMLog.e(TAG, "enterGroupRoom param error!");
			paramErrorCallback(callback);
			return;
		}
		face2Face.enterGroupRoom(longitudeInt, longitude, latitude, roomName, CallBackHelper.cbErrUserVector(callback));
	}

	public static void exitBuddyRoom(VimService.IFaceToFaceService face2Face, long userId, String nodeId,
			final ResultCallBack callback) {
		VIMLog.i(TAG, "--->>>exitBuddyRoom<<<---");
		// userId must be above 0 and nodeId non-empty; for example, a userId of 0 is rejected.
		if (userId <= 0 || TextUtils.isEmpty(nodeId)) {
			VIMLog.e(TAG, "exitBuddyRoom param error!");
			paramErrorCallback(callback);
			return;
		}
		face2Face.exitBuddyRoom(userId, nodeId, CallBackHelper.cbError(callback));
	}

	public static void exitGroupRoom(VimService.IFaceToFaceService face2Face, long userId, String nodeId,
			final ResultCallBack callback) {
		VIMLog.i(TAG, "--->>>exitGroupRoom<<<---");
		if (userId <= 0 || TextUtils.isEmpty(nodeId)) {
			VIMLog.e(TAG, "exitGroupRoom param error!");
			paramErrorCallback(callback);
			return;
		}
		// Forwards to the service's eixtGroupRoom, spelled as the service declares it.
		face2Face.eixtGroupRoom(userId, nodeId, CallBackHelper.cbError(callback));
	}

	public static void addBuddysFromRoom(VimService.IFaceToFaceService face2Face, long userId, String nodeId,
			String msg, List<Long> userList, final ResultCallBack callback) {
		// A null msg is turned into an empty string before validation, so msg is never the cause
		// of a rejection.
		msg = msg == null ? "" : msg;
		VIMLog.i(TAG, "--->>>addBuddysFromRoom<<<---");
		if (userId <= 0 || TextUtils.isEmpty(nodeId)) {
			VIMLog.e(TAG, "addBuddyFromRoom param error!");
			paramErrorCallback(callback);
			return;
		}
		// userList is converted without a null or empty check; the outcome is reported through
		// cbError.
		face2Face.addBuddysFromRoom(userId, nodeId, msg, ModelConvert.longVector2Service(userList), CallBackHelper
				.cbError(callback));
	}

	public static void createGroupFromRoom(VimService.IFaceToFaceService face2Face, long userId,
			String roomId, byte auth, String groupName, List<Long> userList,
			final ResultCallBack callback) {
		VIMLog.i(TAG, "--->>>createGroupFromRoom<<<---");
		// Requires a positive userId and non-empty roomId and groupName; auth is forwarded as a
		// raw byte.
		if (userId <= 0 || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(groupName)) {
			VIMLog.e(TAG, "createGroupFromRoom param error!");
			paramErrorCallback(callback);
			return;
		}
		face2Face.createGroupFromRoom(userId, roomId, auth, groupName,
				ModelConvert.longVector2Service(userList), CallBackHelper
						.cbError(callback));
	}

}
