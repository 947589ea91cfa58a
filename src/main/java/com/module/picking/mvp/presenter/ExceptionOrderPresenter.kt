/*
 * Drives the exception-order list by exposing LiveData for the orders, the loading state and the
 * total, and by holding the page number and first-page flag that the view sets. refresh loads a
 * page only while AppConfig reports the work state as on. Otherwise it asks the user to turn the
 * work state on and clears the list at once. Confirming calls updateWorkStatus, and only after
 * that succeeds is the work state saved, a WorkStateChangeEvent posted and the page loaded.
 */
package com.module.picking.mvp.presenter

import android.app.Dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.library.base.base.BasePresenter
import com.library.base.event.WorkStateChangeEvent
import com.library.base.net.AbstractListener
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.request.QueryExceptionOrderPageRequest
import com.library.base.net.response.QueryExceptionOrderPageResponse
import com.library.base.net.response.bean.OrderBean
import com.module.module_public.app.AppConfig
import com.module.module_public.entity.callback.DialogCallback
import com.module.module_public.mvp.ui.dialog.ConfirmDialog
import com.module.picking.mvp.contract.ExceptionOrderContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import org.greenrobot.eventbus.EventBus

class ExceptionOrderPresenter(model: ExceptionOrderContract.Model, view: ExceptionOrderContract.ExceptionOrderView) :
    BasePresenter<ExceptionOrderContract.Model, ExceptionOrderContract.ExceptionOrderView>(model, view) {

    //数据集合
    private val orders = MutableLiveData<MutableList<OrderBean>>()

    //加载状态
    private val loading = MutableLiveData<Boolean>()

    //总条目数
    private val total = MutableLiveData<Int>()

    //是第一页
    private var firstPage = true

    //页码
    private var pageNum = 1

    //每页数量
    private val pageSize = 10


    /**
     * 加载订单
     */
    private fun loadOrderPage() {
        // Sends the current pageNum with a fixed size of 10, where the page number is whatever the
        // view last set through setPageNum.
        mModel.queryExceptionOrderPage(
            QueryExceptionOrderPageRequest(
                pageNum = this.pageNum,
                pageSize = this.pageSize,
            )
        ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber(object : AbstractListener<QueryExceptionOrderPageResponse>() {
                // On failure only loading is cleared, so the orders already shown stay in place.
                override fun onError(e: Throwable) {
                    loading.value = false
                }

                // Each response replaces the list rather than appending to it, and a null response
                // becomes an empty list.
                override fun onNext(response: QueryExceptionOrderPageResponse?) {
                    orders.value = response?.results ?: mutableListOf()
                    loading.value = false
                }
            })
        )
    }

    /**
     * 修改上下班状态
     */
    private fun enableWorkState() {
        // This is the only call here that turns the work state on, and a failed request leaves
        // AppConfig unchanged because the state is saved only in onNext.
        mModel.updateWorkStatus(1)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(
                ProgressSubscriber(
                    mRootView.getViewActivity(),
                    false,
                    object : AbstractOnNextListener<Any?>() {
                        // The work state is saved before loadOrderPage, so a later refresh takes
                        // the loading branch directly.
                        override fun onNext(response: Any?) {
                            showToast("接单状态修改成功！")
                            AppConfig.setWorkState(true)
                            EventBus.getDefault().post(WorkStateChangeEvent())
                            loadOrderPage()
                        }
                    }
                )
            )
    }

    /**
     * 获取数据集合
     */
    fun getOrders(): MutableLiveData<MutableList<OrderBean>> {
        return this.orders
    }

    /**
     * 设置页面
     */
    fun setPageNum(pageNum: Int) {
        this.pageNum = pageNum
    }

    /**
     * 设置第一页
     */
    fun setFirstPage(firstPage: Boolean) {
        this.firstPage = firstPage
    }

    /**
     * 获取加载状态
     */
    fun getLoading(): MutableLiveData<Boolean> {
        return this.loading
    }

    /**
     * 获取总条目数
     */
    fun getTotal(): MutableLiveData<Int> {
        return this.total
    }

    /**
     * 判断是否是第一页
     */
    fun isFirstPage(): Boolean {
        return firstPage
    }

    /**
     * 获取当前页码
     */
    fun getPageNum() = this.pageNum

    /**
     * 获取当前页条数
     */
    fun getPageSize() = this.pageSize

    /**
     * 刷新页面
     */
    fun refresh() {
        // AppConfig is read on every refresh, so a state changed elsewhere takes effect on the
        // next call.
        if (AppConfig.getWorkState()) {
            loadOrderPage()
        } else {

            // show() does not block, so the reset below runs before the user answers the dialog.
            ConfirmDialog(mRootView.getViewActivity()).setHintText("您还没有开启接单，是否开启？").setCallback(
                object : DialogCallback() {
                    override fun confirm(dialog: Dialog) {
                        // 修改上班状态
                        enableWorkState()
                    }
                }
            ).show()

            // Paging goes back to page 1 and the list is emptied, so nothing stale stays visible
            // while the work state is off.
            firstPage = true
            pageNum = 1
            orders.value = mutableListOf()
            loading.value = false

        }
    }
}
