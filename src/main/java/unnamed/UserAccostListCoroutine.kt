package unnamed

import com.torletor.lib_http.bean.UserAccostBean

// lista zaczepek użytkownika
suspend fun userAccostList(param: Map<String, Any>): UserAccostBean =
  ApiServiceHolder.getService().fetchAccostList(param)
