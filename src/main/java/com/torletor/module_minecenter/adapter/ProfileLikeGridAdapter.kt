/*
 * Binds each liked-profile entry into a grid cell. The avatar is drawn blurred or rounded
 * depending on blurAvatar, badges and the status label come from the mutualLike and online flags,
 * and the subtitle joins city and age. updateList sets blurAvatar before setList, so every rebound
 * cell uses the new mode. Taps open the VIP page while blurred and a chat with the user otherwise.
 */
package com.torletor.module_minecenter.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonui.utils.BlurTransUtils
import com.torletor.lib_common.commonui.utils.commonImageRounded
import com.torletor.lib_http.bean.UserLookMeBean
import com.torletor.module_minecenter.R
import unnamed.Navigator
import unnamed.ClickGuard

class ProfileLikeGridAdapter(
    list: MutableList<UserLookMeBean.LookBean>
) : BaseQuickAdapter<UserLookMeBean.LookBean, BaseViewHolder>(
    R.layout.profile_like_grid_item,
    list
) {
    /**
     * Read both while binding and inside the click listener at tap time, so changing it without
     * rebinding changes where taps go but not the images already drawn.
     */
    var blurAvatar: Boolean = true

    public override fun convert(holder: BaseViewHolder, bean: UserLookMeBean.LookBean) {
        val avatarView = holder.getView<ImageView>(R.id.avatarImage)

        if (blurAvatar) {
            BlurTransUtils.loadBlurImg(context, bean.avatar, avatarView)
        } else {
            avatarView.commonImageRounded(bean.avatar, 8f)
        }

        val mutualLike = bean.mutualLike == 1
        val online = bean.online == 1
        // With mutualLike 0 and online 1, onlineBadge and onlineOnlyBadge show and mutualBadge
        // hides. With mutualLike 1, onlineBadge and mutualBadge show and onlineOnlyBadge hides
        // whatever online is.
        val showOnlineBadge = mutualLike || online

        holder.setVisible(R.id.onlineBadge, showOnlineBadge)
        holder.setVisible(R.id.mutualBadge, mutualLike)
        holder.setVisible(R.id.onlineOnlyBadge, showOnlineBadge && !mutualLike)

        // The label depends only on mutualLike: the mutual text when it is 1, the online text in
        // every other case.
        holder.setText(R.id.statusText, if (mutualLike) "互相喜欢" else "在线")
        holder.setText(R.id.subtitleText, buildSubtitle(bean))

        holder.getView<View>(R.id.itemRoot).setOnClickListener {
            // Ignore rapid repeated taps
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            // Blurred items lead to the VIP page instead of the user
            if (blurAvatar) {
                Navigator.openVipCenter()
                return@setOnClickListener
            }

            Navigator.openChatDetailByUid(bean.uid.toString())
        }
    }

    fun buildSubtitle(bean: UserLookMeBean.LookBean): String {
        // Keeps the first token after splitting on whitespace or slashes and drops a trailing 市,
        // so " 广州市/天河" becomes "广州".
        val city = bean.city.trim().split(Regex("[\\s/]+"))
            .firstOrNull()
            .orEmpty()
            .removeSuffix("市")
        // An age of zero or below gives an empty string.
        val ageText = bean.age.takeIf { it > 0 }?.let { "${it}岁" }.orEmpty()
        // Empty parts are dropped, so "*" appears only when both are present: city "广州" with age
        // 25 gives "广州*25岁", and no city gives "25岁".
        return listOf(city, ageText)
            .filter { it.isNotEmpty() }
            .joinToString("*")
    }

    /**
     * The flag is set before setList so the refresh binds with the new mode.
     */
    fun updateList(newList: MutableList<UserLookMeBean.LookBean>, blur: Boolean) {
        blurAvatar = blur
        setList(newList)
    }
}
