/*
 * Puts a moving background behind login pages: a muted, looping video from a raw resource, or a
 * remotely configured image that scrolls upward, or else the page's own background. The settings
 * live in KeyValueStore2. updateConfigAndRefresh writes them, posts a re-apply for resumed pages
 * and may download the image on a worker thread into a private file, which later applies read in
 * place of the URL. A lifecycle callback, registered once by prepareAuthPage, tracks which
 * activities are resumed and which root each one uses; it pauses playback on pause, removes the
 * background on stop or destroy, and re-applies on resume. Per-root state is kept in WeakHashMaps
 * keyed by views, and clearFromRoot undoes all of it.
 */
package com.torletor.lib_common.commonui.utils

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.torletor.lib_resources.R
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import unnamed.UserSession
import unnamed.KeyValueStore2
import unnamed.Logger4

/**
 * Lifecycle callbacks and all posted work run on the main thread; only the download runs
 * elsewhere, guarded by downloading.
 */
object LoginDynamicBackgroundHelper {

    private const val TAG = "LoginDynamicBg"

    private const val KEY_DYNAMIC_ENABLE = "localLoginBgDynamicEnable"
    private const val KEY_VIDEO_ENABLE = "localLoginBgVideoEnable"
    private const val KEY_DYNAMIC_CONFIG_URL = "localLoginBgDynamicConfigUrl"
    /**
     * Holds the URL whose bytes are now in the cache file; resolveSource uses the file only while
     * this equals the configured URL.
     */
    private const val KEY_DYNAMIC_CACHED_URL = "localLoginBgDynamicCachedUrl"

    private const val CACHE_DIR_NAME = "login_bg_cache"
    private const val CACHE_FILE_NAME = "login_bg_dynamic.img"

    /**
     * Marks the injected container so findContainer, clearFromRoot and applyToAuthPage can tell it
     * apart from the page's own views.
     */
    private const val CONTAINER_TAG = "cdx_login_dynamic_bg_container"
    /**
     * Original background per root, saved once before the first change; a stored null means the
     * root had none, which is why lookups use containsKey.
     */
    private val rootBackgrounds = WeakHashMap<ViewGroup, Drawable?>()
    /**
     * The static page image hidden on ShanYanOneKeyActivity roots, kept so it can be shown again
     * on clear.
     */
    private val hiddenStaticBgViews = WeakHashMap<ViewGroup, WeakReference<View>>()
    /**
     * Ensures the lifecycle callbacks are registered at most once per process.
     */
    private val lifecycleRegistered = AtomicBoolean(false)
    /**
     * Last root applied for each activity; resume re-applies to it and stop or destroy tears it
     * down.
     */
    private val managedRoots = WeakHashMap<Activity, WeakReference<ViewGroup>>()
    /**
     * True between onActivityResumed and onActivityPaused; deferred work checks it so a post that
     * runs after a pause does nothing.
     */
    private val resumedActivities = WeakHashMap<Activity, Boolean?>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Time for one full scroll of one container height; for a 2400 px container that is about 109
     * px per second.
     */
    private const val SCROLL_DURATION_MS = 22000L
    /**
     * Config last applied per root, used by applyToRoot to skip rebuilding when nothing has
     * changed.
     */
    private val appliedConfigs = WeakHashMap<ViewGroup, BackgroundConfig>()
    /**
     * Data-class equality compares all three fields, so a change to either flag or to the URL
     * forces a rebuild.
     */
    data class BackgroundConfig(
        val video: Boolean,
        val dynamic: Boolean,
        val url: String
    )

    /**
     * Clip flags of a root as they were before this helper turned them off.
     */
    data class RootClipState(
        val clipToPadding: Boolean,
        val clipChildren: Boolean
    )

    private val rootClipStates = WeakHashMap<ViewGroup, RootClipState>()
    /**
     * For video, the container goes under android.R.id.content rather than the root; this maps the
     * root to that parent so lookups and removal search the right view.
     */
    private val containerHostParents = WeakHashMap<ViewGroup, ViewGroup>()

    /**
     * Allows one download at a time; a request made while one is running is dropped, not queued.
     */
    private val downloading = AtomicBoolean(false)

