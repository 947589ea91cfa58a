package com.library.base.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads the application's manifest meta-data.
 */
class AppMetaUtil {
    companion object {
        /**
         * The meta-data value under [key] (as the manifest gives it), or null when absent.
         */
        fun getMetaData(context: Context, key: String): Any? {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            @Suppress("DEPRECATION")
            return info.metaData?.get(key)
        }
    }
}
