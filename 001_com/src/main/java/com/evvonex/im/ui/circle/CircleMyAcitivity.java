/*
 * Shows one user's circle feed: a header with avatar, name and signature, then a paged list of
 * share items fetched through CircleBusiness.getShareList. The base activity hooks inflate the
 * binding and take the title views, then initData builds the header and footer, works out whose
 * feed is shown, attaches the adapter and starts the first refresh. After that, bindListener wires
 * the clicks and relies on heardView, which initData set. Pull-down refresh (onRefreshDate) goes
 * back to page 1 and clears the list, and reaching the end (addShareDate) asks for the next page.
 * Both pass their results to upDateShare, and both share the page counter and the isloading flag.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.CircleListView;
import com.evvonex.im.bean.circle.CommentParam;
import com.evvonex.im.bean.circle.ShareItem;
import com.evvonex.im.bean.circle.ShareListResult;
import com.evvonex.im.bean.circle.ShareParam;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.LayoutMeCircleBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 当前类注释:朋友圈界面（个人）
 */
public class CircleMyAcitivity extends BaseBindingActivity implements
        View.OnClickListener {
    private ImageView id_iv_title_rightbutton;
    private LinearLayout id_bt_title_leftbutton;
    private TextView id_tv_title_appname;
    private CircleListView listView;
    /**
     * Account of the signed-in viewer, read once when the activity is built; its ID is sent as the
     * requesting user in every list request.
     */
    private Account user = RequestHelper.getAccountInfo();
    /** 朋友圈列表 **/
    private List<ShareItem> shareList = new ArrayList<ShareItem>();
    /** 朋友圈适配器 **/
    private CircleMyAdapter circleAdapter;
    /** 当前页数 **/
    private int page = 1;
    /** 页面大小 **/
    private int pageSize = 15;
    private TextView footText;
    private ProgressBar probar;
    public static final int ADD_SHARE_CODE = 0;
    public static final int FORWAED_SHARE_CODE = 1;
    /** 标识是否正在加载 **/
    private boolean isloading = false;
    /** 朋友圈上拉下拉请求参数 **/
    private ShareParam shareParamUp, shareParamAdd;
    /** 评论上拉下拉请求参数 **/
    private CommentParam commentParamUp;
    /** 头部用户头像 **/
    private SimpleDraweeView heardView;
    private View heardImage;
    /**
     * Whose feed is shown; 0 means the viewer's own feed until initData replaces it with
     * user.getID().
     */
    private long userId;
    private LayoutMeCircleBinding binding;
    private String userName;
    private String url_head;
    private String sign;
    /**
     * 向上
     **/
    private static final int UP_TYPE = 0;
    private static final int DOWN_TYPE = 1;

    /**
     * Passing 0 as userId opens the viewer's own feed, because initData treats a missing or zero
     * extra as "myself".
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, CircleMyAcitivity.class);
        intent.putExtra("userId", userId);

        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // The layout carries its own title bar (left and right buttons and the app name), so the
        // base toolbar is hidden.
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Attaches the inflated layout straight to contentLayout; findViews then reads its views
        // from this binding, so this must run first.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_me_circle, contentLayout, true);
    }

    @Override
    protected void findViews() {
        this.id_iv_title_rightbutton = binding.idIvTitleRightbutton;
        this.id_bt_title_leftbutton = binding.idBtTitleLeftbutton;
        this.id_tv_title_appname = binding.idTvTitleAppname;
        this.listView = binding.shareList;
    }

    @Override
    protected void setViews() {
        // Must run before setListener, because initData is what assigns heardView through
        // initHeardView, and bindListener dereferences it.
        initData();
    }

    @Override
    protected void setListener() {
        bindListener();
    }

    public void initData() {
        View headerShare = getLayoutInflater().inflate(
                R.layout.heard_my_circle, null);
        heardImage = headerShare.findViewById(R.id.heardImage);
        View footShare = getLayoutInflater().inflate(R.layout.foot_circle,
                null);
        // The extra defaults to 0, so starting the activity without a userId shows the viewer's
        // own feed.
        userId = this.getIntent().getLongExtra("userId", 0);
        if (userId == 0) {
            userName = RequestHelper.getMainAccount().getName();
            url_head = RequestHelper.getMainAccount().getAvatar();
            sign = RequestHelper.getMainAccount().getSign();
        } else {
            // Contacts already in the buddy list are read locally. Anyone else is fetched from the
            // server, and the header is drawn a second time once that reply arrives.
            if (RequestHelper.isBuddy(userId)) {
                Contact contact = RequestHelper
                        .getContactInfo(userId);
                if (contact != null) {
                    // Prefers the remark the viewer gave the contact; the contact's own name is
                    // used only when the remark is empty.
                    userName = StringUtil.isEmpty(contact.getRemark()) ? contact
                            .getName() : contact.getRemark();
                    url_head = contact.getAvatar();
                    sign = contact.getSign();
                }
            } else {
                // The dialog stays up until either callback dismisses it, so both the success and
                // failure paths must call dismissLoadingDialog.
                showLoadingDialog("");
                RequestHelper.getContactInfo(userId,
                        new RequestCallBack<Contact, Void, Void>() {

                            @Override
                            public void handleSuccess(Contact result,
                                                      Void passValue, Void passValue2) {
                                if (result != null) {
                                    userName = StringUtil.isEmpty(result
                                            .getRemark()) ? result.getName()
                                            : result.getRemark();
                                    url_head = result.getAvatar();
                                    sign = result.getSign();
                                    // Re-renders the already-attached header with the fetched
                                    // name, avatar and sign. The header was first drawn
                                    // synchronously with these fields still unset, so that first
                                    // pass skipped empty values or hid the signature.
                                    initHeardView(headerShare);
                                }
                                dismissLoadingDialog();
                            }

                            @Override
                            public void handleFailure(int errorCode,
                                                      String errorDesc) {
                                super.handleFailure(errorCode, errorDesc);
                                dismissLoadingDialog();
                            }

                        });
            }
        }
        footText = (TextView) footShare.findViewById(R.id.foot_text);
        probar = (ProgressBar) footShare.findViewById(R.id.probar);

        // Runs before userId is normalised, so for the viewer's own feed userId is still 0 here
        // and initHeardView takes its own-account branch.
        initHeardView(headerShare);

        /** 顶部 **/
        listView.addHeaderView(headerShare);
        /** 底部 **/
        listView.addFooterView(footShare);
        listView.setOnRefreshListener(new CircleListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                onRefreshDate();
            }
        });
        listView.setOnHeardeChanger(new CircleListView.OnHeardeChanger() {

            @Override
            public void onRefresh(int transformAlpha) {
            }
        });
        // Fires when the list reaches its end and loads the next page; pull-down refresh is wired
        // separately to onRefreshDate above.
        listView.setmOnAddListener(new CircleListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                addShareDate();
            }
        });
        // The adapter receives userId before the line below replaces 0 with the viewer's ID, so
        // for the own feed it is given 0.
        circleAdapter = new CircleMyAdapter(shareList, this, userId);
        listView.setAdapter(circleAdapter);
        // From here on userId is the actual owner ID, because onRefreshDate and addShareDate send
        // it as the share owner.
        if (userId == 0) {
            userId = user.getID();
        }
        onRefreshDate();
    }

    private void onRefreshDate() {
        // Resets paging so that a later addShareDate asks for page 2; comments are always loaded
        // as page 1 with up to 50 per share.
        page = 1;
        shareParamUp = new ShareParam();
        shareParamUp.setPageNum(1);
        shareParamUp.setPageSize(15);
        shareParamUp.setUserID(user.getID());
        commentParamUp = new CommentParam();
        commentParamUp.setPageNum(1);
        commentParamUp.setPageSize(50);
        // The requesting user (setUserID) is the viewer, while setShareUserID restricts the feed
        // to the profile owner.
        shareParamUp.setShareUserID(userId);
        CircleBusiness.getShareList(shareParamUp, commentParamUp,
                false, false,
                new RequestCallBack<Object, Void, Void>() {

                    @Override
                    public void handleSuccess(Object result,
                                              Void passValue, Void passValue2) {
                        // Any non-ShareListResult reply is treated like an empty result: the list
                        // is left as it was and only the refresh spinner and loading flag are
                        // reset.
                        if (result == null || !(result instanceof ShareListResult)) {
                            listView.onRefreshComplete();
                            isloading = false;
                        } else {
                            ShareListResult re = (ShareListResult) result;
                            // A refresh replaces the feed entirely, so old items are dropped
                            // before upDateShare merges page 1 into the now empty list.
                            shareList.clear();
                            circleAdapter.notifyDataSetChanged();
                            upDateShare(re);
                            listView.onRefreshComplete();
                            isloading = false;
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode,
                                              String errorDesc) {
                        super.handleFailure(errorCode, errorDesc);
                        listView.onRefreshComplete();
                        isloading = false;
                    }
                });
    }

    public void bindListener() {
        this.id_iv_title_rightbutton.setOnClickListener(this);
        this.id_bt_title_leftbutton.setOnClickListener(this);
        // heardView comes from initHeardView; bindListener must run after initData or this call
        // fails with a NullPointerException.
        heardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.id_bt_title_leftbutton:
                finish();
                break;
            case R.id.id_iv_title_rightbutton:
                intent = new Intent(this, CircleMessageAcitivity.class);
                // onActivityResult below only defers to super, so nothing is reloaded when this
                // screen returns.
                startActivityForResult(intent, ADD_SHARE_CODE);
                break;

            case R.id.id_iv_userphoto:
                // The viewer's own avatar opens their profile in circle mode; a buddy's opens
                // their normal profile; any other user's avatar does nothing.
                if (RequestHelper.isMyself(userId)) {
                    PersonalInfoActivity.startFromCircle(this, RequestHelper.getUserID());
                    return;
                }
                if (RequestHelper.isBuddy(userId)) {
                    PersonalInfoActivity.start(this, userId);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 描述：上拉下拉刷新列表数据
     */
    private void upDateShare(ShareListResult equipmentList) {
        // With no items, page is stepped back so the next load-more asks for the same page again.
        // For example, an empty refresh moves page from 1 to 0, and the next addShareDate asks for
        // page 1 again.
        if (equipmentList.getContent() == null
                || equipmentList.getContent().size() == 0) {
            if (footText != null) {
                probar.setVisibility(View.GONE);
                // The footer reads "no more" if earlier items exist, and the "no shares" text if
                // the feed is empty.
                if (shareList.size() > 0) {
                    footText.setText(R.string.circle_no_more);
                } else {
                    footText.setText(R.string.circle_null_share);
                }
                page--;
            }
        } else {
            // A short page marks the end. With pageSize 15, a reply of 9 items hides the spinner
            // and shows "no more", while 15 items keeps the loading footer.
            if (equipmentList.getContent().size() < pageSize) {
                probar.setVisibility(View.GONE);
                footText.setText(R.string.circle_no_more);
            } else {
                probar.setVisibility(View.VISIBLE);
                footText.setText(R.string.circle_loading);
            }
            // Merges by share ID. If the list holds IDs 5 and 4 and the reply holds 5 and 3, the
            // entry for 5 is replaced in place and dropped from listAdd, so only 3 is appended.
            List<ShareItem> listAdd = new ArrayList<ShareItem>();
            listAdd.addAll(equipmentList.getContent());
            for (ShareItem shareItem : equipmentList.getContent()) {
                for (int i = 0; i < shareList.size(); i++) {
                    ShareItem item2 = shareList.get(i);
                    if (item2.getShare().getShareID() == shareItem.getShare()
                            .getShareID()) {
                        shareList.set(i, shareItem);
                        listAdd.remove(shareItem);
                    }
                }
            }
            shareList.addAll(listAdd);
            // Relies on ShareItem's natural ordering to keep the feed in one order across
            // refreshes and appended pages.
            Collections.sort(shareList);
            circleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 描述：初始化头部界面
     */
    private void initHeardView(View headerShare) {
        // Also reassigns heardView; when this runs again after the async contact fetch, it finds
        // the same view, so its click listener stays.
        heardView = ((SimpleDraweeView) headerShare
                .findViewById(R.id.id_iv_userphoto));
        TextView userName = (TextView) headerShare
                .findViewById(R.id.userName);
        TextView user_info = (TextView) headerShare.findViewById(R.id.user_info);
        // The other-user branch is taken only when a real ID other than the viewer's is set. In
        // that case the compose button is hidden, and empty name, avatar or sign values leave the
        // header as it was.
        if (userId != 0 && userId != user.getID()) {
            id_iv_title_rightbutton.setVisibility(View.INVISIBLE);
            if (!StringUtil.isEmpty(this.userName)) {
                id_tv_title_appname.setText(this.userName);
                userName.setText(this.userName);
            }
            if (!StringUtil.isEmpty(this.url_head)) {
                ImageUtil.loadFileDefault(heardView, this.url_head,
                        UserInfoConfig
                                .getGenderHead((byte) user.getGender()));
            }
            if (!StringUtil.isEmpty(this.sign)) {
                user_info.setText(this.sign);
                user_info.setVisibility(View.VISIBLE);
            } else {
                user_info.setVisibility(View.GONE);
            }
        } else {
            // For the viewer's own feed the header reads directly from the account in user.
            ImageUtil.loadFileDefault(heardView, user.getAvatar(),
                    UserInfoConfig
                            .getGenderHead((byte) user.getGender()));
            userName.setText(user.getName());
            if (StringUtil.isEmpty(user.getSign())) {
                user_info.setVisibility(View.GONE);
            } else {
                user_info.setText(user.getSign());
                user_info.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addShareDate() {
        // Stops a second end-of-list event from requesting another page while one request is still
        // in flight.
        if (!isloading) {
            isloading = true;
            // The page is advanced before the request; each failure path below steps it back so a
            // later attempt retries the same page.
            page++;

            shareParamUp = new ShareParam();
            shareParamUp.setPageNum(page);
            // Keep this equal to pageSize, because upDateShare treats fewer than pageSize items as
            // the last page.
            shareParamUp.setPageSize(15);
            shareParamUp.setUserID(user.getID());
            commentParamUp = new CommentParam();
            commentParamUp.setPageNum(1);
            commentParamUp.setPageSize(50);
            shareParamUp.setShareUserID(userId);
            CircleBusiness.getShareList(shareParamUp, commentParamUp,
                    false, false,
                    new RequestCallBack<Object, Void, Void>() {

                        @Override
                        public void handleSuccess(Object result,
                                                  Void passValue, Void passValue2) {
                            if (result == null || !(result instanceof ShareListResult)) {
                                listView.onRefreshComplete();
                                isloading = false;
                                // Undoes the increment so a bad reply does not skip a page.
                                page--;
                            } else {
                                ShareListResult re = (ShareListResult) result;
                                upDateShare(re);
                                listView.onRefreshComplete();
                                isloading = false;
                            }
                        }

                        @Override
                        public void handleFailure(int errorCode,
                                                  String errorDesc) {
                            super.handleFailure(errorCode, errorDesc);
                            listView.onRefreshComplete();
                            isloading = false;
                            // Rolls the page back on network or server failure as well, matching
                            // the invalid-result branch above.
                            page--;
                        }
                    });
        }
    }
}
