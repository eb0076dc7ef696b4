/*
 * Adds a pull-to-refresh header to a ListView. init inflates the header, measures it and hides it
 * above the list with a negative top padding equal to its height. The view registers itself as its
 * own scroll listener to track the first visible row. Once setOnRefreshListener has been called,
 * onTouchEvent runs a state machine (DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING). The
 * drag distance divided by RATIO moves the header padding and picks the state, and
 * changeHeadViewByState redraws the header widgets for each state. Releasing in RELEASE_TO_REFRESH
 * enters REFRESHING and calls the listener, and only onRefreshComplete returns the view to DONE.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.R;

import java.util.Date;

public class MyTaskVoteListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Values of state. DONE is the idle state, in which the header is fully hidden.
	 */
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	private static final int DONE = 0;
	/**
	 * Finger travel is divided by this before it moves the header, so a 150px drag moves the
	 * header 50px.
	 */
	private static final float RATIO = 3;
	private OnRefreshListener onRefreshListener;
	private View headView;
	private ImageView headArrow;
	private ProgressBar headPro;
	private TextView headTitle;
	private TextView headUpdate;
	private int headViewWidth;
	private int headViewHeight;
	/**
	 * Written by onScroll. A gesture is tracked only while row 0 (the header) is the first visible
	 * row.
	 */
	private int firstVisibleIndex;
	private boolean isPull;
	private boolean isLift;
	private float startY;
	private float tempY;
	private boolean isPullOrLift;
	/**
	 * True once startY has been captured for the current gesture, so later events do not move the
	 * start point.
	 */
	private boolean isRecord;
	/**
	 * Set when a drag falls back from release to pull, so that changeHeadViewByState plays the
	 * arrow's back rotation once and then clears it.
	 */
	private boolean isBack;
	private int state;
	private float xDown;
	private float xMove;
	/**
	 * Touch handling for refresh stays off until setOnRefreshListener is called.
	 */
	private boolean isRefreshListenerOn;
	private Animation animation;
	private Animation reverseAnimation;

	public MyTaskVoteListView(Context context) {
		super(context);
		init(context);
	}

	public MyTaskVoteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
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
		// A top padding of minus the measured height pushes the whole header above the first row,
		// out of sight.
		headView.setPadding(0, -1 * headViewHeight, 0, 0);
		headView.invalidate();
		this.addHeaderView(headView);
		this.setOnScrollListener(this);
		state = DONE;
		isRefreshListenerOn = false;
		// Turns the arrow from -180 to 0 degrees around its centre when the drag drops back to
		// pull. reverseAnimation turns it from 0 to -180 on reaching release. setFillAfter keeps
		// the final angle after the 200ms run.
		animation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
		        0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(200);
		animation.setFillAfter(true);
		animation.setInterpolator(new LinearInterpolator());
		reverseAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
		        0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
		reverseAnimation.setInterpolator(new LinearInterpolator());
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			        ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
			        MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
			        MeasureSpec.UNSPECIFIED);
		}
		// the width spec is used for both dimensions
		child.measure(childWidthSpec, childWidthSpec);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
	        int visibleItemCount, int totalItemCount) {
		// Keeps the row index that onTouchEvent checks before it starts or records a pull.
		firstVisibleIndex = firstVisibleItem;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshListenerOn) {
			if (event != null) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// startY is recorded once per gesture. isRecord is cleared again on ACTION_UP or
					// ACTION_CANCEL.
					if (firstVisibleIndex == 0 && !isRecord) {
						startY = event.getY();
						isRecord = true;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					isRecord = false;
					// A release while REFRESHING changes nothing; only onRefreshComplete leaves
					// that state.
					if (state != REFRESHING) {
						if (state == PULL_TO_REFRESH) {
							state = DONE;
							changeHeadViewByState();
						}
						if (state == RELEASE_TO_REFRESH) {
							state = REFRESHING;
							changeHeadViewByState();
							onRefresh();
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					tempY = event.getY();
					// Also records startY here, which covers a gesture that began while the list
					// was scrolled down and reached the top during the drag.
					if (firstVisibleIndex == 0 && !isRecord) {
						startY = event.getY();
						isRecord = true;
					}
					if (state != REFRESHING && isRecord) {
						if (state == DONE
						        && (tempY - startY) / RATIO > 0) {
							state = PULL_TO_REFRESH;
							changeHeadViewByState();
						}
						if (state == PULL_TO_REFRESH) {
							// With a 60px header, a 180px drag gives 180/3 = 60, which is at least
							// 60, so the state becomes RELEASE_TO_REFRESH.
							if ((tempY - startY) / RATIO >= headViewHeight) {
								state = RELEASE_TO_REFRESH;
								changeHeadViewByState();
							}
							// Dragging back to or above the start point returns to DONE, whose
							// branch in changeHeadViewByState hides the header again.
							if (tempY - startY <= 0) {
								state = DONE;
								changeHeadViewByState();

							}
						}
						if (state == RELEASE_TO_REFRESH) {
							if ((tempY - startY) / RATIO < headViewHeight
							        && tempY - startY > 0) {
								state = PULL_TO_REFRESH;
								changeHeadViewByState();
								isBack = true;
							}
							if (tempY - startY <= 0) {
								state = DONE;
								changeHeadViewByState();
							}
						}
						if (state == PULL_TO_REFRESH) {
							// Padding is minus the height plus drag/3. With a 60px header and a
							// 90px drag this gives -60+30 = -30, so half the header shows.
							headView.setPadding(
							        0,
							        (int) (-1 * headViewHeight + (tempY - startY)
							                / RATIO), 0, 0);
						}
						if (state == RELEASE_TO_REFRESH) {
							headView.setPadding(
							        0,
							        (int) (-1 * headViewHeight + (tempY - startY)
							                / RATIO), 0, 0);
						}
					}
					invalidate();
					break;
				}
			}
		}
		// The superclass still gets every event, so normal list scrolling and clicks keep working
		// alongside the pull handling.
		return super.onTouchEvent(event);

	}

	private void onRefresh() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	private void changeHeadViewByState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			headArrow.setVisibility(View.VISIBLE);
			headPro.setVisibility(View.GONE);
			headTitle.setVisibility(View.VISIBLE);
			headUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headArrow.startAnimation(reverseAnimation);
			headTitle.setText(R.string.tv_relax_couldsync);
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
		case REFRESHING:
			headArrow.setVisibility(View.GONE);
			headPro.setVisibility(View.VISIBLE);
			headTitle.setVisibility(View.VISIBLE);
			headUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headTitle.setText(R.string.tv_couldsyncing);
			// A zero padding pins the full header in view while the refresh runs.
			headView.setPadding(0, 0, 0, 0);
			break;
		case DONE:
			headArrow.setVisibility(View.VISIBLE);
			headPro.setVisibility(View.GONE);
			headTitle.setVisibility(View.VISIBLE);
			headUpdate.setVisibility(View.VISIBLE);
			headArrow.clearAnimation();
			headTitle.setText(R.string.tv_pull_couldsync);
			headView.setPadding(0, -1 * headViewHeight, 0, 0);
			break;
		}
	}

	/**
	 * Any call, even one with null, turns on pull handling. With null, onRefresh skips the
	 * callback and the header stays in REFRESHING until onRefreshComplete.
	 */
	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
		isRefreshListenerOn = true;
	}

	/**
	 * Call this when the refresh work ends. It is the only way out of REFRESHING, and it stamps
	 * the header with the current time.
	 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeadViewByState();
		headUpdate.setText(getContext().getString(R.string.tv_last_sync_time) + new Date().toLocaleString());
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Seeds the header's last-update text when the adapter is first set, using
		// Date.toLocaleString in the device's default locale.
		String time = getContext().getString(R.string.tv_last_sync_time);
		headUpdate.setText(time + new Date().toLocaleString());
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
