/*
 * Binds visitor-history rows with avatar, name, gender-styled age, VIP and real-name markers, an
 * optional voice clip, last visit time, online dot and visit count. One shared MediaPlayer plays a
 * row's clip. player and playingPosition together mark the playing row: convert reads them to pick
 * the play or pause icon, and playVoice and releasePlayer change them and call notifyItemChanged
 * so the affected rows rebind. releasePlayer is the teardown path used by completion, errors,
 * exceptions, re-taps and stopPlayback.
 */
package com.torletor.module_minecenter.adapter

import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.StringUtil
import com.torletor.lib_common.commonui.utils.VoiceLengthUtils
import com.torletor.lib_common.commonui.utils.commonImageRounded
import com.torletor.lib_common.commonui.utils.commonViewRadius
import com.torletor.lib_http.bean.UserLookMeBean
import com.torletor.module_minecenter.R
import unnamed.Navigator

class SeenHistoryAdapter(list: MutableList<UserLookMeBean.LookBean>) : BaseQuickAdapter<UserLookMeBean.LookBean, BaseViewHolder>(
    R.layout.item_seen_history,
    list
) {
    /**
     * Null while nothing is loaded. playVoice releases the previous player before creating one, so
     * at most one exists.
     */
    var player: MediaPlayer? = null
    /**
     * Adapter position of the row whose clip is loaded, or -1 for none.
     */
    var playingPosition: Int = -1
    /**
     * Shared by all rows, so the 500 ms debounce applies across different rows' voice buttons, not
     * per row.
     */
    var lastClickTime: Long = 0

    public override fun convert(holder: BaseViewHolder, bean: UserLookMeBean.LookBean) {
        holder.getView<ImageView>(R.id.seenAvatar).commonImageRounded(bean.avatar, 6f)

        holder.setText(R.id.userNameText, bean.userName)
        holder.getView<ConstraintLayout>(R.id.itemRow).setOnClickListener {
            Navigator.openChatDetailByUid(bean.uid.toString())
        }
        holder.setText(R.id.ageText, bean.age.toString())
        // Only sex values 1 and 0 restyle the gender block.
        holder.setVisible(R.id.genderLayout, true)

        if (bean.sex == 1) {
            holder.getView<LinearLayout>(R.id.genderLayout)
                .setBackgroundResource(R.drawable.drawable_male_bg)
            holder.setTextColorRes(R.id.ageText, R.color.colorAgeText)
            holder.getView<ImageView>(R.id.genderIcon)
                .setBackgroundResource(R.mipmap.icon_male)
        } else if (bean.sex == 0) {
            holder.getView<LinearLayout>(R.id.genderLayout)
                .setBackgroundResource(R.drawable.drawable_female_bg)
            holder.setTextColorRes(R.id.ageText, R.color.colorRedCoupon)
            holder.getView<ImageView>(R.id.genderIcon)
                .setBackgroundResource(R.mipmap.icon_female)
        }

        holder.setVisible(R.id.vipBadge, bean.vip == 1)

        if (bean.vip == 1) {
            holder.setTextColorRes(R.id.userNameText, R.color.colorVipAccent)
        } else {
            holder.setTextColorRes(R.id.userNameText, R.color.colorPrimaryText)
        }


        val showRealNameIcon = bean.realType >= 1

        holder.setVisible(R.id.realNameIcon, showRealNameIcon)
        holder.setVisible(R.id.hiddenTag, false)

        if (showRealNameIcon) {
            val iconView = holder.getView<ImageView>(R.id.realNameIcon)
            val iconParams = iconView.layoutParams as ConstraintLayout.LayoutParams
            // BaseViewHolder.setVisible(false) makes a view INVISIBLE, so the hidden VIP badge
            // still takes space. Non-VIP rows therefore anchor the icon to the gender block to
            // avoid a gap.
            iconParams.startToEnd = if (bean.vip == 1) R.id.vipBadge else R.id.genderLayout
            iconView.layoutParams = iconParams
        }

        if (StringUtil.isNotEmpty(bean.voice)) {
            holder.setVisible(R.id.voiceLayout, true)
            val formattedTime = VoiceLengthUtils.INSTANCE.format(bean.voiceLength)
            holder.setText(R.id.voiceLengthText, formattedTime)

            // During prepareAsync isPlaying is still false, so the row keeps the play icon until
            // onPrepared calls notifyItemChanged.
            val isPlaying = playingPosition == holder.bindingAdapterPosition && player?.isPlaying == true
            holder.setImageResource(R.id.voiceIcon,
                if (isPlaying) R.mipmap.icon_pause
                else R.mipmap.icon_play
            )

            holder.setVisible(R.id.voiceIconGroup, true)

            val layout = holder.getView<LinearLayout>(R.id.voiceLayout)
            layout.setOnClickListener(null)
            // The position is read again at tap time because a recycled or moved holder may differ
            // from bind time. NO_POSITION during a pending layout change is ignored. The voice URL
            // is the one captured at bind.
            layout.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // Ignore taps that follow the previous one within 500 ms
                    if (System.currentTimeMillis() - lastClickTime >= 500) {
                        // With a last tap at 1000 ms, a tap at 1400 is ignored and one at 1500
                        // plays.
                        lastClickTime = System.currentTimeMillis()
                        playVoice(pos, bean.voice, holder)
                    }
                }
            }

            val lastOnlineTV = holder.getView<TextView>(R.id.lastOnlineText)
            val params = lastOnlineTV.layoutParams as ConstraintLayout.LayoutParams
            // Set on every bind because a recycled row may still carry the other anchor. With a
            // clip the text sits below the voice layout, otherwise below the user name.
            params.topToBottom = R.id.voiceLayout
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            lastOnlineTV.layoutParams = params
        } else {
            holder.setVisible(R.id.voiceLayout, false)
            val lastOnlineTV = holder.getView<TextView>(R.id.lastOnlineText)
            val params = lastOnlineTV.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = R.id.userNameText
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            lastOnlineTV.layoutParams = params
        }

        holder.setText(R.id.lastOnlineText, "最后访问时间: " + bean.lastOnlineTime)

        holder.getView<View>(R.id.onlineDot).commonViewRadius(8)
        holder.setVisible(R.id.onlineDot, bean.online == 1)

        // A trailing 次 is removed and an empty value falls back to "1", so "3次" gives "看过3次" and
        // "" gives "看过1次".
        val viewCountText = bean.num.trim().removeSuffix("次").ifEmpty { "1" }
        holder.setVisible(R.id.viewCountText, true)
        holder.setText(R.id.viewCountText, "看过${viewCountText}次")
    }

    fun stopPlayback() {
        releasePlayer()
    }

    fun replaceList(newList: MutableList<UserLookMeBean.LookBean>) {
        setList(newList)
    }

    fun releasePlayer() {
        val previousPosition = playingPosition
        // Reset before releasing so any rebind triggered during teardown shows the play icon.
        playingPosition = -1
        // runCatching swallows exceptions from stop or release on a player in a bad state, so
        // teardown still reaches the null assignment and the notify.
        player?.runCatching {
            if (isPlaying) stop()
            release()
        }
        player = null
        // The old row is refreshed only if its index still exists after list changes.
        if (previousPosition in data.indices) {
            notifyItemChanged(previousPosition)
        }
    }

    fun playVoice(position: Int, voiceUrl: String, holder: BaseViewHolder) {
        // Stale or out-of-range positions are ignored.
        if (position < 0 || position >= data.size) return

        try {
            // Tapping the item that is playing stops it
            if (playingPosition == position && player?.isPlaying == true) {
                releasePlayer()
                return
            }

            // This releases and refreshes any other playing row first. playingPosition is only set
            // afterwards, so that row loses its pause icon.
            releasePlayer()
            playingPosition = position

            player = MediaPlayer().apply {
                // setDataSource can throw for a bad URL. The catch below shows a toast and resets
                // the state.
                setDataSource(voiceUrl)
                setOnCompletionListener {
                    this@SeenHistoryAdapter.releasePlayer()
                }
                setOnErrorListener { _, what, extra ->
                    Log.e("SeenHistory_Voice", "播放错误: what=$what, extra=$extra")
                    "语音播放失败".showToast()
                    this@SeenHistoryAdapter.releasePlayer()
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
                prepareAsync()
                setOnPreparedListener {
                    // Starts playback and refreshes the row so it switches to the pause icon.
                    start()
                    if (playingPosition in data.indices) {
                        notifyItemChanged(playingPosition)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("SeenHistory_Voice", "播放异常: ${e.message}")
            "语音播放失败".showToast()
            releasePlayer()
        }
    }
}
