package com.library.base.net.response.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A goods row of a sort order (fields as the server sends them). Prices are in fen. dataType:
 * 0 normal, 1 replacement, 2 returned, 3 replaced original, 4 cancelled, 5 sold out.
 * [realOrderSource] and [platformColor] are computed from the platform type (or the order source).
 */
class GoodsBean : Serializable {
    var id: Int = 0
    var shopAdminId: String? = null
    var shopId: String? = null
    var storeId: String? = null
    var sourceOrderCode: String? = null
    var orderSource: Int? = null
    var orderBatchCode: String? = null
    var sortOrderId: String? = null
    var sortOrderCode: String? = null
    var sourceCategoryId: String? = null
    var sourceItemId: String? = null
    var sourceSkuId: String? = null
    var categorySort: String? = null
    var categoryName: String? = null
    var name: String? = null
    var price: Double = 0.0
    var actualPrice: Double = 0.0
    var unit: String? = null
    var weight: Double = 0.0
    var actualWeight: Double = 0.0
    var actualQuantity: Int = 0
    var quantity: Int = 0
    var upc: String = ""
    var code: String? = null
    var skuName: String? = null
    var attr: String? = null
    var tag: String? = null
    var dataType: Int = 0
    var exchangeSkuId: String? = null
    var exchangeUpc: String? = null
    var exchangeCode: String? = null
    var imgUrl: String? = null
    var bigCategoryId: String? = null
    var bigCategoryName: String? = null
    var sorted: Boolean = false
    var hasSort: Boolean = false
    var locked: Boolean = false
    var status: Int = 0
    var scatType: Int = 0
    var createDate: String? = null
    var modifyDate: String? = null
    var stockQty: Int? = null
    var soldOut: Boolean? = null
    var platformType: Int? = null
    var thirdWmOrderSequence: String? = null
    var thirdOrderCode: String? = null

    /** The goods that replaced this row (dataType 3). */
    @SerializedName(value = "exchangeItemList", alternate = ["exchangeItem"])
    var exchangeItemList: List<GoodsBean>? = null
    var exchangeItemId: String? = null

    /** Name of the platform the order came from ("" when unknown). */
    val realOrderSource: String
        get() = orderSourceName(platformType ?: orderSource)

    /** Text color of that platform. */
    val platformColor: Int
        get() = orderSourceColor(platformType ?: orderSource)
}
