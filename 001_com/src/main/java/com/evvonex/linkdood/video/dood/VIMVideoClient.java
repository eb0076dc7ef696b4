/*
 * Drives one audio or video call, either one-to-one or a conference, as a process-wide singleton
 * that links the signaling RequestHandler, the RTCSDKClient media engine, the ChatVideoActivity
 * screen and a VIMVideoView window layout. setRequestHandler must run before init, and init must
 * run before any method that touches the view. A caller goes through makeVideoCall,
 * getServiceInfo, call and createPeer; the SDK reports the local offer through onRTCSDKMessage,
 * channelRequest sends it, and the remote answer comes back as a channel event that setRemoteSdp
 * applies. A callee goes through setChannelEvent, userRequest, acceptCall, accept and createPeer,
 * and its answer leaves through rejectOrAccept. userSet, iceConnect and iceState are shared by all
 * these paths, and userLeaveChannel or finishAndToast lead to onDestroy, which releases the SDK
 * and clears the singleton.
 */
package com.evvonex.linkdood.video.dood;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.avsdk.RTCSDKClient;
import com.evvonex.avsdk.UserCallBack;
import com.evvonex.avsdk.bean.RTCParam;
import com.evvonex.avsdk.util.VideoLog;
import com.evvonex.linkdood.video.CatchStatus;
import com.evvonex.linkdood.video.ChannelRequest;
import com.evvonex.linkdood.video.ChatVideoActivity;
import com.evvonex.linkdood.video.ConferenceChatActivity;
import com.evvonex.linkdood.video.LinkProgress;
import com.evvonex.linkdood.video.P2PServerInfo;
import com.evvonex.linkdood.video.R;
import com.evvonex.linkdood.video.RequestHandler;
import com.evvonex.linkdood.video.ResultCallBack;
import com.evvonex.linkdood.video.SetConference;
import com.evvonex.linkdood.video.Sound;
import com.evvonex.linkdood.video.util.PermissionsUtil;
import com.evvonex.linkdood.video.util.RTCSdpUtil;
import com.evvonex.linkdood.video.util.SendMsgUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.bradarex.apprtc.PercentFrameLayout;
import org.bradarex.apprtc.RTCSDKClientPeer;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.StatsReport;

public class VIMVideoClient implements UserCallBack {
    /**
     * Incoming request event stored by userRequest. accept reads its SDP, and rejectOrAccept reads
     * its channel id and video type, so it must be set before acceptCall or refuseCall runs.
     */
    protected ChannelEvent channelEvent;
    public ChatVideoActivity activity;

    private RequestHandler requestHandler;
    /**
     * Copied from the activity in init. createPeer adds the peer to userSet only when this is
     * false, reconnection chooses between an immediate rebuild and waiting, and startTimeOut sends
     * the failure message only for the callee.
     */
    public boolean isRequest;//是否是发起者
    private boolean isVideoModel;//true 视频模式 false音频模式
    private RTCSDKClient avsdk;
    /**
     * Id of the user who sent the incoming request, set in userRequest. It is the peer id used by
     * accept, refuseCall and the timeout message.
     */
    private Long requestId;//打来电话用户的id
    private Handler timeOutHandler;
    private Runnable timeOutRunable;
    private static final String TAG = "VIMVideoClient";

    /**
     * These ICE credentials are replaced in getServiceInfo with the account, password, address and
     * port returned by the server, before call or accept builds any peer. createPeer reads
     * whatever values are current at that moment.
     */
    private String ICE_USER = "holeAdmin";
    private String ICE_PWD = "ICE_PASSWORD_PLACEHOLDER";
    private String ICE_SERVER = "172.17.0.9:10660";
    /**
     * One-to-one rates. createPeer passes the start rate as it is and multiplies the maximum by
     * three, so the SDK receives a start of 128 and a maximum of 256 * 3 = 768.
     */
    private int VIDEO_START_BITRATE = 128, VIDEO_MAX_BITRATE = 256; // 双人视频
    /**
     * Conference rates, used together with 5 fps and no explicit resolution, because several peers
     * share the link.
     */
    private final static int CONFERENCE_VIDEO_START_BITRATE = 32, CONFERENCE_VIDEO_MAX_BITRATE = 64;// 多人视频
    private static final int WIDTH = 1280, HEIGHT = 720;
    /**
     * Participant limits. call refuses a list of VIDEO_MAX or more ids. inviteUser adds the new
     * ids to the current window count and requires the sum to stay below 6 for video or below 9
     * for audio. Example: 3 windows plus 3 invitees gives 6, which is refused in video mode and
     * allowed in audio mode.
     */
    public static final int VIDEO_MAX = 6, AUDIO_MAX=9;
    /**
     * Set once accept runs or a remote answer arrives. A remote switch-to-audio event changes the
     * UI only after this is true.
     */
    public boolean enterConnectModel;
    /**
     * Set by an INNER_CALL event and cleared by inviteUser. channelRequest sends optType 1 while
     * it is true and 0 otherwise.
     */
    private boolean isInnerCall = false;
    private boolean isConferenceModel;//是否进入会话模式
    private final Context context;
    /**
     * Ordered set of call participants without duplicates. The local id is added first, by
     * makeVideoCall or userRequest. Remote ids are added by setRemoteSdp on the caller side or by
     * createPeer on the callee side, and userLeaveChannel removes them. The view receives the set
     * to lay out windows.
     */
    private Set<Long> userSet;
    public boolean isVideoModel() {
        return isVideoModel;
    }

    private String selectMemberWay;

    public RequestHandler getRequestHandler() {
        return requestHandler;
    }

    public Set<Long> getUserSet() {
        return userSet;
    }

    public String getSelectMemberWay() {
        return selectMemberWay;
    }

    public void setSelectMemberWay(String selectMemberWay) {
        this.selectMemberWay = selectMemberWay;
    }

    /**
     * Stays -1 until getIceState classifies an SDP: 0 means both srflx and relay candidates are
     * present, 1 means srflx only, and 2 means neither. onICeFaile picks its failure message from
     * this value.
     */
    private byte iceState = -1;
    /**
     * Set true only when the SDK reports message 103, and never reset within one instance. It
     * suppresses the delayed busy toast, stops the callee reconnect watchdog, changes the failure
     * message and stops writeSdp from reclassifying ICE.
     */
    public boolean iceConnect = false;

    /**
     * Cleared by onDestroy, so the next getInstance builds a fresh client with a new SDK handle
     * and an empty userSet.
     */
    private static VIMVideoClient instance = null;
    /**
     * Event type bytes sent through requestHandler.extraEventCall. Incoming extra events are
     * handled separately in onExtraEvent.
     */
    private static final byte INTERNATIONAL = 1, ONLINE_STATE = 2, OTHER_IS_BUSY = 3;
    /**
     * Created by the callee-side reconnection with the lost peer's id. userRequest consults it so
     * that a new request from that peer rebuilds the peer with ICE restart instead of being
     * rejected as busy.
     */
    private WaitingState waitingState;
    private Sound sound;

    /**
     * Delegates to the view, so init must have created vimVideoView first.
     */
    public Map<Long, PercentFrameLayout> getWindowMap() {
        return vimVideoView.getwindowMap();
    }

