// Stand-in for the date picker builder (shortened name f.c.a.b.a): gathers the options of a date picker view.
package f.c.a.b;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class a {
    /** Told of the date chosen when the picker hands it over. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** Wires the views of the picker's own layout. */
    public interface CustomListener {
        void customLayout(View v);
    }

    public final Context context;
    public final OnTimeSelectListener selectListener;
    public Calendar date;
    public Calendar start;
    public Calendar end;
    public int textSize;
    public int layoutRes;
    public CustomListener customListener;
    /** Which of year, month, day, hour, minute and second get a wheel. */
    public boolean[] type;
    public boolean cyclic;
    public int backgroundColor;
    public float lineSpacing;

    public a(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** The date shown when the picker opens. */
    public a a(Calendar date) {
        this.date = date;
        return this;
    }

    /** The first and last date that can be chosen. */
    public a a(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** The wheels' text size, in sp. */
    public a a(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public a a(int layoutRes, CustomListener listener) {
        this.layoutRes = layoutRes;
        this.customListener = listener;
        return this;
    }

    public a a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public a a(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public a b(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** The height of a wheel row, as a multiple of the text size. */
    public a a(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public f.c.a.f.b a() {
        return new f.c.a.f.b(this);
    }
}
