/*
 * Lets RecyclerView items reveal a right-side menu by horizontal swipe, and after a press held
 * still for 1000 ms, lifts a bitmap copy of the item into its own window that follows the finger
 * vertically and reports the drop. onInterceptTouchEvent picks the target item on down and starts
 * the long-press timer in the static handler. On move it chooses between list scrolling, a menu
 * swipe, or adding the floating image plus a full-screen overlay. Once intercepted, onTouchEvent
 * either forwards events to the floating image, whose up reports source and target conversations
 * through Callback.createRoomByIndex, or scrolls the item and settles it with an animation.
 * Instance fields such as mTargetView, mLastX and mIsDragging and the static isLongClick flag
 * carry the gesture between these calls, so they must be reset on up or cancel.
 */
package com.evvonex.im.ui.widget;

import com.cydavio.vrv.util.DeviceParams;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evvonex.im.IMApp;
import com.evvonex.im.ui.view.StickyView;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.ImageUtil;

/**
 * 此类为新增右侧划出菜单，左侧上下拖动移动会话功能
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener {


    private static final String TAG = "ItemSwipeHelper";
    private static final boolean DEBUG = false;
    /**
     * Twice the system touch slop. Movement under it on both axes still counts as holding still
     * for the long press, and horizontal movement of at least this much starts a menu swipe.
     */
    private int mTouchSlop;
    private GestureDetectorCompat mGestureDetector;
    /**
     * Fling bounds from ViewConfiguration: onFling only reacts to speeds strictly between them,
     * and mMaxVelocity also scales the settle duration.
     */
    private int mMinVelocity;
    private int mMaxVelocity;
    /**
     * Settle animation length in ms; a fling shortens it in proportion to its speed.
     */
    private final int DEFAULT_DURATION = 200;
    /**
     * Non-null only while a settle animation exists; its listener clears it on end or cancel.
     * While set, no new animation is created and touches are intercepted.
     */
    private Animator mExpandAndCollapseAnim;
    /**
     * Set when onInterceptTouchEvent starts intercepting a horizontal swipe; onTouchEvent scrolls
     * the item only while it is true.
     */
    private boolean mIsDragging;
    /**
     * Both hold the down position. mLastX is advanced on each swipe move so deltas are
     * incremental, while mLastY stays at the down point and the floating image measures its
     * vertical offset from it.
     */
    private int mLastX;
    private int mLastY;
    // 最后点击的child View
    private View mTargetView;
    //是否是点击实心的动作（滑动菜单的item）
    private boolean isClickMenuItem = false;
    private Context mContext;
    private Callback mCallback;
    /**
     * Floating copy of the pressed item, shown in a separate window during a long-press drag and
     * null otherwise.
     */
    private TouchImageView mImageView;
    /**
     * Snapshot of the target item; the previous one is recycled before a new one is taken.
     */
    private Bitmap viewBitmap;
    /**
     * Kept so TouchImageView can move the floating window with updateViewLayout and removeShadow
     * can remove it.
     */
    private WindowManager mWm;
    private WindowManager.LayoutParams mParams;

    private int mToolbarHeight;
    /**
     * Subtracted when placing the floating image, so window coordinates line up with the list.
     */
    private int mStatusBarHeight;

    /**
     * NO_POSITION and NO_ID mark a drag end that hit no item; the LONG_CLICK values are message
     * codes for mHandler.
     */
    public static final int NO_POSITION = -1;
    public static final int NO_ID = -1;
    public static final int LONG_CLICK_CANCEL = 0;
    public static final int LONG_CLICK_START = 100;
    public static final int LONG_CLICK_END = -100;

    //    Item拖动排序中
    private int dragItemPostion = NO_POSITION;
    /**
     * Layout position of the item under the finger when the drag is dropped.
     */
    private int layoutPosition = NO_POSITION;

    /**
     * Static because the static handler sets it when the 1000 ms timer fires; every instance
     * shares it.
     */
    private static boolean isLongClick = false;
    /**
     * Conversation of the dragged item, read at the start of the drag; conversationID_02 is the
     * one under the drop point.
     */
    private long conversationID_01 = NO_ID;
    private long conversationID_02 = NO_ID;
    //    window缓冲布局，用以消除Touch事件
    private View overlayView = null;

    /**
     * One timer shared by all instances. START resets the flag and schedules END in 1000 ms,
     * CANCEL drops every pending message, and END marks the long press.
     */
    private static final Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                case LONG_CLICK_CANCEL:
                    printLog("撤销1s长按计时");
                    // Removing all messages discards a pending LONG_CLICK_END, so a press that
                    // moves or lifts before 1000 ms never becomes a long click.
                    removeCallbacksAndMessages(null);
                    break;
                case LONG_CLICK_START:
                    printLog("开启计时");
                    // Cleared first so a finished long press cannot carry over into the new
                    // gesture.
                    isLongClick = false;
                    sendEmptyMessageDelayed(LONG_CLICK_END, 1000);
                    break;
                case LONG_CLICK_END:
                    //长按事件处理
                    //如果正在拖拽中，不重复触发长按事件
                    if (StickyView.isDraging()) {
                        printLog("正在拖拽未读角标，事件已转移");
                    } else {
                        // Set only when no StickyView badge drag is running, so the badge drag
                        // keeps the gesture.
                        isLongClick = true;
                        //开启震动效果
                        Vibrator vibrator = (Vibrator) IMApp.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        printLog("到达1s");
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set on drop so onFling ignores a fling arriving with it; smoothHorizontalExpandOrCollapse
     * clears it.
     */
    private boolean previousCreateRoom = false;
    /**
     * Makes onTouchEvent read the source position and conversation only on the first event of a
     * long-press drag; reset on up or cancel.
     */
    private boolean notifyFistPosition = false;

    public ItemSlideHelper(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
        // Registers this object as gesture listener so flings reach onFling.
        mGestureDetector = new GestureDetectorCompat(context, this);
        ViewConfiguration vc = ViewConfiguration.get(context);
        // For example, a system slop of 8 px gives 16 px here.
        mTouchSlop = vc.getScaledTouchSlop() * 2;
        mMaxVelocity = vc.getScaledMaximumFlingVelocity();
        mMinVelocity = vc.getScaledMinimumFlingVelocity();

        //获取状态栏的高度
        mStatusBarHeight = DisplayUtils.getStatusBarHeight();
    }

    private static void printLog(String log) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        boolean needIntercept = false;

        // During a StickyView badge drag every event is intercepted and the timer cancelled, so
        // the list neither scrolls nor starts a menu swipe or item drag.
        if (StickyView.isDraging()) {
            //如果在拖拽未读角标
            mHandler.sendEmptyMessage(LONG_CLICK_CANCEL);
            needIntercept = true;
        } else {
            int action = MotionEventCompat.getActionMasked(e);
            printLog("onInterceptTouchEvent: " + e.getAction());
            int x = (int) e.getX();
            int y = (int) e.getY();

            // While the list scrolls, an open menu is animated shut and the target released; the
            // event passes on to the RecyclerView.
            if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                // view 正在滑动的时候，候如果有一个item view已经出于展开状态，取消该状态
                if (mTargetView != null) {
                    // cancel the expand state
                    smoothHorizontalExpandOrCollapse(100);
                    mTargetView = null;
                }
                needIntercept = false;
                printLog("recyclerView非空闲状态---不拦截事件");
            } else if (mExpandAndCollapseAnim != null && mExpandAndCollapseAnim.isRunning()) {
                //点击事件拦截
                needIntercept = true;
                printLog("正在运行动画---拦截事件");
            } else {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        printLog("action---down");
                        mLastX = (int) e.getX();
                        mLastY = (int) e.getY();
                        printLog("down--- x:" + mLastX + "      y:" + mLastY);

                        // With a menu already open, a down inside the revealed strip passes
                        // through so its buttons get the click. A down elsewhere is intercepted so
                        // the up can close the menu. Either way, no long-press timer is started.
                        if (mTargetView != null) {
                            if (inView(x, y)) {
                                needIntercept = false;
                            } else {
                                needIntercept = true;
                            }
                            printLog("已经打开一个right menu, 拦截事件：" + needIntercept);
                            isLongClick = false;
                            //如果在即时，所在位置有childView且clickMenu已经打开，截获点击和触摸事件
                            return needIntercept;
                        } else {
                            printLog("根据触摸点查找 recyclerView item");
                            // May return null. The timer still starts, but a swipe later needs a
                            // non-null target.
                            mTargetView = mCallback.findTargetView(x, y);
                        }
                        mImageView = null;

                        mHandler.sendEmptyMessage(LONG_CLICK_START);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (StickyView.isDraging()) {
                            //如果在拖拽未读角标
                            mHandler.sendEmptyMessage(LONG_CLICK_CANCEL);
                            // 同时拦截事件，屏蔽掉其他事件
                            return true;
                        } else {
                            // Both deltas are measured from the down point here, because mLastX
                            // only advances in onTouchEvent after interception.
                            int deltaX = x - mLastX;
                            int deltaY = y - mLastY;

                            printLog("moving...        deltaX:" + deltaX + "  deltaY:" + deltaY + "\r\n" + "mTargetView:" + mTargetView);

                            // 长按且未移出范围时，向window添加映射view，传递事件
                            if (Math.abs(deltaY) < mTouchSlop && Math.abs(deltaX) < mTouchSlop) {
                                if (isLongClick) {
                                    // 如果不为null，则应该拖动该itemView
                                    if (mTargetView != null) {
                                        if (viewBitmap != null && !viewBitmap.isRecycled()) {
                                            viewBitmap.recycle();
                                        }
                                        //根据TargetView实例化一个屏幕快照
                                        viewBitmap = ImageUtil.createViewBitmap(mTargetView);

                                        printLog("映射item View");
                                        // The floating image is built only for an
                                        // AppCompatActivity context; otherwise control falls to
                                        // the cancel-and-intercept step below.
                                        if (mContext instanceof AppCompatActivity) {
                                            AppCompatActivity targetActivity = (AppCompatActivity) mContext;
                                            mToolbarHeight = targetActivity.getSupportActionBar().getHeight();

                                            // 给window添加View
                                            mImageView = new TouchImageView(mContext);
                                            //得到项布局中所有的控件信息，建立一个位图信息
                                            mImageView.setImageBitmap(viewBitmap);
                                            mImageView.setAlpha(0.9f);
                                            // Sized to the snapshot so the floating copy matches
                                            // the item.
                                            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(viewBitmap.getWidth(), viewBitmap.getHeight());
                                            mImageView.setLayoutParams(params);

                                            //获得窗口
                                            mWm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                                            mParams = new WindowManager.LayoutParams();
                                            // An application window anchored top-left. x is 0 and
                                            // y starts at the touch y; TouchImageView repositions
                                            // it on every move.
                                            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                                            mParams.format = PixelFormat.TRANSLUCENT;
                                            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                            //屏幕左上角位置
                                            mParams.gravity = Gravity.LEFT | Gravity.TOP;
                                            mParams.x = 0;
                                            mParams.y = (int) e.getY();
                                            mParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

                                            // 向窗口添加了一个View，该view的坐标和宽高映射点击View，映射点击View的效果，跟随触摸点移动
                                            mWm.addView(mImageView, mParams);

                                            //屏蔽点击事件
                                            addOverlay();
                                            printLog("向window上添加view");
                                            // 开始拖动，返回，只加载映射view，拦截所有事件

                                            return true;
                                        } else {
                                            printLog("Context 参数异常");
                                        }
                                    }

                                    // Reached after a long press with no target or an unsuitable
                                    // context: the timer is cleared and the event intercepted, so
                                    // the list does not scroll.
                                    mHandler.sendEmptyMessage(LONG_CLICK_CANCEL);

                                    needIntercept = true;

                                    printLog("长按移动 + 拦截触摸事件");

                                } else {
                                    printLog("长按---正在即时");
                                    needIntercept = false;
                                }

                            } else {
                                // Any movement past the slop cancels the pending long press.
                                mHandler.sendEmptyMessage(LONG_CLICK_CANCEL);

                                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                                    printLog("moving .... 不拦截事件,recyclerView自由垂直滑动");
                                }

                                // With slop 16, deltaX -20 on a found item intercepts as a swipe,
                                // while deltaX 5 with deltaY 30 does not, leaving vertical
                                // scrolling to the list.
                                needIntercept = mTargetView != null && Math.abs(deltaX) >= mTouchSlop;

                                mIsDragging = needIntercept;

                                printLog("moving .... 拦截事件needIntercept---水平侧滑菜单?" + needIntercept);

                            }

                        }

                        break;
                    // CANCEL falls through into UP, so both clear the timer and resolve an open
                    // menu.
                    case MotionEvent.ACTION_CANCEL:
                        mHandler.removeCallbacksAndMessages(null);
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacksAndMessages(null);
                        // click事件
                        if (isExpanded()) {
                            if (inView(x, y)) {
                                //点击宫格会话菜单
                                // click menu item
                                printLog("click item");
                                isClickMenuItem = true;
                            } else {
                                needIntercept = true;
                                isClickMenuItem = false;
                            }
                            smoothHorizontalExpandOrCollapse(100);
                        } else {
                            isClickMenuItem = false;
                        }
                        // Released only after the collapse has started on it.
                        mTargetView = null;
                        break;
                    default:
                        break;
                }
                // 如果inView返回False，interceptTouchEvent返回True，收缩menu item
                printLog("最终拦截事件？" + needIntercept);
            }

        }

        return needIntercept;
    }

    private void createTimeHandler() {

    }

    private boolean isExpanded() {
        // The item counts as open only when scrolled exactly to its menu width; a range of 0 never
        // counts.
        return getHorizontalRange() != 0
                && mTargetView != null
                && mTargetView.getScrollX() == getHorizontalRange();
    }

    private boolean isCollapsed() {
        // True at scroll 0; false without a target.
        return mTargetView != null && mTargetView.getScrollX() == 0;
    }

    private boolean inView(int x, int y) {
        if (mTargetView == null) {
            return false;
        }
        // Scrolling content left by scrollX exposes a strip starting at width - scrollX. For
        // example, width 1080, scrollX 300 and range 300 give x from 780 to 1080 between the
        // item's top and bottom.
        int left = mTargetView.getWidth() - mTargetView.getScrollX();
        int top = mTargetView.getTop();
        Rect frame = new Rect(left, top, left + getHorizontalRange(),
                mTargetView.getBottom());
        return frame.contains(x, y);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        printLog("onTouchEvent:" + e.toString());

        // During a long-press drag every event goes to the floating image. Otherwise any floating
        // view and overlay are removed and the flag cleared.
        if (isLongClick && mImageView != null && !StickyView.isDraging()) {
            printLog("事件转移");
            mImageView.onTouchEvent(e);
        } else {
            //   如果mImageView存在，清除遮罩
            removeShadow();
            //拖动标志消失
            isLongClick = false;
        }
        // 长按拖动的第一个事件，记录起始位置
        if (!notifyFistPosition && isLongClick) {
            // First event of the drag: records where it started and which conversation it carries.
            dragItemPostion = mCallback.getChildViewHolder(mTargetView).getLayoutPosition();
            conversationID_01 = mCallback.getConversationIDByPosition(dragItemPostion);
            printLog("获取初始位置");
            notifyFistPosition = true;
        }

        //如果在拖拽未读角标，无视事件或者手势动画运行中
        if (StickyView.isDraging() || (mExpandAndCollapseAnim != null && mExpandAndCollapseAnim.isRunning()) || mTargetView == null) {
            return;
        }

        // A gesture the detector reports as handled, such as onFling returning true, ends the
        // swipe here.
        if (mGestureDetector.onTouchEvent(e)) {
            mIsDragging = false;
            return;
        }

        int x = (int) e.getX();
        int y = (int) e.getY();
        int deltaX;
        int action = MotionEventCompat.getActionMasked(e);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Previous minus current x: a finger moving left from 500 to 480 gives +20,
                // scrolling content left to reveal the menu.
                deltaX = (int) (mLastX - e.getX());
                if (mIsDragging) {
                    horizontalDrag(deltaX);
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_DOWN:
                printLog("recyclerview action down");
                break;
            // UP falls through into CANCEL so both reset the drag state.
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacksAndMessages(null);
            case MotionEvent.ACTION_CANCEL:
                // 释放拖拽重置数据
                notifyFistPosition = false;

                if (mIsDragging) {
                    // Settles to the nearer end. If no animation was needed and the item sits at
                    // 0, the target is released.
                    if (!smoothHorizontalExpandOrCollapse(0) && isCollapsed()) {
                        mTargetView = null;
                    }
                    mIsDragging = false;
                }
                break;
            default:
                break;
        }
    }

    private void removeShadow() {
        // Hides the floating image if one is shown; the overlay is removed in every case.
        if (mImageView != null) {
            mImageView.setClickable(false);
            mWm.removeView(mImageView);
            mImageView = null;
        }
        removeOverlay();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private void horizontalDrag(int deltaX) {
        // Clamps scrollX to the range 0 to the menu width. With width 300 and scrollX 250, delta
        // 80 gives 330 and is clamped to 300, while delta -300 gives -50 and is clamped to 0.
        int maxScrollX = getHorizontalRange();
        int scrollX = mTargetView.getScrollX();
        int scrollY = mTargetView.getScrollY();

        if ((scrollX + deltaX) <= 0) {
            // constrain dragging to the right only
            mTargetView.scrollTo(0, scrollY);
        } else {
            int maxDelta = maxScrollX;
            if (Math.abs(scrollX + deltaX) < maxDelta) {
                //如果绝对值小于最大距离则执行deltaX，防止左滑菜单拉动过大
                mTargetView.scrollTo(scrollX + deltaX, scrollY);
            } else {
                mTargetView.scrollTo(maxDelta, scrollY);
            }
        }
    }

    /**
     * Velocity 0 snaps to the nearer end: with range 300, scrollX 160 opens and 140 closes. A
     * positive (rightward) fling collapses and a negative one expands. Returns true only when a
     * new animation started, not when one already runs or the item is already at its destination.
     */
    private boolean smoothHorizontalExpandOrCollapse(float velocity) {
        previousCreateRoom = false;
        mHandler.sendEmptyMessage(LONG_CLICK_CANCEL);

        boolean createAnim = false;

        int scrollX = mTargetView.getScrollX();
        int scrollRange = getHorizontalRange();

        if (mExpandAndCollapseAnim == null) {
            int destX;
            int duration = DEFAULT_DURATION;
            if (velocity == 0) {
                destX = scrollX > scrollRange / 2 ? scrollRange : 0;
            } else {
                destX = velocity > 0 ? 0 : scrollRange;
                duration = (int) ((1 - Math.abs(velocity) / mMaxVelocity)
                        * DEFAULT_DURATION);
            }

            if (destX != scrollX) {
                // Animates the view's scrollX property, through setScrollX.
                mExpandAndCollapseAnim = ObjectAnimator.ofInt(mTargetView,
                        "scrollX", destX);
                mExpandAndCollapseAnim.setDuration(duration);
                mExpandAndCollapseAnim.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Cleared so the next call may animate again and touches stop being
                        // intercepted.
                        mExpandAndCollapseAnim = null;

                        // A fully closed item is released so the next down searches for a target
                        // again.
                        if (isCollapsed()) {
                            mTargetView = null;
                        }

                        // Runs once, after a collapse caused by a tap on the menu.
                        if (isClickMenuItem) {
                            isClickMenuItem = !isClickMenuItem;
                            mCallback.clickMenuClose();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        mExpandAndCollapseAnim = null;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                mExpandAndCollapseAnim.start();
                createAnim = true;
            }
        }
        return createAnim;
    }

    private int getHorizontalRange() {
        // The menu width comes from the callback, for the target's view holder.
        RecyclerView.ViewHolder viewHolder = mCallback.getChildViewHolder(mTargetView);
        return mCallback.getHorizontalRange(viewHolder);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean result = false;
        // Only flings within the system speed bounds count, and none right after a drop. If no
        // animation started, a closed target is released and the fling reported as handled.
        if (Math.abs(velocityX) > mMinVelocity
                && Math.abs(velocityX) < mMaxVelocity && !previousCreateRoom) {
            if (!smoothHorizontalExpandOrCollapse(velocityX)) {
                if (isCollapsed()) {
                    mTargetView = null;
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * Callback to drive the ItemSwipeHelper.
     */
    public static interface Callback {

        /**
         * Search for the appropriate view that should be expanded given the x and y coordinate.
         *
         * @param x The x coordinate of the event.
         * @param y The y coordinate of the event.
         * @return The view that should be expanded or null if the event doesn't hit a valid View.
         */
        public View findTargetView(float x, float y);

        /**
         * Should return the horizontal range in px the currently expanded view can be dragged until it
         * settles down.
         *
         * @param currentlyExpandedView The View that is currently expanded or will be expanded.
         * @return The horizontal range in px of the item.
         */
        public int getHorizontalRange(RecyclerView.ViewHolder currentlyExpandedView);

        /**
         * Called when the menu closes after a menu item was clicked.
         */
        public void clickMenuClose();

        /**
         * Handle getChildViewHolder(View view) from RecyclerView
         */
        public RecyclerView.ViewHolder getChildViewHolder(View currentView);

        //          recyclerView的上侧边缘距离父控件的距离
        public int getmRecyclerViewTop();

        /**
         * Receives the finger's vertical offset from the down point on each move of the floating
         * image.
         */
        public void verticalSlide(int deltaY);

        /**
         * Called once per drop; the target ID and position are NO_ID and NO_POSITION when the
         * finger ended over no item.
         */
        public void createRoomByIndex(long conversationID_01, long conversationID_02, int dragItemPostion, int layoutPosition);

        /**
         * Maps layout positions to conversations at drag start and at drop.
         */
        public long getConversationIDByPosition(int position);

    }

    /**
     * 长按touch事件
     */
    private class TouchImageView extends AppCompatImageView {


        public TouchImageView(Context context) {
            super(context);
        }

        /**
         * Receives events forwarded from onTouchEvent, so coordinates are in RecyclerView space.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    printLog("imageview action down ");
                    break;
                case MotionEvent.ACTION_MOVE:
                    //如果在拖拽未读角标，无视事件
                    if (StickyView.isDraging()) {
                        return false;
                    }

                    printLog("imageview action moving ");

                    // Offset from the down point, not from the previous move.
                    int deltaY = (int) (event.getY() - mLastY);
                    mCallback.verticalSlide(deltaY);

                    //使得拉取的时候，原始数据view的中线锚定在手指位置
                    int targetViewRelativeY = 0;
                    if (mTargetView != null) {
                        // Centres the copy on the finger: with list top 300, item height 200 and
                        // status bar 60, this is 300 - 100.5 - 60 = 139, so touch y 400 puts the
                        // window at 539.
                        targetViewRelativeY = (int) (mCallback.getmRecyclerViewTop() - (mTargetView.getHeight() / 2 + 0.5) - mStatusBarHeight);
                    } else {
                        // Without a target the drag has no known start position.
                        dragItemPostion = NO_POSITION;
                    }

                    mParams.y = (int) (event.getY() + targetViewRelativeY);

                    if (mImageView != null) {
                        mWm.updateViewLayout(mImageView, mParams);
                    }
                    break;


                case MotionEvent.ACTION_UP:
                    printLog("imageview action up ");
                    //   如果mImageView存在，清除遮罩
                    removeShadow();

                    mTargetView = null;
                    // 计算视图的位置
                    View conversationView = mCallback.findTargetView(event.getX(), event.getY());
                    if (conversationView != null) {
                        RecyclerView.ViewHolder conversationViewHolder = mCallback.getChildViewHolder(conversationView);
                        layoutPosition = conversationViewHolder.getLayoutPosition();
                        conversationID_02 = mCallback.getConversationIDByPosition(layoutPosition);
                        printLog("获取结束位置");
                    } else {
                        layoutPosition = NO_POSITION;
                        conversationID_02 = NO_ID;
                        printLog("竖直方向滑动，获取最终位置对应的item error");
                    }

                    // Blocks fling settling until the next expand or collapse call clears it.
                    previousCreateRoom = true;
                    mCallback.createRoomByIndex(conversationID_01, conversationID_02, dragItemPostion, layoutPosition);
                    //释放拖拽重置数据
                    notifyFistPosition = false;
                    isLongClick = false;
                    break;

                // 事件分发体系中的触摸事件如果传递中断，则调用此方法
                case MotionEvent.ACTION_CANCEL:
                    printLog("imageview ACTION_CANCEL ");
                    //   如果mImageView存在，清除遮罩
                    removeShadow();

                    removeOverlay();

                    notifyFistPosition = false;
                    isLongClick = false;
                    mTargetView = null;

                    break;

            }
            // Consumes every event, including ones it does not handle.
            return true;
        }
    }

    /**
     * 清除长按计时Message队列
     */
    public static void clearMessageQueue() {
        // Static, so it cancels a pending long press for every instance.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    //  窗口遮罩
    private void addOverlay() {


        // The overlay spans the full screen as given by DeviceParams and reuses mWm, which the
        // long-press branch assigns before calling here.
        overlayView = new OverLayLayout(mContext);

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(DeviceParams.screenWidth(mContext), DeviceParams.screenHeight(mContext));
        overlayView.setLayoutParams(params);

        WindowManager.LayoutParams wLayoutParam = new WindowManager.LayoutParams();
        wLayoutParam.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wLayoutParam.format = PixelFormat.TRANSLUCENT;
        // FLAG_SPLIT_TOUCH is the only flag set on the overlay window.
        wLayoutParam.flags = WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        wLayoutParam.x = 0;
        wLayoutParam.y = 0;
        wLayoutParam.gravity = Gravity.LEFT | Gravity.TOP;
        mWm.addView(overlayView, wLayoutParam);

    }

    /**
     * 透明屏幕遮罩布局
     */
    private static final class OverLayLayout extends LinearLayout {

        public OverLayLayout(Context context) {
            super(context);
        }

        public OverLayLayout(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public OverLayLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @TargetApi(21)
        public OverLayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }


        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Intercepts and consumes every touch, so nothing underneath reacts while the overlay
            // is shown.
            return true;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    public void removeOverlay() {
        if (overlayView != null) {
            // Removed synchronously; nulling the field turns later calls into no-ops.
            mWm.removeViewImmediate(overlayView);
            overlayView = null;
        }
    }

}
