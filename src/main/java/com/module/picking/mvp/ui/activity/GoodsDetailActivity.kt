/*
 * Shows one goods item on a detail screen. Based on its data type, scatType, sorted flag and
 * quantities, the screen becomes a replace view, a weight-entry view, a quantity-adjust view or
 * plain info. initData observes the presenter's goods LiveData and then asks the presenter to load
 * the goods from the launching intent, so each emitted bean first fills the shared goods block and
 * then sets up one mode. Edits go back through presenter calls, and onUpdateSuccess returns result
 * 10001 and closes the screen. The binding is created in getLayoutView and must exist before any
 * fill or setup runs.
 */
package com.module.picking.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.scan.navigation.Navigator
import com.library.base.base.BaseDaggerActivity
import com.library.base.di.component.BaseComponent
import com.library.base.net.response.bean.GoodsBean
import com.library.base.utils.click
import com.library.base.utils.DoubleUtils
import com.module.module_public.mvp.ui.activity.CaptureActivity
import com.module.module_public.utils.usePlatformGetBackground
import com.module.picking.R
import com.module.picking.databinding.ActivityGoodsDetailBinding
import com.module.picking.mvp.component.DaggerGoodsDetailComponent
import com.module.picking.mvp.contract.GoodsDetailContract
import com.module.picking.mvp.di.GoodsDetailModule
import com.module.picking.mvp.presenter.GoodsDetailPresenter
import com.module.picking.mvp.ui.adapter.ReplaceGoodsAdapter
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_goods_detail.*
import java.io.Serializable

