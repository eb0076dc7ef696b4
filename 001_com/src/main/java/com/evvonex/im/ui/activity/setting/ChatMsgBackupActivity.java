/*
 * Backs up the signed-in account's chat history to a file on external storage and restores it.
 * Export gathers every conversation's messages through getAllMessages, writes them as JSON with
 * the user ID appended, and encrypts the result with crypt. Import runs the same steps backwards:
 * it refuses a backup whose decrypted text does not end with the current user ID, rebuilds each
 * message as its typed class, and inserts only messages whose ID is not already stored. Both
 * directions share crypt, so a file decrypts only under the key of the account that wrote it.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityChatMsgBackupBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.file.FileExploreActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgAudio;
import com.evvonex.imsdk.chatbean.MsgCard;
import com.evvonex.imsdk.chatbean.MsgCombine;
import com.evvonex.imsdk.chatbean.MsgConference;
import com.evvonex.imsdk.chatbean.MsgDynExpression;
import com.evvonex.imsdk.chatbean.MsgDynExpression2;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgMail;
import com.evvonex.imsdk.chatbean.MsgMasterplate;
import com.evvonex.imsdk.chatbean.MsgMiniVideo;
import com.evvonex.imsdk.chatbean.MsgNews;
import com.evvonex.imsdk.chatbean.MsgNineBlock;
import com.evvonex.imsdk.chatbean.MsgPosition;
import com.evvonex.imsdk.chatbean.MsgRedPacket;
import com.evvonex.imsdk.chatbean.MsgRevoke;
import com.evvonex.imsdk.chatbean.MsgTask;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.chatbean.MsgTip;
import com.evvonex.imsdk.chatbean.MsgVideo;
import com.evvonex.imsdk.chatbean.MsgVoice;
import com.evvonex.imsdk.chatbean.MsgWeb;
import com.evvonex.imsdk.model.Chat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 聊天内容备份
 */

public class ChatMsgBackupActivity extends BaseBindingActivity {

    private ActivityChatMsgBackupBinding binding;

    /**
     * Request code handed to the file picker; onActivityResult acts only on results that carry it.
     */
    private static final int IMPORT_FILE = 1;
    /**
     * One file a backup, as ChatlogbackupActivity writes them: the messages as {"msgList": [...]}
     * followed by the owner's user ID, encrypted with the owner's key.
     */
    private final File backupFolder = new File(Environment.getExternalStorageDirectory(), "chatlogbackup");

