/*
 * Lists vote option strings; each row's delete image removes that string from the caller's list
 * and refreshes the view.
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

import java.util.List;

public class GroupVoteAdapter extends BaseAdapter{
	private Context mContext;
	private List<String> groupVote;
	public GroupVoteAdapter(Context context, List<String> groupVotes) {
		super();
		this.mContext = context;
		this.groupVote = groupVotes;
	}

	@Override
	public int getCount() {
		return groupVote.size();
	}

	@Override
	public Object getItem(int position) {
		return groupVote.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String strItem = groupVote.get(position);
		GroupContactViewHodler viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.groupvote_item, null);
			viewHolder = new GroupContactViewHodler();
			convertView.setTag(viewHolder);
			viewHolder.tv_groupvote_item_name = (TextView) convertView.findViewById(R.id.tv_groupvote_item_name);
			viewHolder.vote_ig=(ImageView) convertView.findViewById(R.id.vote_ig);
		} else {
			viewHolder=(GroupContactViewHodler) convertView.getTag();
		}
		
		viewHolder.tv_groupvote_item_name.setText(strItem);
		// A new listener is set on every bind, so a recycled row deletes the item it currently
		// shows, not the one it showed before.
		viewHolder.vote_ig.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	// Removes the item from the list passed to the constructor, so the caller's data
            	// changes as well.
            	groupVote.remove(position);  
            	GroupVoteAdapter.this.notifyDataSetChanged();  
            }  
        });
		return convertView;
	}
	
	static class GroupContactViewHodler{
		ImageView vote_ig;
		TextView tv_groupvote_item_name;
	}
}