    /**
     * Returns without registering when the application context is not an Application.
     */
    @JvmStatic
    fun prepareAuthPage(context: Context) {
        val app = context.applicationContext as? Application ?: return
        if (!lifecycleRegistered.compareAndSet(false, true)) return

        // Re-applies only to activities that are still resumed and alive; ShanYanOneKeyActivity
        // pages go through applyToAuthPage, which can pick a root when none is stored.
        fun applyIfResumed(activity: Activity) {
            if (resumedActivities[activity] != true || activity.isFinishing || activity.isDestroyed) return
            if (activity is ShanYanOneKeyActivity) {
                applyToAuthPage(activity)
                return
            }
            val root = managedRoots[activity]?.get() ?: return
            applyToRoot(activity, root)
        }

        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit

            // The flag is set before posting so the deferred applyIfResumed passes; deferring lets
            // the resume finish before views are changed.
            override fun onActivityResumed(activity: Activity) {
                resumedActivities[activity] = true
                mainHandler.post {
                    applyIfResumed(activity)
                }
            }

            // Pause only freezes the animator and video and keeps the views, so the next resume
            // takes the cheap alreadyApplied path.
            override fun onActivityPaused(activity: Activity) {
                resumedActivities.remove(activity)
                val root = managedRoots[activity]?.get() ?: return
                runningAnimators[root]?.pause()
                findContainer(root)?.let { setVideoPlaying(it, false) }
            }

            // Stop removes the container; with video enabled the root keeps the poster drawable so
            // the page is not blank when it comes back.
            override fun onActivityStopped(activity: Activity) {
                val root = managedRoots[activity]?.get() ?: return
                clearFromRoot(root, isVideoBackgroundEnabled())
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            // Destroy forgets the activity and fully restores the root's original background and
            // clip flags.
            override fun onActivityDestroyed(activity: Activity) {
                resumedActivities.remove(activity)
                managedRoots.remove(activity)?.get()?.let { root ->
                    clearFromRoot(root, isVideoBackgroundEnabled = false)
                }
            }
        })
    }

    /**
     * Picks the root in order: the stored one, then the first ViewGroup child of content that is
     * not the container, then content itself.
     */
    @JvmStatic
    fun applyToAuthPage(activity: Activity): Boolean {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return false
        val fallbackRoot = managedRoots[activity]?.get() ?: (0 until content.childCount)
            .map { content.getChildAt(it) }
            .firstOrNull { it is ViewGroup && it.tag != CONTAINER_TAG } as? ViewGroup
            ?: content
        return applyToRoot(activity, fallbackRoot)
    }

    /**
     * Tries in order: review or audit mode, an unchanged config, video, then the dynamic image,
     * and otherwise clears. Returns true only when a moving background is in place.
     */
    @JvmStatic
    fun applyToRoot(activity: Activity, root: ViewGroup): Boolean {
        // Makes sure the lifecycle callbacks exist even when callers use only this entry point.
        prepareAuthPage(activity)
        managedRoots[activity] = WeakReference(root)

        // Everything is cleared first; the audit image is set after clearFromRoot has dropped the
        // saved background, so a later clear leaves the audit image on the root.
        if (UserSession.isReviewMode() || UserSession.isAuditMode()) {
            clearFromRoot(root, false)
            if (activity !is ShanYanOneKeyActivity) {
                root.setBackgroundResource(R.mipmap.login_screen_bg_audit)
            }
            return false
        }

        val config = currentConfig()
        val existingContainer = findContainer(root)
        // For example, if the stored config matches but the error listener or a detach released
        // the PlayerView's player, hasVideoPlayer returns false and the container is rebuilt.
        val alreadyApplied = appliedConfigs[root] == config &&
                existingContainer != null &&
                (!config.video || hasVideoPlayer(existingContainer))
        if (alreadyApplied) {
            if (config.video && activity is ShanYanOneKeyActivity) {
                hideShanYanStaticBgChildIfNeeded(root)
            }
            runningAnimators[root]?.resume()
            existingContainer?.let { setVideoPlaying(it, true) }
            return true
        }

        // Review and audit modes have already returned above, so reading the raw flag here matches
        // config.video.
        val enableVideo = KeyValueStore2.getBoolean(KEY_VIDEO_ENABLE, false)
        if (enableVideo) {
            // Frees players held by other managed pages that are no longer resumed before a new
            // player is created.
            releaseInactiveVideoContainers(activity)
            // Passing true saves the original background first and sets the poster; because only
            // the first save counts, the null set below does not overwrite the saved original.
            clearFromRoot(root, true)
            rememberAndDisableRootClip(root)
            // Hosting the container in content puts it behind the whole page instead of inside the
            // root; if content is missing it falls back to the root.
            val contentRoot = activity.findViewById<ViewGroup>(android.R.id.content) ?: root

            rememberRootBackground(root)
            root.background = null
            if (activity is ShanYanOneKeyActivity) {
                hideShanYanStaticBgChildIfNeeded(root)
            }

            // The poster on the container shows until the first video frames render, and it stays
            // through player retries.
            val container = FrameLayout(activity).apply {
                tag = CONTAINER_TAG
                setBackgroundResource(R.drawable.login_bg_scroll_poster)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            attachBackgroundPlayerView(activity, container, retryCount = 0)

            // Index 0 places the container behind every other child of the host.
            contentRoot.addView(
                container,
                0,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            containerHostParents[root] = contentRoot
            appliedConfigs[root] = config
            return true
        }

        val enableDynamic = KeyValueStore2.getBoolean(KEY_DYNAMIC_ENABLE, false)
        if (!enableDynamic) {
            clearFromRoot(root, false)
            return false
        }

        // Yields the cached File, the URL string, or null when the cache does not match and the
        // URL is not http(s).
        val source = resolveSource(activity.applicationContext)
        if (source == null) {
            clearFromRoot(root, false)
            return false
        }

        // Restores the original background and clip flags before the new container goes in.
        clearFromRoot(root, false)
        rememberAndDisableRootClip(root)
        // The container itself is animated; the second image starts one container height below, so
        // as both move up the copy slides in to replace the first.
        val container = FrameLayout(activity).apply {
            tag = CONTAINER_TAG
            clipChildren = false
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val imageView1 = createBackgroundImageView(activity)
        val imageView2 = createBackgroundImageView(activity)
        val imageParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.addView(imageView1, imageParams)
        container.addView(imageView2, imageParams)

        // Negative margins equal to the root's padding let the container cover the padding area,
        // which is why root clipping was turned off.
        root.addView(container, 0, createOverlayLayoutParams(root))
        // Posting waits for layout so the root's height is known when bounds are computed.
        root.post { startScrollIfAttached(root, container, activity, imageView2) }
        // The same source is loaded into both views so the loop's wrap point is seamless.
        val requestManager = Glide.with(activity)
        requestManager.load(source).into(imageView1)
        requestManager.load(source).into(imageView2)
        // Stored before the call below so the refresh it posts finds an unchanged config and takes
        // the alreadyApplied path.
        appliedConfigs[root] = config

        (source as? String)?.let { updateConfigAndRefresh(activity.applicationContext, true, it, false) }

        return true
    }

    /**
     * Walks the tree; a PlayerView whose player was released reports false.
     */
    private fun hasVideoPlayer(view: View): Boolean {
        if (view is PlayerView) return view.player != null
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                if (hasVideoPlayer(view.getChildAt(index))) return true
            }
        }
        return false
    }

    /**
     * Undoes everything applyToRoot did for this root; on a root with nothing applied it only
     * restores whatever state was saved.
     */
    @JvmStatic
    @JvmOverloads
    fun clearFromRoot(root: ViewGroup, isVideoBackgroundEnabled: Boolean = false) {
        appliedConfigs.remove(root)
        stopAnimator(root)
        // Removing the mapping means the next apply picks its host again; without one, the root is
        // searched.
        val parent = containerHostParents.remove(root) ?: root
        // Children are collected first and removed afterwards so indices do not shift during the
        // scan.
        val removeList = ArrayList<View>()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (child != null && child.tag == CONTAINER_TAG) {
                // Players are released before removal; the detach listener may call releasePlayer
                // again, and a second call is harmless because the player reference is already
                // null.
                releaseVideoPlayers(child)
                removeList.add(child)
            }
        }
        for (child in removeList) {
            parent.removeView(child)
        }
        // With video enabled the poster stays on the root while the container is gone; the
        // original background is saved first if it was not already.
        if (isVideoBackgroundEnabled) {
            rememberRootBackground(root)
            root.setBackgroundResource(R.drawable.login_bg_scroll_poster)
        } else {
            restoreShanYanStaticBgChildIfNeeded(root)
            restoreRootBackground(root)
        }
        // Clip flags are restored in both branches.
        restoreRootClip(root)
    }

    /**
     * Writes the settings, refreshes visible pages, and downloads only when image mode is on,
     * video is off, the URL is http(s) and the cache is stale.
     */
    @JvmStatic
    @JvmOverloads
    fun updateConfigAndRefresh(
        context: Context,
        enableDynamic: Boolean,
        configUrl: String?,
        enableVideo: Boolean = false
    ) {
        // A null URL becomes empty, which then fails the http check.
        val normalizedUrl = configUrl?.trim().orEmpty()
        KeyValueStore2.putBoolean(KEY_DYNAMIC_ENABLE, enableDynamic)
        KeyValueStore2.putString(KEY_DYNAMIC_CONFIG_URL, normalizedUrl)
        KeyValueStore2.putBoolean(KEY_VIDEO_ENABLE, enableVideo)

        refreshVisibleRoots()

        if (enableVideo || !enableDynamic || !isValidHttpUrl(normalizedUrl)) return
        val appContext = context.applicationContext
        val cacheFile = getCacheFile(appContext)
        val cachedUrl = KeyValueStore2.getString(KEY_DYNAMIC_CACHED_URL).trim()
        // For example, a matching cached URL with a 0-byte file still triggers a download.
        val needDownload = cachedUrl != normalizedUrl || !cacheFile.exists() || cacheFile.length() <= 0L
        if (!needDownload) return
        if (!downloading.compareAndSet(false, true)) return

        // The flag is cleared in finally even though downloadAndCache logs its own errors. No
        // refresh is posted afterwards, so the file is used on the next applyToRoot.
        thread(start = true, name = "login-bg-dynamic-refresh") {
            try {
                downloadAndCache(context.applicationContext, normalizedUrl, cacheFile)
            } finally {
                downloading.set(false)
            }
        }
    }

    /**
     * Returns false in review or audit mode whatever the stored flag says.
     */
    @JvmStatic
    fun isVideoBackgroundEnabled(): Boolean {
        if (UserSession.isReviewMode() || UserSession.isAuditMode()) {
            return false
        }
        return KeyValueStore2.getBoolean(KEY_VIDEO_ENABLE, false)
    }

    /**
     * Gives the host the poster to use as page background; null when video is off.
     */
    @JvmStatic
    fun getAuthPageBackgroundDrawable(context: Context): Drawable? {
        if (!isVideoBackgroundEnabled()) return null
        return ContextCompat.getDrawable(context, R.drawable.login_bg_scroll_poster)
    }

    /**
     * Runs two passes on the main thread: first the managed roots of resumed activities, then
     * resumed ShanYanOneKeyActivity pages that have never been applied. Both passes iterate over
     * snapshots, since applying writes to these maps.
     */
    private fun refreshVisibleRoots() {
        mainHandler.post {
            val handledActivities = HashSet<Activity>()
            managedRoots.entries.toList().forEach { entry ->
                val activity = entry.key
                val root = entry.value.get()
                if (resumedActivities[activity] != true || activity.isFinishing || activity.isDestroyed) return@forEach
                handledActivities.add(activity)
                if (activity is ShanYanOneKeyActivity) {
                    applyToAuthPage(activity)
                } else if (root != null) {
                    applyToRoot(activity, root)
                }
            }

            resumedActivities.keys.toList().forEach { activity ->
                if (activity in handledActivities || resumedActivities[activity] != true) return@forEach
                if (!activity.isFinishing && !activity.isDestroyed && activity is ShanYanOneKeyActivity) {
                    applyToAuthPage(activity)
                }
            }
        }
    }

    private fun currentConfig(): BackgroundConfig {
        val video = isVideoBackgroundEnabled()
        val dynamic = KeyValueStore2.getBoolean(KEY_DYNAMIC_ENABLE, false)
        val url = KeyValueStore2.getString(KEY_DYNAMIC_CONFIG_URL).trim()
        return BackgroundConfig(video = video, dynamic = dynamic, url = url)
    }

    /**
     * Only the first save counts, so the background this helper sets itself never replaces the
     * original.
     */
    private fun rememberRootBackground(root: ViewGroup) {
        if (!rootBackgrounds.containsKey(root)) {
            rootBackgrounds[root] = root.background
        }
    }

    /**
     * Same first-save rule as the background; the flags are turned off every time.
     */
    private fun rememberAndDisableRootClip(root: ViewGroup) {
        if (!rootClipStates.containsKey(root)) {
            rootClipStates[root] = RootClipState(
                clipToPadding = root.clipToPadding,
                clipChildren = root.clipChildren
            )
        }
        root.clipToPadding = false
        root.clipChildren = false
    }

    /**
     * containsKey lets a saved null be restored as no background.
     */
    private fun restoreRootBackground(root: ViewGroup) {
        if (rootBackgrounds.containsKey(root)) {
            root.background = rootBackgrounds.remove(root)
        }
    }

    private fun restoreRootClip(root: ViewGroup) {
        val saved = rootClipStates.remove(root) ?: return
        root.clipToPadding = saved.clipToPadding
        root.clipChildren = saved.clipChildren
    }

    // Hides a full-screen, id-less ImageView placed first in the root (the static page background).
    private fun hideShanYanStaticBgChildIfNeeded(root: ViewGroup) {
        if (root.childCount <= 0) return
        val first = root.getChildAt(0) ?: return
        val lp = first.layoutParams ?: return
        if (first is ImageView &&
            first.id == View.NO_ID &&
            lp.width == ViewGroup.LayoutParams.MATCH_PARENT &&
            lp.height == ViewGroup.LayoutParams.MATCH_PARENT &&
            first.visibility == View.VISIBLE
        ) {
            hiddenStaticBgViews[root] = WeakReference(first)
            // INVISIBLE rather than GONE keeps the view's layout space, so sibling positions do
            // not change.
            first.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the view again only if it is still INVISIBLE, leaving any visibility the page set
     * itself.
     */
    private fun restoreShanYanStaticBgChildIfNeeded(root: ViewGroup) {
        hiddenStaticBgViews.remove(root)?.get()?.let { view ->
            if (view.visibility == View.INVISIBLE) {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A failure while building the player is logged and, on the first attempt, triggers one
     * delayed retry.
     */
    private fun attachBackgroundPlayerView(
        activity: Activity,
        container: FrameLayout,
        retryCount: Int
    ) {
        runCatching {
            createBackgroundPlayerView(activity, container, retryCount)
        }.onSuccess { player ->
            container.addView(
                player,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }.onFailure { error ->
            Logger4.info(
                TAG,
                "login video initialization failed(retry=$retryCount): ${error::class.java.simpleName}"
            )
            scheduleVideoRetryIfEligible(activity, container, retryCount)
        }
    }

    /**
     * The view shows no controls, crops to fill the screen and has transparent shutter and
     * background so the container's poster shows through until frames arrive.
     */
    private fun createBackgroundPlayerView(
        activity: Activity,
        container: FrameLayout,
        retryCount: Int
    ): PlayerView {
        val playerView = PlayerView(activity).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            setShutterBackgroundColor(android.graphics.Color.TRANSPARENT)
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // DefaultDataSource serves the raw-resource URI itself; the HTTP factory only applies to
        // network URIs.
        val dataSourceFactory = DefaultDataSource.Factory(
            activity,
            DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(activity, activity.packageName))
        )
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(
                MediaItem.fromUri(
                    RawResourceDataSource.buildRawResourceUri(R.raw.login_bg_scroll)
                )
            )
        val player = ExoPlayer.Builder(activity).build()
        playerView.player = player
        // A playback error hides the view, frees the player and allows the same single retry as a
        // build failure.
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                Logger4.info(TAG, "login video error(retry=$retryCount): ${error.errorCodeName}")
                playerView.visibility = View.GONE
                releasePlayer(playerView)
                scheduleVideoRetryIfEligible(activity, container, retryCount)
            }
        })
        // If setup throws, the player is released so it is not left running, then the error is
        // rethrown so attachBackgroundPlayerView logs it and retries.
        try {
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.volume = 0f
            player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            player.setMediaSource(mediaSource)
            player.prepare()
            player.playWhenReady = true
        } catch (throwable: Throwable) {
            releasePlayer(playerView)
            throw throwable
        }

        // Detaching, for example when clearFromRoot removes the container, releases the player;
        // the listener then removes itself.
        playerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) {
                releasePlayer(playerView)
                playerView.removeOnAttachStateChangeListener(this)
            }
        })

        return playerView
    }

    private fun releaseVideoPlayers(view: View) {
        when (view) {
            is PlayerView -> releasePlayer(view)
            is ViewGroup -> {
                for (index in 0 until view.childCount) {
                    releaseVideoPlayers(view.getChildAt(index))
                }
            }
        }
    }

    /**
     * Skips the current activity and any resumed one; other managed roots are cleared, keeping the
     * poster when video is enabled.
     */
    private fun releaseInactiveVideoContainers(activity: Activity) {
        managedRoots.entries.toList().forEach { (managedActivity, rootRef) ->
            if (managedActivity === activity || resumedActivities[managedActivity] == true) return@forEach
            rootRef.get()?.let { root ->
                clearFromRoot(root, isVideoBackgroundEnabled())
            }
        }
    }

    /**
     * Toggles playWhenReady on every PlayerView in the tree without releasing anything, so
     * playback resumes where it stopped.
     */
    private fun setVideoPlaying(view: View, playing: Boolean) {
        if (view is PlayerView) {
            view.player?.playWhenReady = playing
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                setVideoPlaying(view.getChildAt(index), playing)
            }
        }
    }

    /**
     * The view is detached from the player first, so hasVideoPlayer sees it as released; stop and
     * release are wrapped so a failure in either does not throw.
     */
    private fun releasePlayer(playerView: PlayerView) {
        val player = playerView.player as? ExoPlayer
        playerView.player = null
        runCatching { player?.stop() }
        runCatching { player?.release() }
    }

    private fun scheduleVideoRetryIfEligible(activity: Activity, container: FrameLayout, retryCount: Int) {
        // Attempt 0 schedules retry 1, and retry 1 schedules nothing, so there is at most one
        // retry, 350 ms later.
        if (retryCount >= 1) return
        mainHandler.postDelayed({
            reattachVideoBackground(activity, container, retryCount + 1)
        }, 350)
    }

    /**
     * The retry is dropped if the page has paused or finished, video was turned off, or the
     * container is no longer attached.
     */
    private fun reattachVideoBackground(activity: Activity, container: FrameLayout, nextRetry: Int) {
        if (resumedActivities[activity] != true || activity.isFinishing || activity.isDestroyed) return
        if (!isVideoBackgroundEnabled()) return
        if (!container.isAttachedToWindow) return
        releaseVideoPlayers(container)
        // Removes the old PlayerView; the poster is the container's own background, so it stays
        // visible.
        container.removeAllViews()
        attachBackgroundPlayerView(activity, container, nextRetry)
    }

    /**
     * For example, root padding of 0, 48, 0, 0 gives a top margin of -48, so the container starts
     * at the root's top edge.
     */
    private fun createOverlayLayoutParams(root: ViewGroup): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            leftMargin = -root.paddingLeft
            topMargin = -root.paddingTop
            rightMargin = -root.paddingRight
            bottomMargin = -root.paddingBottom
        }
    }

    /**
     * Example: if the configured URL is one http(s) address and the cached URL is another, the
     * cache is ignored and the URL string is returned for Glide to load.
     */
    private fun resolveSource(context: Context): Any? {
        val url = KeyValueStore2.getString(KEY_DYNAMIC_CONFIG_URL).trim()
        val cachedUrl = KeyValueStore2.getString(KEY_DYNAMIC_CACHED_URL).trim()
        val cacheFile = getCacheFile(context.applicationContext)
        if (url.isNotBlank() && cachedUrl == url && cacheFile.exists() && cacheFile.length() > 0) {
            return cacheFile
        }
        return url.takeIf { isValidHttpUrl(it) }
    }

    /**
     * The file name is fixed, so only one image is cached and a new URL overwrites it.
     */
    private fun getCacheFile(context: Context): File {
        val dir = File(context.filesDir, CACHE_DIR_NAME)
        return File(dir, CACHE_FILE_NAME)
    }

    private fun createBackgroundImageView(context: Context): ImageView {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * If the container was cleared or replaced before this post ran, nothing is started.
     */
    private fun startScrollIfAttached(root: ViewGroup, container: FrameLayout, activity: Activity, imageView2: ImageView) {
        if (findContainer(root) !== container) return
        val containerHeight = updateContainerBounds(root, container, activity)
        imageView2.translationY = containerHeight.toFloat()
        startAnimator(root, container, containerHeight)
    }

    private fun updateContainerBounds(root: ViewGroup, container: FrameLayout, activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        // Each side is the larger of the root's height or width plus its padding and the screen
        // size; for example, 2000 + 100 + 0 against a 2340 px screen gives 2340.
        val containerHeight = maxOf(root.height + root.paddingTop + root.paddingBottom, metrics.heightPixels)
        val containerWidth = maxOf(root.width + root.paddingLeft + root.paddingRight, metrics.widthPixels)
        (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.width = containerWidth
            params.height = containerHeight
            params.leftMargin = -root.paddingLeft
            params.topMargin = -root.paddingTop
            params.rightMargin = -root.paddingRight
            params.bottomMargin = -root.paddingBottom
            container.layoutParams = params
        }
        return containerHeight
    }

    /**
     * At most one scroll animator per root; pause and resume look it up here.
     */
    private val runningAnimators = WeakHashMap<ViewGroup, ObjectAnimator>()

    private fun startAnimator(root: ViewGroup, target: View, containerHeight: Int) {
        // Cancels any earlier animator for this root before the new one is stored.
        stopAnimator(root)
        // Moves from 0 to minus one height and restarts; at the end the second image fills the
        // view exactly where the first began, so the jump back is not visible.
        val animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, -containerHeight.toFloat()).apply {
            duration = SCROLL_DURATION_MS
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
        animator.start()
        runningAnimators[root] = animator
    }

    private fun stopAnimator(root: ViewGroup) {
        runningAnimators.remove(root)?.cancel()
    }

    /**
     * Returns the first tagged child, searching the video host parent when one is recorded.
     */
    private fun findContainer(root: ViewGroup): View? {
        val parent = containerHostParents[root] ?: root
        return (0 until parent.childCount)
            .map { parent.getChildAt(it) }
            .firstOrNull { it.tag == CONTAINER_TAG }
    }

    /**
     * Runs on the worker thread, where Glide's blocking get is allowed. Any exception, including a
     * failed mkdirs or a null file, ends in a log line and leaves the cache as it was.
     */
    private fun downloadAndCache(context: Context, url: String, cacheFile: File) {
        runCatching {
            val parent = cacheFile.parentFile ?: return
            if (!parent.exists() && !parent.mkdirs()) return
            // Writing to a temp file first means a partial copy never replaces a good cache.
            val tempFile = File(parent, "${cacheFile.name}.tmp")
            val source = Glide.with(context)
                .asFile()
                .load(url)
                .submit()
                .get()
            FileInputStream(Objects.requireNonNull(source)).use { input ->
                tempFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            // The cached-URL key is written only after a non-empty copy, so an empty download
            // never marks the URL as cached.
            if (tempFile.exists() && tempFile.length() > 0L) {
                tempFile.copyTo(cacheFile, overwrite = true)
                tempFile.delete()
                KeyValueStore2.putString(KEY_DYNAMIC_CACHED_URL, url)
                Logger4.info(TAG, "download success: $url")
            }
        }.onFailure {
            Logger4.info(TAG, "download fail: ${it.message}")
        }
    }

    private fun isValidHttpUrl(url: String): Boolean {
        // Requires an http or https scheme, in any case, followed by at least one non-whitespace
        // character; an empty string or one containing spaces fails.
        return url.matches(Regex("^https?://\\S+$", RegexOption.IGNORE_CASE))
    }
}
