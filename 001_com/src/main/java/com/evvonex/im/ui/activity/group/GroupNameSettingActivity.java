/*
 * Edits one text value of a group chat: the group name (type 1), the group bulletin (type 2) or a
 * member's group nickname (type 3). Callers open the page through start for types 1 and 2, which
 * carries the group id and current text, or through start_2 for type 3, which keeps the Member in
 * a static field because it is not put in the Intent. setViews reads the extras into fields and
 * calls initView, which sets the length limit, input filters and counter, and setListener keeps
 * the counter in step with typing. Submitting from the title button or the confirm menu item trims
 * the text, sends it through RequestHelper and closes the page only on success.
 */
package com.evvonex.im.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutGroupNameSettingBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.filter.EmojiExcludeFilter;
import com.evvonex.imsdk.bean.GroupUpdate;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.Member;

/**
 *   修改群名、简介、个人群昵称页面
 */

public class GroupNameSettingActivity extends BaseBindingActivity {

    /**群id*/
    private long groupId;
    /**群名、群简介、个人群名片*/
    private String groupString;
    /**操作类型
     * 1.群名    2.群公告     3.群昵称
     * */
    private static int operationType;

    /**
     * Static, so one value is shared by every instance. initView overwrites it for each type, and
     * the clear handler and TextWatcher read whatever value it holds afterwards.
     */
    private static int GROUP_NAME_MAX_LENGTH = 20;

    /**是否能编辑*/
    private static boolean canModify = true;

    private LayoutGroupNameSettingBinding binding;

    private EditText et_name;
    private ImageView iv_clear;
    private TextView tv_number;

    /**
     * Set only by start_2 before the Activity starts, because the Member is not passed through the
     * Intent. A type 3 submission edits this same object in place, and nothing is sent when it is
     * null.
     */
    private static Member currentMember;

