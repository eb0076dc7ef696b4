/*
 * Animated voice-style waveform: two stroked curves, a sine and a lower, denser cosine, drawn
 * across the view under a tent-shaped envelope that peaks at the centre. Setup waits for the first
 * layout via post, because the wave constants come from the measured width and height, and then
 * starts a worker thread. That thread advances the shared phase _waveX and sends message 1 to
 * handler, whose invalidate makes onDraw redraw both curves at the new phase. Detaching interrupts
 * the thread and drops queued messages; reattaching restarts it once setup has run.
 */
package com.evvonex.im.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Siri仿制 动画音屏
 */

public class SiriView extends View {

    private int waveColor; //波形的颜色
    private int waveColor2; //波形的颜色
    private float waveWidth; // 线的宽度
    private float waveWidth2;

    private float viewHeight;
    private float viewWidth;

    private float _waveAmplitude; // 幅度
    private float _wavePalstance; //每像素波长
    private float _waveY; //水波y轴
    private float _waveX; // 水波x轴
    private float _waveMoveSpeed; // 流动速度
    private float _wavePalstanceCos; // 第二波形每像素波长

    private Paint paint;
    private Path path;

    private Paint paint2;
    private Path path2;

    public SiriView(Context context) {
        super(context);
        init(context);
    }

    public SiriView(Context context, AttributeSet attr){
        super(context,attr);

        init(context);
    }

    public SiriView(Context context,AttributeSet attr,int style){
        super(context,attr,style);
        init(context);
    }

    /**
     * 布局完成后初始化波形参数并启动动画线程
     */
    private void init(Context context){

        // Runs after layout so getWidth and getHeight are real. Example: width 1040 gives
        // _wavePalstance = PI/1000*20 ≈ 0.0628 rad per px, i.e. ten full sine periods across the
        // 1000 px between the 20 px margins; the second curve uses 1.36 times that frequency.
        post(new Runnable() {
            @Override
            public void run() {
                viewWidth = getWidth();
                viewHeight = getHeight();
                _waveAmplitude = 50f;
                _wavePalstance = (float) (Math.PI /(viewWidth-40.f)*20);
                _waveY= viewHeight / 2;
                _waveX =  0.0f;
                _waveMoveSpeed= _wavePalstance * 1.0f;
                _wavePalstanceCos= (float) (_wavePalstance*1.36);

                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                path = new Path();

                paint2 = new Paint();
                paint2.setAntiAlias(true);
                paint2.setStyle(Paint.Style.STROKE);
                path2 = new Path();

                waveColor = Color.rgb(118,216,241);
                waveColor2 = Color.rgb(12,205,232);
                waveWidth = 3f;
                waveWidth2 = 2f;

                // Started here rather than in onAttachedToWindow, because on the first attach
                // paint is still null and that method skips starting.
                thread = new Thread(runnable);
                thread.start();
            }
        });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        draw1(canvas);
        draw2(canvas);

    }

    /**
     * Builds the path one pixel at a time: the first and last 20 px stay on the centre line, and
     * between them the sine at phase _waveX is scaled by the envelope shandow.
     */
    private void draw1(Canvas canvas){
        path.reset();
        paint.setColor(waveColor);
        paint.setStrokeWidth(waveWidth);

        Random random = new Random();

        float waterWaveWidth = getWidth();
        float y;
        float shandow;
        path.moveTo(0,_waveY);
        for(float x = 0 ;x <= waterWaveWidth;x+=1){
            if(x < 20 || x > waterWaveWidth-20){
                y = 0;
            }else {

                // Envelope rises linearly from 0 at x=20 to 0.4*viewHeight at the centre, then
                // falls back to 0 at width-20. Example: width 1040, height 200: x=270 gives
                // 250/500*80 = 40, and x=520 gives 80.
                if (x < viewWidth / 2) {
                    shandow = (float) ((x - 20) / ((viewWidth - 40) / 2) * (viewHeight * 0.4));
                } else {
                    shandow = (float) ((viewHeight * 0.4) - (x - viewWidth / 2) / ((viewWidth-40) / 2) * (viewHeight * 0.4));
                }
                // At an exact crest or trough the envelope gets a random jitter of -5 to +4 px,
                // since nextInt(...) % 10 is 0..9 before subtracting 5.
                if (StrictMath.sin(_wavePalstance * (x - 20) + _waveX) == 1 || StrictMath.sin(_wavePalstance * (x - 20) + _waveX) == -1) {
                    shandow = random.nextInt(Integer.MAX_VALUE) % 10 + shandow - 5;
                }

                y = (float) (shandow * StrictMath.sin(_wavePalstance * (x - 20) + _waveX));

            }
            // Offsets are added to viewHeight/2; canvas y grows downward, so positive sine values
            // are drawn below the centre line.
            path.lineTo(x,(viewHeight / 2+y));
        }

        canvas.drawPath(path,paint);
    }

    /**
     * Same margins and envelope as draw1, but a cosine at 1.36 times the spatial frequency and 0.6
     * of the amplitude, sharing phase _waveX so both curves drift together; this curve has no
     * random jitter.
     */
    private void draw2(Canvas canvas){
        path2.reset();
        paint2.setColor(waveColor2);
        paint2.setStrokeWidth(waveWidth2);

        float waterWaveWidth = getWidth();
        float y;
        float shandow;
        path2.moveTo(0,_waveY);
        for(float x = 0 ;x <= waterWaveWidth;x+=1){
            if(x < 20 || x > waterWaveWidth-20){
                y = 0;
            }else {

                if (x < viewWidth / 2) {
                    shandow = (float) ((x - 20) / ((viewWidth - 40) / 2) * (viewHeight * 0.4));
                } else {
                    shandow = (float) ((viewHeight * 0.4) - (x - viewWidth / 2) / ((viewWidth-40) / 2) * (viewHeight * 0.4));
                }
                y = (float) (shandow * 0.6 * Math.cos(_wavePalstanceCos * (x - 20) + _waveX));
            }
            path2.lineTo(x,(viewHeight / 2+y));
        }

        canvas.drawPath(path2,paint2);

    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the view and runs
     * handleMessage there, so invalidate is called on that thread instead of from the worker loop.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                invalidate();
            }
        }
    };


    private Thread thread;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // paint is set only after the post in init has run, so the first attach leaves starting to
        // that runnable; a later attach after a detach, when thread was cleared, restarts the
        // loop.
        if (paint != null && thread == null) {
            thread = new Thread(runnable);
            thread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The interrupt wakes Thread.sleep, whose catch breaks the loop; removing message 1 drops
        // redraws already queued.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (true){
                try{
                    _waveX = _waveX + _waveMoveSpeed;
                    handler.sendEmptyMessage(1);

                    // Sleep is 1/_waveMoveSpeed truncated to milliseconds: with speed 0.0628 this
                    // is 15 ms, about 66 ticks per second, each shifting the wave by one pixel's
                    // worth of phase.
                    Thread.sleep((int)(1.0f/_waveMoveSpeed));
                }catch (InterruptedException e){
                    e.printStackTrace();
                    break;
                }
            }
        }
    };
}
