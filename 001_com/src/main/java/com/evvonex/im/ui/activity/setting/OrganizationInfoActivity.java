/*
 * Shows the profile page of a member of the enterprise directory. It takes the member's ID and two
 * privacy flags from the launching Intent, fetches the member record, and fills the header,
 * contact icons and action buttons from that record and from the local buddy/account data. It then
 * loads up to three moments images. A separate request chain fetches the enterprise field
 * dictionary, re-fetches the member and appends one row per displayable extended field to
 * ll_extends. The page relies on setToolBar storing the extras before setViews starts the
 * requests, and on findViews caching views from the binding that loadContentLayout creates.
 * setListener registers a contact-change listener that onDestroy removes. The add-friend button
 * asks for the verify type, then adds directly or through an input dialog, and AddContactCallBack
 * updates the button when the add succeeds.
 */
package com.evvonex.im.ui.activity.setting;

import com.evvonex.im.utils.DisplayUtils;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.VideoRequestHandler;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.EntExtends;
import com.evvonex.im.bean.circle.ShareImg;
import com.evvonex.im.bean.circle.viewholder.ShareImageGridView;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityOrganizationInfoBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.file.HeadPreviewActivity;
import com.evvonex.im.ui.circle.CircleMyAcitivity;
import com.evvonex.im.ui.circle.CirclePictureAdapter;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.ItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业通讯录朋友信息页
 */
public class OrganizationInfoActivity extends BaseBindingActivity {
    /**
     * Keys under which start() writes the three extras and setToolBar reads them back.
     */
    private static final String USER_ID = "userID";
    private static final String ALLOW_CHAT = "allowChat";
    private static final String CONTACT_VISIBLE = "contactVisible";
    private ImageView imgQr;
    private TextView tvDoodNum;
    private ImageView imgSex;
    private TextView tvName;
    private TextView tvSarea;
    private TextView tvSign;
    private CustomImageView imgIcon;
    private ImageView imgVip;
    private TextView tvInfoDuty;
    private TextView tvInfoSex;
    private LinearLayout id_ll_circle_picture;
    private LinearLayout ll_extends;

    /**
     * True until the first visible extended-field row has been added, so that no separator line
     * goes above that first row. initExtends resets it before each load.
     */
    boolean isFirstAddExtend = true;

    ActivityOrganizationInfoBinding binding;

    private ImageView ivInfoPhone, ivInfoMail;
    private LinearLayout ll_org_contact;
    private View org_contact_line;

    /**
     * Zero means no ID arrived in the Intent, in which case getData sends no request at all.
     */
    private long userID;
    /**
     * Privacy flags from the caller. Each defaults to 1 when the extra is missing, and a value of
     * 0 hides the message button or the contact block respectively. A buddy relationship overrides
     * both in setViewData.
     */
    private byte allowChat;
    private byte contactVisible;

    private Button bt_add;
    private Button bt_send_msg;
    private Button bt_send_video;

    /**
     * Stays null until getData succeeds. The send-message and head-preview handlers check for
     * null, and the moments callback drops its results while this is null.
     */
    EnterpriseUserInfo enterpriseUserInfo = null;

    private CirclePictureAdapter circlePictureAdapter;
    private ShareImageGridView circle_info_picture;
    /**
     * Backing list handed to CirclePictureAdapter. It is refilled in place so that the adapter
     * keeps seeing the same list object.
     */
    private List<ShareImg> shareImgs = new ArrayList<ShareImg>();

