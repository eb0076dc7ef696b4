/*
 * A five-star rating row whose selection index runs 0 to 4; star 0 is always lit, so index n shows
 * n+1 bright stars. Taps, drags starting on a star and touches on the row itself all end in
 * setSelect, which clamps the index and repaints stars 1 to 4 when it changes.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.utils.log.VrvLog;

public class StarView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

	private static final String TAG = StarView.class.getSimpleName();

    private ImageView[] mStars = new ImageView[5];
    private int mSelect = 0;

    public StarView(Context context) {
        super(context);
        initView(context);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    private void initView(Context context) {
    	for (int i = 0; i < 5; i++) {
    		mStars[i] = new ImageView(context);
    		mStars[i].setImageResource(R.drawable.task_gray_star);
    		// The tag holds the star's index, read back by the listeners.
    		mStars[i].setTag(i);
    		mStars[i].setOnClickListener(this);
    		mStars[i].setOnTouchListener(this);
    		addView(mStars[i]);
		}
    	// setSelect never repaints star 0, so it stays bright.
    	mStars[0].setImageResource(R.drawable.task_bright_star);
    }

	@Override
	public void onClick(View v) {
		if (isEnabled()) {
			int select = (Integer) v.getTag();
			setSelect(select);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (isEnabled()) {
			int select = (Integer) v.getTag();
			int width = mStars[0].getWidth();
			float x = event.getX();
			// shift from the touched star by the number of star widths the finger has moved
			if (x >= 0) {
				select += (int)(x / width);
			} else {
				select += (int)(x / width) - 1;
			}
			
			setSelect(select);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The 10 px offset lets a touch just left of a star's edge select it: x 30, width 40 gives
		// (30+10)/40 = 1. Returning true keeps move events coming.
		if (isEnabled()) {
			int width = mStars[0].getWidth();
			float x = event.getX() + 10;
			int select = (int)(x / width);
			setSelect(select);
		}
		return true;
	}

	public void setSelect(int select) {
		// Values above 4 become 4 and negatives become 0.
		if (select > 4) {
			select = 4;
		} else if (select < 0) {
			select = 0;
		}
			
		// Repaints only on a change.
		if (mSelect != select) {
			VrvLog.e(TAG, "setSelect == " + select);
			mSelect = select;
			for (int i = 1; i < 5; i++) {
				if (i <= mSelect) {
					mStars[i].setImageResource(R.drawable.task_bright_star);
				} else {
					mStars[i].setImageResource(R.drawable.task_gray_star);
				}
			}
		}
	}
	
	public int getSelect() {
		return mSelect;
	}
}
