package com.library.base.net.request

/**
 * One goods row of updateOrderItems. The callers name the same data in several ways (id /
 * orderItemId / SortOrderId, upc / UPC / originalUpc, code / GoodsCode / skuId / originalCode,
 * sourceSkuId / SourceSkuId / scanCode, sortOrderCode / SortOrderCode); each value given is sent
 * under the name it was given with (private fields, so the names need no accessors that would
 * clash), unset ones are left out of the JSON. The first two positional parameters are quantity and
 * dataType. actualQuantity and ExchangeItemList (replacement rows) can be set after construction.
 */
class UpdateOrderItemsRequest(
    private val quantity: Int? = null,
    private val dataType: Int? = null,
    actualQuantity: Int? = null,
    private val modifyType: Int? = null,
    private val id: Int? = null,
    private val orderItemId: Int? = null,
    private val SortOrderId: Int? = null,
    private val sortOrderCode: String? = null,
    private val SortOrderCode: String? = null,
    private val upc: String? = null,
    private val UPC: String? = null,
    private val originalUpc: String? = null,
    private val code: String? = null,
    private val GoodsCode: String? = null,
    private val skuId: String? = null,
    private val originalCode: String? = null,
    private val sourceSkuId: String? = null,
    private val SourceSkuId: String? = null,
    private val scanCode: String? = null,
    private val substitute: Boolean? = null,
    private val weight: Double? = null,
    private val ThirdWmOrderSequence: String? = null,
    private val PlatformType: Int? = null
) {
    var actualQuantity: Int? = actualQuantity

    var ExchangeItemList: List<UpdateOrderItemsRequest>? = null
}
