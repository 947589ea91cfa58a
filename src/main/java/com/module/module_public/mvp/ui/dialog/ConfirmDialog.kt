/*
 * Builds a confirmation dialog through chained setters that only store values in fields. initData
 * is where those fields are read and copied onto the views. A null text or a color of 0 keeps the
 * layout's own label or color. The divider shows only while both buttons are visible.
 */
package com.module.module_public.mvp.ui.dialog

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.library.base.base.BaseDialog
import com.module.module_public.R
import com.module.module_public.entity.callback.DialogCallback
import kotlinx.android.synthetic.main.dialog_confirm.*

/**
 * A hint with a cancel and a confirm button. Either button closes the dialog and then tells the
 * callback (cancel -> DialogCallback.cancel, confirm -> DialogCallback.confirm). Set it up before
 * show().
 */
class ConfirmDialog(context: Context) : BaseDialog(context) {

    private var hintValue: String = ""
    private var cancelText: String? = null
    private var confirmText: String? = null
    // Both colors hold color resource ids, not color values; initData resolves them with
    // ContextCompat.getColor only when they are non-zero.
    @ColorRes
    private var cancelColor: Int = 0
    @ColorRes
    private var confirmColor: Int = 0
    // Both flags default to true, so both buttons and the divider show unless setBtnVisible hides
    // one.
    private var cancelVisible = true
    private var confirmVisible = true
    private var dialogCallback: DialogCallback? = null

    override fun getLayoutRes(): Int = R.layout.dialog_confirm

    override fun initData() {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        tv_confirm_hint.text = hintValue
        val cancel = tv_confirm_cancel
        val confirm = tv_confirm_confirm
        cancelText?.let { cancel.text = it }
        confirmText?.let { confirm.text = it }
        if (cancelColor != 0) cancel.setTextColor(ContextCompat.getColor(context, cancelColor))
        if (confirmColor != 0) confirm.setTextColor(ContextCompat.getColor(context, confirmColor))
        cancel.visibility = if (cancelVisible) View.VISIBLE else View.GONE
        confirm.visibility = if (confirmVisible) View.VISIBLE else View.GONE
        v_confirm_divider.visibility =
            if (cancelVisible && confirmVisible) View.VISIBLE else View.GONE
        // dismiss runs before the callback, so the dialog handed to cancel or confirm is already
        // closed, and no callback set means a tap only closes it.
        cancel.setOnClickListener {
            dismiss()
            dialogCallback?.cancel(this)
        }
        confirm.setOnClickListener {
            dismiss()
            dialogCallback?.confirm(this)
        }
    }

    fun setHintText(hint: String): ConfirmDialog {
        hintValue = hint
        return this
    }

    // Unlike the one-argument form, this also replaces both button labels; the one-argument form
    // leaves earlier labels as they were.
    fun setHintText(hint: String, cancelText: String, confirmText: String): ConfirmDialog {
        hintValue = hint
        this.cancelText = cancelText
        this.confirmText = confirmText
        return this
    }

    fun setBtnColor(@ColorRes cancelColor: Int, @ColorRes confirmColor: Int): ConfirmDialog {
        this.cancelColor = cancelColor
        this.confirmColor = confirmColor
        return this
    }

    fun setBtnVisible(cancelVisible: Boolean, confirmVisible: Boolean): ConfirmDialog {
        this.cancelVisible = cancelVisible
        this.confirmVisible = confirmVisible
        return this
    }

    fun setCallback(callback: DialogCallback): ConfirmDialog {
        dialogCallback = callback
        return this
    }

    // Forwards to Dialog.setCanceledOnTouchOutside and returns nothing, so it must end a setter
    // chain.
    fun setMyCanceledOnTouchOutside(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }
}
