/*
 * An immutable value that pairs a ViewGroup with one child View. Both are required at
 * construction, and equality and hashing are defined over the pair.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupChildEvent extends ViewHolderWrapper {
    public final ViewGroup viewGroup;
    public final View child;

    public ViewGroupChildEvent(ViewGroup viewGroup, View child) {
        // If NullChecks.fail returns, throw null raises NullPointerException, so construction
        // never completes with a null field.
        if (viewGroup == null) {
            NullChecks.fail("Null view");
            throw null;
        }
        this.viewGroup = viewGroup;
        if (child == null) {
            NullChecks.fail("Null child");
            throw null;
        }
        this.child = child;
    }

    @Override
    public View getChild() {
        return child;
    }

    @Override
    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ViewHolderWrapper, not only this class, compares equal when its getters return an
        // equal group and child.
        if (o instanceof ViewHolderWrapper) {
            BaseViewHolder2 that = (ViewHolderWrapper) o;
            return (this.viewGroup.equals(that.getViewGroup()))
                    && (this.child.equals(that.getChild()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-and-XOR with 1000003 over the same two fields that equals compares; both are
        // non-null, so no null check is needed.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= viewGroup.hashCode();
        h$ *= 1000003;
        h$ ^= child.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "ViewGroupHierarchyChildViewAddEvent{"
                + "view=" + viewGroup + ", "
                + "child=" + child
                + "}";
    }

}
