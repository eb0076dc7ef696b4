/*
 * A ListView whose rows slide left to reveal a delete area up to maxOffset wide, and can also be
 * lifted as an image and dragged. onInterceptTouchEvent runs first on each press: it records the
 * down point, the row under it and the autoscroll bounds, and closes an open row when the press
 * misses the delete text. onTouchEvent then swallows that closing gesture, moves the drag image,
 * handles blank space, or lets checkInMoving classify a row gesture as slide, scroll or press.
 * Taps and delete taps go to the PersonalLianxiAdapter, and isShowbackView with the last touched
 * row's views keeps the open state between gestures.
 */
package com.evvonex.im.ui.view.panel;

import com.evvonex.im.utils.DisplayUtils;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.adapter.PersonalLianxiAdapter;

import java.util.Calendar;

/**
 * 分组时使用该lisitview
 */
public class ContactsListView extends ListView {
	private int dragSrcPosition;

	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING_X = 1;
	private static final int TOUCH_STATE_SCROLLING_Y = 2;
	/**
	 * State for a gesture that has not passed touchSlop on x while still at rest; released within
	 * LONG_PRESS_TIME it counts as a tap.
	 */
	private static final int TOUCH_LONGORONCLIK_PRESS = 3;
	private int touchState = TOUCH_STATE_REST;
	private LinearLayout rl_content;
	private RelativeLayout rl_del;
	private TextView tv_del;
	/**
	 * Pixel width a row slides to reveal the delete area, 80dp converted in the constructor; half
	 * of it is the snap threshold on release.
	 */
	private int maxOffset;
	private int touchSlop;

	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;

	private int dragPosition;
	/**
	 * Distance from the touched row's top to the finger; with dragOffsetY, the list's screen
	 * offset, local y - dragPointY + dragOffsetY gives the row's screen top for the drag window.
	 */
	private int dragPointY;
	private int dragOffsetY;

	private ViewGroup itemView;
	private ImageView dragImageView;

	/**
	 * List-local y limits above and below which onDrag autoscrolls while dragging.
	 */
	private int upScrollBounce;
	private int downScrollBounce;
	private long dragResponseMS = 1000;

	private boolean isScrolling;
	private boolean isCombine = false;
	private Vibrator mVibrator;
	float downStartX = 0;
	float downStartY = 0;
	long time = 0;
	boolean isTime = false;
	public static int TOUCH_SLOP = 20;
	/**
	 * True while a row is held open at -maxOffset; rl_content, rl_del and tv_del then refer to
	 * that row.
	 */
	private boolean isShowbackView = false;
	/**
	 * Set when a press closed an open row, so onTouchEvent consumes the rest of that gesture
	 * without clicking or scrolling; cleared on the next ACTION_DOWN.
	 */
	private boolean isDontDisposeOnTouch = false;

	/**
	 * Upper bound in ms on how long a press may last for its ACTION_UP to count as a tap.
	 */
	private static long LONG_PRESS_TIME = 1000;
	private LongPressedThread mLongPressedThread;
	private Handler mBaseHandler = new Handler();
	private long mCurrentClickTime;

	/**
	 * Raw x of the last applied slide step; each horizontal ACTION_MOVE shifts the row by the
	 * distance from it.
	 */
	private float startX;

	private Context context;

