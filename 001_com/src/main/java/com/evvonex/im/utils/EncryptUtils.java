/*
 * Encrypts and decrypts files and byte arrays with AES/ECB/PKCS5Padding through
 * CipherOutputStream. The key text comes from one of several sources: the static randomKey, the
 * user profile's short private key, a caller-supplied string, the TempDecryptKey holder or a chat
 * message. Data must be read back with the matching key source; for example, encrypt(byte[]) and
 * encryptStatic pair with decryptStatic. Encryptors throw if the cipher cannot be set up but
 * return null if writing fails, while decryptors close their streams and rethrow on any failure.
 */
package com.evvonex.im.utils;

import android.util.Log;

import com.evvonex.im.IMApp;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.utils.log.ImLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/*
 * 负责处理一切与加解密相关的东西
 */
public class EncryptUtils {
	private static final String HEX = "0123456789ABCDEF";
	protected static final String TAG = "EncryptUtils";

	
	/**
	 * 产生一个随机码
	 * @return
	 */
	public static String getRandomString(){
		// Picks 16 characters from 36 lowercase letters and digits with SecureRandom; 16 ASCII
		// characters encode to 16 bytes, the length an AES-128 key needs.
		String base = "abcdefghijklmnopqrstuvwxyz0123456789";
	    //设置获得字符串的长度
	    int length = 16;
	    //创建随机数
	    SecureRandom random = new SecureRandom();
	    //创建一个StringBuffer来装载字符串
	    StringBuffer sb = new StringBuffer();
	    //创建长度为16的字符串
	    for (int i=0;i<length;i++){
	        //获得一个0-35的随机数，若base变化了，相应的数也要变化
	        int number = random.nextInt(base.length());
	        //将这个随机数作为索引，获得字符串的某一位
	        sb.append(base.charAt(number));
	    }
		return sb.toString();
	}

	// 通过文件路径加密，并存为新的文件。原文件不变
	public static File encrypt(String filePath, String fileEncryptpath) throws Exception {
		// The opened stream is closed by the delegate on both success and failure, so it is not
		// closed here.
		FileInputStream is = new FileInputStream(new File(filePath));
		return encrypt(is, fileEncryptpath);
	}

