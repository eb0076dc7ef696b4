/*
 * Implements a chat input bar as an abstract layout. It holds a text field with a send button and
 * a slide-up function area for an emoticon pager, a page of chat options and, for groups, an order
 * panel. It also holds a private-chat member strip and a forward/delete bar used during
 * multi-select. Construction runs loadContent, initView, initFuncView and setListener in that
 * order, so a subclass must inflate view first and supply the extra panels, the input listener and
 * the icon reset. Option taps, emoticon taps and order commands go through notifyKeyboardClick and
 * setInputIcon, which change the mode kept in whichOrder and in the ChatMsgUtil burn, one-burn and
 * feather flags, then tell the KeyBoardClickListener. Sends started here report back through
 * sendMsgCallBack, which clears or restores that mode on the handler's thread.
 */
package com.evvonex.im.keyboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sj.emoji.EmojiParse;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.VideoRequestHandler;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.OptionBean;
import com.evvonex.im.keyboard.common.widget.KeyboardOrderView;
import com.evvonex.im.keyboard.common.widget.KeyboardPlugPageView;
import com.evvonex.im.listener.EmoticonItemClickListener;
import com.evvonex.im.listener.NoteChangeListener;
import com.evvonex.im.listener.OnChangeListener;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.activity.emoticon.EmoticonListActivity;
import com.evvonex.im.ui.activity.file.FileExploreActivity;
import com.evvonex.im.ui.activity.file.PhotosThumbnailActivity;
import com.evvonex.im.ui.activity.group.SelectGroupMemberActivity;
import com.evvonex.im.ui.adapter.ChatOptionsPagerAdapter;
import com.evvonex.im.ui.adapter.ContactsAdapter;
import com.evvonex.im.ui.view.EmoticonsIndicatorCustomView;
import com.evvonex.im.ui.view.EmoticonsToolBarCustomView;
import com.evvonex.im.ui.view.EmotionsFuncViewScrollable;
import com.evvonex.im.ui.view.chat.AppMenusView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.RegExpValidatorUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.Emoticon;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.linkdood.video.dood.ChatVideoState;
import com.evvonex.linkdood.video.dood.VideoConfig;
import com.evvonex.reclib_vrv.EmojiBean;
import com.evvonex.reclib_vrv.VrvEmotionBean;
import com.evvonex.reclib_vrv.VrvExpressions;
import com.zxing.utils.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.AutoHeightLayout;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsToolBarView;
import sj.keyboard.widget.FuncLayout;

public abstract class BaseKeyBoard extends AutoHeightLayout implements EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener, EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener, View.OnClickListener, ChatOptionsPagerAdapter.OnOptionClickListener, ChatOptionsPagerAdapter.OnOperateListener {


    /**
     * Conversation kinds stored in type. setTarget picks exactly one of these from the target ID.
     */
    public static final int TYPE_CONTACT = 1;                          // 个人
    public static final int TYPE_APP = 2;                              // 应用
    public static final int TYPE_GROUP = 3;                            // 群组
    public static final int TYPE_NOTE = 4;                             // 笔记
    public static final int TYPE_MYPC = 5;                             // 我的电脑

    /**
     * Holds one TYPE_ value once setTarget has run and stays 0 before that. The emoticon adapter
     * built during construction therefore gets false for its contact flag.
     */
    protected byte type;

    /**
     * Keys under which panels are registered in funcLayout. toggleFuncView and onFuncChange
     * receive the same keys, and Integer.MIN_VALUE is used as the key for "no panel".
     */
    public static final int FUNC_TYPE_EMOTICON = 3;
    public static final int FUNC_TYPE_PLUG = 7;

    /**
     * Height in dp, not pixels. OnSoftClose converts it with dip2px, so at a density of 2.0 the
     * function area becomes 440 px tall.
     */
    public static final int FUNC_HEIGHT = 220;                          // 功能区的高度

    /**
     * Action codes handed to notifyKeyboardClick and then to keyboardClickListener. Some also
     * serve as request codes (card, image, file, private) and some as whichOrder mode values
     * (delay, task, receipt, flash, one burn, the two delete modes, feathers, task reply).
     */
    public static final int FUNC_TYPE_AUDIO = 12;
    public static final int FUNC_TYPE_IMAGE = 1;
    public static final int FUNC_TYPE_CARD = 4;                       // 个人卡片
    public static final int FUNC_TYPE_BURN = 5;                       // 阅后即焚
    public static final int FUNC_TYPE_POSITION = 6;                   // 位置分享
    public static final int FUNC_TYPE_FILE = 8;                       // 文件分享
    public static final int FUNC_TYPE_DELAY = 9;                      // 组消息延时
    public static final int FUNC_TYPE_RECEIPT = 11;                     // 组短信回执
    public static final int FUNC_TYPE_VIDEO = 13;                       // 视频

    /**
     * These two codes match no case in notifyKeyboardClick, so forward and delete taps reach only
     * keyboardClickListener.
     */
    public static final int MORE_FORWARD = 21;                       // 转发
    public static final int MORE_DELETE = 22;                       // 删除

    /**
     * Request code 23 used when a group video or audio call first needs a member selection.
     */
    public static final int VIDEO_SELECT_MEMBER = 0x17;                       // 群组选择成员请求码

    public static final int FUNC_TYPE_PRIVATE = 14;                       //私聊
    public static final int FUNC_TYPE_TASK = 10;                        //任务
    public static final int FUNC_TYPE_ORDER = 15;                        //群组指令
    public static final int FUNC_TYPE_FEATHERS_LETTER = 33;              // 羽信
    public static final int FUNC_TYPE_CAMERA = 34;                       // 相机
    public static final int FUNC_TYPE_VOICE = 2;                         // 语音
    public static final int FUNC_TYPE_ONE_BURN = 16;                      //一次性阅后即焚
    public static final int FUNC_TYPE_NOTEPAD = 17;                      //记事本
    public static final int FUNC_TYPE_MINI_VEDIO = 18;                      //小视频
    public static final int FUNC_TYPE_TASK_REPLY = 32;                       // 群任务回复
    public static final int FUNC_TYPE_FLASH = 19;                       //闪信
    public static final int FUNC_TYPE_DELETE_ALL = 31;                       // 删除所有
    public static final int FUNC_TYPE_DELETE_TOADY = 30;                      // 删除当天


    /**
     * Root of the subclass layout. Every findViewById in initView goes through it, so loadContent
     * has to assign it before initView runs.
     */
    protected View view;

    protected LinearLayout llKeyboard;
    protected LinearLayout llMore;
    protected LinearLayout llMoreForward;
    protected LinearLayout llMoreDelete;
    // 输入框上的图标
    protected ImageView ivChatState;

    private TextView tvForward;
    private TextView tvDelete;

    private ImageView ivForward;
    private ImageView ivDelete;

    protected EmoticonsEditText etChat;

    protected Button btnSend;

    /**
     * Created while the view is being constructed, so it posts to the looper of the constructing
     * thread. sendMsgCallBack relies on it to touch views from onFinish.
     */
    private Handler mHandler = new Handler();

    protected LinearLayout inputLayout;
    protected LinearLayout menuLayout;
    protected ImageView inputImg;
    protected ImageView menuImg;

    protected AppMenusView appMenusView;
    protected ImageView btnEmoticon;
    protected ImageView btnPlug;
    protected ImageView btnVoice;
    protected FuncLayout funcLayout;
    protected EmoticonsIndicatorCustomView mEmoticonsIndicatorView;
    protected EmoticonsToolBarCustomView mEmoticonsToolBarView;
    protected KeyboardPlugPageView plugPageView;
    protected KeyboardOrderView orderView;
    protected EmotionsFuncViewScrollable mEmoticonsFuncView;
    protected PageSetAdapter emoticonsAdapter;
    protected Context context;
    private Activity activity;
    /**
     * Set by onBackKeyClick after the edit text has already closed the panels on back. The next
     * BACK event seen by dispatchKeyEvent is then swallowed once and the flag is cleared.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    // 是否私聊
    protected boolean isPrivate = false;

    private PopupWindow popupWindow;
    /**
     * Index of the grid cell whose preview popup is open, -1 before any preview. A slide that
     * stays inside the same cell returns early instead of reopening the popup.
     */
    private int showNumber = -1;
    /**
     * Cleared by an ACTION_MOVE on the emoticon pager while scrolling is off. onEmoticonTouch sets
     * it on cancel and checks it 300 ms later to decide whether to turn scrolling back on.
     */
    private boolean timeout = true;

    // 私聊头像列表
    protected RecyclerView ryPrivate;
    protected ContactsAdapter contactAdapter;
    protected ImageView ivPrivateExit;    // 退出私聊状态

