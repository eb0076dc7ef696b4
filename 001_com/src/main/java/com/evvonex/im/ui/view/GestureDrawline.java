package com.evvonex.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The 3 x 3 points of the gesture lock and the line drawn through them. The points touched make the
 * code ("1" to "9", each point once); it is told to the callback when the finger is lifted.
 */
public class GestureDrawline extends View {

    public interface GestureCallBack {
        /** The code drawn and the number of its points. */
        void onGestureCodeInput(String inputCode, int length);

        /** When checking: the code drawn is the password. */
        void checkedSuccess();

        /** When checking: it is not. */
        void checkedFail();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final StringBuilder code = new StringBuilder();
    private float touchX, touchY;

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint.setStrokeWidth(8);
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        float cell = cell();
        int column = (int) (touchX / cell), row = (int) (touchY / cell);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (code.length() > 0) {
                if (isVerify) {
                    if (code.toString().equals(passWord)) {
                        callBack.checkedSuccess();
                    } else {
                        callBack.checkedFail();
                    }
                } else {
                    callBack.onGestureCodeInput(code.toString(), code.length());
                }
            }
        } else if (column < 3 && row < 3 && touchX >= 0 && touchY >= 0
                && Math.hypot(touchX - cell * (column + 0.5f), touchY - cell * (row + 0.5f)) < cell / 3
                && code.indexOf(String.valueOf(row * 3 + column + 1)) < 0) {
            code.append(row * 3 + column + 1);
        }
        invalidate();
        return true;
    }

    /** Clears the code and the line after delayTime ms. */
    public void clearDrawlineState(long delayTime) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                code.setLength(0);
                invalidate();
            }
        }, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        for (int i = 0; i < 9; i++) {
            paint.setColor(code.indexOf(String.valueOf(i + 1)) >= 0 ? Color.parseColor("#3790ec") : Color.GRAY);
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 6, paint);
        }
        paint.setColor(Color.parseColor("#3790ec"));
        for (int i = 1; i < code.length(); i++) {
            int from = code.charAt(i - 1) - '1', to = code.charAt(i) - '1';
            canvas.drawLine(cell * (from % 3 + 0.5f), cell * (from / 3 + 0.5f), cell * (to % 3 + 0.5f), cell * (to / 3 + 0.5f), paint);
        }
    }
}
