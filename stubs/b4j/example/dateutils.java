// Stand-in for the date utilities module that main.java starts: it holds no globals that main.java uses.
package b4j.example;

public class dateutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
