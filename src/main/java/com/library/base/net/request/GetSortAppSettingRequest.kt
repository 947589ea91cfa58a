package com.library.base.net.request

/**
 * Payload of getSortAppSetting: empty, the store follows from the login token.
 */
class GetSortAppSettingRequest
