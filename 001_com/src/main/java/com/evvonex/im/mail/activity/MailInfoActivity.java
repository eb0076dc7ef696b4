/*
 * Shows one inbox mail (sender, receivers, time, subject, body and attachment list) with delete
 * and forward actions. start passes the row index as the "position" extra and launches for a
 * result; setViews looks that index up in MailPresenter's list, then hands the mail to
 * ShowMailPresenter and ShowAttatchmentPresenter, whose view interfaces this activity implements
 * through initShowMail, initAttatchmentAdapter and the delete result methods. A details block
 * slides open and shut by animating its top padding against a height measured once. A successful
 * delete ends with RESULT_OK so the inbox reloads.
 */
package com.evvonex.im.mail.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityMailinfoBinding;
import com.evvonex.im.mail.adapter.ShowAttatchmentAdapter;
import com.evvonex.im.mail.constants.MailConstants;
import com.evvonex.im.mail.model.MailModel;
import com.evvonex.im.mail.presenter.MailPresenter;
import com.evvonex.im.mail.presenter.ShowAttatchmentPresenter;
import com.evvonex.im.mail.presenter.ShowMailPresenter;
import com.evvonex.im.mail.utils.CommeUtils;
import com.evvonex.im.mail.view.IShowAttatchmentView;
import com.evvonex.im.mail.view.IShowMailView;
import com.evvonex.im.mail.view.SpacesItemDecoration;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.view.FullyLinearLayoutManager;
import com.evvonex.im.ui.view.ScrollingTextView;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MailInfoActivity extends BaseBindingActivity implements View.OnClickListener, ShowAttatchmentAdapter.OnRecyclerViewListener, IShowAttatchmentView, IShowMailView {

    private ActivityMailinfoBinding binding;
    private RecyclerView recy_mail_attachment_list;
    private ShowAttatchmentAdapter attatchmentAdapter;
    /**
     * The mail on screen, taken from the presenter's list at position; display, delete, forward
     * and the collapse handler all read it.
     */
    private MailModel currentMail;
    /**
     * Index into the mail list; -1 until setViews reads it from the intent extras.
     */
    private int position = -1;
    private AlertDialog dialog;
    private TextView tv_signal_sent;
    private TextView tv_send_mail_name;
    private TextView tv_send_mail_address;
    private TextView tv_send_time;
    private TextView tv_receivers;
    private TextView tv_signal_mail_content;
    private TextView tv_signal_mail_subject;
    private LinearLayout ll_details;
    private TextView tv_details;
    private ImageView iv_arrows;
    private ShowMailPresenter showMailPresenter;
    private ShowAttatchmentPresenter showAttatchmentPresenter;

    private LinearLayout layout_details_content;
    /**
     * False while the details block is collapsed, which is its state after the first layout pass.
     */
    private boolean isOpen = false;
    /**
     * Set once on the first layout pass; the collapsed state is a top padding of minus this value.
     */
    private int mLayoutHeight = 0;//内容高度

    /**
     * Launches for a result with REQUEST_CODE_INFORMATION so the caller learns of a delete;
     * position must be a valid index into the presenter's mail list.
     */
    public static void start(Activity context, int position) {
        Intent intent = new Intent();
        intent.setClass(context, MailInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, CommeUtils.REQUEST_CODE_INFORMATION);
    }

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_mailinfo, contentLayout, true);
    }

    @Override
    protected void findViews() {
        ll_details = binding.llDetails;
        tv_details = binding.tvDetails;
        iv_arrows = binding.ivArrows;
        layout_details_content = binding.layoutDetailsContent;
        recy_mail_attachment_list = binding.recyMailAttachmentList;
        tv_signal_sent = binding.tvSignalSent;
        tv_send_mail_name = binding.tvSendMailName;
        tv_send_mail_address = binding.tvSendMailAddress;
        tv_receivers = binding.tvReceivers;
        tv_send_time = binding.tvSendTime;
        tv_signal_mail_content = binding.tvSignalMailContent;
        tv_signal_mail_subject = binding.tvSignalMailSubject;
    }

    @Override
    protected void setViews() {
        // Throws if the activity was started without extras; start always adds them.
        position = getIntent().getExtras().getInt("position");
        // currentMail is assigned before the presenters are built, because initShowMail and the
        // attachment presenter's setiMail both use it. An out-of-range position throws here.
        currentMail = new MailPresenter().getMailList().get(position);
        showMailPresenter = new ShowMailPresenter(this);
        showMailPresenter.initShowMail();
        showAttatchmentPresenter = new ShowAttatchmentPresenter(this);
        showAttatchmentPresenter.setiMail(currentMail);
        showAttatchmentPresenter.initAttatchmentAdapter();
        ((ScrollingTextView) findViewById(R.id.id_tv_title_appname)).setText(R.string.inbox);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(this);
        initShowHide();
        // Delete asks for confirmation first; confirm removes only this mail's id, and either
        // button dismisses the dialog.
        binding.setIvMailDelete(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = DialogUtil.showDialog(MailInfoActivity.this, getResources().getString(R.string.tips),
                        getResources().getString(R.string.mail_is_forward), getString(R.string.cancel), getString(R.string.confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View button) {
                                switch (button.getId()) {
                                    case R.id.id_btn_dialog_cancel:
                                        dialog.dismiss();
                                        break;
                                    case R.id.id_btn_dialog_save:
                                        List<Long> msgIdList = new ArrayList<>();
                                        msgIdList.add(currentMail.getMsgId());
                                        // On success deleteMailSuccess closes this screen with
                                        // RESULT_OK.
                                        showMailPresenter.deleteMsgAndUpdate(msgIdList);
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
            }
        });
        binding.setIvMailForward(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward does nothing while no mail is loaded.
                if (currentMail != null) {
                    WriteMailActivity.startForForward(MailInfoActivity.this, currentMail);
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_title_leftbutton:
                finish();
                break;
        }
    }

    @Override
    public void onAttatchmentClick(int position) {

    }

    /**
     * Collapses and expands the details block. Example: a block measured at 300 px starts at top
     * padding -300, so it is pushed up out of view; opening animates the padding from -300 to 0
     * over 500 ms, and closing from 0 to -300.
     */
    private void initShowHide() {
        layout_details_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {// 这个观察者允许你在布局发生变化或者某些视图树中某个视图的的可视属性发生改变时获得通知
            @Override
            public void onGlobalLayout() {
                // Removed first so the height is taken only on the first layout pass; otherwise
                // each later layout, including those caused by the padding change itself, would
                // measure again and reset the padding.
                layout_details_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mLayoutHeight = layout_details_content.getHeight();
                layout_details_content.setPadding(0, -mLayoutHeight, 0, 0);//收缩的时候隐藏上半部分，露出内容区
            }
        });

        ll_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new animator is made on each click; isOpen flips only after start, so this
                // branch reads the state from before the click.
                ValueAnimator animator = new ValueAnimator();
                if (isOpen) {
                    animator.setIntValues(0, -mLayoutHeight);
                    tv_details.setText(getResources().getString(R.string.mail_details));
                    // Collapsing restores the sender text and colour that initShowMail sets.
                    tv_signal_sent.setText(currentMail.getSendName());
                    tv_signal_sent.setTextColor(getResources().getColor(R.color.mailSent));
                } else {
                    animator.setIntValues(-mLayoutHeight, 0);
                    tv_details.setText(getResources().getString(R.string.mail_hide));
                }
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int h = (int) animation.getAnimatedValue();
                        layout_details_content.setPadding(0, h, 0, 0);
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Taps are blocked while it runs, so a second tap cannot start the
                        // opposite animation from a half-open padding.
                        ll_details.setClickable(false);//在动画执行中时不能点击
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ll_details.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.setDuration(500);
                animator.start();
                isOpen = !isOpen;

                // The arrow turns 180 degrees on every click, once for each open or close.
                ViewCompat.animate(iv_arrows)
                        .rotationBy(180)
                        .setDuration(500)
                        .start();
            }
        });
    }

    @Override
    public void initAttatchmentAdapter(ArrayList<String> attetchmentLists) {
        // A null list becomes an empty one, so the adapter always receives a list.
        ArrayList<String> arrayLists = attetchmentLists == null ? new ArrayList<String>() : attetchmentLists;
        recy_mail_attachment_list.setHasFixedSize(true);
        FullyLinearLayoutManager organizationLayoutManager = new FullyLinearLayoutManager(this);
        recy_mail_attachment_list.setNestedScrollingEnabled(false);
        recy_mail_attachment_list.setLayoutManager(organizationLayoutManager);
        attatchmentAdapter = new ShowAttatchmentAdapter(this, arrayLists);
        attatchmentAdapter.setOnRecyclerViewListener(this);
        recy_mail_attachment_list.addItemDecoration(new SpacesItemDecoration(MailConstants.ATTATCHMENTDECORTION));
        recy_mail_attachment_list.setAdapter(attatchmentAdapter);
    }

    /**
     * Fills the header and body from currentMail. An empty subject shows the no-subject string,
     * showMailPresenter formats the receivers and DateTimeUtils.format2YMD formats the send time.
     */
    @Override
    public void initShowMail() {
        tv_signal_sent.setText(currentMail.getSendName());
        tv_signal_sent.setTextColor(getResources().getColor(R.color.mailSent));
        tv_signal_mail_subject.setText(TextUtils.isEmpty(currentMail.getSubject()) ?
                getResources().getString(R.string.tv_no_subject) : currentMail.getSubject());
        tv_send_mail_name.setText(currentMail.getSendName());
        tv_send_mail_address.setText(currentMail.getSendAddress());
        tv_receivers.setText(showMailPresenter.getReceivers(currentMail.getReceivers()));
        tv_send_time.setText(DateTimeUtils.format2YMD(currentMail.getSentTime()));
        tv_signal_mail_content.setText(currentMail.getContent());
    }

    /**
     * RESULT_OK tells LinkdoodMailActivity, waiting on REQUEST_CODE_INFORMATION, to clear and
     * reload its list.
     */
    @Override
    public void deleteMailSuccess() {
        ToastUtil.showShort(getResources().getString(R.string.delete_mail_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void deleteMailFailed() {
        ToastUtil.showShort(getResources().getString(R.string.delete_mail_failed));
    }
}
