/*
 * Adapter that renders the activity's share list, reading the same list object the activity fills
 * and sorts. getView inflates a new row for every call and picks a view holder from the item's
 * resource type, then its share type. Each holder receives the activity as comment listener, the
 * long-text listener and deleteShareListener, whose server delete removes the item from the shared
 * list.
 */
package com.evvonex.im.ui.circle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.bean.circle.CommentBaseListener;
import com.evvonex.im.bean.circle.ShareBaseListener;
import com.evvonex.im.bean.circle.ShareItem;
import com.evvonex.im.bean.circle.viewholder.CircleViewHolder;
import com.evvonex.im.bean.circle.viewholder.ExtendUrlViewHolder;
import com.evvonex.im.bean.circle.viewholder.ReferencedViewHolder;
import com.evvonex.im.bean.circle.viewholder.ShareViewHolder;
import com.evvonex.im.listener.CircleLongTextClickListener;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.ToastUtil;

import java.util.List;

public class CircleAdapter extends BaseAdapter {

	private Activity context;

	private List<ShareItem> shareList;

	private CommentBaseListener commentListener;

    private CircleLongTextClickListener circleLongTextClickListener;





	/**
	 * Keeps the caller's list reference rather than a copy, so changes made by the activity and by
	 * deleteShareListener show up after notifyDataSetChanged.
	 */
	public CircleAdapter(List<ShareItem> shareList,CommentBaseListener commentListener, Activity context, CircleLongTextClickListener circleLongTextClickListener) {
		this.context = context;
		this.shareList = shareList;
		this.commentListener = commentListener;
        this.circleLongTextClickListener = circleLongTextClickListener;
	}

    @Override
	public int getCount() {
		return shareList.size();
	}

	@Override
	public Object getItem(int position) {
		return shareList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions are used as IDs, so an ID names a slot in the list, not a particular share.
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			                        ViewGroup parent) {

		CircleViewHolder viewHolder = null;
		View view = null;
		ShareItem share = shareList.get(position);
        int resouseType = share.getShare().getDetailContent().getResource().getType();
        // Resource type 1 always gets the extended-URL holder, whatever the share type is.
        // Otherwise share type 1 gets the plain share holder and type 2 the forwarded holder.
        if(resouseType==1){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_item, parent, false);
            viewHolder = new ExtendUrlViewHolder(view);
            viewHolder.init(this,share,commentListener,deleteShareListener,position);
            view.setTag(viewHolder);
        }else {
            int type = share.getShare().getType();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_item, parent, false);

            if (type == 1) {
                viewHolder = new ShareViewHolder(view);
                viewHolder.init(this, share, commentListener, deleteShareListener,position);
                view.setTag(viewHolder);
            } else if (type == 2) {
                //转发
                viewHolder = new ReferencedViewHolder(view);
                viewHolder.init(this, share, commentListener, deleteShareListener,position);
                view.setTag(viewHolder);
            }
        }
        viewHolder.circleLongTextClickListener = circleLongTextClickListener;

		return view;
	}

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        int type = shareList.get(position).getShare().getDetailContent().getResource().getType();
        if(type==0){
            type = shareList.get(position).getShare().getType();
        }
        return type;
    }


    /**
     * Looks up the listed item with the same share ID so the instance held in the list is removed.
     * It is removed from the list only after the server confirms the delete, and a success or
     * failure toast is shown either way.
     */
    private ShareBaseListener deleteShareListener = new ShareBaseListener() {
        @Override
        public void doUpdate(Object obj) {
            if (obj == null || !(obj instanceof ShareItem)) {
                return;
            }
            ShareItem shareItem = (ShareItem) obj;
            for (ShareItem shareOldeItem : shareList) {
                if (shareOldeItem.getShare().getShareID() == shareItem.getShare().getShareID()) {
                    shareItem = shareOldeItem;
                    break;
                }
            }
            final ShareItem  deleteShareItem = shareItem;

            CircleBusiness.deleteShare(deleteShareItem.getShare().getShareID(), new RequestCallBack<Object, Void, Void>() {
                @Override
                public void handleSuccess(Object o, Void aVoid, Void aVoid2) {
                    shareList.remove(deleteShareItem);
                    notifyDataSetChanged();
                    ToastUtil.showShort("删除成功");
                }

                @Override
                public void handleFailure(int errorCode, String errorMsg) {
                    super.handleFailure(errorCode, errorMsg);
                    ToastUtil.showShort("删除失败");
                }
            });
        }
    };

}
