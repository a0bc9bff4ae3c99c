/*
 * Runs a paid compatibility calculation against another user: the form is filled through option
 * dialogs, the repository scores it, and the result card is shown and returned to the caller. On
 * start, initData loads the fee, avatars and option lists into fateInfo, and later code falls back
 * to intent extras or built-in lists when those fields are empty. A submit plays a PAG animation
 * for at least 1300 ms, then either binds the result, opens the recharge dialog on status 208, or
 * shows the error text. The close and share buttons send the score back, and sharing also sends a
 * JPEG of the result card.
 */
package com.torletor.module_chat.view.act

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.toast
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.FateCalculationBean
import com.torletor.lib_http.bean.FateInfoBean
import com.torletor.module_chat.ChatResources
import com.torletor.module_chat.databinding.ChatActFateCalculationBinding
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGView
import unnamed.ChatRepository

class FateCalculationActivity : BaseBindingActivity<ChatActFateCalculationBinding>() {

    private val fateRepository = ChatRepository()
    /**
     * Lazy so the intent is read only once it is needed; a missing extra gives an empty string,
     * which initData treats as fatal.
     */
    private val toUid by lazy { intent.getStringExtra(EXTRA_TO_UID).orEmpty() }
    /**
     * Stays an empty bean if the info request fails, so the option dialogs use the default lists
     * and the recharge dialog takes peer data from the intent.
     */
    private var fateInfo = FateInfoBean()
    private var calculationResult: FateCalculationBean? = null
    private var pagView: PAGView? = null
    /**
     * Set by performCalculation and cleared only after the minimum animation delay, so taps on the
     * submit frame during that time are ignored.
     */
    private var calculating = false
    override fun initContentView(): Int = ChatResources.ResourceIdsBlockOne.chat_act_fate_calculation

    override fun initView() {
        val selfAvatar = intent.getStringExtra(EXTRA_SELF_AVATAR).orEmpty()
        val peerAvatar = intent.getStringExtra(EXTRA_PEER_AVATAR).orEmpty()
        GlideHelper.load(this, selfAvatar, binding.userAvatar)
        GlideHelper.load(this, peerAvatar, binding.avatarImage)

        // Closes without setting a result here, but if bindResult already ran, its RESULT_OK with
        // the score is still delivered.
        binding.shareImage.setOnClickListener { finish() }           // 关闭
        binding.returnImage.setOnClickListener { finishWithResult(false) } // 不分享
        binding.backgroundImage.setOnClickListener { finishWithResult(false) } // 不分享
        binding.decorImage.setOnClickListener { finishWithResult(true) }       // 分享：生成图片

        binding.dateText.setOnClickListener { showZodiacDialog(it) }
        binding.nameText.setOnClickListener { showPreferredTypeDialog(it) }
        binding.ageText.setOnClickListener { showIdealRelationDialog(it) }
        binding.headerFrame.setOnClickListener { submitForm() }
    }

    override fun initData() {
        if (toUid.isBlank()) {
            toast("用户信息异常，请稍后重试")
            finish()
            return
        }

        lifecycleScope.launch {
            // The repository returns a pair; error is only read when info is null, and its blank
            // description falls back to the local message.
            val (info, error) = fateRepository.getFateInfo(mapOf("toUid" to toUid))
            if (info == null) {
                toast(error.description.ifBlank { "缘分测算资料加载失败，请稍后重试" })
                return@launch
            }

            fateInfo = info
            // For example, a fee of 5.0 shows as (5金币/次) and 5.5 as (5.5金币/次).
            binding.infoLabelText.text = "(${formatFee(info.fee)}金币/次)"
            // Server avatars replace the intent avatars loaded in initView once the info arrives.
            GlideHelper.load(this@FateCalculationActivity, info.selfAvatar, binding.userAvatar)
            GlideHelper.load(this@FateCalculationActivity, info.peerAvatar, binding.avatarImage)
        }
    }

    private fun submitForm() {
        if (calculating) return
        val zodiac = binding.dateText.text.toString().trim()
        val preferredType = binding.nameText.text.toString().trim()
        val idealRelation = binding.ageText.text.toString().trim()

        when {
            zodiac.isBlank() -> toast("请选择你的生肖")
            preferredType.isBlank() -> toast("请选择你喜欢的类型")
            idealRelation.isBlank() -> toast("请选择你理想的关系")
            else -> performCalculation(zodiac, preferredType, idealRelation)
        }
    }

