/*
 * Shows the full result list for one search category, using a search key, a category byte and a
 * title flag passed in through start(). The fields that setToolBar reads from the intent are used
 * by setViews, getData and the title lookup, so it has to run before them. getData splits by
 * category: 7 searches chat messages over one or more keys, and every other value runs one local
 * contact search and keeps the part that matches the category. Both paths fill the shared infos
 * list, show either the list or the empty tip, and then notify the adapter. A tapped row goes to
 * enterTo, which opens a chat or a detail page.
 */
package com.evvonex.im.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivitySearchMoreBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.setting.OrganizationInfoActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.adapter.SearchLocalAdapter;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.MsgDetailSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.bean.OrgGroupInfo;
import com.evvonex.imsdk.bean.OrgUserInfo;
import com.evvonex.imsdk.bean.SearchResult;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchMoreActivity extends BaseBindingActivity{
    /**
     * Category code taken from the intent; 7 means chat records. 1, 2 and 5 are the only other
     * values that fill the list. The default 0 gets the generic search title and shows no results.
     */
    private byte baseBeanType;
    /**
     * Passed straight to SearchLocalAdapter. Defaults to true when the extra is missing.
     */
    private boolean isShowTitle;
    private static final String BEAN_TYPE ="bean_type";
    private static final String KEY_INFO ="key_info";
    private static final String SHOW_TITLE ="show_title";

    private ActivitySearchMoreBinding binding;
    /**
     * The one list the adapter is built over. Both search paths change it in place and then call
     * notifyDataSetChanged, so it must never be replaced with a new list.
     */
    private List<BaseInfoBean> infos = new ArrayList<>();
    private SearchLocalAdapter infoAdapter;
    private String inputKey;
    private RecyclerView listView;
    private LinearLayout llRoot;
    private LinearLayout resultTip;

    /**
     * Packs the key, category and title flag into extras under the three constant names that
     * setToolBar reads back. The no-animation flag makes the page open without a transition.
     */
    public static void start(Activity activity, String key, byte type,boolean isShowTitle) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchMoreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(BEAN_TYPE,type);
        intent.putExtra(KEY_INFO,key);
        intent.putExtra(SHOW_TITLE,isShowTitle);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no case in getTitleStringId or
        // searchResult2ListByType.
        baseBeanType = intent.getByteExtra(BEAN_TYPE, (byte) 0);
        isShowTitle = intent.getBooleanExtra(SHOW_TITLE,true);
        inputKey = intent.getStringExtra(KEY_INFO);
        // Hides the base toolbar; setViews sets a sub-page title bar in its place.
        showToolBar(View.GONE);
    }

    /**
     * Maps the category byte to a title string, e.g. 4 gives org_group and 7 gives chat_records.
     * Any value outside 1..7 keeps the generic action_search title.
     */
    private int getTitleStringId() {
        int title = R.string.action_search;
        switch (baseBeanType) {
            case 1:
                title = R.string.action_chat_buddy;
                break;
            case 2:
                title = R.string.action_chat_group;
                break;
            case 3:
                title = R.string.ent;
                break;
            case 4:
                title = R.string.org_group;
                break;
            case 5:
                title = R.string.org_user;
                break;
            case 6:
                title = R.string.ent_app;
                break;
            case 7:
                title = R.string.chat_records;
                break;
            default:
                break;
        }
        return title;
    }

    @Override
    protected void loadContentLayout() {
        // Inflates the page and attaches it to contentLayout (attachToRoot is true), so the
        // binding's views are already in the window when findViews runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_search_more,contentLayout, true);
    }

    @Override
    protected void findViews() {
        llRoot=binding.llRoot;
        listView = binding.rcList;
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setBackgroundResource( R.color.white);
        // Empty-state container from the included layout. It is shown instead of the list whenever
        // a search ends with no rows.
        resultTip=binding.searchEmpty.llEmpty;
    }

    @Override
    protected void setViews() {
        // Switches the backgrounds to gray, overriding the white list background set in findViews.
        resetView();
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(getTitleStringId()), 0);
        // The list stays hidden until a search result decides between the list and the empty tip.
        listView.setVisibility(View.GONE);
        // The adapter is created only once, so calling setViews again reuses the same adapter and
        // infos list.
        if (infoAdapter == null) {
            infoAdapter = new SearchLocalAdapter(context, infos,isShowTitle);
            listView.setAdapter(infoAdapter);
        }
        getData();
    }

    private void resetView(){
        contentLayout.setBackgroundResource(R.color.base_bg_gray);
        llRoot.setBackgroundResource(R.color.base_bg_gray);
        listView.setBackgroundResource(R.color.base_bg_gray);
    }

    private void getData() {
        // Category 7 searches message bodies; every other category goes through the local contact
        // search.
        if(baseBeanType==7){
            searchMessage();
        }else{
            searchContact();
        }
    }

    /**
     * Builds the set of keys to search. The raw input is always included, and a command marker is
     * added when the input is part of the localized name of the shake or eraser command. For
     * example, if the input appears inside the order_shark text, the keys become [input,
     * "&:flash"] and two requests run.
     */
    private void searchMessage(){
        final ArrayList<String> keyList=new ArrayList<>();
        keyList.add(inputKey);
        if(context.getString(R.string.order_shark).contains(inputKey)){//震屏搜索的格式追加&:flash
            keyList.add("&:flash");
        }
        if(context.getString(R.string.order_eraser).contains(inputKey)){//擦除搜索的格式追加&:delete
            keyList.add("&:delete");
        }
        final int keySize=keyList.size();
        // Always true, because inputKey is added before this check, so keySize is at least 1.
        if(keySize>0){
            // Local completion hook, not a network callback. It is called directly with nulls once
            // every key has answered, and it switches between the list and the empty tip based on
            // how many rows were collected.
            final RequestCallBack callBack=new RequestCallBack<Void, Void, Void>() {
                @Override
                public void handleSuccess(Void aVoid, Void aVoids, Void aVoids2) {
                    if (infos.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        resultTip.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        resultTip.setVisibility(View.VISIBLE);
                    }
                    infoAdapter.notifyDataSetChanged();
                }
            };

            // searchMap records which keys have answered (true for success, false for failure) and
            // is used to detect completion. searchMsgMap holds message IDs already added, so a
            // message that matches both the input and a marker is listed only once.
            final Map<String,Boolean> searchMap=new HashMap<>();
            final Map<Long,Boolean> searchMsgMap=new HashMap<>();
            // Cleared once before the requests start, so rows from every key pile up in the same
            // list.
            infos.clear();
            MsgDetailSearchProperty property = new MsgDetailSearchProperty();
            property.setCount(0);
            // Only text messages are requested. The loop below checks the type again for each
            // returned message.
            property.setMsgType(ChatMsgApi.TYPE_TEXT);
            for (final String key : keyList) {
                // Start time, used by TrackLog to record how long this key's request took.
                final long time_searchDetailMessage_start=System.currentTimeMillis();
                RequestHelper.searchDetailMessage(key, property, new RequestCallBack<MsgDetailSearchResult, Void, Void>(true,
                        context) {
                    @Override
                    public void handleSuccess(MsgDetailSearchResult msgDetailSearchResult, Void aVoid, Void aVoid2) {
                        TrackLog.save(SearchMoreActivity.class.getSimpleName()+"_RequestHelper.searchDetailMessage()_handleSuccess:"+time_searchDetailMessage_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_searchDetailMessage_start));
                        // The key is marked as answered before its messages are processed, so the
                        // completion check at the end of this method counts it.
                        searchMap.put(key,true);

                        if (msgDetailSearchResult != null) {
                            List<ChatMsg> chatMsgs = msgDetailSearchResult.getMsgs();
                            if (chatMsgs != null && chatMsgs.size() > 0) {
                                for (ChatMsg msg : chatMsgs) {
                                    //过滤无权查看的隐藏会话、私密消息、activeType为1的消息和非类型2的消息
                                    List<Long> hides = SettingConfig.getHiddenListByPassword();
                                    if (RequestHelper.isHidden(msg.getTargetID()) && !hides.contains(msg.getTargetID())) {
                                        continue;
                                    }
                                    if (msg.getPrivateMsg() == 1) {
                                        continue;
                                    }
                                    if (msg.getActiveType() == 1) {
                                        continue;
                                    }
                                    if (msg.getMsgType() != ChatMsgApi.TYPE_TEXT) {
                                        continue;
                                    }
                                    String msgBody=msg.getBody();
                                    // If the input is part of either command name, the command
                                    // text counts as a match and bodies are left unchanged.
                                    // Otherwise a body that carries a marker must still contain
                                    // the key once the marker is removed. For example, "hi&:flash"
                                    // with key "hi" is kept, but the same body with key "lash" is
                                    // dropped.
                                    if(SearchMoreActivity.this.context.getString(R.string.order_shark).contains(inputKey)||SearchMoreActivity.this.context.getString(R.string.order_eraser).contains(inputKey)){
                                        //搜索的是指令本身时，不剔除消息体里的指令
                                    }else{
                                        // Only the first marker found, in the order flash,
                                        // delete|all, delete|today, is stripped before the key is
                                        // checked again.
                                        if(msgBody.contains("&:flash")){
                                            if(msgBody.replace("&:flash","").contains(key)){//剔除震屏指令后，若包含搜索关键字，则该条消息通过搜索
                                            }else{//不包含则不通过
                                                continue;
                                            }
                                        }else if(msgBody.contains("&:delete|all")){
                                            if(msgBody.replace("&:delete|all","").contains(key)){
                                            }else{
                                                continue;
                                            }
                                        }else if(msgBody.contains("&:delete|today")){
                                            if(msgBody.replace("&:delete|today","").contains(key)){
                                            }else{
                                                continue;
                                            }
                                        }
                                    }

                                    // Skips a message ID already added by this key or an earlier
                                    // one, so overlapping key results don't show duplicate rows.
                                    if(searchMsgMap.containsKey(msg.getMsgID())){//避免唯一标识MsgID有重复情况
                                        continue;
                                    }else{
                                        searchMsgMap.put(msg.getMsgID(),true);
                                    }

                                    // Each row keeps the conversation target as its ID and the
                                    // message ID for jumping to the message later. The display
                                    // text comes from ChatMsgUtil, and getPathAndName fills in the
                                    // name and icon.
                                    BaseInfoBean bean = new BaseInfoBean();
                                    bean.setID(msg.getTargetID());
                                    bean.setContent(ChatMsgUtil.getChangeTextCmd(msg, SearchMoreActivity.this.context));
                                    bean.setMsgId(msg.getMsgID());
                                    bean.setType((byte) 7);
                                    bean.setFeather(ChatMsgUtil.isFeathersMsg(msg));
                                    getPathAndName(bean);
                                    infos.add(bean);
                                }
                            }
                        }
                        // The completion hook fires only after every key has answered. With two
                        // keys, the first reply only adds rows, and the second one refreshes the
                        // view.
                        if(searchMap.size()>=keySize){//搜索结果已经获取全部
                            callBack.handleSuccess(null,null,null);
                        }
                    }

                    @Override
                    public void handleFailure(int i, String s) {
                        TrackLog.save(SearchMoreActivity.class.getSimpleName()+"_RequestHelper.searchDetailMessage()_handleFailure:"+time_searchDetailMessage_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_searchDetailMessage_start)+","+i);
                        // A failed key still counts toward completion, so rows from the other key
                        // are still shown and the page doesn't stay blank.
                        searchMap.put(key,false);
                        if(searchMap.size()>=keySize){//搜索结果已经获取全部
                            callBack.handleSuccess(null,null,null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills in the name and icon from the target ID. Your own PC gets a fixed name and no icon.
     * App and user IDs use contact info, group IDs use group info, and only users also get a
     * gender. An empty name falls back to the ID as text, e.g. 1234 becomes "1234". A failed
     * lookup leaves the bean without a name.
     */
    private void getPathAndName(BaseInfoBean bean) {
        if (bean != null) {
            long targetId = bean.getID();
            if (RequestHelper.isMyPC(targetId)) {
                bean.setName(getString(R.string.pc));
            } else if (ChatMsgApi.isApp(targetId)) {
                Contact contactApp = RequestHelper.getContactInfo(targetId);
                if (contactApp != null) {
                    bean.setIcon(contactApp.getAvatar());
                    bean.setName(TextUtils.isEmpty(contactApp.getName()) ? targetId + "" : contactApp.getName());
                }
            } else if (ChatMsgApi.isGroup(targetId)) {
                Group group = RequestHelper.getGroupInfo(targetId);
                if (group != null) {
                    bean.setIcon(group.getAvatar());
                    bean.setName(TextUtils.isEmpty(group.getName()) ? targetId + "" : group.getName());
                }
            } else {
                Contact contact = RequestHelper.getContactInfo(targetId);
                if (contact != null) {
                    bean.setIcon(contact.getAvatar());
                    bean.setGender((byte) contact.getGender());
                    bean.setName(TextUtils.isEmpty(contact.getName()) ? targetId + "" : contact.getName());
                }
            }
        }
    }

    /**
     * Runs one local search for inputKey. On success the result goes to searchResult2ListByType.
     * On failure the failure is logged and passed to the base handler, and infos is left as it
     * was.
     */
    private void searchContact() {
        final long time_searchFromLocal_start=System.currentTimeMillis();
        RequestHelper.searchFromLocal(inputKey,
                new RequestCallBack<SearchResult, Void, Void>(false, context) {

                    @Override
                    public void handleSuccess(SearchResult searchResult, Void aVoid, Void aVoid2) {
                        TrackLog.save(SearchMoreActivity.class.getSimpleName()+"_RequestHelper.searchFromLocal()_handleSuccess:"+time_searchFromLocal_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_searchFromLocal_start));
                        searchResult2ListByType(searchResult);
                    }


                    @Override
                    public void handleFailure(int errCode, String errDesc) {
						TrackLog.save(SearchMoreActivity.class.getSimpleName()+"_RequestHelper.searchFromLocal()_handleFailure:"+time_searchFromLocal_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_searchFromLocal_start)+","+errCode);
                        super.handleFailure(errCode, errDesc);
                    }
                });
    }

    /**
     * Turns the search result into rows for the current category only, and setSearchDate then
     * replaces infos with them. Only 1, 2 and 5 are handled. Any other category, or a null result,
     * never calls setSearchDate, so the list keeps its current contents.
     */
    private void searchResult2ListByType(SearchResult list) {
        final List<BaseInfoBean> result = new ArrayList<>();
        BaseInfoBean bean;
        if (list != null) {
            // 获取隐藏成员（如果需要过滤）
            List<Long> hides = SettingConfig.getHiddenListByPassword();
            switch (baseBeanType) {
                case 1:
                    List<User> users = list.getUsers();
                    if (users != null && users.size() > 0) {
                        for (User userBean : users) {
                            // A hidden user is skipped unless it is in the unlocked list. Users
                            // that are not hidden always pass.
                            if (RequestHelper.isHidden(userBean.getID())) {
                                if (!hides.contains(userBean.getID())) { // 如果是隐藏的，判断是否在隐藏通讯录列表，不在跳过，在正常显示
                                    continue;
                                }
                            }
                            bean = new BaseInfoBean();
                            bean.setType((byte) 1);
                            bean.setID(userBean.getID());
                            bean.setName(userBean.getName());
                            bean.setIcon(userBean.getAvatar());
                            result.add(bean);
                        }
                    }
                    // Called even when result is empty, so the empty tip is shown for a search
                    // with no hits.
                    setSearchDate(result);
                    break;
                case 2:
                    List<TinyGroup> groups = list.getGroups();
                    if (groups != null && groups.size() > 0) {
                        for (TinyGroup groupBean : groups) {
                            if (RequestHelper.isHidden(groupBean.getID())) {
                                if (!hides.contains(groupBean.getID())) { // 如果是隐藏的，判断是否在隐藏通讯录列表，不在跳过，在正常显示
                                    continue;
                                }
                            }
                            bean = new BaseInfoBean();
                            bean.setType((byte) 2);
                            bean.setID(groupBean.getID());
                            bean.setName(groupBean.getName());
                            bean.setIcon(groupBean.getAvatar());
                            result.add(bean);
                        }
                    }
                    setSearchDate(result);
                    break;
                // Combines two sources into one result: organization users returned directly by
                // the search, and users of the matched organization groups fetched afterwards.
                // result is final so the async callback can add to it.
                case 5:
                    //企业用户
                    Map<String, List<OrgUserInfo>> orgUserMap = list.getOrgUserMap();
                    if (orgUserMap != null && orgUserMap.size() > 0) {
                        Iterator<Map.Entry<String, List<OrgUserInfo>>> it = orgUserMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, List<OrgUserInfo>> entry = it.next();
                            String key = entry.getKey();
                            List<OrgUserInfo> orgUserInfos = entry.getValue();
                            // Entries from every organization key are flattened into one list with
                            // category 5. The map key itself is not used.
                            for (OrgUserInfo orgUser : orgUserInfos) {
                                bean = new BaseInfoBean();
                                bean.setType((byte) 5);
                                bean.setID(orgUser.getUserID());
                                bean.setName(orgUser.getName());
                                bean.setIcon(orgUser.getUserHead());
                                result.add(bean);
                            }
                        }
                    }

                    //企业可见机构下 用户
                    List<OrgGroupInfo> orgGroups = list.getOrgGroups();
                    if (orgGroups != null && orgGroups.size() > 0) {
                        List<Long> orgIds = new ArrayList<>();
                        for (OrgGroupInfo orgGroupInfo : orgGroups) {
                            // 过滤机构名为空的机构
                            if (orgGroupInfo.getGroupID() > 0 && !TextUtils.isEmpty(orgGroupInfo.getOrgName())) {
                                orgIds.add(orgGroupInfo.getGroupID());
                            }
                        }
                        if (orgIds.size() > 0) {
                            final long time_getVisibleOrgUsers_start=System.currentTimeMillis();
                            // Asynchronous fetch. setSearchDate is called from both success and
                            // failure, so the list is always refreshed once it finishes.
                            RequestHelper.getVisibleOrgUsers(orgIds,
                                new RequestCallBack<Map<Long, byte[]>, Map<Long, List<OrganizationInfo>>,
                                        Map<Long, List<EnterpriseUserInfo>>>() {

                                    @Override
                                    public void handleSuccess(Map<Long, byte[]> aVoid,
                                                              Map<Long, List<OrganizationInfo>> listMap,
                                                              Map<Long, List<EnterpriseUserInfo>> userInfoMap) {
                                        TrackLog.save(SearchMoreActivity.class.getSimpleName()+"_RequestHelper.getVisibleOrgUsers()_handleSuccess:"+time_getVisibleOrgUsers_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getVisibleOrgUsers_start));
                                            if(userInfoMap!=null&&userInfoMap.size()>0){
                                                List<EnterpriseUserInfo> enterpriseUserInfos=new ArrayList<>();
                                                Iterator<Map.Entry<Long, List<EnterpriseUserInfo>>> iter = userInfoMap.entrySet().iterator();
                                                while (iter.hasNext()) {
                                                    Map.Entry<Long, List<EnterpriseUserInfo>> entryFa = iter.next();
                                                    List<EnterpriseUserInfo> userInfos=entryFa.getValue();
                                                    if(userInfos!=null&&userInfos.size()>0){
                                                        for (EnterpriseUserInfo userInfo : userInfos) {
                                                            // Keeps only users with a positive ID and a
                                                            // non-empty EnName. Lists from all groups are merged
                                                            // in the order the map gives them.
                                                            if (userInfo.getUserID() > 0 && !TextUtils.isEmpty(userInfo.getEnName())) {
                                                                enterpriseUserInfos.add(userInfo);
                                                            }
                                                        }
                                                    }
                                                }
                                                // These users are added after the direct
                                                // organization users, and duplicates between the two
                                                // sources are not removed.
                                                if (enterpriseUserInfos.size() > 0) {
                                                    for (EnterpriseUserInfo userInfo : enterpriseUserInfos) {
                                                        BaseInfoBean bean = new BaseInfoBean();
                                                        bean.setType((byte) 5);
                                                        bean.setID(userInfo.getUserID());
                                                        bean.setName(userInfo.getEnName());
                                                        bean.setIcon(userInfo.getUserHead());
                                                        result.add(bean);
                                                    }
                                                }
                                            }
                                            setSearchDate(result);
                                    }
                                    @Override
                                    public void handleFailure(int i, String s) {
									TrackLog.save(SearchMoreActivity.class.getSimpleName()+"_RequestHelper.getVisibleOrgUsers()_handleFailure:"+time_getVisibleOrgUsers_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getVisibleOrgUsers_start)+","+i);
                                        super.handleFailure(i, s);
                                        // On failure the direct organization users found so far
                                        // are still shown.
                                        setSearchDate(result);
                                    }


                            });
                        }else{
                            // No usable groups, so the direct organization users are shown right
                            // away without a second request.
                            setSearchDate(result);
                        }
                    }else{
                        // No organization groups in the result, so only the direct organization
                        // users are shown.
                        setSearchDate(result);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Posts the update to the looper of the calling thread, so it runs after the current callback
     * returns. The runnable replaces the contents of infos instead of adding to them, and a null
     * or empty list shows the empty tip.
     */
    private void setSearchDate(final List<BaseInfoBean> searchList) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                infos.clear();
                if (searchList != null && searchList.size() > 0) {
                    infos.addAll(searchList);
                    listView.setVisibility(View.VISIBLE);
                    resultTip.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    resultTip.setVisibility(View.VISIBLE);
                }
                infoAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void setListener() {
        // The left title button simply closes the page.
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The listener is attached only if setViews has already created the adapter. Otherwise
        // taps are never handled.
        if (infoAdapter != null)
            infoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(int position, View view) {
                    // Converts the tapped position into the adapter's bean and routes it.
                    enterTo(infoAdapter.getInfoBean(position));
                }

                @Override
                public boolean OnItemLongClick(int position, View view) {
                    return false;
                }
            });
    }

    /**
     * Message rows (type 7) open the chat positioned at that message through buildSeniorExt. Other
     * rows open the chat if a conversation with that ID already exists. If not, category 5 opens
     * the organization info page, an app ID opens the public info page, and anything else opens a
     * new chat. For example, a group with no conversation yet is neither type 5 nor an app, so it
     * starts a chat.
     */
    private void enterTo(BaseInfoBean bean) {
        if (bean != null) {
            if (bean.getType() == 7) {
                ChatActivity.start(activity, bean, ChatExtBean.buildSeniorExt(bean.getMsgId()));
            } else {
                List<Conversation> chatList = ConversationHelper.getList();
                if (chatList != null) {
                    for (Conversation c : chatList) {
                        // IDs are compared as primitives, and the first conversation with a
                        // matching ID wins.
                        if (c.getID() == bean.getID()) {
                            // 已建立聊天，就跳转聊天页面
                            ChatActivity.start(activity, bean);
                            return;
                        }
                    }
                }
                // 否则就跳转到详情页面
                if (bean.getType() == 5) {
                    OrganizationInfoActivity.start(context, bean.getID(), (byte) 0, (byte) 0);
                } else if (ChatMsgApi.isApp(bean.getID())) {

                    PublicInfoActivity.start(context, bean.getID());
                } else {
                    ChatActivity.start(activity, bean);
                }
            }
        }
    }

}
