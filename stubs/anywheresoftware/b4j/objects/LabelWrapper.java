// Stand-in for the runtime that main.java calls: a label.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Labeled;

public class LabelWrapper extends NodeWrapper {
	public String getText() {
		return ((Labeled) node).getText();
	}

	public void setText(String text) {
		((Labeled) node).setText(text);
	}
}
