/*
 * Friend-room counterpart of the group code screen: a digit pad fills one EditText, and once six
 * characters are in it the code is sent with the stored location through enterBuddyRoom. A
 * successful join opens AddFaceHostActivity as a non-creator with the returned member list, and
 * that screen handles the room and leaving it from then on. setToolBar reads the location extras
 * and findViews binds the field. setListener wires the pad through numberClick before attaching
 * the watcher that calls choose.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityAddFacePassiveBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.List;

public class AddFacePassiveActivity extends BaseBindingActivity {
    private double longitude = 0, latitude = 0;
    private EditText tv;
    private ActivityAddFacePassiveBinding binding;

    /**
     * Longitude comes first here and latitude first in AddFacePassive2Activity.start; the extra
     * keys are the same in both.
     */
    public static void start(Context ctx, double longitude, double latitude) {
        Intent intent = new Intent();
        intent.setClass(ctx, AddFacePassiveActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        ctx.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.addFaceToFace);
        // joinRoom uses these values, or 0 when an extra is missing.
        longitude = getIntent().getExtras().getDouble("longitude");
        latitude = getIntent().getExtras().getDouble("latitude");
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_add_face_passive, contentLayout, true);
    }

    @Override
    protected void findViews() {
        tv = binding.idEtJoinfacefriendRoomcode;
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void setListener() {
        numberClick();
        // Every text change goes through choose, including those from the pad and from clearing
        // the field.
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                choose(s.toString());
            }
        });
    }

    private void joinRoom(final String roomCode) {
        final long time_enterBuddyRoom_start = System.currentTimeMillis();
        // Same request shape as the group screen but for friend rooms.
        RequestHelper.enterBuddyRoom(RequestHelper.getUserID(), longitude, latitude, roomCode,
                new RequestCallBack<List<User>, Void, Void>() {

                    @Override
                    public void handleSuccess(List<User> userinfoRes, Void v, Void v1) {
                        TrackLog.save(AddFacePassiveActivity.class.getSimpleName() + "_RequestHelper.enterBuddyRoom()_handleSuccess:" + time_enterBuddyRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_enterBuddyRoom_start));
                        ArrayList<User> userList = new ArrayList<>();
                        userList.addAll(userinfoRes);
                        // The typed code is passed as both room code and random code. false makes
                        // this user a joiner, so AddFaceHostActivity hides its ifExist view.
                        AddFaceHostActivity.start(context, userList, roomCode, roomCode, false);
                    }

                    @Override
                    public void handleFailure(int errCode, String msg) {
                        TrackLog.save(AddFacePassiveActivity.class.getSimpleName() + "_RequestHelper.enterBuddyRoom()_handleFailure:" + time_enterBuddyRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_enterBuddyRoom_start) + "," + errCode);
                        // errCode 3 and 4 get their own messages and skip the default handling,
                        // and any other code falls through to it; errCode 3, for example, shows
                        // only is_friend.
                        if (errCode == 3) {
                            ToastUtil.showShort(R.string.is_friend);
                        } else if (errCode == 4) {
                            ToastUtil.showShort(R.string.face_to_face_empty);
                        } else {
                            super.handleFailure(errCode, msg);
                        }
                    }

                });
    }

    /**
     * Synchronized on the activity. The trim check makes the join fire on the sixth character, so
     * "123456" passes while "12345" does not.
     */
    synchronized void choose(String s) {
        if (s.trim().length() > 5) {
            final String roomCode = s;
            // Clearing re-enters choose with an empty string, which fails the check, so only one
            // request goes out per code.
            tv.setText("");
            joinRoom(roomCode);
        }
    }

    /**
     * Wires backspace and the ten digit buttons, each digit appending one character.
     */
    private void numberClick() {
        binding.setClickX(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only the last character and does nothing on an empty field.
                if (tv.getText() != null && tv.getText().length() > 0) {
                    tv.getText().delete(tv.getText().length() - 1, tv.getText().length());
                }
            }
        });
        binding.setClick0(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.append("0");
            }
        });
        binding.setClick1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.append("1");
            }
        });
        binding.setClick2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.append("2");
            }
        });
        binding.setClick3(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.append("3");
            }
        });
        binding.setClick4(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.append("4");
            }
        });
        binding.setClick5(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.append("5");
            }
        });
        binding.setClick6(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.append("6");
            }
        });
        binding.setClick7(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.append("7");
            }
        });
        binding.setClick8(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.append("8");
            }
        });
        binding.setClick9(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.append("9");
            }
        });
    }

}