    /**
     * Stops the ring and leaves the channel. Only a one-to-one call also posts chat message "4" to
     * the other user, with the call time appended to the localized prefix. The SDK peers are
     * released only later, in onDestroy.
     */
    public void hungUp(String time, long userId) {
        VideoLog.i(TAG, "--------挂断---------");
        releaseRingTone();
        requestHandler.leaveChannel();
        if(!isConferenceModel) {
            SendMsgUtil.sendVideoMsg(requestHandler, userId, "4", context.getString(R.string.chat_time) + time, isVideoModel());
        }
    }

    /**
     * Same sequence as hungUp, but the one-to-one chat message is "2" with the localized cancelled
     * text.
     */
    public void cancelCall(long userId) {
        VideoLog.i(TAG, "--------取消---------");
        releaseRingTone();
        requestHandler.leaveChannel();
        if(!isConferenceModel){
            SendMsgUtil.sendVideoMsg(requestHandler, userId, "2", context.getString(R.string.canceled), isVideoModel());
        }
    }

    /**
     * 获取除本人之外参加会话的人列表
     *
     * @return
     */
    private List<Long> getUserList() {
        // The copy keeps the set's insertion order. remove(0) with an int literal selects
        // List.remove(int index), so the first element is dropped; that is the local id whenever
        // it was added first. Example: a set of {10, 22, 31} gives [22, 31].
        List<Long> userList = new ArrayList<Long>();
        userList.addAll(userSet);
        userList.remove(0);
        return userList;
    }

    /**
     * 结束对话
     */
    public void onDestroy() {
        Log.i(TAG, "------onDestroy-------");
        // The state goes back to free first, so a request that arrives during teardown is no
        // longer treated as busy by userRequest.
        ChatVideoState.setChatvideoState(VideoConfig.VIDEOSTATE_FREE);
        releaseRingTone();
        soundHungUp();
        activity.stopRecorder(true);
        // The call timer handed on to the floating window stops with the call.
        if (caCatchStatus != null && caCatchStatus.getTimer() != null) {
            caCatchStatus.getTimer().cancel();
        }
        if (requestHandler != null) {
            VideoLog.i(TAG, "------------发生leaveChannel消息-------------");
            requestHandler.leaveChannel();
        }
        // The singleton is cleared before the SDK is released, so a later getInstance cannot hand
        // out this dying client.
        instance = null;
        if (avsdk != null) {
            Log.i(TAG, "------avsdk 释放-------");
            // Stats callbacks are switched off per participant before destroyPeer(null) tears down
            // all peers. avsdk is then nulled, which makes setChannelEvent ignore every event
            // except new requests.
            for (Long id : userSet) {
                String peerId = String.valueOf(id);
                avsdk.enableStatsEvents(false, peerId, null);
            }
            avsdk.destroyPeer(null);
            avsdk = null;
        }
    }

    private void soundHungUp() {
        if (sound != null) {
            sound.hungUp();
        }
    }

    /**
     * Synchronized lazy singleton. Only the Context from the first call after each onDestroy is
     * kept.
     */
    public static synchronized VIMVideoClient getInstance(Context mContext) {
        if (instance == null) {
            instance = new VIMVideoClient(mContext);
        }
        return instance;
    }

    protected VIMVideoClient(Context mContext) {
        context = mContext;
        // In a newly built object avsdk is still null, so this block runs on every construction,
        // taking the SDK singleton and creating an empty insertion-ordered userSet.
        if (avsdk == null) {
            avsdk = RTCSDKClient.getInstance();
            userSet = new LinkedHashSet<Long>();
        }
    }

    private VIMVideoView vimVideoView;

    /**
     * Requires init to have created vimVideoView first, because the activity is forwarded to it.
     */
    public void setActivity(ChatVideoActivity activity) {
        this.activity = activity;
        vimVideoView.setActivity(activity);
    }

    /**
     * 初始化视频
     *
     * @param activity
     * @param isVideoModel
     */
    public void init(ChatVideoActivity activity, boolean isVideoModel, boolean isConferenceModel) {
        // The reminder uses requestHandler, so setRequestHandler must have been called. The call
        // state is then marked busy so that further requests are answered as busy, and
        // isConferenceModel is assigned before initLocalView, because the view type depends on it.
        internationalVersionRemind();
        this.activity = activity;
        isRequest = activity.isRequest;
        this.isVideoModel = isVideoModel;
        ChatVideoState.setChatvideoState(VideoConfig.VIDEOSTATE_BUSY);
        this.isConferenceModel = isConferenceModel;
        initLocalView(activity, isVideoModel);
    }

    /**
     * Sends the two localized tips as a JSON object through the INTERNATIONAL extra event. If JSON
     * building fails, reserveJson stays empty and the event is still sent. The result is only
     * logged.
     */
    private void internationalVersionRemind() {
        String reserveJson = "";
        String info = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ownerTip", context.getString(R.string.ownerTip));
            jsonObject.put("peerTip", context.getString(R.string.peerTip));
            reserveJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Final copy captured for the error log inside the anonymous callback.
        final String finalReserveJson = new String(reserveJson);
        requestHandler.extraEventCall(INTERNATIONAL, reserveJson, info, new RequestCallBack() {
            @Override
            public void onSuccess(Object result, Object result2, Object result3) {
                VideoLog.i(TAG, "extraEventCall INTERNATIONAL Success");
            }

            @Override
            public void onError(int code, String message) {
                VideoLog.i(TAG, "extraEventCall INTERNATIONAL Error: code:" + code + " message:" + message + " reserveJson:" + finalReserveJson);
            }
        });
    }

    /**
     * 初始化本地屏幕
     *
     * @param activity
     * @param isVideoModel
     */
    private void initLocalView(ChatVideoActivity activity, boolean isVideoModel) {
        // The subclass chosen here fixes later casts: switchVideo2Audio casts to SingleVIMView,
        // and setMettingPartsLayout and switchPresent depend on ConferenceVIMView.
        if (isConferenceModel) {
            vimVideoView = new ConferenceVIMView();
        } else {
            vimVideoView = new SingleVIMView();
        }
        vimVideoView.setAvSdk(avsdk);
        vimVideoView.initLocalView(activity, isVideoModel, requestHandler);
    }

