package com.module.module_public.print

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.library.base.net.response.bean.OrderBean
import com.module.module_public.app.AppConfig
import com.module.module_public.print.blue.BlueToothUtils
import com.module.module_public.print.net.NetPrintUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import standin.printer.BuiltInPrinterStandIn
import standin.printer.NewlandN910PrinterStandIn

/**
 * Prints picking tickets on the built-in printer (SUNMI P1/V1), the Newland N910 printer, a paired
 * Bluetooth printer or the network printer. Both built-in printers use 58 mm paper.
 */
object PrinterUtils {

    private const val BUILT_IN_WIDTH = 58

    /** Connects the built-in printers; called when the home screen starts. */
    fun init(context: Context) {
        BuiltInPrinterStandIn.getInstance().connect()
        NewlandN910PrinterStandIn.getInstance().connect()
    }

    /** Releases the built-in printers; called when the home screen ends. */
    fun close() {
        BuiltInPrinterStandIn.getInstance().disconnect()
        NewlandN910PrinterStandIn.getInstance().disconnect()
    }

    /** Built-in printer of SUNMI P1/V1 terminals. */
    fun print(orders: List<OrderBean>) {
        val printer = BuiltInPrinterStandIn.getInstance()
        if (!printer.isConnected) return
        for (order in orders) {
            printer.printText(Ticket.text(order, BUILT_IN_WIDTH))
        }
    }

    /** Built-in printer of the Newland N910 terminal. */
    fun newLandN910Print(orders: List<OrderBean>) {
        val printer = NewlandN910PrinterStandIn.getInstance()
        if (!printer.isConnected) return
        for (order in orders) {
            printer.printText(Ticket.text(order, BUILT_IN_WIDTH))
        }
    }

    /** Paired Bluetooth printer, paper width 58 or 80 mm; sent off the main thread. */
    fun blueToothPrint(orders: List<OrderBean>, width: Int) {
        val data = Ticket.bytes(orders, width)
        Completable.fromAction { BlueToothUtils.getInstance().print(data) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { LogUtils.e("PrinterUtils", "蓝牙打印失败：" + it.message) })
    }

    /** Network printer, only when it is switched on in the print settings. */
    fun netPrint(orders: List<OrderBean>, width: Int) {
        if (AppConfig.netPrintOpen) {
            NetPrintUtils.printOrder(orders, width)
        }
    }
}
