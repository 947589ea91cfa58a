/*
 * Shows the given phone numbers as a vertical list of tappable rows inside a dialog. PhoneAdapter
 * is an inner class, so each row reads the dialog's phones and listener and can dismiss the
 * dialog. The listener is read when a row is tapped, so it can be set at any point before the tap.
 */
package com.module.module_public.mvp.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.base.base.BaseDialog
import com.module.module_public.R
import kotlinx.android.synthetic.main.dialog_phone_list.*

/**
 * Lists the customer's phone numbers; tapping one closes the dialog and hands the number to the
 * CallListener.
 */
class PhoneListDialog(context: Context, private val phones: List<String>) : BaseDialog(context) {

    interface CallListener {
        fun call(phone: String)
    }

    // Stays null until setCallListener is called; with no listener, a tap still closes the dialog.
    private var listener: CallListener? = null

    fun setCallListener(callListener: CallListener) {
        listener = callListener
    }

    override fun getLayoutRes(): Int = R.layout.dialog_phone_list

    override fun initData() {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        rv_phone_list.layoutManager = LinearLayoutManager(context)
        rv_phone_list.adapter = PhoneAdapter()
    }

    private class PhoneHolder(val phoneView: TextView) : RecyclerView.ViewHolder(phoneView)

    private inner class PhoneAdapter : RecyclerView.Adapter<PhoneHolder>() {

        /**
         * The row layout's root view must be a TextView, or the cast throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneHolder =
            PhoneHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_phone_list, parent, false) as TextView)

        override fun onBindViewHolder(holder: PhoneHolder, position: Int) {
            // Rows index straight into phones, whose size getItemCount reports.
            val phone = phones[position]
            holder.phoneView.text = phone
            holder.phoneView.setOnClickListener {
                dismiss()
                listener?.call(phone)
            }
        }

        override fun getItemCount(): Int = phones.size
    }
}
