/*
 * Shows a wealth or charm level page: a level card with avatar, level icon, progress bar and
 * texts, plus a fixed intro and four upgrade-tip rows. newInstance packs the tab type, the
 * self-info flag and an optional WealthInfoBean into arguments. initView reads them and binds the
 * page at once, using zero values when no bean was given. When no bean was given, initData fetches
 * the user's main info once and rebinds the card. Both paths end in bindLevelInfo, which works out
 * the level, style, texts and progress.
 */
package com.torletor.module_minecenter.view.frag

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.torletor.lib_http.bean.WealthInfoBean
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.UserFragLevelLayBinding
import kotlinx.coroutines.launch
import unnamed.LevelHelper
import unnamed.LevelStyles
import unnamed.UserCenterRepository
import unnamed.UserSession

class LevelFragment : BaseFragment<UserFragLevelLayBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(tabType: Int, showSelfInfo: Boolean = false, wealthInfo: WealthInfoBean? = null): LevelFragment {
            val fragment = LevelFragment()
            val args = Bundle()
            args.putInt(ARG_TAB_TYPE, tabType)
            args.putBoolean(ARG_SHOW_SELF_INFO, showSelfInfo)
            wealthInfo?.let { args.putSerializable(ARG_WEALTH_INFO, it) }
            fragment.arguments = args
            return fragment
        }

        const val ARG_TAB_TYPE = "tab_type"
        const val ARG_SHOW_SELF_INFO = "show_self_info"
        const val ARG_WEALTH_INFO = "wealth_info"
    }

    private var tabType: Int = 0
    private var showSelfInfo: Boolean = false
    private var wealthInfo: WealthInfoBean? = null
    /**
     * Set before the request starts and never reset, so repeated initData calls, or a null
     * response, never trigger a second fetch.
     */
    private var loadRequested = false

    override fun initView() {
        arguments?.let {
            tabType = it.getInt(ARG_TAB_TYPE, 0)
            showSelfInfo = it.getBoolean(ARG_SHOW_SELF_INFO, false)
            // A missing or wrongly typed value casts to null, which is what lets initData fetch.
            wealthInfo = it.getSerializable(ARG_WEALTH_INFO) as? WealthInfoBean
        }
        // Binds before any data arrives, so the card first shows level values worked out from
        // zero.
        bindLevelPage()
    }

    override fun initData() {
        if (wealthInfo != null || loadRequested) return
        // Falls back to the session's own id when the base id is blank; if both are blank, no
        // request is made and the zero-value card stays.
        val selfUserId = mBaseUserId.ifBlank { UserSession.getSelfUserId() }
        if (selfUserId.isBlank()) return
        loadRequested = true
        // Launched on the view lifecycle scope, so the coroutine is cancelled with the view and
        // does not write to a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val map = HashMap<String, String>()
            map["id"] = selfUserId
            // A null response ends the coroutine silently, leaving the first binding in place.
            val response = UserCenterRepository().getUserMainInfo(map) ?: return@launch
            if (tabType == 0) {
                showWealthFromUser(response)
            } else {
                showCharmFromUser(response)
            }
        }
    }

    private fun bindLevelPage() {
        if (tabType == 0) {
            bindWealthIntro()
            showWealthInfo(wealthInfo)
        } else {
            bindCharmIntro()
            showCharmInfo(wealthInfo)
        }
    }

    private fun showWealthInfo(info: WealthInfoBean?) {
        bindLevelInfo(getAvatarUrl(info), info?.wealthNum ?: 0L, false)
    }

    private fun showCharmInfo(info: WealthInfoBean?) {
        bindLevelInfo(getAvatarUrl(info), info?.charmNum ?: 0L, true)
    }

    private fun showWealthFromUser(response: UserMainInfoResBean) {
        // Prefers realWealth when positive. For example, realWealth 0 and wealth 300 shows 300.
        val value = if (response.realWealth > 0) response.realWealth else response.wealth
        bindLevelInfo(response.avatar, value, false)
    }

    private fun showCharmFromUser(response: UserMainInfoResBean) {
        val value = if (response.realCharm > 0) response.realCharm else response.charm
        bindLevelInfo(response.avatar, value, true)
    }

    /**
     * Charm uses getLevel with getLevelStyle; wealth uses getLevelNumber with getAltLevelStyle.
     * Level 50 is treated as the cap: level 12 gives next level 13, while level 50 keeps next
     * level 50, needs 0 more and shows a full bar.
     */
    private fun bindLevelInfo(avatarUrl: String, value: Long, useCharm: Boolean) {
        val currentLevel = if (useCharm) LevelHelper.INSTANCE.getLevel(value) else LevelHelper.INSTANCE.getLevelNumber(value)
        val nextLevel = if (currentLevel >= 50) 50 else currentLevel + 1
        val style = if (useCharm) LevelStyles.INSTANCE.getLevelStyle(currentLevel) else LevelStyles.INSTANCE.getAltLevelStyle(currentLevel)
        binding.apply {
            clLevelCard.setBackgroundResource(style.detailBgRes)
            ivLevelIcon.setImageResource(style.iconRes)
            pbLevel.progressDrawable = ContextCompat.getDrawable(requireContext(), style.progressRes)
            if (avatarUrl.isNotBlank()) {
                GlideHelper.load(context, avatarUrl, ivAvatar)
            } else {
                ivAvatar.setImageResource(MineCenterResources.id2.defaultAvatar)
            }
            val valueText = if (useCharm) "魅力值" else "财富值"
            // At the cap this skips LevelHelper entirely, so the tip text never shows a distance
            // beyond level 50.
            val expToNext = if (currentLevel >= 50) 0L else LevelHelper.INSTANCE.getExpToNextLevel(value)
            tvLevel.text = "LV$currentLevel"
            tvLevelName.text = if (useCharm) "魅力等级" else "财富等级"
            tvCurrentValue.text = "当前 $value $valueText"
            tvNextLevelTip.text = if (currentLevel >= 50) {
                "已达到最高等级"
            } else {
                "距离 LV$nextLevel 还差 $expToNext $valueText"
            }
            tvProgressStartLevel.text = "LV$currentLevel"
            tvProgressEndLevel.text = "LV$nextLevel"
            // The progress bar's drawable was swapped above, so the bar already uses this level's
            // style when the value is set.
            pbLevel.progress = calcProgressPercent(value, currentLevel)
        }
    }

    /**
     * Returns the percent of the way from the current level's threshold to the next, taking both
     * thresholds from the raw value. If they come back as 100 and 300 for a value of 150, the
     * result is 50 * 100 / 200 = 25. A floor of 1 on the span prevents division by zero, and the
     * result is clamped to 0..100.
     */
    private fun calcProgressPercent(value: Long, level: Int): Int {
        if (level >= 50) return 100
        if (value <= 0L) return 0
        val currentExp = LevelHelper.INSTANCE.getCurrentLevelExp(value)
        val nextExp = LevelHelper.INSTANCE.getNextLevelExp(value)
        val expInLevel = (value - currentExp).coerceAtLeast(0L)
        val expForNext = (nextExp - currentExp).coerceAtLeast(1L)
        return (expInLevel * 100 / expForNext).toInt().coerceIn(0, 100)
    }

    /**
     * Returns a blank string when no avatar applies; bindLevelInfo then shows the default avatar.
     */
    private fun getAvatarUrl(info: WealthInfoBean?): String {
        // A non-blank, trimmed head from the bean always wins.
        info?.currHead?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        // Own avatar is only used when showing self info or when no bean was passed
        val selfAvatar = UserSession.getSelfAvatar().trim()
        return selfAvatar.takeIf { showSelfInfo || info == null } ?: ""
    }

    private fun bindWealthIntro() {
        binding.apply {
            clIntro.setBackgroundResource(MineCenterResources.drawable.wealthLevelBg)
            tvIntroTitle.text = "什么是财富等级"
            tvIntroDesc.text = "财富等级是你在平台中财富实力的象征，等级越高越容易获得异性的关注"
            tvPrivilegeTitle.text = "等级权限"
            tvPrivilegeDesc.text = "随等级提升，更容易推荐优质的异性用户"
            tvUpgradeTitle.text = "如何升级"
            // Only rows 0 to 3 are bound below, so row 5 stays hidden on the wealth tab.
            llItem5.visibility = View.GONE
            bindPrivilegeItem(0, "赠送礼物", "礼物打赏增加财富值", MineCenterResources.id2.giftIcon)
            bindPrivilegeItem(1, "搭讪", "搭讪异性增加财富值", MineCenterResources.id2.greetIcon)
            bindPrivilegeItem(2, "私信聊天", "主动找Ta人聊天可增加财富值", MineCenterResources.id2.chatIcon)
            bindPrivilegeItem(3, "语音/视频通话", "主动拨打语音/视频的时间越长，升级越快", MineCenterResources.id2.callIcon)
        }
    }

    private fun bindCharmIntro() {
        binding.apply {
            clIntro.setBackgroundResource(MineCenterResources.drawable.charmLevelBg)
            tvIntroTitle.text = "什么是魅力等级"
            tvIntroDesc.text = "魅力等级是你在平台上魅力的象征，等级越高表示你越受欢迎！"
            tvPrivilegeTitle.text = "等级权限"
            tvPrivilegeDesc.text = "随等级提升，且更容易推荐给优质用户"
            tvUpgradeTitle.text = "如何升级"
            // Row 5 is hidden here as well, since only four charm tips are bound.
            llItem5.visibility = View.GONE
            bindPrivilegeItem(0, "收礼物", "私聊/通话中收到礼物增加魅力值", MineCenterResources.id2.giftIcon)
            bindPrivilegeItem(1, "回复搭讪", "回复小哥哥/小姐姐可增加魅力值", MineCenterResources.id2.greetIcon)
            bindPrivilegeItem(2, "私信聊天", "回复异性消息可增加魅力值", MineCenterResources.id2.chatIcon)
            bindPrivilegeItem(3, "语音/视频通话", "接听语音/视频的时间越长，魅力等级升级越快", MineCenterResources.id2.callIcon)
        }
    }

    /**
     * Maps index 0 to 4 onto layout rows 1 to 5 and makes that row visible. Any other index
     * matches no branch and changes nothing.
     */
    private fun bindPrivilegeItem(index: Int, title: String, desc: String, iconRes: Int) {
        binding.apply {
            when (index) {
                0 -> {
                    tvItemTitle1.text = title
                    tvItemDesc1.text = desc
                    ivItemIcon1.setImageResource(iconRes)
                    llItem1.visibility = View.VISIBLE
                }
                1 -> {
                    tvItemTitle2.text = title
                    tvItemDesc2.text = desc
                    ivItemIcon2.setImageResource(iconRes)
                    llItem2.visibility = View.VISIBLE
                }
                2 -> {
                    tvItemTitle3.text = title
                    tvItemDesc3.text = desc
                    ivItemIcon3.setImageResource(iconRes)
                    llItem3.visibility = View.VISIBLE
                }
                3 -> {
                    tvItemTitle4.text = title
                    tvItemDesc4.text = desc
                    ivItemIcon4.setImageResource(iconRes)
                    llItem4.visibility = View.VISIBLE
                }
                4 -> {
                    tvItemTitle5.text = title
                    tvItemDesc5.text = desc
                    ivItemIcon5.setImageResource(iconRes)
                    llItem5.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Supplies the layout id that BaseFragment uses for this page.
     */
    override fun initContentView(): Int = MineCenterResources.mainIds.userFragLevelLay
}
