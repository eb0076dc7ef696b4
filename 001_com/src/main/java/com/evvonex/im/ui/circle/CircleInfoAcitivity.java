/*
 * Shows the detail page of one circle share, with its comments, and lets the user comment, reply
 * or delete it. The static startActivity fetches the share first and opens the page only if
 * content came back, passing it as JSON. initData picks a CircleViewHolder to render the item. A
 * tapped comment or reply stores its callback and target bean in fields, and the send button later
 * fills and returns that bean. onDestroy broadcasts the share JSON under an update action, or
 * under a delete action after a successful delete.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.bean.circle.CommentBaseListener;
import com.evvonex.im.bean.circle.CommentCenterBean;
import com.evvonex.im.bean.circle.CommentParam;
import com.evvonex.im.bean.circle.PraiseUserBean;
import com.evvonex.im.bean.circle.ShareBaseListener;
import com.evvonex.im.bean.circle.ShareItem;
import com.evvonex.im.bean.circle.ShareResult;
import com.evvonex.im.bean.circle.viewholder.CircleViewHolder;
import com.evvonex.im.bean.circle.viewholder.ExtendUrlViewHolder;
import com.evvonex.im.bean.circle.viewholder.ReferencedViewHolder;
import com.evvonex.im.bean.circle.viewholder.ShareViewHolder;
import com.evvonex.im.databinding.MyCircleInfoBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;

import sj.keyboard.widget.EmoticonsEditText;

public class CircleInfoAcitivity extends BaseBindingActivity {

    private View editTextView;
    private View id_bt_title_leftbutton;
    private EmoticonsEditText emoticonsEditText;
    private Button send;
    private TextView delete;
    private ScrollView scrollView;

    /**
     * handleMessage only delegates, so this handler is used just to post the comment-box work back
     * onto the looper it was created on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private View view;
    private CircleViewHolder viewHolder;

    private CommentBaseListener commentBaseListener;
    /**
     * Callback handed over by the view holder's last doComment; the send button calls it, so it
     * stays null until a comment or reply has been tapped.
     */
    private CommentBaseListener doSendListener;
    /**
     * Bean for the pending comment; the send button writes the typed text into it before calling
     * doSendListener.
     */
    private CommentCenterBean commentCenterBeanModel;
    private ShareItem shareItem;
    private ShareBaseListener deleteListener;
    /**
     * Share type that picks ShareViewHolder (1) or ReferencedViewHolder (anything else); it stays
     * 0 when the resource type selects ExtendUrlViewHolder.
     */
    private int type;

    /**
     * Action of the broadcast sent in onDestroy; doDelete switches it to the delete action only
     * when the server confirms the delete.
     */
    private String upDateType = "com.evvonex.sdk.ACTION_CIRCLE_CHANGE_UPDATE";
    private long clickCommentID;
    private MyCircleInfoBinding binding;

    /**
     * Opens the page with comment id 0, meaning no particular comment was clicked.
     */
    public static void startActivity(final Context context,long shareID) {
        startActivity(context,shareID,0);
    }

    /**
     * Loads page 1 of the share with up to 50 comments before opening anything. Only a ShareResult
     * with non-null content opens the activity, with isLoading true so initData skips a second
     * fetch. A null or other answer, or a failure, shows the deleted-share toast and no page
     * opens.
     */
    public static void startActivity(final Context context,long shareID,final long commentID){

        CommentParam commentParam = new CommentParam();
        commentParam.setPageNum(1);
        commentParam.setPageSize(50);
        CircleBusiness.getShareByID(shareID, commentParam, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object o, Void aVoid, Void aVoid2) {
                if (o != null && o instanceof ShareResult)
                {
                    ShareResult shareResult = (ShareResult) o;
                    if (shareResult != null && shareResult.getContent() != null)
                    {
                        Intent intent = new Intent(context,CircleInfoAcitivity.class);
                        Bundle bundle = new Bundle();
                        // The key "modle" must match the one initData reads back.
                        bundle.putString("modle", GsonUtil.getInstance().getGson().toJson(shareResult.getContent(), ShareItem.class));
                        bundle.putBoolean("isLoading",true);
                        bundle.putLong("clickCommentID",commentID);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    else
                    {
                        ToastUtil.showShort(context.getString(R.string.circle_deleted_share));
                    }
                }
                else
                {
                    ToastUtil.showShort(context.getString(R.string.circle_deleted_share));
                }
            }

            @Override
            public void handleFailure(int resStatusCode, String errMsg) {
                super.handleFailure(resStatusCode, errMsg);
                ToastUtil.showShort(context.getString(R.string.circle_deleted_share));
            }
        });
    }

    @Override
    protected void setToolBar() {
        // The shared toolbar is hidden; this layout has its own back and delete buttons in its
        // title bar.
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflated straight into contentLayout; the binding is kept because findViews reads every
        // view from it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.my_circle_info,contentLayout,true);
    }

    @Override
    protected void findViews() {
        id_bt_title_leftbutton = binding.idBtTitleLeftbutton;
        editTextView = binding.text;
        emoticonsEditText = binding.chatTextditorEetEditer;
        send = binding.chatTextditorBtnSend;
        delete = binding.idIvTitleRightbutton;
        scrollView = binding.scrollView;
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
        // Called by the view holder when a comment or reply is tapped. The hint shows the reply
        // target's name when there is one, otherwise the plain comment hint.
        commentBaseListener = new CommentBaseListener() {
            @Override
            public void doComment(CommentBaseListener commentBackListener, int postion, PraiseUserBean replyUser, CommentCenterBean commentCenterBean) {
                doSendListener = commentBackListener;
                commentCenterBeanModel = commentCenterBean;
                if (replyUser != null && !StringUtil.isEmpty(replyUser.getName())) {
                    emoticonsEditText.setHint(getString(R.string.circle_reply) + replyUser.getName());
                } else {
                    emoticonsEditText.setHint(getString(R.string.circle_comment));
                }
                // Posted so the scroll to the bottom, the reveal of the input bar and the keyboard
                // happen after the current callback returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        editTextView.setVisibility(View.VISIBLE);
                        showKeyBoard();
                    }
                });
            }
        };

        // Gives the view holder the same delete path as the title-bar delete button.
        deleteListener = new ShareBaseListener() {
            @Override
            public void doUpdate(Object object) {
                doDelete();
            }
        };
        view = findViewById(R.id.all_circle_info);

        Bundle bundle = getIntent().getExtras();
        String shareItemStrJson = bundle.getString("modle");

        boolean isLoading = bundle.getBoolean("isLoading",false);
        clickCommentID = bundle.getLong("clickCommentID", 0);

        // An empty JSON extra closes the page before any holder is created.
        if (StringUtil.isEmpty(shareItemStrJson)) {
            finish();
            return;
        }

        shareItem = GsonUtil.getInstance().getGson().fromJson(shareItemStrJson, ShareItem.class);
        if (shareItem == null) {
            finish();
            return;
        }else if (shareItem.getShare().getDetailContent().getResource().getType() == 1){
            viewHolder = new ExtendUrlViewHolder(view);
        }else {
            type = shareItem.getShare().getType();
            //根据share类型，设置不同的CircleViewHolder实现类
            if (type == 1) {
                viewHolder = new ShareViewHolder(view);
            } else {
                viewHolder = new ReferencedViewHolder(view);
            }
        }
        // INVISIBLE hides the title-bar delete button but keeps its space in the layout.
        delete.setVisibility(View.INVISIBLE);
        // The holder is filled with the item from the extras at once, so the page shows content
        // before any refresh arrives.
        viewHolder.init(null,shareItem, commentBaseListener,deleteListener,0);
        viewHolder.doInfo();

        //未预先加载时，需要重新获取share详情
        if (!isLoading)
        {
            CommentParam commentParam = new CommentParam();
            commentParam.setPageNum(1);
            commentParam.setPageSize(50);
            CircleBusiness.getShareByID(shareItem.getShare().getShareID(),commentParam, new RequestCallBack<Object, Void, Void>() {
                @Override
                public void handleSuccess(Object o, Void aVoid, Void aVoid2) {
                   if (o != null && o instanceof ShareResult)
                   {
                       ShareResult shareResult = (ShareResult) o;
                       if (shareResult != null && shareResult.getContent() != null) {
                           shareItem = shareResult.getContent();
                           viewHolder.init(null,shareItem, commentBaseListener,deleteListener,0);
                       }
                   }
                }
            });
        }

        // Starts the page at the top after the holder has filled the content.
        scrollView.smoothScrollTo(0, 0);
    }

    public void bindListener() {
        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any touch on the scroll view closes an open comment bar and its keyboard; returning
        // false lets the scroll view still handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editTextView.getVisibility() == View.VISIBLE) {
                    hideKeyBoard();
                    editTextView.setVisibility(View.GONE);
                }
                return false;
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDelete();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast. With text but no stored callback, nothing
                // happens.
                if (StringUtil.isEmpty(emoticonsEditText.getText().toString())) {
                    ToastUtil.showShort(getString(R.string.circle_cant_null_comment));
                } else if (doSendListener != null) {
                    hideKeyBoard();
                    editTextView.setVisibility(View.GONE);
                    // The typed text goes into the stored bean, and the callback gets it with no
                    // listener, position 0 and no reply user. The field is cleared afterwards, so
                    // the next send starts empty.
                    commentCenterBeanModel.setContent(emoticonsEditText.getText().toString());
                    doSendListener.doComment(null, 0, null, commentCenterBeanModel);
                    emoticonsEditText.setText("");
                }
            }
        });
    }


    /**显示键盘*/
    public void showKeyBoard() {
        // Makes the editor focusable, focuses it, then asks the input method to show the keyboard
        // for it.
        emoticonsEditText.setFocusable(true);
        emoticonsEditText.setFocusableInTouchMode(true);
        emoticonsEditText.requestFocus();
        emoticonsEditText.findFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(emoticonsEditText, 0);
    }


    /**隐藏键盘*/
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The window token is taken from the focused view, so nothing is hidden when no view has
        // focus.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**删除*/
    private void doDelete() {
        // The loading dialog is closed on both outcomes. On success the broadcast action turns
        // into delete and finish leads to onDestroy, which sends it. On failure the page stays
        // open with a toast.
        showLoadingDialog("");
        CircleBusiness.deleteShare(shareItem.getShare().getShareID(), new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object result, Void reqParam2, Void reqParam3) {
                dismissLoadingDialog();
                ToastUtil.showShort(getString(R.string.circle_delete_share_success));
                upDateType = "com.evvonex.sdk.ACTION_CIRCLE_CHANGE_DELETE";
                finish();
            }

            @Override
            public void handleFailure(int resStatusCode, String errMsg) {
                super.handleFailure(resStatusCode, errMsg);
                dismissLoadingDialog();
                ToastUtil.showShort(getString(R.string.circle_delete_share_fail));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs on every close, the back button included, so listeners always get the latest
        // shareItem JSON under the current action.
        super.onDestroy();
        Intent intent = new Intent();
        intent.setAction(upDateType);
        intent.putExtra("model", GsonUtil.getInstance().getGson().toJson(shareItem, ShareItem.class));
        sendBroadcast(intent);
        hideKeyBoard();
    }

}
