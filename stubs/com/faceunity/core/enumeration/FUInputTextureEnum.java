/* Stand-in for the FaceUnity SDK enum FUInputTextureEnum (the beauty renderer is not served): the values the project names. */
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_COMMON_TEXTURE, FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
}
