/*
 * Shows the full text of one note. start puts a NoteInfo parcelable into the intent, and setViews
 * reads it back and renders its content, with emoji handling, into a single TextView.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityNoteTextDetailBinding;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.imsdk.extbean.NoteInfo;

public class NoteTextDetailActivity extends BaseBindingActivity {

    private static final String TAG = NoteTextDetailActivity.class.getSimpleName();

    private ActivityNoteTextDetailBinding mBinding;
    private TextView mNoteDetail;
    /**
     * Extra key shared by start and setViews; both must use it for the note to arrive.
     */
    private static final String NOTE = "NoteInfoBean";
    private NoteInfo infoBean;

    public static void start(Context context, NoteInfo infoBean) {
        Intent intent = new Intent();
        intent.setClass(context, NoteTextDetailActivity.class);
        intent.putExtra(NOTE, infoBean);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.text_in_detail);
    }

    @Override
    protected void loadContentLayout() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_note_text_detail, contentLayout, true);
    }

    @Override
    protected void findViews() {
        mNoteDetail = mBinding.tvNoteTextDetail;
    }

    @Override
    protected void setViews() {
        // Null when the intent has no such extra; then the text view stays empty.
        infoBean = getIntent().getParcelableExtra(NOTE);
        if (infoBean != null) {
            // ChatMsgUtil writes the rendered content, emoji included, directly into mNoteDetail.
            ChatMsgUtil.handleEmojiMsg(context, infoBean.getContent(), mNoteDetail);
        }
    }

    @Override
    protected void setListener() {

    }
}
