/*
 * Shows the user's notebook as a chat-style list and lets them add notes through the chat
 * keyboard. Notes are fetched from the server in pages, turned from NoteInfo records into ChatMsg
 * objects by note2Msg, and put in front of msgList, which NoteAdapter renders. Every new note goes
 * through addNote. Text-like messages are listed and saved at once; image, file, audio and video
 * messages are listed first, uploaded, and saved only once the server URLs come back. After each
 * save, updateChat rewrites the note conversation entry from the latest note, and the file
 * service's upload progress reaches the visible rows through progressListener.
 */
package com.evvonex.im.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.LocationBean;
import com.evvonex.im.bean.PhotoBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityChatBinding;
import com.evvonex.im.keyboard.BaseKeyBoard;
import com.evvonex.im.keyboard.KeyBoardExtOption;
import com.evvonex.im.keyboard.WxKeyBoard;
import com.evvonex.im.listener.NoteChangeListener;
import com.evvonex.im.ui.activity.file.PhotosPreviewActivity;
import com.evvonex.im.ui.activity.setting.DbViActivity;
import com.evvonex.im.ui.adapter.NoteAdapter;
import com.evvonex.im.utils.CameraUtil;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.PhoneUtils;
import com.evvonex.im.utils.PlayUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgAudio;
import com.evvonex.imsdk.chatbean.MsgCard;
import com.evvonex.imsdk.chatbean.MsgCombine;
import com.evvonex.imsdk.chatbean.MsgDynExpression;
import com.evvonex.imsdk.chatbean.MsgDynExpression2;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgMiniVideo;
import com.evvonex.imsdk.chatbean.MsgNineBlock;
import com.evvonex.imsdk.chatbean.MsgPosition;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.chatbean.MsgWeb;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.NoteInfo;
import com.evvonex.imsdk.listener.ProgressListener;
import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.util.JsonToolHelper;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.zxing.utils.QRCodeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * Implements FuncLayout.OnFuncKeyBoardListener so that the keyboard widget can report when its
 * function panel opens or closes. Opening the panel pulls the list to the bottom.
 */
public class NoteActivity extends BaseBindingActivity implements FuncLayout.OnFuncKeyBoardListener {
    private final String TAG = NoteActivity.class.getSimpleName();
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private Group group;
    private SwipeRefreshLayout refreshLayout;
    private List<ChatMsg> msgList = new ArrayList<>();
    private NoteAdapter adapter;
    private WxKeyBoard keyboard;
    private ActivityChatBinding binding;
    private EmoticonsEditText inputEt;
    private Button sendBt;
    /**
     * True while a page request is in flight. The refresh listener skips a new request while this
     * is set, so the same page is not fetched twice by repeated pulls.
     */
    private boolean isLoading;
    /**
     * Set after each page arrives. It is true when a full page of MSG_OFFSET notes came back, so
     * older notes may exist. Once it is false, the next pull turns pull-to-refresh off.
     */
    private boolean canGetHistory;
    /**
     * Begin ID for the next history request. 0 means no page has loaded yet, and getNoteList tests
     * for that to decide whether to scroll to the bottom. After each page it holds the first
     * returned ID minus one.
     */
    private long lastNoteId = 0;
    private long bottomLastMsgID = 0;
    /**
     * Page size passed to every history request. A page with fewer records than this is taken as
     * the last one.
     */
    private final int MSG_OFFSET = 12;
    private boolean showLastItemTopPartContent = false;// 后续调用scroll是否偏移置底部份内容>>view.getTop()
    /**
     * Set by scrollToBottom and cleared by accurateMoveBottomView. It is set to true when a coarse
     * scroll to the last position was started instead of the fine adjustment.
     */
    private boolean isAccurateMove = false;
    /**
     * Carries scrollToBottom's isSmooth choice into the fine adjustment. Every exit path of
     * accurateMoveBottomView resets it to false.
     */
    private boolean smoothMove = false;
    private boolean isVisible = false;
    private KeyBoardExtOption boardExtOption;
    private ImageView ivRootView;

    /**
     * Fixed when the activity is constructed. The same ID keys the keyboard target, the saved
     * draft, image upload requests and the builder for old comma-separated notes.
     */
    private long targetID = ChatMsgApi.getNoteMsgID();

    private ImageView id_bt_title_leftbutton;
    private TextView id_tv_title_appname;
    private ImageView id_iv_title_rightbutton;

