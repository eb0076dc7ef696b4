/*
 * Runs a one-to-one video call on top of VIMVideoView: one full-screen picture and one small
 * corner preview, swapped by tapping the small one. It also manages a connection control bar that
 * a tap on the render area toggles and that hides itself 5 seconds after it is shown. creatPeer
 * picks the remote SurfaceView out of the big view and wires its click. onRenderViewClick then
 * rebuilds activity.renderLayout with the chosen view full screen. remoteRender is set only in
 * creatPeer, so the swap, setRespondAble and screen-share methods need a peer to have been created
 * first.
 */
package com.evvonex.linkdood.video.dood;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.avsdk.bean.RTCParam;
import com.evvonex.linkdood.video.ChatVideoActivity;
import com.evvonex.linkdood.video.RequestHandler;

import java.util.Iterator;
import java.util.Map;

import org.bradarex.apprtc.PercentFrameLayout;

/**
 * 单人会议开关摄像头状态管理
 */
public class SingleVIMView extends VIMVideoView {

    private SurfaceView remoteRender;
    private PercentFrameLayout remoteFrameLayout;
    private Handler handler;
    private Runnable runnable;
    private LinearLayout connectLayout;
    private TextView requestTime;
    public  RelativeLayout  renderLayout;

    /**
     * 点击画面时显示或隐藏连接控制View
     */
    public void setConnectLayout(LinearLayout connectLayout, RelativeLayout renderLayout, TextView requestTime) {
        this.connectLayout = connectLayout;
        this.renderLayout = renderLayout;
        this.requestTime = requestTime;

        connectLayout.setVisibility(View.INVISIBLE);
        renderLayout.setVisibility(View.VISIBLE);
        renderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startConnectLayoutTimer();
            }
        });
        // The bar was just made INVISIBLE, so this first call shows it and arms the 5-second hide.
        startConnectLayoutTimer();

    }

    @Override
    public void initLocalView(ChatVideoActivity activity, boolean isVideoModel, RequestHandler requestHandler) {
        super.initLocalView(activity, isVideoModel, requestHandler);
        if (isVideoModel) {
            localRender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRenderViewClick(true);
                }
            });
            // The local preview starts non-clickable; onRenderViewClick and setRespondAble toggle
            // which view responds.
            localRender.setClickable(false);
        }
    }

    @Override
    public void creatPeer(RTCParam param, Long peerid) {
        super.creatPeer(param, peerid);
        if (isVideoModel) {
            // Returns the first tile in windowMap, or localRenderLayout when the map is empty.
            remoteFrameLayout = getBigView();
            if (remoteFrameLayout != null) {
                // only the first child is checked for the remote surface
                if (remoteFrameLayout.getChildCount() > 0) {
                    View child = remoteFrameLayout.getChildAt(0);
                    if (child instanceof SurfaceView) {
                        remoteRender = (SurfaceView) child;
                    }
                }
                if (remoteRender != null) {
                    remoteRender.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onRenderViewClick(false);
                        }
                    });
                    remoteRender.setClickable(false);
                    // Both renders stay non-clickable until setRespondAble enables the local one.
                    localRender.setClickable(false);
                }
            }
        }
    }

    /**
     * 切换全屏和小屏
     */
    public void onRenderViewClick(boolean isLocal) {
        // Only the small view stays clickable, so tapping it swaps the two back.
        localRender.setClickable(!isLocal);
        remoteRender.setClickable(isLocal);
        activity.renderLayout.removeAllViews();
        if (isLocal) {
            // Small view: 33 wide and 20 high at the top right (x 66); the big view fills
            // 0,0,100,100.
            remoteFrameLayout.setPosition(66, 0, 33, 20);
            localRenderLayout.setPosition(0, 0, 100, 100);
            // On O and later the small view is added last, so it draws on top; older versions add
            // it first.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                activity.renderLayout.addView(localRenderLayout);
                activity.renderLayout.addView(remoteFrameLayout);
            } else {
                activity.renderLayout.addView(remoteFrameLayout);
                activity.renderLayout.addView(localRenderLayout);
            }
        } else {
            remoteFrameLayout.setPosition(0, 0, 100, 100);
            localRenderLayout.setPosition(66, 0, 33, 20);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                activity.renderLayout.addView(remoteFrameLayout);
                activity.renderLayout.addView(localRenderLayout);
            } else {
                activity.renderLayout.addView(localRenderLayout);
                activity.renderLayout.addView(remoteFrameLayout);
            }
        }
    }

    @Override
    public PercentFrameLayout getBigView() {
        // Takes whichever tile the map iterates first, which with a single remote peer is that
        // peer's tile.
        Iterator<Map.Entry<Long, PercentFrameLayout>> iterator = windowMap.entrySet().iterator();
        PercentFrameLayout layout;
        if (iterator.hasNext()) {
            layout = iterator.next().getValue();
        } else {
            layout = localRenderLayout;
        }
        return layout;
    }

    public void makeLocalSmaller() {
        localRenderLayout.setPosition(66, 0, 33, 20);
        // On O and later, re-adding moves the local preview to the end of the child list so it
        // draws after the remote picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.renderLayout.removeView(localRenderLayout);
            activity.renderLayout.addView(localRenderLayout);
        }
    }

    @Override
    public void setRespondAble(boolean respondAble) {
        super.setRespondAble(respondAble);
        // Only the local preview accepts taps, and such a tap starts the first swap.
        remoteRender.setClickable(false);
        localRender.setClickable(true);
    }

    private void startConnectLayoutTimer() {
        // The handler and runnable are created once and reused, so removeCallbacks cancels the
        // exact pending hide.
        if (handler == null) {
            handler = new Handler();
        }
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (connectLayout != null) {
                        connectLayout.setVisibility(View.GONE);
                        requestTime.setVisibility(View.GONE);
                    }
                }
            };
        }
        // Cancels any pending hide first; the tap then toggles the bar, hiding it at once if
        // visible, or showing it and posting a hide after 5000 ms.
        stopConnectLayoutTimer();
        if (connectLayout.getVisibility() == View.VISIBLE) {
            connectLayout.setVisibility(View.GONE);
            requestTime.setVisibility(View.GONE);
        } else {
            connectLayout.setVisibility(View.VISIBLE);
            requestTime.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable, 5000);
        }
    }

    public void stopConnectLayoutTimer() {

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }


    /**
     * Cancels the timer without posting a new one, so the bar stays visible until the next tap
     * toggles it.
     */
    public void onVideo2Audio() {
        stopConnectLayoutTimer();
        // connectLayout stays null until setConnectLayout has run.
        if (connectLayout != null) {
            connectLayout.setVisibility(View.VISIBLE);
            requestTime.setVisibility(View.VISIBLE);
        }

    }

    public void enterShareSreenModel(boolean enter) {
        localRenderLayout.setVisibility(enter ? View.GONE : View.VISIBLE);
        localRender.setVisibility(enter ? View.GONE : View.VISIBLE);

        if (enter) {
            // Sharing forces the remote picture full screen and blocks its tap; leaving sharing
            // restores the remote-big layout through onRenderViewClick(false).
            remoteFrameLayout.setPosition(0, 0, 100, 100);
            remoteRender.setClickable(false);
        } else {
            onRenderViewClick(false);
        }
    }
}
