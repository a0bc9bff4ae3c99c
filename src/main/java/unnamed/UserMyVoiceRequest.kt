package unnamed

import com.torletor.lib_http.bean.MineVoiceBean

/**
 * @desc 我的语音
 */
suspend fun userMyVoice(): MineVoiceBean =
    ApiServiceProvider.get().userMyVoice()
