package com.library.base.net.response.bean

import java.io.Serializable

/**
 * A batch being picked (element of QueryBatchsResponse.results): its code and its orders.
 */
class BatchBean(
    var batchCode: String? = null,
    var sortOrderList: List<OrderBean>? = null
) : Serializable
