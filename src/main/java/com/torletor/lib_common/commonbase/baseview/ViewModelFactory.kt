package com.torletor.lib_common.commonbase.baseview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The Kotlin form of BaseFactoryKt.viewModelFactory: a factory that builds the model with creator. */
fun viewModelFactory(creator: () -> ViewModel): ViewModelProvider.Factory = BaseFactoryKt.viewModelFactory(creator)
