/*
 * Shows a list of robot contacts passed in through the launching intent, with a search box and an
 * index sidebar over a RecyclerView. The RecyclerView switches between two adapters: one over
 * robotList for the full list, and one over searchRobotList that holds the results of a local
 * search on each text change. A long press opens a one-item dialog whose only action removes that
 * contact on the server. When the server confirms, the contact is dropped from both lists. The
 * click listeners registered in setListener use the adapter created in setViews, so that adapter
 * must exist before listeners are set.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.databinding.ViewListSidebarBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.adapter.RobotListAdapter;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class RobotListActivity extends BaseBindingActivity {
    /**
     * Backing list of searchAdapter; it is cleared and refilled in place rather than replaced,
     * because the adapter keeps a reference to this same instance.
     */
    private List<Contact> searchRobotList = new ArrayList<>();
    /**
     * Backing list of the main adapter. It is filled only from the intent extra in updateList and
     * shrinks when a delete succeeds.
     */
    private List<Contact> robotList = new ArrayList<>();
    private RecyclerView recyclerView;
    private IndexSideBar indexBar;
    private RobotListAdapter adapter;
    private EditText search_et;
    private ImageView img_clearText;
    private ViewListSidebarBinding binding;
    /**
     * Created lazily on the first non-empty search and reused afterwards; null until then.
     */
    private RobotListAdapter searchAdapter;
    /**
     * Contact picked in the removal dialog, read once by delete to know which entry to drop on
     * success.
     */
    private Contact operateRobot;
    private ImageView id_bt_title_leftbutton;
    private static final String ROBOTLIST = "robot_list";

    /**
     * Without the extra, updateList finds no list, so the screen stays empty and keeps its default
     * title.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RobotListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The list is cast to ArrayList before being put in the intent, so callers must pass an
     * ArrayList of contacts.
     */
    public static void start(Context context, List<Contact> robotList) {
        Intent intent = new Intent();
        intent.setClass(context, RobotListActivity.class);
        intent.putParcelableArrayListExtra(ROBOTLIST, (ArrayList<? extends Parcelable>) robotList);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.public_contact);
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_list_sidebar, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rcList;
        indexBar = binding.sideBar;
        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;
        id_bt_title_leftbutton = (ImageView) binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
    }

    @Override
    protected void setListener() {
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_et.setText("");
                // Clearing the text switches back to the full list only if the search adapter is
                // currently shown, avoiding a needless rebind.
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts both to the keyboard's search action and to a hardware search key; other
                // actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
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
                // Searches on every keystroke; doSearch ignores empty text, and afterTextChanged
                // restores the full list in that case.
                final String searchContent = search_et.getText().toString();
                doSearch(searchContent);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text, and an emptied field always
                // brings back the full-list adapter.
                if (search_et.getText().toString().equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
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
                Contact contact = adapter.getItemObject(position);
                if (contact != null) {
                    ChatActivity.start(activity, BaseInfoBean.contact2BaseInfo(contact));
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                // Returning false does not consume the long press, so it is not marked as handled.
                operateBuddy(adapter.getItemObject(position));
                return false;
            }
        });

        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.public_contact), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context,
                DisplayUtils.dip2px(context, 12), 0));
        // The adapter is bound to robotList while it is still empty; updateList then fills that
        // same list and notifies the adapter.
        recyclerView.setAdapter(adapter = new RobotListAdapter(context, robotList));
        indexBar.setListView(recyclerView);
        updateList();
    }

    /**
     * Copies the intent's contacts into robotList and sets the title. For example, 3 contacts
     * produce the robot_size string filled with "3", while an empty list falls back to the plain
     * contact title.
     */
    private void updateList() {
        if (robotList == null) {
            robotList = new ArrayList<>();
        }
        robotList.clear();
        List<Contact> tempList = getIntent().getParcelableArrayListExtra(ROBOTLIST);
        if (tempList != null) {
            toolbar.setTitle(tempList.isEmpty() ? getString(R.string.public_contact) : getString(R.string.robot_size, String.valueOf(tempList.size())));
            robotList.addAll(tempList);
            // Clears the list obtained from the intent once its items have been copied into
            // robotList.
            tempList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void operateBuddy(final Contact contact) {
        CharSequence[] items = {context.getString(R.string.delete_robot_contact)};
        MaterialDialog.ListCallback callback = new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                // The dialog has a single entry, so index 0 is the delete action.
                if (i == 0) {
                    operateRobot = contact;
                    delete(contact.getID());
                }
            }
        };
        MaterialDialog dialog = DialogUtil.buildOperateDialog(context, items, callback);
        dialog.show();
    }

    private void delete(long userID) {
        final long time_removeContact_start = System.currentTimeMillis();
        // Captures the target now, so a later long press that overwrites operateRobot does not
        // change what this request's success handler removes.
        final Contact removedRobot = operateRobot;
        RequestHelper.removeContact(userID, new RequestCallBack() {
            @Override
            public void handleSuccess(Object errorType, Object errorCode, Object data) {
                // Logs the start time, the end time and the elapsed milliseconds of the request.
                TrackLog.save(RobotListActivity.class.getSimpleName() + "_RequestHelper.removeContact()_handleSuccess:" + time_removeContact_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_removeContact_start));
                robotList.remove(removedRobot);
                adapter.notifyDataSetChanged();
                // remove returns true only if the contact was among the current search results, so
                // the search adapter is refreshed only when its data changed.
                if (searchRobotList.remove(removedRobot) && searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleFailure(int errorID, String msg) {
                TrackLog.save(RobotListActivity.class.getSimpleName() + "_RequestHelper.removeContact()_handleFailure:" + time_removeContact_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_removeContact_start) + "," + errorID);
                // After logging, leaves failure reporting to the base callback; nothing is removed
                // locally.
                super.handleFailure(errorID, msg);
            }
        });
    }

    private void doSearch(String searchContent) {
        if (!TextUtils.isEmpty(searchContent)) {
            List<Contact> searchResult = SearchUtils.searchLocal(searchContent, robotList);
            // A null search result is treated as no matches, so the search adapter then shows an
            // empty list instead of failing.
            if (searchResult == null) {
                searchResult = new ArrayList<>();
            }

            searchRobotList.clear();
            searchRobotList.addAll(searchResult);

            if (searchAdapter == null) {
                searchAdapter = new RobotListAdapter(context, searchRobotList);
                // Gives search results the same behaviour as the full list: a tap opens a chat,
                // and a long press offers removal.
                searchAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position, View view) {
                        Contact contact = searchAdapter.getItemObject(position);
                        if (contact != null) {
                            ChatActivity.start(activity, BaseInfoBean.contact2BaseInfo(contact));
                        }
                    }

                    @Override
                    public boolean OnItemLongClick(int position, View view) {
                        operateBuddy(searchAdapter.getItemObject(position));
                        return false;
                    }
                });
            }

            // If the search adapter is already attached, a notify redraws it; otherwise attaching
            // it binds the fresh data.
            if (recyclerView.getAdapter() == searchAdapter) {
                searchAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setAdapter(searchAdapter);
            }
        }
    }

}
