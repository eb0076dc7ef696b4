/*
 * Manages the render windows of a call inside the activity's renderLayout: one layout for the
 * local user and one per remote peer, kept in windowMap by peer id. initLocalView must run first,
 * since it stores the activity and request handler and creates the local layout that later lookups
 * fall back to. creatPeer adds a peer window holding either a SurfaceViewRenderer wired into the
 * RTCParam or an avatar image filled in asynchronously. updateWindowLayout, switchVideoOrHeart and
 * the release methods later swap, label or tear down those children, and userLeaveIslastUser
 * finishes the activity once no remote window is left.
 */
package com.evvonex.linkdood.video.dood;

import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.avsdk.RTCSDKClient;
import com.evvonex.avsdk.bean.RTCParam;
import com.evvonex.avsdk.util.VideoLog;
import com.evvonex.linkdood.video.ChatVideoActivity;
import com.evvonex.linkdood.video.R;
import com.evvonex.linkdood.video.RequestHandler;
import com.evvonex.linkdood.video.ResultCallBack;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bradarex.apprtc.PercentFrameLayout;
import org.webrtc.SurfaceViewRenderer;

public class VIMVideoView {
    public static String TAG = VIMVideoView.class.getSimpleName();
    protected PercentFrameLayout localRenderLayout;
    public ChatVideoActivity activity;
    protected boolean isVideoModel;
    /**
     * Insertion order is kept, which is also the order replay re-adds the peer layouts.
     */
    protected Map<Long, PercentFrameLayout> windowMap = new LinkedHashMap<>();
    /**
     * Peer whose layout getBigView returns; a null or unknown id makes getBigView return the local
     * layout.
     */
    public Long currRenderViewId;
    protected SurfaceViewRenderer localRender;
    protected RequestHandler requestHandler;
    protected List<Long> requestSdpList;
    protected RTCSDKClient avSdk;
    /**
     * Buffer that setRemoteRenderLayout fills with the display size.
     */
    protected Rect outSize=new Rect();

    /**
     * isVideoModel decides for all later peers whether they get video surfaces or avatar images.
     * The local layout sits at 0,0 with a size of 100 by 100 percent, covering the render area.
     */
    public void initLocalView(ChatVideoActivity activity, boolean isVideoModel, RequestHandler requestHandler) {
        this.requestHandler = requestHandler;
        this.activity = activity;
        this.isVideoModel = isVideoModel;
        localRenderLayout = new VIMPercentFrameLayout(this.activity);
        //视频模式，添加本地view
        if (isVideoModel) {
            // In audio mode localRender stays null, and creatPeer only passes it on in video mode.
            localRender = new SurfaceViewRenderer(this.activity);
            localRenderLayout.addView(localRender);
        }
        localRenderLayout.setPosition(0, 0, 100, 100);
        activity.renderLayout.addView(localRenderLayout);
    }

