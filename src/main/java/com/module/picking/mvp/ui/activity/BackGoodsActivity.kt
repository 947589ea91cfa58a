/*
 * Shows one goods item so the user can return part of it: the item comes in as a Serializable
 * extra and is kept in oldGoods. bindGoods fills the views and sets the return count, which the
 * minus and plus buttons then change. Submitting opens a confirm dialog, which passes oldGoods and
 * backCount to the presenter. The presenter answers through onBackComplete, which sets result code
 * 10001 and closes the page, so the caller launched through BackGoodsNavigator.start gets that
 * code.
 */
package com.module.picking.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import com.library.base.base.BaseDaggerActivity
import com.library.base.di.component.BaseComponent
import com.library.base.net.response.bean.GoodsBean
import com.library.base.utils.click
import com.module.module_public.entity.callback.DialogCallback
import com.module.module_public.mvp.ui.dialog.ConfirmDialog
import com.module.module_public.utils.usePlatformGetBackground
import com.module.picking.R
import com.module.picking.mvp.contract.BackGoodsContract
import com.module.picking.mvp.component.DaggerBackGoodsComponent
import com.module.picking.mvp.di.BackGoodsModule
import com.module.picking.mvp.presenter.BackGoodsPresenter

import kotlinx.android.synthetic.main.activity_back_goods.*

import java.io.Serializable

class BackGoodsActivity : BaseDaggerActivity<BackGoodsPresenter>(),
    BackGoodsContract.BackGoodsView {
    /**
     * 原始商品数据
     */
    private lateinit var oldGoods: GoodsBean

    /**
     * 退货商品的数量
     */
    private var backCount = 0

    /**
     * 退货完成，结束页面
     */
    override fun onBackComplete() {
        // The caller's onActivityResult receives 10001 as resultCode, under the requestCode given
        // to start.
        setResult(10001)
        killMyself()
    }

    override fun getLayoutRes() = R.layout.activity_back_goods

    override fun initData() {
        //初始化标题栏
        tv_title_center.text = "商品退货"
        iv_back.visibility = View.VISIBLE

        click(iv_back) {
            killMyself()
        }

        // extras!! throws if the activity was started without any extras. If the key is absent,
        // bindGoods is skipped, so oldGoods stays uninitialised and the submit button is never
        // wired.
        val data = intent.extras!!.getSerializable("BackGoodsActivity.data")
        //如果商品数据不为空，初始化退货商品信息
        if (data != null) {
            //将原始订单商品数据缓存，并且绑定数据
            this.oldGoods = data as GoodsBean
            bindGoods(oldGoods)
        }
    }

    /**
     * 绑定并且展示商品数据
     */
    @SuppressLint("SetTextI18n")
    private fun bindGoods(bean: GoodsBean) {
        tv_title_right.visibility = View.VISIBLE
        cl_modify_count.visibility = View.VISIBLE


        //初始化退货数量
        backCount = bean.quantity - bean.actualQuantity

        //退货数量减一
        click(iv_reduce) {
            // The minus button never takes the count below 1.
            if (backCount > 1) {
                backCount--
                refreshActualCount()
            }
        }

        //退货数量加一
        click(iv_add) {
            // The plus button never takes the count above the ordered quantity.
            if (backCount < bean.quantity) {
                backCount++
                refreshActualCount()
            }
        }


        //刷新退货商品数
        refreshActualCount()


        val skuName = bean.skuName
        // The sku name is added in brackets only when it is non-empty, as in "Name(Sku)".
        tv_goods_name.text = bean.name + if (skuName != null && skuName.isNotEmpty()) "(${bean.skuName})" else ""
        tv_order_number.text = "订单号：" + bean.sourceOrderCode
        if (!TextUtils.isEmpty(bean.thirdOrderCode)) {
            tv_third_order_number.visibility = View.VISIBLE
            tv_third_order_number.text = "外卖订单号：" + bean.thirdOrderCode
        }

        tv_category_name.text = "品类：" + bean.categoryName
        // This plain text is replaced below by a highlighted version whenever upc is non-empty.
        tv_barcode.text = "条码：" + bean.upc
        if(!TextUtils.isEmpty(bean.upc)){
            val upcText = bean.upc

            //条码末四位用主题色高亮显示
            val string = SpannableString("条码：${upcText}")
            // The prefix is 3 characters long. A 7-digit upc gives a string of length 10, so the
            // highlight starts at 6 and covers the last four digits. A upc shorter than 4 starts
            // at 3, so the whole upc is highlighted.
            var highlightStart = when (upcText.length >= 4) {
                true -> string.length - 4
                false -> 3
            }
            string.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_main)), highlightStart, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_barcode.text = string
        }

        tv_code.text = "编码：" + bean.code
        tv_goods_count.text = "×" + bean.quantity
        // The price is stored in hundredths, so 1250 shows as 12.5.
        tv_goods_price.text = "单价：" + bean.price / 100.0 + "元"

        tv_order_source.text = "${bean.realOrderSource}"

        val flowText = bean.thirdWmOrderSequence
        // The sequence badge is shown only for a non-empty value and is hidden otherwise.
        if (flowText != null && flowText.isNotEmpty()) {
            tv_flow.visibility = View.VISIBLE
            tv_flow.text = "#" + bean.thirdWmOrderSequence
        } else {
            tv_flow.visibility = View.GONE
        }

        //设置平台角标
        tv_flow.setTextColor(bean.platformColor)
        tv_order_source.setTextColor(bean.platformColor)
        tv_order_source.setBackgroundDrawable(usePlatformGetBackground(bean.platformType))

        click(tv_cancel) {
            killMyself()
        }
        click(tv_submit_back_goods) {
            showConfirmDialog()
        }
    }

    private fun refreshActualCount() {
        tv_actual_count.text = "$backCount"
    }

    private fun showConfirmDialog() {
        ConfirmDialog(this)
            .setHintText("确认退货？")
            .setCallback(object : DialogCallback(){
                override fun confirm(dialog: Dialog) {
                    // This is the only path that reads oldGoods. Completion comes back through
                    // onBackComplete.
                    mPresenter.returnGoods(oldGoods, backCount)
                }
            })
            .show()
    }

    override fun setupActivityComponent(baseComponent: BaseComponent) {
        // The module receives this activity as the view, so the injected mPresenter can call back
        // into onBackComplete.
        DaggerBackGoodsComponent
            .builder()
            .baseComponent(baseComponent)
            .backGoodsModule(BackGoodsModule(this))
            .build()
            .inject(this)
    }

    companion object BackGoodsNavigator {
        fun start(activity: Activity, goodsBean: GoodsBean, requestCode: Int) {
            val intent = Intent(activity, BackGoodsActivity::class.java)
            // The key must match the one read in initData.
            intent.putExtra("BackGoodsActivity.data", goodsBean as Serializable)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
