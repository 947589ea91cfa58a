package com.module.module_public.print.net

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.library.base.net.response.bean.OrderBean
import com.module.module_public.print.Ticket
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Network (raw TCP) receipt printer. Its address is a setting (SPUtils "NET_PRINT_IP", default
 * 127.0.0.1, and "NET_PRINT_PORT", default 9100).
 */
object NetPrintUtils {

    private const val NET_PRINT_IP = "NET_PRINT_IP"
    private const val NET_PRINT_PORT = "NET_PRINT_PORT"
    private const val CONNECT_TIMEOUT_MILLIS = 5000

    var ip: String
        get() = SPUtils.getInstance().getString(NET_PRINT_IP, "127.0.0.1")
        set(value) = SPUtils.getInstance().put(NET_PRINT_IP, value)

    var port: Int
        get() = SPUtils.getInstance().getInt(NET_PRINT_PORT, 9100)
        set(value) = SPUtils.getInstance().put(NET_PRINT_PORT, value)

    /** Prints one ticket per order, paper width 58 or 80 mm; the connection is made off the main thread. */
    fun printOrder(orders: List<OrderBean>, width: Int) {
        val data = Ticket.bytes(orders, width)
        val host = ip
        val port = port
        Completable.fromAction {
            Socket().use { socket ->
                socket.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MILLIS)
                val out = socket.getOutputStream()
                out.write(data)
                out.flush()
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { LogUtils.e("NetPrintUtils", "网络打印失败：" + it.message) })
    }
}
