/*
 * Lists contact values in a ListView and wraps each row in a SlideView that shows a delete area
 * when slid open. All rows share one field that remembers the last row slid open. Opening another
 * row, or tapping delete, first shrinks that row, so at most one stays open. The delete area and
 * the top icon both call the hosting ContactInfoActivity with the row's position and contact type,
 * and the activity makes the change.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.setting.ContactInfoActivity;
import com.evvonex.im.mail.view.SlideView;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoAdapter extends BaseAdapter {

    private static final String TAG = ContactInfoAdapter.class.getSimpleName();

    private Context context;

    /**
     * The constructor replaces this with the caller's list, which is kept by reference rather than
     * copied. getCount and getView read it live, so the caller changes the list and then calls
     * notifyDataSetChanged.
     */
    private List<String> contacts=new ArrayList<>();

    /**
     * With 1, getView formats each value through UserInfoConfig.showPhone; any other value shows
     * the raw string. The value is also passed unchanged to every UpdateContactWayItem call.
     */
    private byte contactType;

    private SlideView mLastSlideViewWithStatusOn;

    /**
     * The context must be a ContactInfoActivity, because both click handlers cast it to one when
     * tapped.
     */
    public ContactInfoAdapter(Context context, List<String> contacts, byte contactType) {
        this.context=context;
        this.contacts=contacts;
        this.contactType= contactType;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every row this adapter builds is a SlideView, so a recycled convertView can be
        // cast directly.
        SlideView slideView=(SlideView) convertView;
        ViewHolder viewHolder;
        if (slideView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent because the SlideView, not the ListView, hosts this
            // layout.
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_contact_info_item, null);
            slideView = new SlideView(context);
            slideView.setContentView(itemView);
            viewHolder.contactValue = (TextView) slideView.findViewById(R.id.tv_contact_value);
            viewHolder.deleteHolder = (ViewGroup) slideView.findViewById(R.id.holder);
            viewHolder.iv_top = (ImageView) slideView.findViewById(R.id.iv_top);
            slideView.setOnSlideListener(new SlideView.OnSlideListener() {
                @Override
                public void onSlide(View view, int status) {
                    // The same listener is given to every row, so a slide on any row shrinks the
                    // row opened before it; a slide on the open row itself is skipped.
                    if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
                        mLastSlideViewWithStatusOn.shrink();
                    }
                    // 2: item slid open
                    if (status == 2) {
                        mLastSlideViewWithStatusOn = (SlideView) view;
                    }
                }
            });
            slideView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) slideView.getTag();
        }
        // 1: phone number
        if(contactType==1){
            viewHolder.contactValue.setText(UserInfoConfig.showPhone(contacts.get(position)));
        }else{
            viewHolder.contactValue.setText(contacts.get(position));
        }
        // The listeners are reset on every getView, not only when a row is created, so a recycled
        // row reports the position it shows now and not the one it first held.
        viewHolder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open row is shrunk before the activity is asked to delete, so no row is left
                // slid open over shifted data.
                if (mLastSlideViewWithStatusOn != null) {
                    mLastSlideViewWithStatusOn.shrink();
                }
                //删除
                ((ContactInfoActivity)context).UpdateContactWayItem(position,contactType,(byte) 1);
            }
        });
        // Sends action 2 for this row; unlike delete, it leaves any open row as it is.
        viewHolder.iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ContactInfoActivity)context).UpdateContactWayItem(position,contactType,(byte) 2);
            }
        });

        return slideView;
    }

    public static class ViewHolder {
        ImageView iv_top;
        TextView contactValue;
        ViewGroup deleteHolder;
    }

}
