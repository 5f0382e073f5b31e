package com.z3z.srthl.asw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** CommonUtil's rules that rest on utilcode: the voice memo count and the VIP flag. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void getSoundNumCreatesTheFolderAndCountsAllButCurrent() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "备忘录笔记本/备忘录笔记本-录音");
        assertEquals(0, CommonUtil.getSoundNum());
        assertTrue(dir.isDirectory());

        // Names the sort can parse and one it can't; the recording in progress is left out.
        for (String name : new String[]{"2024-01-01 09:30:00.mp3", "2024-01-02 10:00:00.mp3",
                "20240131_14_05_09.mp3", "current.mp3"}) {
            assertTrue(new File(dir, name).createNewFile());
        }
        assertEquals(3, CommonUtil.getSoundNum());
    }

    @Test
    public void vipIsEveryoneWhileAdsAreOffElseTheStoredFlag() {
        // In review (no isAudit written yet) no ads show, so every user counts as VIP.
        assertTrue(CommonUtil.getVip());

        PreferenceUtil.put("isAudit", false);
        assertFalse(CommonUtil.getVip());
        CommonUtil.setVip(true);
        assertTrue(CommonUtil.getVip());
        CommonUtil.setVip(false);
        assertFalse(CommonUtil.getVip());
    }
}
