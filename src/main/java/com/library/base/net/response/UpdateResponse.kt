package com.library.base.net.response

/**
 * data of update: the offered version, where to download it and whether it is forced.
 */
class UpdateResponse(
    var forceUpdate: Boolean = false,
    var url: String = "",
    var version: String = ""
)
