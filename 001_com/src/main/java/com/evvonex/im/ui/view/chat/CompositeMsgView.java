/*
 * Serves as the outer container for a merged-forward item: it inflates composite_msg_view into
 * itself, hosts one chat item view built by ChatMsgItemFactory inside the inner RelativeLayout,
 * and forwards clicks on that layout to the hosted item. All three constructors run the same
 * initView, so the layout and click listener exist however the view is created.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.imsdk.chatbean.ChatMsg;

/**
 * 合并转发item(目前这个类为合并转发item的最外层viewgroup)
 */

public class CompositeMsgView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout compositeLayout;
    private Context context;
    /**
     * Null until displayNormalMsg runs; onClick checks for that.
     */
    protected ChatMsgItemView itemView;

    public CompositeMsgView(Context context) {
        super(context);
        initView(context);
    }

    public CompositeMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CompositeMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图 找到最外层layout
     */
    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.composite_msg_view, this);
        compositeLayout = (RelativeLayout) view.findViewById(R.id.compositeMsglayout);
        compositeLayout.setOnClickListener(this);
    }

    /**
     * 展示普通的消息 展示单个消息的item
     */
    public void displayNormalMsg(ChatMsg chatMsg) {
        // Clearing first means each call replaces the previous item instead of stacking a second
        // one.
        compositeLayout.removeAllViews();
        itemView = ChatMsgItemFactory.createItemView(context, chatMsg, null);
        // The item spans the full width, wraps its height and is pinned to the left edge of the
        // layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        compositeLayout.addView(itemView, params);
    }

    @Override
    public void onClick(View v) {
        if (itemView != null) {
            itemView.onClick();
        }

    }
}
