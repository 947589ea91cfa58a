/*
 * Dialog callback for a non-mandatory update. Accepting passes the download URL and version to
 * UpdateUtil.findSameApkInDir; declining keeps DialogCallback's inherited cancel.
 */
package com.module.picking.mvp.presenter

import android.app.Dialog
import com.module.module_public.entity.callback.DialogCallback
import com.module.module_public.utils.UpdateUtil

/**
 * 非强制更新
 */
class OptionalUpdateCallback(private val downUrl: String, private val version: String) : DialogCallback() {
    override fun confirm(dialog: Dialog) {
        UpdateUtil.findSameApkInDir(downUrl, version)
    }
}