    public static void start(Activity curActivity) {
        Intent i = new Intent();
        i.setClass(curActivity, ChatMsgBackupActivity.class);
        curActivity.startActivity(i);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.title_activity_chat_msg_backup);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_chat_msg_backup, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void setListener() {
        // Export first collects messages asynchronously, and the file is written in the callback
        // once every conversation has answered.
        binding.setLlBackupExportOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导出聊天记录
                getAllMessages(new RequestCallBack<List<ChatMsg>, Void, Void>() {
                    @Override
                    public void handleSuccess(List<ChatMsg> messages, Void aVoid, Void aVoid2) {
                        export(messages);
                    }
                });
            }
        });

        binding.setLlBackupImportOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导入聊天记录
                FileExploreActivity.startForResult(activity, IMPORT_FILE);
            }
        });
    }

    /** All messages of all conversations, handed on when the last conversation has answered. */
    private void getAllMessages(final RequestCallBack<List<ChatMsg>, Void, Void> callBack) {
        final List<Chat> chats = RequestHelper.getChatList();
        final List<ChatMsg> messages = new ArrayList<>();
        // Each conversation's full history (offset 0, count Integer.MAX_VALUE) is requested in
        // turn without waiting. The one-element array is a counter the anonymous callbacks can
        // change. Each conversation raises it once, on success or on failure, so the caller is
        // called exactly when the last one answers. A failed conversation simply adds no messages.
        final int[] answers = {0};
        // With no conversations the loop never runs and no counter reaches its target, so the
        // empty list is passed on here directly.
        if (chats.isEmpty()) {
            callBack.handleSuccess(messages, null, null);
        }
        for (Chat chat : chats) {
            RequestHelper.getMessages(chat.getID(), 0, Integer.MAX_VALUE, 0, 0, new RequestCallBack<Long, List<ChatMsg>, Void>() {
                @Override
                public void handleSuccess(Long targetID, List<ChatMsg> chatMessages, Void aVoid) {
                    messages.addAll(chatMessages);
                    answered();
                }

                @Override
                public void handleFailure(int code, String message) {
                    answered();
                }

                private void answered() {
                    // Example: with three conversations, the third answer raises the counter to 3,
                    // equal to chats.size(), and fires the callback once.
                    if (++answers[0] == chats.size()) {
                        callBack.handleSuccess(messages, null, null);
                    }
                }
            });
        }
    }

    /**
     * The backup's bytes through AES with the account's key: 16 characters of its private key, as
     * UserProfile.getShortPrivateKey cuts it.
     */
    private static byte[] crypt(int mode, byte[] bytes) throws Exception {
        String key = RequestHelper.getPrivateKey();
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Keys longer than 30 characters give characters 4 to 19, which is 16 characters and so an
        // AES-128 key. Shorter keys are used whole, so their byte length must itself be 16, 24 or
        // 32, or init throws and the caller reports a failed export or import.
        cipher.init(mode, new SecretKeySpec((key.length() > 30 ? key.substring(4, 20) : key).getBytes(), "AES"));
        return cipher.doFinal(bytes);
    }

    private void export(List<ChatMsg> messages) {
        // The name holds the user ID and a ten-digit time down to the minute, so a second export
        // within the same minute finds the file and stops at the exists branch.
        File file = new File(backupFolder, "Linkdood_" + RequestHelper.getUserID() + "_" + new SimpleDateFormat("yyMMddHHmm").format(new Date()) + ".pdf");
        if (messages.isEmpty()) {
            ToastUtil.showShort(getString(R.string.chatlogbackup_export_failed) + getString(R.string.chatlogbackup_no_chats));
        } else if (file.exists()) {
            ToastUtil.showShort(getString(R.string.chatlogbackup_export_failed) + getString(R.string.chatlogbackup_existfile));
        } else {
            try {
                // Makes the backup folder on first use so the write below has a place to go.
                backupFolder.mkdirs();
                // Layout of the plaintext: the JSON {"msgList":[...]} directly followed by the
                // decimal user ID, with no separator. Import depends on this when it checks for
                // that suffix and cuts it off.
                String backup = new Gson().toJson(Collections.singletonMap("msgList", messages)) + RequestHelper.getUserID();
                Files.write(file.toPath(), crypt(Cipher.ENCRYPT_MODE, backup.getBytes("UTF-8")));
                ToastUtil.showShort(getString(R.string.chatlogbackup_export_succeed));
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.chatlogbackup_export_failed));
            }
        }
    }

    /** The class of a message of this type, as ModelConvert.chatMsg2Service casts it; other types stay ChatMsg. */
    private static Class<? extends ChatMsg> typed(int msgType) {
        // Example: a JSON message whose msgType equals ChatMsgApi.TYPE_IMAGE is read back as
        // MsgImg, so its image fields are filled. An unknown type yields a plain ChatMsg carrying
        // only the base class's fields.
        switch (msgType) {
            case ChatMsgApi.TYPE_TEXT: return MsgText.class;
            case ChatMsgApi.TYPE_AUDIO: return MsgAudio.class;
            case ChatMsgApi.TYPE_POSITION: return MsgPosition.class;
            case ChatMsgApi.TYPE_IMAGE: return MsgImg.class;
            case ChatMsgApi.TYPE_FILE: return MsgFile.class;
            case ChatMsgApi.TYPE_CARD: return MsgCard.class;
            case ChatMsgApi.TYPE_WEAK_HINT: return MsgTip.class;
            case ChatMsgApi.TYPE_WEB_LINK: return MsgWeb.class;
            case ChatMsgApi.TYPE_NEWS: return MsgNews.class;
            case ChatMsgApi.TYPE_MULTI: return MsgCombine.class;
            case ChatMsgApi.TYPE_VIDEO: return MsgVideo.class;
            case ChatMsgApi.TYPE_VIDEO_CONFERENCE: return MsgConference.class;
            case ChatMsgApi.TYPE_VOICE: return MsgVoice.class;
            case ChatMsgApi.TYPE_TASK: return MsgTask.class;
            case ChatMsgApi.TYPE_REVOKE: return MsgRevoke.class;
            case ChatMsgApi.TYPE_DYNAMIC: return MsgDynExpression.class;
            case ChatMsgApi.TYPE_TEMPL: return MsgMasterplate.class;
            case ChatMsgApi.TYPE_CUSTOM_DYNAMIC: return MsgDynExpression2.class;
            case ChatMsgApi.TYPE_IMAGE_MULTI: return MsgNineBlock.class;
            case ChatMsgApi.TYPE_MAIL: return MsgMail.class;
            case ChatMsgApi.TYPE_RED_ENVELOPE: return MsgRedPacket.class;
            case ChatMsgApi.TYPE_MINI_VIDEO: return MsgMiniVideo.class;
            default: return ChatMsg.class;
        }
    }

    /**
     * The messages of the backup chosen that are not here yet go in; a backup of another account
     * does not.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data, which ends here.
        if (requestCode != IMPORT_FILE || data == null) {
            return;
        }
        String content;
        try {
            // A file written under another key, or one that is not a backup at all, throws while
            // decrypting and is reported as not being a chat backup.
            content = new String(crypt(Cipher.DECRYPT_MODE, Files.readAllBytes(new File(data.getStringExtra(FileExploreActivity.FILE_DATA)).toPath())), "UTF-8");
        } catch (Exception e) {
            ToastUtil.showShort(getString(R.string.chatlogbackup_import_failed) + getString(R.string.chatlogbackup_no_chat_backup));
            return;
        }
        String owner = String.valueOf(RequestHelper.getUserID());
        // Example: for user ID 1234 the decrypted text must end in 1234. The last four characters
        // are then cut off and the rest is parsed as the JSON map.
        if (!content.endsWith(owner)) {
            ToastUtil.showShort(getString(R.string.chatlogbackup_import_failed) + getString(R.string.chatlogbackup_impord_id_different));
            return;
        }
        // Messages stay raw JsonObjects at this point because each one's concrete class depends on
        // its own msgType field.
        Map<String, List<JsonObject>> backup = new Gson().fromJson(content.substring(0, content.length() - owner.length()),
                new TypeToken<Map<String, List<JsonObject>>>() {
                }.getType());
        final List<JsonObject> messages = backup.get("msgList");
        // The stored messages are fetched afresh so the backup is compared with what exists now;
        // importing the same file twice adds nothing the second time.
        getAllMessages(new RequestCallBack<List<ChatMsg>, Void, Void>() {
            @Override
            public void handleSuccess(List<ChatMsg> here, Void aVoid, Void aVoid2) {
                Set<Long> ids = new HashSet<>();
                for (ChatMsg message : here) {
                    ids.add(message.getMsgID());
                }
                for (JsonObject json : messages) {
                    // each message goes back as the class of its type, so that it shows as it did
                    ChatMsg message = new Gson().fromJson(json, typed(json.get("msgType").getAsInt()));
                    // Duplicates are judged by message ID alone, across all conversations at once.
                    if (!ids.contains(message.getMsgID())) {
                        RequestHelper.insertMsg(message, null);
                    }
                }
                ToastUtil.showShort(getString(R.string.chatlogbackup_import_succeed));
            }
        });
    }
}
