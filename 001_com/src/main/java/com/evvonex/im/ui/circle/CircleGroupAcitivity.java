/*
 * Screen for creating or editing a circle group: a group name plus a grid of member users.
 * initData builds the UserGroup from a JSON "MODEL" extra, or starts an empty one. The adapter
 * draws each member, then up to two trailing action cells (add, and enter delete mode); pushNumber
 * holds how many action cells there are. Members are chosen in SelectContactActivity, and
 * onActivityResult rebuilds the group's id list and user list from that result. Sending creates
 * the group when its ID is 0 and updates it otherwise. A successful send or delete returns the
 * group as JSON under "upDateGroup" with RESULT_OK.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.bean.circle.PraiseUserBean;
import com.evvonex.im.bean.circle.ShareResultBean;
import com.evvonex.im.bean.circle.UserGroup;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.LayoutGroupCircleBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.common.ArrayUtils;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;

/**
 * 新建编辑圈子 (组)
 */
public class CircleGroupAcitivity extends BaseBindingActivity implements OnClickListener {

    /**
     * Inflated into contentLayout by loadContentLayout; findViews reads every view from it, so the
     * inflation has to happen before findViews runs.
     */
    private LayoutGroupCircleBinding binding;

    private LinearLayout id_bt_title_leftbutton;
    private TextView id_iv_title_rightbutton;
    private GridView meesage_list;
    private CircleGroupAdapter adapter;
    private EditText et_name;
    private TextView delete_btn;
    private ImageView iv_clear;

    /** 需要创建的组数据 */
    private UserGroup userGroup;

    /** 是否处于删除成员模式 */
    private boolean isDelete = false;
    /**
     * Number of action cells after the members: 2 (add plus delete mode) when there are members, 1
     * (add only) when the group is empty; with 3 members the grid shows 5 cells.
     */
    private int pushNumber = 2;
    /**
     * Read from the "isAdd" extra; when true the delete-group button is hidden, since initData
     * then shows it only for editing.
     */
    private boolean isAdd = false;

