package unnamed

import com.torletor.lib_http.bean.RealNameChuanglanPrepareResBean

// przygotowanie weryfikacji tożsamości przez Chuanglan
suspend fun realNameChuanglanPrepare(param: Map<String, Any>): RealNameChuanglanPrepareResBean =
  ApiServiceHolder.getService().prepareChuanglanRealName(param)
