package com.torletor.lib_common.bean

/** Posted when a profile video starts playing, so that others pause. */
class VideoPlayEvent
