/*
 * Opens the screen of an answered call and keeps itself in a static field while open, so that
 * other code can reach it through getChatInstance. It starts a CallingTimer whose ticks are moved
 * onto the UI thread to refresh the time shown. Hang-up leaves the channel and finishes; onDestroy
 * stops the timer and clears the static field.
 */
package io.agora.openvcall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;

/**
 * The screen of an answered Agora call: the call time runs until hang-up, which leaves the
 * channel.
 */
public class ChatActivity extends BaseActivity implements CallingTimer.TimerCallback {
    /**
     * The open call screen, or null.
     */
    private static ChatActivity chatInstance;
    private final CallingTimer callingTimer = new CallingTimer();
    private LittleWindowFrameLayout timerLayout;

    public static void start(Context context, long callingId, String businessKey, String channelId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("calling_user_id", callingId);
        intent.putExtra("business_key", businessKey);
        intent.putExtra("channel_id", channelId);
        context.startActivity(intent);
    }

    public static ChatActivity getChatInstance() {
        return chatInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agora_chat);
        chatInstance = this;
        timerLayout = new LittleWindowFrameLayout(this);
        ((FrameLayout) findViewById(R.id.fl_agora_timer)).addView(timerLayout);
        // The time view is shown before the timer starts, so the first tick has a view to refresh.
        timerLayout.showTime();
        callingTimer.start(this);
        findViewById(R.id.iv_agora_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().leaveChannel(null);
                finish();
            }
        });
    }

    @Override
    public void onTimerRefreash(final CallingTimer.CallingTime callingTime) {
        // runOnUiThread posts the update when a tick comes on another thread and runs it at once
        // on the UI thread, so timerLayout is only touched from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timerLayout.refreshTime(callingTime);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks reaching a finished screen, and clearing chatInstance drops
        // the static reference to it.
        callingTimer.cancel();
        chatInstance = null;
    }
}
