/*
 * Drives a resumable upload that is sent in slices: each message with arg1 2500 carries one
 * slice's server reply, plus the upload's path, id, server type, slice index, slice total and
 * slice size, in its Bundle. The burst flag parsed from the reply decides the next step: finish,
 * send the next slice, resend the current slice, or fail. When a slice is sent, this handler is
 * passed to NetUtils.uploadFromBreak, so its reply comes back here and the loop repeats until the
 * flag is 0 or 3. Progress and outcomes go to imHandler as messages: 2003 for progress, 2000 for
 * done, 2001 for failure, 2002 for the -106 case. The upload's stored record, reached through Dao,
 * moves forward with each new slice and is deleted on finish or failure.
 */
package com.evvonex.im.net.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evvonex.im.IMApp;
import com.evvonex.im.manager.Dao;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.nLog;
import com.evvonex.im.vo.UploadFromBreakInfo;

import org.json.JSONException;

public class UploadBreakHandler extends Handler {

    private static final String TAG = UploadBreakHandler.class.getSimpleName();
    int trynumber = 0;
    /**
     * Receives every progress and outcome message; set by both constructors.
     */
    public IMHandler imHandler;

    /**
     * Messages are handled on the thread of the given looper.
     */
    public UploadBreakHandler(Looper currentLooper, IMHandler imHandler) {
        super(currentLooper);
        this.imHandler = imHandler;
    }

    /**
     * Handler's no-argument constructor binds to the calling thread's Looper and throws if that
     * thread has none.
     */
    public UploadBreakHandler(IMHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dispatch goes on arg1, not on what; values other than 2500, 19 and -106 are ignored.
        switch (msg.arg1) {
            case 2500: {
                Log.d(TAG, "UPLOAD_CURRNET_POINT_OK");
                Bundle b = msg.getData();
                String msgstr = b.getString(Global.HANDLER_MSG_KEY);
                int currentPiont = b.getInt(Global.UPLOAD_CURRENT_POINT);
                int totalPoint = b.getInt(Global.UPLOAD_TOTAL_POINT);
                int pieceSize = b.getInt(Global.UPLOAD_PIECESIZE);
                String path = b.getString(Global.UPLOAD_PATH);
                String uploid = b.getString(Global.UPLOAD_UPLOADID);
                String serverType = b.getString(Global.UPLOAD_SERVER_TYPE);
                long buddyID = b.getLong(Global.HANDLER_ID_KEY);
                // The burst flag comes from parsing the reply text; the catch below shows that
                // reading it can throw JSONException.
                UploadFromBreakInfo info = new UploadFromBreakInfo(msgstr);
                // A new Dao is opened for each slice reply, using the current activity's context.
                Dao dao = new Dao(IMApp.getApp().getCurrentActivity().getBaseContext());
                nLog
                    .writer(TAG, 5, "上传文件,信息:currentPiont==" + currentPiont + ",totalPoint==" + totalPoint
                        + ",pieceSize==" + pieceSize + ",path=" + path + ",uploid==" + uploid + ",serverType==" + serverType
                        + ",msgstr==" + msgstr);
                /** 上传切片进度：仅适合聊天上传的 头像和 群成员设置上传不关注上传进度 */
                if (!path.contains("/thumbnail") && !path.contains("/buddy_myself")) {
                    Message message = Message.obtain();
                    message.arg1 = currentPiont; // 当前第几片
                    message.arg2 = totalPoint; // 总片
                    message.what = 2003; // 显示上传进度
                    Bundle bundle = new Bundle();
                    // uploid must be numeric text; Long.parseLong throws NumberFormatException
                    // otherwise, which the JSONException catch below does not handle.
                    bundle.putLong(Global.UPLOAD_UPLOADID, Long.parseLong(uploid));
                    message.setData(bundle);
                    imHandler.sendMessage(message);
                    Log.d(TAG, "UPLOAD_SLICE_PROGRESS");
                }

                try {
                    // The flag is read again in each else-if, so up to four reads happen per
                    // message.
                    if (info.getBurstFlag() == 0) {
                        // 上传完成
                        nLog.writer(TAG, 5, "上传文件,上传完成");
                        // 删除上传信息中的数据：Uploadid path
                        dao.delete(uploid, path);
                        // 发送上传成功的消息
                        imHandler.sendMessage(Utils.createMessage(2000, uploid, msgstr));
                    } else if (info.getBurstFlag() == 1) {
                        // 准备上传下一片，增加currentPiont
                        currentPiont++;
                        // Example: the reply for slice 3 with flag 1 requests slice 4, and the
                        // stored record is then set to 4, so a resume starts from slice 4.
                        nLog.writer(TAG, 5, "上传文件,准备上传下一片，下一片== " + currentPiont);
                        // Passing this handler back makes the reply to the new slice arrive as
                        // another 2500 message here.
                        NetUtils.uploadFromBreak(path, serverType, buddyID, currentPiont, totalPoint, uploid, pieceSize,
                            this);
                        dao.updataInfos(Integer.parseInt(uploid), currentPiont, path);
                    } else if (info.getBurstFlag() == 2) {
                        // 继续上传当前片 currentPiont
                        nLog.writer(TAG, 5, "上传文件,准备上传当前片== " + currentPiont);
                        // Flag 2 resends the same index and leaves the stored record unchanged.
                        NetUtils.uploadFromBreak(path, serverType, buddyID, currentPiont, totalPoint, uploid, pieceSize,
                            this);
                    } else if (info.getBurstFlag() == 3) {
                        // 上传失败
                        nLog.writer(TAG, 5, "上传文件,准备上失败" + currentPiont);
                        // A failed upload loses its record, so it cannot be resumed.
                        dao.delete(uploid, path);
                        imHandler.sendMessage(Utils.createMessage(2001, uploid, msgstr));
                    }
                    dao.closeDb();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is reported with the same 2001 code as flag 3, but the
                    // stored record is not deleted here.
                    imHandler.sendMessage(Utils.createMessage(2001, uploid, msgstr));
                }
                break;
            }
            // Code 19 is accepted but does nothing.
            case 19: {
            }
            break;
            // The upload id sits under the UPLOAD_UPLOADID key and is forwarded as code 2002 with
            // empty message text.
            case -106: {
                Bundle b = msg.getData();
                String session = b.getString(Global.UPLOAD_UPLOADID);
                imHandler.sendMessage(Utils.createMessage(2002, session, ""));
            }
            break;
        }
    }
}