    /**
     * 呼叫，如果是重连，需要拿到会话用户列表进行重连
     *
     * @param userList 需要呼叫的用户列表
     */
    public void makeVideoCall(final List<Long> userList) {
        // The local user becomes the first rendered window and the first entry of userSet.
        // getServiceInfo then runs asynchronously and later calls call(userList), so ringing and
        // peer setup proceed concurrently.
        vimVideoView.currRenderViewId = requestHandler.getUserID();
        userSet.add(requestHandler.getUserID());
        getServiceInfo(userList, true);
        // With exactly one callee, the ring waits for the online-state lookup. An empty result
        // reports offline and does not ring, a non-empty result reports online and rings, and a
        // lookup error rings anyway. Group calls ring at once.
        if (userList.size() == 1) {
            VideoLog.i("单点一位被叫 尝试获取" + String.valueOf(userList.get(0)) + "登陆状态信息");
            // Shared callback for both ONLINE_STATE reports; it only logs the outcome.
            final RequestCallBack result = new RequestCallBack() {
                @Override
                public void onSuccess(Object result1, Object result2, Object result3) {
                    VideoLog.i(String.valueOf(userList.get(0)) + " extraEventCall ONLINE_STATE onSuccess");
                }

                @Override
                public void onError(int code, String message) {
                    VideoLog.i(String.valueOf(userList.get(0)) + " extraEventCall ONLINE_STATE onError code:" + code);
                }
            };
            requestHandler.getOnlineState(userList, new RequestCallBack() {
                @Override
                public void onSuccess(Object stateResult, Object result2, Object result3) {
                    List<OnlineState> onlineStates = (List<OnlineState>) stateResult;
                    if (onlineStates.size() <= 0) {
                        VideoLog.i(String.valueOf(userList.get(0)) + "离线");
                        requestHandler.extraEventCall(ONLINE_STATE, "", "offline", result);
                    } else {
                        VideoLog.i(String.valueOf(userList.get(0)) + "在线");
                        requestHandler.extraEventCall(ONLINE_STATE, "", "online", result);
                        startRing();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    startRing();
                    VideoLog.i("未获取到" + String.valueOf(userList.get(0)) + "登陆状态信息 code:" + code + " message:" + message);
                }
            });
        } else {
            startRing();
        }
    }

    /**
     * 呼叫
     *
     * @param userList 需要呼叫的用户列表
     */
    public void call(List<Long> userList) {
        // A null or empty list does nothing. A list of VIDEO_MAX (6) or more ends the screen with
        // a toast, so 5 callees pass and 6 are refused. Each id gets a peer with an empty SDP,
        // which makes the SDK create an offer that comes back as message 102.
        if (userList == null || userList.size() <= 0) {
            return;
        }
        if (userList.size() >= VIDEO_MAX) {
            finishAndToast(context.getString(R.string.exceeded_the_maximum_number));
            return;
        }
        VideoLog.i(TAG, "--------呼叫---------");
        for (int i = 0; i < userList.size(); i++) {
            createPeer(String.valueOf(userList.get(i)), "", false);
        }
    }

    /**
     * 获取打洞服务器
     *
     * @param userList
     */
    private void getServiceInfo(final List<Long> userList, final boolean isRequest) {
        // The server lookup is synchronous, so it runs on a new thread, and the result is handled
        // on the activity's UI thread. If any of the four fields is missing, the timeout is
        // stopped and the screen closes. Otherwise the ICE fields are filled, and then the caller
        // records the start time and calls call, while the callee runs accept. userList is null on
        // the callee path and is not read there.
        VideoLog.i(TAG, "打洞服務器地址");
        Runnable runn = new Runnable() {

            @Override
            public void run() {
                final P2PServerInfo p2PServerInfo = requestHandler.getStunServerSyn();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VideoLog.i(TAG, "p2PServerInfo:" + (p2PServerInfo == null ? "NULL" : p2PServerInfo.toString()));
                        if (p2PServerInfo == null || TextUtils.isEmpty(p2PServerInfo.getStunAddr()) || TextUtils.isEmpty(p2PServerInfo.getStunPort()) || TextUtils.isEmpty(p2PServerInfo.getAccount()) || TextUtils.isEmpty(p2PServerInfo.getPassword())) {
                            stopTimeOutTimer();
                            if (activity != null) {
                                activity.finish();
                                showShort(context.getString(R.string.service_information_missing), activity);
                            }
                        } else {
                            // The server entry is assembled as address:port, the same shape
                            // createPeer passes to setIceServer.
                            ICE_SERVER = p2PServerInfo.getStunAddr() + ":" + p2PServerInfo.getStunPort();
                            ICE_USER = p2PServerInfo.getAccount();
                            ICE_PWD = p2PServerInfo.getPassword();
                            if (isRequest) {
                                activity.lastTimeMillis = System.currentTimeMillis();
                                call(userList);
                            } else {
                                accept();
                            }
                        }
                    }
                });
            }
        };
        Thread mThread = new Thread(runn);
        mThread.start();
    }

    /**
     * 邀请聊天列表好友
     *
     * @param inviteMembers
     */
    public void inviteUser(ArrayList<Long> inviteMembers) {
        // Invitees who already have a window trigger a name lookup and a repeated-user toast and
        // are skipped. The rest are counted against the limits together with the current windows.
        // Clearing isInnerCall makes their channel requests carry optType 0.
        if (inviteMembers == null || inviteMembers.size() < 1) {
            return;
        }
        isInnerCall = false;
        VideoLog.i(TAG, "--邀请好友---");
        ArrayList<Long> newMembers = new ArrayList<Long>();
        for (final Long inviteMember : inviteMembers) {
            if (vimVideoView.getwindowMap().containsKey(inviteMember)) {
                requestHandler.getInfo(inviteMember, new ResultCallBack<String, String>() {
                    @Override
                    public void onSuccess(final String name, String result) {
                        VideoLog.i(TAG, "getInfo onSuccess name:" + name);
                        Runnable runn = new Runnable() {

                            @Override
                            public void run() {
                                showShort(name + context.getString(R.string.repeat_user), context);
                            }
                        };
                        activity.runOnUiThread(runn);
                    }

                    @Override
                    public void onError(int code, String message) {
                        VideoLog.i(TAG, "getInfo onError code:" + code);
                    }
                });
            } else {
                newMembers.add(inviteMember);
            }
        }
        // Example: 2 existing windows plus 3 new members gives 5. That is below VIDEO_MAX, so a
        // video call switches to conference mode and calls the 3 members.
        int allMemberSize = newMembers.size() + vimVideoView.getwindowMap().size();
        if (isVideoModel()) {
            if (allMemberSize < VIDEO_MAX) {
                isConferenceModel = true;
                call(newMembers);
            } else {
                showShort(activity.getString(R.string.exceeded_the_maximum_number), activity);
            }

        } else if (allMemberSize < AUDIO_MAX) {
            isConferenceModel = true;
            call(newMembers);
            if (activity != null) {
                activity.enterConversationModel(isVideoModel());
            }
        } else {
            showShort(activity.getString(R.string.exceeded_the_maximum_number), activity);
        }
        // Passes true for audio-only layout. It runs even when the limit was exceeded and no one
        // was called.
        vimVideoView.updateWindowLayout(!isVideoModel? true : false, userSet);
    }

    /**
     * 创建频道
     *
     * @param userId
     * @param sdp    本地sdp
     */
    private void channelRequest(long userId, String sdp) {
        // Runs from onRTCSDKMessage type 102 with the cleaned local offer. On success, link step 0
        // is marked done and a busy hint is scheduled for 30 s later, shown only if ICE has not
        // connected by then. On error, step 0 is marked failed and finishAndToast ends the call;
        // for code -16777168 the activity is also finished immediately.
        ChannelRequest request = new ChannelRequest();
        request.setTargetId(userId);
        request.setVideoType(getVideoType());
        request.setFirstSdp(sdp);
        request.setOptType(isInnerCall ? 1 : 0);
        VideoLog.i(TAG, "--createChannel---" + request.toString());
        requestHandler.createChannel(request, new RequestCallBack() {

            @Override
            public void onSuccess(Object result, Object result2, Object result3) {
                activity.refreshLinkStatus(0, LinkProgress.Status.OK_TO_NEXT);
                VideoLog.i(TAG, "--------createChannel-----------onSuccess-----");
                startShowToastTimer(activity.getString(R.string.other_maybe_busy), 30000, false);
            }

            @Override
            public void onError(int code, String message) {
                activity.refreshLinkStatus(0, LinkProgress.Status.ERROR);
                VideoLog.i(TAG, "--------createChannel------onError+" + code);
                finishAndToast(activity.getString(R.string.CODE_386));
                if (code == -16777168 && VIMVideoClient.this.activity != null) {
                    VIMVideoClient.this.activity.finish();
                }
            }
        });
    }

    /**
     * One-shot java.util.Timer. Its task runs on the timer thread, so the toast is posted to the
     * UI thread, and timer.cancel ends that thread after the single run. The delay is in
     * milliseconds, so 30000 means 30 s. With showWhenever false, the toast appears only if ICE is
     * still unconnected and the SDK has not been released by onDestroy.
     */
    private void startShowToastTimer(final String message, long second, final boolean showWhenever) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                VideoLog.i(TAG, "--------ShowToastTimer-" + message);
                Runnable runn = new Runnable() {
                    @Override
                    public void run() {
                        VideoLog.i(TAG, "--------ShowToastTimer-" + message + "-seconds ago-----");
                        showShort(message, context);
                    }
                };
                if (showWhenever) {
                    activity.runOnUiThread(runn);
                } else {
                    if (!iceConnect && avsdk != null) {
                        activity.runOnUiThread(runn);
                    }
                }
                timer.cancel();
            }
        }, second);
    }

    /**
     * The runnable and the Handler are created lazily and reused. new Handler() binds to the
     * calling thread's Looper. The delay is seconds * 1000, so 60 gives 60000 ms. When it fires, a
     * one-to-one callee sends chat message "5" to requestId, and then the call ends with a timeout
     * toast.
     */
    private void startTimeOut(int second) {
        if (timeOutRunable == null) {
            timeOutRunable = new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isRequest && !isConferenceModel) {
                                SendMsgUtil.sendVideoMsg(requestHandler, requestId, "5", context.getString(R.string.connet_fail), isVideoModel());
                            }
                            VideoLog.i(TAG, "--------requested-----------TimeOut-----");
                            finishAndToast(activity.getString(R.string.request_time_out));
                        }
                    });

                }
            };
        }
        if (timeOutHandler == null) {
            timeOutHandler = new Handler();
        }
        timeOutHandler.postDelayed(timeOutRunable, second * 1000L);
    }

    /**
     * Both fields are nulled, so the next startTimeOut builds new ones. Accept, reject, a
     * missing-server failure and finishAndToast all call this so that a pending timeout cannot end
     * a call that has already been decided.
     */
    private void stopTimeOutTimer() {
        if (timeOutHandler != null && timeOutRunable != null) {
            timeOutHandler.removeCallbacks(timeOutRunable);
            timeOutHandler = null;
            timeOutRunable = null;
        }
    }

    private byte getVideoType() {
        byte videoType;
        // userRequest applies the reverse mapping to incoming requests: types 2 and 6 mean video,
        // and types 5 and 6 mean conference.
        if (isVideoModel()) {//1音频 2视频 5多人音频 6多人视频
            videoType = isConferenceModel ? (byte) 6 : (byte) 2;
        } else {
            videoType = isConferenceModel ? (byte) 5 : (byte) 1;
        }
        return videoType;
    }

    /**
     * 接听
     */
    public void acceptCall() {
        // The callee path also fetches server info first. getServiceInfo then runs accept on the
        // UI thread with the fresh ICE credentials.
        getServiceInfo(null, false);
    }

    private void accept() {
        VideoLog.i(TAG, "--------接听-----------");
        // The offer counts as video when "m=video" appears after position 0 of its SDP. If the
        // local side is in audio mode, the call is not answered and the screen closes. The
        // non-short-circuit & evaluates both operands, neither of which has side effects.
        if ((channelEvent.getSdp().indexOf("m=video") > 0) & !isVideoModel()) {
            stopTimeOutTimer();
            showShort(context.getString(R.string.other_party_change_to_video), activity);
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        enterConnectModel = true;
        final String sdpStr = channelEvent.getSdp();
        // Classifies ICE from the caller's offer before the peer exists, so a later failure can
        // report which address kind was missing.
        getIceState(sdpStr);
        if (vimVideoView.currRenderViewId == null) {
            vimVideoView.currRenderViewId = requestId;
        }
        // Creating the peer with the remote offer makes the SDK produce an answer, reported as
        // message 101 and sent by rejectOrAccept. In a conference the camera source then stays off
        // until switchPresent names this user as presenter.
        createPeer(String.valueOf(requestId), sdpStr, false);
        if (isConferenceModel) {
            avsdk.enableVideoSource(false);
        }
    }

    /**
     * 提示信息
     *
     * @param msg
     */
    public static void showShort(String msg, Context context) {
        // Shows a short toast centered on screen using the custom toast layout.
        if (context == null) { //防止传入的context为空导致整该方法执行报空指针
            return;
        }
        View toastView = LayoutInflater.from(context).inflate(R.layout.view_common_toast, null);
        TextView tvContent = (TextView) toastView.findViewById(R.id.id_ldtv_commontoast_text);
        tvContent.setText(msg);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Builds the SDK parameters from the current ICE fields and the mode, creates the view window,
     * then the peer. An empty sdpStr leaves the SDP unset, so the SDK acts as offerer; a non-empty
     * one makes it answer. iceReStart is true only for the reconnect paths.
     */
    protected void createPeer(String peerid, String sdpStr, boolean iceReStart) {
        RTCParam param = new RTCParam();
        param.setIceRestart(iceReStart);
        param.setContext(activity.getApplication());
        param.setIceServer(ICE_SERVER);
        param.setIceUser(ICE_USER);
        param.setIcePwd(ICE_PWD);
        if (isConferenceModel) {
            param.setVideoFps(5);
            param.setVideoStartBitrate(CONFERENCE_VIDEO_START_BITRATE);
            param.setVideoMaxBitrate(CONFERENCE_VIDEO_MAX_BITRATE);
        } else {
            param.setVideoFps(15);
            param.setVideoHeight(HEIGHT);
            param.setVideoWidth(WIDTH);
            param.setVideoStartBitrate(VIDEO_START_BITRATE);
            param.setVideoMaxBitrate(VIDEO_MAX_BITRATE * 3);
        }
        param.setUserListener(this);
        param.setPeerId(peerid);
        if (!TextUtils.isEmpty(sdpStr)) {
            param.setSdp(sdpStr);
        }
        //2 新加入人添加窗口，并修改布局
        vimVideoView.creatPeer(param, Long.decode(peerid));
        // On the callee side the peer enters userSet here and the layout is refreshed. The caller
        // adds peers only when their answer arrives, in setRemoteSdp.
        if(!isRequest){
            userSet.add(Long.valueOf(peerid));
            vimVideoView.updateWindowLayout(!isVideoModel? true : false, userSet);
        }
        // 3创建peer
        param.setOpenVideo(isVideoModel());
        VideoLog.i(TAG, "createPeer  : " + param.toString());
        if (avsdk != null) {
            // Any Throwable from the SDK is only logged. Execution continues, and stats events are
            // still enabled for the peer.
            try {
                avsdk.createPeer(param);
            } catch (Throwable e) {
                VideoLog.i(TAG, "createPeer error : " + e);
            }
            Log.i(TAG, "createPeer: end");
            // Each stats batch for this peer is wrapped with the current mode and pushed to the
            // activity.
            avsdk.enableStatsEvents(true, peerid, new RTCSDKClientPeer.PeerConnectionStatsReady() {
                @Override
                public void onPeerConnectionStatsReady(StatsReport[] reports) {
                    activity.updateStatsInfo(new StatsInfo(reports, isVideoModel));
                }
            });
        }
    }

    /**
     * 拒接来电
     */
    public void refuseCall() {
        // Sends a type 2 reject with an empty SDP to the caller; rejectOrAccept also stops the
        // timeout. Only a one-to-one call posts chat message "3".
        VideoLog.i(TAG, "------拒绝接听-------");
        String peerid = String.valueOf(requestId);
        rejectOrAccept(peerid, (byte) 2, "");
        if (!isConferenceModel) {
            SendMsgUtil.sendVideoMsg(requestHandler, Long.valueOf(peerid), "3", context.getString(R.string.rejected), isVideoModel());
        }
    }

    /**
     * 扬声器
     */
    public void enableSpeaker(boolean isAudioEnableSpeaker) {
        if (avsdk != null) {
            VideoLog.i(TAG, "------enableSpeaker------- ：" + isAudioEnableSpeaker);
            avsdk.enableSpeaker(isAudioEnableSpeaker);
        }
    }

    public void enableMicPhone(boolean isAudioEnableMicPhone) {
        if (avsdk != null) {
            VideoLog.i(TAG, "------enableMicPhone------- ：" + isAudioEnableMicPhone);
            avsdk.enableMicPhone(isAudioEnableMicPhone);
        }
    }

    /**
     * 切换频道
     */
    public void switchChannel() {
        // The switch to audio is applied locally first, and then the server is told with type 1.
        // On error, video mode is restored, the camera comes back and the switch button is
        // re-enabled. switchVideo2Audio casts the view to SingleVIMView, so this path needs a
        // one-to-one view.
        this.isVideoModel = false;
        VideoLog.i(TAG, "------切换音频-------");
        switchVideo2Audio();
        requestHandler.switchChannel((byte) 1, new RequestCallBack() {
            @Override
            public void onSuccess(Object result, Object result2, Object result3) {
                VideoLog.i(TAG, "------切换音频---消息发送成功----");
                if (activity != null) {
                    activity.hideBetaInfo();
                }
            }

            @Override
            public void onError(int code, String message) {
                VideoLog.i(TAG, "------切换音频---onError----" + code);
                if (activity != null) {
                    showShort(context.getString(R.string.switch_video_failed), activity);
                    activity.setSwitchAudioBtnEnable();
                }
                isVideoModel = true;
                switchAudio2Video();
            }
        });
    }

    /**
     * 开视频
     */
    private void switchAudio2Video() {
        // Reverses switchVideo2Audio: conversation UI for the current mode, camera source back on,
        // and the video window layout.
        if (activity != null) {
            activity.enterConversationModel(isVideoModel());
        }
        if (avsdk != null) {
            avsdk.enableVideoSource(true);
        }
        vimVideoView.updateWindowLayout(false, userSet);
    }

    /**
     * 切换为语音
     */
    private void switchVideo2Audio() {
        // When a float window is showing it handles the change; otherwise the full-screen activity
        // does. The camera source is then stopped and the layout switches to audio.
        if (activity != null) {
            if (activity.floatWindow == null) {
                activity.enterConversationModel(isVideoModel());
            } else {
                activity.floatWindow.switchVideo2Audio();
            }
        }
        if (avsdk != null) {
            avsdk.enableVideoSource(false);
        }
        vimVideoView.updateWindowLayout(true, userSet);
        ((SingleVIMView) vimVideoView).onVideo2Audio();
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (avsdk != null) {
            avsdk.switchCamera();
        }
    }

    /**
     * Null events are ignored. Request events are always handled, and all other types only while
     * the SDK is alive, that is before onDestroy. Any Throwable thrown while handling ends the
     * call with an error-state toast.
     */
    public void setChannelEvent(final ChannelEvent channelEvent) {
        if (channelEvent == null) {
            return;
        }
        VideoLog.i(TAG, "--------ChannelEvent-------" + channelEvent.toString());
        if (channelEvent.getType() == VideoConfig.CHANNEL_TYPE_REQUEST || avsdk != null) {
            try {
                disposeChannelEven(channelEvent);
            } catch (Throwable e) {
                VideoLog.i(TAG, "--------消息处理异常----------- E：" + e);
                finishAndToast(context.getString(R.string.error_state));
            }
        }
    }

    /**
     * Dispatches server channel events. Types that concern one participant go to userLeaveChannel,
     * which ends the whole call only when that participant was the last one. Types that concern
     * the call as a whole go straight to finishAndToast.
     */
    private void disposeChannelEven(final ChannelEvent channelEvent) {
        String userID;
        switch (channelEvent.getType()) {
            case VideoConfig.CHANNEL_TYPE_REQUEST:// 来电请求
                userRequest(channelEvent);
                break;
            case VideoConfig.CHANNEL_TYPE_HANG_UP://被叫挂断
                // In a one-to-one call, the duration message is posted before the peer is removed.
                userID = String.valueOf(channelEvent.getUserId());
                if (activity != null && !isConferenceModel) {
                    SendMsgUtil.sendVideoMsg(requestHandler, channelEvent.getUserId(), "4"
                            , context.getString(R.string.chat_time) + activity.getCallTimeText(), isVideoModel());
                }
                userLeaveChannel(userID, context.getString(R.string.other_party_hungup));
                break;
            case VideoConfig.CHANNEL_TYPE_REFUSE:// 拒绝
                userLeaveChannel(String.valueOf(channelEvent.getUserId()), context.getString(R.string.refused_request));
                break;
            case VideoConfig.CHANNEL_TYPE_USER_BUSY:// 正在通话中
                userLeaveChannel(String.valueOf(channelEvent.getUserId()), context.getString(R.string.other_party_is_talking));
                break;
            case VideoConfig.CHANNEL_TYPE_TIME_OUT:// 无人接听
                if (!isConferenceModel) {
                    SendMsgUtil.sendVideoMsg(requestHandler, channelEvent.getUserId(), "1", context.getString(R.string.no_answer), isVideoModel());
                }
                userLeaveChannel(String.valueOf(channelEvent.getUserId()), context.getString(R.string.request_time_out));
                break;
            case VideoConfig.CHANNEL_TYPE_CANCEL://主叫方取消
                finishAndToast(context.getString(R.string.other_party_canceled));
                break;
            case VideoConfig.CHANNEL_TYPE_OTHER_DEVICE_HANDLE:// 已在其他客户端处理
                finishAndToast(context.getString(R.string.been_handled_by_other_clients));
                break;
            case VideoConfig.CHANNEL_TYPE_SET_REMOTE_SDP:// 对方接听
                setRemoteSdp(channelEvent);
                break;
            case VideoConfig.CHANNEL_TYPE_OWNER_HANG_UP://主叫方挂断
                if (activity != null && !isConferenceModel) {
                    SendMsgUtil.sendVideoMsg(requestHandler, channelEvent.getUserId(), "4"
                            , context.getString(R.string.chat_time) + activity.getCallTimeText(), isVideoModel());
                }
                finishAndToast(context.getString(R.string.other_party_hungup));
                break;
            case VideoConfig.CHANNEL_TYPE_INTERCONNECT:
                // The remote SDP arrives with the event, so the new peer is created as answerer.
                userID = String.valueOf(channelEvent.getUserId());
                writeSdp(channelEvent.getSdp(), false);
                createPeer(userID, channelEvent.getSdp(), false);
                break;
            case VideoConfig.CHANNEL_TYPE_INNER_CALL:
                // The flag is set before the offers go out, so each resulting channelRequest
                // carries optType 1. Each member gets a peer with an empty SDP.
                isInnerCall = true;
                List<Long> lists = channelEvent.getMembers();
                if (lists != null) {
                    for (int i = 0; i < lists.size(); i++) {
                        createPeer(String.valueOf(lists.get(i)), "", false);
                    }
                }
                break;
            case VideoConfig.CHANNEL_TYPE_SWITCH_AUDIO:// 对方切换为音频
                // The mode flag changes in every case, but the UI and camera switch only once a
                // connection exists.
                isVideoModel = false;
                if (enterConnectModel) {
                    if (activity != null) {
                        showShort(activity.getString(R.string.change_to_audio), activity);
                        activity.hideBetaInfo();
                    }
                    switchVideo2Audio();
                }
                break;
            case VideoConfig.CHANNEL_TYPE_SWITCH_PRESENT:// 设置主讲人
                // Only the first member is read. An empty list throws IndexOutOfBoundsException,
                // which setChannelEvent catches and turns into an error-state finish.
                List<Long> members = channelEvent.getMembers();
                Long userId = members.get(0);
                if (userId == null) {
                    return;
                }
                switchPresent(userId);
                break;
            case VideoConfig.CHANNEL_TYPE_PEER_BUSY:// 对方忙
                userLeaveChannel(String.valueOf(channelEvent.getUserId()), context.getString(R.string.other_part_busy));
                break;
            default:
                break;
        }
    }

    /**
     * 设置哪个窗口全屏
     *
     * @param userId
     */
    private void switchPresent(Long userId) {
        // Applies only to the conference view. The camera source is enabled only when the
        // presenter is the local user, and the activity is cast to ConferenceChatActivity. The
        // cached status records the presenter flag only while a float window exists.
        if (!(vimVideoView instanceof ConferenceVIMView)) {
            return;
        }
        ConferenceVIMView videoView = (ConferenceVIMView) vimVideoView;
        videoView.switchPresent(userId, userSet);

        boolean isMainSpeaker = userId.longValue() == requestHandler.getUserID() ? true : false;
        avsdk.enableVideoSource(isMainSpeaker);
        ((ConferenceChatActivity) activity).switchPresent(userId);
        if (activity.floatWindow != null) {
            caCatchStatus.setMainSpeaker(isMainSpeaker);
        }

    }

    /**
     * 设置远端sdp
     */
    private void setRemoteSdp(final ChannelEvent channelEvent) {
        // Caller side: the answering user joins userSet and the screen enters conversation mode
        // immediately. The answer SDP is applied on the UI thread. An empty SDP shows an exception
        // toast and leaves the peer without a remote description.
        if (activity != null) {
            activity.refreshLinkStatus(1, LinkProgress.Status.OK_TO_NEXT);
            final Long userId = channelEvent.getUserId();
            Log.d(TAG, "setRemoteSdp by:" + userId);
            userSet.add(userId);
            enterConnectModel = true;
            activity.enterConversationModel(isVideoModel());
            Runnable runn = new Runnable() {

                @Override
                public void run() {
                    if (avsdk != null) {
                        String sdp = channelEvent.getSdp();
                        if (TextUtils.isEmpty(sdp)) {
                            showShort(context.getString(R.string.answers_the_message_exception), activity);
                        } else {
                            writeSdp(channelEvent.getSdp(), false);
                            avsdk.setRemoteDescription(("" + String.valueOf(userId)), channelEvent.getSdp());
                            vimVideoView.updateWindowLayout(!isVideoModel? true : false, userSet);
                        }
                    }
                }
            };
            activity.runOnUiThread(runn);
        }
    }

    /**
     * There are three outcomes. While already busy, a request from a peer awaited after a drop
     * rebuilds that peer with ICE restart; any other request only shows a toast. If the phone line
     * is in use, OTHER_IS_BUSY is reported with the caller's id. Otherwise the incoming call
     * screen starts with a 60 s answer timeout.
     */
    private void userRequest(ChannelEvent channelEvent) {
        if (ChatVideoState.getChatvideoState() == VideoConfig.VIDEOSTATE_BUSY) {
            String userId = String.valueOf(channelEvent.getUserId());
            if (waitingState != null && waitingState.isWaittingFor(userId)) {
                createPeer(userId, channelEvent.getSdp(), true);
            } else {
                showShort(context.getString(R.string.is_talking), context);
            }
        } else if (PhoneUtil.phoneIsInUse(context)) {
            requestHandler.extraEventCall(OTHER_IS_BUSY, "", "" + channelEvent.getUserId(), new RequestCallBack() {
                @Override
                public void onSuccess(Object result, Object result2, Object result3) {
                    VideoLog.i(TAG, "extraEventCall OTHER_IS_BUSY Success");
                }

                @Override
                public void onError(int code, String message) {
                    VideoLog.i(TAG, "extraEventCall OTHER_IS_BUSY onError: code=" + code + " message:" + message);
                }
            });
        } else {
            userSet.add(requestHandler.getUserID());
            this.channelEvent = channelEvent;
            // The members list must be an ArrayList or the cast fails. The own id and the channel
            // id are removed by value, and the caller is put at the front. Example: members [9,
            // 12], own id 9, caller 5 gives [12] and then [5, 12].
            ArrayList<Long> list = (ArrayList<Long>) channelEvent.getMembers();
            list.remove(Long.valueOf(requestHandler.getUserID()));
            list.remove(Long.valueOf(channelEvent.getChannelId()));
            Long requestId = channelEvent.getUserId();
            list.add(0, requestId);
            this.requestId = requestId;
            int videoType = channelEvent.getVideoType();
            // Derives the mode from the request's video type, using the same numbers as
            // getVideoType.
            boolean isVideoModel = videoType == 2 || videoType == 6 ? true : false;
            boolean isConferenceType = videoType == 6 || videoType == 5 ? true : false;
            ChatVideoActivity.start(context, requestHandler, null, false, isVideoModel, isConferenceType, list);
            startTimeOut(60);
        }
    }

    /**
     * 客户端离开
     *
     * @param userID
     */
    private void userLeaveChannel(final String userID, final String message) {
        // Runs on the UI thread. A toast shows the reason, or a network warning when offline. The
        // peer's stats and peer are released, and the id is removed from userSet. If the view
        // reports the last window gone, the call is torn down; otherwise the header list is
        // updated, the server is told to drop the user, and the layout is refreshed.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isNetworkConnected(activity)) {
                        showShort(message, activity);
                    } else {
                        showShort(context.getString(R.string.network_connection_abnormal), activity);
                    }
                    if (avsdk != null) {
                        avsdk.enableStatsEvents(false, userID, null);
                        avsdk.destroyPeer(userID);
                    }
                    Iterator<Long> it = userSet.iterator();
                    while (it.hasNext()) {
                        Long id = it.next();
                        // Ids arrive as strings and are turned back into Long with Long.decode for
                        // comparison.
                        if (id.equals(Long.decode(userID))) {
                            it.remove();
                        }
                    }
                    boolean isLastUser = vimVideoView.userLeaveIslastUser(Long.decode(userID));
                    if (isLastUser) {
                        onDestroy();
                    } else {
                        Iterator<Long> userHeardList = activity.userList.iterator();
                        while (userHeardList.hasNext()) {
                            Long id = userHeardList.next();
                            if (id.equals(Long.decode(userID))) {
                                userHeardList.remove();
                            }
                        }
                        activity.setUserHead();
                        notifySDKDeleteUsers(userID);
                        vimVideoView.updateWindowLayout(false, userSet);
                    }
                }
            });

        }
    }

    /**
     * Returns false when there is no active network, true only when the active one is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnected();
        }
        return false;
    }

    /**
     * Asks the server to drop one user from the conference by sending a single-member
     * SetConference. The result is only logged.
     */
    private void notifySDKDeleteUsers(String userID) {
        VideoLog.i(TAG, "-------通知底层在用户列表中删除用户--------");
        SetConference conference = new SetConference();
        List<Long> list = new ArrayList<Long>();
        list.add(Long.valueOf(userID));
        conference.setMembers(list);
        requestHandler.setConferenceInfo(conference, new RequestCallBack() {
            @Override
            public void onSuccess(Object result, Object result2, Object result3) {
                VideoLog.i(TAG, "-------notifySDKDeleteUsers  Success--------");
            }

            @Override
            public void onError(int code, String message) {
                VideoLog.i(TAG, "-------notifySDKDeleteUsers  onError--------" + code);
            }
        });
    }

    /**
     * 拒绝或接受来电
     *
     * @param peerid
     */
    private void rejectOrAccept(String peerid, byte type, String message) {
        // The timeout stops first so it cannot fire after an answer. Type 1 accepts with the
        // answer SDP, and type 2 rejects with an empty one. Success marks link step 1 done for
        // either type.
        stopTimeOutTimer();
        RejectOrAccept rejectOrAccept = new RejectOrAccept();
        rejectOrAccept.setTargetId(Long.valueOf(peerid));
        rejectOrAccept.setChannelId(channelEvent.getChannelId());
        rejectOrAccept.setVideoType(channelEvent.getVideoType());
        rejectOrAccept.setType(type);
        rejectOrAccept.setSdps(message);
        VideoLog.i(TAG, "---------RejectOrAccept----------" + rejectOrAccept.toString());
        requestHandler.acceptOrReject(rejectOrAccept, new RequestCallBack() {

            @Override
            public void onSuccess(Object result, Object result2, Object result3) {
                activity.refreshLinkStatus(1, LinkProgress.Status.OK_TO_NEXT);
                VideoLog.i(TAG, "-------RejectOrAccept------ onSuccess");
            }

            @Override
            public void onError(int code, String message) {
                VideoLog.i(TAG, "-------RejectOrAccept------ onError" + code);
            }
        });
    }

    /**
     * 回调
     *
     * @param msgType
     * @param message
     */
    @Override
    public void onRTCSDKMessage(String peerid, int msgType, String message) {
        // SDK callback. 101 sends the local answer through rejectOrAccept, and 102 sends the local
        // offer through channelRequest, both after cleaning the SDP and logging it. 105 is a
        // failure, and 103 marks the call connected. 107 ends the call and kills the process, but
        // only if audio recording permission is granted. Other types are ignored.
        VideoLog.i(TAG, "-----onRTCSDKMsgCallBack--------  peerid: " + peerid + "type :" + msgType);
        if (msgType == 101) {
            String sdp = RTCSdpUtil.replaceUselessSDPStr(message);
            rejectOrAccept(peerid, (byte) 1, sdp);
            writeSdp(sdp, true);
        } else if (msgType == 102) {
            String sdp = RTCSdpUtil.replaceUselessSDPStr(message);
            channelRequest(Long.valueOf(peerid), sdp);
            writeSdp(sdp, true);
        } else if (msgType == 105) {
            onICeFaile(peerid);
        } else if (msgType == 103) {
            activity.refreshLinkStatus(2, LinkProgress.Status.OK);
            activity.hideWaringMessage();
            // The connected flag is set before the call timer starts, so a pending busy toast or
            // watchdog sees the connection.
            iceConnect = true;
            setupCallTime();
            // 通话建立时连接需要切换的频道(不用判断接听还是重拨，必定已建立连接)
            if (activity != null && activity.isNeedSwitchAudio) {
                activity.isNeedSwitchAudio = false;
                Runnable runn = new Runnable() {
                    @Override
                    public void run() {
                        activity.switchAudio();
                    }
                };
                activity.runOnUiThread(runn);
            }
        } else if (msgType == 107) {
            boolean hasPermissions = PermissionsUtil.hasPermissions(context, "android.permission.RECORD_AUDIO");
            if (hasPermissions) {
                Runnable runn = new Runnable() {
                    @Override
                    public void run() {
                        finishAndToast(context.getString(R.string.status_error_to_kill));
                    }
                };
                activity.runOnUiThread(runn);
                requestHandler.killProcessForVideo();
            }
        }

    }

    /**
     * The caller rebuilds the peer with ICE restart if the network is up, and otherwise fails at
     * once. The callee releases the peer, records the peer id so a new request from it is
     * accepted, and fails if ICE is still not connected 20 s later.
     */
    private void reconnection(final String peerid) {
        Runnable runn = new Runnable() {

            @Override
            public void run() {
                releasePeer(peerid);
                createPeer(peerid, "", true);
            }
        };
        if (isRequest) {
            if (isNetworkConnected(context)) {
                activity.runOnUiThread(runn);
            } else {
                onICeFaile(peerid);
            }
        } else {
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    releasePeer(peerid);
                    waitingState = new WaitingState(peerid);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (!iceConnect) {
                                onICeFaile(peerid);
                            }
                        }
                    }, 20 * 1000);
                }
            };
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Tells the server to drop the user and removes the window. The SDK peer itself is not
     * destroyed here.
     */
    private void releasePeer(String peerid) {
        notifySDKDeleteUsers(peerid);
        vimVideoView.releasePeerView(Long.valueOf(peerid));
    }

    /**
     * Once connected, any failure reports a network exception. Before connection the message
     * follows iceState: 1 reports that address negotiation failed, 2 reports that relay-address
     * negotiation failed, and 0 or -1 report a network exception.
     */
    private void onICeFaile(String peerid) {
        if (iceConnect) {
            userLeaveChannel(String.valueOf(peerid), context.getString(R.string.other_party_network_exception));
        } else {//ice协商有发offer接收发answer
            String msg = context.getString(R.string.other_party_network_exception);
            if (iceState == 1) {
                msg = context.getString(R.string.negotiate_address_failed);
            } else if (iceState == 2) {
                msg = context.getString(R.string.negotiate_transit_address_failed);
            }
            userLeaveChannel(String.valueOf(peerid), msg);
        }
    }

    /**
     * When both markers are found after position 0, only the text from the first "a=candidate:" to
     * the first "a=ice-ufrag:" is kept for logging. A received SDP before connection is also
     * classified: an excerpt with "srflx" but no "relay" sets iceState to 1.
     */
    private void writeSdp(String message, boolean isRequest) {
        String sdp = message;
        if ((message.indexOf("a=candidate:")) > 0 && (message.indexOf("a=ice-ufrag:")) > 0) {
            sdp = message.substring((message.indexOf("a=candidate:")), (message.indexOf("a=ice-ufrag:")));
        }
        if (isRequest) {
            VideoLog.i(TAG, "---生成--sdp----" + sdp);
        } else {
            if (!iceConnect) {
                getIceState(sdp);
            }
            VideoLog.i(TAG, "---收到--sdp----" + sdp);
        }
    }

    /**
     * 获取ice协商需要解决地址
     *
     * @param sdpStr
     */
    private void getIceState(String sdpStr) {
        // Matches only at positions above 0. An SDP with relay candidates but no srflx matches no
        // branch and leaves iceState unchanged.
        if (sdpStr.indexOf("srflx") > 0 && sdpStr.indexOf("relay") > 0) {
            iceState = 0;
        } else {
            if (sdpStr.indexOf("relay") < 0 && sdpStr.indexOf("srflx") > 0) {
                iceState = 1;
            }
            if (sdpStr.indexOf("relay") < 0 && sdpStr.indexOf("srflx") < 0) {
                iceState = 2;
            }
        }
    }

    /**
     * 开启通话计时
     */
    private void setupCallTime() {
        // Starts the call timer on the UI thread, because this runs from the SDK callback.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startConversation();
                }
            });
        }
    }

    /**
     * 销毁界面
     *
     * @param message
     */
    public void finishAndToast(final String message) {
        // The toast shows at once, and the activity finishes 200 ms later. Only when a float
        // window exists does this path also remove it and call onDestroy itself. new Handler()
        // needs a Looper on the calling thread.
        VideoLog.i(TAG, "------finishAndToast-------" + message);
        stopTimeOutTimer();
        showShort(message, context);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (activity != null) {
                    activity.finish();
                    if (activity.floatWindow != null) {
                        activity.floatWindow.removeLittleWindow();
                        onDestroy();
                    }
                    releaseRingTone();
                }
            }
        }, 200);
    }

    public void setMettingPartsLayout(LinearLayout mettingParts) {
        // Valid only while the view is a ConferenceVIMView, because of the cast.
        if (isConferenceModel) {//不是会议来的请求，不指向此
            ((ConferenceVIMView) vimVideoView).setMetingPartsLayout(mettingParts);
        }
    }

    public VIMVideoView getVIMVideo() {
        return vimVideoView;
    }

    public void setRequestHandler(RequestHandler requestHandler) {
        this.requestHandler = requestHandler;
    }

    /**
     * Safe to call before any ring has started, since sound is null until then.
     */
    public void releaseRingTone() {
        if (sound != null) {
            sound.releaseRingTone();
        }
    }

    /**
     * Each call creates a new Sound with the caller or callee role, replacing the earlier
     * reference.
     */
    public void startRing() {
        this.sound = new Sound(isRequest, activity);
        sound.start();
    }

    /**
     * Float-window status. onDestroy cancels its timer, and switchPresent stores the presenter
     * flag in it.
     */
    public CatchStatus getCatchStatus() {
        return caCatchStatus;
    }

    public void setCatchStatus(CatchStatus catchData) {
        this.caCatchStatus = catchData;
    }

    public boolean isConferenceModel() {
        return isConferenceModel;
    }

    /**
     * Type 1 ends the call with the received text, and type 4 carries the remote screen-share
     * state. Other types are ignored.
     */
    public void onExtraEvent(byte eventType, String info) {
        if (eventType == 1) {
            finishAndToast(info);
        } else if (eventType == 4) {
            onScreenCaptureStateChange(info);
        }
    }

    private void onScreenCaptureStateChange(String info) {
        // The active flag is cleared before the activity is told, so enterScreenShareMode always
        // receives false here. Only the exact strings "create" and "destory", as sent by
        // enableScreenCapture, have any effect.
        setScreenShareIsActive(false);
        if (TextUtils.equals(info, "create") && activity != null) {
            activity.enterScreenShareMode(true, screenShareIsActive);
        } else if (TextUtils.equals(info, "destory") && activity != null) {
            activity.enterScreenShareMode(false, screenShareIsActive);
        }
    }

    /**
     * Nothing happens without an SDK. If starting capture fails, the local screen leaves share
     * mode and the remote side is not told. Stopping, or a successful start, sends extra event 4
     * with the matching state string.
     */
    public void enableScreenCapture(boolean enableScreenCapture, Intent data) {
        if (avsdk != null) {
            if (!avsdk.enableScreenCapture(enableScreenCapture, data) && enableScreenCapture) {
                // Screen capture did not start: the camera goes on and the screen leaves share mode.
                onScreenCaptureStateChange("destory");
                return;
            }
            sendextraEventCallMsg((byte) 4, enableScreenCapture ? "create" : "destory");
        }
    }
    
    /**
     * Sends an extra event with an empty reserve payload. The result is only logged.
     */
    private void sendextraEventCallMsg(byte eventType, String info) {
        requestHandler.extraEventCall(eventType, "", info, new RequestCallBack() {
            @Override
            public void onSuccess(Object result, Object result2, Object result3) {
                VideoLog.i(TAG, "sendextraEventCallMsg onSuccess ");
            }

            @Override
            public void onError(int code, String message) {
                VideoLog.i(TAG, "sendextraEventCallMsg  onError :" + code);
            }
        });
    }
    
    /**
     * Reset to false by onScreenCaptureStateChange; otherwise changed only through its public
     * setter.
     */
    private boolean screenShareIsActive;
    public boolean isScreenShareIsActive() {
        return screenShareIsActive;
    }
    
    public void setScreenShareIsActive(boolean screenShareIsActive) {
        this.screenShareIsActive = screenShareIsActive;
    }
    
    /**
     * Stays null until setCatchStatus is called, which is why onDestroy checks it before use.
     */
    private CatchStatus caCatchStatus;
}
