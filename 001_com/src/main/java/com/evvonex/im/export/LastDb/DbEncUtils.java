/*
 * Holds one public static, non-final flag that can be reassigned at runtime.
 */
package com.evvonex.im.export.LastDb;

public class DbEncUtils {

    /**
     * 此开关决定了数据库文件是否要加密
     * true：加密，false：不加密
     */
    public static boolean ENC_SQLITE = true;
}
