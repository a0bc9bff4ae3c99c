/*
 * Glide target that preloads the recharge avatar. A result is applied only while the target is
 * still current. That means the call page is showing, the target id and signed-in user match the
 * values captured at creation, and the activity still holds this exact target. Both success and
 * failure then call finishRechargeAvatarLoad.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.UserSession
import unnamed.Logger4

class RtcCallingActivityRechargeAvatarTarget(
    size: Int,
    private val activity: RtcCallingActivity,
    private val userId: String,
    private val owner: String
) : CustomTarget<Drawable>(size, size) {

    private fun current(): Boolean {
        return activity.callPageCurrent() && activity.targetId == userId &&
            UserSession.currentUserId() == owner && activity.rechargeAvatarTarget === this
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        if (!current()) {
            return
        }
        activity.rechargeAvatarDrawable = resource
        activity.finishRechargeAvatarLoad()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // The drawable is reset only when this target is still the activity's own, so a target
        // that has been replaced cannot wipe a newer image.
        if (activity.rechargeAvatarTarget === this) {
            activity.rechargeAvatarDrawable = null
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (!current()) {
            return
        }
        Logger4.log(
            "RtcRechargeAvatar",
            "avatar preload failed call=%s",
            *arrayOf(activity.selfRtcCallId)
        )
        activity.finishRechargeAvatarLoad()
    }
}
