/*
 * Shows a QR code for the signed-in account, a contact, an enterprise app or a group, chosen by
 * the kind of ID passed in the launch intent. setViews sorts the ID into one of these kinds. It
 * then builds an ItemModel from cached or fetched data and hands it to setViewData with a type
 * code: 100 for self, 200 for contact, 300 for app, 400 for group. setViewData fills the labels
 * and avatar, then draws a QR bitmap whose content getUri builds from the server host, the ID and
 * the type code. setViews relies on setToolBar having already stored userID from the intent.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityQrcodeBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.ItemModel;
import com.zxing.utils.QRCodeUtil;

/**
 * 二维码
 */
public class QRCodeActivity extends BaseBindingActivity {
    public static final String USER_SUFFIX = "user/getinfo?uid=";
    public static final String GROUP_SUFFIX = "group/getinfo?gid=";
    public static final String ROBOT_SUFFIX = "robot/getinfo?rid=";
    public static final String USER = "http://im.example/user/getinfo?" + USER_SUFFIX;
    public static final String GROUP = "http://im.example/group/getinfo?" + GROUP_SUFFIX;

    /**
     * Only the second constant feeds the QR content; getUri puts it between the uid value and the
     * value from PreLoginUtils.getElogo.
     */
    public static final String USER_PERSON_SUFFIX = "?uid=";
    public static final String USER_PERSON_SERVERSUFFIX = "&userver=";

    private ActivityQrcodeBinding binding;
    private long userID;
    private String title;
    private final String TAG = QRCodeActivity.class.getSimpleName();

    private String host = "";
    /**
     * getUri writes this port into every QR string, so the content always reads host:80 followed
     * by the path and query.
     */
    private static final String PORT = "80";
    public static final String SCHEME = "http";
    private String path = "";
    /**
     * Passed to QRCodeUtil.getImageBitmap as the size of the generated code.
     */
    private int QRCODE_SIZE = 360;

    /**
     * Sole entry point shown; the ID travels as the long extra "userID", which setToolBar reads
     * back.
     */
    public static void start(Activity activity, long userID) {
        Intent intent = new Intent();
        intent.setClass(activity, QRCodeActivity.class);
        intent.putExtra("userID", userID);
        activity.startActivity(intent);
    }


