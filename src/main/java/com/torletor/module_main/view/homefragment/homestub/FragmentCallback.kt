/*
 * Returns, on every invocation, the same fragment given at construction.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.fragment.app.Fragment
import kotlin.Function0

class FragmentCallback(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
