/*
 * Hosts a ConversationsTransmitFragment for one room identified by the ID in the launching intent,
 * with a title bar that can rename the room or dissolve it. setToolBar reads the extras and looks
 * the room up; if the lookup fails the activity finishes, and setViews skips building the
 * fragment. A non-zero user ID in the extras also switches the client's current user. After any
 * pause, the fragment's hidden-conversation list is reloaded on resume. Dissolving the room waits
 * for the server, then rebuilds the conversation structure, deletes the room's head image and
 * closes the screen.
 */
package com.evvonex.im.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityRoomBinding;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.ui.fragment.ConversationsTransmitFragment;
import com.evvonex.im.utils.ImageGeneralConversationUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.extbean.Room;

import java.util.ArrayList;
import java.util.List;

public class RoomActivity extends BaseBindingActivity {

    private boolean isCombineMsg;
    private int type;
    private List<ChatMsg> msgList;
    private long roomID;
    private long acrossUserId;
    private Room room;
    private TextView tvRoomName;
    private ActivityRoomBinding binding;
    private ConversationsTransmitFragment fragment;
    /**
     * False until the first pause, so the first onResume does not reload the hidden list that the
     * fragment was just built with.
     */
    private boolean needRefrshHiddle = false;
    private boolean isAcrossServerFlag;

    /**
     * Does nothing for a room ID of zero or below. msgList is cast to ArrayList, so callers must
     * pass an ArrayList.
     */
    public static void start(Context context, long roomID, int type, List<ChatMsg> msgList, boolean isCombineMsg, long userId, boolean isAcrossServer) {
        if (roomID > 0) {
            Intent intent = new Intent();
            intent.putExtra("ROOMID", roomID);
            intent.putExtra("type", type);
            intent.putParcelableArrayListExtra("msgList", (ArrayList<? extends Parcelable>) msgList);
            intent.putExtra("isCombine", isCombineMsg);
            intent.putExtra("userIdAcross", userId);
            intent.putExtra("isAcrossServer", isAcrossServer);
            intent.setClass(context, RoomActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefrshHiddle && fragment != null) {
            fragment.setHiddenList(SettingConfig.getHiddenListByPassword());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefrshHiddle = true;
    }

    @Override
    protected void setToolBar() {
        roomID = getIntent().getLongExtra("ROOMID", 0);
        // Reading the intent here means the room and options are known before setViews creates the
        // fragment.
        room = ConversationHelper.indexByRoomID(roomID);
        if (room == null) {
            // finish() does not stop the remaining setup calls, which is why setViews checks room
            // for null again.
            finish();
        } else {
            type = getIntent().getIntExtra("type", TypeBean.TYPE_SHOW_UNREAD);
            msgList = getIntent().getParcelableArrayListExtra("msgList");
            isCombineMsg = getIntent().getBooleanExtra("isCombine", isCombineMsg);
            acrossUserId = getIntent().getLongExtra("userIdAcross", 0);//多流水转发时切换用户会话id
            // Zero means no other user was given, so the client's current user is left unchanged.
            if (acrossUserId != 0) {
                IMAPPClientManager.getInstance().setCurrentUserId(acrossUserId);
            }
            isAcrossServerFlag = getIntent().getBooleanExtra("isAcrossServer", isAcrossServerFlag);//表示是否是跨服务器转发
            showToolBar(View.GONE);
        }
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_room, contentLayout, true);
    }

    @Override
    protected void findViews() {
        tvRoomName = binding.tvRoomName;
    }

    @Override
    protected void setViews() {
        if (room != null) {
            tvRoomName.setText(room.getName());
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Kept in a field so onResume can push a fresh hidden list into this fragment.
            fragment = ConversationsTransmitFragment.newInstance(type, room, msgList, isCombineMsg, false, acrossUserId, isAcrossServerFlag);
            transaction.replace(R.id.conversation, fragment);
            transaction.commit();
        }
    }

    private void reName() {
        final AlertDialog dialog = ConversationHelper.showCustomDialog(context, R.layout.dialog_input);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        // Same view as etContent: the hint is set on it, and the confirm handler reads its text.
        EditText etHint = (EditText) dialog.findViewById(R.id.id_et_content);
        etHint.setHint(R.string.merge_conv_dialog_title);
        tvTitle.setText(R.string.room_create);
        final EditText etContent = (EditText) dialog.findViewById(R.id.id_et_content);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Utils.hideSoftInput(context, dialog.getWindow().getDecorView());
            }
        });
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etContent.getText().toString().trim();

                // An empty or whitespace-only name is ignored and the dialog stays open.
                if (!TextUtils.isEmpty(name)) {
                    ConversationHelper.modifyRoomName(roomID, name);
                    Utils.hideSoftInput(context, dialog.getWindow().getDecorView());
                    // The title is updated locally right after modifyRoomName, without waiting for
                    // any result.
                    tvRoomName.setText(name);
                    dialog.dismiss();
                }
            }
        });
    }

    private void restructure() {

        final AlertDialog dialog = ConversationHelper.showCustomDialog(context, R.layout.dialog_text);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_content);
        tv.setText(R.string.room_dialog_title_dismiss);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final long time_deleteRoom_start = System.currentTimeMillis();
                RequestHelper.deleteRoom(roomID, new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object errorType, Object errorCode, Object data) {
                        TrackLog.save("RoomActivity_RequestHelper.deleteRoom()_handleSuccess:" + time_deleteRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_deleteRoom_start));
                        // Runs only after the server confirms the deletion; on failure the dialog
                        // stays open and the room is kept.
                        ConversationHelper.restructure(true);
                        // 删除头像
                        ImageGeneralConversationUtil.deleteRoomHeadImage(roomID);
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void handleFailure(int errorID, String msg) {
                        TrackLog.save("RoomActivity_RequestHelper.deleteRoom()_handleFailure:" + time_deleteRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_deleteRoom_start) + "," + errorID);
                        // After logging start, end, elapsed time and error ID, leaves failure
                        // reporting to the base callback.
                        super.handleFailure(errorID, msg);
                    }
                });
            }
        });
    }

    @Override
    protected void setListener() {
        // These click handlers are attached to the layout through binding variables rather than by
        // looking up the views.
        binding.setFinishOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.setRenameOclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reName();
            }
        });
        binding.setRestructureOclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restructure();
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Drops the room reference before the base class tears the activity down.
        room = null;
        super.onDestroy();
    }

}
