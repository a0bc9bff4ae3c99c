package com.torletor.module_minecenter.view

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.torletor.lib_common.bean.AccostRecordSucEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.constant.UserCenterConstant
import com.torletor.module_minecenter.databinding.UserActAccostRecordLayBinding
import com.torletor.module_minecenter.viewmodule.AccostViewModel
import com.torvavio.lib_middle.view.voicerecord.VoiceCardRecodingFragment
import org.greenrobot.eventbus.EventBus

/**
 * The voice recorder that Navigator.openAccostRecord opens: inputRecordType 1 from the accost voice list, 0 for the
 * profile's voice sign. It hosts lib_middle's VoiceCardRecodingFragment in frameLayout, which records, previews and
 * uploads one clip; its result is saved as an accost voice or as the voice sign, then AccostRecordSucEvent, which both
 * openers reload on, is posted and the page closes.
 */
class AccostRecordActivity : BaseBindingActivity<UserActAccostRecordLayBinding>() {

    private val accostViewModel: AccostViewModel by viewModels()
    private val inputRecordType get() = intent.getIntExtra("inputRecordType", 0)

    override fun initContentView(): Int = MineCenterResources.MinecenterResourceIdsMain.user_act_accost_record_lay

    override fun initView() {
        binding.root.findViewById<TextView>(MineCenterResources.Id.tv_title).text =
            if (inputRecordType == 1) "录制搭讪语音" else "录制语音签名"
        binding.root.findViewById<ImageView>(MineCenterResources.Id.iv_back).setOnClickListener { finish() }
        val recorder = supportFragmentManager.findFragmentById(binding.frameLayout.id) as? VoiceCardRecodingFragment
            ?: VoiceCardRecodingFragment.FACTORY.newInstance("", inputRecordType.toString()).also {
                supportFragmentManager.beginTransaction().add(binding.frameLayout.id, it).commitNow()
            }
        recorder.setOnResultListener { url, seconds, _ -> runOnUiThread { save(url, seconds.toInt()) } }
    }

    override fun initData() {
        accostViewModel.accostRes.observe(this) { if (it == true) saved() }
        accostViewModel.mineVoiceUploadSuccess.observe(this) { if (it == true) saved() }
    }

    private fun save(url: String, seconds: Int) {
        if (inputRecordType == 1) accostViewModel.saveAccost(UserCenterConstant.AccostType.AUDIO.ordinal, url, seconds)
        else accostViewModel.uploadVoice(url, seconds)
    }

    private fun saved() {
        EventBus.getDefault().post(AccostRecordSucEvent())
        finish()
    }
}
