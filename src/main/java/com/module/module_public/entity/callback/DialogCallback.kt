package com.module.module_public.entity.callback

import android.app.Dialog

/**
 * Button callback of ConfirmDialog (and ReplaceGoodsDialog). Override only what is needed.
 */
abstract class DialogCallback {

    open fun confirm(dialog: Dialog) {
    }

    open fun cancel(dialog: Dialog) {
    }
}
