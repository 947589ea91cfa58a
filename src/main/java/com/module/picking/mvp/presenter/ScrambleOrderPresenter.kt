/*
 * Drives the order-grabbing screen: it loads grabbable orders, switches the worker into the
 * accepting state when needed, grabs single orders and fetches their details. Results reach the
 * view only through LiveData fields. When AppConfig.workState is false, startGrabbing asks for
 * confirmation, and confirming calls enableWork. enableWork flips the state, broadcasts a
 * WorkStateChangeEvent and then loads orders. Every request is bound to the view's lifecycle
 * through AutoDispose, which requires mRootView to be a LifecycleOwner.
 */
package com.module.picking.mvp.presenter

import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.library.base.base.BasePresenter
import com.library.base.di.scope.FragmentScope
import com.library.base.event.WorkStateChangeEvent
import com.library.base.net.AbstractListener
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.request.QueryRequest
import com.library.base.net.response.QueryOrdersResponse
import com.library.base.net.response.bean.OrderBean
import com.module.module_public.app.AppConfig
import com.module.module_public.entity.callback.DialogCallback
import com.module.module_public.mvp.ui.dialog.ConfirmDialog
import com.module.picking.mvp.contract.ScrambleOrderContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.greenrobot.eventbus.EventBus

@FragmentScope
class ScrambleOrderPresenter(model: ScrambleOrderContract.Model, view: ScrambleOrderContract.ScrambleOrderView)
    : BasePresenter<ScrambleOrderContract.Model, ScrambleOrderContract.ScrambleOrderView>(model, view) {
    val orderListLiveData = MutableLiveData<List<OrderBean>>()//接单列表数据
    val positionLiveData = MutableLiveData<Int>()//接单position
    val loadingLiveData = MutableLiveData<Boolean>()//正在加载
    /**
     * Only ever set to true here.
     */
    var autoGrab = true//自动擡单
    /**
     * Sent as the page number in QueryRequest. Nothing in this class advances it, so queryOrders
     * always requests the page currently stored.
     */
    var pageIndex = 1
    val pageSize = 10
    val selectedOrderLiveData = MutableLiveData<OrderBean>()//选中订单

    /**
     * 开始抢单
     */
    fun startGrabbing() {
        // When already accepting work, the list loads directly and the state reset below is
        // skipped.
        if (AppConfig.workState) queryOrders()
        else {
            //弹框提示开始接单
            ConfirmDialog(mRootView.getViewActivity()).setHintText("您还没有开启接单，是否开启？")
                    .setCallback(object : DialogCallback() {
                        override fun confirm(dialog: Dialog) {
                            enableWork()
                        }
                    }).show()
            // Resets the list state while the dialog is open: back to page 1, an empty list and no
            // loading indicator.
            autoGrab = true
            pageIndex = 1
            orderListLiveData.value = arrayListOf()
            loadingLiveData.value = false
        }

    }

    private fun queryOrders() {
        mModel.queryScrambleOrders(QueryRequest(pageIndex, pageSize))
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(ProgressSubscriber<QueryOrdersResponse>(object : AbstractListener<QueryOrdersResponse>() {
                    override fun onNext(t: QueryOrdersResponse?) {
                        // A null response or null results becomes an empty list, so observers
                        // never receive null.
                        orderListLiveData.value = t?.results ?: arrayListOf()
                        loadingLiveData.value = false
                    }

                    override fun onError(e: Throwable) {
                        // Clears the loading indicator on failure, leaving the previous list in
                        // place.
                        loadingLiveData.value = false
                    }
                }))


    }

    private fun enableWork() {
        // The status value 1 is what the code sends to start accepting work.
        mModel.updateScrambleStatus(1)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(ProgressSubscriber<Any>(mRootView.getViewActivity(), false, object : AbstractOnNextListener<Any>() {
                    override fun onNext(t: Any) {
                        showToast("接单状态修改成功！")
                        // The flag is updated locally only after the server accepts the change.
                        AppConfig.workState = true
                        EventBus.getDefault().post(WorkStateChangeEvent())
                        //拿到接单状态后开始请求订单
                        queryOrders()
                    }

                }))
    }

    /**
     * 抢单
     */
    fun grabOrder(orderBean: OrderBean, position: Int) {
        // The order is submitted by its sortOrderCode converted to a string.
        mModel.submitScramble(orderBean.sortOrderCode.toString())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(ProgressSubscriber<Any>(mRootView.getViewActivity(), false, object : AbstractOnNextListener<Any>() {
                    override fun onNext(t: Any) {
                        showToast("抢单成功!")
                        // Emits the adapter position so the view can act on the grabbed row. A
                        // failed grab emits nothing.
                        positionLiveData.value = position
                    }

                }))
    }

    fun queryOrderDetail(orderCode: String) {
        mModel.queryScrambleOrderDetail(orderCode)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(ProgressSubscriber<OrderBean>(mRootView.getViewActivity(), false, object : AbstractOnNextListener<OrderBean>() {
                    override fun onNext(t: OrderBean) {
                        // Delivered with setValue, so this runs on the main thread like the other
                        // callbacks here.
                        selectedOrderLiveData.value = t
                    }

                }))
    }

}
