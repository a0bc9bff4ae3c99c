/*
 * Returns the fragment it was constructed with on every call.
 */
package com.torletor.module_main.view.homefragment.homestub

class FragmentProvider(
    private val fragment: androidx.fragment.app.Fragment
) : kotlin.jvm.functions.Function0<androidx.fragment.app.Fragment> {
    override fun invoke(): androidx.fragment.app.Fragment = fragment
}
