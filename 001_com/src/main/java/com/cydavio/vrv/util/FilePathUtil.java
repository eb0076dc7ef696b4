/*
 * Builds fixed directory paths under external storage when the class loads, and offers static
 * helpers that work on path strings. The helpers create a file together with its parent folders,
 * find the storage root lazily, split off names and extensions, map extensions to type groups and
 * total sizes on disk. Every path field is derived from FILEDIR. The only mutable state the
 * helpers share is the sdRootDir cache.
 */
package com.cydavio.vrv.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/***
 * 本地SD卡相关文件路径
 ***/
public class FilePathUtil {

    //文件地址
    public static final String Error = "error";
    /**
     * Fixed when the class loads, from the external storage directory; later changes in storage state do not update
     * it or any path built from it.
     */
    public static final String FILEDIR = Environment.getExternalStorageDirectory() + File.separator
            + "ZensaFen" + File.separator;

    /*-----------Fresco的缓存视频图片分目录---------*/
    public static final String CacheDIR = FILEDIR + "cache";//缓存路径
    public static final String FrescoPictureDir = CacheDIR + File.separator + "fresco";//视频缩略图
    public static final String HeadPictureDir = CacheDIR + File.separator + "hd";//用户头像
    public static final String VedioCacheDir = CacheDIR + File.separator + "video";//视频文件路径
    public static final String BgPictureDir = CacheDIR + File.separator + "bg";//背景图片

    /*-----------拍照 图片分目录---------*/
    public static final String CameraDir = FILEDIR + File.separator + "camera";//拍照原始图片
    public static final String CameraCompressDir = CameraDir + File.separator + "compress";//图片缩放后图片，主要用于头像


    /*-----------加密图片为分目录---------*/
    public static final String EncryDir = FILEDIR + "encrypt";//发送--加密文件路径
    public static final String EncryPictureDir = EncryDir + File.separator + "picture";//发送-- 图片加密文件
    public static final String EncryFileDir = EncryDir + File.separator + "file";//发送--文件加密文件
    public static final String EncryVedioFileDir = EncryDir + File.separator + "video";//发送--视频，音频加密文件



    /*-----------缓存文件分目录---------*/
    public static final String DencryDir = CacheDIR + File.separator + "decrypt";//缓存-解密文件
    public static final String DencryPictureDir = DencryDir + File.separator + "picture";//缓存目录-解密图片
    public static final String DencryVedioDir = DencryDir + File.separator + "video";//缓存目录-解密视频
    public static final String DencryFileDir = DencryDir + File.separator + "file";//缓存目录-解密文件


    /*-----------本地目录结构，原图和缩略图目录---------*/
    public static final String OriginalPictureDir = FILEDIR + "original_picture" + File.separator + "encrypt"; //选择提交图片目录
    /**
     * This is the encrypt subfolder of ThumbnailIconDir, which is declared next.
     */
    public static final String ThumbnailPictureDir = FILEDIR + "thumbnail"+ File.separator + "encrypt";//缩略图目录
    public static final String ThumbnailIconDir = FILEDIR + "thumbnail";//缩略图目录


    /*-----------录音目录---------*/
    public static final String EncrypVoiceRecorderDir = FILEDIR + "VoiceEncrypRecorder"; //录音发送目录
    public static final String DencryVoiceRecorderDir = FILEDIR + "VoiceDencryRecorder"; //录音接受目录


    /*-----------收藏分目录---------*/
    public static final String CollectDir = FILEDIR + "collect";//收藏目录


    /*------------二维码目录---------*/
    public static final String QRCodeDir = FILEDIR + "qrcode" + File.separator + "qrcode.jpg";//二维码



    public static final String LogDir = FILEDIR + "SDKLog";//日志地址路径


    //**********文件地址end**********//


    /**
     * 新建文件并返回文件句柄,上层路径不存在时自动创建
     * 
     * @param destfilepath
     * @return
     * @throws
     */
    public static File openOrCreateFile(String destfilepath) throws IOException {
        // Passes isForce as false, so an existing file is returned unchanged.
        return openOrCreateFile(destfilepath, false);
    }

