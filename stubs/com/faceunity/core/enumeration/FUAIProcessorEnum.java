/* Stand-in for the FaceUnity SDK enum FUAIProcessorEnum (the beauty renderer is not served): the values the project names. */
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum {
    FACE_PROCESSOR, HUMAN_PROCESSOR
}
