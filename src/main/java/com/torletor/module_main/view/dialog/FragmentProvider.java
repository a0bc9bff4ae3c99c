/*
 * Wraps one fixed fragment as a no-argument function, returning that same instance on every invoke
 * call.
 */
package com.torletor.module_main.view.dialog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentProvider implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
