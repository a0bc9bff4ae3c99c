package com.torletor.module_main.view.homefragment.homestub

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.Callback2
import unnamed.Lazy2

class CreationExtrasCallback(
    private val callback: Callback2<*>?,
    private val lazy: Lazy2<*>
) : Callback2<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null callback, or one returning null, falls back to the owner's default extras, then
        // CreationExtras.Empty.
        return callback?.invoke() as CreationExtras? ?: FragmentViewModelLazyKt.`_access$viewModels$lambda_1`(lazy).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelCreationExtras }
                ?: CreationExtras.Empty
        }
    }

}
