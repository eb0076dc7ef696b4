/*
 * Lists enterprise users with head image, online-device badge, display name, optional organisation
 * name and optional selection checkbox. notifyUpdateUser swaps the list and refreshes at once,
 * then asks the server for the users' online states and refreshes again when they arrive, storing
 * them by user ID for binding. When checkboxes are on, selection state lives in a map owned by the
 * hosting SelectContactActivity and keyed by user ID. Binding fills missing entries in that map,
 * and updateSelectStatus toggles them and reports each change to the SelectChangeListener. Both
 * checkbox paths cast the context, so they need that activity as the context.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.listener.SelectChangeListener;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.OnlineState;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业架构 用户列表
 */
public class EnterPriseUserListAdapter extends BaseRecyclerAdapter<EnterPriseUserListAdapter.InfoListViewHolder> {

    private final String TAG = EnterPriseUserListAdapter.class.getSimpleName();
    private List<EnterpriseUserInfo> memberInfos = new ArrayList<>();
    /**
     * Online state per user ID, rebuilt from each successful online query; a user with no entry is
     * shown offline.
     */
    LongSparseArray<OnlineState> memberOnlineList = new LongSparseArray<>();
    private Context context;
    private SelectChangeListener<BaseModel> selectChangeListener;
    /**
     * When set, the second text line shows the user's organisation name; otherwise it is blanked.
     */
    private boolean seachFlag;
    /**
     * Turns on the checkbox column, and with it the reliance on SelectContactActivity's choice
     * map.
     */
    private boolean showCheckbox;

    public EnterPriseUserListAdapter(Context context, List<EnterpriseUserInfo> memberInfos) {
        this.context = context;
        if (memberInfos != null) {
            this.memberInfos = memberInfos;
        }
    }

    public EnterPriseUserListAdapter(Context context, List<EnterpriseUserInfo> memberInfos, boolean showCheckbox, boolean seachFlag) {
        this.context = context;
        if (memberInfos != null) {
            this.memberInfos = memberInfos;
        }
        this.showCheckbox = showCheckbox;
        this.seachFlag = seachFlag;
    }

