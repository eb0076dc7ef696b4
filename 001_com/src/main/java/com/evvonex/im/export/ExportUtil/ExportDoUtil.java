/*
 * Converts one account's local chat data into encrypted export files, then hands them to the SDK
 * for import, showing progress in a MaterialDialog. transferReconfirm uses isShowActivity to
 * decide whether work is pending. transfer then shows the dialog and calls doExport, which starts
 * the message stage on its own thread. Stages run in a fixed chain (msg, conversation, note, room,
 * file). Each splits rows into pages, processes pages in a thread pool and counts finished pages
 * until ExportHandler gets a final result and starts the next stage. All run state is static and
 * shared, and recoveryVariable resets it after every outcome.
 */
package com.evvonex.im.export.ExportUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.j256.ormlite.table.TableUtils;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.export.LastDb.ConversationDao;
import com.evvonex.im.export.LastDb.ExportLogDao;
import com.evvonex.im.export.LastDb.MsgDao;
import com.evvonex.im.export.LastDb.MultiDbHelper;
import com.evvonex.im.export.LastDb.model.ChatMessage;
import com.evvonex.im.export.LastDb.model.Conversation;
import com.evvonex.im.export.LastDb.model.ExportFilePathModel;
import com.evvonex.im.export.LastDb.model.ExportLog;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.bean.TransferLocalData;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.model.UserService;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExportDoUtil {
    private static String TAG = ExportDoUtil.class.getSimpleName();
    /**
     * Account key found by doExport; ExportHandler passes it to every later stage thread it
     * creates. recoveryVariable does not clear it, and the next doExport overwrites it.
     */
    private static String privateKey = null;
    /**
     * Handler of the current run, created in doExport. ExportHandler routes its own follow-up
     * messages through this field, and recoveryVariable sets it to null, after which the send
     * helpers drop messages given through it.
     */
    private static ExportHandler handler = null;
    /**
     * Listener supplied by transfer; ExportHandler forwards every message it accepts to it.
     */
    private static ExportCallBack exportCallBack = null;
    /**
     * Keyed by stage thread id. A value becomes true when ExportHandler sees that stage succeed,
     * and the file stage's success needs five true entries here before TYPE_COMPLETED is posted.
     */
    private static LongSparseArray<Boolean> exportThreadMap = null;
    /**
     * One thread per stage. ExportHandler creates each from the previous stage's success, and
     * recoveryVariable nulls them so a later run builds fresh Thread objects, since a Thread can
     * be started only once.
     */
    private static ExportThread msgThread = null;
    private static ExportThread conversationThread = null;
    private static ExportThread noteThread = null;
    private static ExportThread roomThread = null;
    private static ExportThread fileThread = null;
    //msg表历史消息导出页数
    private static long exportMsgFileNum = 0;
    //conversation表会话导出页数
    private static long exportConversationFileNum = 0;
    //msg表笔记消息导出页数
    private static long exportNoteFileNum = 0;
    //room_ids 会话导出页数
    private static long exportRoomFileNum = 0;
    //msg表文件消息导出页数
    private static long exportFileFileNum = 0;

    /**
     * Stage ids. They are also the Message.what of every handler message and the type passed to
     * ExportCallBack; TYPE_COMPLETED and TYPE_FAILURE stand for the end of the whole run.
     */
    public static final int TYPE_MSG = 1;
    public static final int TYPE_CONVERSATION = 2;
    public static final int TYPE_NOTE = 3;
    public static final int TYPE_ROOM = 4;
    public static final int TYPE_FILE = 5;
    public static final int TYPE_COMPLETED = 10;
    /**
     * STATUS_ERROR is also -1, so doExport's invalid-parameter report result(-1, -1, null) lands
     * in transfer's TYPE_FAILURE branch.
     */
    public static final int TYPE_FAILURE = -1;

    /**
     * Carried in Message.arg1: STATUS_SUCCESS or STATUS_ERROR for a stage's final result,
     * STATUS_TRANSFER for a stage start or progress update.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_TRANSFER = 1;
    public static final int STATUS_ERROR = -1;
    public static final int PARAM_INVALID = -2;
    /**
     * Carried in Message.arg2: FIRST_RETURN marks an intermediate message and SECOND_RETURN a
     * final one, after which ExportHandler ignores that type. The same two values go to
     * TransferCallBack as success and failure codes.
     */
    public static final int FIRST_RETURN = 1;
    public static final int SECOND_RETURN = 2;

    /**
     * Set by transfer and read by the final branches and by transferLocal2DB's callbacks, so
     * transferLocal2DB depends on transfer having run first.
     */
    private static TransferCallBack transferCallBack = null;

    /**
     * TRANSFER_U is what transferReconfirm reports when isShowActivity finds nothing to transfer.
     */
    public static final int TRANSFER_S = 1;
    public static final int TRANSFER_F = 2;
    public static final int TRANSFER_U = 3;

    /**
     * Entry point. It asks isShowActivity whether this account still has an unfinished export. If
     * so, it shows a confirmation dialog whose callback starts the transfer. Otherwise it reports
     * TRANSFER_U at once and resets the static state.
     */
    public static void transferReconfirm(final Context context, long userId, MaterialDialog.SingleButtonCallback cancelCallback, TransferCallBack transferCallBack) {
        boolean isShowActivity = isShowActivity(userId);
        if (isShowActivity) {
            MaterialDialog transferReconfirmDialog = DialogUtil.buildExportDialog(context, context.getString(R.string.transfer_title), context.getString(R.string.transfer_operation_tips), new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The account's server info string prefixes every progress line. A null or
                    // empty value becomes "", so the text never shows "null".
                    String name = RequestHelper.getAccountInfo().getServerInfo();
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    // The progress dialog built here is handed to transfer; from then on only
                    // transfer's and transferLocal2DB's callbacks dismiss it.
                    transfer(context, userId, transferCallBack, DialogUtil.buildProgressDialog(context, context.getString(R.string.transfer_doing)), context.getString(R.string.transfer_verification), name);
                }
            });
            // Both flags stop the user from closing the confirmation by tapping outside or
            // pressing back, so it ends only through its own actions.
            transferReconfirmDialog.setCanceledOnTouchOutside(false);
            transferReconfirmDialog.setCancelable(false);
            transferReconfirmDialog.show();
        } else {
            // Reported synchronously before any dialog appears; TRANSFER_U tells the caller there
            // is nothing to import.
            transferCallBack.result(TRANSFER_U, context.getString(R.string.transfer_export_unneed));
            recoveryVariable();
        }
    }

    /**
     * Shows the progress dialog, logs the start and runs doExport with a callback. That callback
     * turns stage messages into dialog text and, at the end, either starts the import or reports
     * the outcome through transferCallBack. The user cannot close the dialog until a final branch
     * makes it cancelable again.
     */
    public static void transfer(final Context context, final long userId, final TransferCallBack transferCallBack, final MaterialDialog dialog, final String title, final String name) {
        // Kept in the static field because the branches below and transferLocal2DB read it from
        // later callbacks, not from this parameter.
        ExportDoUtil.transferCallBack = transferCallBack;
        dialog.setTitle(title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ExportLogUtil.save(0, TAG + TAG + " export ", "transfer export start");
        ExportCallBack exportCallBack = new ExportCallBack() {
            @Override
            public void result(final int type, final int state, final String str) {
                // A Handler created without arguments posts to the Looper of the thread calling
                // result. For ExportHandler messages that is the thread that ran doExport, so the
                // dialog is updated on that thread.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // TYPE_COMPLETED is handled whatever its state; the directory check below
                        // decides what follows.
                        if (type == TYPE_COMPLETED) {
                            dialog.setContent(context.getString(R.string.transfer_export_finish));
                            ExportLogUtil.save(0, TAG + TAG + "export end  ", "transfer export_finish");
                            // The export writes under EXPORT_USER_EX plus the user id. If no stage
                            // produced anything, the directory is absent and there is nothing to
                            // import, so the run is marked finished and reported as FIRST_RETURN
                            // without calling the SDK.
                            String exportFilePath = ExportTypeFormatUtil.EXPORT_USER_EX + userId;
                            File exportFile = new File(exportFilePath);
                            if (exportFile.exists()) {
                                transferLocal2DB(context, userId, dialog, title, name);
                            } else {
                                //未生成任何信息
                                ExportLogUtil.save(0, TAG + "transfer ", "exportFile !exists");
                                // Writing FINISH_YES makes isShowActivity return false next time,
                                // so the transfer is not offered again.
                                ExportLogDao.insertOrUpdate(userId, ExportLog.FINISH_YES);
                                dialog.setContent(R.string.transfer_finish);
                                dialog.setCancelable(true);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.dismiss();
                                ExportDoUtil.transferCallBack.result(FIRST_RETURN, context.getString(R.string.transfer_finish));
                                recoveryVariable();
                            }
                        } else if (type == TYPE_FAILURE) {
                            // ExportHandler has already written FINISH_NO before this message
                            // arrives, so the next isShowActivity call offers the transfer again;
                            // SECOND_RETURN tells the caller it failed.
                            dialog.getProgressBar().setVisibility(View.GONE);
                            dialog.setCancelable(true);
                            dialog.setContent(R.string.transfer_export_failed);
                            dialog.dismiss();
                            ExportDoUtil.transferCallBack.result(SECOND_RETURN, context.getString(R.string.transfer_export_failed));
                            recoveryVariable();
                        } else if (state == STATUS_TRANSFER) {
                            dialog.setContent(name + title + String.format(context.getString(R.string.transfer_export_operation), context.getString(getContentByType(type))) + (!TextUtils.isEmpty(str) ? str : ""));
                        }
                    }
                });
            }
        };
        // Returns once the message stage thread is started, or right after the error report on
        // invalid parameters; everything after that happens in callbacks.
        doExport(context, userId, exportCallBack);
    }

    /**
     * Maps a stage id to the string resource naming it in the progress text. TYPE_COMPLETED,
     * TYPE_FAILURE and any other value fall back to transfer_export_data.
     */
    private static int getContentByType(int type) {
        switch (type) {
            case TYPE_MSG:
                return R.string.transfer_export_msg;
            case TYPE_CONVERSATION:
                return R.string.transfer_export_conversion;
            case TYPE_NOTE:
                return R.string.transfer_export_note;
            case TYPE_ROOM:
                return R.string.transfer_export_room;
            case TYPE_FILE:
                return R.string.transfer_export_file;
        }
        return R.string.transfer_export_data;
    }

    /**
     * Second half of the transfer. It asks the account's SDK UserService to read the export from
     * FILEDIR, relays its percent progress into the dialog and, on success, marks the export
     * finished. Every ending path dismisses the dialog, reports through the static
     * transferCallBack and calls recoveryVariable.
     */
    private static void transferLocal2DB(final Context context, final long userId, final MaterialDialog dialog, final String title, final String name) {
        dialog.setContent(name + title + context.getString(R.string.transfer_import_doing));
        dialog.show();
        TransferLocalData transferLocalData = new TransferLocalData();
        transferLocalData.setFilePath(ExportTypeFormatUtil.FILEDIR);
        transferLocalData.setType((byte) 2);
        ExportLogUtil.save(0, TAG + "transferinport " + TAG, "transferLocal2DB: st userId: " + userId);
        // The client is looked up by the same user id that was exported. A missing client or
        // UserService ends the transfer as SECOND_RETURN with transfer_account_failed and leaves
        // the ExportLog entry at FINISH_NO.
        SDKClient client = ClientManager.indexByID(userId);
        if (client != null) {
            UserService userService = client.getUserService();
            if (userService != null) {
                ExportLogUtil.save(0, TAG + TAG + "transferLocal2DB import start ", ": start  ");
                userService.transLocalData(transferLocalData, new RequestCallBack(true) {
                            @Override
                            public void handleSuccess(Object message, Object success, Object family) {
                                ExportLogUtil.save(0, TAG + TAG + "import end  ", "transferLocal2DB import: end  ");
                                // Only a successful import, or an export that produced no
                                // directory, writes FINISH_YES, which is what stops isShowActivity
                                // from offering the export again.
                                ExportLogDao.insertOrUpdate(userId, ExportLog.FINISH_YES);
                                if (dialog != null) {
                                    dialog.setContent(title + context.getString(R.string.transfer_import_doing) + context.getString(R.string.transfer_finish_finish));
                                    dialog.setCancelable(true);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.dismiss();
                                }
                                transferCallBack.result(FIRST_RETURN, title + context.getString(R.string.transfer_import_doing) + context.getString(R.string.transfer_finish_finish));
                                ExportDoUtil.recoveryVariable();
                            }

                            @Override
                            public void handleFailure(int code, String msg) {
                                super.handleFailure(code, msg);
                                ExportLogUtil.save(0, TAG + "导入失败 ", "import failed");
                                if (dialog != null) {
                                    // A failed import keeps the entry at FINISH_NO. The next
                                    // isShowActivity call therefore deletes the written export
                                    // directory, and the whole export runs again.
                                    dialog.setContent(name + title + context.getString(R.string.transfer_import_failed));
                                    dialog.setCancelable(true);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.dismiss();
                                }
                                transferCallBack.result(SECOND_RETURN, context.getString(R.string.transfer_import_failed));
                                ExportDoUtil.recoveryVariable();
                            }
                        }, new ResultCallBack<Integer, Integer, String>() {
                            @Override
                            public void onSuccess(Integer integer, Integer progress, String s) {
                                ExportLogUtil.save(0, TAG, "import_doing: " + progress);
                                if (dialog != null) {
                                    dialog.setContent(name + title + context.getString(R.string.transfer_import_doing) + progress + "%");
                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                                ExportLogUtil.save(0, TAG, "import_doing: onError " + i + "  " + s);
                            }
                        }
                );
            } else {
                ExportLogUtil.save(0, TAG + "transferinport ", "no userService");
                dialog.setCancelable(true);
                dialog.dismiss();
                transferCallBack.result(SECOND_RETURN, context.getString(R.string.transfer_account_failed));
                ExportDoUtil.recoveryVariable();
            }
        } else {
            ExportLogUtil.save(0, TAG + "transferinport ", "no Client");
            dialog.setCancelable(true);
            dialog.dismiss();
            transferCallBack.result(SECOND_RETURN, context.getString(R.string.transfer_account_failed));
            ExportDoUtil.recoveryVariable();
        }
    }

    /**
     * 判断是否需要转化
     */
    public static boolean isShowActivity(long userID) {
        // Returns true only when userID > 0, the account database exists and its ExportLog entry
        // is either missing or FINISH_NO. Side effects: it creates the ExportLog table if needed,
        // records FINISH_NO on a first check, and deletes the export directory left by an
        // unfinished run so the export starts empty.
        boolean result = userID > 0;
        try {
            if (userID > 0) {
                String dbName = MultiDbHelper.getDbName(userID);
                // Without the account database there is nothing to export, so the result is false.
                result = IMApp.dbExist(dbName);
                if (!result) {
                    ExportLogUtil.save(0, TAG, "! dbExist: ");
                } else {
                    MultiDbHelper helper = IMApp.getMultiDbHelper(userID);
                    if (helper != null) {
                        // Created before the DAO lookup so getExpoortById works on a database that
                        // has no ExportLog table yet.
                        TableUtils.createTableIfNotExists(helper.getConnectionSource(), ExportLog.class);
                    }
                    ExportLog exportLog = ExportLogDao.getExpoortById(userID);
                    if (exportLog != null) {
                        // Any value other than FINISH_NO, FINISH_YES included, counts as done.
                        if (exportLog.getIsExportEnd() != ExportLog.FINISH_NO) {
                            result = false;
                            ExportLogUtil.save(0, TAG, "! no need re transfer:  id " + userID);
                        } else {
                            ExportLogUtil.save(0, TAG, "ExportLogDao getIsExportEnd " + (int) exportLog.getIsExportEnd() + " id " + userID);
                            //上次导出未完成，删除旧的导出目录后重新导出
                            ExportFileUtil.deleteFile(ExportTypeFormatUtil.EXPORT_USER_EX + userID);
                        }
                    } else {
                        ExportLogUtil.save(0, TAG, "ExportLogDao getIsExportEnd null  id " + userID);
                        // The first check records FINISH_NO so later checks find an entry; the
                        // result stays true.
                        ExportLogDao.insertOrUpdate(userID, ExportLog.FINISH_NO);
                    }
                }
            }
        } catch (Exception e) {
            // An exception leaves result at whatever it held when thrown. For example, if dbExist
            // returned true and table creation throws, the method still returns true.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 导出方法
     */
    private static void doExport(final Context context, long userID, ExportCallBack callBack) {
        // Looks up the account's private key. With a positive id and a non-empty key, it stores
        // the key and callback in the static fields, creates a fresh exportThreadMap and
        // ExportHandler, and starts only the message stage; ExportHandler starts the rest.
        // Otherwise it reports (STATUS_ERROR, STATUS_ERROR) straight to callBack on the calling
        // thread.
        ExportLogUtil.save(0, TAG, "export: start");
        //用户私钥
        String privateKey = ExportMultiAccountData.getInstance().getRelatedAccountId().get(userID);
        if ((userID > 0) && !TextUtils.isEmpty(privateKey)) {
            ExportLogUtil.save(0, "ExportDoUtil", "start:  " + new Date());
            ExportDoUtil.privateKey = privateKey;
            ExportDoUtil.exportCallBack = callBack;
            exportThreadMap = new LongSparseArray<>();
            // Built without a Looper argument, so it delivers on the Looper of the thread running
            // doExport, and that thread must have one. The new empty SparseIntArray restarts the
            // duplicate-result guard for each run.
            handler = new ExportHandler(userID, new SparseIntArray());
            try {
                msgThread = new ExportThread(handler, TYPE_MSG, userID, privateKey);
                // This false entry turns true when ExportHandler sees the message stage succeed;
                // the final check after the file stage needs all five stage entries true.
                exportThreadMap.put(msgThread.getId(), false);
                msgThread.start();
            } catch (Exception e) {
                ExportLogUtil.save(0, "ExportDoUtil", "doExport Exception:" + e.toString());
            }
        } else {
            ExportLogUtil.save(0, TAG, "doExport:  param is invalid ,userId:" + userID + " ,privateKey empty:" + TextUtils.isEmpty(privateKey));
            if (callBack != null) {
                callBack.result(STATUS_ERROR, STATUS_ERROR, null);
            }
        }
    }

    /**
     * 导出msg
     */
    private static void msgExport(Handler handler, final long userID, final String privateKey) {
        // Runs on the message stage thread. It first counts pages for every conversation from
        // getMsgTableIdNoNote (1000 messages per page, rounded up) and adds them into
        // exportMsgFileNum. It then loads each page here and hands it to the pool, so
        // exportMsgFileNum is the number of page results isCompleted waits for. With no
        // conversations or no pages, the stage reports success at once.
        ExportLogUtil.save(0, TAG + "transfemsg ", "msg start");
        //msg表toUserID会话列表
        List<Long> toUserIdList = MsgDao.getInstance().getMsgTableIdNoNote(userID, false);
        // Reset on each run because the counter is static. The whole total is added up before any
        // task is submitted, so callbacks never compare against a partial count.
        exportMsgFileNum = 0;
        long msgSize = 0;
        if ((toUserIdList != null) && (toUserIdList.size() > 0)) {
            ExportLogUtil.save(0, TAG, "msgExport:  conversion size  " + toUserIdList.size());
            //msg表toUserID会话分页列表， 按导出个数分页
            LongSparseArray<LongSparseArray<Long>> toUserListArray = new LongSparseArray<>();
            //个数
            int pageSize = 1000;
            for (int i = 0; i < toUserIdList.size(); i++) {
                Long toUserId = toUserIdList.get(i);
                if (toUserId > 0) {
                    //每个会话消息的全部个数
                    long singleMsgSize = MsgDao.getInstance().getMessageSizeByToUserId(userID, toUserId);
                    msgSize = msgSize + singleMsgSize;
                    if (i == (toUserIdList.size() - 1)) {
                        ExportLogUtil.save(0, TAG + TAG + "msg size  ", "msg size  " + msgSize);
                    }
                    // Ceiling division. For example, 2500 messages gives 2500/1000 = 2 with
                    // remainder 500, so 3 pages; 2000 gives exactly 2; 0 gives 0 and the
                    // conversation is skipped.
                    long pagerSize = singleMsgSize / pageSize;
                    if (singleMsgSize % pageSize != 0) {
                        pagerSize = pagerSize + 1;
                    }
                    if (pagerSize > 0) {
                        //msg表总页数
                        exportMsgFileNum = exportMsgFileNum + pagerSize;
                        LongSparseArray<Long> pagerList = new LongSparseArray<>();
                        pagerList.put(toUserId, pagerSize);
                        // Keyed by insertion index 0, 1, 2…, so valueAt(i) below walks
                        // conversations in counting order. Each value is a one-entry array from
                        // toUserId to its page count.
                        toUserListArray.put(toUserListArray.size(), pagerList);
                    }
                }
            }
            long toUserListArraySize = toUserListArray.size();
            if (toUserListArraySize > 0) {
                final LongSparseArray<Boolean> fileNumMap = new LongSparseArray<>();
                // Each task processes one loaded page. With an unbounded LinkedBlockingQueue a
                // ThreadPoolExecutor never grows past its core size, so at most 3 pages run at
                // once and the maximum of 10 is not reached.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 10, 60, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                for (int i = 0; i < toUserListArraySize; i++) {
                    LongSparseArray<Long> pagerList = toUserListArray.valueAt(i);
                    if ((pagerList != null) && (pagerList.size() > 0)) {
                        final long toUserId = pagerList.keyAt(0);
                        final long pagerSize = pagerList.valueAt(0);
                        if ((toUserId > 0) && (pagerSize > 0)) {
                            for (int j = 0; j < pagerSize; j++) {
                                // Pages are read from the database here, in order, on the stage
                                // thread while earlier pages may already be running; each list is
                                // captured by its own task.
                                final List<ChatMessage> msgList = MsgDao.getInstance().getMessagesByPager(userID, toUserId, pageSize, j);
                                if ((msgList != null) && (msgList.size() > 0)) {
                                    Runnable runable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // The first message's id is passed as the page id and
                                            // comes back as the callback's threadId, the page's
                                            // key in fileNumMap.
                                            long threadId = msgList.get(0).getMsgID();
                                            ExportTypeFormatUtil.chatMessage2EncryptFile(msgList, privateKey, userID, toUserId, threadId, new ExportThreadCallBack() {
                                                @Override
                                                public void doCompleted(long threadId, boolean isOk, String errStr) {
                                                    // This lock guards both fileNumMap and
                                                    // exportMsgFileNum, which the stage thread
                                                    // decrements under the same lock, so isCompleted
                                                    // always reads a matching size and total.
                                                    synchronized (fileNumMap) {
                                                        if (isOk) {
                                                            //key已存在时顺延，避免覆盖
                                                            int m = 1;
                                                            // The probe step grows by 1, 2, 3…. If key 100 is
                                                            // taken it tries 101, then 103, then 106, so every
                                                            // successful page adds exactly one entry and
                                                            // fileNumMap.size() counts finished pages.
                                                            while (fileNumMap.indexOfKey(threadId) >= 0) {
                                                                ExportLogUtil.save(0, TAG, "chatMessage2EncryptFile  threadId:  " + threadId);
                                                                threadId = threadId + m;
                                                                m = m + 1;
                                                            }
                                                            fileNumMap.put(threadId, isOk);
                                                            // Each success re-checks completion. Below the total
                                                            // it may post a progress percent; at the total it
                                                            // posts the stage's final result.
                                                            isCompleted(fileNumMap, exportMsgFileNum, TYPE_MSG, handler);
                                                        } else {
                                                            ExportLogUtil.save(0, TAG, "msgExport CallBack  false  exportMsgFileNum" + exportMsgFileNum + " userID " + userID + " toUserID " + toUserId);
                                                            // A single failed page posts a final error for
                                                            // TYPE_MSG. ExportHandler turns it into
                                                            // TYPE_FAILURE, and its guard ignores later results
                                                            // for this stage.
                                                            sendMsg(handler, TYPE_MSG, false);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    };
                                    executor.execute(runable);
                                } else {
                                    synchronized (fileNumMap) {
                                        // A page that was counted above but came back empty is
                                        // removed from the expected total; without this, size
                                        // could not reach exportMsgFileNum and the stage would
                                        // never report.
                                        exportMsgFileNum = exportMsgFileNum - 1;
                                        isCompleted(fileNumMap, exportMsgFileNum, TYPE_MSG, handler);
                                    }
                                }
                            }
                        } else {
                            synchronized (fileNumMap) {
                                exportMsgFileNum = exportMsgFileNum - 1;
                                isCompleted(fileNumMap, exportMsgFileNum, TYPE_MSG, handler);
                            }
                        }
                    } else {
                        synchronized (fileNumMap) {
                            exportMsgFileNum = exportMsgFileNum - 1;
                            isCompleted(fileNumMap, exportMsgFileNum, TYPE_MSG, handler);
                        }
                    }
                }
                // shutdown lets queued pages finish but accepts no new tasks. The stage thread
                // returns without waiting, so completion is signalled only by the callbacks.
                executor.shutdown();
            } else {
                // No conversation had any pages, so the stage reports success and ExportHandler
                // moves on to conversations.
                sendMsg(handler, TYPE_MSG, true);
            }
        } else {
            sendMsg(handler, TYPE_MSG, true);
        }
    }

    /**
     * 导出会话
     */
    private static void conversationExport(Handler handler, final long userID, final String privateKey) {
        // Uses the same page scheme as msgExport, but over conversations from
        // getConversionSizeNoRoom, 1000 rows per page. A pool of core size one means pages are
        // processed one at a time in submission order. Completion is counted by the distinct
        // threadId keys in threadIdMap against exportConversationFileNum; unlike msgExport,
        // repeated keys are not probed.
        long conversionSize = ConversationDao.getInstance().getConversionSizeNoRoom(userID);
        long pagerSize = 0;
        //个数
        int pageSize = 1000;
        if (conversionSize > 0) {
            // For example, 1001 conversations gives 1 page plus 1 for the remainder, so 2 pages. 0
            // conversations gives 0 pages, and the stage succeeds at once.
            pagerSize = conversionSize / pageSize;
            if (conversionSize % pageSize != 0) {
                pagerSize = pagerSize + 1;
            }
        }
        exportConversationFileNum = 0;
        if (pagerSize > 0) {
            // Set before any task is submitted. Pages that come back empty decrement it below
            // under threadIdMap's lock.
            exportConversationFileNum = pagerSize;
            final LongSparseArray<Boolean> threadIdMap = new LongSparseArray<>();
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 3, 60, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            for (int i = 0; i < pagerSize; i++) {
                final List<Conversation> conversionList = ConversationDao.getInstance().getConversionNoRoomByPager(userID, pageSize, i);
                if ((conversionList != null) && (conversionList.size() > 0)) {
                    Runnable runable = new Runnable() {
                        @Override
                        public void run() {
                            // The first conversation's time is passed as the page id; the
                            // callback's threadId becomes the threadIdMap key.
                            ExportTypeFormatUtil.conversion2EncryptFile(conversionList, privateKey, userID, conversionList.get(0).getTime(), new ExportThreadCallBack() {
                                @Override
                                public void doCompleted(long threadId, boolean isOk, String errStr) {
                                    synchronized (threadIdMap) {
                                        if (isOk) {
                                            threadIdMap.put(threadId, isOk);
                                            isCompleted(threadIdMap, exportConversationFileNum, TYPE_CONVERSATION, handler);
                                        } else {
                                            ExportLogUtil.save(0, TAG, "conversationExport CallBack  false  exportConversationFileNum" + exportConversationFileNum);
                                            // The first failed page ends the stage as an error;
                                            // ExportHandler's guard ignores later page results for
                                            // this type.
                                            sendMsg(handler, TYPE_CONVERSATION, false);
                                        }
                                    }
                                }
                            });
                        }
                    };
                    executor.execute(runable);
                } else {
                    synchronized (threadIdMap) {
                        // Removes an empty page from the expected total so the count can still
                        // reach it.
                        exportConversationFileNum = exportConversationFileNum - 1;
                        isCompleted(threadIdMap, exportConversationFileNum, TYPE_CONVERSATION, handler);
                    }
                }
            }
            executor.shutdown();
        } else {
            // Nothing to export: success moves the chain on to notes.
            sendMsg(handler, TYPE_CONVERSATION, true);
        }
    }

    /**
     * 导出笔记
     */
    private static void noteExport(Handler handler, final long userID, final String privateKey) {
        //笔记消息保存在固定的toUserID 8888888888 下
        long noteSize = MsgDao.getInstance().getMessageSizeByToUserId(userID, 8888888888L);
        // Pages the note messages 1000 at a time and processes each page with note2EncryptFile in
        // a one-thread pool. Counting, empty-page and failure handling match conversationExport.
        long pagerSize = 0;
        //个数
        int pageSize = 1000;
        if (noteSize > 0) {
            pagerSize = noteSize / pageSize;
            if (noteSize % pageSize != 0) {
                pagerSize = pagerSize + 1;
            }
        }
        exportNoteFileNum = 0;
        if (pagerSize > 0) {
            exportNoteFileNum = pagerSize;
            final LongSparseArray<Boolean> threadIdMap = new LongSparseArray<>();
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 3, 60, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            for (int i = 0; i < pagerSize; i++) {
                // Pages are read in order here on the note stage thread; the first message's time
                // becomes the page id passed below.
                final List<ChatMessage> msgList = MsgDao.getInstance().getMessagesByPager(userID, 8888888888L, pageSize, i);
                if ((msgList != null) && (msgList.size() > 0)) {
                    Runnable runable = new Runnable() {
                        @Override
                        public void run() {
                            ExportTypeFormatUtil.note2EncryptFile(msgList, privateKey, userID, 8888888888L, msgList.get(0).getTime(), new ExportThreadCallBack() {
                                @Override
                                public void doCompleted(long threadId, boolean isOk, String errStr) {
                                    synchronized (threadIdMap) {
                                        if (isOk) {
                                            threadIdMap.put(threadId, isOk);
                                            isCompleted(threadIdMap, exportNoteFileNum, TYPE_NOTE, handler);
                                        } else {
                                            ExportLogUtil.save(0, TAG, "noteExport CallBack  false  exportNoteFileNum" + exportNoteFileNum);
                                            sendMsg(handler, TYPE_NOTE, false);
                                        }
                                    }
                                }
                            });
                        }
                    };
                    executor.execute(runable);
                } else {
                    synchronized (threadIdMap) {
                        // An empty page leaves the expected total so the stage can still finish.
                        exportNoteFileNum = exportNoteFileNum - 1;
                        isCompleted(threadIdMap, exportNoteFileNum, TYPE_NOTE, handler);
                    }
                }
            }
            executor.shutdown();
        } else {
            // No notes: success starts the room stage.
            sendMsg(handler, TYPE_NOTE, true);
        }
    }

    /**
     * 导出会话台
     */
    private static void roomExport(Handler handler, final long userID, final String privateKey) {
        // Pages room conversations 1000 at a time. Before a page is submitted, each room's
        // room_ids is replaced by getRoomToUserIdList's result when that result is non-empty, so
        // the pool task sees the rewritten values. Counting and failure handling match
        // conversationExport.
        long roomListSize = ConversationDao.getInstance().getRoomSize(userID);
        long pagerSize = 0;
        //个数
        int pageSize = 1000;
        if (roomListSize > 0) {
            pagerSize = roomListSize / pageSize;
            if (roomListSize % pageSize != 0) {
                pagerSize = pagerSize + 1;
            }
        }
        exportRoomFileNum = 0;
        if (pagerSize > 0) {
            exportRoomFileNum = pagerSize;
            final LongSparseArray<Boolean> threadIdMap = new LongSparseArray<>();
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 3, 60, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            for (int i = 0; i < pagerSize; i++) {
                final List<Conversation> perRoomList = ConversationDao.getInstance().getRoomByPager(userID, pageSize, i);
                if ((perRoomList != null) && (perRoomList.size() > 0)) {
                    //room_ids 转为 toUserID 列表
                    for (Conversation conversation : perRoomList) {
                        // The rewrite changes the loaded Conversation objects in memory only; an
                        // empty lookup result keeps the original room_ids.
                        String roomToUserIdList = ConversationDao.getInstance().getRoomToUserIdList(userID, conversation.getRoom_ids());
                        if (!TextUtils.isEmpty(roomToUserIdList)) {
                            conversation.setRoom_ids(roomToUserIdList);
                        }
                    }
                    Runnable runable = new Runnable() {
                        @Override
                        public void run() {
                            ExportTypeFormatUtil.room2EncryptFile(perRoomList, privateKey, userID, perRoomList.get(0).getTime(), new ExportThreadCallBack() {
                                @Override
                                public void doCompleted(long threadId, boolean isOk, String errStr) {
                                    synchronized (threadIdMap) {
                                        if (isOk) {
                                            threadIdMap.put(threadId, isOk);
                                            isCompleted(threadIdMap, exportRoomFileNum, TYPE_ROOM, handler);
                                        } else {
                                            ExportLogUtil.save(0, TAG, "roomExport CallBack  false  exportRoomFileNum" + exportRoomFileNum);
                                            sendMsg(handler, TYPE_ROOM, false);
                                        }
                                    }
                                }
                            });
                        }
                    };
                    executor.execute(runable);
                } else {
                    synchronized (threadIdMap) {
                        // An empty page leaves the expected total so the stage can still finish.
                        exportRoomFileNum = exportRoomFileNum - 1;
                        isCompleted(threadIdMap, exportRoomFileNum, TYPE_ROOM, handler);
                    }
                }
            }
            executor.shutdown();
        } else {
            // No rooms: success starts the file stage.
            sendMsg(handler, TYPE_ROOM, true);
        }
    }

    /** A page of fileExport with nothing to copy leaves the expected total, so the stage can still complete. */
    private static void skipFilePage(LongSparseArray<Boolean> fileNumMap, Handler handler, String why) {
        // Takes fileNumMap's lock, like the page callbacks, so the decrement and the completion
        // check act as one step. Once every page is either finished or skipped, isCompleted posts
        // TYPE_FILE's final result.
        synchronized (fileNumMap) {
            exportFileFileNum = exportFileFileNum - 1;
            ExportLogUtil.save(0, TAG, "fileExport:  " + why + "  " + exportFileFileNum);
            isCompleted(fileNumMap, exportFileFileNum, TYPE_FILE, handler);
        }
    }

    /**
     * 导出文件
     */
    private static void fileExport(Handler handler, final long userID, final String privateKey) {
        // Copies the media files of each listed conversation into the export area. Pages hold 50
        // media messages, and one pool task copies a page's files one by one. Completion has two
        // levels. perFileNumMap counts a page's copied files until isPerFileCompleted reports the
        // page through fileCallBack. fileNumMap counts finished pages against exportFileFileNum.
        List<Long> toUserIdList = MsgDao.getInstance().getMsgTableIdNoNote(userID, true);
        final LongSparseArray<LongSparseArray<Long>> toUserListArray = new LongSparseArray<>();
        //个数
        int pageSize = 50;
        exportFileFileNum = 0;
        if ((toUserIdList != null) && (toUserIdList.size() > 0)) {
            for (Long toUserId : toUserIdList) {
                if (toUserId > 0) {
                    long singleMsgSize = MsgDao.getInstance().getMediaMsgSizeByToUserId(userID, toUserId);
                    // With 50 per page, 120 media messages gives 120/50 = 2 with remainder 20, so
                    // 3 pages.
                    long pagerSize = singleMsgSize / pageSize;
                    if (singleMsgSize % pageSize != 0) {
                        pagerSize = pagerSize + 1;
                    }
                    if (pagerSize > 0) {
                        //msg表总页数
                        exportFileFileNum = exportFileFileNum + pagerSize;
                        LongSparseArray<Long> pagerList = new LongSparseArray<>();
                        pagerList.put(toUserId, pagerSize);
                        toUserListArray.put(toUserListArray.size(), pagerList);
                    }
                }
            }
        }
        long toUserListArraySize = toUserListArray.size();
        ExportLogUtil.save(0, TAG, "fileExport  存在文件消息的会话数 toUserListArraySize " + toUserListArraySize + " exportFileFileNum " + exportFileFileNum);
        if (toUserListArraySize > 0) {
            final LongSparseArray<Boolean> fileNumMap = new LongSparseArray<>();
            // Core size 3 with an unbounded queue means at most 3 pages copy at once.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 10, 60, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            for (int i = 0; i < toUserListArraySize; i++) {
                LongSparseArray<Long> pagerList = toUserListArray.valueAt(i);
                if ((pagerList != null) && (pagerList.size() > 0)) {
                    final long toUserId = pagerList.keyAt(0);
                    final long pagerSize = pagerList.valueAt(0);
                    if ((toUserId > 0) && (pagerSize > 0)) {
                        for (int j = 0; j < pagerSize; j++) {
                            // Media pages are loaded here, in order, on the file stage thread.
                            final List<ChatMessage> msgList = MsgDao.getInstance().getMediaMsgByPager(userID, toUserId, pageSize, j);
                            if ((msgList != null) && (msgList.size() > 0)) {
                                ExportLogUtil.save(0, TAG, "fileExport  toUserID " + toUserId + " pagerSize " + pagerSize + " msgList,size " + msgList.size());
                                // A page whose messages yield no path models is skipped through
                                // skipFilePage, because no file callback would ever report it.
                                final ArrayList<ExportFilePathModel> exportFilePathModelList = ExportTypeFormatUtil.getExportFilePathList(userID, msgList);
                                if ((exportFilePathModelList != null) && (exportFilePathModelList.size() > 0)) {
                                    // fileKey, the first message's id, identifies the page in
                                    // fileNumMap; perFileNum is how many per-file successes the
                                    // page needs.
                                    final long fileKey = msgList.get(0).getMsgID();
                                    final int perFileNum = exportFilePathModelList.size();
                                    final LongSparseArray<Boolean> perFileNumMap = new LongSparseArray<>();
                                    final ExportThreadCallBack fileCallBack = new ExportThreadCallBack() {
                                        @Override
                                        public void doCompleted(long fileKey1, boolean isOk, String errStr) {
                                            // Called by isPerFileCompleted when all of a page's
                                            // files are done, and by perFileCallBack for each
                                            // failed file. The same probing as in msgExport keeps
                                            // one fileNumMap entry per finished page.
                                            synchronized (fileNumMap) {
                                                if (isOk) {
                                                    long fileKey = fileKey1;
                                                    int m = 1;
                                                    while (fileNumMap.indexOfKey(fileKey) >= 0) {
                                                        ExportLogUtil.save(0, TAG, "fileCallBack isCompleted fileKey:  " + fileKey);
                                                        fileKey = fileKey + m;
                                                        m = m + 1;
                                                    }
                                                    fileNumMap.put(fileKey, isOk);
                                                    ExportLogUtil.save(0, TAG, "isCompleted fileCallBack: 该会话页数 " + exportFileFileNum + "  完成数量  " + fileNumMap.size());
                                                    isCompleted(fileNumMap, exportFileFileNum, TYPE_FILE, handler);
                                                } else {
                                                    ExportLogUtil.save(0, TAG, "fileExport fileCallBack doCompleted false  exportFileFileNum" + exportFileFileNum + "   perFileNumMap.size() " + perFileNumMap.size());
                                                    // Any failed file posts a final TYPE_FILE error;
                                                    // ExportHandler's guard ignores the stage's later
                                                    // results.
                                                    sendMsg(handler, TYPE_FILE, false);
                                                }
                                            }
                                        }
                                    };
                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            for (final ExportFilePathModel exportFilePathModel : exportFilePathModelList) {
                                                // One callback per file, keyed by the message time
                                                // from its path model.
                                                ExportThreadCallBack perFileCallBack = new ExportThreadCallBack() {
                                                    @Override
                                                    public void doCompleted(long perFileKey1, boolean isOk, String errStr) {
                                                        // Locks are taken in the order perFileNumMap then
                                                        // fileNumMap (through fileCallBack), and
                                                        // fileCallBack never takes perFileNumMap, so the
                                                        // nesting has a single order.
                                                        synchronized (perFileNumMap) {
                                                            if (isOk) {
                                                                long perFileKey = perFileKey1;
                                                                int m = 1;
                                                                // Equal message times within a page are probed
                                                                // apart, so each copied file adds one entry and the
                                                                // count can reach perFileNum.
                                                                while (perFileNumMap.indexOfKey(perFileKey) >= 0) {
                                                                    ExportLogUtil.save(0, TAG, "perFileCallBack isCompleted perFileKey:  " + perFileKey + "fileKey" + fileKey);
                                                                    perFileKey = perFileKey + m;
                                                                    m = m + 1;
                                                                }
                                                                perFileNumMap.put(perFileKey, isOk);
                                                                isPerFileCompleted(perFileNumMap, perFileNum, fileKey, fileCallBack);
                                                            } else {
                                                                ExportLogUtil.save(0, TAG, "fileExport  perFileCallBack doCompleted false  exportFileFileNum" + exportFileFileNum + "   perFileNumMap.size() " + perFileNumMap.size() + "1");
                                                                // A failed file reports the whole page as failed
                                                                // through fileCallBack.
                                                                fileCallBack.doCompleted(fileKey, false, "");
                                                            }
                                                        }
                                                    }
                                                };
                                                long perFileKey = exportFilePathModel.getMsgTime();
                                                try {
                                                    // The destination file is created before the copy.
                                                    // An exception from either step becomes a failed
                                                    // per-file result, so the failure still reaches
                                                    // fileCallBack.
                                                    ExportFileUtil.createFile(exportFilePathModel.getExportFilePath());
                                                    ExportFileUtil.copyFile(exportFilePathModel.getBeforeFilePath(), exportFilePathModel.getExportFilePath(), perFileKey, perFileCallBack);
                                                } catch (Exception e) {
                                                    ExportLogUtil.save(0, TAG, "fileExport: exception " + e.toString());
                                                    perFileCallBack.doCompleted(perFileKey, false, "");
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    };
                                    executor.execute(runnable);
                                } else {
                                    skipFilePage(fileNumMap, handler, "exportFilePathModelList size=0");
                                }
                            } else {
                                // A page query that came back empty is removed from the expected
                                // total.
                                skipFilePage(fileNumMap, handler, "msg size=0");
                            }
                        }
                    } else {
                        skipFilePage(fileNumMap, handler, "userid=0,pagerSize size=0");
                    }
                } else {
                    skipFilePage(fileNumMap, handler, "perPagerListArray null");
                }
            }
            // As in msgExport, the stage thread does not wait for the pool.
            executor.shutdown();
        } else {
            // No media pages: success as TYPE_FILE makes ExportHandler run the final check over
            // all stages.
            sendMsg(handler, TYPE_FILE, true);
        }
    }

    /**
     * 文件线程完成的回调
     *
     * @param perFileNum 该会话页的所有的文件数量
     */
    private static void isPerFileCompleted(LongSparseArray<Boolean> threadMap, long perFileNum, long fileKey, ExportThreadCallBack callBack) {
        // Waits until threadMap holds at least perFileNum entries, then reports the page through
        // callBack, with success only if every value is true. For example, with perFileNum 3,
        // after one or two entries it logs and returns, and the third entry triggers
        // callBack.doCompleted(fileKey, true). A null map reports success at once.
        boolean success = true;
        if (threadMap != null) {
            int threadSize = threadMap.size();
            if (perFileNum <= threadSize) {
                for (int i = 0; i < threadSize; i++) {
                    if ((threadMap.valueAt(i) == null) || !threadMap.valueAt(i)) {
                        success = false;
                        ExportLogUtil.save(0, TAG, "isPerFileCompleted: success false");
                        break;
                    }
                }
            } else {
                ExportLogUtil.save(0, TAG, "isPerFileCompleted perFileNum: 该会话的每一页消息所有的文件数量 " + perFileNum + "  完成数量 threadMap.size() " + threadSize + " threadId " + fileKey);
                return;
            }
        }
        callBack.doCompleted(fileKey, success, "");
    }

    /**
     * 检查线程是否完成
     */
    private static void isCompleted(LongSparseArray<Boolean> threadMap, long threadNum, int threadId, Handler handler) {
        // Shared completion check. threadNum is the expected entry count (pages, or stages when
        // called from ExportHandler), and the threadId argument is the message type sent. While
        // threadMap is smaller, it may post a progress percent. Once size reaches threadNum, or
        // threadNum is zero or less, it posts a final result that is success only if every value
        // is true.
        ExportLogUtil.save(0, TAG, "isCompleted: type " + threadId);
        boolean success = true;
        if (threadMap != null) {
            int threadSize = threadMap.size();
            if ((threadNum > threadSize) && (threadNum > 0)) {
                ExportLogUtil.save(0, TAG, "threadNum: " + threadNum + "   threadMap.size() " + threadSize);
                // Throttle: sendNum is one per full hundred expected entries, with a minimum of 1.
                // Progress is sent only when size is a multiple of sendNum and the percent is a
                // positive multiple of 5 × sendNum.
                long sendNum = (threadNum / 100);
                if (sendNum < 1) {
                    sendNum = 1;
                }
                // For 40 pages, sendNum is 1: size 2 gives 5% and is sent, while size 3 gives 7%
                // and is not. For 250 pages, sendNum is 2: size 50 gives 20%, a multiple of 10,
                // and is sent, while size 10 gives 4% and is not.
                if (((threadSize % sendNum) == 0) && ((threadSize * 100 / threadNum) > 0) && ((threadSize * 100 / threadNum) % (5 * sendNum)) == 0) {
                    sendExportProgressTransfer(handler, threadId, threadSize * 100 / threadNum);
                }
                // Not finished yet, so no final message is sent.
                return;
            }
            // Reached when size ≥ threadNum; with threadNum 0 and an empty map the loop is skipped
            // and success stays true. The check can run again after the total is reached and post
            // further final messages; ExportHandler's guard keeps only the first.
            for (int i = 0; i < threadSize; i++) {
                if ((threadMap.valueAt(i) == null) || !threadMap.valueAt(i)) {
                    success = false;
                    ExportLogUtil.save(0, TAG, "isCompleted: success " + success + "  i  " + i);
                    break;
                }
            }
            sendMsg(handler, threadId, success);
        }
    }

    /**
     * 放回消息处理线程
     */
    private static void sendMsg(Handler handler, int threadId, boolean success) {
        // Posts a stage's final result, with arg1 STATUS_SUCCESS or STATUS_ERROR and arg2
        // SECOND_RETURN, so ExportHandler accepts it only once per type. A null handler drops the
        // message.
        ExportLogUtil.save(0, TAG, "sendMsg: " + threadId);
        if (null != handler) {
            Message message = handler.obtainMessage();
            message.what = threadId;
            message.arg1 = success ? STATUS_SUCCESS : STATUS_ERROR;
            message.arg2 = SECOND_RETURN;
            handler.sendMessage(message);
        }
    }

    /**
     * 转化中返回的进度信息
     */
    private static void sendExportProgressTransfer(Handler handler, int threadId, long progress) {
        // Posts an intermediate update. obj is the percent boxed as a Long, which ExportHandler
        // unboxes and shows with a "%" suffix; arg2 FIRST_RETURN leaves the type open for later
        // messages.
        ExportLogUtil.save(0, TAG, "sendExportProgressTransfer type: " + threadId);
        if (null != handler) {
            Message message = handler.obtainMessage();
            message.what = threadId;
            message.arg1 = STATUS_TRANSFER;
            message.arg2 = FIRST_RETURN;
            message.obj = progress;
            handler.sendMessage(message);
        }
    }

    /**
     * Posts a stage-started notice with no obj; ExportHandler passes it on with a null str, so the
     * dialog shows only the stage name.
     */
    private static void sendMsgTransfer(Handler handler, int threadId) {
        ExportLogUtil.save(0, TAG, "sendMsgTransfer type: " + threadId);
        if (null != handler) {
            Message message = handler.obtainMessage();
            message.what = threadId;
            message.arg1 = STATUS_TRANSFER;
            message.arg2 = FIRST_RETURN;
            handler.sendMessage(message);
        }
    }

    /**
     * 消息处理线程
     */
    private static class ExportThread extends Thread {
        private Handler handler;
        private int type;
        private long userID;
        private String privateKey;

        /**
         * Each thread carries its own handler, stage type, user and key, and passes them to the
         * stage method rather than reading the static fields.
         */
        ExportThread(Handler handler, int type, long userID, String privateKey) {
            this.handler = handler;
            this.type = type;
            this.userID = userID;
            this.privateKey = privateKey;
        }

        @Override
        public void run() {
            super.run();
            // First announces its stage, then runs that stage's method on this thread. The pool
            // tasks it submits outlive it, and the stage result reaches ExportHandler through
            // their callbacks. With userID 0 or an empty key it sends nothing, and types other
            // than the five stage ids do nothing.
            if ((userID != 0) && !TextUtils.isEmpty(privateKey)) {
                sendMsgTransfer(handler, type);
                ExportLogUtil.save(0, TAG, "run: " + type);
                switch (type) {
                    case TYPE_MSG:
                        msgExport(handler, userID, privateKey);
                        break;
                    case TYPE_CONVERSATION:
                        conversationExport(handler, userID, privateKey);
                        break;
                    case TYPE_NOTE:
                        noteExport(handler, userID, privateKey);
                        break;
                    case TYPE_ROOM:
                        roomExport(handler, userID, privateKey);
                        break;
                    case TYPE_FILE:
                        fileExport(handler, userID, privateKey);
                        break;
                }
            }
        }
    }

    /**
     * 消息线程处理handle
     */
    private static class ExportHandler extends Handler {
        /**
         * Account whose ExportLog entry is set to FINISH_NO when the run fails.
         */
        private long userId;
        //防止回调后再次重复回复
        private SparseIntArray isReCompleted = null;

        public ExportHandler(long userId, SparseIntArray isReCompleted) {
            this.userId = userId;
            this.isReCompleted = isReCompleted;
        }

        @Override
        public void handleMessage(Message msg) {
            // Handles every message on the handler's Looper. Once a type's accepted message
            // carried SECOND_RETURN, that type is ignored. This drops duplicate final results from
            // isCompleted and keeps a stage thread from being started twice, which would throw
            // IllegalThreadStateException. SparseIntArray.get returns 0 for an unseen type, which
            // passes the guard.
            if (null != msg) {
                ExportLogUtil.save(0, "ExportDoUtil", "---->handleMsg TYPE:" + msg.what + ", STATUS:" + msg.arg1 + ", reReturn:" + msg.arg2);
                int type = msg.what;
                int status = msg.arg1;
                int reReturn = msg.arg2;
                if (isReCompleted.get(type) != SECOND_RETURN) {
                    isReCompleted.put(type, reReturn);
                    // TYPE_COMPLETED only logs here; FINISH_YES is written later by transfer's
                    // callback or by the import.
                    if (type == TYPE_COMPLETED) {
                        ExportLogUtil.save(0, TAG, "ExportLogDao TYPE_COMPLETED userId " + userId);
                    } else if (type == TYPE_FAILURE) {
                        ExportLogUtil.save(0, TAG, "ExportLogDao TYPE_COMPLETED userId " + userId);
                        // FINISH_NO keeps the account eligible; the next isShowActivity call
                        // deletes the partial export directory before a retry.
                        ExportLogDao.insertOrUpdate(userId, ExportLog.FINISH_NO);
                    } else if (status == STATUS_SUCCESS) {
                        // Each stage's success marks its thread in exportThreadMap and starts the
                        // next stage, giving the order msg, conversation, note, room, file.
                        // handler here is the static field set in doExport, which is this same
                        // handler during a run.
                        switch (type) {
                            case TYPE_MSG:
                                if (msgThread != null) {
                                    exportThreadMap.put(msgThread.getId(), true);
                                }
                                if (conversationThread == null) {
                                    conversationThread = new ExportThread(handler, TYPE_CONVERSATION, userId, privateKey);
                                }
                                conversationThread.start();
                                break;
                            case TYPE_CONVERSATION:
                                if (conversationThread != null) {
                                    exportThreadMap.put(conversationThread.getId(), true);
                                }
                                if (noteThread == null) {
                                    noteThread = new ExportThread(handler, TYPE_NOTE, userId, privateKey);
                                }
                                noteThread.start();
                                break;
                            case TYPE_NOTE:
                                if (noteThread != null) {
                                    exportThreadMap.put(noteThread.getId(), true);
                                }
                                if (roomThread == null) {
                                    roomThread = new ExportThread(handler, TYPE_ROOM, userId, privateKey);
                                }
                                roomThread.start();
                                break;
                            case TYPE_ROOM:
                                if (roomThread != null) {
                                    exportThreadMap.put(roomThread.getId(), true);
                                }
                                if (fileThread == null) {
                                    fileThread = new ExportThread(handler, TYPE_FILE, userId, privateKey);
                                }
                                fileThread.start();
                                break;
                            case TYPE_FILE:
                                if (fileThread != null) {
                                    exportThreadMap.put(fileThread.getId(), true);
                                }
                                // threadNum is TYPE_FILE, whose value 5 matches the five stage
                                // entries expected in exportThreadMap. With all five true this
                                // posts TYPE_COMPLETED as success; with fewer entries it only
                                // posts progress.
                                isCompleted(exportThreadMap, TYPE_FILE, TYPE_COMPLETED, handler);
                                break;
                        }
                    } else if (status == STATUS_ERROR) {
                        // A stage error becomes one TYPE_FAILURE message. Execution then falls
                        // through and reports the stage's own error with a null str, which matches
                        // none of transfer's branches.
                        sendMsg(handler, TYPE_FAILURE, false);
                    } else if ((status == STATUS_TRANSFER) && (msg.obj != null)) {
                        // obj is the Long from sendExportProgressTransfer. A positive percent is
                        // forwarded as text such as "35%" and returns, skipping the null-text
                        // report below; zero falls through.
                        long progress = (long) msg.obj;
                        if (progress > 0) {
                            exportCallBack.result(type, status, progress + "%");
                            return;
                        }
                    }
                    // Everything else, including stage-start notices and the final TYPE_COMPLETED
                    // or TYPE_FAILURE, reaches transfer's callback with a null str.
                    exportCallBack.result(type, status, null);
                }
            }
        }
    }

    /**
     * Clears the run's static state after every outcome reported to TransferCallBack, so the next
     * transfer builds new threads, handler, map and counters.
     */
    private static void recoveryVariable() {
        msgThread = null;
        conversationThread = null;
        noteThread = null;
        roomThread = null;
        fileThread = null;
        transferCallBack = null;
        exportCallBack = null;
        handler = null;
        exportThreadMap = null;
        exportMsgFileNum = 0;
        exportConversationFileNum = 0;
        exportNoteFileNum = 0;
        exportRoomFileNum = 0;
        exportFileFileNum = 0;
    }

    /**
     * type is TRANSFER_U, FIRST_RETURN for success or SECOND_RETURN for failure; the second
     * argument carries the message text for the user, not a numeric code.
     */
    public interface TransferCallBack {
        void result(int type, String errorCode);
    }

    /**
     * type is a stage id or TYPE_COMPLETED or TYPE_FAILURE, state is a STATUS_ value, and str is a
     * progress text such as "35%" or null.
     */
    public interface ExportCallBack {
        void result(int type, int state, String str);
    }
}
