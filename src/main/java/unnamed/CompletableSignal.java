/*
 * A job that is completed by hand, either normally or with a failure. The constructor attaches it
 * to the given parent and then records once whether any ancestor job reports being bound to its
 * parent. That cached flag is what isBoundToParent returns. complete and completeExceptionally
 * each hand a result object to makeCompleting from JobBase and return its answer.
 */
package unnamed;

public class CompletableSignal extends JobBase implements CompletableHandle {

    public final boolean supervised;

    public CompletableSignal(JobHandle parent) {
        super(true);
        attachParent(parent);
        // Must run after attachParent: before that there is no parent link to walk, and the flag
        // would always come out false. It is computed once here, so later changes to the ancestors
        // are not reflected.
        this.supervised = hasSupervisorParent();
    }

    @Override
    public boolean isScopedCancellable() {
        return true;
    }

    /**
     * Walks up the chain of parent jobs and reports whether any of them is bound to its parent.
     */
    public final boolean hasSupervisorParent() {
        ParentLink state = getParentLink();
        // A link that is not a ChildLink means there is no parent job to inspect, and the method
        // falls through to return false.
        JobEntry cur = state instanceof ChildLink ? (ChildLink) state : null;
        if (cur != null) {
            JobBase state2 = cur.getJob();
            if (state2 != null) {
                JobBase cur2 = state2;
                while (true)  {
                    if (cur2.isBoundToParent()) return true;
                    ParentLink state3 = cur2.getParentLink();
                    JobEntry cur0 = state3 instanceof ChildLink ? (ChildLink) state3 : null;
                    // The walk stops at the first ancestor whose own link is not a ChildLink,
                    // which is the top of the chain.
                    if (cur0 == null) return false;
                    JobBase state4 = cur0.getJob();
                    if (state4 != null) cur2 = state4; else break;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isBoundToParent() {
        return supervised;
    }


    @Override
    public boolean completeExceptionally(Throwable cause) {
        // Wraps the cause in a failure result. The boolean from makeCompleting is returned
        // unchanged.
        return makeCompleting(new ExceptionalResult(cause, false, 2, null));
    }

    @Override
    public boolean complete() {
        return makeCompleting(EmptyResult.INSTANCE);
    }
}
