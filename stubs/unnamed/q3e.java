/*
 * Stand-in for Android-PickerView's time picker builder (not served; the app imports it as unnamed.q3e, with
 * the short member names its caller uses): a dialog with a wheel for each shown field (year, month, day), kept
 * within the range and starting at the given date; confirm reports the picked date to the select listener.
 * Labels, colours and sizes are not applied.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class q3e {
    public interface OnTimeSelect { void onTimeSelect(Date date, View v); }

    final Context context;
    final OnTimeSelect listener;
    boolean[] type = {true, true, true, false, false, false};
    Calendar start;
    Calendar end;
    Calendar date = Calendar.getInstance();

    public q3e(Context context, OnTimeSelect listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second are shown. */
    public q3e J(boolean[] type) { this.type = type; return this; }
    public q3e r(String y, String m, String d, String h, String min, String s) { return this; }
    public q3e z(int color) { return this; }
    public q3e i(int color) { return this; }
    public q3e B(int color) { return this; }
    public q3e C(int color) { return this; }
    public q3e k(int size) { return this; }
    public q3e t(float spacing) { return this; }
    public q3e y(int size) { return this; }
    /** The range the picked date stays in. */
    public q3e x(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
    /** The date shown first. */
    public q3e l(Calendar date) { this.date = date; return this; }
    public Picker b() { return new Picker(this); }

    public static final class Picker {
        final q3e b;
        final Dialog dialog;
        final NumberPicker year;
        final NumberPicker month;
        final NumberPicker day;

        Picker(q3e b) {
            this.b = b;
            Context c = b.context;
            dialog = new Dialog(c);
            LinearLayout root = new LinearLayout(c);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(c);
            TextView cancel = new TextView(c);
            cancel.setText("取消");
            TextView confirm = new TextView(c);
            confirm.setText("确定");
            confirm.setGravity(Gravity.END);
            bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
            bar.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
            root.addView(bar);
            LinearLayout wheels = new LinearLayout(c);
            int minYear = b.start != null ? b.start.get(Calendar.YEAR) : 1900;
            int maxYear = b.end != null ? b.end.get(Calendar.YEAR) : 2100;
            year = wheel(c, wheels, b.type[0], minYear, maxYear, b.date.get(Calendar.YEAR));
            month = wheel(c, wheels, b.type[1], 1, 12, b.date.get(Calendar.MONTH) + 1);
            // The day wheel keeps 1 to 31 for every month, and a day past the month's end is cut
            // back only on confirm, whereas the library refits the day wheel to the chosen month.
            day = wheel(c, wheels, b.type[2], 1, 31, b.date.get(Calendar.DAY_OF_MONTH));
            // Only year, month and day wheels exist, so the type flags for hour, minute and second
            // are ignored; the library shows those wheels.
            root.addView(wheels);
            cancel.setOnClickListener(v -> dialog.dismiss());
            confirm.setOnClickListener(v -> {
                b.listener.onTimeSelect(picked(), v);
                dialog.dismiss();
            });
            dialog.setContentView(root);
        }

        static NumberPicker wheel(Context c, LinearLayout parent, boolean shown, int min, int max, int value) {
            NumberPicker p = new NumberPicker(c);
            p.setMinValue(min);
            p.setMaxValue(max);
            p.setValue(Math.max(min, Math.min(max, value)));
            p.setVisibility(shown ? View.VISIBLE : View.GONE);
            parent.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
            return p;
        }

        Date picked() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            // The range is kept only here on confirm; the library limits the wheels themselves.
            if (b.start != null && c.before(b.start)) c.setTimeInMillis(b.start.getTimeInMillis());
            if (b.end != null && c.after(b.end)) c.setTimeInMillis(b.end.getTimeInMillis());
            return c.getTime();
        }

        public void x() { dialog.show(); }
    }
}
