/*
 * WxKeyBoard is a chat input bar built on BaseKeyBoard in which the voice button switches the text
 * field for a hold-to-record AudioRecorderButton. Finished recordings are sent to the target, or
 * to noteChangeListener when one is set. resetIcon recolours the field and the emoticon, plug and
 * voice buttons. It picks a theme from the burn flags first and then from whichOrder (delay, task,
 * receipt, flash), and inside each theme from the open panel key and the voice button's selected
 * state. Voice and text mode switch through switchRecordAudio and switchEdit, which keep btAudio,
 * etChat and btnVoice's selected state consistent. The text watcher turns text mode back on as
 * soon as the field holds sendable text.
 */
package com.evvonex.im.keyboard;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.bean.OptionBean;
import com.evvonex.im.keyboard.common.widget.KeyboardOrderView;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.view.AudioRecorderButton;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgAudio;

import java.io.File;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class WxKeyBoard extends BaseKeyBoard {


    public WxKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The recorder button is null until initView, so recordCancle checks it before use.
     */
    private AudioRecorderButton btAudio;
    private static final String TAG = WxKeyBoard.class.getSimpleName();

    @Override
    protected void loadContent() {
        view = LayoutInflater.from(context).inflate(R.layout.view_keyboard_wx, this);
    }

    @Override
    protected void initView() {
        super.initView();
        btAudio = (AudioRecorderButton) view.findViewById(R.id.btn_send_voice);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // onShouldStop sends the recording and then cancels any recording still running. onFinish
        // sends it unless seconds is negative; zero seconds is still sent.
        btAudio.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {

            @Override
            public void onShouldStop(String name) {
                // The 5 * 60 * 1000 value only reaches the log line, because sendAudioMsg sends
                // the duration read back from the file, not this argument.
                sendAudioMsg(5 * 60 * 1000, name);
                recordCancle();
            }

            @Override
            public void onFinish(float seconds, String filePath) {
                if (seconds < 0) {
                    return;
                } else {
                    sendAudioMsg(seconds, filePath);
                }
            }
        });
    }

    /**
     * The duration sent is MediaPlayer.getDuration() in milliseconds, not the seconds argument. If
     * the path is empty, the file does not exist or MediaPlayer.create returns null, nothing is
     * sent and no error is reported.
     */
    private void sendAudioMsg(float seconds, String filePath) {
        if ((filePath != null) && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                VrvLog.i(TAG, "录制时间：" + seconds);
                MediaPlayer player = MediaPlayer.create(context, Uri.parse(filePath));
                if (player != null) {
                    int realTime = player.getDuration();
                    VrvLog.i(TAG, "加载音频文件时间：" + realTime);
                    // The player is created only to read the duration and is released straight
                    // away, before sending.
                    player.release();
                    // With no noteChangeListener the audio goes to targetID through ChatMsgUtil.
                    // Otherwise an audio message is built with a note message id and handed to the
                    // listener.
                    if (noteChangeListener == null) {
                        ChatMsgUtil.sendAudio(targetID, filePath,
                                realTime, sendMsgCallBack);
                    } else {
                        ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                        MsgAudio audio = builder.createAudioMsg(filePath, realTime);
                        noteChangeListener.add(audio, "", "");
                    }

                }
            }
        }
    }

    @Override
    protected void addEditInputListener() {
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            // Text made only of whitespace counts as empty. whichOrder FUNC_TYPE_FLASH, or
            // FUNC_TYPE_RECEIPT outside TYPE_GROUP, keeps the send button shown even with an empty field.
            @Override
            public void afterTextChanged(Editable s) {
                if ((!TextUtils.isEmpty(s) && s.toString().trim().length() > 0) || WxKeyBoard.this.whichOrder == FUNC_TYPE_FLASH
                        || (WxKeyBoard.this.type != TYPE_GROUP && whichOrder == FUNC_TYPE_RECEIPT)) {
                    btnSend.setBackgroundResource(R.drawable.btn_send_bg);
                    btnVoice.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                    // Typing while the voice button is selected brings back text mode, so the
                    // recorder cannot stay visible while there is text to send.
                    if (btnVoice.isSelected()) {
                        switchEdit();
                    }
                } else {
                    btnSend.setVisibility(View.GONE);
                    btnVoice.setVisibility(View.VISIBLE);

                }
            }

        });
    }

    @Override
    protected void resetIcon() {
        // The burn flags take priority over whichOrder: with either flag set, the red theme is
        // used whatever order mode is active.
        if (ChatMsgUtil.isBurn() || ChatMsgUtil.isOneBurn()) {
            etChat.setBackgroundResource(R.drawable.common_bg_round_red);
            // In every theme the same pattern is used. The emoticon button shows a keyboard icon
            // while key is FUNC_TYPE_EMOTICON. The plug button shows one while key is
            // FUNC_TYPE_PLUG or FUNC_TYPE_ORDER. The voice button shows one while it is selected,
            // meaning the recorder is visible.
            if (key != FUNC_TYPE_EMOTICON) {
                btnEmoticon.setImageResource(R.mipmap.image_chatroom_biaoqing_burn);
            } else {
                btnEmoticon.setImageResource(R.mipmap.chatting_setmode_keyboard_btn_burn);
            }
            if (key == FUNC_TYPE_PLUG || key == FUNC_TYPE_ORDER) {
                btnPlug.setImageResource(R.mipmap.chatting_setmode_keyboard_btn_burn);
            } else {
                btnPlug.setImageResource(R.mipmap.image_chatroom_add_burn);
            }
            if (!btnVoice.isSelected()) {
                btnVoice.setImageResource(R.mipmap.image_chatroom_yuyin_burn);
            } else {
                btnVoice.setImageResource(R.mipmap.image_chatroom_jianpan_burn);
            }
        } else {
            // For example, with no burn flag, whichOrder FUNC_TYPE_TASK and key FUNC_TYPE_ORDER,
            // the field gets the green task background, the plug shows do_keyboard_task and the
            // emoticon shows do_face_task.
            if (whichOrder == FUNC_TYPE_DELAY) {
                etChat.setBackgroundResource(R.drawable.common_bg_round_orange_delay);
                if (key != FUNC_TYPE_EMOTICON) {
                    btnEmoticon.setImageResource(R.mipmap.do_face_delay);
                } else {
                    btnEmoticon.setImageResource(R.mipmap.do_keyboard_delay);
                }
                if (key == FUNC_TYPE_PLUG || key == FUNC_TYPE_ORDER) {
                    btnPlug.setImageResource(R.mipmap.do_keyboard_delay);
                } else {
                    btnPlug.setImageResource(R.mipmap.do_more_delay);
                }
                if (!btnVoice.isSelected()) {
                    btnVoice.setImageResource(R.mipmap.do_audio_delay);
                } else {
                    btnVoice.setImageResource(R.mipmap.do_keyboard_delay);
                }
            } else if (whichOrder == FUNC_TYPE_TASK) {
                etChat.setBackgroundResource(R.drawable.common_bg_round_green_task);
                if (key != FUNC_TYPE_EMOTICON) {
                    btnEmoticon.setImageResource(R.mipmap.do_face_task);
                } else {
                    btnEmoticon.setImageResource(R.mipmap.do_keyboard_task);
                }
                if (key == FUNC_TYPE_PLUG || key == FUNC_TYPE_ORDER) {
                    btnPlug.setImageResource(R.mipmap.do_keyboard_task);
                } else {
                    btnPlug.setImageResource(R.mipmap.do_more_task);
                }
                if (!btnVoice.isSelected()) {
                    btnVoice.setImageResource(R.mipmap.do_audio_task);
                } else {
                    btnVoice.setImageResource(R.mipmap.do_keyboard_task);
                }
            } else if (whichOrder == FUNC_TYPE_RECEIPT) {
                etChat.setBackgroundResource(R.drawable.common_bg_round_blue_receipt);
                if (key != FUNC_TYPE_EMOTICON) {
                    btnEmoticon.setImageResource(R.mipmap.do_face_receipt);
                } else {
                    btnEmoticon.setImageResource(R.mipmap.do_keyboard_receipt);
                }
                if (key == FUNC_TYPE_PLUG || key == FUNC_TYPE_ORDER) {
                    btnPlug.setImageResource(R.mipmap.do_keyboard_receipt);
                } else {
                    btnPlug.setImageResource(R.mipmap.do_more_receipt);
                }
                if (!btnVoice.isSelected()) {
                    btnVoice.setImageResource(R.mipmap.do_audio_receipt);
                } else {
                    btnVoice.setImageResource(R.mipmap.do_keyboard_receipt);
                }
            } else if (whichOrder == FUNC_TYPE_FLASH) {
                etChat.setBackgroundResource(R.drawable.common_bg_round_yellow_flash);
                if (key != FUNC_TYPE_EMOTICON) {
                    btnEmoticon.setImageResource(R.mipmap.do_face_flash);
                } else {
                    btnEmoticon.setImageResource(R.mipmap.do_keyboard_flash);
                }
                if (key == FUNC_TYPE_PLUG || key == FUNC_TYPE_ORDER) {
                    btnPlug.setImageResource(R.mipmap.do_keyboard_flash);
                } else {
                    btnPlug.setImageResource(R.mipmap.do_more_flash);
                }
                if (!btnVoice.isSelected()) {
                    btnVoice.setImageResource(R.mipmap.do_audio_flash);
                } else {
                    btnVoice.setImageResource(R.mipmap.do_keyboard_flash);
                }
            } else {
                etChat.setBackgroundResource(R.drawable.common_bg_round_white);
                if (key != FUNC_TYPE_EMOTICON) {
                    btnEmoticon.setImageResource(R.mipmap.chat_input_expression);
                } else {
                    btnEmoticon.setImageResource(R.mipmap.chat_input_keyboard);
                }
                if (key == FUNC_TYPE_PLUG || key == FUNC_TYPE_ORDER) {
                    btnPlug.setImageResource(R.mipmap.chat_input_keyboard);
                } else {
                    btnPlug.setImageResource(R.mipmap.chat_input_options);
                }
                if (!btnVoice.isSelected()) {
                    btnVoice.setImageResource(R.mipmap.chat_send_voice);
                } else {
                    btnVoice.setImageResource(R.mipmap.image_chatroom_jianpan);
                }
            }
        }

    }

    @Override
    public void setTarget(long targetID) {
        super.setTarget(targetID);
            // The plug options depend on targetID, and the order panel is registered only when
            // type is not TYPE_GROUP, so group chats have no FUNC_TYPE_ORDER panel.
            plugPageView.setOptions(OptionBean.getOptionList(context,targetID));
        if (type != TYPE_GROUP) {
            boolean isOpen = PreLoginUtils.isAllowMulti();
            // isOpen comes from PreLoginUtils.isAllowMulti() and is passed to the order view
            // together with the shared emoticonListener.
            KeyboardOrderView orderView = new KeyboardOrderView(context, false, isOpen,emoticonListener);
            addFuncView(FUNC_TYPE_ORDER, orderView);
        }
    }

    @Override
    protected void addOtherFuncViews() {

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every button; the cases below then adjust the mode and
        // redraw the icons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_voice:
                editAndVoidSwitch();
                break;
            case R.id.btn_emoticon:
                // Opening the emoticon or plug panel leaves voice mode, and resetIcon then redraws
                // the icons for the new key.
                switchEdit();
                resetIcon();
                break;
            case R.id.btn_plug:
                switchEdit();
                resetIcon();
                break;
            default:
                break;
        }
    }

    public void clickToShare() {

        // Sets the input theme to FUNC_TYPE_FLASH. In that mode the text watcher keeps the send
        // button shown even when the field is empty.
        setInputIcon(FUNC_TYPE_FLASH);
    }


    public void clickToDealy() {
        // Switches the input theme to FUNC_TYPE_DELAY; resetIcon draws it with the orange delay
        // drawables.
        setInputIcon(FUNC_TYPE_DELAY);


    }

    @Override
    public void onFuncChange(int key) {
        super.onFuncChange(key);
    }

    private MaterialDialog materialDialog;


    private void editAndVoidSwitch() {
        // When the recorder is showing, the voice button goes back to text. Otherwise it only asks
        // the hosting BaseBindingActivity to check permission with code 9, and nothing is shown
        // here.
        if (btAudio.getVisibility() == View.VISIBLE) {
            switchEdit();
        } else {
            // The permission request is made only when context is a BaseBindingActivity; with any
            // other context the click does nothing.
            if (context != null && (Activity) context instanceof BaseBindingActivity) {
                BaseBindingActivity activity = (BaseBindingActivity) context;
                activity.checkPermision(9);
            }
        }
    }

    /**
     * Deselecting btnVoice makes the next resetIcon show the microphone icon again, and
     * Integer.MIN_VALUE is passed instead of any FUNC_TYPE key.
     */
    private void switchEdit() {
        btAudio.setVisibility(View.GONE);
        btnVoice.setSelected(false);
        etChat.setVisibility(View.VISIBLE);
        toggleFuncView(Integer.MIN_VALUE);
    }

    /**
     * 切换到输入语音
     */
    public void switchRecordAudio() {
        // In feather mode the input icon is cleared with 0 and onOperate is called before
        // recording, so the order theme does not stay on in voice mode.
        if (ChatMsgUtil.isFeatherMode()) {
            setInputIcon(0);
            onOperate();
        }
        // Selecting btnVoice is what makes resetIcon show the keyboard icon on it. The soft
        // keyboard and all panels are then closed so only the recorder remains.
        btnVoice.setSelected(true);
        etChat.setVisibility(View.GONE);
        btAudio.setVisibility(View.VISIBLE);
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        funcLayout.hideAllFuncView();
        reset();
    }

    @Override
    public boolean canBack() {
        // Back is left to the keyboard while a panel is shown or a recording is running; only when
        // neither is true does this return true.
        return !funcLayout.isShown() && !btAudio.isRecording();

    }


    @Override
    public void onBackKeyClick() {
        super.onBackKeyClick();
        // A back press always stops an active recording after the base handling runs.
        recordCancle();
    }

    public void recordCancle() {
        // Only cancels a recording in progress, so it can be called at any time, even before
        // initView has set btAudio.
        if (btAudio != null && btAudio.isRecording()) {
            btAudio.cancel();
        }
    }
}
