/*
 * Plays story audio through one app-wide ExoPlayer from a playlist of story items, and shows a
 * draggable floating mini-player over whichever activity is currently resumed. The playback calls
 * (loading, resuming, next and previous, seeking, speed and sleep cycles) change state held in
 * this object and then call notifyStateChanged. notifyStateChanged refreshes the floating view and
 * sends the current item, playing flag, position and duration to registered listeners. While audio
 * plays or a timed sleep mode is armed, a main-thread runnable ticks every second to save progress
 * through RecordManager and check the sleep deadline. Each session belongs to the user id captured
 * when a story was loaded, and a missing or changed user wipes it. The play, resume and
 * listener-registration calls each run registerLifecycle, which hooks activity callbacks and
 * EventBus call events into this object.
 */
package com.torletor.module_main.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.torletor.lib_common.bean.AvdInputClickEvent
import com.torletor.lib_common.bean.CallingSelfAnswerCalledEvent
import com.torletor.lib_common.bean.CallingSelfErrHangupEvent
import com.torletor.lib_common.bean.CallingSelfHangupEvent
import com.torletor.lib_common.bean.CallingSelfRejectCalledEvent
import com.torletor.lib_common.bean.CloseCallSerEvent
import com.torletor.lib_common.bean.VideoMatchingAnswerEvent
import com.torletor.lib_common.commonbase.utils.getApplication
import com.torletor.lib_common.commonbase.utils.showLongToast
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.audio.ExoPlayerManger
import com.torletor.lib_common.commonui.widget.custom.CircleImageView
import com.torletor.lib_http.bean.StoryMeetingItemBean
import com.torletor.module_main.R
import com.torletor.module_main.view.act.StoryMeetingPlayerActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import unnamed.UserSession
import unnamed.AppLifecycleTracker
import unnamed.ApiServiceHolder
import unnamed.StoryMeetingFormatter
import unnamed.Navigator
import unnamed.RecordManager
import unnamed.StoryPlayRecorder

/**
 * A singleton, so the player, playlist, popup position and listeners outlive individual
 * activities. Its handler, coroutine scope and EventBus subscribers all run on the main thread.
 */
object StoryMeetingAudioPlayerManager {

    /**
     * durationMinutes encodes the mode: 0 is off, -1 stops after the current story, and positive
     * values are a countdown. hasSleepTimer treats only positive values as a timer. cycleSleepMode
     * steps through the entries in declared order, so OFF, AFTER_CURRENT, 15, 30, 60, then back to
     * OFF.
     */
    enum class SleepMode(val label: String, val durationMinutes: Int) {
        OFF("定时关闭", 0),
        AFTER_CURRENT("播完本篇", -1),
        MIN_15("15分钟", 15),
        MIN_30("30分钟", 30),
        MIN_60("60分钟", 60);
    }

    /**
     * Called by onPlayCompleted with the story that just finished, after the attempt to
     * auto-advance has already run.
     */
    fun interface PlayCompletionListener {
        fun onCompleted(item: StoryMeetingItemBean)
    }

    /**
     * Receives a full snapshot on every change. item is null after stopPlayback or after a user
     * mismatch wipes the session.
     */
    fun interface PlaybackStateListener {
        fun onStateChanged(item: StoryMeetingItemBean?, isPlaying: Boolean, positionSeconds: Int, durationSeconds: Int)
    }

    /**
     * Copy-on-write, so the playlist can be iterated by index lookups while it is being replaced.
     * replacePlaylist admits only items with a positive id and a non-blank audioUrl. Items added
     * one at a time only need a positive id.
     */
    private val playlist = CopyOnWriteArrayList<StoryMeetingItemBean>()
    private var currentItem: StoryMeetingItemBean? = null
    /**
     * Fallback duration for when the player has not reported one yet. It is seeded from the item
     * in loadAndPlay and overwritten with the player's value at STATE_READY.
     */
    private var durationSeconds = 0
    private var playbackSpeed = 1.0f
    private var sleepMode = SleepMode.OFF
    /**
     * An elapsedRealtime timestamp in milliseconds, or 0 when no countdown is armed.
     */
    private var sleepDeadline = 0L
    /**
     * Holds the user id that was current when a story was loaded, or empty when no session is
     * open. Saving and showing the float view both require it to match the current user.
     */
    private var playlistKeyword: String = ""
    private var inCall = false
    /**
     * Set by the close button and by call events. It hides the float view until a later play or
     * resume clears it.
     */
    private var manuallyStopped = false
    private var lifecycleRegistered = false

