/*
 * Extends ListView with a pull-down header for a chat screen. The header is measured once, hidden
 * by a negative top padding equal to its height, and revealed as the user drags down from the top.
 * Touch events drive a four-state machine that changeHeadViewByState renders; releasing past the
 * threshold calls the listener with type 1, and coming to rest at the top calls it with type 0.
 * Scroll callbacks cache the first visible row, which the touch logic reads, and also reach into
 * ChatActivity's static instance to refresh its adapter and hide the unread banner. Callers end a
 * refresh with onRefreshComplete.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.common.ChatActivity;

import java.util.Date;

public class MyChatListView extends ListView implements AbsListView.OnScrollListener {

	private ImageView headArrow;
	private ProgressBar headPro;
	private TextView headTitle;
	private TextView headUpdate;

	private View headView;
	private int totalItemnum;
	private int visibleItemnum;
	private int firstVisibleIndex;
	private int headViewHeight;
	private int headViewWidth;

	/**
	 * States of the pull header; REFRESHING holds until onRefreshComplete sets DONE again.
	 */
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 3;
	private static final int DONE = 0;
	/**
	 * Drag distance is divided by this before every comparison and padding step, so the header
	 * moves a third as far as the finger; with a 60 px header the finger must travel 180 px to
	 * reach RELEASE_TO_REFRESH.
	 */
	private static final float RATIO = 3.0f;

	private int state;
	/**
	 * isRecord is true once startY holds this gesture's starting Y; isBack marks a move from
	 * RELEASE_TO_REFRESH back to PULL_TO_REFRESH so the arrow rotates back.
	 */
	private boolean isRecord;
	private boolean isBack;

	private boolean isPull;
	private boolean isLift;
	private boolean isPullOrLift;

	private float tempY;
	private float startY;
	private float xDown;
	private float xMove;

	private OnRefreshListener onRefreshListener;

	private Animation animation;
	private Animation reverseAnimation;

	/**
	 * Touch handling is skipped until a listener is set; isScrolling is true while the list is
	 * being dragged or flung.
	 */
	private boolean isRefreshListenerOn;
	private boolean isScrolling;

	public MyChatListView(Context context) {
		super(context);
		init(context);
	}

	public boolean isScrolling() {
		return isScrolling;
	}

	public MyChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The header is measured before it is added so its height is known, and the negative top
		// padding of that height then pushes it fully above the first row.
		headView = inflate(context, R.layout.listviewhead, null);
		headArrow = (ImageView) headView.findViewById(R.id.headview_image);
		headPro = (ProgressBar) headView.findViewById(R.id.headview_pro);
		headTitle = (TextView) headView.findViewById(R.id.title);
		headUpdate = (TextView) headView.findViewById(R.id.lastTime);
		headArrow.setMinimumWidth(70);
		headArrow.setMinimumHeight(50);
		measureView(headView);

		headViewWidth = headView.getMeasuredWidth();
		headViewHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -1 * headViewHeight, 0, 0);
		headView.invalidate();
		addHeaderView(headView);
		setOnScrollListener(this);
		state = DONE;
		isRefreshListenerOn = false;

		// animation turns the arrow from -180 back to 0 degrees around its center when the user
		// eases off; reverseAnimation turns it to -180 when the threshold is passed; fill-after
		// keeps the end angle.
		animation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(200);
		animation.setFillAfter(true);
		animation.setInterpolator(new LinearInterpolator());

		reverseAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
		reverseAnimation.setInterpolator(new LinearInterpolator());
	}

	/**
	 * 测量下拉head的尺寸
	 * 
	 * @param view
	 */
	private void measureView(View view) {
		// A view inflated with a null root has no layout params, so full width and wrap-content
		// height are assumed.
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			p = lp;
		}
		// The width spec comes from the layout width against a zero-size unspecified parent, so
		// the header is not limited by the list.
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height;
		int tempHeight = p.height;
		if (tempHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(tempHeight,
					MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, width);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle triggers one notifyDataSetChanged on the chat adapter; this method needs
		// ChatActivity.instansce to be set, as every branch dereferences it.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			isScrolling = false;
			ChatActivity.instansce.getChatAdapter().notifyDataSetChanged();
		} else {
			isScrolling = true;
		}
		// Hides the unread banner once the top row reaches the first unread message; e.g. num 50
		// and unReadNumber 10 give a limit of 41, so any first visible index up to 41 hides it.
		if (firstVisibleIndex <= ChatActivity.num
				- ChatActivity.instansce.unReadNumber + 1) {
			// 滚动到未读消息位置时 隐藏未读提示
			ChatActivity.instansce.rl_unread.setVisibility(View.GONE);
			ChatActivity.instansce.setResetUnreadNum();
		}
		// Coming to rest at the very top asks the listener for more data with type 0, even without
		// a pull gesture.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& firstVisibleIndex == 0) {// 如果拉到顶端读取更多数据

			onRefresh(0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only the first visible index is read elsewhere; it gates both recording and pull
		// handling in onTouchEvent.
		firstVisibleIndex = firstVisibleItem;
		visibleItemnum = visibleItemCount;
		totalItemnum = totalItemCount;
	}

	/**
	 * 隐藏软键盘
	 */
	public void hide() {
		// Hides the keyboard only when the decor view exists and is attached, since
		// hideSoftInputFromWindow needs its window token.
		View view = ChatActivity.instansce.getWindow().peekDecorView();
		if (view != null && view.getWindowToken() != null) {
			ChatActivity.imm.hideSoftInputFromWindow(view.getWindowToken(),
					0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!isRefreshListenerOn){//如果客户端没有注册更新监听事件 不做任何处理
			return super.onTouchEvent(event);
		}
		if (event == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hide();
			// The start point is taken once per gesture, and only at the top. ACTION_UP or
			// ACTION_CANCEL clears isRecord, so the next gesture can record again.
			if (firstVisibleIndex == 0 && !isRecord) {
				startY = event.getY();
				isRecord = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isRecord = false;
			// Releasing away from the top or during a refresh sets DONE, collapses the header and
			// stamps the sync time.
			if (firstVisibleIndex != 0 || state == REFRESHING) {
				// 不在顶端或正在刷新时 恢复headview默认状态
				onRefreshComplete();
				break;
			}
			// A short pull collapses, and a pull past the threshold switches to REFRESHING and
			// notifies with type 1. The PULL check runs first, so a state it sets to DONE is not
			// caught by the second test.
			if (state == PULL_TO_REFRESH) {
				state = DONE;
				changeHeadViewByState();
			}
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				changeHeadViewByState();
				onRefresh(1);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			tempY = event.getY();
			// Moves are ignored unless the gesture began at the top with startY recorded and no
			// refresh is showing.
			if (firstVisibleIndex != 0 || state == REFRESHING || !isRecord) {
				invalidate();
				break;
			}

			// The checks below run in sequence on one event, so a single large move can go from
			// DONE through PULL_TO_REFRESH to RELEASE_TO_REFRESH; with a 60 px header, a first
			// move of 200 px gives 66.7 ≥ 60 and ends in RELEASE_TO_REFRESH.
			if (state == DONE) {// 默认状态下 开始下拉
				if ((tempY - startY) / RATIO > 0) {
					state = PULL_TO_REFRESH;
					changeHeadViewByState();
				}
			}

			if (state == PULL_TO_REFRESH) {// 下拉中状态
				if ((tempY - startY) / RATIO >= headViewHeight) {// 下拉超出headview
																	// 松开即可更新
					state = RELEASE_TO_REFRESH;
					changeHeadViewByState();
				}
				if (tempY - startY <= 0) {// 取消拉下
					state = DONE;
					changeHeadViewByState();
				}
			}

			if (state == RELEASE_TO_REFRESH) {// 下拉超出headview状态
				if ((tempY - startY) / RATIO < headViewHeight
						&& tempY - startY > 0) {// 重新拉入listview中
					state = PULL_TO_REFRESH;
					changeHeadViewByState();
					isBack = true;
				}
				if (tempY - startY <= 0) {// 取消拉下
					state = DONE;
					changeHeadViewByState();
				}
			}

			// Top padding is the scaled drag minus the header height: with a 60 px header and a 90
			// px drag it is 30 - 60 = -30, so half the header shows; beyond 180 px it turns
			// positive and opens a gap above the header.
			if (state == PULL_TO_REFRESH) {// 拉下listview到headview（listview
											// 到指定距离拉不进headview）
				headView.setPadding(0, (int) (((tempY - startY) / RATIO - headViewHeight)),
						0, 0);
			}
			if (state == RELEASE_TO_REFRESH) {// 拉下listview到指定距离 拉进去
												// headview
				headView.setPadding(0, (int) (((tempY - startY) / RATIO - headViewHeight)),
						0, 0);
			}
			invalidate();
			break;

		}
		// Every event still reaches ListView, so normal scrolling continues during a pull.
		return super.onTouchEvent(event);
	}

	/**
	 * Type 0 comes from resting at the top and type 1 from a completed pull; nothing happens
	 * without a listener.
	 */
	private void onRefresh(int type) {
		if (onRefreshListener != null)
			onRefreshListener.onRefresh(type);
	}

	/**
	 * Shows the arrow in DONE and both pull states and the spinner only while REFRESHING. DONE
	 * hides the header with negative padding, REFRESHING pins it fully open with zero padding, and
	 * the pull states leave padding to onTouchEvent.
	 */
	private void changeHeadViewByState() {
		switch (state) {
		case DONE:
			headArrow.setVisibility(View.VISIBLE);
			headPro.setVisibility(View.GONE);
			headTitle.setVisibility(View.VISIBLE);
			headUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headTitle.setText(R.string.tv_pull_couldsync);
			headView.setPadding(0, -1 * headViewHeight, 0, 0);
			break;
		case PULL_TO_REFRESH:
			headArrow.setVisibility(View.VISIBLE);
			headPro.setVisibility(View.GONE);
			headTitle.setVisibility(View.VISIBLE);
			headUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headTitle.setText(R.string.tv_pull_couldsync);
			if (isBack) {
				isBack = false;
				headArrow.startAnimation(animation);
			}
			break;
		case RELEASE_TO_REFRESH:
			headArrow.setVisibility(View.VISIBLE);
			headPro.setVisibility(View.GONE);
			headTitle.setVisibility(View.VISIBLE);
			headUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headArrow.startAnimation(reverseAnimation);
			headTitle.setText(R.string.tv_relax_couldsync);
			break;
		case REFRESHING:
			headArrow.setVisibility(View.GONE);
			headPro.setVisibility(View.VISIBLE);
			headTitle.setVisibility(View.VISIBLE);
			headUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headTitle.setText(R.string.tv_couldsyncing);
			headView.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * Setting a listener also turns on pull handling in onTouchEvent; passing null still leaves it
	 * on.
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
		isRefreshListenerOn = true;
	}

	public interface OnRefreshListener {
		public void onRefresh(int type);
	}

	/**
	 * Called by the owner after loading finishes; collapses the header and writes the current
	 * local date and time after the last-sync label.
	 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeadViewByState();
		headUpdate.setText(IMApp.getApp().getString(
				R.string.tv_last_sync_time)
				+ new Date().toLocaleString()

		);
	}

}