    /**
     * 跳转置为该Activity
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NoteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Collapses any open keyboard or function panel when the screen loses focus, so it reopens
        // in a closed state.
        keyboard.reset();
    }

    @Override
    protected void onStop() {
        isVisible = false;
        // Stops any audio or video still playing from a note once the screen is no longer visible.
        PlayUtil.stopMediaNoNext();
        super.onStop();
    }

    @Override
    protected void setToolBar() {
        initData();
        toolbar.setTitle(R.string.notebook);
        // The base toolbar is hidden. setViews fills the custom title bar looked up by ID instead.
        showToolBar(View.GONE);
    }

    private void initData() {

    }

    @Override
    protected void loadContentLayout() {
        // Reuses the chat screen layout. Passing true attaches the inflated views to contentLayout
        // directly, and binding then exposes them by ID.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_chat, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rcChat;
        refreshLayout = binding.swipeRefreshLayout;
        keyboard = binding.ekBar;
        ivRootView = binding.ivBackground;
        // The input field and send button come from the keyboard widget, not from the binding, so
        // keyboard must be assigned before these two lines.
        inputEt = keyboard.getEtChat();
        inputEt.setHint(R.string.note_content_hint);
        sendBt = keyboard.getBtnSend();
    }

    @Override
    protected void setViews() {
        id_tv_title_appname = (TextView) findViewById(R.id.id_tv_title_appname);
        id_bt_title_leftbutton = (ImageView) findViewById(R.id.id_bt_title_leftbutton);
        id_iv_title_rightbutton = (ImageView) findViewById(R.id.id_iv_title_rightbutton);
        id_tv_title_appname.setText(getString(R.string.notebook));
        // INVISIBLE keeps the button's space in the layout, unlike GONE, while hiding the unused
        // right action.
        id_iv_title_rightbutton.setVisibility(View.INVISIBLE);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over msgList, and every later change to msgList in this class is
        // followed by a notify call on this adapter.
        recyclerView.setAdapter(adapter = new NoteAdapter(activity, msgList));
        // 初始化底部状态栏
        setKeyBoard();
        setBackground();
        // The first page is requested with begin ID 0. Its success handler scrolls to the bottom
        // because lastNoteId is still 0 then.
        getNoteList(lastNoteId, (byte) 0);
        // The initial load shows no pull-to-refresh spinner. Only a pull gesture starts one.
        refreshLayout.setRefreshing(false);
        boardExtOption = new KeyBoardExtOption();
        // Created after setKeyBoard installs the send handler. The handler reads boardExtOption
        // only when clicked, and by then this line has run.
        boardExtOption.setInputSizeControl(context, sendBt, inputEt);
    }

    @Override
    protected void setListener() {
        // Registers progressListener with the file service. onDestroy removes it again with
        // setObserve(false), so the two calls stay paired.
        setObserve(true);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list collapses the keyboard and panels. Returning false passes
                // the event on to the list, so scrolling still works.
                keyboard.reset();
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Three outcomes. With no more history, the spinner stops and the gesture is
                // disabled for good. With a known older begin ID and no request pending, the next
                // page loads. Otherwise the spinner just stops.
                if (!canGetHistory) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                } else if (lastNoteId > 0 && !isLoading) {
                    // Loads the page just older than the oldest note shown, using the ID saved
                    // after the previous page.
                    getNoteList(lastNoteId, (byte) 0);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        keyboard.setNoteChangeListener(new NoteChangeListener() {
            @Override
            public void add(ChatMsg chatMsg, String title, String key) {
                // A null message from the keyboard is ignored, so addNote always gets a message
                // whose type it can read.
                if (chatMsg != null) {
                    addNote(chatMsg, title, key);
                }
            }
        });


        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setBackground() {
    }


    private void getNoteList(long beginId, byte flag) {
        // Cleared in both callbacks, so one finished request, success or failure, allows the next
        // pull.
        isLoading = true;
        // Start time for the TrackLog lines, which record start, end and elapsed milliseconds of
        // the request.
        final long time_getNote_start = System.currentTimeMillis();
        RequestHelper.getNote(beginId, MSG_OFFSET, flag, new RequestCallBack<List<NoteInfo>, Void, Void>() {

            @Override
            public void handleSuccess(List<NoteInfo> noteInfoList, Void target, Void result) {
                TrackLog.save("NoteActivity_RequestHelper.getNote()_handleSuccess:" + time_getNote_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getNote_start));
                isLoading = false;
                // On a null or empty page the block below is skipped, so lastNoteId and
                // canGetHistory keep their earlier values.
                if (noteInfoList != null && noteInfoList.size() > 0) {
                    int size = noteInfoList.size();
                    // Older notes go in front of those already shown. note2Msg returns one ChatMsg
                    // per record in the same order, so positions line up with noteInfoList.
                    msgList.addAll(0, note2Msg(noteInfoList));
                    adapter.notifyDataSetChanged();
                    adapter.setNoteList(noteInfoList);
                    // With MSG_OFFSET at 12, a page of 12 keeps paging on. A page of 5 means the
                    // server had no more, and the next pull disables refreshing.
                    if (MSG_OFFSET > size) {
                        canGetHistory = false;
                    } else {
                        canGetHistory = true;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Tested before lastNoteId is overwritten below, so only the first page,
                    // loaded with begin ID 0, scrolls to the bottom. Older pages added by a pull
                    // do not scroll.
                    if (lastNoteId == 0) {
                        scrollToBottom(false, true);
                    }
                    // Example: if the first record of the page has ID 5000, the next pull asks for
                    // notes starting at 4999.
                    lastNoteId = noteInfoList.get(0).getID() - 1;// 减1，下次从该ID之前开始获取，避免重复
                }

            }

            @Override
            public void handleFailure(int code, String error) {
                TrackLog.save("NoteActivity_RequestHelper.getNote()_handleFailure:" + time_getNote_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getNote_start) + "," + code);
                isLoading = false;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // After logging, failure handling is left to RequestCallBack's default. The list
                // and paging state stay as they were.
                super.handleFailure(code, error);
            }

        });

    }

    private void setKeyBoard() {
        // 初始化 target
        keyboard.setTarget(targetID);
        // Lets the keyboard call OnFuncPop and OnFuncClose on this activity when its function
        // panel changes.
        keyboard.addOnFuncKeyBoardListener(this);
        // 设置发送按钮点击事件
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing whitespace is dropped. Input that is empty or only
                // whitespace sends nothing and keeps the field as it is.
                String msgTxt = inputEt.getText().toString().trim();
                if (!TextUtils.isEmpty(msgTxt)) {
                    ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                    // The text note takes the input text size currently chosen through
                    // boardExtOption. Title and key are empty for notes typed here.
                    addNote(builder.createTxtMsg(msgTxt, boardExtOption.getInputTextSize()), "", "");//  type (必填) Title(必填) key(选填)
                    // Clears the keyboard's cached input once the note has been handed to addNote.
                    keyboard.clearCache();
                    // Animated scroll, so the new note slides into view. The scroll is posted to
                    // the list and runs after the pending list update.
                    scrollToBottom(false, true);
                }

            }
        });
    }

    /**
     * Brings the end of the list into view. showViewTop chooses between aligning the last item's
     * top edge with the list's top and aligning its bottom edge with the list's bottom, and
     * isSmooth chooses animation. The flags are stored in fields for accurateMoveBottomView.
     */
    private void scrollToBottom(final boolean showViewTop, final boolean isSmooth) {
        // Posted to the RecyclerView so the positions it reads reflect adapter changes made just
        // before the call.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                showLastItemTopPartContent = showViewTop;
                isAccurateMove = false;
                smoothMove = isSmooth;
                int msgListCount = adapter.getItemCount();
                // With one item there is nowhere to jump, so only the fine adjustment runs. An
                // empty list does nothing.
                if (1 == msgListCount) {
                    accurateMoveBottomView(smoothMove);
                } else if (msgListCount > 1) {
                    int rvLastVIndex = msgListCount - 1;
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // If the last position is outside the visible range, it jumps to that
                    // position. If it is already on screen, only the fine adjustment within the
                    // item is needed.
                    if (!(rvLastVIndex >= firstVisibleItem && rvLastVIndex <= lastVisibleItem)) {
                        isAccurateMove = true;
                        if (smoothMove) {
                            recyclerView.smoothScrollToPosition(msgListCount - 1);
                        } else {
                            recyclerView.scrollToPosition(msgListCount - 1);
                        }
                    } else {
                        accurateMoveBottomView(smoothMove);
                    }
                }

            }
        });
    }

    /**
     * Fine adjustment for a last item that is already on screen but may be taller than the list.
     * It scrolls by pixels derived from the item's top edge and heights, then clears both move
     * flags.
     */
    private void accurateMoveBottomView(boolean isSmooth) {// 当底部视图在屏幕中时,做第二次微调
        int rvLastPostion = adapter.getItemCount() - 1;
        // Empty adapter: no item to align, so the flags are reset and nothing scrolls.
        if (rvLastPostion < 0) {
            isAccurateMove = false;
            smoothMove = false;
            return;
        }
        int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (rvLastPostion >= firstVisibleItem && rvLastPostion <= lastVisibleItemPos) {
            // 取得最后一项对应的itemView
            RecyclerView.ViewHolder vHolder = recyclerView.findViewHolderForLayoutPosition(rvLastPostion);
            if (vHolder instanceof NoteAdapter.MyViewHolder) {
                NoteAdapter.MyViewHolder holder = (NoteAdapter.MyViewHolder) vHolder;
                View itemView = holder.lyRootView;
                // getTop is measured from the list's top. Scrolling by this amount brings the
                // item's top edge to the list's top, for positive and negative values alike.
                int currentTopDistance = itemView.getTop();
                if (showLastItemTopPartContent) {// 显示最后一项的顶部
                    if (isSmooth) {
                        recyclerView.smoothScrollBy(0, currentTopDistance);
                    } else {
                        recyclerView.scrollBy(0, currentTopDistance);
                    }
                } else {// 置于列表底部
                    int itemHeight = itemView.getHeight();
                    int recyclerHeight = recyclerView.getHeight();
                    if (itemHeight <= recyclerHeight) {// 条目高度不超过列表高度
                        isAccurateMove = false;
                        smoothMove = false;
                        // An item no taller than the list already fits once the coarse scroll has
                        // shown it, so no extra pixels are scrolled.
                        return;
                    }
                    int disShouldScroll;// 实际要滚动距离
                    if (currentTopDistance >= 0) {// 顶部露出时
                        // Both branches equal itemHeight + top − recyclerHeight, the distance from
                        // the item's bottom edge to the list's bottom. Example: list 1000, item
                        // 1500, top 200 gives 700, moving the bottom edge from 1700 to 1000.
                        disShouldScroll = itemHeight - (recyclerHeight - currentTopDistance);
                    } else {// 顶部被超过一部分时
                        // Example: list 1000, item 1500, top −300 gives 200, moving the item's
                        // bottom edge from 1200 to 1000.
                        disShouldScroll = itemHeight - recyclerHeight + currentTopDistance;
                    }
                    if (isSmooth) {
                        recyclerView.smoothScrollBy(0, disShouldScroll);
                    } else {
                        recyclerView.scrollBy(0, disShouldScroll);
                    }
                }
            }
            // Reached whether or not the holder was a NoteAdapter.MyViewHolder, so the flags never
            // stay set after the last item was found on screen.
            isAccurateMove = false;
            smoothMove = false;
        } else {
            isAccurateMove = false;
            smoothMove = false;
        }
    }

    @Override
    public void OnFuncPop(int height) {
        // The panel opening leaves less room for the list, so the list jumps without animation to
        // keep the newest note in view.
        scrollToBottom(false, false);
    }

    @Override
    public void OnFuncClose() {
    }

    /**
     * 判断是否滚动到了底部
     *
     * @return true/false
     */

    private boolean canScrollBottom() {
        // canScrollVertically with direction 1 tests downward scrolling. The result is true when
        // the list is already at its end.
        return !ViewCompat.canScrollVertically(recyclerView, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, such as a cancelled picker, add no note.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BaseKeyBoard.FUNC_TYPE_MINI_VEDIO: {//拍视频
                    final String videoPath = data.getStringExtra("path");
                    // Defaults apply when the recorder leaves an extra out: duration 0, width 480
                    // and height 640.
                    final long videoDuration = data.getLongExtra("dur", 0);
                    final long videoWidth = data.getIntExtra("previewWidth", 480);
                    final long videoHeight = data.getIntExtra("previewHeight", 640);
                    ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                    // The builder takes height before width, matching the order used when old
                    // six-field video notes are parsed.
                    addNote(builder.createMiniVideoMsg(RequestHelper.getUserID(), (byte) 0, videoPath, videoHeight, videoWidth, videoDuration), "", "");
                    break;
                }
                case BaseKeyBoard.FUNC_TYPE_FILE://接收文件
                    final String fileData = data.getStringExtra("file_data");
                    // A missing extra is ignored silently. An empty path or a file that no longer
                    // exists shows a toast instead of adding a note.
                    if (fileData != null) {
                        if (TextUtils.isEmpty(fileData) || !new File(fileData).exists()) {
                            ToastUtil.showShort(R.string.file_not_found);
                        } else {
                            ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                            addNote(builder.createFileMsg(fileData), "", "");
                        }
                    }
                    break;
                case BaseKeyBoard.FUNC_TYPE_POSITION: {//选择地图
                    //发送坐标
                    LocationBean locationBean = data.getParcelableExtra("data");
                    String shortAddr = locationBean.getAddress();
                    // An address that is blank after trimming is replaced by the localized
                    // placeholder string, so the note never shows an empty place name.
                    if (TextUtils.isEmpty(shortAddr.trim())) {
                        shortAddr = context.getString(R.string.unidentified_location);
                    }
                    ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                    addNote(builder.createPositionMsg(shortAddr, locationBean.getLatitude(), locationBean.getLongitude()), "", "");
                    break;
                }
                case BaseKeyBoard.FUNC_TYPE_CARD:
                    //发送名片消息
                    if (data != null) {
                        // Stays 0 when the returned model is none of the three handled types.
                        long card_id = 0;
                        BaseModel baseModel = data.getParcelableExtra("data");
                        if (baseModel instanceof Contact) {
                            card_id = ((Contact) baseModel).getID();
                        } else if (baseModel instanceof EnterpriseUserInfo) {
                            card_id = ((EnterpriseUserInfo) baseModel).getUserID();
                        } else if (baseModel instanceof TinyGroup) {
                            card_id = ((TinyGroup) baseModel).getID();
                        }
                        String type = data.getStringExtra("type");
                        // No model in the result. The intent is kept in the permission bean, and
                        // doHave reads a contact from its data URI once REQUEST_SEND_CARD is
                        // granted.
                        if (baseModel == null) {
                            PermissionHelper.PermissionExtBean permissionExtBean = new PermissionHelper.PermissionExtBean();
                            permissionExtBean.setExteralIntent(data);
                            checkPermision(PermissionHelper.REQUEST_SEND_CARD, permissionExtBean);
                        } else {
                            if (ChatMsgUtil.isFeatherMode()) {
                            }
                            ChatMsgBuilder builder1 = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                            // NORMAL sends a card note by ID, and QR_CARD sends an image of a QR
                            // code. Any other type adds nothing.
                            if (type.equals("NORMAL")) {
                                addNote(builder1.createCardMsg(card_id), "", "");
                            } else if (type.equals("QR_CARD")) {// 二维码
                                // The file name includes the current time in milliseconds, so each
                                // QR image gets its own file. A file that already has that name is
                                // deleted first.
                                String fileName = FileUtils.getSaveFilePath() + "QR_" + System.currentTimeMillis() + ".jpg";
                                if (FileUtils.isExist(fileName)) {
                                    FileUtils.deleteFile(fileName);
                                }
                                // The QR code encodes the link built by getUri for the card's ID.
                                // 360 is the size passed to the generator.
                                Bitmap bitmap = QRCodeUtil.getImageBitmap(getUri(card_id), 360);
                                boolean flag = SDKFileUtils.saveBitmapToFile(bitmap, fileName, 100);
                                // If writing the bitmap to a file fails, no note is added.
                                if (flag) {
                                    addNote(builder1.createImageMsg(fileName, "", false), "", "");
                                }
                            }
                        }
                    }
                    break;
                case BaseKeyBoard.FUNC_TYPE_IMAGE://图片

                    // Videos and photos arrive in separate extras. Either one may be absent, and
                    // both are handled below.
                    final List<String> imgList = data.getStringArrayListExtra("photoPathList");
                    final List<PhotoBean> imgVedioList = (List<PhotoBean>) data.getSerializableExtra("data_vedio");
                    if (imgVedioList != null && imgVedioList.size() > 0) {
                        mLoadingDialog.show();
                    }

                    if (imgVedioList != null && imgVedioList.size() > 0) {
                        mLoadingDialog.show();
                    }
                    // Building and queuing the messages runs off the main thread. addMsg2List
                    // posts list changes back to the main thread, and the uploads start from this
                    // worker thread.
                    new Thread(new Runnable() {//子线程处理
                        @Override
                        public void run() {
                            if (imgVedioList != null && imgVedioList.size() > 0) {
                                // Each picked video becomes its own mini-video note with the size
                                // and duration the picker reported.
                                for (int i = 0; i < imgVedioList.size(); i++) {
                                    PhotoBean photoBean = imgVedioList.get(i);
                                    ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                                    addNote(builder.createMiniVideoMsg(RequestHelper.getUserID(), (byte) 0, photoBean.getUrl(), photoBean.getHeight(), photoBean.getWidth(), photoBean.getDuration()), "", "");
                                }
                            }

                            if (imgList != null && imgList.size() > 0) {
                                // A single photo becomes an image note carrying the "desc" extra.
                                // Two or more become one nine-block note with an empty
                                // description.
                                if (imgList.size() == 1) {
                                    String desc = data.getStringExtra("desc");
                                    ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                                    addNote(builder.createImageMsg(imgList.get(0), desc, false), "", "");
                                } else {
                                    ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                                    addNote(builder.createNineImageMsg(imgList, "", false), "", "");
                                }
                            }
                            mLoadingDialog.dismiss();
                        }
                    }).start();

                    break;
                case BaseKeyBoard.FUNC_TYPE_CAMERA://拍摄照片返回
                    Uri uri = null;
                    // Prefers the URI in the result intent. If there is none, it uses
                    // takePhotoUri, which the REQUEST_CAMERA branch of doHave set before the
                    // camera started.
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    }
                    if (uri == null && takePhotoUri != null) {
                        uri = takePhotoUri;
                    }
                    if (uri != null) {
                        // The rotation-corrected URI replaces takePhotoUri, and its path is what
                        // the preview screen shows.
                        takePhotoUri = CameraUtil.handleImageRotate(this, uri);
                        String path = takePhotoUri.getPath();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(path);
                        // The photo goes to the preview screen with request code 1. No note is
                        // added at this point.
                        PhotosPreviewActivity.startForResult((NoteActivity) context, 1, list, path);
                    }
                    break;
                case TAKE_PHOTO_CODE:
                    ArrayList<String> takePaths = new ArrayList<>();
                    // Uses the static takePhotoPath as the only photo to preview.
                    takePaths.add(takePhotoPath);
                    PhotosPreviewActivity.startForResult((NoteActivity) context, 1, takePaths);
                    break;
            }
        }
    }

    /**
     * 生成二维码Uri的方法
     */
    private static String getUri(long ID) {
        // Builds "host:80" + path + "?" + query. Example for a group ID 123:
        // "host:80/group/getinfo?gid=123". For a user, the path is empty and the query also
        // carries the userver value. An ID matching none of the three tests yields "host:80?".
        String uri = UserInfoConfig.getServerHost().trim();
        String uid = "";
        String PORT = "80";
        String method = "";
        if (ChatMsgApi.isApp(ID)) {
            method = "/robot/getinfo";
            uid = "rid=" + ID;
        } else if (ChatMsgApi.isGroup(ID)) {
            method = "/group/getinfo";
            uid = "gid=" + ID;
        } else if (ChatMsgApi.isUser(ID)) {
            method = "";
            uid = "uid=" + ID + "&userver=" + PreLoginUtils.getElogo(RequestHelper.getMainAccount().getServerInfo(), RequestHelper.getUserID());
        }
        uri = uri + ":" + PORT + method + "?" + uid;
        return uri;
    }

    @Override
    public void onBackPressed() {
        // While the keyboard still has a panel or state to close, back goes to the keyboard and
        // the activity stays open.
        if (!keyboard.canBack()) {
            keyboard.onBackKeyClick();
        } else {
            final String draft = inputEt.getText().toString().trim();
            // Drafts are stored under targetID as a string, and only written when they differ from
            // the stored one. An empty input therefore replaces an older non-empty draft.
            final String oldDraft = SettingConfig.getConfig(context, String.valueOf(targetID));
            if (!draft.equals(oldDraft)) {
                SettingConfig.setConfig(context, String.valueOf(targetID), draft);
            }
            // Unless the current activity is DbViActivity, back either opens MainActivity when
            // this is the only tracked activity, or finishes the other tracked activities, and
            // then closes this one.
            if (!(ActivityCollector.getCurrentActivity() instanceof DbViActivity)) {
                if (ActivityCollector.getAllActivity().size() == 1) {
                    MainActivity.start(this);
                } else {
                    ActivityCollector.finishOthers();
                }
            }
            super.onBackPressed();
        }
    }

    private <T extends ChatMsg> void addNote(T chatMsg, String title, String key) {
        // Picks how each type is stored. Types not listed here are neither shown nor saved.
        int type = chatMsg.getMsgType();
        switch (type) {
            case ChatMsgApi.TYPE_TEXT:
            case ChatMsgApi.TYPE_POSITION:
            case ChatMsgApi.TYPE_CARD:
            case ChatMsgApi.TYPE_WEB_LINK:
            case ChatMsgApi.TYPE_DYNAMIC:
            case ChatMsgApi.TYPE_CUSTOM_DYNAMIC:
                // Status 1 is set before display. Uploaded types get the same status only when
                // their upload succeeds.
                chatMsg.setMsgStatus(1);
                addMsg2List(chatMsg);
                saveNoteMsg(type, title, key, chatMsg.getTime(), chatMsg);
                break;
            case ChatMsgApi.TYPE_AUDIO:
            case ChatMsgApi.TYPE_FILE:
            case ChatMsgApi.TYPE_MINI_VIDEO:
                // Shown first, then uploaded, then saved from uploadFile's success callback.
                uploadFile(type, title, key, chatMsg.getTime(), chatMsg);
                break;
            case ChatMsgApi.TYPE_IMAGE:
                // The cast is safe for this type code because the builder used for TYPE_IMAGE
                // creates MsgImg, and the overload for a single image is chosen.
                MsgImg msgImg = (MsgImg) chatMsg;
                uploadImg(type, title, key, chatMsg.getTime(),msgImg);
                break;
            case ChatMsgApi.TYPE_IMAGE_MULTI:
                MsgNineBlock msgNineBlock = (MsgNineBlock) chatMsg;
                uploadImg(type, title, key, chatMsg.getTime(),msgNineBlock);
                break;
        }
    }

    private void saveNoteMsg(int type, String title, String key, long time,ChatMsg chatMsg) {
        // Wraps the message as a NoteInfo whose content is the message as JSON. On success the
        // note conversation is refreshed, and on failure nothing in the list changes.
        NoteInfo noteInfo = new NoteInfo();
        noteInfo.setType((byte) type);
        noteInfo.setTitle(title);
        noteInfo.setKey(key);
        // This is the same object as chatMsg, so the message already shown in msgList also gets
        // these from and to IDs.
        ChatMsg chatMsg1 = chatMsg;
        chatMsg1.setFromID(RequestHelper.getUserID());
        // The same fixed to-ID that note2Msg assigns when reading notes back.
        chatMsg1.setToID(8888888888l);
        noteInfo.setContent(GsonUtil.toJson(chatMsg1));
        noteInfo.setLastChgTime(time);
        // The note ID comes from the current time in milliseconds, while the change time is the
        // message's own time.
        noteInfo.setID(System.currentTimeMillis());
        final long time_addNote_start = System.currentTimeMillis();
        RequestHelper.addNote(noteInfo, new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object o2, Object o1) {
                TrackLog.save("NoteActivity_RequestHelper.addNote()_handleSuccess:" + time_addNote_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addNote_start));
                // The conversation entry is refreshed only after the server accepted the note.
                updateChat();
            }

            @Override
            public void handleFailure(int code, String error) {
                TrackLog.save("NoteActivity_RequestHelper.addNote()_handleFailure:" + time_addNote_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addNote_start) + "," + code);
                super.handleFailure(code, error);
            }
        });
    }

    public void updateChat() {
        // 刷新会话
        final long time_getNote_start = System.currentTimeMillis();
        // Same request shape as the first page but with count 1, so only the first record is
        // fetched.
        RequestHelper.getNote(0, 1, (byte) 0, new RequestCallBack<List<NoteInfo>, Void, Void>() {

            @Override
            public void handleSuccess(List<NoteInfo> noteInfoList, Void target, Void result) {
                TrackLog.save("NoteActivity_RequestHelper.getNote()_handleSuccess:" + time_getNote_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getNote_start));

                final Chat chat = new Chat();
                // The conversation entry always uses the note ID, whichever branch below runs.
                chat.setID(ChatMsgApi.getNoteMsgID());
                if (noteInfoList != null && noteInfoList.size() > 0) {
                    ChatMsg chatMsg = note2Msg(noteInfoList.get(0));
                    chat.setMsgTime(chatMsg.getTime());
                    chat.setMsgType(chatMsg.getMsgType());
                    // The last message is stored as text JSON built from the message body.
                    chat.setLastMsg(JsonToolHelper.buildTxtJson(chatMsg.getBody()));
                } else {
                    // With no notes, the entry shows an empty text stamped with the current time.
                    chat.setMsgType(ChatMsgApi.TYPE_TEXT);
                    chat.setMsgTime(System.currentTimeMillis());
                    chat.setLastMsg(JsonToolHelper.buildTxtJson(""));
                }
                // No callback is passed, so the result of addChat is not observed here.
                RequestHelper.addChat(chat, null);
            }

            @Override
            public void handleFailure(int code, String error) {
                TrackLog.save("NoteActivity_RequestHelper.getNote()_handleFailure:" + time_getNote_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getNote_start));
                super.handleFailure(code, error);
            }
        });
    }

    private void addMsg2List(final ChatMsg chatMsg) {
        // Runs on the main thread, so addNote may be called from the worker thread in
        // onActivityResult.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                msgList.add(chatMsg);
                // The new message is last, so its index is size − 1. The adapter records its time
                // under that position.
                adapter.updateShowTimeMap(msgList.size() - 1, chatMsg.getTime());
                // scrollToBottom only posts its work, so notifyDataSetChanged on the next line
                // runs before the scroll reads the item count.
                scrollToBottom(false, false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void uploadImg(final int type, final String title, final String key,final long time, final MsgImg msg) {
        // Shown before the upload starts, so the row exists when progress updates arrive.
        addMsg2List(msg);
        final long time_uploadImage_start = System.currentTimeMillis();
        // Uploads the thumbnail and main image from their local paths with the message's
        // encryption key. The first callback gets the URLs, the second gets progress.
        RequestHelper.uploadImage(targetID, msg.getLocalID(), msg.getThumbLocalPath(), msg.getMainLocalPath(), msg.getEncryptKey(), new RequestCallBack<Long, String, String>() {

            @Override
            public void handleSuccess(Long fileLocalID, String mainUrl, String thumbUrl) {
                TrackLog.save(NoteActivity.class.getSimpleName() + "_RequestHelper.uploadImage()_handleSuccess:" + time_uploadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadImage_start));
                mainUrl = JsonToolHelper.getUploadUrl(mainUrl);
                thumbUrl = JsonToolHelper.getUploadUrl(thumbUrl);
                // The position is looked up when the upload finishes, so notes added in the
                // meantime do not shift it.
                final int position = msgList.indexOf(msg);
                msg.setMainUrl(mainUrl);
                msg.setThumbUrl(thumbUrl);
                msg.setMsgStatus(1);
                adapter.notifyItemChanged(position);
                // Saved only after a successful upload. On failure the row stays in the list but
                // no note is stored.
                saveNoteMsg(type, title, key, time,msg);
            }

            @Override
            public void handleFailure(int code, String error) {
                TrackLog.save(NoteActivity.class.getSimpleName() + "_RequestHelper.uploadImage()_handleFailure:" + time_uploadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadImage_start) + "," + code);
                super.handleFailure(code, error);
            }
        }, new RequestCallBack<Integer, Integer, String>() {
            @Override
            public void handleSuccess(Integer imgPosition, Integer progress, String sendJId) {
                // Forwards upload progress to progressListener, which updates the row if it is on
                // screen.
                if (progressListener != null) {
                    progressListener.progress(imgPosition, progress, sendJId);
                }
            }
        });
    }

    /**
     * Every image of the block is uploaded in parallel. Completions are counted per block by the
     * size of its own list of finished images.
     */
    private void uploadImg(final int type, final String title, final String key,final long time, final MsgNineBlock msgNineBlock) {
        addMsg2List(msgNineBlock);
        final List<MsgImg> msgImgList = msgNineBlock.getMsgImgList();
        // Filled in the order uploads finish, which can differ from msgImgList's order.
        final List<MsgImg> msgImgListNew = new ArrayList<>();
        for (final MsgImg msg : msgImgList) {
            // Each image gets its own start time, so each TrackLog line times one upload.
            final long time_uploadImage_start = System.currentTimeMillis();
            RequestHelper.uploadImage(targetID, msg.getLocalID(), msg.getThumbLocalPath(), msg.getMainLocalPath(), msg.getEncryptKey(), new RequestCallBack<Long, String, String>() {

                @Override
                public void handleSuccess(Long fileLocalID, String mainUrl, String thumbUrl) {
                    TrackLog.save(NoteActivity.class.getSimpleName() + "_RequestHelper.uploadImage()_handleSuccess:" + time_uploadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadImage_start));
                    mainUrl = JsonToolHelper.getUploadUrl(mainUrl);
                    thumbUrl = JsonToolHelper.getUploadUrl(thumbUrl);
                    msg.setMainUrl(mainUrl);
                    msg.setThumbUrl(thumbUrl);
                    msg.setMsgStatus(1);
                    msgImgListNew.add(msg);
                    // The block is saved only after every image has succeeded. If any upload
                    // fails, the finished list never reaches the block's size and the block is
                    // never saved.
                    if (msgImgListNew.size() == msgImgList.size()) {
                        // Example: with 3 images, the first two successes only update their
                        // MsgImg, and the third marks the block done, refreshes its row and saves
                        // it.
                        msgNineBlock.setMsgStatus(1);
                        // The list keeps the images in the order they were picked.
                        msgNineBlock.setMsgList(msgImgList);
                        final int position = msgList.indexOf(msgNineBlock);
                        adapter.notifyItemChanged(position);
                        saveNoteMsg(type, title, key, time, msgNineBlock);
                    }
                }

                @Override
                public void handleFailure(int code, String error) {
                    TrackLog.save(NoteActivity.class.getSimpleName() + "_RequestHelper.uploadImage()_handleFailure:" + time_uploadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadImage_start) + "," + code);
                    super.handleFailure(code, error);
                }
            }, new RequestCallBack<Integer, Integer, String>() {
                @Override
                public void handleSuccess(Integer imgPosition, Integer progress, String sendJId) {
                    // Progress is reported per image, keyed by each image's own local ID.
                    if (progressListener != null) {
                        progressListener.progress(imgPosition, progress, sendJId);
                    }
                }
            });
        }
    }

    /**
     * Shared by audio, file and mini-video notes: the message is shown, uploaded, and on success
     * given its URL and saved.
     */
    private <T extends ChatMsg> void uploadFile(final int type, final String title, final String key,final long time, final T msg) {
        addMsg2List(msg);
        final long time_uploadFile_start = System.currentTimeMillis();
        // setUploadFileProperty builds the upload request from the message. The first callback
        // receives the uploaded file URL.
        RequestHelper.uploadFile(ChatMsgApi.setUploadFileProperty(msg), new RequestCallBack<Long, String, Void>() {
            @Override
            public void handleSuccess(Long fileLocalID, String fileUrl, Void result) {
                TrackLog.save(NoteActivity.class.getSimpleName() + "_RequestHelper.uploadFile()_handleSuccess:" + time_uploadFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadFile_start));
                fileUrl = JsonToolHelper.getUploadUrl(fileUrl);
                // The URL is stored in the field that matches the message's class. A message of
                // another class keeps its fields and is still saved.
                if (msg instanceof MsgFile) {
                    ((MsgFile) msg).setUrl(fileUrl);
                } else if (msg instanceof MsgAudio) {
                    ((MsgAudio) msg).setMediaUrl(fileUrl);
                } else if (msg instanceof MsgDynExpression2) {
                    ((MsgDynExpression2) msg).setEmoji(fileUrl);
                } else if (msg instanceof MsgMiniVideo) {
                    ((MsgMiniVideo) msg).setFileUrl(fileUrl);
                }
                final int position = msgList.indexOf(msg);
                // Status 1 marks the upload done. The row is redrawn and the note saved with the
                // server URL in its JSON.
                msg.setMsgStatus(1);
                adapter.notifyItemChanged(position);
                saveNoteMsg(type, title, key, time, msg);
            }

            @Override
            public void handleFailure(int code, String error) {
                TrackLog.save(NoteActivity.class.getSimpleName() + "_RequestHelper.uploadFile()_handleFailure:" + time_uploadFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_uploadFile_start) + "," + code);
                super.handleFailure(code, error);
            }
        }, new RequestCallBack<Integer, Integer, String>() {
            @Override
            public void handleSuccess(Integer fileLocalID, Integer progress, String path) {
                if (progressListener != null) {
                    progressListener.progress(fileLocalID, progress, path);
                }
            }
        });
    }

    /**
     * Returns null, not an empty list, for null or empty input. getNoteList only calls it after
     * checking the page is non-empty.
     */
    public List<ChatMsg> note2Msg(List<NoteInfo> noteInfo) {
        List<ChatMsg> datas = null;
        if (noteInfo == null || noteInfo.size() < 1) {
            return null;
        } else {
            datas = new ArrayList<>();
        }
        for (NoteInfo model : noteInfo) {
            datas.add(note2Msg(model));
        }
        return datas;
    }

    /**
     * Rebuilds one ChatMsg from a stored note. JSON content maps to a class chosen by the note
     * type, and any other content is read as an older comma-separated format. Both paths then get
     * the same IDs, time and status.
     */
    private ChatMsg note2Msg(NoteInfo model) {
        ChatMsg msg;
        if (model == null) {
            // A null record becomes a blank message with no IDs or time set.
            msg = new ChatMsg();
        } else {
            String content = model.getContent();
            msg = null;
            // JSON content is mapped by the note's type code to a message class, with Gson doing
            // the field mapping.
            if (JsonUtils.isJson(content)) {
                byte type = model.getType();
                if (type == ChatMsgApi.TYPE_TEXT) {
                    msg = GsonUtil.toObject(content, MsgText.class);
                } else if (type == ChatMsgApi.TYPE_IMAGE) {
                    msg = GsonUtil.toObject(content, MsgImg.class);
                } else if (type == ChatMsgApi.TYPE_FILE) {
                    msg = GsonUtil.toObject(content, MsgFile.class);
                } else if (type == ChatMsgApi.TYPE_AUDIO) {
                    msg = GsonUtil.toObject(content, MsgAudio.class);
                } else if (type == ChatMsgApi.TYPE_MINI_VIDEO) {
                    msg = GsonUtil.toObject(content, MsgMiniVideo.class);
                } else if (type == ChatMsgApi.TYPE_WEB_LINK) {
                    msg = GsonUtil.toObject(content, MsgWeb.class);
                } else if (type == ChatMsgApi.TYPE_POSITION) {
                    msg = GsonUtil.toObject(content, MsgPosition.class);
                } else if (type == ChatMsgApi.TYPE_CARD) {
                    msg = GsonUtil.toObject(content, MsgCard.class);
                } else if (type == ChatMsgApi.TYPE_CUSTOM_DYNAMIC) {
                    msg = GsonUtil.toObject(content, MsgDynExpression2.class);// 动态表情
                } else if (type == ChatMsgApi.TYPE_MULTI) {
                    msg = GsonUtil.toObject(content, MsgCombine.class);
                } else if (type == ChatMsgApi.TYPE_IMAGE_MULTI) {
                    msg = GsonUtil.toObject(content, MsgNineBlock.class);
                } else if (type == ChatMsgApi.TYPE_DYNAMIC) {
                    msg = GsonUtil.toObject(content, MsgDynExpression.class);// 动态表情
                } else {
                    // An unknown type code with JSON content becomes a blank ChatMsg.
                    msg = new ChatMsg();
                }
            } else {
                // 非JSON内容按逗号分隔的旧格式解析
                ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
                switch (model.getType()) {
                    case 1:
                        // Type 1 keeps the whole content as the text.
                        msg = builder.createTxtMsg(content);
                        break;
                    case 2:
                        if (!content.contains(",")) {
                            content = content + ",";
                        }

                        // The limit −1 keeps trailing empty fields. Example: "a.jpg," splits to
                        // ["a.jpg", ""], so split[1] exists as an empty description.
                        String split[] = content.split(",", -1);
                        msg = builder.createImageMsg(split[0], split[1], false);
                        break;
                    case 3:
                        if (!content.contains(",")) {
                            // A bare path gets duration 0. Example: "v.amr" becomes "v.amr,0".
                            content = content + ",0";
                        }
                        split = content.split(",", -1);
                        // Long.parseLong throws NumberFormatException on a non-numeric duration,
                        // and this method does not catch it.
                        msg = builder.createAudioMsg(split[0], Long.parseLong(split[1]));
                        break;
                    case 4:
                        if (!content.contains(",")) {
                            // A bare path is wrapped into six fields. Example: "v.mp4" becomes
                            // "0,0,v.mp4,640,480,0": user ID 0, flag 0, height 640, width 480,
                            // duration 0.
                            content = "0,0,"+content+",640,480,0";
                        }
                        split = content.split(",", -1);
                        msg = builder.createMiniVideoMsg(Long.parseLong(split[0]), Byte.parseByte(split[1]), split[2], Long.parseLong(split[3]), Long.parseLong(split[4]), Long.parseLong(split[5]));
                        break;
                    case 5:
                        if (!content.contains(",")) {
                            // A bare value becomes the third of four fields. Example: "x" becomes
                            // ",,x," and splits to ["", "", "x", ""].
                            content = ","+","+content+",";
                        }

                        split = content.split(",", -1);
                        msg = builder.createWebMsg(split[0], split[1], split[2], split[3]);
                        break;
                    case 6:
                        if (!content.contains(",")) {
                            // A bare address gets coordinates 0 and 0.
                            content = content + ",0,0";
                        }
                        split = content.split(",", -1);
                        msg = builder.createPositionMsg(split[0], Double.parseDouble(split[1]), Double.parseDouble(split[2]));
                        break;
                    case 7:
                        // Type 7 holds only the card ID as a number.
                        msg = builder.createCardMsg(Long.parseLong(content));
                        break;
                    case 8:
                        // Type 8 holds only the file path.
                        msg = builder.createFileMsg(content);
                        break;
                }
            }
            // Also covers a type code outside 1 to 8 and any parse that produced no object.
            if (msg == null) {
                msg = new ChatMsg();
            }
            // These fields come from the record and the current user, not from the stored JSON.
            // Every loaded note therefore counts as sent by this user and already finished.
            msg.setFromID(RequestHelper.getUserID());
            msg.setToID(8888888888l);
            msg.setTargetID(model.getTargetID());
            msg.setTime(model.getLastChgTime());
            msg.setID(model.getID());
            msg.setMsgStatus(1);
        }
        return msg;
    }

    /**
     * Called by the file service for every upload progress change while registered. It redraws
     * only rows that are on screen.
     */
    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void progress(long localID, int progress, String url) {
            // Any exception while finding or updating the row is printed and dropped, so a
            // progress event cannot crash the activity.
            try {
                if (msgList == null || msgList.size() == 0) {
                    return;
                }
                int len = msgList.size();
                for (int i = 0; i < len; i++) {
                    // Every row whose local ID matches is checked, not only the first one.
                    if (msgList.get(i).getLocalID() == localID) {
                        int first = layoutManager.findFirstVisibleItemPosition();
                        int last = layoutManager.findLastVisibleItemPosition();
                        // Off-screen rows are skipped. Only a bound MyViewHolder in the visible
                        // range gets the new progress value.
                        if (first <= i && last >= i) {
                            if (recyclerView.findViewHolderForLayoutPosition(i) instanceof NoteAdapter.MyViewHolder) {
                                NoteAdapter.MyViewHolder item = (NoteAdapter.MyViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                                item.viewMessage.getMsgItemView().setProgress(localID, progress);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void setObserve(boolean isSet) {
        // true registers and false removes progressListener with the client's file service.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().observeProgressListener(progressListener, isSet);
    }

    @Override
    protected void onDestroy() {
        setObserve(false);
        super.onDestroy();
    }

    public List<ChatMsg> getMsgList() {
        // Creates the list if it is null, so callers never get null.
        if (msgList == null) {
            msgList = new ArrayList<>();
        }
        return msgList;
    }


    /**
     * Request code for a photo taken outside the keyboard flow. onActivityResult sends that photo
     * to the preview screen.
     */
    public static final int TAKE_PHOTO_CODE = 1101;

    /**
     * Static path read by the TAKE_PHOTO_CODE result branch.
     */
    public static String takePhotoPath = "";
    /**
     * Output URI of the last camera launch. It is the fallback when the camera result carries no
     * data URI.
     */
    private Uri takePhotoUri;

    @Override
    protected void doHave(int requestCode, PermissionHelper.PermissionExtBean permissionExtBean) {
        // The base class runs first, then the action that matches the request code.
        super.doHave(requestCode, permissionExtBean);
        if (requestCode == PermissionHelper.REQUEST_AUDIO) {//录音
            if (keyboard != null) {
                // Switches the keyboard into audio recording now that recording is allowed.
                keyboard.switchRecordAudio();
            }
        } else if (requestCode == PermissionHelper.REQUEST_VIDEO) {
            if (permissionExtBean != null) {
                int resultCode = permissionExtBean.getResultCode();
                // Starts the video recorder with the result code saved in the bean before the
                // permission prompt.
                RecorderVideoActivity.startForResult(activity, resultCode);
            }
        } else if (requestCode == PermissionHelper.REQUEST_SEND_CARD) {//发名片
            if (permissionExtBean != null) {
                Intent data = permissionExtBean.getExteralIntent();
                if (data != null) {
                    VrvLog.i(data.toString());
                    Uri contactData = data.getData();
                    String name = "";
                    if (contactData != null) {
                        // Reads the contact from the data URI kept by the FUNC_TYPE_CARD branch.
                        // The cursor is closed whether or not a row was found.
                        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                        if (cursor != null) {
                            String phoneNum = "";
                            // Only the first row is used. With no rows, name and phone stay empty
                            // and no note is added.
                            if (cursor.moveToNext()) {
                                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                phoneNum = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            cursor.close();
                            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(phoneNum)) {
                                String realNameStr = getString(R.string.realName);
                                String phoneNumStr = getString(R.string.personal_phone);
                                phoneNum = PhoneUtils.formatPhoneNum(phoneNum);
                                // Builds a text note in the form "label:name\r\nlabel:phone" from
                                // localized labels and the formatted phone number.
                                String contractStr = realNameStr + ":" + name + "\r\n" + phoneNumStr + ":" + phoneNum;
                                ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                                addNote(builder.createTxtMsg(contractStr), "", "");
                            }
                        }
                    }
                }
            }
        } else if (requestCode == PermissionHelper.REQUEST_SEND_POSITION) {
            if (permissionExtBean != null) {
                int resultCode = permissionExtBean.getResultCode();
                // Opens the Google Maps picker when the app's version mark equals "inte",
                // otherwise the default location picker. The result comes back as
                // FUNC_TYPE_POSITION.
                if (IMApp.getInstance().getVersionMark().equals("inte")) {
                    LocationGoogleMapActivity.startForResult(activity, resultCode);
                } else {
                    LocationActivity.startForResult(activity, resultCode);
                }
            }
        } else if (requestCode == PermissionHelper.REQUEST_CAMERA) {
            // The photo returns through FUNC_TYPE_CAMERA in onActivityResult. The path is kept
            // only in this local variable.
            String takePhotoPath = ImageUtil.takePic((NoteActivity) context, BaseKeyBoard.FUNC_TYPE_CAMERA);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, takePhotoPath);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
            // Adds a MediaStore row for the photo path with the current modification time.
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // Kept so that the FUNC_TYPE_CAMERA result can use this file if the result intent has
            // no data URI.
            takePhotoUri = Uri.fromFile(new File(takePhotoPath));
        }
    }

}
