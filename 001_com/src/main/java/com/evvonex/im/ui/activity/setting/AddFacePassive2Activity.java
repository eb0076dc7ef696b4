/*
 * Lets a user type a group room code on an on-screen digit pad and joins that group room as soon
 * as the code is long enough. The location arrives as intent extras, is read in findViews and is
 * sent with the code through enterGroupRoom; on success the returned members are handed to
 * AddFaceHost2Activity. The pad buttons only append or delete characters in one EditText, and a
 * TextWatcher on that field is what triggers the join.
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
import com.evvonex.im.databinding.ActivityAddFacePassive2Binding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.List;

public class AddFacePassive2Activity extends BaseBindingActivity {

    /**
     * Zero until findViews reads the extras, and still 0 if an extra is missing.
     */
    private double longitude = 0, latitude = 0;
    private EditText tv;
    private ActivityAddFacePassive2Binding binding;

    /**
     * Takes latitude before longitude, the reverse of AddFacePassiveActivity.start; both use the
     * same extra keys, so callers must mind the parameter order.
     */
    public static void start(Context ctx, double latitude, double longitude) {
        Intent intent = new Intent();
        intent.setClass(ctx, AddFacePassive2Activity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        ctx.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.addGroupFaceToFace);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_add_face_passive2, contentLayout, true);
    }

    @Override
    protected void findViews() {
        // start always puts both extras, so getExtras is non-null when the screen is launched
        // through it.
        longitude = getIntent().getExtras().getDouble("longitude");
        latitude = getIntent().getExtras().getDouble("latitude");
    }

    @Override
    protected void setViews() {
        // Must be set before setListener, which attaches every listener to this field.
        tv = binding.idEtJoinfacegroupRoomcode;
    }

    @Override
    protected void setListener() {
        binding.setClickX(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backspace removes the last character; an empty field is left as it is.
                if (tv.getText() != null && tv.getText().length() > 0) {
                    tv.getText().delete(tv.getText().length() - 1, tv.getText().length());
                }
            }
        });
        binding.setClick0(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each digit button appends one character, and the watcher below decides when to
                // join.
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
        // The join is driven by the text and not by a button, so digits entered any other way
        // trigger it too.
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
            public synchronized void afterTextChanged(Editable s) {
                // The sixth character triggers the join: after "12345" the trimmed length is 5 and
                // nothing happens, and after "123456" it is 6 and the code is sent.
                if (s.toString().trim().length() > 5) {
                    final String roomCode = s.toString();
                    // Clearing before joining fires this watcher again with empty text, which
                    // fails the length check, so there is no second join; the field is also ready
                    // for a new code if the join fails.
                    tv.setText(null);
                    joinRoom(roomCode);
                }
            }
        });
    }

    private void joinRoom(final String roomCode) {
        final long time_enterGroupRoom_start = System.currentTimeMillis();
        // Longitude goes before latitude in this call.
        RequestHelper.enterGroupRoom(RequestHelper.getUserID(), longitude, latitude, roomCode,
                new RequestCallBack<List<User>, Void, Void>() {

                    @Override
                    public void handleSuccess(List<User> userinfoRes, Void v, Void v1) {
                        TrackLog.save(AddFacePassive2Activity.class.getSimpleName() + "_RequestHelper.enterGroupRoom()_handleSuccess:" + time_enterGroupRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_enterGroupRoom_start));
                        ArrayList<User> userList = new ArrayList<>();
                        userList.addAll(userinfoRes);
                        // The typed code is passed for both code arguments and false for the last
                        // flag, with the returned members copied into an ArrayList.
                        AddFaceHost2Activity.start(context, roomCode, roomCode, userList, false);
                    }

                    @Override
                    public void handleFailure(int errCode, String msg) {
                        TrackLog.save(AddFacePassive2Activity.class.getSimpleName() + "_RequestHelper.enterGroupRoom()_handleFailure:" + time_enterGroupRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_enterGroupRoom_start) + "," + errCode);
                        // The default failure handling always runs, and errCode 4 also shows the
                        // empty-room message.
                        super.handleFailure(errCode, msg);
                        if (4 == errCode) {
                            ToastUtil.showShort(R.string.face_to_face_empty);
                        }
                    }

                });
    }
}
