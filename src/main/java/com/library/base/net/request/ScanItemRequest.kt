package com.library.base.net.request

/**
 * Payload of scanItem: the scanned or typed code (upc, goods code or sku id).
 */
class ScanItemRequest(val code: String)
