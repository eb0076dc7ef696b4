/*
 * A ListView of conversations where a row can be dragged and dropped onto another row to merge the
 * two, plus handling for a row that has slid aside to show delete and top buttons. On ACTION_DOWN,
 * onInterceptTouchEvent records the pressed row, its offsets and the scroll bounds; these are read
 * later by showDrawing/startDrag, onDrag and onDrop, so they must be set first. showDrawing
 * (reachable via LongPressedThread) floats a snapshot of the row in a WindowManager overlay. While
 * that overlay exists, onTouchEvent sends moves to onDrag and the release to stopDrag then onDrop,
 * which either merges immediately or opens a naming popup. A touch outside tv_del and tv_top
 * closes the slid-open row through cancelSideslip.
 */
package com.evvonex.im.ui.view;

import com.evvonex.im.utils.DisplayUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewConfigurationCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.ui.adapter.DragListViewNewAdapter;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

public class DragListNewView extends ListView {
	private static final String TAG = "DragListNewView";
	public static int TOUCH_SLOP = 20;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING_X = 1;
	private static final int TOUCH_STATE_SCROLLING_Y = 2;
	private static final int TOUCH_LONGORONCLIK_PRESS = 3;
	private static long LONG_PRESS_TIME = 1000;
	/**
	 * touchSlop is the scaled paging touch slop used for every movement threshold; maxOffset holds
	 * DisplayUtils.dip2px of 180.
	 */
	private int touchSlop, maxOffset;
	private float startX;
	private boolean isScrolling, isCombine = false;
	float downStartX = 0;
	float downStartY = 0;
	long time = 0;
	boolean isTime = false;
	private Vibrator mVibrator;
	private boolean isShowbackView = false;
	/**
	 * Set when a down touch closed the slid-open row, so onTouchEvent swallows the rest of that
	 * gesture.
	 */
	private boolean isDontDisposeOnTouch = false;
	private long dragResponseMS = 1000;

	private TextView tv_del, tv_top;
	private RelativeLayout rl_content, rl_del;
	/**
	 * 当前的触摸状态
	 */
	private int touchState = TOUCH_STATE_REST;
	private Handler mBaseHandler = new Handler();

	/**
	 * 拖动时触发向上滚动的边界
	 */
	private int upScrollBounce;
	/**
	 * 拖动时触发向下滚动的边界
	 */
	private int downScrollBounce;

	private WindowManager.LayoutParams windowParams;
	/**
	 * 按下的点到所在item的上边缘的距离
	 */
	private int dragPointY;
	/**
	 * 列表在屏幕上的纵向偏移
	 */
	private int dragOffsetY;
	private WindowManager windowManager;
	private int dragPosition;
	private int dragSrcPosition;
	private ImageView dragImageView;
	private Context context;