    /**
     * Needs the view fields from findViews and the groupString and canModify values read in
     * setViews. The bulletin gets a limit of 200 and the other two types get 20. Any other type
     * matches no case, so it adds no filters and keeps the previous static limit.
     */
    private void initView() {
        switch (operationType){
            case 1://群名
                GROUP_NAME_MAX_LENGTH = 20;
                et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(GROUP_NAME_MAX_LENGTH), new EmojiExcludeFilter()});
                break;
            case 2://群公告
                GROUP_NAME_MAX_LENGTH = 200;
                et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(GROUP_NAME_MAX_LENGTH), new EmojiExcludeFilter()});
                break;
            case 3://群昵称
                GROUP_NAME_MAX_LENGTH = 20;
                et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(GROUP_NAME_MAX_LENGTH), new EmojiExcludeFilter()});
                break;
        }

        // Whitespace-only text counts as empty: "  " shows an empty field and "0/20", while "ab"
        // shows "2/20". The counter reads the editor's text back after setText, so it shows what
        // the filters kept rather than the raw extra.
        if (groupString != null && !TextUtils.isEmpty(groupString.trim())) {
            et_name.setText(groupString);
            tv_number.setText(et_name.getText().length()+"/"+ GROUP_NAME_MAX_LENGTH);
        }else{
            et_name.setText("");
            tv_number.setText("0/"+GROUP_NAME_MAX_LENGTH);
        }

        // In read-only mode the field is disabled and unfocusable and the clear button is hidden.
        // The confirm menu item and the title button check canModify separately.
        if (canModify) {
            et_name.setEnabled(true);
            et_name.setFocusable(true);
            et_name.setEnabled(true);
            iv_clear.setVisibility(View.VISIBLE);
        }else {
            et_name.setEnabled(false);
            et_name.setFocusable(false);
            et_name.setEnabled(false);
            iv_clear.setVisibility(View.GONE);
        }
    }

    /**
     * @param type 1.群名    2.群公告     3.群昵称
     * @param group Group
     * @param canModify 是否能编辑
     */
    public static void start(Context context, int type, Group group, boolean canModify) {
        // The group id is always included. Only types 1 and 2 put the current text under
        // "groupString".
        Intent intent = new Intent();
        intent.setClass(context, GroupNameSettingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("groupID", group.getID());
        intent.putExtra("canModify", canModify);
        switch (type) {
            case 1:
                intent.putExtra("groupString", group.getName());
                break;
            case 2:
                intent.putExtra("groupString", group.getBulletin());
                break;
        }
        context.startActivity(intent);
    }

    /**
     * @param type 1.群名    2.群公告     3.群昵称
     * @param member Member
     * @param canModify 是否能编辑
     */
    public static void start_2(Context context, int type, Member member, boolean canModify) {
        // Stored before startActivity so that the new Activity instance works on this same Member
        // object.
        currentMember = member;

        Intent intent = new Intent();
        intent.setClass(context, GroupNameSettingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("canModify", canModify);
        switch (type) {
            case 3:
                // Uses the member's remark and falls back to the member's name when the remark is
                // empty.
                intent.putExtra("groupString", TextUtils.isEmpty(member.getRemark()) ? member.getName() : member.getRemark());
                break;
        }
        context.startActivity(intent);
    }


    @Override
    protected void setToolBar() {
        // A missing "type" extra gives 0, which matches no case here, so the title stays unset.
        operationType = getIntent().getIntExtra("type",0);
        showToolBar(View.GONE);
        switch (operationType){
            case 1:
                toolbar.setTitle(this.getString(R.string.chat_group_name));
                break;
            case 2:
                toolbar.setTitle(this.getString(R.string.chat_group_bulletin));
                break;
            case 3:
                toolbar.setTitle(this.getString(R.string.chat_group_card_set));
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        if (canModify) {
            menu.findItem(R.id.confirm).setVisible(true);
        } else {
            menu.findItem(R.id.confirm).setVisible(false);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when the confirm item was handled. Any other item is passed to the base
        // class.
        boolean flag = true;
        int id = item.getItemId();
        String modifiedGroupName = et_name.getText().toString().trim();
        if (id == R.id.confirm) {
            // Checks the trimmed text, so an empty or whitespace-only entry only shows a toast and
            // sends nothing.
            if (StringUtil.isEmpty(modifiedGroupName)) {
                ToastUtil.show2Short(R.string.content_is_empty);
            } else {
                if (operationType == 1) {//修改群名称
                    if (!TextUtils.isEmpty(modifiedGroupName)) {
                        GroupUpdate groupUpdate = new GroupUpdate();
                        groupUpdate.setName(modifiedGroupName);
                        updateGroupInfo(groupUpdate);
                    }
                } else if (operationType == 2) {//修改群公告
                    GroupUpdate newGroup = new GroupUpdate();
                    newGroup.setBulletin(modifiedGroupName);
                    updateGroupInfo(newGroup);
                } else if (operationType == 3 && currentMember != null) {//修改群昵称
                    // The old remark is saved before the shared Member is changed in place, so the
                    // failure callback can restore it. The page stays open on failure.
                    final Member member = currentMember;
                    final String oldRemark = member.getRemark();
                    currentMember.setRemark(modifiedGroupName);
                    final long time_setMemberInfo_start = System.currentTimeMillis();
                    RequestHelper.setMemberInfo(currentMember, new RequestCallBack() {
                        @Override
                        public void handleSuccess(Object obj1, Object obj2, Object obj3) {
                            TrackLog.save(GroupNameSettingActivity.class.getSimpleName() + "_RequestHelper.setMemberInfo()_handleSuccess:" +
                                    time_setMemberInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setMemberInfo_start));
                            finish();
                        }
                        @Override
                        public void handleFailure(int code, String errorDesc) {
                            TrackLog.save(GroupNameSettingActivity.class.getSimpleName() + "_RequestHelper.setMemberInfo()_handleFailure:" +
                                    time_setMemberInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setMemberInfo_start) + "," + code);
                            // Puts the shared Member back to its previous remark so the failed
                            // edit is not left in memory.
                            member.setRemark(oldRemark);
                            super.handleFailure(code, errorDesc);
                        }
                    });
                }
            }
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }


    @Override
    protected void loadContentLayout() {
        // Inflates the layout and attaches it to contentLayout. findViews reads its views from
        // this binding, so it can only run after this call.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_group_name_setting, contentLayout, true);
    }

    @Override
    protected void findViews() {
        et_name = binding.etName;
        iv_clear = binding.ivClear;
        tv_number = binding.tvNumber;
    }

    @Override
    protected void setViews() {
        operationType = getIntent().getIntExtra("type",0);
        switch (operationType){
            case 1:
                setSubPageTitle(true, true, true, R.drawable.title_back_btn, this.getString(R.string.chat_group_name), R.drawable.submit_btn_selector);
                toolbar.setTitle(this.getString(R.string.chat_group_name));
                break;
            case 2:
                setSubPageTitle(true, true, true, R.drawable.title_back_btn, this.getString(R.string.chat_group_bulletin), R.drawable.submit_btn_selector);
                toolbar.setTitle(this.getString(R.string.chat_group_bulletin));
                break;
            case 3:
                setSubPageTitle(true, true, true, R.drawable.title_back_btn, this.getString(R.string.chat_group_card_set), R.drawable.submit_btn_selector);
                toolbar.setTitle(this.getString(R.string.chat_group_card_set));
                break;
        }

        // start_2 puts no group id in the Intent, so groupId is 0 for type 3. Only the group
        // updates read it. canModify defaults to true when the extra is missing.
        groupId = getIntent().getLongExtra("groupID", 0);
        groupString = getIntent().getStringExtra("groupString");
        canModify = getIntent().getBooleanExtra("canModify", true);
        initView();
    }


    /**
     * Sends a GroupUpdate that has only the field set by the caller (name or bulletin) for
     * groupId. Success closes the page. Failure logs the elapsed milliseconds and the error code,
     * then uses the base callback's failure handling.
     */
    private void updateGroupInfo(GroupUpdate newGroup) {
        final long time_setGroupInfot_start = System.currentTimeMillis();
        RequestHelper.setGroupInfo(groupId, newGroup, new RequestCallBack(true, context, "") {
            @Override
            public void handleSuccess(Object obj1, Object obj2, Object obj3) {
                // Logs the start time, end time and elapsed milliseconds, separated by commas. The
                // failure variant also adds the error code.
                TrackLog.save(GroupNameSettingActivity.class.getSimpleName() + "_RequestHelper.setGroupInfo()_handleSuccess:" +
                        time_setGroupInfot_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setGroupInfot_start));
                finish();
            }
            @Override
            public void handleFailure(int code, String errorDesc) {
                TrackLog.save(GroupNameSettingActivity.class.getSimpleName() + "_RequestHelper.setGroupInfo()_handleFailure:" +
                        time_setGroupInfot_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setGroupInfot_start) + "," + code);
                super.handleFailure(code, errorDesc);
            }
        });
    }


    @Override
    protected void setListener() {
        binding.setClearOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_name.setText("");
                tv_number.setText("0/"+GROUP_NAME_MAX_LENGTH);
            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so spaces are included: " ab " shows "4/20", but
                // submitting sends "ab".
                int length = et_name.getText().toString().length();
                tv_number.setText(length+"/"+ GROUP_NAME_MAX_LENGTH);
            }
        });


        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Uses the same submission steps as the confirm branch of onOptionsItemSelected, so a
        // change to one must be made in both. Here a read-only page returns before it reads the
        // text.
        findViewById(R.id.id_iv_title_rightbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!canModify) {
                    return;
                }
                String modifiedGroupName = et_name.getText().toString().trim();
                if (StringUtil.isEmpty(modifiedGroupName)) {
                    ToastUtil.show2Short(R.string.content_is_empty);
                } else {
                    if (operationType == 1) {//修改群名称
                        if (!TextUtils.isEmpty(modifiedGroupName)) {
                            GroupUpdate groupUpdate = new GroupUpdate();
                            groupUpdate.setName(modifiedGroupName);
                            updateGroupInfo(groupUpdate);
                        }
                    } else if (operationType == 2) {//修改群公告
                        GroupUpdate newGroup = new GroupUpdate();
                        newGroup.setBulletin(modifiedGroupName);
                        updateGroupInfo(newGroup);
                    } else if (operationType == 3 && currentMember != null) {//修改群昵称
                        final Member member = currentMember;
                        final String oldRemark = member.getRemark();
                        currentMember.setRemark(modifiedGroupName);
                        final long time_setMemberInfo_start = System.currentTimeMillis();
                        RequestHelper.setMemberInfo(currentMember, new RequestCallBack() {
                            @Override
                            public void handleSuccess(Object obj1, Object obj2, Object obj3) {
                                TrackLog.save(GroupNameSettingActivity.class.getSimpleName() + "_RequestHelper.setMemberInfo()_handleSuccess:" +
                                        time_setMemberInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setMemberInfo_start));
                                finish();
                            }
                            @Override
                            public void handleFailure(int code, String errorDesc) {
                                TrackLog.save(GroupNameSettingActivity.class.getSimpleName() + "_RequestHelper.setMemberInfo()_handleFailure:" +
                                        time_setMemberInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setMemberInfo_start) + "," + code);
                                member.setRemark(oldRemark);
                                super.handleFailure(code, errorDesc);
                            }
                        });
                    }
                    // The page closes from the success callbacks, so it stays open until the
                    // outcome is known.
                }
            }
        });
    }
}
