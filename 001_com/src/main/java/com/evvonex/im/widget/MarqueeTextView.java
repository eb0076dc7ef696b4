/*
 * TextView that draws its own text at a moving x offset to scroll it leftwards. init must measure
 * the text and view width before drawing, because onDraw does nothing while paint is null.
 * startScroll sets isStarting, and onDraw keeps invalidating itself each frame until stopScroll
 * clears it. Long text scrolls across until it has wrapped twice. Text shorter than the view stays
 * still for a counted number of frames. stopScroll also notifies the registered Callback.
 */
package com.evvonex.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 滚动的TextView
 */
public class MarqueeTextView extends TextView{

    public static final String TAG = MarqueeTextView.class.getSimpleName();

    private float textLength = 0f;// 文本长度
    private float viewWidth = 0f;
    private float step = 0f;// 文本的横坐标
    private float y = 0f; // 文本的纵坐标
    private float temp_view_plus_text_length = 0.0f;// 用于计算的临时变量
    private float temp_view_plus_two_text_length = 0.0f;// 用于计算的临时变量
    public boolean isStarting = false;// 是否开始滚动
    private Paint paint = null;// 绘图样式
    private String text = "";// 文本内容
    private long pertime;
    public long targetId;
    private int scrolltimes = 0;
    private int runtimes = 0;

    private float ratio = 1;

    private static final int DEFAULT_ZOOM = 35;

    private static final float DEFAULT_SIZE = 14;

    private Callback callback;

    public void registCallback(Callback callback){
        this.callback = callback;
    }

    public MarqueeTextView(Context context) {
        super(context);
        initView();
    }
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initView();
    }
    private void initView(){

    }
    /**
     * Resets scrolltimes and step, so it must run again before a restart, or long text stops on
     * its first frame because scrolltimes is still 2.
     */
    public void init(WindowManager windowManager) {
        scrolltimes = 0;
        paint = getPaint();
        text = getText().toString();
        textLength = paint.measureText(text);
        viewWidth = getWidth();
        // Before layout getWidth is 0, so the display width is used when a WindowManager is given.
        if(viewWidth == 0){
            if(windowManager != null){
                Display display = windowManager .getDefaultDisplay();
                viewWidth = display.getWidth();
            }
        }
        // Text is drawn at x = viewWidth + textLength - step, so starting step there puts the text
        // at x = 0.
        temp_view_plus_text_length = viewWidth + textLength;
        step = temp_view_plus_text_length;
        temp_view_plus_two_text_length = viewWidth + textLength * 2;
        if(textLength < viewWidth){
            runtimes = 0;
        }
        // The baseline sits one text size below the top padding.
        y = getTextSize() + getPaddingTop();
    }
    public void startScroll() {
        pertime = 0l;
        runtimes = 0;
        isStarting = true;
        invalidate();// 开始滚动
    }

    /** 停止滚动 */
    public void stopScroll() {
        pertime = 0l;
        // Large runtimes and scrolltimes values keep both branches past their stop limits.
        runtimes = 10000;
        scrolltimes = 2;
        isStarting = false;
        if(callback != null){
            callback.stopcallback();
        }
    }
    /**
     * Same as stopScroll but does not fire the callback.
     */
    public void clickstopScorll(){
        pertime = 0l;
        runtimes = 10000;
        scrolltimes = 2;
        isStarting = false;
    }
    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (paint == null) {
            return;
        }
        if (textLength >= viewWidth) {
            canvas.drawText(text, temp_view_plus_text_length - step, y, paint);
        } else {
            canvas.drawText(text, temp_view_plus_text_length - step, y, paint);
        }
        if (isStarting) {
            // Short text does not move. runtimes counts frames and stops after passing 295.
            if (textLength < viewWidth) {
                runtimes += getWaitStep();
                if(runtimes > 295){
                    stopScroll();
                }else{
                    invalidate();
                }
            }else{
                // For a 300px view and 500px text, step runs from 800 to over 1300, where x < -500
                // and the text is off screen. It then resets to 500, so x = 300 and the text
                // re-enters from the right edge.
                step += getWaitStep();// 递增，步长
                if (step > temp_view_plus_two_text_length) {
                    scrolltimes++;
                    step = textLength;
                }
                if(scrolltimes > 1){
                    stopScroll();
                }else{
                    invalidate();// 若要滚动这里要一直重绘
                }
            }
        }
    }

    /**
     * Returns 1 per frame normally. After a gap of more than 3000 ms since the last frame, it
     * returns gap/17 (3400 ms gives 200) so the text catches up. A pertime of 0 marks the first
     * frame.
     */
    private long getWaitStep(){
        long destance = 1;
        long currenttime = System.currentTimeMillis();
        if(pertime > 0){
            long distance = currenttime - pertime;
            if(distance > 3000){
                destance = distance / 17;
            }
        }
        pertime = currenttime;
        return destance;
    }
    public interface Callback{
        void stopcallback();
    }
}
