package unnamed

/**
 * 通话警告仓库：RtcCallWgViewModel 持有的数据源，沿用 [ApiRepository] 的请求方式
 */
class RtcCallWgRepository : ApiRepository()
