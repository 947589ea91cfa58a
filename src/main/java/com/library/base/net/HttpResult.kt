package com.library.base.net

/**
 * Answer envelope of every endpoint: {"code": 0, "msg": "...", "data": ...}; code 0 = success.
 */
class HttpResult<T>(
    var code: Int = 0,
    var msg: String? = null,
    var data: T? = null
)
