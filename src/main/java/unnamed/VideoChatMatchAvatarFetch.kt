/*
 * Fetches the match avatars as a List<String> from ApiClient.apiService().
 */
package unnamed

suspend fun videoChatMatchAvatarFetch(): List<String> =
    ApiClient.apiService().getMatchAvatars()
