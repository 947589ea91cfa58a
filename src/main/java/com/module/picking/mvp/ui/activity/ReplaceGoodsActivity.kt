/*
 * Lets a user pick replacement goods for one original item and save the exchange. initData
 * registers observers on the presenter's LiveData and then asks it to read the original goods from
 * the intent; bindGoods renders that item and wires code entry and camera scanning, and both lead
 * to queryGoodsByCode. A goods item selected by the presenter opens ReplaceGoodsDialog, and a
 * confirmed item goes back through addReplaceGoods, after which the list and total-price observers
 * redraw. Saving needs a confirmation, then submitExchange runs; on success the activity finishes
 * with result code 10001.
 */
package com.module.picking.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.zxing.scan.navigation.Navigator
import com.library.base.base.BaseDaggerActivity
import com.library.base.di.component.BaseComponent
import com.library.base.net.response.bean.GoodsBean
import com.library.base.utils.DoubleUtils
import com.library.base.utils.click
import com.module.module_public.entity.callback.DialogCallback
import com.module.module_public.mvp.ui.activity.CaptureActivity
import com.module.module_public.mvp.ui.dialog.ConfirmDialog
import com.module.module_public.utils.usePlatformGetBackground
import com.module.picking.R
import com.module.picking.databinding.ActivityReplaceGoodsBinding
import com.module.picking.mvp.contract.ReplaceGoodsContract
import com.module.picking.mvp.component.DaggerReplaceGoodsComponent
import com.module.picking.mvp.di.ReplaceGoodsModule
import com.module.picking.mvp.presenter.ReplaceGoodsPresenter
import com.module.picking.mvp.ui.adapter.ReplaceGoodsAdapter
import com.module.picking.mvp.ui.dialog.ReplaceGoodsDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

class ReplaceGoodsActivity : BaseDaggerActivity<ReplaceGoodsPresenter>(), ReplaceGoodsContract.ReplaceGoodsView {

    /**
     * Assigned in getLayoutView and read by every other method, so they depend on that call having
     * run first.
     */
    private lateinit var binding: ActivityReplaceGoodsBinding

