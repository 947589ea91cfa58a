package com.library.base.net.request

/**
 * Payload of markSoldOut: the id of the goods row that is sold out.
 */
class MarkSoldOutRequest(val outOfStockStatus: Int)
