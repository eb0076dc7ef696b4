package com.evvonex.imsdk;

/**
 * 自动生成的资源id类
 * 注意不要手动修改
 * Automatically generated file. DO not modify
 */
public final class R {
    public static final class attr {
    }
    
    public static final class string {
        public static int app_name = 2130837504;
    }
    
}
