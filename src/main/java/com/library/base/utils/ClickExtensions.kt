package com.library.base.utils

import android.view.View

/**
 * Extension form of [click]: runs [block] with this view each time it is clicked. In its own file,
 * since on the JVM it has the same signature as the plain form.
 */
fun <T : View> T.click(block: (T) -> Unit) {
    click(this, block)
}
