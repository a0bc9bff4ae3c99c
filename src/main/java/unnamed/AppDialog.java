package unnamed;

import android.app.Dialog;
import android.content.Context;

/** The app's plain dialog, optionally with a theme (such as the ShareDialog style). */
public class AppDialog extends Dialog {
    public AppDialog(Context context) {
        super(context);
    }

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
