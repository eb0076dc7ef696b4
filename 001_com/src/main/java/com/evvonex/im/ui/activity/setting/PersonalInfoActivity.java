/*
 * Shows another user's profile page, with avatar, name, account number, gender, area, signature,
 * contact icons, recent circle pictures and the friend actions. The static start methods route an
 * app ID to the public-account page and the user's own ID to the profile page. Otherwise they open
 * this activity with the user ID, a send-button flag or a chat message as extras. setToolBar reads
 * those extras into fields that setViews, setViewData and every click handler then use.
 * setViewData re-renders the page each time a network result, list change or head update arrives,
 * until onDestroy removes the listeners. The title-bar "more" button opens a popup menu whose
 * items delete, remark, star, forward a card of, or blacklist the contact.
 */
package com.evvonex.im.ui.activity.setting;

import com.evvonex.im.utils.DisplayUtils;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.VideoRequestHandler;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.EntExtends;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.bean.circle.ShareImg;
import com.evvonex.im.bean.circle.viewholder.ShareImageGridView;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityPersonalInfoBinding;
import com.evvonex.im.service.VMarkService;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.activity.file.HeadPreviewActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.circle.CircleMyAcitivity;
import com.evvonex.im.ui.circle.CirclePictureAdapter;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.OnlineSaleUtil;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.PopupWindowUtil;
import com.evvonex.im.utils.ScreenShotListenManager;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgCard;
import com.evvonex.imsdk.chatbean.MsgTip;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.listener.HeadUpdateListener;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.Member;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields shared between the lifecycle hooks and the asynchronous callbacks, so
 * a callback always reads the latest contact, userID and isHiddle rather than the values at
 * request time.
 */
public class PersonalInfoActivity extends BaseBindingActivity {
    private final String TAG = PersonalInfoActivity.class.getSimpleName();
    private CustomImageView imgIcon;
    private ImageView imgVip;
    private ImageView imgSex;
    private TextView tvName;
    private TextView tvDoodNum;
    private ImageView imgQr;
    private TextView tvSign;
    private TextView tvSarea;
    private Button bt_add, bt_send_msg, bt_send_video;
    private ImageView ivInfoMail, ivInfoPhone, ivInfoMore, img_more;
    private TextView tvInfoSex;
    private LinearLayout ll_extends;
    private CirclePictureAdapter circlePictureAdapter;
    private ActivityPersonalInfoBinding binding;
    private ShareImageGridView circle_info_picture;
    private LinearLayout id_ll_circle_picture;
    /**
     * Set back to true at the start of initExtends so that no divider goes above the first
     * extension row; cleared once the first row is added.
     */
    boolean isFirstAddExtend = true;
    /**
     * Non-null only when the activity was opened through the ChatMsg overload of start; it turns
     * on the screenshot listener in setToolBar and supplies the fields of the hidden tip message.
     */
    private ChatMsg chatMsg = null;
    private static final String USER_ID = "userID";
    private static final String SHOW_BT = "showBt";
    private static final String CHAT_MSG = "chatMsg";
    /**
     * Read from the intent in setToolBar and 0 when the extra is missing; every request on this
     * page uses this value, not contact.getID().
     */
    private long userID;
    /**
     * Starts as a placeholder that only holds the ID and the ID as its name. It is replaced by the
     * network result in setViews or by a matching item from the list-change listener.
     */
    private Contact contact;
    private HeadUpdateListener headUpdateListener;
    /**
     * Each holds the first entry of a comma-separated list, or the first element of the contact's
     * list, filled by getContactWay; they stay null when neither source has a value, and the click
     * handlers check for that.
     */
    private String usingEmail, usingPhoneNum;
    /**
     * Shared by the account-number copy popup and the more-menu popup, so dismisPopupwindow closes
     * whichever one was assigned last.
     */
    protected PopupWindow popupWindow;
    /**
     * Starts true, so the star icon and the more button stay hidden and add-friend is refused
     * until setViewData computes the real value from AppUtils.isHiddlenUser.
     */
    private boolean isHiddle = true;
    /**
     * Created only when chatMsg is present; onDestroy stops it only if it exists.
     */
    private ScreenShotListenManager manager;
    //是否显示发送消息按钮
    private boolean isShowSendBt = false;
    //图片数据源
    private List<ShareImg> shareImgs = new ArrayList<>();

    /**
     * 截屏提示是否尚未发送，只发送一次
     */
    private boolean isAudioFirstShow = false;
    /**
     * 加入黑名单的联系人列表
     */
    private List<Long> contactList = new ArrayList<>();

    /**
     * 监听信息改变
     */
    private ListChangeListener listChangeListener = new ListChangeListener() {
        @Override
        public void notifyDataChange() {

        }

        @Override
        public void notifyItemChange(int listType, ItemModel model) {
            // Only list type 2 is handled, and only for the contact shown here. The cast to
            // Contact needs items of that type to be Contact instances.
            if (listType == 2) {
                if (contact != null && contact.getID() == model.getID()) {
                    contact = (Contact) model;
                    setViewData(contact);
                }
            }
        }
    };

    /**
     * A start call for the user's own ID opens ProfileActivity without extras, so the isShowSendBt
     * argument is dropped in that case.
     */
    public static void start(Context context, long userID, boolean isShowSendBt) {
        //判断userID是否为APP的ID，是则跳转到公众号信息页面
        if (ChatMsgApi.isApp(userID)) {
            PublicInfoActivity.start(context, userID);
            return;
        }
        Intent intent = new Intent();
        //判断是否是自己，是则跳转到我的信息页面
        if (RequestHelper.isMyself(userID)) {
            // Own ID: the intent carries no USER_ID, so ProfileActivity gets nothing from this
            // method.
            intent.setClass(context, ProfileActivity.class);
        } else {
            intent.setClass(context, PersonalInfoActivity.class);
            intent.putExtra(USER_ID, userID);
            intent.putExtra(SHOW_BT, isShowSendBt);
        }
        context.startActivity(intent);
    }