	public ContactsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mVibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// Paging slop, scaled to the display, is how far a finger must travel before checkInMoving
		// treats it as a slide or scroll.
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
		maxOffset = DisplayUtils.dip2px(context, 80);
	}

	public ContactsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mVibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
		maxOffset = DisplayUtils.dip2px(context, 80);
	}

	// 拦截触笔事件
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("DragListView", "onInterceptTouchEvent     ACTION_DOWN");
			isDontDisposeOnTouch = false;
			touchState = TOUCH_STATE_REST;

			downStartX = x;
			downStartY = y;
			startX = downStartX;
			// Source and current drag positions both start as the row under the finger;
			// INVALID_POSITION means blank space and skips all row setup.
			dragSrcPosition = dragPosition = pointToPosition((int) downStartX, (int) downStartY);

			if (dragPosition == INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}

			// Example: height 900, slop 16, press at y 500 gives upScrollBounce min(484, 300) =
			// 300 and downScrollBounce max(516, 600) = 600, so neither zone covers the press point
			// itself.
			upScrollBounce = Math.min(y - touchSlop, getHeight() / 3);
			downScrollBounce = Math.max(y + touchSlop, getHeight() * 2 / 3);

			itemView = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
			dragPointY = (int) (downStartY - itemView.getTop());
			// Example: row top 100, press at list y 130, list at screen y 200 gives dragPointY 30
			// and dragOffsetY 200, so startDrag places the image at 130 - 30 + 200 = 300, the
			// row's screen top.
			dragOffsetY = (int) (ev.getRawY() - downStartY);

			// rl_del and tv_del still belong to the row touched last, since onTouchEvent refreshes
			// them only after this runs; a press that is not right of that row's delete text and
			// within its height closes the row and claims the whole gesture.
			if (isShowbackView && rl_del != null) {
				int[] location = new int[2];
				tv_del.getLocationOnScreen(location);
				if (ev.getRawX() > location[0] && ev.getRawY() > location[1] && ev.getRawY() < location[1] + tv_del.getHeight()) {
				} else {
					cancelSideslip();
					isDontDisposeOnTouch = true;
					return true;
				}
			}

			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Vibrates for 50 ms, copies the pressed row's drawing cache into a new bitmap and floats it
	 * through startDrag at the current downStartY; itemView must already be set by a press on a
	 * row.
	 */
	public void showDrawing() {
		// 震动
		mVibrator.vibrate(50);
		itemView.setDrawingCacheEnabled(true);
		Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
		startDrag(bm, (int) downStartY);
	}

	/**
	 * 取消侧滑
	 */
	private void cancelSideslip() {
		if (rl_content != null && rl_del != null) {
			isShowbackView = false;
			rl_content.layout(0, rl_del.getTop(), rl_del.getWidth(), rl_del.getBottom());
		}
	}

	// 处理触笔事件
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		boolean touchResult = false;
		// 如果为真，则用户触笔后移动导致了侧滑，需要屏蔽父类的onTouch。所以将其拦截。
		if (isDontDisposeOnTouch) {
			touchResult = true;
		} else if (dragImageView != null) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				Log.i("DragListView", "长按     onTouchEvent     ACTION_DOWN");
				break;
			case MotionEvent.ACTION_UP:
				Log.i("DragListView", "长按   onTouchEvent     ACTION_UP");
				int upY = (int) ev.getY();
				stopDrag();
				onDrop(upY);
				break;
			case MotionEvent.ACTION_MOVE:
				Log.i("DragListView", "长按  onTouchEvent     ACTION_MOVE");
				int moveY = (int) ev.getY();
				onDrag(moveY);
				break;
			}
			touchResult = true;
		}
		// 如果dragPosition为-1。则触笔在空白地方。
		else if (dragPosition == INVALID_POSITION) {
			// A press on blank space only closes an open row, unless it lands on the delete text,
			// and is consumed either way.
			if (isShowbackView && rl_del != null) {
				int[] location = new int[2];
				tv_del.getLocationOnScreen(location);
				if (ev.getRawX() > location[0] && ev.getRawY() > location[1] && ev.getRawY() < location[1] + tv_del.getHeight()) {
				} else {
					cancelSideslip();
				}
			}
			touchResult = true;
		} else {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				Log.i("ContactsListView", "触摸     onTouchEvent     ACTION_DOWN");
				// The row's content, delete layer and delete text are looked up here and kept in
				// the fields, so later gestures and cancelSideslip act on this row.
				rl_content = (LinearLayout) itemView.findViewById(R.id.contact_layout);
				rl_del = (RelativeLayout) itemView.findViewById(R.id.contact_del);
				tv_del = (TextView) itemView.findViewById(R.id.contact_del_text);
				mCurrentClickTime = Calendar.getInstance().getTimeInMillis();
				break;
			case MotionEvent.ACTION_UP:
				Log.i("ContactsListView", "触摸  onTouchEvent     ACTION_UP");
				int[] location = new int[2];
				rl_content.getLocationOnScreen(location);
				// Snap on release: with maxOffset 240 px, a row whose content sits 100 px left
				// closes, while one 150 px left opens fully at -240.
				if (Math.abs(location[0]) < maxOffset / 2) {
					cancelSideslip();
				} else {
					isShowbackView = true;
					rl_content.layout(0 - maxOffset, rl_del.getTop(), rl_del.getWidth() - maxOffset, rl_del.getBottom());
				}

				// A release with no ACTION_MOVE still needs classifying, so an unmoved press
				// becomes a press state here.
				if (touchState == TOUCH_STATE_REST) {
					checkInMoving((int) ev.getX(), (int) ev.getY());
				}
				if (touchState == TOUCH_LONGORONCLIK_PRESS) {
					// 如果执行的是点击事件
					long time = Calendar.getInstance().getTimeInMillis() - mCurrentClickTime;
					// Only a release within LONG_PRESS_TIME is a tap; it cancels the pending
					// long-press runnable and the event is consumed.
					if (time <= LONG_PRESS_TIME) {
						mBaseHandler.removeCallbacks(mLongPressedThread);
						int[] tvlocation = new int[2];
						tv_del.getLocationOnScreen(tvlocation);
						PersonalLianxiAdapter dragAdapter = (PersonalLianxiAdapter) this.getAdapter();
						// A tap on the delete text's area deletes the row when it is open and
						// clicks it when closed; a tap elsewhere closes an open row or clicks a
						// closed one.
						if (ev.getRawX() > tvlocation[0] && ev.getRawY() > tvlocation[1] && ev.getRawY() < tvlocation[1] + tv_del.getHeight()) {
							if (isShowbackView) {
								Log.i("DragListView", "触摸  onTouchEvent     删除  点击  item 条数  " + dragPosition);
								dragAdapter.itemDelOnclick(dragPosition);
								isShowbackView = false;
							} else {
								Log.i("DragListView", "触摸  onTouchEvent     item  点击");
								dragAdapter.itemOnclick(dragPosition);
							}
						} else {
							if (isShowbackView) {
								cancelSideslip();
							} else {
								Log.i("DragListView", "触摸  onTouchEvent   *****************  item  点击");
								dragAdapter.itemOnclick(dragPosition);
							}
						}
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int moveX = (int) ev.getX();
				int moveY = (int) ev.getY();
				checkInMoving(moveX, moveY);
				// Any move classified as slide or scroll cancels the pending long-press drag.
				if(touchState != TOUCH_LONGORONCLIK_PRESS){
					mBaseHandler.removeCallbacks(mLongPressedThread);
				}

				// Horizontal slides move rl_content by hand and return true, so the ListView does
				// not scroll during them.
				if (touchState == TOUCH_STATE_SCROLLING_X) {
					Log.i("DragListView", "TOUCH_STATE_SCROLLING_X");
					// 向左滑动
					int newX = (int) ev.getRawX();
					if (newX < startX) {
						int dx = newX - (int) startX;
						int newl = rl_content.getLeft() + dx;
						int newt = rl_content.getTop();
						int newr = rl_content.getRight() + dx;
						int newb = rl_content.getBottom();
						Log.i("DragListView", "newl == " + newl + " newt == " + newt + " newr == " + newr + " newb == " + newb);
						// Once the left edge would pass -maxOffset the row is pinned fully open
						// and marked as shown.
						if (Math.abs(newl) > maxOffset) {
							newr = tv_del.getRight() - maxOffset;
							newl = 0 - maxOffset;
							Log.i("DragListView", "移动后       newl == " + newl + " newt == " + newt + " newr == " + newr + " newb == " + newb);
							isShowbackView = true;
							rl_content.layout(newl, newt, newr, newb);
						} else {
							rl_content.layout(newl, newt, newr, newb);
							startX = (int) ev.getRawX();
						}
					} else if (newX > startX) {// 向右滑动
						int dx = newX - (int) startX;
						int newl = rl_content.getLeft() + dx;
						int newt = rl_content.getTop();
						int newr = rl_content.getRight() + dx;
						int newb = rl_content.getBottom();
						Log.i("DragListView", "newl == " + newl + " newt == " + newt + " newr == " + newr + " newb == " + newb);
						// Sliding right past the resting position closes the row instead of moving
						// it further right.
						if (newl > 0) {
							newr = 0;
							cancelSideslip();
							Log.i("DragListView", "停止               newl == " + newl + " newt == " + newt + " newr == " + newr + " newb == " + newb);
						} else {
							rl_content.layout(newl, newt, newr, newb);
							startX = (int) ev.getRawX();
						}
					}
					return true;
				}

				break;
			}

			// Other row events, including vertical scrolling, fall through to the ListView's own
			// handling.
			touchResult = super.onTouchEvent(ev);
		}
		return touchResult;
	}

	/**
	 * Classifies the gesture by distance from downStartX/Y against touchSlop; when both axes pass,
	 * the vertical state wins because it is set last.
	 */
	private void checkInMoving(float x, float y) {
		int xDiff = (int) Math.abs(x - downStartX);
		int yDiff = (int) Math.abs(y - downStartY);
		boolean xMoved = xDiff > touchSlop;
		boolean yMoved = yDiff > touchSlop;

		if (xMoved) {

			touchState = TOUCH_STATE_SCROLLING_X;

			// 重置起始点。因为在侧滑过程中，如果上下移动会使yDiff不断变大。直接拦截事件。
			downStartX = x;
			downStartY = y;
		}

		if (yMoved) {
			touchState = TOUCH_STATE_SCROLLING_Y;
			// 重置起始点。因为在侧滑过程中，如果上下移动会使yDiff不断变大。直接拦截事件。
			downStartX = x;
			downStartY = y;
		}

		// When x has not passed the slop and the state is still rest, the gesture becomes a press;
		// a slide or scroll state is kept even if later moves are small.
		if (!xMoved && !xMoved && touchState == TOUCH_STATE_REST) {
			touchState = TOUCH_LONGORONCLIK_PRESS;
		}

	}

	// 准备拖动，初始化拖动项的图像
	public void startDrag(Bitmap bm, int y) {
		// Removes any earlier drag image first, so only one overlay window exists at a time.
		stopDrag();

		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP;
		windowParams.x = 0;
		windowParams.y = y - dragPointY + dragOffsetY;

		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The overlay is neither focusable nor touchable, so touch events keep reaching this list
		// while the image follows them.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;

		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bm);
		// "window" is the name of the window manager system service.
		windowManager = (WindowManager) getContext().getSystemService("window");
		windowManager.addView(imageView, windowParams);
		dragImageView = imageView;
	}

	// 停止拖动，删除项目的图像
	public void stopDrag() {
		// A null dragImageView is what onTouchEvent reads as no drag in progress.
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	// 拖动项目
	public void onDrag(int y) {

		if (dragImageView != null) {
			windowParams.alpha = 0.8f;
			// Same placement as startDrag, re-applied at 80% opacity on each move.
			windowParams.y = y - dragPointY + dragOffsetY;
			windowManager.updateViewLayout(dragImageView, windowParams);
		}

		// 更新拖动到的位置
		int tempPosition = pointToPosition(0, y);
		if (tempPosition != INVALID_POSITION) {
			dragPosition = tempPosition;
		}

		int scrollHeight = 0;
		int yDiff = (int) Math.abs(y - downStartY);
		boolean yMoved = yDiff > touchSlop;

		// 判断移动到某个Item时，ListItem是否滚动

		// 判断是否需要向下滚动
		if (yMoved) {
			if (y < upScrollBounce) {
				scrollHeight = 8;
			}
			// 判断是否需要向上滚动
			else if (y > downScrollBounce) {
				scrollHeight = -8;
			}
		}
		if (scrollHeight != 0) {
			// Re-anchoring the hovered row 8 px lower or higher is what scrolls the list by that
			// amount on each move.
			setSelectionFromTop(dragPosition, getChildAt(dragPosition - getFirstVisiblePosition()).getTop() + scrollHeight);
		}
	}

	// 放置后，
	public void onDrop(int y) {
		// Only settles dragPosition from the release point; a release above the first visible
		// child's top maps to position 0.
		int tempPosition = pointToPosition(0, y);
		if (tempPosition != INVALID_POSITION) {
			dragPosition = tempPosition;
		}
		// 超出上边界
		if (y < getChildAt(0).getTop()) {
			dragPosition = 0;
		}
	}

	/**
	 * Runnable for mBaseHandler that turns a held press into a drag by calling showDrawing;
	 * onTouchEvent removes it on movement or a tap.
	 */
	public class LongPressedThread implements Runnable {

		@Override
		public void run() {
			showDrawing();
		}

	}
}
