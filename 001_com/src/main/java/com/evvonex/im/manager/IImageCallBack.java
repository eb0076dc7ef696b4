package com.evvonex.im.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 
 * @类名称: IImageCallBack
 *        
 */
public interface IImageCallBack {
	/**
	 * 当图片为空的时候，执行
	 */
	public void loadImage(String url, Bitmap bitmap);

	/**
	 * Takes only a url. The three-argument overload takes a local path plus width and height.
	 */
	public void loadImagePath(String url);

	/**
	 * 加载本地文件
	 * 
	 * @param filePath
	 */
	public void loadImagePath(String filePath, int w, int h);

	/**
	 * 加载本地文件失败的时候回调
	 * 
	 * @param error
	 */
	public void loadImagePathFailed(int error);

	/**
	 * GridView回调
	 * 
	 * @param bitmap
	 */
	public void imageLoaded(Bitmap bitmap);

	/**
	 * ImageView回调
	 * 
	 * @param drawable
	 */
	public void imageLoaded(Drawable drawable);

	/**
	 * ImageSwitcher回调
	 * 
	 * @param drawable
	 */
	public void imageSwitcherLoaded(Drawable drawable);

}
