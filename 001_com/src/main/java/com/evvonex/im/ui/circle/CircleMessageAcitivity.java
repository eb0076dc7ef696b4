/*
 * Lists the signed-in user's circle comment records, fetched 20 per page through
 * CircleBusiness.getCommentRecordByPage with isRead 2 for the user's ID. initData builds the
 * adapter and footer and loads page 1. Pull-to-refresh asks for page 1 again and merges new
 * records at the front. Load-more asks for the next page and appends it. All three paths write
 * into commentRecordList, which the adapter holds by reference, so each one adds records and then
 * calls notifyDataSetChanged. Every successful merge also sends a batch read call, and the footer
 * shows whether a full page suggests more records.
 */
package com.evvonex.im.ui.circle;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.CircleListView;
import com.evvonex.im.bean.circle.CommentRecord;
import com.evvonex.im.bean.circle.CommentRecordPage;
import com.evvonex.im.bean.circle.CommentRecordParam;
import com.evvonex.im.databinding.LayoutMessageCircleBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.imsdk.model.Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CircleMessageAcitivity extends BaseBindingActivity implements View.OnClickListener {

    /**
     * The same list object is handed to CircleMessageAdapter, which keeps the reference, so it
     * must be changed in place rather than replaced.
     */
    private List<CommentRecord> commentRecordList = new ArrayList<>();

    private CircleMessageAdapter circleMessageAdapter;

    /**
     * Read once when the activity object is built; its ID goes into every page request and every
     * read-batch call.
     */
    private Account user = RequestHelper.getAccountInfo();
    /**
     * The 1-based page last requested by load-more; it starts at 1, the page the first load fetches.
     * Refresh asks for page 1 and leaves it, load-more raises it first, and a failed load-more
     * lowers it again, never below 1.
     */
    private int pageNumbwer = 1;

    /**
     * Footer views, assigned in initData; setStatus uses them, so it may only run after initData.
     */
    private TextView footText;
    private ProgressBar probar;

    private LayoutMessageCircleBinding binding;
    private LinearLayout id_bt_title_leftbutton;
    private TextView id_iv_title_rightbutton;
    private CircleListView meesage_list;

    //初始化ToolBar
    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    //加载布局文件
    @Override
    protected void loadContentLayout() {
         // Inflates the layout attached to contentLayout; findViews reads its views from this
         // binding, so it relies on this having run first.
         binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_message_circle,contentLayout,true);
    }

    @Override
    protected void findViews() {
        id_bt_title_leftbutton = binding.idBtTitleLeftbutton;
        id_iv_title_rightbutton = binding.idIvTitleRightbutton;
        meesage_list = binding.meesageList;
    }


    @Override
    protected void setViews() {
        initData();
    }


    @Override
    protected void setListener() {
        bindListener();
    }

    public void initData() {
        circleMessageAdapter = new CircleMessageAdapter(CircleMessageAcitivity.this, commentRecordList);
        // The footer shows the loading or end-of-list state that setStatus switches.
        View footView = getLayoutInflater().inflate(R.layout.foot_circle, null);
        probar = (ProgressBar) footView.findViewById(R.id.probar);
        footText = (TextView) footView.findViewById(R.id.foot_text);

        meesage_list.addFooterView(footView);
        meesage_list.setAdapter(circleMessageAdapter);

        CommentRecordParam recordParam = new CommentRecordParam();
        recordParam.setUserID(user.getID());
        // The first load always asks for page 1, matching the starting value of pageNumbwer.
        recordParam.setPageNum(1);
        recordParam.setPageSize(20);
        recordParam.setIsRead(2);

        CircleBusiness.getCommentRecordByPage(recordParam, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void responseResult, Void pcallback) {
                if (obj != null && obj instanceof CommentRecordPage) {
                    List<CommentRecord> newcommentRecordList = ((CommentRecordPage) obj).getRecordLst();
                    // A page with no list is treated as empty; the size check below then sees 0
                    // and keeps the end state.
                    if (newcommentRecordList == null) {
                        setStatus(true);
                        newcommentRecordList = new ArrayList<>();
                    }
                    // A full page of 20 suggests more may follow and shows the loading footer; for
                    // example 7 records shows the end text.
                    if (newcommentRecordList.size() < 20) {
                        setStatus(true);
                    } else {
                        setStatus(false);
                    }
                    // Appended without any duplicate check, since the list is still empty on the
                    // first load.
                    commentRecordList.addAll(newcommentRecordList);
                    circleMessageAdapter.notifyDataSetChanged();
                    setReadNumber();
                } else {
                    // A result that is not a CommentRecordPage leaves the list untouched and marks
                    // the end.
                    setStatus(true);
                }
            }

            @Override
            public void handleFailure(int errorCode, String errorMessage) {
                // On failure only the base handling runs; the footer keeps its layout default.
                super.handleFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * true hides the progress bar and shows the all-shown text; false shows the bar with the
     * loading text.
     */
    private void setStatus(boolean over) {
        if (over) {
            footText.setText("已显示全部内容");
            probar.setVisibility(View.GONE);
        } else {
            footText.setText("正在加载");
            probar.setVisibility(View.VISIBLE);
        }
    }

    private void setReadNumber() {
        // The response is ignored on success, and on failure only the base handling runs, so the
        // list is unaffected either way.
        CircleBusiness.setCommentRecordReadBatch(user.getID(), 0, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void responseResult, Void pcallback) {
            }

            @Override
            public void handleFailure(int errorCode, String errorMessage) {
                super.handleFailure(errorCode, errorMessage);
            }
        });
    }

    public void bindListener() {
        id_bt_title_leftbutton.setOnClickListener(this);
        id_iv_title_rightbutton.setOnClickListener(this);
        // Pull-to-refresh reloads page 1, load-more fetches the next page, and the header-change
        // callback does nothing.
        meesage_list.setOnRefreshListener(new CircleListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDate();
            }
        });
        meesage_list.setmOnAddListener(new CircleListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addDate();
            }
        });
        meesage_list.setOnHeardeChanger(new CircleListView.OnHeardeChanger() {
            @Override
            public void onRefresh(int y) {

            }
        });
    }

    /**
     * Fetches page 1, drops records whose id is already listed, inserts the rest at the front and
     * sorts the whole list by CommentRecord's own ordering. pageNumbwer is left alone. A result
     * that is not a page does nothing.
     */
    private void refreshDate() {
        final CommentRecordParam recordParam = new CommentRecordParam();
        recordParam.setUserID(user.getID());
        recordParam.setPageNum(1);
        recordParam.setPageSize(20);
        recordParam.setIsRead(2);
        CircleBusiness.getCommentRecordByPage(recordParam, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void responseResult, Void pcallback) {
                if (obj != null && obj instanceof CommentRecordPage) {
                    List<CommentRecord> newlist = new ArrayList<>();
                    List<CommentRecord> getList = ((CommentRecordPage) obj).getRecordLst();
                    if (getList == null) {
                        setStatus(true);
                    } else {
                        newlist.addAll(getList);
                        // The end check uses the full page size before duplicates are removed: 20
                        // returned with 18 already shown still shows loading, and 2 are added.
                        if (newlist.size() < 20) {
                            setStatus(true);
                        } else {
                            setStatus(false);
                        }
                        // Each match removes that same object from newlist, leaving only records
                        // not yet shown.
                        for (CommentRecord commentRecordPage : commentRecordList) {
                            for (CommentRecord commentRecord : getList) {
                                if (commentRecord.getId() == commentRecordPage.getId()) {
                                    newlist.remove(commentRecord);
                                }
                            }
                        }
                        commentRecordList.addAll(0, newlist);
                        // The sort reorders the inserted records among the older ones, so their
                        // final positions come from compareTo, not from the front insert.
                        Collections.sort(commentRecordList);
                        circleMessageAdapter.notifyDataSetChanged();
                        setReadNumber();
                    }
                }
            }

            @Override
            public void handleFailure(int errorCode, String errorMessage) {
                super.handleFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * pageNumbwer is raised before the request, so the page requested is the one after the last
     * loaded; failure paths lower it back.
     */
    private void addDate() {
        pageNumbwer++;
        final CommentRecordParam recordParam = new CommentRecordParam();
        recordParam.setUserID(user.getID());
        recordParam.setPageNum(pageNumbwer);
        recordParam.setPageSize(20);
        recordParam.setIsRead(2);
        CircleBusiness.getCommentRecordByPage(recordParam, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void responseResult, Void pcallback) {
                if (obj != null && obj instanceof CommentRecordPage) {
                    List<CommentRecord> newlist = new ArrayList<>();
                    List<CommentRecord> getList = ((CommentRecordPage) obj).getRecordLst();
                    if (getList == null) {
                        setStatus(true);
                    } else {
                        newlist.addAll(getList);
                        // Duplicates are removed before the size check here, so the footer
                        // reflects only new records.
                        for (CommentRecord commentRecordPage : commentRecordList) {
                            for (CommentRecord commentRecord : getList) {
                                if (commentRecord.getId() == commentRecordPage.getId()) {
                                    newlist.remove(commentRecord);
                                }
                            }
                        }
                        // Example: page 2 returns 20 records with 3 already shown, so 17 remain
                        // and the end state is shown.
                        if (newlist.size() < 20) {
                            setStatus(true);
                        } else {
                            setStatus(false);
                        }
                        commentRecordList.addAll(newlist);
                        // Appended records are sorted together with the existing ones.
                        Collections.sort(commentRecordList);
                        circleMessageAdapter.notifyDataSetChanged();
                        setReadNumber();
                    }

                } else {
                    // A non-page result steps pageNumbwer back, never below 1, so the next
                    // load-more requests the same page again, and the end state is shown.
                    if (pageNumbwer <= 1) {
                        pageNumbwer = 1;
                    } else {
                        pageNumbwer--;
                    }
                    setStatus(true);
                }
            }

            @Override
            public void handleFailure(int errorCode, String errorMessage) {
                super.handleFailure(errorCode, errorMessage);
                // Example: a failed request for page 3 sets pageNumbwer to 2, so the next
                // load-more asks for 3 again; the footer is not changed here.
                if (pageNumbwer <= 1) {
                    pageNumbwer = 1;
                } else {
                    pageNumbwer--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The right title button also calls this but falls to default, so only the left button
        // closes the screen.
        switch (v.getId()) {
            case R.id.id_bt_title_leftbutton:
                finish();
                break;
            default:
                break;
        }
    }
}
