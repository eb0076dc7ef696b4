/*
 * Lets the user forward an existing circle share with their own text, location, visibility and
 * mentioned contacts. initData parses the Share passed as JSON in the intent, derives the outgoing
 * forwardShare from it using the main account ID, and initView fills the preview with the original
 * author and text. Location, visibility and mentions are picked in other activities started for
 * result; onActivityResult writes location and visibility into forwardShare and keeps the rest in
 * postion, group and praiseUserBeans, which the send path and CallAdapter read. doSend stamps the
 * time, text and mentions, then posts either by group ID or, for a group whose ID is 0, as a
 * temporary group; success stores the share in ShareListResult, returns RESULT_OK and finishes.
 */
package com.evvonex.im.ui.circle;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.LocationBean;
import com.evvonex.im.bean.circle.PraiseUserBean;
import com.evvonex.im.bean.circle.Share;
import com.evvonex.im.bean.circle.ShareItem;
import com.evvonex.im.bean.circle.ShareListResult;
import com.evvonex.im.bean.circle.ShareResultBean;
import com.evvonex.im.bean.circle.UserGroup;
import com.evvonex.im.bean.circle.viewholder.RemindImageGridView;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.LayoutCircleForwardBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.CircleLocationActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 　类说明：转发
 */
public class CircleForwardAcitivity extends BaseBindingActivity implements View.OnClickListener {
    private TextView id_circle_forward_cancle;
    private TextView id_text_forward_title;
    private TextView id_text_forward_text;
    private TextView id_forward_send;
    private EditText id_forward_edit;
    private SimpleDraweeView id_forward_img_icon;
    private TextView forward_info_title;
    private TextView forward_info_text;
    private LinearLayout address_setting;
    private LinearLayout power_setting;
    private LinearLayout call_peoples;
    private TextView address_text, power_text;
    /**
     * Request codes for the three child screens; onActivityResult tells their results apart by
     * these values.
     */
    private int RESULT_CODE_LOCATION = 1;
    private int RESULT_CODE_POWER = 2;
    private RemindImageGridView call_peoples_gridview;
    private CallAdapter callAdapter;
    /**
     * Visibility choice returned by CirclePowerAcitivity; it is compared with that class's
     * constants to set the scope, and the value SELF_POWER blocks mentions.
     */
    private int postion;
    /**
     * Group returned by the visibility screen, or null when none came back; doSend uses it to pick
     * the send path.
     */
    private UserGroup group;
    private LinearLayout id_forward_info;
    private int RESULT_CODE_CALL = 3;
    /**
     * share is the parsed original and drives the preview; forwardShare is the new post that
     * location, visibility and mentions are written into and that gets sent.
     */
    private Share share, forwardShare;
    private LayoutCircleForwardBinding binding;

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflated straight into the base activity's content area, so findViews can read every
        // view from the binding afterwards.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_circle_forward, contentLayout, true);
    }

    @Override
    protected void findViews() {
        id_circle_forward_cancle = binding.idCircleForwardCancle;
        id_text_forward_title = binding.idTextForwardTitle;
        id_text_forward_text = binding.idTextForwardText;
        id_forward_send = binding.idForwardSend;
        id_forward_edit = binding.idForwardEdit;
        id_forward_img_icon = binding.idForwardImgIcon;
        forward_info_title = binding.forwardInfoTitle;
        forward_info_text = binding.forwardInfoText;
        address_setting = binding.addressSetting;
        power_setting = binding.powerSetting;
        call_peoples = binding.callPeoples;
        address_text = binding.addressText;
        power_text = binding.powerText;
        call_peoples_gridview = binding.callPeoplesGridview;
        id_forward_info = binding.idForwardInfo;
    }

    @Override
    protected void setViews() {
        initData();
    }

    @Override
    protected void setListener() {
        id_circle_forward_cancle.setOnClickListener(this);
        id_forward_send.setOnClickListener(this);
        id_forward_info.setOnClickListener(this);
        address_setting.setOnClickListener(this);
        power_setting.setOnClickListener(this);
        call_peoples.setOnClickListener(this);
    }

    public void initData() {
        // An empty or missing extra shows a toast and calls finish; finish does not return from
        // this method, so the grid adapter below is attached in both cases.
        String share_json = getIntent().getStringExtra("com.evvonex.sdk.circle_forward_share");
        if (!TextUtils.isEmpty(share_json)) {
            share = GsonUtil.getInstance().getGson().fromJson(share_json, Share.class);
            // onActivityResult and doSend write into forwardShare, so it has to be built here
            // before either of them runs.
            forwardShare = Share.getForwardByShare(share, RequestHelper.getMainAccount().getID());
            initView();
        } else {
            ToastUtil.showShort(getString(R.string.circle_comment));
            finish();
        }
        callAdapter = new CallAdapter();
        call_peoples_gridview.setAdapter(callAdapter);
        // A transparent selector hides the grid's pressed highlight.
        call_peoples_gridview.setSelector(new ColorDrawable(0));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_circle_forward_cancle:
                finish();
                break;
            case R.id.id_forward_send:
                doSend();
                break;
            case R.id.address_setting:
                CircleLocationActivity.startForResult(this, RESULT_CODE_LOCATION);
                break;
            case R.id.power_setting:
                Bundle bundlePower = new Bundle();
                bundlePower.putBoolean("isLocation", true);
                Intent intentPower = new Intent(context, CirclePowerAcitivity.class);
                intentPower.putExtras(bundlePower);
                startActivityForResult(intentPower, RESULT_CODE_POWER);
                break;
            case R.id.call_peoples:
                // A private post cannot mention anyone, so the contact picker opens only when the
                // visibility is not SELF_POWER; the picked IDs come back under RESULT_CODE_CALL.
                if (postion == CirclePowerAcitivity.SELF_POWER) {
                    ToastUtil.showShort(getString(R.string.circle_private_cant_call));

                } else
                    SelectContactActivity.startForResultInviteMember(this, RESULT_CODE_CALL, null);
                break;
            default:
                break;
        }
    }


    /**
     * Success needs a ShareResultBean whose result message is non-null; that message is parsed as
     * a long, set as the ID of share, and share is then stored through ShareListResult.addOrUpdate
     * before RESULT_OK is returned. A message that is not a number makes parseLong throw. A null
     * message closes the dialog with the failure toast, and any other result closes it with no
     * toast.
     */
    private void doSendShare(final long groupID) {
        CircleBusiness.addShare(forwardShare, groupID, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void stepData, Void dataClass) {
                if (obj != null && obj instanceof ShareResultBean) {
                    ShareResultBean shareResultBean = (ShareResultBean) obj;
                    if (shareResultBean.getResultMessage() != null) {
                        ToastUtil.showShort(getString(R.string.circle_forward_successfully));
                        share.setShareID(Long.parseLong(shareResultBean.getResultMessage()));
                        ShareListResult.addOrUpdate(new ShareItem(share));
                        Intent intent = new Intent(CircleForwardAcitivity.this, CircleAcitivity.class);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        dismissLoadingDialog();
                        ToastUtil.showShort(getString(R.string.circle_forwar_fail));
                    }

                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void handleFailure(int state, String error) {
                super.handleFailure(state, error);
                // 110: the share being forwarded has been deleted
                if (state == 110) {
                    ToastUtil.showShort(getString(R.string.circle_deleted_share));
                } else {
                    ToastUtil.showShort(getString(R.string.circle_forwar_fail));
                }
                // The loading dialog is closed on every failure, after the toast.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * A group with a non-zero ID goes through the ID path; an ID of 0 sends the whole group object
     * through addShareByTemporaryGroup instead.
     */
    private void doSendShare(UserGroup group) {
        if (group.getGroupID() != 0) {
            doSendShare(group.getGroupID());
            return;
        }
        CircleBusiness.addShareByTemporaryGroup(forwardShare, group, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void stepData, Void dataClass) {
                // Any ShareResultBean counts as success here, and its result message becomes the
                // ID of share as in the ID path. On failure the dialog is closed with no toast.
                if (obj != null && obj instanceof ShareResultBean) {
                    ToastUtil.showShort(getString(R.string.circle_forward_successfully));
                    ShareResultBean shareResultBean = (ShareResultBean) obj;
                    share.setShareID(Long.parseLong(shareResultBean.getResultMessage()));
                    ShareListResult.addOrUpdate(new ShareItem(share));
                    Intent intent = new Intent(CircleForwardAcitivity.this, CircleAcitivity.class);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void handleFailure(int state, String error) {
                super.handleFailure(state, error);
                dismissLoadingDialog();
            }
        });
    }

    private List<String> upLoadImageUrls = new ArrayList<>();
    /**
     * Mentioned contacts: filled in onActivityResult, cleared when the post turns private, shown
     * by CallAdapter and copied into forwardShare by doSend.
     */
    private List<PraiseUserBean> praiseUserBeans = new ArrayList<>();
    private long groupId = 0;

    /**
     * Time, text and mentions are stamped just before sending, so the post carries the moment Send
     * was tapped. The list that getRelatedUserIds() returns is rebuilt in place from the current
     * mentions.
     */
    private void doSend() {
        showLoadingDialog(R.string.dialog_wait);
        forwardShare.setTime(System.currentTimeMillis());
        forwardShare.setContent(id_forward_edit.getText().toString());
        forwardShare.setRelatedUsers(praiseUserBeans);
        forwardShare.getRelatedUserIds().clear();
        for (PraiseUserBean praiseUserBean : praiseUserBeans) {
            forwardShare.getRelatedUserIds().add(praiseUserBean.getUserID());
        }
        // With no group chosen, the post goes out with group ID 0.
        if (group != null) {
            doSendShare(group);
        } else
            doSendShare(0);
    }

    /**
     * Type 2 shares preview the transfer user from the detail content, and type 1 shares preview
     * the share's own author. Any other type, or a type 2 share with no transfer user, gets the
     * bundled default image and the text UNKNOW. The current user's avatar comes from the main
     * account, and anyone else's from the contact lookup.
     */
    private void initView() {
        id_forward_img_icon.setVisibility(View.VISIBLE);
        if (share.getType() == 2) {
            if (share.getDetailContent().getTransferUser() != null) {
                // The checks run in order: the current user first, then buddies from the local
                // contact lookup, and only other users are fetched asynchronously through a
                // callback.
                if (RequestHelper.isMyself(share.getDetailContent().getTransferUserID())) {
                    ImageUtil.loadFileDefault(id_forward_img_icon, RequestHelper.getMainAccount().getAvatar(), UserInfoConfig.getGenderHead((byte) RequestHelper.getMainAccount().getGender()));
                } else if (RequestHelper.isBuddy(share.getDetailContent().getTransferUserID())) {
                    Contact contact = RequestHelper.getContactInfo(share.getDetailContent().getTransferUserID());
                    if (contact != null) {
                        ImageUtil.loadFileDefault(id_forward_img_icon, contact.getAvatar(), UserInfoConfig.getGenderHead((byte) contact.getGender()));
                    } else {
                        // Falls back to the bundled default avatar when the buddy has no stored
                        // contact.
                        id_forward_img_icon.setImageURI("res:///2130903091");
                    }

                } else {
                    // Start time of the lookup. Both callbacks log the start, the end and the
                    // elapsed milliseconds through TrackLog; for example, a start of 1000 and an
                    // end of 1250 logs 1000,1250,250.
                    final long time_getContactInfo_start = System.currentTimeMillis();
                    RequestHelper.getContactInfo(share.getDetailContent().getTransferUserID(), new RequestCallBack<Contact, Void, Void>() {
                        @Override
                        public void handleSuccess(Contact contact, Void stepData, Void dataClass) {
                            TrackLog.save(CircleForwardAcitivity.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleSuccess:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start));
                            if (contact != null) {
                                ImageUtil.loadFileDefault(id_forward_img_icon, contact.getAvatar(), UserInfoConfig.getGenderHead((byte) contact.getGender()));
                            } else {
                                id_forward_img_icon.setImageURI("res:///2130903091");
                            }
                        }

                        @Override
                        public void handleFailure(int state, String error) {
                            TrackLog.save(CircleForwardAcitivity.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleFailure:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start) + "," + state);
                            super.handleFailure(state, error);
                        }
                    });
                }
                // Names and text are set at once; only the avatar waits for the callback, which
                // may run after this method returns.
                id_text_forward_text.setText(share.getDetailContent().getTransferUser().getName());
                forward_info_title.setText(share.getDetailContent().getTransferUser().getName());
                // Null or empty content shows as an empty string in the preview.
                forward_info_text.setText(StringUtil.isEmpty(share.getDetailContent().getContent()) ? "" : share.getDetailContent().getContent());
            } else {
                id_forward_img_icon.setImageURI("res:///2130903091");
                id_text_forward_text.setText("UNKNOW");
                forward_info_title.setText("UNKNOW");
                forward_info_text.setText(StringUtil.isEmpty(share.getDetailContent().getContent()) ? "" : share.getDetailContent().getContent());
            }

        } else if (share.getType() == 1) {
            if (RequestHelper.isMyself(share.getUserID())) {
                ImageUtil.loadFileDefault(id_forward_img_icon, RequestHelper.getMainAccount().getAvatar(), UserInfoConfig.getGenderHead((byte) RequestHelper.getMainAccount().getGender()));
            } else {
                // For a type 1 author other than the current user, only the local lookup is used;
                // with no stored contact the default image is shown.
                Contact contact = RequestHelper.getContactInfo(share.getUserID());
                if (contact != null) {
                    ImageUtil.loadFileDefault(id_forward_img_icon, contact.getAvatar(), UserInfoConfig.getGenderHead((byte) contact.getGender()));
                } else {
                    id_forward_img_icon.setImageURI("res:///2130903091");
                }

            }

            id_text_forward_text.setText(share.getShareUser().getName());
            forward_info_title.setText(share.getShareUser().getName());
            forward_info_text.setText(StringUtil.isEmpty(share.getContent()) ? "" : share.getContent());
        } else {
            id_forward_img_icon.setImageURI("res:///2130903091");
            id_text_forward_text.setText(("UNKNOW"));
            forward_info_title.setText("UNKNOW");
            forward_info_text.setText(StringUtil.isEmpty(share.getContent()) ? "" : share.getContent());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK leave every choice as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CODE_LOCATION) {
                LocationBean location = data.getParcelableExtra("data");
                // A latitude of exactly 0 clears the location: the address, both coordinates and
                // the label are reset. Any other value copies the name and both coordinates.
                if (location.getLatitude() == 0) {
                    forwardShare.setAddress("");
                    forwardShare.setLatitude(0.0);
                    forwardShare.setLongitude(0.0);
                    address_text.setText("");
                } else {
                    forwardShare.setAddress(location.getName());
                    forwardShare.setLatitude(location.getLatitude());
                    forwardShare.setLongitude(location.getLongitude());
                    address_text.setText(location.getName());
                }
            } else if (requestCode == RESULT_CODE_POWER) {
                // If the extra is missing, the choice defaults to PUBLIC_POWER. group is replaced
                // when non-empty JSON comes back; otherwise it is cleared.
                // setShowType(2) is applied for every choice.
                postion = data.getIntExtra("power", CirclePowerAcitivity.PUBLIC_POWER);
                String model = data.getStringExtra("group");
                if (!StringUtil.isEmpty(model)) {
                    group = GsonUtil.getInstance().getGson().fromJson(model, UserGroup.class);
                } else {
                    group = null;
                }
                forwardShare.setShowType(2);
                // PUBLIC_POWER, CHOOSE_CAN_POWER and CHOOSE_CANT_POWER all set the scope to public
                // and differ here only in the label, with the group read above kept for each; only
                // SELF_POWER sets private.
                if (postion == CirclePowerAcitivity.PUBLIC_POWER) {
                    forwardShare.setScope("public");
                    power_text.setText(getString(R.string.circle_public));

                } else if (postion == CirclePowerAcitivity.SELF_POWER) {
                    forwardShare.setScope("private");
                    power_text.setText(getString(R.string.circle_private));
                    // Switching to private drops all mentions and refreshes the grid; the toast
                    // appears only when there were mentions to drop.
                    if (praiseUserBeans != null && praiseUserBeans.size() > 0) {
                        praiseUserBeans.clear();
                        callAdapter.notifyDataSetChanged();
                        ToastUtil.showShort(getString(R.string.circle_disable_function));
                    }
                } else if (postion == CirclePowerAcitivity.CHOOSE_CAN_POWER) {
                    forwardShare.setScope("public");
                    power_text.setText(getString(R.string.circle_share_to));
                } else if (postion == CirclePowerAcitivity.CHOOSE_CANT_POWER) {
                    forwardShare.setScope("public");
                    power_text.setText(getString(R.string.circle_no_share_to));
                }
            } else if (requestCode == RESULT_CODE_CALL) {
                // The picked list replaces the old mentions rather than adding to them. Each ID
                // becomes a PraiseUserBean; when no contact is stored, the bean keeps only the ID,
                // with no name or portrait.
                praiseUserBeans.clear();
                ArrayList<Long> members = (ArrayList<Long>) data.getSerializableExtra("data");
                for (Long i : members) {
                    Contact contact = RequestHelper.getContactInfo(i);
                    PraiseUserBean bean = new PraiseUserBean();
                    if (contact != null) {
                        bean.setName(contact.getName());
                        bean.setOriPortraitURL(contact.getAvatarUrl());
                    }
                    bean.setUserID(i);
                    praiseUserBeans.add(bean);
                }
                callAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Makes the edit field focusable in touch mode and focuses it before asking the input method
     * to show, so the keyboard has a focused view to attach to.
     */
    public void showKeyBoard() {
        id_forward_edit.setFocusable(true);
        id_forward_edit.setFocusableInTouchMode(true);
        id_forward_edit.requestFocus();
        id_forward_edit.findFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(id_forward_edit, 0);
    }

    /**
     * Hides the soft keyboard using the edit field's window token.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        imm.hideSoftInputFromWindow(id_forward_edit.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        // Runs on every pause, so leaving for a picker screen or another app closes the keyboard.
        hideKeyBoard();
        super.onPause();
    }

    /**
     * Reads praiseUserBeans directly, so it shows changes only after notifyDataSetChanged, which
     * onActivityResult calls after each change to the mentions.
     */
    class CallAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return praiseUserBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return praiseUserBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CircleForwardAcitivity.ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CircleForwardAcitivity.this).inflate(R.layout.layout_share_call_item, null);
                viewHolder = new CircleForwardAcitivity.ViewHolder();
                viewHolder.picture = (SimpleDraweeView) convertView.findViewById(R.id.image_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CircleForwardAcitivity.ViewHolder) convertView.getTag();
            }
            // Avatars are looked up by user ID on each bind, not taken from the bean's stored
            // portrait URL; a missing contact shows the bundled default image.
            Contact contact = RequestHelper.getContactInfo(praiseUserBeans.get(position).getUserID());
            if (contact != null)
                ImageUtil.loadFileDefault(viewHolder.picture, contact.getAvatar(), UserInfoConfig.getGenderHead((byte) contact.getGender()));
            else
                viewHolder.picture.setImageURI("res:///2130903091");
            return convertView;
        }
    }

    /**
     * Row holder for CallAdapter; getView fills only picture.
     */
    class ViewHolder {
        SimpleDraweeView picture;
        ImageView icon;
    }
}
