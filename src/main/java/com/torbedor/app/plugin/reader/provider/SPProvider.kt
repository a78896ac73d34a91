/*
 * Implements ISPProvider by delegating every member to the ReaderEngineConfig object.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.plugin.reader.config.ReaderEngineConfig
import com.torbedor.component.reader.api.device.ISPProvider

class SPProvider : ISPProvider by ReaderEngineConfig
