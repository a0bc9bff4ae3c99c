/*
 * One RecyclerView serves both tabs: selectTab records the tab and asks the view model for that
 * tab's list, and each list's observer draws only while its tab is current, so an answer for the
 * other tab is dropped. show swaps in the layout manager and adapter for the current tab on every
 * delivery, stopping the visitors adapter's playback first; the locked state comes from each
 * answer's vip value.
 */
package com.torletor.module_minecenter.view

import android.view.View
import androidx.activity.viewModels
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.getAppContext
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_http.bean.UserLookMeBean
import com.torletor.module_minecenter.R
import com.torletor.module_minecenter.adapter.ProfileLikeGridAdapter
import com.torletor.module_minecenter.adapter.SeenHistoryAdapter
import com.torletor.module_minecenter.adapter.SeenHistoryLockedAdapter
import com.torletor.module_minecenter.databinding.UserActSeenLayBinding
import com.torletor.module_minecenter.viewmodule.UserDefViewModel
import unnamed.Navigator

/**
 * Who looked at my page (tab "visitors", UserDefViewModel.loadLookHistory) and who liked my profile
 * (tab "likes", loadProfileLikes), the tab chosen by the "initialTab" extra. A visitors list the
 * server opens (vip 1) shows in SeenHistoryAdapter, otherwise its rows are locked (SeenHistoryLockedAdapter);
 * the likes show in ProfileLikeGridAdapter's grid, blurred unless opened. A list not opened has the
 * bottom bar to the VIP centre.
 */
class UserSeenHistoryActivity : BaseBindingActivity<UserActSeenLayBinding>() {

    private val seenViewModel by viewModels<UserDefViewModel>()
    /**
     * The three adapters are kept for the page's life and given new data on each show.
     */
    private val openAdapter by lazy { SeenHistoryAdapter(mutableListOf()) }
    private val lockedAdapter by lazy { SeenHistoryLockedAdapter(mutableListOf()) }
    private val likeAdapter by lazy { ProfileLikeGridAdapter(mutableListOf()) }
    /**
     * Read by the observers and show to decide which tab a delivery belongs to.
     */
    private var likesTab = false

    override fun initContentView(): Int = R.layout.user_act_seen_lay

    override fun initView() {
        binding.startTabTitle.text = "谁看过我"
        binding.endTabTitle.text = "谁喜欢我"
        binding.bottomText.text = "开通会员查看全部"
        binding.startTabLayout.setOnClickListener { selectTab(false) }
        binding.endTabLayout.setOnClickListener { selectTab(true) }
        binding.bottomLayout.setOnClickListener { Navigator.openVipCenter() }
        // Any extra other than "likes", or none, opens the visitors tab.
        selectTab(intent.getStringExtra("initialTab") == "likes")
    }

    override fun initData() {
        // Visitor lists arriving while the likes tab is current are not drawn.
        seenViewModel.lookList.observe(this) { if (!likesTab) show(it) }
        seenViewModel.profileLikeList.observe(this) { if (likesTab) show(it) }
    }

    private fun selectTab(likes: Boolean) {
        likesTab = likes
        binding.startTabIndicator.visibility = if (likes) View.INVISIBLE else View.VISIBLE
        binding.endTabIndicator.visibility = if (likes) View.VISIBLE else View.INVISIBLE
        if (likes) seenViewModel.loadProfileLikes() else seenViewModel.loadLookHistory()
    }

    private fun show(bean: UserLookMeBean) {
        (if (likesTab) binding.endTabSubtitle else binding.startTabSubtitle).text = "${bean.list.size}人"
        // An empty list shows the tip instead.
        binding.tipLayout.visibility = if (bean.list.isEmpty()) View.VISIBLE else View.GONE
        binding.tipTitle.text = if (likesTab) "还没有人喜欢你" else "最近还没有人看过你"
        binding.tipContent.text = "完善资料、多发动态，让更多人认识你"
        // Hidden when the list is opened (vip 1) or empty; shown for a locked list with rows.
        binding.bottomLayout.visibility = if (bean.vip == 1 || bean.list.isEmpty()) View.GONE else View.VISIBLE
        // Stops any playback before the adapter may be swapped away.
        openAdapter.releasePlayer()
        if (likesTab) {
            LayoutManagerUtils.setRvLayoutGrid_v_3(this, binding.recyclerView)
            // The second argument is true for a list not opened, so its cells are blurred.
            likeAdapter.updateList(bean.list.toMutableList(), bean.vip != 1)
            binding.recyclerView.adapter = likeAdapter
            return
        }
        LayoutManagerUtils.setRvLayoutVer(getAppContext(), binding.recyclerView)
        // vip 1 uses the open rows; any other value uses the locked ones.
        if (bean.vip == 1) {
            openAdapter.replaceList(bean.list.toMutableList())
            binding.recyclerView.adapter = openAdapter
        } else {
            lockedAdapter.setList(bean.list)
            binding.recyclerView.adapter = lockedAdapter
        }
    }

    override fun onDestroy() {
        // Stops playback before the page goes.
        openAdapter.releasePlayer()
        super.onDestroy()
    }
}
