/*
 * Drives a row of step indicators kept as child LinearLayouts of one container, where each step
 * holds a status_view ImageView and a status_name TextView. refreshStatus picks a step by index,
 * swaps its icon for the given Status and may also set the step before it to OK. initText fills
 * every step's label by position from either the request or the response string array. visible,
 * gone and reSetLocation act on the whole row at once.
 */
package com.evvonex.linkdood.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LinkProgress {
    private final Context context;
    private final LinearLayout linkProgressLayout;

    public LinkProgress(Context context, LinearLayout linkProgressLayout) {
        this.context = context;
        this.linkProgressLayout = linkProgressLayout;
    }

    /**
     * 刷新status状态
     */
    public void refreshStatus(int index, Status status) {
        int chldCount = linkProgressLayout.getChildCount();
        // An index outside the children is ignored without error; with four steps, both 4 and -1
        // return here.
        if (index >= chldCount || index < 0) {
            return;
        }
        // Each direct child must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout childAt = (LinearLayout) linkProgressLayout.getChildAt(index);
        // Example with four steps: refreshStatus(2, OK_TO_NEXT) animates step 2 and sets step 1
        // OK; refreshStatus(3, WAITTING) sets step 3 waiting and step 2 OK; refreshStatus(1,
        // ERROR) leaves step 0 as it was.
        setStepStatus(childAt, status);
        // The previous step turns OK when a later step moves on with OK_TO_NEXT, and also when
        // the last step is refreshed with any status but ERROR.
        if (index > 0 && (status == Status.OK_TO_NEXT || index == chldCount - 1 && status != Status.ERROR)) {
            // 把前一步设置成ok
            LinearLayout previousChild = (LinearLayout) linkProgressLayout.getChildAt(index - 1);
            setStepStatus(previousChild, Status.OK);
        }
    }

    private void setStepStatus(ViewGroup childAt, Status status) {
        // The lookup is scoped to the given step, so every step layout needs its own status_view.
        ImageView statusView = (ImageView) childAt.findViewById(R.id.status_view);
        // Every Status value has a case, so no default branch is reached.
        switch (status) {
            case ERROR:
                setError(statusView);
                break;
            case WAITTING:
                setWaitting(statusView);
                break;
            case OK_TO_NEXT:
                startOkAnime(statusView);
                break;
            case OK:
                setOk(statusView);
                break;
        }
    }

    private void setOk(ImageView statusView) {
        statusView.setImageResource(R.drawable.ok_statu);
    }

    private void setWaitting(ImageView statusView) {
        statusView.setImageResource(R.drawable.waitting_statu);
    }

    private void setError(ImageView statusView) {
        statusView.setImageResource(R.drawable.error_statu);
    }

    private void startOkAnime(ImageView statusView) {
        // The cast below only works if link_ok is an animation-list drawable, and start() is what
        // makes its frames play.
        statusView.setImageResource(R.drawable.link_ok);
        AnimationDrawable animationDrawable = (AnimationDrawable) statusView.getDrawable();
        animationDrawable.start();
    }

    public void initText(boolean isRequest) {
        // Labels are taken by child position, so both string arrays need at least as many entries
        // as there are steps, or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < linkProgressLayout.getChildCount(); i++) {
            View childAt = linkProgressLayout.getChildAt(i);
            TextView statusName = (TextView) childAt.findViewById(R.id.status_name);
            Resources resources = context.getResources();
            if (isRequest) {
                statusName.setText(resources.getStringArray(R.array.request_step_info)[i]);
            } else {
                statusName.setText(resources.getStringArray(R.array.response_step_info)[i]);
            }
        }
    }

    public enum Status {
        // 出错的状态
        ERROR,
        // 进入到等待状态
        WAITTING,
        // 一步ok，准备跳转下一步的时候
        OK_TO_NEXT,
        // 设置成ok不会显示动画
        OK
    }

    public void visible() {
        linkProgressLayout.setVisibility(View.VISIBLE);
    }

    public void gone() {
        linkProgressLayout.setVisibility(View.GONE);
    }


    /**
     * The values are pixel positions for the row's top-left corner within its parent.
     */
    public void reSetLocation(int tvErrCodeMidWidth, int tvErrCodeMidHeight) {
        linkProgressLayout.setX(tvErrCodeMidWidth);
        linkProgressLayout.setY(tvErrCodeMidHeight);
    }
}
