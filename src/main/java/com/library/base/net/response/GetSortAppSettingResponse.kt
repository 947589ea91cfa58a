package com.library.base.net.response

/**
 * data of getSortAppSetting: status = picking app enabled; pickingStatus 1 = lite (simple) mode,
 * 2 = full mode.
 */
class GetSortAppSettingResponse(
    var status: Boolean = false,
    var pickingStatus: Int = 0
)
