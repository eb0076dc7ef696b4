/*
 * Lists ExpandAccount entries as rows showing each entry's value text, reusing recycled rows
 * through a tag-held holder.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.ExpandAccount;

import java.util.List;

public class MyExpandAccountAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so edits to the caller's list show after notifyDataSetChanged.
     */
    private List<ExpandAccount> msgList;

    public MyExpandAccountAdapter(Context context, List<ExpandAccount> list) {
        mContext = context;
        msgList = list;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    /**
     * Items aren't exposed by position: getItem always returns null and getItemId always 0, so
     * callers read the list they passed in.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_expand_account, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_expand_account = (TextView) convertView.findViewById(R.id.tv_expand_account);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ExpandAccount entExtends = msgList.get(position);
        viewHolder.tv_expand_account.setText(entExtends.getValue());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_expand_account;
    }
}
