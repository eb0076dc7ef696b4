/*
 * Shows a group's profile for the ID carried in the launching intent, and lets the user preview
 * its avatar, open a chat, open its QR code or ask to join. setToolBar reads the ID, and setViews
 * depends on it being set to check membership and fetch the group. The fetched Group is kept in a
 * field that updateView renders and that the avatar listener patches in place. Joining is a chain:
 * a click on the add row fetches the group's verify setting, then addGroup either asks for
 * verification text or sends the request directly, and closes the screen on success. The avatar
 * listener registered in setViews is unregistered in onDestroy.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityGroupDataBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.file.HeadPreviewActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.listener.HeadUpdateListener;
import com.evvonex.imsdk.model.Group;

public class GroupDataActivity extends BaseBindingActivity {
    private ActivityGroupDataBinding binding;

    /**
     * Read from the "ID" extra; stays 0 when the extra is absent, since getLongExtra returns the
     * default given.
     */
    private long groupID;
    /**
     * Null until getGroupInfo answers; the avatar preview handler and the avatar listener return
     * early while it is null.
     */
    private Group group;
    private CustomImageView imgIcon;
    private TextView tvAccount;
    private TextView tvID;
    private TextView tvName;
    private TextView tvType;
    private TextView tvBrief;
    private LinearLayout llAdd;
    private TextView tvGroupName;
    private CustomImageView ivGroupIcon;
    private HeadUpdateListener headUpdateListener;

    /**
     * Puts the group ID under the "ID" key that setToolBar reads back, so both sides must keep the
     * same key.
     */
    public static void start(Activity context, long groupID) {
        Intent intent = new Intent();
        intent.setClass(context, GroupDataActivity.class);
        intent.putExtra("ID", groupID);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.groupData);
        try {
            groupID = getIntent().getLongExtra("ID", 0);
        } catch (Exception e) {
        }
    }

    @Override
    protected void loadContentLayout() {

        // Passing true attaches the inflated layout to the base activity's contentLayout; every
        // view used later is reached through this binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_group_data, contentLayout, true);
    }

    @Override
    protected void findViews() {
        // The header is a nested binding; tvAccount there shows the group name, not an account,
        // and is recolored once here.
        imgIcon = binding.viewHeadInformation.imgInfoIcon;
        tvAccount = binding.viewHeadInformation.tvInfoNick;
        tvAccount.setTextColor(ContextCompat.getColor(context, R.color.tx_black));
        tvID = binding.viewHeadInformation.tvInfoId;
        tvName = binding.tvGroupName;
        tvType = binding.tvGroupType;
        tvBrief = binding.tvGroupBrief;
        llAdd = binding.llGroupAdd;
        tvGroupName = binding.groupName;
        ivGroupIcon = binding.imgGroupIcon;
    }

    @Override
    protected void setViews() {
        // Receives avatar changes for any target, but applies only the one whose ID matches the
        // loaded group, so updates that arrive before the group loads are dropped.
        headUpdateListener = new HeadUpdateListener() {
            @Override
            public void onUpdate(long targetId, String avart) {
                if (group == null || group.getID() != targetId) {
                    return;
                }
                group.setAvatar(avart);
                updateView();
            }
        };

        // Registered with true here and paired with the false call in onDestroy.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(true, headUpdateListener);

        // Membership is checked locally before the fetch so the add row is set right away; the
        // fetch may hide it later for org groups.
        if (RequestHelper.isInGroup(groupID, RequestHelper.getUserID())) {
            llAdd.setVisibility(View.GONE);
        } else {
            llAdd.setVisibility(View.VISIBLE);
        }
        // The start time is captured so that both callbacks can log start, end and elapsed
        // milliseconds to TrackLog.
        long time_getGroupInfo_start = System.currentTimeMillis();
        RequestHelper.getGroupInfo(groupID, new RequestCallBack<Group, Void, Void>() {
            @Override
            public void handleSuccess(Group group, Void v1, Void v2) {
                TrackLog.save(GroupDataActivity.class.getSimpleName() + "_RequestHelper.getGroupInfo()_handleSuccess:" + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start));
                if (group != null) {
                    GroupDataActivity.this.group = group;
                    // Groups whose info type is "org" never show the add row, even when the local
                    // membership check left it visible.
                    if (GroupDataActivity.this.group.getInfo().getType().equals("org")) {
                        llAdd.setVisibility(View.GONE);
                    }
                    updateView();
                } else {
                    // A null result leaves a placeholder Group holding only the ID, so handlers
                    // that read group find it non-null; the views are not refreshed in this case.
                    GroupDataActivity.this.group = new Group();
                    GroupDataActivity.this.group.setID(groupID);
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(GroupDataActivity.class.getSimpleName() + "_RequestHelper.getGroupInfo()_handleFailure:" + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start) + "," + code);
                // Base failure handling only; group stays null, so the avatar preview click does
                // nothing.
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * Fills the header and the detail section from the same group: the name goes into three views,
     * the ID comes from the groupID field rather than the group, and the avatar loads into two
     * image views with the group icon as fallback.
     */
    private void updateView() {
        if (group != null) {
            VrvLog.i("群详细信息" + group.toString());
            tvAccount.setText(group.getName());
            tvID.setText(groupID + "");

            UserInfoConfig.loadHead(group.getAvatar(), imgIcon, R.mipmap.icon_group);
            tvName.setText(group.getName());
            tvGroupName.setText(group.getName());
            UserInfoConfig.loadHead(group.getAvatar(), ivGroupIcon, R.mipmap.icon_group);
        }
    }

    @Override
    protected void setListener() {
        binding.setImgInfoIconOnClick2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group == null) {
                    return;
                }
                // The same avatar value is passed for both image arguments, together with the
                // group ID.
                HeadPreviewActivity.start(context, group.getAvatar(), group.getAvatar(),groupID);
            }
        });
        binding.setLlSendMsgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the loaded group into a BaseInfoBean for the chat screen.
                ChatActivity.start(GroupDataActivity.this, BaseInfoBean.group2BaseInfo(group));
            }
        });
        binding.setLlGroupAddOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGroupVerifyType();
            }
        });

        binding.setGroupQrcodeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeActivity.start(GroupDataActivity.this, groupID);

            }
        });

    }

    /**
     * Fetches the group's verify setting before any join request; only the first callback value is
     * used.
     */
    private void getGroupVerifyType() {
        long time_getGroupSet_start = System.currentTimeMillis();
        RequestHelper.getGroupSet(groupID, new RequestCallBack<Byte, Byte, Void>() {
            @Override
            public void handleSuccess(Byte verifyType, Byte v1, Void v2) {
                TrackLog.save(GroupDataActivity.class.getSimpleName() + "_RequestHelper.getGroupSet()_handleSuccess:" + time_getGroupSet_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupSet_start));
                // 1: joining this group is not allowed
                if (verifyType.byteValue() != 1) {
                    // Any other value, including 2, goes on to addGroup, which decides whether to
                    // ask for text.
                    addGroup(verifyType);
                } else {
                    DialogUtil.buildTipsDialog(context, getString(R.string.fail_notAllowAddGroup)).show();
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(GroupDataActivity.class.getSimpleName() + "_RequestHelper.getGroupSet()_handleFailure:" + time_getGroupSet_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupSet_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * Both branches send the same join request and share the same success path, which closes this
     * screen and toasts success; they differ only in the verification text, which comes from the
     * dialog or is empty.
     */
    private void addGroup(final Byte verifyType) {
        // 2: joining requires verification info
        if (verifyType.byteValue() == 2) {
            // The user's account name is prefilled as the default verification message.
            String info = RequestHelper.getAccountInfo().getName();
            // The request is sent only from the positive button; dismissing the dialog sends
            // nothing.
            MaterialDialog dialog = DialogUtil.buildInputDialog(context, getString(R.string.verifyTitle), getString(R.string.enterVerifyInfo), info, 12, null, new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    // The text is read when the button is pressed, so any edit to the prefilled
                    // name is what gets sent.
                    final String verify = dialog.getInputEditText().getText().toString();
                    long time_addGroup_start = System.currentTimeMillis();
                    RequestHelper.addGroup(groupID, verify, new RequestCallBack<Object, Object, Object>() {
                        @Override
                        public void handleSuccess(Object o, Object o2, Object o3) {
                            TrackLog.save(GroupDataActivity.class.getSimpleName() + "_RequestHelper.addGroup()_handleSuccess:" + time_addGroup_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addGroup_start));
                            finish();
                            showCustomToast(getText(R.string.add_suc));
                        }

                        @Override
                        public void handleFailure(int code, String msg) {
                            TrackLog.save(GroupDataActivity.class.getSimpleName() + "_RequestHelper.addGroup()_handleFailure:" + time_addGroup_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addGroup_start) + "," + code);
                            super.handleFailure(code, msg);
                        }
                    });
                }
            });
            dialog.show();
        } else {
            long time_addGroup_start = System.currentTimeMillis();
            // Empty verification text for groups whose setting asks for none.
            RequestHelper.addGroup(groupID, "", new RequestCallBack<Object, Object, Object>() {
                @Override
                public void handleSuccess(Object o, Object o2, Object o3) {
                    TrackLog.save(GroupDataActivity.class.getSimpleName() + "_RequestHelper.addGroup()_handleSuccess:" + time_addGroup_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addGroup_start));
                    finish();
                    showCustomToast(getText(R.string.add_suc));
                }

                @Override
                public void handleFailure(int code, String msg) {
                    TrackLog.save(GroupDataActivity.class.getSimpleName() + "_RequestHelper.addGroup()_handleFailure:" + time_addGroup_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addGroup_start) + "," + code);
                    super.handleFailure(code, msg);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before setViews ran, when no listener was
        // created.
        if (headUpdateListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(false, headUpdateListener);
        }
    }
}
