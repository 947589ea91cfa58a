/*
 * Manages a goods exchange in which one original item is swapped for a list of replacement goods.
 * The original item is read from the launching Intent into originalGoods, and it must be set
 * before anything can be added or submitted. Scanned goods come back through
 * selectedGoodsLiveData, and addReplaceGoods merges them into one shared list whose LiveData
 * drives the running total. On submit, the total is checked against a price window derived from
 * the original item, then sent as one request with the replacements nested inside.
 */
package com.module.picking.mvp.presenter

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.library.base.base.BasePresenter
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.request.UpdateOrderItemsRequest
import com.library.base.net.response.bean.GoodsBean
import com.module.module_public.app.AppConfig
import com.module.picking.mvp.contract.ReplaceGoodsContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class ReplaceGoodsPresenter(view: ReplaceGoodsContract.ReplaceGoodsView, model: ReplaceGoodsContract.Model)
    : BasePresenter<ReplaceGoodsContract.Model, ReplaceGoodsContract.ReplaceGoodsView>(model, view) {
    val originalGoods = MutableLiveData<GoodsBean>()
    private val replaceGoodsList = arrayListOf<GoodsBean>()
    val replaceGoodsListLiveData = MutableLiveData(replaceGoodsList)
    /**
     * Recomputed on every post of replaceGoodsListLiveData. Each entry adds actualQuantity times
     * price divided by 100, so an item with price 250 and quantity 2 adds 5.0.
     */
    val totalPriceLiveData = replaceGoodsListLiveData.map { list ->
        list.fold(0.0) { total, bean ->
            total + bean.actualQuantity.toDouble() * bean.price / 100
        }
    }
    val selectedGoodsLiveData = MutableLiveData<GoodsBean>()
    val exchangeSuccessLiveData = MutableLiveData<Boolean>()

    /**
     * 计算换货金额最小值
     */
    fun calculateMinAmount(originalAmount: Double): Double {
        // Takes a per-unit amount and applies the percentage in AppConfig. For example, 1000 with
        // a minimum of 80 gives 1000 / 100 * 80 / 100 = 8.0. Callers multiply the result by the
        // original quantity.
        return originalAmount / 100.0 * AppConfig.exchangePricePercentMin / 100.0
    }

    /**
     * If exchangePricePercentMax were 120, a price of 1000 would give 12.0, and 24.0 for a
     * quantity of 2.
     */
    fun calculateMaxAmount(originalAmount: Double): Double {
        return originalAmount / 100.0 * AppConfig.exchangePricePercentMax / 100.0
    }

    fun readOriginalGoods(intent: Intent) {
        // Throws if the Intent carries no extras at all. A missing entry under the key is simply
        // ignored.
        val serializable = intent.extras!!.getSerializable("ReplaceGoodsActivity.data")
        serializable?.let {
            // postValue delivers asynchronously, so originalGoods.value is not yet set when this
            // method returns.
            originalGoods.postValue(serializable as GoodsBean)
        }
    }

    fun addReplaceGoods(replaceGoodsBean: GoodsBean) {
        // Requires originalGoods to be loaded already, otherwise this throws.
        originalGoods.value!!.apply {
            val minAmount = quantity.toDouble() * calculateMinAmount(price)
            // Rejects the addition only when the current list total plus the new line would exceed
            // the upper bound. For example, a current total of 20.0 plus 3 × 500 / 100 = 15.0
            // makes 35.0, which is refused against a bound of 24.0. The lower bound is checked
            // only in submitExchange.
            if (replaceGoodsList.fold(0.0) { total, bean -> total + bean.price / 100 * bean.actualQuantity }
                +
                (replaceGoodsBean.actualQuantity.toDouble() * replaceGoodsBean.price / 100)
                > (quantity.toDouble() * calculateMaxAmount(price))
            ) {
                showToast("换货商品总价不能超过原商品总价")
                return
            }
            // Goods count as the same line only when code, upc and name all match.
            var index = replaceGoodsList.indexOfFirst { bean ->
                bean.code == replaceGoodsBean.code && bean.upc == replaceGoodsBean.upc && bean.name == replaceGoodsBean.name
            }
            if (index == -1) {
                replaceGoodsList.add(replaceGoodsBean)
            } else {
                val goodsBean = replaceGoodsList[index]
                // Mutates the bean already in the list, so the incoming bean's own quantity is not
                // stored.
                goodsBean.actualQuantity += replaceGoodsBean.actualQuantity
            }
            // Posts the same list instance so that totalPriceLiveData recomputes.
            replaceGoodsListLiveData.postValue(replaceGoodsList)
        }
    }

    fun queryGoodsByCode(code: String) {
        //调用扫码商品接口
        if (originalGoods.value == null) return
        mModel.scanGoods(code)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(ProgressSubscriber<GoodsBean>(mRootView.getViewActivity(), false, object : AbstractOnNextListener<GoodsBean>() {
                    override fun onNext(t: GoodsBean) {
                        selectedGoodsLiveData.value = t
                    }
                }))
    }

    fun submitExchange() {
        if (replaceGoodsList.isEmpty()) {
            showToast("还没有添加换货商品")
            return
        }
        originalGoods.value!!.apply {
            val minAmount = quantity.toDouble() * calculateMinAmount(price)
            val maxAmount = quantity.toDouble() * calculateMaxAmount(price)
            val exchangeTotalAmount = replaceGoodsList.fold(0.0) { total, bean ->
                total + bean.price / 100 * bean.actualQuantity
            }
            // Both bounds scale with the original quantity, and amounts exactly on a bound are
            // accepted.
            if (exchangeTotalAmount > maxAmount || exchangeTotalAmount < minAmount) {
                showToast("已换货商品总价不在换货价格区间内")
                return
            }
            //调用提交接口
            mModel.updateOrderItems(UpdateOrderItemsRequest(quantity, 3,
                SortOrderId = id,
                SortOrderCode = sortOrderCode,
                UPC = upc,
                GoodsCode = code,
                SourceSkuId = sourceSkuId,
                ThirdWmOrderSequence = thirdWmOrderSequence,
                PlatformType = platformType).apply {
                // Each replacement becomes a nested request carrying its own actualQuantity and
                // the constant 1, while the outer request uses the original quantity and 3.
                ExchangeItemList = replaceGoodsList.map { replaceBean ->
                    UpdateOrderItemsRequest(replaceBean.actualQuantity, 1,
                        GoodsCode = replaceBean.code,
                        SortOrderId = replaceBean.id,
                        SortOrderCode = replaceBean.sortOrderCode,
                        UPC = replaceBean.upc,
                        SourceSkuId = replaceBean.sourceSkuId,
                        ThirdWmOrderSequence = replaceBean.thirdWmOrderSequence,
                        PlatformType = replaceBean.platformType)
                }
            }).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(ProgressSubscriber<Any>(mRootView.getViewActivity(), false, object : AbstractOnNextListener<Any>() {
                    override fun onNext(t: Any) {
                        // Set only on a successful response. Errors are left to
                        // ProgressSubscriber.
                        exchangeSuccessLiveData.value = true
                    }
                }))
        }
    }

}
