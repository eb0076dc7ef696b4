/*
 * Shows the organisation tree as a page of sub-organisations and members, and lets the user act on
 * a member according to the `type` argument: pick them, forward messages to them, send a card or
 * file, or open their profile. Each load goes through requestOrg, which clears any search, fetches
 * one organisation's children and updates both lists. The same call keeps `orderIds` and
 * `orderInfoList` in step as a breadcrumb path, and ArrowAdapter draws that path. A search swaps
 * the member list's adapter for the search adapter, and the clear button swaps it back. Call
 * setSelectListener before the view is created, because the listener is handed to the adapters
 * only in setViews.
 */
package com.evvonex.im.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.listener.AcrossServerListener;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.listener.SelectChangeListener;
import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.im.ui.activity.setting.OrganizationInfoActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.adapter.BaseRecyclerAdapter;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.ui.adapter.EnterPriseOrgListAdapter;
import com.evvonex.im.ui.adapter.EnterPriseUserListAdapter;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.FullyLinearLayoutManager;
import com.evvonex.im.ui.view.toast.LinkdoodLoadingDialog;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.listener.EntUpdateStatusListener;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment holding the breadcrumb path, the current organisation's children and the search
 * results; the screen's behaviour depends on the `type` argument read in onCreateView.
 */
public class EnterpriseFragment extends BaseFragment {
    /** Told of the people ticked and unticked, by the screen that holds the page. */
    private SelectChangeListener<BaseModel> listener;

    /**
     * The stored value reaches the adapters only when setViews runs, so setting a new listener
     * after onCreateView has no effect on the lists already built.
     */
    public void setSelectListener(SelectChangeListener<BaseModel> listener) {
        this.listener = listener;
    }

