package com.library.base.net.response.bean

/**
 * Name and text color of an order's source platform (platformType, or orderSource when the
 * platform type is absent): 1 美团, 2 饿了么, 3 京东到家, 5 微商城, 7 社群营销; other values have no name.
 */
internal fun orderSourceName(type: Int?): String = when (type) {
    1 -> "美团"
    2 -> "饿了么"
    3 -> "京东到家"
    5 -> "微商城"
    7 -> "社群营销"
    else -> ""
}

internal fun orderSourceColor(type: Int?): Int = when (type) {
    1 -> 0xFFFFB000.toInt()
    2 -> 0xFF0097FF.toInt()
    3 -> 0xFF14B852.toInt()
    5 -> 0xFFFF5A5F.toInt()
    7 -> 0xFF8E5CF7.toInt()
    else -> 0xFF333333.toInt()
}
