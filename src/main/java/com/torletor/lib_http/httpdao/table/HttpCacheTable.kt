package com.torletor.lib_http.httpdao.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "HttpCacheTable")
data class HttpCacheTable(
    val url:String,//url绝对路径，加参数 ？xx=xx&
    val param:String,//参数 json
    val result:String,//返回结果 json
    @ColumnInfo(defaultValue = "")
    var clazzName:String="",//完整类名：com.xx , xxx
) {
    /**
     * Id 0 makes Room generate one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * SQL default when an insert omits the column.
     */
    @ColumnInfo(defaultValue = "1")
    var page:Int=1//分页 下标
}
