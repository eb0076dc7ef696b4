/*
 * Lists strings in a popup; tapping a row copies its text into the given TextView and dismisses
 * the popup set through setPopupWindow.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.R;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> msgList;
    private TextView ll_qr;

    /**
     * Must be set through setPopupWindow before any row is tapped, since the click handler
     * dismisses it each time.
     */
    private PopupWindow popupWindow;
    public void setPopupWindow(PopupWindow pop){
        this.popupWindow = pop;
    }
    public MyListAdapter(Context context, ArrayList<String> list, TextView qr) {
        mContext = context;
        msgList = list;
        ll_qr = qr;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }   

    /**
     * getItem and getItemId return fixed values; row text is read straight from msgList.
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
            convertView = View.inflate(mContext, R.layout.list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_msgTextView = (TextView) convertView.findViewById(R.id.tv_list_item);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.tv_msgTextView.setText(msgList.get(position));
        // A new listener is attached on each bind, so a recycled view always acts on its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_qr.setText(msgList.get(position));
                popupWindow.dismiss();
            }
        });
        return convertView;
    }

    private class ViewHolder{
        TextView tv_msgTextView;
    }
}
