package com.torletor.module_main.view.homefragment.homestub

import androidx.fragment.app.Fragment
import unnamed.Callback2

class FragmentCallback(
    private val fragment: Fragment
) : Callback2<Fragment> {
    /**
     * Returns the constructor's fragment itself on every call; nothing new is created.
     */
    override fun invoke(): Fragment = fragment
}
