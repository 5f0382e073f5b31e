// Stand-in for the date picker view (shortened name f.c.a.f.b): its layout over the activity, with NumberPicker wheels bounded by the range.
package f.c.a.f;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Shows a dimmed backdrop with the layout at the bottom and one NumberPicker per field flagged in
 * type, starting from the given date; tapping the backdrop takes it off screen. After each wheel
 * change, read copies wheel values into values, then bound clamps the fields from year to second.
 * A field is held to the range's limit only while every earlier field equals that limit. With a
 * range starting in March and the year wheel at the start year, the month wheel's lowest value is
 * 3.
 */
public class b {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final f.c.a.b.a options;
    private final FrameLayout root;
    private final View layout;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    /** The chosen value of each field, wheel or not. */
    private final int[] values = new int[FIELDS.length];
    private final Calendar chosen = Calendar.getInstance();

    public b(f.c.a.b.a options) {
        this.options = options;
        for (int i = 0; i < FIELDS.length; i++) values[i] = options.date.get(FIELDS[i]);
        root = new FrameLayout(options.context);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> b());
        layout = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
        layout.setBackgroundColor(options.backgroundColor);
        layout.setClickable(true);
        // The wheels go into the layout's "timepicker" group.
        ViewGroup row = layout.findViewById(options.context.getResources().getIdentifier("timepicker", "id",
                options.context.getPackageName()));
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                options.textSize * options.lineSpacing * 3, options.context.getResources().getDisplayMetrics());
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            NumberPicker wheel = new NumberPicker(options.context);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSize,
                        options.context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                read();
                bound();
            });
            row.addView(wheel, new LinearLayout.LayoutParams(0, rowHeight, 1));
            wheels[i] = wheel;
        }
        root.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bound();
        options.customListener.customLayout(layout);
    }

    /** Limits each wheel to the dates inside the range, given the wheels before it. */
    private void bound() {
        Calendar date = Calendar.getInstance();
        date.clear();
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? options.start.get(field) : date.getActualMinimum(field);
            int max = atEnd ? options.end.get(field) : date.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, values[i]));
            values[i] = value;
            date.set(field, value);
            if (wheels[i] != null) {
                int shown = shown(field);
                wheels[i].setMinValue(Math.min(min + shown, wheels[i].getMaxValue()));
                wheels[i].setMaxValue(max + shown);
                wheels[i].setMinValue(min + shown);
                wheels[i].setValue(value + shown);
                wheels[i].setWrapSelectorWheel(options.cyclic);
            }
            atStart &= value == options.start.get(field);
            atEnd &= value == options.end.get(field);
        }
        chosen.setTime(date.getTime());
    }

    /** What a wheel shows more than the calendar's value: months are shown from 1. */
    private static int shown(int field) {
        return field == Calendar.MONTH ? 1 : 0;
    }

    private void read() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) values[i] = wheels[i].getValue() - shown(FIELDS[i]);
        }
    }

    /** Shows the picker over the activity, at the date chosen so far. */
    public void l() {
        if (root.getParent() != null) return;
        ViewGroup content = ((Activity) options.context).findViewById(android.R.id.content);
        content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Hands the chosen date to the select listener. */
    public void o() {
        read();
        bound();
        options.selectListener.onTimeSelect(chosen.getTime(), layout);
    }

    /** Takes the picker off the screen. */
    public void b() {
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }
}
