package com.library.base.net.response.bean

import java.io.Serializable

/**
 * A sort order (fields as the server sends them) with its goods rows. sortStatus: 1 waiting,
 * 2 being picked, 3 picked, 5 cancelled. Amounts are in fen. [realOrderSource] and [platformColor]
 * are computed from the platform type (or the order source).
 */
class OrderBean : Serializable {
    var id: String? = null
    var platformType: Int? = null
    var sourceOrderCode: String? = null
    var sourceOrderTime: String? = null
    var thirdOrderCode: String? = null
    var shippingOrderCode: String? = null
    var orderBatchCode: String? = null
    var sortOrderCode: String = ""
    var shopAdminId: String? = null
    var shopId: String? = null
    var storeId: String? = null
    var storeName: String? = null
    var sorterId: String? = null
    var sorterName: String? = null
    var thirdOrderSequence: String? = null
    var orderSource: Int? = null
    var totalAmount: Double = 0.0
    var payAmount: Double = 0.0
    var deliveryFee: Double = 0.0
    var dispatchTimeout: Boolean = false
    var pickingTimeoutStatus: Boolean = false
    var locked: Boolean = false
    var orderType: Int = 0
    var printed: Boolean = false
    var receiverName: String? = null
    var receiverPhone: String? = null
    var receiverBackupPhone: String? = null
    var receiverAddress: String? = null
    var remark: String? = null
    var packageCode: String? = null
    var categoryTotalQuantity: Int = 0
    var itemTotalQuantity: Int = 0
    var orderWeight: Double = 0.0
    var sortStatus: Int = 0
    var sortStartTime: String? = null
    var sortFinishTime: String? = null
    var dispatchLimitTime: String? = null
    var sortExpiryTime: String? = null
    var statusChangeTime: String? = null
    var cancelReason: String? = null
    var cancelRemark: String? = null
    var createDate: String? = null
    var modifyDate: String? = null
    var sortOrderItemList: ArrayList<GoodsBean>? = null
    var phoneNoList: List<String>? = null
    var sortOrderStatusTag: String? = null

    /** Name of the platform the order came from ("" when unknown). */
    val realOrderSource: String
        get() = orderSourceName(platformType ?: orderSource)

    /** Text color of that platform. */
    val platformColor: Int
        get() = orderSourceColor(platformType ?: orderSource)
}