    private fun performCalculation(zodiac: String, preferredType: String, idealRelation: String) {
        calculating = true
        playPagAnimation()

        val startedAt = System.currentTimeMillis()
        lifecycleScope.launch {
            // Each call sends a fresh random requestKey, so every submit is a distinct request,
            // including one made after a failure.
            val (result, error) = fateRepository.calculateFate(
                mapOf(
                    "toUid" to toUid,
                    "requestKey" to UUID.randomUUID().toString(),
                    "zodiac" to zodiac,
                    "preferredType" to preferredType,
                    "idealRelation" to idealRelation
                )
            )
            val elapsed = System.currentTimeMillis() - startedAt
            // Keeps the animation on screen for at least 1300 ms: a reply after 400 ms waits 900
            // ms more, and a reply after 2000 ms does not wait.
            val remaining = 1300L - elapsed
            if (remaining > 0) delay(remaining)

            releasePag()
            calculating = false

            if (result != null) {
                bindResult(result)
                return@launch
            }

            // 金币不足：弹出充值弹窗
            if (error.statusCode == 208) {
                // fateInfo is used only if its peerUid matches toUid; a blank avatar there falls
                // back to the intent extra, and a mismatch uses the extra directly, which may be
                // null.
                val peerAvatar = fateInfo.takeIf { it.peerUid.toString() == toUid }?.peerAvatar
                    ?.ifBlank { intent.getStringExtra(EXTRA_PEER_AVATAR).orEmpty() }
                    ?: intent.getStringExtra(EXTRA_PEER_AVATAR)
                val peerName = fateInfo.takeIf { it.peerUid.toString() == toUid }?.peerName
                    ?.ifBlank { intent.getStringExtra(EXTRA_PEER_NAME).orEmpty() }
                    ?: intent.getStringExtra(EXTRA_PEER_NAME)
                CoinNotEnoughRechargeDialogHelper.show(
                    this@FateCalculationActivity,
                    targetAvatarUrl = peerAvatar,
                    targetUserName = peerName,
                    peerUid = toUid
                )
                return@launch
            }

            toast(error.description.ifBlank { "缘分测算失败，请稍后重试" })
        }
    }

    /** 展示测算结果，并回传缘分分数。 */
    private fun bindResult(result: FateCalculationBean) {
        calculationResult = result
        // Hides the form and shows the result chart in its place.
        binding.scrollView.visibility = View.GONE
        binding.chartFrame.visibility = View.VISIBLE
        binding.resultTitleText.text = result.resultTitle
        binding.infoText.text = result.resultDetail
        binding.levelLabelText.text = "缘分指数：${result.finalScore}%"
        binding.userNameText.text = result.selfName.ifBlank { "我" }
        binding.typeText.text = result.peerName.ifBlank {
            intent.getStringExtra(EXTRA_PEER_NAME).orEmpty().ifBlank { "TA" }
        }
        GlideHelper.load(this, result.selfAvatar, binding.userAvatar2)
        GlideHelper.load(this, result.peerAvatar, binding.partnerAvatar)
        binding.radarView.setScores(
            result.zodiacScore,
            result.friendshipScore,
            result.destinyScore,
            result.appearanceScore,
            result.characterScore
        )
        // The result is set as soon as the score arrives, so leaving by the back key still returns
        // the score.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT_SCORE, result.finalScore))
    }

    private fun showZodiacDialog(anchor: View) {
        // An empty server list falls back to the built-in options; the anchor view is not used.
        val options = fateInfo.zodiacOptions.ifEmpty { defaultZodiacOptions() }
        showOptionDialog("选择你的生肖", options) { binding.dateText.setText(it) }
    }

    private fun showPreferredTypeDialog(anchor: View) {
        val options = fateInfo.preferredTypeOptions.ifEmpty { defaultPreferredTypeOptions() }
        showOptionDialog("选择喜欢的类型", options) { binding.nameText.setText(it) }
    }

    private fun showIdealRelationDialog(anchor: View) {
        val options = fateInfo.idealRelationOptions.ifEmpty { defaultIdealRelationOptions() }
        showOptionDialog("选择理想的关系", options) { binding.ageText.setText(it) }
    }

