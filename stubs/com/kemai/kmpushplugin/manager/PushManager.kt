// Stand-in for the kmpushplugin push client's tag manager (com.kemai.kmpushplugin.manager), which is
// not served here: it only keeps what it was asked to do.
package com.kemai.kmpushplugin.manager

import android.content.Context

/**
 * Push tag manager: deleteTagNo removes the device's tag (on sign-out). Keeps how many times the
 * tag was deleted, for tests to read.
 */
class PushManager private constructor() {
    /** Number of deleteTagNo calls. */
    var tagDeleteCount: Int = 0

    /** True once deleteTagNo was called. */
    val tagDeleted: Boolean
        get() = tagDeleteCount > 0

    fun deleteTagNo(context: Context) {
        tagDeleteCount++
    }

    companion object {
        private val instance = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }
}
