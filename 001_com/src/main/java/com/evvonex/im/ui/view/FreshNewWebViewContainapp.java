/*
 * Embeds a pull-to-refresh header at the top of a WebView. init inflates the header layout,
 * measures it, and hides it with a negative top padding equal to its measured height, then wraps
 * it in a vertical LinearLayout that becomes a child of this view. changeHeadViewByState redraws
 * the header for the value held in state by switching the arrow, progress bar, title text and
 * arrow rotation. A registered OnRefreshListener is reached through onRefresh. onRefreshComplete
 * returns the header to DONE, which hides it again, and stamps the last sync time.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

public class FreshNewWebViewContainapp extends WebView
{

    String TAG = "FreshNewWebViewContainapp";
    private OnRefreshListener onRefreshListener;
    /**
     * Header states read by changeHeadViewByState. init and onRefreshComplete set DONE, and
     * PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING each select a different header look.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    private static final float RATIO = 3.0F;

    private LinearLayout innerLayout;
    private ImageView headArrow;
    private ProgressBar headPro;
    private TextView headTitle;
    private TextView headUpdate;

    /**
     * Measured once in init. headViewHeight is the amount of negative top padding that pushes the
     * header out of view in the DONE state.
     */
    private int headViewWidth;
    private int headViewHeight;
    private int firstVisibleIndex;
    private View headView;

    private boolean isRecord;
    /**
     * When set, the PULL_TO_REFRESH branch plays the arrow-back animation once and then clears the
     * flag.
     */
    private boolean isBack;

    private float startY;
    private float tempY;

    /**
     * animation turns the arrow from -180 to 0 degrees and reverseAnimation turns it from 0 to
     * -180. Each runs for 200 ms about the arrow's centre and holds its end angle because
     * fillAfter is set.
     */
    private Animation animation;
    private Animation reverseAnimation;

    private boolean isRefreshListenerOn;

    private int state;

    public FreshNewWebViewContainapp(Context paramContext)
    {
        super(paramContext);
        init(paramContext);
    }

    public FreshNewWebViewContainapp(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        init(paramContext);
    }

    private void init(Context paramContext)
    {
        LayoutInflater localLayoutInflater = LayoutInflater.from(paramContext);
        this.innerLayout = new LinearLayout(paramContext);
        this.innerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.innerLayout.setOrientation(LinearLayout.VERTICAL);
        // Inflated with a null parent, so the header starts with no layout params. measureView
        // supplies defaults for that case.
        this.headView = ((LinearLayout)localLayoutInflater.inflate(
                R.layout.listviewhead, null));
        this.headArrow = ((ImageView)this.headView
                .findViewById(R.id.headview_image));
        this.headPro = ((ProgressBar)this.headView
                .findViewById(R.id.headview_pro));
        this.headTitle = ((TextView)this.headView.findViewById(R.id.title));
        this.headUpdate = ((TextView)this.headView
                .findViewById(R.id.lastTime));

        this.headArrow.setMinimumWidth(70);
        this.headArrow.setMinimumHeight(50);

        // Measuring has to come before the padding below, because the measured height decides how
        // far the header is pulled up.
        measureView(this.headView);
        this.headViewWidth = this.headView.getMeasuredWidth();
        this.headViewHeight = this.headView.getMeasuredHeight();

        // For example, a measured height of 60 px gives a top padding of -60, which moves the
        // header out of sight. REFRESHING resets it to 0 and DONE restores -60.
        this.headView.setPadding(0, -1 * this.headViewHeight, 0, 0);
        this.headView.invalidate();

        VrvLog.i("size", "width:" + this.headViewWidth + " height:" + this.headViewHeight);

        // The header sits inside innerLayout, and innerLayout is added to this WebView as a child
        // view.
        this.innerLayout.addView(this.headView);
        addView(this.innerLayout);

        this.animation = new RotateAnimation(-180.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        this.animation.setDuration(200L);
        this.animation.setFillAfter(true);
        this.animation.setInterpolator(new LinearInterpolator());

        this.reverseAnimation = new RotateAnimation(0.0F, -180.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        this.reverseAnimation.setDuration(200L);
        this.reverseAnimation.setFillAfter(true);
        this.reverseAnimation.setInterpolator(new LinearInterpolator());

        // Starts hidden, in the same state onRefreshComplete returns to.
        this.state = DONE;
        this.isRefreshListenerOn = false;
    }

    /**
     * Measures a view that has no parent yet. Without layout params it assumes MATCH_PARENT width
     * and WRAP_CONTENT height, and the width spec comes from getChildMeasureSpec with a zero
     * parent spec and no padding. init then reads the result through getMeasuredWidth and
     * getMeasuredHeight.
     */
    private void measureView(View child)
    {
        ViewGroup.LayoutParams p = child
                .getLayoutParams();
        if (p == null)
        {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
                p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0)
        {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        }
        else
        {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childWidthSpec);
    }

    /**
     * Applies the look for the current state to the header's children. Each branch clears any
     * arrow animation first, so a new rotation or a hidden arrow does not keep an old one running.
     */
    private void changeHeadViewByState()
    {
        switch (this.state)
        {

            case PULL_TO_REFRESH:
                this.headArrow
                        .setVisibility(View.VISIBLE);
                this.headPro
                        .setVisibility(View.GONE);
                this.headTitle
                        .setVisibility(View.VISIBLE);
                this.headUpdate
                        .setVisibility(View.VISIBLE);
                this.headArrow.clearAnimation();
                this.headTitle.setText(R.string.tv_pull_couldsync);

                // Plays the arrow back to its resting angle only when isBack was set, and clears
                // the flag so later calls in this state don't replay it.
                if (this.isBack)
                {
                    this.isBack = false;
                    this.headArrow
                            .startAnimation(this.animation);
                }
                break;
            case RELEASE_TO_REFRESH:
                this.headArrow
                        .setVisibility(View.VISIBLE);
                this.headPro
                        .setVisibility(View.GONE);
                this.headTitle
                        .setVisibility(View.VISIBLE);
                this.headUpdate
                        .setVisibility(View.VISIBLE);
                this.headArrow.clearAnimation();
                // Flips the arrow to -180 degrees, paired with the release-to-sync title.
                this.headArrow
                        .startAnimation(this.reverseAnimation);
                this.headTitle.setText(R.string.tv_relax_couldsync);
                break;
            case REFRESHING:
                // The progress bar replaces the arrow while a refresh is running.
                this.headPro
                        .setVisibility(View.VISIBLE);
                this.headArrow
                        .clearAnimation();
                this.headArrow
                        .setVisibility(View.GONE);

                this.headTitle.setText(R.string.tv_couldsyncing);
                this.headTitle
                        .setVisibility(View.VISIBLE);
                this.headUpdate
                        .setVisibility(View.VISIBLE);
                // Zero top padding brings the whole header into view while refreshing.
                this.headView.setPadding(0, 0, 0, 0);
                break;
            case DONE:
                this.headArrow
                        .setVisibility(View.VISIBLE);
                this.headPro
                        .setVisibility(View.GONE);
                this.headTitle
                        .setVisibility(View.VISIBLE);
                this.headUpdate
                        .setVisibility(View.VISIBLE);
                this.headArrow
                        .clearAnimation();
                this.headTitle.setText(R.string.tv_pull_couldsync);
                // Pushes the header back above the visible area by its measured height.
                this.headView.setPadding(0, -1 * this.headViewHeight, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards to the registered listener and does nothing when none is set.
     */
    private void onRefresh()
    {
        if (this.onRefreshListener != null)
            this.onRefreshListener.onRefresh();
    }

    public void setOnRefreshListener(
            OnRefreshListener paramOnRefreshListener)
    {
        // Replaces any earlier listener, since only one is held.
        this.onRefreshListener = paramOnRefreshListener;
        this.isRefreshListenerOn = true;
    }

    /**
     * Call when a refresh has finished. It hides the header and writes the last sync label
     * followed by the current date and time, formatted by Date.toLocaleString in the default
     * locale.
     */
    public void onRefreshComplete()
    {
        this.state = DONE;
        changeHeadViewByState();
        this.headUpdate.setText(IMApp.getApp().getString(R.string.tv_last_sync_time)
                + new Date().toLocaleString());
    }

    /**
     * Callback that onRefresh forwards to.
     */
    public static abstract interface OnRefreshListener
    {
        public abstract void onRefresh();
    }

}
