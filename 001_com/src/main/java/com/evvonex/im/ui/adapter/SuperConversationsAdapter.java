package com.evvonex.im.ui.adapter;

import android.app.Activity;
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
import com.evvonex.im.notify.NotificationHelper;
import com.evvonex.im.ui.activity.RoomActivity;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.ui.widget.ItemSlideHelper;
import com.evvonex.im.utils.DdHelpUtil;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main conversation list adapter. Its swipe menu offers pin, read/unread or hide, and delete or
 * disband.
 */
public class SuperConversationsAdapter extends ConversationsAdapter implements ItemSlideHelper.Callback {

    private static final String TAG = SuperConversationsAdapter.class.getSimpleName();
    private Context context;
    private int clickedID = -1;
    private Conversation clickedBean = null;
    /**
     * Shared by every instance and never cleared here. Each entry keeps the width for the font
     * scale in effect when it was stored.
     */
    public static Map<String, Integer> widthMap = new HashMap<>();

    public SuperConversationsAdapter(Context content, List<Conversation> list, int functionId) {
        super(content, list, functionId);
        // Kept separately because the delete action casts it to Activity. This adapter must
        // therefore be built with an Activity.
        this.context = content;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        bindOnItemClickListener(viewHolder, position, false);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        ItemSlideHelper slideHelper = new ItemSlideHelper(mRecyclerView.getContext(), this);
        mRecyclerView.addOnItemTouchListener(slideHelper);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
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
        if (holder != null && (holder instanceof ConversationViewHolder) && (holder.itemView instanceof LinearLayout)) {
            ConversationViewHolder tempHolder = (ConversationViewHolder) holder;
            // A GONE menu, as set for id -3, gives a range of 0, so that row cannot slide.
            if (View.GONE != tempHolder.mRightMenu.getVisibility()) {
                if (tempHolder.mTvRead.getVisibility() == View.VISIBLE) {
                    // Adds 1 px per visible button, matching the +3 in dealSwipeMenu. The read
                    // button counts only when it is VISIBLE.
                    rightWidth = getTextWidth(tempHolder.mTvTop, 16, 20) + getTextWidth(tempHolder.mTvDelete, 16, 20) + getTextWidth(tempHolder.mTvRead, 16, 20) + 3;
                } else {
                    //这种方式获取的mRightMenu.getWidth为0，需要先layout初始化
                    rightWidth = getTextWidth(tempHolder.mTvTop, 16, 20) + getTextWidth(tempHolder.mTvDelete, 16, 20) + 2;
                }
            }
        }
        return rightWidth;
    }

