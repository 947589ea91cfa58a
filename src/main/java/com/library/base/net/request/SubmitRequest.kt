package com.library.base.net.request

/**
 * Payload of submit / simpleFinishSorting: status 0 = code is a batch code, 1 = a sort order code.
 */
class SubmitRequest(val status: Int, val code: String)
