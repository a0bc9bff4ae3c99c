/* Stand-in for the FaceUnity SDK enum CameraFacingEnum (the beauty renderer is not served): the values the project names. */
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
    CAMERA_FRONT, CAMERA_BACK
}
