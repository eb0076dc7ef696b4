/*
 * Lets the user resize the message text with a vertical drag after long-pressing the send button.
 * A long press hides the button and shows a small transparent dialog. While that dialog is
 * showing, vertical movement moves the drag view and scales the input text, and a leftward drag
 * beyond 30 dp abandons the gesture. Lifting the finger restores the button and clicks it. The
 * chosen size stays in fontSize until getInputTextSize reads and clears it.
 */
package com.evvonex.im.keyboard;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.view.chat.SendDragView;
import com.evvonex.im.utils.DisplayUtils;

/**
 * 输入法扩展选项
 * 输入文字放大
 */

public class KeyBoardExtOption {
    /**
     * Both limits are converted to pixels once, when the class loads. The horizontal limit is
     * negative because only a leftward move cancels.
     */
    private static final float MAX_ABS_ROW_Y = DisplayUtils.dip2Dimension(75, IMApp.getAppContext());
    private static final float MAX_ABS_ROW_X = -DisplayUtils.dip2Dimension(30, IMApp.getAppContext());
    private static final String HUAWEI_GRA_UL10 = "HUAWEI GRA-UL10";
    private static final String MOTO_XT1079 = "XT1079";
    private static final String HUAWEI_ALE_TL00 = "ALE-TL00";
    /**
     * Pending size in sp chosen by dragging, or 0 when none is pending.
     */
    private int fontSize;
    private static final int DEFAULT_TEXT_SIZE = 15;
    private static final int MAX_TEXT_SIZE = 30;
    private static final int MIN_TEXT_SIZE = 6;

    private AlertDialog dragDialog;
    private SendDragView sendDragView;
    private float mStartY;
    private float mStartX;
    private float mCurX;
    private float mCurY;
    private float mMoveX;
    private float mMoveY;
    private boolean isCancel = false;

    public void setInputSizeControl(final Context context, final Button sendBt, final EditText inputEt) {
        setOnLongClickListener(context, sendBt);
        setOnTouchListener(sendBt, inputEt);
    }

    /**
     * Reads once: a second call returns 0 until the next drag.
     */
    public int getInputTextSize() {
        int temp = fontSize;
        fontSize = 0;
        return temp;
    }

    private void setOnLongClickListener(final Context context, final Button sendBt) {
        sendBt.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                sendBt.setVisibility(View.GONE);
                showDialog(context, v);
                return true;
            }
        });

    }

    private void setOnTouchListener(final Button sendBt, final EditText inputEt) {
        // Captured in pixels, so it is restored with COMPLEX_UNIT_PX rather than the sp unit used
        // while dragging.
        final float initTextSize = inputEt.getTextSize();
        sendBt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Lifting the finger while the drag dialog is showing sends the message, and
                        // fontSize is kept so the sender can read it through getInputTextSize. A
                        // cancelled gesture only closes the dialog and clears fontSize.
                        if (!isCancel && dragDialog != null && dragDialog.isShowing()) {
                            dragDialog.dismiss();
                            inputEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, initTextSize);
                            sendBt.setVisibility(View.VISIBLE);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                sendBt.performClick();
                            } else {
                                fontSize = 0;
                            }

                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        isCancel = false;
                        // Raw screen coordinates plus the starting translation make move offsets
                        // relative to where the press began.
                        mStartY = (int) event.getRawY();
                        mCurY = v.getTranslationY();
                        mStartX = (int) event.getRawX();
                        mCurX = v.getTranslationX();

                        v.setPressed(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (!isCancel && dragDialog != null && dragDialog.isShowing()) {
                            // Where 75 dp is 150 px, a 60 px upward drag gives -60 and resizes the
                            // text, while drags past ±150 px change nothing. Setting isCancel
                            // makes the later ACTION_UP skip the click.
                            mMoveY = mCurY + event.getRawY() - mStartY;
                            if (sendDragView != null && Math.abs(mMoveY) < MAX_ABS_ROW_Y) {
                                sendDragView.doDragView(mCurY + event.getRawY() - mStartY);
                                changeTextSize(inputEt, mMoveY);
                            }
                            mMoveX = mCurX + event.getRawX() - mStartX;
                            if (mMoveX < MAX_ABS_ROW_X) {
                                isCancel = true;
                                dragDialog.dismiss();
                                sendBt.setVisibility(View.VISIBLE);
                                fontSize = 0;
                                resetTextSize(inputEt);
                            }

                        }

                }
                // Returning false keeps the button's own handling, so long-click detection still
                // fires.
                return false;
            }
        });
    }

    private void showDialog(Context context, View view) {
        // The dialog has to be shown before its window can be configured. Its size and position
        // come from dp values, with no dimming behind it.
        dragDialog = new AlertDialog.Builder(context).create();
        dragDialog.show();
        Window window = dragDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.pop_send_drag);
        window.setBackgroundDrawableResource(R.color.transparent);
        final WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.RIGHT);
        sendDragView = (SendDragView) window.findViewById(R.id.view_drag);
        lp.x = (int) DisplayUtils.dip2Dimension(6, context);
        lp.y = getYByModel(context, view);
        lp.width = (int) DisplayUtils.dip2Dimension(38, context);
        lp.height = (int) DisplayUtils.dip2Dimension(200, context);
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    /**
     * The dialog's y is the button's top on screen minus 160 dp for two models, 290 dp for one,
     * and 320 dp otherwise.
     */
    private int getYByModel(Context context, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (MOTO_XT1079.equals(Build.MODEL) || HUAWEI_ALE_TL00.equals(Build.MODEL)) {

            return (location[1] - (int) DisplayUtils.dip2Dimension(160, context));
        } else if (HUAWEI_GRA_UL10.equals(Build.MODEL)) {
            return (location[1] - (int) DisplayUtils.dip2Dimension(290, context));
        } else {
            return (location[1] - (int) DisplayUtils.dip2Dimension(320, context));
        }
    }

    private void changeTextSize(EditText inputEt, float mCurY) {
        // Offset 0 gives 15. Where the limit is 150 px, an offset of -60 gives ratio 1.4 and size
        // 21, and an offset of 120 gives 0.2 and size 3, which is raised to 6.
        int rowY = (int) (MAX_ABS_ROW_Y - mCurY);
        float ratio = (float) rowY / MAX_ABS_ROW_Y;
        fontSize = (int) (DEFAULT_TEXT_SIZE * ratio);
        fontSize = Math.min(MAX_TEXT_SIZE, fontSize);
        fontSize = Math.max(MIN_TEXT_SIZE, fontSize);

        String text = inputEt.getText().toString();
        inputEt.setTextSize(fontSize);
        // The cursor is moved to the end after resizing.
        inputEt.setSelection(inputEt.getText().length());
    }

    private void resetTextSize(EditText inputEt) {
        String content = inputEt.getText().toString();
        inputEt.setTextSize(DEFAULT_TEXT_SIZE);
        inputEt.setText(content);
        inputEt.setSelection(inputEt.getText().length());
    }
}
