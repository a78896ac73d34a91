/*
 * Answers build-configuration queries for the reader plugin. Version, package, channel, debug flag
 * and base URLs are read from the host and HTTP modules on each call, while the other answers are
 * fixed constants.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.host.api.host
import com.torbedor.app.net.api.http
import com.torbedor.base.app.api.IAppBuildConfigProvider

class AppBuildConfigProvider : IAppBuildConfigProvider {

    override fun BUILD_TYPE(): String = "debug"
    override fun VERSION_NAME(): String = host().versionName
    override fun VERSION_CODE(): Int = host().versionCode
    override fun IS_OPEN_LOG(): Boolean = true
    override fun rootDirName(): String = "eva"
    /**
     * The bookstore and cloud URLs both resolve to the same HTTP host path.
     */
    override fun URL_BASE_BOOKSTORE(): String = http().getHostPath()
    override fun URL_BASE_CLOUD(): String = http().getHostPath()
    override fun IS_SA_RELEASE(): Boolean = false
    override fun APPLICATION_ID(): String = host().applicationContext.packageName
    override fun CUSTOMER_ID(): String = host().channelId
    /**
     * The host's inner version is turned into its string form through a template.
     */
    override fun INNER_VERSION_CODE(): String = "${host().innerVersion}"
    override fun isAutoTest(): Boolean {
        return false
    }

    override fun FLAVOR(): String = ""
    override fun DEBUG(): Boolean = host().isDebug
    override fun netRelease(): String = ""
    override fun IS_IREADER_DEV(): Boolean {
        return false
    }


    override fun onlySupportEnglish(): Boolean = false
}
