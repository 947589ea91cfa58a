/*
 * Shows one goods item's details and lets the user pick a quantity, starting at waitCount, that is
 * passed to a ConfirmCallback. Callers chain setGoodsBean and setCallback. goodsBean must be set
 * before initData runs, or the lateinit read throws. The views come from the binding root returned
 * by getLayoutView, and initData fills them and wires every control. The count field is shared by
 * the minus and plus buttons, the text watcher on tv_count and the confirm button, and
 * updateCountView writes it back to tv_count.
 */
package com.module.picking.mvp.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.library.base.base.BaseDialog
import com.library.base.net.response.bean.GoodsBean
import com.library.base.utils.click
import com.module.picking.R
import com.module.picking.databinding.DialogConfirmGoodsBinding

/**
 * waitCount is both the starting quantity and its upper limit, while totalCount is only displayed.
 */
class ConfirmGoodsDialog(context: Context, private val waitCount: Int, private val totalCount: Int) : BaseDialog(context, R.style.MyDialog) {
    private val binding: DialogConfirmGoodsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_confirm_goods, null, false)
    private lateinit var goodsBean: GoodsBean
    private var callback: ConfirmCallback? = null
    /**
     * Starts at waitCount in initData. The buttons keep it between 0 and waitCount, but typed text
     * can set any parsed value.
     */
    private var count = 0

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun initData() {
        goodsBean.let {
            val tvGoodsName = findViewById<TextView>(R.id.tv_goods_name)
            // Example: name "Milk" with skuName "1L" shows "Milk(1L)", and a null or empty skuName
            // shows just "Milk".
            tvGoodsName.text = it.name + if (!it.skuName.isNullOrEmpty()) "(${it.skuName})" else ""

            val tvCategory = findViewById<TextView>(R.id.tv_category_name)
            tvCategory.text = "品类：${it.categoryName}"

            val tvUpc = findViewById<TextView>(R.id.tv_barcode)
            tvUpc.text = "条码：${it.upc}"

            val tvCodeName = findViewById<TextView>(R.id.tv_code)
            tvCodeName.text = "编码：${it.code}"

            val tvPrice = findViewById<TextView>(R.id.tv_goods_price)
            tvPrice.text = "单价：${it.price / 100}元"

            val tvWaitCount = findViewById<TextView>(R.id.tv_batch_wait_pick_count)
            tvWaitCount.text = waitCount.toString()

            val tvSelectedCount = findViewById<TextView>(R.id.tv_batch_total_pick_count)
            tvSelectedCount.text = totalCount.toString()

            count = waitCount
            // This first write happens before the text watcher below is attached, so it does not
            // pass through the watcher.
            updateCountView()

            val ivReduce = findViewById<ImageView>(R.id.iv_reduce)
            ivReduce.click {
                // Example: with waitCount 3, count starts at 3, plus does nothing, and minus steps
                // it down to 2, then 1, then 0, where it stops.
                if (count > 0) {
                    count--
                    updateCountView()
                }
            }

            val ivAdd = findViewById<ImageView>(R.id.iv_add)
            ivAdd.click {
                if (count < waitCount) {
                    count++
                    updateCountView()
                }
            }

            val tvCancel = findViewById<TextView>(R.id.tv_cancel)
            tvCancel.click {
                dismiss()
            }

            val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
            tvConfirm.click {
                val tvCount = findViewById<TextView>(R.id.tv_count)
                val countText = tvCount.text.toString()
                // The field must not be blank, and a typed count above waitCount is refused as the
                // buttons would. The value passed on is count as last set by the buttons or the watcher.
                if (!TextUtils.isEmpty(countText.trim()) && count <= waitCount) {
                    // If no callback was set, confirming only dismisses the dialog.
                    callback?.onConfirm(count)
                    dismiss()
                } else {
                    showToast("请输入有效的库存数量！")
                }
            }

            val tvCount = findViewById<TextView>(R.id.tv_count)
            tvCount.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        if (it.isNotBlank())
                            // Blank text keeps the previous count. The field takes digits only,
                            // at most 6; a value above waitCount is refused on confirm.
                            count = it.toString().toInt()
                    }
                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }
    }

    /**
     * Setting this text fires the watcher once it is attached, and the watcher parses the value
     * just written, so count is left unchanged.
     */
    private fun updateCountView() {
        val tvCount = findViewById<TextView>(R.id.tv_count)
        tvCount.text = count.toString()
    }

    /**
     * Returns the dialog so the call can be chained with setCallback.
     */
    fun setGoodsBean(goodsBean: GoodsBean): ConfirmGoodsDialog {
        this.goodsBean = goodsBean
        return this
    }

    fun setCallback(callback: ConfirmCallback): ConfirmGoodsDialog {
        this.callback = callback
        return this
    }

    /**
     * Receives the quantity on confirm, and that value is never above waitCount.
     */
    interface ConfirmCallback {
        fun onConfirm(count: Int)
    }
}
