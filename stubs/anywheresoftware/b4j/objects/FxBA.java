// Stand-in for the runtime that main.java calls: the BA of a JavaFX program.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.application.Application;

public class FxBA extends BA {
	public static Application application;

	public FxBA(String packageName, String className, Object notUsed) {
		super(packageName);
	}
}
