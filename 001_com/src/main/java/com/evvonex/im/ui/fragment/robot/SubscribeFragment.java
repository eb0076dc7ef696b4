/*
 * Shows a list of contacts passed in through the fragment arguments, sorted, with a search box
 * that filters them as the user types. One RecyclerView switches between two adapters: the
 * full-list adapter over robotList and a search adapter over searchRobotList. Tapping an entry
 * opens a chat, or, when type is 4, returns the contact to the calling activity as a normal or QR
 * card. A long press opens a menu that sends a remove-contact request, and a successful reply
 * removes the contact from both lists. onCreateView must run initView, then initData, then
 * setListener, because each step uses the adapter and views set up by the one before.
 */
package com.evvonex.im.ui.fragment.robot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.FragmentPublicBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.SubscribeListAdapter;
import com.evvonex.im.ui.fragment.BaseFragment;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.comparator.ContactComparator;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscribeFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in initData.
     */
    private static final String SUBSCRIBE_LIST = "subscribeList";
    private static final String SUBSCRIBE_TYPE = "type";
    private static final String SUBSCRIBE_TARGET = "targetId";
    private SubscribeListAdapter adapter;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout resultTip;
    private IndexSideBar indexBar;
    private FragmentPublicBinding binding;
    /**
     * Backs searchAdapter and stays the same instance; each search clears and refills it, so the
     * adapter sees new results without being rebuilt.
     */
    private List<Contact> searchRobotList = new ArrayList<>();
    /**
     * The same instance is handed to the full-list adapter in initView, so initData and delete
     * change it in place.
     */
    private List<Contact> robotList = new ArrayList<>();
    private SubscribeListAdapter searchAdapter;
    private EditText search_et;
    private ImageView img_clearText;
    private FrameLayout fl_list;
    /**
     * Card-choice dialog from the type 4 click path; its button handler dismisses it through this
     * field.
     */
    private AlertDialog dialog;
    private Activity activity;
    /**
     * Read from the arguments; the value 4 puts a main-list tap into card-picking mode instead of
     * opening a chat.
     */
    private int type;
    private long targetId;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList. A null list is stored as
     * null, and initData then shows the empty tip.
     */
    public static SubscribeFragment newInstance(int type, long targetId, List<Contact> subscribeList) {
        SubscribeFragment fragment = new SubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SUBSCRIBE_TYPE, type);
        bundle.putLong(SUBSCRIBE_TARGET, targetId);
        bundle.putSerializable(SUBSCRIBE_LIST, (ArrayList<Contact>) subscribeList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for view setup, dialogs and setResult/finish in the click handlers.
        context = getActivity();
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot true adds the root to container, so it is detached again;
        // otherwise the fragment manager could not add a view that already has a parent.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_public, container, true);
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        initView();
        initData();
        setListener();
        return binding.getRoot();
    }

    private void initView() {
        fl_list = binding.flList;
        resultTip = binding.resultEmpty.llEmpty;
        recyclerView = binding.rcList;
        indexBar = binding.sideBar;
        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Divider spacing is 12dp converted to pixels for the current display.
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, DisplayUtils.dip2px(context, 12.0f), 0));
        recyclerView.setAdapter(adapter = new SubscribeListAdapter(context, robotList));
        // Links the index side bar to the list so it can drive it.
        indexBar.setListView(recyclerView);
    }

    private void initData() {
        if (robotList == null) {
            robotList = new ArrayList<>();
        }
        // Cleared before filling so that a repeated call does not duplicate entries.
        robotList.clear();
        List<Contact> tempList = (List<Contact>) getArguments().getSerializable(SUBSCRIBE_LIST);
        type = getArguments().getInt(SUBSCRIBE_TYPE);
        targetId = getArguments().getLong(SUBSCRIBE_TARGET);
        if (tempList != null) {
            robotList.addAll(tempList);
            //排序操作
            Collections.sort(robotList, new ContactComparator());
            // The adapter was created in initView over this same list, so a notify is enough to
            // show the sorted entries.
            adapter.notifyDataSetChanged();
        }
        // An empty or missing argument list hides the list frame and shows the tip with the
        // no-subscription text.
        if (robotList.size() > 0) {
            resultTip.setVisibility(View.GONE);
            fl_list.setVisibility(View.VISIBLE);
        } else {
            resultTip.setVisibility(View.VISIBLE);
            fl_list.setVisibility(View.GONE);
            ((TextView) resultTip.findViewById(R.id.tv_empty_tips)).setText(R.string.no_result_subscribe);
        }

    }

    private void setListener() {
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires the TextWatcher; the adapter check here switches
                // back to the full list directly.
                search_et.setText("");
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the soft keyboard's search action and a hardware search key (event
                // may be null for IME actions); consuming the event stops further handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    Utils.hideSoftInput(context, search_et);
                    doSearch(search_et.getText().toString());
                    return true;
                }
                return false;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 显示查询结果
                 */
                String searchContent = search_et.getText().toString();
                // Runs on every keystroke. Empty text is ignored by doSearch, so clearing the
                // field is handled in afterTextChanged.
                doSearch(searchContent);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (search_et.getText().toString().equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
                    // Brings back the full list once the field is empty, because doSearch leaves
                    // the search adapter in place for empty text.
                    if (recyclerView.getAdapter() != adapter) {
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                Utils.hideSoftInput(context, search_et);
                Contact contact = adapter.getItemObject(position);
                // In card mode, each dialog option puts the tapped contact in the result under
                // "data" plus a kind string, "NORMAL" or "QR_CARD", then finishes the activity
                // with RESULT_OK.
                if (type == 4) {
                    dialog = DialogUtil.chooseCardDialog(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent data;
                            switch (view.getId()) {
                                case R.id.id_ll_contact_normal_card:
                                    data = new Intent();
                                    data.putExtra("data", adapter.getItemObject(position));
                                    data.putExtra("type", "NORMAL");
                                    activity.setResult(Activity.RESULT_OK, data);
                                    dialog.dismiss();
                                    activity.finish();
                                    break;
                                case R.id.id_ll_contact_QR_image:
                                    data = new Intent();
                                    data.putExtra("data", adapter.getItemObject(position));
                                    data.putExtra("type", "QR_CARD");
                                    activity.setResult(Activity.RESULT_OK, data);
                                    dialog.dismiss();
                                    activity.finish();
                                    break;
                            }
                        }
                    });
                } else {
                    if (contact != null) {
                        // A null item is skipped, so no chat is opened.
                        ChatActivity.start(getActivity(), BaseInfoBean.contact2BaseInfo(contact));
                    }
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                operateBuddy(adapter.getItemObject(position));
                // Returning false leaves the long-click event unconsumed.
                return false;
            }
        });
    }

    /**
     * Holds the contact picked for deletion; each removeContact request keeps the contact held
     * when it was sent, so its success callback removes that contact.
     */
    private Contact operateRobot;

    /**
     * Filters robotList with SearchUtils.searchLocal and shows the matches. A null result is
     * treated as no matches. The search adapter is built once, on the first non-empty search; its
     * taps always open a chat, whatever the type. Example: typing "ab" swaps in the search
     * adapter, and typing "abc" then only notifies it because it is already attached.
     */
    private void doSearch(String searchContent) {
        if (!TextUtils.isEmpty(searchContent)) {
            List<Contact> result = SearchUtils.searchLocal(searchContent, robotList);
            if (result == null) {
                result = new ArrayList<>();
            }
            searchRobotList.clear();
            searchRobotList.addAll(result);
            if (searchAdapter == null) {
                searchAdapter = new SubscribeListAdapter(context, searchRobotList);
                searchAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position, View view) {
                        Utils.hideSoftInput(context, search_et);
                        Contact contact = searchAdapter.getItemObject(position);
                        if (contact != null) {
                            ChatActivity.start(getActivity(), BaseInfoBean.contact2BaseInfo(contact));
                        }
                    }

                    @Override
                    public boolean OnItemLongClick(int position, View view) {
                        operateBuddy(searchAdapter.getItemObject(position));
                        return false;
                    }
                });
            }
            if (recyclerView.getAdapter() == searchAdapter) {
                searchAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setAdapter(searchAdapter);
            }
        }
    }

    /**
     * Opens a centered, full-width menu whose ll_cancel button starts deletion of the pressed
     * contact.
     */
    private void operateBuddy(final Contact contact) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The layout is set after show(), because AlertDialog installs its own content when it is
        // first shown and would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_subscribe_menu);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before delete() runs, since delete captures operateRobot as the contact
                // to remove.
                operateRobot = contact;
                delete(contact.getID());
                dialog.dismiss();
            }
        });
    }

    private void delete(long userID) {
        // Start time used to log how long the request took, in both the success and the failure
        // log lines.
        final long time_removeContact_start = System.currentTimeMillis();
        final Contact target = operateRobot;
        RequestHelper.removeContact(userID, new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                // Logs start time, end time and elapsed milliseconds.
                TrackLog.save(SubscribeFragment.class.getSimpleName() + "_RequestHelper.removeContact()_handleSuccess:" + time_removeContact_start + "," +System.currentTimeMillis()+ "," + (System.currentTimeMillis() - time_removeContact_start));
                // The full list and the search results are updated; the entry is matched by Contact.equals.
                robotList.remove(target);
                adapter.notifyDataSetChanged();
                // The search adapter is refreshed only if the contact was actually among the
                // current results.
                if (searchRobotList.remove(target) && searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(SubscribeFragment.class.getSimpleName() + "_RequestHelper.removeContact()_handleFailure:" + time_removeContact_start + "," +System.currentTimeMillis()+ "," + (System.currentTimeMillis() - time_removeContact_start)+ ","+code);
                // Logs the error code, then hands the failure to the callback's default handling.
                super.handleFailure(code, message);
            }
        });
    }

    @Override
    public void update() {

    }

    /**
     * Builds "host:80" plus a path and query chosen by the id kind: robot info, group info, or a
     * user query with an empty path that also carries the server logo value. An id matching none
     * of these gives "host:80?".
     */
    private static String getUri(long userID) {
        String host = UserInfoConfig.getServerHost().trim();
        String path = "";
        String query = "";
        String PORT = "80";
        if (ChatMsgApi.isApp(userID)) {
            path = "/robot/getinfo";
            query = "rid=" + userID;
        } else if (ChatMsgApi.isGroup(userID)) {
            path = "/group/getinfo";
            query = "gid=" + userID;
        } else if (ChatMsgApi.isUser(userID)) {
            path = "";
            query = "uid=" + userID + "&userver=" + PreLoginUtils.getElogo(RequestHelper.getMainAccount().getServerInfo(), RequestHelper.getUserID());
        }
        String uri = host + ":" + PORT + path + "?" + query;
        return uri;
    }

    /**
     * Lets a caller hide the soft keyboard opened for the search field, using the context it
     * passes in.
     */
    public void hideKeyBord(Context context) {
        Utils.hideSoftInput(context, search_et);
    }

}
