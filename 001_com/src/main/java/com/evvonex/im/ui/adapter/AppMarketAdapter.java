/*
 * Binds market apps into RecyclerView rows through BaseRecyclerAdapter and forwards button clicks
 * to a callback that may be absent. Each row shows an open button for apps whose ID is in the
 * installed list and an add button otherwise. Both lists are kept by reference rather than copied,
 * and setAppInfoList triggers no redraw by itself.
 */
package com.evvonex.im.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.model.ConfigApi;

import java.util.ArrayList;
import java.util.List;

public class AppMarketAdapter extends BaseRecyclerAdapter<AppMarketAdapter.ViewHolder> {

    private List<SmallMarketAppInfo> appInfoList;

    /**
     * Held by reference, so IDs the caller adds to this list are used on the next bind.
     */
    private ArrayList<Long> installList;

    /**
     * installList must not be null by the first bind, because onBindViewHolder calls contains on
     * it.
     */
    public AppMarketAdapter(ArrayList<Long> installList) {
        this.installList = installList;
    }

    /**
     * Only stores the reference; rows change only when the RecyclerView is told to redraw.
     */
    public void setAppInfoList(List<SmallMarketAppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the RecyclerView's layout
        // parameters and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_appmarket_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Item click handling comes from BaseRecyclerAdapter, given this holder and its position.
        bindOnItemClickListener(viewHolder, position);
        final SmallMarketAppInfo infoBean = appInfoList.get(position);
        viewHolder.tvAppName.setText(infoBean.getAppName());

        viewHolder.tvAppSign.setText(infoBean.getAppFuncIntro());
        UserInfoConfig.loadHead(ConfigApi.getHeadPath() + infoBean.getAppIcon(), viewHolder.ivAvatar, R.mipmap.app_icon);
        // Both visibilities are set on every bind because holders are recycled between apps.
        if (installList.contains(infoBean.getAppID())) {
            viewHolder.btnOpen.setVisibility(View.VISIBLE);
            viewHolder.btnAdd.setVisibility(View.GONE);
        } else {
            viewHolder.btnOpen.setVisibility(View.GONE);
            viewHolder.btnAdd.setVisibility(View.VISIBLE);
        }
        viewHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check means clicks are simply ignored until setiMarketAppInfo has been
                // called.
                if (iMarketAppInfo != null){
                    iMarketAppInfo.add(infoBean);
                }
            }
        });
        viewHolder.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMarketAppInfo !=null){
                    iMarketAppInfo.open(infoBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setAppInfoList is
        // called.
        return appInfoList == null ? 0 : appInfoList.size();
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        CustomImageView ivAvatar;
        TextView tvAppName;
        TextView tvAppSign;
        Button btnAdd;
        Button btnOpen;
        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder, and onBindViewHolder reuses them for every
            // position the holder is bound to.
            ivAvatar = (CustomImageView) view.findViewById(R.id.iv_avatar);
            tvAppName = (TextView) view.findViewById(R.id.tv_appName);
            tvAppSign = (TextView) view.findViewById(R.id.tv_appSign);
            btnAdd = (Button) view.findViewById(R.id.btn_add);
            btnOpen = (Button) view.findViewById(R.id.btn_open);
        }
    }

    /**
     * Row actions for the host to handle. Only add and open are called from this adapter.
     */
    public interface IMarketAppInfo {
        void add(SmallMarketAppInfo smallMarketAppInfo);

        void open(SmallMarketAppInfo smallMarketAppInfo);

        void delete(SmallMarketAppInfo smallMarketAppInfo);
    }
    private IMarketAppInfo iMarketAppInfo;

    public void setiMarketAppInfo(IMarketAppInfo iMarketAppInfo) {
        this.iMarketAppInfo = iMarketAppInfo;
    }
}
