package com.torletor.module_chat.view.frag;

import androidx.fragment.app.Fragment;

import unnamed.us4;

public final class ParentFragmentSupplier implements us4<Fragment> {
    public final Fragment fragment;

    public ParentFragmentSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        // Returns the given fragment itself, so the ViewModel is scoped to it.
        return this.fragment;
    }
}
