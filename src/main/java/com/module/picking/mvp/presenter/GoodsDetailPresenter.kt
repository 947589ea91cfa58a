/*
 * Drives a goods detail screen for one order item. loadGoodsFromIntent reads a GoodsBean from the
 * launching Intent into goods. After a confirmation dialog, the presenter sends an
 * UpdateOrderItemsRequest carrying either a new quantity or a weight, and both save paths end by
 * calling onUpdateSuccess on the view. scanWeight checks a scanned code against the item's upc
 * before asking the model for its weight. goods must be filled before scanWeight or the quantity
 * save runs, because both read goods.value with a non-null assertion. Every request is tied to the
 * view's lifecycle through AutoDispose, so the view must be a LifecycleOwner.
 */
package com.module.picking.mvp.presenter

import android.app.Dialog
import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.library.base.base.BasePresenter
import com.library.base.di.scope.ActivityScope
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.request.UpdateOrderItemsRequest
import com.library.base.net.response.ScanWeightItemResponse
import com.library.base.net.response.bean.GoodsBean
import com.module.module_public.entity.callback.DialogCallback
import com.module.module_public.mvp.ui.dialog.ConfirmDialog
import com.module.picking.mvp.contract.GoodsDetailContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * The view observes weight and goods: weight is filled from the scan response, and goods from the
 * launching Intent.
 */
@ActivityScope
class GoodsDetailPresenter constructor(model: GoodsDetailContract.Model, view: GoodsDetailContract.GoodsDetailView) :  BasePresenter<GoodsDetailContract.Model, GoodsDetailContract.GoodsDetailView>(model, view){

    /**
     * 称重后返回的重量
     */
    val weight = MutableLiveData<Double>()

    /**
     * 商品
     */
    val goods = MutableLiveData<GoodsBean>()

    /**
     * 确认保存商品数量
     */
    fun confirmSaveQuantity(quantity: Int) {
        // Only the confirm path reaches saveQuantity and the network; cancel just dismisses the
        // dialog.
        ConfirmDialog(mRootView.viewActivity)
            .setHintText("确认保存？")
            .setCallback(object : DialogCallback() {
                override fun cancel(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun confirm(dialog: Dialog) {
                    saveQuantity(quantity)
                }
            })
            .show()
    }

    /**
     * 加载商品
     */
    fun loadGoodsFromIntent(intent: Intent) {
        // The extras!! assertion throws if the Intent carries no extras at all. A missing or null
        // bean under the key leaves goods unchanged. postValue delivers the value later on the
        // main thread, so goods.value can still be stale right after this returns.
        val goodsBean: GoodsBean? = intent.extras!!.getSerializable("GoodsDetailActivity.data") as GoodsBean?
        if (goodsBean != null) {
            goods.postValue(goodsBean)
        }
    }

    /**
     * 保存商品数量
     */
    private fun saveQuantity(quantity: Int) {
        // This throws if goods has not been loaded yet. Unlike the weight save, this request fixes
        // dataType at 0 and sends no weight.
        val oldGoods = goods.value!!
        val updateOrderItemsRequest = UpdateOrderItemsRequest(
            quantity = quantity,
            dataType = 0,
            orderItemId = oldGoods.id,
            sortOrderCode = oldGoods.sortOrderCode,
            upc = oldGoods.upc,
            code = oldGoods.code,
            sourceSkuId = oldGoods.sourceSkuId
        )
        // There is no error callback here, so on failure no toast is shown and onUpdateSuccess is
        // not called.
        mModel.updateOrderItems(updateOrderItemsRequest)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(mRootView.viewActivity, false, object : AbstractOnNextListener<Any>() {
                override fun onNext(t: Any) {
                    showToast("保存成功")
                    mRootView.onUpdateSuccess()
                }
            }))
    }


    /**
     * 确认保存称重
     */
    fun confirmSaveWeight(goodsBean: GoodsBean, value: Double) {
        // This mirrors confirmSaveQuantity; the bean and value are captured and passed on only
        // when the user confirms.
        ConfirmDialog(mRootView.viewActivity)
            .setHintText("确认保存？")
            .setCallback(object : DialogCallback() {
                override fun cancel(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun confirm(dialog: Dialog) {
                    saveWeight(goodsBean, value)
                }
            })
            .show()
    }

    /**
     * 保存称重
     */
    private fun saveWeight(goodsBean: GoodsBean, value: Double) {
        // This keeps the bean's own quantity and dataType and adds the new weight. It uses the
        // goodsBean argument rather than goods.value, so it does not depend on
        // loadGoodsFromIntent.
        val updateOrderItemsRequest = UpdateOrderItemsRequest(
            quantity = goodsBean.quantity,
            orderItemId = goodsBean.id,
            sortOrderCode = goodsBean.sortOrderCode,
            upc = goodsBean.upc,
            code = goodsBean.code,
            sourceSkuId = goodsBean.sourceSkuId,
            dataType = goodsBean.dataType,
            weight = value
        )
        // Success shows a toast and lets the view react through onUpdateSuccess, the same as the
        // quantity save.
        mModel.updateOrderItems(updateOrderItemsRequest)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(mRootView.viewActivity, false, object : AbstractOnNextListener<Any>() {
                override fun onNext(t: Any) {
                    showToast("保存成功！")
                    mRootView.onUpdateSuccess()
                }
            }))

    }

    /**
     * 扫描称重
     */
    fun scanWeight(code: String) {
        // This requires goods to be loaded; a scan before that throws.
        val goodsBean = goods.value!!
        val upc = goodsBean.upc
        // The match is exact string equality with the item's upc, so any differing scan is
        // rejected with a toast and no request is sent.
        if (upc != code) {
            showToast("请录入相同的称重商品！")
            return
        }
        mModel.scanWeightItem(code)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(mRootView.viewActivity, false, object : AbstractOnNextListener<ScanWeightItemResponse>() {
                override fun onNext(t: ScanWeightItemResponse) {
                    // setValue updates observers synchronously, so the view sees the scanned
                    // weight as soon as the response arrives.
                    weight.value = t.weight
                }
            }))
    }
}
