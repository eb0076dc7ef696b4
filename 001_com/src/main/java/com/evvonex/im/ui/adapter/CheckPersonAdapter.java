/*
 * Lists people as rows with an avatar and a name, in a plain ListView adapter that reuses row
 * views through a tag-held holder. The data list is typed as Object, but getView casts each item
 * to Member. A flag string set after construction changes the row styling when it equals "OneDu".
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.model.Member;

import java.util.List;

public class CheckPersonAdapter extends BaseAdapter {





    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder holder;
        // New rows are inflated once and their child views looked up once into a holder stored as
        // the row's tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.newsreach_contact_item, null);
            holder = new SearchViewHolder();
            holder.ll_item_catalog = (LinearLayout) convertView.findViewById(R.id.ll_item_catalog);
            holder.tvNick = (TextView) convertView.findViewById(R.id.tv_item_nick);
            holder.iv_icon = (SimpleDraweeView) convertView.findViewById(R.id.iv_contact_icon);
            // 个性签名
            holder.tv_qianming = (TextView) convertView.findViewById(R.id.tv_item_qianming);
            holder.contactitem_layout= (LinearLayout) convertView.findViewById(R.id.contactitem_layout);
            holder.iv_icon.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        // The "OneDu" styling applies to rows bound while the flag is set; rows already bound keep
        // their look until rebound.
        if ("OneDu".equals(flag)) {
            holder.contactitem_layout.setBackgroundResource(R.color.check_data_bg);
            holder.tv_qianming.setVisibility(View.GONE);
        }
        // The alphabet catalog header in the shared contact layout is hidden on every row.
        holder.ll_item_catalog.setVisibility(View.GONE);
        //设置头像
        Member entity = (Member) data.get(position);
        ImageUtil.loadHead(holder.iv_icon,entity.getAvatar(), R.id.iv_icon);
        // The signature text is cleared on every bind so a recycled row shows no leftover text.
        holder.tv_qianming.setText("");
        holder.tvNick.setText(entity.getName());
        return convertView;
    }
    class SearchViewHolder {
        LinearLayout contactitem_layout;
        /**
         * 联系人头像
         */
        SimpleDraweeView iv_icon;
        /**
         * 联系人姓名
         */
        TextView tvNick;
        /**
         * 显示通讯录A-Z和#
         */
        LinearLayout ll_item_catalog;
        /**
         * 个性签名
         */
        TextView tv_qianming;
    }

    private Activity context;
    private List<? extends Object> data;
    private LayoutInflater inflater;
    /**
     * Starts empty, so rows use the layout's default styling until setFlag is called.
     */
    private String flag="";

    public CheckPersonAdapter(Activity context, List<? extends Object> dataSet) {
        this.context = context;
        this.data = dataSet;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setFlag(String str){
        flag=str;
    }

}
