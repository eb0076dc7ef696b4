/*
 * Implements the "add" hub screen, with entries for search, QR scanning, phone contacts, invite
 * codes, face-to-face adding, group joining and showing your own QR code. Most entries just start
 * another activity. The contacts entry goes through a permission check that ends in doHave, and
 * the invite-code entry first asks the server whether the user may make codes. Scan results come
 * back through onActivityResult to the public static dealScanResult. That method sorts the scanned
 * text by substring patterns and opens a profile, group, public account, registration, web page or
 * plain-text view. The invite-code path also writes static fields in CloudConstant and may switch
 * the active child account.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityAddBuddyBinding;
import com.evvonex.im.listener.PreLoginListener;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.setting.AddFaceActivity;
import com.evvonex.im.ui.activity.setting.AddFaceGroupActivity;
import com.evvonex.im.ui.activity.setting.ContactActivity;
import com.evvonex.im.ui.activity.setting.ContactTwoActivity;
import com.evvonex.im.ui.activity.setting.GroupDataActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.QRUtil;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.SDKClient;
import com.zxing.activity.CaptureActivity;

import java.util.List;

public class AddActivity extends BaseBindingActivity {

    private ActivityAddBuddyBinding binding;
    private TextView tvDoodName;
    private LinearLayout ll_add_faceToface;
    private View divid_add_faceToface;
    /**
     * Used both when starting the scanner and in the check at the top of dealScanResult. Any
     * caller of dealScanResult must launch the scanner with this same code, or the result is
     * ignored.
     */
    private static final int REQUEST_CODE = 122;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_add_buddy, contentLayout, true);
    }

    @Override
    protected void findViews() {
        tvDoodName = binding.tvDoodAme;
        ll_add_faceToface = binding.llAddFaceToface;
        divid_add_faceToface = binding.dividAddFaceToface;
        // In one-way buddy mode, both the face-to-face row and its divider are hidden.
        if (RequestHelper.getOneWayBuddy()) {
            ll_add_faceToface.setVisibility(View.GONE);
            divid_add_faceToface.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddActivity.this.finish();
            }
        });
        //搜索
        binding.setSearchOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddListActivity.start(activity, "");
            }
        });
        //二维码
        binding.setScanOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is started for a result on this activity, so its answer arrives in
                // onActivityResult below.
                CaptureActivity.startActivityForResult((AddActivity) context, REQUEST_CODE);
            }
        });
        //组织架构
        binding.setOrgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //手机通讯录
        binding.setContactsOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseBindingActivity) context).checkPermision(PermissionHelper.REQUEST_PHONE_CONTACTS);
            }
        });
        //邀请码
        binding.setInviteCodeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This start time is captured before the request so that both callbacks can log
                // the start, the end and the elapsed milliseconds.
                final long time_canMakeInviteCode_start = System.currentTimeMillis();
                // 判断是否存在生成邀请码的权限
                RequestHelper.canMakeInviteCode(RequestHelper.getUserID(), new RequestCallBack(true) {
                    @Override
                    public void handleSuccess(Object object, Object object1, Object object2) {
                        TrackLog.save("AddActivity--->>>RequestHelper.canMakeInviteCode()_handleSuccess: "
                                + time_canMakeInviteCode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_canMakeInviteCode_start));
                        // 跳转到生成邀请码界面
                        InviteCodeActivity.start(context, RequestHelper.getMainAccount().getID(), "", "", "");
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg) {
                        TrackLog.save("AddActivity--->>>RequestHelper.canMakeInviteCode()_handleFailure: "
                                + time_canMakeInviteCode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_canMakeInviteCode_start));
                        // Error code 100 gets its own toast and skips the default failure
                        // handling. Every other code is passed to the superclass handler.
                        if (errorCode == 100) {
                            ToastUtil.showShort(getString(R.string.register_private_hope));
                            return;
                        }
                        super.handleFailure(errorCode, errorMsg);
                    }
                });
            }
        });
        //面对面添加
        binding.setFaceOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFaceActivity.start(context);
            }
        });
        //面对面加组
        binding.setGroupOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFaceGroupActivity.start(context);
            }
        });
        //显示二维码
        binding.setQROnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long user = RequestHelper.getUserID();
                QRCodeActivity.start(AddActivity.this, user);
            }
        });
    }

    @Override
    protected void setViews() {
        // The string passed in becomes the sub-page title, next to the back drawable.
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.add), 0);
        Account account = RequestHelper.getAccountInfo();
        // The account's nick ID is formatted into the my_dood_num string resource.
        tvDoodName.setText(getString(R.string.my_dood_num, account.getNickID()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handling is static so other activities can reuse it. This activity only passes
        // itself and the result through.
        dealScanResult(this, requestCode, resultCode, data);
    }

    /**
     * Only acts when the request code is 122 and the result is OK. It then reads the "result"
     * extra from data and does nothing when that is empty. The branches are tried in order, and
     * the order matters. "user/getinfo?uid=" contains "?uid=", so it must be tested before the
     * friend-invite branch or user cards would be taken as invites. Text matching none of the
     * patterns ends in BarCodeShowTextActivity.
     */
    public static void dealScanResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                long user_id = 0;
                if (result.contains("user/getinfo?uid=")) {
                    int index = result.indexOf("user/getinfo?uid=");
                    // Takes the text after the marker and cuts it at the first slash. For example,
                    // "x/user/getinfo?uid=12345/a" gives "12345/a", which then becomes "12345".
                    String user = result.substring(index + "user/getinfo?uid=".length());
                    index = user.indexOf("/");
                    if (index >= 0) {
                        user = user.substring(0, index);
                    }
                    long userId;
                    try {
                        // If the cleaned ID does not parse as a long, the raw scanned text is
                        // shown and nothing else happens.
                        userId = Long.parseLong(QRUtil.removeServerSuffix(user));
                    } catch (NumberFormatException e) {
                        BarCodeShowTextActivity.start(activity, result);
                        return;
                    }
                    // 是群号
                    if (ChatMsgApi.isGroup(userId)) {
                        GroupDataActivity.start(activity, userId);
                    }
                    // 是普通用户
                    else {
                        PersonalInfoActivity.start(activity, userId);
                    }
                }
                // 是好友邀请
                else if (result.contains("?uid=")) {
                    String account = "";
                    String server = "";
                    // The account runs up to "&userver=" when that is present, and the server is
                    // everything after it. For example, "a?uid=777&userver=h1" gives account "777"
                    // and server "h1". Without the server marker, the account is the rest of the
                    // string and server stays empty.
                    int index = result.indexOf("?uid=");    // 好友邀请
                    int serverIndex = result.indexOf("&userver=");// 服务器
                    if (serverIndex != -1) {
                        account = result.substring(index + "?uid=".length(), serverIndex);
                        server = result.substring(serverIndex + "&userver=".length());
                    } else {
                        account = result.substring(index + "?uid=".length());
                    }

                    index = account.indexOf("/");
                    if (index >= 0) {
                        account = account.substring(0, index);
                    }
                    try {
                        // A parse failure is only logged, which leaves user_id at 0. The check
                        // below uses that value.
                        user_id = Long.parseLong(QRUtil.removeServerSuffix(account));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // If there is no server part, a non-zero ID opens the profile directly. If the
                    // ID is 0, the raw text is shown instead.
                    if (user_id == 0 || TextUtils.isEmpty(server)) {
                        // 添加好友不识别
                        if (user_id != 0) {
                            PersonalInfoActivity.start(activity, Long.parseLong(QRUtil.removeServerSuffix(account)));
                        } else {
                            BarCodeShowTextActivity.start(activity, result);
                        }
                    } else {
                        List<Account> accounts = RequestHelper.getChildAccount();
                        Account main = RequestHelper.getMainAccount();
                        String server_hostaddr = "";
                        if (main != null) {
                            // The main account's server key is built by PreLoginUtils.getElogo. If
                            // it equals the scanned server, the profile opens under the current
                            // account and the method stops here.
                            server_hostaddr = PreLoginUtils.getElogo(main.getServerInfo(), main.getID());
                            if (server_hostaddr.equals(server)) {
                                PersonalInfoActivity.start(activity, user_id);
                                return;
                            }
                        }

                        // Searches the child accounts for one whose server key matches the scanned
                        // server. If that child is online, it is made active before the profile
                        // opens. If it is offline, a reminder toast is shown instead. If no child
                        // matches, or there are none, LoginServerActivity is started for the
                        // scanned server.
                        if (accounts != null && accounts.size() > 0) {
                            server_hostaddr = "";
                            for (int i = 0; i < accounts.size(); i++) {
                                server_hostaddr = PreLoginUtils.getElogo(accounts.get(i).getServerInfo(), accounts.get(i).getID());
                                if (server_hostaddr.equals(server)) {
                                    Account child = accounts.get(i);
                                    boolean bIsOnline = child.isOnline();
                                    if (bIsOnline) {
                                        RequestHelper.switchChild(activity, child.getID(), false);
                                        PersonalInfoActivity.start(activity, user_id);
                                    } else {
                                        ToastUtil.show2Short(R.string.qr_card_remind);
                                    }
                                    return;
                                }
                            }

                            LoginServerActivity.start(activity, true, server, true);
                        } else {
                            LoginServerActivity.start(activity, true, server, true);
                        }
                    }
                }
                //群组
                else if (result.contains("group/getinfo?gid=")) {
                    int index = result.indexOf("group/getinfo?gid=");
                    if (index != -1) {
                        // Everything after "gid=" is taken as the group ID. Unlike the user
                        // branch, this one does no slash trimming. A parse failure falls back to
                        // showing the raw text.
                        String groupId = result.substring(index + "group/getinfo?gid=".length());
                        try {
                            GroupDataActivity.start(activity, Long.parseLong(QRUtil.removeServerSuffix(groupId)));
                        } catch (NumberFormatException e) {
                            BarCodeShowTextActivity.start(activity, result);
                        }
                    }
                }
                //公众号
                else if (result.contains("robot/getinfo?rid=")) {
                    int index = result.indexOf("robot/getinfo?rid=");
                    // Opens the public-account page for the ID after "rid=". If parsing fails,
                    // only the stack trace is printed and no screen opens.
                    if (-1 != index) {
                        try {
                            String robotId = result.substring(index + "robot/getinfo?rid=".length());
                            PublicInfoActivity.start(activity, Long.parseLong(QRUtil.removeServerSuffix(robotId)));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (!TextUtils.isEmpty(result) && result.contains("regi/invite.html?code=")) {
                    // Splitting on '=' makes strings[1] the text between the first and second '='.
                    // For example, "h/regi/invite.html?code=AB12" gives "AB12". If there are more
                    // '=' characters, only that second segment is used.
                    String[] strings = result.split("\\=");
                    if (strings != null && strings.length >= 2) {
                        //判断邀请码格式是否有限制
                        if (Utils.searchCodeModleIsExit(strings[1])) {
                            CloudConstant.isInviteCode = false;
                            CloudConstant.inviteCode = "";
                            return;
                        } else {
                            CloudConstant.inviteCode = strings[1];
                            CloudConstant.isInviteCode = true;
                        }
                        final String inviteCodeServer = RequestHelper.isInviteCode(strings[1]);
                        // The server address is resolved asynchronously, so all the routing below
                        // runs later in doPreLoginResult with the resolved serverAddr.
                        PreLoginUtils.getElogo(inviteCodeServer, new PreLoginListener() {
                            @Override
                            public void doPreLoginResult(String serverAddr) {

                                Account main = RequestHelper.getMainAccount();
                                List<Account> accounts = RequestHelper.getChildAccount();
                                // The registration intent is prepared before the branches but is
                                // only started on the paths that create a temporary client.
                                Intent intent = new Intent(activity, RegisterActivity.class);
                                intent.putExtra("messageInviteServerName", CloudConstant.inviteCode);
                                intent.putExtra("messageInvitePhoneNum", "");
                                intent.putExtra("isAddServer", true);
                                SDKClient client = null;
                                if (main != null) {
                                    // If the main account is online and on the same server, the
                                    // contact screen opens and registration is skipped.
                                    if (main.isOnline() && Utils.isHaveSameMainServer(serverAddr, main)) {
                                        ContactTwoActivity.start(activity, true);
                                        return;
                                    } else {
                                        //切换账号
                                        if (accounts != null && main.isOnline()) {
                                            for (int i = 0; i < accounts.size(); i++) {
                                                String info = PreLoginUtils.getElogo(accounts.get(i).getServerInfo(), accounts.get(i).getID());
                                                if (info.equals(serverAddr)) {
                                                    Account account = accounts.get(i);
                                                    boolean bIsOnline = account.isOnline();
                                                    if (bIsOnline) {
                                                        RequestHelper.switchChild(activity, account.getID(), true);
                                                        //切换子账号
                                                        ContactTwoActivity.start(activity, true);
                                                        SettingConfig.clearTempleClient();
                                                    } else {
                                                        ChildServerInfoActivity.start(true, activity, account);
                                                        SettingConfig.clearTempleClient();
                                                    }
                                                    return;
                                                }
                                            }

                                            // Registration starts only if a temporary client could
                                            // be created. If it could not, the failure is only
                                            // written to the log.
                                            client = SettingConfig.createTempleClient();
                                            if (client != null) {
                                                activity.startActivity(intent);
                                            } else {
                                                SaveLog.save("----->>>>AddActivity-->子帐号登录失败----client为null", 0);
                                            }
                                        } else {
                                            client = SettingConfig.createTempleClient();
                                            if (client != null) {
                                                activity.startActivity(intent);
                                            } else {
                                                SaveLog.save("----->>>>AddActivity-->子帐号登录失败----client为null", 0);
                                            }
                                        }
                                    }
                                } else {
                                    // This is the same client-then-register step, used when there
                                    // is no main account at all.
                                    client = SettingConfig.createTempleClient();
                                    if (client != null) {
                                        activity.startActivity(intent);
                                    } else {
                                        SaveLog.save("----->>>>AddActivity-->子帐号登录失败----client为null", 0);
                                    }
                                }

                            }
                        });
                    }
                } else if (!TextUtils.isEmpty(result) && (result.startsWith("http://") || result.startsWith("https://"))) {
                    // Any other http or https text is opened as a web page with an empty second
                    // argument.
                    JsSdkActivity.start(activity, result, "");
                } else if (result.startsWith("LinkDOODServer=")) {
                    // Text with this prefix is rejected with an unrecognized-QR toast instead of
                    // being shown.
                    ToastUtil.show2Short(R.string.tip_unrecognized_qrcode);
                } else if (!TextUtils.isEmpty(result) && Utils.isMessageInvite(result)) {
                    // 服务器信息
                    Intent intent = new Intent(activity, RegisterActivity.class);
                    // For a message invite, the whole scanned text is passed as the server name to
                    // registration, after the same temporary-client check.
                    intent.putExtra("messageInviteServerName", result);
                    intent.putExtra("messageInvitePhoneNum", "");
                    intent.putExtra("isAddServer", true);
                    SDKClient client = SettingConfig.createTempleClient();
                    if (client != null) {
                        activity.startActivity(intent);
                    } else {
                        SaveLog.save("----->>>>AddActivity-->子帐号登录失败----client为null", 0);
                    }
                } else {
                    BarCodeShowTextActivity.start(activity, result);
                }
            }
        }
    }

    @Override
    protected void doHave(int requestCode, PermissionHelper.PermissionExtBean permissionExtBean) {
        // Only the contacts request code is handled here. Other granted codes are ignored by this
        // screen.
        if (requestCode == PermissionHelper.REQUEST_PHONE_CONTACTS) {
            ContactActivity.start(this);
        }
    }
}
