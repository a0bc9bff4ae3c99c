/*
 * Plays audio from a URL through one shared ExoPlayer and stops it when the calling page pauses.
 * startPlayAudioStop attaches a single ON_PAUSE observer at a time, replacing the previous one.
 * startPlayAudio then loads a cached media source and swaps in a fresh end/error listener. Both
 * the pause hook and that listener call onEnd, and errors stop the player through playEndOrFail.
 */
package com.torletor.lib_common.commonui.utils

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.torletor.lib_common.commonbase.utils.getApplication
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.audio.ExoPlayerManger

object PlayAudioUtils {

    /**
     * 所有实例彼此相等，便于通过 removeListener 移除之前添加的监听。
     */
    open class AudioEventListener : Player.Listener {
        /**
         * Every AudioEventListener equals every other, so removeListener with a new empty instance
         * removes whichever one was added earlier and keeps only one attached.
         */
        override fun equals(other: Any?) = if (other is AudioEventListener) true else this === other
    }

    private fun buildExoPlayer() = ExoPlayer.Builder(getApplication()).build()

    /**
     * Created on first access with the application context, then reused by every later call.
     */
    val mediaPlayer: ExoPlayer by lazy { buildExoPlayer() }

    /**
     * Remembers the last pause observer and its lifecycle, so the next call can detach it before
     * attaching a new one.
     */
    private var pauseObserver: LifecycleObserver? = null
    private var pauseLifecycle: Lifecycle? = null

    fun playEndOrFail() {
        mediaPlayer.stop()
    }

    private fun startPlayAudio(url: String, loop: Boolean, onEnd: (() -> Unit)? = null) {
        try {
            val mediaSource = ExoPlayerManger.getCacheMediaSource(Uri.parse(url))
            mediaPlayer.setMediaSource(mediaSource)
            mediaPlayer.prepare()
            mediaPlayer.playWhenReady = true
            mediaPlayer.repeatMode = if (loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
            // Removal must come before the add; otherwise each call would stack another listener
            // and older onEnd callbacks would fire too.
            mediaPlayer.removeListener(object : AudioEventListener() {})
            mediaPlayer.addListener(object : AudioEventListener() {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        onEnd?.invoke()
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    "播放失败".showToast()
                    onEnd?.invoke()
                    playEndOrFail()
                }
            })
        } catch (e: Exception) {
            onEnd?.invoke()
            "播放失败".showToast()
            e.printStackTrace()
            playEndOrFail()
        }
    }

    /**
     * 播放音频，页面 onPause 时自动停止
     */
    fun startPlayAudioStop(
        owner: LifecycleOwner,
        url: String,
        loop: Boolean = false,
        onEnd: (() -> Unit)? = null
    ) {
        try {

            // An empty URL only stops playback: no observer is added and onEnd is not called.
            if (url.isEmpty()) {
                mediaPlayer.stop()
                return
            }
            pauseObserver?.let { pauseLifecycle?.removeObserver(it) }
            val observer = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    // The observer removes itself so one pause ends only this playback, then stops
                    // the player and calls onEnd.
                    owner.lifecycle.removeObserver(this)
                    mediaPlayer.stop()
                    onEnd?.invoke()
                }
            }
            pauseObserver = observer
            pauseLifecycle = owner.lifecycle
            owner.lifecycle.addObserver(observer)
            startPlayAudio(url, loop, onEnd)
        } catch (e: Exception) {

        }
    }
}
