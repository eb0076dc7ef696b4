/*
 * A list view with a pull-down header at its top and a callback for reaching the end of the list.
 * The overridden onDown, onMove and onUp methods run a state machine over DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING, using the first visible item and the touch points held in
 * inherited fields. The header starts hidden by a negative top padding. While the user drags, the
 * view reports an offset to OnHeardeChanger and swaps the header's text, arrow and spinner.
 * Pulling works only after setOnRefreshListener, and each refresh must end with onRefreshComplete
 * before the next drag is handled.
 */
package com.evvonex.im.bean.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.toast.LinkdoodTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 上拉加载更多的listview
 */

public class CircleListView extends HandyListView {
    /**
     * Drag distance is divided by RATIO before it is compared with mHeaderHeight; with a 60 px
     * header the finger must move 180 px to reach RELEASE_TO_REFRESH.
     */
    private static final int RATIO = 3;
    private static final int RELEASE_TO_REFRESH = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int DONE = 3;
    private static final int LOADING = 4;
    /**
     * >>>广场圈子自定义顶部刷新控件的开始的坐标
     */
    private int mStartY;
    /**
     * Starts as DONE in init; REFRESHING lasts until onRefreshComplete, and while it holds, onMove
     * and onUp leave the state alone.
     */
    private int mState;
    /**
     * >>>广场圈子自定义顶部刷新控件是否回退
     */
    private boolean mIsBack;
    private View mHeader;
    /**
     * Set true only by setOnCancelListener; it decides both whether the cancel icon appears in
     * REFRESHING and whether a click on it is passed on.
     */
    private boolean mIsCancelable;
    /**
     * >>>广场圈子自定义顶部刷新控件的取消按钮
     */
    private ImageView mIvCancel;
    /**
     * >>>广场圈子自定义顶部刷新控件的回调
     */
    private CircleListView.OnCancelListener mOnCancelListener;
    /**
     * >>>广场圈子自定义顶部刷新控件是否可以刷新
     */
    private boolean mIsRefreshable;
    /**
     * >>>广场圈子自定义顶部刷新控件的高度
     */
    private int mHeaderHeight;
    /**
     * >>>广场圈子自定义顶部刷新控件的加载图片旋转动画
     */
    private Animation mLoadingAnimation;
    /**
     * >>>广场圈子自定义顶部刷新控件的加载图片
     */
    private ImageView mIvLoading;
    /**
     * >>>广场圈子自定义顶部刷新控件的文字提示
     */
    private LinkdoodTextView mHtvTitle;
    /**
     * >>>广场圈子自定义顶部刷新控件的是否已经移动
     */
    private boolean mIsRecored;
    /**
     * >>>广场圈子自定义顶部刷新控件的说明，上次刷新的时间
     */
    private LinkdoodTextView mHtvTime;
    /**
     * >>>广场圈子自定义顶部刷新的回调函数
     */
    private OnRefreshListener mOnRefreshListener;
    /**
     * >>>广场圈子自定义顶部刷新的反转动画
     */
    private RotateAnimation mReverseAnimation;
    private RotateAnimation mPullAnimation;
    /**
     * >>>广场圈子自定义顶部刷新控件是箭头（顶部下方有一个箭头）
     */
    private ImageView mIvArrow;
    /**
     * Separate from mOnRefreshListener: it fires from onScrollStateChanged when scrolling stops at
     * the end of the list, not from the pull header.
     */
    private OnRefreshListener mOnAddListener;
    /**
     * Called without a null check from onMove and from the REFRESHING case of
     * changeHeaderViewByState, so setOnHeardeChanger must run before a pull starts or
     * onManualRefresh is called.
     */
    private OnHeardeChanger mOnHeardeChanger;
    public void setmOnAddListener(OnRefreshListener mOnAddListener) {
        this.mOnAddListener = mOnAddListener;
    }

