/*
 * Converts between "dd.MM.yyyy HH:mm" strings, epoch-millisecond longs and minute counts, and maps
 * months and weekdays to names from string resources. Parsing and formatting use the device's
 * default time zone and locale. The string parsers print a ParseException and carry on with a null
 * date, which then throws NullPointerException when it is formatted or read.
 * getActualTimeForTimeline picks the list entry for today and falls back to the first or last
 * entry.
 */
package com.dratetro.pg.support.utils;

import android.content.Context;
import android.util.Log;

import com.dratetro.pg.support.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimeUtils {
	/**
	 * Holds 86,400,000, the same value as Constants.DAY_LENGTH.
	 */
	public static final long DAY_LENGTH = 24 * 60 * 60 * 1000;
	
	
	/**
	 * Returns whole minutes since the epoch: with UTC as the default zone, "01.01.1970 01:00"
	 * parses to 3,600,000 ms, which divided by 1000 and then by 60 gives 60.
	 */
	public static long getTimeMinutes(String dateStr) {
        final DateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long timeInMillis = 0;
		timeInMillis = date.getTime();
		timeInMillis = timeInMillis / 1000;
		timeInMillis = timeInMillis / 60;
		return timeInMillis;
	}
	
	/**
	 * Uses the same division for a millisecond value; a null Long throws when it is unboxed, and
	 * integer division truncates pre-1970 values toward zero.
	 */
	public static long getTimeMinutes(Long dateLong) {
        Date date = new Date(dateLong);
		long timeInMillis = 0;
		timeInMillis = date.getTime();
		timeInMillis = timeInMillis / 1000;
		timeInMillis = timeInMillis / 60;
		return timeInMillis;
	}

	public static String getTime(String dateStr) {
		// parsing string
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(date);
	}
	
	public static String getDateDayMonth(String dateStr) {
		// parsing string
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {

			e.printStackTrace();
		}
	
		sdf = new SimpleDateFormat("dd.MM");
		return sdf.format(date);
	}
	
	public static String getDateDayMonthYear(String dateStr) {
		// parsing string
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {

			e.printStackTrace();
		}
	
		sdf = new SimpleDateFormat("dd.MM.yyyy");
		return sdf.format(date);
	}
	
	/**
	 * Builds "d. M. yyyy" by hand with no zero padding; Calendar.MONTH counts from zero, so 1 is
	 * added, and 5 March 2015 gives "5. 3. 2015".
	 */
	public static String getDateDayMonthYear(Long dateLong) {
		Calendar cal = Calendar.getInstance();
	
		cal.setTimeInMillis(dateLong);
		cal.setTimeZone(TimeZone.getDefault());
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		
		return day + ". " + (month+1) + ". " + year;
	}
	
	public static String getDateYear(String dateStr) {
		// parsing string
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {

			e.printStackTrace();
		}
	
		sdf = new SimpleDateFormat("yyyy");
		return sdf.format(date);
	}

	public static String getDateDay(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// The day has no padding, so "05.03.2015 10:00" gives "5.".
		return Integer.toString(c.get(Calendar.DAY_OF_MONTH)) + ".";
	}
	
	public static String getDateDay(Long date) {
		Date dateDate = new Date(date);

		Calendar c = Calendar.getInstance();
		c.setTime(dateDate);
		return Integer.toString(c.get(Calendar.DAY_OF_MONTH)) + ".";
	}

	public static String getMonthName(Context context, String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int monthInt = c.get(Calendar.MONTH);
		String month = null;
		try {
			// month_names is indexed by the zero-based month, so index 0 must be January; if the
			// array is too short, the bare index is returned, for example "2" for March.
			month = context.getResources().getStringArray(R.array.month_names)[monthInt];
		} catch (ArrayIndexOutOfBoundsException ex) {
			month = Integer.toString(monthInt);
		}
		return month;
	}
	
	public static String getMonthName(Context context, Long date) {
		// This is the only month-name overload that accepts a null date, returning an empty
		// string.
		if (date == null) return "";
		Date dateDate = new Date(date);

		Calendar c = Calendar.getInstance();
		c.setTime(dateDate);
		int monthInt = c.get(Calendar.MONTH);
		String month = null;
		try {
			month = context.getResources().getStringArray(R.array.month_names)[monthInt];
		} catch (ArrayIndexOutOfBoundsException ex) {
			month = Integer.toString(monthInt);
		}
		return month;
	}

	public static String getMonthName(Context context, Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int monthInt = c.get(Calendar.MONTH);
		String month = null;
		try {
			month = context.getResources().getStringArray(R.array.month_names)[monthInt];
		} catch (ArrayIndexOutOfBoundsException ex) {
			month = Integer.toString(monthInt);
		}
		return month;
	}
	
	/**
	 * Reverses getTimeMinutes: the minutes are multiplied by 60,000 to get milliseconds, so 60
	 * becomes 3,600,000 ms and formats as "01:00" when UTC is the default zone.
	 */
	public static String getTime(long timeInMinutes)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMinutes*60*1000);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(calendar.getTime());
    }

	/**
	 * Unlike getTime(long), time here is in epoch milliseconds and not minutes.
	 */
	public static String getDay(long time, Context context) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		// Monday = 1 ... Sunday = 7
		dayOfWeek = (dayOfWeek == Calendar.SUNDAY) ? 7 : dayOfWeek - 1;
		switch (dayOfWeek) {

        case 1:
			return context.getResources().getString(R.string.monday);
        case 2:
			return context.getResources().getString(R.string.tuesday);

        case 3:
			return context.getResources().getString(R.string.wednesday);
        case 4:
			return context.getResources().getString(R.string.thursday);
        case 5:
			return context.getResources().getString(R.string.friday);
        case 6:
			return context.getResources().getString(R.string.saturday);
        case 7:
			return context.getResources().getString(R.string.sunday);
		default:
			return "";
		}

	}

	/**
	 * Applies the same weekday mapping to the current moment.
	 */
	public static String getActDay(Context context) {
		Calendar c = Calendar.getInstance();
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		// Monday = 1 ... Sunday = 7
		dayOfWeek = (dayOfWeek == Calendar.SUNDAY) ? 7 : dayOfWeek - 1;
		switch (dayOfWeek) {

        case 1:
			return context.getResources().getString(R.string.monday);
        case 2:
			return context.getResources().getString(R.string.tuesday);

        case 3:
			return context.getResources().getString(R.string.wednesday);
        case 4:
			return context.getResources().getString(R.string.thursday);
        case 5:
			return context.getResources().getString(R.string.friday);
        case 6:
			return context.getResources().getString(R.string.saturday);
        case 7:
			return context.getResources().getString(R.string.sunday);
		default:
			return "";
		}

	}
	
    /**
     * Floors the current time to a multiple of DAY_LENGTH, which is midnight UTC whatever the
     * default zone is; for example, 1,000,000,000,000 ms floors to 999,993,600,000. Only entries
     * holding such exact values can match. With no match, it returns the first entry if today is
     * earlier, otherwise the last, which assumes the list runs from earliest to latest. An empty
     * list throws IndexOutOfBoundsException.
     */
    public static Long getActualTimeForTimeline(List<Long> mColumnsInfoList) {
    	Long dateI = (new Date().getTime() / DAY_LENGTH) * DAY_LENGTH;
        Log.e(TimeUtils.class.getName(), dateI.toString());
        for (Long day : mColumnsInfoList) {
        	if (day.equals(dateI)) {
        		Log.e(TimeUtils.class.getName(), day.toString());
        		return day;
        	}
        }
        if (dateI < mColumnsInfoList.get(0)) return mColumnsInfoList.get(0);
        else return mColumnsInfoList.get(mColumnsInfoList.size() - 1);
    }

}
