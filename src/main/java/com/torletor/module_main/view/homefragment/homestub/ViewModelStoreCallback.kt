package com.torletor.module_main.view.homefragment.homestub

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore
import unnamed.Callback2
import unnamed.Lazy2

class ViewModelStoreCallback(
    private val lazy: Lazy2<*>
) : Callback2<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Takes the store from the owner the lazy resolves, so models share that owner's lifetime.
        return FragmentViewModelLazyKt.`_access$viewModels$lambda_1`(lazy).viewModelStore
    }
}
