/*
 * Shows a list of installed apps, one row per ListItemInfo, where each item's intent string is
 * used as a package name. getView inflates the row layout, or reuses a recycled row through the
 * holder stored in its tag, and asks For_Third_App for the app's label and icon. The list passed
 * in is held by reference, so changes to it appear once the adapter is notified.
 */
package com.evvonex.im.ui.common.for_third_app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.common.ListItemInfo;

import java.util.List;

public class ContactAdapter extends BaseAdapter {
	Context	context;
	List<ListItemInfo> conlist;

	public ContactAdapter(List<ListItemInfo> conlist,Context context) {

		this.conlist=conlist;
		this.context=context;
	}

	@Override
	public int getCount() {
		return conlist.size();
	}

	@Override
	public Object getItem(int position) {
		return conlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as its id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		View view;
		// A recycled TextView carries no holder tag, so it is replaced by a freshly inflated row
		// instead of having its tag cast.
		if (convertView == null || convertView instanceof TextView) {
			view = View.inflate(context, R.layout.activity_contacts_setting_third_app_item, null);
			holder.iv_photo = (ImageView) view.findViewById(R.id.appimage);
			holder.tv_name = (TextView) view.findViewById(R.id.appname);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		ListItemInfo info = conlist.get(position);
		// The intent field holds a package name, as addlist sets it; for a package that cannot be
		// found, the label and icon come back null.
		String name=info.getIntent();
		holder.tv_name.setText(For_Third_App.getAppName(name,context));
		holder.iv_photo.setImageDrawable(For_Third_App.getAppIcon(name, context));

		return view;
	}

	public class ViewHolder {
		ImageView iv_photo;
		TextView tv_name;
	}

}
