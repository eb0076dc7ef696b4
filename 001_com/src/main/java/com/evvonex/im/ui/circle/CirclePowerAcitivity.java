/*
 * Lets the user pick one of four visibility modes (everyone, only themselves, only chosen groups,
 * or everyone except chosen groups) and returns it to the caller as the "power" extra; the two
 * group modes also return the chosen UserGroup as JSON in "group". Each group mode has its own
 * list: groups fetched through CircleBusiness.getUserGroup, followed by one trailing row that
 * holds an ad-hoc member selection. GroupAdapter draws that last row differently, and its
 * chossePosstion marks the chosen row. Tapping the trailing row opens SelectContactActivity; the
 * picked members are either kept unsaved in that row or sent to CircleGroupAcitivity to be saved.
 * Edits and deletions made there come back through onActivityResult, and setHasSelectPostion
 * restores a previous result from the same extras the screen returns.
 */
package com.evvonex.im.ui.circle;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.PraiseUserBean;
import com.evvonex.im.bean.circle.UserGroup;
import com.evvonex.im.bean.circle.viewholder.CommentListView;
import com.evvonex.im.databinding.LayoutCirclePowerBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The single selected mode lives in postion. The four mode constants double as indexes into
 * imageChoose, so each mode's radio mark is found by its value.
 */
