// Stand-in for the runtime that main.java calls: a pane that loads a layout (FXML) and binds its views.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.Pane;

public class PaneWrapper extends NodeWrapper {
	public void LoadLayout(BA ba, String layoutFile) throws Exception {
		Parent layout = FXMLLoader.load(PaneWrapper.class.getResource("/" + layoutFile + ".fxml"));
		((Pane) node).getChildren().add(layout);
		bind(ba, layout);
	}

	// A view's id, lower-cased, names the module's global that it becomes and the events it raises
	private static void bind(BA ba, Node view) throws IllegalAccessException {
		if (view.getId() != null) {
			String name = view.getId().toLowerCase();
			try {
				Object global = ba.module.getField("_" + name).get(null);
				if (global instanceof NodeWrapper) {
					((NodeWrapper) global).setObject(view);
				}
			} catch (NoSuchFieldException e) {
				// a view with events only
			}
			if (view instanceof ButtonBase && ba.subExists(name + "_action")) {
				((ButtonBase) view).setOnAction(e -> ba.raiseEvent(view, name + "_action"));
			}
			if (ba.subExists(name + "_mouseclicked")) {
				view.setOnMouseClicked(e -> ba.raiseEvent(view, name + "_mouseclicked", new MouseEventWrapper()));
			}
			if (view instanceof CheckBox && ba.subExists(name + "_checkedchange")) {
				((CheckBox) view).selectedProperty().addListener((o, was, checked) -> ba.raiseEvent(view, name + "_checkedchange", checked));
			}
		}
		if (view instanceof Parent) {
			for (Node child : ((Parent) view).getChildrenUnmodifiable()) {
				bind(ba, child);
			}
		}
	}

	public static class ConcretePaneWrapper extends PaneWrapper {
	}
}
