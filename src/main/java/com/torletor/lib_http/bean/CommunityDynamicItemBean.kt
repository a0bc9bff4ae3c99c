/*
 * Holds one community post for list binding and serialization. The comment count, like count,
 * expanded state and like choice call notifyPropertyChanged on every set, so bound views refresh
 * when they change.
 */
package com.torletor.lib_http.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.torletor.lib_http.BR
import java.io.Serializable

data class CommunityDynamicItemBean(
    var id: String = "",
    var uid: String = "",
    var userName: String = "",
    var avatar: String = "",
    var age: Int = 0,
    var sex: Int = 0,
    var hasLike: Int = 0,
    var content: String = "",
    var imgs: String = "",
    var createTime: String = "",
    var createTimestamp: Long = 0L,
    val online: Int = 0,
    var toChat: Int = 0,
    var subject: String = "",
    var realType: Int = 0,
    var status: Int = 0,
    var city: String = "",
    var hideLocation: Int = 0
)  : BaseObservable(), Serializable {

    /**
     * Declared in the class body, so comments, likes and isOpen are left out of the generated
     * equals, hashCode, toString and copy.
     */
    @get:Bindable
    var comments = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.comments)
        }

    @get:Bindable
    var likes = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.likes)
        }
    @get:Bindable
    var isOpen = false
        set(value) {
            field = value
            // Data binding drops the is prefix from a Boolean getter, so this property's id is
            // BR.open.
            notifyPropertyChanged(BR.open)
        }

    // Boolean view of hasLike (1 = liked)
    @get:Bindable
    var chooseLike:Boolean
        get() {return hasLike == 1;}
        set(value) {
            // For example, true with hasLike 0 gives 1, which is written back; an equal value is
            // left as is.
            val hasLik = (if (value) 1 else 0)
            if (hasLike!=hasLik){
                hasLike = hasLik
            }
            // Fires on every set, even when hasLike did not change.
            notifyPropertyChanged(BR.chooseLike);
        }
}
