/*
 * Shows a header card for the account held in the static currentAccount and, below it, a grid of
 * the other preset server accounts plus an add tile. findViewById binds the header and calls
 * setViews, which builds the grid list and waits for the first global layout to size the cells
 * before attaching MyGridAdapter. currentAccount is static, so it is shared with
 * getCurrentAccount, setCurrentAccount and ServerItemActivity.start, and it outlives each activity
 * instance. Tapping a tile or choosing set-default in a tile's popup replaces it.
 */
package com.evvonex.im.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.LoginMobileActivity;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.vo.MultiAccount;

import java.util.ArrayList;
import java.util.List;

public class ServerActivity extends BaseActivity {

	/**
	 * Process-wide selection; starts as the first preset account and is replaced by grid taps, the
	 * long-press set-default action or setCurrentAccount.
	 */
	private static MultiAccount currentAccount = new MultiAccount("vrv", "西安", "西安", "西安", 5);
	private List<ViewHolder> views = new ArrayList<ViewHolder>();
	/**
	 * Accounts shown in the grid; setViews fills it from getSecondAccoutList, so it lacks the
	 * first entry whose server matches currentAccount.
	 */
	private List<MultiAccount> list = new ArrayList<MultiAccount>();
	private LinearLayout ll_back;
	private AbsListView gridView;
	private RelativeLayout rl_account_0;
	private ImageView img_icon_0, img_setting;
	private TextView tv_account_0, tv_main_state, tv_nike, tv_remark;
	/**
	 * Pixel height for each grid cell, computed once in the layout callback before the adapter
	 * exists; getView reads it when inflating a cell.
	 */
	private int itemHeight;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_ImageView(img_icon_0);
		ImageUtil.Recycle_ImageView(img_setting);
	}

	/**
	 * Launches with an empty intent; the screen takes its data from the static currentAccount
	 * rather than from extras.
	 */
	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, ServerActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_server);
	}

	@Override
	protected void findViewById() {
		ll_back = (LinearLayout) findViewById(R.id.ll_server_back);
		gridView = (AbsListView) findViewById(R.id.grid_server);
		rl_account_0 = (RelativeLayout) findViewById(R.id.ll_info);
		img_icon_0 = (ImageView) findViewById(R.id.img_icon);
		tv_account_0 = (TextView) findViewById(R.id.tv_account);
		tv_nike = (TextView) findViewById(R.id.tv_nike);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		img_setting = (ImageView) findViewById(R.id.img_setting);
		tv_main_state = (TextView) findViewById(R.id.conver_message);

		// The header status is fixed to the online text in opaque black; nothing here reads a
		// connection state.
		tv_main_state.setText(getString(R.string.net_status_online));
		tv_main_state.setTextColor(0xff000000);

		// Header binding uses the views found above, so setViews must stay after the lookups.
		setViews();
	}

	@Override
	protected void setListener() {
		ll_back.setOnClickListener(this);
		img_setting.setOnClickListener(this);
		rl_account_0.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_server_back:
			finish();
			break;
		case R.id.ll_info:

			// Opens details for the header account; the grid tiles use their own listeners set in
			// getView, not this switch.
			ServerItemActivity.start(this, currentAccount);
			break;
		default:
			break;
		}
	}

	/*
	 * 绑定views
	 */
	private void setViews() {
		img_icon_0.setImageResource(R.drawable.tuijian_icon);
		tv_account_0.setText(":" + currentAccount.getName() + "@" + currentAccount.getServer());
		tv_nike.setText(":" + currentAccount.getNike());
		tv_remark.setText(":" + currentAccount.getRemark());
		// A fresh list on each call, so the grid reflects currentAccount as it is when the views
		// are bound.
		list = getSecondAccoutList();
		final LinearLayout ll_grid = (LinearLayout) findViewById(R.id.ll_grid_server);
		ViewTreeObserver observer = ll_grid.getViewTreeObserver();
		// The container's height is zero until the first layout pass, so cell sizing waits for
		// this callback.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int height = ll_grid.getHeight();
				// Two rows share the height left after 80 pixels are taken off; for a 480-pixel
				// container each cell is (480 - 80) / 2 = 200.
				itemHeight = (height - 80) / 2;
				// Removed on its first run so later layout passes don't recompute the height or
				// attach a new adapter.
				ll_grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// Attached only now so every cell inflated by getView already sees the computed
				// itemHeight.
				gridView.setAdapter(new MyGridAdapter());
			}
		});

	}

	public static MultiAccount getCurrentAccount() {
		// Recreates the first preset account when the field was set to null through
		// setCurrentAccount.
		if (currentAccount == null) {
			currentAccount = new MultiAccount("vrv", "西安", "西安", "西安", 5);
		}
		return currentAccount;
	}

	public static void setCurrentAccount(MultiAccount account) {
		currentAccount = account;
	}

	/**
	 * 除去主账户为服务器内的账户
	 * 
	 * @return
	 */
	public static List<MultiAccount> getSecondAccoutList() {
		List<MultiAccount> list2 = new ArrayList<MultiAccount>();
		List<MultiAccount> list3 = initAccountList();
		// Removes at most one entry, the first whose server equals currentAccount's, and stops so
		// shifted indices are never read; currentAccount must be non-null because the field is
		// read directly. The default account is built with the same arguments as the first preset,
		// so with it three entries remain; with no match all four stay.
		for (int i = 0; i < list3.size(); i++) {
			if (currentAccount.getServer().equals(list3.get(i).getServer())) {
				list3.remove(i);
				break;
			}
		}
		list2 = list3;
		return list2;
	}

	/*
	 * 获取初始化账户列表
	 */
	private static List<MultiAccount> initAccountList() {
		// Builds a new list on every call, so removals in getSecondAccoutList never touch a shared
		// copy.
		List<MultiAccount> list2 = new ArrayList<MultiAccount>();
		list2.add(new MultiAccount("vrv", "西安", "西安", "西安", 5));
		list2.add(new MultiAccount("vrv", "北京", "北京", "北京", 12));
		list2.add(new MultiAccount("vrv", "南京", "南京", "南京", 0));
		list2.add(new MultiAccount("vrv", "武汉", "武汉", "武汉", 1));
		return list2;
	}

	/**
	 * Positions below list.size() show an account tile, and the cell at position list.size() is
	 * the add tile.
	 */
	class MyGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Fixed at four cells; with three remaining accounts that is three account tiles and
			// the add tile at position 3.
			return 4;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				// Cells are sized only here, on inflation; a recycled view keeps the height it was
				// given then.
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_server_listitem, null);
				viewHolder = new ViewHolder();
				viewHolder.infoLl = (RelativeLayout) convertView.findViewById(R.id.ll_info);
				viewHolder.iconImg = (ImageView) convertView.findViewById(R.id.img_icon);
				viewHolder.accountTv = (TextView) convertView.findViewById(R.id.tv_account);
				viewHolder.nikeTv = (TextView) convertView.findViewById(R.id.tv_nike);
				viewHolder.remarkTv = (TextView) convertView.findViewById(R.id.tv_remark);
				viewHolder.addImg = (ImageView) convertView.findViewById(R.id.img_add);
				viewHolder.tv_state = (TextView) convertView.findViewById(R.id.conver_message);
				// Storing the holder as the tag lets recycled cells skip the lookups above.
				convertView.setTag(viewHolder);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, itemHeight);
				convertView.setLayoutParams(params);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Listeners are set again on every bind, so a recycled cell always acts on the account
			// at its current position.
			if (position < list.size()) {
				final MultiAccount account = list.get(position);
				viewHolder.iconImg.setImageResource(R.drawable.tuijian_icon);
				viewHolder.accountTv.setText(":" + account.getName() + "@" + account.getServer());
				viewHolder.nikeTv.setText(":" + account.getNike());
				viewHolder.remarkTv.setText(":" + account.getRemark());
				// Both visibilities are set in each branch because a recycled cell may arrive
				// showing the other tile kind.
				viewHolder.infoLl.setVisibility(View.VISIBLE);
				viewHolder.addImg.setVisibility(View.GONE);
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Writes the shared static selection before opening details, so
						// getCurrentAccount and a later grid rebuild see this account.
						currentAccount = account;
						ServerItemActivity.start(ServerActivity.this, account);
					}
				});

				convertView.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(final View v) {
						// Reuses a generic popup layout: its delete, copy, transmit and stick
						// slots are relabelled as set-default, change-password, logout and
						// delete-history, and the more slot is hidden.
						View contentView = View.inflate(context, R.layout.popup_item_button, null);
						LinearLayout ll_setdefault = (LinearLayout) contentView.findViewById(R.id.ll_delete);
						LinearLayout ll_modifypwd = (LinearLayout) contentView.findViewById(R.id.ll_copy);
						LinearLayout ll_logout = (LinearLayout) contentView.findViewById(R.id.ll_transmit);
						LinearLayout ll_delete = (LinearLayout) contentView.findViewById(R.id.ll_stick);
						TextView tv_setdefault = (TextView) contentView.findViewById(R.id.tv_delete);
						TextView tv_modifypwd = (TextView) contentView.findViewById(R.id.tv_copy);
						TextView tv_logout = (TextView) contentView.findViewById(R.id.tv_transmit);
						TextView tv_delete = (TextView) contentView.findViewById(R.id.tv_stick);
						tv_setdefault.setText(R.string.login_setdefault);
						tv_modifypwd.setText(R.string.login_change_password);
						tv_logout.setText(R.string.login_logout);
						tv_delete.setText(R.string.login_delete_history);
						LinearLayout bt_del = (LinearLayout) contentView.findViewById(R.id.ll_more);
						bt_del.setVisibility(View.GONE);
						final PopupWindowSafety popup = new PopupWindowSafety(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT, true);
						popup.setBackgroundDrawable(new ColorDrawable(0));
						popup.showAtLocation(v, Gravity.CENTER, -15, 0);

						ll_setdefault.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								popup.dismiss();
								// Set-default stores the account as the static selection and
								// closes the screen; the next launch rebuilds the grid around it.
								currentAccount = account;
								finish();
							}
						});

						// The remaining three actions only dismiss the popup.
						ll_delete.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								popup.dismiss();
							}
						});

						ll_modifypwd.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								popup.dismiss();
							}
						});

						ll_logout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								popup.dismiss();
							}
						});
						// Returning true consumes the long press so the tap listener doesn't also
						// fire.
						return true;
					}
				});
			} else if (position == list.size()) {
				// The add tile shows only the add image and hides the account block.
				viewHolder.addImg.setVisibility(View.VISIBLE);
				viewHolder.infoLl.setVisibility(View.GONE);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Exits the IM session first, then opens the login screen with CLEAR_TOP
						// so activities above an existing login instance are cleared, and closes
						// this one.
						Utils.ExitImApp(ServerActivity.this);
						Intent intent = new Intent(ServerActivity.this, LoginMobileActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				});
			}
			return convertView;
		}
	}

	/**
	 * Holds one cell's looked-up views, stored as that cell's tag.
	 */
	private class ViewHolder {
		RelativeLayout infoLl;
		ImageView iconImg;
		TextView accountTv;
		TextView remarkTv;
		TextView nikeTv;
		ImageView addImg;
		TextView tv_state;
	}
}
