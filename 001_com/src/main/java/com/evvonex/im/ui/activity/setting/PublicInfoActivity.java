/*
 * Shows the profile of a non-user account (subscription or enterprise) identified by the id passed
 * to start, which setToolBar reads from the intent. setViews fires RequestHelper.getAppInfo, and
 * setViewData fills the views asynchronously from the returned EntAppInfo. The account type then
 * decides which of the chat, add and history views appear. setListener wires the bound click
 * handlers and registers a head-update observer that onDestroy removes. The top-right menu is a
 * custom AlertDialog whose entries forward a card, clear the chat or remove the account, with
 * confirmation dialogs tracked in the dialog field.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityPublicInfoBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.ui.activity.file.HeadPreviewActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.ScrollingTextView;
import com.evvonex.im.ui.widget.CardLinearLayout2;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgCard;
import com.evvonex.imsdk.listener.HeadUpdateListener;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;

public class PublicInfoActivity extends BaseBindingActivity {
    private static final String TAG = "PersonalInfoActivity";

    /**
     * Routes by id: when ChatMsgApi.isUser reports a user, PersonalInfoActivity opens instead, so
     * this screen is only launched through start for non-user ids, passed under the APP_ID extra.
     */
    public static void start(Context context, long appid) {

        if (ChatMsgApi.isUser(appid)) {
            PersonalInfoActivity.start(context, appid);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, PublicInfoActivity.class);
            intent.putExtra(APP_ID, appid);
            context.startActivity(intent);
        }

    }

    /**
     * The extra key is shared by start and setToolBar; appId stays 0 when the extra is absent.
     */
    private static final String APP_ID = "appId";
    private long appId = 0;

    /**
     * Compared against getSubOrAppType(); only 1 and 2 change visibilities in setViewData, so any
     * other type keeps the layout's default chat, add and history visibility while the QR icon
     * stays visible.
     */
    private static final int APP_TYPE_SUBSCRIBE = 1;//订阅
    private static final int APP_TYPE_ENTERPRISE = 2;//企业号
    private static final int APP_TYPE_APPLICATION = 3;//应用号


    private ActivityPublicInfoBinding binding;
    private CustomImageView imgIcon;
    private TextView tvName, tvFunction, tvSign, tvAddress, tvEnterChat, tvAddFriend;
    private CardLinearLayout2 rlHistory;
    private CheckBox cbReceiveMsg;
    private ImageView ivQrCode, img_more;
    /**
     * Set only in the getAppInfo success callback and null until then, which is why
     * showAlertDialog and the icon preview check it before use.
     */
    private EntAppInfo entAppInfoBean;

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
        // Reading appId here means getAppInfo and every click handler see the id from the intent
        // rather than the default 0.
        appId = getIntent().getLongExtra(APP_ID, 0L);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates with attach set to true, so the layout lands inside the base class's
        // contentLayout and binding exposes its views and click setters.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_public_info, contentLayout, true);
    }


    /**
     * Kept as a field so onDestroy can unregister the same instance that setListener registered.
     */
    private HeadUpdateListener headUpdateListener;

    @Override
    protected void findViews() {
        this.imgIcon = binding.imgItemIcon;
        this.tvName = binding.idTvInformationFriendName;
        this.tvFunction = binding.tvPersonalFunction;
        this.tvSign = binding.tvPersonalSign;
        this.tvAddress = binding.tvPersonalAddress;
        this.tvEnterChat = binding.tvEnterChat;
        this.tvAddFriend = binding.addFriend;
        this.ivQrCode = binding.ivQrcode;
        this.rlHistory = binding.rlHistory;
        img_more = (ImageView) findViewById(R.id.id_iv_title_rightbutton);
        id_tv_title_appname = (ScrollingTextView) findViewById(R.id.id_tv_title_appname);
        binding.LLBottom.tint("#ff8c6e");
    }

    @Override
    protected void setViews() {
        // The title is set synchronously; the texts and icon stay empty until the getAppInfo
        // callback reaches setViewData.
        setSubPageTitle(true, true, true, R.drawable.title_back_btn, getString(R.string.public_title), R.drawable.task_more_button_bg_selector);
        getAppInfo();
    }

    /**
     * Hides the more button when no local contact exists for appId, meaning a lookup that returns
     * null or an entry whose ID is 0.
     */
    private void showMore() {
        Contact c = RequestHelper.getContactInfo(appId);
        if (c == null || (c != null && c.getID() == 0L)) {
            img_more.setVisibility(View.GONE);
        }
    }

    private void getAppInfo() {
        // Captured so each TrackLog entry records start, end and elapsed milliseconds, e.g. start
        // 1000 and end 1250 log "...,1000,1250,250", with the error code appended on failure.
        final long time_getAppInfo_start = System.currentTimeMillis();
        RequestHelper.getAppInfo(appId, new RequestCallBack<EntAppInfo, Void, Void>(true, this) {
            @Override
            public void handleSuccess(final EntAppInfo entAppInfo, Void unused1, Void unused2) {
                TrackLog.save(PublicInfoActivity.class.getSimpleName() + "_RequestHelper.getAppInfo()_handleSuccess:" + time_getAppInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getAppInfo_start));
                // Stored before setViewData so the menu and icon preview can read the same info
                // later.
                entAppInfoBean = entAppInfo;
                setViewData(entAppInfo);
            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(PublicInfoActivity.class.getSimpleName() + "_RequestHelper.getAppInfo()_handleFailure:" + time_getAppInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getAppInfo_start) + "," + code);
                // Delegates to the base callback's failure handling; the views stay unfilled.
                super.handleFailure(code, message);
            }
        });
    }

    private void setViewData(EntAppInfo entAppInfo) {
        // A null result leaves every view as inflated.
        if (entAppInfo != null) {
            VrvLog.i(TAG, entAppInfo.toString());
            UserInfoConfig.loadHead(entAppInfo.getAppIcon(), imgIcon, R.mipmap.icon_robot);
            tvName.setText(entAppInfo.getAppName());
            id_tv_title_appname.setText(entAppInfo.getAppName());
            tvSign.setText(entAppInfo.getAppSign());
            tvFunction.setText(entAppInfo.getAppDescription());
            tvAddress.setText(entAppInfo.getAppHomeUrl());
            // The QR icon is hidden only for enterprise accounts; subscriptions and every other
            // type keep it.
            ivQrCode.setVisibility(entAppInfo.getSubOrAppType() == APP_TYPE_ENTERPRISE ? View.GONE : View.VISIBLE);
            if (entAppInfo.getSubOrAppType() == APP_TYPE_SUBSCRIBE) {
                // For a subscription, a buddy sees enter-chat and history, while a non-buddy sees
                // the add button and may lose the more button through showMore.
                if (RequestHelper.isBuddy(appId)) {
                    tvEnterChat.setVisibility(View.VISIBLE);
                    tvAddFriend.setVisibility(View.GONE);
                    rlHistory.setVisibility(View.VISIBLE);
                } else {
                    tvEnterChat.setVisibility(View.GONE);
                    tvAddFriend.setVisibility(View.VISIBLE);
                    rlHistory.setVisibility(View.GONE);
                    showMore();
                }
            } else if (entAppInfo.getSubOrAppType() == APP_TYPE_ENTERPRISE) {
                // Enterprise accounts always get enter-chat and history and never the add button,
                // regardless of buddy state.
                tvEnterChat.setVisibility(View.VISIBLE);
                tvAddFriend.setVisibility(View.GONE);
                rlHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    private ScrollingTextView id_tv_title_appname;

    @Override
    protected void setListener() {
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.setQrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeActivity.start(PublicInfoActivity.this, appId);
            }
        });
        binding.setEnterPublicNumClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a minimal Contact whose name is the id in decimal, e.g. appId 42 gives
                // name "42", and converts it to a BaseInfoBean for ChatActivity.
                Contact contact = new Contact();
                contact.setID(appId);
                contact.setName("" + appId);
                ChatActivity.start(PublicInfoActivity.this, BaseInfoBean.contact2BaseInfo(contact));
            }
        });

        binding.setAddPublicNumClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final long time_addContact_start = System.currentTimeMillis();
                // Adds the account with two empty strings; on success the activity finishes rather
                // than refreshing its views.
                RequestHelper.addContact(appId, "", "", new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o, Object o2, Object o3) {
                        TrackLog.save(PublicInfoActivity.class.getSimpleName() + "_RequestHelper.addContact()_handleSuccess:" + time_addContact_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addContact_start));
                        finish();
                    }

                    @Override
                    public void handleFailure(int code, String message) {
                        TrackLog.save(PublicInfoActivity.class.getSimpleName() + "_RequestHelper.addContact()_handleFailure:" + time_addContact_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addContact_start) + "," + code);
                        super.handleFailure(code, message);
                    }
                });
            }
        });
        binding.setOnWebSiteOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever text setViewData put in tvName and tvAddress, trimmed; both are
                // empty if the info request has not yet succeeded.
                WebViewActivity.start(PublicInfoActivity.this, tvName.getText().toString().trim(), tvAddress.getText().toString().trim());

            }
        });
        binding.setOnLookHistoryMsg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileHost = UserInfoConfig.getServerHost();
                // The history page address is the configured server host plus a fixed path, with
                // appId and the current user's id as the appId and openId query values.
                String url = fileHost + "/vrvxin/messageGroup/toHistoryMessage.do?appId=" + appId + "&openId=" + RequestHelper.getUserID();
                WebViewActivity.start(PublicInfoActivity.this, getString(R.string.public_look_msgs), url);
            }
        });
        binding.receiveMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        binding.setOnLookImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the info has not loaded, url stays null and is passed for both image
                // arguments.
                String url = null;
                if (entAppInfoBean != null) {
                    url = entAppInfoBean.getAppIcon();
                }
                HeadPreviewActivity.start(PublicInfoActivity.this,
                        url, url, 2130904044L);
            }
        });
        headUpdateListener = new HeadUpdateListener() {
            @Override
            public void onUpdate(long id, String icon) {
                // Reloads the icon only when the update concerns this appId and the account is not
                // a buddy.
                if (!RequestHelper.isBuddy(appId) && id == appId) {
                    UserInfoConfig.loadHead(icon, imgIcon, R.mipmap.icon_robot);
                }
            }
        };
        // Registration with true is paired with the call passing false in onDestroy.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(true, headUpdateListener);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the observer does not outlive the activity; the
        // null check covers a listener that was never created.
        if (headUpdateListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(false, headUpdateListener);
        }
        super.onDestroy();
    }

    /**
     * 设置右上角菜单
     */
    private void showAlertDialog() {
        // The menu does nothing until getAppInfo has succeeded, since the entries shown depend on
        // the account type.
        if (null == entAppInfoBean) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // show() comes before setContentView, so the custom layout replaces the content
        // AlertDialog installs when first shown.
        dialog.show();
        Window window = dialog.getWindow();

        window.setBackgroundDrawableResource(R.drawable.pure_transparent_bg);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_public_dialog);
        window.setWindowAnimations(R.style.PopupAnimation2);
        // Enterprise accounts see only the clear entry (menu4) plus the menu3 entry; other types
        // get forward, clear and remove (menu0 to menu2) with their separator lines.
        if (entAppInfoBean.getSubOrAppType() == APP_TYPE_ENTERPRISE) {
            window.findViewById(R.id.id_ll_group_v_menu0).setVisibility(View.GONE);
            window.findViewById(R.id.id_ll_group_v_menu1).setVisibility(View.GONE);
            window.findViewById(R.id.id_ll_group_v_menu2).setVisibility(View.GONE);
            window.findViewById(R.id.id_ll_group_v_menu4).setVisibility(View.VISIBLE);
            window.findViewById(R.id.v_line1).setVisibility(View.GONE);
            window.findViewById(R.id.v_line2).setVisibility(View.GONE);
        } else {
            window.findViewById(R.id.id_ll_group_v_menu0).setVisibility(View.VISIBLE);
            window.findViewById(R.id.id_ll_group_v_menu1).setVisibility(View.VISIBLE);
            window.findViewById(R.id.id_ll_group_v_menu2).setVisibility(View.VISIBLE);
            window.findViewById(R.id.id_ll_group_v_menu4).setVisibility(View.GONE);
            window.findViewById(R.id.v_line1).setVisibility(View.VISIBLE);
            window.findViewById(R.id.v_line2).setVisibility(View.VISIBLE);
        }
        window.findViewById(R.id.id_ll_group_v_menu0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps a card message for appId in a one-element list and hands it to
                // SelectChatListActivity as a forward.
                ChatMsgBuilder builder = new ChatMsgBuilder(2L);
                MsgCard cardMsg = builder.createCardMsg(appId);
                ArrayList<ChatMsg> chatMsgs = new ArrayList<>();
                chatMsgs.add(cardMsg);
                SelectChatListActivity.start(PublicInfoActivity.this, TypeBean.TYPE_FORWARD_MSG, chatMsgs, false);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.id_ll_group_v_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.SingleButtonCallback callback = new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        ChatMsgUtil.deleteAll(appId);
                    }
                };
                // The result goes to the field dialog that DilaogBtnClick dismisses, while the
                // dialog.dismiss() below refers to the captured local popup, which shadows the
                // field inside this method.
                PublicInfoActivity.this.dialog = DialogUtil.showDialog(PublicInfoActivity.this, getString(R.string.str_notice),
                        getString(R.string.chatContentClear),
                        getString(R.string.cancel), getString(R.string.confirm), new DilaogBtnClick());
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.id_ll_group_v_menu2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.SingleButtonCallback callback = new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        final long time_removeContact_start = System.currentTimeMillis();
                        // On success the user sees a toast and is sent to MainActivity; failures
                        // fall back to the base callback.
                        RequestHelper.removeContact(appId, new RequestCallBack() {
                            @Override
                            public void handleSuccess(Object o, Object o2, Object o3) {
                                TrackLog.save(PublicInfoActivity.class.getSimpleName() + "_RequestHelper.removeContact()_handleSuccess:" + time_removeContact_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_removeContact_start));
                                ToastUtil.showShort(R.string.delete_app_tips);
                                MainActivity.start(PublicInfoActivity.this);
                            }

                            @Override
                            public void handleFailure(int code, String message) {
                                TrackLog.save(PublicInfoActivity.class.getSimpleName() + "_RequestHelper.removeContact()_handleFailure:" + time_removeContact_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_removeContact_start) + "," + code);
                                super.handleFailure(code, message);
                            }
                        });
                    }
                };
                // The removal above runs only when the user confirms through this selection
                // dialog.
                DialogUtil.buildSelectDialog(PublicInfoActivity.this,
                        getString(R.string.tips), getString(R.string.public_menu_02), callback);
                // The local popup closes at once; the confirmation dialog stays up on its own.
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.id_ll_group_v_menu4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.SingleButtonCallback callback = new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        ChatMsgUtil.deleteAll(appId);
                    }
                };
                // Same confirmation flow as the menu1 entry, used for enterprise accounts, with
                // the field again holding the new dialog.
                PublicInfoActivity.this.dialog = DialogUtil.showDialog(PublicInfoActivity.this, getString(R.string.str_notice),
                        getString(R.string.chatContentClear),
                        getString(R.string.cancel), getString(R.string.confirm), new DilaogBtnClick());
                dialog.dismiss();
            }
        });
        // Both the menu3 entry and the rl_layout area only close the popup.
        window.findViewById(R.id.id_ll_group_v_menu3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Holds the most recent confirmation dialog from DialogUtil.showDialog; it is null until menu1
     * or menu4 is used.
     */
    AlertDialog dialog;

    private class DilaogBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Dispatches on the clicked view's id: cancel only closes the dialog, save closes it
            // and then deletes every message for appId, and any other id is ignored.
            switch (v.getId()) {
                case R.id.id_btn_dialog_cancel:
                    dialog.dismiss();
                    break;
                case R.id.id_btn_dialog_save:
                    dialog.dismiss();
                    ChatMsgUtil.deleteAll(appId);
                    break;
                default:
                    break;
            }
        }
    }
}
