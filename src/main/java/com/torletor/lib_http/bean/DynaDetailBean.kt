/*
 * Holds one post's detail data and exposes two fields to data binding. isOpen keeps its own flag,
 * while chooseLike is a view of the integer hasLike. Each setter calls notifyPropertyChanged so
 * bound views refresh.
 */
package com.torletor.lib_http.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.torletor.lib_http.BR
import java.io.Serializable

/**
 * @Description:动态详细数据
 */
data class DynaDetailBean(
    var id: String = "",
    var uid: String = "",
    var userName: String = "",
    var avatar: String = "",
    var age: Int = 0,
    var sex: Int = 0,
    var content: String = "",//动态文本内容
    var imgs: String = "",//动态图片数据

    var attention: Boolean = false,//是否关注用户
    var commentListOutput: CommentBean = CommentBean(),//评论列表数据
    var likes: Int = 0,//动态被点赞次数
    var comments: Int = 0,//动态下的评论数
    var hasLike: Int = 0,//用户是否对此动态进行点赞
    val attentionInt: Int = 0,
    var subject: String = "",
    var toChat: Int = 0,
    var realType: Int = 0,
    var status: Int = 0,//动态上线状态
    var createTimestamp: Long = 0,//动态发布时间
    var city: String = "",//用户所在城市
    var hideLocation: Int = 0//是否隐藏地址
) : BaseObservable(), Serializable {
    /**
     * The first page of comments sent with the detail; hasNext says whether more exist.
     */
    data class CommentBean(
        val list: List<RemarkBean> = emptyList(),
        val hasNext: Boolean = false
    )

    @get:Bindable
    var isOpen = false
        set(value) {
            field = value
            // Fires on every assignment, even when the value is unchanged.
            notifyPropertyChanged(BR.open)
        }

    // Derived from hasLike (1 = liked); no own state
    @get:Bindable
    var chooseLike: Boolean
        get() = hasLike == 1
        set(value) {
            // Writes only on change. For example, hasLike 2 set to false becomes 0, and any value
            // other than 1 reads as false.
            if (hasLike != if (value) 1 else 0) {
                hasLike = if (value) 1 else 0
            }
            // Fires even when no write happened.
            notifyPropertyChanged(BR.chooseLike)
        }
}