    private var activityRef: WeakReference<Activity>? = null
    private var popupWindow: PopupWindow? = null
    private var popupView: View? = null
    private var coverView: CircleImageView? = null
    private var titleView: TextView? = null
    private var stateView: ImageView? = null
    private var closeView: ImageView? = null
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * -1 means not yet placed, which makes calculatePopupPosition use the default corner. Once
     * set, the position is kept across activities.
     */
    private var popupX = -1
    private var popupY = -1
    /**
     * Raw screen coordinates at ACTION_DOWN, paired with the popup position captured at the same
     * moment. Each move is applied as an offset from these.
     */
    private var touchStartRawX = 0f
    private var touchStartRawY = 0f
    private var dragStartPopupX = 0
    private var dragStartPopupY = 0
    private var dragMoved = false
    private var touchSlop = 0
    /**
     * The story whose cover and title are currently bound into the float view. Resetting it to -1
     * forces bindFloatView to reload both.
     */
    private var loadedStoryId: Long = -1L
    /**
     * cyclePlaybackSpeed walks these in order: 1.0, 1.25, 1.5, 0.85, then back to 1.0.
     */
    private val speedOptions = floatArrayOf(1.0f, 1.25f, 1.5f, 0.85f)
    private val stateListeners = CopyOnWriteArraySet<PlaybackStateListener>()
    private val completionListeners = CopyOnWriteArraySet<PlayCompletionListener>()

