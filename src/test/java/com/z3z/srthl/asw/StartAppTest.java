/*
 * Registers CalendarProviderStub under the "com.android.calendar" authority and starts
 * SplashActivity. It then lays the decor view out at 1080×1920 and draws it into an ARGB_8888
 * bitmap with native graphics. The bitmap is written as a PNG, and the test checks that the file
 * is not empty and tvKnow is shown.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import calendar.provider.CalendarProviderStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start: the launcher as the host starts it, its screen saved to target/splash.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /**
     * With native graphics mode the canvas draws real pixels, so the saved PNG shows the screen's
     * content.
     */
    @Test
    public void launcherShowsThePrivacyNotice() throws Exception {
        // Content resolver calls to the calendar authority reach the stub provider instead of
        // finding no provider.
        Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out by hand gives the decor view a fixed 1080×1920 size to draw at.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory of the test run.
        File png = new File("target/splash.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
        assertTrue(root.findViewById(R.id.tvKnow).isShown());
    }
}
