/*
 * Keeps a shared pool of five VideoViews for a scrolling list and reuses them by list position. It
 * also has a helper that creates video thumbnails. Each view's tag holds the position it serves,
 * or -1 when free. getVideoView returns the view already tagged for a position or else the first
 * free one. When neither exists, it reclaims views whose tags fall outside the visible range read
 * from HandyListView.
 */
package com.evvonex.im.bean.circle;

import com.evvonex.im.utils.ImageGeneralConversationUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.VideoView;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * VideoView 加载管理任务
 * 
 * 
 */
public class VideoViewUtil {
	/**
	 * Static, so every caller shares one pool. Views are built with the first Context passed in
	 * and are never removed from the list.
	 */
	private static final List<VideoView> videoviewlist = new ArrayList<VideoView>();
	private static final int maxcount = 5;
	public static VideoViewUtil videoViewUtil = new VideoViewUtil();

	public static VideoViewUtil getInstance() {
		return videoViewUtil;
	}

	/**
	 * 生成videview对象
	 * 
	 */
	private void genenalView(Context context) {
		// Fills the pool only when it is empty, so Contexts passed in later are ignored once five
		// views exist.
		if (videoviewlist.size() == 0) {
			for (int i = 0; i < maxcount; i++) {
				VideoView videoView = new VideoView(context);
				videoView.setTag(-1);
				videoviewlist.add(videoView);
			}
		}

	}

	/**
	 * 根据position 获取VideoView
	 * 
	 */
	public VideoView getVideoView(Context context, int position) {
		// Returns the view tagged with position, or else the first free view in list order. A
		// matching view wins over a free one earlier in the list. The tag is not set here, so the
		// caller must tag the view to reserve it.
		genenalView(context);
		VideoView myvideoView = null;
		VideoView freeview = null;
		for (int i = 0; i < videoviewlist.size(); i++) {
			VideoView videoView = videoviewlist.get(i);
			int positiontag = (Integer) videoView.getTag();
			if (position == positiontag) {
				myvideoView = videoView;
				break;
			} else if (positiontag == -1) {
				if (freeview == null) {
					freeview = videoView;
				}
			} else {
				continue;
			}
		}
		if (myvideoView == null) {
			myvideoView = freeview;
		}
		// A view is stopped and detached before it is handed out, by clearing all children of its
		// parent.
		if (myvideoView != null) {
			myvideoView.stopPlayback();
			if (myvideoView.getParent() != null) {
				LinearLayout videoViewparent = (LinearLayout) myvideoView
						.getParent();
				videoViewparent.removeAllViews();
			}
		}
		// Only when no view matches or is free does this fall back to reclaiming off-screen views,
		// and that can still return null.
		if (myvideoView == null) {
			myvideoView = removeVideoView();
		}
		return myvideoView;
	}

	/*
	 * 释放指定位置的VideoView
	 * 
	 * @param position
	 */
	public void removeVideoUuid(int position) {
		for (int i = 0; i < videoviewlist.size(); i++) {
			VideoView videoView = videoviewlist.get(i);
			int positiontag = (Integer) videoView.getTag();
			if (positiontag == position) {
				// Marks the view free so getVideoView can hand it out for another position. Only
				// the first view with that tag is released.
				videoView.setTag(-1);
				videoView.stopPlayback();
				if (videoView.getParent() != null) {
					LinearLayout videoViewparent = (LinearLayout) videoView
							.getParent();
					videoViewparent.removeAllViews();
				}
				break;
			}
		}
	}

	/**
	 * 删除不在显示位置的 videoview
	 * 
	 */
	public VideoView removeVideoView() {
		VideoView myvideoView = null;
		int firstitem = HandyListView.mFirstVisibleItem;
		int enditem = HandyListView.mLastVisibleItem;
		// Returns null without touching the pool when either visible index is below 1.
		if (firstitem < 1 || enditem < 1) {
			return null;
		} else {
			for (int i = 0; i < videoviewlist.size(); i++) {
				VideoView videoView = videoviewlist.get(i);
				int positiontag = (Integer) videoView.getTag();
				// Tags from first-1 to last-1 are kept; for example, first 3 and last 6 keep tags
				// 2 through 5. Every other view, including free ones tagged -1, is reset, and the
				// last one reset in list order is returned.
				if (positiontag >= firstitem - 1 && positiontag <= enditem - 1) {
					continue;
				} else {
					videoView.setTag(-1);
					videoView.stopPlayback();
					if (videoView.getParent() != null) {
						LinearLayout videoViewparent = (LinearLayout) videoView
								.getParent();
						videoViewparent.removeAllViews();
					}
					myvideoView = videoView;
				}
			}
		}

		return myvideoView;
	}

	/**
	 * 停止播放全部VideoView
	 * 
	 */
	public void removeStopAllVideoView() {
		// Stops and detaches every view but leaves the tags unchanged, so positions stay reserved.
		for (int i = 0; i < videoviewlist.size(); i++) {
			VideoView videoView = videoviewlist.get(i);
			videoView.stopPlayback();
			if (videoView.getParent() != null) {
				LinearLayout videoViewparent = (LinearLayout) videoView
						.getParent();
				videoViewparent.removeAllViews();
			}
		}
	}

	/**
	 * 获取视频第一帧视频缩略图
	 * 
	 * @param path
	 *            视频的绝对路径
	 * @return 缩略图路径
	 */
	public static String saveVideoThumb(final String path) {
		// For example, /a/b.mp4 becomes /a/b_thumb.jpg. Without ".mp4" the last extension, if any,
		// is replaced by "_thumb.jpg".
		String thumbpath = path.contains(".mp4") ? path.replace(".mp4", "_thumb.jpg")
				: path.replaceFirst("\\.[^./]*$", "") + "_thumb.jpg";
		// The thumbnail is written on a background thread, so the returned path may not exist yet
		// when this returns. An existing file is not regenerated.
		final File file = new File(thumbpath);
		if (!file.exists()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path,
							MediaStore.Video.Thumbnails.MINI_KIND);
					if (bitmap != null) {
						try {
							ImageGeneralConversationUtil.saveBitmapToFile(bitmap, thumbpath);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (bitmap != null) {
								bitmap.recycle();
							}
						}
					}
				}
			}).start();

		}
		return thumbpath;
	}
}
