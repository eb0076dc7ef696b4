/*
 * Supplies grid cells that each show one drawable from iconIds, with a text label from iconName
 * for types 2 and 3. The type given at construction chooses the cell layout, and the cell count
 * follows iconIds alone.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;

public class ExpressionGridViewAdapter extends BaseAdapter {
	private int[] iconIds;
	
	/**
	 * Read only for types 2 and 3; when it is non-null it needs at least as many entries as
	 * iconIds.
	 */
	private String[] iconName;

	private Context context;
	
	private int type;

	public ExpressionGridViewAdapter(Context context, int[] iconIds,String[] iconName,int type) {
		this.context = context;
		this.iconIds = iconIds;
		this.type = type;
		this.iconName = iconName;
	}

	@Override
	public int getCount() {
		return iconIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a fresh view is inflated on every call.
		View view = null;
		if (type == 2) {
			view = View.inflate(context, R.layout.expressiongridview_item_gif,
					null);
			TextView iv_expressiongridview_item_text = (TextView) view
					.findViewById(R.id.iv_expressiongridview_item_text);
			if (iconName != null) {
				iv_expressiongridview_item_text.setText(iconName[position]);
			}
		}
		else if (type == 3) {
				view = View.inflate(context, R.layout.cmd_layout,
						null);
				TextView iv_expressiongridview_item_text = (TextView) view
						.findViewById(R.id.iv_expressiongridview_item_text);
				if (iconName != null) {
					iv_expressiongridview_item_text.setText(iconName[position]);
				}
		} else {
			view = View.inflate(context, R.layout.expressiongridview_item,
					null);
		}
		// All three layouts must contain this icon id, or iv is null.
		ImageView iv = (ImageView) view
				.findViewById(R.id.iv_expressiongridview_item_icon);
		iv.setImageResource(iconIds[position]);
		return view;
	}
}
