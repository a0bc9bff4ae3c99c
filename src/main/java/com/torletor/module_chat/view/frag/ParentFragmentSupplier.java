/*
 * Returns the fragment given at construction on every call; SystemMsgFragment passes itself, so
 * the fragment becomes its own ViewModel owner.
 */
package com.torletor.module_chat.view.frag;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class ParentFragmentSupplier implements Function0<Fragment> {
    public final Fragment fragment;

    public ParentFragmentSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
