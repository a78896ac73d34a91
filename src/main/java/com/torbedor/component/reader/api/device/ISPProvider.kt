package com.torbedor.component.reader.api.device

import com.torbedor.router.api.IProvider

/**
 * Typed key-value settings of the reader, kept by the plug-in between openings.
 */
interface ISPProvider : IProvider {

    fun getInt(key: String, defaultValue: Int): Int

    fun setInt(key: String, value: Int)

    fun getFloat(key: String, defaultValue: Float): Float

    fun setFloat(key: String, value: Float)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun setBoolean(key: String, value: Boolean)

    fun getLong(key: String, defaultValue: Long): Long

    fun setLong(key: String, value: Long)

    /**
     * Null only when the key is missing and defaultValue is null.
     */
    fun getString(key: String, defaultValue: String?): String?

    fun setString(key: String, value: String)
}
