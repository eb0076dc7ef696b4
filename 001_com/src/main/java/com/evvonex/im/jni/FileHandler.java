package com.evvonex.im.jni;

/**
 * 文件操作native接口类 
 */
public class FileHandler {

	/**
	 * 删除指定文件
	 * @param filepath
	 */
	public native void remove(String filepath);

	/**
	 * Native method; calling it before its library is loaded throws UnsatisfiedLinkError.
	 */
	public native void unlink(String filepath);
}
