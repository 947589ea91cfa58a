package com.library.base.net.request

/**
 * Payload of scanWeightItem: the weighing-scale barcode.
 */
class ScanWeightItemRequest(val scanCode: String)
