/*
 * Represents a job state with no completion handlers: getList returns null, and the active flag
 * alone decides whether toString reports Active or New.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class EmptyState implements Incomplete {
   public final boolean active;

   public EmptyState(boolean active) {
      this.active = active;
   }

   @Override
   public NodeList getList() {
      return null;
   }

   @Override
   public boolean isActive() {
      return this.active;
   }

   @Override
   public String toString() {
      return "Empty{" + (this.isActive() ? "Active" : "New") + '}';
   }
}
