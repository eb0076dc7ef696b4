/*
 * Builds a room's avatar as one composite JPEG from the avatars of its visible conversations and
 * shows it in a CustomImageView, caching the result under a file named after the joined
 * conversation IDs. showImages reuses an existing file, or starts a worker thread that runs
 * getImgurl. getImgurl fills one bitmap per member and hands the array to combineAndSave, which
 * lays the bitmaps out with combineMoreHd and measurePoint, writes them with saveBitmapToFile and
 * calls back; the success path posts the file to the view on the UI thread. measurePoint sets the
 * static NUM_COL and ICON_COUNT, which combineMoreHd then reads, so measuring must come before
 * drawing. deleteRoomHeadImage rebuilds the same file name to evict and delete the composite.
 */
package com.evvonex.im.utils;

import com.cydavio.vrv.util.FilePathUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.ConfigApi;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static: the layout fields below are rewritten on each combine, and the in-progress
 * map is shared between threads behind its own lock.
 */
public class ImageGeneralConversationUtil {
	private final static int PADDING = 1;// 每个格子的padding
	private final static int MARGIN = 7;// 整个图片的padding
	// 组合类型
	public enum CombineIconType {
		/**
		 * Each value equals the most icons measurePoint places for that layout: 1, a 2x2 grid of
		 * 4, a 3x3 grid of 9, and 6 for one double-size icon plus five single cells.
		 */
		COMBINE_ICON_TYPE_1(1), COMBINE_ICON_TYPE_4(4), COMBINE_ICON_TYPE_9(9), COMBINE_ICON_TYPE_15(6);
		int cType;

		CombineIconType(int type) {
			cType = type;
		}

		int getType() {
			return cType;
		}
	}

	/**
	 * Rewritten by measurePoint on each combine and then read by combineMoreHd, which holds the
	 * class lock so two combines cannot mix their values.
	 */
	private static int ICON_COUNT = 4; // 选择组合几张图
	private static int NUM_COL = 2; // 组合拼图的列数

	/**
	 * Paths whose combined image is being built right now, each with the view that asked for it
	 * last, so a second showImages call for the same room starts no second thread and the image
	 * still reaches the view that shows the room. An entry is removed in the success callback, on
	 * the UI thread, or in the error callback.
	 */
	private static Map<String, CustomImageView> isRuningList = new HashMap<String, CustomImageView>();

	/**
	 * Each accessor locks the map, since both the worker thread and the UI thread reach it.
	 */
	private static boolean isInRuning(String path) {
		synchronized (isRuningList) {
			return isRuningList.containsKey(path);
		}
	}

	private static void addRuning(String path, CustomImageView view) {
		synchronized (isRuningList) {
			isRuningList.put(path, view);
		}
	}

	private static CustomImageView getRuning(String path) {
		synchronized (isRuningList) {
			return isRuningList.get(path);
		}
	}

	private static CustomImageView removeRuning(String path) {
		synchronized (isRuningList) {
			return isRuningList.remove(path);
		}
	}

