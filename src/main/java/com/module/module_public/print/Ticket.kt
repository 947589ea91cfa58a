package com.module.module_public.print

import com.library.base.net.response.bean.GoodsBean
import com.library.base.net.response.bean.OrderBean
import java.nio.charset.Charset
import java.util.Locale

/**
 * The picking ticket of an order, laid out for the paper width: 58 mm = 32 and 80 mm = 48
 * half-width characters per line (a Chinese character takes two).
 */
internal object Ticket {

    private val GBK: Charset = Charset.forName("GBK")

    /** ESC @: reset the printer. */
    private val INIT = byteArrayOf(0x1B, 0x40)

    /** GS V 1: cut the paper. */
    private val CUT = byteArrayOf(0x1D, 0x56, 0x01)

    fun charsPerLine(width: Int): Int = if (width >= 80) 48 else 32

    /** ESC/POS bytes for printers that take raw bytes: one ticket per order, each cut off. */
    fun bytes(orders: List<OrderBean>, width: Int): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        for (order in orders) {
            out.write(INIT)
            out.write((text(order, width) + "\n\n\n").toByteArray(GBK))
            out.write(CUT)
        }
        return out.toByteArray()
    }

    fun text(order: OrderBean, width: Int): String {
        val cols = charsPerLine(width)
        val rule = "-".repeat(cols)
        val sb = StringBuilder()
        val flow = order.thirdOrderSequence
        sb.append(center((if (!flow.isNullOrEmpty()) "#$flow " else "") + order.realOrderSource, cols)).append('\n')
        if (!order.storeName.isNullOrEmpty()) sb.append(center(order.storeName!!, cols)).append('\n')
        sb.append(rule).append('\n')
        sb.append("订单号：").append(order.sourceOrderCode ?: "").append('\n')
        if (!order.thirdOrderCode.isNullOrEmpty()) sb.append("外卖订单号：").append(order.thirdOrderCode).append('\n')
        sb.append("拣货单号：").append(order.sortOrderCode).append('\n')
        sb.append(rule).append('\n')
        sb.append(row("商品", "单价", "数量", "金额", cols)).append('\n')
        var count = 0
        var sum = 0.0
        for (goods in order.sortOrderItemList ?: emptyList<GoodsBean>()) {
            val skuName = goods.skuName
            sb.append(goods.name ?: "").append(if (!skuName.isNullOrEmpty()) "($skuName)" else "").append('\n')
            val amount = goods.price * goods.quantity
            sb.append(row("", money(goods.price), "x" + goods.quantity, money(amount), cols)).append('\n')
            count += goods.quantity
            sum += amount
        }
        sb.append(rule).append('\n')
        sb.append(spread("共${count}件", "合计：" + money(sum), cols)).append('\n')
        sb.append(rule).append('\n')
        sb.append("客户：").append(order.receiverName ?: "").append('\n')
        sb.append("电话：").append(order.receiverPhone ?: "").append('\n')
        if (!order.receiverAddress.isNullOrEmpty()) sb.append("地址：").append(order.receiverAddress).append('\n')
        if (!order.remark.isNullOrEmpty()) sb.append("备注：").append(order.remark).append('\n')
        return sb.toString()
    }

    /** Amount in fen as yuan, e.g. 1290.0 -> "12.90". */
    private fun money(fen: Double): String = String.format(Locale.US, "%.2f", fen / 100.0)

    /** Printed width: a character outside ASCII takes two columns. */
    private fun widthOf(s: String): Int {
        var width = 0
        for (c in s) width += if (c.code > 0x7F) 2 else 1
        return width
    }

    private fun padLeft(s: String, cols: Int): String = " ".repeat(maxOf(0, cols - widthOf(s))) + s

    private fun padRight(s: String, cols: Int): String = s + " ".repeat(maxOf(0, cols - widthOf(s)))

    private fun center(s: String, cols: Int): String = " ".repeat(maxOf(0, (cols - widthOf(s)) / 2)) + s

    private fun spread(left: String, right: String, cols: Int): String =
        left + " ".repeat(maxOf(1, cols - widthOf(left) - widthOf(right))) + right

    /** Goods table row: the name column takes what the three right-aligned number columns leave. */
    private fun row(name: String, price: String, quantity: String, amount: String, cols: Int): String =
        padRight(name, cols - 26) + padLeft(price, 10) + padLeft(quantity, 6) + padLeft(amount, 10)
}
