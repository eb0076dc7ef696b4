/*
 * Shows the user's circle feed of shares in a pull-to-refresh list, with a header (avatar, name,
 * unread-comment banner), a paging footer and an inline comment box. refreshDate fetches page 1
 * and addShareDate fetches the next page, from the network or, when offline, from local storage.
 * Both hand results to upDateShare, which merges them by share ID into shareList, sorts it and
 * notifies the CircleAdapter that renders that same list object. The isloading flag lets only one
 * fetch run at a time, and page tracks the last page loaded. Row view holders call doComment to
 * open the input, and sendComment hands the typed text back to the callback they passed; a
 * broadcast receiver registered in initData and removed in onDestroy deletes or replaces items
 * when shares change elsewhere.
 */
package com.evvonex.im.ui.circle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.CircleListView;
import com.evvonex.im.bean.circle.CommentBaseListener;
import com.evvonex.im.bean.circle.CommentCenterBean;
import com.evvonex.im.bean.circle.CommentParam;
import com.evvonex.im.bean.circle.CommentRecordParam;
import com.evvonex.im.bean.circle.PraiseUserBean;
import com.evvonex.im.bean.circle.ShareItem;
import com.evvonex.im.bean.circle.ShareListResult;
import com.evvonex.im.bean.circle.ShareParam;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.LayoutCircleBinding;
import com.evvonex.im.listener.CircleLongTextClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.model.Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sj.keyboard.widget.EmoticonsEditText;

/**
 * setListener attaches click handlers to buttons that are only assigned in initView, which is
 * reached through setViews, so setViews must run before setListener.
 */
public class CircleAcitivity extends BaseBindingActivity implements View.OnClickListener, CommentBaseListener {


