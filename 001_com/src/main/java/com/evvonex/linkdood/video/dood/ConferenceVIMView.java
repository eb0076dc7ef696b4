/*
 * Lays out a multi-party video conference on top of VIMVideoView: a grid of peer video tiles, a
 * large view for the current presenter (currRenderViewId) and a strip of member avatars with
 * names. updateWindowLayout re-tiles every joined user, hides the tiles of users who are not in
 * the joined set, and marks the presenter with a loudspeaker icon. setMetingParts fills the avatar
 * strip in the iteration order of the member set, and getUserPosition later relies on that order
 * to find a member's slot. When the activity's isRequest flag is set, tapping a tile or avatar
 * asks requestHandler to make that user presenter and rebuilds the layout on success.
 * setMetingPartsLayout must run before setMetingParts, because the slots come from its children.
 */
package com.evvonex.linkdood.video.dood;

import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.avsdk.util.VideoLog;
import com.evvonex.linkdood.video.ChatVideoActivity;
import com.evvonex.linkdood.video.ConferenceChatActivity;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.linkdood.video.R;
import com.evvonex.linkdood.video.RequestHandler;
import com.evvonex.linkdood.video.ResultCallBack;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bradarex.apprtc.PercentFrameLayout;

/**
 * 多人会议开关摄像头状态管理
 */

public class ConferenceVIMView extends VIMVideoView {

    /**
     * Maps an avatar slot index to its view wrapper; slot i shows the i-th member of userSet.
     */
    private HashMap<Integer, UserInfoView> userInfoMap = new HashMap<>();
    private ViewGroup metingPartsLayout;
    private ViewGroup bigView;
    /**
     * The last member set seen; its iteration order maps members to avatar slots in both
     * setMetingParts and getUserPosition.
     */
    private Set<Long> userSet;
    /**
     * The loudspeaker overlay that is currently attached, kept so the next call can detach it
     * before adding a new one.
     */
    private FrameLayout speakerFrame;

    @Override
    public void initLocalView(ChatVideoActivity activity, boolean isVideoModel, RequestHandler requestHandler) {
        super.initLocalView(activity, isVideoModel, requestHandler);
        // When the activity's isRequest flag is false, the local camera starts turned off.
        if (!activity.isRequest)
            avSdk.turnVideoOff();
    }

    /**
     * 设置视频群成员view
     */
    public void setMetingPartsLayout(ViewGroup metingPartsLayout) {
        this.metingPartsLayout = metingPartsLayout;
        // Creates one slot per existing child, so the slot count equals the child count.
        for (int i = 0; i < metingPartsLayout.getChildCount(); i++) {
            View view = metingPartsLayout.getChildAt(i);
            UserInfoView userInfoView = new UserInfoView((ViewGroup) view);
            userInfoMap.put(i, userInfoView);
        }
    }

    @Override
    public void updateWindowLayout(boolean switchAudio, Collection<Long> hasJoinUsers) {
        // Nothing is laid out until a presenter id is known.
        if (currRenderViewId != null) {
            // Only a Set replaces userSet; for any other collection the previous set stays, and
            // later taps reuse it.
            if (hasJoinUsers instanceof Set) {
                userSet = (Set<Long>) hasJoinUsers;
            }
            // The presenter is passed false here and every other joined user true below; the view
            // returned for the others becomes their tap target.
            switchVideoOrHeart(currRenderViewId, false);

            Iterator<Long> iterator = hasJoinUsers.iterator();
            // Tiles are numbered from 1 in the collection's iteration order, and
            // setRemoteRenderLayout turns that index into a grid cell.
            int index = 1;
            while (iterator.hasNext()) {
                Long userId = iterator.next();
                PercentFrameLayout videoLayout = windowMap.get(userId);
                // The local user may have no entry in windowMap; localRenderLayout is then used as
                // their tile.
                if (videoLayout == null && userId.equals(requestHandler.getUserID()))
                    videoLayout = localRenderLayout;
                if (!userId.equals(currRenderViewId)) {
                    ImageView switchView = switchVideoOrHeart(userId, true);
                    // Tap-to-switch is wired only for the requester and only outside audio mode,
                    // where switchAudio is true.
                    if (activity.isRequest && !switchAudio) {
                        setSwitchLisener(switchView, userId);
                    }
                }
                setRemoteRenderLayout(index, videoLayout);
                index++;
            }

            // Second pass over every tile: a peer absent from hasJoinUsers is hidden with GONE
            // unless it is the local user; all other tiles are made visible again.
            for (Map.Entry<Long, PercentFrameLayout> entry : windowMap.entrySet()) {
                Long peerID = entry.getKey();
                PercentFrameLayout layout = entry.getValue();
                if (!hasJoinUsers.contains(peerID) && !peerID.equals(requestHandler.getUserID())) {
                    layout.setVisibility(View.GONE);
                    continue;
                }
                layout.setVisibility(View.VISIBLE);
            }
            // The base class runs after the tiles are positioned, and the icon is then placed on
            // the presenter's tile.
            super.updateWindowLayout(switchAudio, hasJoinUsers);
            renderAddSpeakerIcon();
        }
    }