    /**
     * Returns the ImageView at once and fills it when getInfo calls back: a non-empty path is
     * loaded as a local file URI, otherwise the default contact icon is used. An error leaves the
     * view blank.
     */
    protected ImageView createAudioHeadView(final long peerId) {
        final ImageView imageView = new ImageView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        requestHandler.getInfo(peerId, new ResultCallBack<String, String>() {
            @Override
            public void onSuccess(String userId, String iconPath) {
                if (iconPath != null && !TextUtils.isEmpty(iconPath)) {
                    Uri uri = Uri.fromFile(new File(iconPath));
                    imageView.setImageURI(uri);
                } else {
                    imageView.setBackgroundResource(R.drawable.icon_contact);
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        return imageView;
    }

    /**
     * 创建会议参会人或一对一的 view
     */
    public void creatPeer(RTCParam rtcParamBean, Long peerId) {
        // Each peer gets its own layout; in video mode every peer's RTCParam receives that peer's
        // new remote renderer together with the same shared local renderer.
        PercentFrameLayout view = new VIMPercentFrameLayout(activity);
        //视频模式
        if (isVideoModel) {
            SurfaceViewRenderer surfaceViewRenderer = new SurfaceViewRenderer(activity.getApplicationContext());
            view.addView(surfaceViewRenderer);
            rtcParamBean.setRemoteRender(surfaceViewRenderer);
            rtcParamBean.setLocalRender(localRender);
        } else {
            view.addView(createAudioHeadView(peerId));
        }
        // Registering the layout is what lets updateWindowLayout, switchVideoOrHeart and
        // releasePeerView find it by peer id.
        windowMap.put(peerId, view);
        activity.renderLayout.addView(view);
        // 如果之前是采用模式进入,要继续采用该模式通话
        if(VIMVideoClient.getInstance(activity).enterConnectModel){
            activity.enterConversationModel(isVideoModel);
        }
    }
    /**
     * 参会人改变时，调用该方法对渲染布局进行刷新
     */
    public void updateWindowLayout(boolean isFixLayout,Collection<Long> usersId) {
        // Returns early when there is no remote window, so nothing is reset or relabelled for a
        // lone local user.
        if (windowMap == null) {
            return;
        }
        if (this.windowMap.size() == 0) {
            return;
        }
        Iterator<Long> it = usersId.iterator();
        while (it.hasNext()) {
            Long peerId = it.next();
            PercentFrameLayout view = windowMap.get(peerId);
            // The local user has no entry in windowMap, so its id resolves to the local layout.
            if (view == null && peerId.equals(requestHandler.getUserID())) {
                view = localRenderLayout;
            }
            // With isFixLayout true, each listed window loses its renderer and gets an avatar
            // image in its place.
            if (isFixLayout) {
                releaseRenderLayout(view,peerId,isFixLayout);
            }
            // Name labels are added only for conference views.
            if (this instanceof ConferenceVIMView) {
                coverNameText( peerId,  view);
            }
        }
    }

    /**
     * 根据 peerId 获取到用户基本信息的名字，放到会议界面的窗口上面
     */
    protected void coverNameText(Long peerId, final PercentFrameLayout view) {
        // The name arrives asynchronously. The label is wrapped in a FrameLayout tagged with TAG,
        // so a later call can find and remove the previous label first, leaving at most one label
        // per window.
        requestHandler.getInfo(peerId, new ResultCallBack<String, String>() {
            @Override
            public void onSuccess(String name, String head_url) {
                VideoLog.i(TAG, "getChildInfo Success user:" + name + " avatar:" + head_url);
                if (!TextUtils.isEmpty(name)) {
                    //给渲染窗口上面添加用户名字
                    TextView textView = new TextView(activity);
                    textView.setText(name);
                    View oldContent = view.findViewWithTag(TAG);
                    // The inequality check matters because findViewWithTag also matches the layout
                    // itself when that layout carries the same tag.
                    if (oldContent != null && oldContent != view) {
                        view.removeView(oldContent);
                    }
                    FrameLayout content = new FrameLayout(activity);
                    content.setTag(TAG);
                    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the container fills the window
                    // and the text runs full width along its bottom edge.
                    view.addView(content, -1, -1);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1,-2);
                    lp.gravity= Gravity.BOTTOM;
                    textView.setGravity(Gravity.CENTER);
                    content.addView(textView,lp);
                }
            }

            @Override
            public void onError(int code, String error) {
                VideoLog.i(TAG, "getChildInfo Error code:" + code + " message:" + error);
            }
        });
    }

    public void setMetingParts(Set<Long> size) {

    }

    /**
     * Only the first child is checked for a renderer, matching creatPeer, where the surface is the
     * first child added. The renderer is released before all children are removed.
     */
    protected void releaseRenderLayout( PercentFrameLayout view,long peerId,boolean isAddAudioHeadView){
        View surface = view.getChildAt(0);
        if(surface != null && surface instanceof SurfaceViewRenderer){
            ((SurfaceViewRenderer) surface).release();
        }
        view.removeAllViews();
        if (isAddAudioHeadView){
            view.addView(createAudioHeadView(peerId));
        }
    }

    /**
     * showHeart true hides any renderer, keeps it alongside a new avatar and returns that avatar.
     * false makes the first renderer found the only, visible child and returns null. An id without
     * a window falls back to the local layout.
     */
    protected ImageView switchVideoOrHeart(long peerId, boolean showHeart) {
        ImageView head=null;
        PercentFrameLayout percentFrameLayout = windowMap.get(peerId);
        if (percentFrameLayout == null&&peerId == requestHandler.getUserID()) {
            percentFrameLayout = localRenderLayout;
        }
        if (percentFrameLayout != null) {
            if(showHeart){
                SurfaceViewRenderer surfaceViewRenderer = null;
                for (int i = 0; i < percentFrameLayout.getChildCount(); i++) {
                    View view = percentFrameLayout.getChildAt(i);
                    if (view instanceof SurfaceViewRenderer) {
                        surfaceViewRenderer = (SurfaceViewRenderer) view;
                        surfaceViewRenderer.setVisibility(View.GONE);
                    }
                }
                // Clearing first drops earlier avatars, so repeated calls with showHeart true do
                // not stack images.
                percentFrameLayout.removeAllViews();
                if(surfaceViewRenderer!=null) {
                    percentFrameLayout.addView(surfaceViewRenderer);
                }
                head = createAudioHeadView(peerId);
                percentFrameLayout.addView(head);
            }else {
                for (int i = 0; i < percentFrameLayout.getChildCount(); i++) {
                    View view = percentFrameLayout.getChildAt(i);
                    if (view instanceof SurfaceViewRenderer) {
                        view.setVisibility(View.VISIBLE);
                        // The loop breaks right after clearing the children, since the index no
                        // longer points into the old child list.
                        percentFrameLayout.removeAllViews();
                        percentFrameLayout.addView(view);
                        break;
                    }
                }
            }
        }
        return head;
    }

    protected void setRemoteRenderLayout(int index, final PercentFrameLayout layout) {
        Display display= activity.getWindowManager().getDefaultDisplay();
        // getRectSize writes the current display size into outSize.
        display.getRectSize(outSize);

    }

    protected void setBigView(Long peerId) {
        // Only the id is stored; getBigView resolves it later, falling back to the local layout.
        currRenderViewId = peerId;
        PercentFrameLayout percentFrameLayout = windowMap.get(peerId);
        if (null == percentFrameLayout) {
            percentFrameLayout = localRenderLayout;
        }
    }

    public void switchBigView(long peerId) {
    }

    public void setBigView(RelativeLayout relativeLayout) {

    }

    /**
     * Expects the first child to be a SurfaceViewRenderer, because the cast is not checked.
     */
    private void setZorderMediaOverlay(PercentFrameLayout percentFrameLayout, boolean onTop) {
        View view = percentFrameLayout.getChildAt(0);
        if (view != null) {
            SurfaceViewRenderer surfaceViewRenderer = (SurfaceViewRenderer) view;
            setSurfaceZOrder(surfaceViewRenderer, onTop);
        }
    }

    /**
     * Clickability follows the flag. true calls setZOrderOnTop(true), while false calls
     * setZOrderMediaOverlay(false) instead.
     */
    private void setSurfaceZOrder(SurfaceViewRenderer renderer,boolean onTop) {
        renderer.setClickable(onTop);
        if (onTop){
            renderer.setZOrderOnTop(onTop);
        }else {
            renderer.setZOrderMediaOverlay(onTop);
        }
    }

    public Map<Long, PercentFrameLayout> getwindowMap() {
        return windowMap;
    }

    /**
     * 用户退出
     */
    public boolean userLeaveIslastUser(Long peerId) {
        // Returns true when no remote window is left after the removal, finishing the activity and
        // removing the floating window if one exists. An unknown id still goes through this check.
        boolean isLastUser = false;
        if (windowMap.containsKey(peerId)) {
            PercentFrameLayout percentFrameLayout = windowMap.remove(peerId);
            // The peer id is not used when false tells releaseRenderLayout to add no avatar, so 0
            // is passed.
            releaseRenderLayout(percentFrameLayout, 0, false);
        }
        if (windowMap.size() == 0) {//当前渲染上的用户全部退出，结束Activity
            activity.finish();
            if(activity.floatWindow!=null){
                activity.floatWindow.removeLittleWindow();
            }
            isLastUser = true;
        }
        return isLastUser;
    }

    public void setAvSdk(RTCSDKClient avSdk) {
        this.avSdk = avSdk;
    }

    public PercentFrameLayout getBigView() {
        // Before any big view is chosen, currRenderViewId is null, the lookup finds nothing and
        // the local layout is returned.
        PercentFrameLayout layout = windowMap.get(currRenderViewId);
        if(layout==null){
            layout  = localRenderLayout;
        }
        return layout;

    }

    public void setActivity(ChatVideoActivity activity) {
        this.activity = activity;
    }

    //用户退出房间，渲染界面上面去除该人相关信息
    public void releasePeerView(Long peerId) {
        // Unlike userLeaveIslastUser, this never finishes the activity, even when the map becomes
        // empty.
        PercentFrameLayout view = windowMap.remove(peerId);// 移除窗口
        if (view != null) {
            View child = view.getChildAt(0);
            if (child != null && child instanceof SurfaceViewRenderer) {
                SurfaceViewRenderer surfaceViewRenderer = (SurfaceViewRenderer) child;
                surfaceViewRenderer.release();
            }
            view.removeAllViews();
        }
    }

    /**
     * Re-attaches the local layout, then each peer layout in map order, to the current activity's
     * renderLayout.
     */
    public void replay() {
        removeParentView(localRenderLayout);
        activity.renderLayout.addView(localRenderLayout);
        Iterator<Map.Entry<Long, PercentFrameLayout>> iter = windowMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Long, PercentFrameLayout>  entry =iter.next();
            PercentFrameLayout value = entry.getValue();
            // Each layout is detached from its old parent first, because Android rejects adding a
            // view that already has a parent.
            removeParentView(value);
            activity.renderLayout.addView(value);
        }
    }

    protected void removeParentView(PercentFrameLayout renderLayout){
        ViewGroup viewGroup= (ViewGroup)renderLayout.getParent();
        // A layout that is not attached has a null parent and is left alone.
        if(viewGroup!=null){
            viewGroup.removeView(renderLayout);
        }
    }

    public void setRespondAble(boolean respondAble) {
    }
}
