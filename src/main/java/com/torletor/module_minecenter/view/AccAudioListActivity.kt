/*
 * Shows the user's recorded audio greetings in a list, plays them one at a time, and deletes them
 * through a confirmation dialog. AccostViewModel does the loading and deleting, and its LiveData
 * results flow back through the observers set in initData into the adapter, footer and count
 * label. playingUrl and the adapter's playing marker are kept in step by playAudio and
 * stopPlaying. A new recording is capped at MAX_AUDIO_COUNT items, and an AccostRecordSucEvent
 * from EventBus reloads the list.
 */
package com.torletor.module_minecenter.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.torletor.lib_common.bean.AccostRecordSucEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.getApplication
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_common.commonui.utils.PlayAudioUtils
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.UserAccostBean
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.adapter.AccAudioAdapter
import com.torletor.module_minecenter.constant.UserCenterConstant
import com.torletor.module_minecenter.databinding.UserActAudioListLayBinding
import com.torletor.module_minecenter.viewmodule.AccostViewModel
import unnamed.Navigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

class AccAudioListActivity : BaseBindingActivity<UserActAudioListLayBinding>() {

    private val accostViewModel: AccostViewModel by viewModels()
    /**
     * Starts empty and is filled only by the accInfoBean observer.
     */
    private val adapter by lazy { AccAudioAdapter(mutableListOf()) }

    /**
     * URL of the clip now playing, or null when nothing plays; used to tell a second tap on the
     * same item apart from a new one, and to tell whether a deleted item must stop first.
     */
    private var playingUrl: String? = null

    companion object {
        const val MAX_AUDIO_COUNT = 3
    }

    override fun initContentView(): Int = MineCenterResources.MinecenterResourceIdsMain.user_act_audio_list_lay

    override fun initData() {
        accostViewModel.accInfoBean.observe(this) { res ->
            adapter.setList(res)
            binding.footerLayout.visibility = if (res.isNullOrEmpty()) View.VISIBLE else View.GONE
            updateCountText()
        }
        // A null index becomes -1, which the bounds check in removeItem then drops.
        accostViewModel.delItemIndex.observe(this) { position -> removeItem(position ?: -1) }
        accostViewModel.pickItemId.observe(this) { id -> refreshItem(id) }
    }

    override fun initView() {
        // Guarded so a second initView call does not register this activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.root.findViewById<TextView>(MineCenterResources.Id.tv_title).text = "搭讪语音"
        binding.root.findViewById<ImageView>(MineCenterResources.Id.iv_back).setOnClickListener { finish() }
        // Pad the list container so it stays clear of the system bars
        SystemBarInsetHelper.apply(binding.root, SystemBarInsetHelper.padding(binding.listLayout))
        LayoutManagerUtils.setRvLayoutVer(getApplication(), binding.recyclerView)
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let { onPlayClick(it) }
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let { showDeleteDialog(it, position) }
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            true
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                MineCenterResources.Id.iv_play -> onPlayClick(item)
                MineCenterResources.Id.iv_delete -> showDeleteDialog(item, position)
            }
        }
        binding.titleText.setOnClickListener {
            // With 3 items the tap shows a toast and does not navigate; with 2 it goes on to the
            // record screen.
            if (adapter.data.size >= MAX_AUDIO_COUNT) {
                "最多设置 $MAX_AUDIO_COUNT 条搭讪语音，请先删除旧语音".showToast()
                return@setOnClickListener
            }
            // Playback is stopped before leaving for the record screen.
            stopPlaying()
            Navigator.openAccostRecord(1)
        }
        loadAccostList()
    }

    private fun loadAccostList() {
        accostViewModel.loadAccostInfo(UserCenterConstant.AccostType.AUDIO.ordinal)
    }

    private fun updateCountText() {
        binding.countText.text = "${adapter.data.size}/$MAX_AUDIO_COUNT"
    }

    private fun onPlayClick(info: UserAccostBean.AccostBean) {
        val url = info.info
        if (url.isNullOrBlank()) {
            "语音地址无效，请重新录制".showToast()
            return
        }
        // Tapping the item that is already playing stops it
        if (url == playingUrl) {
            stopPlaying()
            return
        }
        playAudio(url)
    }

    private fun playAudio(url: String) {
        // Ends any earlier clip and clears its marker before the new URL is marked as playing.
        stopPlaying()
        playingUrl = url
        adapter.setPlayingInfo(url)
        // When the clip finishes, the lambda clears the playing state so the marker goes away.
        PlayAudioUtils.startPlayAudioStop(this, url) {
            playingUrl = null
            adapter.setPlayingInfo(null)
        }
    }

    private fun stopPlaying() {
        playingUrl = null
        adapter.setPlayingInfo(null)
        PlayAudioUtils.playEndOrFail()
    }

    private fun showDeleteDialog(info: UserAccostBean.AccostBean, position: Int) {
        AlterDialogUtil.showSingleItemDialog(mContext) {
            // Playback of the item being deleted is stopped before the delete request is sent.
            if (info.info == playingUrl) {
                stopPlaying()
            }
            deleteAccost(info.id, position)
        }
    }

    private fun deleteAccost(messageId: Int, position: Int) {
        accostViewModel.deleteAccost(messageId, position)
    }

    private fun removeItem(position: Int) {
        // Indexes that are out of range are ignored, including the -1 from a null value.
        if (position < 0 || position >= adapter.data.size) return
        adapter.removeAt(position)
        binding.footerLayout.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        updateCountText()
        "已删除".showToast()
    }

    private fun refreshItem(messageId: Int) {
        // The id comes from the view model's pickItemId and is passed straight to the adapter.
        adapter.toggleChoiceById(messageId)
    }

    @Subscribe
    fun recordUpdateEvent(event: AccostRecordSucEvent) {
        loadAccostList()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Audio is also stopped here in case pause did not run.
        stopPlaying()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the screen leaves the foreground.
        stopPlaying()
    }
}