@ContentView(R.layout.layout_circle_power)
public class CirclePowerAcitivity extends BaseBindingActivity implements
        View.OnClickListener {
    /**
     * The four radio marks; initCheck makes only the one for the current mode visible.
     */
    @ViewInject(R.id.public_radio)
    private ImageView public_radio;
    @ViewInject(R.id.self_radio)
    private ImageView self_radio;
    @ViewInject(R.id.choose_can_radio)
    private ImageView choose_can_radio;
    @ViewInject(R.id.choose_cant_radio)
    private ImageView choose_cant_radio;

    /**
     * Tappable rows, one per mode, each routed to onClick.
     */
    @ViewInject(R.id.public_liner)
    private LinearLayout public_liner;
    @ViewInject(R.id.self_liner)
    private LinearLayout self_liner;
    @ViewInject(R.id.choose_can__liner)
    private LinearLayout choose_can__liner;
    @ViewInject(R.id.choose_cant__liner)
    private LinearLayout choose_cant__liner;
    /**
     * Expandable sections that hold the group lists; showChoose and the second-tap toggle in
     * initCheck decide which one is visible.
     */
    @ViewInject(R.id.choose_cant__show_liner)
    private LinearLayout choose_cant__show_liner;
    @ViewInject(R.id.choose_can__show_liner)
    private LinearLayout choose_can__show_liner;
    /**
     * Lists backed by canGroupAdapter and cantGroupAdapter respectively.
     */
    @ViewInject(R.id.choose_can_name_list)
    private CommentListView choose_can_name_list;
    @ViewInject(R.id.choose_cant_name_list)
    private CommentListView choose_cant_name_list;

    /**
     * The close icon finishes without setting a result, and the send text runs doSend.
     */
    @ViewInject(R.id.id_circle_forward_cancle)
    private ImageView id_circle_forward_cancle;

    @ViewInject(R.id.id_forward_send)
    private TextView id_forward_send;
    /**
     * Icons beside the two group rows, switched between sort images and arrow images by showChoose
     * and initCheck.
     */
    @ViewInject(R.id.icon_cant)
    private ImageView icon_cant;
    @ViewInject(R.id.icon_can)
    private ImageView icon_can;

    /**
     * Logged-in account from RequestHelper, used as the owner ID for group fetches and for new
     * groups; set in initData.
     */
    private Account user;
    /**
     * Mode values, sent back as the "power" extra and used as indexes 0 to 3 into imageChoose, so
     * they must stay inside that array's length.
     */
    public static int PUBLIC_POWER = 0;
    public static int SELF_POWER = 1;
    public static int CHOOSE_CAN_POWER = 2;
    public static int CHOOSE_CANT_POWER = 3;
    private GroupAdapter canGroupAdapter;

    private LayoutCirclePowerBinding binding;

    /**
     * Request codes for the contact picker; onActivityResult uses them to tell the two group lists
     * apart.
     */
    public static int RESULT_CODE_ADD_CAN = 1000;
    public static int RESULT_CODE_ADD_CANT = 1001;
    /**
     * Request codes for editing an existing group. They are also passed as the adapter type, so a
     * row's settings button starts CircleGroupAcitivity with the code of its own list.
     */
    public static int RESULT_CODE_UPGROUP_CAN = 1003;
    public static int RESULT_CODE_UPGROUP_CANT = 1004;
    /**
     * Request code for saving a freshly picked member set as a named group through upGroupName.
     */
    public static int CIRCLE_UP_NAME_GOUP = 1005;
    /**
     * Fetched groups followed by one trailing row for the ad-hoc member selection; item clicks,
     * the adapter and doSend all treat the last index as that row.
     */
    private List<UserGroup> canGroupList = new ArrayList<>();
    private List<UserGroup> cantGroupList = new ArrayList<>();
    private GroupAdapter cantGroupAdapter;
    /**
     * Current mode; starts at 0, which equals PUBLIC_POWER.
     */
    private int postion;//选中

    /**
     * Radio marks indexed by mode, filled in initData.
     */
    private View[] imageChoose = new View[4];// 已选

    /**
     * Hides the base class toolbar; the screen uses its own close and send controls.
     */
    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    /**
     * Inflates into the base class's contentLayout and keeps the binding that findViews reads
     * from.
     */
    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_circle_power, contentLayout, true);
    }

    /**
     * Takes every view field from the binding. initData and bindListener dereference these fields,
     * so they must be filled first.
     */
    @Override
    protected void findViews() {
        public_radio = binding.publicRadio;
        self_radio = binding.selfRadio;
        choose_can_radio = binding.chooseCanRadio;
        choose_cant_radio = binding.chooseCantRadio;

        public_liner = binding.publicLiner;
        self_liner = binding.selfLiner;
        choose_can__liner = binding.chooseCanLiner;
        choose_cant__liner = binding.chooseCantLiner;
        choose_cant__show_liner = binding.chooseCantShowLiner;
        choose_can__show_liner = binding.chooseCanShowLiner;

        choose_can_name_list = binding.chooseCanNameList;
        choose_cant_name_list = binding.chooseCantNameList;

        id_circle_forward_cancle = binding.idCircleForwardCancle;
        id_forward_send = binding.idForwardSend;

        icon_cant = binding.iconCant;
        icon_can = binding.iconCan;
    }

    @Override
    protected void setViews() {
        initData();
    }

    @Override
    protected void setListener() {
        bindListener();
    }

    /**
     * Applies a tap on a mode row. Tapping the mode that is already current only toggles its group
     * section open or closed, and does nothing for PUBLIC and SELF. Tapping a new mode stores it,
     * lets showChoose open the matching section and shows only that mode's radio mark. Because
     * postion starts at 0, a first call with PUBLIC_POWER takes the toggle branch and changes no
     * radio.
     */
    private void initCheck(int postion) {
        if (this.postion == postion) {
            if (postion == CHOOSE_CAN_POWER) {
                // Second tap on the current group mode: collapse if open, expand if closed, with
                // the arrow following the new state.
                if (choose_can__show_liner.getVisibility() == View.VISIBLE) {
                    choose_can__show_liner.setVisibility(View.GONE);
                    icon_can.setImageResource(R.mipmap.circle_down_arrow);
                } else {
                    choose_can__show_liner.setVisibility(View.VISIBLE);
                    icon_can.setImageResource(R.mipmap.circle_up_arrow);
                }
            } else if (postion == CHOOSE_CANT_POWER) {
                if (choose_cant__show_liner.getVisibility() == View.VISIBLE) {
                    choose_cant__show_liner.setVisibility(View.GONE);
                    icon_cant.setImageResource(R.mipmap.circle_down_arrow);
                } else {
                    choose_cant__show_liner.setVisibility(View.VISIBLE);
                    icon_cant.setImageResource(R.mipmap.circle_up_arrow);
                }
            }
        } else {
            this.postion = postion;// 选中
            showChoose(postion);
            // Walks imageChoose by index, so mode 2 shows imageChoose[2] and hides the rest. A
            // null slot stops the walk, which can only happen before initData fills the array.
            for (int i = 0; i < imageChoose.length; i++) {
                if (imageChoose[i] == null) {
                    break;
                }
                if (i == postion) {
                    imageChoose[i].setVisibility(View.VISIBLE);
                } else {
                    imageChoose[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Opens the section of the chosen group mode and closes the other one; a non-group mode closes
     * both and sets both icons to the down image.
     */
    private void showChoose(int postion) {
        if (postion == CHOOSE_CAN_POWER) {
            icon_can.setImageResource(R.mipmap.cloud_sort_up);
            icon_cant.setImageResource(R.mipmap.cloud_sort_down);
            choose_can__show_liner.setVisibility(View.VISIBLE);
            choose_cant__show_liner.setVisibility(View.GONE);
        } else if (postion == CHOOSE_CANT_POWER) {
            icon_can.setImageResource(R.mipmap.cloud_sort_down);
            icon_cant.setImageResource(R.mipmap.cloud_sort_up);
            choose_can__show_liner.setVisibility(View.GONE);
            choose_cant__show_liner.setVisibility(View.VISIBLE);
        } else {
            icon_can.setImageResource(R.mipmap.cloud_sort_down);
            icon_cant.setImageResource(R.mipmap.cloud_sort_down);
            choose_can__show_liner.setVisibility(View.GONE);
            choose_cant__show_liner.setVisibility(View.GONE);
        }
    }

    /**
     * Builds both lists with their trailing ad-hoc row, wires item clicks and then restores the
     * incoming selection. The trailing rows must exist before setHasSelectPostion runs, because it
     * writes into the last index.
     */
    public void initData() {
        user = RequestHelper.getMainAccount();
        imageChoose[PUBLIC_POWER] = public_radio;
        imageChoose[SELF_POWER] = self_radio;
        imageChoose[CHOOSE_CAN_POWER] = choose_can_radio;
        imageChoose[CHOOSE_CANT_POWER] = choose_cant_radio;
        // Seeds each list with its trailing ad-hoc row, so a list starts with one entry and size()
        // - 1 is a valid index.
        canGroupList.add(new UserGroup());
        cantGroupList.add(new UserGroup());
        // The second argument is the adapter type; it picks icons and colours and is reused as the
        // request code for group edits.
        canGroupAdapter = new GroupAdapter(canGroupList, RESULT_CODE_UPGROUP_CAN);
        cantGroupAdapter = new GroupAdapter(cantGroupList, RESULT_CODE_UPGROUP_CANT);
        choose_can_name_list.setAdapter(canGroupAdapter);
        choose_cant_name_list.setAdapter(cantGroupAdapter);

        choose_can_name_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row before the last selects that group; the last row opens the contact picker
                // instead. Example: with two fetched groups the list has size 3, so positions 0
                // and 1 select and position 2 picks contacts.
                if (position < canGroupList.size() - 1) {
                    canGroupAdapter.setChossePosstion(position);
                } else {
                    SelectContactActivity.startForResultInviteMember(CirclePowerAcitivity.this, RESULT_CODE_ADD_CAN, null);
                }
            }
        });
        // Same rule for the hidden-from list, with its own request code.
        choose_cant_name_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < cantGroupList.size() - 1) {
                    cantGroupAdapter.setChossePosstion(position);
                } else {
                    SelectContactActivity.startForResultInviteMember(CirclePowerAcitivity.this, RESULT_CODE_ADD_CANT, null);
                }
            }
        });
        // Runs last because it needs the adapters and the trailing rows created above.
        setHasSelectPostion();
    }

    /**
     * Routes all four mode rows and both header buttons to onClick.
     */
    public void bindListener() {
        public_liner.setOnClickListener(this);
        self_liner.setOnClickListener(this);
        choose_can__liner.setOnClickListener(this);
        choose_cant__liner.setOnClickListener(this);

        id_circle_forward_cancle.setOnClickListener(this);
        id_forward_send.setOnClickListener(this);
    }

    /**
     * Returns the mode to the caller and, for a group mode, the chosen row as JSON. getCount is at
     * least 1 while the trailing row exists, and the chosen index starts at 0, so with no explicit
     * pick the first row is sent. A chosen row with no users shows a toast and returns without
     * finishing, which keeps the screen open.
     */
    private void doSend() {
        Intent intent = new Intent();
        intent.putExtra("power", postion);
        if (postion == CHOOSE_CAN_POWER) {
            if (canGroupAdapter.getCount() > 0) {
                if (canGroupList.get(canGroupAdapter.getChossePosstion()).getGroupUsers().size() <= 0) {
                    ToastUtil.showShort(getString(R.string.circle_choose_can_member_null));
                    return;
                }
                intent.putExtra(
                        "group",
                        GsonUtil.getInstance().getGson()
                                .toJson(canGroupAdapter.getItem(canGroupAdapter.getChossePosstion()), UserGroup.class));
            }
        } else if (postion == CHOOSE_CANT_POWER) {
            // Same check and extra for the hidden-from list.
            if (cantGroupAdapter.getCount() > 0) {
                if (cantGroupList.get(cantGroupAdapter.getChossePosstion()).getGroupUsers().size() <= 0) {
                    ToastUtil.showShort(getString(R.string.circle_choose_cant_member_null));
                    return;
                }
                intent.putExtra(
                        "group",
                        GsonUtil.getInstance().getGson()
                                .toJson(cantGroupAdapter.getItem(cantGroupAdapter.getChossePosstion()), UserGroup.class));
            }
        }
        // PUBLIC and SELF reach this point with only the power extra.
        setResult(RESULT_OK, intent);
        finish();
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
            case R.id.public_liner: // 公开
                initCheck(PUBLIC_POWER);
                break;
            case R.id.self_liner: // 仅自己可见
                initCheck(SELF_POWER);
                break;
            case R.id.choose_can__liner: // 分组可见
                // Each tap on this row refetches the user's kind-1 groups. initCheck runs at once,
                // while the list fills in later when the callback arrives.
                CircleBusiness.getUserGroup(user.getID(), 1,
                        new RequestCallBack<Object, Void, Void>() {
                            @Override
                            public void handleSuccess(Object top, Void arg2,
                                                      Void arg3) {
                                if (top != null) {
                                    UserGroup userGroup = new UserGroup();
                                    // Keeps the current trailing row, with any ad-hoc selection,
                                    // and inserts the fetched groups before it so it stays last.
                                    // Example: [old1, trailer] plus fetched [g1, g2] becomes [g1,
                                    // g2, trailer]. chossePosstion is kept as a number, not
                                    // remapped to a group.
                                    if (canGroupList != null && canGroupList.size() > 0) {
                                        userGroup = canGroupList.get(canGroupList.size() - 1);
                                    }
                                    canGroupList.clear();
                                    canGroupList.add(userGroup);
                                    canGroupList.addAll(0, (List<UserGroup>) top);
                                    canGroupAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void handleFailure(int code, String desc) {
                                super.handleFailure(code, desc);
                            }
                        });
                initCheck(CHOOSE_CAN_POWER);
                break;
            case R.id.choose_cant__liner:// 分组不可见
                // Same refetch for the hidden-from list, using kind 2.
                CircleBusiness.getUserGroup(user.getID(), 2,
                        new RequestCallBack<Object, Void, Void>() {
                            @Override
                            public void handleSuccess(Object top, Void arg2,
                                                      Void arg3) {
                                if (top != null) {
                                    UserGroup userGroup = new UserGroup();
                                    if (cantGroupList != null && cantGroupList.size() > 0) {
                                        userGroup = cantGroupList.get(cantGroupList.size() - 1);
                                    }
                                    cantGroupList.clear();
                                    cantGroupList.add(userGroup);
                                    cantGroupList
                                            .addAll(0, (List<UserGroup>) top);
                                    cantGroupAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void handleFailure(int code, String desc) {
                                super.handleFailure(code, desc);
                            }
                        });
                initCheck(CHOOSE_CANT_POWER);
                break;
            default:
                break;
        }
    }

    /**
     * 设置已选中
     */
    private void setHasSelectPostion() {
        // The caller passes back a previous result in the same "power" and "group" extras that
        // doSend produces; a missing power extra means 0.
        int hasChosenPostion = getIntent().getIntExtra("power", 0);
        initCheck(hasChosenPostion);

        if (hasChosenPostion == CHOOSE_CAN_POWER) {
            String model = getIntent().getStringExtra("group");
            if (!StringUtil.isEmpty(model)) {
                hasChosenGroup = GsonUtil.getInstance().getGson().fromJson(model, UserGroup.class);
                // A group ID of 0 marks an unsaved ad-hoc selection, which is restored into the
                // trailing row. A saved group is found later by ID, once the fetch returns.
                if (hasChosenGroup.getGroupID() == 0) {
                    canGroupList.set(canGroupList.size() - 1, hasChosenGroup);
                }
            }
            // setCanGroup reads hasChosenGroup in its callback to select the restored row again.
            setCanGroup();
        } else if (hasChosenPostion == CHOOSE_CANT_POWER) {
            String model = getIntent().getStringExtra("group");
            if (!StringUtil.isEmpty(model)) {
                hasChosenGroup = GsonUtil.getInstance().getGson().fromJson(model, UserGroup.class);
                if (hasChosenGroup.getGroupID() == 0) {
                    cantGroupList.set(cantGroupList.size() - 1, hasChosenGroup);
                }
            }
            setCantGroup();
        }
    }

    /**
     * Fetches kind-1 groups, rebuilds the list as onClick does, then selects the first row whose
     * group ID equals hasChosenGroup's. Because the search stops at the first match, an ad-hoc
     * group restored with ID 0 is found at the trailing row only if no fetched group before it
     * also has ID 0.
     */
    private void setCanGroup() {
        CircleBusiness.getUserGroup(user.getID(), 1,
                new RequestCallBack<Object, Void, Void>() {
                    @Override
                    public void handleSuccess(Object top, Void arg2,
                                              Void arg3) {
                        if (top != null) {
                            UserGroup userGroup = new UserGroup();
                            if (canGroupList != null && canGroupList.size() > 0) {
                                userGroup = canGroupList.get(canGroupList.size() - 1);
                            }
                            canGroupList.clear();
                            canGroupList.add(userGroup);
                            canGroupList.addAll(0, (List<UserGroup>) top);
                            canGroupAdapter.notifyDataSetChanged();
                            for (int i = 0; i < canGroupList.size(); i++) {
                                if (hasChosenGroup.getGroupID() == canGroupList.get(i).getGroupID()) {
                                    canGroupAdapter.setChossePosstion(i);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void handleFailure(int code, String desc) {
                        super.handleFailure(code, desc);
                    }
                });

    }

    /**
     * Mirror of setCanGroup for kind-2 groups and the hidden-from list.
     */
    private void setCantGroup() {
        CircleBusiness.getUserGroup(user.getID(), 2,
                new RequestCallBack<Object, Void, Void>() {
                    @Override
                    public void handleSuccess(Object top, Void arg2,
                                              Void arg3) {
                        if (top != null) {
                            UserGroup userGroup = new UserGroup();
                            if (cantGroupList != null && cantGroupList.size() > 0) {
                                userGroup = cantGroupList.get(cantGroupList.size() - 1);
                            }
                            cantGroupList.clear();
                            cantGroupList.add(userGroup);
                            cantGroupList.addAll(0, (List<UserGroup>) top);
                            cantGroupAdapter.notifyDataSetChanged();
                            for (int i = 0; i < cantGroupList.size(); i++) {
                                if (hasChosenGroup.getGroupID() == cantGroupList.get(i).getGroupID()) {
                                    cantGroupAdapter.setChossePosstion(i);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void handleFailure(int code, String desc) {
                        super.handleFailure(code, desc);
                    }
                });

    }

    /**
     * Group passed in by the caller and read by setCanGroup and setCantGroup; set only when the
     * "group" extra is non-empty.
     */
    private UserGroup hasChosenGroup;
    /**
     * Save-or-keep dialog, held in a field so that its button listener can dismiss it.
     */
    AlertDialog circledialog;

    /**
     * Handles every child screen. Contact picks build a new member set, group edits replace or
     * remove a row, and saving a named group moves it out of the trailing row. Results other than
     * RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CODE_ADD_CAN) {
                // Picked member IDs. Each is looked up locally, and an ID with no contact still
                // adds an empty user, so the user list length matches members.size().
                ArrayList<Long> members = (ArrayList<Long>) data.getSerializableExtra("data");
                final UserGroup userGroup = new UserGroup();
                userGroup.setGroupMembers(members);
                userGroup.setType(UserGroup.CIRCLE_USERGROUP_TYPE_CAN);
                for (Long contentSortModel : members) {
                    Contact contact = RequestHelper.getContactInfo(contentSortModel);
                    PraiseUserBean praiseUserBean = new PraiseUserBean();
                    if (contact != null) {
                        praiseUserBean.setUserID(contact.getID());
                        praiseUserBean.setOriPortraitURL(contact.getAvatarUrl());
                        praiseUserBean.setName(contact.getName());
                    }
                    userGroup.getGroupUsers().add(praiseUserBean);
                }
                // Stamps time, owner and count on the new group; the count follows members.size(),
                // including IDs with no contact.
                userGroup.setTime(System.currentTimeMillis());
                userGroup.setUserID(user.getID());
                userGroup.setUserCount(members.size());

                // Asks whether to save the picked members as a named group. Cancel keeps them
                // unsaved in the trailing row; confirm hands them to upGroupName, and the list
                // changes only when CIRCLE_UP_NAME_GOUP returns.
                circledialog = DialogUtil.showDialog(context, getString(R.string.hint), "",
                        getString(R.string.circle_need_save_group), getString(R.string.cancel),
                        getString(R.string.circle_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.id_btn_dialog_cancel:
                                        circledialog.dismiss();
                                        // Overwrites the trailing row, replacing any earlier
                                        // ad-hoc selection.
                                        canGroupList.set(canGroupList.size() - 1, userGroup);
                                        // A fresh trailer is appended only when the group carries
                                        // a nonzero ID, so an unsaved set stays as the last row.
                                        if (userGroup.getGroupID() != 0) {
                                            canGroupList.add(new UserGroup());
                                        }
                                        // Selects the last row; setChossePosstion also notifies
                                        // the adapter, which redraws the replaced row.
                                        canGroupAdapter.setChossePosstion(canGroupList.size() - 1);
                                        break;
                                    case R.id.id_btn_dialog_save:
                                        circledialog.dismiss();
                                        upGroupName(userGroup);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            } else if (requestCode == RESULT_CODE_ADD_CANT) {
                // Same flow as the can branch, for the hidden-from list.
                ArrayList<Long> members = (ArrayList<Long>) data.getSerializableExtra("data");
                final UserGroup userGroup = new UserGroup();
                userGroup.setGroupMembers(members);
                userGroup.setType(UserGroup.CIRCLE_USERGROUP_TYPE_CANT);
                for (Long contentSortModel : members) {
                    Contact contact = RequestHelper.getContactInfo(contentSortModel);
                    PraiseUserBean praiseUserBean = new PraiseUserBean();
                    if (contact != null) {
                        praiseUserBean.setUserID(contact.getID());
                        praiseUserBean.setOriPortraitURL(contact.getAvatarUrl());
                        praiseUserBean.setName(contact.getName());
                    }
                    userGroup.getGroupUsers().add(praiseUserBean);
                }
                userGroup.setTime(System.currentTimeMillis());
                userGroup.setUserID(user.getID());
                userGroup.setUserCount(members.size());

                circledialog = DialogUtil.showDialog(context, getString(R.string.hint), "",
                        getString(R.string.circle_need_save_group), getString(R.string.cancel),
                        getString(R.string.circle_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.id_btn_dialog_cancel:
                                        circledialog.dismiss();
                                        cantGroupList.set(cantGroupList.size() - 1, userGroup);
                                        if (userGroup.getGroupID() != 0) {
                                            cantGroupList.add(new UserGroup());
                                        }
                                        cantGroupAdapter.setChossePosstion(cantGroupList.size() - 1);
                                        break;
                                    case R.id.id_btn_dialog_save:
                                        circledialog.dismiss();
                                        upGroupName(userGroup);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            } else if (requestCode == RESULT_CODE_UPGROUP_CAN) {
                // Result of editing a group from its settings button: the edited group as JSON,
                // plus whether it was deleted.
                String userGroupJson = data.getStringExtra("upDateGroup");
                boolean isDelete = data.getBooleanExtra("isDelete", false);
                UserGroup userGroup = GsonUtil.getInstance().getGson().fromJson(userGroupJson,
                        UserGroup.class);
                // The loop has no break, so the last row with a matching ID wins. A value of -1
                // means the group is not in the list, and only a redraw follows.
                int postion = -1;
                for (int i = 0; i < canGroupList.size(); i++) {
                    if (userGroup.getGroupID() == canGroupList.get(i).getGroupID()) {
                        postion = i;
                    }
                }
                if (postion != -1) {
                    if (isDelete) {
                        // chossePosstion moves back only when a row before it is removed; removing
                        // the chosen row itself leaves it pointing at the next row.
                        canGroupList.remove(postion);
                        if (canGroupAdapter.getChossePosstion() > postion) {
                            canGroupAdapter.setChossePosstion(canGroupAdapter.getChossePosstion() - 1);
                        }
                    } else {
                        // An edit replaces the row in place, keeping its index and the current
                        // selection.
                        canGroupList.set(postion, userGroup);
                    }
                }
                canGroupAdapter.notifyDataSetChanged();
            } else if (requestCode == RESULT_CODE_UPGROUP_CANT) {
                // Same handling for the hidden-from list, with the same index shift when a row
                // before the chosen one is removed.
                String userGroupJson = data.getStringExtra("upDateGroup");
                boolean isDelete = data.getBooleanExtra("isDelete", false);
                UserGroup userGroup = GsonUtil.getInstance().getGson().fromJson(userGroupJson,
                        UserGroup.class);
                int postion = -1;
                for (int i = 0; i < cantGroupList.size(); i++) {
                    if (userGroup.getGroupID() == cantGroupList.get(i).getGroupID()) {
                        postion = i;
                    }
                }
                if (postion != -1) {
                    if (isDelete) {
                        cantGroupList.remove(postion);
                        if (cantGroupAdapter.getChossePosstion() > postion) {
                            cantGroupAdapter.setChossePosstion(cantGroupAdapter.getChossePosstion() - 1);
                        }
                    } else {
                        cantGroupList.set(postion, userGroup);
                    }
                }
                cantGroupAdapter.notifyDataSetChanged();
            } else if (requestCode == CIRCLE_UP_NAME_GOUP) {
                String userGroupJson = data.getStringExtra("upDateGroup");
                // An empty extra means nothing was saved, so the list stays as it was.
                if (StringUtil.isEmpty(userGroupJson)) {
                    return;
                }
                UserGroup userGroup = GsonUtil.getInstance().getGson().fromJson(userGroupJson,
                        UserGroup.class);
                // ID 0 means the save returned no group ID, so the list is left unchanged.
                if (userGroup.getGroupID() != 0) {
                    if (userGroup.getType() == UserGroup.CIRCLE_USERGROUP_TYPE_CAN) {
                        canGroupList.set(canGroupList.size() - 1, userGroup);
                        canGroupList.add(new UserGroup());
                        canGroupAdapter.setChossePosstion(canGroupList.size() - 2);
                    } else if (userGroup.getType() == UserGroup.CIRCLE_USERGROUP_TYPE_CANT) {
                        cantGroupList.set(cantGroupList.size() - 1, userGroup);
                        cantGroupList.add(new UserGroup());
                        cantGroupAdapter.setChossePosstion(cantGroupList.size() - 2);
                    }
                }
            }
        }
    }

    /**
     * Opens CircleGroupAcitivity in add mode with the picked members as JSON; its answer arrives
     * in onActivityResult under CIRCLE_UP_NAME_GOUP.
     */
    private void upGroupName(UserGroup upgroup) {
        Bundle bundle = new Bundle();
        bundle.putString("MODEL", GsonUtil.getInstance().getGson().toJson(upgroup, UserGroup.class));
        bundle.putBoolean("isAdd", true);
        Intent intent = new Intent(context, CircleGroupAcitivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, CIRCLE_UP_NAME_GOUP);
    }

    /**
     * Draws one of the two lists directly from the activity's list object, so changes to
     * canGroupList or cantGroupList show after notifyDataSetChanged. The last row is the ad-hoc
     * selection and every earlier row is a group.
     */
    class GroupAdapter extends BaseAdapter {
        private List<UserGroup> userGroupList;
        /**
         * Index of the chosen row; starts at 0 and is not remapped when the list is rebuilt.
         */
        private int chossePosstion;
        /**
         * RESULT_CODE_UPGROUP_CAN or RESULT_CODE_UPGROUP_CANT; it selects the row look and the
         * edit request code.
         */
        private int type;

        public GroupAdapter(List<UserGroup> userGroupList, int type) {
            this.type = type;
            this.userGroupList = userGroupList;
        }

        /**
         * Redraws at once so the check marks move.
         */
        public void setChossePosstion(int chossePosstion) {
            this.chossePosstion = chossePosstion;
            notifyDataSetChanged();
        }

        public int getChossePosstion() {
            return chossePosstion;
        }

        @Override
        public int getCount() {
            return userGroupList.size();
        }

        @Override
        public UserGroup getItem(int position) {
            return userGroupList.get(position);
        }

        /**
         * Uses the group ID as the item ID.
         */
        @Override
        public long getItemId(int position) {
            return userGroupList.get(position).getGroupID();
        }

        /**
         * Recycles rows through a ViewHolder stored in the view tag, and calls init on every call
         * to bind the row for this position.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.circle_activity_group_item, parent, false);
                viewHolder.text = (TextView) convertView.findViewById(R.id.context);
                viewHolder.group_name = (TextView) convertView.findViewById(R.id.group_name);
                viewHolder.choose_memebers = (TextView) convertView
                        .findViewById(R.id.choose_memebers);
                viewHolder.line = convertView.findViewById(R.id.line);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                viewHolder.text_icon = (ImageView) convertView.findViewById(R.id.text_icon);

                viewHolder.seeting_group = (ImageView) convertView
                        .findViewById(R.id.seeting_group);
                viewHolder.from_group = (LinearLayout) convertView.findViewById(R.id.from_group);
                viewHolder.from_choose = (LinearLayout) convertView.findViewById(R.id.from_choose);
                viewHolder.choose_memebers_lin = (LinearLayout) convertView
                        .findViewById(R.id.choose_memebers_lin);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.init(position, type);

            return convertView;
        }

        class ViewHolder {
            private TextView text, group_name, choose_memebers;
            private View line;
            private ImageView icon, text_icon, seeting_group;
            private LinearLayout from_group, from_choose, choose_memebers_lin;
            private int type;

            /**
             * Binds one row. A type equal to RESULT_CODE_UPGROUP_CAN gives the can icons and
             * colour; any other value gives the cant look.
             */
            public void init(final int position, int type) {
                this.type = type;
                if (type == RESULT_CODE_UPGROUP_CAN) {
                    icon.setImageResource(R.mipmap.circle_choose_can);
                    text_icon.setImageResource(R.mipmap.circle_choose_can);
                    choose_memebers.setTextColor(getResources().getColor(
                            R.color.circlr_can_group_member)); // 设置文字颜色
                } else {
                    icon.setImageResource(R.mipmap.circle_choose_cant);
                    text_icon.setImageResource(R.mipmap.circle_choose_cant);
                    choose_memebers.setTextColor(getResources().getColor(
                            R.color.circlr_cant_group_member)); // 设置文字颜色
                }
                // Trailing row: shows the picked member names instead of a group, and hides the
                // member line when nothing is picked.
                if (position == userGroupList.size() - 1) {
                    line.setVisibility(View.GONE);
                    from_group.setVisibility(View.GONE);
                    from_choose.setVisibility(View.VISIBLE);
                    String context = "";
                    // Joins names with commas, using the user ID when a name is empty. Example:
                    // users named A and (empty name, ID 7) give "A,7,", and the trailing comma is
                    // then cut to give "A,7".
                    for (PraiseUserBean userBean : userGroupList.get(position).getGroupUsers()) {
                        context += StringUtil.isEmpty(userBean.getName()) ? userBean.getUserID()
                                + "," : userBean.getName() + ",";
                    }
                    if (StringUtil.isEmpty(context)) {
                        choose_memebers_lin.setVisibility(View.GONE);
                    } else {
                        context = context.substring(0, context.length() - 1);
                        choose_memebers_lin.setVisibility(View.VISIBLE);
                        // The check mark appears only when this row is the chosen one.
                        if (position == chossePosstion) {
                            text_icon.setVisibility(View.VISIBLE);
                        } else {
                            text_icon.setVisibility(View.INVISIBLE);
                        }
                        choose_memebers.setText(context);
                    }
                } else {
                    line.setVisibility(View.VISIBLE);
                    from_group.setVisibility(View.VISIBLE);
                    from_choose.setVisibility(View.GONE);

                    // Group row: builds the same joined list of names.
                    String context = "";
                    for (PraiseUserBean userBean : userGroupList.get(position).getGroupUsers()) {
                        context += StringUtil.isEmpty(userBean.getName()) ? userBean.getUserID()
                                + "," : userBean.getName() + ",";
                    }
                    // A non-empty result always ends with a comma, so cutting one character
                    // removes it.
                    if (context.length() > 1) {
                        context = context.substring(0, context.length() - 1);
                    }
                    // An unnamed group is titled with its member list.
                    group_name.setText(StringUtil.isEmpty(userGroupList.get(position).getGroupName()) ? context : userGroupList.get(position).getGroupName());
                    text.setText(context);
                    if (position == chossePosstion) {
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        icon.setVisibility(View.INVISIBLE);
                    }
                    // The settings button opens the group editor with this row's group. The
                    // request code is the adapter type, so the reply lands in the matching UPGROUP
                    // branch of onActivityResult.
                    seeting_group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            bundle.putString("MODEL", GsonUtil.getInstance().getGson()
                                    .toJson(userGroupList.get(position), UserGroup.class));
                            Intent intent = new Intent(CirclePowerAcitivity.this,
                                    CircleGroupAcitivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, type);
                        }
                    });
                }
            }
        }
    }

}
