/*
 * Returns uploadResource's JSON result unchanged for the given resource, size and route version.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.google.gson.JsonObject

internal suspend fun SelfRtcChatPanel.uploadResourceBody(
    resourceId: Int,
    maxDimension: Int,
    routeVersion: Long
): JsonObject = uploadResource(resourceId, maxDimension, routeVersion)
