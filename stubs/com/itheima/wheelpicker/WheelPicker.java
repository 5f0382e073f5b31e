// Stand-in for the itheima WheelPicker view: Android's NumberPicker wheel over a list of items.
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class WheelPicker extends NumberPicker {
    private List<?> data;

    /** Told of the item the user turns the wheel to. */
    public interface a {
        void a(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> data) {
        this.data = data;
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(data.get(i));
        int position = Math.min(getValue(), Math.max(0, labels.length - 1));
        // The shown labels must never be fewer than the values, so they are cleared while the range changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) setDisplayedValues(labels);
        setValue(position);
    }

    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) ((TextView) getChildAt(i)).setTypeface(typeface);
        }
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public void setOnItemSelectedListener(a listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.a(this, data.get(newVal), newVal));
    }
}
