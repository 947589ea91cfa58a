package com.library.base.net

import com.google.gson.Gson
import java.security.MessageDigest

/**
 * Request envelope of every endpoint: the payload plus the terminal, location and login token;
 * [sign] adds the signature of the payload.
 */
class BaseRequest<T>(
    val data: T,
    val terminalType: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val token: String? = null
) {
    var sign: String? = null
        private set

    /**
     * Signs the payload: lowercase hex MD5 of the payload's JSON followed by the key.
     */
    fun sign(key: String?) {
        val text = Gson().toJson(data) + (key ?: "")
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        sign = digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
