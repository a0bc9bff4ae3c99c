/*
 * Shows a centered, cancelable dialog saying that a voice or video call is locked. Its text comes
 * from a description the caller passes in, a separate variant for VIP level 1 with video, or a
 * template. `show` sizes the window and styles the views, then takes one of three paths, each of
 * which returns after showing. On the template path the text appears first without a price. For
 * VIP level 1, a coroutine on the activity's lifecycleScope then calls `fetchPricePerMinute` and
 * rewrites the text only if the dialog is still showing. Every message passes through
 * `highlightKeyMetrics`, which styles the degree and price figures.
 */
package com.torletor.lib_common.commonui.widget.commdialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.torletor.lib_common.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ApiServiceHolder
import unnamed.UserSession

/**
 * 通话未解锁提示弹窗
 */
object CallUnlockTipDialog {
    /**
     * Degree figure used by both template messages, and the fallback when `resolveUnlockDegree`
     * finds no figure.
     */
    private const val UNLOCK_DEGREE = "0.1"
    /**
     * Matches a number with optional decimals followed by ℃, or an integer followed by 金币/分钟. In
     * "达到0.1℃，100金币/分钟" both "0.1℃" and "100金币/分钟" match.
     */
    private val DEGREE_OR_PRICE_REGEX = Regex("""[0-9]+(?:\.[0-9]+)?℃|[0-9]+金币/分钟""")

