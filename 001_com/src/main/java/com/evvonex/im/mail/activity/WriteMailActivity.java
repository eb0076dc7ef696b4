/*
 * Lets the user compose a mail: recipients, CC, subject and body text, plus photo attachments
 * taken with the camera or picked from the album. The screen is built in stages: loadContentLayout
 * inflates the binding, findViews copies views out of it, setViews creates the three presenters
 * and fills the sender line, and setListener wires clicks and focus. The presenters report back
 * through the view interfaces this class implements (fillData, initAttatchmentAdapter,
 * refreshAttatchmentView, selectedContactResult). Camera, album and contact picking all go out as
 * activity launches and come back through onActivityResult keyed by request code. A forwarded mail
 * reaches setViews through the static currentMailModel, set before launch.
 */
package com.evvonex.im.mail.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.databinding.ActivityWriteMailBinding;
import com.evvonex.im.mail.adapter.AddAttatchmentAdapter;
import com.evvonex.im.mail.constants.MailConstants;
import com.evvonex.im.mail.model.AttatchmentModel;
import com.evvonex.im.mail.model.MailModel;
import com.evvonex.im.mail.presenter.AddAttatchmentPresenter;
import com.evvonex.im.mail.presenter.MailContactPresenter;
import com.evvonex.im.mail.presenter.WriteMailPresenter;
import com.evvonex.im.mail.utils.CommeUtils;
import com.evvonex.im.mail.view.IAddAttatchmentView;
import com.evvonex.im.mail.view.ISelectMailContactView;
import com.evvonex.im.mail.view.IWriteMailView;
import com.evvonex.im.mail.view.SpacesItemDecoration;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.file.PhotosPreviewActivity;
import com.evvonex.im.ui.activity.file.PhotosThumbnailActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.view.ScrollingTextView;
import com.evvonex.im.utils.CameraUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.model.Account;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 写信界面
 **/

