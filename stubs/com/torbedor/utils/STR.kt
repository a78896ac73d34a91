// Stand-in for the maker's utility module: string checks.
package com.torbedor.utils

object STR {

    @JvmStatic
    fun isEmpty(str: String?): Boolean = str.isNullOrEmpty()
}
