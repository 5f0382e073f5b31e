/*
 * Drives AddMessageActivity through its UI under Robolectric and reads the result back from Realm
 * or from its date field. The first test picks a colour and a theme, saves, and checks the stored
 * DataDB row. The second picks the second theme page and uses ICU's ChineseCalendar to check the
 * lunar date it fills in.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.ui.fragment.BaseEventFragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ibm.icu.util.ChineseCalendar;
import com.z3z.srthl.asw.util.DataDB;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** A countdown day is added with a colour from the dots and a theme from ChooseThemeActivity. */
@RunWith(RobolectricTestRunner.class)
public class AddMessageTest {

    /**
     * Clears the static double-tap guard so back-to-back taps are not ignored, then idles the main
     * looper so work posted by the tap runs before the next assertion.
     */
    private static void click(BaseActivity activity, int id) {
        BaseEventFragment.lastClickTime = 0;
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countdownDayWithColourAndTheme() {
        AddMessageActivity add = Robolectric.buildActivity(AddMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colours = add.findViewById(R.id.recyclerView);
        // Position 2 in the colour list is both the colour index expected in the saved row and the
        // one that must paint the background color_f7c81f_100.
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ContextCompat.getColor(add, R.color.color_f7c81f_100),
                ((ColorDrawable) add.findViewById(R.id.lnMainBackground).getBackground()).getColor());

        click(add, R.id.tvAddTheme);
        // tvAddTheme starts the theme screen; its intent is built into a real ChooseThemeActivity
        // so tapping tvUseImmediately there applies the page shown first, whose name 元旦 is what
        // the saved row is looked up by below.
        Intent themeIntent = shadowOf(add).getNextStartedActivity();
        ChooseThemeActivity themes = Robolectric.buildActivity(ChooseThemeActivity.class, themeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(themes, R.id.tvUseImmediately);

        click(add, R.id.ivSave);
        DataDB day = Realm.getDefaultInstance().where(DataDB.class).equalTo("name", "元旦").findFirst();
        assertEquals(2, day.getColor());
        assertEquals(R.mipmap.icon_0_1, day.getTheme());
        assertTrue(add.isFinishing());
    }

    @Test
    public void dragonBoatTemplateFallsOnTheFifthDayOfTheFifthLunarMonth() {
        AddMessageActivity add = Robolectric.buildActivity(AddMessageActivity.class).setup().get();
        click(add, R.id.tvAddTheme);
        ChooseThemeActivity themes = Robolectric.buildActivity(ChooseThemeActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        themes.bannerView.setCurrentItem(1);
        click(themes, R.id.tvUseImmediately);
        String[] date = add.tvDate.getText().toString().split("\\.");
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), Integer.parseInt(date[0]));
        // GregorianCalendar months start at 0, so the parsed month is lowered by one; ICU's MONTH
        // is 0-based too, so 4 below is the fifth lunar month.
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(Integer.parseInt(date[0]),
                Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).getTime());
        assertEquals(4, lunar.get(ChineseCalendar.MONTH));
        assertEquals(5, lunar.get(ChineseCalendar.DAY_OF_MONTH));
    }
}
