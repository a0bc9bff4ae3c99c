/*
 * Delegates each call to the wrapped owner producer without caching, so the producer runs on every
 * invoke.
 */
package com.torletor.module_main.view.homefragment.homestub

class ViewModelStoreOwnerProvider(
    private val ownerProducer: kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner> {
    override fun invoke(): androidx.lifecycle.ViewModelStoreOwner = ownerProducer.invoke()
}
