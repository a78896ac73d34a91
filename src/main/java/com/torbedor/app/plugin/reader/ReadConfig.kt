package com.torbedor.app.plugin.reader

/**
 * Always returns the same fixed string, never read from configuration.
 */
fun getPLATFORM_APP_ID() = "YOUR_PLATFORM_APP_ID"