	public DragListNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mVibrator = (Vibrator) context
				.getSystemService(context.VIBRATOR_SERVICE);
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		touchSlop = ViewConfigurationCompat
				.getScaledPagingTouchSlop(configuration);
		maxOffset = DisplayUtils.dip2px(context, 180);
	}

	public DragListNewView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		mVibrator = (Vibrator) context
				.getSystemService(context.VIBRATOR_SERVICE);
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		touchSlop = ViewConfigurationCompat
				.getScaledPagingTouchSlop(configuration);
		maxOffset = DisplayUtils.dip2px(context, 180);
	}

	@Override
	public boolean onInterceptTouchEvent(@SuppressWarnings("NullableProblems") MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			VrvLog.i("DragListView", "onInterceptTouchEvent     ACTION_DOWN");
			isDontDisposeOnTouch = false;
			touchState = TOUCH_STATE_REST;
			downStartX = x;
			downStartY = y;
			startX = downStartX;
			// Both positions start at the pressed row; onDrop compares them, so an unmoved drop
			// changes nothing.
			dragSrcPosition = dragPosition = pointToPosition((int) downStartX,
					(int) downStartY);
			// A touch below the last row skips the setup, and onTouchEvent later treats it as a
			// tap on empty space.
			if (dragPosition == AdapterView.INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}
			// Example with height 900, y 100, slop 16: up bound is min(84, 300) = 84 and down
			// bound is max(116, 600) = 600, so a drag must leave the slop zone before auto-scroll
			// starts.
			upScrollBounce = Math.min(y - touchSlop, getHeight() / 3);
			downScrollBounce = Math.max(y + touchSlop, getHeight() * 2 / 3);
			itemView = (ViewGroup) getChildAt(dragPosition
					- getFirstVisiblePosition());
			// dragPointY and dragOffsetY let startDrag and onDrag place the overlay in screen
			// coordinates: down at y 250 on a row whose top is 200 with rawY 400 gives 50 and 150.
			dragPointY = (int) (downStartY - itemView.getTop());
			dragOffsetY = (int) (ev.getRawY() - downStartY);
			if (isShowbackView && rl_del != null) {
				int[] location = new int[2];
				tv_del.getLocationOnScreen(location);
				int[] topLocation = new int[2];
				tv_top.getLocationOnScreen(topLocation);
				// A touch counts as on a button when it is right of the button's left edge and
				// inside its vertical span.
				if ((ev.getRawX() > location[0] && ev.getRawY() > location[1] && ev
						.getRawY() < (location[1] + tv_del.getHeight()))
						|| (ev.getRawX() > topLocation[0]
								&& ev.getRawY() > topLocation[1] && ev.getRawY() < (topLocation[1] + tv_top
									.getHeight()))) {
				} else {
					// Returning true steals the gesture from the children; the flag makes
					// onTouchEvent consume its remaining events.
					cancelSideslip();
					isDontDisposeOnTouch = true;
					return true;
				}
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public class LongPressedThread implements Runnable {
		@Override
		public void run() {
			showDrawing();
		}
	}

	private LongPressedThread mLongPressedThread;
	private ViewGroup itemView;
	private long mCurrentClickTime;

	public void showDrawing() {
		// Vibrates for 50 ms and builds the floating image from the row's drawing cache, so
		// itemView must have been set by the last down touch.
		mVibrator.vibrate(50);
		itemView.setDrawingCacheEnabled(true);
		Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
		startDrag(bm, (int) downStartY);
	}

	/**
	 * Puts rl_content back at x 0 over rl_del's width and vertical bounds, covering the revealed
	 * buttons again.
	 */
	private void cancelSideslip() {
		if (rl_content != null && rl_del != null) {
			isShowbackView = false;
			rl_content.layout(0, rl_del.getTop(), rl_del.getWidth(),
					rl_del.getBottom());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean mClick = true;
		int action = ev.getAction();
		// Returns true without calling super, so the list neither scrolls nor clicks during a
		// closing gesture.
		if (isDontDisposeOnTouch) {
			return mClick;
		}
		// While the overlay exists every event is consumed here, keeping the list's own scrolling
		// out of the drag.
		if (dragImageView != null) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				VrvLog.i("DragListView", "\ufffd\ufffd\ufffd\ufffd     onTouchEvent     ACTION_DOWN");
				break;
			case MotionEvent.ACTION_UP:
				VrvLog.i("DragListView", "\ufffd\ufffd\ufffd\ufffd   onTouchEvent     ACTION_UP");
				int upY = (int) ev.getY();
				// The overlay is removed before onDrop, so onDrop may open the naming popup and
				// the overlay is not left on screen.
				stopDrag();
				onDrop(upY);
				break;
			case MotionEvent.ACTION_MOVE:
				VrvLog.i("DragListView", "\ufffd\ufffd\ufffd\ufffd  onTouchEvent     ACTION_MOVE");
				int moveY = (int) ev.getY();
				onDrag(moveY);
				break;
			default:
				break;
			}

		} else {
			// A gesture on empty space is consumed and only closes the slid-open row when it lands
			// outside its buttons.
			if (dragPosition == AdapterView.INVALID_POSITION) {
				if (isShowbackView && rl_del != null) {
					int[] location = new int[2];
					tv_del.getLocationOnScreen(location);
					int[] topLocation = new int[2];
					tv_top.getLocationOnScreen(topLocation);
					if ((ev.getRawX() > location[0] && ev.getRawY() > location[1] && ev
							.getRawY() < (location[1] + tv_del.getHeight()))
							|| (ev.getRawX() > topLocation[0]
									&& ev.getRawY() > topLocation[1] && ev
									.getRawY() < (topLocation[1] + tv_top
									.getHeight()))) {
					} else {
						cancelSideslip();
					}
				}
				return mClick;
			}
			mClick = super.onTouchEvent(ev);
		}
		return mClick;
	}

	/**
	 * Chooses the delete button text from whether the pressed conversation has status 1.
	 */
	private void initView() {
		DragListViewNewAdapter adapter = (DragListViewNewAdapter) this.getAdapter();
		Conversation conves = (Conversation) adapter
				.getItem(dragSrcPosition);
		if (conves.getConvStatus() == 1) {
			tv_del.setText(this.context.getResources().getString(
					R.string.conversation_item_4));
		} else {
			tv_del.setText(this.context.getResources().getString(
					R.string.conversation_item_0));
		}
	}

	/**
	 * 检验是左右滑动还是上下滑动。
	 */
	private void checkInMoving(float x, float y) {
		// The y test runs second, so it wins when both axes pass the slop: dx 30, dy 25, slop 16
		// gives SCROLLING_Y. Each pass re-anchors the start point.
		final int xDiff = (int) Math.abs(x - downStartX);
		final int yDiff = (int) Math.abs(y - downStartY);
		boolean xMoved = xDiff > touchSlop;
		boolean yMoved = yDiff > touchSlop;
		if (xMoved) {
			touchState = TOUCH_STATE_SCROLLING_X;
			downStartX = x;
			downStartY = y;
		}
		if (yMoved) {
			touchState = TOUCH_STATE_SCROLLING_Y;
			downStartX = x;
			downStartY = y;
		}
		// The press state is only entered from rest, not after a scroll has been detected.
		if (!yMoved && !xMoved && touchState == TOUCH_STATE_REST) {
			touchState = TOUCH_LONGORONCLIK_PRESS;
		}
	}

	public void startDrag(Bitmap bm, int y) {
		// Clearing any earlier overlay first keeps at most one floating image in the window
		// manager.
		stopDrag();
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP;
		windowParams.x = 0;
		windowParams.y = y - dragPointY + dragOffsetY;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// NOT_TOUCHABLE lets touches pass through the image to the list underneath, which keeps
		// receiving the drag events.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;
		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bm);
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowManager.addView(imageView, windowParams);
		dragImageView = imageView;
	}

	public void stopDrag() {

		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	public void onDrag(int y) {
		if (dragImageView != null) {
			windowParams.alpha = 0.8f;
			// With the example offsets, y 250 puts the image at 250 - 50 + 150 = 350, so it
			// follows the finger at the same grip point.
			windowParams.y = y - dragPointY + dragOffsetY;
			windowManager.updateViewLayout(dragImageView, windowParams);
		}
		// A point between rows keeps the last valid target instead of losing it.
		int tempPosition = this.pointToPosition(0, y);
		if (tempPosition != AdapterView.INVALID_POSITION) {
			dragPosition = tempPosition;
		}
		int scrollHeight = 0;
		int yDiff = (int) Math.abs(y - downStartY);
		boolean yMoved = yDiff > touchSlop;
		if (yMoved) {
			if (y < upScrollBounce) {
				// Above the upper bound the target row's top moves down 8 px per move event,
				// scrolling the list toward earlier items; below the lower bound it moves up 8 px.
				scrollHeight = 8;
			} else if (y > downScrollBounce) {
				scrollHeight = -8;
			}
		}
		if (scrollHeight != 0) {
			setSelectionFromTop(dragPosition,
					getChildAt(dragPosition - getFirstVisiblePosition())
							.getTop() + scrollHeight);
		}
	}

	public void onDrop(int y) {
		int tempPosition = this.pointToPosition(0, y);
		if (tempPosition != AdapterView.INVALID_POSITION) {
			dragPosition = tempPosition;
		}
		// A release above the first visible row drops onto position 0.
		if (y < this.getChildAt(0).getTop()) {
			dragPosition = 0;
		}
		if (dragPosition < 0 || dragPosition >= this.getAdapter().getCount()) {
			return;
		}
		DragListViewNewAdapter adapter = (DragListViewNewAdapter) this.getAdapter();
		if (dragPosition != dragSrcPosition) {
			Conversation dragSrcitem = (Conversation) adapter
					.getItem(dragSrcPosition);
			Conversation dragitem;
			dragitem = (Conversation) adapter.getItem(dragPosition);
			Conversation combineConvs = null;
			long buddyID = dragSrcitem.getToUserID();
			long buddyIDs = dragitem.getToUserID();
			// A drag that starts on the buddy-verify conversation is ignored.
			if (buddyID == Global.BUDDY_VERIFY_USERID) {
				return;
			}
			// A source with status 1 is never merged. A target with status 1 absorbs the source at
			// once with an empty name and the result goes to position 0; two other conversations
			// need a name from the popup first.
			if (dragSrcitem.getConvStatus() != 1) {
				if (dragitem.getConvStatus() == 1) {
					try {
						combineConvs = ConversationDao.combineConvs(
								dragSrcitem, dragitem, "");
					} catch (SQLException e) {
						e.printStackTrace();
					}
					if (combineConvs != null) {
						adapter.remove(dragSrcitem);
						adapter.remove(dragitem);
						adapter.insert(0, combineConvs);
					}
				} else if (buddyID != Global.BUDDY_VERIFY_USERID
						&& buddyIDs != Global.BUDDY_VERIFY_USERID) {
					init_Pop_checkpwd(DragListNewView.this, adapter, dragSrcitem, dragitem);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void init_Pop_checkpwd(View v,
			final DragListViewNewAdapter adapter, final Conversation dragSrcitem,
			final Conversation dragitem) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.contact_pop_remark_2, null);
		// -1 for width and height is MATCH_PARENT, so the focusable popup covers the screen.
		final PopupWindow pop = new MyPopWindow(view, -1, -1, true);
		pop.setOutsideTouchable(false);
		pop.setFocusable(true);
		pop.showAtLocation(v, Gravity.CENTER, -15, 0);
		final EditText et = (EditText) view.findViewById(R.id.pop_remark_et);
		TextView tv_title = (TextView) view.findViewById(R.id.tv__pop_title);
		tv_title.setText(R.string.tv_input_room_name);
		String hintname = null;
		try {
			// The default combine name becomes the hint and the fallback when nothing is typed; a
			// query failure leaves the hint null.
			hintname = ConversationDao.getDefaultCombineName();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		et.setHint(hintname);
		view.findViewById(R.id.pop_remark_ok).setOnClickListener(
				new View.OnClickListener() {
					private Conversation combineConvs;

					@Override
					public void onClick(View v) {
						String converName = et.getText().toString().trim();
						try {
							if (!TextUtils.isEmpty(converName)) {
								// A name already in use only shows a toast and keeps the popup
								// open for another try.
								if (ConversationDao.hasCombineName(converName)) {
									ToastUtil.showMessage(context, getContext()
											.getString(R.string.tip_conver_exist,converName),0);
								} else {
									combineConvs = ConversationDao
											.combineConvs(dragSrcitem,
													dragitem, converName);
								}
							} else if (!TextUtils.isEmpty(et.getHint())) {
								converName = et.getHint().toString().trim();
								combineConvs = ConversationDao
										.combineConvs(dragSrcitem, dragitem,
												converName);
							}
						} catch (SQLException e) {
							e.printStackTrace();
						}
						// The popup closes only after a successful merge; a failure or missing
						// name leaves it open.
						if (combineConvs != null) {
							adapter.remove(dragSrcitem);
							adapter.remove(dragitem);
							adapter.refreshListView();
							pop.dismiss();
						}
					}
				});
		view.findViewById(R.id.pop_remark_cacel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pop.dismiss();
					}
				});
	}

	private void setTopText() {
		if (isTop()) {
			tv_top.setText(R.string.conversation_item_2);
		} else {
			tv_top.setText(R.string.conversation_item_3);
		}
	}

	/**
	 * True only when the adapter reports top level 0 for the current target row; setTopText picks
	 * the top button label from it.
	 */
	private boolean isTop() {
		DragListViewNewAdapter adapter = (DragListViewNewAdapter) this.getAdapter();
		int topLever = adapter.getTopLever(dragPosition);
		if (topLever == 0) {
			return true;
		}
		return false;
	}
}
