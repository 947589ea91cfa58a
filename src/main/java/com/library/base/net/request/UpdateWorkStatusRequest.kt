package com.library.base.net.request

/**
 * Payload of updateWorkStatus: 1 = taking orders.
 */
class UpdateWorkStatusRequest(val workStatus: Int)
