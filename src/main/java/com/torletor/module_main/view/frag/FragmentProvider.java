/*
 * Function0 that always returns the fragment given at construction, so the fragment can be passed
 * where a lazily called supplier is expected.
 */
package com.torletor.module_main.view.frag;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentProvider implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment parameter) {
        fragment = parameter;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
