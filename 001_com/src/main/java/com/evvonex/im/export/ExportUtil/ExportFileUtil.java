/*
 * Provides the file operations of the export flow: AES/ECB/PKCS5Padding encryption of a stream
 * into a file, decryption of such a file into another, copying, recursive deletion and size
 * measurement in megabytes. encrypt and copyFile report their outcome through
 * ExportThreadCallBack.doCompleted, tagged with the caller's threadId, and log failures through
 * ExportLogUtil.save. decryptFile instead throws to its caller and relies on createFile to build
 * missing parent directories. deleteFile and getFileSize recurse through subdirectories.
 */
package com.evvonex.im.export.ExportUtil;

import android.text.TextUtils;

import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class ExportFileUtil {

	private static final String TAG = "ExportFileUtil";

	/**
	 * 加密
	 */
	public static void encrypt(InputStream is, String fileEncryptPath, String encryptKey, long threadId, ExportThreadCallBack callBack) {
		// A null or empty key skips the try/finally that would normally close the stream, so the
		// caller's stream is closed here and the callback gets a failure before any file is
		// created.
		if(TextUtils.isEmpty(encryptKey)){
			VrvLog.i(TAG, "!encrypt: ");
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			callBack.doCompleted(threadId, false, "encryptKey is empty");
			return ;
		}

		FileOutputStream fos = null;
		CipherOutputStream cos = null;

		try {
			Cipher cipher;
			// The key bytes come from the string's default charset, and AES takes only 16, 24 or
			// 32 byte keys, so a key of any other length makes init throw and ends in the catch as
			// a failure.
			SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes(), "AES");
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);

			// The path is split at its last "/": "/a/b/out.dat" gives the parent "/a/b/" and the
			// name "out.dat". With no slash the parent part is empty and the whole path becomes
			// the name.
			int lastfilter = fileEncryptPath.lastIndexOf("/");
			String parentpath = fileEncryptPath.substring(0, lastfilter + 1);
			String filename = fileEncryptPath.substring(lastfilter + 1, fileEncryptPath.length());

			File parentFile = new File(parentpath);

			// If the directories cannot be made, the FileOutputStream constructor below throws and
			// the catch reports the failure.
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}

			File file = new File(parentFile, filename);
			OutputStream fileOut = new FileOutputStream(file);

			fos = (FileOutputStream) fileOut;

			// CipherOutputStream encrypts while bytes are written, but the final padded block is
			// only emitted on close.
			cos = new CipherOutputStream(fos, cipher);
			int b;
			byte[] d = new byte[1024 * 8];
			while ((b = is.read(d)) != -1) {
				cos.write(d, 0, b);
			}
			// Closing cos also closes fos and flushes the last block, so success is reported only
			// after this; nulling both keeps the finally block from closing them a second time.
			cos.close();
			cos = null;
			fos = null;

			callBack.doCompleted(threadId, true, null);

		} catch (Exception e) {
			ExportLogUtil.save(0, TAG, "encrypt Exception" + e.toString() + " fileEncryptPath " + fileEncryptPath);
			callBack.doCompleted(threadId, false, e.toString());
			e.printStackTrace();
		} finally {
			// The input stream is closed on every path, so encrypt takes ownership of is and
			// callers must not reuse it afterwards.
			try {
				if (is != null) is.close();
				if (cos != null) cos.close();
				if (fos != null) fos.close();
			} catch (Exception e) {
				ExportLogUtil.save(0, TAG, "encrypt close" + e.toString());
				callBack.doCompleted(threadId, false, e.toString());
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解密文件
	 * 
	 * @param fileEncryptPath
	 *            加密文件路径
	 * @param decryptKey
	 *            解密密钥
	 * @param fileDecryPath
	 *            解密后的文件路径
	 * @throws Exception
	 */
	public static void decryptFile(String fileEncryptPath, String fileDecryPath, String decryptKey)
			throws Exception {

		Cipher cipher;
		// A null key returns quietly and writes no file; an empty string is not caught here and
		// makes the SecretKeySpec constructor throw to the caller.
		if (decryptKey != null) {
			SecretKeySpec key = new SecretKeySpec(decryptKey.getBytes(), "AES");
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
		} else {
			return;
		}

		byte[] buffer = new byte[1024];
		int i = 0;
		// The input is opened outside the try, so a missing encrypted file throws
		// FileNotFoundException before the output file is created.
		InputStream in = new FileInputStream(fileEncryptPath);
		OutputStream out = null;
		CipherOutputStream cout = null;
		try {
			File file = createFile(fileDecryPath);

			out = new FileOutputStream(file);
			cout = new CipherOutputStream(out, cipher);

			// Decryption is streamed in 1 KB reads; the last decrypted block is only written when
			// cout is closed in the finally below.
			while ((i = in.read(buffer)) != -1) {
				cout.write(buffer, 0, i);
			}
			Thread.sleep(100);
		} finally {
			// The nested finally closes the output even if closing the input throws. Closing cout
			// also closes out, so out is closed directly only when cout was never built.
			try {
				in.close();
			} finally {
				if (cout != null) {
					cout.close();
				} else if (out != null) {
					out.close();
				}
			}
		}
	}

	/**
	 * The path must have a parent part, since getParentFile is dereferenced. An existing file is
	 * left in place, so a FileOutputStream opened on it afterwards truncates it.
	 */
	public static File createFile(String filePath) throws IOException {

		// 创建文件夹
		File file = new File(filePath);

		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}

		return file;
	}

	/**
	 * 删除文件
	 * 
	 * @param filePath
	 */
	public static void deleteFile(String filePath) {
		// A missing path does nothing. list() returns null for a plain file, which is then deleted
		// at once; for a directory the contents go first, depth first, so the directory is empty
		// when the final delete runs.
		File file = new File(filePath);
		if (file.exists()) {
			String[] temp = file.list();
			if (null == temp) {
				file.delete();
				return;
			}
			File tempFile;
			for (int i = 0; i < temp.length; i++) {
				tempFile = new File(file, temp[i]);
				if (tempFile.isDirectory()) {
					deleteFile(tempFile.getPath());
				} else {
					tempFile.delete();
				}
			}
			file.delete();
		}
	}

	/**
	 * 复制文件
	 *
	 * @param oldPath
	 * @param newPath
	 */
	public static void copyFile(String oldPath, String newPath, long threadId, ExportThreadCallBack callBack) {
		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			int byteread = 0; // 读取的字节数
			File oldfile = new File(oldPath);
			// A missing source reports failure without touching the target; an existing target is
			// overwritten, and a missing target directory makes FileOutputStream throw into the
			// catch.
			if (oldfile.exists()) { // 文件存在时
				inStream = new FileInputStream(oldPath); // 读入原文件
				fs = new FileOutputStream(newPath);
				byte[] buffer = new byte[1048576];
				while ((byteread = inStream.read(buffer)) != -1) {
					fs.write(buffer, 0, byteread);
				}
			} else {
				callBack.doCompleted(threadId, false, "file not exist " + oldPath);
				return;
			}
			callBack.doCompleted(threadId, true, null);
		} catch (Exception e) {
			ExportLogUtil.save(0, TAG, "copyFile: " + " copyFile " + e.toString());
			callBack.doCompleted(threadId, false, e.toString());
			e.printStackTrace();
		} finally {
			try {
				if(inStream != null){
					inStream.close();
				}
				if(fs != null){
					fs.close();
				}
			} catch (IOException e) {
				ExportLogUtil.save(0, TAG, "copyFile: " + " copyFile close" + e.toString());
				callBack.doCompleted(threadId, false, e.toString());
				e.printStackTrace();
			}

		}
	}

	/**
	 * 取得目录大小
	 *
	 * @param f
	 * @return
	 */
	public static double getFileSize(File f) {
		// The result is a sum in megabytes: a 3,145,728 byte file gives 3.0. A missing path, or a
		// directory that cannot be listed, adds 0.
		double size = 0;
		if (f.exists()) {
			if (!f.isFile()) { // 如果给定路径是目录，获取目录大小
				File flist[] = f.listFiles();
				if (flist != null) {
					for (File file : flist) {
						size = size + getFileSize(file);// 递归
					}
				}
			} else {
				size = f.length() / 1024.0 / 1024.0;// 如果不是目录则取文件大小（MB）
			}
		}
		return size;
	}
}
