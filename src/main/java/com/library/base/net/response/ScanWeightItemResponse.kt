package com.library.base.net.response

/**
 * data of scanWeightItem: the weight the barcode carries.
 */
class ScanWeightItemResponse(
    var weight: Double = 0.0
)
