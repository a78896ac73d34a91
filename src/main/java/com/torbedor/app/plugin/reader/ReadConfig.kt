package com.torbedor.app.plugin.reader

/**
 * Always the same fixed string, never read from configuration.
 */
val PLATFORM_APP_ID = "YOUR_PLATFORM_APP_ID"
