/*
 * Bound function reference to renderFeedPage on a fixed DynamicListFragment receiver, so each feed
 * page passed in, for example by the ObserverAdapter observing the feed page LiveData, is rendered
 * by that fragment.
 */
package com.torletor.module_main.view.homefragment.homestub;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.DynamicFeedWarmStart;
import kotlin.jvm.functions.Function1;

public final class RenderFeedPageRef extends FunctionReferenceImpl implements Function1 {
    /**
     * The arity, receiver, owner class, method name and signature describe the reference; the
     * invoke methods below call the method directly.
     */
    public RenderFeedPageRef(Object receiver) {
        super(1, receiver, DynamicListFragment.class, "renderFeedPage", "renderFeedPage(Lcom/torletor/module_main/repository/DynamicFeedWarmStart$Page;)V", 0);
    }

    /**
     * Typed entry point; the receiver given to the constructor must be a DynamicListFragment or
     * this cast throws.
     */
    public final void invoke(DynamicFeedWarmStart.Page page) {
        ((DynamicListFragment) this.receiver).renderFeedPage(page);
    }

    @Override
    public Object invoke(Object page) {
        // Casts the untyped argument to a Page and returns Unit.
        invoke((DynamicFeedWarmStart.Page) page);
        return Unit.INSTANCE;
    }
}
