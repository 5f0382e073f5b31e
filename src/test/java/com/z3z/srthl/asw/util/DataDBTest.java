/*
 * Saves countdown days, background and font choices and voice memo notes through DataDB and
 * DataDBSound into the default Realm, then reads them back through the query helpers.
 */
package com.z3z.srthl.asw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataDBTest {
    /**
     * The default Realm instance is opened once for the test instance and used by every save and
     * query below.
     */
    private final Realm realm = Realm.getDefaultInstance();

    @Test
    public void countdownDaysComeBackByTimeAndByLifetimeOrThisYear() {
        String thisYear = new SimpleDateFormat("yyyy").format(new Date());
        // Of the last two arguments, the first marks a lifetime day and the second a this-year
        // day, tied to the year given last.
        DataDB.saveMessage(realm, "always", "2030.9.1", "无", "", 0, 0, true, false, "2030");
        DataDB.saveMessage(realm, "this year", "2030.10.1", "无", "", 0, 0, false, true, thisYear);
        DataDB.saveMessage(realm, "last year", "2030.1.1", "无", "", 0, 0, false, true, "1999");

        // The order follows the time as text: "2030.1.1" sorts before "2030.10.1", which sorts
        // before "2030.9.1".
        assertEquals(List.of("last year", "this year", "always"), names(DataDB.getAllDate(realm)));
        assertEquals(List.of("always"), names(DataDB.getAllDateLifetime(realm)));
        // Only the day whose year argument matches the current year counts as this year's; "1999"
        // is left out.
        assertEquals(List.of("this year"), names(DataDB.getAllDateTodayYear(realm)));
    }

    @Test
    public void backgroundAndFontRecordsComeBack() {
        DataDB.saveOpenBackground(realm, 5, true);
        DataDB.saveFont(realm, 2, true);

        // isHave finds the saved font number 2 and nothing for 0.
        assertTrue(DataDB.isHave(realm, 2));
        assertFalse(DataDB.isHave(realm, 0));
        // first(null) returns null on an empty result, so a missing record fails on the next line.
        DataDB background = DataDB.getOpenBackground(realm).first(null);
        assertEquals(5, background.getIsOpen());
        // Looking the record up again by its create_date returns the same open value.
        assertEquals(background.getIsOpen(), DataDB.getTheOpenBackground(realm, background.getCreate_date()).getIsOpen());
        DataDB font = DataDB.getOpenFont(realm).first(null);
        assertEquals(2, DataDB.getTheMomentFont(realm, font.getCreate_date()).getFontNumber());
    }

    @Test
    public void voiceMemoNoteComesBack() {
        DataDBSound.insertForDB(realm, "/sdcard/a.mp3", null);

        DataDBSound sound = realm.where(DataDBSound.class).equalTo("filePath", "/sdcard/a.mp3").findFirst();
        // A null note is stored as the empty string.
        assertEquals("", sound.getText());
    }

    /**
     * Keeps the query's order so the assertions can check sorting.
     */
    private static List<String> names(List<DataDB> records) {
        List<String> names = new ArrayList<>();
        for (DataDB record : records) {
            names.add(record.getName());
        }
        return names;
    }
}
