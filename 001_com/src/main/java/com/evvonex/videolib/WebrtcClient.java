/*
 * Routes one audio/video call between SIP signalling (eXosip) and the WebRTC engine (Conductor)
 * through a single shared instance. setContext loads the preference keys, setEXosip wires the
 * signalling stack, and connectToRoom reads the preferences to start the Conductor. SIP events
 * (onReceiveCall, onRing, onAnswer, onIceCandidate and the call-ending callbacks) store the dialog
 * id in did_id and collect remote ICE candidates. Outgoing actions (Answer, HangUp, SendInfo)
 * reuse that did_id. Candidate and call-end events pass through the Handler, which either
 * broadcasts to the UI or disconnects the Conductor.
 */
package com.evvonex.videolib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;

import com.evvonex.videolib.exsip.eXosip;
import com.evvonex.videolib.exsip.eXosipOnListener;
import com.evvonex.videolib.utils.Loger;

import java.util.ArrayList;
import java.util.List;

import org.bradarex.apprtc.Conductor;
import org.bradarex.apprtc.PeerConnectionClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

/**
 * 集中处理客户端的音视频通话功能，提供接口给Activity以及处理Service传递过来的消息并做出响应
 */

public class WebrtcClient {

    /**
     * Created lazily by getInstance; being public and non-final, other code can also assign it
     * directly.
     */
    public static WebrtcClient instance = null;
    /**
     * Prefix of the broadcast action used in onAnswer and for candidate messages, so receivers
     * must register with the same appId.
     */
    public static String appId = "100000";
    public static String TAG = "WebrtcClient";

    /**
     * Dialog and call ids from the latest onReceiveCall or onRing; did_id is the key every later
     * SIP action and incoming-event filter uses, and it is 0 until one of those runs.
     */
    private int call_id = 0;
    private int did_id = 0;
    /**
     * Callee used by Call; it must be set through setTargetSipId before calling.
     */
    private String _targetsipId;
    private eXosip _eXosip;
    private Context _context;
    private Conductor _conductor = new Conductor();
    private eXosipOnListener _eXosipCallback;
    /**
     * Only stored and returned here; it records whether this side sends the offer.
     */
    private boolean _isSendOffer = false;
    private List<IceCandidate> iceCandidates = new ArrayList<IceCandidate>();       //存放服务器发过来的ice candidates

    private static boolean commandLineRun = false;

    private boolean test_ = false;
    private boolean _videoCallEnabled = true;
    private boolean _is_pre_camera = true;

    /**
     * Preferences and key names filled by setContext; connectToRoom reads through them, so
     * setContext must run first or sharedPref is null.
     */
    private SharedPreferences sharedPref;
    private String keyprefResolution;
    private String keyprefFps;
    private String keyprefVideoBitrateType;
    private String keyprefVideoBitrateValue;
    private String keyprefAudioBitrateType;
    private String keyprefAudioBitrateValue;
    private String keyprefVideoCodec;
    private String keyprefHwCodecAcceleration;
    private String keyprefCpuUsageDetection;
    private String keyprefDisplayHud;
    private String keyprefRoomServerUrl;
    private String keyprefRoom;
    private String keyprefRoomList;
    private String keyprefVideoCallEnabled;
    private String keyprefAudioCodec;
    private ArrayList<String> roomList;
    private ArrayAdapter<String> adapter;
    private String localSDP;
    /**
     * Remote SDP text taken from the "sdp" field of an incoming call's JSON payload.
     */
    private String remoteSDP;

    /**
     * Synchronized so concurrent first calls create only one instance; the no-argument constructor
     * leaves context and eXosip unset until their setters run.
     */
    public static synchronized WebrtcClient getInstance(){
        if(instance == null){
            instance = new WebrtcClient();
        }
        return instance;
    }

    private WebrtcClient(){
    }

    private WebrtcClient(Context context ,eXosip exosip) {
        this._context = context;
        this._eXosip = exosip;
    }




    /**
     * 获取ICE Candidate
     * @return  ICE Candidate
     */
    public List<IceCandidate> getIceCandidates() {
        return iceCandidates;
    }
    /**
     * 设置ICE Candidate
     */
    public void setIceCandidates(List<IceCandidate> iceCandidates) {
        // Replaces the list reference itself, so later onReceiveCall/onAnswer candidates go into
        // the supplied list.
        this.iceCandidates = iceCandidates;
    }

    public boolean is_videoCallEnabled() {
        return _videoCallEnabled;
    }

    public void set_videoCallEnabled(boolean _videoCallEnabled) {
        this._videoCallEnabled = _videoCallEnabled;
    }

    /**
     * Sends the SDP to _targetsipId; _eXosip must already be set by setEXosip.
     */
    public void Call(String type,String sdp){
        _eXosip.Call(_targetsipId,type,sdp);
    }

