// Stand-in for the runtime that main.java calls: dates and times of the local zone.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static void setDateFormat(String pattern) {
		dateFormat.applyPattern(pattern);
	}

	public static String Date(long ticks) {
		return dateFormat.format(new Date(ticks));
	}

	public static String Time(long ticks) {
		return timeFormat.format(new Date(ticks));
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	/**
	 * Negative ticks give a negative second here; B4J's DateTime gives 0 to 59.
	 */
	public static int GetSecond(long ticks) {
		return (int) (ticks / 1000 % 60);
	}

	// Hours from UTC
	public static double GetTimeZoneOffsetAt(long ticks) {
		return TimeZone.getDefault().getOffset(ticks) / 3600000.0;
	}
}
