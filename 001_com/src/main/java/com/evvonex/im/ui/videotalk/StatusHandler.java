/*
 * Turns media-client callbacks into a status code plus a text label and passes both to at most one
 * registered VideoStatusObserver. It also wraps outgoing signalling text in a ChatMessage, sends
 * it and saves it locally. The last status and label are kept in curStatus and showMsg and
 * replayed to each new listener. A listener must be unregistered before another can be registered.
 */
package com.evvonex.im.ui.videotalk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.norrodor.LocalTransferMessage;
import com.norrodor.MediaClientObserver;
import com.evvonex.im.IMApp;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.MessageBody;

public class StatusHandler extends Handler implements MediaClientObserver {

    /**
     * The int returned by OnStatusChanged is ignored by this class.
     */
    public interface VideoStatusObserver {
        public int OnStatusChanged(int nStatus, String strInfo);
    }

    private String TAG = "MediaClientSH";

    /**
     * curStatus and showMsg hold the last accepted state, so a listener registered later still
     * gets it at once.
     */
    private int curStatus = 0;
    private String showMsg = "";
    private VideoStatusObserver vsListener;

    /**
     * Passed as the callback handler to MessageBiz.transferMessage; it only delegates to the base
     * handler.
     */
    private IMHandler msgHandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public int OnStatusChanged(int nStatus) {
        VrvLog.e(TAG, "Current Status is" + nStatus);

        // Statuses 0 and 3 update curStatus but keep the previous label. Any other unlisted code
        // returns -1 without changing state or notifying.
        switch (nStatus) {
            case 1:
                showMsg = "等待应答";
                break;
            case 4:
                showMsg = "正在连接";
                break;
            case 5:
                showMsg = "连接完成";
                break;
            case 6:
                showMsg = "通话中";
                break;
            case 7:
                // The label is cleared, then the terminate-reason label is appended, so an
                // unlisted reason such as 4 leaves it empty; reason 3 gives "忙" (busy).
                showMsg = "";
                int nReason = IMApp.getApp().getMediaClient().GetTerminateReason();
                if (nReason == -1) {
                    showMsg += "错误";
                } else if (nReason == 2) {
                    showMsg += "取消";
                } else if (nReason == 0) {
                    showMsg += "结束";
                } else if (nReason == 3) {
                    showMsg += "忙";
                } else if (nReason == 1) {
                    showMsg += "挂断";
                }
                break;
            case 0:
            case 3:
                break;
            default:
                VrvLog.d(TAG, "Error Current Status is" + nStatus);
                return -1;
        }
        curStatus = nStatus;
        if (vsListener != null)
            vsListener.OnStatusChanged(curStatus, showMsg);
        return 0;
    }

    @Override
    public int OnStatusChanged(int nChatType, String fromid, byte conttype) {
        // Only chat type 2 is handled: it sets the incoming-call label and reports 2 as the
        // status. Every other type returns -1 and changes nothing.
        switch (nChatType) {
            case 2:
                showMsg = "来电";
                if (conttype == 14) {
                    // An empty fromid is parsed as "0", but a non-numeric id still throws
                    // NumberFormatException. A conttype other than 14 or 16 opens no screen, yet
                    // the listener is still notified.
                    VideoTalkActivity.startAction(true, Long.parseLong(TextUtils.isEmpty(fromid) ? "0" : fromid), conttype, 1, IMApp.getApp());
                } else if (conttype == 16) {
                    VoiceTalkActivity.startAction(true, Long.parseLong(TextUtils.isEmpty(fromid) ? "0" : fromid), conttype, 1, IMApp.getApp());
                }
                curStatus = nChatType;
                if (vsListener != null)
                    vsListener.OnStatusChanged(curStatus, showMsg);
                return 0;
            default:
                return -1;
        }
    }

    @Deprecated
    @Override
    public int MSGNeedSend(String strRemoteID, String strMSG) {
        VrvLog.i(TAG, "MSGNeedSend remoteID == + " + strRemoteID + "   strMSG == " + strMSG);
        ChatMessage cmsg = new ChatMessage();
        cmsg.setFromUserID(Long.valueOf(IMApp.getApp().getUserID()));
        // Long.valueOf throws NumberFormatException if strRemoteID is not numeric.
        cmsg.setToUserID(Long.valueOf(strRemoteID));
        // The message type comes from the media client's current chat type, while the overload
        // below uses the given content type.
        cmsg.setMsgType(IMApp.getApp().getMediaClient().get_chatType());
        MessageBody mb = new MessageBody();
        mb.setBody(strMSG);
        cmsg.setTaskBody(mb);

        Log.v("Linkdood-send", cmsg.toString());
        // Sent with type byte 1, then saved through LocalTransferMessage.
        MessageBiz.transferMessage(cmsg, (byte) 1, msgHandler);
        LocalTransferMessage.save(cmsg);

        return 0;
    }

    @Override
    public int MSGNeedSend(String strRemoteID, byte nContentType, String strMSG) {
        VrvLog.i(TAG, "MSGNeedSend remoteID == + " + strRemoteID + "   strMSG == " + strMSG);
        ChatMessage cmsg = new ChatMessage();
        cmsg.setFromUserID(Long.valueOf(IMApp.getApp().getUserID()));
        cmsg.setToUserID(Long.valueOf(strRemoteID));
        cmsg.setMsgType(nContentType);
        MessageBody mb = new MessageBody();
        mb.setBody(strMSG);
        cmsg.setTaskBody(mb);

        Log.v("Linkdood-send", cmsg.toString());
        MessageBiz.transferMessage(cmsg, (byte) 1, msgHandler);
        LocalTransferMessage.save(cmsg);

        return 0;
    }

    /**
     * Passing null succeeds and leaves no listener; a non-null listener is called at once with the
     * stored state.
     */
    public int registerListener(VideoStatusObserver o) {
        if (vsListener != null) {
            VrvLog.e(TAG, "Current Observer Is Not Null, UnRegister First!");
            return -1;
        }
        vsListener = o;
        if (vsListener != null)
            vsListener.OnStatusChanged(curStatus, showMsg);
        return 0;
    }

    /**
     * Returns -1 when no listener is registered, so unregistering twice is reported rather than
     * ignored.
     */
    public int unregisterListener() {
        if (vsListener == null) {
            VrvLog.e(TAG, "Observer Is Null, UnRegister Needless!");
            return -1;
        }
        vsListener = null;
        return 0;
    }

}