    protected NoteChangeListener noteChangeListener;

    /**
     * Conversation ID used for every send here. It also picks group-only behaviour through
     * ChatMsgApi.isGroup.
     */
    protected long targetID;

    // 当前指令选项适配器
    protected ChatOptionsPagerAdapter.OptionRecyclerAdapter currentOptionAdapter = null;
    protected OptionBean currentOption = null;
    protected ChatOptionsPagerAdapter.OnOperateListener currentOperateListener = null;
    protected LinearLayout llPrivateChat;

    /**
     * Replaced with a new instance on every setEmoticonsAdapter call. setGroupKeyboard hands the
     * current instance to the order panel when it first creates it.
     */
    protected EmoticonListener emoticonListener;
    // 当前指令状态
    protected int whichOrder;
    /**
     * Last key passed to onFuncChange, where Integer.MIN_VALUE means no panel is open.
     */
    protected int key = 0;

    /**
     * Shared by the eraser choose dialog and its confirm dialog. Each step dismisses the dialog
     * held here and stores the next one, so qrCodeListenr always dismisses whichever is current.
     */
    private AlertDialog dialog;
    /**
     * Keeps the last choice made in the choose dialog. The confirm button reads it, and a value
     * other than 1 or 2 makes the single-chat confirm send nothing.
     */
    private int eraser_type;                // 擦除记录类型  1 表示删除当天    2 表示删除所有信息

