/*
 * Adds pull-to-refresh to a WebView. A header with an arrow, a progress bar and two labels sits at
 * the top of the page, hidden by a negative top padding equal to its measured height. onTouchEvent
 * works only once a listener is set: it records where a drag starts while the page is scrolled to
 * the top. It then moves through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING by
 * comparing a third of the drag distance with the header height, and changeHeadViewByState redraws
 * the header for each state. Releasing in release range calls the listener, and the owner calls
 * onRefreshComplete to hide the header again.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.utils.log.VrvLog;

import java.util.Date;

/**
 * 
 * 下拉刷新控件
 */
public class FreshNewWebView extends WebView {
	String TAG = "FreshNewWebView";

	// 下拉刷新的状态：完成、下拉中、可释放刷新、刷新中
	private final static int DONE = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int RELEASE_TO_REFRESH = 2;
	private final static int REFRESHING = 3;

	private Animation animation;

	private Animation reverseAnimation;

	/**
	 * Drag distance is divided by this, so the header moves one pixel for every three pixels of
	 * finger travel.
	 */
	private static final float RATIO = 3.0f;

	private LinearLayout innerLayout;

	private View headView;

	private ImageView headArrow;

	private ProgressBar headPro;

	private TextView headTitle;

	private TextView headUpdate;

	/**
	 * Starts as DONE; only onTouchEvent and onRefreshComplete change it.
	 */
	private int state;

	/**
	 * Set when a drag drops from release range back to pull range; the next PULL_TO_REFRESH redraw
	 * clears it and plays the arrow's forward rotation.
	 */
	private boolean isBack;

	/**
	 * Stays false until setOnRefreshListener is called; until then touches go straight to the
	 * WebView.
	 */
	private boolean isRefreshListenerOn;

	private OnRefreshListener onRefreshListener;

	// 用于保证startY的值在一个完整的touch事件中只被记录一次
	private boolean isRecord;

	private int headViewWidth;

	/**
	 * Natural header height, used both as the hiding padding and as the pull threshold.
	 */
	private int headViewHeight;

	private int firstVisibleIndex;

	private float tempY;

	/**
	 * Finger Y when tracking began; tempY holds the latest Y, and their difference is the drag
	 * distance.
	 */
	private float startY;

	// 构造函数
	public FreshNewWebView(Context context) {
		super(context);
		init(context);
	}

	// 构造函数
	public FreshNewWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		innerLayout = new LinearLayout(context);
		innerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		innerLayout.setOrientation(LinearLayout.VERTICAL);

		// Inflated without a parent, so measureView falls back to its own default layout params.
		headView = (LinearLayout) inflater.inflate(R.layout.listviewhead, null);
		headArrow = (ImageView) headView.findViewById(R.id.headview_image);
		headPro = (ProgressBar) headView.findViewById(R.id.headview_pro);

		headTitle = (TextView) headView.findViewById(R.id.title);

		headUpdate = (TextView) headView.findViewById(R.id.lastTime);

		headArrow.setMinimumWidth(70);
		headArrow.setMinimumHeight(50);

		// Measures before any layout pass, so the height is known in time to hide the header.
		measureView(headView);

		headViewWidth = headView.getMeasuredWidth();
		headViewHeight = headView.getMeasuredHeight();

		// A top padding of minus the full height pushes the whole header above the visible area.
		headView.setPadding(0, -1 * headViewHeight, 0, 0);
		headView.invalidate();

		VrvLog.i("size", "width:" + headViewWidth + " height:" + headViewHeight);

		innerLayout.addView(headView);

		addView(innerLayout);

		// Both rotations last 200 ms and keep their final angle. animation turns the arrow back
		// from -180 to 0; reverseAnimation turns it from 0 to -180 when the drag enters release
		// range.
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