    private int getTextWidth(TextView textView, int textSize, int margin) {
        int width = 0;
        // Unlike the uncached version, a null view gives 0 with no margin.
        if (textView == null) {
            return width;
        }
        String text = textView.getText().toString();
        // A hit returns the stored width without measuring the text again.
        if (widthMap.containsKey(text)) { //从缓存中取值
            width = widthMap.get(text);
            return width;
        }
        TextPaint textPaint = textView.getPaint();
        int txtWidth = (int) textPaint.measureText(text);
        float scaleSize = SettingConfig.getFontSize();
        float offset = IMApp.getAppContext().getResources().getDimension(R.dimen.server_oper_user_heard_marginTop);
        // With text 60 px, margin 20.7 and scale 1.5: (int)20.7 = 20, 20 * 1.5 = 30, width 90.
        width = (int) (txtWidth + (int) offset * scaleSize);
        widthMap.put(text, width); //存入缓存中
        return width;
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
            if (-1 == firstPos || (list.size() == 0) || (getItemCount() != list.size())) {
                return null;
            }
            return mRecyclerView.findChildViewUnder(x, y);
        }
        return null;
    }

    @Override
    public void clickMenuClose() {
        // The action and the reset of clickedID and clickedBean run on a new thread, not the
        // calling thread.
        new Thread() {
            @Override
            public void run() {
                if (clickedID < 0 || clickedBean == null) {
                    VrvLog.e("clickMenuClose --- 需要的参数为null");
                    clickedID = -1;
                    clickedBean = null;
                    return;
                }
                switch (clickedID) {
                    case R.id.bt_menu_top:
                        ConversationHelper.top(!clickedBean.isTop(), clickedBean);
                        break;
                    case R.id.bt_menu_read:
                        // For tag 4 the room unread count decides the toggle. Marking unread also
                        // clears that conversation's notification.
                        if (clickedBean.getTag() == 4) {
                            if (clickedBean.getRoomUnread() > 0) {
                                ConversationHelper.setMsgRead(clickedBean);
                            } else {
                                ConversationHelper.setMsgUnRead(clickedBean);
                                NotificationHelper.getInstance().clear(clickedBean.getID());
                            }
                        } else if (clickedBean.getTag() == 2) {
                            SettingConfig.setConfig(context, "hidden_system", true);
                            ConversationHelper.deleteItem(clickedBean);
                        } else {
                            if (clickedBean.getUnreadCount() > 0) {
                                ConversationHelper.setMsgRead(clickedBean);
                            } else {
                                ConversationHelper.setMsgUnRead(clickedBean);

                            }
                        }
                        break;
                    case R.id.bt_menu_delete:
                        // Throws ClassCastException if the context is not an Activity.
                        ConversationHelper.deleteItem(clickedBean, (Activity) context);
                        break;
                    default:
                        VrvLog.i(TAG, "right slide menu default action");
                        break;
                }
                clickedID = -1;
                clickedBean = null;
            }
        }.start();
    }

    @Override
    public void verticalSlide(int verticalOffset) {
        if (0 != verticalOffset) {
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
        return location[1];
    }

    @Override
    public long getConversationIDByPosition(final int position) {
        VrvLog.i(TAG, "position:" + position);
        long id = 0;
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
        if (-1 == positonA || -1 == positionB || (positonA == positionB)) {
            VrvLog.e(TAG, "no position");
            return;
        }
        if (startId <= -1 || endId <= -1) {
            VrvLog.e(TAG, "no id");
            return;
        }
        Conversation aConversation = null;
        for (Conversation con : list) {
            if (con.getID() == startId) {
                aConversation = con;
                break;
            }
        }
        ConversationHelper.combineConversations(context, aConversation, list.get(positionB));
    }

    /**
     * 设置侧滑菜单内容[置顶、已读、删除]
     */
    private void dealSwipeMenu(final Conversation bean) {
        // Conversation -3 gets no swipe menu at all.
        if (bean.getID() == DdHelpUtil.helpid) {// 隐藏菜单
            viewHolder.mRightMenu.setVisibility(View.GONE);
        } else {
            viewHolder.mRightMenu.setVisibility(View.VISIBLE);
            // 置顶、取消置顶
            if (bean.isTop()) {
                viewHolder.mTvTop.setText(R.string.conversation_cancel_top);
            } else {
                viewHolder.mTvTop.setText(R.string.conversation_to_top);
            }
            viewHolder.mTvTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedID = v.getId();
                    clickedBean = bean;
                }
            });

            // 未读->已读；已读->未读
            if (bean.getUnreadCount() > 0) {
                viewHolder.mTvRead.setVisibility(View.VISIBLE);
                viewHolder.mTvRead.setText(R.string.conversation_read);
            } else {
                viewHolder.mTvRead.setVisibility(View.VISIBLE);
                viewHolder.mTvRead.setText(R.string.conversation_unread);
            }
            viewHolder.mTvRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedID = v.getId();
                    clickedBean = bean;
                }
            });
            // 删除
            if (bean.getTag() == 4) {
                viewHolder.mTvDelete.setText(R.string.conversation_disbanded);
                viewHolder.mTvRead.setVisibility(View.GONE);
            } else {
                viewHolder.mTvDelete.setText(R.string.conversation_delete);
                if (ChatMsgApi.isNoteMsg(bean.getID())) {
                    viewHolder.mTvRead.setVisibility(View.GONE);
                } else {
                    viewHolder.mTvRead.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedID = v.getId();
                    clickedBean = bean;
                }
            });

            if (bean.getChatType() == 3) {
                viewHolder.mTvRead.setVisibility(View.GONE);
            }
            if (bean.getTag() == 2) {
                viewHolder.mTvRead.setVisibility(View.VISIBLE);
                viewHolder.mTvRead.setText(R.string.conversation_hidden);
            }

            // Computed only after every label is set, so the widths match the current text.
            viewHolder.mRightMenu.getLayoutParams().width = getTextWidth(viewHolder.mTvTop, 16, 20) // 置顶
                    + getTextWidth(viewHolder.mTvDelete, 16, 20) // 删除
                    + getTextWidth(viewHolder.mTvRead, 16, 20) // 已读
                    + 3;
        }
    }

}
