/*
 * Binds one friend-circle post (a Share with its praises and comments) to an item layout and
 * handles the post's actions: opening profiles, forwarding, deleting the post, liking, commenting
 * and deleting comments. The adapter calls init, which copies the item's data into fields and then
 * runs a fixed sequence. That sequence resets view state, fills author, text, time, address and
 * the praise and comment lists, sets the fold state, attaches listeners, and finally hands the
 * layout to the subclass through initItemView. Results from CircleBusiness arrive in
 * RequestCallBack objects that edit the shared praise and comment lists and then call
 * initCommentList, which redraws, notifies the outer adapter, stores the share through
 * ShareListResult and reruns initMyDate. Calling doInfo switches the holder into a detail-page
 * mode that stays on for every later refresh.
 */
package com.evvonex.im.bean.circle.viewholder;

import com.evvonex.im.utils.DisplayUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.CommentBaseListener;
import com.evvonex.im.bean.circle.CommentCenterBean;
import com.evvonex.im.bean.circle.CommentCenterResultBean;
import com.evvonex.im.bean.circle.CommentPage;
import com.evvonex.im.bean.circle.PraiseBean;
import com.evvonex.im.bean.circle.PraiseUserBean;
import com.evvonex.im.bean.circle.Share;
import com.evvonex.im.bean.circle.ShareBaseListener;
import com.evvonex.im.bean.circle.ShareItem;
import com.evvonex.im.bean.circle.ShareListResult;
import com.evvonex.im.bean.circle.TimeFormartUtils;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.listener.CircleLongTextClickListener;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.circle.CircleAdapter;
import com.evvonex.im.ui.circle.CircleCommentAdapter;
import com.evvonex.im.ui.circle.CircleForwardAcitivity;
import com.evvonex.im.ui.circle.CircleInfoHeadAdapter;
import com.evvonex.im.ui.circle.CircleInfoPraiseAdapter;
import com.evvonex.im.ui.circle.PraiseInfoListView;
import com.evvonex.im.ui.circle.TextTopicClickListener;
import com.evvonex.im.ui.circle.TopicTextView;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Implements CommentBaseListener itself, so its doComment can post a finished comment draft to the
 * server; drafts are built in getComment and handed to the listener passed to init.
 */
public abstract class CircleViewHolder implements CommentBaseListener {

    /**
     * Outer list adapter, notified after each praise or comment change; it may be null, and each
     * use checks for that.
     */
    private CircleAdapter circleAdapter;

    /**
     * 根据类型变更生成不同的ViewHolder
     */
    /**
     * 普通类型
     */
    public final static int TYPE_SHARE = 1;
    /**
     * 图文类型
     */
    public final static int TYPE_IS_URL = 1;
    /**
     * 转发
     */
    public final static int TYPE_REFERENCED = 2;
    /**
     * 连接
     */
    public final static int TYPE_URL = 3;
    /**
     * 最大可能性
     */
    public final static int VIEW_TYPE_MAX_COUNT = 4;
    /**
     * 显示的头像个数
     */
    public final static int PRAISES_USERS_LENGTH = 5;

    /**
     * This field and the next three are read from the ShareItem given to init; praiseBeanList and
     * the list inside commentPage are changed in place by the like and comment callbacks.
     */
    public Share share;

    public ShareItem shareItem;

    public List<PraiseBean> praiseBeanList;

    public CommentPage commentPage;

    /**
     * The current user's own praise on this share, found in initMyDate; upFaver needs it to send
     * the delete-like request.
     */
    private PraiseBean praiseBean;

    /**
     * Receives the whole ShareItem when the user confirms deleting the post; the holder sends no
     * delete request for the post itself.
     */
    private ShareBaseListener deleteShareListener;

    public Context context;
    public int viewType;

    /**
     * Shows the related users' names when the current user wrote the post, or the circle_called
     * text when the current user is among the related users; hidden otherwise.
     */
    public TextView notify_name;
    /**
     * 自己的父容器
     */
    private View itemView;
    private View line;
    public ViewStub viewStub;

    public SimpleDraweeView headIv;
    public TextView nameTv;
    public View digLine;
    public TextView deleteBtn;

    /**
     * 地址
     */
    public TextView address;

    /**
     * 内容body
     */
    public TextView contentTv;

    public CheckBox click_span;
    public TextView urlTipTv;

    /**
     * 时间body
     */
    public TextView timeTv;
    public ImageView forward_icon;
    public CheckBox zan_icon;
    public LinearLayout zan_icon_lin;
    public ImageView comment_icon;

