/*
 * Runs a face-to-face group room screen that shows room members in a four-column grid. The creator
 * can pick members and name a new group, and the screen reacts to room events pushed by the face
 * service. Room data arrives through the launch Intent and is read in findViews; setViews then
 * builds the adapter from it. One FaceToFaceListener, registered in setListener, adds or removes
 * grid entries, closes the screen when the room is dissolved, and opens the chat once a group
 * exists. Every finish call also sends an exit-room request, and onDestroy passes null to the face
 * service's observer.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.databinding.ActivityAddFaceHost2Binding;
import com.evvonex.im.databinding.activity.AddFriendAux;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.AddFaceHost2Adapter;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.listener.FaceToFaceListener;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;

/**
 * @desc 创建群
 */
public class AddFaceHost2Activity extends BaseBindingActivity {

    /**
     * Replaced in findViews by the list from the Intent, and the adapter is built from that list.
     */
    private ArrayList<User> userList = new ArrayList<User>();
    private RecyclerView recyclerView;
    private AddFaceHost2Adapter adapter;
    /**
     * Read from the Intent; it decides whether the confirm and cancel buttons show, and it is also
     * handed to the adapter.
     */
    private boolean creator;
    private String roomID;
    /**
     * Holds the random code and the room code that the layout shows through binding.
     */
    private AddFriendAux addFriendAux = new AddFriendAux();

    private ActivityAddFaceHost2Binding binding;

