package com.library.base.net.response

import com.library.base.net.response.bean.OrderBean

/**
 * data of the order list pages: the orders of the page.
 */
class QueryOrdersResponse(
    var results: ArrayList<OrderBean>? = null
)