    /***
     * 新建文件并返回文件句柄,上层路径不存在时自动创建 注：添加了覆盖创建功能
     * 
     * @param destfilepath
     * @param isForce
     * @return
     * @throws IOException
     ***/
    public static File openOrCreateFile(String destfilepath, boolean isForce)
            throws IOException {

        // The parent directory is everything before the last separator, so "/a/b/c.txt" gives
        // "/a/b". A path with no separator makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String dir = destfilepath.substring(0,
                destfilepath.lastIndexOf(File.separator));
        File path = new File(dir);
        if (!path.exists()) {
            // The result of mkdirs is ignored, so if the folders cannot be made, the createNewFile
            // call below throws IOException.
            path.mkdirs();
        }
        File file = new File(destfilepath);
        if (!file.exists()) {
            file.createNewFile();// 创建文本文件
        } else if (isForce) { // 覆盖文件
            // Forcing deletes the existing file and creates it again, so the caller gets an empty
            // file.
            file.delete();
            file.createNewFile();// 创建文本文件
        }
        return file;
    }

    /**
     * Starts empty, so the first call to getSdRootDir queries storage.
     */
    public static String sdRootDir = null;

    /**
     * Returns the cached root once it has been set. While storage is not mounted, it returns null
     * and leaves the cache empty, so the next call checks storage again.
     */
    public static String getSdRootDir() {
        if (!TextUtils.isEmpty(sdRootDir)) {
            return sdRootDir;
        } else {
            boolean sdCardExist = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                // The cached root always ends with a separator.
                sdRootDir = Environment.getExternalStorageDirectory()
                        + File.separator;
            }
            return sdRootDir;
        }
    }

    /**
     * 截取.之前的字符串（不带路径）
     **/
    public static String getFileName(String file) {
        String fileName;
        if (file.lastIndexOf("/") != -1) {
            // Takes the text between the last slash and the first dot after it, so
            // "/sd/a/photo.tar.gz" gives "photo", and dots in folder names are ignored. If no dot
            // follows the last slash, indexOf returns -1 and substring throws.
            fileName = file.substring(file.lastIndexOf("/") + 1, file.indexOf(".", file.lastIndexOf("/")));
        } else {
            // Without a slash, it takes the text up to the first dot, and a name with no dot
            // throws.
            fileName = file.substring(0, file.indexOf("."));
        }

        return fileName;
    }

    /**
     * 截取字符出现最后/ 之后的字符串（带文件名和后缀）
     **/
    public static String getFileFullName(String file) {
        String fileName = "";
        // Null or empty input yields an empty string.
        if (TextUtils.isEmpty(file)) {
            fileName = "";
        } else if (file.lastIndexOf("/") != -1) {
            // "/sd/a/photo.jpg" gives "photo.jpg", and a path ending in a slash gives an empty
            // string.
            fileName = file.substring(file.lastIndexOf("/") + 1);
        } else {
            fileName = file;
        }
        return fileName;
    }

    /**
     * 根据后缀确定转文件类型
     *
     * @param file
     * @return
     **/
    public static String getFileEpxName(String file) {
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the +1 makes it
        // 0, so the whole string is returned. Matching is case-sensitive, so "JPG" is not mapped,
        // and unlisted extensions are returned as they are.
        String fileName = file.substring(file.lastIndexOf(".") + 1);
        if (fileName.equals("docx")) {
            fileName = "doc";
        } else if (fileName.equals("xlsx")) {
            fileName = "xls";
        } else if (fileName.equals("jpg") || fileName.equals("png") || fileName.equals("jpeg")
                || fileName.equals("bmp")) {
            fileName = "pic";
        } else if (fileName.equals("mp3") || fileName.equals("m4a") || fileName.equals("aiff")) {
            // The names are grouped many to one: mp3, m4a and aiff all become "aiff", and below,
            // zip becomes "rar".
            fileName = "aiff";
        } else if (fileName.equals("asf") || fileName.equals("mp4")) {
            fileName = "asf";
        } else if (fileName.equals("pptx")) {
            fileName = "ppt";
        } else if (fileName.equals("zip")) {
            fileName = "rar";
        }
        return fileName;
    }


    public static String changeFileEpxName(String file, String expName) {
        // Keeps everything before the last dot and appends expName exactly as given, so the caller
        // must supply the dot: ("a/b.png", ".jpg") gives "a/b.jpg". A name with no dot throws.
        String fileName = file.substring(0, file.lastIndexOf("."));
        return fileName + expName;
    }


    /**
     * Returns the size in megabytes as a double, recursing through directories and adding up each
     * file's share. A missing path adds 0 and prints a message. A directory whose listFiles
     * returns null also adds 0.
     */
    public static double getSize(File f)
    {
        double size = 0;
        if (f.exists())
        {
            if (!f.isFile())
            {
                File flist[] = f.listFiles();
                if (flist != null)
                {
                    for (File f1 : flist)
                    {
                        size += getSize(f1);
                    }
                }
            }
            else
            {
                size = f.length();
                // The divisor 1024 * 1024 is the int 1,048,576, but the division happens in double
                // because size is a double, so 524,288 bytes gives 0.5 rather than 0.
                size /= 1024 * 1024;
                // Prints each file's size to standard output as the recursion visits it.
                System.out.println(f.getName() + " : " + size + "MB");
            }
        }
        else
        {
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
        }
        return size;
    }

}
