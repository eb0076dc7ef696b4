/*
 * A ListView of conversations that handles row gestures itself: a horizontal swipe slides the
 * pressed row's content panel left to uncover delete and pin buttons, a quick tap goes to the
 * adapter's click callbacks, and holding still for LONG_PRESS_TIME shows a floating snapshot of
 * the row that follows the finger. Dropping the snapshot on another row merges the two
 * conversations. onInterceptTouchEvent records the press point and row on ACTION_DOWN, and
 * onTouchEvent relies on those fields, so it must run after it in each gesture. touchState, the
 * down point and the pressed row's views are shared by every step of one gesture.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.ui.adapter.DragListViewAdapter;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.Calendar;

/**
 * 自定义View长按拖动ListView，支持侧滑显示删除/置顶按钮。
 */
public class DragListView extends ListView{

    private static final String TAG = "DragListView";
    /**
     * Set by checkInMoving while the finger stays within touchSlop of the press point; the gesture
     * is then a tap if released within LONG_PRESS_TIME, or a long press once the posted runnable
     * fires.
     */
    private final static int TOUCH_LONGORONCLIK_PRESS = 3;
    /*** touch状态 */
    private final static int TOUCH_STATE_REST = 0;
    private final static int TOUCH_STATE_SCROLLING_X = 1;
    private final static int TOUCH_STATE_SCROLLING_Y = 2;
    public static int TOUCH_SLOP = 20;
    /**
     * Used both as the delay before the long-press runnable runs and as the longest press still
     * treated as a tap on ACTION_UP.
     */
    private static long LONG_PRESS_TIME = 1000; // 长按所需的时间
    private boolean isScrolling;
    /*** 向下滚动的边界值 */
    private int downScrollBounce;
    /*** 向上滚动的边界值 */
    private int upScrollBounce;
    /*** 正在拖拽的item项 */
    private int dragSrcPosition;
    /*** 拖拽的position */
    private int dragPosition;
    private int dragPointY;// 手指在当前item中的位置.
    /**
     * Raw Y minus local Y, that is the list's offset from the screen top; y - dragPointY +
     * dragOffsetY therefore gives the dragged row's top edge in screen coordinates.
     */
    private int dragOffsetY;// 当前视图与屏幕顶部的距离
    /*** 我们拖拽的item对应的镜像 */
    private ImageView dragImageView;
    /*** 手指按下的item视图 */
    private ViewGroup itemView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private Vibrator mVibrator;// 震动器
    private boolean isCombine = false;
    /**
     * Holds one of TOUCH_STATE_REST, TOUCH_STATE_SCROLLING_X, TOUCH_STATE_SCROLLING_Y or
     * TOUCH_LONGORONCLIK_PRESS; it is reset to rest on every ACTION_DOWN.
     */
    private int touchState;
    /**
     * Paging touch slop from ViewConfiguration, scaled for the screen density; moves at or below
     * it count as jitter.
     */
    private int touchSlop;
    /**
     * Set to the press point on ACTION_DOWN; checkInMoving moves it to the latest point whenever
     * the slop is exceeded, so later slop checks measure from there.
     */
    float downStartX = 0;
    float downStartY = 0;
    long time = 0;
    boolean isTime = false;
    /**
     * True while the pressed row is slid fully open; it refers to the row whose views were last
     * stored in rl_content and rl_del.
     */
    private boolean isShowbackView = false;
    /**
     * Set when an ACTION_DOWN only closed an open row; onTouchEvent then consumes the rest of that
     * gesture and does nothing else.
     */
    private boolean isDontDisposeOnTouch = false;
    /**
     * 长按响应的时间
     */
    private long dragResponseMS = 1000;
    private Context context;
    /**
     * X position from which each ACTION_MOVE measures the next slide step; it advances only when
     * the panel actually moves.
     */
    private float startX;
    /**
     * These four views are looked up again from the pressed row on each ACTION_DOWN in
     * onTouchEvent.
     */
    private RelativeLayout rl_del;
    private RelativeLayout rl_content;
    private TextView tv_del;
    private TextView tv_top;
    /**
     * 180dp in pixels, the farthest the content panel slides left; at 3x density this is 540px.
     */
    private int maxOffset;
    /**
     * Time of the last ACTION_DOWN, compared with LONG_PRESS_TIME on ACTION_UP to decide whether
     * the press was a tap.
     */
    private long mCurrentClickTime;
    private LongPressedThread mLongPressedThread;
    /**
     * 用于延迟触发长按
     */
    private Handler mBaseHandler = new Handler();

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mVibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // The paging slop is used here, not the ordinary touch slop.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        /**
         * 把dip像素转化成int像素
         */
        maxOffset = DisplayUtils.dip2px(context, 180);
    }

    /**
     * Sets up the same vibrator, slop and slide width as the three-argument constructor.
     */
    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mVibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        /**
         * 把dip像素转化成int像素
         */
        maxOffset = DisplayUtils.dip2px(context, 180);
    }

    /**
     * Records the press for onTouchEvent and decides whether a press on an open row only closes
     * it; apart from that case, interception is left to ListView.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VrvLog.i(TAG, "onInterceptTouchEvent     ACTION_DOWN");
                //每次都将初始化标识符赋为false
                isDontDisposeOnTouch = false;
                touchState = TOUCH_STATE_REST;
                downStartX = x;
                downStartY = y;
                startX = downStartX;

                // dragSrcPosition keeps the row where the drag started, while dragPosition later
                // follows the finger.
                dragSrcPosition = dragPosition = pointToPosition((int) downStartX, (int) downStartY);

                // A press outside any row leaves itemView and the row views from the previous
                // gesture untouched.
                if (dragPosition == AdapterView.INVALID_POSITION)
                    return super.onInterceptTouchEvent(ev);

                // Auto-scroll zones are the top and bottom thirds, shrunk so the press point lies
                // outside them; for height 900, y 100 and slop 16: up = min(84, 300) = 84 and down
                // = max(116, 600) = 600.
                upScrollBounce = Math.min(y - touchSlop, getHeight() / 3);
                downScrollBounce = Math.max(y + touchSlop, getHeight() * 2 / 3);

                // getChildAt takes an index among the visible children, so the first visible
                // adapter position is subtracted.
                itemView = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());

                dragPointY = (int) (downStartY - itemView.getTop());
                dragOffsetY = (int) (ev.getRawY() - downStartY);

                // With a row open, a press on its delete or pin button passes through normally so
                // ACTION_UP can act on it; any other press closes the row and claims the gesture.
                if (isShowbackView) {
                    if (rl_del != null) {
                        int[] location = new int[2];
                        tv_del.getLocationOnScreen(location);
                        int[] toplocation = new int[2];
                        tv_top.getLocationOnScreen(toplocation);
                        // A hit means right of the button's left edge on screen and within its
                        // vertical span.
                        if ((ev.getRawX() > location[0]) && (ev.getRawY() > location[1]) && (ev.getRawY() < location[1] + (tv_del.getHeight())) ||
                                (ev.getRawX() > toplocation[0]) && (ev.getRawY() > toplocation[1]) && (ev.getRawY() < toplocation[1] + (tv_top.getHeight()))) {
                            break;
                        }
                        cancelSideslip();

                        // Returning true intercepts the gesture; the flag makes onTouchEvent
                        // ignore the rest of it so the closing press is not also taken as a click.
                        isDontDisposeOnTouch = true;
                        return true;
                    }
                }

                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Run from LongPressedThread once the press has been held for LONG_PRESS_TIME: vibrates 50 ms,
     * then floats a copy of the pressed row at the press position.
     */
    public void showDrawing() {

        mVibrator.vibrate(50);

        itemView.setDrawingCacheEnabled(true);
        // The drawing cache is copied into a new bitmap so the floating image owns its pixels.
        Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
        startDrag(bm, (int) downStartY);
    }

    /**
     * 取消侧滑
     */
    private void cancelSideslip() {
        // Closes the open row by laying the content panel back at x 0, across the full width of
        // the delete panel and at its top and bottom.
        if ((rl_content != null) && (rl_del != null)) {
            isShowbackView = false;
            rl_content.layout(0, rl_del.getTop(), rl_del.getWidth(), rl_del.getBottom());
        }
    }

    /**
     * Handles three cases in turn: a drag in progress, a gesture that began outside any row, and a
     * normal press on a row, which may become a tap, a horizontal slide or a vertical list scroll.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isSuper = true;
        int action = ev.getAction();

        // true consumes every event of a gesture whose ACTION_DOWN only closed an open row.
        if (isDontDisposeOnTouch) {
            return isSuper;
        }
        // A floating image exists only after the long-press runnable has run, so these events move
        // or drop it instead of scrolling the list.
        if (dragImageView != null) {
            switch (action) {
                case MotionEvent.ACTION_UP:
                    VrvLog.i(TAG, "长按   onTouchEvent     ACTION_UP");
                    int upY = (int) ev.getY();
                    stopDrag();
                    rl_content.setBackgroundResource(R.drawable.list_normal);
                    // The image is removed before the drop, so onDrop works only on list
                    // positions.
                    onDrop(upY);
                    isSuper = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopDrag();
                    rl_content.setBackgroundResource(R.drawable.list_normal);
                    break;
                case MotionEvent.ACTION_DOWN:
                    VrvLog.i(TAG, "长按     onTouchEvent     ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_MOVE:
                    VrvLog.i(TAG, "长按  onTouchEvent     ACTION_MOVE");
                    int moveY = (int) ev.getY();
                    onDrag(moveY);
                    isSuper = true;
                    break;
            }
            return isSuper;
        } else if (dragPosition == AdapterView.INVALID_POSITION) {
            if (isShowbackView) {
                if (rl_del != null) {
                    int[] location = new int[2];
                    tv_del.getLocationOnScreen(location);
                    int[] toplocation = new int[2];
                    tv_top.getLocationOnScreen(toplocation);
                    if ((ev.getRawX() > location[0]) && (ev.getRawY() > location[1]) && (ev.getRawY() < location[1] + (tv_del.getHeight())) ||
                            (ev.getRawX() > toplocation[0]) && (ev.getRawY() > toplocation[1]) && (ev.getRawY() < toplocation[1] + (tv_top.getHeight()))) {
                    } else {
                        cancelSideslip();
                    }

                }
            }
            return isSuper;
        }

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                VrvLog.i(TAG, "触摸     onTouchEvent     ACTION_DOWN");
                // itemView was stored by onInterceptTouchEvent for this same ACTION_DOWN.
                rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
                rl_del = (RelativeLayout) itemView.findViewById(R.id.rl_del);
                tv_del = (TextView) itemView.findViewById(R.id.tv_del);
                tv_top = (TextView) itemView.findViewById(R.id.tv_top);

                setTopText();
                initView();
                rl_content.setBackgroundResource(R.drawable.list_pressed);
                mCurrentClickTime = Calendar.getInstance().getTimeInMillis();
                mLongPressedThread = new LongPressedThread();
                // Schedules the long press; ACTION_MOVE beyond the slop, ACTION_CANCEL and a tap
                // on ACTION_UP all remove it.
                mBaseHandler.postDelayed(mLongPressedThread, LONG_PRESS_TIME);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Without this, a cancelled gesture could still start a drag LONG_PRESS_TIME
                // later.
                mBaseHandler.removeCallbacks(mLongPressedThread);
                break;
            case MotionEvent.ACTION_UP:
                VrvLog.i(TAG, "触摸  onTouchEvent     ACTION_UP");
                rl_content.setBackgroundResource(R.drawable.list_normal);
                int[] location = new int[2];
                rl_content.getLocationOnScreen(location);


                // Snaps the panel open or closed by where its left edge was left: with maxOffset
                // 540, an edge at -300 opens the row fully and one at -200 closes it.
                if (Math.abs(location[0]) < (maxOffset / 2)) {
                    cancelSideslip();
                } else {
                    isShowbackView = true;
                    rl_content.layout(0 - maxOffset, rl_del.getTop(), rl_del.getWidth() - maxOffset, rl_del.getBottom());
                }


                // A gesture with no ACTION_MOVE is still at rest, so it is classified from the
                // release point.
                if (touchState == TOUCH_STATE_REST) {
                    checkInMoving((int) ev.getX(), (int) ev.getY());
                }
                // A tap needs the finger to stay within the slop and to lift within
                // LONG_PRESS_TIME of the press.
                if (touchState == TOUCH_LONGORONCLIK_PRESS && Calendar.getInstance().getTimeInMillis() - mCurrentClickTime <= LONG_PRESS_TIME) {
                    // 单击：取消长按回调
                    mBaseHandler.removeCallbacks(mLongPressedThread);
                    int[] tvlocation = new int[2];
                    tv_del.getLocationOnScreen(tvlocation);
                    int[] toplocation = new int[2];
                    tv_top.getLocationOnScreen(toplocation);
                    // The tap goes to the delete or pin callback only if the row is open;
                    // otherwise a tap on those areas is a plain item click.
                    DragListViewAdapter dragAdapter = (DragListViewAdapter) getAdapter();
                    if ((ev.getRawX() > tvlocation[0]) && (ev.getRawY() > tvlocation[1]) && (ev.getRawY() < tvlocation[1] + (tv_del.getHeight()))) {
                        if (isShowbackView) {
                            VrvLog.i(TAG, "触摸  onTouchEvent     删除  点击  item 条数  " + dragPosition);
                            dragAdapter.itemDelOnclick(dragPosition);
                            isShowbackView = false;
                        } else {
                            VrvLog.i(TAG, "触摸  onTouchEvent     item  点击");
                            dragAdapter.itemOnclick(dragPosition);
                        }
                    } else if ((ev.getRawX() > toplocation[0]) && (ev.getRawY() > toplocation[1]) && (ev.getRawY() < toplocation[1] + (tv_top.getHeight()))) {
                        if (isShowbackView) {
                            VrvLog.i(TAG, "触摸  onTouchEvent     置顶  点击  item 条数  " + dragPosition);
                            dragAdapter.itemTopOnClick(dragPosition);
                            isShowbackView = false;
                        } else {
                            VrvLog.i(TAG, "触摸  onTouchEvent     item  点击");
                            dragAdapter.itemOnclick(dragPosition);
                        }
                    } else if (isShowbackView) {
                        // A tap elsewhere on an open row only closes it.
                        cancelSideslip();
                    } else {
                        VrvLog.i(TAG, "触摸  onTouchEvent   *****************  item  点击");
                        dragAdapter.itemOnclick(dragPosition);
                    }

                    isSuper = true;
                    return isSuper;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Any movement drops the pressed background set on ACTION_DOWN.
                rl_content.setBackgroundResource(R.drawable.list_normal);
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();

                // Jitter within the slop keeps the tap/long-press state and the pending runnable;
                // a real move cancels both.
                checkInMoving(moveX, moveY);
                if (touchState != TOUCH_LONGORONCLIK_PRESS) {
                    // 已移动，取消长按回调
                    mBaseHandler.removeCallbacks(mLongPressedThread);
                }
                // Horizontal gestures slide the row's content panel by the finger's change since
                // startX and are consumed so the list does not scroll.
                if (touchState == TOUCH_STATE_SCROLLING_X) {
                    VrvLog.i(TAG, "TOUCH_STATE_SCROLLING_X");
                    int newX = (int) ev.getRawX();
                    int dx;
                    if (newX < startX) {
                        dx = newX - (int) startX;

                        int newl = (rl_content.getLeft() + dx);
                        int newt = rl_content.getTop();
                        int newr = (rl_content.getRight() + dx);
                        int newb = rl_content.getBottom();
                        VrvLog.i(TAG, "newl == " + newl + " newt == " + newt + " newr == " + newr + " newb == " + newb);
                        // Leftward slides stop at -maxOffset: with maxOffset 540 and a computed
                        // left of -560, the left is set to -540 and the row is marked open.
                        if (Math.abs(newl) > maxOffset) {
                            newr = (tv_del.getRight() - maxOffset);
                            newl = 0 - maxOffset;
                            VrvLog.i(TAG, "移动后       newl == " + newl + " newt == " + newt + " newr == " + newr + " newb == " + newb);
                            isShowbackView = true;
                            rl_content.layout(newl, newt, newr, newb);
                        } else {
                            rl_content.layout(newl, newt, newr, newb);
                            // startX advances only after an unclamped step, so the next delta is
                            // measured from the panel's last move.
                            startX = (int) ev.getRawX();
                        }
                    } else if (newX > startX) {
                        dx = newX - (int) startX;

                        int newl = (rl_content.getLeft() + dx);
                        int newt = rl_content.getTop();
                        int newr = (rl_content.getRight() + dx);
                        int newb = rl_content.getBottom();
                        VrvLog.i(TAG, "newl == " + newl + " newt == " + newt + " newr == " + newr + " newb == " + newb);
                        // Sliding right past x 0 closes the row instead of moving the panel
                        // further.
                        if (newl > 0) {
                            newr = 0;

                            cancelSideslip();
                            VrvLog.i(TAG, "停止               newl == " + newl + " newt == " + newt + " newr == " + newr + " newb == " + newb);
                        } else {
                            rl_content.layout(newl, newt, newr, newb);
                            startX = (int) ev.getRawX();
                        }
                    }

                    isSuper = true;
                    return isSuper;

                }
                break;
        }
        // Vertical moves and presses not consumed above fall through to ListView, so the list
        // still scrolls.
        isSuper = super.onTouchEvent(ev);
        return isSuper;
    }

    /**
     * Picks the delete button's label by the pressed conversation's status: status 1 selects one
     * string and every other status the other.
     */
    private void initView() {
        DragListViewAdapter adapter = (DragListViewAdapter) getAdapter();
        Conversation conves = (Conversation) adapter.getItem(dragSrcPosition);
        if (conves.getConvStatus() == 1) {
            tv_del.setText(context.getResources().getString(R.string.conversation_item_4));
        } else {
            tv_del.setText(context.getResources().getString(R.string.conversation_item_0));
        }
    }

    /**
     * touch状态 判断当前touch 是不是在move中
     */
    private void checkInMoving(float x, float y) {

        // Distances are measured from downStartX/downStartY, which this method itself moves
        // forward once a slop is crossed.
        int xDiff = (int) Math.abs(x - downStartX);
        int yDiff = (int) Math.abs(y - downStartY);

        boolean xMoved = xDiff > touchSlop;
        boolean yMoved = yDiff > touchSlop;

        if (xMoved) {
            touchState = TOUCH_STATE_SCROLLING_X;
            downStartX = x;
            downStartY = y;
        }
        // When both axes pass the slop in one call, vertical wins because it is assigned last.
        if (yMoved) {
            touchState = TOUCH_STATE_SCROLLING_Y;
            downStartX = x;
            downStartY = y;
        }
        // A vertical move has already set SCROLLING_Y, so the rest check lets only moves within
        // the slop on both axes mark a possible tap or long press.
        if (!xMoved && !xMoved && touchState == TOUCH_STATE_REST) {
            touchState = TOUCH_LONGORONCLIK_PRESS;
        }
    }

    /**
     * 创建拖动的镜像
     */
    public void startDrag(Bitmap bm, int y) {
        // Removing any earlier image first keeps at most one floating image in the window manager.
        stopDrag();

        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP;
        windowParams.x = 0;
        // Places the image's top on the dragged row's top edge in screen coordinates.
        windowParams.y = y - dragPointY + dragOffsetY;

        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so the finger's events keep reaching this list while
        // the image is shown.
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

    /**
     * 停止拖动
     */
    public void stopDrag() {
        // Safe to call with no drag in progress; the null reset is what onTouchEvent checks to
        // know dragging has ended.
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    /**
     * 拖动执行，在Move方法中执行
     */
    public void onDrag(int y) {
        // Moves the image at 80% opacity so its top keeps the same offset from the finger as when
        // the drag began.
        if (dragImageView != null) {
            windowParams.alpha = 0.8f;
            windowParams.y = y - dragPointY + dragOffsetY;
            windowManager.updateViewLayout(dragImageView, windowParams);
        }
        // Below the last row pointToPosition gives INVALID_POSITION, so the last valid target is
        // kept.
        int tempPosition = pointToPosition(0, y);// 如果超出最后位置，这个值就是-1，
        if (tempPosition != AdapterView.INVALID_POSITION) {
            dragPosition = tempPosition;
        }
        int scrollHeight = 0;
        // Auto-scroll starts only after the finger has moved beyond the slop from the press point,
        // so holding still does not scroll.
        int yDiff = (int) Math.abs(y - downStartY);
        boolean yMoved = yDiff > touchSlop;
        // 排除抖动
        if (yMoved) {
            // Moving the target row 8px lower brings earlier rows into view, and -8 inside the
            // bottom zone brings later rows in; this repeats on every move event while the finger
            // stays in a zone.
            if (y < upScrollBounce) {
                scrollHeight = 8;
            } else if (y > downScrollBounce) {
                scrollHeight = -8;
            }
        }
        if (scrollHeight != 0) {
            setSelectionFromTop(dragPosition,
                    getChildAt(dragPosition - getFirstVisiblePosition()).getTop()
                            + scrollHeight);
        }
    }

    /**
     * 拖动结束，Up中调用
     */
    public void onDrop(int y) {
        // Same target lookup as onDrag, keeping the last valid position when the finger is below
        // the rows.
        int tempPosition = pointToPosition(0, y);
        if (tempPosition != AdapterView.INVALID_POSITION) {
            dragPosition = tempPosition;
        }
        // A drop above the first visible child's top makes position 0 the target.
        int firstvisable = getChildAt(0).getTop();
        if (y < firstvisable) {
            dragPosition = 0;
        }
        // Drops outside the adapter's range do nothing.
        if (dragPosition < 0 || dragPosition >= getAdapter().getCount()) {
            return;
        }
        DragListViewAdapter adapter = (DragListViewAdapter) getAdapter();
        // Dropping a row on itself changes nothing.
        if (dragPosition != dragSrcPosition) {
            Conversation dragSrcitem = (Conversation) adapter.getItem(dragSrcPosition);
            Conversation dragitem = (Conversation) adapter.getItem(dragPosition);
            Conversation combineConvs = null;
            long buddyID = dragSrcitem.getToUserID();
            long buddyIDs = dragitem.getToUserID();
            // Nothing is merged when either row is the conversation whose user ID is
            // Global.BUDDY_VERIFY_USERID.
            if (buddyID == Global.BUDDY_VERIFY_USERID || buddyIDs == Global.BUDDY_VERIFY_USERID) {
                return;
            }
            // Only a dragged conversation whose status is not 1 merges: onto a status-1 target it
            // merges at once with an empty name, and onto any other target the popup asks for a
            // name first.
            if (dragSrcitem.getConvStatus() != 1) {
                if (dragitem.getConvStatus() == 1) {
                    // 直接合并
                    try {
                        // On SQLException combineConvs stays null and the list is left unchanged.
                        combineConvs = ConversationDao.combineConvs(dragSrcitem, dragitem, "");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (combineConvs != null) {
                        adapter.remove(dragSrcitem);
                        adapter.remove(dragitem);
                        // The merged conversation replaces both rows and goes to the top of the
                        // list.
                        adapter.insert(0, combineConvs);
                    }
                } else {
                    // 弹窗提示
                    init_Pop_checkpwd(this, adapter, dragSrcitem, dragitem);
                }
            }

            // Runs even when the popup was shown, so it comes before the user has picked a name.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 弹窗 输入合并后的会话名称
     */
    private void init_Pop_checkpwd(View v, final DragListViewAdapter adapter,
                                   final Conversation dragSrcitem, final Conversation dragitem) {
        // Full-screen focusable popup holding a name field; it stays open until a merge succeeds
        // or cancel is pressed.
        View view = LayoutInflater.from(context).inflate(R.layout.contact_pop_remark_1, null);
        PopupWindow pop = new MyPopWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        pop.showAtLocation(v, Gravity.CENTER, -15, 0);
        final EditText et = (EditText) view.findViewById(R.id.pop_remark_et);
        TextView titleTV = (TextView) view.findViewById(R.id.tv__pop_title);
        titleTV.setText(R.string.tv_input_room_name);
        String hintname = null;
        try {
            // The DAO's default merged name becomes the hint; if the lookup fails the hint is
            // null.
            hintname = ConversationDao.getDefaultCombineName();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        et.setHint(hintname);
        view.findViewById(R.id.pop_remark_ok).setOnClickListener(new View.OnClickListener() {
            // Holds the merge result of the latest click so the check below can decide whether to
            // close the popup.
            private Conversation combineConvs;

            @Override
            public void onClick(View v) {

                // A typed name that trims to empty counts as no name, so the hint is used instead.
                String converName = et.getText().toString().trim();

                try {
                    // A typed name already used by a merged conversation only shows a toast and
                    // leaves the popup open for another try.
                    if (!TextUtils.isEmpty(converName)) {
                        // 代表需要判断合并会话重名问题
                        if (ConversationDao.hasCombineName(converName)) {
                            ToastUtil.showMessage(context, getContext().getString(R.string.tip_conver_exist, converName), Toast.LENGTH_SHORT);
                        } else {

                            combineConvs = ConversationDao.combineConvs(
                                    dragSrcitem, dragitem, converName);
                        }
                    } else if (!TextUtils.isEmpty(et.getHint())) {
                        // With no typed name the hint text is the name; if the hint is empty too
                        // nothing is merged.
                        converName = et.getHint().toString().trim();
                        combineConvs = ConversationDao.combineConvs(
                                dragSrcitem, dragitem, converName);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Both source rows are removed and the adapter refreshes; unlike the direct merge,
                // nothing is inserted here.
                if (combineConvs != null) {
                    adapter.remove(dragSrcitem);
                    adapter.remove(dragitem);
                    adapter.refreshListView();
                    pop.dismiss();
                }

            }
        });
        // Cancel closes the popup without merging.
        view.findViewById(R.id.pop_remark_cacel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                    }
                });
    }

    /**
     * 设置置顶按钮的文本内容
     */
    private void setTopText() {
        // A top level of 0 selects the first label and any other level the second.
        if (isTop()) {
            tv_top.setText(R.string.conversation_item_2);
        } else {
            tv_top.setText(R.string.conversation_item_3);
        }

    }

    /**
     * 判断这条item会话框是不是置顶会话
     */
    private boolean isTop() {
        // Reads dragPosition, which matches the pressed row on ACTION_DOWN because
        // onInterceptTouchEvent has just set it.
        DragListViewAdapter adapter = (DragListViewAdapter) getAdapter();
        int topLever = adapter.getTopLever(dragPosition);
        return topLever == 0;
    }


    /**
     * 长按触发拖动
     */
    public class LongPressedThread implements Runnable {

        /**
         * Posted on mBaseHandler by onTouchEvent, so it runs on that handler's thread rather than
         * a new one; it starts the drag image.
         */
        @Override
        public void run() {
            showDrawing();
        }
    }
}
