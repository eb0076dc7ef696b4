/*
 * Extends ListView with a fixed contacts header inflated once and added above the list rows. When
 * hosted by one of four selection or chat activities, the group and discussion-group rows and
 * three divider lines in that header are hidden. It also tracks whether the list is scrolling and,
 * on Back, dismisses the chat input's static contact popup before normal key handling.
 */
package com.evvonex.im.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.common.ChatInputControl;
import com.evvonex.im.ui.contacts.SendcardSelecterGroupActivity;
import com.evvonex.im.ui.contacts.group.SelecterGroupActivity;
import com.evvonex.im.ui_renew.SearchListActivity;

public class MyContactListView extends ListView implements
		AbsListView.OnScrollListener {
	private View contactheadView;
	private boolean isScrolling;

	public MyContactListView(Context context) {
		super(context);
		init(context);
	}

	public MyContactListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The context is cast to Activity before each instanceof test, so this view must be
		// created with an Activity context or construction throws ClassCastException.
		contactheadView = inflate(context, R.layout.contact_listviewhead, null);
		if (((Activity) context) instanceof SelecterGroupActivity
				|| ((Activity) context) instanceof ChatActivity
				|| ((Activity) context) instanceof SendcardSelecterGroupActivity
				|| ((Activity) context) instanceof SearchListActivity) {
			View contacts_enterprise_line = contactheadView
					.findViewById(R.id.contacts_enterprise_line);// 企业通讯录下面线
			View contacts_group_line = contactheadView
					.findViewById(R.id.contacts_group_line);// 群组下面的线
			View contacts_discussion_group_line = contactheadView
					.findViewById(R.id.contacts_discussion_group_line);// 讨论组下面的线
			contacts_enterprise_line.setVisibility(View.GONE);
			contacts_group_line.setVisibility(View.GONE);
			contacts_discussion_group_line.setVisibility(View.GONE);

			RelativeLayout contacts_group = (RelativeLayout) contactheadView
					.findViewById(R.id.contacts_group);// 群组
			RelativeLayout contacts_discussion_group = (RelativeLayout) contactheadView
					.findViewById(R.id.contacts_discussion_group);// 讨论组

			contacts_group.setVisibility(View.GONE);
			contacts_discussion_group.setVisibility(View.GONE);
		}
		// The header is measured before it is added and kept at zero padding, so unlike the chat
		// list's header it is always visible.
		measureView(contactheadView);
		contactheadView.setPadding(0, 0, 0, 0);
		contactheadView.invalidate();
		addHeaderView(contactheadView);
	}

	private void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		// A view inflated with a null root has no layout params, so full width and wrap-content
		// height are assumed.
		if (p == null) {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			p = lp;
		}
		// Measures with no parent constraint: width comes from the layout width against a
		// zero-size unspecified parent, and height is EXACTLY for a fixed positive height and
		// UNSPECIFIED otherwise, so wrap-content takes its natural height.
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height;
		int tempHeight = p.height;
		if (tempHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(tempHeight,
					MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 0 is SCROLL_STATE_IDLE; any other state counts as scrolling, which callers read through
		// isScroll.
		if (scrollState == 0)
			this.isScrolling = false;
		else
			this.isScrolling = true;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public boolean isScroll() {
		return this.isScrolling;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the contact popup if one is open but still passes the key on, so the default
		// Back handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断页面中是否有弹出框显示
			if (ChatInputControl.popselectContact != null) {
				// 如果当前有弹出框显示先关闭
				ChatInputControl.popselectContact.dismiss();
			}
			
		}
		return super.onKeyDown(keyCode, event);
	}
}
