package com.library.base.net.request

/**
 * Payload of the order list pages: page number (from 1) and page size.
 */
class QueryRequest(val pageNum: Int = 1, val pageSize: Int = 10)
