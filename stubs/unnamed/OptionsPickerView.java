/*
 * Stand-in for Android-PickerView's options picker (not served; the app imports it as unnamed.*): a dialog
 * holding the picker layout; the rows are kept and the selected row is reported to the select listener on
 * confirm. Colours, sizes and labels are not applied.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import java.util.List;

public class OptionsPickerView implements OptionsPicker {
    private final OptionsPickerBuilder b;
    private final Dialog dialog;
    private final View content;
    private List<?> items;
    private int index;

    OptionsPickerView(OptionsPickerBuilder b) {
        this.b = b;
        dialog = new Dialog(b.context);
        content = b.layoutRes != 0 ? LayoutInflater.from(b.context).inflate(b.layoutRes, null) : new View(b.context);
        if (b.onLayout != null) b.onLayout.onLayout(content);
        dialog.setContentView(content);
    }

    public void setPicker(List<?> l1, List<?> l2, List<?> l3) { items = l1; }
    @Override public void setItems(List<?> items) { this.items = items; }
    @Override public void setSelectedIndex(int index) {
        this.index = index;
        if (b.changed != null) b.changed.onChanged(index, 0, 0);
    }
    @Override public void confirmSelection() { b.listener.onOptionsSelect(index, 0, 0, content); }
    @Override public void show() { dialog.show(); }
    @Override public void dismiss() { dialog.dismiss(); }
}
