/*
 * Submits a goods return for one order line. The view passes the original item and the count being
 * returned, and the presenter sends an item update whose quantity is the amount that remains. The
 * request is bound to the view's lifecycle through AutoDispose. On success the view shows a toast
 * naming the item and is told through onBackComplete.
 */
package com.module.picking.mvp.presenter

import androidx.lifecycle.LifecycleOwner

import com.library.base.base.BasePresenter
import com.library.base.di.scope.ActivityScope
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.request.UpdateOrderItemsRequest
import com.library.base.net.response.bean.GoodsBean
import com.module.picking.mvp.contract.BackGoodsContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * 提交退货数量
 */
@ActivityScope
class BackGoodsPresenter(model: BackGoodsContract.Model, view: BackGoodsContract.BackGoodsView) : BasePresenter<BackGoodsContract.Model, BackGoodsContract.BackGoodsView>(model, view) {
    fun returnGoods(oldGoodsBean: GoodsBean, quantity: Int) {
        // quantity is the remaining amount, not the returned one: an item of 5 with 2 returned
        // sends 3. The original UPC and code identify the line, and sourceSkuId is sent as
        // scanCode.
        mModel.updateOrderItems(
            UpdateOrderItemsRequest(
                quantity = oldGoodsBean.quantity - quantity,
                modifyType = 2,
                id = oldGoodsBean.id,
                sortOrderCode = oldGoodsBean.sortOrderCode,
                originalUpc = oldGoodsBean.upc,
                originalCode = oldGoodsBean.code,
                scanCode = oldGoodsBean.sourceSkuId,
                substitute = true
            )
        ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(
                ProgressSubscriber(
                    mRootView.getViewActivity(),
                    false,
                    object : AbstractOnNextListener<Any?>() {
                        override fun onNext(response: Any?) {
                            showToast("${oldGoodsBean.name}退货成功！")
                            mRootView.onBackComplete()
                        }
                    }
                )
            )
    }
}
