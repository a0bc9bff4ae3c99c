/*
 * Keeps the beauty control panel in step with SelfBeautyStore. Plain parameter changes are
 * ignored. A gender-profile change posts a refresh to the FaceUnityView, and that refresh first
 * syncs the data factory with the current store and then redraws the controls.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import com.tencent.qcloud.tuikit.tuicallkit.selfbeauty.SelfBeautyParams
import com.tencent.qcloud.tuikit.tuicallkit.selfbeauty.SelfBeautyStore
import com.tencent.qcloud.tuikit.tuicallkit.selfbeauty.ui.SelfAiFaceBeautyDataFactory
import com.torvavio.faceunity.nama.ui.FaceUnityView

class RtcCallingActivityBeautyGenderListener(
    private val fv: FaceUnityView,
    private val activity: RtcCallingActivity,
    private val selfFactory: SelfAiFaceBeautyDataFactory
    ) : SelfBeautyStore.Listener {

    override fun onParamsChanged(params: SelfBeautyParams) {
    }

    override fun onGenderProfileChanged(profile: Boolean, params: SelfBeautyParams) {
        // Posting runs the refresh on the view's message queue, whatever thread delivered the
        // change.
        fv.post {
            refreshBeautyControls(activity, selfFactory, fv)
        }
    }

    companion object {
        private fun refreshBeautyControls(
            activity: RtcCallingActivity,
            selfFactory: SelfAiFaceBeautyDataFactory,
            fv: FaceUnityView
        ) {
            // The posted refresh can run after the activity has started finishing, so the UI work
            // is skipped then.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            selfFactory.syncWithCurrentStore()
            fv.refreshBeautyControlView()
        }
    }
}
