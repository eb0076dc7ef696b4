/*
 * Shows a browsable organization tree as breadcrumbs, sub-organizations and members, with a name
 * search and checkboxes for picking members. onCreateView builds the lists and wires listeners,
 * then requestOrg fetches a level through RequestHelper.getVisibleOrgUsers. Each successful reply
 * refills the shared orgDatas and memberDatas lists that both adapters were built on, and updates
 * the breadcrumb trail held jointly in orderInfoList and orderIds. Typing or the keyboard search
 * key runs doSearch, which swaps the member list for matching users until the box is cleared. An
 * SDK update listener reloads the top level whenever an update finishes and is unregistered when
 * the view is destroyed.
 */
package com.evvonex.im.ui.fragment.agora;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.listener.SelectChangeListener;
import com.evvonex.im.ui.adapter.BaseRecyclerAdapter;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.ui.adapter.agora.EnterPriseOrgListAdapter;
import com.evvonex.im.ui.adapter.agora.EnterPriseUserListAdapter;
import com.evvonex.im.ui.fragment.BaseFragment;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.listener.EntUpdateStatusListener;
import com.evvonex.imsdk.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录界面
 **/
public class EnterpriseFragment extends BaseFragment {
    /** Told of the people ticked and unticked, by the screen that holds the page. */
    private SelectChangeListener<BaseModel> listener;

    /**
     * Only stores the listener; it reaches the member adapter once, in setViews, so it must be set
     * before onCreateView runs to take effect.
     */
    public void setSelectListener(SelectChangeListener<BaseModel> listener) {
        this.listener = listener;
    }


    /**
     * Request types passed to requestOrg; after a successful reply they decide how the breadcrumb
     * trail changes.
     */
    private final int EventNull = 0x2001;// 初始化调用
    private final int EventBackClick = 0x2002;
    private final int EventItemClick = 0x2003;
    private final int EventNavItemClick = 0x2004;

    private static final String TAG = EnterpriseFragment.class.getSimpleName();

    private LinearLayout llMember;
    private LinearLayout llOrganization;
    private RecyclerView rvMember;
    private RecyclerView rvOrganization;
    private RecyclerView rvArrows;

    private TextView mTvMember;
    private TextView mTvGroup;

    private TextView emptyTextView;
    private LinearLayout llDataLayout;

    private ImageView img_clearText;  //搜索框清空输入框按钮

    private EditText search_et;

    private Context context;  //用于获取搜索框下的输入法键盘
    private Activity activity;

    /**
     * Both adapters are built on orgDatas and memberDatas, which are refilled in place rather than
     * replaced.
     */
    private EnterPriseOrgListAdapter organizationAdapter;
    private EnterPriseUserListAdapter memberAdapter;
    private boolean showCheckbox;
    private ArrowAdapter arrowAdapter;
    private List<OrganizationInfo> orgDatas = new ArrayList<>();
    private List<EnterpriseUserInfo> memberDatas = new ArrayList<>();
    /**
     * Breadcrumb trail of org ID to name. LongSparseArray keeps its keys in ascending order, so
     * the order of navigation is kept in orderIds.
     */
    private LongSparseArray<String> orderInfoList = new LongSparseArray<>();
    private List<Long> orderIds = new ArrayList<>();
    private EntUpdateStatusListener updateStatusListener;

    /**
     * Holds the first two bytes of the byte array from the last successful org request.
     */
    private byte[] orgState = new byte[2];
    /**
     * Requests for this ID take the root branch in the callbacks, which never touches the lists or
     * the trail.
     */
    private static long ROOT_ORG_ID = 0;

    public EnterpriseFragment() {

    }

    public static EnterpriseFragment newInstance() {
        EnterpriseFragment newFragment = new EnterpriseFragment();
        return newFragment;
    }