    /**
     * 点赞评论body
     */
    public TopicTextView praiseListView;
    // 朋友圈列表点赞头像
    private LinearLayout headListView;
    public GridView headgirdview;
    public LinearLayout digCommentBody;
    public CommentListView commentList;

    /**
     * List used by the detail layout; it is not found in every item layout, so each use is guarded
     * by a null check or by doInfo mode.
     */
    private PraiseInfoListView infoPraiseListView;
    private CommentBaseListener commentListener;
    public CircleLongTextClickListener circleLongTextClickListener;
    /**
     * Position passed to init; handed on to commentListener.doComment and to
     * circleLongTextClickListener.putAway.
     */
    private int postion;
    /**
     * Holds the most recent confirm dialog so its click handler can dismiss it; each new dialog
     * replaces the reference.
     */
    private AlertDialog dialog;
    /**
     * Main account read once in the constructor; every test for "is this the current user"
     * compares against its ID.
     */
    private Account user;
    private CircleCommentAdapter circleCommentAdapter;
    private CircleInfoPraiseAdapter circleInfoPraiseAdapter;

    /**
     * Once doInfo has run, initMyDate calls doInfo again on every refresh, so the detail layout is
     * kept.
     */
    private boolean isInfo = false;// 用来判断是否是Info界面的ViewHolder