	/**
     * 通过 任意的16个字节构造密钥 符合 AES 规范 密钥编码
     *
     * @param strKey 初始密钥
     * @return javax.crypto.spec.SecretKeySpec
     */
    private  static SecretKeySpec getKey(String strKey) throws Exception {
        // Copies at most 16 bytes of the string into a zero-filled array. For example, "abc"
        // yields its 3 bytes followed by 13 zeros, and a 20-byte string keeps only its first 16.
        byte[] arrBTmp = strKey.getBytes();
        // 创建一个空的16位字节数组（默认值为0）
        byte[] arrB = new byte[16];
        // 将原始字节数组转换为16位
        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
            arrB[i] = arrBTmp[i];
        }
        // 生成密钥类
        SecretKeySpec skeySpec = new SecretKeySpec(arrB, "AES");
        return skeySpec;
    }

	/**
	 * Key text read at each call of encrypt(InputStream, String). Because it is public and static,
	 * whatever it holds at that moment decides the key, and its byte length must be one AES
	 * accepts (16, 24 or 32) or init throws.
	 */
	public static String randomKey="";
	// 通过InputStream 加密，并存为新文件
	public static File encrypt(InputStream is, String fileEncryptpath) throws Exception{
		Cipher cipher = null;
		// A setup failure closes the caller's stream before rethrowing, because the write loop
		// that normally closes it will not run.
		try {
			ImLog.i("测试代码+加密时候的秘钥+", "***");
			// 生成密钥类
			SecretKeySpec skeySpec = new SecretKeySpec(randomKey.getBytes(), "AES");
			// 创建密码器
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// 初始化
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		} catch (Exception e1) {
			e1.printStackTrace();
			IOUtils.close(is);
			throw e1;
		}
		File file = null;
		FileOutputStream fos = null;
		try {
			file = FileUtil.openOrCreateFile(fileEncryptpath);
			fos = new FileOutputStream(file);
			CipherOutputStream cos = new CipherOutputStream(fos, cipher);
			byte[] buffer = new byte[8192];
			int len = -1;
			// Copies in 8 KB chunks. cos.close() must follow the loop because it emits the final
			// padded block, without which the file cannot be decrypted.
			while ((len = is.read(buffer)) != -1) {
				cos.write(buffer, 0, len);
			}
			is.close();
			cos.close();
			fos.close();
		} catch (Exception e) {
			// A write failure is swallowed: the streams are closed and null is returned, so
			// callers must check the result rather than rely on an exception.
			e.printStackTrace();
			IOUtils.close(is);
			IOUtils.close(fos);
			file = null;
		}
		return file;
	}

	// 通过buffer 加密，并存为新文件
	public static File encrypt(byte[] buffer, String fileEncryptpath) throws Exception {
		Cipher cipher = null;
		try {
			// The key bytes are the profile's short private key text as is, the same source that
			// decryptStatic uses.
			SecretKeySpec skeySpec = new SecretKeySpec(IMApp.getApp().getUserProfile().getShortPrivateKey().getBytes(), "AES");
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		} catch (Exception e1) {
			e1.printStackTrace();
			throw e1;
		}
		File file = null;
		FileOutputStream fos = null;
		try {
			file = FileUtil.openOrCreateFile(fileEncryptpath);
			fos = new FileOutputStream(file);
			CipherOutputStream cos = new CipherOutputStream(fos, cipher);
			cos.write(buffer);
			cos.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			IOUtils.close(fos);
			file = null;
		}
		return file;
	}
	
	/**
	 * Writes the buffer to the file as is, with no cipher; like the encryptors, a write failure
	 * returns null instead of throwing.
	 */
	public static File encrypt1(byte[] buffer, String fileEncryptpath) throws Exception {
		File file = null;
		FileOutputStream fos = null;
		try {
			file = FileUtil.openOrCreateFile(fileEncryptpath);
			fos = new FileOutputStream(file);
			fos.write(buffer);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			IOUtils.close(fos);
			file = null;
		}
		return file;
	}

	
	public static void decrypt(String fileEncryptPath, String fileCacheDecryptPath,String mima) throws Exception {
		InputStream in = null;
		OutputStream out = null;
		try {
			SecretKeySpec skeySpec = null;
			String decrypt_key =mima;
			// Only whether a key is present is logged, never the key text.
			Log.d(TAG, "decrypt ,decrypt_key set=" + (decrypt_key != null));
			if (decrypt_key == null) {
				Log.d(TAG, "decrypt error get decryption key null.");
			} else {
				skeySpec = new SecretKeySpec(decrypt_key.getBytes(), "AES");
			}
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // "算法/模式/补码方式"
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] buffer = new byte[1024];
			in = new FileInputStream(fileEncryptPath);
			File file = FileUtil.openOrCreateFile(fileCacheDecryptPath);
			out = new FileOutputStream(file);
			CipherOutputStream cout = new CipherOutputStream(out, cipher);
			int read;
			// Each chunk passes through the cipher. cout.close() processes the final block and
			// also closes out, so out is closed explicitly only on failure.
			while ((read = in.read(buffer)) != -1) {
				cout.write(buffer, 0, read);
			}
			in.close();
			cout.close();
		} catch (Exception e) {
			// On any failure both streams are closed and the exception is rethrown, so unlike the
			// encryptors the caller sees the error; a partly written output file may remain.
			ImLog.i("测试代码+catch", "");
			e.printStackTrace();
			IOUtils.close(in);
			IOUtils.close(out);
			throw e;
		}
	}
	
	
	public static void decrypt(String fileEncryptPath, String fileCacheDecryptPath) throws Exception {
		InputStream in = null;
		OutputStream out = null;
		try {
			SecretKeySpec skeySpec = null;
			// The key is read from the TempDecryptKey singleton at call time, so it must hold the
			// key the file was encrypted with.
			String decrypt_key = TempDecryptKey.getInstance().getDecryptionKey();
			Log.d(TAG, "decrypt ,decrypt_key set=" + (decrypt_key != null));
			if (decrypt_key == null) {
				Log.d(TAG, "decrypt error get decryption key null.");
			} else {
				skeySpec = new SecretKeySpec(decrypt_key.getBytes(), "AES");
			}
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // "算法/模式/补码方式"
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] buffer = new byte[1024];
			in = new FileInputStream(fileEncryptPath);
			File file = FileUtil.openOrCreateFile(fileCacheDecryptPath);
			out = new FileOutputStream(file);
			CipherOutputStream cout = new CipherOutputStream(out, cipher);
			int read;
			while ((read = in.read(buffer)) != -1) {
				cout.write(buffer, 0, read);
			}
			in.close();
			cout.close();
		} catch (Exception e) {
			e.printStackTrace();
			IOUtils.close(in);
			IOUtils.close(out);
			throw e;
		}
	}
	
	