    /**
     * 在当前主讲人画面右上角添加喇叭图标
     */
    private void renderAddSpeakerIcon() {
        Log.d(TAG, "renderAddSpeakerIcon: " + currRenderViewId);
        PercentFrameLayout layout = windowMap.get(currRenderViewId);
        // Same fallback as in updateWindowLayout: the local presenter's tile is localRenderLayout.
        if (layout == null && currRenderViewId.longValue() == requestHandler.getUserID()) {
            layout = localRenderLayout;
        }
        // Detaches the previous icon so that at most one tile carries it.
        if (speakerFrame != null && speakerFrame.getParent() instanceof ViewGroup) {
            ((ViewGroup) speakerFrame.getParent()).removeView(speakerFrame);
        }
        ImageView speakImg = new ImageView(activity);
        speakImg.setImageResource(R.drawable.loudspeaker);
        FrameLayout frameLayout = new FrameLayout(activity);
        // These 48 by 48 sizes are raw pixels, as addView(view, width, height) and
        // FrameLayout.LayoutParams take them.
        layout.addView(frameLayout, 48, 48);
        speakerFrame = frameLayout;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(48, 48);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        frameLayout.addView(speakImg, params);
        Log.d(TAG, "renderAddSpeakerIcon: " + layout.getChildCount());
    }

