/*
 * Declares one callback that binds a Date onto an Android View.
 */
package unnamed;

import android.view.View;

import java.util.Date;

public interface DateViewBinder {
    void bindDate(Date date, View view);
}