    public void setSelectListener(SelectChangeListener<BaseModel> selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    public void notifyUpdateUser(List<EnterpriseUserInfo> memberInfos) {
        if (memberInfos != null) {
            this.memberInfos = memberInfos;
            // Collects the IDs in list order for a single batch online query.
            List<Long> memeberIDs = new ArrayList<>();
            for (EnterpriseUserInfo info : memberInfos) {
                memeberIDs.add(info.getUserID());
            }
            // An empty list sends no request, so states from the previous query stay in
            // memberOnlineList.
            if (memeberIDs != null && memeberIDs.size() > 0) {
                long time_getContactOnline_start = System.currentTimeMillis();
                RequestHelper.getContactOnline(memeberIDs, new RequestCallBack<List<OnlineState>, Void, Void>() {
                    @Override
                    public void handleSuccess(List<OnlineState> onlineStates, Void aVoid, Void aVoid2) {
                        TrackLog.save(EnterPriseUserListAdapter.class.getSimpleName() + "_RequestHelper.getContactOnline()_handleSuccess:" + time_getContactOnline_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactOnline_start));
                        // Replaces rather than merges, so users missing from the reply show as
                        // offline after the refresh.
                        if (memberOnlineList != null) {
                            memberOnlineList.clear();
                        } else {
                            memberOnlineList = new LongSparseArray<>();
                        }
                        for (OnlineState onlineState : onlineStates) {
                            memberOnlineList.append(onlineState.getUserID(), onlineState);
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailure(int error, String errorMsg) {
                        TrackLog.save(EnterPriseUserListAdapter.class.getSimpleName() + "_RequestHelper.getContactOnline()_handleFailure:" + time_getContactOnline_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactOnline_start) + "," + error);
                        // On failure the previous states stay in place and no extra refresh
                        // happens.
                        super.handleFailure(error, errorMsg);
                    }
                });
            }
        }
        // Refreshes right away so the new names show before the online reply arrives.
        notifyDataSetChanged();
    }

    public EnterpriseUserInfo getItem(int presen) {
        // Out-of-range positions, including negatives, give null instead of throwing.
        if (presen >= 0 && presen < memberInfos.size()) {
            return memberInfos.get(presen);
        } else {
            return null;
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoListViewHolder(View.inflate(context, R.layout.contact_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        InfoListViewHolder viewHolder = (InfoListViewHolder) holder;
        bindOnItemClickListener(viewHolder, position);
        EnterpriseUserInfo info = memberInfos.get(position);

        UserInfoConfig.loadHead(info.getUserHead(), viewHolder.imgIcon, R.mipmap.icon_contact);

        // Looks the state up by user ID; device type 1 shows the computer badge and 2 the phone
        // badge, while any other online type shows no badge but still draws the head as online.
        OnlineState onlineState = memberOnlineList.get(info.getUserID());
        if (onlineState != null) {
            ImageUtil.setIconOffline(false, viewHolder.imgIcon);
            if (onlineState.getDeviceType() == 1) {
                viewHolder.ivOnlineStatus.setImageResource(R.mipmap.online_computer);
                viewHolder.ivOnlineStatus.setVisibility(View.VISIBLE);
            } else if (onlineState.getDeviceType() == 2) {
                viewHolder.ivOnlineStatus.setImageResource(R.mipmap.online_phone);
                viewHolder.ivOnlineStatus.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivOnlineStatus.setVisibility(View.GONE);
            }
        } else {
            ImageUtil.setIconOffline(true, viewHolder.imgIcon);
            viewHolder.ivOnlineStatus.setVisibility(View.GONE);
        }

        if (seachFlag) {
            viewHolder.tvContent.setText(memberInfos.get(position).getOrgName());
        } else {
            viewHolder.tvContent.setText("");
        }
        String nikeName = info.getEnName();
        // Falls back to the numeric user ID, e.g. an empty English name for user 1024 shows
        // "1024".
        if (TextUtils.isEmpty(nikeName)) {
            nikeName = info.getUserID() + "";
        }
        viewHolder.tvName.setText(nikeName);

        if (showCheckbox) {
            viewHolder.cbSelect.setVisibility(View.VISIBLE);
            // A user seen for the first time gets choice value 2, the unselected state that
            // updateSelectStatus toggles.
            if (!((SelectContactActivity) context).getChoiceMap().containsKey(info.getUserID())) {
                ((SelectContactActivity) context).getChoiceMap().put(info.getUserID(), 2);
            }
            // Value 1 shows the box unchecked but in the selected view state, 3 shows it checked,
            // and anything else unchecked; the put above guarantees an entry, so the unboxed get
            // never sees null.
            if (((SelectContactActivity) context).getChoiceMap().get(info.getUserID()) == 1) {
                viewHolder.cbSelect.setChecked(false);
                viewHolder.cbSelect.setSelected(true);
            } else if (((SelectContactActivity) context).getChoiceMap().get(info.getUserID()) == 3) {
                viewHolder.cbSelect.setSelected(false);
                viewHolder.cbSelect.setChecked(true);
            } else {
                viewHolder.cbSelect.setSelected(false);
                viewHolder.cbSelect.setChecked(false);
            }
        } else {
            viewHolder.cbSelect.setVisibility(View.GONE);
        }

        // The catalog header and divider from the shared contact layout are hidden; INVISIBLE
        // keeps the divider's space in the row.
        viewHolder.ll_item_catalog.setVisibility(View.GONE);
        viewHolder.tv_line.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return memberInfos.size();
    }


    class InfoListViewHolder extends BaseRecyclerViewHolder {
        private CustomImageView imgIcon;
        private TextView tvName;
        private TextView tvContent;
        private CheckBox cbSelect;
        private ImageView ivOnlineStatus;
        private LinearLayout ll_item_catalog;
        private View tv_line;

        public InfoListViewHolder(View itemView) {
            super(itemView);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img_item_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_nick);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_sign);
            cbSelect = (CheckBox) itemView.findViewById(R.id.ch_item_select);
            ivOnlineStatus = (ImageView) itemView.findViewById(R.id.online_status_image);
            ll_item_catalog = (LinearLayout) itemView.findViewById(R.id.ll_item_catalog);
            tv_line = itemView.findViewById(R.id.tv_item_line);
        }
    }


    private String getType(byte type) {
        String onlineinfo = "";
        switch (type) {
            case 1:
                onlineinfo = context.getString(R.string.computer);
                break;
            case 2:
                onlineinfo = context.getString(R.string.phone);
                break;
            case 3:
                onlineinfo = context.getString(R.string.pad);
                break;
            case 4:
                onlineinfo = context.getString(R.string.html);
                break;
            default:
                onlineinfo = context.getString(R.string.unKnown);
                break;
        }
        return onlineinfo;
    }

    public void updateSelectStatus(int position) {
        long id = memberInfos.get(position).getUserID();
        // Users with no entry in the choice map are ignored, with no listener call and no refresh.
        if (((SelectContactActivity) context).getChoiceMap().containsKey(id)) {
            // Toggles 2 to 3 and 3 to 2, telling the listener to add or remove the user first; any
            // other value, such as 1, leaves the map unchanged and skips the refresh.
            if (((SelectContactActivity) context).getChoiceMap().get(id) == 2) {//未选中
                selectChangeListener.add(memberInfos.get(position));
                ((SelectContactActivity) context).getChoiceMap().put(id, 3);//选中
            } else if (((SelectContactActivity) context).getChoiceMap().get(id) == 3) {//选中
                selectChangeListener.remove(memberInfos.get(position));
                ((SelectContactActivity) context).getChoiceMap().put(id, 2);//未选中
            } else {
                return;
            }
            // Rebinds only this row so its checkbox reflects the new map value.
            notifyItemChanged(position);
        }

    }


}