    fun show(
        activity: FragmentActivity,
        toUid: String,
        callType: String,
        degreeText: String? = null,  // 心动值描述
        onChatClick: (() -> Unit)? = null,  // 文字沟通按钮点击回调
        onGiftClick: (() -> Unit)? = null  // 开启礼物按钮点击回调
    ) {
        // A Dialog needs a live window, so a finishing or destroyed activity gets nothing.
        if (activity.isFinishing || activity.isDestroyed) return
        // Any callType other than "audio" gets the video title and call name.
        val isAudio = callType == "audio"
        val titleRes = if (isAudio) R.string.call_unlock_audio_title else R.string.call_unlock_video_title
        val callNameRes = if (isAudio) R.string.call_unlock_call_type_audio else R.string.call_unlock_call_type_video
        val callName = activity.getString(callNameRes)
        // Because VIP level 1 with video takes this branch, the price request below is only
        // reached at level 1 for audio or an unknown type.
        val isLimitedVideo = UserSession.getVipLevel() == 1 && callType == "video"
        
        val dialog = Dialog(activity, R.style.ShareDialog)
        dialog.setContentView(R.layout.dialog_call_unlock_tip)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        
        // With no window the dialog is never shown.
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        val windowMetrics = window.windowManager.defaultDisplay
        layoutParams.gravity = Gravity.CENTER
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 宽度为屏幕宽度的84%（受限视频弹窗为88%）
        layoutParams.width = ((windowMetrics.width) * (if (isLimitedVideo) 0.88f else 0.84f)).toInt()
        // The width is a fraction of the display width in pixels: 1080 px gives 907 normally and
        // 950 for the limited variant.
        window.attributes = layoutParams

        val ivHeader = dialog.findViewById<ImageView>(R.id.ivHeader)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvContent = dialog.findViewById<TextView>(R.id.tvContent)
        val tvClose = dialog.findViewById<TextView>(R.id.tvClose)
        val tvTextChat = dialog.findViewById<TextView>(R.id.tvTextChat)
        val ivDismiss = dialog.findViewById<ImageView>(R.id.ivDismiss)
        
        // 设置内容区域的背景（圆角矩形）
        val density = activity.resources.displayMetrics.density
        val radius = 12 * density
        // Rounds 1dp to the nearest pixel: at density 2.75, 2.75 + 0.5 = 3.25 becomes 3.
        val strokeWidth = (1 * density + 0.5f).toInt()
        val strokeColor = Color.parseColor("#F9E3BE")
        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor("#FFF9F2"))
            setStroke(strokeWidth, strokeColor)
            cornerRadius = radius
        }
        tvContent.background = bg
        
        // 显示右上角关闭按钮，点击关闭弹窗
        ivDismiss.visibility = View.VISIBLE
        ivDismiss.setOnClickListener { dismissOnIconClick(dialog, it) }

        if (isLimitedVideo) {
            // This path reads only the degree from the caller's text, so a null or non-matching
            // text falls back to "0.1".
            val degreeTextValue = resolveUnlockDegree(degreeText)
            ivHeader.visibility = View.VISIBLE
            tvTitle.setText(R.string.call_unlock_video_limited_title)
            tvTitle.setTextColor(Color.parseColor("#1D2129"))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            tvContent.setTextColor(Color.parseColor("#282828"))
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val contentText = activity.getString(R.string.call_unlock_video_limited_message, degreeTextValue)
            tvContent.text = highlightKeyMetrics(contentText)
            tvClose.setText(R.string.call_unlock_gift_button)
            // Here the bottom button is relabeled and runs the gift callback instead of just
            // closing.
            tvClose.setOnClickListener { dismissAndRunGift(dialog, onGiftClick, it) }
            tvTextChat.visibility = View.VISIBLE
            tvTextChat.setOnClickListener { dismissAndRunChat(dialog, onChatClick, it) }
            dialog.show()
            // Returns early so the generic styling below does not overwrite this variant; no price
            // is requested.
            return
        }

        // 设置标题样式
        tvTitle.setText(titleRes)
        tvTitle.setTextColor(Color.parseColor("#1D2129"))
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.5f)

        // 设置内容样式
        tvContent.setTextColor(Color.parseColor("#282828"))
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f)

        // Outside the limited variant, onChatClick and onGiftClick are never invoked.
        tvClose.setOnClickListener { dismissOnClose(dialog, it) }

        // 如果传入了心动值描述，优先使用它；否则使用模板等待价格接口返回
        val safeDegreeText = degreeText?.trim().orEmpty()
        if (safeDegreeText.isNotEmpty()) {
            tvContent.text = highlightKeyMetrics(safeDegreeText)
            dialog.show()
            return
        }

        // 先显示不含价格的模板
        updateContentWithoutPrice(tvContent, activity, callName)
        dialog.show()

        // vipLevel 为 1 时才请求价格
        if (UserSession.getVipLevel() == 1) {
            // The coroutine is cancelled when the activity is destroyed, so no update reaches a
            // dead view.
            activity.lifecycleScope.launch {
                val price = withContext(Dispatchers.IO) {
                    fetchPricePerMinute(callType, toUid)
                }
                // A null (failed request or unknown call type) keeps the template, and a dismissed
                // dialog is left untouched.
                if (price != null && dialog.isShowing) {
                    // 价格接口调用成功，更新内容（包括价格为0的情况）
                    if (price >= 0) {
                        updateContentWithPrice(tvContent, activity, callName, price)
                    } else {
                        updateContentWithoutPrice(tvContent, activity, callName)
                    }
                }
            }
        }
    }

    private fun dismissOnClose(
        dialog: Dialog,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        dialog.dismiss()
    }

    private fun dismissOnIconClick(
        dialog: Dialog,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        dialog.dismiss()
    }

    /**
     * Dismisses first, so the callback runs with the dialog already closed.
     */
    private fun dismissAndRunChat(
        dialog: Dialog,
        onChatClick: (() -> Unit)?,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        dialog.dismiss()
        onChatClick?.invoke()
    }

    private fun dismissAndRunGift(
        dialog: Dialog,
        onGiftClick: (() -> Unit)?,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        dialog.dismiss()
        onGiftClick?.invoke()
    }

    /**
     * 获取通话价格：请求 getRtcChatPrice 接口
     * @return price 价格（单位：金币/分钟），失败返回 null
     */
    suspend fun fetchPricePerMinute(callType: String, toUid: String): Int? {
        // Translates the call type into the numeric code sent to the API; other types return null
        // without a request.
        val callTypeValue = when (callType) {
            "audio" -> 2
            "video" -> 3
            else -> return null
        }
        val params = hashMapOf<String, Any>().apply {
            put("callType", callTypeValue)
            put("toUid", toUid)
        }
        // Any Throwable from the request or the conversion is reported as null.
        return try {
            val result = ApiServiceHolder.api.getRtcChatPrice(params)
            result.price.toInt()
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * 高亮显示文案中的关键指标（如数字+℃ / 数字+金币/分钟），颜色为 #C86400
     */
    private fun highlightKeyMetrics(text: String): CharSequence {
        // Copies the text into a builder so spans can be attached without altering the characters.
        val spannable = SpannableStringBuilder(text)
        val highlightColor = Color.parseColor("#C86400")
        // `range.last` is inclusive, so +1 gives the exclusive end: a match at 3..6 gets spans
        // over 3 to 7.
        DEGREE_OR_PRICE_REGEX.findAll(text).forEach { match ->
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The bold span covers the same range as the color span.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Returns the first degree after 心动值达到 or 心动值需达到. For example, "心动值需达到2.5℃" yields "2.5", and
     * null or no match yields `UNLOCK_DEGREE`.
     */
    private fun resolveUnlockDegree(text: String?): String {
        val source = text ?: ""
        val degree = Regex("""心动值(?:需)?达到([0-9]+(?:\.[0-9]+)?)℃""")
            .find(source)
            ?.groupValues
            ?.getOrNull(1)
        return degree?.takeIf { it.isNotBlank() } ?: UNLOCK_DEGREE
    }

    /**
     * 更新内容区域，包含价格信息
     */
    private fun updateContentWithPrice(tvContent: TextView, activity: FragmentActivity, callName: String, price: Int) {
        // Always uses `UNLOCK_DEGREE`, not the caller's degree; the arguments are degree, call
        // name and price, in that order.
        val formattedText = activity.getString(R.string.call_unlock_message, UNLOCK_DEGREE, callName, price)
        tvContent.text = highlightKeyMetrics(formattedText)
    }

    /**
     * 更新内容区域，不包含价格信息（模板或加载中）
     */
    private fun updateContentWithoutPrice(tvContent: TextView, activity: FragmentActivity, callName: String) {
        // Shown before the price request finishes and again when it returns a negative price.
        val formattedText = activity.getString(R.string.call_unlock_message_without_price, UNLOCK_DEGREE, callName)
        tvContent.text = highlightKeyMetrics(formattedText)
    }
}
