/*
 * Shows subscription conversations in a RecyclerView, reusing the ConversationsAdapter binding and
 * adding a right-hand swipe menu driven by ItemSlideHelper. When the unread type is shown, binding
 * sizes that menu and wires its two buttons. The buttons only record the tapped view id and
 * conversation in shared fields. ItemSlideHelper then calls back into this adapter to find the
 * touched row, measure how far it may slide, and, when the menu closes, run the recorded action:
 * cancel attention or delete the subscription. Drag callbacks look up conversation ids by position
 * and merge two conversations.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.ui.activity.RoomActivity;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.ui.widget.ItemSlideHelper;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.util.List;

public class SubscribeConversationAdapter extends ConversationsAdapter implements ItemSlideHelper.Callback {

    private static final String TAG = SubscribeConversationAdapter.class.getSimpleName();
    /**
     * Id of the swipe-menu button last tapped, or -1 when no action is pending. It is set together
     * with clickedBean and cleared together with it in clickMenuClose.
     */
    private int clickedID = -1;
    private Conversation clickedBean = null;

    public SubscribeConversationAdapter(Context content, List<Conversation> list, int functionId) {
        super(content, list, functionId);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The item click is bound on the viewHolder field after the superclass has bound the row,
        // with false as the last argument.
        bindOnItemClickListener(viewHolder, position, false);
    }

    @Override
    protected String loadSubscribe(Conversation bean) {
        // Subscribe rows never show the top flag, and INVISIBLE keeps its space in the layout. The
        // avatar falls back to the robot icon.
        viewHolder.topFlag.setVisibility(View.INVISIBLE);
        ImageUtil.loadHead(viewHolder.imgIcon, bean.getAvatar(), R.mipmap.icon_robot);
        viewHolder.name.setText(bean.getName());
        return "";
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach adds a new ItemSlideHelper as a touch listener, with this adapter as its
        // callback.
        ItemSlideHelper slideHelper = new ItemSlideHelper(mRecyclerView.getContext(), this);
        mRecyclerView.addOnItemTouchListener(slideHelper);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only the unread type gets a swipe menu. Other types hide the unread count and the
        // no-disturb mark instead.
        if (this.type == TypeBean.TYPE_SHOW_UNREAD) {
            final Conversation bean = list.get(position);
            dealSwipeMenu(bean);
        } else {
            viewHolder.unread.setVisibility(View.GONE);
            viewHolder.noDisturb.setVisibility(View.GONE);
        }
    }

    /*****    侧滑菜单相关   ***/

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        int rightWidth = 0;
        // Any holder that is not a ConversationViewHolder with a LinearLayout item view gets a
        // range of 0.
        if (holder != null && (holder instanceof ConversationViewHolder) && (holder.itemView instanceof LinearLayout)) {
            ConversationViewHolder tempHolder = (ConversationViewHolder) holder;
            //这种方式获取的mRightMenu.getWidth为0，需要先layout初始化
            rightWidth = getTextWidth(tempHolder.mTvDelete, 16, 20);
            // The range is the sum of the delete and read button widths. It matches the width
            // dealSwipeMenu gives the menu.
            rightWidth += getTextWidth(tempHolder.mTvRead, 16, 20);
        }
        return rightWidth;
    }

    /**
     * Measures the text with the view's own paint, then adds a fixed dimension scaled by the font
     * size setting. The offset is cut to an int before scaling, so text of 48px, an offset of 10.6
     * and a scale of 1.2 give 48 + 10 * 1.2 = 60. A null view contributes only the offset.
     */
    private int getTextWidth(TextView textView, int textSize, int margin) {
        int txtWidth = 0;
        if (textView != null) {
            String tip = textView.getText().toString();
            TextPaint textPaint = textView.getPaint();
            txtWidth = (int) textPaint.measureText(tip);
        }
        float scaleSize = SettingConfig.getFontSize();
        float offset = IMApp.getAppContext().getResources().getDimension(R.dimen.server_oper_user_heard_marginTop);
        return (int) (txtWidth + (int) offset * scaleSize);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return (null == childView ? null : mRecyclerView.getChildViewHolder(childView));
    }

    @Override
    public View findTargetView(float x, float y) {
        if (context instanceof RoomActivity) {// 置顶聊天详情的时候不能侧滑
            return null;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
            // Sliding is refused when nothing is visible, when the list is empty, or when the
            // adapter reports a different count than the list holds.
            if (-1 == firstPos || (list.size() == 0) || (getItemCount() != list.size())) {
                return null;
            }
            return mRecyclerView.findChildViewUnder(x, y);
        }
        return null;
    }

    @Override
    public void clickMenuClose() {
        // Both fields are cleared on every path, so a later close without a fresh tap runs no
        // action.
        if (clickedID < 0 || clickedBean == null) {
            VrvLog.e("clickMenuClose --- 需要的参数为null");
            clickedID = -1;
            clickedBean = null;
            return;
        }
        // The recorded view id picks the action, and any other id is only logged.
        switch (clickedID) {
            case R.id.bt_menu_read:
                ConversationHelper.cancelAttention(clickedBean);
                break;
            case R.id.bt_menu_delete:
                ConversationHelper.deleteSubscribe(clickedBean);
                break;
            default:
                VrvLog.i(TAG, "right slide menu default action");
                break;
        }
        clickedID = -1;
        clickedBean = null;
    }

    @Override
    public void verticalSlide(int verticalOffset) {
        if (0 != verticalOffset) {
            // Scrolls a tenth of the offset using integer division. An offset of 95 scrolls 9, and
            // offsets from -9 to 9 scroll nothing.
            mRecyclerView.scrollBy(0, verticalOffset / 10);
        }
    }

    /**
     * 获取RecyclerView在窗口中的top位置
     */
    @Override
    public int getmRecyclerViewTop() {
        int[] location = new int[2];
        mRecyclerView.getLocationInWindow(location);
        // Index 1 holds the y coordinate in the window.
        return location[1];
    }

    @Override
    public long getConversationIDByPosition(final int position) {
        VrvLog.i(TAG, "position:" + position);
        long id = 0;
        // Positions outside the list give 0 rather than throwing.
        if (-1 < position && list.size() > position) {
            Conversation conversation = list.get(position);
            VrvLog.i(TAG, "name：" + conversation.getName() + "  id:" + conversation.getID());
            id = conversation.getID();
        } else {
            VrvLog.i(TAG, "返回值id:0");
            id = 0;
        }
        return id;
    }

    /**
     * 按照位置合并会话
     *
     * @param startId
     * @param endId
     * @param positonA 被拖拽的position
     * @param positionB 目标会话的position
     */
    @Override
    public void createRoomByIndex(long startId, long endId, int positonA, int positionB) {
        VrvLog.i(TAG, "start_id:" + startId + "   end_id:" + endId + " positonA:" + positonA + "  positionB:" + positionB);
        // A -1 position, or a row dropped onto itself, ends the merge. Ids at or below -1 are
        // rejected next.
        if (-1 == positonA || -1 == positionB || (positonA == positionB)) {
            VrvLog.e(TAG, "no position");
            return;
        }
        if (startId <= -1 || endId <= -1 ) {
            VrvLog.e(TAG, "no id");
            return;
        }
        Conversation aConversation = null;
        // The dragged conversation is found by startId rather than by positonA. The target is
        // taken from the list at positionB.
        for (Conversation con: list) {
            if (con.getID() == startId) {
                aConversation = con;
                break;
            }
        }
        ConversationHelper.combineConversations(context, aConversation, list.get(positionB));
    }

    /**
     * 设置侧滑菜单内容
     */
    private void dealSwipeMenu(final Conversation bean) {
        // Uses the same width sum as getHorizontalRange, so the slide distance matches the menu
        // width.
        viewHolder.mRightMenu.getLayoutParams().width = getTextWidth(viewHolder.mTvDelete, 16, 20) // 删除
                + getTextWidth(viewHolder.mTvRead, 16, 20);
        // The top button is hidden, leaving only read and delete in the menu.
        viewHolder.mTvTop.setVisibility(View.GONE);
        viewHolder.mTvRead.setText(R.string.public_menu_02);
        viewHolder.mTvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only records the choice, and the action runs in clickMenuClose when the menu
                // closes. bean is captured at each bind, so each row's listener keeps its own
                // conversation.
                clickedID = v.getId();
                clickedBean = bean;

            }
        });

        // 删除
        viewHolder.mTvDelete.setText(R.string.conversation_delete);
        viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same recording as the read button; clickMenuClose tells the two apart by view
                // id.
                clickedID = v.getId();
                clickedBean = bean;
            }
        });

    }

}
