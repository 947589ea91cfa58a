/*
 * Fetches orders still waiting to be picked, a page at a time, for a fragment, and can fetch one
 * order's detail by code. The results land in orders and order for the view to observe.
 * queryOrders sends the current page and pageSize, but advancing page and updating hasMore are
 * left to callers. Each response replaces the whole list.
 */
package com.module.picking.mvp.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.library.base.base.BasePresenter
import com.library.base.di.scope.FragmentScope
import com.library.base.net.AbstractListener
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.request.QueryRequest
import com.library.base.net.response.QueryOrdersResponse
import com.library.base.net.response.bean.OrderBean
import com.module.picking.mvp.contract.LiteWaitPickContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

@FragmentScope
class LiteWaitPickPresenter constructor(
    model: LiteWaitPickContract.Model,
    view: LiteWaitPickContract.LiteWaitPickView
) : BasePresenter<LiteWaitPickContract.Model, LiteWaitPickContract.LiteWaitPickView>(model, view) {

    /**
     * 待拣货订单
     */
    val orders = MutableLiveData<List<OrderBean>>()
    /**
     * Cleared after every page response or failure so the view can stop its loading indicator; it
     * is never set true in this class.
     */
    val loading = MutableLiveData<Boolean>()

    var hasMore: Boolean = true
    var page: Int = 1
    val pageSize: Int = 10

    /**
     * 根据订单号查询订单信息
     */
    val order = MutableLiveData<OrderBean>()

    /**
     * 分页查询订单
     */
    fun queryOrders() {
        // For example, with page 3 the request carries page 3 and size 10.
        val queryRequestWrapper = QueryRequest(page, pageSize)
        mModel.queryLiteWaitingOrders(queryRequestWrapper)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(object : AbstractListener<QueryOrdersResponse>() {
                override fun onNext(t: QueryOrdersResponse?) {
                    // A null response or null results becomes an empty ArrayList, so the list
                    // posted is never null.
                    orders.value = t?.results ?: ArrayList()
                    loading.value = false
                }

                // Errors leave orders untouched; only loading is reset.
                override fun onError(e: Throwable) {
                    loading.value = false
                }
            }))
    }


    /**
     * 根据订单号搜索出订单信息
     * @param orderCode 订单号
     */
    fun queryOrder(orderCode: String) {
        // This uses the same order detail lookup as the picked list, and its result goes to order.
        mModel.querySortOrderDetail(orderCode)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(mRootView.viewActivity, false, object : AbstractOnNextListener<OrderBean>() {
                override fun onNext(t: OrderBean) {
                    order.value = t
                }
            }))
    }
}
