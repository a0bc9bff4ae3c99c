/*
 * Single-method interface through which an implementer supplies a View.
 */
package unnamed;

import android.view.View;

public interface ViewProvider {
   View getView();
}
