/*
 * Checks Util's inflate helper on whole, cut and foreign data, the round trip of its time strings,
 * its one-year test on yyyymmdd dates, and its pid-to-process-name lookup against a Robolectric
 * process list.
 */
package com.torbedor.readBasics.utils.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.zip.Deflater;

/** The decompression, date and process helpers of Util. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /**
     * The timeout turns a call that never returns on bad input into a failure.
     */
    @Test(timeout = 10000)
    public void unZipGivesNullForDataItCannotInflate() {
        byte[] text = new byte[2000];
        Arrays.fill(text, (byte) 'a');
        Deflater deflater = new Deflater();
        deflater.setInput(text);
        deflater.finish();
        byte[] zipped = new byte[4096];
        // 2000 equal bytes deflate to far less than 4096, so one deflate call holds the whole
        // stream and len is its length.
        int len = deflater.deflate(zipped);
        assertArrayEquals(text, Util.unZip(zipped, len));
        // Half the stream ends before its end marker, and four arbitrary bytes are no zlib stream;
        // both give null.
        assertNull(Util.unZip(zipped, len / 2));
        assertNull(Util.unZip(new byte[]{1, 2, 3, 4}, 4));
    }

    @Test
    public void timeStringsReadBackTheirTime() throws Exception {
        long time = 1767616200000L;
        assertEquals(time, Util.getMillsTime(Util.getGMTTimeString(time)));
        String noon = "2026-01-05 12:30:00";
        // dateStr2Long must read the string as SimpleDateFormat does with this pattern in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(noon).getTime(), Util.dateStr2Long(noon));
    }

    @Test
    public void aYearIsCountedInDays() {
        assertFalse(Util.isYear(daysAgo(120)));
        assertTrue(Util.isYear(daysAgo(400)));
    }

    /**
     * Gives today minus the given days as one integer of year, month and day digits, the form
     * isYear reads.
     */
    private static int daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        // %1$ reuses the one Calendar argument for all three fields, and Locale.US keeps the
        // digits ASCII for parseInt.
        return Integer.parseInt(String.format(Locale.US, "%1$tY%1$tm%1$td", c));
    }

    @Test
    public void processNameIsFoundForAProcessThatIsNoPackage() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = 4321;
        // The ":remote" suffix makes the process name differ from the package name, so the lookup
        // must return the listed name.
        info.processName = context.getPackageName() + ":remote";
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
        assertEquals(info.processName, Util.getPackageNameByPid(context, 4321));
    }
}
