/*
 * Renders a chat message that shares a personal, group or app card. The message's media URL holds
 * a numeric ID, which handleData parses and display uses to pick a group, app or contact lookup.
 * Each lookup runs asynchronously through RequestHelper, and its success callback fills the name
 * and avatar through setViews, which then calls notifyFinish. The same ID decides, on click,
 * whether the group data, public app info or personal info screen opens. Every request also
 * records its start time, end time and elapsed milliseconds with TrackLog.
 */
package com.evvonex.im.ui.view.chat;

import com.cydavio.vrv.util.DeviceParams;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.setting.GroupDataActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgCard;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;

/**
 * 个人名片 || 群名片 || 应用名片
 */
public class ChatCardView extends ChatMsgItemView {

    /** 卡片详细信息 */
    private TextView tvCard;
    /** 卡片提示 */
    private TextView tvTip;
    /** 名片头像 */
    private CustomImageView imgIcon;


    /** userID */
    private long userID;

    public ChatCardView(Context context, ChatMsg msgBean) {
        super(context, msgBean);
    }

    /** 加载视图 */
    @Override
    protected void loadView() {
        View view = View.inflate(context, R.layout.view_chat_card, this);
        tvCard = (TextView) view.findViewById(R.id.tv_chat_cardInfo);
        tvTip = (TextView) view.findViewById(R.id.tv_chat_card_tip);
        imgIcon = (CustomImageView) view.findViewById(R.id.img_chat_cardIcon);

        // The width is 60% of the screen width, so 1080 px gives 648. The params object is read
        // from tvTip and then set on this card's root view, because View.inflate with this as the
        // root returns this.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTip.getLayoutParams();
        lp.width = (int) (DeviceParams.screenWidth(context) * 0.6);
        view.setLayoutParams(lp);
        view.requestLayout();
    }

    /** 处理数据 */
    @Override
    protected void handleData() {
        MsgCard msgCard = (MsgCard) msgBean;
        if (msgCard != null) {
            try {
                // getMediaUrl() 为uid或gid，AID
                userID = Long.valueOf(msgCard.getMediaUrl());
            } catch (Exception e) {
                // A parse failure, including a null media URL, is only logged, and userID keeps
                // its previous value, which is 0 for a new view.
                VrvLog.e("mediaUrl ---> UserID exception:" + msgCard.getMediaUrl());
            }
        }
    }

    /** 显示数据 */
    @Override
    protected boolean display() {
        // An ID of 0 or below has nothing to look up, so the card keeps its layout's default text
        // and image and true is returned at once.
        if (userID <= 0) {
            return true;
        }

        // ChatMsgApi classifies the ID itself: group IDs are checked first, then app IDs, and
        // anything else is treated as a contact.
        if (ChatMsgApi.isGroup(userID)) {
            tvTip.setText(context.getString(R.string.groupCard));

            // Captured before the request so both callbacks can log the start, end and elapsed
            // time.
            final long time_getGroupInfo_start = System.currentTimeMillis();
            RequestHelper.getGroupInfo(userID, new RequestCallBack<Group, Void, Void>() {
                @Override
                public void handleSuccess(Group group, Void aVoid, Void aVoid2) {
                    TrackLog.save(ChatCardView.class.getSimpleName() + "_RequestHelper.getGroupInfo()_handleSuccess:" + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start));
                    if (group != null) {
                        setViews(group.getName(), group.getAvatar(), (byte) 0, R.mipmap.icon_group);
                    } else {
                        // A successful call with no group still finishes the card, showing the raw
                        // ID as the name with the group icon.
                        setViews(String.valueOf(userID), "", (byte) 0, R.mipmap.icon_group);
                    }
                }

                // Failure only logs and delegates to RequestCallBack, so setViews, and with it
                // notifyFinish, is not called on this path.
                @Override
                public void handleFailure(int code, String errMsg) {
                    TrackLog.save(ChatCardView.class.getSimpleName() + "_RequestHelper.getGroupInfo()_handleFailure:" + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start) + "," + code);
                    super.handleFailure(code, errMsg);
                }
            });
        } else if (ChatMsgApi.isApp(userID)) {
            tvTip.setText(context.getString(R.string.appCard));
            final long time_getAppInfo_start = System.currentTimeMillis();
            RequestHelper.getAppInfo(userID, new RequestCallBack<EntAppInfo, Void, Void>() {
                @Override
                public void handleSuccess(EntAppInfo entAppInfo, Void aVoid, Void aVoid2) {
                    TrackLog.save(ChatCardView.class.getSimpleName() + "_RequestHelper.getAppInfo()_handleSuccess:" + time_getAppInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getAppInfo_start));
                    if (entAppInfo != null) {
                        setViews(entAppInfo.getAppName(), entAppInfo.getAppIcon(), (byte) 0, R.mipmap.icon_robot);
                    } else {
                        setViews(String.valueOf(userID), "", (byte) 0, R.mipmap.icon_robot);
                    }
                }

                @Override
                public void handleFailure(int code, String errMsg) {
                    TrackLog.save(ChatCardView.class.getSimpleName() + "_RequestHelper.getAppInfo()_handleFailure:" + time_getAppInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getAppInfo_start) + "," + code);
                    super.handleFailure(code, errMsg);
                }
            });
        } else {
            final long time_getContactInfo_start = System.currentTimeMillis();
            tvTip.setText(context.getString(R.string.personalCard));
            RequestHelper.getContactInfo(userID, new RequestCallBack<Contact, Void, Void>() {
                @Override
                public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                    TrackLog.save(ChatCardView.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleSuccess:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start));
                    if (contact != null) {
                        setViews(contact.getShowName(), contact.getAvatar(), (byte) contact.getGender(), -1);
                    } else {
                        // Without a contact, the ID is shown as the name and gender 1 is passed;
                        // res -1 makes setViews load the avatar by gender.
                        setViews(String.valueOf(userID), "", (byte) 1, -1);
                    }
                }

                @Override
                public void handleFailure(int code, String errMsg) {
                    TrackLog.save(ChatCardView.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleFailure:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start) + "," + code);
                    super.handleFailure(code, errMsg);
                }
            });
        }

        // False is returned after starting a request, and the result arrives later through
        // setViews.
        return false;
    }

    /** 设置视图内容 */
    private void setViews(String name, String url, byte gender, @DrawableRes int res) {
        tvCard.setText(name);
        // Group and app cards pass a drawable (>0) as the avatar fallback, while personal cards
        // pass -1 so the avatar is chosen by gender.
        if (res > 0) {
            UserInfoConfig.loadHead(url, imgIcon, res);
        } else {
            UserInfoConfig.loadHeadByGender(url, imgIcon, gender);
        }
        // Reached only after the name and avatar are set, once per successful lookup.
        notifyFinish();
    }

    @Override
    protected void onClick() {
        if (ChatMsgApi.isGroup(userID)) {
            // Here context must be an Activity because of the cast, while the other two screens
            // take a plain Context.
            GroupDataActivity.start((Activity) context, userID);
        } else if (ChatMsgApi.isApp(userID)) {
            PublicInfoActivity.start(context, userID);
        } else {
            PersonalInfoActivity.start(context, userID);
        }
    }

    @Override
    protected void onLongClick() {

    }
}