class GoodsDetailActivity : BaseDaggerActivity<GoodsDetailPresenter>(),
    GoodsDetailContract.GoodsDetailView {

    /**
     * Assigned only in getLayoutView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ActivityGoodsDetailBinding

    /**
     * 填充商品基本信息（公共部分）
     */
    private fun fillGoodsInfo(bean: GoodsBean) {
        binding.goods = bean
        // 商品名称 + 规格
        binding.layoutGoods.tvGoodsName.text = "${bean.name}" +
                (if (bean.skuName.isNullOrEmpty()) "" else "(${bean.skuName})")
        binding.layoutGoods.tvOrderNumber.text = "订单号：${bean.sourceOrderCode}"
        // The third-party order line is made visible and filled only when thirdOrderCode has text.
        if (!TextUtils.isEmpty(bean.thirdOrderCode)) {
            binding.layoutGoods.tvThirdOrderNumber.visibility = View.VISIBLE
            binding.layoutGoods.tvThirdOrderNumber.text = "外卖订单号：${bean.thirdOrderCode}"
        }
        binding.layoutGoods.tvCategoryName.text = "品类：${bean.categoryName}"
        // Plain barcode text first, then replaced by a highlighted span when upc is non-empty.
        binding.layoutGoods.tvBarcode.text = "条码：${bean.upc}"
        if (!TextUtils.isEmpty(bean.upc)) {
            val upc = bean.upc
            val builder = SpannableString("条码：$upc")
            val highLightSpan = ForegroundColorSpan(resources.getColor(R.color.color_main))
            // Highlights the last four characters, e.g. "条码：6901234" has length 10, so the span
            // 6..10 covers "1234". Shorter codes use the else branch, which starts after the
            // 3-character prefix and colours the whole code, e.g. upc "12" gives 3..5.
            if (bean.upc.length >= 4){
                builder.setSpan(highLightSpan, builder.length - 4, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }else{
                builder.setSpan(highLightSpan, 3, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            binding.layoutGoods.tvBarcode.text = builder
        }
        binding.layoutGoods.tvCode.text = "编码：${bean.code}"
        binding.layoutGoods.tvGoodsCount.text = "×${bean.quantity}"
        // Price is divided by 100.0 before the 元 label, e.g. 1250 shows "12.5元".
        binding.layoutGoods.tvGoodsPrice.text = "单价：${bean.price / 100.0}元"
        binding.layoutGoods.tvOrderSource.text = "${bean.realOrderSource}"
        // The flow number gets a '#' prefix when present and is hidden otherwise.
        if (!bean.thirdWmOrderSequence.isNullOrEmpty()) {
            binding.layoutGoods.tvFlow.visibility = View.VISIBLE
            binding.layoutGoods.tvFlow.text = "#${bean.thirdWmOrderSequence}"
        } else {
            binding.layoutGoods.tvFlow.visibility = View.GONE
        }
        // Flow number and order source share the platform colour; the source background is chosen
        // by platformType.
        binding.layoutGoods.tvFlow.setTextColor(bean.platformColor)
        binding.layoutGoods.tvOrderSource.setTextColor(bean.platformColor)
        binding.layoutGoods.tvOrderSource.background = usePlatformGetBackground(bean.platformType)
    }

    /**
     * 修改拣货数量（quantity != actualQuantity）：加/减按钮调整数量，保存拣货
     */
    private fun setupModifyMode(bean: GoodsBean) {
        binding.viewTitle.findViewById<TextView>(R.id.tv_title_right).text = "保存拣货"
        binding.viewTitle.findViewById<TextView>(R.id.tv_title_right).visibility = View.VISIBLE

        binding.clModifyCount.visibility = View.VISIBLE
        binding.tvHint.text = "拣货数量"
        // Shared by both buttons and the save handler. It starts at the full quantity and stays
        // within 1..quantity, e.g. with quantity 5, add does nothing at 5 and reduce stops at 1.
        var currCount = bean.quantity
        binding.tvActualCount.text = "$currCount"

        binding.ivAdd.click {
            if (currCount < bean.quantity) {
                currCount++
                tv_actual_count.text = "$currCount"
            }
        }
        binding.ivReduce.click {
            if (currCount > 1) {
                currCount--
                tv_actual_count.text = "$currCount"
            }
        }
        binding.viewTitle.findViewById<TextView>(R.id.tv_title_right).click {
            // Sends the count as it stands at the moment of the tap.
            mPresenter.confirmSaveQuantity(currCount)
        }
    }

    /**
     * 称重模式（scatType 为 1 或 2 且未 sorted）
     */
    private fun setupWeightMode(bean: GoodsBean) {
        binding.etWeight.setText(bean.weight.toString())
        // Moves the cursor to the end of the prefilled weight.
        binding.etWeight.setSelection(et_weight.text.toString().length)
        binding.llWeightGoods.visibility = View.VISIBLE
        binding.clWaitPickFooter.visibility = View.VISIBLE
        binding.viewTitle.findViewById<TextView>(R.id.tv_title_right).text = "保存"
        binding.viewTitle.findViewById<TextView>(R.id.tv_title_right).visibility = View.VISIBLE

        binding.viewTitle.findViewById<TextView>(R.id.tv_title_right).click {
            val inputWeight = et_weight.text.toString()
            // Blank input is rejected before parsing.
            if (inputWeight.trim().isEmpty()) {
                showToast("请输入有效的实际重量")
                return@click
            }
            val actualWeight = DoubleUtils.valueOf(inputWeight)
            // Zero or negative weights get the same toast as blank input and are not sent.
            if (actualWeight <= 0) {
                showToast("请输入有效的实际重量")
            } else {
                mPresenter.confirmSaveWeight(bean, actualWeight)
            }
        }

        // 扫描秤码标签：结果由 onActivityResult 交给 scanWeight
        iv_scan_weight.click { startScan() }

        // A weight the presenter publishes, fed by scanWeight, overwrites the field through
        // D2S_2f.
        mPresenter.weight.observe(this){
            binding.etWeight.setText(DoubleUtils.D2S_2f(it))
        }
    }

    /**
     * The camera permission is requested first. The scanner opens only if it is granted, and its
     * result returns through onActivityResult.
     */
    private fun startScan() {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe { granted ->
                if (granted) {
                    Navigator(this)
                        .targetActivity(CaptureActivity::class.java)
                        .scanTitle("请对准条码")
                        .ledVisibility(false)
                        .requestCode(Navigator.REQUEST_CODE)
                        .navigation()
                } else
                    showToast("请授予拍照权限再扫码！")
            }
    }

    /**
     * 商品换货详情（dataType == 3）
     */
    private fun setupReplaceMode(bean: GoodsBean) {
        binding.viewTitle.findViewById<TextView>(R.id.tv_title_center).text = "商品换货详情"
        binding.layoutGoods.tvReplaceState.text = "(原商品)"
        binding.layoutGoods.tvReplaceState.visibility = View.VISIBLE

        val exchangeList = bean.exchangeItemList
        // With a null exchangeItemList, the list gets no adapter and stays empty.
        if (exchangeList != null) {
            val adapter = ReplaceGoodsAdapter(exchangeList)
            binding.rvReplaceGoods.adapter = adapter
        }
    }

    override fun onUpdateSuccess() {
        // The caller started this screen for result, so 10001 reaches it under its own request
        // code.
        setResult(10001)
        killMyself()
    }

    override fun getLayoutView(): View {
        binding = DataBindingUtil.setContentView<ActivityGoodsDetailBinding>(
            this,
            R.layout.activity_goods_detail
        )
        // The back arrow is shown and closes the screen without setting a result.
        binding.viewTitle.findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        binding.viewTitle.findViewById<ImageView>(R.id.iv_back).click {
            killMyself()
        }
        return binding.root
    }

    override fun initData() {
        // Each emitted bean reruns the fill and the mode setup.
        mPresenter.goods.observe(this) { bean ->
            // 公共信息填充
            fillGoodsInfo(bean)
            binding.viewTitle.findViewById<TextView>(R.id.tv_title_center).text = "商品详情"
            // 根据 dataType / scatType / sorted / 数量 决定展示哪种模式
            when (bean.dataType) {
                3 -> setupReplaceMode(bean)
                4 -> {}                       // 不额外处理
                else -> {
                    when {
                        (bean.scatType == 1 || bean.scatType == 2) && !bean.sorted ->
                            setupWeightMode(bean)
                        bean.quantity != bean.actualQuantity ->
                            setupModifyMode(bean)
                    }
                }
            }
        }
        // Runs after the observer is attached, so the loaded bean reaches it.
        mPresenter.loadGoodsFromIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // zxing's parser returns null for request codes it does not handle, and those results go
        // on to super.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) { // 处理扫描结果
            val result = scanResult.contents
            // Cancelled or blank scans are ignored.
            if (!result.isNullOrBlank()) {
                mPresenter.scanWeight(result)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setupActivityComponent(baseComponent: BaseComponent) {
        // Dagger builds the presenter around a module that holds this view.
        DaggerGoodsDetailComponent.builder().baseComponent(baseComponent)
            .goodsDetailModule(GoodsDetailModule(this)).build().inject(this)
    }


    companion object Launcher {
        fun start(activity: Activity, data: GoodsBean, uploadNeed : Int) {
            val intent = Intent(activity, GoodsDetailActivity::class.java)
            // The bean travels as a Serializable extra under this key.
            intent.putExtra("GoodsDetailActivity.data", data as Serializable)
            // uploadNeed is the request code, so the 10001 result comes back tagged with it.
            activity.startActivityForResult(intent, uploadNeed)
        }
    }
}
