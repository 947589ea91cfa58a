/*
 * Loads pages of finished orders and single order details from the model and publishes them
 * through LiveData for the view to observe. It also prints chosen orders on whatever printer the
 * device offers. Both queries are bound to the view's lifecycle through AutoDispose, so the view
 * must also be a LifecycleOwner or the cast throws. Printing picks a route from the device maker
 * and model: built-in printers are used directly. Any other device needs a stored paper width and
 * then tries Bluetooth and network printing in turn.
 */
package com.module.picking.mvp.presenter

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.library.base.base.BasePresenter
import com.library.base.net.AbstractListener
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.ProgressSubscriber
import com.library.base.net.request.QueryRequest
import com.library.base.net.response.QueryOrdersResponse
import com.library.base.net.response.bean.OrderBean
import com.module.module_public.app.AppConfig
import com.module.module_public.print.PrinterUtils
import com.module.module_public.print.blue.BlueToothUtils
import com.module.picking.mvp.contract.PickedContract
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.util.ArrayList

/**
 * ================================================
 * Description:已拣货
 */
class PickedPresenter(model: PickedContract.Model, view: PickedContract.PickedView) :
    BasePresenter<PickedContract.Model, PickedContract.PickedView>(model, view) {
    /**
     * Receives each fetched page of finished orders; a response without results is posted as an
     * empty list rather than null.
     */
    val orderListLiveData: MutableLiveData<MutableList<OrderBean>> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * queryOrders reads pageNum but never advances it, so callers move between pages; hasMore is
     * not read or changed in this class.
     */
    var hasMore = true
    var pageNum = 1
    val pageSize = 10
    val orderDetailLiveData: MutableLiveData<OrderBean> = MutableLiveData()

    fun queryOrders() {
        mModel.queryFinishedOrders(
            QueryRequest(
                pageNum,
                pageSize
            )
        )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber<QueryOrdersResponse>(object : AbstractListener<QueryOrdersResponse>() {
                override fun onNext(t: QueryOrdersResponse?) {
                    orderListLiveData.value = t?.results ?: ArrayList()
                    loadingLiveData.value = false
                }

                // Only clears the loading flag, so orderListLiveData keeps its last page after a
                // failed request.
                override fun onError(e: Throwable) {
                    loadingLiveData.value = false
                }
            }))
    }


    @Suppress("DEPRECATION")
    private fun printViaBluetooth(printOrders: MutableList<OrderBean>, widthSize: Int) {
        // Bluetooth printing runs only when the stored OPEN_PRINT_TICKET flag is on; otherwise no
        // permission is requested and nothing is printed.
        if (SPUtils.getInstance().getBoolean("OPEN_PRINT_TICKET", false)) {
            RxPermissions(mRootView.getViewActivity())
                .request(
                    android.Manifest.permission.BLUETOOTH,
                    android.Manifest.permission.BLUETOOTH_ADMIN,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
                .subscribe { granted ->
                    val msg = when {
                        // Checks run in order and the first failure picks the toast: denied
                        // permissions, then Bluetooth off, then no connected device. Only when all
                        // pass does printing happen, and that branch yields null so no toast is
                        // shown.
                        !granted -> "请先授权再使用蓝牙！"
                        !BlueToothUtils.getInstance().isOpen() -> "请先打开蓝牙！"
                        TextUtils.isEmpty(BlueToothUtils.getInstance().getCurrentConnectDevice()) ->
                            "请先连接设备！"
                        else -> {
                            PrinterUtils.blueToothPrint(printOrders, widthSize)
                            null
                        }
                    }
                    msg?.let { showToast(it) }
                }
        }
    }

    private fun printLocal(printOrders: MutableList<OrderBean>) {
        PrinterUtils.print(printOrders)
    }

    private fun printNet(printOrders: MutableList<OrderBean>, widthSize: Int) {
        PrinterUtils.netPrint(printOrders, widthSize)
    }

    private fun printNewLand(printOrders: MutableList<OrderBean>) {
        PrinterUtils.newLandN910Print(printOrders)
    }

    fun print(printOrders: MutableList<OrderBean>) {
        // An empty list returns before any device check, so no paper-width or printer-setup toast
        // appears.
        if (printOrders.isEmpty()) return
        // Sunmi devices and the P1, V1 and V1-N models print locally, and a newland N910 uses its
        // own print call. Every other device goes through the width-based paths.
        when {
            "SUNMI" == Build.MANUFACTURER ||
                    "P1" == Build.MODEL ||
                    "V1" == Build.MODEL ||
                    "V1-N" == Build.MODEL -> {
                printLocal(printOrders)
            }
            "newland" == Build.MANUFACTURER && "N910" == Build.MODEL -> {
                printNewLand(printOrders)
            }
            else -> {
                // The stored index maps to a paper width: 1 gives 58 and 2 gives 80. The default
                // 0, or any other value, leaves the width at 0, which stops printing with a toast.
                val sizeIndex = SPUtils.getInstance().getInt("Print_Size", 0)
                var widthSize = 0
                when (sizeIndex) {
                    1 -> widthSize = 58
                    2 -> widthSize = 80
                }
                if (widthSize <= 0) {
                    ToastUtils.showShort("您还没有设置打印纸宽度！")
                    return
                }
                // When neither Bluetooth ticket printing nor network printing is enabled, the user
                // is told to configure a printer, but both print calls below still run.
                if (SPUtils.getInstance()
                        .getBoolean("OPEN_PRINT_TICKET", false)
                    || AppConfig.netPrintOpen
                ) {
                } else {
                    showToast("您还没有配置任何打印设备，请前往打印设置中配置")
                }
                // Both routes get the same width; printViaBluetooth checks its own flag, while
                // printNet is called every time.
                printViaBluetooth(printOrders, widthSize)
                printNet(printOrders, widthSize)
            }
        }

    }

    fun queryOrderDetail(orderCode: String) {
        mModel.queryOrderDetail(orderCode)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
            .subscribe(ProgressSubscriber<OrderBean>(mRootView.getViewActivity(), false, object : AbstractOnNextListener<OrderBean>() {
                override fun onNext(t: OrderBean?) {
                    // Posts the fetched order, which may be null, for the view to observe.
                    orderDetailLiveData.value = t
                }
            }))
    }
}