    /**
     * Created on first access. That first access is the init block below, which runs when the
     * object is first touched.
     */
    private val player: ExoPlayer by lazy { createPlayer() }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each tick first runs validateUser, so a logout or account switch ends playback within a
     * second. It keeps rescheduling while playing or while a countdown is armed, so a paused story
     * with a 15-minute timer still reaches its deadline.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (!validateUser()) return
            currentItem ?: return
            checkSleepTimer()
            saveProgress()
            notifyStateChanged()
            if (isPlaying() || hasSleepTimer()) {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Tracks the latest resumed activity as the host for the float view. Calling-type activities
     * pause playback and hide the popup instead of showing it.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityResumed(activity: Activity) {
            activityRef = WeakReference(activity)
            if (!validateUser()) return
            if (!isCallingActivity(activity)) refreshFloatView() else {
                pausePlayback()
                dismissFloatView()
            }
        }
        override fun onActivityPaused(activity: Activity) {
            // Hides the popup when its host goes to the background. The next resumed activity
            // re-shows it through refreshFloatView.
            if (activityRef?.get() === activity) dismissFloatView()
        }
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) {
            // The two references can point to different activities. The popup is dismissed only
            // when the activity it was inflated for dies.
            if (activityRef?.get() === activity) activityRef = null
            if (popupActivityRef?.get() === activity) dismissFloatView()
        }
    }

    /**
     * The activity the popup views were inflated for. ensureFloatView compares it with activityRef
     * to decide whether the popup can be reused.
     */
    private var popupActivityRef: WeakReference<Activity>? = null

    init {
        // onPlayWhenReadyChanged reuses the state handler below. Play/pause toggles and buffering
        // transitions therefore share one path.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // This uses playWhenReady rather than isPlaying(), so a player that is buffering
                // but meant to play counts as playing here.
                val isPlaying = player.playWhenReady
                if (playbackState == Player.STATE_READY) {
                    // player.duration is negative until the media length is known. Only a positive
                    // whole-second value replaces the fallback.
                    val target = (player.duration / 1000L).toInt()
                    if (target > 0) durationSeconds = target
                }
                // Stops ticking and hands off to completion handling. The early return skips
                // notifyStateChanged, because onPlayCompleted or the next loadAndPlay notifies on
                // its own.
                if (playbackState == Player.STATE_ENDED) {
                    cancelProgressUpdate()
                    onPlayCompleted()
                    return
                } else if (isPlaying && playbackState == Player.STATE_READY) {
                    scheduleProgressUpdate()
                } else if (!isPlaying) {
                    // On pause, ticking stops unless a countdown is armed, and the position
                    // reached is saved.
                    pauseProgressIfIdle()
                    saveProgress()
                }
                notifyStateChanged()
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // The same handling runs for play/pause changes, using the current playback state.
                // Completion is handled once by the state change into STATE_ENDED.
                if (player.playbackState == Player.STATE_ENDED) return
                onPlaybackStateChanged(player.playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                // Leaves currentItem set, so a later resumePlayback finds the player idle and
                // reloads the story from the start.
                pauseProgressIfIdle()
                saveProgress()
                notifyStateChanged()
                showLongToast("故事音频加载失败，请检查网络或换一篇试试")
            }
        })
    }

    fun registerLifecycle() {
        // The flag is set only after the application instance is found, so an early call with no
        // instance can succeed on a later retry.
        if (lifecycleRegistered) return
        val app = GApplication.getInstance2() ?: return
        lifecycleRegistered = true
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        (AppLifecycleTracker.activityTracker.getCurrentContext() as? Activity)?.let { activityRef = WeakReference(it) }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun addStateListener(listener: PlaybackStateListener) {
        registerLifecycle()
        stateListeners.add(listener)
        // Sends the current snapshot right away, so a new screen can render state without waiting
        // for the next tick.
        listener.onStateChanged(getCurrentItem(), isPlaying(), getCurrentPositionSeconds(), getDurationSeconds())
    }

    fun removeStateListener(listener: PlaybackStateListener) {
        stateListeners.remove(listener)
    }

    fun addCompletionListener(listener: PlayCompletionListener) {
        registerLifecycle()
        completionListeners.add(listener)
    }

    fun removeCompletionListener(listener: PlayCompletionListener) {
        completionListeners.remove(listener)
    }

    fun getCurrentItem(): StoryMeetingItemBean? = currentItem

    fun getPlaybackSpeed(): Float = playbackSpeed

    fun getSleepMode(): SleepMode = sleepMode

    fun isManuallyStopped(): Boolean = manuallyStopped

    /**
     * Needs a loaded item, the intent to play, and a player that is neither idle nor ended.
     * Buffering therefore counts as playing.
     */
    fun isPlaying(): Boolean =
        currentItem != null && player.playWhenReady && player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_IDLE

    /**
     * Timed modes show the remaining time. Example: a deadline 90 s away formats 90 seconds. When
     * the remainder reaches 0, it shows the off label even before checkSleepTimer has reset the
     * mode.
     */
    fun getSleepModeLabel(): String {
        return when (sleepMode) {
            SleepMode.OFF -> "定时关闭"
            SleepMode.AFTER_CURRENT -> "播完即停"
            else -> {
                val remainingSeconds = ((sleepDeadline - SystemClock.elapsedRealtime()) / 1000L).toInt().coerceAtLeast(0)
                if (remainingSeconds <= 0) "定时关闭" else "定时 " + StoryMeetingFormatter.formatDuration(remainingSeconds)
            }
        }
    }

    fun replacePlaylist(list: List<StoryMeetingItemBean>) {
        val dataList = filterValid(list)
        // A list with no valid items leaves the existing playlist untouched instead of emptying
        // it.
        if (dataList.isEmpty()) return
        playlist.clear()
        playlist.addAll(dataList)
    }

    fun filterValid(list: List<StoryMeetingItemBean>): List<StoryMeetingItemBean> =
        list.filter { it.id > 0L && !it.audioUrl.isNullOrBlank() }

    /**
     * If the same story is already loaded and not idle or ended, it resumes in place and keeps the
     * current position. Otherwise it reloads from the position RecordManager stored.
     */
    fun playStory(item: StoryMeetingItemBean, sourceList: List<StoryMeetingItemBean>? = null) {
        registerLifecycle()
        if (!sourceList.isNullOrEmpty()) {
            replacePlaylist(sourceList)
        } else if (playlist.none { it.id == item.id } && item.id > 0L) {
            playlist.add(item)
        }
        val current = currentItem
        if (current?.id == item.id && player.playbackState != Player.STATE_IDLE && player.playbackState != Player.STATE_ENDED) {
            currentItem = item
            // Takes the item's duration only when neither the player nor an earlier value has
            // provided one.
            if (durationSeconds <= 0 && item.durationSeconds > 0) durationSeconds = item.durationSeconds
            manuallyStopped = false
            if (!isPlaying()) resumePlayback() else notifyStateChanged()
            return
        }
        val position = RecordManager.getResumePosition(item.id.toString(), item.durationSeconds)
        loadAndPlay(item, position, sourceList)
    }

    /**
     * Order matters here. The outgoing story's progress is saved while currentItem still points to
     * it, and only then do the fields switch to the new item. A story with a blank URL shows a
     * toast and changes nothing.
     */
    fun loadAndPlay(item: StoryMeetingItemBean, positionSeconds: Int = 0, sourceList: List<StoryMeetingItemBean>? = null) {
        registerLifecycle()
        val audioUrl = item.audioUrl.trim()
        if (audioUrl.isEmpty()) {
            showLongToast("该故事暂无可用音频")
            return
        }
        if (!sourceList.isNullOrEmpty()) {
            replacePlaylist(sourceList)
        } else if (playlist.none { it.id == item.id } && item.id > 0L) {
            playlist.add(item)
        }
        val userId = UserSession.getUserId().trim().toString()
        val current = currentItem
        // Saves the previous story only when it is a different story belonging to the same user. A
        // session left by another user is not written.
        if (current != null && current.id != item.id && playlistKeyword == userId) saveProgress()
        playlistKeyword = userId
        manuallyStopped = false
        StoryPlayRecorder.record(item)
        reportPlayCount(item.id)
        currentItem = item
        durationSeconds = item.durationSeconds
        // Forces the float view to rebind cover and title for the new story.
        loadedStoryId = -1L
        val safeUri = encodeUrl(audioUrl)
        player.setMediaSource(ExoPlayerManger.getCacheMediaSource(safeUri))
        player.setPlaybackSpeed(playbackSpeed)
        player.prepare()
        // Restart from the beginning when the saved position is within the last 3 seconds
        val resumeSeconds = if (item.durationSeconds > 5 && positionSeconds >= item.durationSeconds - 3) 0 else positionSeconds.coerceAtLeast(0)
        if (resumeSeconds > 0) player.seekTo(resumeSeconds * 1000L)
        player.playWhenReady = true
        // Records the starting point immediately, so the story shows up in progress records even
        // if playback fails before the first tick.
        RecordManager.recordProgress(item, resumeSeconds, item.durationSeconds)
        scheduleProgressUpdate()
        notifyStateChanged()
    }

    /**
     * Does nothing when no story is loaded. If a countdown is armed, the tick keeps running so the
     * deadline can still fire.
     */
    fun pausePlayback() {
        if (currentItem == null) return
        player.playWhenReady = false
        pauseProgressIfIdle()
        saveProgress()
        notifyStateChanged()
    }

    fun resumePlayback() {
        registerLifecycle()
        val item = currentItem ?: return
        manuallyStopped = false
        // stop() and playback errors leave the player idle, and a finished story leaves it ended.
        // Both cases reload the current item from 0 rather than from its saved position.
        if (player.playbackState == Player.STATE_ENDED || player.playbackState == Player.STATE_IDLE) {
            loadAndPlay(item, 0)
            return
        }
        player.playWhenReady = true
        scheduleProgressUpdate()
        notifyStateChanged()
    }

    fun togglePlayPause() {
        if (isPlaying()) pausePlayback() else resumePlayback()
    }

    /**
     * Saves progress only for a session that belongs to the current user. It clears any sleep mode
     * and leaves the player idle, but keeps the playlist so a later play call can still navigate
     * it.
     */
    fun stopPlayback() {
        val item = currentItem
        val userId = UserSession.getUserId().trim().toString()
        if (item != null && userId.isNotEmpty() && playlistKeyword == userId) {
            RecordManager.recordProgress(item, getCurrentPositionSeconds(), getDurationSeconds())
        }
        sleepMode = SleepMode.OFF
        sleepDeadline = 0L
        cancelProgressUpdate()
        player.stop()
        currentItem = null
        playlistKeyword = ""
        durationSeconds = 0
        loadedStoryId = -1L
        notifyStateChanged()
    }

    /**
     * Cases: a story inside the list moves to the next one. A current story missing from the list
     * jumps to the first other item. At the end, a manual call with more than one item wraps to
     * the first. Example: with [A, B, C] and C playing, a manual call plays A, while an auto call
     * returns false. Auto-advance starts at 0, and a manual skip resumes the saved position.
     */
    fun playNext(isAuto: Boolean = false): Boolean {
        val item = currentItem ?: return false
        if (playlist.isEmpty()) {
            if (!isAuto) showLongToast("没有更多故事了")
            return false
        }
        val index = playlist.indexOfFirst { it.id == item.id }
        val next = when {
            index >= 0 && index < playlist.lastIndex -> playlist[index + 1]
            index == -1 -> playlist.firstOrNull { it.id != item.id }
            !isAuto && playlist.size > 1 -> playlist.first()
            else -> null
        } ?: run {
            if (!isAuto) showLongToast("已经是最后一篇故事了")
            return false
        }
        val position = if (isAuto) 0 else RecordManager.getResumePosition(next.id.toString(), next.durationSeconds)
        loadAndPlay(next, position)
        return true
    }

    /**
     * Index 0, or a current story not in the list, wraps to the last item when the list holds more
     * than one. Example: with [A, B, C] and A playing, it plays C. A one-item list shows a toast
     * and returns false. An empty list just restarts the current story.
     */
    fun playPrevious(): Boolean {
        val item = currentItem ?: return false
        if (playlist.isEmpty()) {
            seekTo(0)
            return false
        }
        val index = playlist.indexOfFirst { it.id == item.id }
        val previous = when {
            index > 0 -> playlist[index - 1]
            playlist.size > 1 -> playlist.last()
            else -> null
        } ?: run {
            showLongToast("已经是第一篇故事了")
            return false
        }
        loadAndPlay(previous, RecordManager.getResumePosition(previous.id.toString(), previous.durationSeconds))
        return true
    }

    fun seekBy(seconds: Int) = seekTo(getCurrentPositionSeconds() + seconds)

    fun seekTo(positionSeconds: Int) {
        if (currentItem == null) return
        val duration = getDurationSeconds()
        // Example: with a 300 s duration, seekBy(30) at 290 s seeks to 300 s. When the duration is
        // unknown, only negative targets are clamped, to 0.
        val targetSeconds = if (duration > 0) positionSeconds.coerceIn(0, duration) else positionSeconds.coerceAtLeast(0)
        player.seekTo(targetSeconds * 1000L)
        saveProgress()
        notifyStateChanged()
    }

    /**
     * Unlike playStory, a loaded story that is ended or paused goes through togglePlayPause. An
     * ended story therefore restarts from 0 instead of from its saved position.
     */
    fun playStoryOrResume(item: StoryMeetingItemBean, sourceList: List<StoryMeetingItemBean>? = null) {
        if (!sourceList.isNullOrEmpty()) replacePlaylist(sourceList)
        val current = currentItem
        if (current?.id == item.id && player.playbackState != Player.STATE_IDLE) {
            togglePlayPause()
            return
        }
        loadAndPlay(item, RecordManager.getResumePosition(item.id.toString(), item.durationSeconds), sourceList)
    }

    fun cyclePlaybackSpeed(): Float {
        // A speed within 0.02 of an option counts as a match. A speed that matches none resets to
        // the first option. Example: 1.5 is index 2, so the next speed is index 3, which is 0.85.
        val currentIndex = speedOptions.indexOfFirst { kotlin.math.abs(it - playbackSpeed) < 0.02f }
        val nextIndex = if (currentIndex < 0) 0 else (currentIndex + 1) % speedOptions.size
        playbackSpeed = speedOptions[nextIndex]
        player.setPlaybackSpeed(playbackSpeed)
        notifyStateChanged()
        return playbackSpeed
    }

    fun cycleSleepMode(): SleepMode {
        val values = SleepMode.entries
        val nextMode = values[(sleepMode.ordinal + 1) % values.size]
        sleepMode = nextMode
        // Each step restarts any countdown from now. Example: MIN_30 sets the deadline to now plus
        // 1,800,000 ms. OFF and AFTER_CURRENT set the deadline to 0.
        sleepDeadline = if (nextMode.durationMinutes > 0) SystemClock.elapsedRealtime() + nextMode.durationMinutes * 60L * 1000L else 0L
        if (hasSleepTimer()) scheduleProgressUpdate()
        when (nextMode) {
            SleepMode.OFF -> showLongToast("已关闭定时停止")
            SleepMode.AFTER_CURRENT -> showLongToast("将在本篇故事播完后自动停止")
            else -> showLongToast("将在 ${nextMode.durationMinutes} 分钟后自动停止播放")
        }
        notifyStateChanged()
        return nextMode
    }

    fun setInCall(value: Boolean) {
        // Repeated calls with the same value do nothing. A change re-evaluates the float view,
        // which canShowFloatView hides while inCall is true.
        if (inCall == value) return
        inCall = value
        refreshFloatView()
    }

    fun stopOnCallEvent() {
        // Skips only when nothing is loaded and the flag is already clear. Otherwise it marks the
        // stop as manual, which keeps the float view hidden until the next play.
        if (currentItem == null && !manuallyStopped) return
        manuallyStopped = true
        stopPlayback()
    }

    fun closeFloatAndStop() {
        // Marking the stop manual keeps the float view hidden when later activities resume.
        manuallyStopped = true
        stopPlayback()
    }

    /**
     * Callers may come from any thread, so the call re-posts itself to the main looper. The popup
     * work is then queued on the decor view, so it runs once the host window is attached and
     * sized.
     */
    private fun refreshFloatView() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { refreshFloatView() }
            return
        }
        val activity = activityRef?.get()
        if (!canShowFloatView(activity, currentItem)) {
            dismissFloatView()
            return
        }
        val decor = activity?.window?.decorView
        if (activity == null || decor == null) {
            dismissFloatView()
            return
        }
        decor.post { showFloatAt(activity, decor) }
    }

    /**
     * Cover and title reload only when the bound story changes, which avoids reloading the image
     * on every tick. Pausing stops the rotation without resetting the angle, so the cover stays
     * where it stopped. Nothing happens until ensureFloatView has inflated the views.
     */
    fun bindFloatView(item: StoryMeetingItemBean?, isPlaying: Boolean) {
        if (item == null) {
            dismissFloatView()
            return
        }
        val cover = coverView ?: return
        if (loadedStoryId != item.id) {
            loadedStoryId = item.id
            GlideHelper.load(cover.context, item.coverUrl, cover)
            val title = item.title
            titleView?.text = if (title.isBlank()) "故事会" else title
        }
        stateView?.setImageResource(if (isPlaying) R.mipmap.ic_listen_float_stop else R.mipmap.ic_listen_float_play)
        closeView?.setImageResource(R.drawable.story_meeting_float_close_white)
        if (isPlaying) startCoverRotation() else stopCoverRotation(false)
    }

    /**
     * Each of these call-related events ends playback and marks it as manually stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallingSelfHangupEvent(event: CallingSelfHangupEvent) = stopOnCallEvent()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallingSelfRejectCalledEvent(event: CallingSelfRejectCalledEvent) = stopOnCallEvent()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallingSelfAnswerCalledEvent(event: CallingSelfAnswerCalledEvent) = stopOnCallEvent()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseCallSerEvent(event: CloseCallSerEvent) = stopOnCallEvent()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallingSelfErrHangupEvent(event: CallingSelfErrHangupEvent) = stopOnCallEvent()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoMatchingAnswerEvent(event: VideoMatchingAnswerEvent) = stopOnCallEvent()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvdInputClickEvent(event: AvdInputClickEvent) = stopOnCallEvent()

    private fun createPlayer(): ExoPlayer {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
            .build()
        // With the handleAudioFocus flag set to true, ExoPlayer manages audio focus itself.
        // setHandleAudioBecomingNoisy pauses playback when output becomes noisy, such as when
        // headphones are unplugged.
        return ExoPlayer.Builder(getApplication())
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .build()
    }

    private fun onPlayCompleted() {
        val item = currentItem ?: return
        // Records the story as fully played, using the largest of the player duration, the item
        // duration and 1. Example: if both durations are 0, it records 1 of 1.
        val completed = getDurationSeconds().coerceAtLeast(item.durationSeconds).coerceAtLeast(1)
        RecordManager.recordProgress(item, completed, completed)
        // The after-current mode is consumed here: it switches back to OFF and pauses instead of
        // advancing.
        if (sleepMode == SleepMode.AFTER_CURRENT) {
            sleepMode = SleepMode.OFF
            sleepDeadline = 0L
            player.playWhenReady = false
            notifyStateChanged()
            showLongToast("本篇已播完，已按定时自动停止")
            return
        }
        val playedNext = playNext(true)
        // Listeners run after playNext, so by this point currentItem may already be the next
        // story.
        completionListeners.forEach { it.onCompleted(item) }
        if (!playedNext) {
            player.playWhenReady = false
            notifyStateChanged()
        }
    }

    // Drops the current session when the logged-in user is gone or has changed
    private fun validateUser(): Boolean {
        val userId = UserSession.getUserId().trim().toString()
        // Returns true when nothing is loaded. Otherwise an empty user id, or a session owned by
        // another user, clears everything including the playlist. Listeners are told directly with
        // a null snapshot, because the float view has already been dismissed.
        currentItem ?: return true
        if (userId.isEmpty() || playlistKeyword.isNotEmpty() && playlistKeyword != userId) {
            sleepMode = SleepMode.OFF
            sleepDeadline = 0L
            cancelProgressUpdate()
            player.stop()
            playlist.clear()
            currentItem = null
            playlistKeyword = ""
            durationSeconds = 0
            loadedStoryId = -1L
            dismissFloatView()
            stateListeners.forEach { it.onStateChanged(null, false, 0, 0) }
            return false
        }
        return true
    }

    private fun checkSleepTimer() {
        if (!hasSleepTimer()) return
        // When the deadline passes, the mode resets to OFF before pausing. That way
        // pausePlayback's pauseProgressIfIdle sees no timer and stops the tick.
        if (SystemClock.elapsedRealtime() >= sleepDeadline) {
            sleepMode = SleepMode.OFF
            sleepDeadline = 0L
            pausePlayback()
            showLongToast("定时时间到，已为您暂停故事播放")
        }
    }

    private fun scheduleProgressUpdate() {
        // Removing before posting keeps a single chain of ticks, however many times this is
        // called.
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
    }

    private fun cancelProgressUpdate() = handler.removeCallbacks(progressRunnable)

    private fun pauseProgressIfIdle() {
        // Keeps the tick alive while a countdown is armed, so a paused player still reaches its
        // deadline.
        if (!hasSleepTimer()) cancelProgressUpdate()
    }

    private fun saveProgress() {
        val userId = UserSession.getUserId().trim().toString()
        // A user mismatch hands off to validateUser, which wipes the session instead of writing
        // progress under another user.
        if (userId.isEmpty() || playlistKeyword.isNotEmpty() && playlistKeyword != userId) {
            validateUser()
            return
        }
        val item = currentItem ?: return
        RecordManager.recordProgress(item, getCurrentPositionSeconds(), getDurationSeconds())
    }

    /**
     * Reads the snapshot before refreshing the float view, so the popup and the listeners see the
     * same values.
     */
    private fun notifyStateChanged() {
        val item = currentItem
        val isPlaying = isPlaying()
        val positionSeconds = getCurrentPositionSeconds()
        val duration = getDurationSeconds()
        refreshFloatView()
        stateListeners.forEach { it.onStateChanged(item, isPlaying, positionSeconds, duration) }
    }

    /**
     * Truncates to whole seconds, so 1,999 ms reports 1.
     */
    fun getCurrentPositionSeconds(): Int = (player.currentPosition / 1000L).toInt().coerceAtLeast(0)

    fun getDurationSeconds(): Int {
        val playerDuration = player.duration / 1000L
        // Prefers the player's duration once known, and otherwise falls back to the stored value.
        return if (playerDuration > 0) playerDuration.toInt() else durationSeconds
    }

    /**
     * AFTER_CURRENT has -1 minutes, so it never counts as a running countdown.
     */
    private fun hasSleepTimer(): Boolean = sleepMode.durationMinutes > 0 && sleepDeadline > 0L

    /**
     * Launched without awaiting in the main-dispatcher scope. Any exception is swallowed by
     * runCatching, so a failed report does not affect playback.
     */
    private fun reportPlayCount(storyId: Long) {
        if (storyId <= 0L) return
        scope.launch {
            runCatching { ApiServiceHolder.get().reportPlayCount(storyId) }
        }
    }

    private fun encodeUrl(url: String): Uri {
        // Uri.encode percent-encodes characters such as spaces and non-ASCII text, while the
        // allowed set keeps URL structure and existing % escapes intact. This lets an
        // already-encoded URL pass through unchanged.
        val encoded = Uri.encode(url, "@#&=*+-_.,:!?()/~'%")
        return Uri.parse(encoded)
    }

    private fun isCallingActivity(activity: Activity): Boolean {
        // Matches case-insensitive substrings of the class's simple name, so any activity whose
        // name contains one of these fragments is treated the same way.
        val simpleName = activity.javaClass.simpleName
        return simpleName.contains("RtcCalling", true) || simpleName.contains("BaseCall", true) ||
            simpleName.contains("TUICall", true) || simpleName.contains("VideoMatch", true) ||
            simpleName.contains("SpeedDat", true) || simpleName.contains("VideoShow", true) ||
            simpleName.contains("DynamicDetails", true)
    }

    private fun openPlayerPage() {
        val item = currentItem ?: return
        Navigator.openStoryMeetingPlayer(item.id.toString())
    }

    /**
     * This runs later from a posted task, so it re-checks that the activity is still the host and
     * still eligible. A popup already showing is moved, and otherwise it is shown at the computed
     * top-start offset.
     */
    private fun showFloatAt(activity: Activity, anchor: View) {
        val item = currentItem
        if (activityRef?.get() === activity && canShowFloatView(activity, item)) {
            ensureFloatView(activity)
            val position = calculatePopupPosition(activity)
            val window = popupWindow
            if (window != null && window.isShowing) {
                runCatching { popupWindow?.update(position.first, position.second, -1, -1) }
            } else {
                runCatching { popupWindow?.showAtLocation(anchor, Gravity.TOP or Gravity.START, position.first, position.second) }
            }
            bindFloatView(item, isPlaying())
            return
        }
        dismissFloatView()
    }

    private fun ensureFloatView(activity: Activity) {
        // Reuses the popup when it was built for this activity. Otherwise the old one is dismissed
        // and rebuilt, because a popup's views belong to the activity that inflated them.
        if (popupWindow != null && popupActivityRef?.get() === activity) return
        dismissFloatView()
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_story_meeting_global_player, null)
        coverView = view.findViewById(R.id.ivFloatCover)
        titleView = view.findViewById(R.id.tvFloatTitle)
        stateView = view.findViewById(R.id.ivFloatState)
        closeView = view.findViewById(R.id.ivFloatClose)
        // Falls back to the icon itself as the tap target when the layout has no larger hit area.
        val playHit: View? = view.findViewById<View>(R.id.layoutFloatPlayHit) ?: stateView
        val closeHit: View? = view.findViewById<View>(R.id.layoutFloatCloseHit) ?: closeView
        touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
        view.setOnClickListener { openPlayerPage() }
        // The cover and title consume their own touches through onFloatTouch, so the root click
        // listener only handles taps elsewhere on the popup.
        coverView?.setOnTouchListener { _, event -> onFloatTouch(event) }
        titleView?.setOnTouchListener { _, event -> onFloatTouch(event) }
        playHit?.setOnClickListener { togglePlayPause() }
        closeHit?.setOnClickListener { closeFloatAndStop() }
        popupView = view
        // Passing false for focusable keeps keyboard and back-key input with the host activity.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            isTouchable = true
            isOutsideTouchable = false
            isClippingEnabled = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = 8f
        }
        popupActivityRef = WeakReference(activity)
        // The new views are empty, so the next bindFloatView must load the cover and title again.
        loadedStoryId = -1L
    }

    private fun dismissFloatView() {
        // Drops every view reference along with the popup, so no views from a finished activity
        // are held here.
        runCatching { popupWindow?.dismiss() }
        popupWindow = null
        popupView = null
        popupActivityRef = null
        coverView = null
        titleView = null
        stateView = null
        closeView = null
        loadedStoryId = -1L
        stopCoverRotation()
    }

    private fun startCoverRotation() {
        val cover = coverView ?: return
        // The animator is tied to one cover view. A rebuilt popup needs a new animator, and a
        // running one is left alone.
        if (rotateAnimator == null || rotateAnimator?.target !== cover) {
            rotateAnimator?.cancel()
            rotateAnimator = ObjectAnimator.ofFloat(cover, View.ROTATION, 0f, 360f).apply {
                // One full turn every 12 seconds, repeating at a constant speed.
                duration = 12000L
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        if (rotateAnimator?.isStarted == true) return
        rotateAnimator?.start()
    }

    private fun stopCoverRotation(resetRotation: Boolean = true) {
        // cancel leaves the view at its current angle. resetRotation snaps it back to upright.
        rotateAnimator?.cancel()
        rotateAnimator = null
        if (resetRotation) coverView?.rotation = 0f
    }

    // Drags the floating view; a touch without movement opens the player page
    private fun onFloatTouch(event: MotionEvent): Boolean {
        // Touch down records the starting points. Once movement passes touchSlop on either axis
        // the gesture becomes a drag, and each later move is clamped. Example: starting at popupX
        // 500, a 40 px move right with a 16 px slop sets x to 540 before clamping. Release without
        // a drag opens the player page.
        val activity = activityRef?.get() ?: return false
        val window = popupWindow ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartRawX = event.rawX
                touchStartRawY = event.rawY
                dragStartPopupX = popupX
                dragStartPopupY = popupY
                dragMoved = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = (event.rawX - touchStartRawX).toInt()
                val dy = (event.rawY - touchStartRawY).toInt()
                if (!dragMoved && (kotlin.math.abs(dx) > touchSlop || kotlin.math.abs(dy) > touchSlop)) {
                    dragMoved = true
                }
                if (dragMoved) {
                    val view = popupView ?: return true
                    val width = measureWidth(view)
                    val height = measureHeight(view)
                    popupX = clampPopupX(activity, dragStartPopupX + dx, width)
                    popupY = clampPopupY(activity, dragStartPopupY + dy, height)
                    runCatching { window.update(popupX, popupY, -1, -1) }
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragMoved) openPlayerPage()
                dragMoved = false
                return true
            }
            else -> return false
        }
    }

    private fun calculatePopupPosition(activity: Activity): Pair<Int, Int> {
        // On first show, the popup goes 12 dp from the right edge and 132 dp above the bottom. A
        // saved position is re-clamped, since the host window's size can differ between activities
        // or orientations.
        val view = popupView ?: return 0 to 0
        val width = measureWidth(view)
        val height = measureHeight(view)
        val currentX = popupX
        popupX = if (currentX < 0) {
            clampPopupX(activity, activity.window.decorView.width - width - dpToPx(activity, 12), width)
        } else {
            clampPopupX(activity, currentX, width)
        }
        val currentY = popupY
        popupY = if (currentY < 0) {
            clampPopupY(activity, activity.window.decorView.height - height - dpToPx(activity, 132), height)
        } else {
            clampPopupY(activity, currentY, height)
        }
        return popupX to popupY
    }

    private fun clampPopupX(activity: Activity, x: Int, width: Int): Int {
        // Keeps 8 dp margins on both sides. Example at density 2: in a 1080 px window with a 300
        // px popup, x stays within 16 to 764. A popup wider than the window gets pinned at 16.
        val maxX = (activity.window.decorView.width - width - dpToPx(activity, 8)).coerceAtLeast(dpToPx(activity, 8))
        return x.coerceIn(dpToPx(activity, 8), maxX)
    }

    private fun clampPopupY(activity: Activity, y: Int, height: Int): Int {
        // Keeps the popup at least 12 dp below the status bar and its bottom edge at least 92 dp
        // above the window bottom. In a window too short for both, the minimum wins.
        val minY = getStatusBarHeight(activity) + dpToPx(activity, 12)
        return y.coerceIn(minY, (activity.window.decorView.height - height - dpToPx(activity, 92)).coerceAtLeast(minY))
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        // Reads the platform's status bar height resource, and falls back to 0 where that resource
        // does not exist.
        val identifier = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) {
            return activity.resources.getDimensionPixelSize(identifier)
        }
        return 0
    }

    /**
     * Truncates toward zero. Example: 12 dp at density 2.75 gives 33 px.
     */
    private fun dpToPx(activity: Activity, dp: Int): Int = (activity.resources.displayMetrics.density * dp).toInt()

    private fun measureHeight(view: View): Int {
        // measure(0, 0) passes UNSPECIFIED specs, which gives the popup's wrap-content size before
        // it is laid out. The result is floored at 1.
        if (view.measuredHeight <= 0) view.measure(0, 0)
        return view.measuredHeight.coerceAtLeast(1)
    }

    private fun measureWidth(view: View): Int {
        if (view.measuredWidth <= 0) view.measure(0, 0)
        return view.measuredWidth.coerceAtLeast(1)
    }

    /**
     * Every check must pass. A stopped or missing item, a user that is missing, mismatched,
     * restricted or has an incomplete profile, an active call, a finishing activity, calling
     * activities, the excluded screens named below, and the full player page each hide the popup.
     */
    private fun canShowFloatView(activity: Activity?, item: StoryMeetingItemBean?): Boolean {
        if (activity == null || item == null || manuallyStopped) return false
        if (!UserSession.isLoggedIn()) return false
        val userId = UserSession.getUserId().trim().toString()
        if (userId.isEmpty() || playlistKeyword.isNotEmpty() && playlistKeyword != userId) return false
        if (inCall) return false
        if (UserSession.isRestricted()) return false
        if (!UserSession.isProfileComplete()) return false
        if (activity.isFinishing || activity.isDestroyed) return false
        if (isCallingActivity(activity)) return false
        val simpleName = activity.javaClass.simpleName
        if (simpleName == "WalletActivity" || simpleName == "VipCenterActivity" ||
            simpleName.contains("Login", true) || simpleName.contains("Register", true) ||
            simpleName.contains("Splash", true) || activity is StoryMeetingPlayerActivity
        ) return false
        return true
    }
}
