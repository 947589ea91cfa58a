package com.library.base.net.response

import com.library.base.net.response.bean.OrderBean

/**
 * data of queryExceptionOrderPage: the exception orders of the page.
 */
class QueryExceptionOrderPageResponse(
    var results: ArrayList<OrderBean>? = null
)
