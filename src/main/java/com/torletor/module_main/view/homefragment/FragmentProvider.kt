/*
 * Returns the same captured fragment on every call, as a function.
 */
package com.torletor.module_main.view.homefragment

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke() = fragment
}
