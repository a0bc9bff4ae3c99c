/*
 * Wraps a fixed Fragment as a function that returns that same instance on each call.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.fragment.app.Fragment

// ==================== Fragment Supplier ====================
private class FragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
