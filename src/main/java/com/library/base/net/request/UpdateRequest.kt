package com.library.base.net.request

/**
 * Payload of update: the app's id (manifest meta-data "appId").
 */
class UpdateRequest(val appId: String)
