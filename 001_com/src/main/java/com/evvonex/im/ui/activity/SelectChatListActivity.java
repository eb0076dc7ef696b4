/*
 * Shows a conversation picker for forwarding or sending chat messages, and turns content shared
 * from other apps (text, images, files) into chat messages before the picker opens. setToolBar
 * reads the launch extras into fields. loadContentLayout uses those fields to set the upload
 * button and the current user. setViews then converts any share intent into messages and builds
 * ConversationsTransmitFragment from the final msgList. The search box filters that fragment.
 * Buttons hand the same messages and flags to SelectContactActivity or
 * TransmitShareServerActivity. In across-server mode the IMAPPClientManager current user id is
 * switched to acrossUserId and reset to 0, with a broadcast, when the screen is left by back.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivitySelectChatListBinding;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.fragment.ConversationsTransmitFragment;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.model.Account;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 转发功能的会话列表
 */

public class SelectChatListActivity extends BaseBindingActivity {

    /**
     * Messages to pass on. It is null when the intent has no "msgList" extra. dealTxt and
     * dealFileStream create it if needed and append the messages built from shared content. The
     * same list goes to the fragment and to every next screen.
     */
    private ArrayList<ChatMsg> msgList;
    /**
     * Decides what the contact button does: forward type opens the contact picker, send type does
     * so only for cloud files, and any other value makes the button do nothing.
     */
    private int type;
    /**
     * Created in setViews; the search and clear listeners call it directly, so they depend on
     * setViews having run.
     */
    private ConversationsTransmitFragment fragment;
    private ImageView img_clearText;
    private EditText search_et;
    private boolean isCombineMsg;
    private boolean isCloudFile;//是否转发云文件的的消息
    /**
     * A value of 0 means no cross-server user; a non-zero value becomes IMAPPClientManager's
     * current user id when the layout loads.
     */
    private long acrossUserId;

    /**
     * When true, leaving through the title back button or the system back key resets the current
     * user id to 0 and sends the across-server broadcast.
     */
    private boolean isAcrossServerFlag;
    private ActivitySelectChatListBinding binding;

