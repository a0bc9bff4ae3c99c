/*
 * A function that returns the same fragment it was built with on every call.
 */
package com.torletor.module_chat.view.frag

import androidx.fragment.app.Fragment
import kotlin.Function0

class FragmentSupplier(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
