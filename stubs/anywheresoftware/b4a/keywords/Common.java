// Stand-in for the runtime that main.java calls: the keywords it uses.
package anywheresoftware.b4a.keywords;

import java.io.UnsupportedEncodingException;

import anywheresoftware.b4a.BA;

public class Common {
	public static double Density = 1;

	public static void setDensity(double dpi) {
		Density = dpi / 96;
	}

	public static void Log(String message) {
		System.out.println(message);
	}

	public static void LogDebug(String message) {
		System.out.println(message);
	}

	public static Exception LastException(BA ba) {
		return ba.lastException;
	}

	public static double Logarithm(double number, double base) {
		return Math.log(number) / Math.log(base);
	}

	public static double Round2(double number, int decimalPlaces) {
		if (Double.isInfinite(number) || Double.isNaN(number)) {
			return number;
		}
		double shift = Math.pow(10, decimalPlaces);
		return Math.round(number * shift) / shift;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	// The resumable sub is resumed by the next raise of the event instead of its sub
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.waitFor(event, rs);
	}
}
