/*
 * Pins TimeUtils behaviour under the Europe/Prague zone: formatting of string and millisecond
 * dates, Czech month and weekday names read through the context, and the choice of a day for the
 * timeline. The expected clock times hold only because setZone runs before each test.
 */
package com.dratetro.pg.support.utils;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    private static final String DATE = "05.03.2015 09:07";
    // 5 March 2015 09:07 in Prague (UTC+1), a Thursday
    private static final long DATE_MILLIS = 1425542820000L;
    private static final long SUNDAY_MILLIS = 1425816000000L;
    private static final long DAY = TimeUtils.DAY_LENGTH;

    private final Context context = RuntimeEnvironment.getApplication();
    private TimeZone defaultZone;

    @Before
    public void setZone() {
        defaultZone = TimeZone.getDefault();
        // The expected texts are Prague clock times; without this they would shift with the
        // machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Prague"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void formatsTimesAndDates() {
        assertEquals("09:07", TimeUtils.getTime(DATE));
        assertEquals("05.03", TimeUtils.getDateDayMonth(DATE));
        assertEquals("05.03.2015", TimeUtils.getDateDayMonthYear(DATE));
        // The millisecond overload has another pattern: no leading zeros, and a space after each
        // dot.
        assertEquals("5. 3. 2015", TimeUtils.getDateDayMonthYear(DATE_MILLIS));
        assertEquals("2015", TimeUtils.getDateYear(DATE));
        assertEquals("5.", TimeUtils.getDateDay(DATE));
        assertEquals("5.", TimeUtils.getDateDay(DATE_MILLIS));
        // 60 matches 02:00 in Prague being 01:00 UTC, one hour after the epoch.
        assertEquals(60, TimeUtils.getTimeMinutes("01.01.1970 02:00"));
        // Read as milliseconds, 90000 is 1.5 minutes; the expected 1 shows that the fraction is
        // dropped.
        assertEquals(1, TimeUtils.getTimeMinutes(90000L));
        // Matches 90 minutes after the epoch, 01:30 UTC, shown in Prague time.
        assertEquals("02:30", TimeUtils.getTime(90L));
    }

    @Test
    public void namesComeFromResources() {
        assertEquals("březen", TimeUtils.getMonthName(context, DATE));
        assertEquals("březen", TimeUtils.getMonthName(context, DATE_MILLIS));
        assertEquals("", TimeUtils.getMonthName(context, (Long) null));
        assertEquals("prosinec", TimeUtils.getMonthName(context, new Date(1450958400000L)));
        assertEquals("čtvrtek", TimeUtils.getDay(DATE_MILLIS, context));
        assertEquals("neděle", TimeUtils.getDay(SUNDAY_MILLIS, context));
        String[] days = {"neděle", "pondělí", "úterý", "středa", "čtvrtek", "pátek", "sobota"};
        // DAY_OF_WEEK counts from SUNDAY = 1, so minus one indexes this Sunday-first array.
        assertEquals(days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], TimeUtils.getActDay(context));
    }

    @Test
    public void timelineTakesTodayElseFirstOrLast() {
        // Integer division drops the remainder, e.g. 2.4 DAY becomes 2 DAY, so today is a whole
        // multiple of DAY.
        long today = System.currentTimeMillis() / DAY * DAY;
        assertEquals(today, (long) TimeUtils.getActualTimeForTimeline(Arrays.asList(today - DAY, today, today + DAY)));
        // No entry for today and all of them later: the first is expected.
        assertEquals(today + DAY, (long) TimeUtils.getActualTimeForTimeline(Arrays.asList(today + DAY, today + 2 * DAY)));
        // All of them earlier: the last is expected.
        assertEquals(today - DAY, (long) TimeUtils.getActualTimeForTimeline(Arrays.asList(today - 2 * DAY, today - DAY)));
    }
}
