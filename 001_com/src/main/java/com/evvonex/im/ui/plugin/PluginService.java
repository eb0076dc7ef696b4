/*
 * Lets outside plugin apps, through a bound binder, install themselves, register a position and
 * function, unregister, and push text or pictures into the current chat. install and register only
 * query the plugin tables. When nothing matches, they pack their arguments into a Bundle and start
 * the activity bound to ACTIVITY_ACTION, and they write nothing to the tables themselves. toTxt
 * and toPic send through the chat input control of the chat screen held in Global, then reopen
 * that chat through startChatActivity. Several binder methods ignore their arguments or return a
 * fixed value.
 */
package com.evvonex.im.ui.plugin;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.evvonex.im.database.PluginInstall;
import com.evvonex.im.database.dao.PluginInstallDao;
import com.evvonex.im.database.dao.PluginRegisterDao;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.image.PictureCompress;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;

/**
 * 插件service
 */
public class PluginService extends Service{

    private static final String TAG = PluginService.class.getSimpleName();

    /** 安装类型为安装 **/
    public static final int TYPE_INSTALL = 1;
    /** 安装类型为注册 **/
    public static final int TYPE_REGISTER = 2;

    /** activity启动匹配字段 **/
    private static final String ACTIVITY_ACTION = "com.ui.plugin.PluginCsAcitivy";

    /** 广告类型标识 ***/
    public static final String TYPE_KEY = "TYPE_KEY";
    /** 广告类TOKEN标识 ***/
    public static final String TOKEN_KEY = "TOKEN_KEY";
    /** 广告对应安装包的位置 ***/
    public static final String POS_KEY = "POS_KEY";
    /** 广告类的全名(包名+类) **/
    public static final String CLASSNAME_KEY = "CLASSNAME_KEY";
    /** 包名 **/
    public static final String PACKAGENAME_KEY = "PACKAGENAME_KEY";
    /** 厂商 **/
    public static final String MANUFACTURER_KEY = "MANUFACTURER_KEY";
    /** 插件描述 **/
    public static final String DESC_KEY = "DESC_KEY";
    
    /**
     * Bundle key for the int function number passed to register.
     */
    public static final String FUNCTION_KEY = "FUNCTION_KEY";
    
    /**
     * Bundle key for the function name passed to register.
     */
    public static final String FUNNAME_KEY = "FUNNAME_KEY";

