/* Stand-in for the FaceUnity SDK enum FUTransformMatrixEnum (the beauty renderer is not served): the values the project names. */
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum {
    CCROT0, CCROT0_FLIPVERTICAL
}
