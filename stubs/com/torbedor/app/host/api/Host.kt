// Stand-in for the host app's API: its context and build facts, read from the running package.
package com.torbedor.app.host.api

import android.content.Context
import android.content.pm.ApplicationInfo
import com.torbedor.modulep.base.PluginBaseApp

fun host(): HostApi = HostApi

object HostApi {

    /**
     * Deployment group; this host has a single one.
     */
    val DG: Int = 0

    val applicationContext: Context
        get() = PluginBaseApp.application

    private val packageInfo
        get() = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)

    val versionName: String
        get() = packageInfo.versionName ?: ""

    @Suppress("DEPRECATION")
    val versionCode: Int
        get() = packageInfo.versionCode

    val innerVersion: Int
        get() = versionCode

    /**
     * The store that installed the host, empty when none did.
     */
    @Suppress("DEPRECATION")
    val channelId: String
        get() = applicationContext.packageManager.getInstallerPackageName(applicationContext.packageName) ?: ""

    val isDebug: Boolean
        get() = applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
