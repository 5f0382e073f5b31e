// Stand-in for the time picker (shortened name f.a.a.a.d_2): a dialog of hour and minute NumberPickers.
package f.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class d_2 {
    /** Told of the time picked, on the day of the given date. */
    public interface OnTimePickedListener {
        void onTimePicked(Date date);
    }

    private int[] hours;
    private Date date;
    private OnTimePickedListener listener;

    /** The first and last hour that can be picked. */
    public void a(int... hours) {
        this.hours = hours;
    }

    /** The date whose hour and minute the picker starts at. */
    public void a(Date date) {
        this.date = date;
    }

    public void a(OnTimePickedListener listener) {
        this.listener = listener;
    }

    /** Shows the picker in a dialog. */
    public void a(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        NumberPicker hour = new NumberPicker(context);
        hour.setMinValue(hours[0]);
        hour.setMaxValue(hours[1]);
        hour.setValue(Math.max(hours[0], Math.min(hours[1], calendar.get(Calendar.HOUR_OF_DAY))));
        hour.setFormatter(value -> String.format("%02d", value));
        NumberPicker minute = new NumberPicker(context);
        minute.setMinValue(0);
        minute.setMaxValue(59);
        minute.setValue(calendar.get(Calendar.MINUTE));
        minute.setFormatter(value -> String.format("%02d", value));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.addView(hour);
        row.addView(minute);
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
                    calendar.set(Calendar.MINUTE, minute.getValue());
                    calendar.set(Calendar.SECOND, 0);
                    listener.onTimePicked(calendar.getTime());
                })
                .show();
    }
}
