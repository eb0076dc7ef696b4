/*
 * A voice-to-note screen: tapping the voice button checks the microphone permission, then starts
 * Speech2TextUtils recognition, with showPart switching between the status panels. A non-empty
 * transcript is saved through SettingConfig under the note message id before NoteActivity starts,
 * and an empty one shows the error panel.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityDbviBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.view.translate.Speech2TextUtils;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

/**
 * The voice assistant: what the user says is written into the notepad, which opens on it.
 */
public class DbViActivity extends BaseBindingActivity implements View.OnClickListener {
    /**
     * Set in loadContentLayout; every other method reads it.
     */
    private ActivityDbviBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DbViActivity.class));
    }

    @Override
    protected void setToolBar() {
        // The toolbar is hidden; backIv closes the screen instead.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_dbvi, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        // null matches no panel, so all three start hidden and voiceDbvi invisible.
        showPart(null);
    }

    @Override
    protected void setListener() {
        binding.backIv.setOnClickListener(this);
        binding.voiceBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is singled out; any other view using this listener goes down the
        // permission path.
        if (v.getId() == R.id.back_iv) {
            finish();
            return;
        }
        // Code 9 asks for the microphone.
        checkPermision(PermissionHelper.REQUEST_AUDIO, new CheckPermissionListener() {
            @Override
            public void doHave() {
                // Recognition starts only from the doHave callback.
                listen();
            }
        });
    }

    private void listen() {
        // The listening panel is shown before recognition starts, so it is visible while waiting.
        showPart(binding.mainInclude);
        Speech2TextUtils.getInstance(context).startSpeech(new Speech2TextUtils.SpeechRecognitionListener() {
            @Override
            public void Result(String recognitionContent) {
                // Both a null and an empty transcript show the error panel, and nothing is saved.
                if (TextUtils.isEmpty(recognitionContent)) {
                    showPart(binding.mainIncludeError);
                    return;
                }
                showPart(binding.mainIncludeSucess);
                // The notepad's input shows its draft when it opens.
                SettingConfig.setConfig(context, String.valueOf(ChatMsgApi.getNoteMsgID()), recognitionContent);
                // The notepad opens on top of this screen, which stays in the back stack.
                NoteActivity.start(context);
            }
        });
    }

    /** Shows one of listening, not understood and understood (or none). */
    private void showPart(View part) {
        binding.mainInclude.setVisibility(part == binding.mainInclude ? View.VISIBLE : View.GONE);
        binding.mainIncludeError.setVisibility(part == binding.mainIncludeError ? View.VISIBLE : View.GONE);
        binding.mainIncludeSucess.setVisibility(part == binding.mainIncludeSucess ? View.VISIBLE : View.GONE);
        // voiceDbvi uses INVISIBLE rather than GONE, so its space in the layout stays reserved; it
        // shows only while listening.
        binding.voiceDbvi.setVisibility(part == binding.mainInclude ? View.VISIBLE : View.INVISIBLE);
    }
}
