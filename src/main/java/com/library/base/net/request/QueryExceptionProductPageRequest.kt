package com.library.base.net.request

/**
 * Payload of queryExceptionProductPage: the batch (or sort order) code and the page number.
 */
class QueryExceptionProductPageRequest(val batchCode: String, val pageNo: Int)
