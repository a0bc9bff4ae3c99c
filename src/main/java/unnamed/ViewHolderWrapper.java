/*
 * The create factory returns a ViewGroupChildEvent built from the given parent and view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderWrapper extends BaseViewHolder2 {
   public static ViewHolderWrapper create(ViewGroup parent, View view) {
      return new ViewGroupChildEvent(parent, view);
   }
}