    /**
     * Looks up every child view once; IDs absent from a given layout yield null, which is why
     * infoPraiseListView and headgirdview are checked before use.
     */
    public CircleViewHolder(View itemView) {
        this.itemView = itemView;
        this.context = itemView.getContext();
        this.user = RequestHelper.getMainAccount();

        viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
        headIv = (SimpleDraweeView) itemView.findViewById(R.id.headIv);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        digLine = itemView.findViewById(R.id.lin_dig);
        deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);
        address = (TextView) itemView.findViewById(R.id.address);
        contentTv = (TextView) itemView.findViewById(R.id.contentTv);
        click_span = (CheckBox) itemView.findViewById(R.id.click_span);
        urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);
        timeTv = (TextView) itemView.findViewById(R.id.timeTv);
        forward_icon = (ImageView) itemView.findViewById(R.id.forward_icon);
        zan_icon = (CheckBox) itemView.findViewById(R.id.zan_icon);
        zan_icon_lin = (LinearLayout) itemView.findViewById(R.id.zan_icon_lin);
        comment_icon = (ImageView) itemView.findViewById(R.id.comment_icon);
        praiseListView = (TopicTextView) itemView.findViewById(R.id.praiseListView);
        headListView = (LinearLayout) itemView
                .findViewById(R.id.praiseHeadListView);
        headgirdview = (GridView) itemView.findViewById(R.id.headgirdview);
        digCommentBody = (LinearLayout) itemView.findViewById(R.id.digCommentBody);
        commentList = (CommentListView) itemView.findViewById(R.id.commentList);
        notify_name = (TextView) itemView.findViewById(R.id.notify_name);
        line = itemView.findViewById(R.id.line);
        infoPraiseListView = (PraiseInfoListView) itemView.findViewById(R.id.circleinfopraiselistview);

    }

    /**
     * 对外以便初始化CircleViewHolder
     */
    public void init(CircleAdapter adapter, ShareItem shareItem, CommentBaseListener commentListener,
                     ShareBaseListener deleteShareListener, int postion) {
        // All fields must be set before initDate, since every step reads share, praiseBeanList or
        // commentPage; shareItem must not be null. initItemView runs last so the subclass sees a
        // fully bound holder.
        this.circleAdapter = adapter;
        this.shareItem = shareItem;
        this.share = shareItem.getShare();
        this.praiseBeanList = shareItem.getPraiseList();
        this.commentPage = shareItem.getCommentPage();
        this.commentListener = commentListener;
        this.deleteShareListener = deleteShareListener;
        this.postion = postion;
        initDate();
        initItemView();
    }

    /**
     * 添加控件上的需要处理的数据和各种监听事件
     */
    private void initDate() {
        // initBaseView runs first so values left from an earlier item are cleared before new ones
        // are set. initBaseDate must come before any refresh, because it creates the two adapters
        // that initCommentList notifies.
        initBaseView();
        initBaseDate();
        initTextChange();
        initMyDate();
        setListener();
    }

    /**
     * 重置控件的初始状态
     */
    private void initBaseView() {
        // Undoes the six-line limit that initTextChange may have applied while this holder showed
        // a longer post.
        contentTv.setMaxLines(Integer.MAX_VALUE);
        deleteBtn.setVisibility(View.GONE);
        forward_icon.setImageResource(R.mipmap.forward_icon);
        zan_icon.setChecked(false);
        comment_icon.setImageResource(R.mipmap.comment_icon);
    }

    /**
     * 头像，名称，内容，点赞评论赋值
     */
    private void initBaseDate() {

        // Three cases. If the current user wrote the post and it has related users, their names
        // follow the circle_call text: with users A and B the text is circle_call + "A B ". If the
        // current user's ID is in the related IDs, the circle_called text is shown. Otherwise the
        // view is hidden. Null entries are skipped.
        if (share.getRelatedUsers().size() > 0 && share.getUserID() == user.getID()) {
            String notify_other = context.getString(R.string.circle_call);
            for (PraiseUserBean bean : share.getRelatedUsers()
                    ) {
                if (bean != null) {
                    notify_other += bean.getName() + " ";
                }
            }
            notify_name.setText(notify_other);
            notify_name.setVisibility(View.VISIBLE);
        } else if (share.getRelatedUsers().size() > 0 && share.getRelatedUserIds().contains(user.getID())) {

            String n_other = context.getString(R.string.circle_called);
            notify_name.setText(n_other);
            notify_name.setVisibility(View.VISIBLE);

        } else {
            notify_name.setVisibility(View.GONE);

        }

        // The delete button depends on the ID from getShareUser, while the name and avatar below
        // use share.getUserID.
        if (share.getShareUser().getUserID() == user.getID()) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }

        // Own posts use the local account data with no request; any other author is loaded
        // asynchronously.
        if (share.getUserID() == user.getID()) {
            nameTv.setText(user.getName());
            ImageUtil.loadFileDefault(headIv, user.getAvatar(), UserInfoConfig.getGenderHead((byte) (user.getGender())));
        } else {
            long time_getContactInfo_start = System.currentTimeMillis();
            // Captured so the callback can tell whether this holder was rebound to another share
            // before the contact arrived; if share has changed, the result is dropped and the
            // wrong name is never shown.
            final Share boundShare = share;
            RequestHelper.getContactInfo(share.getUserID(), new RequestCallBack<Contact, Void, Void>() {
                @Override
                public void handleSuccess(Contact contact, Void data, Void data1) {

                    // Logs start time, end time and elapsed milliseconds of the contact request.
                    TrackLog.save(CircleViewHolder.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleSuccess:" + time_getContactInfo_start + ","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getContactInfo_start));

                    if (contact != null && boundShare == share) {
                        // A non-empty remark is shown in place of the contact's name; the avatar
                        // URL is also stored as the view's tag.
                        nameTv.setText(StringUtil.isEmpty(contact.getRemark()) ? (contact.getName()) : contact.getRemark());
                        headIv.setTag(contact.getAvatar());
                        ImageUtil.loadFileDefault(headIv, contact.getAvatar(), UserInfoConfig.getGenderHead((byte) (contact.getGender())));
                    }
                }

                @Override
                public void handleFailure(int statusCode, String errorMessage) {

                    TrackLog.save(CircleViewHolder.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleFailure:" + time_getContactInfo_start + ","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getContactInfo_start)+","+statusCode);

                    super.handleFailure(statusCode, errorMessage);
                }
            });

        }

        if (StringUtil.isEmpty(share.getContent())) {
            contentTv.setVisibility(View.GONE);
        } else {
            // Content passes through ToDBC, so full-width letters, digits and spaces are shown in
            // half-width form.
            contentTv.setText(ToDBC(share.getContent()));
            contentTv.setVisibility(View.VISIBLE);
        }
        timeTv.setText(TimeFormartUtils.getTimeRange(share.getTime()));
        praiseListView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sorted in place by PraiseBean's natural ordering before display; initCommentList sorts
        // again after each change.
        Collections.sort(praiseBeanList);
        praiseListView.setTextTopicClickListener(new TextTopicClickListener() {

            @Override
            public void onTopicClick(View view, PraiseBean topic) {
                openBuddyInfo(topic.getUserID());
            }
        });
        praiseListView.setTopics(praiseBeanList);

        if (StringUtil.isEmpty(share.getAddress())) {
            address.setVisibility(View.GONE);
        } else {
            address.setText(share.getAddress());
            address.setVisibility(View.VISIBLE);
        }

        // The comment adapter and the info-praise adapter below are both built on the same
        // commentPage list.
        circleCommentAdapter = new CircleCommentAdapter(itemView.getContext(), commentPage.getCommentLst());
        circleCommentAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Entries without a comment user are ignored. A tap on the current user's own
                // comment opens a delete confirmation. A tap on anyone else's comment starts a
                // reply aimed at that comment.
                if (circleCommentAdapter.getItem(position).getCommentUser() != null) {
                    // 点击自己的评论删除，点击他人的评论回复
                    if (circleCommentAdapter.getItem(position).getCommentUser().getUserID() == user.getID()) {
                        dialog = DialogUtil.showDialog(context,
                                context.getString(R.string.hint),
                                "",
                                context.getString(R.string.circle_delete_comment),
                                context.getString(R.string.cancel),
                                context.getString(R.string.circle_confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.id_btn_dialog_cancel:
                                                dialog.dismiss();
                                                break;
                                            case R.id.id_btn_dialog_save:
                                                // The index captured from the click is looked up
                                                // again in circleCommentAdapter by doDeleteComment.
                                                doDeleteComment(position);
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                });
                    } else {
                        getComment(circleCommentAdapter.getItem(position));
                    }
                }
            }
        });
        commentList.setAdapter(circleCommentAdapter);
        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            }
        });

        circleInfoPraiseAdapter = new CircleInfoPraiseAdapter(itemView.getContext(), commentPage.getCommentLst());
        if (infoPraiseListView != null) {
            infoPraiseListView.setAdapter(circleInfoPraiseAdapter);
            infoPraiseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                    // Looks the comment up through circleCommentAdapter; both adapters were built
                    // from the same commentPage list.
                    if (circleCommentAdapter.getItem(position).getCommentUser() != null) {
                        if (circleCommentAdapter.getItem(position).getCommentUser().getUserID() == user.getID()) {
                            dialog = DialogUtil.showDialog(context,
                                    context.getString(R.string.hint),
                                    "",
                                    context.getString(R.string.circle_delete_comment),
                                    context.getString(R.string.cancel),
                                    context.getString(R.string.circle_confirm),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.id_btn_dialog_cancel:
                                                    dialog.dismiss();
                                                    break;
                                                case R.id.id_btn_dialog_save:
                                                    doDeleteComment(position);
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            getComment(circleCommentAdapter.getItem(position));
                        }
                    }
                }
            });
        }
    }

    /**
     * 长文本折叠/展开
     */
    private void initTextChange() {
        // The line count is an estimate from calLines, not from the laid-out TextView. The
        // listener is cleared before the checkbox is reset, so that setChecked(false) on a reused
        // holder does not fire the previous item's listener and change that share's fold flag.
        int linecount = calLines(contentTv, share.getContent());
        click_span.setText(context.getString(R.string.circle_unfold));
        click_span.setOnCheckedChangeListener(null);
        click_span.setChecked(false);
        click_span.setVisibility(View.GONE);
        // More than 10 estimated lines with isFold() false: cut to 6 lines with an ellipsis and
        // show the unfold toggle. More than 10 with isFold() true: full text, toggle checked and
        // labelled circle_fold. 10 or fewer: no toggle. For example, an estimate of 11 with
        // isFold() false shows 6 lines.
        if (linecount > 10 && !share.isFold()) {
            contentTv.setMaxLines(6);
            contentTv.setEllipsize(TextUtils.TruncateAt.END);
            click_span.setVisibility(View.VISIBLE);
        } else if(linecount > 10 && share.isFold()){
            click_span.setText(context.getString(R.string.circle_fold));
            click_span.setChecked(true);
            contentTv.setMaxLines(Integer.MAX_VALUE);
            click_span.setVisibility(View.VISIBLE);
        } else {
            click_span.setVisibility(View.GONE);
        }
        click_span.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The toggle writes its state back into the share, so the choice survives
                // rebinding; checked means expanded.
                if (isChecked) {
                    click_span.setText(context.getString(R.string.circle_fold));
                    contentTv.setMaxLines(Integer.MAX_VALUE);
                    share.setIsFold(true);
                } else {
                    click_span.setText(context.getString(R.string.circle_unfold));
                    contentTv.setEllipsize(TextUtils.TruncateAt.END);
                    contentTv.setMaxLines(6);
                    share.setIsFold(false);
                    if (circleLongTextClickListener != null) {
                        // After collapsing, putAway is called with this item's position 100 ms
                        // later. The no-argument Handler runs this on the Looper of the thread
                        // that handles the click.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                circleLongTextClickListener.putAway(postion);
                            }
                        }, 100);
                    }
                }
            }
        });
    }

    /**
     * 点赞/评论
     */
    private void initMyDate() {

        // Example outcomes. With 2 praises and 0 comments, the body and praise text show while the
        // comment list and divider hide. With 0 praises and 3 comments, the praise text and
        // divider hide. With both, everything shows, including the divider. With neither, the
        // whole body hides.
        if ((praiseBeanList != null && praiseBeanList.size() != 0) || (commentPage != null && commentPage.getCommentLst() != null && commentPage.getCommentLst().size() != 0)) {
            digCommentBody.setVisibility(View.VISIBLE);
            praiseListView.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.VISIBLE);

            if (praiseBeanList != null && praiseBeanList.size() != 0) {

                if (commentPage != null && commentPage.getCommentLst() != null && commentPage.getCommentLst().size() != 0) {
                    digLine.setVisibility(View.VISIBLE);
                } else {
                    commentList.setVisibility(View.GONE);
                    digLine.setVisibility(View.GONE);
                }
            } else {
                praiseListView.setVisibility(View.GONE);
                digLine.setVisibility(View.GONE);
            }
        } else {
            digCommentBody.setVisibility(View.GONE);
        }

        // Finds the current user's praise, keeps it for upFaver and checks the like box; the first
        // match wins. The box was unchecked earlier by initBaseView.
        if (praiseBeanList != null && praiseBeanList.size() > 0) {
            for (PraiseBean bean : praiseBeanList
                    ) {
                if (bean.getUserID() == user.getID()) {
                    praiseBean = bean;
                    zan_icon.setChecked(true);
                    break;
                }
            }
        }


        // Reapplies the detail layout, because initCommentList reruns this method after each
        // change.
        if (isInfo) {
            doInfo();
        }

    }

    private void setListener() {
        forward_icon.setOnClickListener(circleBaseClickListener);
        comment_icon.setOnClickListener(circleBaseClickListener);
        deleteBtn.setOnClickListener(circleBaseClickListener);
        zan_icon_lin.setOnClickListener(circleBaseClickListener);
        headIv.setOnClickListener(circleBaseClickListener);
        nameTv.setOnClickListener(circleBaseClickListener);
    }

    /**
     * 交由子类来对自身的ItemView进行填充
     */
    public abstract void initItemView();

    /**
     * One listener serves six views and dispatches by view ID; the avatar and the name both open
     * the post author's profile.
     */
    private View.OnClickListener circleBaseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.headIv:
                    openBuddyInfo(share.getShareUser().getUserID());
                    break;
                case R.id.nameTv:
                    openBuddyInfo(share.getShareUser().getUserID());
                    break;
                case R.id.deleteBtn:
                    doDeleteShare();
                    break;
                case R.id.forward_icon:
                    doForward();
                    break;
                case R.id.zan_icon_lin:
                    // Passes the current checked state: checked means the user already likes the
                    // post, so upFaver removes the like.
                    upFaver(zan_icon.isChecked());
                    break;
                case R.id.comment_icon:
                    getComment(null);
                    break;
            }
        }
    };

    /**
     * For the current user's own ID, the personal page opens in circle mode using
     * RequestHelper.getUserID rather than the passed ID.
     */
    private void openBuddyInfo(long id){
        if (RequestHelper.isMyself(id)) {
            PersonalInfoActivity.startFromCircle(context, RequestHelper.getUserID());
        } else {
            PersonalInfoActivity.start(context, id);
        }
    }

    private void doForward() {
        Intent intent = new Intent(context, CircleForwardAcitivity.class);
        // The share is sent as JSON under this extra key. The context is cast to Activity, so the
        // holder must be built with an Activity context; request code 1 comes back to that
        // Activity's onActivityResult.
        intent.putExtra("com.evvonex.sdk.circle_forward_share", GsonUtil.getInstance().getGson().toJson(share, Share.class));
        ((Activity) context).startActivityForResult(intent, 1);
    }


    /**
     * Builds a draft comment by the current user on this share, stamped with the current time.
     * Without a target, replyCommentID holds the post author's user ID. With a target comment, it
     * is replaced by that comment's ID and the reply user is set. Nothing is sent here; the draft
     * goes to commentListener.
     */
    private void getComment(CommentCenterBean commentCenterBeanText) {

        CommentCenterBean comment = new CommentCenterBean();
        comment.setCommentUserID(user.getID());
        comment.setCreateTime(System.currentTimeMillis());
        comment.setSubjectID(share.getShareID());
        comment.setReplyCommentID(share.getUserID());
        PraiseUserBean usebean = new PraiseUserBean();
        usebean.setName(user.getName());
        usebean.setUserID(user.getID());
        comment.setCommentUser(usebean);

        if (commentCenterBeanText != null) {
            comment.setReplyCommentID(commentCenterBeanText.getCommentID());
            comment.setReplyUser(commentCenterBeanText.getCommentUser());
            comment.setReplyUserID(commentCenterBeanText.getCommentUserID());
            commentListener.doComment(this, postion, commentCenterBeanText.getCommentUser(), comment);
        } else {
            commentListener.doComment(this, postion, null, comment);

        }

    }

    /**
     * The parameter hides the postion field; here it is the comment's index in
     * circleCommentAdapter, not the item position.
     */
    private void doDeleteComment(int postion) {

        final CommentCenterBean commentCenterBean = circleCommentAdapter.getItem(postion);
        CircleBusiness.deleteComment(commentCenterBean, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void data, Void data1) {
                // On success the comment is removed from both the page list and the adapter, then
                // everything is redrawn; on failure only a toast is shown.
                commentPage.getCommentLst().remove(commentCenterBean);
                circleCommentAdapter.removeObject(commentCenterBean);
                initCommentList();
                ToastUtil.showShort(context.getString(R.string.circle_delete_comment_success));
            }

            @Override
            public void handleFailure(int statusCode, String errorMessage) {
                super.handleFailure(statusCode, errorMessage);
                ToastUtil.showShort(context.getString(R.string.circle_delete_comment_fail));
            }
        });

    }

    /**
     * Only asks for confirmation; the deletion itself is left to deleteShareListener.
     */
    private void doDeleteShare() {
        dialog = DialogUtil.showDialog(context,
                context.getString(R.string.hint),
                "",
                context.getString(R.string.circle_delete_share_notify),
                context.getString(R.string.cancel),
                context.getString(R.string.circle_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.id_btn_dialog_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.id_btn_dialog_save:
                                deleteShareListener.doUpdate(shareItem);
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    private void upFaver(boolean isFaver) {

        // The like area stays unclickable until the request returns, so a second tap cannot send
        // another request; each callback turns it back on.
        zan_icon_lin.setClickable(false);
        if (isFaver) {

            if (praiseBean != null) {
                CircleBusiness.deletePraise(praiseBean, new RequestCallBack<Object, Void, Void>() {
                    @Override
                    public void handleSuccess(Object obj, Void data, Void data1) {
                        // isFaver was true, so the box becomes unchecked and the stored praise
                        // leaves the shared list.
                        zan_icon.setChecked(!isFaver);
                        praiseBeanList.remove(praiseBean);
                        zan_icon_lin.setClickable(true);
                        initCommentList();
                    }

                    @Override
                    public void handleFailure(int statusCode, String errorMessage) {
                        super.handleFailure(statusCode, errorMessage);
                        ToastUtil.showShort(context.getString(R.string.circle_send_unlike_fail));
                        zan_icon_lin.setClickable(true);
                    }
                });
            }
        } else {
            // New praise of type 1 by the current user, with the post author as replyUserID. Its
            // praiseID is parsed as a long from the server's result message; if the result is not
            // a CommentCenterResultBean, the ID stays unset.
            final PraiseBean bean = new PraiseBean();
            bean.setCreateTime(System.currentTimeMillis());
            bean.setUserID(user.getID());
            bean.setSubjectID(share.getShareID());
            bean.setType(1);
            bean.setReplyUserID(share.getUserID());
            PraiseUserBean userBean = new PraiseUserBean();
            userBean.setUserID(user.getID());
            userBean.setName(user.getName());
            bean.setUser(userBean);

            CircleBusiness.addPraise(bean, new RequestCallBack<Object, Void, Void>() {
                @Override
                public void handleSuccess(Object obj, Void data, Void data1) {

                    if (obj != null && obj instanceof CommentCenterResultBean) {
                        CommentCenterResultBean resultBean = (CommentCenterResultBean) obj;
                        bean.setPraiseID(Long.parseLong(resultBean.getResultMessage()));
                    }
                    zan_icon.setChecked(!isFaver);
                    // Appended to the shared list; initCommentList sorts it and then initMyDate
                    // finds it as praiseBean, so the next tap can remove it.
                    praiseBeanList.add(bean);
                    zan_icon_lin.setClickable(true);
                    initCommentList();

                }

                @Override
                public void handleFailure(int statusCode, String errorMessage) {
                    super.handleFailure(statusCode, errorMessage);
                    ToastUtil.showShort(context.getString(R.string.circle_send_like_fail));
                    zan_icon_lin.setClickable(true);
                }
            });

        }

    }

    /**
     * 全角转换为半角
     *
     * @return
     */
    public static String ToDBC(String input) {

        // Works on a char array copy; characters outside the two ranges below stay as they are.
        char[] c = input.toCharArray();

        for (int i = 0; i < c.length; i++) {

            if (c[i] == 12288) { // 全角空格为12288，半角空格为32
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281 to 65374 map to 33 to 126 by subtracting 65248; for example,
            // full-width A (65313) becomes 65, 'A'. The bounds are strict, so 65280 and 65375 are
            // left alone.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }

        return new String(c);

    }

    /**
     * 让ListView全部显示
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter, the layout is not touched.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is inflated fresh with no convertView and measured with measure(0, 0), an
            // unspecified spec, so each row reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Posts the draft to the server. On success the server's comment ID is copied onto it, and it
     * is appended to the item's comment list and to the adapter before a redraw. On failure a
     * toast is shown and nothing is added.
     */
    @Override
    public void doComment(CommentBaseListener viewHolder, final int postion, PraiseUserBean userBean, CommentCenterBean commentCenterBean) {

        final CommentCenterBean commentCenterBeantext = commentCenterBean;
        CircleBusiness.addComment(commentCenterBean, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void data, Void data1) {

                if (obj != null && obj instanceof CommentCenterResultBean) {
                    CommentCenterResultBean resultBean = (CommentCenterResultBean) obj;
                    commentCenterBeantext.setCommentID(resultBean.getCommentID());
                }
                //分享列表中加上自己刚评论的那条
                shareItem.getCommentPage().getCommentLst().add(commentCenterBeantext);
                circleCommentAdapter.addObject(commentCenterBeantext);
                initCommentList();

            }

            @Override
            public void handleFailure(int statusCode, String errorMessage) {

                super.handleFailure(statusCode, errorMessage);
                ToastUtil.showShort(context.getString(R.string.circle_comment_fail));
            }
        });

    }

    /**
     * Common refresh after a like or comment change. It sorts and rebinds the praise text,
     * notifies both inner adapters and the outer adapter, and queues a focus request on the
     * comment list. It then stores a new ShareItem of the share in ShareListResult and reruns
     * initMyDate to recompute visibility and like state.
     */
    private void initCommentList() {

        praiseListView.setMovementMethod(LinkMovementMethod.getInstance());
        Collections.sort(praiseBeanList);
        praiseListView.setTopics(praiseBeanList);
        praiseListView.setTextTopicClickListener(new TextTopicClickListener() {

            @Override
            public void onTopicClick(View view, PraiseBean topic) {
                openBuddyInfo(topic.getUserID());

            }
        });
        circleInfoPraiseAdapter.notifyDataSetChanged();
        circleCommentAdapter.notifyDataSetChanged();
        if (circleAdapter != null) {
            circleAdapter.notifyDataSetChanged();
        }
        if (circleAdapter != null) {
            circleAdapter.notifyDataSetChanged();
        }
        // Posted to the view's queue, so focus is requested after the current call and the adapter
        // notifications return.
        commentList.post(new Runnable() {
            @Override
            public void run() {
                commentList.requestFocus();
            }
        });

        ShareListResult.addOrUpdate(new ShareItem(share));
        initMyDate();

    }

    public void doInfo() {
        // Both flags are true, so older posts show a date part followed by HH:mm, and today's
        // posts show only HH:mm.
        timeTv.setText(formatTime_noDay(share.getTime(), true, true));
        isInfo = true;
        commentList.setVisibility(View.GONE);
        // The grid shows the praisers six to a row and replaces the praise text and divider; with
        // no praises the header row is hidden.
        if (headgirdview != null && isInfo && praiseBeanList != null && praiseBeanList.size() > 0) {
            headListView.setVisibility(View.VISIBLE);
            headgirdview.setVisibility(View.VISIBLE);
            praiseListView.setVisibility(View.GONE);
            digLine.setVisibility(View.GONE);
            CircleInfoHeadAdapter headAdapter = new CircleInfoHeadAdapter(context, praiseBeanList);
            headgirdview.setAdapter(headAdapter);
            headgirdview.setNumColumns(6);
            headgirdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The grid index maps straight into praiseBeanList, the list the head adapter
                    // was built on.
                    openBuddyInfo( praiseBeanList.get(i).getUser().getUserID());

                }
            });
        } else {
            headListView.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the detail list to the comment with the given ID; when no comment matches, nothing
     * happens.
     */
    public void moveToClickItem(long clickID) {

        List<CommentCenterBean> lists = commentPage.getCommentLst();
        for (int j = 0; j < lists.size(); j++) {
            if (lists.get(j).getCommentID() == clickID) {
                infoPraiseListView.requestFocusFromTouch();
                infoPraiseListView.setSelection(j);
                break;
            }
        }
    }

    /**
     * Builds the text in two parts, a date part and then a time. Today with isHM true gives
     * "09:05". The same year and week but not today gives a short weekday, a space and the time,
     * such as "Mon 09:05". The same year but another week uses the tv_m_dd pattern, and another
     * year uses tv_yyyy_m_dd_, each followed by the time. With isHM false only the date part
     * appears, except today, which shows HH:mm. isHM true with isH false gives only the time.
     */
    public String formatTime_noDay(long when, boolean isHM, boolean isH) {
        SimpleDateFormat _24Sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        StringBuilder textSb = new StringBuilder();
        Calendar oldday = Calendar.getInstance();
        oldday.setTimeInMillis(when);
        try {
            if (DateUtils.isToday(when)) {
                if (!isHM) {
                    textSb.append(_24Sdf.format(oldday.getTime()));
                }
            } else {
                long now = System.currentTimeMillis();
                Calendar curday = Calendar.getInstance();
                curday.setTimeInMillis(now);
                // WEEK_OF_YEAR comes from the default Calendar, so "same week" follows the device
                // locale's first day of the week.
                if (oldday.get(Calendar.YEAR) == curday.get(Calendar.YEAR)
                        && oldday.get(Calendar.WEEK_OF_YEAR) == curday.get(Calendar.WEEK_OF_YEAR)) {
                    Configuration config = context.getResources().getConfiguration();
                    SimpleDateFormat sdf;
                    // An English resource locale gives English weekday names; any other language
                    // gives Chinese ones.
                    if (config.locale.getLanguage().equals("en")) {//英文环境
                        sdf = new SimpleDateFormat("EE ", Locale.ENGLISH);
                    } else {
                        sdf = new SimpleDateFormat("EE ", Locale.CHINESE);
                    }
                    textSb.append(sdf.format(oldday.getTime()));
                } else {
                    if (oldday.get(Calendar.YEAR) == curday.get(Calendar.YEAR)) {
                        SimpleDateFormat sdf = new SimpleDateFormat
                                (context.getString(R.string.tv_m_dd), Locale.getDefault());
                        textSb.append(sdf.format(oldday.getTime()));
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat
                                (context.getString(R.string.tv_yyyy_m_dd_), Locale.getDefault());
                        textSb.append(sdf.format(oldday.getTime()));
                    }
                }
            }
            if (isHM) {
                if (isH) {
                    textSb.append(_24Sdf.format(oldday.getTime()));
                } else {
                    // With isH false the date part is cleared, so only HH:mm is returned.
                    textSb.delete(0, textSb.length());
                    textSb.append(_24Sdf.format(oldday.getTime()));
                }
            }
        } catch (Exception e) {
            // Any formatting exception is printed, and whatever text had been built so far is
            // returned.
            e.printStackTrace();
        }

        return textSb.toString();
    }

    /**
     * Estimates display lines without layout. Each byte counts as a third of 14 sp, and a line
     * holds maxWords bytes across the screen width minus 98 dp. Each newline-separated segment
     * adds bytes / maxWords + 1 lines. Example: with a 1080 px screen, txtWidth 42 and 294 px
     * subtracted, viewWidth is 786 and maxWords is 786 / 14 = 56. A single 120-byte paragraph then
     * counts as 120 / 56 + 1 = 3 lines.
     */
    private int calLines(TextView textView, String string) {
        if (StringUtil.isEmpty(string)) {
            return 0;
        }
        int number = 0;
        int txtWidth = DisplayUtils.sp2px(context, 14);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int winWidth = wm.getDefaultDisplay().getWidth();
        int viewWidth = winWidth - DisplayUtils.dip2px(context, 98);
        int maxWords = viewWidth / (txtWidth / 3);
        if (string == null)
            return 0;
        if (string.contains("\n")) {
            String[] texts = string.split("\n");
            if (texts != null && texts.length > 0) {
                for (int i = 0; i < texts.length; i++) {
                    // getBytes uses the platform default charset, UTF-8 on Android, so a CJK
                    // character counts as three bytes, one full text-size width. String.split
                    // drops trailing empty strings, so trailing newlines add nothing, but each
                    // empty segment in the middle still counts as one line.
                    number += texts[i].getBytes().length / maxWords + 1;
                }
            }
        } else {
            number += string.getBytes().length / maxWords + 1;
        }
        return number;
    }
}