    private static final String TAG = EnterpriseFragment.class.getSimpleName();
    // 成员
    private LinearLayout llMember;
    private LinearLayout llOrganization;
    private RecyclerView rvMember;
    private RecyclerView rvOrganization;
    private RecyclerView rvArrows;
    private LinearLayout llDataLayout;
    private LinearLayout resultTip;
    private TextView mTvMember;
    private TextView mTvGroup;
    /**
     * Backing list of the organisation adapter; requestOrg clears and refills this same instance
     * instead of replacing it.
     */
    private List<OrganizationInfo> orgDatas = new ArrayList<>();
    /**
     * Backing list of the member adapter, refilled in place by requestOrg; the clear button also
     * reads it to decide whether the member block shows.
     */
    private List<EnterpriseUserInfo> memberDatas = new ArrayList<>();
    private List<EnterpriseUserInfo> seachrMemberDatas = new ArrayList<>();
    private EnterPriseOrgListAdapter organizationAdapter;
    private EnterPriseUserListAdapter memberAdapter;
    private EnterPriseUserListAdapter seachMemberAdapter;
    /**
     * This is the breadcrumb path, mapping org ID to name. arrowAdapter reads this same instance,
     * so any change here only needs notifyDataSetChanged. LongSparseArray keeps its keys in
     * ascending order, so slot i of the navigation bar is the org ID at slot i of orderIds.
     */
    private LongSparseArray<String> orderInfoList = new LongSparseArray<>();
    /**
     * The org IDs of the breadcrumb in the order the user visited them. Its size must stay equal
     * to orderInfoList's, because ArrowAdapter counts items from the map but looks each one up
     * through this list.
     */
    private List<Long> orderIds = new ArrayList<>();
    private ArrowAdapter arrowAdapter;
    private Activity activity;
    private Context context;
    /**
     * Selects the click behaviour. It is compared against TypeBean constants and, for the card
     * flow, against the literal 4.
     */
    private int type;
    private List<ChatMsg> msgList;
    private boolean isCombineMsg;
    private boolean isCloudFile;
    private long acrossUserId;
    private boolean isAcrossServer;
    /**
     * True for the eight selection modes listed in onCreateView; it is passed to both member
     * adapters.
     */
    private boolean showCheckbox;
    private boolean seachFlag;
    private EditText search_et;
    private ImageView img_clearText;
    /**
     * Tags for requestOrg telling it how to change the breadcrumb: reset to root, trim back,
     * append a child, or trim after a tap on the bar. They are only compared for equality.
     */
    private static final int EventNull = 8193;
    private static final int EventBackClick = 8194;
    private static final int EventItemClick = 8195;
    private static final int EventNavItemClick = 8196;
    private EntUpdateStatusListener updateStatusListener;
    /**
     * The first two bytes of the last getVisibleOrgUsers result. They are passed on unchanged to
     * OrganizationInfoActivity when a member's profile is opened.
     */
    private byte[] orgState = new byte[2];
    /**
     * Message 1 steps back one level. backOrg(size - 2) targets the parent of the last breadcrumb
     * entry; for example, path [root, A, B] has size 3, so it loads position 1, A.
     */
    public Handler orgHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    backOrg(orderInfoList.size()-2);
                    break;
            }
        }
    };

    /**
     * Packs the arguments into a Bundle under the keys that onCreateView reads back, so they
     * survive fragment re-creation. The message list has to be an ArrayList for the cast to
     * succeed.
     */
    public static EnterpriseFragment newInstance(int type,List<ChatMsg> msgList,boolean isCombineMsg,
        boolean isCloudFile,long userIdAcross,boolean isAcrossServer)
    {
        EnterpriseFragment newFragment = new EnterpriseFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putParcelableArrayList("msgList", (ArrayList<? extends Parcelable>) msgList);
        b.putBoolean("isCombine", isCombineMsg);
        b.putBoolean("isCloudFile", isCloudFile);
        b.putLong("userIdAcross",userIdAcross);
        b.putBoolean("isAcrossServer",isAcrossServer);
        newFragment.setArguments(b);


        return newFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Arguments are read before the views are built because setViews passes showCheckbox to
        // the member adapters.
        View rootView = inflater.inflate(R.layout.fragment_enterprise, null);
        context = getContext();
        activity = getActivity();
        Bundle bundle            = getArguments();
        if(bundle != null)
        {
            type            = bundle.getInt("type");
            msgList         = bundle.getParcelableArrayList("msgList");
            isCombineMsg    = bundle.getBoolean("isCombine");
            isCloudFile     = bundle.getBoolean("isCloudFile", false);
            acrossUserId  = bundle.getLong("userIdAcross",0);
            isAcrossServer  = bundle.getBoolean("isAcrossServer",false);
            // Only these eight modes let members be ticked; every other mode reacts to a tap with
            // a dialog or navigation instead.
            showCheckbox = (type == TypeBean.TYPE_CREATE_GROUP||
                    type == TypeBean.TYPE_INVITE_MEMBER||
                    type == TypeBean.TYPE_VIDEO_CALL||
                    type == TypeBean.TYPE_ADD_BLACK||
                    type == TypeBean.TYPE_KMS_CALL||
                    type == TypeBean.TYPE_ADD_AUTH_MEMBER||
                    type == TypeBean.TYPE_ADD_RECEIVERS||
                    type == TypeBean.TYPE_ADD_CC);
            seachFlag = false;
        }

        // The order matters. setListener attaches to adapters created in setViews, and requestOrg
        // simulates a click on the clear button, which needs that listener and both adapters to
        // exist.
        findViews(rootView);
        setViews();
        setListener();

        // Loads the root organisation with EventNull, so the breadcrumb is reset to the root
        // alone. The false argument is handed to the request callback in place of the default
        // true.
        requestOrg(IMApp.orgId, IMApp.orgName, EventNull, false);
        // Registers for enterprise update notices so that a finished update reloads the root.
        setNotifyListener();
        return rootView;
    }


    private void findViews(View rootView)
    {
        llMember = (LinearLayout) rootView.findViewById(R.id.ll_member);
        llOrganization = (LinearLayout) rootView.findViewById(R.id.ll_group);

        rvMember = (RecyclerView) rootView.findViewById(R.id.rc_member);
        rvOrganization = (RecyclerView) rootView.findViewById(R.id.rc_group);
        rvArrows = (RecyclerView) rootView.findViewById(R.id.rc_arrow);
        mTvMember = (TextView) rootView.findViewById(R.id.tv_member);
        mTvGroup = (TextView) rootView.findViewById(R.id.tv_group);
        llDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_data_block);
        resultTip = (LinearLayout) rootView.findViewById(R.id.ll_empty);

        //搜索
        search_et = (EditText) rootView.findViewById(R.id.id_et_search);
        img_clearText  = (ImageView) rootView.findViewById(R.id.id_iv_cleartext);

    }
    /**
     * Reloads from the root organisation without the dialog flag. The path is reset, the same as
     * on first creation.
     */
    public void reGetEnterPrise(){
        requestOrg(IMApp.orgId, IMApp.orgName, EventNull, false);
    }
    private void setViews()
    {
        mTvMember.setText(R.string.enterprise_member);
        mTvGroup.setText(R.string.enterprise_group);
        //组织列表
        organizationAdapter = new EnterPriseOrgListAdapter(getActivity(), orgDatas);

        FullyLinearLayoutManager organizationLayoutManager= new FullyLinearLayoutManager(getActivity());

        rvOrganization.setNestedScrollingEnabled(false);
        rvOrganization.setLayoutManager(organizationLayoutManager);
        rvOrganization.setAdapter(organizationAdapter);
        //成员列表
        memberAdapter = new EnterPriseUserListAdapter(getActivity(), memberDatas,showCheckbox,seachFlag);
        memberAdapter.setSelectListener(listener);
        FullyLinearLayoutManager memberLayoutManager= new FullyLinearLayoutManager(getActivity());

        rvMember.setNestedScrollingEnabled(false);
        rvMember.setLayoutManager(memberLayoutManager);
        rvMember.setLayoutManager(new LinearLayoutManager(getActivity()));

        rvMember.setAdapter(memberAdapter);

        //搜索成员列表
        seachMemberAdapter = new EnterPriseUserListAdapter(context, memberDatas,showCheckbox,true);
        // The search adapter shares the same selection listener, so ticks made in search results
        // reach the host too.
        seachMemberAdapter.setSelectListener(listener);
        //头部导航
        LinearLayoutManager arrowManager = new LinearLayoutManager(getActivity());
        arrowManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvArrows.setLayoutManager(arrowManager);

        // The adapter reads orderInfoList directly, so any edit to the map plus
        // notifyDataSetChanged is enough to redraw the bar.
        arrowAdapter = new ArrowAdapter(getActivity(), orderInfoList);
        arrowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // A tap on breadcrumb slot i reloads the org at orderIds[i]. On success,
                // requestOrg drops every entry after it.
                if (orderInfoList != null && orderInfoList.size() > 0) {
                    long requestOrgID = orderIds.get(position);
                    requestOrg(requestOrgID, orderInfoList.get(requestOrgID), EventNavItemClick);
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });

        rvArrows.setAdapter(arrowAdapter);
    }

    /**
     * 监听
     *
     */
    protected void setListener() {
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undoes whatever doSearch hid. This handler also runs from requestOrg through
                // performClick, so every organisation load starts from the normal, non-search
                // layout.
                search_et.setText("");
                resultTip.setVisibility(View.GONE);
                llDataLayout.setVisibility(View.VISIBLE);
                rvArrows.setVisibility(View.VISIBLE);
                // Puts the organisation's member adapter back in place of the search adapter that
                // doSearch may have installed.
                rvMember.setAdapter(memberAdapter);

                if (orgDatas != null && orgDatas.size() > 0) {
                    llOrganization.setVisibility(View.VISIBLE);
                } else {
                    llOrganization.setVisibility(View.GONE);
                }
                if (memberDatas != null && memberDatas.size() > 0) {
                    llMember.setVisibility(View.VISIBLE);
                } else {
                    llMember.setVisibility(View.GONE);
                }
                // Pushes the current page's data back into both adapters so the lists match
                // orgDatas and memberDatas again.
                memberAdapter.notifyUpdateUser(memberDatas);
                organizationAdapter.notifyUpdateOrganize(orgDatas);
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only on the IME search action or the hardware search key, never
                // per keystroke. The keyboard is hidden first.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH))) {
                    Utils.hideSoftInput(context, search_et);
                    doSearch(search_et.getText().toString());
                    return true;
                }
                return false;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text watcher only shows the clear button while there is text; it does not
                // filter anything.
                if (search_et.getText().toString().equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }
        });

        organizationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // Tapping a sub-organisation drills into it with EventItemClick, which appends it
                // to the breadcrumb once the load succeeds.
                if (orgDatas != null && orgDatas.size() != 0) {
                    OrganizationInfo organizationInfo = orgDatas.get(position);
                    requestOrg(organizationInfo.getOrgID(), organizationInfo.getOrgName(), EventItemClick);
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });

        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // The item is taken from the adapter rather than from memberDatas, so it is
                // whatever the adapter currently holds at that position.
                final EnterpriseUserInfo entUser = memberAdapter.getItem(position);
                if (entUser != null) {
                    // Card mode: a chooser dialog returns the member as "data" with "type" set to
                    // NORMAL or QR_CARD through the activity result, then closes the activity.
                    if (type == 4)
                    {
                        // The dialog is kept in the field so the click handler inside can dismiss
                        // it before finishing.
                        dialog = DialogUtil.chooseCardDialog(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                switch (view.getId()) {
                                    case R.id.id_ll_contact_normal_card:
                                        intent.putExtra("data", memberAdapter.getItem(position));
                                        intent.putExtra("type", "NORMAL");
                                        activity.setResult(Activity.RESULT_OK, intent);
                                        dialog.dismiss();
                                        activity.finish();
                                        break;
                                    case R.id.id_ll_contact_QR_image:
                                        intent.putExtra("data", memberAdapter.getItem(position));
                                        intent.putExtra("type", "QR_CARD");
                                        activity.setResult(Activity.RESULT_OK, intent);
                                        dialog.dismiss();
                                        activity.finish();
                                        break;
                                }
                            }
                        });
                    } else if(type == TypeBean.TYPE_FORWARD_MSG)//转发
                    {
                        // When the server limit flag is set, every file message is checked against
                        // the target user's size limit before the confirmation pop is shown.
                        if(IMApp.isServerFlawLimit)
                        {
                            //判断文件大小
                            if (msgList!=null&&msgList.size()>0)
                            {
                                // Non-file messages are skipped. Each file message is cast to
                                // MsgFile, and its size is passed with the target's ID to
                                // Utils.FileSizeNotOut.
                                for (int i=0; i<msgList.size() ; i++)
                                {
                                    if (msgList.get(i).getMsgType() == ChatMsgApi.TYPE_FILE)
                                    {
                                        MsgFile msgFile = (MsgFile) msgList.get(i);
                                        double size = msgFile.getSize();
                                        boolean sizeNotOut = Utils.FileSizeNotOut(entUser.getUserID(),size);
                                        if(!sizeNotOut)
                                        {
                                            // The first file that fails the check stops the
                                            // handler, so no confirmation pop appears for this
                                            // member.
                                            return;
                                        }
                                    }
                                }
                            }
                            showTransmitPop(entUser);

                        }else {
                            showTransmitPop(entUser);
                        }
                    }  else if (type == TypeBean.TYPE_CREATE_GROUP ||
                            type == TypeBean.TYPE_INVITE_MEMBER||
                            type == TypeBean.TYPE_ADD_AUTH_MEMBER ||
                            type == TypeBean.TYPE_KMS_CALL
                            ) {
                        // Plain selection modes just toggle the tick at this position.
                        memberAdapter.updateSelectStatus(position);
                    } else if(type == TypeBean.TYPE_ADD_RECEIVERS||
                            type == TypeBean.TYPE_ADD_CC)
                    {
                        EnterpriseUserInfo enterpriseUserInfo  = memberAdapter.getItem(position);
                        // Receiver and CC modes need an account name. If the adapter item lacks
                        // one, it is fetched first and the tick is set only when a name comes
                        // back.
                        if(TextUtils.isEmpty(enterpriseUserInfo.getAccountName()))
                        {
                            // The callback may run off the main thread, so both branches hop to
                            // the UI thread. They return early if the fragment is no longer
                            // attached to an activity.
                            RequestHelper.getUserInfo(enterpriseUserInfo.getUserID(), new RequestCallBack<Contact, Void, Void>() {
                                @Override
                                public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                                    Activity hostActivity = getActivity();
                                    if (hostActivity == null) {
                                        return;
                                    }
                                    hostActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The fetched name is stored on the same adapter item,
                                            // so a later tap on it goes straight to
                                            // updateSelectStatus.
                                            String accountName  = contact.getAccountName();
                                            if(!TextUtils.isEmpty(accountName))
                                            {
                                                enterpriseUserInfo.setAccountName(accountName);
                                                memberAdapter.updateSelectStatus(position);

                                            }
                                            else {
                                                //无账号
                                                ToastUtil.showShort(context.getResources().getString(R.string.mail_no_doudouid));

                                            }
                                        }
                                    });
                                }
                                @Override
                                public void handleFailure(int code, String msg) {
                                    super.handleFailure(code, msg);
                                    //无账号
                                    Activity hostActivity = getActivity();
                                    if (hostActivity == null) {
                                        return;
                                    }
                                    hostActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context.getResources().getString(R.string.mail_no_doudouid));

                                        }
                                    });
                                }
                            });
                        }else {
                            // The item already has an account name, so it is toggled without a
                            // lookup.
                            memberAdapter.updateSelectStatus(position);
                        }

                    } else if (type == TypeBean.TYPE_SEND_MSG) {
                        //利用对话框转发
                        DialogUtil.buildSelectDialog(context, context.getString(R.string.transfer_to_target), entUser.getEnName(), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Runs only when the confirm action is chosen.
                                long targetID = entUser.getUserID();
                                // For the cloud-file case, only the first message is sent; it is
                                // cast to MsgFile and retargeted to this member. It is sent with
                                // no callback.
                                if (isCloudFile) {//转存云盘
                                    MsgFile msgFile = (MsgFile) msgList.get(0);
                                    msgFile.setTargetID(targetID);
                                    RequestHelper.sendMsg(msgFile, null);
                                }
                                // The activity closes whether or not a file was sent.
                                activity.finish();
                            }
                        });
                    } else {//默认
                        // Default mode opens a profile. IDs that ChatMsgApi.isApp accepts go to
                        // the public info screen, and all others go to the organisation info
                        // screen with the stored orgState bytes.
                        long id = entUser.getUserID();
                        if (ChatMsgApi.isApp(id)) {
                            PublicInfoActivity.start(getActivity(), id);
                        } else {
                            OrganizationInfoActivity.start(getActivity(), id, orgState[0], orgState[1]);
                        }
                    }
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });
        seachMemberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // Search-result taps mirror the member list but read from the search adapter.
                // Forwarding here skips the file-size check, and receiver/CC modes show a toast
                // instead of fetching a missing account name.
                final EnterpriseUserInfo entUser = seachMemberAdapter.getItem(position);
                if (entUser != null) {
                    if (type == TypeBean.TYPE_FORWARD_MSG)//转发
                    {
                        showTransmitPop(entUser);
                    } else if (type == TypeBean.TYPE_CREATE_GROUP ||
                            type == TypeBean.TYPE_INVITE_MEMBER ||
                            type == TypeBean.TYPE_ADD_AUTH_MEMBER || type == TypeBean.TYPE_KMS_CALL) {
                        seachMemberAdapter.updateSelectStatus(position);
                    } else if (type == TypeBean.TYPE_ADD_RECEIVERS ||type == TypeBean.TYPE_ADD_CC) {
                        //检查账号
                        EnterpriseUserInfo enterpriseUserInfo  = seachMemberAdapter.getItem(position);
                        if(TextUtils.isEmpty(enterpriseUserInfo.getAccountName()))
                        {
                            //无账号
                            ToastUtil.showShort(context.getResources().getString(R.string.mail_no_doudouid));

                        }else {
                            seachMemberAdapter.updateSelectStatus(position);
                        }

                    } else if (type == TypeBean.TYPE_SEND_MSG) {
                        //利用对话框转发
                        DialogUtil.buildSelectDialog(context, context.getString(R.string.transfer_to_target), entUser.getEnName(), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                long targetID = entUser.getUserID();
                                if (isCloudFile) {//转存云盘
                                    MsgFile msgFile = (MsgFile) msgList.get(0);
                                    msgFile.setTargetID(targetID);
                                    RequestHelper.sendMsg(msgFile, null);
                                }
                                activity.finish();
                            }
                        });
                    } else {//默认
                        long id = entUser.getUserID();
                        if (ChatMsgApi.isApp(id)) {
                            PublicInfoActivity.start(getActivity(), id);
                        } else {
                            OrganizationInfoActivity.start(getActivity(), id, orgState[0], orgState[1]);
                        }
                    }
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });
    }


    private void setNotifyListener()
    {
        // The listener object is created only once per view. onDestroyView nulls it so that the
        // next call builds a fresh one.
        if (updateStatusListener == null) {
            updateStatusListener = new EntUpdateStatusListener() {
                @Override
                public void updateFinish(int type) {
                    SaveLog.save("EnterpriseFragment updateFinish",0);
                    // Any completed enterprise update reloads from the root, which also resets the
                    // breadcrumb and clears an active search.
                    requestOrg(IMApp.orgId, IMApp.orgName, EventNull, false);
                }

                @Override
                public void headUpdate(long userId, String head) {
                }
            };
        }
        // The same listener is registered again on each call, including from update().
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().observeUpdateListener(updateStatusListener);
    }


    /**
     * 获取组织结构信息
     *
     * @param requestOrgID   组织ＩＤ
     * @param requestOrgName 组织name
     * @param requestType    标识　点击,头部,返回
     */
    private void requestOrg(long requestOrgID, String requestOrgName, int requestType,boolean... showDialog) {
            try {
                // Resets the search state and the member adapter before the new organisation
                // loads.
                img_clearText.performClick();

                // The start time is kept for the TrackLog lines, which record start, end and
                // elapsed milliseconds, plus the error code on failure.
                final long time_getVisibleOrgUsers_start = System.currentTimeMillis();
                // The first showDialog value, or true when none is given, is passed with the
                // activity to the callback constructor.
                RequestHelper.getVisibleOrgUsers(requestOrgID,new RequestCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>>(showDialog.length>0?showDialog[0]:true,getActivity()) {
                    @Override
                    public void handleSuccess(byte[] result, List<OrganizationInfo> organizationInfoList, List<EnterpriseUserInfo> userInfoList) {
                        TrackLog.save(EnterpriseFragment.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()_handleSuccess:" + time_getVisibleOrgUsers_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getVisibleOrgUsers_start));
                        VrvLog.i("请求参数： requestOrgID:" + requestOrgID + " requestOrgName:" + requestOrgName + " requestType:" + requestType);
                        VrvLog.i("List<OrganizationInfo>:" + organizationInfoList.toString() + "\r\nList<EnterpriseUserInfo>:" + userInfoList);
                        // The result array must hold at least two bytes. They are kept for opening
                        // member profiles later.
                        orgState[0] = result[0];
                        orgState[1] = result[1];
                        // The breadcrumb is changed only after a successful load, so a failed tap
                        // leaves the path as it was.
                        if (requestType == EventItemClick) {
                            orderInfoList.append(requestOrgID, requestOrgName);
                            orderIds.add(requestOrgID);
                            arrowAdapter.notifyDataSetChanged();
                        } else if (requestType == EventNavItemClick || requestType == EventBackClick) {
                            // Counts the entries after the requested ID. For example, with
                            // orderIds [10, 20, 30] and a request for 20, indexOf is 1, so 3 - 1 -
                            // 1 = 1 entry is removed. An ID that is not in the list gives indexOf
                            // -1 and removes them all.
                            long deleteCount = orderIds.size() - orderIds.indexOf(requestOrgID) - 1;
                            for (long x = 0; x < deleteCount; x++) {
                                // Removes the last ID from orderIds and uses the returned value as
                                // the key to drop from the map, keeping both structures the same
                                // size.
                                orderInfoList.remove(orderIds.remove(orderIds.size() - 1));
                            }
                            arrowAdapter.notifyDataSetChanged();
                        } else if (requestType == EventNull) {
                            // A root load clears the path. The root is added back only when its
                            // name is non-empty, so an empty name leaves the bar with no entries.
                            orderInfoList.clear();
                            orderIds.clear();
                            if (!requestOrgName.equals("")) {
                                orderInfoList.append(requestOrgID, requestOrgName);
                                orderIds.add(requestOrgID);
                                arrowAdapter.notifyDataSetChanged();
                            }
                        }

                        //有数据 则显示数据，否则显示提示
                        if (organizationInfoList.size() <= 0 && userInfoList.size() <= 0) {
                            // The empty tip is shown only when both the sub-organisation list and
                            // the member list are empty.
                            llDataLayout.setVisibility(View.GONE);
                            resultTip.setVisibility(View.VISIBLE);
                            ((TextView) resultTip.findViewById(R.id.tv_empty_tips)).setText(R.string.no_result_enterprise_user);
                        } else {
                            llDataLayout.setVisibility(View.VISIBLE);
                            resultTip.setVisibility(View.GONE);
                        }
                        // The shared lists are cleared and refilled in place because the adapters
                        // were built on these same instances.
                        orgDatas.clear();
                        memberDatas.clear();
                        orgDatas.addAll(organizationInfoList);
                        memberDatas.addAll(userInfoList);
                        // Each block is hidden when its list is empty. Otherwise its adapter is
                        // refreshed with the new data.
                        if (memberDatas != null && memberDatas.size() > 0) {
                            llMember.setVisibility(View.VISIBLE);
                            if (memberAdapter != null) {
                                memberAdapter.notifyUpdateUser(memberDatas);
                            }
                        } else {
                            llMember.setVisibility(View.GONE);
                        }
                        if (orgDatas != null && orgDatas.size() > 0) {
                            llOrganization.setVisibility(View.VISIBLE);
                            if (organizationAdapter != null) {
                                organizationAdapter.notifyUpdateOrganize(orgDatas);
                            }
                        } else {
                            llOrganization.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String msg) {
                        TrackLog.save(EnterpriseFragment.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()_handleFailure:" + time_getVisibleOrgUsers_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getVisibleOrgUsers_start)+ "," + errorCode);
                        // This one error code triggers a reload of the root organisation without
                        // the dialog flag. Any other failure is only logged.
                        if (errorCode == -16777146) {
                            requestOrg(IMApp.orgId, IMApp.orgName,EventNull,false);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    @Override
    public void update() {
        // Re-registers the update listener, creating it again if onDestroyView cleared it.
        setNotifyListener();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field first lets setNotifyListener create a new listener later. The service
        // is then given null in place of the old one.
        updateStatusListener = null;
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().observeUpdateListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The breadcrumb and both data lists are emptied when the fragment itself is destroyed,
        // not just its view.
        orderInfoList.clear();
        orderIds.clear();
        orgDatas.clear();
        memberDatas.clear();
    }

    /**
     * Holds the single text view of one breadcrumb item.
     */
    private class ArrowViewHolder extends BaseRecyclerViewHolder {
        public TextView tv_group_name;

        public ArrowViewHolder(View itemView) {
            super(itemView);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
        }
    }


    /**
     * 导航条 适配器
     */
    private class ArrowAdapter extends BaseRecyclerAdapter<ArrowViewHolder> {

        private Context mContext;
        private LongSparseArray<String> infoList;

        public ArrowAdapter(Context context, LongSparseArray<String> infoList) {
            this.mContext = context;
            this.infoList = infoList;

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout's root parameters are not applied from the
            // RecyclerView.
            return new ArrowViewHolder(View.inflate(mContext, R.layout.enterprise_arrow_item, null));
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            bindOnItemClickListener(holder, position);
            ArrowViewHolder viewHolder = (ArrowViewHolder) holder;
            // Position i is mapped to its org ID through orderIds, and that ID is then looked up
            // in the map for the name.
            String name = infoList.get(orderIds.get(position));
            // Names longer than five characters are cut to five plus an ellipsis; for example,
            // "Engineering" becomes "Engin...".
            if (name.length() > 5) {
                name = name.substring(0, 5) + "...";
            }
            viewHolder.tv_group_name.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewHolder.tv_group_name.setText(name);
        }

        @Override
        public int getItemCount() {
            // The item count comes from the map, so it relies on the map and orderIds staying the
            // same length.
            return infoList.size();
        }
    }

    /**
     * Used only by the card chooser in the member click handler. showTransmitPop declares its own
     * local dialog with the same name.
     */
    private AlertDialog dialog;

    /**
     * 展示转发选中提示pop
     *
     */
    private void showTransmitPop(final EnterpriseUserInfo entUser)
    {
        // Builds a confirmation pop that shows the chosen member's avatar and name, with cancel
        // and commit buttons.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The custom layout is set on the window after show(), because AlertDialog installs its
        // own content when it is first shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.transmit_pop);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        final TextView tv_transContent = (TextView) window.findViewById(R.id.tv_transContent);
        CustomImageView tv_transContent_img = (CustomImageView) window.findViewById(R.id.tv_transContent_img);
        UserInfoConfig.loadHead(entUser.getUserHead(), tv_transContent_img, R.mipmap.icon_contact);
        tv_transContent.setText(entUser.getEnName());
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cross-server forwarding sends only the first message, after it is converted by
                // Utils.createAcrossServerChatMsg. Every exit from this branch ends in
                // doAcrossFinish, except a null converted message.
                if (isAcrossServer) {  //跨服转发
                    dialog.dismiss();
                    if (msgList != null && msgList.size() > 0) {
                        // The loading dialog stays up until the conversion and send report back;
                        // each branch below dismisses it.
                        final LinkdoodLoadingDialog linkdoodLoadingDialog = new LinkdoodLoadingDialog(getActivity(), getString(R.string.transmit_remind));
                        linkdoodLoadingDialog.show();
                        ChatMsg chatMessage = msgList.get(0);
                        Utils.createAcrossServerChatMsg(chatMessage, new AcrossServerListener() {
                            @Override
                            public void onAcrossServerListener(ArrayList<ChatMsg> createMsgList) {
                                // An empty or null converted list counts as nothing to forward:
                                // the user sees a toast and the cross-server session ends.
                                if (createMsgList != null && createMsgList.size() > 0) {
                                    final ChatMsg chatMsg = createMsgList.get(0);
                                    if (chatMsg == null) {
                                        linkdoodLoadingDialog.dismiss();
                                        ToastUtil.showShort(R.string.transmit_message_yichang);
                                    } else {
                                        // The converted message is addressed to the chosen member
                                        // before it is sent.
                                        chatMsg.setTargetID(entUser.getUserID());
                                        final long time_sendMsg_start = System.currentTimeMillis();
                                       RequestHelper.sendMsg(chatMsg, new RequestCallBack() {
                                            @Override
                                            public void handleSuccess(Object data, Object data2, Object data3) {
                                                TrackLog.save(EnterpriseFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_handleSuccess:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start));
                                                linkdoodLoadingDialog.dismiss();
                                                ToastUtil.showShort(R.string.forwoading_succed);
                                                // On success, a broadcast is sent and the
                                                // cross-server session is closed, which also
                                                // finishes the activity.
                                                getActivity().sendBroadcast(new Intent("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST"));
                                                doAcrossFinish();
                                            }

                                            @Override
                                            public void onFinish(boolean result) {
                                                TrackLog.save(EnterpriseFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_onFinish:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start));
                                            }

                                            // onError only logs; the loading dialog and activity
                                            // are left to the other callbacks.
                                            @Override
                                            public void onError(int code, String errorMsg) {
                                                TrackLog.save(EnterpriseFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_onError:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start)+ "," + code);
                                            }

                                            @Override
                                            public void handleFailure(int val, String msg) {
                                                TrackLog.save(EnterpriseFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_handleFailure:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start)+ "," + val);
                                                super.handleFailure(val, msg);
                                                // A failed send still closes the cross-server
                                                // session and the activity.
                                                linkdoodLoadingDialog.dismiss();
                                                doAcrossFinish();
                                            }
                                        });
                                    }
                                } else {
                                    linkdoodLoadingDialog.dismiss();
                                    ToastUtil.showShort(R.string.transmit_message_null);
                                    doAcrossFinish();
                                }
                            }
                        });
                    } else {
                        // There was nothing to forward, so the cross-server session is ended right
                        // away.
                        ToastUtil.showShort(R.string.transmit_message_null);
                        doAcrossFinish();
                    }
                } else {///本服的转发
                    dialog.dismiss();
                    // Same-server forwarding passes every message and the combine flag to
                    // ChatMsgUtil, sends the broadcast, then closes the activity at once.
                    ChatMsgUtil.transferMsg(entUser.getUserID(),msgList,isCombineMsg);
                    getActivity().sendBroadcast(new Intent("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST"));
                    getActivity().finish();
                }

            }
        });

    }
    /**
     * 跨服结束（清除记录、发广播收尾）
     *
     *
     */
    private void doAcrossFinish()
    {
        // Resets the stored current user ID to 0, broadcasts the end of the cross-server transfer,
        // and closes the activity.
        IMAPPClientManager.getInstance().setCurrentUserId(0);
        getActivity().sendBroadcast(new Intent("com.evvonex.sdk.ACTION_ACROSS_SERVER_TRANMINT"));
        getActivity().finish();
    }
    /**
     * 搜索功能
     *
     * @param name 搜索条件name
     */
    private void doSearch(String name) {
        final long time_queryEntUserOneByName_start = System.currentTimeMillis();
        // Only this exact name query's results are shown. The breadcrumb and the sub-organisation
        // list are hidden while results are on screen.
        RequestHelper.queryEntUserOneByName(name, new RequestCallBack<List<EnterpriseUserInfo>, Void, Void>() {
            @Override
            public void handleSuccess(List<EnterpriseUserInfo> userInfoList, Void aVoid, Void aVoid2) {
                TrackLog.save(EnterpriseFragment.class.getSimpleName() + "_RequestHelper.queryEntUserOneByName()_handleSuccess:" + time_queryEntUserOneByName_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryEntUserOneByName_start));
                // With results, rvMember is switched to the search adapter; the clear button
                // switches it back.
                if (userInfoList.size() > 0) {
                    llDataLayout.setVisibility(View.VISIBLE);
                    llMember.setVisibility(View.VISIBLE);
                    seachMemberAdapter.notifyUpdateUser(userInfoList);
                    rvMember.setAdapter(seachMemberAdapter);
                    rvArrows.setVisibility(View.GONE);
                    llOrganization.setVisibility(View.GONE);
                    resultTip.setVisibility(View.GONE);

                } else {
                    // With no results, the data block is hidden and the empty tip shows the
                    // search-specific message.
                    llDataLayout.setVisibility(View.GONE);
                    llMember.setVisibility(View.GONE);
                    rvArrows.setVisibility(View.GONE);
                    llOrganization.setVisibility(View.GONE);
                    resultTip.setVisibility(View.VISIBLE);
                    ((TextView) resultTip.findViewById(R.id.tv_empty_tips)).setText(R.string.no_result_search_enterprise_user);
                }

            }

            @Override
            public void handleFailure(int code, String errorMsg) {
                TrackLog.save(EnterpriseFragment.class.getSimpleName() + "_RequestHelper.queryEntUserOneByName()_handleFailure:" + time_queryEntUserOneByName_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryEntUserOneByName_start)+ "," + code);
                super.handleFailure(code, errorMsg);
            }
        });
    }

    /**
     * Called with a breadcrumb position to return to; orgHandler passes the parent of the current
     * entry.
     */
    public void backOrg(int position) {
        // At the root, where the path has one entry, back sends the whole task to the background
        // instead of loading anything.
        if (orderInfoList.size() == 1) {
            activity.moveTaskToBack(true);
        } else {
            try {
                // A position outside orderIds, such as -2 when the path is empty, throws here. The
                // exception is caught and only printed.
                long requestOrgID = orderIds.get(position);
                requestOrg(requestOrgID, orderInfoList.get(requestOrgID), EventBackClick);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
