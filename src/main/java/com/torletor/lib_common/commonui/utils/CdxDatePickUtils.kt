/*
 * Shows a date picker through q3e with its year and month columns turned on. The initial selection
 * comes from an optional date string, or today when it is empty, and the picker is given a start
 * of 2022-01-01 and an end of today. The date the picker returns is reduced to a "yyyy-MM" string
 * and passed to the CommonResCallback.
 */
package com.torletor.lib_common.commonui.utils

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.torletor.lib_common.R
import com.torletor.lib_common.commonui.GApplication
import unnamed.q3e
import java.util.Calendar
import java.util.Date

object CdxDatePickUtils {

    private fun getNowTime(format: String): String {
        return CdxDateUtils.dateToString(Date(System.currentTimeMillis()), format)
    }

    fun selectYMD(context: Context, mYmdStr:String = "",callback: CommonResCallback<String>) {
        val nowTime = getNowTime("yyyy-MM-dd")
        //时间选择器
        val pvTime = q3e(context) { date, view ->
            notifyYearMonthSelected(callback,date,view)
        }
            //年月日时分秒 的显示与否
            .J(booleanArrayOf(true, true, false, false, false, false))
            .r("", "", "", null, null, null)
            .z(ContextCompat.getColor(GApplication.getAppContext(),R.color.color_4A4A4A))
            .i(ContextCompat.getColor(GApplication.getAppContext(),R.color.color_85898f))
            .B(ContextCompat.getColor(GApplication.getAppContext(),R.color.color_4A4A4A))
            .C(ContextCompat.getColor(GApplication.getAppContext(),R.color.color_a8a8a9))
            .k(18)
            .t(1.8f)
            .y(18)

        // An empty string falls back to today, and a 7-character year-month such as "2023-05"
        // becomes "2023-05-1" so that getDay has a day part to read; any other length is used as
        // given.
        var ymdStr = mYmdStr
        if (ymdStr.length == 0)
            ymdStr = (nowTime)
        else if (ymdStr.length == 7)
            ymdStr = (ymdStr + "-1")
        // Calendar months are zero-based, hence the -1: "2023-05-1" sets year 2023, month 4, day
        // 1. Only date fields are set, so the time of day stays at the current time.
        val selectedDate = Calendar.getInstance()
        selectedDate.set(
            CdxDateUtils.getyear(ymdStr),
            CdxDateUtils.getMonth(ymdStr)-1,CdxDateUtils.getDay(ymdStr)
        )//初始选中时间
        //时间范围
        val startDate = Calendar.getInstance()
        startDate.set(2022, 0, 1)  //设置起始时间为 2022-1-1
        val endDate = Calendar.getInstance()
        endDate.set(
            CdxDateUtils.getyear(nowTime),
            CdxDateUtils.getMonth(nowTime)-1,CdxDateUtils.getDay(nowTime)
        )//设置终止时间为当前时间
        pvTime.x(startDate, endDate)
            .l(selectedDate)
            .b()
            .x()

    }


    /**
     * 成功选择年月后，触发回调
     */
    private fun notifyYearMonthSelected(callback: CommonResCallback<String>,date: Date, v: View) {

       // Only year and month are kept, whatever day was picked, so 2023-05-17 is reported as
       // "2023-05".
       val resStr = CdxDateUtils.dateToString(date,"yyyy-MM").toString()
        callback.onCommonCb(resStr)
    }

}