public static void decrypt(String fileEncryptPath, String fileCacheDecryptPath, ChatMessage message) throws Exception {
		InputStream in = null;
		OutputStream out = null;
		
		try {
			SecretKeySpec skeySpec = null;

			
			// The key is the per-message key carried in the task body, so both message and its
			// task body must be non-null.
			String decrypt_key = message.getTaskBody().getMsg_key();
			
			Log.d(TAG, "decrypt ,decrypt_key set=" + (decrypt_key != null));
			if (decrypt_key == null) {
				Log.d(TAG, "decrypt error get decryption key null.");
			} else {
				skeySpec = new SecretKeySpec(decrypt_key.getBytes(), "AES");
			}
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // "算法/模式/补码方式"
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] buffer = new byte[1024];
			in = new FileInputStream(fileEncryptPath);
			File file = FileUtil.openOrCreateFile(fileCacheDecryptPath);
			out = new FileOutputStream(file);
			CipherOutputStream cout = new CipherOutputStream(out, cipher);
			int read;
			while ((read = in.read(buffer)) != -1) {
				cout.write(buffer, 0, read);
			}
			in.close();
			cout.close();
		} catch (Exception e) {
			e.printStackTrace();
			IOUtils.close(in);
			IOUtils.close(out);
			throw e;
		}
	}
	
	
	
	public static void decryptStatic(String fileEncryptPath, String fileCacheDecryptPath) throws Exception {
		InputStream in = null;
		OutputStream out = null;
		try {
			// Uses the profile's short private key, matching encrypt(byte[], String) and
			// encryptStatic.
			SecretKeySpec skeySpec = new SecretKeySpec(IMApp.getApp().getUserProfile().getShortPrivateKey().getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // "算法/模式/补码方式"
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] buffer = new byte[1024];
			in = new FileInputStream(fileEncryptPath);
			File file = FileUtil.openOrCreateFile(fileCacheDecryptPath);
			out = new FileOutputStream(file);
			CipherOutputStream cout = new CipherOutputStream(out, cipher);
			int read;
			while ((read = in.read(buffer)) != -1) {
				cout.write(buffer, 0, read);
			}
			in.close();
			cout.close();
		} catch (Exception e) {
			e.printStackTrace();
			IOUtils.close(in);
			IOUtils.close(out);
			throw e;
		}
	}
	

		/**
		 * Same flow as encrypt(InputStream, String), but keyed by the profile's short private key
		 * instead of randomKey, so decryptStatic can read its output.
		 */
		public static File encryptStatic(InputStream is, String fileEncryptpath) throws Exception{
			Cipher cipher = null;
			try {
				// 生成密钥类
				SecretKeySpec skeySpec = new SecretKeySpec(IMApp.getApp().getUserProfile().getShortPrivateKey().getBytes(), "AES");
				// 创建密码器
				cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
				// 初始化
				cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			} catch (Exception e1) {
				e1.printStackTrace();
				IOUtils.close(is);
				throw e1;
			}
			File file = null;
			FileOutputStream fos = null;
			try {
				file = FileUtil.openOrCreateFile(fileEncryptpath);
				fos = new FileOutputStream(file);
				CipherOutputStream cos = new CipherOutputStream(fos, cipher);
				byte[] buffer = new byte[8192];
				int len = -1;
				while ((len = is.read(buffer)) != -1) {
					cos.write(buffer, 0, len);
				}
				is.close();
				cos.close();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
				IOUtils.close(is);
				IOUtils.close(fos);
				file = null;
			}
			return file;
		}
	
}