	/**
	 * The file name comes from the room's conversation IDs, so a change in membership or
	 * visibility leads to a different file rather than a stale one.
	 */
	public static void showImages(Conversation room,CustomImageView customImageView ,Context mcontext) {
		StringBuffer stringBuffer=new StringBuffer();
		List<Conversation> list = ConversationHelper.getListByRoom(ConversationHelper.indexByRoomID(room.getRoomID()));
		if (list != null) {
			final List<Conversation> listNew = new ArrayList<Conversation>();
			for (int i = 0; i < list.size(); i++) {
				Conversation cv = list.get(i);
				// Null and hidden conversations are left out of listNew; getImgurl only counts
				// non-null entries toward starting the combine, so this filtering lets the count
				// reach the list size.
				if (cv == null || AppUtils.isCurrentHidden(cv.getID())) {
					continue;
				}
				long conversationId = cv.getID();
				// Each visible ID is followed by an underscore: for IDs 11 and 12 the key is
				// "11_12_" and the file is the head path plus "11_12_.jpg". deleteRoomHeadImage
				// must build the key the same way to find this file.
				stringBuffer.append(conversationId).append("_");
				listNew.add(cv);
			}
			final String path=ConfigApi.getHeadPath()+stringBuffer.toString()+".jpg";
			final File file=new File(path);
			// Tagged with the room's file, so a composite finished after the view was reused for
			// another room is not set on it.
			customImageView.setTag(path);
			// A file that is already built is shown at once, with no thread started.
			if(file.exists()){
				customImageView.setImageURI("file://"+path);
			}else{
				if(!isInRuning(path)){
					addRuning(path, customImageView);
					// Decoding, scaling and writing bitmaps runs off the UI thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							getImgurl(listNew , path ,mcontext , new InterfaceCallback() {

								@Override
								public void sucessdCallback(final String imagepath) {
									// Post to the view that asked last so the list removal and the
									// image update run on the main thread.
									getRuning(path).post(new Runnable() {

										@Override
										public void run() {
											// Removal returns the view registered last, which
											// another showImages call may have replaced after this
											// runnable was posted.
											CustomImageView view = removeRuning(path);
											if (path.equals(view.getTag())) {
												view.setImageURI("file://"+path);
											}
										}
									});
								}

								@Override
								public void errorCallback() {
									// Clearing the entry on failure lets a later showImages call
									// try again; nothing is shown this time.
									removeRuning(path);

								}
							});
						}
					}).start();
				}else{
					// A second request while a build runs only replaces the stored view, so the
					// finished image goes to the newest requester.
					addRuning(path, customImageView);
				}
			}
		}
	}

	/**
	 * Rebuilds the same ID key as showImages, so the next showImages call finds no file and
	 * composes a fresh image.
	 */
	public static void deleteRoomHeadImage(long roomID) {
		StringBuffer stringBuffer = new StringBuffer();
		List<Conversation> list = ConversationHelper.getListByRoom(ConversationHelper.indexByRoomID(roomID));
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Conversation cv = list.get(i);
				if (cv == null || AppUtils.isCurrentHidden(cv.getID())) {
					continue;
				}
				long conversationId = cv.getID();
				stringBuffer.append(conversationId).append("_");
			}
			String path = ConfigApi.getHeadPath() + stringBuffer.toString() + ".jpg";
			File file = new File(path);
			ImagePipeline imagePipeline = Fresco.getImagePipeline();
			// Evicting the decoded image from Fresco's memory cache keeps views from showing the
			// old composite once the file is rebuilt.
			imagePipeline.evictFromMemoryCache(Uri.fromFile(file));
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * 加载多张头像, 组合后保存到文件
	 */
	private static void getImgurl(List<Conversation> conversationList,String savepath, final Context mContext,
			final InterfaceCallback interfaceCallback) {
		// Counts the slots handled; when it reaches the list size the last slot is filled and
		// combineAndSave runs once, on the worker thread. A null entry is skipped without
		// counting, so the combine would then not run.
		final int[] dataindex = {0};// 已处理的个数
		// Slot i holds the bitmap for conversation i, so layout order follows list order; a slot
		// left null is skipped when drawing and its cell shows the background.
		final Bitmap[] bitmaps = new Bitmap[conversationList.size()];
		for (int i = 0; i < conversationList.size(); i++) {
			Conversation cv = conversationList.get(i);
			if (cv != null) {
				String urlPath = cv.getAvatar();
				// With no avatar path a bundled icon is chosen: the gender head for a user who is
				// a buddy, the robot icon for an app, the group icon for a group, otherwise the
				// buddy icon.
				if (TextUtils.isEmpty(urlPath)) {
					if (ChatMsgApi.isUser(cv.getID()) && RequestHelper.isBuddy(cv.getID())) {
						bitmaps[i] = BitmapFactory.decodeResource(mContext.getResources(),
								UserInfoConfig.getGenderHead((byte) cv.getGender()));
					} else if (ChatMsgApi.isApp(cv.getID())) {
						bitmaps[i] = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_robot);
					} else if (ChatMsgApi.isGroup(cv.getID())) {
						bitmaps[i] = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.group_icon);
					} else {
						bitmaps[i] = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.buddy_icon);
					}
					dataindex[0]++;
					if (dataindex[0] == conversationList.size()) {// 执行成功
						combineAndSave(mContext, bitmaps, savepath, interfaceCallback);
					}
					continue;
				}
				// urlPath is read as a local file path; only an existing file is decoded.
				File file = new File(urlPath);
				if (file.exists()) {
					FileInputStream inputStream = null;
					try {
						inputStream = new FileInputStream(file.getAbsoluteFile());
						Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
						// Scales the decoded avatar to 96 pixels wide and rounds its corners; if
						// decoding gave null, this returns null and the slot stays empty.
						Bitmap getRoundedCornerBitmap = getRoundedCornerBitmap(mContext, bitmap,10);
						bitmaps[i] = getRoundedCornerBitmap;
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
					dataindex[0]++;
					if (dataindex[0] == conversationList.size()) {// 执行成功
						combineAndSave(mContext, bitmaps, savepath, interfaceCallback);
					}
				} else {
					// An avatar path with no file behind it falls back to the buddy icon.
					bitmaps[i] = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.buddy_icon);
					dataindex[0]++;
					if (dataindex[0] == conversationList.size()) {// 执行成功
						combineAndSave(mContext, bitmaps, savepath, interfaceCallback);
					}
				}
			}
		}
	}

	/**
	 * 组合头像并保存到文件, 然后回调
	 */
	private static void combineAndSave(Context mContext, Bitmap[] bitmaps, String savepath,
			InterfaceCallback interfaceCallback) {
		// The only layout requested is the six-cell one, which measurePoint reduces when there are
		// fewer members.
		Bitmap combineMoreHd = combineMoreHd(mContext, CombineIconType.COMBINE_ICON_TYPE_15, bitmaps);
		if (combineMoreHd == null) {
			interfaceCallback.errorCallback();
		} else {
			// saveBitmapToFile recycles the composite and reports no failure, so the success
			// callback follows any save attempt.
			saveBitmapToFile(combineMoreHd , savepath);
			interfaceCallback.sucessdCallback(savepath);
		}
	}

	public interface InterfaceCallback {
		public void sucessdCallback(String imagePath); // 执行成功的回调

		public void errorCallback(); // 执行失败的回调
	}

	/**
	 * 组合多张图片
	 */
	public static synchronized Bitmap combineMoreHd(Context ct, CombineIconType type, Bitmap[] iconBitmapList) {
		Bitmap folderclose = null;
		// The background's size sets the composite's size, and every cell is measured from its
		// width.
		Bitmap closebmp = BitmapFactory.decodeResource(ct.getResources(), R.mipmap.conbinehd_bg);
		Bitmap bitmap_scale = null;
		try {
			int iconWidth = closebmp.getWidth();
			int iconHeight = closebmp.getHeight();

			List<Point> point_list = measurePoint(type, iconWidth, iconBitmapList.length);

			// 宽
			float width;
			if (NUM_COL > 1) {
				// This is integer division, since iconWidth is an int: with a 200-pixel background
				// and three columns it gives (200 - 14) / 3 - 2 = 60, matching measurePoint's
				// float result only when the division is exact.
				width = (iconWidth - MARGIN * 2) / NUM_COL - PADDING * 2;
			} else {
				width = iconWidth;
			}
			float bitScale = width;
			folderclose = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(folderclose);
			canvas.drawBitmap(closebmp, 0, 0, null);

			Point point;
			// ICON_COUNT never exceeds the array length, so indexing stays in range; with more
			// than six members only the first six are drawn.
			for (int i = 0; i < ICON_COUNT; i++) {
				if (iconBitmapList[i] != null) {
					point = point_list.get(i);
					// 单个格子宽高
					float bitmap_width = iconBitmapList[i].getWidth();
					// Scales each icon to the cell width, with height scaled by the same factor,
					// so a non-square icon keeps its aspect ratio.
					float scale = bitScale / bitmap_width;
					// 第一个不是一格放大
					if (i == 0 && ICON_COUNT != 1 && type == CombineIconType.COMBINE_ICON_TYPE_15) {
						scale = scale * 2;
					}

					bitmap_scale = bigOrSmall(iconBitmapList[i], scale, scale);
					canvas.drawBitmap(bitmap_scale, point.x, point.y, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On an exception the partial composite is dropped and null is returned, which
			// combineAndSave reports through errorCallback.
			if (folderclose != null) {
				folderclose.recycle();
				folderclose = null;
			}
		} finally {
			int length = iconBitmapList.length;
			for (int i = 0; i < length; i++) {
				if (iconBitmapList[i] != null) {
					iconBitmapList[i].recycle();
				}
			}
		}
		// Null if combining failed.
		return folderclose;
	}

	/**
	 * 图片放大缩小
	 */
	public static Bitmap bigOrSmall(Bitmap bitmap, float fx, float fy) {
		// Only fx is compared with 1, and callers here pass equal factors; at 1, or if scaling
		// throws, the input object itself is returned, otherwise a new filtered bitmap.
		Bitmap resizeBmp = bitmap;
		if (fx != 1) {
			try {
				Matrix matrix = new Matrix();
				matrix.postScale(fx, fy); // 长和宽放大缩小的比例
				resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return resizeBmp;
	}

	/**
	 * 给每一个格子测量一个point相当于一图片左上点的坐标
	 */
	private static List<Point> measurePoint(CombineIconType type, float iconWidth, int iconCount) {
		float width = 0;// 宽
		switch (type) {
		case COMBINE_ICON_TYPE_1:
			NUM_COL = 1;
			ICON_COUNT = NUM_COL * NUM_COL;
			if (iconCount < ICON_COUNT) {
				// With no icons ICON_COUNT is 0, so nothing is drawn, though one point is still
				// returned.
				ICON_COUNT = 0;
			}
			break;
		case COMBINE_ICON_TYPE_4:
			NUM_COL = 2;
			ICON_COUNT = NUM_COL * NUM_COL;
			if (iconCount < ICON_COUNT) {
				if (iconCount > 1) {
					// Two or three icons keep the 2x2 grid with a smaller count; the second switch
					// centres them.
					ICON_COUNT = iconCount;
				} else {
					return measurePoint(CombineIconType.COMBINE_ICON_TYPE_1, iconWidth, iconCount);
				}
			}
			break;
		case COMBINE_ICON_TYPE_9:
			NUM_COL = 3;
			ICON_COUNT = NUM_COL * NUM_COL;
			if (iconCount < ICON_COUNT) {
				if (iconCount > 1) {
					if (iconCount > 4) {
						ICON_COUNT = iconCount;
					} else {
						return measurePoint(CombineIconType.COMBINE_ICON_TYPE_4, iconWidth, iconCount);
					}
				} else {
					return measurePoint(CombineIconType.COMBINE_ICON_TYPE_1, iconWidth, iconCount);
				}
			}
			break;
		case COMBINE_ICON_TYPE_15:
			NUM_COL = 3;
			ICON_COUNT = NUM_COL * 2;
			if (iconCount < ICON_COUNT) {
				if (iconCount > 1) {
					ICON_COUNT = iconCount;
				} else {
					return measurePoint(CombineIconType.COMBINE_ICON_TYPE_1, iconWidth, iconCount);
				}
			}
			break;
		}

		// For a 200-pixel background and three columns, (200 - 14) / 3 - 2 = 60.
		width = (iconWidth - MARGIN * 2) / NUM_COL;
		width -= PADDING * 2;

		List<Point> point_list = new ArrayList<>();
		Point point;
		// 满格时的格子总数
		int total = NUM_COL * NUM_COL;
		int start = 0;
		float offsetX = 0;
		float offsetY = 0;

		switch (type) {
		case COMBINE_ICON_TYPE_1:
			point = new Point();
			point.x = 0;
			point.y = 0;
			point_list.add(point);
			break;
		case COMBINE_ICON_TYPE_4:
			// Cells are filled from the end of the grid, so empty cells come first. With 3 icons
			// start is 1, and cell 1, alone in the top row, moves left by half a cell; with 2
			// icons start is 2, and the bottom row moves up by half a cell.
			start = total - ICON_COUNT;
			// 如果只有3个人 第一行居中
			if (start == 1) {
				offsetX = width / NUM_COL;
			} else if (start == 2) {
				offsetY = width / NUM_COL;
			}
			for (int i = start; i < total; i++) {
				point = new Point();

				int b = (i % NUM_COL * 2 + 1);
				// Column c starts at MARGIN + PADDING * (2c + 1) + width * c; for a 200-pixel
				// background in two columns width is 91, so column 1 starts at 7 + 3 + 91 = 101.
				point.x = (PADDING * b) + MARGIN + width * (i % NUM_COL);
				if (i < NUM_COL) {
					point.x -= offsetX;
				}
				point.y = (i / NUM_COL * 2 + 1) * PADDING + MARGIN + width * (i / NUM_COL) - offsetY;
				point_list.add(point);
			}
			break;
		case COMBINE_ICON_TYPE_9:
			start = total - ICON_COUNT;
			// 不满时第一行居中的偏移量
			if (start % NUM_COL == 2) {
				offsetX = width;
			} else if (start % NUM_COL == 1) {
				offsetX = width / 2;
			}
			if (start >= NUM_COL) {
				offsetY = width / 2;
			}

			for (int i = start; i < total; i++) {
				point = new Point();

				int b = (i % NUM_COL * 2 + 1);
				point.x = (PADDING * b) + MARGIN + width * (i % NUM_COL);
				if (i % NUM_COL != 0) {
					point.x -= offsetX;
				} else {
					// Reaching column 0 ends the partial first row, so offsetX is cleared and
					// later rows stay in place.
					offsetX = 0;
				}
				point.y = (i / NUM_COL * 2 + 1) * PADDING + MARGIN + width * (i / NUM_COL) - offsetY;

				point_list.add(point);
			}
			break;
		case COMBINE_ICON_TYPE_15:
			NUM_COL = 3;

			// 不超过三张时垂直居中
			if (ICON_COUNT <= 3) {
				offsetY = width / 2;
			}
			// 宽为两格
			point = new Point();
			// Traced with a 200-pixel background (width 60): the large icon sits at (8, 8), and
			// the right-hand column at (132, 8) and (132, 70).
			point.x = PADDING + MARGIN;
			point.y = PADDING + MARGIN + offsetY;
			point_list.add(point);

			// 宽为一格
			point = new Point();
			point.x = PADDING * 5 + MARGIN + width * 2;
			point.y = PADDING + MARGIN + offsetY;
			point_list.add(point);

			// 宽为一格
			point = new Point();
			point.x = PADDING * 5 + MARGIN + width * 2;
			point.y = PADDING * 3 + MARGIN + width + offsetY;
			point_list.add(point);

			// Points 3 to 5 fill the bottom row from right to left, at x 132, 71 and 10 with y 132
			// in the same example. The list holds at least three points even for two icons;
			// combineMoreHd reads only the first ICON_COUNT.
			for (int i = 3; i < ICON_COUNT; i++) {
				point = new Point();
				// 后面的图片都是一格 从后面开始计算
				point.x = width * 2 + MARGIN + PADDING * (8 - i) - width * (i - 3);
				point.y = PADDING * 5 + MARGIN + width * 2;
				point_list.add(point);
			}
			break;
		}
		return point_list;
	}

	private static class Point {
		float x;
		float y;
	};

	/**
	 * 保存bitmap到文件
	 */
	public static void saveBitmapToFile(Bitmap bitmap , String filepath) {
		BufferedOutputStream out = null;
		try {
			File file= FilePathUtil.openOrCreateFile(filepath);
			out = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 88, out);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
				}
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Scales the bitmap to 96 pixels wide, keeping its aspect ratio, then masks it with a rounded
	 * black rectangle using SRC_IN, so only pixels inside the corners survive. For example, a
	 * 192x144 bitmap is scaled by 0.5 to 96x72.
	 */
	public static Bitmap getRoundedCornerBitmap(Context context, Bitmap bitmap, int Roundedpx) {
		Bitmap output = null;
		try {
			if (bitmap == null) return null;
			if (bitmap.getWidth() > 0) {
				bitmap = bigOrSmall(bitmap, 96 / (bitmap.getWidth() + 0.0f), 96 / (bitmap.getWidth() + 0.0f));
			}
			output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
			final float roundPx = DisplayUtils.dip2px(context, Roundedpx);
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff000000);
			// The corner radius is the dip value converted to pixels, minus 15 pixels.
			canvas.drawRoundRect(rectF, roundPx - 15, roundPx - 15, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			canvas.drawBitmap(bitmap, src, rect, paint);
		} catch (Exception e) {
			// On an exception the bitmap being processed is returned unmasked, and clearing the
			// local keeps the finally block from recycling it.
			Bitmap fallback = bitmap;
			bitmap = null;
			return fallback;
		} finally {
			// On success the bitmap drawn here is recycled: the scaled copy if scaling happened,
			// otherwise the caller's bitmap.
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		return output;
	}

	/** 不回收bitmap的发送图片消息 */
	public static final int CACHE_NO_ENCRYPT = 100;
	/** 加密上传临时文件:头像或表情 */
	public static final int CACHE_ENCRYPT_UPLOAD_PIC = 0x65;
	/** 上传头像不需要压缩 */
	public static final int CACHE_HEAD_IMG = 0x66;
	/** 峰享阅加密上传临时文件 */
	public static final int CACHE_ENCRYPT_UPLOAD_SNAP_CHAT = 0x67;
	/** 阅读峰享阅的本地Path */
	public static final int CACHE_DECRYPT_SNAP_CHAT = 0x68;
	/** 加密缓存的图片 */
	public static final int CACHE_ENCRYPT_PIC = 0x6a;
	/** 缓存解密后的图片或者表情 */
	public static final int CACHE_DECRYPT_PIC = 0x6b;
	/** 缓存收藏的文件 */
	public static final int CACHE_COLLECT = 0x6c;
	/** 加密缓存编码后的文件 */
	public static final int CACHE_ENCRYPT_FILE = 0x6d;
	/** 解密缓存编码后的文件 */
	public static final int CACHE_DECRYPT_FILE = 0x6e;
	/** 加密缓存编码后的文字消息 */
	public static final int CACHE_ENCRYPT_WORD = 0x6f;
	/** 解密缓存编码后的文字 */
	public static final int CACHE_DECRYPT_WORD = 0x70;
	/** 发送缓存编码后的语音消息 */
	public static final int CACHE_ENCRYPT_VOICE = 0x71;
	/** 解密缓存编码后的语音 */
	public static final int CACHE_DECRYPT_VOICE = 0x72;
	/** 加密缓存上传原图 */
	public static final int CACHE_ENCRYPT_UPLOAD_ORIGINAL_PIC = 0x73;
	/** 加密上传缩略图 */
	public static final int CACHE_UPLOAD_THUMBNAIL_PIC = 0x74;
	/** 加密上传缩略图并且裁剪 */
	public static final int CACHE_ENCRYPT_UPLOAD_THUMBNAIL_PIC = 0x75;
	// ---------------------------------
	/** 背景全屏裁剪后缓存背景图片 **/
	public static final int CACHE_BACKGROUND_IMG = 0x76;
	/** 压缩后缓存背景图片 **/
	public static final int CACHE_COMPRESS_BACKGROUND_IMG = 0x77;
	/** 拍照后获取的照片路径 **/
	public static final int CACHE_CAMERE_PATH = 0x78;
	// ---------------------------------
	/** 接收缓存后的文件名 */
	public static final int CACHE_DECRYPT_PIC_4_FRESH_NEW = 0x69;
	/**
	 * The cache codes above are distinct and together cover 100 to 120, so -1 matches none of
	 * them; ENCRYPT and DECRYPT form a separate pair, 1 and 0.
	 */
	public static final int DEFAULT_RES_NOUSE = -1;
	/** 加密 **/
	public static final int ENCRYPT = 1;
	/** 解密 **/
	public static final int DECRYPT = 0;
}
