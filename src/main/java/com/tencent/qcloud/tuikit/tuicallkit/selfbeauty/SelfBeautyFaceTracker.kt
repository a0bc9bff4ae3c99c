package com.tencent.qcloud.tuikit.tuicallkit.selfbeauty

/** The face tracker of the AI beauty: its snapshot of one tracked face, as the beauty passes read it. */
class SelfBeautyFaceTracker {
    /**
     * One frame's face in texture coordinates (u, v in 0..1): its landmarks (u, v pairs), the points
     * and sizes that the warp and masks use, the head's yaw and pitch and the tracking confidence.
     */
    class FaceSnapshot(
        val landmarksUv: FloatArray,
        val chinU: Float,
        val chinV: Float,
        val eyeRadius: Float,
        val faceCenterU: Float,
        val faceCenterV: Float,
        val faceHeight: Float,
        val faceWidth: Float,
        val foreheadU: Float,
        val foreheadV: Float,
        val leftBrowU: Float,
        val leftBrowV: Float,
        val leftCheekU: Float,
        val leftCheekV: Float,
        val leftEyeU: Float,
        val leftEyeV: Float,
        val leftJawU: Float,
        val leftJawV: Float,
        val mouthCenterU: Float,
        val mouthCenterV: Float,
        val mouthHalfWidth: Float,
        val noseBridgeU: Float,
        val noseBridgeV: Float,
        val noseLeftWingU: Float,
        val noseLeftWingV: Float,
        val noseRightWingU: Float,
        val noseRightWingV: Float,
        val noseTipU: Float,
        val noseTipV: Float,
        val rightBrowU: Float,
        val rightBrowV: Float,
        val rightCheekU: Float,
        val rightCheekV: Float,
        val rightEyeU: Float,
        val rightEyeV: Float,
        val rightJawU: Float,
        val rightJawV: Float,
        val signedYaw: Float,
        val subnasaleU: Float,
        val subnasaleV: Float,
        val confidence: Float,
        val yawWeight: Float,
        val headPitchUp: Float,
        val mouthOpenRatio: Float,
    )
}
