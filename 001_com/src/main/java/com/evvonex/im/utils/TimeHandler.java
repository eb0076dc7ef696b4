/*
 * Runs a once-a-second countdown on a verification-code button by sending messages to itself.
 * startWait disables and restyles the TextView and posts WAIT with the number of seconds. WAIT
 * stores that count and shows it, then a DOWN message arrives each second and lowers it by one
 * until it reaches zero. stopWait then clears the queue and posts STOP, and its initView
 * re-enables and restyles the view; destory drops pending messages so no later tick touches the
 * view.
 */
package com.evvonex.im.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;

/**
 * Description: 定时(获取验证码)
 */
public class TimeHandler extends Handler {

  private static final int WAIT = 101;
  private static final int STOP = 102;
  private static final int DOWN = 103;
  /**
   * -1 means no countdown is running; WAIT sets it from arg1 and each DOWN lowers it by one.
   */
  private int waitTime = -1;
  private TextView getAuthCode;
  /**
   * True from startWait until initView restores the button.
   */
  private boolean deal = false;

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // With arg1 of 3 the view shows (3), (2), (1) and (0) one second apart, and one second after
    // (0) a DOWN finds zero and triggers STOP.
    switch (msg.what) {
      case WAIT:
        if (msg.arg1 > 0) {//开始计时
          waitTime = msg.arg1;
          continueWait();
        }
        break;

      case STOP:
        waitTime = -1;
        initView();
        break;

      case DOWN:
        if (waitTime <= 0) {
          stopWait();
        } else {
          waitTime -= 1;
          continueWait();
        }
        break;
    }
  }

  private void initView() {
    if (getAuthCode != null) {
      getAuthCode.setClickable(true);
      getAuthCode.setEnabled(true);
      getAuthCode.setText(R.string.register_page_reload);
      getAuthCode.setBackgroundDrawable(IMApp.getAppContext().getResources()
          .getDrawable(R.drawable.selector_btn));
      getAuthCode.setTextColor(IMApp.getAppContext().getResources()
          .getColor(R.color.white));
    }
    deal = false;
  }

  private void stopWait() {
    // Clearing first stops a DOWN that is already queued from firing after the reset.
    removeCallbacksAndMessages(null);
    sendEmptyMessage(STOP);
  }

  private void continueWait() {
    getAuthCode.setText(ResourceUtils.getString(R.string.register_page_reload)
    +"("+waitTime+")");
    sendEmptyMessageDelayed(DOWN, 1000);
  }

  /**
   * When called on the handler's thread, WAIT is handled on a later turn of the looper, after the
   * view has been stored and restyled here, so continueWait has a view to write to.
   */
  public void startWait(TextView editTextView, int waitTime) {
    if (editTextView != null) {
      deal = true;
      Message message = Message.obtain();
      message.what = WAIT;
      message.arg1 = waitTime;
      sendMessage(message);
      getAuthCode = editTextView;
      getAuthCode.setClickable(false);
      getAuthCode.setBackgroundResource(R.drawable.shape_btn_pressed);
      getAuthCode.setTextColor(IMApp.getAppContext().getResources()
          .getColor(R.color.send_authCode));
    }
  }

  public void destory(){
    removeCallbacksAndMessages(null);
  }
}
