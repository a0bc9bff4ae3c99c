/*
 * Suspends while fetching recharge lottery info for "daily"; any exception from the API call
 * reaches the caller.
 */
package com.torletor.module_main.view.homefragment

import com.torletor.lib_http.bean.RechargeLotteryInfoBean
import unnamed.ApiServiceHolder

internal suspend fun DailyLotteryLoader(): RechargeLotteryInfoBean {
    return ApiServiceHolder.getApi().getRechargeLotteryInfo("daily")
}
