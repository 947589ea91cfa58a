/*
 * Loads one order by its code and shows it. The model's query result goes to the view, and the
 * order's goods list replaces the contents of mData before the view is handed mAdapter to display.
 * The request is disposed automatically with the view's lifecycle.
 */
package com.module.picking.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import com.library.base.base.BasePresenter
import com.library.base.di.scope.ActivityScope
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.response.bean.GoodsBean
import com.library.base.net.response.bean.OrderBean
import com.module.picking.mvp.contract.OrderDetailContract
import com.module.picking.mvp.ui.adapter.OrderDetailAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

@ActivityScope
class OrderDetailPresenter
constructor(model: OrderDetailContract.Model, rootView: OrderDetailContract.OrderDetailView) : BasePresenter<OrderDetailContract.Model, OrderDetailContract.OrderDetailView>(model, rootView) {

    // Both properties must be assigned before a query result arrives, because reading an
    // unassigned lateinit property throws.
    lateinit var mData: ArrayList<GoodsBean>
    lateinit var mAdapter: OrderDetailAdapter

    fun loadOrderDetail(orderCode: String) {
        mModel.queryOrderDetail(orderCode)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(ProgressSubscriber(mRootView.context, false, object : AbstractOnNextListener<OrderBean>() {
                    override fun onNext(bean: OrderBean?) {
                        // The view receives the order even when bean is null. mData and the
                        // adapter are touched only when sortOrderItemList is present, so a missing
                        // list leaves the previous goods in mData.
                        mRootView.showOrder(bean)
                        bean?.sortOrderItemList?.let {
                            mData.clear()
                            mData.addAll(it)
                            mRootView.showOrderDetailAdapter(mAdapter)
                        }
                    }
                }))
    }
}
