package com.torletor.module_minecenter.constant

/** Constants of the personal centre. */
object UserCenterConstant {
    /** Kinds of accost (greeting) material; the ordinal is the type the server takes: 1 voice, 2 text, 3 photo. */
    enum class AccostType {
        NONE, AUDIO, TEXT, IMAGE
    }
}
