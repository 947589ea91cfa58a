package com.library.base.utils

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.library.base.base.BaseApplication

/**
 * The device's position for the request envelope: the newest last known location of the enabled
 * providers the app may read (no location updates are requested), 0.0 when there is none.
 */
object LocationUtils {

    @JvmStatic
    fun getLatitude(): Double = lastKnownLocation()?.latitude ?: 0.0

    @JvmStatic
    fun getLongitude(): Double = lastKnownLocation()?.longitude ?: 0.0

    private fun lastKnownLocation(): Location? {
        val context = BaseApplication.getContext() ?: return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        var best: Location? = null
        // getProviders lists only the providers this app has the permission to read.
        for (provider in manager.getProviders(true)) {
            val location = manager.getLastKnownLocation(provider) ?: continue
            if (best == null || location.time > best.time) {
                best = location
            }
        }
        return best
    }
}