    companion object {
        /**
         * Opens the screen for a result; a caller passing requestCode receives 10001 after a
         * successful save.
         */
        fun start(activity: Activity, goodsBean: GoodsBean, requestCode: Int) {
            val intent = Intent(activity, ReplaceGoodsActivity::class.java)
            intent.putExtra("ReplaceGoodsActivity.data", goodsBean)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * submitExchange runs only when the dialog is confirmed; cancelling leaves the replacement
     * list as it is.
     */
    private fun showSaveConfirm() {
        ConfirmDialog(this).setHintText("是否保存？")
            .setCallback(object : DialogCallback() {
                override fun confirm(dialog: Dialog) {
                    mPresenter.submitExchange()
                }
            }).show()
    }

    /**
     * Runs each time originalGoods emits and redraws the whole header, the allowed price range and
     * the input handlers from that one bean.
     */
    private fun bindGoods(data: GoodsBean) {
        binding.setGoods(data)
        binding.viewTitle.findViewById<TextView>(R.id.tv_title_right).visibility = View.VISIBLE
        binding.viewTitle.findViewById<TextView>(R.id.tv_title_right).click {
            showSaveConfirm()
        }
        binding.layoutGoods.tvGoodsName.text =
            data.name + if (data.skuName?.isNotEmpty() == true) "(" + data.skuName + ")" else ""
        binding.layoutGoods.tvOrderNumber.text = "订单号：" + data.sourceOrderCode
        if (!TextUtils.isEmpty(data.thirdOrderCode)) {
            binding.layoutGoods.tvThirdOrderNumber.visibility = View.VISIBLE
            binding.layoutGoods.tvThirdOrderNumber.text = "外卖订单号：" + data.thirdOrderCode
        }
        binding.layoutGoods.tvCategoryName.text = "品类：" + data.categoryName
        binding.layoutGoods.tvBarcode.text = "条码：" + data.upc
        if (!TextUtils.isEmpty(data.upc)) {
            val strBarcode = data.upc
            val spannableString = SpannableString("条码：$strBarcode")
            val barcodeColor = ForegroundColorSpan(resources.getColor(R.color.color_main))
            // Highlight the last four digits, or the whole code when it is shorter
            if (data.upc.length >= 4) {
                // The span ends at the string's end, so it covers the last four characters of the
                // UPC; for upc "6901234" the string "条码：6901234" has length 10 and the span is 6
                // to 10.
                spannableString.setSpan(
                    barcodeColor,
                    spannableString.length - 4,
                    spannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                // A UPC shorter than four characters is highlighted from just after the
                // 3-character label, e.g. upc "12" gives span 3 to 5.
                spannableString.setSpan(
                    barcodeColor,
                    "条码：".length,
                    spannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.layoutGoods.tvBarcode.text = spannableString
        }
        binding.layoutGoods.tvCode.text = "编码：" + data.code
        binding.layoutGoods.tvGoodsCount.text = "×" + data.quantity
        // Price is divided by 100 for display, so a price of 1250 is shown as 12.5元.
        binding.layoutGoods.tvGoodsPrice.text = "单价：" + (data.price / 100.0) + "元"
        // The presenter gives per-unit bounds; multiplying by quantity gives the range for the
        // whole line, e.g. a bound of 9.0 with quantity 2 is shown as 18.00.
        var minAmount = mPresenter.calculateMinAmount(data.price)
        var maxAmount = mPresenter.calculateMaxAmount(data.price)
        minAmount *= data.quantity
        maxAmount *= data.quantity
        binding.tvReplaceRange.visibility = View.VISIBLE
        binding.tvReplaceRange.text = "可换货商品总价范围：" + DoubleUtils.D2S_2f(minAmount) + "～" + DoubleUtils.D2S_2f(maxAmount) + "元"
        binding.layoutGoods.tvReplaceState.visibility = View.VISIBLE
        binding.layoutGoods.tvReplaceState.text = "(原商品)"
        // The source label is hidden only when the string form of realOrderSource is empty;
        // otherwise its text, color and platform background are all set.
        if (data.realOrderSource.toString().isEmpty()) {
            binding.layoutGoods.tvOrderSource.visibility = View.GONE
        } else {
            binding.layoutGoods.tvOrderSource.text = "" + data.realOrderSource.toString()
        }
        binding.layoutGoods.tvOrderSource.setTextColor(data.platformColor)
        binding.layoutGoods.tvOrderSource.background = data.platformType.usePlatformGetBackground()
        if (data.thirdWmOrderSequence?.isNotEmpty() == true) {
            binding.layoutGoods.tvFlow.text = "#" + data.thirdWmOrderSequence
            binding.layoutGoods.tvFlow.visibility = View.VISIBLE
        } else {
            binding.layoutGoods.tvFlow.visibility = View.GONE
        }
        binding.layoutGoods.tvFlow.setTextColor(data.platformColor)
        // Because && binds tighter than ||, a key event counts only when it is an Enter key-down;
        // the SEND and DONE actions count on their own.
        binding.etCode.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null
                && KeyEvent.KEYCODE_ENTER == event.keyCode
                && KeyEvent.ACTION_DOWN == event.action
            ) {
                // Blank input is ignored, so no query is made for whitespace.
                if (!binding.etCode.text.isBlank()) {
                    mPresenter.queryGoodsByCode(binding.etCode.text.toString())
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return@setOnEditorActionListener false
        }
        binding.ivSearch.click {
            requestCameraScan()
        }
    }

    /**
     * A new adapter is built for every emitted list, and the total-price line is shown only while
     * the list has items.
     */
    private fun showGoodsList(list: List<GoodsBean>) {
        binding.tvReplaceGoodsTotalPrice.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        val adapter = ReplaceGoodsAdapter(list)
        binding.rvReplaceGoods.adapter = adapter
    }

    private fun requestCameraScan() {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(granted: Boolean?) {
                    // Only an explicit grant opens the scanner; a denial or a null result shows a
                    // toast instead.
                    if (granted == true) {
                        Navigator(this@ReplaceGoodsActivity)
                            .targetActivity(CaptureActivity::class.java)
                            .scanTitle("请对准条码")
                            .ledVisibility(false)
                            .requestCode(Navigator.REQUEST_CODE)
                            .navigation()
                    } else {
                        showToast("请授予拍照权限再扫码！")
                    }
                }
            })
    }

    private fun showReplaceDialog(goods: GoodsBean) {
        // Assumes originalGoods already holds a value; the chosen goods take its source and sort
        // order codes before the dialog shows them.
        val originalGoods = mPresenter.originalGoods.value!!
        goods.sourceOrderCode = originalGoods.sourceOrderCode
        goods.sortOrderCode = originalGoods.sortOrderCode
        ReplaceGoodsDialog(this)
            .setCallback(object : DialogCallback() {
                // Only a non-null item returned by the dialog is passed to addReplaceGoods.
                override fun confirm(dialog: Dialog) {
                    (dialog as ReplaceGoodsDialog).getReplaceGoods()?.let {
                        mPresenter.addReplaceGoods(it)
                    }
                }
            })
            .setReplaceGoods(goods)
            .setOldGoods(originalGoods)
            .show()
    }

    /**
     * Sets result code 10001 with no data intent, then closes the screen.
     */
    private fun finishWithResult() {
        setResult(10001)
        killMyself()
    }

    /**
     * Builds the Dagger component with a module holding this view and injects mPresenter into this
     * activity.
     */
    override fun setupActivityComponent(baseComponent: BaseComponent) {
        DaggerReplaceGoodsComponent.builder()
            .baseComponent(baseComponent)
            .replaceGoodsModule(ReplaceGoodsModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutView(): View {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_replace_goods)
        return binding.root
    }

    /**
     * The originalGoods observer is registered before readOriginalGoods is called, so the goods
     * read from the intent reach bindGoods.
     */
    override fun initData() {
        binding.viewTitle.findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        binding.viewTitle.findViewById<ImageView>(R.id.iv_back).click {
            killMyself()
        }
        binding.viewTitle.findViewById<TextView>(R.id.tv_title_center).text = "商品替换"
        binding.viewTitle.findViewById<TextView>(R.id.tv_title_right).text = "保存"
        binding.llReplacePrice.visibility = View.VISIBLE
        mPresenter.originalGoods.observe(this, androidx.lifecycle.Observer {
            bindGoods(it)
        })
        mPresenter.readOriginalGoods(intent)
        // Each goods item the presenter selects after a code lookup opens the replacement dialog.
        mPresenter.selectedGoodsLiveData.observe(this, androidx.lifecycle.Observer {
            showReplaceDialog(it)
        })
        mPresenter.replaceGoodsListLiveData.observe(this, androidx.lifecycle.Observer {
            showGoodsList(it)
        })
        mPresenter.totalPriceLiveData.observe(this, androidx.lifecycle.Observer {
            binding.tvReplaceGoodsTotalPrice.text = "已换货商品总价：" + DoubleUtils.D2S_2f(it) + "元"
        })
        // A successful exchange shows a toast and returns the result to the caller.
        mPresenter.exchangeSuccessLiveData.observe(this, Observer {
            showToast("保存成功")
            finishWithResult()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-null value means this result came from the scanner; any other result is handed to
        // the superclass.
        val scanResult = Navigator.onActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            val content = scanResult.getString()
            val result = content?.trim()
            // The scanned text is trimmed, and only non-empty content is sent to queryGoodsByCode,
            // the same lookup used for typed codes.
            if (!TextUtils.isEmpty(result)) {
                mPresenter.queryGoodsByCode(result!!)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