    public void Answer(String type,String sdp){
        Loger.i(TAG,"回复Anser：type:" + type + "sdp" +sdp);
        // Answers the dialog recorded by the last onReceiveCall, since did_id is the only dialog
        // reference passed.
        _eXosip.Answer(type,did_id,sdp);
    }

    public void onBackPressed() {
       _conductor.onBackPressed();
    }

    public void EnableDevice(DeviceInfo deviceinfo){
        if(deviceinfo == null || _conductor == null){
            Loger.i(TAG,"设备信息对象为空，或者没有初始化");
            return;
        }
        DeviceInfo.DeviceType devicetype = deviceinfo.get_deviceType();
        boolean enabled = deviceinfo.is_enabled();
        switch (devicetype){
            case CAMERA:
                // Camera enabled opens the video track; disabled closes it.
                if(enabled)
                    _conductor.openVideo();
                else
                    _conductor.closeVideo();
                break;
            case MICROPHONE:
                // Mute is the inverse of enabled, so enabled=true means the microphone is not
                // muted.
                _conductor.setMicrophoneMute(!enabled);
                break;
            case SPAEKER:
                _conductor.setSpeakerphoneOn(enabled);
                break;
        }
    }

    public void SwitchCamera() {
        if (_conductor != null) {
            _conductor.onCameraSwitch();
        }
    }

    public void HangUp(){
        // Ends whichever dialog did_id currently holds.
        _eXosip.HangUp(did_id);
    }

    public int SendMessage(String targetSipId,String msgcontent)
    {
        // Returns eXosip's result directly, unlike SendInfo, which only queues.
        return _eXosip.SendMessage(targetSipId,msgcontent);
    }

    public int SendInfo(String msgcontent){
        // Code 1 defers the INFO to the Handler, so this always returns 0 and eXosip's own result
        // is never seen by the caller.
        Message msg = new Message();
        msg.what = 1;
        msg.obj= msgcontent;
        handler.sendMessage(msg);
        return 0;
    }

    public void setContext(Context context){
        this._context = context;
        // Writes default preference values only where none exist (readAgain=false), so
        // user-changed settings stay.
        PreferenceManager.setDefaultValues(_context, R.xml.preferences, false);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(_context);
        keyprefResolution = _context.getString(R.string.pref_resolution_key);
        keyprefFps = _context.getString(R.string.pref_fps_key);
        keyprefVideoBitrateType = _context.getString(R.string.pref_startbitrate_key);
        keyprefVideoBitrateValue = _context.getString(R.string.pref_startbitratevalue_key);
        keyprefHwCodecAcceleration = _context.getString(R.string.pref_hwcodec_key);
    }

    public Context getContext(){
        return _context;
    }

    public String getRemoteSDP(){
        return this.remoteSDP;
    }

    /**
     * Registers the listener on the eXosip instance as well as keeping both references here.
     */
    public void setEXosip(eXosip exosip,eXosipOnListener listener){
        this._eXosip = exosip;
        this._eXosipCallback = listener;
        _eXosip.SetOnListener(listener);
    }

    public void setIsSendOffer(boolean isSendOffer){
        this._isSendOffer = isSendOffer;
    }

    public boolean isSendOffer(){
        return _isSendOffer;
    }

    public void setTargetSipId(String targetsipId){
        _targetsipId = targetsipId;
    }