    /**
     * Same routing as the three-argument version, with the send-message button hidden for
     * non-buddies.
     */
    public static void start(Context context, long userID) {
        start(context, userID, false);
    }

    /**
     * 从话题页进入个人信息页，不显示发送按钮
     *
     * @param context
     * @param userID
     */
    public static void startFromCircle(Context context, long userID) {
        // Unlike start, this skips the app-ID and own-ID checks, so even the user's own ID opens
        // this activity.
        Intent intent = new Intent();
        intent.setClass(context, PersonalInfoActivity.class);
        intent.putExtra(USER_ID, userID);
        intent.putExtra(SHOW_BT, false);
        context.startActivity(intent);
    }

    /**
     * SHOW_BT is not put here, so setToolBar reads false for it. The message goes in as a
     * Parcelable and later drives the screenshot handling.
     */
    public static void start(Context context, long userId, ChatMsg messageBean) {
        //判断userID是否为APP的ID，是则跳转到公众号信息页面
        if (ChatMsgApi.isApp(userId)) {
            PublicInfoActivity.start(context, userId);
            return;
        }
        Intent intent = new Intent();
        //判断是否是自己，是则跳转到我的信息页面
        if (RequestHelper.isMyself(userId)) {
            intent.setClass(context, ProfileActivity.class);
        } else {
            intent.setClass(context, PersonalInfoActivity.class);
            intent.putExtra(USER_ID, userId);
            intent.putExtra(CHAT_MSG, messageBean);
        }
        context.startActivity(intent);

    }

