/*
 * Stand-in for Android-PickerView's options picker (not served; the app imports it as unnamed.*): a dialog
 * holding the picker layout; the rows are kept and the selected row is reported to the select listener on
 * confirm. Colours, sizes and labels are not applied.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class OptionsPickerBuilder {
    public interface OnChanged { void onChanged(int i, int i2, int i3); }
    public interface OnLayout { void onLayout(View v); }
    final Context context;
    final OnOptionsSelectListener listener;
    OnChanged changed;
    int layoutRes;
    OnLayout onLayout;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder onSelectChanged(OnChanged c) { changed = c; return this; }
    public OptionsPickerBuilder layoutRes(int res, OnLayout l) { layoutRes = res; onLayout = l; return this; }
    public OptionsPickerBuilder backgroundColor(int c) { return this; }
    public OptionsPickerBuilder centerTextColor(int c) { return this; }
    public OptionsPickerBuilder outerTextColor(int c) { return this; }
    public OptionsPickerBuilder contentTextSize(int c) { return this; }
    public OptionsPickerBuilder lineSpacing(float c) { return this; }
    public OptionsPickerBuilder dividerColor(int c) { return this; }
    public OptionsPickerBuilder centerLabel(boolean c) { return this; }
    public OptionsPickerBuilder setLabel(String s) { return this; }
    public OptionsPickerBuilder setSubmitText(String s) { return this; }
    public OptionsPickerBuilder setTextColorConfirm(int c) { return this; }
    public OptionsPickerBuilder setDecorView(ViewGroup v) { return this; }
    public OptionsPickerView build() { return new OptionsPickerView(this); }
}
