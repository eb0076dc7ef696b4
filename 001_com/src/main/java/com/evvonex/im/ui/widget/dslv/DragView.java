/*
 * ListView that lets a row be reordered by long-press drag. A touch-down on a row records its
 * geometry and schedules StartDragThread on uiHandler after WAIT_TIME; dispatchTouchEvent cancels
 * that if the finger moves past the touch slop or lifts. When it fires, the row is snapshotted
 * into a floating window, and from then on onTouchEvent routes moves to onDrag, which moves the
 * window, tracks the row under the finger and scrolls near the edges. On release the window is
 * removed and onDrop reports the source and target positions to the OnDragListener.
 */
package com.evvonex.im.ui.widget.dslv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

public class DragView extends ListView {
    private static final String TAG = DragView.class.getSimpleName();
    /**
     * Long-press delay in milliseconds before dragging starts.
     */
    private final static long WAIT_TIME = 1000L;
    private int dragSrcPosition;
    private int dragPosition;
    /**
     * Finger y minus the touched row's top, so the floating image keeps the same grip point while
     * moving.
     */
    private int dragPoint;// 在当前数据项中的位置
    /**
     * Screen y of the list's top (rawY - y), used to turn list coordinates into window
     * coordinates.
     */
    private int dragOffset;
    private int downRawX;
    private int downRawY;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    private ImageView imageView;
    /**
     * List-local y limits; dragging above the first or below the second scrolls the list.
     */
    private int upScrollBounce, downScrollBounce;
    private int scaledTouchSlop;
    private Handler uiHandler = new Handler();
    private StartDragThread startDragThread;
    private OnDragListener onDragListener;
    private Vibrator mVibrator;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        uiHandler.removeCallbacks(startDragThread);
        stopDrag();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean rt;

        // A floating image exists only after StartDragThread ran, so this branch handles an active
        // drag and consumes every event.
        if (imageView != null && dragPosition != -1) {
            int currentAction = ev.getAction();
            switch (currentAction) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) ev.getY();
                    onDrag(moveY);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopDrag();
                    break;
                case MotionEvent.ACTION_UP:
                    int upY = (int) ev.getY();
                    stopDrag();
                    onDrop(upY);
                    break;
                default:
                    break;
            }
            rt = true;
        } else {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // Both source and current target start at the touched row;
                // AdapterView.INVALID_POSITION means the touch hit no row and drag setup is
                // skipped.
                dragPosition = dragSrcPosition = pointToPosition(x, y);//获取点击的position
                if (dragPosition == AdapterView.INVALID_POSITION) {
                    return super.onInterceptTouchEvent(ev);
                }
                // Child index is adapter position minus the first visible position, because only
                // visible rows have child views.
                ViewGroup itemView = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
                dragPoint = y - itemView.getTop();//计算在当前item中的位置
                // Worked example: touch at y=300 on a row whose top is 260 gives dragPoint 40;
                // with the list's top at screen y 150, dragOffset is 150, so the image window is
                // placed at 300-40+150 = 410, the row's own screen top.
                dragOffset = (int) (ev.getRawY() - y);
                // Example with height 900, slop 16: touching at y=500 gives bounds 300 and 600,
                // the outer thirds; touching at y=200 gives an upper bound of 184, so the starting
                // point never begins inside a scroll zone.
                upScrollBounce = Math.min(y - scaledTouchSlop, getHeight() / 3);
                downScrollBounce = Math.max(y + scaledTouchSlop, getHeight() * 2 / 3);
                // 长按达到等待时间后开始拖动
                startDragThread = new StartDragThread(itemView, y);
                // StartDragThread is passed as a Runnable, so run() executes on the handler's
                // thread; no separate thread is started.
                uiHandler.postDelayed(startDragThread, WAIT_TIME);
            }
            rt = super.onTouchEvent(ev);
        }
        return rt;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret;
        int rawx, rawy;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                rawx = (int) ev.getRawX();
                rawy = (int) ev.getRawY();
                int dx = Math.abs(rawx - downRawX);
                int dy = Math.abs(rawy - downRawY);
                // 移动超过触摸阈值则取消长按拖动
                if (dx >= scaledTouchSlop || dy >= scaledTouchSlop) {
                    uiHandler.removeCallbacks(startDragThread);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling before WAIT_TIME elapses means no drag starts.
                uiHandler.removeCallbacks(startDragThread);
                break;
            default:
                break;
        }
        ret = super.dispatchTouchEvent(ev);
        return ret;
    }

    /**
     * @Description: 创建可移动的拖动影像窗口，并设置其LayoutParams
     * @param bm
     * @param y
     */
    public void startDrag(Bitmap bm, int y) {
        // Removes any previous floating image, so at most one window is added at a time.
        stopDrag();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = y - dragPoint + dragOffset;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so the overlay never takes input and the following
        // touch events keep reaching this list.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;
        ImageView imageViewForDragAni = new ImageView(getContext());
        imageViewForDragAni.setImageBitmap(bm);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageViewForDragAni, layoutParams);
        imageView = imageViewForDragAni;
    }

    public void stopDrag() {
        if (imageView != null) {
            windowManager.removeView(imageView);
            imageView = null;
        }
    }

    public void onDrag(int y) {
        if (imageView != null) {
            layoutParams.alpha = 0.8f;
            layoutParams.y = y - dragPoint + dragOffset;
            windowManager.updateViewLayout(imageView, layoutParams);
        }
        // x=0 only tests which row spans y; a gap between rows returns INVALID_POSITION and keeps
        // the last valid target.
        int tempPosition = pointToPosition(0, y);
        if (tempPosition != INVALID_POSITION) {
            dragPosition = tempPosition;
        }
        int scrollHeight = 0;
        if (y < upScrollBounce) {
            scrollHeight = 8;
        } else if (y > downScrollBounce) {
            scrollHeight = -8;
        }
        // A positive offset pushes the target row 8 px down, revealing rows above; a negative one
        // reveals rows below, repeating on each move event while the finger stays in the zone.
        if (scrollHeight != 0) {
            // 保持当前拖动位置的条目，并按scrollHeight偏移以滚动列表
            setSelectionFromTop(dragPosition, getChildAt(dragPosition - getFirstVisiblePosition()).getTop() + scrollHeight);
        }
    }

    public void onDrop(int y) {
        int tempPosition = pointToPosition(0, y);
        if (tempPosition != INVALID_POSITION) {
            dragPosition = tempPosition;
        }

        // Releasing above the first visible child or below the last one snaps the target to the
        // first or last adapter position; both checks assume at least one visible child.
        if (y < getChildAt(0).getTop()) {
            dragPosition = 0;
        }
        if (y > getChildAt(getChildCount() - 1).getBottom()) {
            dragPosition = getAdapter().getCount() - 1;
        }
        if (onDragListener != null) {
            onDragListener.onDrop(dragSrcPosition, dragPosition);
        }
    }

    /**
     * Vibrates briefly, copies the row's drawing cache into a new bitmap and opens the floating
     * image at the touch-down y recorded when it was scheduled.
     */
    private class StartDragThread extends Thread {
        private ViewGroup itemView;
        private int y;

        public StartDragThread(ViewGroup itemView, int y) {
            this.itemView = itemView;
            this.y = y;
        }

        @Override
        public void run() {
            mVibrator.vibrate(50L);
            // createBitmap copies the cache so the image does not depend on the row's cache after
            // this point.
            itemView.setDrawingCacheEnabled(true);
            Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
            startDrag(bm, y);
        }
    }

    public interface OnDragListener {
        public void onDrop(int from, int to);
    }
}