    /**
     * Builds an explicit Intent for this activity. The two flags are stored as bytes, which
     * matches the getByteExtra reads in setToolBar.
     */
    public static void start(Context context, long userID, byte allowChat, byte contactVisible) {
        Intent intent = new Intent();
        intent.setClass(context, OrganizationInfoActivity.class);
        intent.putExtra(USER_ID, userID);
        intent.putExtra(ALLOW_CHAT, allowChat);
        intent.putExtra(CONTACT_VISIBLE, contactVisible);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // Hides the base toolbar, because setViews installs the sub-page title bar instead. This
        // method also reads the extras that every later step depends on.
        showToolBar(View.GONE);
        Intent intent = getIntent();
        // 0L is the default, so a missing ID becomes 0 and getData skips the request.
        userID = intent.getLongExtra(USER_ID, 0l);
        allowChat = intent.getByteExtra(ALLOW_CHAT, (byte) 1);
        contactVisible = intent.getByteExtra(CONTACT_VISIBLE, (byte) 1);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates into contentLayout and attaches the result. Every view field set in findViews
        // comes from this binding, so this inflation must happen before findViews.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_organization_info, contentLayout, true);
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
        bt_add = binding.btAdd;
        bt_send_msg = binding.btSendMsg;
        bt_send_video = binding.btSendVideo;
        tvInfoDuty = binding.tvInfoDuty;
        tvInfoSex = binding.tvInfoSex;
        id_ll_circle_picture = binding.idLlCirclePicture;
        circle_info_picture = binding.circleInfoPicture;
        ll_extends = binding.extendsLayout;
        ll_org_contact = binding.orgContact;
        org_contact_line = binding.orgContactLine;
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn,
                getString(R.string.friend_info), 0);
        // Starts two independent request chains. Neither one waits for the other.
        getData();
        initExtends();
    }

    /**
     * 获取用户数据
     */
    private void getData() {
        // Without a valid ID the page stays empty, because setViewData and the moments loading are
        // never reached.
        if (userID != 0) {
            final long time_queryEntUserOneById_start = System.currentTimeMillis();
            RequestHelper.queryEntUserOneById(userID, new RequestCallBack<List<EnterpriseUserInfo>, Void, Void>() {
                @Override
                public void handleSuccess(List<EnterpriseUserInfo> enterpriseUserInfos,
                                          Void aVoid, Void aVoid2) {

                    // Appends a timing record with the start time, end time, elapsed time and
                    // result size (or "null") to the track log.
                    TrackLog.save(OrganizationInfoActivity.class.getSimpleName()
                            + "_RequestHelper.queryEntUserOneById()_handleSuccess:"
                            + time_queryEntUserOneById_start + ","
                            + System.currentTimeMillis() + ","
                            + (System.currentTimeMillis() - time_queryEntUserOneById_start)
                            + (enterpriseUserInfos == null ? "null" : enterpriseUserInfos.size()));

                    // Only the first record is used. An empty or null list leaves every view as
                    // laid out.
                    if (enterpriseUserInfos != null && enterpriseUserInfos.size() > 0) {
                        enterpriseUserInfo = enterpriseUserInfos.get(0);
                        setViewData(enterpriseUserInfo);
                    }
                }

                @Override
                public void handleFailure(int errCode, String msg) {

                    TrackLog.save(OrganizationInfoActivity.class.getSimpleName()
                            + "_RequestHelper.queryEntUserOneById()_handleFailure:"
                            + time_queryEntUserOneById_start + ","
                            + System.currentTimeMillis() + ","
                            + (System.currentTimeMillis() - time_queryEntUserOneById_start) + ","
                            + errCode);

                    // Failure handling falls through to the base callback after logging.
                    super.handleFailure(errCode, msg);
                }
            });
        }
    }

    /**
     * 设置控件数据
     *
     * @param userInfo
     */
    private void setViewData(EnterpriseUserInfo userInfo) {
        if (userInfo != null) {
            // Loads the member's head image into imgIcon, also passing the icon_contact resource.
            UserInfoConfig.loadHead(userInfo.getUserHead(), imgIcon, R.mipmap.icon_contact);

            tvName.setText(userInfo.getEnName());

            tvInfoDuty.setText(userInfo.getDuty());

            // Both branches set the text size. An empty account name shows the placeholder string
            // at 12sp, while a real name shows at 14sp.
            if (StringUtil.isEmpty(userInfo.getAccountName())) {
                tvDoodNum.setText(getString(R.string.no_setting_doudoucode));
                tvDoodNum.setTextSize(12);
            } else {
                tvDoodNum.setTextSize(14);
                tvDoodNum.setText(userInfo.getAccountName());
            }


            // Gender, area, sign and star come only from the local buddy entry. For non-buddies
            // those views are blanked or hidden, and tvInfoSex is left as laid out.
            if (RequestHelper.isBuddy(userInfo.getUserID())) {
                Contact contact = RequestHelper.getContactInfo(userInfo.getUserID());
                updateContact(contact);
            } else {
                imgSex.setVisibility(View.INVISIBLE);
                imgVip.setVisibility(View.GONE);

                tvSign.setText("");
                tvSarea.setText("");
            }

            // Runs after the buddy branch, so on the user's own page the main account's gender,
            // area and sign overwrite whatever that branch set. For example, if the user is not
            // their own buddy, the sign blanked above is filled in again here.
            if (RequestHelper.isMyself(userInfo.getUserID())) {
                Account user = RequestHelper.getMainAccount();
                updateContact(user);
            }

            // The phone and mail icons appear only when the record carries a mobile number or an
            // email address.
            if (TextUtils.isEmpty(userInfo.getEnMobile())) {
                ivInfoPhone.setVisibility(View.GONE);
            } else {
                ivInfoPhone.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(userInfo.getEnMail())) {
                ivInfoMail.setVisibility(View.GONE);
            } else {
                ivInfoMail.setVisibility(View.VISIBLE);
            }
            // Checks the userID field rather than the record's ID. An ID that ChatMsgApi does not
            // treat as a user hides all three action buttons.
            if (ChatMsgApi.isUser(userID)) {
                final boolean isBuddy = RequestHelper.isBuddy(userID);
                final boolean isHidden = RequestHelper.isHidden(userID);
                // The add button is hidden for buddies who are not hidden and on the user's own
                // page. A hidden buddy still sees it, and getBuddyVerify rejects that case with a
                // toast.
                if (isBuddy && !isHidden) {
                    bt_add.setVisibility(View.GONE);
                } else {
                    bt_add.setVisibility(View.VISIBLE);
                    if (RequestHelper.isMyself(userID)) {
                        bt_add.setVisibility(View.GONE);
                    }
                }
                // Video calls are offered for everyone except the signed-in user.
                bt_send_video.setVisibility(userID == RequestHelper.getUserID() ? View.GONE : View.VISIBLE);
            } else {
                bt_add.setVisibility(View.GONE);
                bt_send_msg.setVisibility(View.GONE);
                bt_send_video.setVisibility(View.GONE);
            }

            //根据隐私设置 不能聊天  不显示按钮
            if (allowChat == 0) {
                bt_send_msg.setVisibility(View.GONE);
            }
            //根据隐私设置 隐藏个人信息
            if (contactVisible == 0) {
                ll_org_contact.setVisibility(View.GONE);
                org_contact_line.setVisibility(View.GONE);
            }

            // Placed after the privacy checks so that a buddy always gets the message button and
            // the contact block, whatever the earlier steps set.
            if (RequestHelper.isBuddy(userID)) {
                bt_send_msg.setVisibility(View.VISIBLE);
                ll_org_contact.setVisibility(View.VISIBLE);
                org_contact_line.setVisibility(View.VISIBLE);
            }

            // Moments images are loaded only once a member record has been shown.
            initCircleImg();
        }
    }

    private void initCircleImg() {
        // A new adapter is attached on every call, but it always wraps the same shareImgs list.
        circlePictureAdapter = new CirclePictureAdapter(this, shareImgs);
        circle_info_picture.setAdapter(circlePictureAdapter);

        CircleBusiness.getShareImgList(userID, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void aVoid, Void aVoid2) {
                // Results are ignored until the member record is known. The unchecked cast assumes
                // the callback delivers a list of ShareImg.
                if (obj != null && enterpriseUserInfo != null) {
                    List<ShareImg> images = (List<ShareImg>) obj;
                    if (images != null && images.size() > 0) {
                        // Keeps at most three images. For example, five results become the first
                        // three. subList returns a view of images, and addAll then copies those
                        // elements into shareImgs.
                        if (images.size() > 3) {
                            images = images.subList(0, 3);
                        }
                        // Clearing and refilling in place, rather than assigning a new list, keeps
                        // the adapter and this field pointing at the same list before notifying
                        // the adapter.
                        shareImgs.clear();
                        shareImgs.addAll(images);
                        circlePictureAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 更新联系人信息
     *
     * @param contact
     */
    private void updateContact(Contact contact) {
        // A null contact leaves every view unchanged. Gender 1 maps to male, 2 to female and 0 to
        // the secret label, and any other value shows unknown with the neutral icon.
        if (contact != null) {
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
            tvSarea.setText(contact.getArea());
            tvSign.setText(contact.getSign());
            // This only turns the VIP badge on, never off. The non-buddy branch of setViewData is
            // what hides it.
            if (contact.isStar()) {
                imgVip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新联系人
     *
     * @param user
     */
    private void updateContact(Account user) {
        // Same gender, area and sign mapping as the Contact overload, without the star step, so
        // imgVip keeps whatever state the earlier steps gave it.
        if (user != null) {
            if (user.getGender() == 0) {
                imgSex.setImageResource(R.mipmap.unsex);
                tvInfoSex.setText(getString(R.string.secret));
            } else if (user.getGender() == 2) {
                imgSex.setImageResource(R.mipmap.woman);
                tvInfoSex.setText(getString(R.string.female));
            } else if (user.getGender() == 1) {
                imgSex.setImageResource(R.mipmap.man);
                tvInfoSex.setText(getString(R.string.male));
            } else {
                imgSex.setImageResource(R.mipmap.unsex);
                tvInfoSex.setText(getString(R.string.unknown));
            }
            tvSarea.setText(user.getArea());
            tvSign.setText(user.getSign());
        }
    }

    @Override
    protected void setListener() {
        // The back button of the sub-page title bar closes the page.
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeActivity.start(OrganizationInfoActivity.this, userID);
            }
        });
        // Opens a chat with a minimal Contact built from the ID and a name. Before the record has
        // loaded, the name falls back to the numeric ID, so ID 1001 is shown as "1001". The chat
        // also receives whether the user is hidden.
        binding.setTvSendMsgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Contact contact = new Contact();
                if (enterpriseUserInfo == null) {
                    contact.setID(userID);
                    contact.setName(userID + "");
                } else {
                    contact.setID(userID);
                    contact.setName(enterpriseUserInfo.getEnName());
                }
                ChatActivity.start(OrganizationInfoActivity.this, BaseInfoBean.contact2BaseInfo(contact),
                        RequestHelper.isHidden(userID), true);
            }
        });
        binding.setTvAddOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBuddyVerify();
            }
        });
        // Opens the contact-details page with the record fetched by getData.
        binding.setLlPersonalContextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactPhoneActivity.start(context, enterpriseUserInfo);
            }
        });
        binding.setPreHeadOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The head preview needs the record's head path, so a tap before loading does
                // nothing.
                if (enterpriseUserInfo != null)
                    HeadPreviewActivity.start(OrganizationInfoActivity.this, enterpriseUserInfo.getUserHead(), enterpriseUserInfo.getUserHead(), userID);
            }
        });

        // Returning false leaves the touch unconsumed, so the grid still handles it normally.
        // Every ACTION_UP also opens the member's moments page.
        circle_info_picture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    CircleMyAcitivity.start(OrganizationInfoActivity.this, userID);
                }
                return false;
            }
        });

        id_ll_circle_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleMyAcitivity.start(OrganizationInfoActivity.this, userID);
            }
        });

        // Registers with true here, and onDestroy unregisters with false. The two calls must stay
        // paired, or the listener keeps receiving updates after the page is gone.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().observeListener(listChangeListener, true);

        binding.setTvSendVideoOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVideoOrAudioWindow();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the contact listener registered in setListener.
        super.onDestroy();
        IMAPPClientManager.getInstance()
                .getIMAPPSDKClient()
                .getContactService()
                .observeListener(listChangeListener, false);
    }

    /**
     * 获取验证类型
     */
    private void getBuddyVerify() {
        // IDs of zero or below do nothing. Hidden users are refused with a toast before any
        // request is sent.
        if (userID > 0) {
            if (RequestHelper.isHidden(userID)) {
                ToastUtil.showShort(R.string.fail_notAllowAddBuddy);
            } else {
                RequestHelper.getVerifyType(userID, new RequestCallBack<ContactVerifyType, Void, Void>(true, context) {

                    @Override
                    public void handleSuccess(com.evvonex.imsdk.bean.ContactVerifyType type, Void t, Void t2) {
                        // Verify types other than 1, 2 and 3 are ignored without any feedback.
                        byte at = type.getType();
                        // 禁止加好友
                        if (at == 2) {
                            ToastUtil.showShort(R.string.fail_notAllowAddBuddy);
                        } else if (at == 1) {
                            // 需要验证
                            addBuddy();
                        } else if (at == 3) {
                            // 任何人
                            addFriend("", false);
                        }

                    }
                    ;

                });

            }
        }

    }

    /**
     * 添加联系人
     */
    private void addBuddy() {
        // The current account's name is passed to the verification input dialog together with the
        // title and the hint text.
        String verifyInfo = RequestHelper.getAccountInfo().getName();

        MaterialDialog materialDialog = DialogUtil.buildInputDialog(context, getString(R.string.verifyTitle),
                getString(R.string.enterVerifyInfo), verifyInfo, 12, 0, false, true,
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                    }
                }, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The text is read only when the positive button is pressed, because
                        // onInput does nothing. The text goes out as the verification message of a
                        // verify-type add.
                        CharSequence content = dialog.getInputEditText().getText();
                        String verify = content.toString();
                        addFriend(verify, true);
                    }
                });
        materialDialog.show();

    }

    /**
     * Rows are appended to ll_extends without removing existing ones. Resetting the flag means the
     * first row of this load gets no separator above it.
     */
    private void initExtends() {
        isFirstAddExtend = true;
        // Maps each dictionary key to its entry. The map is later used to turn JSON keys into
        // labels and visibility rules, and it is passed to the accountRoles conversion.
        final Map<String, EnterpriseDictionary> enterpriseDictionaryMapList = new HashMap<>();

        final long time_queryExtendedField_start = System.currentTimeMillis();
        RequestHelper.queryExtendedField(null, -1, new RequestCallBack<List<EnterpriseDictionary>, Void, Void>() {
            @Override
            public void handleSuccess(final List<EnterpriseDictionary> responceData,
                                      Void number, Void tag) {

                TrackLog.save(OrganizationInfoActivity.class.getSimpleName()
                        + "_RequestHelper.queryExtendedField()_handleSuccess:"
                        + time_queryExtendedField_start + ","
                        + System.currentTimeMillis() + ","
                        + (System.currentTimeMillis() - time_queryExtendedField_start));

                // When the dictionary is empty, the member query is never sent, so no extended
                // rows appear.
                if (responceData != null && responceData.size() > 0) {
                    for (int i = 0; i < responceData.size(); i++) {
                        VrvLog.d("--------------->>", responceData.get(i).getKey() + " :  " + responceData.get(i).getValue());
                        enterpriseDictionaryMapList.put(responceData.get(i).getKey(), responceData.get(i));
                    }
                    // Fetches the member again through the ext service, independently of the
                    // record that getData stored.
                    IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().queryEntUserOneById(userID, new RequestCallBack<List<EnterpriseUserInfo>, Void, Void>() {
                        @Override
                        public void handleSuccess(List<EnterpriseUserInfo> responceData, Void number, Void tag) {
                            if (responceData != null && responceData.size() > 0) {
                                for (int i = 0; i < responceData.size(); i++) {
                                    // Each record's extend field is a JSON object string. Empty or
                                    // unparsable strings are skipped.
                                    String str = responceData.get(i).getExtend();
                                    if (!TextUtils.isEmpty(str)) {
                                        JSONObject jsonObj = null;
                                        try {
                                            jsonObj = new JSONObject(str);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (jsonObj == null) {
                                            continue;
                                        }
                                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Iterator<String> keys = jsonObj.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();

                                            String value = null;
                                            try {
                                                // accountRoles is converted through
                                                // Utils.jsonStrToStrings using the dictionary, and
                                                // the resulting strings are joined with no
                                                // separator. Every other key is read as a plain
                                                // string. A JSONException leaves value null.
                                                if ("accountRoles".equals(key)) {
                                                    //处理accountRoles
                                                    String[] cosRoles = Utils.jsonStrToStrings(jsonObj, enterpriseDictionaryMapList);
                                                    if (cosRoles != null) {
                                                        value = StringUtil.changeStringsToString(cosRoles, "");
                                                    }
                                                } else {
                                                    value = jsonObj.getString(key);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            VrvLog.d("--------------->>", key + " :  " + value);
                                            // Keys with no dictionary entry produce no row at all.
                                            // For known keys, the dictionary value replaces the
                                            // raw key as the row label.
                                            EnterpriseDictionary enterpriseDictionary = enterpriseDictionaryMapList.get(key);
                                            boolean isShow = true;
                                            if (enterpriseDictionary != null) {
                                                key = enterpriseDictionary.getValue();
                                                try {

                                                    // Visibility comes from the entry's own extend JSON.
                                                    // isShow "0" hides the row, while "1" shows it and
                                                    // makes the container visible. Other strings keep
                                                    // the row shown. If isShow is missing or null, the
                                                    // row shows only when the value is non-empty. A
                                                    // parse failure shows the row. For example,
                                                    // {"isShow":"0"} with value "Sales" is hidden, and
                                                    // {} with an empty value is also hidden.
                                                    JSONObject object = new JSONObject(enterpriseDictionary.getExtend());
                                                    if (object != null && !object.isNull("isShow")) {
                                                        String isShowStr = object.getString("isShow");
                                                        if ("0".equals(isShowStr)) {
                                                            isShow = false;
                                                        } else if ("1".equals(isShowStr)) {
                                                            isShow = true;
                                                            ll_extends.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        if (TextUtils.isEmpty(value)) {
                                                            isShow = false;
                                                        } else {
                                                            isShow = true;
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    isShow = true;
                                                }
                                                // The row is built for every known key, but only
                                                // rows that pass the visibility check are added to
                                                // the container.
                                                View extendRow = inflater.inflate(R.layout.extendsitem, null);
                                                TextView leftTv = (TextView) extendRow.findViewById(R.id.item_left);
                                                TextView rightTv = (TextView) extendRow.findViewById(R.id.item_right);
                                                leftTv.setText(key);
                                                // An empty value leaves the right-hand text as
                                                // inflated.
                                                if (!TextUtils.isEmpty(value)) {
                                                    rightTv.setText(value);
                                                }
                                                if (isShow) {
                                                    // Puts a separator before every shown row except the
                                                    // first, so three rows appear as row, line, row,
                                                    // line, row. Each line is 1px high with 16dp margins
                                                    // on the left and right.
                                                    if (!isFirstAddExtend) {
                                                        View extendLineItem = inflater.inflate(R.layout.extendsline, null);
                                                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                                        param.setMargins(DisplayUtils.dip2px(OrganizationInfoActivity.this, 16), 0, DisplayUtils.dip2px(OrganizationInfoActivity.this, 16), 0);
                                                        extendLineItem.setLayoutParams(param);
                                                        ll_extends.addView(extendLineItem);
                                                    } else {
                                                        isFirstAddExtend = false;
                                                    }
                                                    ll_extends.addView(extendRow);
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void handleFailure(int errCode, String message) {

                TrackLog.save(OrganizationInfoActivity.class.getSimpleName()
                        + "_RequestHelper.queryExtendedField()_handleFailure:"
                        + time_queryExtendedField_start + ","
                        + System.currentTimeMillis() + ","
                        + (System.currentTimeMillis() - time_queryExtendedField_start) + ","
                        + errCode);

                super.handleFailure(errCode, message);
            }
        });
    }

    /**
     * Copies the eight fields of the given EntExtends into a newly created instance and returns
     * that instance.
     */
    private EntExtends resetEntExtends(EntExtends entExtends) {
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
     * Whole-list changes are ignored. An item change of type 2 whose ID matches this page's user
     * refreshes gender, area, sign and star, and the cast assumes such an item is a Contact.
     */
    private ListChangeListener listChangeListener = new ListChangeListener() {
        @Override
        public void notifyDataChange() {
        }

        @Override
        public void notifyItemChange(int i, ItemModel itemModel) {
            if (i == 2 && userID == itemModel.getID()) {
                Contact contact = (Contact) itemModel;
                updateContact(contact);
            }
        }
    };

    /**
     * isVerify decides which success UI the callback shows. A direct add passes an empty message.
     */
    private void addFriend(String message, boolean isVerify) {
        AddContactCallBack contactCallback = null;
        if (isVerify) {
            contactCallback = new AddContactCallBack(AddContactCallBack.ADD_BUDDY_VERIFY);
        } else {
            contactCallback = new AddContactCallBack(AddContactCallBack.ADD_BUDDY);
        }
        RequestHelper.addContact(userID, "", message, contactCallback);
    }

    // 添加联系人回调后的操作
    private final class AddContactCallBack extends RequestCallBack {
        /**
         * 直接添加
         */
        public static final int ADD_BUDDY = 4;
        /**
         * 发送验证消息后，添加返回
         */
        public static final int ADD_BUDDY_VERIFY = 5;

        /**
         * ADD_BUDDY or ADD_BUDDY_VERIFY. It selects the button update made in handleSuccess.
         */
        private int requestType;

        public AddContactCallBack(int requestType) {
            super(true, context);
            this.requestType = requestType;
        }

        @Override
        public void handleFailure(int errCode, String msg) {
            // Error codes 162 and 163 get their own toast strings. All other failures go to the
            // base handling.
            if (errCode == 162)
                ToastUtil.showShort(R.string.CODE_ADD_BLACK_BUDDY);
            else if (errCode == 163)
                ToastUtil.showShort(R.string.CODE_BLACK_BUDDY_ADD);
            else
                super.handleFailure(errCode, msg);
        }

        @Override
        public void handleSuccess(Object msgSequence, Object username, Object password) {
            // A direct add shows a toast and makes the button invisible, so it keeps its space in
            // the layout. A verify-type add only changes the label to the waiting text and leaves
            // the button visible.
            if (requestType == ADD_BUDDY) {
                ToastUtil.showShort(R.string.CODE_142);
                bt_add.setVisibility(View.INVISIBLE);
            } else if (requestType == ADD_BUDDY_VERIFY) {
                bt_add.setText(R.string.wait_verification);
            }
        }
    }

    /**
     * 展示发起视频-语音 弹窗
     */
    private void showVideoOrAudioWindow() {
        // With no network connection, a toast is shown and the dialog never opens.
        if (!NetworkUtil.isNetworkConnected()) {// 网络未连接时候，阻止通话操作
            ToastUtil.showShort(context.getString(R.string.network_error));
            return;
        }

        // Window sizing, content, animation and background are applied after show(). The window
        // then carries layout_video_menu at full width on a transparent background instead of the
        // usual alert layout.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_video_menu);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        window.setBackgroundDrawableResource(R.color.transparent);

        // Both choices close the dialog first, then start a single call with a one-element list
        // holding userID. true selects video and false selects voice.
        window.findViewById(R.id.id_ll_video).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                ArrayList<Long> userList = new ArrayList<Long>();
                userList.add(userID);
                VideoRequestHandler.startSingleVideo(context, userList, true);
            }
        });
        window.findViewById(R.id.id_ll_voice).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                ArrayList<Long> userList = new ArrayList<Long>();
                userList.add(userID);
                VideoRequestHandler.startSingleVideo(context, userList, false);
            }
        });
    }
}