    /**
     * 初始化图片信息
     */
    private void initCircleImg() {
        // The adapter wraps the shared shareImgs list, so the callback refills that same list in
        // place and notifies the adapter instead of creating a new one. setViewData calls this on
        // every re-render, which builds a new adapter and sends a new request each time.
        circlePictureAdapter = new CirclePictureAdapter(this, shareImgs);
        circle_info_picture.setAdapter(circlePictureAdapter);
        CircleBusiness.getShareImgList(userID, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object shareImgObject, Void viod, Void voids) {
                // The result is dropped if the contact is null at callback time; the unchecked
                // cast needs the result to be a List<ShareImg>.
                if (shareImgObject != null && contact != null) {
                    List<ShareImg> shareImgList = (List<ShareImg>) shareImgObject;
                    if (shareImgList != null && shareImgList.size() > 0) {
                        // At most three pictures are shown: a result of 5 images keeps indices 0,
                        // 1 and 2. subList is a view, but addAll copies the three elements into
                        // shareImgs.
                        if (shareImgList.size() > 3) {
                            shareImgList = shareImgList.subList(0, 3);
                        }
                        shareImgs.clear();
                        shareImgs.addAll(shareImgList);
                        circlePictureAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
        // Missing extras give userID 0 and isShowSendBt false, and chatMsg null, which skips the
        // screenshot block below.
        userID = getIntent().getLongExtra(USER_ID, 0);
        isShowSendBt = getIntent().getBooleanExtra(SHOW_BT, false);
        chatMsg = getIntent().getParcelableExtra(CHAT_MSG);
        // Set once per activity instance, so the hidden tip message below goes out for the first
        // screenshot only, however many follow.
        isAudioFirstShow = true;
        if(chatMsg != null){
            /**
             * 阅后即焚 防截屏
             */
            manager = ScreenShotListenManager.newInstance(context);
            manager.setListener(
                    new ScreenShotListenManager.OnScreenShotListener() {
                        public void onShot(String imagePath) {
                            // Only a non-empty path that names an existing regular file is
                            // handled; other callbacks do nothing.
                            if (!TextUtils.isEmpty(imagePath)){
                                final File snapshot = new File(imagePath);
                                if (snapshot != null && snapshot.isFile() && snapshot.exists()){
                                    try {
                                        //阅后即焚下立即删除截屏！
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                snapshot.delete();
                                            }
                                        }, 1000);
                                        ToastUtil.showLong(R.string.burn_screen_shot_forbidden);
                                    } catch (SecurityException e) {
                                        e.printStackTrace();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    } finally {
                                        //类型 0-单聊，1-群聊，2-公众平台图文消息
                                        int oprType = 0;
                                        if(RequestHelper.isBuddy(chatMsg.getID())){
                                            oprType = 0;
                                        }else if(ChatMsgApi.isGroup(chatMsg.getID())){
                                            oprType = 1;
                                        }
                                        if(isAudioFirstShow){
                                            // Prompt type 9 is built with the chat type, the
                                            // message time as a string, the account's own name,
                                            // the message's name and an empty last argument, and
                                            // is tied to the original message and its sender.
                                            final MsgTip msgTip = new ChatMsgBuilder(chatMsg.getTargetID())
                                                    .createPromptMsg(9, oprType, String.valueOf(chatMsg.getTime()), RequestHelper.getMainAccount().getName(),chatMsg.getName(), "");
                                            msgTip.setRelatedMsgID(chatMsg.getMsgID());
                                            List<Long> list_relate = new ArrayList<Long>();
                                            list_relate.add(chatMsg.getFromID());
                                            msgTip.setRelatedUsers(list_relate);
                                            //如果是群聊
                                            if (oprType == 1){
                                                // Start time for the TrackLog entries, which record
                                                // start, end and the elapsed milliseconds.
                                                long time_getMemberList_start = System.currentTimeMillis();
                                                RequestHelper.getMemberList(chatMsg.getTargetID(),
                                                        new RequestCallBack<List<Member>, Void, Void>() {
                                                            @Override
                                                            public void handleSuccess(List<Member> members, Void a, Void b) {
                                                                TrackLog.save(PersonalInfoActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleSuccess:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start));
                                                                List<Long> list = new ArrayList<Long>();
                                                                // The visibility list is the group owner (isAdmin),
                                                                // the managers and the sender. For members owner A,
                                                                // manager B, member C and sender D it is [A, B, D].
                                                                // A sender who is also owner or manager appears
                                                                // twice.
                                                                for (int i = 0; i < members.size(); i++) {
                                                                    if (members.get(i).isAdmin()) {
                                                                        //如果是群主
                                                                        list.add(members.get(i).getID());
                                                                    } else if (members.get(i).isManager()) {
                                                                        //如果是管理员
                                                                        list.add(members.get(i).getID());
                                                                    }
                                                                }
                                                                list.add(chatMsg.getFromID());
                                                                msgTip.setLimitRange(list);
                                                                RequestHelper.sendHiddenMsg(msgTip, null);
                                                            }
                                                            @Override
                                                            public void handleFailure(int errorCode, String errorMsg) {
                                                                TrackLog.save(PersonalInfoActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleFailure:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start) + "," + errorCode);
                                                                // On failure no tip is sent; the flag was already
                                                                // cleared below before this callback runs, so later
                                                                // screenshots do not retry.
                                                                super.handleFailure(errorCode, errorMsg);
                                                            }
                                                        });
                                            }else{
                                                // Single chat: only the original sender may see the
                                                // tip.
                                                List<Long> list = new ArrayList<Long>();
                                                list.add(chatMsg.getFromID());
                                                msgTip.setLimitRange(list);
                                                RequestHelper.sendHiddenMsg(msgTip, null);
                                            }
                                            // Cleared right after the request starts, not when it
                                            // completes, so a second quick screenshot cannot send
                                            // a second tip.
                                            isAudioFirstShow = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
            );
            // Listening lasts until onDestroy calls stopListen.
            manager.startListen();
        }
    }

    @Override
    protected void loadContentLayout() {
        // The layout is attached to contentLayout, and the binding object is the source for
        // findViews and the click setters.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_personal_info, contentLayout, true);
    }

    @Override
    protected void findViews() {
        imgIcon = binding.imgItemIcon;
        imgVip = binding.ivVip;
        tvName = binding.tvInfoName;
        imgSex = binding.ivInfoGender;
        tvDoodNum = binding.tvInfoDoodNum;
        imgQr = binding.ivInfoQrcode;
        tvSign = binding.tvInfoSign;
        tvSarea = binding.tvInfoArea;
        ivInfoMail = binding.ivInfoMail;
        ivInfoPhone = binding.ivInfoPhone;
        ivInfoMore = binding.ivInfoMore;
        bt_add = binding.btAdd;
        bt_send_msg = binding.btSendMsg;
        bt_send_video = binding.btSendVideo;
        tvInfoSex = binding.tvInfoSex;
        // The more button sits in the title bar that setSubPageTitle configures, so it is looked
        // up by ID rather than taken from the binding.
        img_more = (ImageView) findViewById(R.id.id_iv_title_rightbutton);
        id_ll_circle_picture = binding.idLlCirclePicture;
        circle_info_picture = binding.circleInfoPicture;
        ll_extends = binding.extendsLayout;
    }

    @Override
    protected void setListener() {
        //监听数据改变
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().observeListener(listChangeListener, true);
        //监听用户头像变化
        headUpdateListener = new HeadUpdateListener() {
            @Override
            public void onUpdate(long id, String filePath) {
                // Head updates for other users are ignored. The star badge follows the same
                // isHiddle rule as setViewData.
                if (contact != null && contact.getID() == id) {
                    UserInfoConfig.loadHeadByGender(filePath, imgIcon, (byte) contact.getGender());
                    if (contact.isStar() && !isHiddle) {
                        imgVip.setVisibility(View.VISIBLE);
                    } else {
                        imgVip.setVisibility(View.GONE);
                    }
                }
            }
        };
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(true, headUpdateListener);
        imgQr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeActivity.start(PersonalInfoActivity.this, userID);
            }
        });


        //发送消息
        binding.setTvSendMsgOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the network contact has not arrived, a placeholder with the ID as name lets
                // the chat still open.
                if (contact == null) {
                    contact = new Contact();
                    contact.setID(userID);
                    contact.setName(userID + "");
                }
                // The page finishes after launching the chat, so going back from the chat skips
                // this page.
                ChatActivity.start(PersonalInfoActivity.this, BaseInfoBean.contact2BaseInfo(contact), isHiddle, false);
                finish();
            }
        });

        //发起视频，语音
        binding.setTvSendVideoOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While IMApp.isFlawExceeding is set, calls are refused with a toast instead of
                // the call menu.
                if(!IMApp.isFlawExceeding){
                    showVideoOrAudioWindow();
                }else{
                    ToastUtil.showShort(PersonalInfoActivity.this.getString(R.string.flaw_exceeding));
                }
            }

        });
        tvDoodNum.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The copy popup appears only when a real account number is shown, not the empty
                // text or the "not set" string that setViewData writes.
                if (tvDoodNum.getText() != null && !tvDoodNum.getText().equals("") && !tvDoodNum.getText().equals(getString(R.string.no_setting_doudoucode))) {
                    popupWindow = PopupWindowUtil.copyPopWindow(context, tvDoodNum, 0, tvDoodNum.getHeight(), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String ddNum = tvDoodNum.getText().toString();
                            // Everything from the last "/" on is dropped: "abc/12" copies "abc",
                            // and text with no "/" is copied whole.
                            int last = ddNum.lastIndexOf("/");
                            if (last != -1) {
                                ddNum = ddNum.substring(0, last);
                            }
                            Utils.copyTxt(ddNum);
                            PopupWindowUtil.dismisPopupwindow(popupWindow);
                        }
                    });
                }
                // Returning false leaves the long click unconsumed, so other handlers on the view
                // still run.
                return false;
            }
        });

        //添加好友
        binding.setTvAddOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getBuddyVerify();
            }
        });

        //点击拨打电话号码
        binding.setPhoneOnClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The phone dialog opens only for a non-empty number that ProfileManager.hasNumber
                // accepts.
                if (!TextUtils.isEmpty(usingPhoneNum) && ProfileManager.hasNumber(usingPhoneNum)) {
                    doUsingPhone();
                }
            }
        });
        //点击拨打邮箱
        binding.setEmailOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(usingEmail)) {
                    doUsingMail();
                }
            }
        });
        //点击进入电话号码列表页面
        binding.setMoreOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ContactPhoneActivity gets the current contact, whose extend string getContactWay
                // copied in.
                ContactPhoneActivity.start(context, contact);
            }
        });
        //点击查看大图
        imgIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview needs both avatar paths and the gender for the default head, so
                // nothing opens before a contact exists.
                if (contact != null) {
                    HeadPreviewActivity.start(PersonalInfoActivity.this, contact.getAvatar(), contact.getSrcAvatar(), userID, (byte) contact.getGender());
                }
            }
        });
        //弹出popupwindow//设置备注或删除好友
        img_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contact != null) {
                    // The menu drops down from img_more shifted 220 pixels to the left;
                    // showOrDissMissView reads contact, hence the null check.
                    showPopupwindow(R.layout.personaldata_pop, new friendInfoMoreOnclickListener(), img_more, -220, 0);
                }
            }
        });
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        circle_info_picture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               // Only ACTION_UP opens the circle page, and returning false lets the grid still get
               // the event.
               if(event.getAction() == MotionEvent.ACTION_UP){
                   CircleMyAcitivity.start(PersonalInfoActivity.this, userID);
               }
                return false;
            }
        });
        id_ll_circle_picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleMyAcitivity.start(PersonalInfoActivity.this, userID);
            }
        });
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, true, R.drawable.title_back_btn, getString(R.string.friend_info), R.drawable.task_more_button_bg_selector);
        // The placeholder gives the click handlers an ID and a name before the network result
        // arrives.
        if (contact == null) {
            contact = new Contact();
            contact.setID(userID);
            contact.setName(userID + "");
        }
        //如果是应用消息ID,不查询用户信息
        if (ChatMsgApi.isUser(userID)) {
            long time_getContactInfoFromNet_start = System.currentTimeMillis();
            RequestHelper.getContactInfoFromNet(userID, new RequestCallBack<Contact, Void, Void>(true, this) {
                @Override
                public void handleSuccess(Contact info, Void a, Void b) {
                    TrackLog.save(PersonalInfoActivity.class.getSimpleName() + "_RequestHelper.getContactInfoFromNet()_handleSuccess:" + time_getContactInfoFromNet_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfoFromNet_start));
                    // The returned contact replaces the field and its ID is forced to userID, so
                    // later ID checks in the listeners match.
                    contact = info;
                    contact.setID(userID);
                    setViewData(contact);
                }

                @Override
                public void handleFailure(int errorCode, String errorMsg) {
                    TrackLog.save(PersonalInfoActivity.class.getSimpleName() + "_RequestHelper.getContactInfoFromNet()_handleFailure:" + time_getContactInfoFromNet_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfoFromNet_start) + "," + errorCode);
                    super.handleFailure(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * 只好友,且不是隐蔽联系人显示更多设置按钮
     */
    private void setMenuButton() {
        // The more button shows only for a buddy who is not hidden.
        if (RequestHelper.isBuddy(userID) && !isHiddle) {
            img_more.setVisibility(View.VISIBLE);
        } else {
            img_more.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both removals match the registrations in setListener; without them the SDK would keep
        // calling into this finished activity.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().observeListener(listChangeListener, false);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(false, headUpdateListener);
        if(manager != null){
            manager.stopListen();
        }
        if(contactList != null){
            contactList = null;
        }
    }

    private void setViewData(Contact contact) {
        if (contact != null) {
            // isHiddle is computed first because setMenuButton, the star badge and the button
            // rules below all read it.
            isHiddle = AppUtils.isHiddlenUser(contact);
            setMenuButton();
            UserInfoConfig.loadHeadByGender(contact.getAvatar(), imgIcon, (byte) contact.getGender());
            if (contact.isStar() && !isHiddle) {
                imgVip.setVisibility(View.VISIBLE);
            } else {
                imgVip.setVisibility(View.GONE);
            }
            tvName.setText(contact.getShowName());
            if (StringUtil.isEmpty(contact.getAccountName())) {
                tvDoodNum.setText(getString(R.string.no_setting_doudoucode));
            } else {
                tvDoodNum.setText(contact.getAccountName());
            }
            // Gender 0 shows the secret icon and text, 1 male, 2 female, and any other value the
            // unknown text with the secret icon.
            if (contact.getGender() == 0) {
                imgSex.setImageResource(R.mipmap.unsex);
                tvInfoSex.setText(getString(R.string.secret));
            } else if (contact.getGender() == 2) {
                imgSex.setImageResource(R.mipmap.woman);
                tvInfoSex.setText(getString(R.string.female));
            } else if (contact.getGender() == 1) {
                imgSex.setImageResource(R.mipmap.man);
                tvInfoSex.setText(getString(R.string.male));
            } else {
                imgSex.setImageResource(R.mipmap.unsex);
                tvInfoSex.setText(getString(R.string.unknown));
            }
            // Starts the asynchronous extension lookup; it fills the contact icons later.
            getContactWay();

            tvSarea.setText(contact.getArea());
            tvSign.setText(contact.getSign());

            // Buttons for another user's ID. A hidden buddy shows add and send; a visible buddy
            // shows send only. A non-buddy shows add, plus send when isShowSendBt is true, and
            // video always shows. Own or non-user IDs hide all three.
            if (ChatMsgApi.isUser(userID) && !RequestHelper.isMyself(userID)) {
                if (RequestHelper.isBuddy(userID)) {
                    if (isHiddle) {
                        bt_add.setVisibility(View.VISIBLE);
                    } else {
                        bt_add.setVisibility(View.GONE);
                    }
                    bt_send_msg.setVisibility(View.VISIBLE);
                } else {
                    if (isShowSendBt) {
                        bt_send_msg.setVisibility(View.VISIBLE);
                    } else {
                        bt_send_msg.setVisibility(View.GONE);
                    }
                    bt_add.setVisibility(View.VISIBLE);
                }
                bt_send_video.setVisibility(View.VISIBLE);
            } else {
                bt_add.setVisibility(View.GONE);
                bt_send_msg.setVisibility(View.GONE);
                bt_send_video.setVisibility(View.GONE);
            }
            // Pictures are requested again on every re-render of the contact.
            initCircleImg();
        }
    }

    //显示扩展信息
    private void getContactWay() {
        // All three icons are hidden first, so a result without phones or emails leaves none
        // visible.
        ivInfoMore.setVisibility(View.GONE);
        ivInfoPhone.setVisibility(View.GONE);
        ivInfoMail.setVisibility(View.GONE);
        RequestHelper.getUserInfoExtends(userID, new RequestCallBack<Contact, Void, Void>() {

            @Override
            public void handleSuccess(Contact _contact, Void s, Void s2) {
                if (_contact != null) {
                    if (!TextUtils.isEmpty(_contact.getExtend())) {
                        try {
                            // The extend string must be a JSON array, and only its first object is
                            // read. A missing "contactPhones" reads as empty, so "contactEmails" is
                            // still read.
                            JSONObject jsonObject = new JSONArray(_contact.getExtend()).getJSONObject(0);
                            // The extend string is stored on the page's contact field, not on
                            // _contact, so ContactPhoneActivity gets it from the More click.
                            PersonalInfoActivity.this.contact.setExtend(_contact.getExtend());//为后面显示用户常用扩展信息准备
                            String phones = jsonObject.optString("contactPhones");
                            if (!TextUtils.isEmpty(phones)) {
                                ivInfoPhone.setVisibility(View.VISIBLE);
                                ivInfoMore.setVisibility(View.VISIBLE);
                                // Only the first number is used: "111,222" gives "111". A string
                                // that starts with a comma gives index 0 and is kept whole.
                                if (phones.indexOf(",") > 0) {
                                    usingPhoneNum = phones.substring(0, phones.indexOf(","));
                                } else {
                                    usingPhoneNum = phones;
                                }
                            }
                            // Unlike optString above, getString throws when "contactEmails" is
                            // missing. The catch then leaves the mail icon hidden and usingEmail
                            // unchanged.
                            String emails = jsonObject.getString("contactEmails");
                            if (!TextUtils.isEmpty(emails)) {
                                ivInfoMail.setVisibility(View.VISIBLE);
                                ivInfoMore.setVisibility(View.VISIBLE);
                                if (emails.indexOf(",") > 0) {
                                    usingEmail = emails.substring(0, emails.indexOf(","));
                                } else {
                                    usingEmail = emails;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no extend string, the phones and emails come from the page's
                        // contact field, not from _contact; the first element of each list is
                        // used.
                        if (contact.getPhones() != null && contact.getPhones().size() > 0) {
                            usingPhoneNum = contact.getPhones().get(0);
                            ivInfoPhone.setVisibility(View.VISIBLE);
                            ivInfoMore.setVisibility(View.VISIBLE);
                        } else {
                            ivInfoPhone.setVisibility(View.GONE);
                        }
                        if (contact.getEmails() != null && contact.getEmails().size() > 0) {
                            usingEmail = contact.getEmails().get(0);
                            ivInfoMail.setVisibility(View.VISIBLE);
                            ivInfoMore.setVisibility(View.VISIBLE);
                        } else {
                            ivInfoMail.setVisibility(View.GONE);
                        }
                    }

                }

            }

            @Override
            public void handleFailure(int errorCode, String errMsg) {
                super.handleFailure(errorCode, errMsg);
            }
        });
    }

    /**
     * 获取对方验证方式
     */
    private void getBuddyVerify() {
        // Hidden contacts cannot be added. In one-way buddy mode the request goes out at once with
        // no verification text.
        if (isHiddle) {
            ToastUtil.showShort(R.string.fail_notAllowAddBuddy);
        } else {
            if (RequestHelper.getOneWayBuddy()) {
                addFriend("", false);
            } else {
                RequestHelper.getVerifyType(userID, new RequestCallBack<ContactVerifyType, Void, Void>(true, context) {
                    @Override
                    public void handleSuccess(ContactVerifyType contactVerifyType, Void s, Void s2) {
                        VrvLog.i(TAG, "获取好友验证方式成功");
                        // Type 2 refuses with a toast, type 1 asks for a verification message
                        // first, and type 3 adds directly; any other type does nothing.
                        byte verifyType = contactVerifyType.getType();
                        if (verifyType == 2) {
                            ToastUtil.showShort(R.string.fail_notAllowAddBuddy);
                        } else if (verifyType == 1) {
                            addBuddy();
                        } else if (verifyType == 3) {
                            addFriend("", false);
                        }
                    }
                });
            }
        }
    }

    private void addBuddy() {
        // The input starts with the account's own name as the verification text.
        String verifyInfo = RequestHelper.getAccountInfo().getName();

        // The input callback is empty; the text is read from the dialog's edit field only when the
        // positive button is pressed.
        MaterialDialog dialog = DialogUtil.buildInputDialog(context, getString(R.string.verifyTitle), getString(R.string.enterVerifyInfo), verifyInfo, 12, 0, false, true, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {

            }
        }, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                String verify = dialog.getInputEditText().getText().toString();
                addFriend(verify, true);
            }
        });
        dialog.show();
    }

    private void addFriend(String verifyInfo, boolean isVerify) {
        AddContactCallBack addContactCallBack;
        // The callback type decides what success does: a direct add finishes the page, and a
        // verified add shows a waiting label on the button.
        if (isVerify) {
            addContactCallBack = new AddContactCallBack(AddContactCallBack.ADD_BUDDY_VERIFY);
        } else {
            addContactCallBack = new AddContactCallBack(AddContactCallBack.ADD_BUDDY);
        }
        // The second argument is always passed as an empty string.
        RequestHelper.addContact(userID, "", verifyInfo, addContactCallBack);
    }

    //视频 语音会话
    private void showVideoOrAudioWindow() {
        // Without a network only a toast is shown and no menu opens.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showShort(context.getString(R.string.network_error));
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // setContentView runs after show(), so the custom layout replaces the content that
        // AlertDialog installs when it is shown; the window is full width with a transparent
        // background.
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置窗口内容
        window.setContentView(R.layout.layout_video_menu);
        // 设置窗口动画
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        // 设置窗口背景
        window.setBackgroundDrawableResource(R.color.transparent);
        //视频会话
        window.findViewById(R.id.id_ll_video).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ArrayList<Long> userList = new ArrayList<>();
                        userList.add(userID);
                        // The single-entry list holds only this user; true starts a video call
                        // here, and the voice item below passes false.
                        VideoRequestHandler.startSingleVideo(context, userList, true);
                    }

                }
        );
        //音频会话
        window.findViewById(R.id.id_ll_voice).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ArrayList<Long> userList = new ArrayList<>();
                        userList.add(userID);
                        VideoRequestHandler.startSingleVideo(context, userList, false);
                    }
                }
        );
    }

    /**
     * 设置标星
     *
     * @param contact
     */
    private void flag(Contact contact) {
        // A fresh Contact carries only the ID and the inverted star flag, so both star menu items
        // reach here and toggle the current state.
        Contact contactInfo = new Contact();
        contactInfo.setStar(!contact.isStar());
        contactInfo.setID(contact.getID());
        updateContact(contactInfo);
    }

    /**
     * 设置备注
     *
     * @param contact
     */
    private void remark(Contact contact) {
        // Success is only logged.
        DialogUtil.remarkDialog(contact, context, new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object object, Object object2) {
                VrvLog.i(TAG, "-----更新好友信息成功-------");
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                super.handleFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 删除好有
     *
     * @param contact
     */
    public void remove(Contact contact) {
        // The dialog text includes the contact's name, and a successful delete finishes the page.
        DialogUtil.removeDialog(contact, context, userID, getString(R.string.tips), getString(R.string.cancel), getString(R.string.ok), getString(R.string.delete_friend_dialog_tip, contact.getName()), new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object object, Object object2) {
                finish();
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                super.handleFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 加入黑名单
     */
    private void addBlack(List<Long> selectList) {
        long time_addBlackList_start = System.currentTimeMillis();
        // Success finishes the page. Failure runs the base handling and then shows its own toast.
        RequestHelper.addBlackList(selectList, new RequestCallBack(true, this) {
            @Override
            public void handleSuccess(Object o, Object object, Object object2) {
                TrackLog.save(SelectContactActivity.class.getSimpleName() + "_RequestHelper.addBlackList()_handleSuccess:" + time_addBlackList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addBlackList_start));
                finish();
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                TrackLog.save(SelectContactActivity.class.getSimpleName() + "_RequestHelper.addBlackList()_handleFailure:" + time_addBlackList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addBlackList_start) + "," + errorCode);
                super.handleFailure(errorCode, errorMsg);
                ToastUtil.showShort(R.string.add_black_err);
            }
        });

    }

    /**
     * 更新个人信息
     *
     * @param contact
     */
    private void updateContact(final Contact contact) {
        long time_updateContactInfo_start = System.currentTimeMillis();
        // On success the contact's mark is refreshed through VMarkService, and an
        // ACTION_REFRESH_CONVERSATION broadcast is sent.
        RequestHelper.updateContactInfo(contact, new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object object, Object object2) {
                TrackLog.save(PersonalInfoActivity.class.getSimpleName() + "_RequestHelper.updateContactInfo()_handleSuccess:" + time_updateContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateContactInfo_start));
                VrvLog.i(TAG, "-----更新好友信息成功-------");
                ToastUtil.showShort(R.string.tip_operate_success);
                VMarkService.updateVMap(contact.getID());
                Intent intent = new Intent();
                intent.setAction("ACTION_REFRESH_CONVERSATION");
                sendBroadcast(intent);
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                TrackLog.save(PersonalInfoActivity.class.getSimpleName() + "_RequestHelper.updateContactInfo()_handleFailure:" + time_updateContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateContactInfo_start) + "," + errorCode);
                super.handleFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 4 is handled. The result must carry a Contact under
        // "data", and its ID and this page's contact ID are passed to sendCard in the current
        // feather mode.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    Contact info = data.getParcelableExtra("data");
                    boolean featherMode = ChatMsgUtil.isFeatherMode();
                    ChatMsgUtil.sendCard(info.getID(), contact.getID(), featherMode, null);
                    break;
            }
        }
    }

    /**
     * 使用邮箱打开时
     */
    private void doUsingMail() {
        // A value of exactly 11 digits, such as 12345678901, opens the phone dialog instead; the
        // dialog shows and dials usingPhoneNum.
        if (usingEmail.matches("[0-9]{11}")) {
            doUsingPhone();
        } else {
            // Otherwise one fixed mail app component is launched in a new task when its package is
            // installed; if not, nothing happens.
            if (AppUtils.isAppInstalled("com.evvonex.email")) {
                Intent intent = new Intent("android.intent.action.MAIN");
                ComponentName componentName = new ComponentName("com.evvonex.email", "com.evvonex.email.activity.setup.VrvWelcomeMessage");
                intent.setComponent(componentName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * 打电话
     */
    protected Window doUsingPhone() {
        // Returns the dialog window so callers can change it further.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置窗口内容
        window.setContentView(R.layout.layout_call_tel);
        // 设置窗口动画
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        // 设置窗口背景
        window.setBackgroundDrawableResource(R.color.transparent);
        TextView textView = (TextView) window.findViewById(R.id.tv_tel_number);
        String phone = UserInfoConfig.showPhone(usingPhoneNum);
        textView.setText(phone);
        window.findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hands "tel:" plus the formatted number to checkPermision with the
                // call-phone request code, then closes the dialog; cancel only closes it.
                PermissionHelper.PermissionExtBean permissionExtBean = new PermissionHelper.PermissionExtBean();
                permissionExtBean.setPhoneNum("tel:" + UserInfoConfig.showPhone(usingPhoneNum));
                checkPermision(PermissionHelper.REQUEST_CALLPHONE, permissionExtBean);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return window;
    }

    /**
     * 获取扩展
     */
    private void initExtends() {
        // Two requests run one inside the other. First, the field dictionary is loaded into a map
        // by key. Then the user's records are read, and each JSON key that the dictionary knows
        // becomes a label and value row in ll_extends.
        isFirstAddExtend = true;
        //用于接收处理结果
        final Map<String, EnterpriseDictionary> enterpriseDictionaryMapList = new HashMap<String, EnterpriseDictionary>();
        //获取表头信息，key-name的对应集合
        long time_queryExtendedField_start = System.currentTimeMillis();
        RequestHelper.queryExtendedField(null, -1, new RequestCallBack<List<EnterpriseDictionary>, Void, Void>() {

            @Override
            public void handleSuccess(List<EnterpriseDictionary> enterpriseDictionaries, Void a, Void b) {
                TrackLog.save(PersonalInfoActivity.class.getSimpleName() + "_RequestHelper.queryExtendedField()_handleSuccess:" + time_queryExtendedField_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryExtendedField_start));
                if (enterpriseDictionaries != null && enterpriseDictionaries.size() > 0) {
                    for (int i = 0; i < enterpriseDictionaries.size(); i++) {
                        VrvLog.d("--------------->>", enterpriseDictionaries.get(i).getKey() + " :  " + enterpriseDictionaries.get(i).getValue());
                        // A later dictionary entry with the same key replaces the earlier one in
                        // the map.
                        enterpriseDictionaryMapList.put(enterpriseDictionaries.get(i).getKey(),
                                enterpriseDictionaries.get(i));
                    }
                    //获取表内容
                    IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().queryEntUserOneById(userID, new RequestCallBack<List<EnterpriseUserInfo>, Void, Void>() {
                        @Override
                        public void handleSuccess(List<EnterpriseUserInfo> enterpriseUserInfos, Void aVoid, Void aVoid2) {
                            if (enterpriseUserInfos != null && enterpriseUserInfos.size() > 0) {
                                for (int i = 0; i < enterpriseUserInfos.size(); i++) {
                                    String extend = enterpriseUserInfos.get(i).getExtend();
                                    // Records with an empty extend string are skipped.
                                    if (TextUtils.isEmpty(extend)) {
                                        continue;
                                    }
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(extend);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    LayoutInflater inflate = (LayoutInflater) getSystemService(
                                            LAYOUT_INFLATER_SERVICE);
                                    Iterator<String> keys = jsonObject.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        String value = null;
                                        try {
                                            // "accountRoles" is resolved through
                                            // Utils.jsonStrToStrings with the dictionary map and
                                            // joined with no separator; any other key is read as a
                                            // plain string, and a read failure leaves the value
                                            // null.
                                            if ("accountRoles".equals(key)) {
                                                String[] strings = Utils.jsonStrToStrings(jsonObject, enterpriseDictionaryMapList);
                                                if (strings != null) {
                                                    value = StringUtil.changeStringsToString(strings, "");
                                                }
                                            } else {
                                                value = jsonObject.getString(key);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        VrvLog.d("--------------->>", key + " :  " + value);
                                        // 先判断是否显示，再判断是否为空
                                        // 如果isShow为null，就判断value是否为空
                                        boolean isShow = true;
                                        EnterpriseDictionary enterpriseDictionarys = enterpriseDictionaryMapList.get(key);
                                        // Keys with no dictionary entry get no row.
                                        if (enterpriseDictionarys == null) {
                                            //如果为空就不显示
                                            continue;
                                        }
                                        String keyValue = enterpriseDictionarys.getValue();
                                        try {
                                            JSONObject object = new JSONObject(enterpriseDictionarys.getExtend());
                                            // When the entry's extend has "isShow", "0" hides the
                                            // row, "1" shows it and makes ll_extends visible, and
                                            // other text shows it. Without "isShow" the row shows
                                            // only if the value is non-empty. A JSON error keeps
                                            // the row shown.
                                            if (object != null && !object.isNull("isShow")) {
                                                String isShowStr = object.getString("isShow");
                                                //避免空指针false两种情况
                                                if ("0".equals(isShowStr)) {
                                                    isShow = false;
                                                } else if ("1".equals(isShowStr)) {
                                                    ll_extends.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                if (TextUtils.isEmpty(value)) {
                                                    isShow = false;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        View view = inflate.inflate(R.layout.extendsitem, null);
                                        TextView left = (TextView) view.findViewById(R.id.item_left);
                                        TextView right = (TextView) view.findViewById(R.id.item_right);
                                        // The label comes from the dictionary value, and an empty
                                        // value leaves the right text unset.
                                        left.setText(keyValue);
                                        //如果value为空，那么显示的时候是空字符串
                                        if (!TextUtils.isEmpty(value)) {
                                            right.setText(value);
                                        }
                                        if (isShow) {
                                            // A divider goes before every row but the first: rows
                                            // A, B and C come out as A, line, B, line, C. Each
                                            // line is 1 pixel high with 16 dp side margins.
                                            if (!isFirstAddExtend) {
                                                View line = inflate.inflate(R.layout.extendsline, null);
                                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                                                param.setMargins(DisplayUtils.dip2px(PersonalInfoActivity.this, 16), 0, DisplayUtils.dip2px(PersonalInfoActivity.this, 16), 0);
                                                line.setLayoutParams(param);
                                                ll_extends.addView(line);
                                            } else {
                                                isFirstAddExtend = false;
                                            }
                                            ll_extends.addView(view);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                TrackLog.save(PersonalInfoActivity.class.getSimpleName() + "_RequestHelper.queryExtendedField()_handleFailure:" + time_queryExtendedField_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryExtendedField_start) + "," + errorCode);
                super.handleFailure(errorCode, errorMsg);
            }
        });
    }

    //赋值
    private EntExtends resetEntExtends(EntExtends entExtends) {
        // A field-by-field copy of eight properties into a new EntExtends; values that are objects
        // are shared, not cloned.
        EntExtends entExtends1 = new EntExtends();
        entExtends1.setIsFriend(entExtends.getIsFriend());
        entExtends1.setIsStrange(entExtends.getIsStrange());
        entExtends1.setIsShow(entExtends.getIsShow());
        entExtends1.setIsEdit(entExtends.getIsEdit());
        entExtends1.setKey(entExtends.getKey());
        entExtends1.setName(entExtends.getName());
        entExtends1.setType(entExtends.getType());
        entExtends1.setValue(entExtends.getValue());
        return entExtends1;
    }

    /**
     * the window view has included the sub view
     */
    protected ViewGroup popupWindow_view;

    /**
     * dismis current popupwindow
     */
    protected void dismisPopupwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * @param popupid 窗口Id
     * @param v       点击监听
     * @param anchor  锚点view
     * @param x       x轴位置
     * @param y       y轴位置
     * @return
     */
    protected PopupWindow showPopupwindow(int popupid, android.view.View.OnClickListener v, View anchor, int x, int y) {
        // Only the direct children of the inflated root get the listener, so only their IDs reach
        // the switch in friendInfoMoreOnclickListener.
        popupWindow_view = (ViewGroup) getLayoutInflater().inflate(popupid, null, false);
        for (int i = 0; i < popupWindow_view.getChildCount(); i++) {
            popupWindow_view.getChildAt(i).setOnClickListener(v);
        }
        // The star items are set before the popup is built, which needs contact to be non-null.
        showOrDissMissView();
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside touches and focus let a tap elsewhere close the popup; ColorDrawable(0) gives it
        // a transparent background.
        popupWindow.setOutsideTouchable(true);//设置外部点击事件
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//设置默认透明
        popupWindow.setFocusable(true);//设置获取焦点
        popupWindow.showAsDropDown(anchor, x, y);//设置偏移量
        // The blacklist item is hidden in the online-sale build and shown otherwise.
        if (OnlineSaleUtil.isOnlineSaleVersion()) {
            popupWindow.getContentView().findViewById(R.id.ll_blacklist).setVisibility(View.GONE);
        } else {
            popupWindow.getContentView().findViewById(R.id.ll_blacklist).setVisibility(View.VISIBLE);
        }
        return popupWindow;
    }

    /**
     * dissmiss the right menu or show them
     */
    protected void showOrDissMissView() {
        // Exactly one of the two items shows: "set star" for an unstarred contact, "remove star"
        // for a starred one.
        popupWindow_view.findViewById(R.id.ll_set_v).setVisibility(contact.isStar() ? View.GONE : View.VISIBLE);
        popupWindow_view.findViewById(R.id.ll_remove_v).setVisibility(contact.isStar() ? View.VISIBLE : View.GONE);
    }

    /**
     * 好友资料 弹出menu
     */
    private class friendInfoMoreOnclickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The popup closes before any action runs, so dialogs opened by the actions are not
            // covered by the menu.
            dismisPopupwindow();
            switch (v.getId()) {
                case R.id.ll_delete://删除好友
                    //处理删除请求

                    remove(contact);
                    break;
                case R.id.ll_remark://设置备注
                    remark(contact);
                    break;
                case R.id.ll_set_v://设为星标
                    flag(contact);
                    break;
                case R.id.ll_remove_v://移除星标
                    flag(contact);
                    break;
                case R.id.ll_send_card://名片
                    // A card of this user, built with the account's own ID, goes into a
                    // one-message list handed to the forward picker.
                    ArrayList<ChatMsg> msglist = new ArrayList<ChatMsg>();
                    ChatMsgBuilder builder = new ChatMsgBuilder(RequestHelper.getUserID());
                    MsgCard card = builder.createCardMsg(userID);
                    msglist.add(card);
                    SelectChatListActivity.start(activity, TypeBean.TYPE_FORWARD_MSG, msglist, false);
                    break;
                case R.id.ll_blacklist:
                    //加入黑名单
                    contactList.clear();
                    contactList.add(contact.getID());
                    addBlack(contactList);
                    break;
            }
        }
    }


    /**
     * Wraps the add-contact result; requestType chooses between the direct-add and verified-add
     * outcomes.
     */
    private final class AddContactCallBack extends RequestCallBack {
        public static final int ADD_BUDDY = 4;
        public static final int ADD_BUDDY_VERIFY = 5;
        private int requestType;

        public AddContactCallBack(int type) {
            super(true, PersonalInfoActivity.this.context);
            this.requestType = type;
        }

        @Override
        public void handleSuccess(Object o, Object object, Object object2) {
            Intent intent = new Intent();
            intent.putExtra(USER_ID, userID);
            // Result code 1 is set with the user ID in both success cases, before the page may
            // finish.
            setResult(1, intent);
            if (requestType == ADD_BUDDY) {
                // A direct add shows a toast, hides the button and finishes the page.
                ToastUtil.showShort(R.string.CODE_142);
                bt_add.setVisibility(View.INVISIBLE);
                finish();
            } else if (requestType == ADD_BUDDY_VERIFY) {
                // A verified add keeps the page open and shows the waiting text on the button.
                bt_add.setText(R.string.wait_verification);
            }
        }

        @Override
        public void handleFailure(int errorCode, String errorMsg) {
            // Error codes 162 and 163 get their own toasts; any other code goes to the base
            // handling.
            if (errorCode == 162) {
                ToastUtil.showShort(R.string.CODE_ADD_BLACK_BUDDY);
            } else if (errorCode == 163) {
                ToastUtil.showShort(R.string.CODE_BLACK_BUDDY_ADD);
            } else {
                super.handleFailure(errorCode, errorMsg);
            }
        }
    }
}
