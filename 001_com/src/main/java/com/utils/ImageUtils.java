/*
 * Maps integer cache codes to storage directories for encrypted and decrypted pictures, files,
 * text and voice, creating those directories along the way, and offers helpers that write bytes or
 * a stream to a new file and decode local images. getCachePath first creates the shared cache/hd
 * and encrypt folders, then returns a path under the external-storage root when media is mounted,
 * or under Global.IMPATH alone otherwise. Large images are decoded with a power-of-two sample size
 * from a bounds-only pass, so they stay under 480 by 960, and each successful decode sets the
 * file's modification time to now.
 */
package com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import com.evvonex.im.utils.CommonUtil;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
	static String TAG = "ImageUtil";
	/**
	 * Codes 100 to 114 are the values getCachePath switches on; several of them share one
	 * directory.
	 */
	public static final int CACHE_NO_ENCRYPT = 100;
	public static final int CACHE_ENCRYPT_UPLOAD_PIC = 101;
	public static final int CACHE_HEAD_IMG = 102;
	public static final int CACHE_ENCRYPT_UPLOAD_SNAP_CHAT = 103;
	public static final int CACHE_DECRYPT_SNAP_CHAT = 104;
	public static final int CACHE_DECRYPT_PIC_4_FRESH_NEW = 105;
	public static final int CACHE_ENCRYPT_PIC = 106;
	public static final int CACHE_DECRYPT_PIC = 107;
	public static final int CACHE_COLLECT = 108;
	public static final int CACHE_ENCRYPT_FILE = 109;
	public static final int CACHE_DECRYPT_FILE = 110;
	public static final int CACHE_ENCRYPT_WORD = 111;
	public static final int CACHE_DECRYPT_WORD = 112;
	public static final int CACHE_ENCRYPT_VOICE = 113;
	public static final int CACHE_DECRYPT_VOICE = 114;
	// 保存路径
	public static final String  SDCARD_CACHE_IMG_PATH = Environment.getExternalStorageDirectory().getPath() + Global.IMPATH;
	/**
	 * Exclusive limits used by getImageScale: a decoded big image must be narrower than 480 and
	 * shorter than 960 pixels.
	 */
	private static int IMAGE_MAX_WIDTH = 480;
	private static int IMAGE_MAX_HEIGHT = 960;

	/**
	 * @功能描述 : 写入文件
	 * @param imagPh
	 * @param bytes
	 * @throws IOException 
	 */
	public static void save2Path(String imagPh,byte[] bytes) throws IOException {
		File file = new File(imagPh);
		// An existing file is left untouched, even if its content differs from bytes; only a
		// missing file is created and written.
		if(file!=null && !file.exists()){
			File parentDir = file.getParentFile();
			if(!parentDir.exists()){
				parentDir.mkdirs();
			}
			file.createNewFile();
		    FileOutputStream fos = new FileOutputStream(imagPh);
		    try {
		    fos.write(bytes);
			fos.flush();
		    } finally {
			fos.close();
		    }
		}
	}
	
	/**
	 * @功能描述 : 写入文件
	 * @param imgPh
	 * @param is
	 * @throws IOException 
	 */
	public static void save2Path(String imgPh ,InputStream is) throws IOException {
		File file = new File(imgPh);
		// As with the byte[] overload, nothing is copied when the target already exists.
		if(file!=null && !file.exists()){
			File parentDir = file.getParentFile();
			if(!parentDir.exists()){
				parentDir.mkdirs();
			}
			file.createNewFile();
		    FileOutputStream fos = new FileOutputStream(imgPh);
		    try {
		    int len = 0;
		    byte[] buff = new byte[8192];
		    // Copies in 8 KB chunks until read returns -1; the input stream is not closed here, so
		    // the caller keeps ownership of it.
		    while((len=is.read(buff))!=-1){
		    	fos.write(buff, 0, len);
		    }
			fos.flush();
		    } finally {
			fos.close();
		    }
		}
	}

	/**
	 * @功能描述 : bitmap转为byte[]
	 * @param bm
	 * @return
	 */
	private static byte[] bitmap2Bytes(Bitmap bm) {
		byte[] bytes = null;
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG at quality 100 keeps the most detail but drops any alpha channel.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		bytes = baos.toByteArray();
		return bytes;
	}
	
	/**
	 * @功能描述 : 通过本地获取小的图片
	 * @return
	 */
	private static Bitmap getNormalSmallImageFromLocal(String pathName){
		Bitmap bmp = null;
		File file = new File(pathName);
		// A missing file yields null rather than an exception.
		if (file.exists()) {
			// Decodes at full resolution with no sampling, unlike getNormalBigImageFromLocal.
			bmp = BitmapFactory.decodeFile(pathName);
			// Marks the file as just used by setting its modification time to now.
			file.setLastModified(System.currentTimeMillis());
		} 
		return bmp;
	}
	
	/**
	 * @功能描述 : 通过本地获取大的图片
	 * @return
	 */
	private static Bitmap getNormalBigImageFromLocal(String pathName){
		Bitmap bmp = null;
		File file = new File(pathName);
		if (file.exists()) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The sample size comes from a separate bounds-only decode, so the file is opened
			// twice.
			opts.inSampleSize = getImageScale(pathName);
			bmp = BitmapFactory.decodeFile(pathName,opts);
			file.setLastModified(System.currentTimeMillis());
		} 
		return bmp;
	}
	
	/**
	 * @功能描述 : 封装了通过本地获取大图、小图的方法
	 * @param pathStr 本地图片路径
	 * @param isBigImage true获取大图，否则获取小图
	 * @return
	 */
	public static Bitmap getNormalImageFromLoaca(String pathStr,boolean isBigImage){
		Bitmap bitmap = null;
		if (isBigImage) {
			bitmap = getNormalBigImageFromLocal(pathStr);
		}else {
			bitmap = getNormalSmallImageFromLocal(pathStr);
		}
		return bitmap;
	}
	
	/**
	 * @功能描述 : 图片规范显示的倍数
	 * @param pathName
	 * @return
	 */
	private static int getImageScale(String pathName) {
		int sc = 1;
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeFile(pathName, ops);
		// Doubles sc until both scaled sides fall under the limits, using integer division; for
		// 2000x3000, sc 1, 2 and 4 fail on width (2000, 1000, 500), and 8 gives 250 and 375, so 8
		// is returned. A file whose bounds cannot be read leaves non-positive sizes, so 1 is
		// returned.
		while (true) {
			if (ops.outWidth / sc < IMAGE_MAX_WIDTH && ops.outHeight / sc < IMAGE_MAX_HEIGHT) {
				break;
			} else {
				sc *= 2;
			}
		}
		return sc;
	}
	
	/**
	 * @功能描述 : 创建头像及加密文件所需的目录
	 */
	private static void creatFileDir(){
		// These directories are built from CommonUtil.getSDCardPath(), while getCachePath builds
		// the returned paths from SDCARD_CACHE_IMG_PATH or Global.IMPATH.
		String hdPath = CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "cache/hd";
		String encPicPath = CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "encrypt/picture";
		String encFilePath = CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "encrypt/file";
		String encMusicPath = CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "encrypt/music";
		String encWordPath = CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "encrypt/word";
		File hdFile = new File(hdPath);
		// mkdirs creates any missing parents, so each check covers the whole chain.
		if (!hdFile.exists()) {
			hdFile.mkdirs();
		}
		File encPicFile = new File(encPicPath);
		if (!encPicFile.exists()) {
			encPicFile.mkdirs();
		}
		File encFileFile = new File(encFilePath);
		if (!encFileFile.exists()) {
			encFileFile.mkdirs();
		}
		File encMusicFile = new File(encMusicPath);
		if (!encMusicFile.exists()) {
			encMusicFile.mkdirs();
		}
		File encWordFile = new File(encWordPath);
		if (!encWordFile.exists()) {
			encWordFile.mkdirs();
		}
	}
	
	
	/**
	 * @功能描述 : 获取缓存路径
	 * @param code
	 * @return
	 */
	public static String getCachePath(int code){
		String path = null;
		// Runs on every call, whatever the code, so the shared folders exist before any path is
		// handed out.
		creatFileDir();
		switch (code) {
		case CACHE_HEAD_IMG:
			// When external storage is not mounted, the fallback is Global.IMPATH with no storage
			// root in front.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "cache/hd";
			}else{
				path = Global.IMPATH + "/" + "cache/hd";
			}
			break;
		// Both this code and any unknown code return null, so callers must handle a null path.
		case CACHE_NO_ENCRYPT:
			break;
		// Codes 101, 103 and 106 all resolve to the same encrypt/picture directory.
		case CACHE_ENCRYPT_UPLOAD_PIC:
			// 获取加密图片的路径
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "encrypt/picture";
			}else{
				path = Global.IMPATH + "/" + "encrypt/picture";
			}
			break;
		case CACHE_ENCRYPT_UPLOAD_SNAP_CHAT:
			//获取加密图片路径 
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "encrypt/picture";
			}else{
				path = Global.IMPATH + "/" + "encrypt/picture";
			}
			break;
		// The decrypt cases create their own directories here, since creatFileDir does not make
		// any cache/decrypt folder.
		case CACHE_DECRYPT_PIC_4_FRESH_NEW:
			// 获取解密后的图片路径
			String decryptPath= CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "cache/decrypt/picture";
			File file = new File(decryptPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "cache/decrypt/picture";
			}else{
				path = Global.IMPATH + "/" + "cache/decrypt/picture";
			}
			break;
		// Codes 104, 105 and 107 all resolve to cache/decrypt/picture.
		case CACHE_DECRYPT_SNAP_CHAT:
			// 获取解密图片的路径
			String snapChatPath= CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "cache/decrypt/picture";
			File snapChatFile = new File(snapChatPath);
			if (!snapChatFile.exists()) {
				snapChatFile.mkdirs();
			}
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "cache/decrypt/picture";
			}else{
				path = Global.IMPATH + "/" + "cache/decrypt/picture";
			}
			break;
		case CACHE_ENCRYPT_PIC:
			// 加密图片的路径
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "encrypt/picture";
			}else{
				path = Global.IMPATH + "/" + "encrypt/picture";
			}
			break;
		case CACHE_DECRYPT_PIC:
			String chatPath= CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "cache/decrypt/picture";
			File chatFile = new File(chatPath);
			if (!chatFile.exists()) {
				chatFile.mkdirs();
			}
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "cache/decrypt/picture";
			}else{
				path = Global.IMPATH + "/" + "cache/decrypt/picture";
			}
			break;
		// The collect directory is created only when this code is requested.
		case CACHE_COLLECT:
			String collectPath= CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "collect";
			File collectFile = new File(collectPath);
			if (!collectFile.exists()) {
				collectFile.mkdirs();
			}
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "collect";
			}else{
				path = Global.IMPATH + "/" + "collect";
			}
			break;
		case CACHE_ENCRYPT_FILE:
			// 获取加密文件的路径
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "encrypt/file";
			}else{
				path = Global.IMPATH + "/" + "encrypt/file";
			}
			break;
		case CACHE_DECRYPT_FILE:
			// 获取解密文件的路径
			String decryptFilePath= CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "cache/decrypt/file";
			File decryptFile = new File(decryptFilePath);
			if (!decryptFile.exists()) {
				decryptFile.mkdirs();
			}
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "cache/decrypt/file";
			}else{
				path = Global.IMPATH + "/" + "cache/decrypt/file";
			}
			break;
		case CACHE_ENCRYPT_WORD:
			// 加密文字的路径
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "encrypt/word";
			}else{
				path = Global.IMPATH + "/" + "encrypt/word";
			}
			break;
		case CACHE_DECRYPT_WORD:
			// 解密文字的路径
			String decryptWordPath= CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "cache/decrypt/word";
			File decryptWordFile = new File(decryptWordPath);
			if (!decryptWordFile.exists()) {
				decryptWordFile.mkdirs();
			}
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "cache/decrypt/word";
			}else{
				path = Global.IMPATH + "/" + "cache/decrypt/word";
			}
			break;
		// Voice data is stored under the encrypt/music folder that creatFileDir prepares.
		case CACHE_ENCRYPT_VOICE:
			// 加密声音路径
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "encrypt/music";
			}else{
				path = Global.IMPATH + "/" + "encrypt/music";
			}
			break;
		case CACHE_DECRYPT_VOICE:
			// 解密声音路径
			String decryptVoicePath= CommonUtil.getSDCardPath()+Global.IMPATH + "/" + "cache/decrypt/music";
			File decryptVoiceFile = new File(decryptVoicePath);
			if (!decryptVoiceFile.exists()) {
				decryptVoiceFile.mkdirs();
			}
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				path = SDCARD_CACHE_IMG_PATH + "/" + "cache/decrypt/music";
			}else{
				path = Global.IMPATH + "/" + "cache/decrypt/music";
			}
			break;
		default:
			break;
		}
		return path;
	}
	
	/**
	 * @功能描述 : 判断文件是否存在
	 * @param filepath 文件的路径
	 * @return true,存在，反之不存在
	 */
	public static boolean fileIsExists(String filepath){
		// Returns false for a null or empty path, a missing file, or a zero-length file; only a
		// file with content counts.
		if (!TextUtils.isEmpty(filepath)) {
			File file = new File(filepath);
			if (file != null && file.exists() && file.length()>0) {
				return true;
			}
		}
		return false;
	}
}
