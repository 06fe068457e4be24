// Stand-in for the runtime that main.java calls: a text field.
package anywheresoftware.b4j.objects;

import javafx.scene.control.TextInputControl;

public class TextInputControlWrapper extends NodeWrapper {
	public String getText() {
		return ((TextInputControl) node).getText();
	}

	public void setText(String text) {
		((TextInputControl) node).setText(text);
	}

	public static class TextFieldWrapper extends TextInputControlWrapper {
	}
}
