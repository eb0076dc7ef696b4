/*
 * Shows the members of a face-to-face friend room in a four-column grid, lets the user pick
 * members to add as friends, and keeps the grid in step with room events pushed by the face
 * service. Room data comes in through the intent built by start and is read in setToolBar. It then
 * feeds the binding and the adapter, and setListener registers one face observer that onDestroy
 * clears again. The cancel button, the back key, a successful add and the close event each call
 * leaveRoom as the screen ends, and isSender records whether this device sent an add request so
 * the close event can tell the two sides apart.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityAddFaceHostBinding;
import com.evvonex.im.databinding.activity.AddFriendAux;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.SysMsgActivity;
import com.evvonex.im.ui.adapter.AddFaceHostAdapter;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.listener.FaceToFaceListener;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;

public class AddFaceHostActivity extends BaseBindingActivity {
    private ArrayList<User> userList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AddFaceHostAdapter adapter;
    private AddFriendAux addFriendAux = new AddFriendAux();
    /**
     * isSender becomes true only once the add button sends a non-empty selection; creator comes
     * from the intent and decides whether the ifExist view is shown and how the adapter is built.
     */
    private boolean isSender = false, creator;
    private String roomId;
    private ActivityAddFaceHostBinding binding;

    /**
     * Packs the member list, room code, random code and creator flag as extras; the keys must
     * match the ones read in setToolBar.
     */
    public static void start(Context ctx, ArrayList<User> userList, String roomCode, String randomCode, boolean isCreater) {
        Intent intent = new Intent();
        intent.putExtra("list", userList);
        intent.putExtra("roomId", roomCode);
        intent.putExtra("randomCode", randomCode);
        intent.putExtra("creator", isCreater);
        intent.setClass(ctx, AddFaceHostActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.addFaceToFace);
        // Extras are read here, so this must run before loadContentLayout and setViews, which use
        // creator and userList.
        Bundle bundle = getIntent().getExtras();
        userList = bundle.getParcelableArrayList("list");
        roomId = bundle.getString("roomId");
        creator = bundle.getBoolean("creator");
        addFriendAux.setRandomCode(bundle.getString("randomCode"));
        addFriendAux.setRoomCode(roomId);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_add_face_host, contentLayout, true);
        binding.setAux(addFriendAux);
        // The ifExist view stays visible only when the creator extra was true.
        if (!creator) {
            binding.ifExist.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rcv;
    }

    @Override
    protected void setViews() {
        adapter = new AddFaceHostAdapter(context, userList, creator);
        // Four members per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // One observer handles every pushed room event: event 1 adds the reported member to the
        // grid, event 3 removes one member or closes the screen, and event 5 ends the session.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().observeFaceListener(new FaceToFaceListener() {
            @Override
            public void onFaceNotify(int event, FaceNotifyResult faceResult) {
                TrackLog.save(AddFaceHostActivity.class.getSimpleName() + "_getFaceService().observeFaceListener_:" + event);
                if (event == 1) {
                    adapter.addOneList(faceResult);
                } else if (event == 3) {
                    // Flag 1 on event 3 closes the screen without a toast; any other flag removes
                    // only that member and shows their name, or a fixed placeholder name when the
                    // result carries no user.
                    if (faceResult.getFlag() == 1) {
                        finish();
                    } else {
                        adapter.deleteOneList(faceResult);
                        User user = faceResult.getUser();
                        String userName = "有人";
                        if (user != null) {
                            userName = user.getName();
                        }
                        ToastUtil.showShort(getString(R.string.face_to_face_member_exit, userName));
                    }
                } else if (event == 5) {
                    // Leaves the room first. When this device did not send the add request, the
                    // system message screen opens 1000 ms later from a Handler on the current
                    // thread, after finish has already run.
                    leaveRoom();
                    if (!isSender) {
                        isSender = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SysMsgActivity.start(AddFaceHostActivity.this, System.currentTimeMillis());
                            }
                        }, 1000);
                    }
                    finish();
                }
            }
        });
        binding.setAdd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent on a null or empty selection; isSender is set before the
                // request, so a close event that arrives while it is pending skips the system
                // message screen.
                ArrayList<Long> selectList = adapter.getSelectList();
                if (null != selectList && selectList.size() > 0) {
                    isSender = true;
                    final long time_addBuddysFromRoom_start = System.currentTimeMillis();
                    // Sends an empty string as the third argument along with the selected user
                    // IDs; on success it shows the add_newfriend_apply message, then leaves and
                    // closes.
                    RequestHelper.addBuddysFromRoom(RequestHelper.getUserID(), roomId, "", selectList, new RequestCallBack() {
                        @Override
                        public void handleSuccess(Object o, Object o2, Object o3) {
                            TrackLog.save(AddFaceHostActivity.class.getSimpleName() + "_RequestHelper.addBuddysFromRoom()_handleSuccess:" + time_addBuddysFromRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addBuddysFromRoom_start));
                            ToastUtil.showShort(R.string.add_newfriend_apply);
                            leaveRoom();
                            finish();
                        }

                        @Override
                        public void handleFailure(int errCode, String msg) {
                            TrackLog.save(AddFaceHostActivity.class.getSimpleName() + "_RequestHelper.addBuddysFromRoom()_handleFailure:" + time_addBuddysFromRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addBuddysFromRoom_start) + "," + errCode);
                            // On failure the screen stays open and the room stays joined, and the
                            // error goes to the callback's default handling.
                            super.handleFailure(errCode, msg);
                        }
                    });
                }
            }
        });
        binding.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveRoom();
                finish();
            }
        });
    }

    private void leaveRoom() {
        // The null callback means the result of the exit request is not observed.
        RequestHelper.exitBuddyRoom(RequestHelper.getUserID(), roomId, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves the room but still returns the default handling, so the activity
        // closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leaveRoom();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the observer with null, undoing the registration made in setListener.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().observeFaceListener(null);
    }

}