    /**
     * Order matters: setViews creates the adapters that setListener attaches click handlers to,
     * and both must run before the first request's reply updates them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_enterprise, null);

        context = getContext();
        activity = getActivity();
        // Members are always listed with checkboxes on this screen.
        showCheckbox = true;

        findViews(rootView);
        setViews();
        setListener();
        // The initial load passes false for the flag handed to the request callback, as the reload
        // paths do.
        requestOrg(IMApp.orgId, IMApp.orgName, EventNull, false);
        setNotifyListener();

        return rootView;
    }

    private void findViews(View rootView) {
        llMember = (LinearLayout) rootView.findViewById(R.id.ll_member);
        llOrganization = (LinearLayout) rootView.findViewById(R.id.ll_group);
        rvMember = (RecyclerView) rootView.findViewById(R.id.rc_member);
        rvOrganization = (RecyclerView) rootView.findViewById(R.id.rc_group);
        rvArrows = (RecyclerView) rootView.findViewById(R.id.rc_arrow);

        mTvMember = (TextView) rootView.findViewById(R.id.tv_member);
        mTvGroup = (TextView) rootView.findViewById(R.id.tv_group);

        llDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_data_block);
        emptyTextView = (TextView) rootView.findViewById(R.id.tv_empty);
        search_et = (EditText) rootView.findViewById(R.id.id_et_search);

        img_clearText = (ImageView) rootView.findViewById(R.id.id_iv_cleartext);
    }

    /**
     * Reloads from the configured organization and, on success, resets the breadcrumb trail to
     * that single org.
     */
    public void reGetEnterPrise() {
        requestOrg(IMApp.orgId, IMApp.orgName, EventNull, false);
    }