    /**
     * activity stays null unless the context is a ChatActivity or a NoteActivity. Later calls that
     * pass activity along depend on one of those two hosts.
     */
    public BaseKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof ChatActivity) {
            activity = (ChatActivity) context;
        } else if (context instanceof NoteActivity) {
            activity = (NoteActivity) context;
        }
        init();
    }

    /**
     * The order matters: initView needs the view inflated by loadContent, initFuncView needs
     * etChat and funcLayout, and setListener registers on the fields found by initView. The
     * abstract hooks run inside the superclass constructor, before any subclass field
     * initializers.
     */
    private void init() {
        loadContent();
        initView();
        initFuncView();
        setListener();
    }

    /**
     * Each ID looked up here must exist in the layout inflated by loadContent. The rest of the
     * class dereferences these fields without null checks.
     */
    protected void initView() {
        etChat = (EmoticonsEditText) view.findViewById(R.id.et_chat);
        etChat.setCursorVisible(true);
        btnSend = (Button) view.findViewById(R.id.btn_send);
        funcLayout = (FuncLayout) view.findViewById(R.id.layout_func);
        llKeyboard = (LinearLayout) view.findViewById(R.id.ll_keyboard);
        llMore = (LinearLayout) view.findViewById(R.id.ll_more);

        // 底部更多按钮
        llMoreForward = (LinearLayout) view.findViewById(R.id.ll_forward);
        tvForward = (TextView) view.findViewById(R.id.tv_forward);
        ivForward = (ImageView) view.findViewById(R.id.iv_forward);
        llMoreDelete = (LinearLayout) view.findViewById(R.id.ll_delete);
        tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        ivDelete = (ImageView) view.findViewById(R.id.iv_delete);

        inputLayout = (LinearLayout) view.findViewById(R.id.ll_keyboard_input);
        menuLayout = (LinearLayout) view.findViewById(R.id.ll_keyboard_menu);
        inputImg = (ImageView) view.findViewById(R.id.img_menu_up);
        menuImg = (ImageView) view.findViewById(R.id.img_menu_down);
        appMenusView = (AppMenusView) view.findViewById(R.id.appMenus);

        llPrivateChat = (LinearLayout) view.findViewById(R.id.ll_private_chat);
        ryPrivate = (RecyclerView) view.findViewById(R.id.gv_private_chat_list);
        ivPrivateExit = (ImageView) view.findViewById(R.id.iv_private_chat_exit);

        // 输入框上的图标
        ivChatState = (ImageView) view.findViewById(R.id.iv_chat_state);

        btnEmoticon = (ImageView) view.findViewById(R.id.btn_emoticon);
        btnPlug = (ImageView) view.findViewById(R.id.btn_plug);
        btnVoice = (ImageView) view.findViewById(R.id.btn_voice);
    }


    /**
     * Registers this as the click listener for several buttons, and onClick tells them apart by
     * view ID. The edit text listeners are attached first.
     */
    protected void setListener() {
        setEditTextListener();
        btnSend.setOnClickListener(this);
        llMoreForward.setOnClickListener(this);
        llMoreDelete.setOnClickListener(this);
        ivPrivateExit.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        btnEmoticon.setOnClickListener(this);
        btnPlug.setOnClickListener(this);
        funcLayout.setOnFuncChangeListener(this);
        inputImg.setOnClickListener(this);
        menuImg.setOnClickListener(this);
    }


    /**
     * The final call hides the private-chat strip and empties the shared limit range in
     * ChatMsgUtil, so a new keyboard starts without a member restriction.
     */
    protected void initFuncView() {
        KeyBoardUtils.initEmoticonsEditText(etChat);
        initEmoticonFuncView();
        initPlugFuncView();
        addOtherFuncViews();
        setPrivateChatView(false, null);
    }


    /**
     * Checks run in a fixed order: group, app, note, the user's own PC, and otherwise contact. An
     * ID that passes more than one check takes the first match. Afterwards the stored draft for
     * the target replaces whatever text the field held.
     */
    public void setTarget(long target) {
        this.targetID = target;
        if (ChatMsgApi.isGroup(targetID)) {
            type = TYPE_GROUP;
        } else if (ChatMsgApi.isApp(targetID)) {
            type = TYPE_APP;
        } else if (ChatMsgApi.isNoteMsg(targetID)) {
            type = TYPE_NOTE;
        } else if (RequestHelper.isMyPC(targetID)) {
            type = TYPE_MYPC;
        } else {
            type = TYPE_CONTACT;
        }
        // 设置草稿
        etChat.setText(Utils.getDraftContent(targetID));
    }

    /**
     * 设置应用菜单
     */
    public void setAppMenus(EntAppInfo appInfo) {
        // Returns without change for a null app info, empty menus or a missing menu view. It also
        // does nothing unless setTarget has already set type to TYPE_APP.
        if (appInfo == null || TextUtils.isEmpty(appInfo.getAppMenus()) || appMenusView == null) {
            return;
        }
        if (type == TYPE_APP) {
            appMenusView.initMenuView(context, appInfo);

            // initMenuView decides whether the menu view is visible. When it is, the menu row and
            // the up arrow are shown and the text input row is hidden; otherwise the reverse.
            boolean isShow = appMenusView.getVisibility() == View.VISIBLE;
            inputImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
            inputLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
            menuLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置私聊头像列表
     */
    public void setPrivateChatView(boolean isChatState, final List<Member> headPaths) {
        // Private mode needs both a true flag and a non-empty member list. Any other call,
        // including (true, empty list), leaves private mode and hides the strip.
        if (isChatState && headPaths != null && !headPaths.isEmpty()) {
            llPrivateChat.setVisibility(View.VISIBLE);
            isPrivate = true;
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ryPrivate.setItemAnimator(new DefaultItemAnimator());
            ryPrivate.setLayoutManager(layoutManager);
            ryPrivate.setAdapter(contactAdapter = new ContactsAdapter(getContext(), headPaths));
            contactAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(int position, View view) {
                    // A click at position equal to the list size, one past the last member, opens
                    // member selection with request code 14 and the current list. Clicks on member
                    // positions do nothing.
                    if (position == headPaths.size()) {
                        SelectGroupMemberActivity.startForResult(activity, 14, headPaths, true);
                    }
                }

                @Override
                public boolean OnItemLongClick(int position, View view) {
                    return false;
                }
            });

            // Collects the member IDs in list order into the limit range for ChatMsgUtil. For
            // example, three members give a list of their three IDs.
            List<Long> limits = new ArrayList<Long>();
            for (Member member : headPaths) {
                limits.add(member.getID());
            }

            ChatMsgUtil.setLimitRange(limits);

        } else {
            llPrivateChat.setVisibility(View.GONE);
            isPrivate = false;
            // Leaving private mode empties the existing limit list in place instead of replacing
            // it.
            ChatMsgUtil.getLimitRange().clear();
        }
    }


    public byte getType() {
        return type;
    }

    /**
     * 初始化表情区域
     */
    private void initEmoticonFuncView() {
        // Inflated without a parent and registered under FUNC_TYPE_EMOTICON. Its pager, indicator
        // and toolbar are then found inside it.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_view_func_emoticon, null);
        addFuncView(FUNC_TYPE_EMOTICON, v);
        mEmoticonsFuncView = (EmotionsFuncViewScrollable) v.findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorCustomView) v.findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (EmoticonsToolBarCustomView) v.findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        // Adds a fixed toolbar button that opens the emoticon list screen.
        mEmoticonsToolBarView.addFixedToolItemView(false, R.mipmap.chat_input_options, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmoticonListActivity.start(context);
            }
        });
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        // emoticonsAdapter is still null here, so this first call builds the adapter whatever the
        // flag.
        setEmoticonsAdapter(false);
    }

    /**
     * 初始化更多按钮
     */
    protected void initPlugFuncView() {
        plugPageView = new KeyboardPlugPageView(context);
        plugPageView.setBackgroundColor(getResources().getColor(R.color.white));
        plugPageView.setOptionListener(this);
        plugPageView.setOperateListener(this);
        addFuncView(FUNC_TYPE_PLUG, plugPageView);
    }

    protected abstract void addOtherFuncViews();

    /**
     * 设置编辑框相关监听
     */
    private void setEditTextListener() {
        // Back presses on the edit text are routed to onBackKeyClick.
        etChat.setOnBackKeyClickListener(this);
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // btn_emoticon and btn_plug turn focusability off, so a touch on an unfocused
                // field turns it back on, hides every panel and toggles the empty key. Returning
                // false lets the field still handle the touch itself.
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                    funcLayout.setVisibility(GONE);
                    funcLayout.hideAllFuncView();
                    toggleFuncView(Integer.MIN_VALUE);
                }
                return false;
            }
        });
        addEditInputListener();
    }

    protected abstract void addEditInputListener();

    // 表情列表的监听
    View.OnTouchListener myOnTouchListener = new OnTouchListener() {
        // Drives the hold-and-slide preview on the emoticon pager. It reads entity, which playTo
        // or playBy must have set for the current page. While scrolling is off after a long press,
        // the parent is asked not to intercept, so the pager does not swipe.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            emoticonPageView = (EmoticonPageView) entity.getRootView();
            if (!mEmoticonsFuncView.isScroll()) {
                emoticonPageView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mEmoticonsFuncView.isScroll()) {
                        timeout = false;
                        // Finds the grid cell under the finger by comparing raw screen coordinates
                        // with each child's screen rectangle. Grid child i is taken to be item i
                        // of entity's emoticon list.
                        int count = emoticonPageView.getEmoticonsGridView().getChildCount();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                View child = emoticonPageView.getEmoticonsGridView().getChildAt(i);
                                RectF rect = calcViewScreenLocation(child);
                                if (rect.contains(event.getRawX(), event.getRawY())) {
                                    if (showNumber == i) {
                                        return false;
                                    }

                                    // Moving into a new cell closes the previous preview before a
                                    // new one opens.
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }

                                    showNumber = i;
                                    Object item = entity.getEmoticonList().get(i);
                                    // Items resolved by name to a resource ID and items resolved
                                    // to a local path from main URL and package code both get a
                                    // preview. Other item types only update showNumber.
                                    if (item instanceof VrvEmotionBean) {
                                        VrvEmotionBean bean = (VrvEmotionBean) item;
                                        String name = bean.getName();
                                        int id = VrvExpressions.getInstance(context).getResIdByName(name);
                                        popupWindow = ImageUtil.getInstance().showDynamicExpressionPop(activity, child, id);
                                        popupWindow.showAsDropDown(child, (int) child.getX(), (int) child.getY());
                                    } else if (item instanceof Emoticon) {
                                        Emoticon bean = (Emoticon) item;
                                        String path = ChatMsgUtil.getEmoticonPath(bean.getMainUrl(), bean.getPackageCode());
                                        popupWindow = ImageUtil.getInstance().showDynamicExpressionPop(activity, child, path, 2);
                                        popupWindow.showAsDropDown(child, (int) child.getX(), (int) child.getY());
                                    }
                                    // Leaves the cell loop only; the outer break then ends the
                                    // switch.
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Lifting or cancelling the touch turns pager scrolling back on and closes any
                    // open preview.
                    mEmoticonsFuncView.setScroll(true);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    break;
            }
            // Returns true, consuming the event, while scrolling is off, so the pager does not act
            // on the preview gesture.
            return !mEmoticonsFuncView.isScroll();
        }
    };
    /**
     * Both are null until the first page callback runs. playTo and playBy keep entity pointing at
     * the visible page.
     */
    private EmoticonPageView emoticonPageView;
    private EmoticonPageEntity entity;

    /**
     * @param isOnclickBurn 是否重新创建表情适配器
     */
    private void setEmoticonsAdapter(boolean isOnclickBurn) {
        // 表情适配器
        emoticonListener = new EmoticonListener();
        // A new adapter is built when none exists or when the flag asks for a rebuild. The second
        // argument is true only for a contact chat. For example, setWhichOrder always rebuilds,
        // while the construction-time call with false builds only because the adapter is null.
        if (emoticonsAdapter == null) {
            emoticonsAdapter = KeyBoardUtils.getInstance().getEmoticonAdapter(context, type == TYPE_CONTACT, emoticonListener);
        } else {
            if (isOnclickBurn) {
                emoticonsAdapter = KeyBoardUtils.getInstance().getEmoticonAdapter(context, type == TYPE_CONTACT, emoticonListener);
            }
        }
        // The toolbar is refilled from the adapter's page sets before the adapter is attached to
        // the pager.
        initEmoticonToolbar();
        mEmoticonsFuncView.setAdapter(emoticonsAdapter);
        mEmoticonsFuncView.setOnTouchListener(myOnTouchListener);

        // Registers a fresh change listener with the KeyBoardUtils instance on every call. When it
        // fires, the adapter is rebuilt using the group type it reports instead of this keyboard's
        // type.
        KeyBoardUtils.getInstance().setChangeListener(new OnChangeListener() {
            @Override
            public void onChange(long userID, int groupType) {
                emoticonsAdapter = KeyBoardUtils.getInstance().getEmoticonAdapter(context, groupType == TYPE_CONTACT, emoticonListener);
                mEmoticonsFuncView.setAdapter(emoticonsAdapter);
                initEmoticonToolbar();
            }
        });
    }

    private void initEmoticonToolbar() {

        // 清除工具栏中已有的表情包按钮
        try {
            // Expects the toolbar's first child to be a HorizontalScrollView whose first child is
            // a LinearLayout holding the set buttons. If the structure differs, the exception is
            // printed and new buttons are appended to the ones already there.
            ViewGroup hsv = (HorizontalScrollView) mEmoticonsToolBarView.getChildAt(0);
            ViewGroup linearLayout = (LinearLayout) hsv.getChildAt(0);
            linearLayout.removeAllViews();
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        // Adds one toolbar button per page set, in adapter order. A null adapter or null list adds
        // none.
        if (emoticonsAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = emoticonsAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
    }

    protected void addFuncView(int key, View view) {
        funcLayout.addFuncView(key, view);
    }

    /**
     * Closes the soft keyboard, clears the current key and hides all panels, then restores the bar
     * icons for the current mode. Burn or one-burn wins over any order mode. Otherwise the delay,
     * task, receipt and flash orders each have their own set, and everything else gets the default
     * icons.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        onFuncChange(Integer.MIN_VALUE);
        funcLayout.hideAllFuncView();

        if (ChatMsgUtil.isBurn() || ChatMsgUtil.isOneBurn()) {
            btnEmoticon.setImageResource(R.mipmap.image_chatroom_biaoqing_burn);
            btnPlug.setImageResource(R.mipmap.image_chatroom_add_burn);

            // A selected voice button shows the keyboard glyph and an unselected one shows the
            // voice glyph, in every mode.
            if (!btnVoice.isSelected()) {
                btnVoice.setImageResource(R.mipmap.image_chatroom_yuyin_burn);
            } else {
                btnVoice.setImageResource(R.mipmap.image_chatroom_jianpan_burn);
            }
        } else {
            if (whichOrder == FUNC_TYPE_DELAY) {
                btnEmoticon.setImageResource(R.mipmap.do_face_delay);
                btnPlug.setImageResource(R.mipmap.do_more_delay);
                if (!btnVoice.isSelected()) {
                    btnVoice.setImageResource(R.mipmap.do_audio_delay);
                } else {
                    btnVoice.setImageResource(R.mipmap.do_keyboard_delay);
                }
            } else if (whichOrder == FUNC_TYPE_TASK) {
                btnEmoticon.setImageResource(R.mipmap.do_face_task);
                btnPlug.setImageResource(R.mipmap.do_more_task);
                if (!btnVoice.isSelected()) {
                    btnVoice.setImageResource(R.mipmap.do_audio_task);
                } else {
                    btnVoice.setImageResource(R.mipmap.do_keyboard_task);
                }
            } else if (whichOrder == FUNC_TYPE_RECEIPT) {
                btnEmoticon.setImageResource(R.mipmap.do_face_receipt);
                btnPlug.setImageResource(R.mipmap.do_more_receipt);
                if (!btnVoice.isSelected()) {
                    btnVoice.setImageResource(R.mipmap.do_audio_receipt);
                } else {
                    btnVoice.setImageResource(R.mipmap.do_keyboard_receipt);
                }
            } else if (whichOrder == FUNC_TYPE_FLASH) {
                btnEmoticon.setImageResource(R.mipmap.do_face_flash);
                btnPlug.setImageResource(R.mipmap.do_more_flash);
                if (!btnVoice.isSelected()) {
                    btnVoice.setImageResource(R.mipmap.do_audio_flash);
                } else {
                    btnVoice.setImageResource(R.mipmap.do_keyboard_flash);
                }
            } else {
                btnEmoticon.setImageResource(R.mipmap.chat_input_expression);
                btnPlug.setImageResource(R.mipmap.chat_input_options);

                if (!btnVoice.isSelected()) {
                    btnVoice.setImageResource(R.mipmap.chat_send_voice);
                } else {
                    btnVoice.setImageResource(R.mipmap.image_chatroom_jianpan);
                }
            }
        }
    }

    /**
     * Passes whether the soft keyboard is currently up, then sets the function area to the default
     * keyboard height, so a panel opens at the same height as the keyboard.
     */
    protected void toggleFuncView(int key) {
        funcLayout.toggleFuncView(key, isSoftKeyboardPop(), etChat);
        int keyboardHeight = EmoticonsKeyboardUtils.getDefKeyboardHeight(context);
        setFuncViewHeight(keyboardHeight);
    }

    /**
     * Stores the key and lets the subclass redraw its icons. Integer.MIN_VALUE means no panel.
     */
    @Override
    public void onFuncChange(int key) {
        this.key = key;
        resetIcon();
    }

    protected abstract void resetIcon();

    /**
     * funcLayout's parent must be a LinearLayout, or the cast fails. The call goes to the
     * superclass OnSoftPop directly, because this class's override calls back into this method and
     * would recurse without end.
     */
    protected void setFuncViewHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) funcLayout.getLayoutParams();
        params.height = height;
        funcLayout.setLayoutParams(params);
        super.OnSoftPop(height);
    }

    /**
     * Soft keyboard height changes are passed on so the panels can match them.
     */
    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        funcLayout.updateHeight(height);
    }

    /**
     * When the keyboard appears, the function area takes its height and becomes visible, and the
     * current key is cleared.
     */
    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        setFuncViewHeight(height);
        funcLayout.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    /**
     * Restores the fixed dp height before the base class handles the close. Then it either does a
     * full reset, when only the soft keyboard was open, or keeps the panel that is now showing as
     * the current key.
     */
    @Override
    public void OnSoftClose() {
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), FUNC_HEIGHT));
        super.OnSoftClose();

        if (funcLayout.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(funcLayout.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        funcLayout.addOnKeyBoardListener(l);
    }

    /**
     * Highlights the toolbar button whose UUID matches the page set now showing.
     */
    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    /**
     * Both paging callbacks update entity, which the slide-preview listener reads. Each page
     * entity must be an EmoticonPageEntity, or the cast fails.
     */
    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
        entity = (EmoticonPageEntity) pageSetEntity.getPageEntityList().get(position);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
        entity = (EmoticonPageEntity) pageSetEntity.getPageEntityList().get(newPosition);
    }

    /**
     * Refreshes the adapter before jumping to the chosen page set.
     */
    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        emoticonsAdapter.notifyDataSetChanged();
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }


    // 从键盘返回时调用
    @Override
    public void onBackKeyClick() {
        // Only acts while the function area is shown. The lock set here makes dispatchKeyEvent
        // absorb the next BACK that reaches it.
        if (funcLayout.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    //拦截返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up BACK events pass through here, and the lock absorbs only the
        // first of them. Without the lock, a shown function area is reset and the event consumed;
        // otherwise normal dispatch continues.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (mDispatchKeyEventPreImeLock) {
                    mDispatchKeyEventPreImeLock = false;
                    return true;
                }
                if (funcLayout.isShown()) {
                    reset();
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * 指令选项响应
     */
    @Override
    public void onOption(int position, List<OptionBean> options, ChatOptionsPagerAdapter.OptionRecyclerAdapter adapter, ChatOptionsPagerAdapter.OnOperateListener opListener) {
        // Only option type 275 captures the adapter, option and operate listener for later use by
        // onOperate and sendMsgCallBack.
        if (options.get(position).getType() == 275) {
            currentOptionAdapter = adapter;
            currentOption = options.get(position);
            currentOperateListener = opListener;
        }

        // Maps option types to action codes. For example, type 272 becomes FUNC_TYPE_ORDER, which
        // opens the order panel. Types not listed do nothing at all, not even a listener callback.
        switch (options.get(position).getType()) {
            case 257:
                notifyKeyboardClick(FUNC_TYPE_IMAGE);
                break;
            case 258:
                notifyKeyboardClick(FUNC_TYPE_FILE);
                break;
            case 259:
                notifyKeyboardClick(FUNC_TYPE_POSITION);
                break;
            case 260:
                notifyKeyboardClick(FUNC_TYPE_CARD);
                break;
            case 263:
                notifyKeyboardClick(FUNC_TYPE_BURN);
                break;
            case 265:
                notifyKeyboardClick(FUNC_TYPE_PRIVATE);
                break;
            case 269:
                notifyKeyboardClick(FUNC_TYPE_VIDEO);
                break;
            case 271:
                notifyKeyboardClick(FUNC_TYPE_AUDIO);
                break;
            case 272:
                notifyKeyboardClick(FUNC_TYPE_ORDER);
                break;
            case 273:
                notifyKeyboardClick(FUNC_TYPE_NOTEPAD);
                break;
            case 274:
                notifyKeyboardClick(FUNC_TYPE_MINI_VEDIO);
                break;
            case 275:
                notifyKeyboardClick(FUNC_TYPE_FEATHERS_LETTER);
                break;
            case 276:
                notifyKeyboardClick(FUNC_TYPE_CAMERA);
                break;
        }
    }

    /**
     * 操作响应，目前只处理羽信
     */
    @Override
    public void onOperate() {
        // Needs the option captured by onOption, and acts only when it is type 275. Each call
        // flips feather mode and swaps the option icon: off becomes on with the pressed icon, on
        // becomes off with the normal icon. currentOptionAdapter is set alongside currentOption
        // and is refreshed here without a null check.
        if (currentOption == null) return;
        if (currentOption.getType() == 275) {
            // 退出羽信状态
            if (ChatMsgUtil.isFeatherMode()) {
                ChatMsgUtil.setFeatherMode(false);
                currentOption.setIcon(R.mipmap.chat_feathers_normal);
            } else {              // 进入羽信状态
                ChatMsgUtil.setFeatherMode(true);
                currentOption.setIcon(R.mipmap.chat_feathers_pressed);
            }
            currentOptionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back may leave the screen only while no function area is shown.
     */
    public boolean canBack() {
        return !funcLayout.isShown();
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public LinearLayout getKeyboardLayout() {
        return llKeyboard;
    }


    /**
     * Handles taps, long presses and touches from the emoticon grid. setGroupKeyboard also gives
     * it to the order panel, whose taps arrive with the task action type.
     */
    private class EmoticonListener implements EmoticonItemClickListener {

        /**
         * QR dialog kept so that qrCodeListenr can dismiss it after a send or a cancel.
         */
        private AlertDialog dialogQR;

        @Override
        public void onEmoticonClick(Object item, int actionType, boolean isDel) {

            VrvLog.e("BaseKeyBoard", "onEmoticonClick");

            // A delete tap removes text from the field and ignores item. Otherwise a null item
            // ends the call.
            if (isDel) {
                KeyBoardUtils.delClick(etChat);
            } else {
                if (item == null) {
                    return;
                }
                // Picks the text payload by item type. An unknown type leaves content null, and
                // handleEmoticon then returns early.
                String content = null;
                if (item instanceof EmojiBean) {
                    content = ((EmojiBean) item).emoji;
                } else if (item instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) item).getIconUri();
                } else if (item instanceof VrvEmotionBean) {
                    content = ((VrvEmotionBean) item).getName();
                } else if (item instanceof Emoticon) {
                    content = ((Emoticon) item).getMainUrl();
                }

                // This action type requires item to be an Emoticon, or the cast fails. In a note
                // it becomes a note message built for the note message ID; in a chat it is sent
                // straight to targetID.
                if (actionType == VrvExpressions.EMOTICON_CLICK_EXT_BIGIMAGE) {                    //动态表情包
                    Emoticon emoticon = (Emoticon) item;
                    if (type == TYPE_NOTE) {
                        if (noteChangeListener != null) {
                            ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                            ChatMsg chatMsg = builder.createDynamicExpression2Msg(emoticon.getMdCode(), emoticon.getMainUrl(), emoticon.getPackageCode(), emoticon.getMeaning(), emoticon.getType(), 0);
                            noteChangeListener.add(chatMsg, emoticon.getMeaning(), "");
                        } else {
                            ToastUtil.showShort(context.getString(R.string.not_support_save_data));
                        }
                    } else {
                        ChatMsgUtil.sendCustomDynamic(targetID, emoticon.getMdCode(), emoticon.getMainUrl(), emoticon.getPackageCode(), emoticon.getMeaning(), emoticon.getType(), 0, sendMsgCallBack);
                    }
                } else {
                    handleEmoticon(actionType, content);
                }
            }
        }

        /**
         * The parameter named type hides the keyboard's type field inside this method, which is
         * why the note check below uses BaseKeyBoard.this.getType().
         */
        private void handleEmoticon(int type, String content) {

            VrvLog.e("BaseKeyBoard", "handleEmoticon");

            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Inserts at the start of the selection, so a selected range is not replaced.
            if (type == VrvExpressions.EMOTICON_CLICK_TEXT) {
                int index = etChat.getSelectionStart();
                Editable edit = etChat.getText();
                String emoji;
                // content is read as hex. A value starting with "1f" is a full code point, so
                // "1f600" gives 0x1F600. Any other value is cast to a single char, so "263a" gives
                // 0x263A. Text that is not hex throws NumberFormatException.
                if (content.startsWith("1f")) {
                    emoji = EmojiParse.fromCodePoint(Integer.parseInt(content, 16));
                } else {
                    emoji = EmojiParse.fromChar((char) Integer.parseInt(content, 16));
                }
                edit.insert(index, emoji);
            } else if (type == VrvExpressions.CUSTOM_CLICK_TEXT) {
                // Text matching the custom emoticon pattern is inserted as-is. Anything else is
                // decoded from hex exactly as above.
                if (RegExpValidatorUtils.isCustomEmoticon(content)) {
                    int index = etChat.getSelectionStart();
                    Editable edit = etChat.getText();
                    edit.insert(index, content);
                } else {
                    int index = etChat.getSelectionStart();
                    Editable edit = etChat.getText();
                    String emoji;
                    if (content.startsWith("1f")) {
                        emoji = EmojiParse.fromCodePoint(Integer.parseInt(content, 16));
                    } else {
                        emoji = EmojiParse.fromChar((char) Integer.parseInt(content, 16));
                    }
                    edit.insert(index, emoji);
                }
            } else if (type == VrvExpressions.EMOTICON_CLICK_BIGIMAGE) {                                // vrv 动态表情

                // In a note this needs a note listener, and without one it only shows a toast. In
                // a chat, feather mode picks the feather send and otherwise a plain dynamic send.
                if (BaseKeyBoard.this.getType() == BaseKeyBoard.TYPE_NOTE) {
                    if (noteChangeListener != null) {
                        ChatMsgBuilder builder = new ChatMsgBuilder(ChatMsgApi.getNoteMsgID());
                        ChatMsg chatMsg = builder.createDynamicExpressionMsg(content);
                        noteChangeListener.add(chatMsg, "", "");
                    } else {
                        ToastUtil.showShort(context.getString(R.string.not_support_save_data));
                    }
                } else {
                    if (ChatMsgUtil.isFeatherMode()) {                                                      // 羽信
                        ChatMsgUtil.sendFeatherDynamic(targetID, content, sendMsgCallBack);
                    } else {
                        ChatMsgUtil.sendDynamic(targetID, content, sendMsgCallBack);
                    }
                }
            } else if (type == VrvExpressions.EMOTICON_CLICK_TASK) {                                 // vrv 快捷指令
                // Command strings from the order panel. Receipt, task, delay, flash and one-burn
                // go through setInputIcon, which toggles, so choosing the current mode again turns
                // it off. Any string not recognised here is sent as plain text.
                if (content.equals("&:receipt")) {        // 回执
                    setInputIcon(FUNC_TYPE_RECEIPT);
                } else if (content.equals("&:mytask")) {   // 任务
                    setInputIcon(FUNC_TYPE_TASK);
                } else if (content.equals("&:delete") || content.equals(context.getString(R.string.order_eraser))) {  // 按条件删除
                    // Erasing is refused in burn or one-burn mode. Otherwise a choose dialog opens
                    // whose buttons are handled by qrCodeListenr.
                    if (ChatMsgUtil.isBurn() || ChatMsgUtil.isOneBurn()) {
                        ToastUtil.showShort(getContext().getString(R.string.tip_burn_order));
                    } else {
                        dialog = DialogUtil.showChooseDialog(BaseKeyBoard.this.activity, mContext, mContext.getString(R.string.tip_choose), new qrCodeListenr());
                    }
                } else if (content.equals("&:delay")) {     // 延时
                    setInputIcon(FUNC_TYPE_DELAY);
                } else if (content.equals("&:qrcode")) {   // 二维码
                    if (ChatMsgUtil.isBurn() || ChatMsgUtil.isOneBurn()) {
                        ToastUtil.showShort(getContext().getString(R.string.tip_burn_order));
                    } else {
                        sendQRMessage();
                    }
                } else if (content.equals("&:flash")) {   // 闪信
                    // In a group, flash first opens member selection with request code 12. The
                    // flash mode is set in every case.
                    if (ChatMsgApi.isGroup(targetID)) {
                        SelectGroupMemberActivity.startForResult(activity, 12, null, true);
                    }
                    setInputIcon(FUNC_TYPE_FLASH);
                } else if (content.equals("&:onceburn")) {   // 一次性阅后即焚
                    // Rebuilds the emoticon adapter so it matches the new one-burn state.
                    setInputIcon(FUNC_TYPE_ONE_BURN);
                    setEmoticonsAdapter(true);
                } else {
                    sendTxt(content);
                }
            }
        }

        /**
         * Sends plain text to the current target through the shared callback, with both extra
         * arguments null.
         */
        private void sendTxt(String content) {
            ChatMsgUtil.sendTxt(targetID, content, null, null, sendMsgCallBack);
        }


        /**
         * 发送二维码人员数据
         */
        private void sendQRMessage() {
            // With no child accounts, the QR order is dropped: the indicator is hidden, whichOrder
            // is reset and a toast is shown.
            List<Account> accounts = RequestHelper.getChildAccount();
            RequestHelper.getMainAccount();
            if (accounts == null || accounts.size() == 0) {
                ivChatState.setVisibility(View.GONE);
                whichOrder = 0;
                ToastUtil.showShort(activity.getString(R.string.cmd_im_remind));
                return;
            }
            // Builds one server logo string per child account, in list order. The first is shown
            // as the default in the dialog.
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < accounts.size(); i++) {
                list.add(PreLoginUtils.getElogo(accounts.get(i).getServerInfo(), accounts.get(i).getID()));
            }

            dialogQR = DialogUtil.showQRDialog(context, context.getString(R.string.qr_code_server_name), "", list.get(0), context.getString(R.string.cancel), context.getString(R.string.btn_txt_send), list, new qrCodeListenr());

        }

        /**
         * A single listener type serves three dialogs: the QR dialog's send and cancel, the eraser
         * choose dialog's two entries, and the confirm dialog's cancel and save. A new instance is
         * made for each dialog, and the state they share sits in dialog, dialogQR and eraser_type.
         */
        class qrCodeListenr implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                String server;
                String content;
                switch (view.getId()) {
                    // Reads the typed server from the QR dialog. Blank text shows a toast and
                    // leaves the dialog open.
                    case R.id.id_btn_info_save:                         // 发送二维码
                        if (DialogUtil.getQR_EditText() == null) {
                            return;
                        }
                        server = DialogUtil.getQR_EditText().getText().toString();
                        List<Account> accounts = RequestHelper.getChildAccount();

                        if (TextUtils.isEmpty(server.trim())) {
                            ToastUtil.showShort(context.getString(R.string.server_null));
                            break;
                        }
                        Account account = RequestHelper.getMainAccount();
                        String qr = "";
                        String userNum = "";
                        String userName = "";
                        // Drops the first four characters of the main account's phone, so a
                        // 12-character phone gives its last 8. A non-empty phone shorter than four
                        // characters makes substring throw.
                        if (!TextUtils.isEmpty(account.getPhone())) {
                            userNum = account.getPhone().substring(4);
                        }

                        // Matches by substring: the main account is checked first, then child
                        // accounts in order, and the first match wins. With no match, the user ID
                        // and name in the payload stay empty.
                        if (PreLoginUtils.getElogo(account.getServerInfo(), account.getID()).contains(server)) {
                            qr = "" + account.getID();
                            userName = account.getName();
                        } else if (accounts != null) {
                            for (int i = 0; i < accounts.size(); i++) {
                                if (PreLoginUtils.getElogo(accounts.get(i).getServerInfo(), accounts.get(i).getID()).contains(server)) {
                                    qr = "" + accounts.get(i).getID();
                                    userName = accounts.get(i).getName();
                                    break;
                                }
                            }
                        }
                        // The file name carries the current time in milliseconds, and any file
                        // already at that path is deleted first.
                        String tempPath = FileUtils.getSaveFilePath() + "QR_" + System.currentTimeMillis() + ".jpg";
                        if (FileUtils.isExist(tempPath)) {
                            FileUtils.deleteFile(tempPath);
                        }


                        // Encodes a fixed-key string joining the server, the name after
                        // Utils.toUtf8, the phone digits and the user ID. It is drawn at size 200
                        // and saved at quality 100.
                        boolean isSaved = SDKFileUtils.saveBitmapToFile(QRCodeUtil.getImageBitmap("LinkDOODServer=" + server + "_LinkDOODUserName=" + Utils.toUtf8(userName) + "_LinkDOODPhoneNum=" + userNum + "_LinkDOODUserId=" + qr, 200), tempPath, 100);

                        // The image is sent only when saving succeeded, with "server_phone" as its
                        // text. The dialog is dismissed whether or not the file was saved.
                        if (isSaved) {
                            ChatMsgUtil.sendQRImg(targetID, tempPath, server + "_" + userNum, sendMsgCallBack);
                        }
                        if (dialogQR != null) {
                            dialogQR.dismiss();
                        }
                        break;

                    // Cancelling the QR dialog also ends the order mode and clears the typed
                    // server.
                    case R.id.id_btn_info_cancel:
                        ivChatState.setVisibility(View.GONE);
                        whichOrder = 0;
                        if (DialogUtil.getQR_EditText() != null) {
                            DialogUtil.getQR_EditText().setText("");
                        }
                        if (dialogQR != null) {
                            dialogQR.dismiss();
                        }
                        break;

                    case R.id.id_btn_dialog_cancel:
                        dialog.dismiss();
                        break;
                    // In a group, confirming sets the today or all erase indicator and then opens
                    // member selection with request code 12. In a single chat it sends the
                    // matching "&:delete|" command text instead.
                    case R.id.id_btn_dialog_save:
                        dialog.dismiss();
                        if (ChatMsgApi.isGroup(targetID)) {
                            if (eraser_type == 1) {
                                setInputIcon(FUNC_TYPE_DELETE_TOADY);
                            } else if (eraser_type == 2) {
                                setInputIcon(FUNC_TYPE_DELETE_ALL);
                            }
                            SelectGroupMemberActivity.startForResult(activity, 12, null, true);
                        } else {
                            if (eraser_type == 1) {
                                content = "&:delete|today";
                                sendTxt(content);
                            } else if (eraser_type == 2) {
                                content = "&:delete|all";
                                sendTxt(content);
                            }
                        }
                        break;

                    // Both entries close the choose dialog, record the choice and open a confirm
                    // dialog. Storing that dialog in the shared field lets its own buttons dismiss
                    // it.
                    case R.id.id_ll_eraser_del_today:                 //删除当天
                        dialog.dismiss();
                        eraser_type = 1;
                        dialog = DialogUtil.showDialog(BaseKeyBoard.this.activity, mContext.getString(R.string.tips), mContext.getString(R.string.del_today_confirm), mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), new qrCodeListenr());
                        break;
                    case R.id.id_ll_eraser_del_all:                     //删除所有
                        dialog.dismiss();
                        eraser_type = 2;
                        dialog = DialogUtil.showDialog(BaseKeyBoard.this.activity, mContext.getString(R.string.tips), mContext.getString(R.string.del_all_confirm), mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), new qrCodeListenr());
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public boolean onEmoticonLongClick(Object item, int actionType, View v, int number) {
            VrvLog.e("BaseKeyBoard", "onEmoticonLongClick");

            if (item == null) {
                return false;
            }

            showNumber = number;
            // Only the two big-image action types, each with its own item type, open a preview.
            // Scrolling is then turned off, which hands later moves to myOnTouchListener, and the
            // event is consumed.
            if (actionType == VrvExpressions.EMOTICON_CLICK_BIGIMAGE) {
                if (item instanceof VrvEmotionBean) {
                    VrvEmotionBean bean = (VrvEmotionBean) item;
                    String name = bean.getName();
                    int id = VrvExpressions.getInstance(context).getResIdByName(name);
                    popupWindow = ImageUtil.getInstance().showDynamicExpressionPop(activity, v, id);
                    popupWindow.showAsDropDown(v, (int) v.getX(), (int) v.getY());
                    mEmoticonsFuncView.setScroll(false);
                    return true;
                }
            } else if (actionType == VrvExpressions.EMOTICON_CLICK_EXT_BIGIMAGE) {
                if (item instanceof Emoticon) {
                    Emoticon bean = (Emoticon) item;
                    String path = ChatMsgUtil.getEmoticonPath(bean.getMainUrl(), bean.getPackageCode());
                    popupWindow = ImageUtil.getInstance().showDynamicExpressionPop(activity, v, path, 2);
                    popupWindow.showAsDropDown(v, (int) v.getX(), (int) v.getY());
                    mEmoticonsFuncView.setScroll(false);
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean onEmoticonTouch(Object item, int actionType, View v, MotionEvent event) {
            // On cancel, any preview shown while scrolling is off is closed. Scrolling comes back
            // after 300 ms unless a move on the pager cleared timeout in between. For example, a
            // long press followed by a slide within 300 ms keeps scrolling off until that touch
            // lifts.
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    if (!mEmoticonsFuncView.isScroll() && popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    timeout = true;
                    mEmoticonsFuncView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (timeout) {
                                mEmoticonsFuncView.setScroll(true);
                            }
                        }
                    }, 300);
                    break;
            }
            // Consumes the event while scrolling is off, just like the pager listener.
            return !mEmoticonsFuncView.isScroll();
        }
    }

    public int getWhichOrder() {
        return whichOrder;
    }

    /**
     * 设置指令状态
     */
    public void setWhichOrder(int whichOrder) {
        // Resets the mode first so that setInputIcon's toggle check cannot turn off the requested
        // mode. For example, asking for 9 while whichOrder is already 9 keeps delay on, where a
        // direct setInputIcon(9) would clear it. Passing 0 clears the mode.
        this.whichOrder = 0;
        setInputIcon(whichOrder);
        setEmoticonsAdapter(true);
    }

    /**
     * Empties the input field and nothing else.
     */
    public void clearCache() {
        etChat.setText("");
    }

    /**
     * Told about every code that reaches notifyKeyboardClick, after the built-in handling has run.
     */
    protected KeyBoardClickListener keyboardClickListener;

    public void setKeyBoardListener(KeyBoardClickListener clickListener) {
        this.keyboardClickListener = clickListener;
    }

    public interface KeyBoardClickListener {
        public void OnKeyBoardClickListener(int type);
    }

    /**
     * 设置指令底部按钮
     */
    public void setGroupKeyboard() {
        // Looks up the current user in the member service. isManager is checked only when the user
        // is not an admin.
        try {
            Member currentMember = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().findByID(RequestHelper.getUserID());
            boolean flag = false;
            boolean manage = false;
            if (currentMember != null) {
                flag = currentMember.isAdmin();
                if (!flag) {
                    manage = currentMember.isManager();
                }
            }
            // The flag handed to the order panel is true only in a group chat where the user is
            // neither admin nor manager. A group admin gives false, and a chat that is not a group
            // gives false as well.
            if (BaseKeyBoard.this.type == BaseKeyBoard.TYPE_GROUP && (!flag && !manage)) {
                flag = true;
            } else {
                flag = false;// 群内权限
            }

            boolean isOpenOrder = PreLoginUtils.isAllowMulti();

            // The panel is created once and refreshed after that. It is registered under
            // FUNC_TYPE_ORDER on every call. An exception anywhere is printed and swallowed, and
            // the panel is then not registered by this call.
            if (orderView == null) {
                orderView = new KeyboardOrderView(context, flag, isOpenOrder, emoticonListener);

            } else {
                orderView.reFreshGridView(flag);
            }
            addFuncView(FUNC_TYPE_ORDER, orderView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 底部点击事件
     */
    private void notifyKeyboardClick(int type) {
        // Each case runs its guard, and a failing guard breaks out with a toast. There is no
        // return in this method, so the listener call at the end runs for every code, including
        // rejected and unknown ones.
        switch (type) {
            case FUNC_TYPE_AUDIO:      // 音频
                // This IMApp flag blocks audio, image, file, video and mini video with the same
                // toast.
                if (IMApp.isFlawExceeding) {
                    ToastUtil.showShort(R.string.flaw_exceeding);
                    break;
                }
                showVideoOrAudioWindow(false);
                break;

            case FUNC_TYPE_CARD:    // 个人卡片
                // Picks from the phone contacts provider. The action code 4 doubles as the request
                // code.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                intent.putExtra("isSelect", false);
                intent.putExtra("type", type);
                activity.startActivityForResult(intent, type);
                break;
            case FUNC_TYPE_IMAGE:      // 相册
                if (IMApp.isFlawExceeding) {
                    ToastUtil.showShort(R.string.flaw_exceeding);
                    break;
                }
                PhotosThumbnailActivity.startForResultChat(activity, type);
                break;
            case FUNC_TYPE_BURN:      //阅后即焚
                if (ChatMsgUtil.isFeatherMode()) {
                    ToastUtil.showShort(getContext().getString(R.string.tip_burn));
                    break;
                }
                // setInputIcon(0) also switches off one-burn and redraws the icons. The burn flag
                // is then flipped, and the emoticon adapter is rebuilt for the new state.
                setInputIcon(0);                                        // 隐藏输入框 Icon
                ChatMsgUtil.setBurn(!ChatMsgUtil.isBurn());             // 是否阅后即焚
                clickBurnButtonChangeInputButton();                     // 点击阅后即焚按钮后改变输入框背景或者按钮
                setEmoticonsAdapter(true);                              // 设置阅后即焚表情
                break;
            case FUNC_TYPE_POSITION:      //位置共享
                if (ChatMsgUtil.isFeatherMode()) {
                    ToastUtil.showShort(getContext().getString(R.string.tip_burn_position));
                    break;
                }
                // The context is cast to Activity before the instanceof test, so a context that is
                // not an Activity makes the cast throw. Permission request 12 carries the action
                // code as its result code.
                if (context != null && (Activity) context instanceof BaseBindingActivity) {
                    PermissionHelper.PermissionExtBean permissionExtBean = new PermissionHelper.PermissionExtBean();
                    permissionExtBean.setResultCode(type);
                    ((BaseBindingActivity) context).checkPermision(12, permissionExtBean);
                }
                break;
            case FUNC_TYPE_FILE: {              // 文件
                if (IMApp.isFlawExceeding) {
                    ToastUtil.showShort(R.string.flaw_exceeding);
                    break;
                }
                if (ChatMsgUtil.isFeatherMode()) {
                    ToastUtil.showShort(getContext().getString(R.string.tip_burn_file));
                    break;
                }
                FileExploreActivity.startForResult(activity, type);
                break;
            }
            case FUNC_TYPE_VIDEO: {             // 视频聊天
                if (IMApp.isFlawExceeding) {
                    ToastUtil.showShort(R.string.flaw_exceeding);
                    break;
                }
                if (ChatMsgUtil.isFeatherMode()) {
                    ToastUtil.showShort(getContext().getString(R.string.tip_burn_video_audio));
                    break;
                }
                showVideoOrAudioWindow(true);
                break;
            }
            case FUNC_TYPE_PRIVATE: {           // 私聊
                // Works as a toggle: in private mode it leaves; otherwise it opens member
                // selection using the action code as the request code.
                if (isPrivate) {
                    setPrivateChatView(false, null);
                } else {
                    SelectGroupMemberActivity.startForResult(activity, type, null, true);
                }
                break;
            }
            case FUNC_TYPE_ORDER:             //群指令
                // Blocked in burn or feather mode. Otherwise the order panel is built or refreshed
                // before being toggled open.
                if (ChatMsgUtil.isBurn() || ChatMsgUtil.isFeatherMode()) {
                    ToastUtil.showShort(getContext().getString(R.string.tip_burn_order));
                    break;
                }
                setGroupKeyboard();
                toggleFuncView(BaseKeyBoard.FUNC_TYPE_ORDER);
                break;
            case FUNC_TYPE_NOTEPAD:             //记事本
                NoteActivity.start(activity);
                break;
            case FUNC_TYPE_MINI_VEDIO:             //小视频
                if (IMApp.isFlawExceeding) {
                    ToastUtil.showShort(R.string.flaw_exceeding);
                    break;
                }
                // Blocked in any burn or feather mode, and while the video state is busy.
                // Otherwise a permission check with request 10 runs, as for position.
                if (ChatMsgUtil.isBurn() || ChatMsgUtil.isOneBurn() || ChatMsgUtil.isFeatherMode() || ChatVideoState.getChatvideoState() == VideoConfig.VIDEOSTATE_BUSY) {
                    ToastUtil.showShort(getContext().getString(R.string.tip_burn_mini_video));
                    break;
                }
                if (context != null && (Activity) context instanceof BaseBindingActivity) {
                    PermissionHelper.PermissionExtBean permissionExtBean = new PermissionHelper.PermissionExtBean();
                    permissionExtBean.setResultCode(type);
                    ((BaseBindingActivity) context).checkPermision(10, permissionExtBean);
                }
                break;
            case FUNC_TYPE_FEATHERS_LETTER:             //羽信
                if (ChatMsgUtil.isBurn()) {
                    ToastUtil.showShort(getContext().getString(R.string.tip_burn_feather));
                    break;
                }
                // setInputIcon then also opens the plug panel.
                setInputIcon(FUNC_TYPE_FEATHERS_LETTER);
                break;
            // 照相
            case FUNC_TYPE_CAMERA:
                // Needs mounted external storage. The permission check then goes to whichever of
                // the two host activities is present.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (activity instanceof ChatActivity) {
                        ((ChatActivity) activity).checkPermision(2);
                    } else if (activity instanceof NoteActivity) {
                        ((NoteActivity) activity).checkPermision(2);
                    }
                } else {
                    ToastUtil.showLong(R.string.lost_memory_card);
                }
                break;
            default:
                break;
        }

        // Runs after the switch, for every code passed in.
        if (keyboardClickListener != null) {
            keyboardClickListener.OnKeyBoardClickListener(type);
        }

    }

    /**
     * 阅后即焚按钮控制输入框样式
     */
    private void clickBurnButtonChangeInputButton() {
        // Redraws the icons through the subclass after a burn change.
        resetIcon();
    }

    /**
     * Must inflate the layout and assign view, because initView runs right after it.
     */
    protected abstract void loadContent();

    /**
     * Does nothing beyond a toast when there is no network. A group chat only opens member
     * selection. A single chat shows a bottom dialog with video and voice choices.
     */
    public void showVideoOrAudioWindow(boolean isVideo) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showShort(context.getString(R.string.network_error));
        } else {
            if (ChatMsgApi.isGroup(this.targetID)) {
                SelectGroupMemberActivity.startForResult(activity, VIDEO_SELECT_MEMBER, null, true);
                return;
            }
            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.layout_video_menu);
            window.setWindowAnimations(R.style.anim_menu_bottombar);
            window.setBackgroundDrawableResource(R.color.transparent);
            // Each choice closes the dialog and starts a single call with a one-item list holding
            // targetID. The flag is true for video and false for voice.
            window.findViewById(R.id.id_ll_video).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ArrayList<Long> userList = new ArrayList<Long>();
                    userList.add(targetID);
                    VideoRequestHandler.startSingleVideo(context, userList, true);
                }
            });
            window.findViewById(R.id.id_ll_voice).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ArrayList<Long> userList = new ArrayList<Long>();
                    userList.add(targetID);
                    VideoRequestHandler.startSingleVideo(context, userList, false);
                }
            });
        }
    }

    /**
     * 设置输入框顶部图标
     *
     * @param resId 指令id
     */
    public void setInputIcon(int resId) {
        // Central mode setter. The field background is reset first.
        etChat.setBackgroundResource(R.drawable.common_bg_round_white);
        // Acts as a toggle: passing the mode that is already active is treated as 0. For example,
        // with whichOrder 9, setInputIcon(9) hides the indicator, sets whichOrder to 0 and records
        // order type 0.
        if (whichOrder == resId) {
            resId = 0;
        }
        if (resId != 0) {
            switch (resId) {
                case FUNC_TYPE_DELAY: {
                    ivChatState.setBackgroundResource(R.mipmap.cmd_delay_small);
                    break;
                }
                case FUNC_TYPE_TASK: {
                    ivChatState.setBackgroundResource(R.mipmap.cmd_task_small);
                    // In a group, member selection opens with request code 12. Otherwise context
                    // is cast to ChatActivity to insert a mention of the target, so that path
                    // needs a ChatActivity host.
                    if (TYPE_GROUP == type) {
                        SelectGroupMemberActivity.startForResult(activity, 12, null, true);
                    } else {
                        ((ChatActivity) context).insertAT2Input(false, targetID, null);
                    }
                    break;
                }
                case FUNC_TYPE_RECEIPT: {
                    ivChatState.setBackgroundResource(R.mipmap.cmd_receipt_small);
                    if (TYPE_GROUP == type) {
                        SelectGroupMemberActivity.startForResult(activity, 12, null, true);
                    } else {
                        ((ChatActivity) context).insertAT2Input(false, targetID, null);
                    }
                    break;
                }
                case FUNC_TYPE_ONE_BURN: {
                    // Runs the burn action first. That nested call flips burn, runs
                    // setInputIcon(0), rebuilds the adapter and notifies the listener with
                    // FUNC_TYPE_BURN. The one-burn flag then flips; when it turns on, tips are
                    // shown. Afterwards whichOrder becomes 16 and the one-burn reset below is
                    // skipped.
                    notifyKeyboardClick(BaseKeyBoard.FUNC_TYPE_BURN);
                    ivChatState.setBackgroundResource(R.mipmap.cmd_burn_small);
                    if (!ChatMsgUtil.isOneBurn()) {
                        ChatMsgUtil.setOneBurn(true);
                        if (context != null) {
                            ChatMsgUtil.showOneBurnTips(context);
                        }
                    } else {
                        ChatMsgUtil.setOneBurn(false);
                    }
                    break;
                }

                case FUNC_TYPE_FLASH: {
                    ivChatState.setBackgroundResource(R.mipmap.cmd_shake_small);
                    break;
                }
                case FUNC_TYPE_DELETE_TOADY:
                case FUNC_TYPE_DELETE_ALL: {
                    ivChatState.setBackgroundResource(R.mipmap.cmd_eraser_small);
                    break;
                }

                case FUNC_TYPE_TASK_REPLY: {
                    ivChatState.setBackgroundResource(R.mipmap.cmd_task_small);
                    break;
                }
                // 羽信
                case FUNC_TYPE_FEATHERS_LETTER: {
                    // Toggles the plug panel as feather mode is entered.
                    toggleFuncView(BaseKeyBoard.FUNC_TYPE_PLUG);
                    ivChatState.setBackgroundResource(R.mipmap.cmd_feathers_small);
                    break;
                }
                default:
                    break;
            }
            // Any nonzero code becomes the mode and shows the indicator. A code with no case keeps
            // whatever background the indicator had.
            ivChatState.setVisibility(View.VISIBLE);
            whichOrder = resId;
        } else {
            ivChatState.setVisibility(View.GONE);
            whichOrder = 0;
        }

        // Every code except one-burn, 0 included, ends one-burn and redraws the icons, so
        // switching to another mode also leaves one-burn.
        if (resId != FUNC_TYPE_ONE_BURN) {
            ChatMsgUtil.setOneBurn(false);
            clickBurnButtonChangeInputButton();
        }

        // An empty field is set to "" again, and setText runs any text watchers attached to
        // etChat.
        if (TextUtils.isEmpty(etChat.getText())) {
            etChat.setText("");
        }
        // Records the final code, which is 0 when the call toggled the mode off.
        ChatMsgUtil.setOrderType(resId);
    }

    /**
     * Builds a rectangle in screen pixels from the view's on-screen top-left corner and its size.
     * For example, a 60 by 60 view at (100, 800) gives (100, 800, 160, 860). That matches the raw
     * touch coordinates it is compared with.
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    // 发送消息回调，发送完成后按当前模式恢复输入框状态
    public RequestCallBack sendMsgCallBack = new RequestCallBack() {
        // The outcome is handled through mHandler so the view changes run on that handler's
        // thread, and nothing changes on failure. Burn is checked first, so the later branches run
        // only when burn is off.
        @Override
        public void onFinish(final boolean isSuccess) {
            TrackLog.save(BaseKeyBoard.class.getSimpleName() + "_sendMessage_onFinish()");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isSuccess) {
                        if (ChatMsgUtil.isBurn()) {   // 阅后即焚

                        } else if (ChatMsgUtil.isFeatherMode()) {  // 羽信
                            // After a feather send, the order indicator is cleared. The captured
                            // operate listener then runs once, which flips feather mode through
                            // onOperate, and the captured references are dropped.
                            setInputIcon(0);
                            if (currentOperateListener != null) {
                                currentOperateListener.onOperate();
                                currentOperateListener = null;
                                currentOption = null;
                                currentOptionAdapter = null;
                            }
                        } else if (ChatMsgUtil.isOneBurn()) {  // 一次性阅后即焚
                            // When whichOrder is already FUNC_TYPE_ONE_BURN, the toggle rule turns
                            // this into 0, so one-burn ends after a single send and the emoticon
                            // adapter is rebuilt.
                            setInputIcon(FUNC_TYPE_ONE_BURN);
                            setEmoticonsAdapter(true);
                        } else {
                            setInputIcon(0);
                        }
                    }
                }
            });

        }

        @Override
        public void handleSuccess(Object o, Object o1, Object o2) {
            TrackLog.save(BaseKeyBoard.class.getSimpleName() + "_sendMessage_handleSuccess()");
        }

        @Override
        public void handleFailure(int errcode, String errmsg) {
            super.handleFailure(errcode, errmsg);
            TrackLog.save(BaseKeyBoard.class.getSimpleName() + "_sendMessage_handleFailure(),code == " + errcode);
        }

        @Override
        public void onError(int code, String s) {
            // Errors take the same failure handling as handleFailure, followed by a log entry.
            super.handleFailure(code, s);
            TrackLog.save(BaseKeyBoard.class.getSimpleName() + "_sendMessage_handleFailure,code() == " + code);
        }
    };

    /**
     * Needed for the note target; without it, dynamic expressions picked in a note only show a
     * toast.
     */
    public void setNoteChangeListener(NoteChangeListener noteChangeListener) {
        this.noteChangeListener = noteChangeListener;
    }

    /**
     * Each flag enables its button and picks the normal or pressed icon and the matching text
     * colour.
     */
    public void setEnableForward(boolean isForwardEnable, boolean isDeleteEnable) {
        llMoreForward.setEnabled(isForwardEnable);
        llMoreDelete.setEnabled(isDeleteEnable);
        if (isForwardEnable) {
            ivForward.setImageResource(R.mipmap.iv_transmit_normal);
            tvForward.setTextColor(getResources().getColor(R.color.color_008aff));
        } else {
            ivForward.setImageResource(R.mipmap.iv_transmit_perss);
            tvForward.setTextColor(getResources().getColor(R.color.color_b5b5b5));
        }

        if (isDeleteEnable) {
            ivDelete.setImageResource(R.mipmap.iv_delect_normal);
            tvDelete.setTextColor(getResources().getColor(R.color.color_008aff));
        } else {
            ivDelete.setImageResource(R.mipmap.iv_delect_perss);
            tvDelete.setTextColor(getResources().getColor(R.color.color_b5b5b5));
        }
    }

    /**
     * true shows the normal input bar; false swaps in the forward/delete bar.
     */
    public void setChangeState(boolean isChangeState) {
        if (isChangeState) {
            llKeyboard.setVisibility(View.VISIBLE);
            llMore.setVisibility(View.GONE);
        } else {
            llMore.setVisibility(View.VISIBLE);
            llKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Forward and delete taps only reach keyboardClickListener, through notifyKeyboardClick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_forward:
                notifyKeyboardClick(MORE_FORWARD);
                break;
            case R.id.ll_delete:
                notifyKeyboardClick(MORE_DELETE);
                break;
            case R.id.iv_private_chat_exit:
                setPrivateChatView(false, null);
                break;
            case R.id.btn_emoticon:
                // Focus is turned off on the field before a panel toggles open. The touch listener
                // from setEditTextListener turns it back on.
                etChat.setFocusable(false);
                toggleFuncView(FUNC_TYPE_EMOTICON);
                break;
            case R.id.btn_plug:
                etChat.setFocusable(false);
                toggleFuncView(FUNC_TYPE_PLUG);
                break;
            case R.id.img_menu_down:
                inputLayout.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.GONE);
                // Both menu switches toggle the Integer.MIN_VALUE key, which holds no panel. Only
                // the boolean passed to the layout differs.
                funcLayout.toggleFuncView(Integer.MIN_VALUE, false, etChat);
                break;
            case R.id.img_menu_up:
                menuLayout.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);
                funcLayout.toggleFuncView(Integer.MIN_VALUE, true, etChat);
                break;
        }
    }
}
