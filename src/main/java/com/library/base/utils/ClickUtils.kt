package com.library.base.utils

import android.view.View

/**
 * Runs [block] with the view each time it is clicked. Java reaches it as ClickUtilsKt.click; the
 * extension form `view.click { }` is in ClickExtensions.kt.
 */
fun <T : View> click(view: T, block: (T) -> Unit) {
    view.setOnClickListener { block(view) }
}
