package com.library.base.net.request

/**
 * Payload of querySortOrderBatchDetail: the code and its kind, codeType "0" = batch code,
 * "1" = sort order code.
 */
class QuerySortOrderBatchDetailRequest(val code: String, val codeType: String)
