package com.library.base.net.response

import com.library.base.net.response.bean.GoodsBean

/**
 * One category of querySortOrderBatchDetail: its name and its goods rows.
 */
class QuerySortOrderBatchDetailResponse(
    var categoryName: String? = null,
    var sortOrderItemList: ArrayList<GoodsBean>? = null
)
