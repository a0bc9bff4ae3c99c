/*
 * A V2TIMCallback whose success and error handlers both do nothing.
 */
package com.torletor.module_main.view.homefragment.homestub

import com.tencent.imsdk.v2.V2TIMCallback

private class ImCallback : V2TIMCallback {
    override fun onSuccess() {}
    override fun onError(code: Int, desc: String) {}
}
