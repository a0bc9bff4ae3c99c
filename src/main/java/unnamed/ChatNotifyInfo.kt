package unnamed

/** A chat message as the in-app notice (ChatNotifyPop) shows it: its sender (id, name, avatar, gender 1 or 0) and text. */
data class ChatNotifyInfo(val userId: String, val nickname: String, val avatar: String?, val gender: Int, val content: String)
