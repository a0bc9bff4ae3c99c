package unnamed;

import android.view.View;

/**
 * A data-binding click listener: a click on the view is handed to the binding's callback with
 * the id that the binding gave this listener, so one callback serves several views.
 */
public final class ItemClickListener implements View.OnClickListener {
    private final ItemClickCallback callback;
    private final int viewId;

    public ItemClickListener(ItemClickCallback callback, int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(viewId, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int viewId, View view);
    }
}
