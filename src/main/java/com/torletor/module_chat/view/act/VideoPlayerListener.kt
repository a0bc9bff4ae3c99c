/*
 * Listens to one ExoPlayer and shows or hides the chat's preview cover for it. Each callback first
 * checks that this player is still the chrome's current preview player, so events from a replaced
 * player are ignored. The cover is hidden when playback is ready or a first frame renders while
 * the page is visible. It is shown again on an error, after which the chrome refreshes its player
 * state.
 */
package com.torletor.module_chat.view.act

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerListener(
    private val chrome: SelfImChatChrome,
    private val player: ExoPlayer,
) : Player.Listener {

    /**
     * Only the ready state hides the cover; every other state leaves its visibility as it is.
     */
    override fun onPlaybackStateChanged(pbState: Int) {
        if (
            chrome.
            getPreviewPlayer() === player &&
            chrome
            .getIsPageVisible()!!.invoke() &&
            ( // STATE_READY = 3
            (pbState == Player.STATE_READY))
        ) {
            chrome
            .getPreviewCover()!!.visibility = View.GONE
        }
    }

    override fun onRenderedFirstFrame() {
        if (
            chrome
            .getPreviewPlayer() === player &&
            chrome
            .getIsPageVisible()!!.invoke()
        ) {
            chrome
            .getPreviewCover()!!.visibility = View.GONE
        }
    }

    /**
     * Unlike the other callbacks, this one does not check page visibility, so the cover is shown
     * again even while the page is hidden.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (
            chrome
            .getPreviewPlayer() === player
        ) {
            chrome
            .getPreviewCover()!!.visibility = View.VISIBLE
            chrome
            .refreshPlayerState()
        }
    }
}