public class WriteMailActivity extends BaseBindingActivity implements
        View.OnClickListener, View.OnFocusChangeListener, IAddAttatchmentView,
        IWriteMailView, ISelectMailContactView, AddAttatchmentAdapter.OnRecyclerViewListener {

    /**
     * References copied from the binding in findViews; sentPeople shows the sender address built
     * from the logged-in account.
     */
    private EditText recipients, subject, content, ccPeople, sentPeople;
    /**
     * Add-contact icons that are visible only while their matching field has focus, driven by
     * onFocusChange.
     */
    private ImageView id_addreceivers, id_addcc;

    private ActivityWriteMailBinding binding;
    private WriteMailPresenter writeMailPresenter;
    private MailContactPresenter mailContactPresenter;
    private AlertDialog choosePhotoDialog = null;
    private AlertDialog giveupDialog = null;

    /**
     * Read from the "isFill" extra in setViews; only startForForward sets that extra, so a plain
     * start() leaves this false.
     */
    private boolean isFill = false;

    /**
     * Passes the mail to prefill from startForForward to setViews through a static field instead
     * of the intent; it is read only when isFill is true.
     */
    private static MailModel currentMailModel = null;

    /**
     * Stores the mail statically before launching, so setViews can find it when the new activity
     * is created.
     */
    public static void startForForward(Context context, MailModel mailModel) {
        currentMailModel = mailModel;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFill", true);
        intent.putExtras(bundle);
        intent.setClass(context, WriteMailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches with no extras, so getExtras() is null and no prefill happens.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WriteMailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // The toolbar is hidden; the visible title, back and send controls are looked up by id in
        // setViews instead.
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle(R.string.write_mail);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates into contentLayout and keeps the binding, which findViews reads, so this must
        // run first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_write_mail, contentLayout, true);

    }

    @Override
    protected void findViews() {
        recipients = binding.etRecipients;
        subject = binding.etSubject;
        content = binding.etContent;
        ccPeople = binding.etCc;
        id_addreceivers = binding.idAddreceivers;
        id_addcc = binding.idAddcc;
        sentPeople = binding.etSent;
        // The attachment list view is kept here and shown or hidden as attachments are added or
        // removed.
        recycler_view_attatchment = binding.recyclerViewAttatchment;
    }

    @Override
    protected void setViews() {
        // Extras are null for launches through start(), so the guard keeps isFill false there.
        if (getIntent().getExtras() != null) {
            isFill = getIntent().getExtras().getBoolean("isFill", false);
        }
        writeMailPresenter = new WriteMailPresenter(this);
        if (isFill) {
            // Runs only for forwarding launches; currentMailModel can still be null, which the
            // activity's fillData ignores.
            writeMailPresenter.fillData(currentMailModel);
        }
        showAttatchmentPresenter = new AddAttatchmentPresenter(this);
        // attatchmentAdapter is only assigned in initAttatchmentAdapter, so this setup has to
        // precede any attachment refresh that uses the adapter.
        showAttatchmentPresenter.initAttatchmentAdapter();
        mailContactPresenter = new MailContactPresenter(this);
        ScrollingTextView tv_title = (ScrollingTextView) this
                .findViewById(R.id.id_tv_title_appname);
        tv_title.setText(R.string.write_mail);
        ImageView back_btn = (ImageView) this.findViewById(R.id.id_bt_title_leftbutton);
        back_btn.setImageResource(R.mipmap.mailback);
        TextView right_btn = (TextView) this.findViewById(R.id.id_iv_title_righttext);
        right_btn.setText(R.string.mailsend);
        this.findViewById(R.id.id_iv_title_rightbutton).setVisibility(View.GONE);
        // With no account the sender field stays empty; a null nick ID becomes an empty string.
        Account account = RequestHelper.getAccountInfo();
        if (account != null) {
            String sentPeopleStr = account.getNickID();
            if (sentPeopleStr == null) {
                sentPeopleStr = "";
            }
            // Only IDs containing "/" are rewritten: "alice/res" becomes "alice" plus
            // MailConstants.MAILSUFFIX, while "alice" is shown unchanged.
            if (sentPeopleStr.contains("/")) {
                sentPeopleStr = sentPeopleStr.substring(0, sentPeopleStr.indexOf("/"));
                sentPeopleStr = sentPeopleStr + MailConstants.MAILSUFFIX;
            }
            sentPeople.setText(sentPeopleStr);
        }

    }

    @Override
    protected void setListener() {
        this.findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(this);
        this.findViewById(R.id.id_iv_title_righttext).setOnClickListener(this);
        this.findViewById(R.id.id_addreceivers).setOnClickListener(this);
        this.findViewById(R.id.id_addcc).setOnClickListener(this);
        this.findViewById(R.id.id_addattachment).setOnClickListener(this);
        // Only the recipient and CC fields get focus listeners, matching the two cases handled in
        // onFocusChange.
        this.findViewById(R.id.et_recipients).setOnFocusChangeListener(this);
        this.findViewById(R.id.et_cc).setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button does not close directly; GiveUpOnclik finishes only on confirm.
            case R.id.id_bt_title_leftbutton:
                // 左上角点击事件
                giveupDialog = DialogUtil.showDialog(this, getResources().getString(R.string.tips), getResources().getString(
                        R.string.tip_is_giveup), getString(R.string.cancel),
                        getString(R.string.confirm), new GiveUpOnclik());
                break;
            case R.id.id_iv_title_righttext:
                //右上角手动点击事件
                String res = recipients.getText().toString().trim();
                if (TextUtils.isEmpty(res)) {
                    // Making the field focusable first lets requestFocus move the cursor back to
                    // it.
                    recipients.setFocusable(true);
                    recipients.setFocusableInTouchMode(true);
                    recipients.requestFocus();
                    ToastUtil.showShort(getResources().getString(R.string.receivers_cannot_null));
                    return;
                }
                // CC is joined onto the recipients with ";", so "a;b" and an empty CC give "a;b;".
                String re = recipients.getText().toString().trim() + ";" + ccPeople.getText().toString().trim();
                String sub = subject.getText().toString().trim();
                // The length filters are set after the text has already been read, so they limit
                // later typing, not the values sent now.
                subject.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                String con = content.getText().toString().trim();
                content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                // The typed recipient and CC text (the mail has one receiver list) and the contacts
                // chosen in the picker are all handed to the presenter.
                writeMailPresenter.sendMail(mailContactPresenter.getSelectedRecipientsContacts(), re, sub, con, this);
                break;
            case R.id.id_addreceivers:
                SelectContactActivity.startForResult(this, TypeBean.TYPE_ADD_RECEIVERS, true);
                break;
            case R.id.id_addcc:
                SelectContactActivity.startForResult(this, TypeBean.TYPE_ADD_CC, true);
                break;
            case R.id.id_addattachment:
                // New attachments are offered only while the current count is below
                // MailConstants.ATTACHMENTSIZE.
                if (showAttatchmentPresenter.currentAttatchmentSize() < MailConstants.ATTACHMENTSIZE) {
                    choosePhotoDialog = DialogUtil.choosePhotoDialog(this, new MailSelectPhoto());
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.cannot_addattachment));
                }
                break;
        }
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus on either field shows its add icon, and losing focus hides it again.
        switch (view.getId()) {
            case R.id.et_recipients:
                if (hasFocus) {
                    id_addreceivers.setVisibility(View.VISIBLE);
                } else {
                    id_addreceivers.setVisibility(View.GONE);
                }
                break;
            case R.id.et_cc:
                if (hasFocus) {
                    id_addcc.setVisibility(View.VISIBLE);
                } else {
                    id_addcc.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 拍照
     */
    public void takePhoto() {
        // Without mounted external storage no photo path can be written, so the camera is not
        // opened.
        String sdState = Environment.getExternalStorageState(); // 检查sd卡是否存在
        if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showLong(R.string.lost_memory_card);
            return;
        }
        // Request code 2 ties this to the branch in doHave that actually opens the camera.
        checkPermision(2);
    }

    /**
     * Camera output location, kept as a fallback because the camera result intent may carry no
     * data URI.
     */
    private Uri takePhotoUri;


    @Override
    protected void doHave(int requestCode, PermissionHelper.PermissionExtBean permissionExtBean) {
        if (requestCode == 2) {
            // The photo path is registered with the media store, and its file URI is kept for
            // onActivityResult to use.
            String takePhotoPath = ImageUtil.takePic(activity, CommeUtils.RESULT_GET_CAMERA);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, takePhotoPath);
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            takePhotoUri = Uri.fromFile(new File(takePhotoPath));

        }
    }

    /**
     * 回调用于填充人员信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TypeBean.TYPE_ADD_RECEIVERS:
                case TypeBean.TYPE_ADD_CC:
                    if (data != null) {
                        // Receivers and CC share this branch, and the request code is passed on so
                        // the presenter can tell them apart.
                        ArrayList contactModels = (ArrayList) data.getSerializableExtra("data");

                        mailContactPresenter.addContactsAndResult(contactModels, requestCode, writeMailPresenter);

                    }
                    break;
                case CommeUtils.RESULT_GET_CAMERA:
                    Uri uri = null;
                    // Prefers a URI returned by the camera and falls back to the stored
                    // takePhotoUri.
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    }
                    if (uri == null) {
                        uri = takePhotoUri;
                    }
                    if (uri != null) {
                        // The possibly rotated image replaces takePhotoUri, and its single path
                        // goes to a preview whose result comes back as RESULT_DEAL_PHOTO.
                        takePhotoUri = CameraUtil.handleImageRotate(this, uri);
                        String path = takePhotoUri.getPath();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(path);
                        PhotosPreviewActivity.startForResult(activity, CommeUtils.RESULT_DEAL_PHOTO, list, list.get(0), false);
                    }
                    break;
                case CommeUtils.RESULT_CODE_PHOTO:
                    if (data != null) {
                        // The album picker returns paths under "photoPathList", while the preview
                        // uses "data"; both are turned into attachments the same way.
                        ArrayList<String> photos = (ArrayList<String>) data.getSerializableExtra("photoPathList");
                        if (photos != null && photos.size() > 0) {
                            // The list is made visible before refreshing because
                            // refreshAttatchmentView only ever hides it.
                            recycler_view_attatchment.setVisibility(View.VISIBLE);
                            showAttatchmentPresenter.refreshAttatchmentView(showAttatchmentPresenter.getAttatchmentList(photos));
                        }
                    }
                    break;
                case CommeUtils.RESULT_DEAL_PHOTO:
                    if (data != null) {
                        ArrayList<String> photos = (ArrayList<String>) data.getSerializableExtra("data");
                        if (photos != null && photos.size() > 0) {
                            recycler_view_attatchment.setVisibility(View.VISIBLE);
                            showAttatchmentPresenter.refreshAttatchmentView(showAttatchmentPresenter.getAttatchmentList(photos));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 弹出框
     */
    public class GiveUpOnclik implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Cancel only closes the dialog, while confirm drops the draft by finishing the
            // activity.
            switch (view.getId()) {
                case R.id.id_btn_dialog_cancel:
                    // 取消按钮监听事件 关闭弹窗
                    if (giveupDialog != null && giveupDialog.isShowing()) {
                        giveupDialog.dismiss();
                    }
                    break;
                case R.id.id_btn_dialog_save:
                    // 确认按钮监听事件 关闭界面
                    finish();
                    break;
            }
        }
    }

    /**
     * 弹出框
     */
    public class MailSelectPhoto implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.id_ll_mail_takephoto:
                    // 拍照按钮监听事件 关闭弹窗后拍照
                    if (choosePhotoDialog != null) {
                        choosePhotoDialog.dismiss();
                    }
                    takePhoto();
                    break;
                case R.id.id_ll_mail_fromalbum:
                    // 关闭弹窗监听事件 弹出选择多选框
                    if (choosePhotoDialog != null) {
                        choosePhotoDialog.dismiss();
                    }
                    // The album picker is told how many slots remain; for example, with a limit of
                    // 5 and 3 attached it may return at most 2.
                    PhotosThumbnailActivity.startForResultByAddMailAttachment(activity, CommeUtils.RESULT_CODE_PHOTO, MailConstants.ATTACHMENTSIZE - showAttatchmentPresenter.currentAttatchmentSize());
                    break;
                case R.id.id_ll_mail_cancel:
                    // 关闭弹窗按钮监听事件 关闭弹窗
                    if (choosePhotoDialog != null) {
                        choosePhotoDialog.dismiss();
                    }
                    break;
            }
        }
    }

    private AddAttatchmentPresenter showAttatchmentPresenter;

    private RecyclerView recycler_view_attatchment;

    private AddAttatchmentAdapter attatchmentAdapter;

    @Override
    public void onAttatchmentDeleteClick(int position) {
        // The presenter deletes the item and then calls back refreshAttatchmentView with the
        // updated list.
        showAttatchmentPresenter.deleteAndrefreshAttatchmentView(position);
    }

    @Override
    public void refreshAttatchmentView(List<AttatchmentModel> photos) {
        // The list is hidden only for a non-null empty list; a null list skips hiding but still
        // notifies the adapter.
        if (photos != null && photos.size() == 0) {
            // 删除到最后一个照片之后
            recycler_view_attatchment.setVisibility(View.GONE);
        }
        attatchmentAdapter.notifyDataSetChanged();

    }

    @Override
    public void initAttatchmentAdapter(List<AttatchmentModel> photos) {
        recycler_view_attatchment.setHasFixedSize(false);

        /*横向布局*/
        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_attatchment.setLayoutManager(layoutManage);

        attatchmentAdapter = new AddAttatchmentAdapter(photos);
        attatchmentAdapter.setOnRecyclerViewListener(this);
        recycler_view_attatchment.addItemDecoration(new SpacesItemDecoration(MailConstants.ATTATCHMENTDECORTION));
        recycler_view_attatchment.setAdapter(attatchmentAdapter);
    }


    @Override
    public void selectedContactResult(int requestCode, StringBuilder stringBuilder) {

        // Picked contacts are appended to whatever is already typed, not replacing it.
        if (requestCode == TypeBean.TYPE_ADD_RECEIVERS) {
            String re = recipients.getText().toString().trim();
            StringBuilder res = new StringBuilder(re);
            // A separator is added only when needed: "a@x" plus "b@y" gives "a@x;b@y", and "a@x;"
            // plus "b@y" gives "a@x;b@y".
            if (!TextUtils.isEmpty(res.toString()) && !res.toString().endsWith(";")) {
                res.append(";");
            }
            res.append(stringBuilder.toString().trim());
            recipients.setText(res.toString());
            if (!TextUtils.isEmpty(res.toString())) {
                // Moves the cursor to the end of the combined text.
                recipients.setSelection(res.toString().length());
            }
        } else if (requestCode == TypeBean.TYPE_ADD_CC) {
            // 填充抄送
            String re = ccPeople.getText().toString().trim();
            StringBuilder res = new StringBuilder(re);
            if (!TextUtils.isEmpty(res.toString()) && !res.toString().endsWith(";")) {
                res.append(";");
            }
            res.append(stringBuilder.toString().trim());
            ccPeople.setText(res.toString());
            if (!TextUtils.isEmpty(res.toString())) {
                ccPeople.setSelection(res.toString().length());
            }
        }

    }

    @Override
    public void fillData(MailModel mailModel) {
        // The source mail's sender becomes the recipient, and its subject gets the reply prefix;
        // an empty subject uses the no-subject text after the prefix.
        if (mailModel != null) {
            recipients.setText(mailModel.getSendAddress());
            String sub = mailModel.getSubject();
            if (!TextUtils.isEmpty(sub)) {
                subject.setText(getResources().getString(R.string.reply) + sub);
            } else {
                subject.setText(getResources().getString(R.string.reply) + getResources().getString(R.string.tv_no_subject));
            }
        }
    }
}