    // 建立与Webrtc服务器的连接
    /**
     *
     * @param videoView                         gl视频显示控件
     * @param loopback                          是否环回（自动呼叫自己）
     * @param EnableVideo                       是否开启视频
     * @param isOffer                           是发起方还是接收方
     * @param runTimeMs                         运行的时间
     */
    public void connectToRoom(GLSurfaceView videoView, boolean loopback, boolean EnableVideo, boolean isOffer, int runTimeMs) {


        // Each setting falls back to the resource default when its key has no stored value.
        String videoCodec = sharedPref.getString(keyprefVideoCodec,
                _context.getString(R.string.pref_videocodec_default));
        String audioCodec = sharedPref.getString(keyprefAudioCodec,
                _context.getString(R.string.pref_audiocodec_default));
        boolean hwCodec =  sharedPref.getBoolean(keyprefHwCodecAcceleration,
                Boolean.valueOf(_context.getString(R.string.pref_hwcodec_default)));
        int videoWidth = 0;
        int videoHeight = 0;
        String resolution = sharedPref.getString(keyprefResolution,
                _context.getString(R.string.pref_resolution_default));
        // "1280 x 720" splits on runs of spaces and 'x' into ["1280","720"], giving 1280x720; a
        // value with no separator yields one part, so both dimensions stay 0.
        String[] dimensions = resolution.split("[ x]+");
        if (dimensions.length == 2) {
            try {
                videoWidth = Integer.parseInt(dimensions[0]);
                videoHeight = Integer.parseInt(dimensions[1]);
            } catch (NumberFormatException e) {
                videoWidth = 0;
                videoHeight = 0;
                Loger.e(TAG, "Wrong video resolution setting: " + resolution);
            }
        }

        int cameraFps = 0;
        String fps = sharedPref.getString(keyprefFps,
                _context.getString(R.string.pref_fps_default));
        // Only the first part is used: "30 fps" splits into ["30","fps"], giving cameraFps 30; a
        // single-part value leaves it 0.
        String[] fpslist = fps.split("[ x]+");
        if (fpslist.length == 2) {
            try {
                cameraFps = Integer.parseInt(fpslist[0]);
            } catch (NumberFormatException e) {
                Loger.e(TAG, "Wrong camera fps setting: " + fps);
            }
        }

        // 码流控制
        int videoStartBitrate = 0;
        String bitrateTypeDefault = _context.getString(R.string.pref_startvideobitrate_default);
        String bitrateType = sharedPref.getString(
                keyprefVideoBitrateType, bitrateTypeDefault);
        // The start bitrate stays 0 while the type equals its default; otherwise the stored value
        // is parsed, and a non-numeric value throws NumberFormatException out of this method.
        if (!bitrateType.equals(bitrateTypeDefault)) {
            String bitrateValue = sharedPref.getString(
                    keyprefVideoBitrateValue,
                    _context.getString(R.string.pref_startvideobitratevalue_default));
            videoStartBitrate = Integer.parseInt(bitrateValue);
        }

        // 声音控制
        int audioStartBitrate = 0;
        bitrateTypeDefault = _context.getString(R.string.pref_startaudiobitrate_default);
        bitrateType = sharedPref.getString(keyprefAudioBitrateType, bitrateTypeDefault);
        // Same rule for audio: 0 unless a non-default bitrate type is chosen.
        if (!bitrateType.equals(bitrateTypeDefault)) {
            String bitrateValue = sharedPref.getString(keyprefAudioBitrateValue,
                    _context.getString(R.string.pref_startaudiobitratevalue_default));
            audioStartBitrate = Integer.parseInt(bitrateValue);
        }

        // 【其他】 ，cpuOveruseDetection
        boolean cpuOveruseDetection = sharedPref.getBoolean(keyprefCpuUsageDetection,
                Boolean.valueOf(_context.getString(R.string.pref_cpu_usage_detection_default)));
        sharedPref.getBoolean(keyprefDisplayHud,
                Boolean.valueOf(_context.getString(R.string.pref_displayhud_default)));

        // 开启Webrtc
        PeerConnectionClient.PeerConnectionParameters peerParameter =
                new PeerConnectionClient.PeerConnectionParameters(
                        EnableVideo,
                        loopback,
                        videoWidth,
                        videoHeight,
                        cameraFps,
                        videoStartBitrate,
                        videoCodec,
                        hwCodec,
                        audioStartBitrate,
                        audioCodec,
                        cpuOveruseDetection,
                        false);

        // 初始化Conductor
        _conductor.Init(videoView, peerParameter, _context, runTimeMs);

        // Records the requested mode so is_videoCallEnabled matches this session.
        _videoCallEnabled = EnableVideo;
    }

