// Stand-in for the runtime that main.java calls: the program's window.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

public class Form {
	private Stage stage;
	private final PaneWrapper.ConcretePaneWrapper rootPane = new PaneWrapper.ConcretePaneWrapper();

	public void initWithStage(BA ba, Stage stage, double width, double height) {
		this.stage = stage;
		// The root is a StackPane here; B4J's Form uses an AnchorPane.
		StackPane root = new StackPane();
		rootPane.setObject(root);
		stage.setScene(new Scene(root, width, height));
	}

	public PaneWrapper.ConcretePaneWrapper getRootPane() {
		return rootPane;
	}

	public void setTitle(String title) {
		stage.setTitle(title);
	}

	public void Show() {
		stage.show();
	}
}
