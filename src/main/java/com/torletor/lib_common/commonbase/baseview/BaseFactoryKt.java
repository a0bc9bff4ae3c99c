/*
 * Wraps a no-argument creator function as a ViewModelProvider.Factory, so a ViewModel that needs
 * constructor arguments can still come from a ViewModelProvider; both create overloads call the
 * creator once per request.
 */
package com.torletor.lib_common.commonbase.baseview;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

public final class BaseFactoryKt {
    // Factory that ignores the requested class and always returns what the creator builds
    public static final ViewModelProvider.Factory viewModelFactory(Function0<? extends ViewModel> creator) {
        // The getClass() calls act as null checks: a null argument throws NullPointerException at
        // once.
        creator.getClass();
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                modelClass.getClass();
                extras.getClass();
                Object viewModel = creator.invoke();
                viewModel.getClass();
                // The cast to T is unchecked, so a mismatch shows up as ClassCastException where
                // the caller uses the result.
                return (T) viewModel;
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                modelClass.getClass();
                Object viewModel = creator.invoke();
                viewModel.getClass();
                return (T) viewModel;
            }
        };
    }
}
