/*
 * Describes the build settings an app module exposes through the router's provider type: flavor,
 * build type, version data, server base addresses and feature switches.
 */
package com.torbedor.base.app.api;

import com.torbedor.router.api.IProvider;

public interface IAppBuildConfigProvider extends IProvider {
    String IMPL = "/app/AppBuildConfigImpl";

    String FLAVOR();

    String BUILD_TYPE();

    boolean DEBUG();

    String APPLICATION_ID();

    String VERSION_NAME();

    int VERSION_CODE();

    String netRelease();

    String URL_BASE_BOOKSTORE();

    String URL_BASE_CLOUD();

    String CUSTOMER_ID();

    String INNER_VERSION_CODE();

    String rootDirName();

    /**
     * Boolean wrappers, unlike the primitive getters, may return null.
     */
    Boolean isAutoTest();

    Boolean onlySupportEnglish();

    Boolean IS_SA_RELEASE();

    boolean IS_IREADER_DEV();

    Boolean IS_OPEN_LOG();
}