    public static int RESULT_CODE_ADD = 0;

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);

    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_group_circle, contentLayout, true);
    }

    @Override
    protected void findViews() {
        id_bt_title_leftbutton = binding.idBtTitleLeftbutton;
        id_iv_title_rightbutton = binding.idIvTitleRightbutton;
        meesage_list = binding.meesageList;
        et_name = binding.etName;
        delete_btn = binding.deleteBtn;
        iv_clear = binding.ivClear;
    }

    @Override
    protected void setViews() {
        initData();
    }

    @Override
    protected void setListener() {
        id_bt_title_leftbutton.setOnClickListener(this);
        id_iv_title_rightbutton.setOnClickListener(this);
        delete_btn.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
    }

    /**
     * Falls back to an empty UserGroup when there is no intent or the MODEL extra is empty, so
     * later code can always call getGroupUsers on it.
     */
    public void initData() {
        userGroup = new UserGroup();
        Intent intent = getIntent();
        if (intent != null) {
            String model = intent
                    .getStringExtra("MODEL");
            if (!StringUtil.isEmpty(model)) {
                userGroup = GsonUtil.getInstance().getGson().fromJson(model, UserGroup.class);
            }
            isAdd = intent.getBooleanExtra("isAdd", false);
        }

        // An empty group shows only the add cell, because a delete-mode cell would have nothing to
        // remove.
        if (userGroup.getGroupUsers().size() == 0) {
            pushNumber = 1;
        }

        if (isAdd) {
            delete_btn.setVisibility(View.GONE);
        } else {
            delete_btn.setVisibility(View.VISIBLE);
        }

        adapter = new CircleGroupAdapter();
        meesage_list.setAdapter(adapter);

        // A null or empty stored name is shown as a blank field.
        et_name.setText(StringUtil.isEmpty(userGroup.getGroupName()) ? "" : userGroup.getGroupName());
    }

    /**
     * The window token is taken from the focused view, so nothing is done when no view has focus.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_title_leftbutton:
                hideKeyBoard();
                finish();
                break;
            case R.id.id_iv_title_rightbutton:
                // 发送
                doSend();
                break;
            case R.id.delete_btn:
                doDelete();
                break;
            case R.id.iv_clear:
                // 清空
                et_name.setText("");
                break;
            default:
                break;
        }
    }

    // 删除分组
    private void doDelete() {
        // Deletion is keyed by the group ID and the owner user ID; on success the caller gets
        // isDelete=true plus the removed group's JSON, and on failure the screen stays open with a
        // toast.
        CircleBusiness.deleteUserGroup(userGroup.getGroupID(), userGroup.getUserID(), new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object o, Void aVoid, Void aVoid2) {
                // 删除成功。 返回上一个界面
                ToastUtil.showShort(getString(R.string.circle_delete_group_succ));
                Intent intent = new Intent();
                intent.putExtra("isDelete", true);
                intent.putExtra("upDateGroup", GsonUtil.getInstance().getGson().toJson(userGroup, UserGroup.class));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void handleFailure(int code, String errorMsg) {
                super.handleFailure(code, errorMsg);
                ToastUtil.showShort(getString(R.string.circle_delete_group_fail));
            }
        });
    }

    private void doSend() {
        // 创建或更新圈子组
        if (StringUtil.isEmpty(et_name.getText().toString())) {
            ToastUtil.showShort(getString(R.string.circle_cant_null_name));
        } else if (userGroup.getGroupUsers().size() == 0) {
            ToastUtil.showShort(getString(R.string.circle_cant_null_number));
        } else {
            userGroup.setGroupName(et_name.getText().toString());
            // A group ID of 0 marks a group that has not yet been saved on the server.
            if (userGroup.getGroupID() == 0) {
                // 没有分组ID. 说明是 新创建
                CircleBusiness.addUserGroup(userGroup, new RequestCallBack<Object, Void, Void>() {
                    @Override
                    public void handleSuccess(Object o, Void aVoid, Void aVoid2) {
                        // If the result is not a ShareResultBean, nothing further happens and the
                        // screen stays open.
                        if (o != null && o instanceof ShareResultBean) {
                            ShareResultBean resultBean = (ShareResultBean) o;
                            // The new group ID comes back as text in resultMessage; Long.parseLong
                            // throws NumberFormatException if that text is not a number.
                            userGroup.setGroupID(Long.parseLong(resultBean.getResultMessage()));
                            Intent intent = new Intent();
                            intent.putExtra("upDateGroup", GsonUtil.getInstance().getGson().toJson(userGroup, UserGroup.class));
                            setResult(RESULT_OK, intent);
                            finish();
                            ToastUtil.showShort(getString(R.string.circle_create_success));
                            finish();
                        }
                    }

                    @Override
                    public void handleFailure(int code, String errorMsg) {
                        super.handleFailure(code, errorMsg);
                        ToastUtil.showShort(getString(R.string.circle_create_fail));
                    }
                });

            } else {
                // The whole userGroup is sent, including the edited name and the current member
                // lists.
                CircleBusiness.updateUserGroup(userGroup, new RequestCallBack<Object, Void, Void>() {
                    @Override
                    public void handleSuccess(Object o, Void aVoid, Void aVoid2) {
                        Intent intent = new Intent();
                        intent.putExtra("upDateGroup", GsonUtil.getInstance().getGson().toJson(userGroup, UserGroup.class));
                        setResult(RESULT_OK, intent);
                        finish();
                        ToastUtil.showShort(getString(R.string.circle_update_success));
                        finish();
                    }

                    @Override
                    public void handleFailure(int code, String errorMsg) {
                        super.handleFailure(code, errorMsg);
                        ToastUtil.showShort(getString(R.string.circle_update_fail));
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer from the member picker is handled; a cancelled pick leaves the
        // group as it was.
        if (resultCode == RESULT_OK && requestCode == TypeBean.RESULT_CODE_CALL) {
            // 接收返回的值 进行处理
            @SuppressWarnings("unchecked")
            ArrayList<Long> members = (ArrayList<Long>) data
                    .getSerializableExtra("data");
            userGroup.getGroupMembers().clear();
            userGroup.getGroupUsers().clear();
            // The picker's id list replaces the members. The loop below then builds groupUsers in
            // the same order, so index i in both lists refers to the same person.
            userGroup.setGroupMembers(members);
            for (long userId : members) {
                Contact person = RequestHelper.getContactInfo(userId);
                PraiseUserBean praiseUserBean = new PraiseUserBean();

                // An id with no contact still gets an empty PraiseUserBean, which keeps the two
                // lists the same length.
                if (person != null) {
                    praiseUserBean.setUserID(person.getID());
                    praiseUserBean.setOriPortraitURL(person.getAvatarUrl());
                    praiseUserBean.setName(person.getName());
                }

                userGroup.getGroupUsers().add(praiseUserBean);
            }
            // 重新设置集合
            if (userGroup.getGroupUsers().size() > 0) {
                // Members exist again, so the delete-mode cell returns after the add cell.
                pushNumber = 2;
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Grid positions 0 to size-1 are members, position size is the add cell, and position size+1
     * is the delete-mode cell while pushNumber is 2.
     */
    class CircleGroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int result = 0;
            if (isDelete) {    //删除模式下不显示添加/删除按钮
                result = userGroup.getGroupUsers().size();
            } else {
                // Outside delete mode, the action cells are appended; in delete mode only members
                // are counted, so the action cells disappear.
                result = userGroup.getGroupUsers().size() + pushNumber;
            }

            // A count of zero happens only in delete mode with no members. One cell is still
            // shown, and since its position equals the member count it renders as the add cell.
            if (result == 0) {
                pushNumber = 1;
                result = 1;
            }
            return result;
        }

        @Override
        public Object getItem(int position) {
            // Returns the PraiseUserBean for member positions, and the boxed position itself for
            // action cells.
            Object object = 0;
            if (position < userGroup.getGroupUsers().size()) {    // item显示成头像
                object = userGroup.getGroupUsers().get(position);
            } else {
                object = Integer.valueOf(position);
            }
            return object;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled through the view tag, so init must reset every view it touches for
            // each position.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_circle_gridview_item, parent, false);
                viewHolder.iv_avatar = (SimpleDraweeView) convertView
                        .findViewById(R.id.iv_avatar);
                viewHolder.tv_username = (TextView) convertView
                        .findViewById(R.id.tv_username);
                viewHolder.badge_delete = (ImageView) convertView
                        .findViewById(R.id.badge_delete);
                viewHolder.layout_all = convertView.findViewById(R.id.layout_all);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.init(position);
            return convertView;
        }
    }

    class ViewHolder {
        public SimpleDraweeView iv_avatar;
        public TextView tv_username;
        public ImageView badge_delete;
        public View layout_all;

        /**
         * Name and avatar come from a fresh contact lookup by user ID, not from the fields stored
         * in the bean.
         */
        public void init(final int position) {
            if (position < userGroup.getGroupUsers().size()) { // 正常情况下
                PraiseUserBean praiseUserBean = userGroup.getGroupUsers().get(position);
                Contact person = RequestHelper.getContactInfo(praiseUserBean.getUserID());
                if (person != null) {
                    tv_username.setText(person.getName());
                    ImageUtil.loadFileDefault(iv_avatar, person.getAvatar(),
                            UserInfoConfig.getGenderHead((byte) person.getGender()));
                } else {
                    // Clears any name and image left from a recycled row when the contact is
                    // unknown.
                    tv_username.setText("");
                    iv_avatar.setImageURI((String) null);
                }

                if (isDelete) {
                    badge_delete.setVisibility(View.VISIBLE);
                } else {
                    badge_delete.setVisibility(View.GONE);
                }

                layout_all.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item 事件
                        if (isDelete) {
                            // Removes the tapped member from both lists at the same index. On a
                            // List, remove(int) removes by index, not by value. Example: users
                            // [A,B,C] and ids [a,b,c], tap position 1, leaving [A,C] and [a,c].
                            userGroup.getGroupUsers().remove(position);
                            userGroup.getGroupMembers().remove(position);

                            // When the last member is removed, delete mode ends and only the add
                            // cell remains.
                            if (userGroup.getGroupUsers().size() == 0) {
                                pushNumber = 1;
                                isDelete = false;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

            } else {
                // Action cell: no badge and no name, only an icon.
                badge_delete.setVisibility(View.GONE);
                tv_username.setText("");

                // The add cell and the delete-mode cell each get their own fixed resource image.
                if (position == userGroup.getGroupUsers().size()) {
                    iv_avatar.setImageURI("res:///2130904000");
                } else {
                    iv_avatar.setImageURI("res:///2130904002");
                }

                layout_all.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The offset past the member count picks the action: with 3 members,
                        // position 3 gives offset 0 and opens the picker, while position 4 gives
                        // offset 1 and enters delete mode.
                        if (position - userGroup.getGroupUsers().size() == 0) {
                            // 点击添加成员 进入添加列表
                            Bundle bundleCan = new Bundle();
                            bundleCan.putBoolean("circlechooseFriend", true);

                            if (userGroup != null && userGroup.getGroupMembers().size() > 0) {

                                long[] uin_ids = new long[userGroup.getGroupMembers().size()];
                                for (int i = 0; i < uin_ids.length; i++) {
                                    uin_ids[i] = (long) userGroup.getGroupMembers().get(i);
                                }
                                bundleCan.putLongArray("buddlyList_circle", uin_ids);
                            }
                            long[] members = null;
                            if (userGroup != null && userGroup.getGroupMembers() != null) {
                                // The current member ids are handed to the picker as a primitive
                                // array; the array stays null when the member list is null.
                                members = ArrayUtils.toPrimitive(userGroup.getGroupMembers());
                            }
                            // The picker's answer arrives in onActivityResult under request code
                            // RESULT_CODE_CALL.
                            SelectContactActivity.startForResultInviteMember(CircleGroupAcitivity.this,
                                    TypeBean.RESULT_CODE_CALL, members, true);
                        } else if (position - userGroup.getGroupUsers().size() == 1) {
                            // In delete mode, getCount drops the action cells and every member
                            // shows a badge; tapping a member then removes it.
                            isDelete = true;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

}
