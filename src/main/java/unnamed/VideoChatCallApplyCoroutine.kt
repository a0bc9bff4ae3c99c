package unnamed

import com.torletor.lib_http.bean.CallResBean

// zgłoszenie połączenia wideo
suspend fun videoChatCallApply(param: Map<String, Any>): CallResBean =
  ApiServiceHolder.getService().applyVideoChatCall(param)
