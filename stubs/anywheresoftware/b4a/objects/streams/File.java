// Stand-in for the runtime that main.java calls: files of the app folder.
package anywheresoftware.b4a.objects.streams;

public class File {
	public static boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	// The folder the program runs from
	public static String getDirApp() {
		return System.getProperty("user.dir");
	}
}
