/*
 * Wraps any payload in the shared request envelope, filling in the terminal type from app
 * meta-data, the current coordinates as strings and the login token.
 */
package com.module.module_public.utils

import com.library.base.base.BaseApplication
import com.library.base.net.BaseRequest
import com.library.base.utils.AppMetaUtil
import com.library.base.utils.LocationUtils
import com.module.module_public.app.AppConfig

object CreateBaseRequestUtils {

    /**
     * 创建统一baseRequest
     */
    fun <T> createBaseRequest(any: T): BaseRequest<T> {
        return BaseRequest(
            data = any,
            terminalType = AppMetaUtil.getMetaData(BaseApplication.getContext(), "terminalType") as String,
            latitude = LocationUtils.getLatitude().toString(),
            longitude = LocationUtils.getLongitude().toString(),
            token = AppConfig.getLoginCode()
        ).apply {
            // Signing runs last, after every field is set, using the key held in AppConfig.
            this.sign(AppConfig.getKey())
        }
    }
}
