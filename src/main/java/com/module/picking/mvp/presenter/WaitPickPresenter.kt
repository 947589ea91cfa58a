/*
 * Loads the waiting-pick order list into a WaitPickingAdapter, fetches one order's detail when a
 * row is long-pressed, and turns the checked rows into a sort order batch. Each request comes from
 * mModel, is tied to the view's lifecycle through AutoDispose and is delivered through a
 * ProgressSubscriber. The adapter field is shared state. queryOrders' listener, the long-press
 * handler and createBatchClass all read it, so it must be assigned first. Order detail goes out
 * through orderLiveData. List results go to the view through setWaitPickingAdapter and
 * onLoadComplete.
 */
package com.module.picking.mvp.presenter

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.library.base.base.BasePresenter
import com.library.base.di.scope.FragmentScope
import com.library.base.net.AbstractListener
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.request.QueryRequest
import com.library.base.net.response.QueryOrdersResponse
import com.library.base.net.response.bean.OrderBean
import com.module.picking.mvp.contract.WaitPickContract
import com.module.picking.mvp.ui.activity.CreateClassActivity
import com.module.picking.mvp.ui.adapter.WaitPickingAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Every request casts mRootView to LifecycleOwner for AutoDispose, so the view passed in must
 * implement it or the cast throws ClassCastException.
 */
@FragmentScope
class WaitPickPresenter(model: WaitPickContract.Model, view : WaitPickContract.WaitPickView) : BasePresenter<WaitPickContract.Model, WaitPickContract.WaitPickView>(model, view) {
    /**
     * Must be assigned before queryOrders or createBatchClass deliver results, since reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: WaitPickingAdapter

    /**
     * Observers receive each order detail fetched by a row long press, and a null response is set
     * as null.
     */
    val orderLiveData = MutableLiveData<OrderBean>()

    private fun fetchOrder(code: String) {
        // Called only from the row long-press handler, with that row's sortOrderCode.
        mModel.queryOrderDetail(code)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(
                mRootView.viewActivity,
                false,
                object : AbstractOnNextListener<OrderBean>() {
                    override fun onNext(t: OrderBean?) {
                        orderLiveData.value = t
                    }
                }
            ))
    }

    // Joins the sort order codes of all checked orders with commas.
    private fun getCheckedOrderCodes(): String {
        val selectedOrderBeans = ArrayList<OrderBean>()
        // The loop pairs checkedList and adapter.data by index, so a true flag at position i
        // selects the order at position i of the data list.
        for (i in 0 until adapter.checkedList.size) {
            val checked = adapter.checkedList[i]
            if (checked) {
                selectedOrderBeans.add(adapter.data[i])
            }
        }

        var codes = ""
        for (orderBean in selectedOrderBeans) {
            codes += orderBean.sortOrderCode + ","
        }

        // Example: checked orders with codes A1 and B2 build "A1,B2,", which becomes "A1,B2". With
        // nothing checked, codes stays empty and is returned unchanged.
        if (codes.isNotBlank() && codes.last() == ',')
            codes = codes.substring(0, codes.length - 1)
        return codes
    }

    fun queryOrders() {
        // Results go to OrderQueryListener, which fills the adapter and installs the long-press
        // handler.
        mModel.queryWaitingOrders(QueryRequest())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(OrderQueryListener(this)))
    }

    fun createBatchClass() {
        // The batch is built from the comma-joined checked codes, and the string the call emits is
        // kept as the batch code.
        mModel.createSortOrderBatch(getCheckedOrderCodes())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(mRootView.viewActivity, false,
                object : AbstractOnNextListener<String>() {
                    override fun onNext(t: String?) {
                        val batchCode = t
                        // The list is queried again only after the batch call emits, so the
                        // adapter shows the list as it stands once the batch exists.
                        mModel.queryWaitingOrders(QueryRequest())
                            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                            .subscribe(ProgressSubscriber(mRootView.viewActivity, false,
                                object : AbstractOnNextListener<QueryOrdersResponse>() {
                                    override fun onNext(t: QueryOrdersResponse?) {
                                        t?.let {
                                            it.results?.let {
                                                adapter.replaceOrders(it)
                                                mRootView.onLoadComplete()

                                                // CreateClassActivity opens only when the second
                                                // query returns a non-null results list, and the
                                                // batch code travels under the extra key
                                                // "CreateClassActivity.batchCode".
                                                val intent = Intent(mRootView.viewActivity, CreateClassActivity::class.java)
                                                intent.putExtra("CreateClassActivity.batchCode", batchCode)
                                                mRootView.launchActivity(intent)
                                            }
                                        }
                                    }
                                }
                            ))
                    }
                }
            ))
    }

    /**
     * Holds the presenter so the nested long-press handler can reach its fetchOrder, and so the
     * result handlers can reach its adapter and view.
     */
    private class OrderQueryListener(private val presenter: WaitPickPresenter) : AbstractListener<QueryOrdersResponse>() {
        private class ItemLongClickListener(private val results: List<OrderBean>,
                                            private val listener: OrderQueryListener) : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
                // The position indexes the list captured when the handler was made. Returning true
                // consumes the long press.
                listener.presenter.fetchOrder(results[position].sortOrderCode)
                return true
            }
        }

        override fun onNext(t: QueryOrdersResponse?) {
            handleOrders(t)
        }

        override fun onError(e: Throwable) {
            // After the base error handling, the view is switched to its empty state.
            super.onError(e)
            presenter.mRootView.showEmpty()
        }

        private fun handleOrders(t: QueryOrdersResponse?) {
            t?.let {
                it.results?.let {
                    // The long-click listener reads the adapter's own list, which every replaceOrders
                    // refills, so a pressed position indexes the order shown in that row.
                    presenter.adapter.setOnItemLongClickListener(ItemLongClickListener(presenter.adapter.data, this))
                    presenter.adapter.replaceOrders(it)
                    // The adapter is handed to the view on every successful result, after its data
                    // has been replaced.
                    presenter.mRootView.setWaitPickingAdapter(presenter.adapter)
                    presenter.mRootView.onLoadComplete()
                }
            }

            presenter.mRootView.showEmpty()
        }
    }
}
