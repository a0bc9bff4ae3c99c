/*
 * Stand-in for Android-PickerView's options picker (not served; the app imports it as unnamed.*): a dialog
 * holding the picker layout; the rows are kept and the selected row is reported to the select listener on
 * confirm. Colours, sizes and labels are not applied.
 */
package unnamed;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
