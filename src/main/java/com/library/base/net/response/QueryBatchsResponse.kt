package com.library.base.net.response

import com.library.base.net.response.bean.BatchBean

/**
 * data of queryOrderBatchSortingPage: the batches being picked.
 */
class QueryBatchsResponse(
    var results: List<BatchBean>? = null
)
