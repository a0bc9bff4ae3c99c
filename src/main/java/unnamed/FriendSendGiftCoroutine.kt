package unnamed

import com.torletor.lib_http.bean.AddFriendGiftBean

// prezent dla znajomego
suspend fun friendSendGift(): AddFriendGiftBean =
  ApiServiceHolder.getService().fetchFriendGift()
