/*
 * Writes an object to a file and reads it back, picking the format by type. Serializable objects
 * go through Java object streams. Parcelable objects are flattened to Parcel bytes and stored as
 * Base64 text. data2File and file2Object test Serializable first, so a type that is both always
 * takes the object-stream path. The Parcelable reader rebuilds the object through the static
 * CREATOR field of the class passed in, so that class decides how the bytes are parsed.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Base64;

import com.evvonex.imsdk.util.SDKFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IOUtils {
    public static final String TAG = "IOUtils";

    private IOUtils() {

    }
    
    /**
     * 关闭一些IO的输入输出流<br>
     * 
     * @param io
     *         Closeable表示可关闭的，大多数关闭都是 Closeable
     * @return boolean
     */
    public static boolean close(Closeable io) {
        // Null is accepted and skipped, and a failed close is only logged, so the result is true
        // in every case and callers cannot learn of a failure from it.
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                VrvLog.e(TAG, e.getMessage());
            }
        }
        return true;
    }
    
    /**
     * 将Object数据对象保存为文件<br>
     * 
     * @param obj
     * 		要写到file中去的对象
     * @param filePath
     * 		序列化之后的数据要存放的路径, 不能是directory
     * @return int
     * 		-1: 表示要写的对象既不是Serializable类型, 也不是Parcelable类型<br>
     * 		-2: 写到文件过程中出现FileNotFoundException, IOException<br>
     * 		 0: 表示写入文件没有问题<br>
     */
    public static final int data2File(Object obj, String filePath) {
        // Any earlier file at the path is removed first, even when the object has neither
        // supported type and -1 comes back, so a call can end with no file at all.
        if (SDKFileUtils.isExist(filePath))
            SDKFileUtils.delete(filePath);
        
        // Serializable is tested before Parcelable, so the object-stream format wins for a type
        // implementing both.
        if(obj instanceof Serializable)
            return data2File2(obj, filePath);
        else if(obj instanceof Parcelable)
            return data2FileForParcelable(obj, filePath);
        else
            return -1;
    }
    
    /**
     * 将Serializable数据对象保存为文件<br>
     * 
     * @param obj
     * 		要写到file中去的对象
     * @param filePath
     * 		序列化之后的数据要存放的路径, 不能是directory
     * @return int
     * 		-2: 写到文件过程中出现FileNotFoundException, IOException<br>
     * 		 0: 表示写入文件没有问题<br>
     */
    private static final int data2File2(Object obj, String filePath) {
        BufferedInputStream bin = null;
        BufferedOutputStream oout = null;
        
        int ret = 0;
        File file = new File(filePath);
        try {
            if(!file.exists())
                SDKFileUtils.createFile(file);
            else
                SDKFileUtils.createFile(true, file);
            
            // The ObjectOutputStream wraps the buffered stream; its flush pushes the serialized
            // bytes through the buffer before the finally block closes the file stream.
            oout = new BufferedOutputStream(new FileOutputStream(file));
            ObjectOutputStream objectOut = new ObjectOutputStream(oout);
            objectOut.writeObject(obj);
            objectOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ret = -2;
        } catch (IOException e) {
            e.printStackTrace();
            ret = -2;
        } finally {
            close(bin);
            close(oout);
            
        }
        
        // On a write error the partial file is deleted, so a later read finds no truncated stream;
        // file2Object2 would then pass the missing file to createFile and return null for it.
        if(-2 == ret) {
            if(file.exists()) 
                file.delete();
        }
        
        return ret;
    }
    
    /**
     * Flattens the object with ParcelableUtil.marshall and stores the bytes as Base64 text; the
     * result is 0 whatever FileUtils.write does.
     */
    private final static int data2FileForParcelable(Object obj, String filePath) {
        String encoded;
        final byte[] bytes = ParcelableUtil.marshall((Parcelable) obj);
        
        encoded = Base64.encodeToString(bytes,Base64.DEFAULT);
                
        FileUtils.write(encoded, filePath);

        return 0;
    }
    
    /**
     * 从文件中读取数据<br>
     * 
     * @param clazz
     *         数据类型
     * @param params
     *         Object类型
     * @param filePath
     *         String类型
     * @return Object
     */
    public static Object file2Object(Class clazz, Object params, String filePath) {
        // Serializable types are read by file2Object2 and Parcelable types by
        // file2ObjForParcelable; any other class gives null without touching the file.
        if(Serializable.class.isAssignableFrom(clazz)) {
            return file2Object2(clazz, null, filePath);
        } else if(Parcelable.class.isAssignableFrom(clazz)) {
            return file2ObjForParcelable(clazz, params, filePath);
        } else {
            return null;
        }
    }
    
    /**
     * 从文件中读取数据<br>
     * 
     * @param clazz
     *         数据类型
     * @param params
     *         Object类型
     * @param filePath
     *         String类型
     * @return Object
     */
    private static Object file2Object2(Class clazz, Object params, String filePath) {
        BufferedInputStream bin = null;
        ObjectInputStream oin = null;
        Object obj = null;
        File file = new File(filePath);
        
        try {
            // A missing file is first passed to SDKFileUtils.createFile; an empty file then yields
            // null through the available() check, before ObjectInputStream would try to read its
            // header.
            if (!file.exists()){
                SDKFileUtils.createFile(file);
            }
            bin = new BufferedInputStream(new FileInputStream(file));
            if(bin.available() == 0) {
                return obj;
            }
            oin = new ObjectInputStream(bin);
            // readObject returns whatever was stored, and the result is not checked against clazz,
            // so callers cast it themselves.
            obj = oin.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            obj = null;
        } catch(ClassCastException e) {
            e.printStackTrace();
            obj = null;
            file.delete();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            obj = null;
        } catch (IOException e) {
            e.printStackTrace();
            obj = null;
        } finally {
            close(oin);
            close(bin);
        }
        return obj;
    }
    
    /**
     * Decodes the Base64 text in the file into a Parcel and rebuilds the object through
     * targetClazz's CREATOR. Empty text, a null class or any of the caught reflection or encoding
     * errors gives null.
     */
    @Keep
    private final static Object file2ObjForParcelable(Class targetClazz, Object params, String filePath) {
        final String decoded = FileUtils.readAllContent(filePath);
        
        if(TextUtils.isEmpty(decoded) || (targetClazz == null))
            return null;
        
        try {
            // Invalid Base64 throws IllegalArgumentException, which is not among the caught types
            // and reaches the caller; unmarshall leaves the Parcel at position 0 so reading starts
            // at the first byte.
            Parcel parcel = ParcelableUtil.unmarshall(Base64.decode(decoded.getBytes("UTF-8"), Base64.DEFAULT));
            // 通过反射实例化CREATOR的类型并调用其createFromParcel
            final Field creatorField = targetClazz.getDeclaredField("CREATOR");
            // The CREATOR field must be declared on targetClazz itself. Its value is used when it is
            // a Creator; otherwise its declared type is instantiated through its own no-argument
            // constructor. An interface type has no such constructor, so it ends in
            // NoSuchMethodException and null.
            final Class<?> fieldTyClass = creatorField.getType();
            // get(null) reads the static value; a CREATOR this class may not access ends in
            // IllegalAccessException and null.
            final Object creatorValue = creatorField.get(null);
            if (creatorValue instanceof Parcelable.Creator) {
                return ((Parcelable.Creator<?>) creatorValue).createFromParcel(parcel);
            }
            
            final Constructor<?> creatorConstrutor = fieldTyClass.getDeclaredConstructor();
            
            if (creatorConstrutor != null) {
                final Object creatorObj = creatorConstrutor.newInstance();
                final Method createFromParcelMethod = fieldTyClass.getDeclaredMethod("createFromParcel",
                		Parcel.class);
            
                return createFromParcelMethod.invoke(creatorObj, parcel);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    public final static class ParcelableUtil {
        
        public static byte[] marshall(Parcelable parceable) {
            // A fresh Parcel is written from position 0 and recycled once its bytes are copied
            // out, so the returned array is the only result kept.
            Parcel parcel = Parcel.obtain();
            parcel.setDataPosition(0);
            parceable.writeToParcel(parcel, 0);
            byte[] bytes = parcel.marshall();
            VrvLog.d("ParcelableTest", "bytes = " + bytes + "parcel" + parcel.toString());
            parcel.recycle();
            return bytes;
        }
        
        /**
         * Loads the bytes into a new Parcel and rewinds it, since reads would otherwise start
         * after the loaded data; the caller owns the returned Parcel.
         */
        public static Parcel unmarshall(byte[] bytes) {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes,0 , bytes.length);
            parcel.setDataPosition(0);
            return parcel;
        }
    }
    
    private final static class PParcelableProxy {
        private String data;
        
        private void write() {
            
        }
        
        private String read() {
            return "";
        }
    }
    
}
