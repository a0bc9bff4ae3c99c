package com.torletor.lib_http.bean

/** Answer of its API call; its callers read no field of it. */
class SelfRtcCandidatePromptPage
