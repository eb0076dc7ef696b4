package com.evvonex.imsdk.model;

import com.evvonex.imsdk.listener.FaceToFaceListener;
import com.evvonex.imsdk.request.Face2FaceRequest;

import java.util.List;

import vrv.imsdk.api.VimService;

/**
 * 面对面接口.
 */
public final class Face2FaceService extends BaseService{

    /**
     * Fetched once in the constructor. All face-to-face requests go through this handle.
     */
    private VimService.IFaceToFaceService faceService;

    /**
     * There is a single listener slot. A later registration replaces the earlier one, and null
     * disables notifications.
     */
    private FaceToFaceListener listener;

    public void observeFaceListener(FaceToFaceListener listener) {
        this.listener = listener;
    }

    /**
     * The constructor is package-private, so instances are created only from code in this package.
     */
    Face2FaceService(SDKClient client) {
        super(client);
        this.faceService = client.getIMClient().faceToFaceService();
    }


    /**
     * 创建好友面对面房间.
     *
     * @param userID    用户ID.
     * @param longitude 房间所在大致的经度（取自系统定位）.
     * @param latitude  房间所在大致的纬度（取自系统定位）.
     * @param callBack  结果回调. SUCCESS: data1-> 房间ID/密码. ERROR:错误信息.
     */
    public void createBuddyRoom(long userID, double longitude, double latitude, final ResultCallBack<String, Void, Void> callBack) {
        // Longitude and latitude are forwarded as given. No range check is done at this level.
        Face2FaceRequest.createBuddyRoom(faceService,userID,longitude,latitude,callBack);
    }

    /**
     * 创建群面对面房间.
     *
     * @param userID    用户ID.
     * @param longitude 房间所在大致的经度（取自系统定位）.
     * @param latitude  房间所在大致的纬度（取自系统定位）.
     * @param callBack  结果回调. SUCCESS: data1-> 房间ID/密码. ERROR: 错误信息.
     */
    public void createGroupRoom(long userID, double longitude, double latitude, final ResultCallBack<String, Void, Void> callBack) {
        Face2FaceRequest.createGroupRoom(faceService,userID,longitude,latitude,callBack);
    }

    /**
     * 用户进入好友面对面房间
     *
     * @param userID    用户ID.
     * @param longitude 该用户所在大致的经度（取自系统定位）.
     * @param latitude  该用户所在大致的纬度（取自系统定位）.
     * @param password  房间密码.
     * @param callBack  结果回调. SUCCESS: data1-> 房间成员列表. ERROR: 错误信息.
     */
    public void enterBuddyRoom(long userID, double longitude, double latitude, String password, final ResultCallBack<List<User>, Void, Void> callBack) {
        // The password is forwarded unchanged. An empty or null value is not rejected here.
        Face2FaceRequest.enterBuddyRoom(faceService,userID,longitude,latitude,password,callBack);
    }

    /**
     * 用户进入群组面对面房间.
     *
     * @param userID    用户ID.
     * @param longitude 该用户所在大致的经度（取自系统定位）.
     * @param latitude  该用户所在大致的纬度（取自系统定位）.
     * @param passwd    房间密码.
     * @param callBack  结果回调. SUCCESS: data1-> 房间成员列表. ERROR: 错误信息.
     */
    public void enterGroupRoom(long userID, double longitude, double latitude, String passwd, final ResultCallBack<List<User>, Void, Void> callBack) {
        Face2FaceRequest.enterGroupRoom(faceService,userID,longitude,latitude,passwd,callBack);
    }


    /**
     * 用户退出好友面对面房间
     *
     * @param userID   用户ID.
     * @param roomID   房间号.
     * @param callBack 结果回调. SUCCESS: 退出成功. ERROR: 错误信息.
     */
    public void exitBuddyRoom(long userID, String roomID, final ResultCallBack callBack) {
        // The room ID is a String here, not a number. It is passed through without validation.
        Face2FaceRequest.exitBuddyRoom(faceService,userID,roomID,callBack);
    }

    /**
     * 用户退出群组面对面房间.
     *
     * @param userID   用户ID.
     * @param roomID   房间号.
     * @param callBack 结果回调. SUCCESS: 退出成功. ERROR: 错误信息.
     */
    public void exitGroupRoom(long userID, String roomID, final ResultCallBack callBack) {
        Face2FaceRequest.exitGroupRoom(faceService,userID,roomID,callBack);
    }

    /**
     * 把room中的用户加为好友.
     *
     * @param userID     用户ID.
     * @param roomID     房间ID.
     * @param verifyInfo 用户备注.
     * @param userIDList 用户ID.
     * @param callBack   结果回调. SUCCESS: data1-> 返回给该用户验证对应的ID（userID/GroupID）. ERROR: 错误信息.
     */
    public void addBuddysFromRoom(long userID, String roomID, String verifyInfo, final List<Long> userIDList, final ResultCallBack callBack) {
        Face2FaceRequest.addBuddysFromRoom(faceService,userID,roomID,verifyInfo,userIDList,callBack);
    }

    /**
     * 把room中的用户创建成群.
     *
     * @param userID     创建者用户ID.
     * @param roomID     房间ID.
     * @param groupLevel 群级别.
     * @param groupName  群名.
     * @param userIDList 创建群用户ID.
     * @param callBack   结果回调. SUCCESS: data1-> 群ID/包含有输入用户列表中与该创建者userID有好友关系的用户的数目（不含自己） data2-> 包含有输入用户列表中与该创建者userID有好友关系的用户. ERROR: 错误信息.
     */
    public void createGroupFromRoom(long userID, String roomID, byte groupLevel, String groupName, final List<Long> userIDList, final ResultCallBack callBack) {
        Face2FaceRequest.createGroupFromRoom(faceService,userID,roomID,groupLevel,groupName,userIDList,callBack);
    }



    //===============================  inner SDK call ==========================//

    protected void notifyFace(int type, FaceToFaceListener.FaceNotifyResult result) {
        // Both the listener and the result must be non-null. A null result is dropped and never
        // reaches the listener.
        if (result != null && listener != null) {
            listener.onFaceNotify(type, result);
        }
    }
    //===============================  inner SDK call ==========================//

}