		state = DONE;
		isRefreshListenerOn = false;
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive height in the params is used exactly; otherwise the height is unspecified, so
		// the header reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshListenerOn && event != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only a press made while the page is scrolled to the top starts tracking.
				firstVisibleIndex = getScrollY();
				if (firstVisibleIndex == 0 && !isRecord) {
					startY = event.getY();
					isRecord = true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lifting the finger ends tracking: a short pull collapses the header, while a
				// pull in release range starts the refresh.
				isRecord = false;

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

				firstVisibleIndex = getScrollY();
				// Lets tracking begin mid-gesture once the page has scrolled back to the top.
				if (firstVisibleIndex == 0 && !isRecord) {
					startY = event.getY();
					isRecord = true;
				}
				if (state != REFRESHING && isRecord) {
					// The checks below run in sequence, so one move event can go from DONE through
					// PULL_TO_REFRESH to RELEASE_TO_REFRESH.
					if (state == DONE) {
						if ((tempY - startY) / RATIO > 0) {
							state = PULL_TO_REFRESH;

							changeHeadViewByState();
						}
					}

					if (state == PULL_TO_REFRESH) {
						// Example: with a 60 px header, a finger 240 px below startY gives 240/3 =
						// 80 ≥ 60, which is release range; 90 px gives 30, which is still pull
						// range.
						if ((tempY - startY) / RATIO >= headViewHeight) {
							state = RELEASE_TO_REFRESH;
							changeHeadViewByState();
						}

						if (tempY - startY <= 0) {
							state = DONE;
							changeHeadViewByState();
						}
					}

					if (state == RELEASE_TO_REFRESH) {
						if (((tempY - startY) / RATIO < headViewHeight)
								&& (tempY - startY > 0)) {
							state = PULL_TO_REFRESH;
							changeHeadViewByState();
							isBack = true;
						}

						if (tempY - startY <= 0) {
							state = DONE;
							changeHeadViewByState();
						}
					}

					// Padding is drag/3 minus height. A 90 px drag with a 60 px header gives −30,
					// so half the header shows; 240 px gives +20, so the header shows fully with a
					// 20 px gap above it.
					if (state == PULL_TO_REFRESH)
						headView.setPadding(0, (int) ((tempY - startY) / RATIO - headViewHeight),
								0, 0);

					if (state == RELEASE_TO_REFRESH)
						
						headView.setPadding(0, (int) ((tempY - startY) / RATIO - headViewHeight),
								0, 0);
						
				}
				
				invalidate();
				break;
			default:
				break;
			}
		}
		// Always forwarded, so the WebView keeps its own scrolling and clicks.
		return super.onTouchEvent(event);
	}

	// 根据当前状态来进行headView的界面改变
	private void changeHeadViewByState() {
		switch (state) {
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
			// Zero padding keeps the header fully visible while the refresh runs.
			headView.setPadding(0, 0, 0, 0);

			headArrow.setVisibility(View.GONE);
			headPro.setVisibility(View.VISIBLE);
			headTitle.setVisibility(View.VISIBLE);
			headUpdate.setVisibility(View.VISIBLE);

			headArrow.clearAnimation();
			headTitle.setText(R.string.tv_couldsyncing);
			break;
		case DONE:
			// Hides the header again by restoring the negative padding.
			headView.setPadding(0, -1 * headViewHeight, 0, 0);

			headArrow.setVisibility(View.VISIBLE);
			headPro.setVisibility(View.GONE);
			headTitle.setVisibility(View.VISIBLE);
			headUpdate.setVisibility(View.VISIBLE);

			headArrow.clearAnimation();

			headTitle.setText(R.string.tv_pull_couldsync);
			break;
		}
	}

	private void onRefresh() {
		if (onRefreshListener != null)
			onRefreshListener.onRefresh();
	}

	/**
	 * Turns pull handling on; with a null listener, pulls still animate but onRefresh does
	 * nothing.
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
		isRefreshListenerOn = true;
	}

	/**
	 * Until the owner calls this, state stays REFRESHING and further pulls are ignored. The update
	 * label gets the current date in the device's locale format.
	 */
	public void onRefreshComplete() {
		state = DONE;

		changeHeadViewByState();

		headUpdate.setText(IMApp.getApp().getString(R.string.tv_last_sync_time)
				+ new Date().toLocaleString());
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