    private ImageView id_iv_title_rightbutton;
    private LinearLayout id_bt_title_leftbutton;
    private View editTextView, heardImage;
    private Button send;
    /**
     * Request codes for startActivityForResult; onActivityResult refreshes the feed on RESULT_OK
     * whatever the code is.
     */
    public final static int ADD_SHARE_CODE = 0;// 发布说说
    public final static int FORWAED_SHARE_CODE = 1;// 转发说说
    private static final int UP_TYPE = 0;
    private static final int DOWN_TYPE = 1;
    /**
     * Set by doComment and completed with the typed text in sendComment, so it is only meaningful
     * after a row has opened the comment box.
     */
    private CommentCenterBean commentCenterBean;//评论的回调参数
    private CommentParam commentParam;
    private TextView unread_number;// 未读数
    private ShareParam shareParam;//获取说说参数用
    private LinearLayout unreade_liner;
    private ImageView loding_icon;
    private RotateAnimation animation;
    private ProgressBar probar;
    private TextView footText;
    /**
     * Read once when the activity object is created; its ID, avatar, gender and name feed every
     * request and the header.
     */
    private Account user = RequestHelper.getMainAccount();
    private CircleAdapter circleAdapter;
    /**
     * The same list object is handed to CircleAdapter, so every change here must be followed by
     * notifyDataSetChanged on the adapter.
     */
    private List<ShareItem> shareList = new ArrayList<ShareItem>(); // 列表
    /**
     * The last page merged into shareList: reset to 1 by a non-empty refresh, raised by
     * addShareDate and lowered again when a page comes back short, empty or failed.
     */
    private int page;// 下拉的页数
    /**
     * Also the threshold for the end of the feed: a page with fewer items than this shows the
     * no-more text.
     */
    private int pageSize = 15;//下拉一次数据的多少
    private int commentsPageSize = 50;//下拉一次评论的多少
    private CircleListView listView;
    private CommentBaseListener commentBackListener;
    private EmoticonsEditText emoticonsEditText;
    /**
     * Guards refreshDate and addShareDate so a pull-down and a load-more cannot overlap; every
     * finishing path must set it back to false or loading stops for good.
     */
    private boolean isloading = false;
    private LayoutCircleBinding binding;
    private NoticeChangeRecevier noticeChangeRecevier = new NoticeChangeRecevier();
    private View headerView;

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_circle, contentLayout, true);
    }

    private void initView() {
        id_iv_title_rightbutton = binding.idIvTitleRightbutton;
        id_bt_title_leftbutton = binding.idBtTitleLeftbutton;
        editTextView = binding.text;
        emoticonsEditText=binding.chatTextditorEetEditer;
        send = binding.chatTextditorBtnSend;
        listView = binding.shareList;
        loding_icon = binding.lodingIcon;
    }

    /**
     * Builds the list's header and footer, the paging parameters, the spinning loader animation
     * and the adapter, starts the first refresh, and registers the change receiver that onDestroy
     * unregisters.
     */
    public void initData() {
        initView();
        // 底部Layout
        View footView = getLayoutInflater().inflate(R.layout.foot_circle, null);
        footText = (TextView) footView.findViewById(R.id.foot_text);
        probar = (ProgressBar) footView.findViewById(R.id.probar);
        // 头部Layout
        headerView = getLayoutInflater().inflate(
                R.layout.heard_circle, null);
        heardImage = headerView.findViewById(R.id.heardImage);
        // Must run before the header is added, because it assigns unreade_liner and unread_number,
        // which initUnreadNumber and onClick use later.
        initHeardView(headerView);
        listView.addHeaderView(headerView);
        listView.addFooterView(footView);
        // 初始化获取数据参数
        shareParam = new ShareParam();
        page = 1;
        shareParam.setPageNum(page);
        shareParam.setPageSize(pageSize);
        shareParam.setUserID(user.getID());
        // Both this load-more parameter set and the one built in refreshDate use show type 2, so
        // refreshes and further pages request the same kind of feed.
        shareParam.setShowType(2);
        commentParam = new CommentParam();
        commentParam.setPageNum(1);
        commentParam.setPageSize(commentsPageSize);
        // 设置luncher图片动画
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setRepeatCount(Animation.INFINITE);
        loding_icon.setAnimation(animation);
        circleAdapter = new CircleAdapter(shareList, this, this, new CircleLongTextListener());
        // Runs before setAdapter; any local result is merged into shareList, which the adapter
        // then reads when it is attached.
        refreshDate();
        listView.setAdapter(circleAdapter);
        // 设置各种监听
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the comment box and keyboard; returning false
                // leaves the touch to the list so scrolling still works.
                if (editTextView.getVisibility() == View.VISIBLE) {
                    editTextView.setVisibility(View.GONE);
                }
                hideKeyBoard();
                return false;
            }
        }); //列表的滑动事件

        listView.setOnRefreshListener(new CircleListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loding_icon.setVisibility(View.VISIBLE);
                loding_icon.startAnimation(animation);
                refreshDate();
            }
        }); //下拉刷新
        listView.setmOnAddListener(new CircleListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addShareDate();
            }
        }); //上拉加载
        listView.setOnHeardeChanger(new CircleListView.OnHeardeChanger() {
            @Override
            public void onRefresh(int y) {
                if (heardImage.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {

                }
            }
        });

        // Both actions go to NoticeChangeRecevier, which tells them apart by intent action.
        IntentFilter intentFilter =new IntentFilter("com.evvonex.sdk.ACTION_CIRCLE_CHANGE_DELETE");
        intentFilter.addAction("com.evvonex.sdk.ACTION_CIRCLE_CHANGE_UPDATE");
        registerReceiver(noticeChangeRecevier,intentFilter);

    }

    @Override
    protected void setToolBar() {

    }

    @Override
    protected void findViews() {
        showToolBar(View.GONE);
    }

    @Override
    protected void setViews() {
        initData();
    }


    @Override
    protected void setListener() {
        id_iv_title_rightbutton.setOnClickListener(this);
        id_bt_title_leftbutton.setOnClickListener(this);
        send.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_title_leftbutton:
                // The hide request is posted from a worker thread back to the UI thread, so it
                // runs after this click handler has returned and finish() has been requested.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideKeyBoard();
                            }
                        });
                    }
                }).start();
                finish();
                break;
            case R.id.id_iv_title_rightbutton://发布说说
                hideKeyBoard();
                Intent intent = new Intent(this,
                        CircleShareAcitivity.class);
                startActivityForResult(intent, ADD_SHARE_CODE);
                break;
            case R.id.id_iv_userphoto:
                hideKeyBoard();
                CircleMyAcitivity.start(this, 0);
                break;
            // Broadcasts the unread-clear action, hides the banner at once and opens the message
            // list.
            case R.id.unreade_liner://消息列表
                Intent cirlceUnreadClear = new Intent();
                cirlceUnreadClear.setAction("com.evvonex.sdk.ACTION_CIRCLE_UNREAD_CLEAR");
                sendBroadcast(cirlceUnreadClear);

                hideKeyBoard();
                Intent intentUnReade = new Intent(this,
                        CircleMessageAcitivity.class);
                unreade_liner.setVisibility(View.GONE);
                startActivity(intentUnReade);
                break;
            case R.id.chat_textditor_btn_send://点击发送
                sendComment();
                break;
        }
    }


    /**
     * 更新说说列表
     */
    private void upDateShare(ShareListResult shareListResult, boolean isFromLocal) {
        if (footText != null) {
            footText.setVisibility(View.VISIBLE);
            if (shareListResult.getContent() != null
                    && shareListResult.getContent().size() != 0) {
                footText.setText(getString(R.string.circle_loading));
                if (shareListResult.getContent().size() < pageSize) {
                    if (page > 1) {
                        page--;
                    }
                    probar.setVisibility(View.GONE);
                    footText.setText(getString(R.string.circle_no_more));
                }
            } else {
                if (footText != null) {
                    probar.setVisibility(View.GONE);
                    if (shareList.size() > 0) {

                        if (page > 1) {
                            page--;
                        }
                        footText.setText(getString(R.string.circle_no_more));
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        footText.setText(getString(R.string.circle_null_share));
                    }
                }
                return;
            }
            // Items whose share is null are dropped, and an item whose share ID is already listed
            // replaces that entry in place instead of being appended. This keeps IDs unique and
            // keeps null shares out of shareList, which the ID comparisons here and the adapter
            // rely on.
            List<ShareItem> addShare = new ArrayList<ShareItem>();
            addShare.addAll(shareListResult.getContent());
            for (ShareItem newItem : shareListResult.getContent()) {
                if (newItem.getShare() == null) {
                    addShare.remove(newItem);
                    continue;
                }
                for (int i = 0; i < shareList.size(); i++) {
                    if (shareList.get(i).getShare().getShareID() == newItem.getShare().getShareID()) {
                        shareList.set(i, newItem);
                        addShare.remove(newItem);
                    }
                }
            }
            shareList.addAll(addShare);
            // Requires ShareItem to be Comparable; the feed order after every merge is whatever
            // its compareTo defines, not the order the server sent.
            Collections.sort(shareList);
            circleAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 初始化头部视图
     *
     * @param headerView
     */

    private void initHeardView(View headerView) {
        SimpleDraweeView heardView = (SimpleDraweeView) headerView
                .findViewById(R.id.id_iv_userphoto);
        TextView userName = (TextView) headerView.findViewById(R.id.userName);
        unreade_liner = (LinearLayout) headerView.findViewById(R.id.unreade_liner);
        unread_number = (TextView) headerView.findViewById(R.id.unread_number);
        unreade_liner.setVisibility(View.GONE);
        unreade_liner.setOnClickListener(this);
        ImageUtil.loadFileDefault(heardView, user.getAvatar(), UserInfoConfig.getGenderHead((byte) user.getGender()));
        heardView.setOnClickListener(this);
        userName.setText(user.getName());
    }


    /**
     * 发送评论
     */
    private void sendComment() {
        if (StringUtil.isEmpty(emoticonsEditText.getText().toString())) {
            ToastUtil.showShort(getString(R.string.circle_cant_null_comment));
        } else if (emoticonsEditText
                .getText().toString().trim().length() > 1000) {
            ToastUtil.showShort(getString(R.string.circle_maxnumber_1000));
        } else if (commentBackListener != null) {
            hideKeyBoard();
            editTextView.setVisibility(View.GONE);
            commentCenterBean.setContent(emoticonsEditText.getText().toString());
            commentBackListener.doComment(null, 0, null, commentCenterBean);
            emoticonsEditText.setText("");
        }
    }


    public void showKeyBoard() {

        // The edit text is made focusable and focused first, because showSoftInput only opens the
        // keyboard for a view that has focus.
        emoticonsEditText.setFocusable(true);
        emoticonsEditText.setFocusableInTouchMode(true);
        emoticonsEditText.requestFocus();
        emoticonsEditText.findFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(emoticonsEditText, 0);
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emoticonsEditText.getWindowToken(), 0);
    }

    /**
     * Called by a row to open the comment box. It keeps the row's callback and bean for
     * sendComment, and the hint reads as a reply to the user's name when one is given, otherwise
     * as a plain comment.
     */
    @Override
    public void doComment(final CommentBaseListener base, final int postion,
                          final PraiseUserBean userBean, CommentCenterBean centerBean) {
        commentBackListener = base;
        commentCenterBean = centerBean;
        if (userBean != null
                && !StringUtil.isEmpty(userBean.getName())) {
            emoticonsEditText.setHint(getString(R.string.circle_reply)
                    + userBean.getName() + ":");
        } else {
            emoticonsEditText.setHint(getString(R.string.circle_comment));
        }
        editTextView.setVisibility(View.VISIBLE);
        // Posted so that it runs after the input has become visible. The position counts data rows
        // only, so the header count is added: row 3 with one header selects list position 4.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.requestFocusFromTouch();
                listView.setSelection(postion + listView.getHeaderViewsCount());
                showKeyBoard();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            refreshDate();
            switch (requestCode) {
                case ADD_SHARE_CODE:
                    break;
                case FORWAED_SHARE_CODE:
                    break;
                default:
                    break;
            }
        }
    }


    private ShareListResult getDateFromLocal(int pageSize, int pageNumber) {
        ShareListResult shareListResult = ShareListResult.getDateFromLocaByPage(pageSize, pageNumber);
        return shareListResult;
    }

    /**
     * Asks how many comment records with read state 2 exist for the user. A positive integer fills
     * in and shows the banner; zero or a failure hides it, and a result that is not an Integer
     * leaves it as it was.
     */
    private void initUnreadNumber() {
        CommentRecordParam commentRecordParam = new CommentRecordParam();
        commentRecordParam.setUserID(user.getID());
        commentRecordParam.setPageNum(1);
        commentRecordParam.setPageSize(commentsPageSize);
        commentRecordParam.setIsRead(2);
        CircleBusiness.getCommentRecordNum(commentRecordParam, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object o, Void aVoid, Void aVoid2) {
                if (o != null && o instanceof Integer) {
                    int number = (int) o;
                    if (number > 0) {
                        unread_number.setText(String.format(getString(R.string.circle_new_messages), String.valueOf(number)));
                        unreade_liner.setVisibility(View.VISIBLE);
                    } else {
                        unreade_liner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                super.handleFailure(errorCode, errorMsg);
                unreade_liner.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Always requests page 1, with fresh parameter objects, so the shared shareParam used for
     * paging is not changed. Offline it merges local page 1 into the current list without clearing
     * it. Online, only a non-empty answer clears the list and resets page to 1, so an empty or
     * failed refresh keeps what is shown. Every online outcome updates the unread count, ends the
     * pull-down state and clears isloading.
     */
    private void refreshDate() {
        if (!isloading) {
            if (!NetworkUtil.isNetworkConnected()) {
                upDateShare(getDateFromLocal(pageSize, 1), true);
                isloading = false;
                loding_icon.clearAnimation();
                loding_icon.setVisibility(View.GONE);
            } else {
                isloading = true;
                ShareParam shareParamUp = new ShareParam();
                shareParamUp.setPageNum(1);
                shareParamUp.setPageSize(pageSize);
                shareParamUp.setUserID(user.getID());
                shareParamUp.setShowType(2);
                CommentParam commentParamUp = new CommentParam();
                commentParamUp.setPageNum(1);
                commentParamUp.setPageSize(commentsPageSize);
                CircleBusiness.getShareList(shareParamUp, commentParamUp, true, true, new RequestCallBack<Object, Void, Void>() {
                    @Override
                    public void handleSuccess(Object o, Void aVoid, Void aVoid2) {
                        //更新评论数量和未读评论数
                        initUnreadNumber();
                        if (o != null && o instanceof ShareListResult) {
                            ShareListResult shareListResult = (ShareListResult) o;
                            if (shareListResult.getContent() != null && shareListResult.getContent().size() > 0) {
                                shareList.clear();
                                page = 1;
                            }

                            upDateShare(shareListResult, false);
                            listView.onRefreshComplete();
                            loding_icon.clearAnimation();
                            loding_icon.setVisibility(View.GONE);
                            isloading = false;
                        } else {
                            //更新评论数量和未读评论数
                            initUnreadNumber();
                            listView.onRefreshComplete();
                            loding_icon.clearAnimation();
                            loding_icon.setVisibility(View.GONE);
                            isloading = false;
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg) {
                        super.handleFailure(errorCode, errorMsg);
                        //更新评论数量和未读评论数
                        initUnreadNumber();
                        listView.onRefreshComplete();
                        loding_icon.clearAnimation();
                        loding_icon.setVisibility(View.GONE);
                        isloading = false;
                    }
                });
            }
        }
    }


    /**
     * Raises page before asking, so a result or failure always refers to the new page; a failed or
     * non-list answer lowers it again. Example: page 2 becomes 3, the request fails and page goes
     * back to 2, so the next pull asks for page 3 again.
     */
    private void addShareDate() {
        if (!isloading) {
            isloading = true;
            page++;
            shareParam.setPageNum(page);
            if (!NetworkUtil.isNetworkConnected()) {
                // Offline, isloading is cleared before the local page is merged, because there is
                // no callback to clear it later.
                isloading = false;
                upDateShare(getDateFromLocal(pageSize, page), true);
            } else {
                CircleBusiness.getShareList(shareParam, commentParam, true, false, new RequestCallBack<Object, Void, Void>() {
                    @Override
                    public void handleSuccess(Object o, Void aVoid, Void aVoid2) {
                        if (o != null && o instanceof ShareListResult) {
                            ShareListResult shareListResult = (ShareListResult) o;
                            upDateShare(shareListResult, false);
                            isloading = false;
                        } else {
                            if (page > 1) {
                                page--;
                            }
                            isloading = false;
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg) {
                        super.handleFailure(errorCode, errorMsg);
                        if (page > 1) {
                            page--;
                        }
                        isloading = false;
                    }
                });
            }
        }
    }

    /**
     * Given to the adapter, which hands it to every view holder it creates.
     */
    class CircleLongTextListener implements CircleLongTextClickListener {

        @Override
        public void expand() {
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void putAway(int position) {
            // When a long text collapses and its row has scrolled at least two rows above the
            // first visible row, the list jumps so that row position + 2 is at the top. Example:
            // position 5 with first visible 8 gives 3, so row 7 is placed at the top.
            if (listView.getFirstVisiblePosition() - position >= 2) {
                listView.setSelectionFromTop(position + 2, 0);
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData.
        unregisterReceiver(noticeChangeRecevier);
    }

    /**
     * Reads the changed share as JSON from the "model" extra and ignores it when the extra is
     * empty or has no share.
     */
    class NoticeChangeRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String model = intent.getExtras().getString("model");
            if (StringUtil.isEmpty(model)) {
                return;
            }
            ShareItem shareItem = GsonUtil.getInstance().getGson().fromJson(model, ShareItem.class);
            if (shareItem == null || shareItem.getShare() == null) {
                return;
            }
            if ("com.evvonex.sdk.ACTION_CIRCLE_CHANGE_DELETE".equals(intent.getAction())) {

                // The parsed item is a new object, so it is swapped for the listed item with the
                // same share ID and removal targets the instance actually held in the list.
                for (ShareItem shareOldeItem : shareList) {
                    if (shareOldeItem.getShare().getShareID() == shareItem.getShare().getShareID()) {
                        shareItem = shareOldeItem;
                        break;
                    }
                }
                if (shareList.contains(shareItem)) {
                    shareList.remove(shareItem);
                    circleAdapter.notifyDataSetChanged();
                }
            } else if ("com.evvonex.sdk.ACTION_CIRCLE_CHANGE_UPDATE".equals(intent.getAction())) {
                // An update only replaces an item already in the feed, at the same index; shares
                // that are not loaded are not added.
                int postion = -1;
                for (int i = 0; i < shareList.size(); i++) {
                    if (shareList.get(i).getShare().getShareID() == shareItem.getShare().getShareID()) {
                        postion = i;
                        break;
                    }
                }

                if (postion > -1) {
                    shareList.set(postion, shareItem);
                    circleAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
