package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_http.bean.WithdrawConfigBean

suspend fun SaveWithdrawWechatAccountUpdate(refreshedConfig: WithdrawConfigBean?, model: WalletViewModel, onSaved: () -> Unit, url: String) {
    // The cached config is used only when refreshedConfig is null.
    val currentConfig = refreshedConfig ?: model.withConfigInfo.value
    // Replace only the WeChat account's code url, keeping the rest of the config
    model.withConfigInfo.value = currentConfig?.let {
        val updateWechatAccount = it.wechatAccount.copy(wechatQrUrl = url)
        it.copy(wechatAccount = updateWechatAccount)
    }
    // Called even when no config existed and the value became null.
    onSaved.invoke()
}
