/*
 * Lets the user write a note with a title and content and save it after confirming in a dialog.
 * The save action in the options menu opens a confirm dialog, and confirming builds a NoteInfo
 * from both fields and sends it with addNote. A successful save shows a toast and closes the
 * screen, and findViews takes the two EditText fields from the layout binding.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityAddNoteBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.extbean.NoteInfo;

public class AddNoteActivity extends BaseBindingActivity {

    /**
     * Title field and content field, in that order.
     */
    private EditText tEditText, cEditText;
    private ActivityAddNoteBinding binding;

    public static void start(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, AddNoteActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.add_note);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_add_note, contentLayout, true);
    }

    @Override
    protected void findViews() {
        tEditText = binding.noteTitle;
        cEditText = binding.noteContent;
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the menu from menu_addnote is shown.
        getMenuInflater().inflate(R.menu.menu_addnote, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Only the add action is handled here, and every item still goes on to the default
            // handling afterwards.
            case R.id.action_add_text:
                showSaveDataDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSaveDataDialog() {
        // The first callback confirms and saves, the second only dismisses, so nothing is saved
        // until the user confirms.
        MaterialDialog buildSelectDialog = DialogUtil.buildSelectDialog(context, null, getString(R.string.is_makesure_add),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Starts the request and dismisses right away; the result arrives later in
                        // the request callback.
                        addNoteData();
                        dialog.dismiss();
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });

        buildSelectDialog.show();
    }


    private void addNoteData() {
        // Text is taken as it stands, so an empty title or content is sent as an empty string.
        String title = tEditText.getText().toString();
        String content = cEditText.getText().toString();
        NoteInfo noteInfo = new NoteInfo();
        // The last change time is the moment of saving, and the sender is the user ID from
        // RequestHelper.getUserID.
        noteInfo.setLastChgTime(System.currentTimeMillis());
        noteInfo.setSendID(RequestHelper.getUserID());
        // The type is fixed to 1 for every note made on this screen.
        noteInfo.setType((byte) 1);
        noteInfo.setContent(content);
        noteInfo.setTitle(title);
        final long time_addNote_start = System.currentTimeMillis();
        RequestHelper.addNote(noteInfo, new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                TrackLog.save("AddNoteActivity_RequestHelper.addNote()_handleSuccess:" + time_addNote_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addNote_start));
                ToastUtil.showShort(getString(R.string.app_added_tips));
                // Closes only after success; on failure the screen and the typed text stay.
                finish();
            }

            @Override
            public void handleFailure(int errCode, String msg) {
                TrackLog.save("AddNoteActivity_RequestHelper.addNote()_handleFailure:" + time_addNote_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addNote_start) + "," + errCode);
                // Error handling is left to the callback's default.
                super.handleFailure(errCode, msg);
            }
        });
    }
}
