package unnamed

import com.torletor.lib_http.bean.FriendListBean

// lista znajomych
suspend fun friendList(param: Map<String, Any>): FriendListBean =
  ApiServiceHolder.getService().fetchFriendList(param)
