package com.evvonex.im.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.model.ConfigApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Grid of market apps. Position 0 is a header, the last position is an add tile, and the positions
 * between are app cells.
 */
public class AppCenterAdapter extends
        BaseRecyclerAdapter<AppCenterAdapter.ViewHolder> {
    /**
     * Holds only the holder from the latest bind. Click handlers capture their own app data
     * instead of reading this field.
     */
    private ViewHolder viewHolder;
    private List<SmallMarketAppInfo> list;
    private android.view.View mHeaderView;
    private boolean isDeleteMode;
    public List<Conversation> conversationList = new CopyOnWriteArrayList<Conversation>();//会话列表
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private DeleteAppListener deleteAppListener;

    public AppCenterAdapter(List<SmallMarketAppInfo> list) {
        this.list = list;
    }

    public void setHeaderView(android.view.View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder;
        // A view type of 0 with no header view set falls through to the normal cell layout.
        if (mHeaderView != null && viewType == 0) {
            holder = new ViewHolder(mHeaderView);
        } else {
            android.view.View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_adapter_appcenter,
                            parent, false);
             holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (getItemViewType(position) != TYPE_HEADER) {
            viewHolder = (ViewHolder) holder;
            bindOnItemClickListener(viewHolder, position);
            // The last position is the add tile, hidden in delete mode so that only removable apps
            // remain visible.
            if (position == getItemCount() - 1) {
                viewHolder.appIcon.setImageResource(R.mipmap.iv_personal_add);
                viewHolder.appName.setText(R.string.addstr);
                viewHolder.itemView.setVisibility(isDeleteMode ? View.GONE : View.VISIBLE);
            } else {
                // Visibility is reset because a recycled holder may have been the hidden add tile.
                viewHolder.itemView.setVisibility(View.VISIBLE);
                final SmallMarketAppInfo infoBean = list.get(position);
                viewHolder.appName.setText(infoBean.getAppName());
                if (conversationList != null && conversationList.size() > 0) {
                    // The flag follows the first conversation whose sender ID equals the app's
                    // vest app ID. Each non-matching conversation before it hides the flag, so
                    // with no match the flag stays hidden.
                    for (Conversation con:conversationList) {
                        if(con.getSendUserID()==infoBean.getVestAppID()){
                            int unReadCount=0;
                            // tag 4 marks a room conversation
                            if(con.getTag() == 4){
                                unReadCount=con.getRoomUnread();
                            }else{
                                unReadCount=con.getUnreadCount();
                            }
                            if(unReadCount!=0){
                                viewHolder.unreadFlag.setVisibility(View.VISIBLE);
                            }else{
                                viewHolder.unreadFlag.setVisibility(View.GONE);
                            }
                           break;
                        }else{
                            viewHolder.unreadFlag.setVisibility(View.GONE);
                        }
                    }

                }
                UserInfoConfig.loadHead(
                        ConfigApi.getHeadPath() + infoBean.getAppIcon(),
                        viewHolder.appIcon, R.mipmap.app_icon);
                if (isDeleteMode && !infoBean.isInstall() && position < getItemCount() - 1) {//可删除且不是初装即可删除
                    viewHolder.mDeleteImg.setVisibility(View.VISIBLE);
                    viewHolder.mDeleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (deleteAppListener != null) {
                                deleteAppListener.OnDeleteApp(infoBean);
                            }
                        }
                    });
                } else {
                    viewHolder.mDeleteImg.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // The header takes four spans and every other cell one, so the header fills a
                    // whole row of a four-column grid.
                    return (getItemViewType(position) == TYPE_HEADER) ? 4 : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, whether or not a header view has been set.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public int getItemCount() {
        // One slot beyond the apps. A null list gives a count of 1, which is position 0 only.
        return list == null ? 1 : list.size()+1;
    }


    public class ViewHolder extends BaseRecyclerViewHolder {

        public CustomImageView appIcon;

        public TextView appName;

        ImageView mDeleteImg;
        public ImageView unreadFlag;

        public ViewHolder(android.view.View view) {
            super(view);
            appIcon = (CustomImageView) view.findViewById(R.id.app_icon);
            appName = (TextView) view.findViewById(R.id.app_name);
            mDeleteImg = (ImageView) view.findViewById(R.id.img_delete);
            unreadFlag = (ImageView) view.findViewById(R.id.iv_conversation_nodisturb_flag);

        }

    }

    /**
     * 切换编辑模式
     *
     * @param deleteMode true可编辑
     */
    public void setDeleteMode(boolean deleteMode) {
        // Rebinds only when the mode actually changes.
        if (isDeleteMode == !deleteMode) {
            isDeleteMode = deleteMode;
            notifyDataSetChanged();
        }
    }

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    public void setOnDeleteApp(DeleteAppListener deleteAppListener) {
        // A null listener is ignored; cancelDeleterListener is the way to clear it.
        if (deleteAppListener != null) {
            this.deleteAppListener = deleteAppListener;
        }
    }

    public void cancelDeleterListener() {
        deleteAppListener = null;
    }

    public interface DeleteAppListener {
        void OnDeleteApp(SmallMarketAppInfo info);
    }

}
