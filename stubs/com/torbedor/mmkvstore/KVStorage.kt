// Stand-in for the maker's key-value store (MMKV, native) on SharedPreferences.
package com.torbedor.mmkvstore

import android.content.Context
import android.content.SharedPreferences
import com.torbedor.utils.ContextUtils

abstract class KVStorage {

    /** Like MMKV, one store per name for the whole process: the first one opened is kept. */
    protected fun obtainSP(name: String): SharedPreferences =
        stores.getOrPut(name) { ContextUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE) }

    protected fun obtainEditor(name: String): SharedPreferences.Editor = obtainSP(name).edit()

    /**
     * Writes synchronously.
     */
    protected fun doCommit(editor: SharedPreferences.Editor) {
        editor.commit()
    }

    private companion object {
        val stores = HashMap<String, SharedPreferences>()
    }
}