    @Override
    protected void setToolBar() {
        // Falls back to 0 when the extra is absent, and setViews then classifies 0 like any other
        // ID.
        userID = getIntent().getLongExtra("userID", 0);
        // The base toolbar is hidden; the visible title bar comes from setSubPageTitle in setViews
        // and showTitle.
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates with attach set to true, so the layout is added to contentLayout here and the
        // binding is ready before setViews and setListener use it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_qrcode, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        VrvLog.i("userID:" + userID);
        // The self check comes first, so the user's own ID never takes the contact branch even
        // though it is also a user ID.
        if (RequestHelper.isMyself(userID)) {
            ItemModel info = Account2ItemModel(RequestHelper.getAccountInfo());
            title = getString(R.string.myQrCode);
            setViewData(info, 100);
        } else if (ChatMsgApi.isUser(userID)) {
            // For a buddy the cached contact is shown at once, and the network result below then
            // overwrites it. For a non-buddy nothing is drawn until the fetch succeeds.
            if (RequestHelper.isBuddy(userID)) {
                Contact contact = RequestHelper.getContactInfo(userID);
                if (contact != null) {
                    title = contact.getName();
                    ItemModel info = ContactToItemModel(contact);
                    setViewData(info, 200);
                }
            }
            // Start time for TrackLog; each callback logs start, end and elapsed milliseconds, and
            // failures also log the status code.
            final long time_getContactInfoFromNet_start = System.currentTimeMillis();
            RequestHelper.getContactInfoFromNet(userID, new RequestCallBack<Contact, Void, Void>() {

                @Override
                public void handleSuccess(final Contact contact, Void v, Void requestObject) {
                    TrackLog.save(QRCodeActivity.class.getSimpleName() + "_RequestHelper.getContactInfoFromNet()_handleSuccess:" + time_getContactInfoFromNet_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfoFromNet_start));
                    ItemModel info = ContactToItemModel(contact);

                    setViewData(info, 200);
                    // Resets the title from the fetched name, because the setSubPageTitle call at
                    // the end of setViews used whatever title held at that moment.
                    showTitle(contact.getName());
                }

                @Override
                public void handleFailure(int statusCode, String failureMessage) {
                    TrackLog.save(QRCodeActivity.class.getSimpleName() + "_RequestHelper.getContactInfoFromNet()_handleFailure:" + time_getContactInfoFromNet_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfoFromNet_start) + "," + statusCode);
                    // Keeps the base class failure handling and only adds the timing log before
                    // it.
                    super.handleFailure(statusCode, failureMessage);
                }

            });
        } else if (ChatMsgApi.isApp(userID)) {
            final long time_getAppInfo_start = System.currentTimeMillis();
            RequestHelper.getAppInfo(userID, new RequestCallBack<EntAppInfo, Void, Void>() {

                @Override
                public void handleSuccess(final EntAppInfo entAppInfo, Void v, Void requestObject) {
                    TrackLog.save(QRCodeActivity.class.getSimpleName() + "_RequestHelper.getAppInfo()_handleSuccess:" + time_getAppInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getAppInfo_start));
                    ItemModel info = EntAppInfoToModel(entAppInfo);
                    setViewData(info, 300);
                    showTitle(entAppInfo.getAppName());
                }

                @Override
                public void handleFailure(int statusCode, String failureMessage) {
                    TrackLog.save(QRCodeActivity.class.getSimpleName() + "_RequestHelper.getAppInfo()_handleFailure:" + time_getAppInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getAppInfo_start) + "," + statusCode);
                    super.handleFailure(statusCode, failureMessage);
                }

            });

        } else if (ChatMsgApi.isGroup(userID)) {
            final long time_getGroupInfo_start = System.currentTimeMillis();
            RequestHelper.getGroupInfo(userID, new RequestCallBack<Group, Void, Void>() {
                @Override
                public void handleSuccess(final Group groupInfo, Void v, Void requestObject) {
                    TrackLog.save(QRCodeActivity.class.getSimpleName() + "_RequestHelper.getGroupInfo()_handleSuccess:" + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start));
                    // A null group skips drawing, so the screen keeps its layout defaults and no
                    // QR code.
                    if (groupInfo != null) {
                        ItemModel info = GroupToItemModel(groupInfo);
                        setViewData(info, 400);
                        showTitle(groupInfo.getName());
                    }

                }

                @Override
                public void handleFailure(int statusCode, String failureMessage) {
                    TrackLog.save(QRCodeActivity.class.getSimpleName() + "_RequestHelper.getGroupInfo()_handleFailure:" + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start) + "," + statusCode);
                    super.handleFailure(statusCode, failureMessage);
                }
            });
        } else {
            // An ID of no known kind passes null, which setViewData ignores, so no name, avatar or
            // code is shown.
            ItemModel info = null;
            setViewData(info, -100);
        }
        // For app and group IDs title has not been set on this path, so the bar is filled later by
        // showTitle when the callback arrives.
        setSubPageTitle(true, true, false,
                R.drawable.title_back_btn, title, 0);

    }

    private void showTitle(String name) {
        title = name;
        setSubPageTitle(true, true, false,
                R.drawable.title_back_btn, title, 0);
    }

    /**
     * Does nothing for a null model. The type code picks whether the gender icon and area are
     * visible, the fallback avatar and the caption. The same code, with userID, then selects the
     * QR content in getUri.
     */
    private void setViewData(ItemModel info, int type) {
        if (info != null) {
            int defaultID = R.mipmap.icon_contact;
            switch (type) {
                case 100:
                    binding.idIvZbarSex.setVisibility(View.VISIBLE);
                    binding.idTvZbarArea.setVisibility(View.VISIBLE);
                    binding.tvQrcode.setText(R.string.bar_person);
                    // Gender and area for self are read from the account again, not from info,
                    // which carries only ID, name and avatar.
                    Account account = RequestHelper.getAccountInfo();
                    int genderMyself = UserInfoConfig.getGender(account);
                    // Gender 1 picks the male icon and head, 2 the female ones. 0 or any other
                    // value shows the neutral icon and keeps the contact head as the fallback.
                    if (genderMyself == 0) {
                        binding.idIvZbarSex.setImageResource(R.mipmap.unsex);
                    } else if (genderMyself == 1) {
                        binding.idIvZbarSex.setImageResource(R.mipmap.man);
                        defaultID = R.mipmap.icon_head_male;
                    } else if (genderMyself == 2) {
                        binding.idIvZbarSex.setImageResource(R.mipmap.woman);
                        defaultID = R.mipmap.icon_head_female;
                    } else {
                        binding.idIvZbarSex.setImageResource(R.mipmap.unsex);
                    }
                    binding.idTvZbarArea.setText(account.getArea());
                    break;
                case 200:
                    defaultID = R.mipmap.icon_contact;
                    binding.idIvZbarSex.setVisibility(View.VISIBLE);
                    binding.idTvZbarArea.setVisibility(View.VISIBLE);

                    binding.tvQrcode.setText(R.string.bar_person);
                    // Gender and area come from the local contact cache. When the contact is not
                    // cached, the two views are made visible but left with their previous content.
                    Contact contact = RequestHelper.getContactInfo(info.getID());
                    if (contact != null) {
                        int gender = UserInfoConfig.getGender(contact);
                        if (gender == 0) {
                            binding.idIvZbarSex.setImageResource(R.mipmap.unsex);
                        } else if (gender == 1) {
                            binding.idIvZbarSex.setImageResource(R.mipmap.man);
                            defaultID = R.mipmap.icon_head_male;
                        } else if (gender == 2) {
                            binding.idIvZbarSex.setImageResource(R.mipmap.woman);
                            defaultID = R.mipmap.icon_head_female;
                        } else {
                            binding.idIvZbarSex.setImageResource(R.mipmap.unsex);
                        }
                        binding.idTvZbarArea.setText(contact.getArea());
                    }
                    break;
                case 300:
                    binding.idIvZbarSex.setVisibility(View.GONE);
                    binding.idTvZbarArea.setVisibility(View.GONE);
                    // Apps use the robot fallback avatar but the same caption as a person.
                    defaultID = R.mipmap.icon_robot;
                    binding.tvQrcode.setText(R.string.bar_person);
                    break;
                case 400:
                    binding.idIvZbarSex.setVisibility(View.GONE);
                    binding.idTvZbarArea.setVisibility(View.GONE);
                    defaultID = R.mipmap.icon_group;
                    binding.tvQrcode.setText(R.string.bar_group);
                    break;
                default:
                    binding.idIvZbarSex.setVisibility(View.GONE);
                    binding.idTvZbarArea.setVisibility(View.GONE);
                    defaultID = R.mipmap.icon_contact;
                    binding.tvQrcode.setText(R.string.bar_person);
                    break;
            }
            // defaultID is the fallback chosen in the switch above, for example icon_head_female
            // for a contact whose gender is 2.
            UserInfoConfig.loadHead(info.getAvatar(), binding.ivQrcodeIcon, defaultID);
            binding.tvQrcodeName.setText(info.getName());

            // The avatar string is treated as a local file path; BitmapFactory.decodeFile returns
            // null when it cannot decode it, and that null is what is passed as the logo.
            Bitmap logo = BitmapFactory.decodeFile(info.getAvatar());
            // The content uses the activity's userID rather than info's ID; for example, type 400
            // with ID 5 encodes host:80/group/getinfo?gid=5.
            Bitmap map = QRCodeUtil.getImageBitmap(logo, getUri(userID, type), QRCODE_SIZE);
            // A null bitmap leaves the QR image view as it was.
            if (map != null) {
                binding.ivQrcode.setImageBitmap(map);
            }

        }
    }


    @Override
    protected void setListener() {
        binding.setLlQrcodeBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The left button in the sub-page title bar closes the screen.
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each converter copies only ID, name and avatar into a fresh ItemModel, the three fields
     * setViewData reads from info.
     */
    private static ItemModel Account2ItemModel(Account info) {
        ItemModel model = new ItemModel();
        model.setID(info.getID());
        model.setName(info.getName());
        model.setAvatar(info.getAvatar());
        return model;
    }

    private static ItemModel ContactToItemModel(Contact info) {
        ItemModel model = new ItemModel();
        model.setID(info.getID());
        model.setName(info.getName());
        model.setAvatar(info.getAvatar());
        return model;
    }

    private static ItemModel GroupToItemModel(Group info) {
        ItemModel model = new ItemModel();
        model.setID(info.getID());
        model.setName(info.getName());
        model.setAvatar(info.getAvatar());
        return model;
    }

    /**
     * Apps map their app ID, app name and app icon onto the same three fields.
     */
    private static ItemModel EntAppInfoToModel(EntAppInfo info) {
        ItemModel model = new ItemModel();
        model.setID(info.getAppID());
        model.setName(info.getAppName());
        model.setAvatar(info.getAppIcon());
        return model;
    }

    /*
     *  根据 type 生成二维码内容：机器人、群，其余按用户处理
     */
    private static final String getUri(long userID, int type) {
        // The host is trimmed, and no scheme is added here. Type 300 gives
        // host:80/robot/getinfo?rid=ID, type 400 gives host:80/group/getinfo?gid=ID, and every
        // other code gives host:80?uid=ID&userver= followed by the main account's value.
        String host = UserInfoConfig.getServerHost().trim();
        String path = "";
        String query = "";
        String port = PORT;
        switch (type) {
            case 300:// 企业应用根据用户ID唯一标识
                path = "/robot/getinfo";
                query = "rid=" + userID;

                break;
            case 400:
                path = "/group/getinfo";
                query = "gid=" + userID;

                break;
            default:
                path = "";
                // The value after &userver= comes from the main account's server info and ID, so
                // the user QR code depends on the signed-in account as well as on the shown ID.
                query = "uid=" + userID + USER_PERSON_SERVERSUFFIX + PreLoginUtils.getElogo(RequestHelper.getMainAccount().getServerInfo(), RequestHelper.getMainAccount().getID());
                break;

        }
        // Worked example: host "im.host", type 100, ID 7 gives "im.host:80?uid=7&userver="
        // followed by the getElogo result, since the user path is empty.
        String uri = host + ":" + port + path + "?" + query;


        return uri;
    }
}
