package com.torletor.module_minecenter.view

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torletor.lib_common.bean.AccostRecordSucEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.cosutils.UploadUtils
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.constant.UserCenterConstant
import com.torletor.module_minecenter.databinding.UserActAccostRecordLayBinding
import com.torletor.module_minecenter.viewmodule.AccostViewModel
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The voice recorder that Navigator.openAccostRecord opens: inputRecordType 1 from the accost voice list, 0 for the
 * profile's voice sign. It records one clip, uploads it, saves it as an accost voice or as the voice sign, then posts
 * AccostRecordSucEvent, which both openers reload on, and closes.
 */
class AccostRecordActivity : BaseBindingActivity<UserActAccostRecordLayBinding>() {

    private val accostViewModel: AccostViewModel by viewModels()
    private var recorder: MediaRecorder? = null
    private var clip: File? = null
    private var startedAt = 0L
    private var seconds = 0
    private val inputRecordType get() = intent.getIntExtra("inputRecordType", 0)

    override fun initContentView(): Int = MineCenterResources.MinecenterResourceIdsMain.user_act_accost_record_lay

    override fun initView() {
        binding.root.findViewById<TextView>(MineCenterResources.Id.tv_title).text =
            if (inputRecordType == 1) "录制搭讪语音" else "录制语音签名"
        binding.root.findViewById<ImageView>(MineCenterResources.Id.iv_back).setOnClickListener { finish() }
        binding.frameLayout.setOnClickListener { if (recorder == null) startRecording() else stopRecording() }
        binding.firstLayout.setOnClickListener { save() }
    }

    override fun initData() {
        accostViewModel.accostRes.observe(this) { if (it == true) saved() }
        accostViewModel.mineVoiceUploadSuccess.observe(this) { if (it == true) saved() }
    }

    private fun startRecording() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            return
        }
        val out = File.createTempFile("accost_voice_", ".m4a", cacheDir)
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(out.absolutePath)
            prepare()
            start()
        }
        clip = out
        startedAt = SystemClock.elapsedRealtime()
        binding.secondText.text = "停止录音"
    }

    private fun stopRecording() {
        recorder?.run {
            try {
                stop()
            } catch (e: RuntimeException) {
                // stop() right after start() has no data to write; the clip is kept as it is
            }
            release()
        }
        recorder = null
        seconds = ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt()
        binding.thirdText.text = "${seconds}s"
        binding.secondText.text = "重新录制"
    }

    private fun save() {
        if (recorder != null) stopRecording()
        val path = clip?.absolutePath
        if (path == null) {
            "请先录制语音".showToast()
            return
        }
        UploadUtils.uploadAsync(path, "voice", { url ->
            runOnUiThread {
                if (inputRecordType == 1) accostViewModel.saveAccost(UserCenterConstant.AccostType.AUDIO.ordinal, url, seconds)
                else accostViewModel.uploadVoice(url, seconds)
            }
        }, { runOnUiThread { "上传失败，请重试".showToast() } })
    }

    private fun saved() {
        EventBus.getDefault().post(AccostRecordSucEvent())
        finish()
    }

    override fun onDestroy() {
        recorder?.release()
        recorder = null
        super.onDestroy()
    }
}
