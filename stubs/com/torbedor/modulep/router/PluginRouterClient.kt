// Stand-in for the host's plug-in router: group + path -> class, a new instance on each lookup, which
// each caller keeps. The host's own "/main/..." providers are the ones it asks the plug-in's bridge
// (/read/bridge createProvider) to make.
package com.torbedor.modulep.router

import com.torbedor.app.reader.bridge.api.IReadComponentBridge

object PluginRouterClient {

    private val classes = HashMap<String, Class<*>>()
    private val classNames = HashMap<String, String>()

    @JvmStatic
    @Synchronized
    fun addProvider(group: String, path: String, providerClass: Class<*>) {
        classes[group + path] = providerClass
    }

    @JvmStatic
    @Synchronized
    fun addPath(group: String, path: String, className: String) {
        classNames[group + path] = className
    }

    /**
     * A new instance of the class bound to the path, made with its no-argument constructor; a
     * "/main/" path nothing was bound to is made by the group's /read/bridge; null for any other
     * path nothing was bound to.
     */
    @JvmStatic
    @Synchronized
    fun getProvider(group: String, path: String): Any? {
        val key = group + path
        val providerClass = classes[key] ?: classNames[key]?.let { Class.forName(it) }
            ?: return if (!path.startsWith("/main/")) null
            else (getProvider(group, "/read/bridge") as? IReadComponentBridge)?.createProvider(path)
        return providerClass.getDeclaredConstructor().newInstance()
    }

    /**
     * The typed form of [getProvider] for Kotlin callers (`getProvider<T>(group, path)`); the
     * empty vararg only keeps the two apart.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getProvider(group: String, path: String, vararg typed: Unit): T? = getProvider(group, path) as T?
}
