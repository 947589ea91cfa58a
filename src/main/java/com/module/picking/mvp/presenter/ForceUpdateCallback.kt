/*
 * Dialog callback for a mandatory update. Declining exits the whole app. Accepting passes the
 * download URL and version to UpdateUtil.findSameApkInDir.
 */
package com.module.picking.mvp.presenter

import android.app.Dialog
import com.blankj.utilcode.util.AppUtils
import com.module.module_public.entity.callback.DialogCallback
import com.module.module_public.utils.UpdateUtil

/**
 * 强制更新
 */
class ForceUpdateCallback(private val downUrl: String, private val version: String) : DialogCallback() {
    /**
     * The forced dialog cannot be dismissed by back, so this path ends the app.
     */
    override fun cancel(dialog: Dialog) {
        AppUtils.exitApp()
    }

    override fun confirm(dialog: Dialog) {
        UpdateUtil.findSameApkInDir(downUrl, version)
    }
}