    private void setViews() {
        mTvMember.setText(R.string.enterprise_member);
        mTvGroup.setText(R.string.enterprise_group);

        organizationAdapter = new EnterPriseOrgListAdapter(getActivity(), orgDatas);
        rvOrganization.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrganization.setAdapter(organizationAdapter);

        memberAdapter = new EnterPriseUserListAdapter(getActivity(), memberDatas, showCheckbox);
        // Passes whatever listener was set through setSelectListener; it may still be null here.
        memberAdapter.setSelectListener(listener);
        rvMember.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMember.setAdapter(memberAdapter);

        LinearLayoutManager arrowManager = new LinearLayoutManager(getActivity());
        arrowManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvArrows.setLayoutManager(arrowManager);
        // The adapter gets the org-name map; the display order comes from orderIds, read inside
        // the adapter.
        arrowAdapter = new ArrowAdapter(getActivity(), orderInfoList);
        arrowAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                // A clicked crumb position maps to the org ID at that trail position. The name
                // stored under that key is reused for the request.
                if (orderInfoList != null && orderInfoList.size() > 0) {
                    // Example: with orderIds [1, 5, 9], clicking position 1 requests org 5 and the
                    // trail is trimmed in handleSuccess.
                    long requestOrgID = orderIds.get(position);
                    requestOrg(requestOrgID, orderInfoList.get(requestOrgID), EventNavItemClick);
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                return false;
            }
        });
        rvArrows.setAdapter(arrowAdapter);
    }

    /**
     * Wires the clear button, keyboard search, live search on typing, and the item clicks of both
     * lists.
     */
    protected void setListener() {
        //清空输入框的按钮
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the TextWatcher, whose afterTextChanged restores
                // both adapters; the lines below restore section visibility, which a search may
                // have hidden.
                search_et.setText("");
                memberAdapter.notifyUpdateUser(memberDatas);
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
                organizationAdapter.notifyUpdateOrganize(orgDatas);
            }
        });
        //通过监听回车按钮,实现搜索框下的输入法键盘的搜索按键功能
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Accepts both the IME search action and a hardware search key; event is null for
                // plain IME actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    Utils.hideSoftInput(context, search_et); // 隐藏输入法
                    doSearch(search_et.getText().toString());
                    flag = true;
                }
                // Returning true consumes the search action so the keyboard does not treat it
                // further.
                return flag; //表示是否收到搜索事件
            }
        });
        //用于监听输入框里内容的改变做出相应的动作
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //内容改变事件前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new search; stale replies are dropped in doSearch by
                // comparing their key with the box.
                String key = search_et.getText().toString();
                doSearch(key);
                //内容改变事件时
            }

            @Override
            public void afterTextChanged(Editable s) {
                //内容改变事件后
                if (search_et.getText().toString().equals("")) {
                    // Hidden rather than gone, so the search box keeps its layout width.
                    img_clearText.setVisibility(View.INVISIBLE);
                    memberAdapter.notifyUpdateUser(memberDatas);

                    // 清除了edittext里面的内容，将搜索到的组织单元信息还原
                    organizationAdapter.notifyUpdateOrganize(orgDatas);
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }
        });

        organizationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                // Indexes orgDatas directly, so the adapter's positions must match the unfiltered
                // org list.
                if (orgDatas == null || orgDatas.size() == 0) {
                    return;
                }
                OrganizationInfo organizationInfo = orgDatas.get(position);
                // Three arguments, so the varargs flag defaults to true for this request.
                requestOrg(organizationInfo.getOrgID(), organizationInfo.getOrgName(), EventItemClick);
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                return false;
            }
        });

        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                // getItem reads from the adapter, so during a search the position refers to a
                // search result, not to memberDatas.
                EnterpriseUserInfo entUser = memberAdapter.getItem(position);
                if (entUser != null) {
                    // Selection state is kept in the member adapter, which reports changes through
                    // the listener given in setViews.
                    memberAdapter.updateVideoSelectStatus(position);
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                return false;
            }
        });
    }

    /**
     * Creates the update listener once and registers it each call, so repeated calls via update()
     * reuse the same instance.
     */
    private void setNotifyListener() {
        if (updateStatusListener == null) {
            updateStatusListener = new EntUpdateStatusListener() {
                @Override
                public void updateFinish(int s) {
                    // Every finished update reloads the top level with EventNull, resetting the
                    // breadcrumb trail to one entry.
                    requestOrg(IMApp.orgId, IMApp.orgName, EventNull, false);
                }

                @Override
                public void headUpdate(long l, String s) {

                }
            };
        }
        // Registration replaces the observer through a single setter, which onDestroyView later
        // clears with null.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().observeUpdateListener(updateStatusListener);
    }

    /**
     * Fetches one level's sub-organizations and members; with no showDialog argument the flag
     * given to the callback is true. The trail changes only on success, and according to
     * requestType.
     */
    private void requestOrg(final long requestOrgID, final String requestOrgName, final int requestType, boolean... showDialog) {
        try {
            long time_getVisibleOrgUsers_start = System.currentTimeMillis();
            RequestHelper.getVisibleOrgUsers(
                    requestOrgID,
                    new RequestCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>>(showDialog.length > 0 ? showDialog[0] : true, getActivity()) {
                        @Override
                        public void handleSuccess(final byte[] bytes, List<OrganizationInfo> result, List<EnterpriseUserInfo> userResult) {
                            TrackLog.save(EnterpriseFragment.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()_handleSuccess:" + time_getVisibleOrgUsers_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getVisibleOrgUsers_start));
                            VrvLog.i("请求参数： requestOrgID:" + requestOrgID + " requestOrgName:" + requestOrgName + " requestType:" + requestType);
                            VrvLog.i("List<OrganizationInfo>:" + result.toString() + "\r\nList<EnterpriseUserInfo>:" + userResult);
                            // Assumes the reply's byte array has at least two elements.
                            orgState[0] = bytes[0];
                            orgState[1] = bytes[1];
                            // The root ID is a placeholder level: on a non-empty reply it chains a
                            // second request for org ID 1, named after the first returned org,
                            // which then resets the trail as an initial load.
                            if (requestOrgID == ROOT_ORG_ID) {
                                if (result == null || result.size() == 0) {
                                    llDataLayout.setVisibility(View.GONE);
                                    emptyTextView.setVisibility(View.VISIBLE);
                                } else {
                                    llDataLayout.setVisibility(View.VISIBLE);
                                    emptyTextView.setVisibility(View.GONE);
                                    requestOrg(1, result.get(0).getOrgName(), EventNull, false);
                                }
                            } else {
                                // The data block shows if either list has entries; each section
                                // below is shown or hidden on its own count.
                                if (result.size() > 0 || userResult.size() > 0) {
                                    llDataLayout.setVisibility(View.VISIBLE);
                                    emptyTextView.setVisibility(View.GONE);
                                } else {
                                    llDataLayout.setVisibility(View.GONE);
                                    emptyTextView.setVisibility(View.VISIBLE);
                                }
                                // Cleared and refilled in place because the adapters hold these
                                // same list objects.
                                orgDatas.clear();
                                memberDatas.clear();
                                orgDatas.addAll(result);
                                memberDatas.addAll(userResult);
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
                                // Drilling down appends the org to both trail structures; orderIds
                                // keeps the click order that LongSparseArray would otherwise sort
                                // away.
                                if (requestType == EventItemClick) {
                                    orderInfoList.append(requestOrgID, requestOrgName);
                                    orderIds.add(requestOrgID);
                                    arrowAdapter.notifyDataSetChanged();
                                } else if (requestType == EventNavItemClick) {
                                    // Counts crumbs after the clicked one. Example: orderIds [1,
                                    // 5, 9, 12] and a click on 5 gives 4 - 1 - 1 = 2, so 12 and 9
                                    // are removed, leaving [1, 5]; clicking the last crumb gives 0
                                    // and removes nothing.
                                    long deleteCount = orderIds.size() - orderIds.indexOf(requestOrgID) - 1;
                                    for (int x = 0; x < deleteCount; x++) {
                                        // orderIds.remove(int) returns the removed Long, which
                                        // unboxes to the key removed from the name map, keeping
                                        // both structures in step.
                                        orderInfoList.remove(orderIds.remove(orderIds.size() - 1));
                                    }
                                    arrowAdapter.notifyDataSetChanged();
                                } else if (requestType == EventBackClick) {

                                } else if (requestType == EventNull) {
                                    // Initial and reload requests discard the whole trail and
                                    // start it again at the requested org.
                                    orderInfoList.clear();
                                    orderIds.clear();
                                    orderInfoList.append(requestOrgID, requestOrgName);
                                    orderIds.add(requestOrgID);
                                    arrowAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void handleFailure(int errorCode, String errorMsg) {
                            TrackLog.save(EnterpriseFragment.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()_handleSuccess:" + time_getVisibleOrgUsers_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getVisibleOrgUsers_start) + "," + errorCode);
                            // Failures only change the UI for the root request; for other levels
                            // the previous lists and trail stay on screen.
                            if (requestOrgID == ROOT_ORG_ID) {
                                llDataLayout.setVisibility(View.GONE);
                                emptyTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update() {
        setNotifyListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        updateStatusListener = null;
        // Unregisters by passing null, so reply-driven reloads stop once the views are gone.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().observeUpdateListener(null);
    }

    @Override
    public void onDestroy() {
        // Empties the shared lists and trail; a later onCreateView starts from an empty state and
        // reloads.
        super.onDestroy();
        orderInfoList.clear();
        orderIds.clear();
        orgDatas.clear();
        memberDatas.clear();
    }

    /**
     * Queries users by name; each reply is applied only if the box still holds the same non-empty
     * key.
     */
    private void doSearch(final String key) {
        RequestHelper.queryEntUserOneByName(key,
                new RequestCallBack<List<EnterpriseUserInfo>, Void, Void>() {
                    @Override
                    public void handleSuccess(List<EnterpriseUserInfo> result, Void result2, Void result3) {
                        // Replies for a key other than the one now in the box, or arriving once
                        // the box is empty, are ignored.
                        String current = search_et.getText().toString();
                        if (current.length() == 0 || !current.equals(key)) {
                            return;
                        }
                        // An empty result empties the member list. A non-empty
                        // one replaces it and hides the organization section.
                        memberAdapter.notifyUpdateUser(result);
                        if (result.size() > 0) {
                            llMember.setVisibility(View.VISIBLE);
                            llOrganization.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Horizontal breadcrumb list; item count comes from the name map while item order comes from
     * orderIds.
     */
    private class ArrowAdapter extends BaseRecyclerAdapter<ArrowViewHolder> {
        private Context mContext;
        private LongSparseArray<String> infoList;

        public ArrowAdapter(Context context, LongSparseArray<String> infoList) {
            mContext = context;
            this.infoList = infoList;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArrowViewHolder(View.inflate(mContext, R.layout.enterprise_arrow_item, null));
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            bindOnItemClickListener(holder, position);

            ArrowViewHolder viewHolder = (ArrowViewHolder) holder;
            // Looks up the name through orderIds so crumbs appear in navigation order rather than
            // the map's ascending key order.
            String name = infoList.get(orderIds.get(position));
            // Names longer than five characters are cut: "Engineering" becomes "Engin...".
            if (name.length() > 5) {
                name = name.substring(0, 5) + "...";
            }
            viewHolder.tv_group_name.setText(name);
        }

        @Override
        public int getItemCount() {
            // The map holds each org ID once, so this count matches orderIds only while no ID
            // appears twice in the trail.
            return infoList.size();
        }
    }

    /**
     * Holds the single name label of one breadcrumb item.
     */
    private class ArrowViewHolder extends BaseRecyclerViewHolder {

        public TextView tv_group_name;

        public ArrowViewHolder(View itemView) {
            super(itemView);

            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
        }
    }
}