    /**
     * Every bind returns the same stub instance, so all clients share one binder object.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    private final PluginInterface.Stub mBinder = new PluginInterface.Stub() {
        @Override
        public int add(int a, int b) throws RemoteException {
            return a + b;
        }

        /**
         * token 这里是包名
         * @param packagename 插件包名
         * @param classname 插件类名
         * @param manufacturer  开发商
         * @param desc 描述
         */
        @Override
        public String install(String packagename, String classname,
                String manufacturer, String desc)
                throws RemoteException {
            // Returns "@" plus the package name when it is already installed, e.g. "com.example.p"
            // gives "@com.example.p". Otherwise it starts the activity and returns "". A
            // SQLException is printed and also yields "", without starting anything.
            try {
                long count = PluginInstallDao
                        .queryByPackageName(packagename);
                if (count > 0) {
                    // 已安装，直接返回包名
                    return "@" + packagename;
                }
                Intent it = new Intent(ACTIVITY_ACTION);
                Bundle bundle = new Bundle();
                // The package name doubles as the token, so TOKEN_KEY and PACKAGENAME_KEY carry
                // the same value.
                bundle.putString(TOKEN_KEY, packagename);
                bundle.putString(PACKAGENAME_KEY, packagename);
                bundle.putString(CLASSNAME_KEY, classname);
                bundle.putString(MANUFACTURER_KEY, manufacturer);
                bundle.putString(DESC_KEY, desc);

                bundle.putInt(TYPE_KEY, TYPE_INSTALL);
                it.putExtras(bundle);
                // startActivity from a Service context has no task to join, so Android rejects the
                // call unless FLAG_ACTIVITY_NEW_TASK is set.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * 注册广告
         * @param token 安装时返回的token
         * @param pos 位置
         * @param function 功能
         * @param funname 功能名称
         */
        @Override
        public String register(String token, int pos,int function,
                String funname) throws RemoteException {
            
            // Results: "0@" when no register row has this token, "@" when this token already has
            // the same pos and function, and "" once the activity is started or after a
            // SQLException.
            try {
                // 查找指定TOKEN
                long count = PluginRegisterDao.queryByToken(token);
                if (count == 0) {
                    // 此token不存在，则返回标识"0@"，代表注册失败，插件未安装。
                    return "0@";
                }
                // 已注册过该位置和功能
                count = PluginRegisterDao
                        .queryByTokenByPosByFun(token, pos, function);
                if (count > 0) {
                    return "@";
                }
                
                // Only the first install row for the token is used, to supply the package name for
                // the request.
                List<PluginInstall> datas = PluginInstallDao.queryPckageNameByToken(token);
                
                Intent it = new Intent(ACTIVITY_ACTION);
                Bundle bundle = new Bundle();
                bundle.putString(TOKEN_KEY, token);
                bundle.putInt(POS_KEY, pos);
                bundle.putInt(FUNCTION_KEY, function);
                bundle.putString(FUNNAME_KEY, funname);
                
                bundle.putString(PACKAGENAME_KEY, datas.get(0).getPackageName());
                
                bundle.putInt(TYPE_KEY, TYPE_REGISTER);
                it.putExtras(bundle);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * 反注册广告
         * @param token
         * @return
         */
        @Override
        public int uninstall(String token) throws RemoteException {
            // Returns 1 after deleting the token's rows from both the register and install tables.
            // Returns 0 if the register table has no row for the token, or on a SQLException; in
            // that case the install table is not touched either.
            try {
                // 查找指定TOKEN是否存在
                long count = PluginRegisterDao.queryByToken(token);
                if (count == 0) {
                    return 0;
                }
                PluginRegisterDao.delByToken(token);
                PluginInstallDao.delByToken(token);
            } catch (SQLException e) {
                e.printStackTrace();
                return 0;
            }
            return 1;
        }

        // This callback and the three that follow accept their arguments and do nothing with them.
        @Override
        public void buddyList(String packagename, List<String> buddyList) {
        }

        @Override
        public void retToken(String packagename, String token)
                throws RemoteException {
        }

        @Override
        public void pic(String packagename, String filepath)
                throws RemoteException {
        }

        @Override
        public void txt(String packagename, String txt)
                throws RemoteException {
        }

        @Override
        public void toTxt(String txt) throws RemoteException {
            // A null or empty text sends nothing and does not reopen the chat.
            if (!TextUtils.isEmpty(txt)) {
                //文本消息类型为2
                Global.chatActivity.mChatInputControl.doSendMessage_2Apk(2, txt);
                startChatActivity();
            }

        }

        @Override
        public void toPic(String filepath) throws RemoteException {
            if (!TextUtils.isEmpty(filepath)) {
                String encryptFilePath = null;
                //原始文件路径
                String oldFilePath = filepath;

                // The cache copy keeps the source file name: for "/sdcard/a/b.jpg", the substring
                // from the last "/" is "/b.jpg", which is appended to the cache directory. A path
                // with no "/" makes lastIndexOf return -1, and substring(-1) throws.
                String cacheCompressPath =
                        ImageUtil.getCachePath(105).concat(oldFilePath.substring(oldFilePath.lastIndexOf("/")));

                PictureCompress.getInstance().compress(oldFilePath, cacheCompressPath);

                //0 为不加密图片，1为加密图片,默认为加密图片
                int decryptType = 1;
                if (decryptType == 1) {
                    // The encrypted copy uses the same file name under a different cache
                    // directory, and its path is what gets sent.
                    encryptFilePath =
                            ImageUtil.getCachePath(101).concat(oldFilePath.substring(oldFilePath.lastIndexOf("/")));
                    // If opening or encrypting throws, the method returns without sending, and the
                    // compressed copy stays in the cache.
                    try {
                        InputStream is = new FileInputStream(new File(cacheCompressPath));
                        EncryptUtils.encrypt(is, encryptFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    File encryptFile = new File(encryptFilePath);
                    File compressFile = new File(cacheCompressPath);
                    // The compressed copy is deleted only once the encrypted file has content, so
                    // it survives when encryption produced an empty file.
                    if (encryptFile.length() != 0 && compressFile.exists()) {
                        VrvLog.i(TAG, "上传图片加密前大小为：  === >"  + compressFile.length());
                        VrvLog.i(TAG, "上传图片加密后大小为：  === >" + encryptFile.length());
                        compressFile.delete();
                    }
                } else {
                    encryptFilePath = cacheCompressPath;
                }
                //发送消息，图片消息类型为5
                Global.chatActivity.mChatInputControl.doSendMessage_2Apk(5, encryptFilePath);
                startChatActivity();
            }
            
        }

        // Returns true for any package name and type.
        @Override
        public boolean okcancel(String packagename, int type) throws RemoteException {
            return true;
        }
        
    };
    
    /**
     * 跳转到聊天界面
     */
    private void startChatActivity() {
        // chatId is read before finish() so the reopened chat gets the same conversation id.
        long chatId = Global.chatActivity.chatId;
        //直接先关闭这个发送插件消息的activity，不然继续返回聊天界面需要跳转过多次此activity
        Global.chatActivity.finish();
        //跳转到聊天界面
        Intent intent = new Intent("com.evvonex.im.ui.common.ChatActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putLong("chatId", chatId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