    /**
     * AddFaceGroupActivity passes the same server string as randomCode and roomId.
     */
    public static void start(Context context, String randomCode, String roomId, ArrayList<User> userList, boolean creator) {
        Intent intent = new Intent();
        intent.putExtra("randomCode", randomCode);
        intent.putExtra("roomID", roomId);
        intent.putExtra("userList", userList);
        intent.putExtra("creator", creator);
        intent.setClass(context, AddFaceHost2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.addGroupFaceToFace);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_add_face_host2, contentLayout, true);
    }


    @Override
    protected void findViews() {
        recyclerView = binding.idGvFaceCreategroups;
        // getExtras returns null when the Intent carries no extras, so this screen must be opened
        // through start.
        Bundle bundle = getIntent().getExtras();
        userList = bundle.getParcelableArrayList("userList");
        roomID = bundle.getString("roomID");
        creator = bundle.getBoolean("creator");
        addFriendAux.setRandomCode(bundle.getString("randomCode"));
        addFriendAux.setRoomCode(roomID);
        binding.setAux(addFriendAux);
    }

    @Override
    protected void setViews() {
        adapter = new AddFaceHost2Adapter(context, userList, creator);
        // Four members per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        // Only the creator gets the confirm and cancel buttons; for everyone else both are hidden.
        if (!creator) {
            binding.idTvAddgroupConfirm.setVisibility(View.GONE);
            binding.idTvAddgroupCancle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        binding.setAddGroupOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the IDs selected in the adapter; an empty or null selection only shows a
                // toast.
                createGroupFromRoom(adapter.getSelectList());
            }
        });
        binding.setStopGroupOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, which also leaves the room.
                finish();
            }
        });

        // Events can arrive at any time while the screen is open, and each one reads the adapter
        // when it comes in.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().observeFaceListener(new FaceToFaceListener() {
            @Override
            public void onFaceNotify(int op, FaceNotifyResult result) {
                // 2: member joined, 4: member exited, 6: group created
                if (op == 2) {
                    adapter.addOneList(result);
                } else if (op == 4) {
                    // Flag 1 on an exit event means the room itself is gone, so the screen closes,
                    // and closing sends this client's own exit request too.
                    if (result.getFlag() == 1) {
                        //房间解散
                        ToastUtil.showShort(R.string.face_to_face_owner_exit_tips);
                        finish();
                    } else {
                        adapter.deleteOneList(result);
                        User user = result.getUser();
                        // Fallback name used in the exit toast when the event carries no user.
                        String userName = "有人";
                        if (user != null)
                            userName = user.getName();
                        ToastUtil.showShort(getString(R.string.face_to_face_member_exit, userName));
                    }
                } else if (op == 6) {
                    // The event's target ID is used as the new group's ID to load its info before
                    // the chat opens.
                    RequestHelper.getGroupInfo(result.getTargetID(), new RequestCallBack<Group, Void, Void>() {

                        @Override
                        public void handleSuccess(Group group, Void aVoid, Void aVoid2) {
                            BaseInfoBean info = BaseInfoBean.group2BaseInfo(group);
                            // A converted info with ID 0 counts as failure, so a toast is shown
                            // and the screen closes instead of opening the chat.
                            if (info != null && info.getID() == 0) {
                                ToastUtil.show2Short(R.string.addGroupFaceToFace_failed);//创建群组失败
                                finish();
                                return;
                            }

                            ChatActivity.start(AddFaceHost2Activity.this, info);
                            finish();
                        }
                    });
                }
            }
        });

    }


    /**
     * @param usersId 选中的群成员列表
     * @Description 从房间创建群
     */
    private void createGroupFromRoom(final ArrayList<Long> usersId) {
        // For example, with two members ticked the list holds two IDs and the name dialog opens;
        // with none ticked, only the not-selected toast appears.
        if (usersId != null && !usersId.isEmpty()) {

            MaterialDialog.ButtonCallback buttonCallback = new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    // The group name is read from the dialog's input field when the user confirms.
                    String groupname = dialog.getInputEditText().getText().toString();
                    long time_createGroupFromRoom_start = System.currentTimeMillis();
                    // Sends the current user's ID, the room ID from the Intent, the byte 1, the
                    // entered name and the selected IDs.
                    RequestHelper.createGroupFromRoom(RequestHelper.getUserID(), roomID, (byte) 1, groupname, usersId, new RequestCallBack(true, context) {
                        @Override
                        public void handleSuccess(Object o, Object o2, Object o3) {
                            TrackLog.save(AddFaceHost2Activity.class.getSimpleName() + "_RequestHelper.createGroupFromRoom()_handleSuccess:" + time_createGroupFromRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_createGroupFromRoom_start));
                            Toast.makeText(context, context.getString(R.string.face_to_face_create_group_success), Toast.LENGTH_SHORT).show();
                            // Closing here also calls exitGroupRoom through the finish override.
                            finish();
                        }

                        @Override
                        public void handleFailure(int code, String message) {
                            TrackLog.save(AddFaceHost2Activity.class.getSimpleName() + "_RequestHelper.createGroupFromRoom()_handleSuccess:" + time_createGroupFromRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_createGroupFromRoom_start) + "," + code);
                            super.handleFailure(code, message);
                        }
                    });
                }
            };
            DialogUtil.buildInputDialog(context, getString(R.string.group_name), getString(R.string.please_input_groupname),
                    "", 20, null, buttonCallback).show();
        } else {
            ToastUtil.showShort(getString(R.string.not_selected_member));
        }
    }

    private void exitGroupRoom() {
        long time_eixtGroupRoom_start = System.currentTimeMillis();
        // Results are only logged, and failures go to the default handling; the screen is already
        // finishing when this runs.
        RequestHelper.eixtGroupRoom(RequestHelper.getUserID(), roomID, new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                TrackLog.save(AddFaceHost2Activity.class.getSimpleName() + "_RequestHelper.eixtGroupRoom()_handleSuccess:" + time_eixtGroupRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_eixtGroupRoom_start));
            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(AddFaceHost2Activity.class.getSimpleName() + "_RequestHelper.eixtGroupRoom()_handleSuccess:" + time_eixtGroupRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_eixtGroupRoom_start) + "," + code);
                super.handleFailure(code, message);
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the exit request goes out on every path that calls finish:
        // stop button, back button, room dissolved, group created, and group lookup failed. Each
        // call sends one request.
        exitGroupRoom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes null to the face service, undoing the registration made in setListener.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().observeFaceListener(null);
    }


}
