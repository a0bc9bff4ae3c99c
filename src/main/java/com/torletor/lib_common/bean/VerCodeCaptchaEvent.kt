package com.torletor.lib_common.bean

/** The result of the captcha before an SMS code is sent. */
class VerCodeCaptchaEvent(val ticket: String, val randStr: String)
