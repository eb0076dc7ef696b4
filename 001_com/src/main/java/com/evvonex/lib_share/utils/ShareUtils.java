/*
 * Shares content to a social platform through the Umeng share SDK. umengShare reads a "subType"
 * number from a JSON message and picks one of three builders: 1 for plain text, 2 for an image
 * with a thumbnail and text, and 3 for a web page with a thumbnail, title and description. Each
 * builder creates a new ShareAction bound to the given activity and platform and gives it the one
 * shared listener. That listener only writes each callback to the log, so no outcome reaches the
 * caller.
 */
package com.evvonex.lib_share.utils;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享工具类（友盟）
 */

public class ShareUtils {
    private static final String TAG = ShareUtils.class.getSimpleName();
    private volatile static ShareUtils instance;

    /**
     * Double-checked locking: the null test outside the lock skips synchronization once the
     * instance exists, and the volatile field makes the fully built object visible to other
     * threads.
     */
    public static ShareUtils getInstance() {
        if (instance == null) {
            synchronized (ShareUtils.class) {
                if (instance == null) {
                    instance = new ShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 分享
     *
     * @param activity              关联的activity
     * @param share_media           分享到的平台
     * @param thirdpartyMessageBody 分享内容
     */
    public void umengShare(Activity activity, SHARE_MEDIA share_media, JSONObject thirdpartyMessageBody) {
        try {
            // 分享类型
            int subType = thirdpartyMessageBody.optInt("subType");
            if (subType == 1) {
                // 纯文本
                String text = thirdpartyMessageBody.getString("text");
                shareText(activity, share_media, text);
            } else if (subType == 2) {
                // 图片和文字
                String image = thirdpartyMessageBody.optString("image");
                String thumb = thirdpartyMessageBody.optString("thumb");
                String text = thirdpartyMessageBody.optString("text");
                shareImage(activity, share_media, image, thumb, text);
            } else if (subType == 3) {
                // 网页
                String url = thirdpartyMessageBody.optString("url");
                String thumb = thirdpartyMessageBody.optString("thumb");
                String title = thirdpartyMessageBody.optString("title");
                String text = thirdpartyMessageBody.optString("text");
                shareWeb(activity, share_media, url, thumb, title, text);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in a field so every ShareAction from this instance reports to the same listener. Each
     * callback only logs the platform, and onError also logs the throwable.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart " + share_media.toString());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d(TAG, "onResult " + share_media.toString());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d(TAG, "onError " + share_media.toString() + "--" + throwable.getMessage(), throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d(TAG, "onCancel " + share_media.toString());
        }
    };

    /**
     * 分享纯文本
     *
     * @param share_media 分享到的平台
     * @param text        内容
     */
    public void shareText(Activity activity, SHARE_MEDIA share_media, String text) {
        new ShareAction(activity).withText(text)
                .setPlatform(share_media)
                .setCallback(umShareListener).share();
    }

    /**
     * 分享图片和文字
     *
     * @param share_media 分享到的平台
     * @param imageUrl    大图
     * @param text        内容
     */
    public void shareImage(Activity activity, SHARE_MEDIA share_media, String imageUrl, String thumb, String text) {
        UMImage image = new UMImage(activity, imageUrl);
        UMImage thumbImg = new UMImage(activity, thumb);
        // The thumbnail is attached to the main image rather than to the action, while the text is
        // given to the action itself after the media.
        image.setThumb(thumbImg);
        new ShareAction(activity).withMedia(image)
                .setPlatform(share_media)
                .setCallback(umShareListener).withText(text).share();
    }

    /**
     * 网页
     *
     * @param share_media 分享到的平台
     * @param url         链接
     * @param thumb       缩略图
     * @param title       标题
     * @param text        内容
     */
    public void shareWeb(Activity activity, SHARE_MEDIA share_media, String url, String thumb, String title, String text) {
        UMImage thumb_img = new UMImage(activity, thumb);
        UMWeb web = new UMWeb(url);
        web.setThumb(thumb_img);
        web.setDescription(text);
        web.setTitle(title);
        new ShareAction(activity).withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener).share();
    }
}
