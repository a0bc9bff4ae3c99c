/*
 * Wraps one fragment as a Function0 whose invoke() returns that same fragment on every call, so
 * the fragment serves as the owner source for ViewModel lookups.
 */
package com.torletor.module_main.view.homefragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class HomeFragmentProvider implements Function0<Fragment> {
    public final Fragment fragment;

    public HomeFragmentProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
