/*
 * Provides one shared on-disk media cache and builds ExoPlayer players, data sources and
 * progressive media sources. The SimpleCache and its database provider are created lazily on first
 * use, and creating the cache sets cacheInitialized so clearDiskCache knows whether to use the
 * cache API or delete files directly. buildDataSource, getCacheDataSourceFactory and
 * getCacheMediaSource all read through that one cache, while getMediaSource reads upstream without
 * it.
 */
package com.torletor.lib_common.commonui.utils.audio

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.torletor.lib_base.cdx.base.BaseApplication
import com.torletor.lib_common.commonbase.utils.getApplication
import java.io.File
import java.io.IOException
import unnamed.PathConfig

@OptIn(UnstableApi::class)
object ExoPlayerManger {

    /**
     * Set only inside createSimpleCache and marked Volatile so a clear on another thread sees that
     * the cache exists. clearDiskCache checks this flag instead of reading simpleCache, because
     * reading simpleCache would create the cache.
     */
    @Volatile
    private var cacheInitialized = false
    /**
     * The cap is 256 * 1024 * 1024 = 268,435,456 bytes. Once cached content goes over it, the
     * evictor drops the least recently used spans.
     */
    private const val MAX_CACHE_SIZE = 256L * 1024 * 1024

    private val simpleCache  by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createSimpleCache() }
    private val databaseProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createDatabaseProvider() }

    private fun createSimpleCache(): SimpleCache {
        val evictor = LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE)
        return SimpleCache(
            File(PathConfig.cacheDir),
            evictor,
            databaseProvider
        ).also {
            cacheInitialized = true
        }
    }
    private fun createDatabaseProvider(): StandaloneDatabaseProvider {
        val context = BaseApplication.getInstance()
        return StandaloneDatabaseProvider(context)
    }

    /**
     * 构建 DataSource
     */
    @Throws(IOException::class)
    fun buildDataSource(
        uri: Uri,
        context: Context =  BaseApplication.getInstance(),
        listener: CacheDataSource.EventListener
    ): androidx.media3.datasource.DataSource {
        // Cache misses are fetched with DefaultHttpDataSource alone, so only http and https URIs
        // can be read through this source.
        val factory = CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory()
                    .setUserAgent(Util.getUserAgent(context, context.applicationContext.packageName))
            ).setEventListener(listener)
        val dataSource = factory.createDataSource()
        // The source is opened before it is returned, so a failed connection or missing resource
        // throws IOException from this call. The caller gets an already open source and must read
        // and close it.
        dataSource.open(DataSpec(uri))
        return dataSource
    }


    /**
     * 清理磁盘缓存（含预缓存）
     *
     */
    fun clearDiskCache() {
        val cacheDir = File(PathConfig.cacheDir)
        if (cacheInitialized) {
            // Each removal is wrapped on its own, so a failure on one key does not stop the
            // others. The outer runCatching swallows errors from building the key list.
            runCatching {
                simpleCache.let { cache ->
                    // 官方接口优先，自动处理索引
                    cache.keys.toList().forEach { key ->
                        runCatching { cache.removeResource(key) }
                    }
                }
            }
        } else if (cacheDir.exists()) {
            // No cache instance exists yet, so the folder's entries are deleted directly without
            // creating one. listFiles returns null when the path is not a readable directory, and
            // then nothing is deleted.
            cacheDir.listFiles()?.forEach { file ->
                runCatching { file.deleteRecursively() }
            }
        }
    }

    /**
     * 创建静音、循环播放的预览 ExoPlayer 实例
     */
    fun createMutedLoopPreviewPlayer(): ExoPlayer {
        // DefaultLoadControl requires both playback thresholds to be at most minBuffer, and
        // minBuffer to be at most maxBuffer. Here 350 and 500 are both under 2,000, which is under
        // 10,000.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                2_000,   // minBufferMs：最小缓冲 = 2 秒
                10_000,  // maxBufferMs：最大缓冲 = 10 秒
                350,     // bufferForPlaybackMs：开始播放前先缓冲 350ms
                500      // bufferForPlaybackAfterRebufferMs：卡顿后恢复缓冲 500ms
            )
            .build()
        return ExoPlayer.Builder(getApplication())
            .setLoadControl(loadControl)
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ALL
                // Volume 0 mutes the output, and the track-selection change below also keeps any
                // audio track from being selected at all.
                volume     = 0f

                setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                // 关闭音频轨
                trackSelectionParameters =
                    trackSelectionParameters.buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
                        .build()
            }
    }

    fun createPlayer(): ExoPlayer {
        return ExoPlayer.Builder(getApplication())
           .build()
    }

    fun getCacheDataSourceFactory(context: Context): DataSource.Factory {
        // Connecting waits up to 10 s and each read up to 20 s before the HTTP source fails.
        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(context, context.packageName))
            .setConnectTimeoutMs(10_000)
            .setReadTimeoutMs(20_000)

        // DefaultDataSource picks the source by URI scheme. Local files and content URIs are read
        // directly, while http and https go to httpFactory.
        val upstreamFactory = DefaultDataSource.Factory(context.applicationContext, httpFactory)

        return CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    // -----------------------------------------------------------------------
    // 根据 URI 构建 MediaSource（HTTP + 本地文件自动识别）
    // -----------------------------------------------------------------------
    fun getCacheMediaSource(uri: Uri): MediaSource {
        val appContext = getApplication()
        val dataSourceFactory = getCacheDataSourceFactory(appContext)
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
    }


    fun getMediaSource(uri: Uri): ProgressiveMediaSource {
        // Uses the same scheme-based upstream as getCacheDataSourceFactory, but with no cache and
        // the HTTP factory's default timeouts.
        val dataSourceFactory = DefaultDataSource.Factory(
            getApplication(),
            DefaultHttpDataSource.Factory()
                .setUserAgent(
                    Util.getUserAgent(
                        getApplication(),
                        getApplication().applicationContext.packageName
                    )
                )
        )
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
    }

}