    private fun showOptionDialog(title: String, options: List<String>, onSelected: (String) -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setItems(options.toTypedArray()) { dialog, which ->
                options.getOrNull(which)?.let(onSelected)
                dialog.dismiss()
            }
            .show()
    }

    private fun defaultZodiacOptions(): List<String> =
        listOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")

    private fun defaultPreferredTypeOptions(): List<String> =
        listOf("温柔似水", "独立自主", "活泼开朗")

    private fun defaultIdealRelationOptions(): List<String> =
        listOf("浪漫式关系", "游戏式关系", "占有式关系")

    private fun formatFee(fee: Double): String {
        // A whole-number fee drops its decimal part, so 12.0 becomes "12"; any fraction keeps
        // Double's default text.
        return if (fee % 1.0 == 0.0) fee.toInt().toString() else fee.toString()
    }

    private fun playPagAnimation() {
        binding.avatarFrame.visibility = View.VISIBLE
        // If the asset fails to load, no view is added, but avatarFrame stays visible until
        // releasePag hides it.
        val pagFile = runCatching {
            PAGFile.Load(assets, "chat_fate_prorate.pag")
        }.getOrNull() ?: return

        val newView = PAGView(this).apply {
            setComposition(pagFile)
            setRepeatCount(0)
        }
        pagView = newView
        binding.resultFrame.addView(newView)
        newView.play()
    }

    /**
     * Safe to call when nothing is playing; it hides avatarFrame in every case and clears pagView
     * so a later call does nothing more.
     */
    private fun releasePag() {
        pagView?.let {
            runCatching { it.stop() }
            binding.resultFrame.removeView(it)
        }
        pagView = null
        binding.avatarFrame.visibility = View.GONE
    }

    override fun onDestroy() {
        // The lifecycleScope coroutine is cancelled on destroy and will not reach its own
        // releasePag, so the animation view is removed here.
        releasePag()
        super.onDestroy()
    }

    /**
     * 关闭页面并回传结果。
     * @param share 是否需要把结果页渲染成图片返回（供分享）。
     */
    private fun finishWithResult(share: Boolean) {
        // With no result yet, the page closes without setting any result data.
        val result = calculationResult ?: run {
            finish()
            return
        }
        val data = Intent().putExtra(EXTRA_RESULT_SCORE, result.finalScore)
        if (share) {
            val path = saveResultImage(result.id)
            // On failure the page stays open so the user can try to share again.
            if (path == null) {
                toast("结果图片生成失败，请稍后重试")
                return
            }
            data.putExtra(EXTRA_RESULT_SHARE_PATH, path)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /** 把结果卡片渲染成 bitmap 写入缓存目录，返回文件路径；失败时返回 null。 */
    private fun saveResultImage(resultId: Long): String? {
        val view = binding.infoLayout
        val w = view.width
        val h = view.height
        // A card that has not been laid out has zero size and cannot be drawn, so this returns
        // null.
        if (w <= 0 || h <= 0) return null
        return runCatching {
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bmp))
            // Falls back to internal cache when external cache storage is unavailable.
            val dir = File(externalCacheDir ?: cacheDir, "fate_result").apply { mkdirs() }
            // The result id and the current time in the name keep repeated shares from overwriting
            // each other.
            val file = File(dir, "fate_result_${resultId}_${System.currentTimeMillis()}.jpg")
            // Quality 92 on the JPEG 0 to 100 scale; the stream is closed by use even if compress
            // throws.
            FileOutputStream(file).use { out -> bmp.compress(Bitmap.CompressFormat.JPEG, 92, out) }
            // Frees the bitmap's pixels once they are written; any exception in this block gives
            // null.
            bmp.recycle()
            file.absolutePath
        }.getOrNull()
    }

    /**
     * Intent keys shared with callers: the first four are inputs, and the last two are returned in
     * the result.
     */
    companion object {
        const val EXTRA_TO_UID = "fate_to_uid"
        const val EXTRA_SELF_AVATAR = "fate_self_avatar"
        const val EXTRA_PEER_AVATAR = "fate_peer_avatar"
        const val EXTRA_PEER_NAME = "fate_peer_name"
        /** 返回：本次测算的缘分指数。 */
        const val EXTRA_RESULT_SCORE = "fate_result_score"
        /** 返回（仅分享时）：结果卡片截图路径。 */
        const val EXTRA_RESULT_SHARE_PATH = "fate_result_share_path"
    }
}
