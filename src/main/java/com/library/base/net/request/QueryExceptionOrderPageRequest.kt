package com.library.base.net.request

/**
 * Payload of queryExceptionOrderPage: page number (from 1) and page size.
 */
class QueryExceptionOrderPageRequest(val pageNum: Int, val pageSize: Int)