    /**
     * 列表成员设置点击逻辑
     **/
    @Override
    public void setMetingParts(Set<Long> usetSet) {
        // A null or empty set leaves both the strip and userSet unchanged.
        if (usetSet == null || usetSet.isEmpty())
            return;
        this.userSet = usetSet;
        int index = 0;
        for (final Long userId : usetSet) {
            // Slots follow the set's iteration order, so the third member goes to slot 2.
            UserInfoView userInfoView = userInfoMap.get(index++);
            userInfoView.setVisible(true);
            if (userId.equals(currRenderViewId)) {
                setIsLiving(userId, true);
            } else {
                setIsLiving(userId, false);
            }
            final SimpleDraweeView userHeart = userInfoView.getHeardView();
            // Avatars are tap targets only for the requester; unlike the tiles, this does not
            // depend on audio mode.
            if (activity.isRequest) {
                setSwitchLisener(userHeart, userId);
            }
            ImageUtil.setHeadStyle(userHeart, ImageUtil.ImageStyle.CIRCLE);
            final TextView nameView = userInfoView.getNameView();
            // The name and avatar arrive asynchronously and are written into the captured views;
            // an empty file path gives the default contact icon, and an error leaves the slot as
            // it is.
            requestHandler.getInfo(userId, new ResultCallBack<String, String>() {
                @Override
                public void onSuccess(String s, String filePath) {
                    if (s != null && !TextUtils.isEmpty(s)) {
                        nameView.setText(s);
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        Uri uri = Uri.fromFile(new File(filePath));
                        userHeart.setImageURI(uri);
                    } else {
                        userHeart.setBackgroundResource(R.drawable.icon_contact);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
        // Slots past the member count are hidden; for example, 3 members with 6 slots hides slots
        // 3 to 5.
        for (; index < userInfoMap.size(); index++) {
            UserInfoView userInfoView = userInfoMap.get(index);
            userInfoView.setVisible(false);
        }
    }

    private void setSwitchLisener(ImageView switchView, final long userId) {
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // On success, the local video source is enabled only if the new presenter is the
                // local user, and the layout is then rebuilt around that presenter.
                requestHandler.makePresenter(userId, new RequestCallBack() {
                    @Override
                    public void onSuccess(Object o, Object o2, Object o3) {
                        avSdk.enableVideoSource(userId == requestHandler.getUserID());
                        currRenderViewId = userId;
                        updateWindowLayout(!isVideoModel, userSet);
                        v.setClickable(true);
                        VideoLog.i(TAG, "onSuccess() called with: o = [" + o + "], o2 = [" + o2 + "], o3 = [" + o3 + "]");
                    }

                    @Override
                    public void onError(int i, String s) {
                        v.setClickable(true);
                        VideoLog.i(TAG, "onError: i = " + i + " s = " + s);
                    }
                });
                ((ConferenceChatActivity) activity).switchPresent(userId);
                // Both callbacks re-enable the view, so repeated taps while a request is pending
                // are ignored.
                v.setClickable(false);
            }
        });
    }

    /**
     * 单个View布局切换
     */
    @Override
    public void switchBigView(long peerID) {
        // Clears the old presenter's living mark before marking the new one.
        if (currRenderViewId != null) {
            setIsLiving(currRenderViewId, false);
        }
        setIsLiving(peerID, true);
        currRenderViewId = peerID;
        PercentFrameLayout layout;
        layout = windowMap.get(currRenderViewId);
        // Any id without a tile, not only the local user, falls back to localRenderLayout here.
        if (layout == null) {
            layout = localRenderLayout;
        }

        // A view can have only one parent, so it is detached from the grid before bigView adds it;
        // otherwise addView throws IllegalStateException.
        ViewParent parent = layout.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parent1 = (ViewGroup) parent;
            parent1.removeView(layout);
        }

        bigView.removeAllViews();
        bigView.addView(layout);
    }

    private void setIsLiving(long peerID, boolean isLiving) {
        // Does nothing before a member set is known; a peer that is not in the set maps to slot 0.
        if (userSet != null) {
            int userPosition = getUserPosition(peerID);
            UserInfoView userInfoView = userInfoMap.get(userPosition);
            userInfoView.setLiving(isLiving);
        }
    }

    private int getUserPosition(long peerID) {
        int index = 0;
        for (Long id : userSet) {
            // Compares a long with a Long, so id is unboxed and the two are compared by value.
            if (peerID == id)
                return index;
            index++;
        }
        // Falls back to slot 0 when peerID is not a member.
        return 0;
    }

    @Override
    public void setBigView(RelativeLayout renderLayout) {
        this.bigView = renderLayout;
    }

    /**
     * 设置多人摄像头View位置信息
     */
    @Override
    protected void setRemoteRenderLayout(int index, PercentFrameLayout renderLayout) {
        super.setRemoteRenderLayout(index, renderLayout);
        Point startPoint = new Point();
        // size is the number of windowMap tiles plus one for the local tile; more than 4 gives 3
        // columns, otherwise 2, with positions and sizes in percent.
        int size = windowMap.size() + 1;
        if (size > 4) {
            int widthAndHeight = 3;
            int MagicSize = size % widthAndHeight;
            int rowIndex = index / widthAndHeight;
            int positionY = index % widthAndHeight;
            int width = (int) (100d / widthAndHeight);
            int height = (int) ((float) width * outSize.width() / outSize.height());
            // Example with size 5 (width 33, MagicSize 2): index 1 gives (0,0), index 2 gives
            // (33,0), and index 3 has positionY 0, so it takes the right column of the previous
            // row at (67,0). Index 4 is greater than 3, so it shifts by (3-2)*33/2 to x 16 on row
            // 1, centering that last partial row.
            if (positionY != 0) {
                startPoint.x = (positionY - 1) * width;
                if (index > size - MagicSize) {
                    startPoint.x = (int) (startPoint.x + (widthAndHeight - MagicSize) * width / 2.0);
                }
                startPoint.y = rowIndex * height;
            } else {
                startPoint.x = 100 - width;
                startPoint.y = (rowIndex - 1) * height;
            }
            renderLayout.setPosition(startPoint.x, startPoint.y, width, height);
            renderLayout.requestLayout();
        } else {
            // Example with size 3 (width 50, MagicSize 1): index 1 gives (0,0) and index 2 gives
            // (50,0). Index 3 is greater than 3-1, so x = 0+(2-1)*50/2 = 25, centered on the
            // second row; height is width scaled by outSize's width-to-height ratio.
            int widthAndHeight = 2;
            int MagicSize = size % widthAndHeight;
            int rowIndex = index / widthAndHeight;
            int positionY = index % widthAndHeight;
            int width = (int) (100d / widthAndHeight);
            int height = (int) ((float) width * outSize.width() / outSize.height());
            if (positionY != 0) {
                startPoint.x = (positionY - 1) * width;
                if (index > size - MagicSize) {
                    startPoint.x = (int) (startPoint.x + (widthAndHeight - MagicSize) * width / 2.0);
                }
                startPoint.y = rowIndex * height;
            } else {
                startPoint.x = 100 - width;
                startPoint.y = (rowIndex - 1) * height;
            }
            renderLayout.setPosition(startPoint.x, startPoint.y, width, height);
            renderLayout.requestLayout();
        }
    }

    /**
     * Sets the presenter directly and re-lays out with the given members, passing the inverse of
     * isVideoModel as switchAudio.
     */
    public void switchPresent(Long id, Collection<Long> userInMeeting) {
        currRenderViewId = id;
        updateWindowLayout(!isVideoModel, userInMeeting);
    }
}
