// Stand-in for the kmpushplugin push client (com.kemai.kmpushplugin), which is not served here:
// it only keeps what it was given.
package com.kemai.kmpushplugin

import android.content.Context

/**
 * Push client: binds the device to an alias (the clerk id). Keeps the last bound alias and how
 * many times an alias was bound, for tests to read.
 */
class PushManager private constructor() {
    /** Alias given to the last bindAlias call, null before any. */
    var alias: String? = null

    /** Number of bindAlias calls. */
    var bindCount: Int = 0

    fun bindAlias(context: Context, alias: String) {
        this.alias = alias
        bindCount++
    }

    companion object {
        private val instance = PushManager()

        fun getInstance(): PushManager = instance
    }
}
