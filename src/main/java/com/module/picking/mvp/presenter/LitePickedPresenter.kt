/*
 * Loads picked orders page by page for a fragment and looks up a single order by its code,
 * publishing both results as LiveData. page, pageSize and hasMore are public state. queryOrders
 * reads page but never changes it or hasMore, so callers must advance them. Each page replaces
 * orders rather than being appended to it.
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
import com.module.picking.mvp.contract.LitePickedContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

@FragmentScope
class LitePickedPresenter constructor(
    model: LitePickedContract.Model,
    view: LitePickedContract.LitePickedView
) : BasePresenter<LitePickedContract.Model, LitePickedContract.LitePickedView>(model, view) {
    /**
     * 已拣货订单
     */
    val orders = MutableLiveData<MutableList<OrderBean>>()
    /**
     * Set to false after each page response or error; nothing here ever sets it true.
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
        // The request is built from the current page and a fixed pageSize of 10.
        val queryRequestWrapper = QueryRequest(page, pageSize)
        mModel.querySimpleFinishedOrders(queryRequestWrapper)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(object : AbstractListener<QueryOrdersResponse>() {
                override fun onNext(t: QueryOrdersResponse?) {
                    // Observers always receive a non-null list, which is empty when the response
                    // or its results are null.
                    orders.value = t?.results ?: mutableListOf()
                    loading.value = false
                }

                // On failure only loading is cleared, and orders keeps its previous page.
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
        // The looked-up order goes into order, separate from the paged list, so a search does not
        // disturb orders.
        mModel.querySortOrderDetail(orderCode)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(mRootView.viewActivity, false, object : AbstractOnNextListener<OrderBean>() {
                override fun onNext(t: OrderBean) {
                    order.value = t
                }
            }))
    }
}
