package com.library.base.net.response

/**
 * data of getExchangePricePercent: bounds of a replacement's total price, in percent of the
 * original's.
 */
class GetExchangePricePercentResponse(
    var exchangePricePercentMax: Int = 0,
    var exchangePricePercentMin: Int = 0
)
