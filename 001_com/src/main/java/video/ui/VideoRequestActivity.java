package video.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.videolib.CallInfo;

import java.sql.SQLException;

import video.LocalAccess;
import video.VideoManager;

/**
 * 视频请求
 */
public class VideoRequestActivity extends BaseActivity implements View.OnClickListener, VideoManager.IChatUIControl {

    ImageView avatar;
    TextView nick;
    TextView waiting_status;

    //请求方号码
    private String userId;

    private void getIntentExtraData() {
        userId = getIntent().getStringExtra("USER_ID");
    }

    private void bindOnClickListener() {
        findViewById(R.id.btn_accept).setOnClickListener(this);
        findViewById(R.id.btn_refuse).setOnClickListener(this);
    }

    private void bindUIObject() {
        avatar = (ImageView) findViewById(R.id.avatar);
        nick = (TextView) findViewById(R.id.nick);
        waiting_status = (TextView) findViewById(R.id.waiting_status);
    }

    private void setBuddyAvatar() {
        try {
            LocalAccess.setBuddyAvatar(avatar, nick, Long.parseLong(userId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoManager.registerRequestActivity(this);
        setContentView(R.layout.video_activity_requesting);
        getIntentExtraData();
        bindUIObject();
        bindOnClickListener();
        setBuddyAvatar();
        switchState(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoManager.registerRequestActivity(null);
    }

    @Override
    public void onBackPressed() {
    }

    public static void actionReceive(String userId, Context context) {
        Intent intent = new Intent();
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, VideoRequestActivity.class);
        intent.putExtra("USER_ID", userId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        playMusic(false);
        switch (v.getId()) {
            case R.id.btn_accept:
                finish();
                VideoManager.accept(userId, CallInfo.CallType.VIDEO, this);
                break;
            case R.id.btn_refuse:
                try {
                    close(22);
                    VideoManager.handup();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void waiting() {
    }

    @Override
    public void chatting() {
    }

    /**
     * 关闭视频
     */
    public void close(int process) {
        playMusic(false);
        recordHandupState(process);
        finish();
    }

    @Override
    public void switchState(String what) {
        what = TextUtils.isEmpty(what) ? getString(R.string.video_talk_activity_0) : what;
        waiting_status.setText(what);
    }

    @Override
    public void recordHandupState(int process) {
        long id = Long.parseLong(userId);
        int stopType = process;
        CallInfo.CallType callType = CallInfo.CallType.VIDEO;
        String duration = null;
        if (22 == process) {
            VideoManager.saveStopState(id, stopType, callType, duration);
        } else if (7 == process) {
            VideoManager.saveStopState(id, stopType, callType, duration);
        }
    }

    @Override
    public void startCall() {
    }
}