    /**
     * Plain forward launch: the cloud-file and across-server extras are not put, so setToolBar
     * reads them as false and 0.
     */
    public static void start(Activity activity, int type,
                             ArrayList<ChatMsg> msgList, boolean isCombine) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, SelectChatListActivity.class);
        mIntent.putParcelableArrayListExtra("msgList", msgList);
        mIntent.putExtra("type", type);
        mIntent.putExtra("isCombine", isCombine);

        activity.startActivity(mIntent);
    }

    /**
     * Same as the plain launch, plus the across-server flag and the user id that setToolBar stores
     * in acrossUserId.
     */
    public static void start(Activity activity, int type,
                             ArrayList<ChatMsg> msgList, boolean isCombine,boolean isAcrossServerFlag, long mUserId) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, SelectChatListActivity.class);
        mIntent.putParcelableArrayListExtra("msgList", msgList);
        mIntent.putExtra("type", type);
        mIntent.putExtra("isCombine", isCombine);
        mIntent.putExtra("isAcrossServer", isAcrossServerFlag);
        mIntent.putExtra("userIdAcross", mUserId);

        activity.startActivity(mIntent);
    }

    public static void startSendCloudFileMsg(Activity activity,
                                             ArrayList<ChatMsg> msgList, boolean isCloudFile) {
        // Fixes the type to send; no "isCombine" extra is put, so the messages are never treated
        // as combined.
        startForCloudFile(activity, TypeBean.TYPE_SEND_MSG, msgList, isCloudFile);
    }

    private static void startForCloudFile(Activity activity, int type,
                                          ArrayList<ChatMsg> msgList, boolean isCloudFile) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, SelectChatListActivity.class);
        mIntent.putParcelableArrayListExtra("msgList", msgList);
        mIntent.putExtra("type", type);
        mIntent.putExtra("isCloudFile", isCloudFile);
        activity.startActivity(mIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
        // A missing type defaults to 2004, the plain forward type. Extras a
        // start method did not put fall back to false or 0.
        type = getIntent().getIntExtra("type", TypeBean.TYPE_FORWARD_MSG);
        msgList = getIntent().getParcelableArrayListExtra("msgList");
        isCombineMsg = getIntent().getBooleanExtra("isCombine", false);
        isCloudFile = getIntent().getBooleanExtra("isCloudFile", false);
        isAcrossServerFlag = getIntent().getBooleanExtra("isAcrossServer", false);
        acrossUserId = getIntent().getLongExtra("userIdAcross", 0);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates straight into contentLayout and attaches it; the search views come from the
        // included search layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_select_chat_list, contentLayout, true);
        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;
        // Reads msgList and isCombineMsg, so the extras must already be loaded by setToolBar.
        doIvUploadVISIBLE();

        // An id of 0 leaves the manager's current user unchanged.
        if (acrossUserId != 0) {
            IMAPPClientManager.getInstance().setCurrentUserId(acrossUserId);
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false,
                R.drawable.title_back_btn, getString(R.string.action_forward), 0);

        // Must run before the fragment is built, because it may create msgList or append shared
        // messages to it. When the account is offline it finishes this screen and sends the user
        // to login instead.
        dealShareIntent();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment receives the list as it stands after share handling, along with every
        // launch flag.
        fragment = ConversationsTransmitFragment.newInstance(type,
                null, msgList, isCombineMsg, isCloudFile, acrossUserId, isAcrossServerFlag);
        transaction.replace(R.id.conversation, fragment);
        transaction.commit();

    }

    /**
     * 控制是否显示上传按钮
     */
    private void doIvUploadVISIBLE() {
        // Shows upload when more than one child server name exists, or otherwise when at least one
        // child account exists. The checks below can then hide it again.
        if (CloudConstant.getChildServerNameList() != null
                && CloudConstant.getChildServerNameList().size() > 1) {
            binding.ivUpload.setVisibility(View.VISIBLE);
        } else {
            List<Account> childList = RequestHelper.getChildAccount();
            if (childList != null && childList.size() > 0) {
                binding.ivUpload.setVisibility(View.VISIBLE);
            } else {
                binding.ivUpload.setVisibility(View.GONE);
            }
        }

        // Only the first message is checked. For example, a list whose first entry is a card
        // message hides the button even if later entries are plain text.
        if (msgList != null && msgList.size() > 0) {
            if (msgList.get(0) == null ||
                    msgList.get(0).isOrigin() ||
                    msgList.get(0).getMsgType() == ChatMsgApi.TYPE_NEWS ||
                    msgList.get(0).getMsgType() == ChatMsgApi.TYPE_TEMPL ||
                    msgList.get(0).getMsgType() == ChatMsgApi.TYPE_CUSTOM_DYNAMIC ||
                    msgList.get(0).getMsgType() == ChatMsgApi.TYPE_CARD) {
                binding.ivUpload.setVisibility(View.GONE);
            }
        }

        // A combined forward always hides the button, whatever the checks above decided.
        if (isCombineMsg) {
            binding.ivUpload.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") also fires the text watcher, which refreshes with an empty query and
                // resets; this call resets once more.
                search_et.setText("");
                fragment.resetAdapter();
            }
        });
        search_et.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Accepts both the keyboard's search action and a hardware search key; event is
                // null for keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    // 先隐藏键盘
                    ((InputMethodManager) context
                            .getSystemService(Activity.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    search_et.getWindowToken(), 0);

                    String searchContent = search_et.getText().toString();

                    // Returning true consumes the action; other actions return false and keep
                    // their default handling.
                    fragment.refreshAdapter(searchContent);
                    return true;
                }
                return false;
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String searchContent = search_et.getText().toString();
                // Filters on every change, so pressing search only repeats the query already
                // applied.
                fragment.refreshAdapter(searchContent);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon (INVISIBLE keeps its space) and restores the
                // full list.
                if (search_et.getText().toString().equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
                    fragment.resetAdapter();
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.setToSelectContactOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward keeps this screen open underneath. Cloud-file sending finishes it. Send
                // without a cloud file does nothing.
                if (type == TypeBean.TYPE_FORWARD_MSG) {
                    SelectContactActivity.startForwardMsg(activity,
                            msgList, isCombineMsg, isAcrossServerFlag, acrossUserId);
                } else if (type == TypeBean.TYPE_SEND_MSG) {
                    if (isCloudFile) {
                        SelectContactActivity.startSendCloudFileMsg(activity,
                                msgList, isCloudFile, acrossUserId);
                        finish();
                    }
                }
            }
        });
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAcrossServerFlag) {//如果走的是sdk要在结束是加一个广播告诉初步已经通讯结束
                    // Undoes the user switch made in loadContentLayout before the broadcast
                    // announces the end.
                    IMAPPClientManager.getInstance().setCurrentUserId(0);
                    sendBroadcast(new Intent("com.evvonex.sdk.ACTION_ACROSS_SERVER_TRANMINT"));
                }
                finish();
            }
        });

        binding.setToSelectServerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type, messages and combine/cloud flags, but not the across-server data;
                // this screen then finishes.
                TransmitShareServerActivity.start(SelectChatListActivity.this,
                        type, msgList, isCombineMsg, isCloudFile);
                finish();
            }
        });
    }

    /**
     * 处理分享文件消息 ;
     *
     */
    private void dealShareIntent() {
        //如果没有自动登录,就要登录
        if (!RequestHelper.getMainAccount().isOnline()) {
            // The intent is saved before going to WelcomeActivity so that, on the next launch, the
            // shared content is read back from SettingConfig.
            SettingConfig.setShareIntent(getIntent());
            WelcomeActivity.start(context);
            finish();
            return;
        }

        // A saved intent from before login wins over the one that started this screen.
        Intent intent = SettingConfig.getShareIntent();
        if (intent == null) {
            intent = getIntent();
        }
        Bundle mBundle = intent.getExtras();
        String action = intent.getAction();

        if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {

            // A screenshot share carrying text yields the image message(s) first, then one text
            // message, in that order in msgList.
            if (mBundle.containsKey(Intent.EXTRA_TEXT) && mBundle.containsKey("share_screenshot_as_stream")) {
                dealFileStream(intent);
                dealTxt(mBundle);
            } else if (mBundle.containsKey("android.intent.extra.STREAM")) {
                dealFileStream(intent);
            } else if (mBundle.containsKey(Intent.EXTRA_TEXT)) {
                dealTxt(mBundle);
            } else if (mBundle.containsKey(Intent.EXTRA_HTML_TEXT)) {
                ToastUtil.showShort(getString(R.string.please_expect));
            } else {
                ToastUtil.showShort(getString(R.string.please_expect));
            }
            //此处发生消息是没有问题的，要设置为空
            SettingConfig.setShareIntent(null);
        } else {
            // Intents with any other action are handled only when they carry a stream extra.
            if (mBundle.containsKey("android.intent.extra.STREAM")) {
                dealFileStream(intent);
                //此处发生消息是没有问题的，要设置为空
                SettingConfig.setShareIntent(null);
            } else {
                //不是分享过来的（不用做任何处理）
                //此处发生消息是没有问题的，要设置为空
                SettingConfig.setShareIntent(null);
            }
        }
    }


    private void dealTxt(Bundle mBundle) {
        // A missing text extra gives an empty string, so a text message is still added.
        String linkTxt = mBundle.getString(Intent.EXTRA_TEXT, "");
        if (msgList == null) {
            msgList = new ArrayList<ChatMsg>();
        }
        // Messages are built for the current user id.
        ChatMsgBuilder builder = new ChatMsgBuilder(RequestHelper.getUserID());

        MsgText msg = builder.createTxtMsg(linkTxt);
        msgList.add(msg);
    }

    /**
     * @param intent 处理图片和文件
     */
    private void dealFileStream(Intent intent) {
        Bundle bundle = intent.getExtras();
        List<Uri> uriList = new ArrayList<Uri>();
        // The screenshot key takes precedence over the action when picking the source.
        if (bundle.containsKey("share_screenshot_as_stream")) {//截屏分享
            Uri picPath = (Uri) bundle.getParcelable("share_screenshot_as_stream");
            uriList.add(picPath);
        } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
            Uri mUri = bundle.getParcelable(Intent.EXTRA_STREAM);
            uriList.add(mUri);
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            List<Uri> parcelableArrayList = bundle.getParcelableArrayList(Intent.EXTRA_STREAM);
            uriList.addAll(parcelableArrayList);
        } else {
            List<Uri> parcelableArrayList = bundle.getParcelableArrayList(Intent.EXTRA_STREAM);
            if (parcelableArrayList != null && parcelableArrayList.size() > 0) {
                uriList.addAll(parcelableArrayList);
            } else {
                Uri uri = bundle.getParcelable(Intent.EXTRA_STREAM);
                uriList.add(uri);
            }
        }

        // Every branch but the multiple-send one adds exactly one entry (possibly null), so an
        // empty uriList only arises from an empty multiple-send list, and that finishes the
        // screen.
        if (uriList.size() > 0) {
            if (msgList == null) {
                msgList = new ArrayList<ChatMsg>();
            }
            for (Uri uri : uriList) {
                String path = FileUtils.getPathByUri4kitkat(context, uri);
                // Entries with no resolvable path or inside the app's data directory are skipped.
                // msgList can therefore stay unchanged even though uriList was non-empty.
                if (!TextUtils.isEmpty(path) && !isInAppDataDir(path)) {
                    ChatMsgBuilder builder = new ChatMsgBuilder(RequestHelper.getUserID());
                    ChatMsg msg = null;
                    // Image paths become image messages (empty second argument, false flag) and
                    // all others become file messages; a null result is dropped.
                    if (FileUtils.isImgFile(path)) {
                        msg = builder.createImageMsg(path, "", false);
                    } else {
                        msg = builder.createFileMsg(path);
                    }
                    if (msg != null) {
                        msgList.add(msg);
                    }
                }
            }

        } else {
            finish();
        }
    }

    /**
     * Canonical paths resolve links and "..", so a path that only reaches the data dir that way is
     * still caught. With data dir /d/app, /d/app/files/a.txt matches; /d/appx/a.txt does not,
     * because the separator is appended before the prefix test.
     */
    private boolean isInAppDataDir(String path) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // An unresolvable path counts as inside, so the caller skips it.
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with data is acted on; the forward request code closes this
        // screen, and other codes are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case TypeBean.TYPE_FORWARD_MSG:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the title back button, so both exits restore user id 0 before the activity
        // finishes.
        if (isAcrossServerFlag) {//如果走的是sdk要在结束是加一个广播告诉初步已经通讯结束
            IMAPPClientManager.getInstance().setCurrentUserId(0);
            sendBroadcast(new Intent("com.evvonex.sdk.ACTION_ACROSS_SERVER_TRANMINT"));
        }
        super.onBackPressed();
    }
}
