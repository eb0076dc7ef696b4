/*
 * Shows the mail inbox as a pull-to-refresh list fed by a MailPresenter, which this activity
 * drives and serves as its IMailView. setViews clears the presenter's list, loads the first page
 * and attaches the adapter; pulling down then asks for mail newer than the first item, and
 * load-more asks for mail older than the last. The presenter's results come back through
 * refreshMailList, notExistMail and the progress methods. Tapping a row opens MailInfoActivity for
 * a result, and a delete there makes onActivityResult reload the whole list.
 */
package com.evvonex.im.mail.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityLinkdoodmailBinding;
import com.evvonex.im.mail.adapter.MailAdapter;
import com.evvonex.im.mail.model.MailModel;
import com.evvonex.im.mail.presenter.MailPresenter;
import com.evvonex.im.mail.utils.CommeUtils;
import com.evvonex.im.mail.utils.LinkdoodIdManager;
import com.evvonex.im.mail.view.IMailView;
import com.evvonex.im.mail.view.MailListView;
import com.evvonex.im.mail.view.SlideViewClick;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.view.ScrollingTextView;
import com.evvonex.im.ui.view.xlistview.XListView;
import com.evvonex.im.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

// 邮件主页
public class LinkdoodMailActivity extends BaseBindingActivity
        implements View.OnClickListener, XListView.IXListViewListener,
        IMailView, SlideViewClick, MailAdapter.SlideViewListener {
    private ActivityLinkdoodmailBinding binding;
    /**
     * Pull-to-refresh list whose view positions run one ahead of indices into the presenter's mail
     * list, which is why the click and delete handlers subtract one.
     */
    private MailListView mail_list;
    /**
     * Empty-inbox placeholder, shown by notExistMail in place of the list.
     */
    private LinearLayout no_mail;
    private MailAdapter adapter;
    /**
     * Owns the mail list that the adapter displays and that every position in this class indexes.
     */
    private MailPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LinkdoodMailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_linkdoodmail, contentLayout, true);
    }

    @Override
    protected void findViews() {
        mail_list = binding.mailList;
        no_mail = binding.idNoMail;
    }

    @Override
    protected void setViews() {
        // Called with the current user id before any mail is requested below.
        LinkdoodIdManager.LinkdoodMailId(RequestHelper.getUserID());
        ((ScrollingTextView) findViewById(R.id.id_tv_title_appname)).setText(R.string.inbox);
        ((ImageView) findViewById(R.id.id_bt_title_leftbutton)).setImageResource(R.mipmap.mailback);
        ((ImageView) findViewById(R.id.id_iv_title_rightbutton)).setImageResource(R.mipmap.edit_mail);
        presenter = new MailPresenter(this);
        // Emptied first so the first page starts from an empty list.
        presenter.getMailList().clear();
        adapter = new MailAdapter(this, presenter);
        // The first fetch uses the same arguments as a refresh on an empty list: page size
        // PULLMAILSIZE, flag 1 and start id 0.
        presenter.getMailMsgAndUpdate(CommeUtils.getLinkdoodMailId(), CommeUtils.PULLMAILSIZE, 1, 0);
        mail_list.setPullRefreshEnable(true);
        mail_list.setPullLoadEnable(true);
        mail_list.setXListViewListener(this);
        mail_list.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // Needs setViews to have run first, since the adapter is created there.
        adapter.setSlideViewListener(this);
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(this);
        findViewById(R.id.id_iv_title_rightbutton).setOnClickListener(this);
        mail_list.setOnSlideClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_title_leftbutton:
                finish();
                break;
            case R.id.id_iv_title_rightbutton:
                WriteMailActivity.start(this);
                break;
        }
    }

    @Override
    public void slideviewDelete(View view) {
        int position = mail_list.getPositionForView(view);
        // Turns the list position into a mail index, e.g. list position 3 becomes mail 2; that
        // mail's id goes in a one-element list together with the index.
        position--;
        List<Long> msgIds = new ArrayList<>();
        msgIds.add(presenter.getMailList().get(position).getMsgId());
        presenter.deleteMsgAndUpdate(msgIds, position);
    }

    @Override
    public void onSearch(String str) {

    }

    /**
     * Pull-down fetch with flag 1. With no mail it starts from id 0; otherwise it starts one past
     * the first item's id, e.g. a first msgId of 500 requests from 501, so only mail above what is
     * shown is asked for.
     */
    @Override
    public void onRefresh() {
        List<MailModel> linkdoods = presenter.getMailList();
        if (linkdoods == null || linkdoods.size() == 0) {
            presenter.getMailMsgAndUpdate(CommeUtils.getLinkdoodMailId(), CommeUtils.PULLMAILSIZE, 1, 0);
        } else {
            presenter.getMailMsgAndUpdate(CommeUtils.getLinkdoodMailId(), CommeUtils.PULLMAILSIZE, 1, linkdoods.get(0).getMsgId() + 1);
        }
    }

    /**
     * Load-more fetch with flag 0, starting one below the last item's id, e.g. a last msgId of 120
     * requests from 119; an empty list starts from 0.
     */
    @Override
    public void onLoadMore() {
        // The footer is stopped at once, because refreshMailList only ends the pull-refresh
        // header.
        mail_list.stopLoadMore();
        List<MailModel> linkdoods = presenter.getMailList();
        if (linkdoods == null || linkdoods.size() == 0) {
            presenter.getMailMsgAndUpdate(CommeUtils.getLinkdoodMailId(), CommeUtils.PULLMAILSIZE, 0, 0);
        } else {
            presenter.getMailMsgAndUpdate(CommeUtils.getLinkdoodMailId(), CommeUtils.PULLMAILSIZE, 0, linkdoods.get(linkdoods.size() - 1).getMsgId() - 1);
        }
    }

    /**
     * Subtracts one to turn the list position into the mail index that MailInfoActivity looks up
     * in the presenter's list.
     */
    @Override
    public void setOnItemClick(View view, int position, int id) {
        //前面的view 暂时没有用,后期可以判断在那个item中点击的什么控件
        MailInfoActivity.start(this, position - 1);
    }

    @Override
    public void setOnItemLongClick(View viewParent, int position, int id) {
        //前面的view 暂时没有用,后期可以判断在那个item中点击的什么控件

    }

    /**
     * Presenter callback after data changes: ends a running pull-refresh, stamps its time, then
     * redraws all rows.
     */
    @Override
    public void refreshMailList() {
        if (mail_list.isRefresh()) {
            mail_list.stopRefresh();
            mail_list.setRefreshTime(DateTimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Swaps the list for the empty-inbox placeholder.
     */
    @Override
    public void notExistMail() {
        no_mail.setVisibility(View.VISIBLE);
        mail_list.setVisibility(View.GONE);
    }

    @Override
    public void loadDateProgress() {
        mLoadingDialog.show();
    }

    /**
     * Checked first so a close without a matching show does nothing.
     */
    @Override
    public void closeDateProgress() {
        if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    /**
     * MailInfoActivity returns RESULT_OK with this request code after deleting a mail; the list is
     * then cleared and reloaded with flag 0 from start id 0, so the deleted mail drops out.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CommeUtils.REQUEST_CODE_INFORMATION) {
            presenter.getMailList().clear();
            presenter.getMailMsgAndUpdate(CommeUtils.getLinkdoodMailId(), CommeUtils.PULLMAILSIZE, 0, 0);
        }
    }
}
