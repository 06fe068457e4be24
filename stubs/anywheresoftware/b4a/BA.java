// Stand-in for the runtime that main.java calls: runs a module's subs by event name.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import javafx.application.Platform;

public class BA {
	public static String packageName;
	public Class<?> module;
	public Exception lastException;
	private final HashMap<String, Method> subs = new HashMap<>();
	private final HashMap<String, ResumableSub> waiting = new HashMap<>();

	public BA(String packageName) {
		BA.packageName = packageName;
	}

	// Each static sub "_name" of the module runs for the event "name"
	public void loadHtSubs(Class<?> module) {
		this.module = module;
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				subs.put(m.getName().substring(1).toLowerCase(), m);
			}
		}
	}

	public boolean subExists(String event) {
		return subs.containsKey(event.toLowerCase());
	}

	// A resumable sub that waits for the event gets its parameters; else the sub of that name runs
	public Object raiseEvent(Object sender, String event, Object... params) {
		event = event.toLowerCase();
		try {
			ResumableSub rs = waiting.remove(event);
			if (rs != null) {
				rs.resume(this, params);
				return null;
			}
			Method sub = subs.get(event);
			return sub == null ? null : sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			printException(e.getCause(), true);
		} catch (Exception e) {
			printException(e, true);
		}
		return null;
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		return raiseEvent(sender, event, params);
	}

	public void raiseEventFromDifferentThread(Object sender, String event, Object... params) {
		Platform.runLater(() -> raiseEvent(sender, event, params));
	}

	public void waitFor(String event, ResumableSub rs) {
		waiting.put(event.toLowerCase(), rs);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static void printException(Throwable t, boolean notUsed) {
		t.printStackTrace();
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	// A whole number prints with no decimal part
	public static String NumberToString(double d) {
		return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : Double.toString(d);
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
