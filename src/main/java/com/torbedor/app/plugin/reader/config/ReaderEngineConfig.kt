/*
 * Serves the reader engine's key-value settings through ISPProvider, backed by one named store
 * obtained from KVStorage. Reads go straight to a SharedPreferences handle fetched once for that
 * name. Each setter opens a fresh editor for the same name, applies a single put and hands it to
 * doCommit, so every write is committed on its own.
 */
package com.torbedor.app.plugin.reader.config

import android.content.SharedPreferences
import com.torbedor.component.reader.api.device.ISPProvider
import com.torbedor.mmkvstore.KVStorage

object ReaderEngineConfig : KVStorage(), ISPProvider {
    private const val MMKV_CONFIG_NAME = "reader_engine_config"

    /**
     * Fetched once, when the object is first accessed, and shared by all getters.
     */
    private val sp: SharedPreferences = obtainSP(MMKV_CONFIG_NAME)

    /**
     * Runs the caller's puts on a new editor and commits it at once, so a setter never leaves
     * changes pending; writing several settings in a row costs one commit each.
     */
    private fun editor(block: (SharedPreferences.Editor) -> Unit) {
        val editor = obtainEditor(MMKV_CONFIG_NAME)
        block(editor)
        doCommit(editor)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sp.getBoolean(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return sp.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return sp.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return sp.getLong(key, defaultValue)
    }

    /**
     * defaultValue may be null, so a caller passing null gets null for a missing key.
     */
    override fun getString(key: String, defaultValue: String?): String? {
        return sp.getString(key, defaultValue)
    }

    override fun setBoolean(key: String, value: Boolean) {
        editor { it.putBoolean(key, value) }
    }

    override fun setFloat(key: String, value: Float) {
        editor { it.putFloat(key, value) }
    }

    override fun setInt(key: String, value: Int) {
        editor { it.putInt(key, value) }
    }

    override fun setLong(key: String, value: Long) {
        editor { it.putLong(key, value) }
    }

    override fun setString(key: String, value: String) {
        editor { it.putString(key, value) }
    }

}