    /**
     * 接收到来电请求
     * @param did   会话ID
     * @param cid   呼叫ID
     * @param type
     * @param sdp
     */
    public void onReceiveCall(final int did, final int cid, String type, String sdp)
    {
        Loger.i(TAG, "对话ID：" + did + "呼叫ID：" + cid);
        call_id = cid;
        did_id = did;
        try {
            // The payload is JSON with "sdp", "callType" and a "candidates" array; a missing field
            // or bad JSON is only printed, leaving whatever was parsed before the failure.
            JSONObject obj = new JSONObject(sdp);
            remoteSDP = obj.getString("sdp");
            // callType 1 means a video call; any other number sets audio-only.
            int videocallEanbled = obj.getInt("callType");
            if(videocallEanbled == 1){
                _videoCallEnabled = true;
            }else{
                _videoCallEnabled = false;
            }
            JSONArray jsonArray = obj.getJSONArray("candidates");
            // Each array entry supplies sdpMid ("id"), m-line index ("label") and candidate text,
            // appended to the shared iceCandidates list.
            for(int i =0;i<jsonArray.length(); i++) {
                final IceCandidate candidate = new IceCandidate(jsonArray.getJSONObject(i).getString("id"),
                        jsonArray.getJSONObject(i).getInt("label"),
                        jsonArray.getJSONObject(i).getString("candidate")
                );
                iceCandidates.add(candidate);
                Loger.i(TAG,candidate.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器响应我们的请求
     * @param did0  会话ID
     * @param cid0  呼叫ID
     */
    public void onRing(final int did0, final int cid0){
        Loger.i(TAG,"对话ID：" + did0 + "呼叫ID：" + cid0);
        // Called for an outgoing call, so the answer and later events for this dialog pass the
        // did_id checks.
        call_id = cid0;
        did_id = did0;
    }

    void onAnswer(final int did, final int cid, final String type, String sdp) {

        // Events for any other dialog are ignored; the same did_id filter guards every callback
        // below.
        if (this.did_id == did){
            try {
                JSONObject jsonobj = new JSONObject(sdp);
                JSONArray jsonArray = jsonobj.getJSONArray("candidates");
                for (int i = 0; i < jsonArray.length(); i++) {
                    IceCandidate candidate = new IceCandidate(jsonArray.getJSONObject(i).getString("id"),
                            jsonArray.getJSONObject(i).getInt("label"),
                            jsonArray.getJSONObject(i).getString("candidate"));
                    iceCandidates.add(candidate);
                    Loger.i(TAG, candidate.toString());
                }

                //回调到界面上播放双方视频
                Intent intent = new Intent(appId + ".vchat.tianler.cn.com.vchatlib.VchatService.RECEIVER");
                intent.putExtra("type", type);
                intent.putExtra("sdp", jsonobj.getString("sdp"));
                // Needs a context from setContext, or sending the broadcast fails with a
                // NullPointerException.
                _context.sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void onIceCandidate(final int did, final int cid, final String Candidate) {

        // The raw candidate JSON goes through Handler code 2 and is parsed on the Handler's
        // thread.
        if (this.did_id == did){

            Message msg = new Message();
            msg.what = 2;
            msg.obj= Candidate;
            handler.sendMessage(msg);



        }

    }

    void onNoAnswer(final int did, final int cid) {
        // Code 3 leads the Handler to disconnect the Conductor.
        if (this.did_id == did){

            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);


        }

    }

    void onCallCancelled(final int did, final int cid) {

        // Code 4, likewise handled by disconnecting.
        if (this.did_id == did){

            Message msg = new Message();
            msg.what = 4;
            handler.sendMessage(msg);

        }
    }

    void onDecline(final int did, final int cid) {

        // Code 5, likewise handled by disconnecting.
        if (this.did_id == did){

            Message msg = new Message();
            msg.what = 5;
            handler.sendMessage(msg);
        }

    }

    void onCallClosed(final int did, final int cid) {
        // Code 6, handled on its own branch but also by disconnecting.
        if (this.did_id == did){

            Message msg = new Message();
            msg.what = 6;
            handler.sendMessage(msg);

        }
    }




    //在handler中构建消息和Service中传来的消息
    /**
     * 界面类构造的消息
     * 1. sendInfo
     *
     * service类传来的消息
     * 1. onReceived Candidates
     * 2. onCallClosed
     */
    Handler handler = new Handler() {
        // Runs on the looper of the thread that created this instance, since the Handler is built
        // without an explicit looper; codes 1 and 2 come from this class's methods, 3 to 6 from
        // the SIP callbacks.
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            switch (what) {
                case 1:                 // SendInfo消息
                    try {
                        // Blocks the Handler's thread for 300 ms before each INFO, so queued INFOs
                        // go out at least that far apart.
                        Thread.sleep(300);
                        String msgcontent="";
                        msgcontent = (String) msg.obj;
                        // did_id is read when the message runs, not when SendInfo queued it, so a
                        // dialog change in between redirects the INFO.
                        _eXosip.SendInfo(did_id,msgcontent);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:                 // Candidate消息
                    try {
                        // Expects "label", "id" and "candidate" keys and broadcasts them with type
                        // "candidate"; malformed JSON is printed and nothing is sent.
                        JSONObject jsonobj = new JSONObject((String) msg.obj);
                        Intent intent = new Intent(appId + ".vchat.tianler.cn.com.vchatlib.VchatService.RECEIVER");
                        intent.putExtra("type", "candidate");
                        intent.putExtra("label", jsonobj.getInt("label"));
                        intent.putExtra("id", jsonobj.getString("id"));
                        intent.putExtra("candidate",jsonobj.getString("candidate"));
                        WebrtcClient.this._context.sendBroadcast(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // Codes 3, 4, 5 and 6 all end the connection the same way.
                case 3:                 // 无应答
                case 4:                 // 对方取消
                case 5:                 // 对方拒接
                    // Disconnect is the only local effect; did_id is left as is, so a later event
                    // with the same id still passes the filters.
                    WebrtcClient.this._conductor.disconnect();
                    break;
                case 6:                 // 通话结束
                    WebrtcClient.this._conductor.disconnect();
                    break;
                default:
                    break;
            }
        }

    };

}
