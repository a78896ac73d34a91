package com.torbedor.readFunc;

/**
 * 标准编译生成配置类。
 */

public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "com.torbedor.readFunc";

    public static final boolean DEBUG = false;
    public static final String BUILD_TIME = "2023-04-27 16:17:11";
    public static final String BUILD_TYPE = "release";


}