    //滚动状态变化时调用
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling settles to idle, so the end-of-list check runs once per scroll
        // rather than on every move; it first asks VideoViewUtil to remove its video view.
        if(scrollState == SCROLL_STATE_IDLE){
            VideoViewUtil.getInstance().removeVideoView();

            // getCount includes the header view added in init, so with 10 data rows and only this
            // header the count is 11, and the callback fires when position 10 is the last visible
            // one.
            if(view.getLastVisiblePosition() == (view.getCount() -1)){
                if(mOnAddListener != null){
                    mOnAddListener.onRefresh();
                }
            }

        }
    }

    public CircleListView(Context context) {
        super(context);
        init();
    }



    public CircleListView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CircleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated with a null parent, so the header has no layout params yet; measureView
        // supplies defaults for that case.
        mHeader = mInflater.inflate(R.layout.view_chatlist_refreshing_header,
                null);



        mHtvTitle = (LinkdoodTextView) mHeader
                .findViewById(R.id.refreshing_header_htv_title);
        mHtvTime = (LinkdoodTextView) mHeader
                .findViewById(R.id.refreshing_header_htv_time);
        mIvArrow = (ImageView) mHeader
                .findViewById(R.id.refreshing_header_iv_arrow);
        mIvLoading = (ImageView) mHeader
                .findViewById(R.id.refreshing_header_iv_loading);
        mIvCancel = (ImageView) mHeader
                .findViewById(R.id.refreshing_header_iv_cancel);
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelListener != null && mIsCancelable) {
                    mOnCancelListener.onCancel();
                }
            }
        });

        // The header is measured by hand before layout so its height is known now; a negative top
        // padding of that height then pushes it fully above the list until a pull reveals it.
        measureView(mHeader);
        addHeaderView(mHeader);
        mHeaderHeight = mHeader.getMeasuredHeight();
        mHeader.setPadding(0, -1 * mHeaderHeight, 0, 0);
        mHeader.invalidate();

        mHtvTitle.setText("下拉加载更多消息");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String time = sdf.format(new Date());
        mHtvTime.setText("最后加载: " + time);

        // The arrow turns from 0 to -180 degrees about its centre over 250 ms when the pull passes
        // the threshold, and mReverseAnimation turns it back over 200 ms; setFillAfter keeps the
        // final angle after each animation ends.
        mPullAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mPullAnimation.setInterpolator(new LinearInterpolator());
        mPullAnimation.setDuration(250);
        mPullAnimation.setFillAfter(true);

        mReverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseAnimation.setInterpolator(new LinearInterpolator());
        mReverseAnimation.setDuration(200);
        mReverseAnimation.setFillAfter(true);

        mLoadingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anmi_chatlist_loading);

        // Pulling stays off until setOnRefreshListener sets mIsRefreshable.
        mState = DONE;
        mIsRefreshable = false;
    }

    /**
     * Records the start Y only when the list is at its first item and no start is held yet, so a
     * press lower in the list does not start a pull.
     */
    @Override
    public void onDown(MotionEvent ev) {
        if (mIsRefreshable) {
            if (listfirstviisibleItem == 0) {
                if (!mIsRecored) {
                    mIsRecored = true;
                    mStartY = mDownPoint.y;
                }
            }
        }
    }

    /**
     * If the drag began lower in the list, the start Y is taken on the first move that finds the
     * list at its top, so the pull distance counts from there.
     */
    @Override
    public void onMove(MotionEvent ev) {
        if (mIsRefreshable) {
            if (!mIsRecored && listfirstviisibleItem == 0) {
                mIsRecored = true;
                mStartY = mMovePoint.y;
            }

            // Ignored while REFRESHING or LOADING, and until a start point has been recorded.
            if (mState != REFRESHING && mIsRecored && mState != LOADING) {

                if (mState == RELEASE_TO_REFRESH) {
                    // setSelection(0) keeps the list pinned to its top while the header is being
                    // pulled.
                    this.setSelection(0);
                    // Moving back under the threshold from RELEASE_TO_REFRESH returns to
                    // PULL_TO_REFRESH with mIsBack still true, so changeHeaderViewByState plays
                    // the reverse arrow animation; moving up past the start point ends the pull as
                    // DONE.
                    if (((mMovePoint.y - mStartY) / RATIO < mHeaderHeight)
                            && (mMovePoint.y - mStartY) > 0) {
                        mState = PULL_TO_REFRESH;
                        changeHeaderViewByState();
                    } else if (mMovePoint.y - mStartY <= 0) {
                        mState = DONE;
                        changeHeaderViewByState();
                    }
                }

                if (mState == PULL_TO_REFRESH) {
                    this.setSelection(0);
                    // With mHeaderHeight 60, a 150 px drag gives 50 and stays in PULL_TO_REFRESH,
                    // while a 180 px drag gives 60 and switches to RELEASE_TO_REFRESH.
                    if ((mMovePoint.y - mStartY) / RATIO >= mHeaderHeight) {
                        mState = RELEASE_TO_REFRESH;
                        mIsBack = true;
                        changeHeaderViewByState();
                    } else if (mMovePoint.y - mStartY <= 0) {
                        mState = DONE;
                        changeHeaderViewByState();
                    }
                }

                // The blocks run in order within one call, so from DONE a downward move enters
                // PULL_TO_REFRESH here and is reported by the block just below in the same call.
                if (mState == DONE) {
                    if (mMovePoint.y - mStartY > 0) {
                        mState = PULL_TO_REFRESH;
                        changeHeaderViewByState();
                    }
                }

                // The offset is negated in PULL_TO_REFRESH and positive in RELEASE_TO_REFRESH:
                // after integer division by RATIO, a 90 px drag reports -30 and a 210 px drag
                // reports 70.
                if (mState == PULL_TO_REFRESH) {
                    mOnHeardeChanger.onRefresh(
                            -(mMovePoint.y - mStartY) / RATIO
                    );

                }

                if (mState == RELEASE_TO_REFRESH) {
                    mOnHeardeChanger.onRefresh(
                            (mMovePoint.y - mStartY) / RATIO
                    );

                }



            }
        }
    }

    @Override
    public void onUp(MotionEvent ev) {
        // Releasing before the threshold drops back to DONE, and releasing past it enters
        // REFRESHING and calls the refresh listener; a drag that never left DONE changes nothing.
        if (mState != REFRESHING && mState != LOADING) {
            if (mState == PULL_TO_REFRESH) {
                mState = DONE;
                changeHeaderViewByState();

            }

            if (mState == RELEASE_TO_REFRESH) {
                mState = REFRESHING;
                changeHeaderViewByState();

                onRefresh();

            }
        }
        // Cleared on every release, even during a refresh, so the next gesture records a fresh
        // start point.
        mIsRecored = false;
        mIsBack = false;
    }

    /**
     * Measures a view that has no parent yet: a positive layout height is used exactly, while
     * WRAP_CONTENT or MATCH_PARENT measures with no limit, so the view takes its content height.
     */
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
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Does not change mState; callers set the state first, then call this to update the header
     * widgets to match it.
     */
    private void changeHeaderViewByState() {
        switch (mState) {
            case RELEASE_TO_REFRESH:
                mIvArrow.setVisibility(View.VISIBLE);
                mIvLoading.setVisibility(View.GONE);
                mHtvTitle.setVisibility(View.VISIBLE);
                mHtvTime.setVisibility(View.VISIBLE);
                mIvCancel.setVisibility(View.GONE);

                mIvArrow.clearAnimation();
                mIvArrow.startAnimation(mPullAnimation);
                mIvLoading.clearAnimation();
                mHtvTitle.setText("松开加载更多消息");
                break;
            case PULL_TO_REFRESH:
                mIvArrow.setVisibility(View.VISIBLE);
                mIvLoading.setVisibility(View.GONE);
                mHtvTitle.setVisibility(View.VISIBLE);
                mHtvTime.setVisibility(View.VISIBLE);
                mIvCancel.setVisibility(View.GONE);

                mIvLoading.clearAnimation();
                mIvArrow.clearAnimation();
                if (mIsBack) {
                    mIsBack = false;
                    mIvArrow.clearAnimation();
                    mIvArrow.startAnimation(mReverseAnimation);
                    mHtvTitle.setText("下拉加载更多消息");
                } else {
                    mHtvTitle.setText("下拉加载更多消息");
                }
                break;
            // Reports an offset of 0 before showing the spinning loading icon; the cancel icon
            // shows only when a cancel listener has been set.
            case REFRESHING:
                //加上动画
                mOnHeardeChanger.onRefresh(
                        0
                );
                mIvLoading.setVisibility(View.VISIBLE);
                mIvArrow.setVisibility(View.GONE);
                mIvLoading.clearAnimation();
                mIvLoading.startAnimation(mLoadingAnimation);
                mIvArrow.clearAnimation();
                mHtvTitle.setText("正在加载更多消息...");
                mHtvTime.setVisibility(View.VISIBLE);
                if (mIsCancelable) {
                    mIvCancel.setVisibility(View.VISIBLE);
                } else {
                    mIvCancel.setVisibility(View.GONE);
                }
                break;
            // Resets the arrow image and hides the spinner and cancel icon, so the header is ready
            // for the next pull.
            case DONE:
                mIvLoading.setVisibility(View.GONE);
                mIvArrow.clearAnimation();
                mIvLoading.clearAnimation();
                mIvArrow.setImageResource(R.mipmap.image_chatlist_droparrow);
                mHtvTitle.setText("下拉加载更多消息");
                mHtvTime.setVisibility(View.VISIBLE);
                mIvCancel.setVisibility(View.GONE);



                break;
            default:
                break;
        }
    }

    /**
     * Must be called when loading finishes; until then the view stays in REFRESHING and ignores
     * drags. It also stamps the current time into the time label.
     */
    public void onRefreshComplete() {
        mState = DONE;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String time = sdf.format(new Date());
        mHtvTime.setText("最后加载: " + time);

        changeHeaderViewByState();
    }

    private void onRefresh() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * Starts a refresh without a gesture, and only once a refresh listener has been set; the state
     * jumps straight to REFRESHING.
     */
    public void onManualRefresh() {
        if (mIsRefreshable) {
            mState = REFRESHING;
            changeHeaderViewByState();

            onRefresh();
        }
    }

    /**
     * Turns pulling on even if l is null; onRefresh checks the listener before calling it.
     */
    public void setOnRefreshListener(OnRefreshListener l) {
        mOnRefreshListener = l;
        mIsRefreshable = true;
    }

    public void setOnCancelListener(OnCancelListener l) {
        mOnCancelListener = l;
        mIsCancelable = true;
    }

    public void setOnHeardeChanger(OnHeardeChanger l) {
        mOnHeardeChanger = l;

    }


    public interface OnRefreshListener {
        public void onRefresh();
    }

    public interface OnCancelListener {
        public void onCancel();
    }

    /**
     * Receives the header offset: the negated drag divided by RATIO in PULL_TO_REFRESH, the
     * positive value in RELEASE_TO_REFRESH, and 0 on entering REFRESHING.
     */
    public interface OnHeardeChanger {
        public void onRefresh(
                int padding
        );
    }


}
