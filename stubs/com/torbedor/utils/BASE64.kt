// Stand-in for the maker's utility module: Base64 text of bytes.
package com.torbedor.utils

import java.util.Base64

object BASE64 {

    /**
     * Standard Base64 without line breaks; null for null.
     */
    fun encode(bytes: ByteArray?): String? = bytes?.let { Base64.getEncoder().encodeToString(it) }
}
