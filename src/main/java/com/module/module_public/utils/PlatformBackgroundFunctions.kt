@file:JvmName("PlatformBackgroundFunctions")

package com.module.module_public.utils

import android.graphics.drawable.Drawable

/**
 * Kotlin forms of PlatformBackgroundUtilsKt.usePlatformGetBackground (same mapping of platform
 * type to badge background).
 */
fun usePlatformGetBackground(platformType: Int?): Drawable =
    PlatformBackgroundUtilsKt.usePlatformGetBackground(platformType)

@JvmName("usePlatformGetBackgroundOf")
fun Int?.usePlatformGetBackground(): Drawable =
    PlatformBackgroundUtilsKt.usePlatformGetBackground(this)
